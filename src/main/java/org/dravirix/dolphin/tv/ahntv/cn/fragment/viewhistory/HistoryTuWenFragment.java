/*
 * Shows the user's paged news browsing history in a pull-to-refresh RecyclerView and lets a long
 * press delete one entry. processBusiness wires the adapter, the pull handler and the long-press
 * dialog, then fetches the first page. Load-more, pull-down and delete all lead into getComment
 * through the shared currentNumber cursor. Each response appends rows, stores the server's next
 * cursor and switches between the list and the empty view. Requests go through the injected
 * appointmentInterface, so injection must be complete before processBusiness runs.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.viewhistory;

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

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.HistoryTuWenAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MyCollectVO;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseDaggerFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http_interface.IHttpCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

/**
 * 图文浏览历史
 */
public class HistoryTuWenFragment extends BaseDaggerFragment {
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    ArrayList<MyCollectVO> mList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    HistoryTuWenAdapter mAdapter;
    /**
     * Number of items the server sends in a full page; a shorter page is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Paging cursor sent as currentNumber. refreshData resets it to 0; otherwise each successful
     * page replaces it with the server's value, or with -1 if the response omits it.
     */
    int currentNumber = 0;
    @Inject
    AppointmentInterface appointmentInterface;

    public static synchronized HistoryTuWenFragment newInstance() {
        return new HistoryTuWenFragment();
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
        // The adapter starts on mList, and later pages are appended through addData.
        mAdapter = new HistoryTuWenAdapter(getActivity(), mList);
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
                // A pull is allowed only when the list is scrolled to its top, so scrolling up
                // through the list is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Fired both by a manual pull and by autoRefresh after a delete succeeds.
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
                        // The id is read from the adapter's data when the user confirms, using the
                        // position captured at the long press.
                        deleteItem(mAdapter.getData().get(position).id);
                    }
                });
                AlertDialog dialog = builder.create();
                // getButton only returns the buttons once the dialog has been shown, so the
                // colouring has to come after show().
                dialog.show();
                Button nbt = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                nbt.setTextColor(Color.parseColor("#d0302c"));
                Button pbt = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                pbt.setTextColor(Color.parseColor("#d0302c"));
                // Returning true marks the long press as handled.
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
        Map<String, String> params = new HashMap<>();
        //1新闻,2视频
        params.put("object_type", "1");
        params.put("object_id", id);
        // Posts object_type 1 with the item's id. On success the whole list is reloaded from the
        // start rather than removing the row locally; a failure leaves the list as it is.
        appointmentInterface.getHttpData_showDialog(getActivity(), "/account/my/deleteHistory", params, "post", new IHttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                //刷新列表
                mPtrFrameLayout.autoRefresh();
            }

            @Override
            public void onFail(Throwable error) {
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press to the default handling.
        return false;
    }

    private void loadMore() {
        // Continues from the cursor stored by the previous response.
        getComment(currentNumber);
    }

    private void refreshData() {
        //重置数据
        mAdapter.setNewData(null);
        //在数据没有加载出来的时候，暂时先屏蔽上拉加载功能
        mAdapter.setEnableLoadMore(false);
        // The cursor returns to 0 so the first page is requested again, and load-more stays off
        // until that response arrives.
        currentNumber = 0;
        //请求网络
        getComment(currentNumber);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * 获取列表
     */
    private void getComment(int currentPage) {
        Map<String, String> params = new HashMap<>();
        //1新闻图文,2视频
        params.put("object_type", "1");
        // The cursor is sent even when it is 0, for the first page.
        params.put("currentNumber", String.valueOf(currentPage));
        appointmentInterface.getHttpData(getActivity(), "/account/my/getHistoryList", params, "get", new IHttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The header and load-more are released first, so they recover even when the
                    // parsing below throws.
                    mPtrFrameLayout.refreshComplete();
                    mAdapter.setEnableLoadMore(true);
                    JSONObject ob = new JSONObject(response);
                    String flag = ob.optString("resultCode", "");
                    if ("000".equals(flag)) {
                        // The cursor is stored before the list is parsed, so it has already
                        // advanced if parseArray throws.
                        currentNumber = ob.optInt("currentNumber", -1);
                        System.out.println("currentNumber-:" + currentNumber);
                        //解析json串
                        List<MyCollectVO> infoList = JSON.parseArray(ob.getString("list"), MyCollectVO.class);
                        // A null or empty list counts as length 0 and adds nothing.
                        int length = infoList == null ? 0 : infoList.size();
                        if (length > 0) {
                            mAdapter.addData(infoList);
                        }
                        int aaaa = mAdapter.getData().size();
                        System.out.println("aaaa--:" + aaaa);
                        // The empty view follows the total rows held, not this page: a second page
                        // with 0 items after 10 earlier ones still shows the list.
                        if (aaaa == 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            rl_empty.setVisibility(View.GONE);
                        }
                        // With PAGE_SIZE 10, a page of 7 marks the end of the history. A full page
                        // of 10 completes this load, so the next scroll calls loadMore with the
                        // new cursor.
                        if (length < PAGE_SIZE) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        // The retry footer is set before the message is read, so it is in place
                        // even when reading the message throws.
                        mAdapter.loadMoreFail();
                        // Shows the server's message. A missing message throws into the catch
                        // below.
                        String message = ob.getString("message");
                        ToastUtils.showLong(getActivity(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(Throwable error) {
                // On a network failure, load-more is re-enabled and marked failed so the footer
                // offers a retry, and the refresh header is closed.
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreFail();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }
}
