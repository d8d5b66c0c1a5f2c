/*
 * Lists the entries that the collectionList endpoint returns for object_type "2" in a
 * RecyclerView, with pull-to-refresh and paged load-more. processBusiness wires the adapter and
 * the refresh handler, then fetches the first page. refreshData and loadMore both end in
 * getComment, which builds the HTTP call in a DCTaskMonitorCallBack task and applies the response
 * on the UI thread. The shared cursor currentNumber carries the server's paging position from one
 * request to the next, and a refresh resets it to 0 after clearing the adapter. The RecyclerView
 * and the rl_empty placeholder swap visibility depending on whether the adapter holds any items.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.collect;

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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.ShouCangVideoAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MyCollectVO;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

public class CollectVideoFragment extends BaseMainFragment {
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    ShouCangVideoAdapter mAdapter;

    /**
     * Starting list handed to the adapter. Pages are added later through mAdapter.addData, and a
     * refresh clears them through mAdapter.setNewData(null).
     */
    ArrayList<MyCollectVO> mList = new ArrayList<>();

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Paging cursor. 0 means the first page, for which no currentNumber parameter is sent; each
     * successful response replaces it with data.currentNumber, or -1 when that field is absent.
     */
    int currentNumber = 0;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * A page shorter than this is taken as the last one: 7 items lead to loadMoreEnd, while 10
     * items lead to loadMoreComplete, so scrolling can request another page.
     */
    private static final int PAGE_SIZE = 10;

    LinearLayoutManager layoutManager;

    public static synchronized CollectVideoFragment newInstance() {
        return new CollectVideoFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.collect_shipin;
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
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());

        mAdapter = new ShouCangVideoAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first response, success or failure, turns it back on, so
        // the empty list cannot trigger loadMore before page one arrives.
        mAdapter.setEnableLoadMore(false);
        // currentNumber is still 0 here, so the first request carries no cursor.
        getComment(currentNumber);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Keeps horizontal swipes from being taken as a pull-to-refresh gesture.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    private void loadMore() {
        // Requests the page after the cursor stored by the last successful response.
        getComment(currentNumber);
    }

    private void refreshData() {
        // The adapter is emptied and load-more is switched off before the cursor reset, so the
        // footer cannot request a page while the refresh is in flight; the request's callbacks
        // switch it back on.
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        currentNumber = 0;
        getComment(currentNumber);
    }

    /**
     * allPageSize is the cursor to send, and 0 omits the parameter. The request is built in the
     * Callable given to executeTaskOnMonitor, and handleDone treats its argument as that
     * Callable's String result.
     */
    private void getComment(final int allPageSize) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object object) {
                final String result = (String) object;
                System.out.println("getComment-datas-video-:" + result);
                // A detached fragment has no activity, so the response is dropped.
                Activity activity = getActivity();
                if (null == activity) {
                    return;
                }
                // Views and adapter are changed only on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Closing the refresh header and re-enabling load-more happen before
                            // parsing, so both take effect even when parsing throws.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject obj = new JSONObject(result);
                            String resultCode = obj.optString("resultCode", "");
                            // Only resultCode "000" updates the list and the cursor; any other
                            // code shows the server's message and leaves both unchanged.
                            if ("000".equals(resultCode)) {
                                JSONObject data = obj.getJSONObject("data");
                                currentNumber = data.optInt("currentNumber", -1);
                                System.out.println("currentNumber-:" + currentNumber);
                                List<MyCollectVO> list = (List<MyCollectVO>) JSON.parseArray(data.getString("list"), MyCollectVO.class);

                                // A null parse result counts as an empty page.
                                int listSize = list == null ? 0 : list.size();

                                if (listSize > 0) {
                                    mAdapter.addData(list);
                                }
                                // dataSize is the adapter's total after appending, not this page's
                                // size. A refresh that returns no items leaves 0 and shows
                                // rl_empty, while an empty later page keeps the list visible.
                                int dataSize = mAdapter.getData().size();
                                System.out.println("aaaa--:" + dataSize);
                                if (dataSize == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }

                                if (listSize < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                String message = obj.getString("message");
                                ToastUtils.showLong(getActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }

                    }
                });

            }

            @Override
            protected void handleFailed(final Throwable e) {
                // On failure the cursor and list are left untouched. The footer shows the failure
                // and the refresh header closes, but only while an activity is still attached.
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getActivity();
                if (null != activity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
                try {
                    // object_type is fixed to "2" for this list; TieZiFragment requests the same
                    // endpoint with "6".
                    HttpUtils httpParams = HttpUtils.build(getActivity()).load("/account/action/collectionList").param("object_type", "2");
                    if (allPageSize != 0) {
                        httpParams.param("currentNumber", String.valueOf(allPageSize));
                    }
                    return httpParams.headerToken().getString_Sync();
                } catch (Throwable e) {
                    // call() may only throw Exception, so any Throwable, Errors included, is
                    // wrapped in one.
                    throw new Exception(e);
                }
            }
        });
    }

}
