/*
 * Shows a paged, pull-to-refresh list of appointment records loaded from
 * "/clinic/appointmentHistory". It reloads from page 1 on a pull-down or when an AppointCancel
 * event reaches onEvent. refreshData and loadMore both go through getData, which runs the HTTP
 * call on DCTaskMonitorCallBack and applies the JSON reply on the UI thread. Each request captures
 * requestSeq, and the reply handlers compare it with the current value so replies to requests sent
 * before a refresh are discarded.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.YiMiaoRecordAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.YiMiaoRecordBean;
import org.dravirix.dolphin.tv.ahntv.cn.event.AppointCancel;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

/**
 * @Title: 疫苗预约记录
 */
public class YiMiaoRecordActivity extends BaseActivity{
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.linear_main)
    LinearLayout linear_main;

    List<YiMiaoRecordBean> mList = new ArrayList<>();
    /**
     * A reply with fewer than this many items is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    YiMiaoRecordAdapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Pages applied so far. It is raised only after a current "000" reply, so each request asks
     * for page+1.
     */
    int page = 0;
    /**
     * Raised on each refresh so replies to requests sent before it are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());
        mAdapter = new YiMiaoRecordAdapter(activity, mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first reply re-enables it, so no second request starts
        // while page 1 is pending.
        mAdapter.setEnableLoadMore(false);
        getData(page+1);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_yimiao_record_page;
    }


    /**
     * Any AppointCancel event reloads the list from page 1; other events are ignored.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof AppointCancel){
            //预约取消成功。
            refreshData();
        }
    }



    @OnClick({R.id.rl_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }


    /**
     * requestSeq is raised before getData runs, so the new page-1 request captures the new value
     * and every older request in flight becomes stale.
     */
    private void refreshData() {
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        requestSeq++;
        page = 0;
        getData(page+1);
    }

    private void loadMore() {
        int allPageSize = page+1;
        System.out.println("page----:" + allPageSize);
        getData(page+1);
    }

    private void getData(final int allPageSize) {
        // Example: a load-more for page 3 goes out with seq 0. The user then pulls to refresh,
        // requestSeq becomes 1, and page 1 goes out with seq 1. When the page-3 reply arrives, 0
        // != 1, so it is dropped without raising page or adding rows to the refreshed list.
        final int seq = requestSeq;
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object datas) {
                System.out.println("getData-datas-:" + datas);
                final String result = (String) datas;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A stale reply returns before it touches the refresh header, the adapter
                        // or page; the newer request's reply handles all of these.
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject jsonObject = new JSONObject(result);
                            String resultCode = jsonObject.optString("resultCode", "");
                            // Only resultCode "000" counts as success; a missing field becomes ""
                            // and takes the error branch.
                            if ("000".equals(resultCode)) {
                                page ++;
                                String key = jsonObject.getString("data");
                                List<YiMiaoRecordBean> mList = JSON.parseArray(key, YiMiaoRecordBean.class);
                                // Example: 10 items arrive, so loadMoreComplete lets the next
                                // scroll request page+1. With 6 items, loadMoreEnd(false) stops
                                // further requests and shows the end footer.
                                int currentCount = mList == null ? 0 : mList.size();
                                //根据返回的数据状态来处理数据与UI的显示
                                if (currentCount > 0) {
                                    mAdapter.addData(mList);
                                }
                                // The empty state depends on the adapter's total, so an empty
                                // later page does not hide rows already shown.
                                int mTotalCount = mAdapter.getData().size();
                                System.out.println("aaaa--:" + mTotalCount);
                                if (mTotalCount == 0){
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }else{
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }
                                if (currentCount < PAGE_SIZE){
                                    mAdapter.loadMoreEnd(false);
                                }else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                //其他错误
                                mAdapter.loadMoreFail();
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(),message);
                            }
                        } catch (Exception e) {
                            // Malformed JSON or wrong field types end up here and mark load-more
                            // as failed.
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getMyActivity();
                if(activity !=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure from a request sent before the latest refresh is ignored
                            // too, so it cannot end the newer refresh or mark its load-more as
                            // failed.
                            if (seq != requestSeq) {
                                return;
                            }
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }

            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Any Throwable is wrapped in an Exception so it fits the throws clause of
                // Callable.call.
                try {
                    String response =
                            HttpUtils.build(getMyActivity())
                                    .load("/clinic/appointmentHistory")
                                    .param("page", String.valueOf(allPageSize))
                                    .headerToken()
                                    .getString_Sync();
                    return response;

                } catch (Throwable ex) {
                    throw new Exception(ex);
                }


            }
        });
    }
}
