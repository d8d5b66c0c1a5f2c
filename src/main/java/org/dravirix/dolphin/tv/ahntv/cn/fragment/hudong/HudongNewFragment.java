/*
 * Shows a paged, pull-to-refresh list of interaction posts for one category, loaded from
 * "/interact/getList" ten at a time. newInstance stores the category id, getNeedArguments reads it
 * back, and processBusiness installs the pull handler before initView builds the adapter and
 * requests page 1. Pull-to-refresh, a HudongRefreshEvent and the adapter's load-more trigger all
 * lead to getDateList, with a flag that picks between replacing and appending. The shared page
 * counter is raised before each load-more request and lowered again when that request fails.
 * Tapping share first fetches share data into shareBean and shareId; a later tap opens
 * RepotPopWindow, whose buttons read that cached data.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.hudong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import org.greenrobot.eventbus.Subscribe;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.HuDongAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HudongListBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HudongMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.event.HudongRefreshEvent;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.ui.BindActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongPublishActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.JubaoActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;

public class HudongNewFragment extends BaseMainFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Backing list handed to the adapter itself, so the fragment edits it in place: a refresh
     * clears it, a load-more appends to it, and notifyDataSetChanged follows each change.
     */
    List<HudongMultipleItem> data = new ArrayList<>();
    @BindView(R.id.linear)
    LinearLayout linear;
    HuDongAdapter huDongAdapter;
    @BindView(R.id.img_fabu)
    ImageView imgFabu;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    Unbinder unbinder;
    /**
     * One-based page number sent to the server. It is reset to 1 on refresh, raised by loadMore,
     * and lowered when a load-more fails, so the next attempt asks for the same page again.
     */
    private int page = 1;
    LinearLayoutManager layoutManager;
    private String category_id;//分类ID
    HudongListBean hudongListBean;
    private LinearLayout linearPyq, linearWeixin, linearWeibo, linearQq;
    private TextView tvCancel;
    private View mRepotView;
    private LinearLayout linearJubao;
    /**
     * shareBean and shareId together cache the last share payload and the post id it was fetched
     * for; share() opens the popup only when both are present and the id matches.
     */
    ShareBean shareBean;
    private String shareId;

    /**
     * Puts the category id under key "id", the key getNeedArguments reads.
     */
    public static synchronized HudongNewFragment newInstance(String categoryId) {
        HudongNewFragment instance = new HudongNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", categoryId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_hudong;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {
        category_id = arguments.getString("id");
    }

    @Override
    protected void processBusiness() {
        initRefresh();
        initView();
    }

    @Subscribe
    public void onEvent(HudongRefreshEvent event) {
        super.onEvent(event);
        try {
            rvList.scrollToPosition(0);
        } catch (Exception e) {
        }
        swipeLayout.autoRefresh();
    }

    private void initView() {
        imgFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin opens the login screen when there is no token. A logged-in user who
                // is not bound is sent to BindActivity instead of the publish screen.
                if (checkLogin()) {
                    if (!MyUtils.getCurrentUser(getActivity()).is_bind) {
                        startActivity(new Intent(getActivity(), BindActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), HuDongPublishActivity.class));
                    }
                }
            }
        });

        huDongAdapter = new HuDongAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        // Load-more is triggered by the adapter when the list nears its end. Each trigger calls
        // loadMore, which asks for the next page with isRefresh false.
        huDongAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        huDongAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        huDongAdapter.setEnableLoadMore(true);
        rvList.setAdapter(huDongAdapter);
        huDongAdapter.setOnShareClick(new HuDongAdapter.OnShareClick() {
            @Override
            public void setShareClick(String id) {
                share(id);
            }
        });
        // The first request uses the refresh flag, so the list is cleared and a failure does not
        // roll back page.
        getDateList(category_id, "10", page + "",true);
    }

    private void initRefresh() {
        //下拉刷新
        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the passed content view, so a pull only
                // starts when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags do not start a pull, leaving sideways gestures to other views.
        swipeLayout.disableWhenHorizontalMove(true);
    }

    private void refreshData() {
        page = 1;
        getDateList(category_id, "10", page + "",true);
    }

    /**
     * isRefresh decides whether a success replaces or appends data, and whether a failure rolls
     * back page. count and page are sent as strings.
     */
    private void getDateList(String category_id, String count, String page, final boolean isRefresh) {
        HttpUtils
                .build(getContext())
                .load("/interact/getList")
                .param("category_id", category_id)
                .param("count", count)
                .param("page", page)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("获取互动列表：" + e.getMessage());
                        e.printStackTrace();
                        // swipeLayout is nulled by the view unbinding in onDestroyView, so a reply
                        // that arrives after the view is gone is dropped here.
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.refreshComplete();
                        huDongAdapter.setEmptyView(R.layout.empty_view, linear);
                        if (!isRefresh) {
                            // Undoes loadMore's increment. Example: a load-more for page 3 fails,
                            // page returns to 2, and the next load-more asks for page 3 again.
                            HudongNewFragment.this.page--;
                            huDongAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("获取互动列表----：" + response);
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.refreshComplete();
                        // Load-more state is marked complete before parsing, so it is reset even
                        // if parsing fails below.
                        huDongAdapter.loadMoreComplete();
                        try {
                            hudongListBean = new Gson().fromJson(response, HudongListBean.class);
                            // Only result code "000" counts as success; any other code shows the
                            // empty view and keeps current items.
                            if (hudongListBean.getResultCode().equals("000")) {
                                if (isRefresh) {
                                    data.clear();
                                }
                                for (int i = 0; i < hudongListBean.getData().getData().size(); i++) {
                                    // Each item gets type 1 and its index within this response, so
                                    // the index restarts at 0 on every page.
                                    data.add(new HudongMultipleItem(1, hudongListBean.getData().getData().get(i), i));
                                }
                                huDongAdapter.notifyDataSetChanged();
                                // Load-more ends once the server's current page reaches its last
                                // page. Example: current_page 3 and last_page 3 stop further
                                // requests; current 2 of 3 keeps it enabled.
                                if (hudongListBean.getData().getCurrent_page() >= hudongListBean.getData().getLast_page()) {
                                    huDongAdapter.loadMoreEnd(false);
                                } else {
                                    huDongAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                huDongAdapter.setEmptyView(R.layout.empty_view, linear);
                            }
                        } catch (Exception e) {
                            // Reached on malformed JSON or missing fields; for a load-more, page
                            // is rolled back as in onError.
                            huDongAdapter.setEmptyView(R.layout.empty_view, linear);
                            if (!isRefresh) {
                                HudongNewFragment.this.page--;
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvList, linear, imgFabu and swipeLayout, which the null checks in the list
        // callbacks rely on.
        unbinder.unbind();
    }

    /**
     * If no share data is cached yet, a tap only starts the fetch and returns; the popup opens on
     * a later tap. Once shareBean is set it is reused only for the same id.
     */
    private void share(String id) {
        if (shareBean == null || !id.equals(shareId)) {
            getShare(id);
            return;
        }
        HudongNewFragment.RepotPopWindow window = new HudongNewFragment.RepotPopWindow(getActivity(), id);
        window.setClippingEnabled(false);
        // Anchored at the bottom of linear and raised by the navigation bar height so the sheet
        // sits above that bar.
        window.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getActivity()));
    }

    /**
     * On success stores the parsed bean together with the id it was fetched for; on a network
     * error clears shareBean, so the next tap fetches again. A parse exception leaves both fields
     * unchanged.
     */
    public void getShare(final String id) {
        HttpUtils
                .build(getActivity())
                .load("/index/share/interactShare")
                .param("id", id)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("getVodShare onError：");
                        e.printStackTrace();
                        shareBean = null;
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("vodShareBean onResponse：" + response);
                        try {
                            shareBean = new Gson().fromJson(response, ShareBean.class);
                            shareId = id;
                        } catch (Exception e) {

                        }
                    }
                });
    }

    private void loadMore() {
        // Raised before the request; getDateList lowers it again if this load-more fails.
        page++;
        getDateList(category_id, "10", page + "",false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView ZiXuntwoFragment");
    }

    private boolean checkLogin() {
        // An empty or missing token counts as logged out: the login screen opens and the caller's
        // action is skipped.
        if (TextUtils.isEmpty(MyUtils.getCurrentUser(getActivity()).token)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Full-screen, focusable popup with share and report options. The constructor inflates its
     * layout and stores the option views in the fragment's fields, and clicks are sorted by view
     * id.
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener {

        String id;

        public RepotPopWindow(Context mContext, String id) {
            super(mContext);
            this.id = id;
            this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));  //要为popWindow设置一个背景才有效
            //设置popupWindow显示的内容
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_repot, null, false);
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
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view:
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.linear_pyq:
                    // Each share option acts only when shareBean is set; otherwise the tap does
                    // nothing and the popup stays open.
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
                    //跳转到举报页面做
                    Intent intent = new Intent(getActivity(), JubaoActivity.class);
                    // The report screen gets the post id as "object_id" and the fixed type "post".
                    intent.putExtra("object_id", id + "");
                    intent.putExtra("type", "post");
                    startActivity(intent);
                    dismiss();
                    break;
            }
        }
    }
}
