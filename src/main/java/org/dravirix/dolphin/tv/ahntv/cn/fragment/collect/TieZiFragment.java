/*
 * Lists the entries that the collectionList endpoint returns for object_type "6", with
 * pull-to-refresh, paged load-more and a per-item RepotPopWindow holding share actions and a
 * JubaoActivity link. processBusiness wires the adapter, the refresh handler and the share
 * listener, then loads page one. getDateList fetches a page asynchronously and either replaces or
 * appends the rows in data; it stores the server cursor in mCurrentNumber and ends load-more once
 * the cursor reaches the total. A share click first fetches share content into shareBean for that
 * item id, and the popup opens on a later click for the same id. onDestroyView unbinds the views,
 * which nulls swipeLayout, so late responses are ignored.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.CollectHuDongAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.CollectHudongBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.CollectHudongMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.ui.JubaoActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;

public class TieZiFragment extends BaseMainFragment {
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Adapter rows. getDateList clears and appends here directly, then calls notifyDataSetChanged.
     */
    List<CollectHudongMultipleItem> data = new ArrayList<>();
    CollectHuDongAdapter huDongAdapter;
    /**
     * Cursor sent as a string with every list request, including "0" for the first page. It is
     * replaced by data.currentNumber after each successful response.
     */
    private int mCurrentNumber = 0;
    /**
     * These popup views are looked up and assigned by each RepotPopWindow constructor, so a newly
     * created window overwrites the previous window's references.
     */
    private View mRepotView;
    private TextView tvCancel;
    private LinearLayout linearPyq;
    private LinearLayout linearWeixin;
    private LinearLayout linearWeibo;
    private LinearLayout linearQq;
    private LinearLayout linearJubao;
    LinearLayoutManager layoutManager;
    /**
     * The most recently parsed list response.
     */
    CollectHudongBean collectHudongBean;
    /**
     * Cached share content, null until getShare succeeds; a failed fetch resets it to null. It is
     * reused only for the post id it was fetched for (shareBeanId).
     */
    ShareBean shareBean;
    /**
     * Item id whose content shareBean holds. A failed fetch clears shareBean but leaves this id;
     * share() still refetches because it checks shareBean first.
     */
    private String shareBeanId;

    public static synchronized TieZiFragment newInstance() {
        return new TieZiFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.collect_tiezi;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    protected void processBusiness() {
        huDongAdapter = new CollectHuDongAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        huDongAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        huDongAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        // The adapter inflates its empty view from R.layout.empty_view with linear as the parent
        // and shows it while data is empty.
        huDongAdapter.setEmptyView(R.layout.empty_view, linear);
        huDongAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // Unlike the CollectVideoFragment list, load-more is enabled before the first page
        // arrives.
        huDongAdapter.setEnableLoadMore(true);
        rvList.setAdapter(huDongAdapter);
        huDongAdapter.setOnShareClick(new CollectHuDongAdapter.OnShareClick() {
            @Override
            public void setShareClick(String id) {
                share(id);
            }
        });
        initRefresh();
        // First page with isE true, so data is replaced rather than appended.
        getDateList(mCurrentNumber + "", true);
    }


    private void loadMore() {
        // Appends the page after the stored cursor.
        getDateList(mCurrentNumber + "", false);

    }

    private void initRefresh() {
        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refreshData();
            }
        });
        swipeLayout.disableWhenHorizontalMove(true);
    }

    private void refreshData() {
        // Existing rows are cleared only when the refresh response succeeds, so a failed refresh
        // keeps the old list on screen.
        mCurrentNumber = 0;
        getDateList(mCurrentNumber + "", true);

    }

    /**
     * curuntNumver is the cursor to send, and isE selects replace (true) or append (false).
     */
    private void getDateList(String curuntNumver, final boolean isE) {
        HttpUtils.build(getContext())
                .load("/account/action/collectionList")
                .param("object_type", "6")
                .param("currentNumber", curuntNumver)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("收藏互动列表：" + e.getMessage());
                        e.printStackTrace();
                        // After onDestroyView the unbinder has set swipeLayout to null, and the
                        // response is dropped.
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.refreshComplete();
                        // On error the footer returns to idle rather than being marked failed. The
                        // cursor is unchanged, so the same page is requested next time.
                        huDongAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("收藏互动列表----：" + response);
                        if (swipeLayout == null) {
                            return;
                        }
                        // Header and footer are reset before parsing, so they recover even when
                        // parsing throws.
                        swipeLayout.refreshComplete();
                        huDongAdapter.loadMoreComplete();
                        try {
                            collectHudongBean = new Gson().fromJson(response, CollectHudongBean.class);
                            // Only resultCode "000" touches data and the cursor; a null code or
                            // missing data throws and lands in the catch below.
                            if (collectHudongBean.getResultCode().equals("000")) {
                                if (isE) {
                                    data.clear();
                                }
                                // Each entry is wrapped with item type 1 and its index within this
                                // page. The index restarts at 0 for every page, so a second page
                                // of 10 again uses 0 to 9.
                                for (int i = 0; i < collectHudongBean.getData().getList().size(); i++) {
                                    CollectHudongMultipleItem item = new CollectHudongMultipleItem(1,
                                            collectHudongBean.getData().getList().get(i), i);
                                    data.add(item);
                                }
                                huDongAdapter.notifyDataSetChanged();
                                mCurrentNumber = collectHudongBean.getData().getCurrentNumber();
                                // Paging ends once the cursor reaches the total: currentNumber 20
                                // with total 20 calls loadMoreEnd, while 10 with total 23 keeps
                                // load-more enabled.
                                if (collectHudongBean.getData().getCurrentNumber() >= collectHudongBean.getData().getTotal()) {
                                    huDongAdapter.loadMoreEnd(false);
                                } else {
                                    huDongAdapter.setEnableLoadMore(true);

                                }
                            }
                        } catch (Exception e) {


                        }

                    }
                });

    }

    private void share(String id) {
        // The popup needs share content for this exact id. The first click on an id only starts
        // getShare and shows nothing; the popup opens on a later click once the response has
        // stored shareBean and shareBeanId. For example, click A fetches, click A again shows the
        // popup, and click B fetches again.
        if (shareBean == null || !TextUtils.equals(id, shareBeanId)) {
            getShare(id);
        } else {
            // The window is anchored to linear at the bottom, with clipping off and a y offset
            // taken from XuniUtils.getNavigationBarHeight.
            RepotPopWindow window = new RepotPopWindow(getActivity(), id);
            window.setClippingEnabled(false);
            window.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getActivity()));
        }
    }

    /**
     * Runs asynchronously. The response body is parsed into ShareBean with no result-code check,
     * and the id is recorded only when a response arrives.
     */
    public void getShare(final String shareId) {
        HttpUtils.build(getActivity())
                .load("/index/share/interactShare")
                .param("id", shareId)
                .headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("getVodShare onError：");
                e.printStackTrace();
                shareBean = null;
            }

            @Override
            public void onResponse(String vodShareBean, int id) {
                Logger.i("vodShareBean onResponse：" + vodShareBean);
                shareBean = new Gson().fromJson(vodShareBean, ShareBean.class);
                shareBeanId = shareId;

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view built by the base class and keeps the Unbinder for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the swipeLayout checks in the list callbacks depend
        // on that.
        unbinder.unbind();
    }

    /**
     * Full-screen, focusable popup with a transparent background. Its rows come from
     * R.layout.item_pop_repot and act on the item id it was opened for.
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener {
        /**
         * Item id passed to JubaoActivity as object_id.
         */
        String id;

        public RepotPopWindow(Context context, String shareId) {
            super(context);
            id = shareId;
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            LayoutInflater factory = LayoutInflater.from(context);
            final View view = factory.inflate(R.layout.item_pop_repot, null, false);
            mRepotView = (View) view.findViewById(R.id.view);
            mRepotView.setOnClickListener(this);
            linearPyq = (LinearLayout) view.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearWeixin = (LinearLayout) view.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearWeibo = (LinearLayout) view.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            linearQq = (LinearLayout) view.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            linearJubao = (LinearLayout) view.findViewById(R.id.linear_jubao);
            linearJubao.setOnClickListener(this);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            this.setContentView(view);
        }

        @Override
        public void onClick(View view) {
            // The backdrop view and tv_cancel simply dismiss. The three share rows use the cached
            // shareBean and leave the popup open if it is null. linear_qq only dismisses, and
            // linear_jubao opens JubaoActivity.
            switch (view.getId()) {
                case R.id.view:
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.linear_pyq:
                    if (shareBean != null) {
                        ShareManager.showPYQShare(getActivity(), shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_weixin:
                    if (shareBean != null) {
                        ShareManager.showWeichatShare(getActivity(), shareBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (shareBean != null) {
                        ShareManager.showWeiboShare(getActivity(), shareBean, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    dismiss();
                    break;
                case R.id.linear_jubao:
                    Intent intent = new Intent(getActivity(), JubaoActivity.class);
                    intent.putExtra("object_id", id + "");
                    // JubaoActivity receives the id together with type "post".
                    intent.putExtra("type", "post");
                    startActivity(intent);
                    dismiss();
                    break;

            }
        }
    }
}
