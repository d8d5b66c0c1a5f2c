/*
 * Shows a paged list of notices from /account/my/appointmentNotice with pull-to-refresh, load-more
 * and a clear-all action. getData runs a synchronous request inside a DCTaskMonitorCallBack. On
 * the UI thread it then appends the page, switches between the list and the empty view, and sets
 * the load-more footer state. Paging runs on currentNumber, which starts at 0, is sent with each
 * request and is replaced by the value the server returns. Pull-to-refresh and a successful clear
 * both go through refreshData, which empties the adapter and restarts from 0.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.ZhiBoNofityAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemNotify;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemDecorationSystem;
import org.json.JSONObject;

public class LiveNotifyActivity extends BaseActivity{
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    LinearLayoutManager layoutManager;
    ZhiBoNofityAdapter mAdapter;
    /**
     * Handed to the adapter at construction; later rows arrive through the adapter's addData and
     * setNewData.
     */
    List<SystemNotify> mList = new ArrayList<>();
    /**
     * A page with fewer rows than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Offset sent as the currentNumber parameter; 0 requests the first page.
     */
    int currentNumber = 0;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_zhibo_notify_activity;
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new LinearItemDecorationSystem(activity));
        mAdapter = new ZhiBoNofityAdapter(mList, activity);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first response arrives, so the footer cannot start a
        // second request alongside the initial one; both callbacks of getData turn it back on.
        mAdapter.setEnableLoadMore(false);
        getData(currentNumber);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags do not start a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }
    /**
     * Holds the last dialog opened by the clear-all button.
     */
    Dialog mDialog = null;
    private void refreshData() {
        mAdapter.setEnableLoadMore(false);
        // Empties the adapter's data so the next response starts a fresh list instead of appending
        // to stale rows.
        mAdapter.setNewData(null);
        // The offset must be reset before getData, which sends it as the request parameter.
        currentNumber = 0;
        getData(currentNumber);
    }
    private void loadMore() {
        // Continues from whatever offset the previous successful response stored.
        getData(currentNumber);
    }
    @OnClick({R.id.rl_back, R.id.tv_clearAll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_clearAll:
                System.out.println("tv_clearAll");
                // A new dialog is built on every tap.
                mDialog = createDiag();
                mDialog.show();
                break;
        }

    }

    private Dialog createDiag() {
        View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sure_cancel_dialog, null);
        // This local variable shadows the field; the button handlers below dismiss this local
        // instance.
        Dialog mDialog = new Dialog(getMyActivity(), R.style.dialogTM);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(true);
        // The back key dismisses the dialog, but a touch outside it does not.
        mDialog.setCanceledOnTouchOutside(false);
        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_cancel");
                mDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_sure");
                // The request is started first, and the dialog closes right away without waiting
                // for it.
                clearMsg();
                mDialog.dismiss();
            }
        });
        return mDialog;
    }

    /**
     * allPageSize is the offset to request and is sent as the currentNumber query value; callers
     * pass currentNumber.
     */
    private void getData(final int allPageSize) {
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object o) {
                final String result = (String) o;
                System.out.println("getData -getData-zhibo-:" + result);
                // Views are touched only inside runOnUiThread.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stops the pull header in every outcome, whether this call came from
                            // a refresh, a load-more or the first load.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonObject = new JSONObject(result);
                            if ("000".equals(jsonObject.optString("resultCode", ""))) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                // The next offset comes from the top-level currentNumber of the
                                // response, not from data, and becomes -1 if that field is
                                // missing.
                                currentNumber = jsonObject.optInt("currentNumber", -1);
                                List<SystemNotify> dcList = JSON.parseArray(jsonObject2.getJSONArray("list").toString(), SystemNotify.class);
                                // A null list counts as zero rows, which still ends paging below.
                                int dcListSize = dcList != null ? dcList.size() : 0;
                                if (dcListSize > 0) {
                                    mAdapter.addData(dcList);
                                }
                                // The empty view depends on all rows the adapter holds, so a short
                                // later page keeps the list visible.
                                int size = mAdapter.getData().size();
                                System.out.println("aaaa--:"+size);
                                if (size==0){
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }else{
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }
                                // Example: a page of 7 rows calls loadMoreEnd and no further load
                                // is offered; a page of 10 calls loadMoreComplete, and the next
                                // scroll to the bottom calls loadMore.
                                if (dcListSize < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }else{
                                // A missing message throws and is caught below, so no toast
                                // appears.
                                String msg = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(), msg );
                            }
                        } catch (Exception  e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                // Skips UI updates when no activity is available.
                final Activity activity = getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            // Puts the footer in its failed state; currentNumber is unchanged, so
                            // a retry asks for the same offset.
                            mAdapter.loadMoreFail();
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String json = HttpUtils.build(getMyActivity())
                            .load("/account/my/appointmentNotice")
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken().getString_Sync();
                    return json;
                } catch (Throwable throwable) {
                    // Wraps every Throwable, including Errors, so it can leave call(), which
                    // declares only Exception.
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Sends removeNotice with type "2". On "000" it shows the server message and triggers a
     * refresh; on any other code it only shows the message; on a failure it only logs.
     */
    private void clearMsg() {
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object o) {
                final String result = (String) o;
                System.out.println("clearMsg -:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("000".equals(jsonObject.optString("resultCode", ""))) {
                                String msg = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(), msg );
                                // autoRefresh fires onRefreshBegin, so the list reloads through
                                // refreshData from offset 0.
                                mPtrFrameLayout.autoRefresh();
                            }else{
                                String msg = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(), msg );
                            }
                        } catch (Exception  e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity activity = getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String json = HttpUtils.build(getMyActivity())
                            .load("/account/my/removeNotice")
                            .param("type", "2")
                            .headerToken().getString_Sync();
                    return json;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }
}
