/*
 * Lists government service windows page by page and lets the user dial one of a window's phone
 * numbers. processBusiness wires up the RecyclerView, adapter, footer and callbacks, then requests
 * page 1. getDate fetches one page of 10, appends its entries to the shared data list and turns
 * load-more on or off. loadMore raises the page field before each further request. Tapping an
 * entry opens PhonePopWindow, whose number list starts the dialer.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhengwu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.PhoneAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.WindowsAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.WindowsMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZhengwuWindowBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.ConstraintHeightListView;

public class WindowsFragment extends BaseMainFragment {
    /**
     * Backing list shared with windowsAdapter; each page is appended to it and it is never
     * replaced, so the adapter sees it grow across requests.
     */
    List<WindowsMultipleItem> data = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    LinearLayoutManager layoutManager;
    private WindowsAdapter windowsAdapter;
    private List<ZhengwuWindowBean> dateList = new ArrayList<>();
    /**
     * Page the latest request asked for; loadMore raises it before requesting, and the error paths
     * lower it again so a failed page is retried rather than skipped.
     */
    private int page = 1;//默认页码从1-n页;
    ZhengwuWindowBean zhengwuWindowBean;
    /**
     * These view and adapter fields are overwritten by each PhonePopWindow constructor, so they
     * refer to the most recently built popup.
     */
    private View view;
    private TextView tvTitle;
    private ConstraintHeightListView listview;
    PhoneAdapter phoneAdapter;
    private TextView tvCancel;
    @BindView(R.id.linear)
    LinearLayout linear;

    public static synchronized WindowsFragment newInstance() {
        WindowsFragment myFragment = new WindowsFragment();

        return myFragment;

    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_windows;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    protected void processBusiness() {
        windowsAdapter = new WindowsAdapter(getContext(), data);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        windowsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//加载更多
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // Load-more is only switched on inside a response, once the server reports that more pages
        // remain, so page 2 cannot be requested before page 1 has arrived.
        windowsAdapter.setEnableLoadMore(false);//初始不启用加载更多
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclefooterview, null);
        windowsAdapter.addFooterView(view);
        rvList.setAdapter(windowsAdapter);

        windowsAdapter.setOnViewItemClick(new WindowsAdapter.ViewItemClick() {
            @Override
            public void ViewItemClick(View view, ZhengwuWindowBean.DataBeanX.DataBean dataBean) {
                try {
                    // A new popup is built for each tap, from the tapped entry's data.
                    PhonePopWindow phonePopWindow = new PhonePopWindow(getActivity(), dataBean);
                    phonePopWindow.setClippingEnabled(false);
                    phonePopWindow.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getActivity()));//带虚拟导航时
                } catch (Exception e) {

                }
            }
        });

        // Initial request for page 1 with 10 entries per page; count goes into the query as a
        // string.
        getDate("10", page);
    }

    /**
     * The page parameter shadows the field, which is why the callbacks write
     * WindowsFragment.this.page to roll the field back.
     */
    private void getDate(String count, int page) {
        HttpUtils.build(getActivity()).load("/goverment/unit/unitList")
                .param("count", count)
                .param("page", page + "")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("政务大厅：" + e.getMessage());
                        e.printStackTrace();
                        // Only load-more requests (page above 1) are rolled back. Example: a
                        // failed page 3 request sets page back to 2, so the next loadMore asks for
                        // 3 again.
                        if (WindowsFragment.this.page > 1) {
                            WindowsFragment.this.page--;
                            windowsAdapter.loadMoreFail();
                        }


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("政务大厅：" + response);
                        try {
                            zhengwuWindowBean = new Gson().fromJson(response, ZhengwuWindowBean.class);
                            // Entries are appended only when resultCode is "000"; any other code
                            // adds nothing but still reaches the page check below.
                            if (zhengwuWindowBean.getResultCode().equals("000")) {
                                for (int i = 0; i < zhengwuWindowBean.getData().getData().size(); i++) {
                                    // Each item gets type 1 and its index within this page, so i
                                    // restarts at 0 for every page.
                                    data.add(new WindowsMultipleItem(1, zhengwuWindowBean.getData().getData().get(i), i));
                                }
                                windowsAdapter.notifyDataSetChanged();
                                windowsAdapter.loadMoreComplete();

                            }
                            // Example: current_page 2 with last_page 5 keeps load-more on, while 5
                            // with 5 turns it off. A Gson failure or a null data object throws
                            // into the catch below, which rolls back the page like onError.
                            if (zhengwuWindowBean.getData().getCurrent_page() >= zhengwuWindowBean.getData().getLast_page()) {
                                windowsAdapter.setEnableLoadMore(false);//已到最后一页，关闭加载更多
                            } else {
                                windowsAdapter.setEnableLoadMore(true);
                            }

                        } catch (Exception e) {
                            Logger.i("政务大厅：" + e.getMessage());
                            if (WindowsFragment.this.page > 1) {
                                WindowsFragment.this.page--;
                                windowsAdapter.loadMoreFail();
                            }
                        }

                    }
                });
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // The increment happens before the request; both failure paths undo it.
        page++;
        getDate("10", page);
    }



    class PhonePopWindow extends PopupWindow implements View.OnClickListener {
        //构造函数
        public PhonePopWindow(Context context, ZhengwuWindowBean.DataBeanX.DataBean dataBean) {
            super(context);
            //PopupWindow大小设置为全屏
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);

            // Being focusable and having a non-null background lets outside touches and the back
            // key dismiss the popup; the ColorDrawable is fully transparent.
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x0));

            //LayoutInflater是用来找res/layout/下的xml布局文件，并且实例化
            LayoutInflater inflater = LayoutInflater.from(context);
            //实例化res/layout/item_phone.xml布局文件
            View containerLayout = inflater.inflate(R.layout.item_phone, null, false);

            // Tapping the view area or tvCancel goes to onClick, which dismisses the popup.
            view = (View) containerLayout.findViewById(R.id.view);
            tvTitle = (TextView) containerLayout.findViewById(R.id.tv_title);
            tvTitle.setText(dataBean.getName());
            listview = (ConstraintHeightListView) containerLayout.findViewById(R.id.listview);
            tvCancel = (TextView) containerLayout.findViewById(R.id.tv_cancel);
            view.setOnClickListener(this);
            tvCancel.setOnClickListener(this);

            this.setContentView(containerLayout);
            // The list shows dataBean.getPhone(); the adapter callback hands back the tapped entry
            // as a string, which is used directly as the number.
            listview.setAdapter(phoneAdapter = new PhoneAdapter(context, dataBean.getPhone()));
            phoneAdapter.setOnViewItemClick(new PhoneAdapter.ViewItemClick() {
                @Override
                public void ViewItemClick(String position) {
                    //跳转到拨号界面，同时传递电话号码
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + position));
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call; the popup closes right after.
                    startActivity(dialIntent);
                    dismiss();
                }
            });


        }

        @Override
        public void onClick(View v) {
            // Both the cancel text and the view area dismiss; any other id does nothing.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.view:
                    dismiss();
                    break;
            }
        }
    }
}
