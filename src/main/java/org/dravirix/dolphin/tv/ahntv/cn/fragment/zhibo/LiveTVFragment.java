/*
 * Shows a paged list of live programs from the "/live/live/liveList" endpoint in a RecyclerView,
 * with pull-to-refresh and load-more. processBusiness sets up the adapter and the refresh handler,
 * then requests the first page. Later pages come from the adapter's load-more callback.
 * Pull-to-refresh resets the offset and clears the rows. Every request goes through getData, whose
 * UI-thread handlers parse the response, map each record to a ZhiBoHomeBean, append it and switch
 * between the list and the empty view. The fields currentNumber and requestSeq carry the next
 * offset and the refresh generation between calls.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.LiveNewMainAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.NewLiveHomeVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZhiBoHomeBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播列表
 */

public class LiveTVFragment extends BaseMainFragment {

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    List<ZhiBoHomeBean> mList = new ArrayList<>();
    LiveNewMainAdapter mAdapter;
    String testUrl = "https://resources.example/videos/covers/20190807/1565140136478_20190807090821.jpg";
    String testUrl2 = "https://resources.example/videos/covers/20190812/156558030146520190812112149.jpg";
    String testUrl3 = "https://resources.example/videos/covers/20190823/156653082427620190822172730.jpg";
    LinearLayoutManager layoutManager;
    private static final int PAGE_SIZE = 10;

    /**
     * Offset sent as "currentNumber" on the next request. refreshData resets it to 0, and each
     * parsed response overwrites it; it becomes -1 when the response lacks the key.
     */
    int currentNumber = 0;

    /**
     * Incremented on refresh; responses to requests started before the latest refresh are dropped.
     */
    int requestSeq = 0;

    public static synchronized LiveTVFragment newInstance() {
        LiveTVFragment fragment = new LiveTVFragment();
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.live_tv_fragment;
    }


    @Override
    protected void getNeedArguments(Bundle bundle) {
    }

    @Override
    protected void processBusiness() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LiveNewMainAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();


            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first response, success or failure, turns it back on. This
        // way the first page and a load-more cannot be requested together. The first request then
        // uses offset 0.
        mAdapter.setEnableLoadMore(false);

        getData(currentNumber);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the RecyclerView is at its top, so a downward swipe
                // mid-list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);


    }

    /**
     * Asks for the page after the last one received, using the offset the previous response
     * stored.
     */
    private void loadMore() {
        getData(currentNumber);
    }

    /**
     * Load-more is disabled and the rows cleared before the new request. requestSeq is bumped so
     * that responses to requests still in flight are ignored and cannot append stale rows to the
     * emptied list.
     */
    private void refreshData() {
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        currentNumber = 0;
        requestSeq++;
        getData(currentNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and drops the adapter's ivAnimateDrawable so it does not outlive the view.
        if (mAdapter.ivAnimateDrawable != null) {
            mAdapter.ivAnimateDrawable.stop();
            mAdapter.ivAnimateDrawable = null;
        }
    }


    /**
     * Requests one page starting at allPageSize and applies the result on the UI thread. The
     * requestSeq at call time is captured in seq. Both handlers compare it on the UI thread, where
     * refreshData changes it, so a response is applied only if no refresh happened since this
     * request began.
     */
    private void getData(final int allPageSize) {
        final int seq = requestSeq;

        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object toResultVal) {
                final String result = (String) toResultVal;
                System.out.println("LiveTVfrag-zhibo-:" + result);
                Activity activity = getActivity();
                // If the fragment was detached before the response arrived, there is no activity
                // to post to, and the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            // The refresh indicator is stopped and load-more re-enabled before
                            // parsing, so both still happen if parsing throws below.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject object = new JSONObject(result);
                            JSONObject dataObject = object.getJSONObject("data");
                            currentNumber = dataObject.optInt("currentNumber", -1);
                            JSONArray array = dataObject.getJSONArray("list");
                            List<NewLiveHomeVO> mlist = JSON.parseArray(array.toString(), NewLiveHomeVO.class);
                            NewLiveHomeVO mvo;
                            List<ZhiBoHomeBean> beanList = new ArrayList<>();

                            for (int i = 0; i < mlist.size(); i++) {
                                mvo = mlist.get(i);
                                ZhiBoHomeBean mBean = null;
                                // Maps status to row kind: status 10 gives first argument 1,
                                // status 3 gives 2, and any other status with is_playback 1 gives
                                // 3. The third test excludes 10 and 3, so it never overrides the
                                // first two. A record matching none, such as status 0 with
                                // is_playback 0, is skipped.
                                if (mvo.status == 10) {
                                    mBean = new ZhiBoHomeBean(1, 4, mvo);
                                }
                                if (mvo.status == 3) {
                                    mBean = new ZhiBoHomeBean(2, 4, mvo);
                                }
                                if (mvo.status != 10 && mvo.status != 3 && mvo.is_playback == 1) {
                                    mBean = new ZhiBoHomeBean(3, 4, mvo);
                                }
                                if (mBean != null) {
                                    beanList.add(mBean);
                                }
                            }

                            int mBeanListSize = beanList == null ? 0 : beanList.size();
                            if (mBeanListSize > 0) {
                                mAdapter.addData(beanList);
                            }
                            // Emptiness is judged on every row the adapter holds, not on this page
                            // alone, so an empty later page keeps earlier rows visible.
                            int allSize = mAdapter.getData().size();
                            System.out.println("aaaa--:" + allSize);
                            if (allSize == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                rl_empty.setVisibility(View.GONE);
                            }
                            // The count is of mapped rows, not raw records. For example, 10
                            // records with 2 skipped give 8, which is below PAGE_SIZE (10) and
                            // ends load-more.
                            if (mBeanListSize < PAGE_SIZE) {
                                //不足一页说明没有更多数据
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response without "data" or "list", or one that fails to parse,
                            // lands here and shows the load-more failure state.
                            mAdapter.loadMoreFail();
                        }
                    }
                });


            }

            // Request failure: after the same staleness check, stops the refresh and puts
            // load-more into its failure state, leaving existing rows in place.
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq != requestSeq) {
                                return;
                            }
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
                // Sends count PAGE_SIZE and the given offset and fetches synchronously. Any
                // Throwable is rewrapped as an Exception, since call() may only throw Exception.
                try {
                    return HttpUtils.build(getActivity()).load("/live/live/liveList")
                            .param("count", PAGE_SIZE + "")
                            .param("currentNumber", allPageSize + "")
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }
}
