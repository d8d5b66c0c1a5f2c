/*
 * Shows a paged, pull-to-refresh list of clinics loaded from "/clinic/getList", and lets the user
 * dial a clinic's number from a bottom popup. initData sets up the RecyclerView, the adapter and
 * the refresh handler, then requests page 1. Pull-to-refresh and load-more both go through
 * getData, which runs the HTTP call on DCTaskMonitorCallBack and applies the JSON reply on the UI
 * thread. The page field counts the pages applied so far, so each request asks for page+1.
 * processPhone builds a PhonePopWindow whose list holds the bean's single phone number.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.PhoneAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.YiMiaoOnePageAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.YiMiaoOneBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.ConstraintHeightListView;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

/**
 * @Title: 疫苗预约首页
 */
public class YiMiaoMengZhengListActivity extends BaseActivity{
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.linear_main)
    LinearLayout linear_main;

    /**
     * Initial list handed to the adapter in initData; the local variable of the same name inside
     * getData's handler is a different list.
     */
    List<YiMiaoOneBean> mList = new ArrayList<>();
    /**
     * A reply with fewer than this many items is treated as the last page: getData then calls
     * loadMoreEnd instead of loadMoreComplete.
     */
    int PAGE_SIZE = 10;
    YiMiaoOnePageAdapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Pages applied so far, where 0 means none. It is only raised after a "000" reply, so a failed
     * request leaves it unchanged and the next load-more asks for the same page number again.
     */
    int page = 0;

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
        mAdapter = new YiMiaoOnePageAdapter(activity, mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first reply arrives and getData turns it back on, so the
        // adapter cannot fire onLoadMoreRequested while page 1 is still pending.
        mAdapter.setEnableLoadMore(false);
        // page starts at 0, so the first request asks for page 1.
        getData(page+1);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the RecyclerView is scrolled to its top; a
                // downward drag in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Stops horizontal swipes from being taken as a pull-down.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        // The header text comes from the "title" extra of the launching Intent.
        String title = getIntent().getStringExtra("title");

        System.out.println("title--:" + title);

        tv_title.setText(title);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_yimiao_mainone;
    }

    /**
     * 半屏弹出：拨打电话
     */
    public void processPhone(YiMiaoOneBean bean){
        // Clipping is turned off so the full-screen popup may extend past the screen edges. With
        // Gravity.BOTTOM, the y offset equal to the navigation bar height lifts the popup's bottom
        // edge above that bar.
        PhonePopWindow mPopWindow = new PhonePopWindow(activity, bean);
        mPopWindow.setClippingEnabled(false);
        mPopWindow.showAtLocation(linear_main, Gravity.BOTTOM, 0,  XuniUtils.getNavigationBarHeight(getMyActivity()));
    }

    /**
     * These four fields are assigned by every PhonePopWindow constructor, so they always refer to
     * the most recently built popup.
     */
    private View view;
    private ConstraintHeightListView listview;
    private TextView tvCancel;
    PhoneAdapter phoneAdapter;
    /**
     * Full-screen, transparent-backed popup that lists one phone number. Tapping R.id.view or the
     * cancel text dismisses it, and tapping the number opens the dialer and then dismisses it.
     */
    class PhonePopWindow extends PopupWindow implements View.OnClickListener {

        public PhonePopWindow(final Context context, YiMiaoOneBean bean) {
            super(context);
            int h = ViewGroup.LayoutParams.MATCH_PARENT;
            int w = ViewGroup.LayoutParams.MATCH_PARENT;
            setHeight(h);
            setWidth(w);
            // Outside touches and focus are enabled so the popup can react to touches outside its
            // content and to key events.
            setOutsideTouchable(true);
            setFocusable(true);
            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // 设置弹出窗体的背景
            setBackgroundDrawable(dw);

            // Inflated with no parent, so the popup's size comes from the setWidth and setHeight
            // calls above rather than from a container.
            View mMenuView = LayoutInflater.from(context).inflate(
                    R.layout.item_phone, null, false);
            view = mMenuView.findViewById(R.id.view);
            listview = (ConstraintHeightListView) mMenuView.findViewById(R.id.listview);
            tvCancel = (TextView)mMenuView.findViewById(R.id.tv_cancel);
            TextView tv_title = (TextView)mMenuView.findViewById(R.id.tv_title) ;
            tv_title.setText(bean.name);

            view.setOnClickListener(this);
            tvCancel.setOnClickListener(this);

            setContentView(mMenuView);

            // The list always has exactly one entry, bean.phone.
            ArrayList<String> list = new ArrayList<>();
            list.add(bean.phone);
            listview.setAdapter(phoneAdapter=new PhoneAdapter(context, list));
            phoneAdapter.setOnViewItemClick(new PhoneAdapter.ViewItemClick() {
                @Override
                public void ViewItemClick(String phone) {
                    // ACTION_DIAL opens the dialer with the number already filled in but does not
                    // place the call. The popup is dismissed right after the dialer is launched.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                    dismiss();
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Only the cancel text and R.id.view close the popup; clicks from any other view are
            // ignored.
            int i = v.getId();
            if (i == R.id.tv_cancel || i == R.id.view) {
                dismiss();
            }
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
     * Order matters here. Load-more is disabled and the adapter emptied before page is reset, so
     * the fresh page-1 rows from getData are appended to an empty list rather than after the old
     * rows.
     */
    private void refreshData() {
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        page = 0;
        getData(page+1);
    }

    /**
     * Asks for the page after the last one applied; allPageSize holds that same number and is only
     * printed.
     */
    private void loadMore() {
        int allPageSize = page+1;
        System.out.println("page----:" + allPageSize);
        getData(page+1);
    }

    /**
     * The request runs through the task monitor, and the reply is posted back with runOnUiThread
     * because it changes views and the adapter. allPageSize is the 1-based page number sent as the
     * "page" parameter.
     */
    private void getData(final int allPageSize) {
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object datas) {
                System.out.println("getData-datas-:" + datas);
                final String result = (String) datas;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Ends the refresh animation on every reply, including error codes,
                            // and re-enables the load-more that initData or refreshData turned
                            // off.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject jsonObject = new JSONObject(result);
                            String resultCode = jsonObject.optString("resultCode", "");
                            // Only resultCode "000" counts as success. A missing field becomes ""
                            // through optString and takes the error branch.
                            if ("000".equals(resultCode)) {
                                page ++;
                                // "data" holds the array text that fastjson parses into beans. If
                                // the key is missing, getString throws and the catch below calls
                                // loadMoreFail.
                                String key = jsonObject.getString("data");
                                List<YiMiaoOneBean> mList = JSON.parseArray(key, YiMiaoOneBean.class);
                                // Example: 20 rows are shown and page 3 returns 4 items. addData
                                // makes the total 24, so the list stays visible. Because 4 <
                                // PAGE_SIZE, loadMoreEnd(false) marks the end and keeps the end
                                // footer visible.
                                int currentCount = mList == null ? 0 : mList.size();
                                //根据返回的数据状态来处理数据与UI的显示
                                if (currentCount > 0) {
                                    mAdapter.addData(mList);
                                }
                                // The empty state is chosen from the adapter's total rather than
                                // from this page's count, so an empty later page does not hide
                                // rows that are already shown.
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
                                String message = jsonObject.getString("message");
                                // getString throws if "message" is absent; in that case the catch
                                // calls loadMoreFail and no toast is shown.
                                ToastUtils.showLong(getMyActivity(),message);
                                mAdapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            // Malformed JSON or wrong field types end up here and mark load-more
                            // as failed, so the footer can offer a retry.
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
                // getMyActivity is checked for null before posting, because the screen may already
                // be closed when the failure is reported.
                Activity activity = getMyActivity();
                if(activity !=null){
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
                // Any Throwable, Errors included, is wrapped in an Exception so it fits the throws
                // clause of Callable.call.
                try {
                    String response =
                            HttpUtils.build(getMyActivity())
                                    .load("/clinic/getList")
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
