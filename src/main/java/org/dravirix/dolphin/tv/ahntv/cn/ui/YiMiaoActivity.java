/*
 * Shows a pull-to-refresh list of activity entries, with an optional image banner as the list
 * header. initData wires the refresh handler, builds the banner view and then sets up the adapter,
 * which fires the first request. getDate fetches the banner from "/active/index". Only when that
 * reply's result code is "000" does it render the banner and chain into getDateList, which loads
 * one page of ten list items. The page field is shared: refresh resets it to 1 and replaces the
 * data, load-more increments it and rolls it back on error. A Handler runnable advances the banner
 * every 5 seconds, and onDestroy clears it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.BannerAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.HuodongAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuoDongListBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuodongBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuodongMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.JianJieBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreView;

public class YiMiaoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;

    HuoDongListBean huoDongListBean;
    HuodongBean huodongBean;
    BBean bBean;
    LinearLayoutManager layoutManager;

    List<HuodongMultipleItem> data = new ArrayList<>();
    private HuodongAdapter huodongAdapter;

    private List<JianJieBean> huoDongList = new ArrayList<>();

    private ImageView ivBanner;
    private LinearLayout pointgroup;
    /**
     * Index within the banner list of the highlighted dot; reset to 0 on each render and stored
     * modulo the list size after a page change.
     */
    private int lastPosition;
    private ViewPager mViewPager;
    private RelativeLayout llBanner;
    private View mView;
    private LinearLayout linearSignle;
    private Handler mHandler = new Handler();
    /**
     * True while the user drags the pager; the auto-advance runnable skips its step while it is
     * set.
     */
    private boolean isOnScroll = false;
    /**
     * Guards the first post of the auto-advance runnable; renderBanner runs again on every
     * refresh, and only the first Runnable is posted, which keeps reposting itself.
     */
    private boolean isFirst = true;
    Runnable mRunnable;

    /**
     * One-based page number sent as the "page" parameter; refresh resets it and loadMore
     * increments it.
     */
    private int page = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_yimiao;
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(this);
        // The light status bar flag asks for dark status bar icons over a light background.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initRefresh();
        // Must run before initView, because initView calls getDate, whose response uses mView and
        // the pager built here.
        initBanner();
        initView();
    }

    private void initView() {
        huodongAdapter = new HuodongAdapter(this, data);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);


        // Fixed footer below the items, separate from the load-more view.
        View mFootView = LayoutInflater.from(this).inflate(R.layout.recyclefooterview, null);
        huodongAdapter.addFooterView(mFootView);

        huodongAdapter.setLoadMoreView(new CustomLoadMoreView());//设置自定义的加载更多样式
        huodongAdapter.setEmptyView(R.layout.empty_view, linear);
        huodongAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // Load-more stays off until a list response reports pages beyond the current one.
        huodongAdapter.setEnableLoadMore(false);
        rvList.setAdapter(huodongAdapter);
        getDate();
    }

    private void initBanner() {
        mView = getLayoutInflater().inflate(R.layout.item_banner, null);
        llBanner = (RelativeLayout) mView.findViewById(R.id.ll_banner);
        mViewPager = (ViewPager) mView.findViewById(R.id.mViewPager);
        ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth();
        // Height is width times 2 / 3.75; a 1080 px wide screen gives a 576 px tall banner.
        lp.height = (int) (2f * ScreenUtils.getScreenWidth() / 3.75f);
        mViewPager.setLayoutParams(lp);
        pointgroup = (LinearLayout) mView.findViewById(R.id.pointgroup);
        linearSignle = (LinearLayout) mView.findViewById(R.id.linear_signle);
        ivBanner = (ImageView) mView.findViewById(R.id.iv_banner);


    }

    private void renderBanner(List<BBean.DataBean.BannerBean> bannerBeanList) {
        // With no images the whole header view is hidden.
        if (bannerBeanList == null || bannerBeanList.size() == 0) {
            mView.setVisibility(View.GONE);
            return;
        }

        lastPosition = 0;
        mViewPager.setClipChildren(false);
        llBanner.setClipChildren(false);
        BannerAdapter bannerAdapter = new BannerAdapter(this, bannerBeanList);
        mViewPager.setAdapter(bannerAdapter);
        // 从中间位置开始，便于左右循环滑动
        mViewPager.setCurrentItem(100 * bannerBeanList.size());
        pointgroup.removeAllViews();
        // A single image is drawn in the static ImageView, and the pager and dots are hidden.
        if (bannerBeanList.size() == 1) {
            linearSignle.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            pointgroup.setVisibility(View.GONE);
            try {
                Picasso.with(YiMiaoActivity.this)
                        .load(bannerBeanList.get(0).getImage_url())
                        .placeholder(R.mipmap.default_img_news)
                        .fit()
                        .into(ivBanner);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            linearSignle.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            pointgroup.setVisibility(View.VISIBLE);
            // One dot per image; the dot at lastPosition (0 here) gets the selected drawable, and
            // each dot has a left margin equal to its size.
            for (int i = 0; i < bannerBeanList.size(); i++) {
                ImageView imageView = new ImageView(this);
                int pointSize = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams lp;
                if (lastPosition == i) {
                    imageView.setImageResource(R.mipmap.banner_icon_picker_pre);
                    lp = new LinearLayout.LayoutParams(pointSize, pointSize);
                } else {
                    imageView.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                    lp = new LinearLayout.LayoutParams(pointSize, pointSize);
                }
                lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                imageView.setLayoutParams(lp);
                pointgroup.addView(imageView);
            }

        }

        // Advances one page every 5000 ms and reposts itself even when skipped during a drag, so
        // the cycle keeps running.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isOnScroll) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                mHandler.postDelayed(this, 5000);
            }
        };
        if (isFirst) {
            mHandler.postDelayed(mRunnable, 5000);
            isFirst = false;
        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // lastPosition is stored modulo the size, while position is the raw pager item.
                if (position == lastPosition) {
                    return;
                }
                // The raw position is mapped to a dot by modulo; with 3 images, position 301
                // selects dot 1.
                ImageView currentDot = (ImageView) pointgroup.getChildAt(position % bannerBeanList.size());
                ImageView lastDot = (ImageView) pointgroup.getChildAt(lastPosition);
                if (currentDot != null && lastDot != null) {
                    currentDot.setImageResource(R.mipmap.banner_icon_picker_pre);
                    lastDot.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                }
                // Both dots get fresh params of the same size and margin, so only their drawables
                // differ.
                int size = getMyActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams currentLp = new LinearLayout.LayoutParams(size, size);
                currentLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams lastLp = new LinearLayout.LayoutParams(size, size);
                lastLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (currentDot != null && lastDot != null) {
                    currentDot.setLayoutParams(currentLp);
                    lastDot.setLayoutParams(lastLp);
                }
                lastPosition = position % bannerBeanList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // SETTLING is not handled, so isOnScroll keeps its last value until IDLE.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        isOnScroll = false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isOnScroll = true;
                        break;
                }
            }
        });
    }

    private void initRefresh() {

        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh only starts when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }
        });
        // Keeps horizontal swipes on the banner from being taken as a pull.
        swipeLayout.disableWhenHorizontalMove(true);
    }

    private void refreshData() {
        // Page 1 combined with refresh=true in getDate makes the list replace, not extend, its
        // data.
        page = 1;
        getDate();

    }

    private void getDate() {
        HttpUtils.build(this).load("/active/index").headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("活动banner：" + e.getMessage());
                // Both callbacks end the refresh so the pull header closes on failure as well.
                swipeLayout.refreshComplete();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("活动banner：" + response);
                swipeLayout.refreshComplete();
                try {
                    // The reply is parsed twice: HuodongBean for the result code, then BBean for
                    // the banner data.
                    huodongBean = new Gson().fromJson(response, HuodongBean.class);
                    if (huodongBean.getResultCode().equals("000")) {
                        bBean = new Gson().fromJson(response, BBean.class);
                        if (bBean != null && bBean.getData() != null && bBean.getData().getBanner() != null && bBean.getData().getBanner().size() != 0) {
                            // A header not yet attached has no parent; this stops repeat refreshes
                            // from adding it twice.
                            if (mView.getParent() == null) {
                                huodongAdapter.addHeaderView(mView);
                            }
                            renderBanner(bBean.getData().getBanner());
                        }

                        // The list loads only after a banner reply with code "000"; the first
                        // request asks for page 1 with 10 items.
                        getDateList(page + "", "10", true);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    private void getDateList(String page, String count, boolean refresh) {
        HttpUtils.build(this).load("/active/activeList").param("page", page).param("count", count).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("活动list：" + e.getMessage());
                huodongAdapter.loadMoreComplete();
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page again.
                if (!refresh) {
                    YiMiaoActivity.this.page--;
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("活动list：" + response);
                // Ends the load-more footer state on success and on failure alike.
                huodongAdapter.loadMoreComplete();
                try {
                    huoDongListBean = new Gson().fromJson(response, HuoDongListBean.class);
                    if (huoDongListBean.getResultCode().equals("000")) {
                        if (refresh) {
                            // Only a refresh clears the old items; load-more appends after them.
                            data.clear();
                        }
                        for (int r = 0; r < huoDongListBean.getData().getData().size(); r++) {
                            // Each entry is wrapped with item type 1 for the multi-type adapter.
                            data.add(new HuodongMultipleItem(1, huoDongListBean.getData().getData().get(r)));
                        }
                        huodongAdapter.notifyDataSetChanged();
                        // Load-more is disabled once current_page reaches last_page; current 3 and
                        // last 3 disable it, current 2 and last 3 enable it.
                        if (huoDongListBean.getData().getCurrent_page() >= huoDongListBean.getData().getLast_page()) {
                            huodongAdapter.setEnableLoadMore(false);
                        } else {
                            huodongAdapter.setEnableLoadMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    private void loadMore() {
        // The page is incremented before the request; getDateList decrements it if the request
        // fails.
        page++;
        getDateList(page + "", "10", false);
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message, including the self-reposting banner runnable, so it
        // cannot touch views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
