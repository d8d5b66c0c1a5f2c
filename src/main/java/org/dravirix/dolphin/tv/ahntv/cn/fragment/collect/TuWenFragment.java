/*
 * Shows a paged, pull-to-refresh list of collected items, fetched from the collection-list
 * endpoint with object_type 1. processBusiness sets up the RecyclerView, adapter and pull handler,
 * then asks for the first page. Load-more and refresh both go through getComment, which runs the
 * request in a Callable and applies the JSON reply on the UI thread. The shared currentNumber
 * field is the paging cursor: refresh resets it to 0, and each successful reply overwrites it with
 * the server's data.currentNumber for the next load-more to send back. Either the list or an empty
 * view is shown, depending on how many items the adapter holds in total.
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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.ShouCangTuWenAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MyCollectVO;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

/**
    图文
 */
public class TuWenFragment extends BaseMainFragment {

    /**
     * A reply with fewer items than this ends paging. A reply with 10 or more keeps load-more
     * available.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    LinearLayoutManager layoutManager;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    ShouCangTuWenAdapter mAdapter;

    /**
     * Passed to the adapter when it is built. Items are then added and cleared only through
     * adapter calls.
     */
    ArrayList<MyCollectVO> mList = new ArrayList<>();

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    public TuWenFragment() {
    }

    /**
     * Takes no arguments, and getNeedArguments reads none.
     */
    public static synchronized TuWenFragment newInstance() {
        TuWenFragment fragment = new TuWenFragment();
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.collect_shipin;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

    }

    @Override
    protected void processBusiness() {

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());

        mAdapter = new ShouCangTuWenAdapter(getActivity(),mList);
        mAdapter.openLoadAnimation(3);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first reply arrives; handleDone and handleFailed both turn
        // it back on.
        mAdapter.setEnableLoadMore(false);

        // currentNumber is still 0 here, so the first request sends no cursor parameter.
        getComment(currentNumber);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the RecyclerView is scrolled to its top.
                // Pulling down mid-list scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                refreshData();

            }
        });



        // Horizontal drags inside the frame do not start a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);


    }


    /**
     * Sends the cursor from the last successful reply, so each page continues where the previous
     * one stopped.
     */
    private void loadMore() {
        getComment(currentNumber);
    }

    private void refreshData() {

        // Clears the shown items and turns load-more off, so no load-more request starts while the
        // list is empty. The reply turns it back on.
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);

        currentNumber = 0;
        getComment(currentNumber);
    }


    /**
     * Paging cursor shared by refreshData, loadMore and the reply handler. Example: the first
     * request sends no cursor, a reply with data.currentNumber 10 sets it to 10, and the next
     * load-more sends currentNumber=10. A reply without that key sets it to -1, and that -1 is
     * sent as-is on the next request.
     */
    int currentNumber = 0;

    /**
     * allPageSize is the cursor to send. A value of 0 means the first page, so no currentNumber
     * parameter is added.
     */
    private void getComment(final int allPageSize){

        new DCTaskMonitorCallBack(getActivity(),false,"加载中…"){
            @Override
            protected void handleDone(Object result) {

                final String datas = (String) result;

               System.out.println("getComment-datas-:"+datas);

                // getActivity is null once the fragment is detached, so a late reply is dropped
                // instead of touching views.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // The adapter and views are changed only on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            // The pull indicator stops and load-more is re-enabled before parsing,
                            // so both happen even when the reply fails to parse.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject jsonObject1 = new JSONObject(datas);
                            String resultCode = jsonObject1.optString("resultCode","");
                            // Only "000" counts as success. Any other code shows the server's
                            // "message" as a toast. If "message" is missing, getString throws and
                            // the catch below logs it and marks load-more as failed.
                            if ("000".equals(resultCode)){

                                JSONObject jsonObject2 = jsonObject1.getJSONObject("data");

                                currentNumber = jsonObject2.optInt("currentNumber",-1);

                                System.out.println("currentNumber-:"+currentNumber);

                                String strList = jsonObject2.getString("list");

                                // The list arrives as a JSON string that fastjson maps element by
                                // element to MyCollectVO. A null result counts as zero items.
                                List<MyCollectVO> mArticleVOList = JSON.parseArray(strList, MyCollectVO.class);

                                int listSize = mArticleVOList == null ? 0 : mArticleVOList.size();

                                if (listSize > 0){
                                    mAdapter.addData(mArticleVOList);
                                }


                                // Counts every item across all pages loaded since the last
                                // refresh. The empty view appears only when that total is 0.
                                int aa = mAdapter.getData().size();
                                System.out.println("aaaa--:"+aa);
                                if (aa == 0){
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }

                                // Example: a page of 7 items ends paging with loadMoreEnd, while a
                                // page of 10 leaves load-more ready for the next page.
                                if (listSize < PAGE_SIZE){

                                    mAdapter.loadMoreEnd(false);

                                }else {

                                    mAdapter.loadMoreComplete();

                                }


                            }else {
                                mAdapter.loadMoreFail();
                                String message = jsonObject1.getString("message");

                                ToastUtils.showLong(getActivity(),message);

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse errors, such as a missing data or list key, leave the list as
                            // it was and mark load-more as failed.
                            mAdapter.loadMoreFail();
                        }


                    }
                });
            }

            @Override
            protected void handleFailed(Throwable throwable) {

                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Load-more comes back on but shows a failure, and the pull indicator
                            // stops, just as after a reply.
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

                    // Always asks the collection list for object_type 1.
                    HttpUtils utils = HttpUtils.build(getActivity())
                            .load("/account/action/collectionList")
                            .param("object_type", "1");

                    if (allPageSize != 0){
                        utils.param("currentNumber",String.valueOf(allPageSize));
                    }

                    String result = utils.headerToken().getString_Sync();

                    return result;

                } catch (Throwable e) {

                    // Wraps any Throwable, Errors included, so call() throws only its declared
                    // Exception type.
                    throw  new Exception(e);
                }


            }
        });


    }






    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

}
