/*
 * Shows a paged, pull-to-refresh list of the user's viewing history for object type 6, where a
 * long press deletes an entry and a share button opens a popup of share and report actions.
 * processBusiness wires the adapter and its listeners, sets up pull-to-refresh and loads the first
 * page. getDateList is the only fetch path: a refresh sends offset 0 and replaces the list, while
 * load-more sends the stored offset and appends. A delete posts to the server and then calls
 * autoRefresh, which reloads from offset 0. Sharing reads shareBean and shareBeanId, which
 * getShare fills asynchronously.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.viewhistory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.HistoryHuDongAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HistoryHudongBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HistoryHudongMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.ui.JubaoActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;

public class HistoryTieZiFragment extends BaseMainFragment {
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;


    Unbinder unbinder;
    HistoryHudongBean historyHudongBean;
    /**
     * The adapter is built on this same list instance, so getDateList changes it in place and then
     * calls notifyDataSetChanged for the adapter to see the change.
     */
    List<HistoryHudongMultipleItem> data = new ArrayList<>();
    HistoryHuDongAdapter historyHuDongAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Holds the offset sent as currentNumber, where 0 means the first page. After each successful
     * response it takes the server's currentNumber. For example, a reply with currentNumber 10 and
     * total 25 makes the next loadMore send "10", and a later reply of 25 against a total of 25
     * ends load-more.
     */
    private int mCurrentNumber = 0;

    /**
     * These are reassigned each time a RepotPopWindow is constructed, so they always refer to the
     * most recently built popup.
     */
    private View mRepotView;
    private LinearLayout linearPyq, linearWeixin, linearWeibo, linearQq, linearJubao;
    private TextView tvCancel;

    /**
     * Holds the last fetched share data and the item id it was fetched for; share compares the
     * tapped id with shareBeanId to choose between fetching and showing the popup.
     */
    ShareBean shareBean;
    String shareBeanId;

    /**
     * Takes no arguments, and getNeedArguments ignores the bundle.
     */
    public static synchronized HistoryTieZiFragment newInstance() {

        HistoryTieZiFragment fragment = new HistoryTieZiFragment();
        return fragment;
    }


    @Override
    protected void processBusiness() {

        historyHuDongAdapter = new HistoryHuDongAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        historyHuDongAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        // The empty view is shown inside linear while the adapter's data list is empty.
        historyHuDongAdapter.setEmptyView(R.layout.empty_view, linear);

        //请求翻页数据
        historyHuDongAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        historyHuDongAdapter.setEnableLoadMore(true);
        rvList.setAdapter(historyHuDongAdapter);
        // The adapter reports the tapped item's id as a String, which share uses both for the
        // share lookup and for the report screen.
        historyHuDongAdapter.setOnShareClick(new HistoryHuDongAdapter.OnShareClick() {
            @Override
            public void setShareClick(String id) {
                share(id);
            }
        });

        //长按删除
        historyHuDongAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            // The position is captured final and read only when confirm is tapped, so the id comes
            // from whatever item sits at that position in the adapter's data at that moment.
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                //提示框确认删除
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("是否删除浏览历史?");

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // The numeric id is turned into a String by concatenating it with "" before it is
                // passed to deleteItem.
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //请求接口，删除浏览历史
                        deleteItem(historyHuDongAdapter.getData().get(position).getDataBean().getId() + "");

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
                // getButton returns the dialog's buttons only after show() has built them, so both
                // buttons are coloured after that call.
                Button deleteBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                deleteBtn.setTextColor(Color.parseColor("#d0302c"));

                Button cancelBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                cancelBtn.setTextColor(Color.parseColor("#d0302c"));

                // Returning true consumes the long press.
                return true;
            }
        });

        initRefresh();

        // The first load passes isRefresh true, so it starts from offset 0 and clears the list.
        getDateList(mCurrentNumber + "", true);

    }




    private void initRefresh() {

        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when rvList is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(); //在这里实现刷新的操作
            }
        });
        // Horizontal drags do not start a pull-to-refresh.
        swipeLayout.disableWhenHorizontalMove(true);

    }

    private void refreshData() {


        // Resetting to 0 together with isRefresh true makes getDateList replace the list instead
        // of appending.
        mCurrentNumber = 0;
        getDateList(mCurrentNumber + "", true);

    }





    /**
     * isRefresh chooses between clearing data and appending to it. Both the refresh and the
     * load-more paths go through here and share the same callback.
     */
    private void getDateList(final String currentNumber, final boolean isRefresh) {

        HttpUtils.build(getContext())
                .load("/account/my/getHistoryList")
                .param("object_type","6")
                .param("currentNumber",currentNumber)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("浏览历史互动列表："+e.getMessage());
                        e.printStackTrace();
                        // unbind nulls swipeLayout in onDestroyView, so a null here means the
                        // reply arrived after the view was gone, and the early return avoids
                        // touching dead views.
                        if (swipeLayout == null) {
                            return;
                        }
                        // Both the refresh spinner and the load-more indicator are stopped,
                        // whichever one started the request.
                        swipeLayout.refreshComplete();
                        historyHuDongAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("浏览历史互动列表----："+response);
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.refreshComplete();
                        historyHuDongAdapter.loadMoreComplete();
                        // Any parse error or missing field is swallowed here, which leaves the
                        // list unchanged; the indicators have already been stopped above.
                        try {

                            historyHudongBean = new Gson().fromJson(response, HistoryHudongBean.class);
                            // Only result code "000" counts as success, and any other code leaves
                            // the list as it is.
                            if (historyHudongBean.getResultCode().equals("000")) {
                                if (isRefresh) {
                                    data.clear();
                                }
                                for (int i = 0; i < historyHudongBean.getList().size(); i++) {
                                    // Each entry is wrapped with item type 1 and its index i
                                    // within this page, which restarts at 0 for every page.
                                    data.add(new HistoryHudongMultipleItem(1, historyHudongBean.getList().get(i), i));
                                }
                                historyHuDongAdapter.notifyDataSetChanged();

                                mCurrentNumber = historyHudongBean.getCurrentNumber();
                                // When the server's offset reaches or passes the total, load-more
                                // is ended; otherwise it stays enabled for the next scroll to the
                                // bottom.
                                if (historyHudongBean.getCurrentNumber() >= historyHudongBean.getTotal()) {

                                    historyHuDongAdapter.loadMoreEnd(false);

                                } else {
                                    historyHuDongAdapter.setEnableLoadMore(true);

                                }
                            }
                        } catch (Exception ex) {

                        }

                    }
                });


    }




    private void loadMore() {
        // Passes false so the new page is appended after the rows already loaded.
        getDateList(mCurrentNumber + "", false);
    }

    /**
     * 分享
     *
     */
    private void share(String id) {
        // The first tap on an item only starts fetching its share data and shows nothing. The popup
        // appears on a later tap, and the fetched shareBean is reused for that item until a fetch
        // fails.
        if (shareBean == null || !id.equals(shareBeanId)) {
            getShare(id);
        } else {
            RepotPopWindow window = new RepotPopWindow(getActivity(), id);
            window.setClippingEnabled(false);
            // The popup is anchored at the bottom of linear and lifted by the navigation bar
            // height.
            window.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getActivity()));
        }
    }

    /**
     * A full-screen popup in which the share options act only when shareBean is set; with no share
     * data, a tap on them leaves the popup open. The qq and cancel entries and the area with id
     * view only dismiss the popup. The report entry opens JubaoActivity for this id with type
     * "post".
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener {

        String id;

        public RepotPopWindow(Context context, String id) {
            super(context);
            this.id = id;
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // The popup gets a fully transparent background drawable, alongside outside-touch and
            // focus, so that outside taps and Back can close it.
            this.setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_repot, null, false);
            // Writes to the fragment's fields rather than to fields of this popup.
            mRepotView = view.findViewById(R.id.view);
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
                case R.id.linear_jubao://举报
                    Intent intent = new Intent(getActivity(), JubaoActivity.class);
                    // Sends the id as object_id together with type "post" to the report screen.
                    intent.putExtra("object_id", id + "");
                    intent.putExtra("type", "post");
                    startActivity(intent);
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches share data without showing anything. On error shareBean is cleared and shareBeanId
     * is left unchanged. On any response shareBeanId becomes this id even if parsing failed, but
     * shareBean is then null, so the next share call fetches again.
     */
    public void getShare(String id) {
        // The copy is needed because the callback methods' own int parameter named id hides the
        // outer id.
        final String shareId = id;
        HttpUtils.build(getActivity())
                .load("/index/share/interactShare")
                .param("id", id)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getVodShare onError：");
                        e.printStackTrace();
                        shareBean = null;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("vodShareBean onResponse：" + response);
                        try {
                            shareBean = new Gson().fromJson(response, ShareBean.class);
                        } catch (Exception ex) {
                            shareBean = null;
                        }
                        shareBeanId = shareId;
                    }
                });
    }


    /**
     * 删除浏览历史
     */
    private void deleteItem(String id) {

        // The object_type "6" matches the one used by the history list query in getDateList.
        HttpUtils.build(getActivity())
                .load("/account/my/deleteHistory")
                .headerToken()
                .param("object_id", id)
                .param("object_type", "6")

                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        System.out.println("onError onError setAllRead");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response-deleteItem-:" + response);

                        // Any reply, whatever its content, triggers autoRefresh, which runs
                        // onRefreshBegin and refreshData and reloads the list from offset 0.
                        swipeLayout.autoRefresh();

                    }

                });

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class, and keeps the
        // Unbinder so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what the swipeLayout null checks in
        // getDateList rely on.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.history_tiezi;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns false to report the back press as not handled here.
        return false;
    }
}
