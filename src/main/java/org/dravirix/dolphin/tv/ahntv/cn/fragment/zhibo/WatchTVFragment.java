/*
 * Shows a paged list of TV channels with pull-to-refresh and load-more. processBusiness sets up
 * the list and adapter, asks for page 1, and installs the refresh handler. refreshData clears the
 * adapter and resets the page counter before asking for page 1 again, while loadMore asks for the
 * page after the counter. getData runs the HTTP request in a Callable passed to
 * DCTaskMonitorCallBack and posts the outcome to the UI thread with runOnUiThread. The page field
 * advances only on a response whose resultCode is "000", so a page that fails is asked for again
 * on the next load-more.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.TVOutAdatper;
import org.dravirix.dolphin.tv.ahntv.cn.bean.TVChannel;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemDecoration;
import org.json.JSONArray;
import org.json.JSONObject;

public class WatchTVFragment extends BaseMainFragment {
    /**
     * A response with fewer channels than this is treated as the last page: 15 items calls
     * loadMoreComplete, 14 calls loadMoreEnd.
     */
    private static final int PAGE_SIZE = 15;
    LinearLayoutManager layoutManager;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Handed to the adapter as its initial data.
     */
    List<TVChannel> mList = new ArrayList<>();
    TVOutAdatper mAdapter;

    public static synchronized WatchTVFragment newInstance() {
        WatchTVFragment fragment = new WatchTVFragment();
        return fragment;
    }

    /**
     * Pages loaded so far; each request asks for page + 1, so the first request asks for page 1.
     */
    int page = 0;
    @Override
    protected void getNeedArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void processBusiness() {

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());

        mAdapter = new TVOutAdatper(mList, getActivity());

        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                WatchTVFragment.this.loadMore();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first response or failure, where handleDone and
        // handleFailed switch it back on, so the adapter cannot ask for more before page 1 has
        // arrived.
        mAdapter.setEnableLoadMore(false);

        getData(page + 1);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, that is,
                // when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                WatchTVFragment.this.refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Empties the adapter and sets page back to 0, so the next successful response counts as page
     * 1 again and its items do not land after stale ones.
     */
    private void refreshData() {
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        page = 0;

        getData(page + 1);
    }

    private void loadMore() {
        getData(page + 1);
    }

    /**
     * The parameter shadows the field: it is the page number sent to the server, while
     * WatchTVFragment.this.page is the counter that the success branch advances.
     */
    private void getData(final int page) {

        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(final Object o) {

                final String result = (String)o;
                System.out.println("getData -watchTV-:"+result);
                final Activity activity = WatchTVFragment.this.getActivity();
                // If the fragment has no activity when the result arrives, the result is dropped
                // and neither the refresh indicator nor load-more is touched.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonobject = new JSONObject(result);
                            // Only resultCode "000" counts as success; a missing code becomes ""
                            // and goes to the failure branch.
                            if ("000".equals(jsonobject.optString("resultCode", ""))) {
                                // The counter advances as soon as the code is "000", before the
                                // data array is read or parsed.
                                WatchTVFragment.this.page++;
                                JSONArray jsonObject = jsonobject.getJSONArray("data");
                                List<TVChannel> lst = JSON.parseArray(jsonObject.toString(), TVChannel.class);
                                int size = lst == null ? 0 : lst.size();

                                if (size > 0) {
                                    mAdapter.addData(lst);
                                }
                                // A full page of 15 leaves load-more on; a short page, an empty
                                // one included, marks the list as ended.
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                  mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.loadMoreFail();
                                // getString throws if "message" is absent; the catch below then
                                // calls loadMoreFail a second time.
                                String message = jsonobject.getString("message");
                                ToastUtils.showLong(WatchTVFragment.this.getActivity(),message);
                            }
                        } catch (Exception e) {
                            // Any error while parsing the response, such as malformed JSON or a
                            // missing "data" array, marks load-more as failed.
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {
                // A failed request ends the refresh indicator and shows the failed load-more
                // state; page is unchanged, so the same page is asked for again.
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity activity = WatchTVFragment.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                        }
                    });
                }
            }

        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Any Throwable, Errors included, is wrapped so that it leaves call() as an
                // Exception.
                try {
                    // Sends the page number to the channel-list path with the token header and
                    // returns the response string that handleDone parses.
                    String result = HttpUtils.build(getActivity())
                            .load("/live/live/channelList")
                            .param("page", String.valueOf(page))
                            .headerToken()
                            .getString_Sync();
                    return result;
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.watch_tv_fragment;
    }
}
