/*
 * Lists the user's system notifications with pull-to-refresh and paged load-more from
 * "/account/my/systemNotice". Each request runs off the UI thread through DCTaskMonitorCallBack
 * and applies its result on the UI thread. The paging cursor is currentNumber, which is replaced
 * from each response. requestSeq lets a refresh drop responses from earlier requests. The
 * clear-all button confirms with a dialog, calls "/account/my/removeNotice" and, on success,
 * triggers a refresh that reloads from cursor 0.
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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.SystemNofityAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemMsg;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemDecorationSystem;
import org.json.JSONObject;

public class SystemNotifyActivity extends BaseActivity {

    /*
    系统通知
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;


    /**
     * Passed to the adapter's constructor; the adapter appends pages to its data.
     */
    List<SystemMsg> mList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    SystemNofityAdapter mAdapter;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {

        // Asks for dark status-bar icons to suit a light header.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new LinearItemDecorationSystem(activity));
        mAdapter = new SystemNofityAdapter(mList, activity);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first response comes back, so the first page cannot be
        // requested twice.
        mAdapter.setEnableLoadMore(false);

        getData(currentNumber);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);

    }

    private void refreshData() {
        // The order matters: load-more is turned off and the list cleared, then requestSeq is
        // bumped so late pages are dropped, then the cursor is reset to 0 for the first page.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        requestSeq++;
        currentNumber = 0;
        getData(currentNumber);

    }

    private void loadMore() {

        // Asks for the next page with the cursor saved from the last successful response.
        getData(currentNumber);
    }

    @OnClick({R.id.rl_back, R.id.tv_clearAll})
    public void onViewClick(View mView) {

        switch (mView.getId()) {
            case R.id.rl_back:
                finish();
                break;


            case R.id.tv_clearAll:
                System.out.println("tv_clearAll");

                //清空
                mDialog = createDiag();
                mDialog.show();

                break;


            default:

                break;
        }
    }

    Dialog mDialog = null;


    /**
     * Back can dismiss the dialog but a touch outside cannot. Confirm starts clearMsg and closes
     * the dialog without waiting for the result.
     */
    private Dialog createDiag() {

        View view = ((LayoutInflater) (this.getSystemService(LAYOUT_INFLATER_SERVICE))).inflate(R.layout.sure_cancel_dialog, null);
        final Dialog mDialog = new Dialog(getMyActivity(), R.style.dialogTM);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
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

                clearMsg();

                mDialog.dismiss();
            }
        });


        return mDialog;

    }

    /**
     * Sent as the "currentNumber" parameter. On success the server's value replaces it, or -1 if
     * the field is missing.
     */
    int currentNumber = 0;

    /**
     * Bumped on every refresh so responses to requests sent before it are ignored.
     */
    int requestSeq = 0;


    /**
     * allPageSize is sent as the cursor. seq records the refresh generation at send time so the
     * callbacks can spot stale replies.
     */
    private void getData(final int allPageSize) {
        final int seq = requestSeq;


        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;

                System.out.println("getData -getData-:" + result);


                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh happened after this request was sent, so its page is dropped.
                        if (seq != requestSeq) return;
                        try {
                            // The header is closed and load-more turned on before parsing, so a
                            // parse error still leaves the list usable.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject jsonObject = new JSONObject(result);
                            // "000" marks success; any other code shows the server's message and
                            // marks load-more as failed.
                            if ("000".equals(jsonObject.optString("resultCode", ""))) {
                                currentNumber = jsonObject.optInt("currentNumber", -1);
                                // The items come from data.list. A missing data or list key
                                // throws, and the catch block marks load-more as failed.
                                List<SystemMsg> tempList = JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("list").toString(), SystemMsg.class);

                                final int tempListSize = tempList == null ? 0 : tempList.size();
                                if (tempListSize > 0) {
                                    mAdapter.addData(tempList);
                                }


                                int aaaa = mAdapter.getData().size();
                                System.out.println("aaaa--:" + aaaa);


                                // Checks the adapter's total item count, not this page's size, so
                                // an empty later page keeps the list visible.
                                if (aaaa == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);

                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }


                                // Example: 7 items is less than 10, so loadMoreEnd closes paging;
                                // 10 items calls loadMoreComplete so that the next scroll to the
                                // bottom calls loadMore.
                                if (tempListSize < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }


                            } else {

                                // getString throws if "message" is missing, and the catch block
                                // then marks load-more as failed.
                                String msg = jsonObject.getString("message");

                                ToastUtils.showLong(getMyActivity(), msg);
                                mAdapter.loadMoreFail();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }


                    }
                });

            }

            @Override
            protected void handleFailed(final Throwable throwable) {

                throwable.printStackTrace();

                System.out.println("ThrowableThrowable Throwable");
                Activity ac = getMyActivity();
                // The activity may be gone by the time the request fails.
                if (ac == null) return;
                ac.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failures from stale requests are also dropped, so they cannot mark the
                        // new list's load-more as failed.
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
                return HttpUtils.build(getMyActivity())
                        .load("/account/my/systemNotice").param("currentNumber", allPageSize + "").headerToken()
                        .getString_Sync();
            } catch (Throwable e) {
                throw new Exception(e);
            }
        }
    });


    }

    /**
     * Sends "/account/my/removeNotice" with type "1". On success it shows the message and calls
     * autoRefresh, which leads to onRefreshBegin and refreshData and so reloads from cursor 0.
     */
    private void clearMsg() {

        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;

                System.out.println("clearMsg -:" + result);




                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Both the success and error branches show the server's message; only
                            // success refreshes the list.
                            if ("000".equals(jsonObject.optString("resultCode", ""))) {
                                String msg = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(), msg);
                                mPtrFrameLayout.autoRefresh();


                            } else {

                                String msg = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(), msg);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

            }

            @Override
            protected void handleFailed(final Throwable throwable) {

                throwable.printStackTrace();

                System.out.println("ThrowableThrowable Throwable");


                Activity ac = getMyActivity();
                if (ac == null) return;
                // A failed clear leaves the list as it is and shows nothing.
                ac.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

        }.executeTaskOnMonitor(new Callable<Object>() {
        @Override
        public Object call() throws Exception {
            try {
                return HttpUtils.build(getMyActivity())
                        .load("/account/my/removeNotice").param("type", "1").headerToken()
                        .getString_Sync();
            } catch (Throwable e) {
                throw new Exception(e);
            }
        }
    });


    }


    @Override
    protected int getContentLayout() {
        // Must contain every view id bound or clicked above, or binding fails.
        return R.layout.my_system_notify_activity;
    }
}
