/*
 * Shows the user's paged video browsing history with pull-to-refresh, load-more and long-press
 * delete, following the same list flow as the news history but without injected services. Fetching
 * runs a Callable through DCTaskMonitorCallBack, which calls HttpUtils synchronously; handleDone
 * and handleFailed then post the list updates to the UI thread through the fragment's activity.
 * refreshData resets the shared currentNumber cursor to 0, and each successful page replaces it
 * with the server's value. Deleting posts directly with HttpUtils, and any response triggers
 * autoRefresh to reload from the start.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.viewhistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.HistoryVideoAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MyCollectVO;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

/**
 * 视频浏览历史
 */
public class HistoryVideoFragment extends BaseMainFragment {
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    ArrayList<MyCollectVO> mList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    HistoryVideoAdapter mAdapter;
    /**
     * Page length that counts as full; a shorter page ends loading.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Paging cursor, where 0 means the first page. Each successful response overwrites it with the
     * server's currentNumber, or with -1 if that field is absent.
     */
    int currentNumber = 0;

    public static synchronized HistoryVideoFragment newInstance() {
        return new HistoryVideoFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.collect_shipin;
    }

    @Override
    protected void getNeedArguments(Bundle params) {

    }

    @Override
    protected void processBusiness() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());
        mAdapter = new HistoryVideoAdapter(getActivity(), mList);
        // 1.初始化动画
        mAdapter.openLoadAnimation(3);
        //2.初始化视图
        CustomLoadMoreViewSecond loadMoreView = new CustomLoadMoreViewSecond();
        mAdapter.setLoadMoreView(loadMoreView);
        //　3.设置监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //在数据没有加载出来的时候，暂时先屏蔽上拉加载功能 第一次进页面默认有数据
        mAdapter.setEnableLoadMore(false);
        //获取数据
        getComment(currentNumber);
        //***********************************************下拉事件****************************************************************
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only while the list sits at its top, so ordinary scrolling
                // inside it does not start a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reached by a manual pull and also by autoRefresh after a delete.
                refreshData();
            }
        });
        // Horizontal drags are not taken as a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        //***********************************************长按事件****************************************************************
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("是否删除浏览历史?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is taken at confirm time from the adapter's data, at the position
                        // captured when the item was long-pressed.
                        deleteItem(mAdapter.getData().get(position).id);
                    }
                });
                AlertDialog dialog = builder.create();
                // getButton only returns the buttons once the dialog is shown, so the colours are
                // set after show().
                dialog.show();
                Button nbt = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                nbt.setTextColor(Color.parseColor("#d0302c"));
                Button pbt = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                pbt.setTextColor(Color.parseColor("#d0302c"));
                return true;
            }
        });
    }

    /**
     * 调接口删除用户浏览历史
     *
     * @param id
     */
    private void deleteItem(String id) {
        // Sends object_type 2 with the item's id. Any response, whatever its body, reloads the
        // list from the start; an error is only logged and the row stays.
        HttpUtils.build(getActivity())
                .load("/account/my/deleteHistory")
                .headerToken()
                .param("object_id", id)
                .param("object_type", "2")
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        System.out.println("onError onError setAllRead");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //调用完之后，刷新
                        System.out.println("response-deleteItem-:" + response);
                        //刷新列表
                        mPtrFrameLayout.autoRefresh();
                    }
                });
    }

    @Override
    public boolean onBackPressedSupport() {
        // The back press is not consumed here.
        return false;
    }

    private void loadMore() {
        // Requests the page after the cursor stored by the last response.
        getComment(currentNumber);
    }

    private void refreshData() {
        //重置数据
        mAdapter.setNewData(null);
        //在数据没有加载出来的时候，暂时先屏蔽上拉加载功能
        mAdapter.setEnableLoadMore(false);
        // Starts again from the first page; load-more stays disabled until the reply arrives.
        currentNumber = 0;
        //请求网络
        getComment(currentNumber);
    }

    /**
     * 获取列表
     */
    private void getComment(final int allPageSize) {
        DCTaskMonitorCallBack callBack = new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object results) {
                // The result is the raw response string returned by the Callable below.
                final String datas = (String) results;
                System.out.println("getComment-datas-:" + datas);
                Activity activity = getActivity();
                // If the fragment is no longer attached, there is no activity to post to, so the
                // response is dropped and the refresh header is left as is.
                if (activity == null) {
                    return;
                }
                // Adapter and view changes are posted to the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Header and load-more are released before parsing, so they recover
                            // even when parsing throws.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject ob = new JSONObject(datas);
                            String flag = ob.optString("resultCode", "");
                            if ("000".equals(flag)) {
                                // Stored before the list is parsed, so the cursor has already
                                // moved if parseArray throws.
                                currentNumber = ob.optInt("currentNumber", -1);
                                System.out.println("currentNumber-:" + currentNumber);
                                //解析json串
                                List<MyCollectVO> infoList = JSON.parseArray(ob.getString("list"), MyCollectVO.class);
                                // A null or empty list is treated as length 0 and appends nothing.
                                int length = infoList == null ? 0 : infoList.size();
                                if (length > 0) {
                                    mAdapter.addData(infoList);
                                }
                                int aaaa = mAdapter.getData().size();
                                System.out.println("aaaa--:" + aaaa);
                                // The choice uses the total rows in the adapter: an empty later
                                // page after earlier rows keeps the list visible, and only an
                                // empty first page shows rl_empty.
                                if (aaaa == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }
                                // With PAGE_SIZE 10, a 4-item page ends loading, while a 10-item
                                // page completes this load and lets the next scroll fetch from the
                                // new cursor.
                                if (length < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // A missing message throws, and the catch below logs it and shows
                                // the retry footer.
                                String message = ob.getString("message");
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
            protected void handleFailed(Throwable mException) {
                mException.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                // Failures are dropped in the same way when the fragment has no activity.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Re-enables load-more and marks it failed so the footer offers a
                            // retry, then closes the refresh header.
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }
            }
        };
        callBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // Runs inside the task and fetches synchronously; the response body becomes
                    // the task result handed to handleDone.
                    HttpUtils utils = HttpUtils.build(getActivity())
                            .load("/account/my/getHistoryList")
                            .param("object_type", "2");
                    // currentNumber is left out for cursor 0, so the first-page request carries
                    // only object_type.
                    if (allPageSize != 0) {
                        utils.param("currentNumber", String.valueOf(allPageSize));
                    }
                    String s = utils.headerToken().getString_Sync();
                    return s;
                } catch (Throwable e) {
                    // Any Throwable, Errors included, is rethrown as an Exception, the only
                    // checked type call() declares.
                    throw new Exception(e);
                }
            }
        });
    }
}
