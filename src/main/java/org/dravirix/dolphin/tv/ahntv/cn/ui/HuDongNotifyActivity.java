/*
 * Shows a pull-to-refresh, paged list of interaction notices and lets the user clear them all. The
 * initial load, refresh and load-more all go through getData, which sends the cursor currentNumber
 * to the server and appends the returned items. Responses are applied on the UI thread, and each
 * one is ignored unless its captured requestSeq still matches, so a refresh discards pages that
 * are still in flight. Clearing asks for confirmation, calls clearMsg, and on success triggers an
 * automatic refresh that reloads the list from the start.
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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.MeHuDongAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuDongBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreView;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemDecoration;
import org.json.JSONObject;

public class HuDongNotifyActivity extends BaseActivity {
    @Override
    protected int getContentLayout() {
        return R.layout.my_hudong_notify_activity;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    LinearLayoutManager layoutManager;
    MeHuDongAdapter mAdapter;
    List<HuDongBean> mList = new ArrayList<>();
    String testUrl2 = "https://media.example/videos/covers/20190812/156558030146520190812112149.jpg";
    String testUrl3 = "https://media.example/videos/covers/20190823/156653082427620190822172730.jpg";
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    Dialog mDialog = null;

    @Override
    protected void initData() {

        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new MeHuDongAdapter(mList, activity);
        // SLIDEIN_BOTTOM animates rows as they appear, and CustomLoadMoreView draws the footer for
        // the loading, failed and ended states.
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Fires when the user reaches the footer while load-more is enabled; loadMore requests the
        // next page using the cursor saved from the last response.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until a first response arrives, so the footer cannot start a second
        // request while the initial page is loading; each response handler turns it back on.
        mAdapter.setEnableLoadMore(false);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView is scrolled to its top;
                // pulling down mid-list scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        //设置刷新时候禁止水平方向的移动
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        // currentNumber is still 0 here, so the first request asks for the start of the list.
        getData(currentNumber);
    }

    /**
     * Both ids arrive through the binding's debounced listeners. Clear-all only opens the
     * confirmation dialog, and nothing is removed until the user confirms.
     */
    @OnClick({R.id.rl_back,R.id.tv_clearAll})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_clearAll:
                System.out.println("tv_clearAll");
                // A new dialog is built on every tap and stored in the field, replacing any
                // earlier reference.
                mDialog=createDiag();
                mDialog.show();
                break;
        }
    }
    /**
     * Builds a confirm/cancel dialog from sure_cancel_dialog without showing it. The local mDialog
     * shadows the field, and both button handlers dismiss this local instance.
     */
    private Dialog createDiag() {
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sure_cancel_dialog, null);
        Dialog mDialog = new Dialog(getMyActivity(), R.style.dialogTM);
        mDialog.setContentView(inflate);
        mDialog.setCancelable(true);
        // Back can close the dialog but a touch outside cannot, so the user has to pick a button
        // or press back.
        mDialog.setCanceledOnTouchOutside(false);
        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_cancel");
                mDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_sure");
                // clearMsg only starts the request, so the dialog closes right away and the list
                // is refreshed later if the server reports success.
                clearMsg();
                mDialog.dismiss();
            }
        });
        return mDialog;
    }
    /**
     * Reloads from the first page; the pull-to-refresh handler calls it, including when
     * autoRefresh runs after a clear.
     */
    private void refreshData() {
        // Turning load-more off first keeps the footer from requesting a page with the old cursor
        // while the list is being emptied.
        mAdapter.setEnableLoadMore(false);
        // Passing null empties the adapter, so the first page is not appended after stale rows.
        mAdapter.setNewData(null);
        currentNumber = 0;
        // Incrementing the sequence makes every earlier request stale. For example, if a load-more
        // starts at seq 2 and this refresh raises seq to 3, that load-more's late reply is dropped
        // in its run method.
        requestSeq++;
        getData(currentNumber);
    }

    private void loadMore() {
        getData(currentNumber);
    }

    /**
     * Paging cursor. It is 0 for the start of the list; after each successful reply it holds the
     * currentNumber the server returned, or -1 if the reply had none.
     */
    int currentNumber = 0;
    /** Bumped on refresh so that responses to older requests are ignored. */
    int requestSeq = 0;

    /**
     * Loads one page starting at the cursor allPageSize. The request runs in the Callable below,
     * and the response handlers post their list updates to the UI thread.
     */
    private void getData(int allPageSize) {
        // Expected page size: a reply with fewer than 10 items is treated as the last page.
        final int CURRENT_PAGE_SIZE = 10;
        // Snapshot of requestSeq when this request starts, compared again when the reply is
        // applied.
        final int seq = requestSeq;
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object obj) {
                final String result = (String) obj;
                System.out.println("getData -hudong--:" + result);
                HuDongNotifyActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops a reply that belongs to a request issued before the latest refresh
                        // and leaves the list to the newer request.
                        if (seq != requestSeq) return;
                        try {

                            // Ends the refresh spinner and re-enables load-more before parsing, so
                            // both are reset even if the JSON below fails to parse.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonObject = new JSONObject(result);

                            // Only resultCode "000" counts as success; a missing code defaults to
                            // the empty string and takes the failure branch.
                            if ("000".equals(jsonObject.optString("resultCode", ""))) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The next request reuses the cursor returned here, not a locally
                                // computed offset.
                                currentNumber = data.optInt("currentNumber", -1);
                                List<HuDongBean> list = JSON.parseArray(data.getJSONArray("list").toString(), HuDongBean.class);
                                // A null parse result is treated as an empty page.
                                int size = list == null ? 0 : list.size();
                                if (size > 0) {
                                    mAdapter.addData(list);
                                }
                                // Visibility depends on the adapter's total row count, so an empty
                                // later page does not hide rows already loaded; only a list with
                                // zero rows shows rl_empty.
                                int size1 = mAdapter.getData().size();
                                System.out.println("aaaa--:" + size1);
                                if (size1 == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }
                                // For example, 10 items keep load-more open for another page,
                                // while 7 or 0 end it. loadMoreEnd(false) keeps the end-of-list
                                // footer visible.
                                if (size < CURRENT_PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // On a non-success code the footer switches to its failed state
                                // and the server's message is toasted. If message is absent,
                                // getString throws and the catch below marks the failure again.
                                mAdapter.loadMoreFail();
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(HuDongNotifyActivity.this.getMyActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }

                    }
                });

            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable" + "");

                final Activity activity = HuDongNotifyActivity.this.getMyActivity();
                // Posting is skipped when getMyActivity returns null.
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same stale-request check as the success path; a current failure
                            // stops the spinner and leaves the footer in its failed state.
                            if (seq != requestSeq) return;
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                        }
                    });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String url = "/account/my/interactNotice";
                    // The cursor goes out as the currentNumber parameter, and the whole response
                    // body is returned as the task result.
                    String result = HttpUtils.build(getMyActivity())
                            .load(url)
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken().getString_Sync();
                    return result;
                } catch (Throwable e) {
                    // Wraps any Throwable, including Errors, in an Exception because call() may
                    // only throw Exception.
                    throw new Exception(e);
                }
            }

        });

    }
    /**
     * Asks the server to remove notices of type 3. On success it toasts the server's message and
     * triggers autoRefresh so the list is reloaded from the start.
     */
    private void clearMsg() {
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object obj) {
                final String result = (String) obj;
                System.out.println("clearMsg -:" + result);
                HuDongNotifyActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("000".equals(jsonObject.optString("resultCode", ""))) {
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(HuDongNotifyActivity.this.getMyActivity(), message);
                                // autoRefresh shows the header and calls onRefreshBegin, so the
                                // list is refetched through refreshData rather than cleared
                                // locally.
                                mPtrFrameLayout.autoRefresh();
                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(HuDongNotifyActivity.this.getMyActivity(), message);
                            }
                        } catch (Exception e) {
                            // A missing message field or an unparsable body is only logged, and no
                            // toast is shown.
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable" + "");
                final Activity activity = HuDongNotifyActivity.this.getMyActivity();
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String url = "/account/my/removeNotice";
                    String result = HttpUtils.build(getMyActivity())
                            .load(url)
                            .param("type", "3")
                            .headerToken().getString_Sync();
                    return result;
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }

        });

    }
}
