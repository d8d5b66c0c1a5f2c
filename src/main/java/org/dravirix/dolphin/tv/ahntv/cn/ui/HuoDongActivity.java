/*
 * Shows a screen with a banner area on top and a paged, pull-to-refresh list of activities below.
 * Startup and each pull call getDate, which fetches the banner endpoint and renders the banner.
 * Only when that reply's resultCode is "000" does it request list page `page` with 10 items.
 * Load-more raises page and requests the next one, lowering it again when that request fails.
 * Items are appended to data, which the adapter was built with, and notifyDataSetChanged redraws
 * them. The banner is either one static image or a ViewPager with a row of dots, and a Handler
 * repeats an advance step every 5 seconds until onDestroy cancels it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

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
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;

public class HuoDongActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.linear)
    LinearLayout linear;

    LinearLayoutManager layoutManager;
    /**
     * Passed to huodongAdapter at creation; getDateList clears it on a refresh and appends each
     * page's items before notifying the adapter.
     */
    List<HuodongMultipleItem> data  = new ArrayList<>();

    private List<JianJieBean> huoDongList = new ArrayList<>();
    private HuodongAdapter huodongAdapter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    HuoDongListBean huoDongListBean;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.pointgroup)
    LinearLayout pointgroup;
    /**
     * Main-thread handler that carries the banner auto-advance loop; onDestroy clears all of its
     * pending posts.
     */
    private Handler mHandler = new Handler();
    Runnable mRunnable ;
    /**
     * True while the user drags the pager; the auto-advance step reads it so the page is not moved
     * under a finger.
     */
    private boolean isOnScroll = false;
    /**
     * Index of the highlighted dot; renderBanner resets it to 0 and onPageSelected stores position
     * % banner count.
     */
    private int lastPosition;
    /**
     * Guards the single post of the auto-advance Runnable so later banner renders do not start a
     * second loop.
     */
    private boolean isFirst = true;
    /**
     * Page number of the list, starting at 1; a pull resets it to 1, loadMore raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    HuodongBean  huodongBean;
    BBean bBean;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.linear_signle)
    RelativeLayout linearSignle;
    @BindView(R.id.ll_banner)
    RelativeLayout llBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.relative_mengceng)
    RelativeLayout relativeMengceng;


    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_huodong;
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(this);
        // Requests dark status-bar icons; setSystemUiVisibility replaces the whole flag set on the
        // decor view with this one flag.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initRefresh();
        initBanner();
        initView();

    }

    private void initView(){
        huodongAdapter = new HuodongAdapter(this,data);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        huodongAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        // When the user scrolls to the list end, the adapter calls loadMore, which requests the
        // next page.
        huodongAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        huodongAdapter.setEnableLoadMore(true);
        rvList.setAdapter(huodongAdapter);
        // First load: fetches the banner, then page 1 of the list.
        getDate(true);

    }

    private void initBanner() {

    }

    private void renderBanner(final List<BBean.DataBean.BannerBean> beanList) {

        // With no banners, the whole banner area is hidden and the method returns before any
        // pager, dot or timer setup, so the auto-advance loop never starts.
        if (beanList==null || beanList.size()==0){
            llBanner.setVisibility(View.GONE);
            return;
        }
        llBanner.setVisibility(View.VISIBLE);

        // The banner height is screen width × 2 / 3.75; on a 1080 px wide screen that is 2160 /
        // 3.75 = 576 px.
        ViewGroup.LayoutParams layoutParams = llBanner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = (int) (ScreenUtils.getScreenWidth()*2f/(float)3.75);
        llBanner.setLayoutParams(layoutParams);


        lastPosition = 0;
        // Clipping is turned off on the pager and its container so content outside the pager's
        // bounds can still be drawn.
        mViewPager.setClipChildren(false);
        llBanner.setClipChildren(false);
        BannerAdapter mAdapter = new BannerAdapter(this, beanList);
        mViewPager.setAdapter(mAdapter);
        // Starts on a page that is a multiple of the banner count, so position % size is 0 and
        // matches the lastPosition reset above; for example, with 3 banners it starts at page 300,
        // and 300 % 3 = 0.
        mViewPager.setCurrentItem(100*beanList.size());
        // Dots from an earlier render are removed first so a refresh does not add a second row.
        pointgroup.removeAllViews();
        if (beanList.size()==1){
            linearSignle.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            pointgroup.setVisibility(View.GONE);
            // Any exception from starting the image load is printed, and setup goes on with the
            // title and the click handler.
            try {
                Glide.with(this)
                        .load(beanList.get(0).getImage_url())
                        .placeholder(R.mipmap.daitipic)
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new RoundedCornersTransformation(HuoDongActivity.this, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(ivBanner);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The title overlay is shown only when this banner has a non-empty title.
            if (TextUtils.isEmpty(beanList.get(0).getTitle())){
                relativeMengceng.setVisibility(View.GONE);
            }else {
                relativeMengceng.setVisibility(View.VISIBLE);
                tvTitle.setText(beanList.get(0).getTitle());
            }


            // Captured as final so the click handler can read this banner after renderBanner
            // returns.
            final BBean.DataBean.BannerBean bannerBean = beanList.get(0);
            linearSignle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An event_type of "0" opens event_value as a URL in WebViewActivity. A type
                    // of "1" picks the target screen by a substring of event_value and takes the
                    // id from the text after "id="; for example, a value containing "news_detail"
                    // and ending in "id=42" opens NewsDetailActivity with id "42". Any other type
                    // does nothing.
                    if (bannerBean.getEvent_type().equals("0")){
                        //活动
                        Intent intent = new Intent(getMyActivity(),WebViewActivity.class)
                                .putExtra("url",bannerBean.getEvent_value());
                        startActivity(intent);
                    } else if (bannerBean.getEvent_type().equals("1")){

                        if (bannerBean.getEvent_value().contains("news_detail")){
                            String id = bannerBean.getEvent_value().split("id=")[1];
                            Intent intent = new Intent(getMyActivity(),NewsDetailActivity.class);
                            intent.putExtra("id",id);
                            startActivity(intent);
                        }else if (bannerBean.getEvent_value().contains("video_detail")){
                            String id = bannerBean.getEvent_value().split("id=")[1];
                            Intent intent = new Intent(getMyActivity(),VodActivityNew.class);
                            intent.putExtra("vodId",id);
                            startActivity(intent);
                        }else if (bannerBean.getEvent_value().contains("theme_detail")){
                            String id = bannerBean.getEvent_value().split("id=")[1];
                        }else if (bannerBean.getEvent_value().contains("active_detail")){
                            String id = bannerBean.getEvent_value().split("id=")[1];
                        }else if (bannerBean.getEvent_value().contains("live_detail")){
                            String id = bannerBean.getEvent_value().split("id=")[1];
                            Intent intent = new Intent(getMyActivity(),NewLiveDetailActivity.class);
                            intent.putExtra("stream_id",id);
                            startActivity(intent);
                        }


                    }

                }
            });
        }else {
            linearSignle.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            pointgroup.setVisibility(View.VISIBLE);
            // Builds one dot per banner, each a point_size_new square with a left margin of the
            // same size; the dot at lastPosition, which is 0 here, gets the selected icon.
            for (int i = 0; i < beanList.size(); i++) {
                ImageView imageView = new ImageView(this);
                int widthAndHeight = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams layoutParams1;
                if(lastPosition == i) {
                    imageView.setImageResource(R.mipmap.banner_icon_picker_pre);
                    layoutParams1 = new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight);
                }else{
                    imageView.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                    layoutParams1 = new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight);
                }
                layoutParams1.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                imageView.setLayoutParams(layoutParams1);
                pointgroup.addView(imageView);
            }

        }

        // Each run moves one page forward unless a drag is in progress, then posts itself again 5
        // s later, so the loop continues until onDestroy removes it.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isOnScroll) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                mHandler.postDelayed(this, 5000);
            }
        };
        // Only the first render posts the loop. A later render builds a new Runnable that is never
        // posted, while the one already posted keeps reposting itself and still reads mViewPager
        // and isOnScroll.
        if (isFirst){
            mHandler.postDelayed(mRunnable, 5000);
            isFirst = false;
        }

        // setOnPageChangeListener replaces the listener from any earlier render, so the modulo
        // below uses the newest beanList.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == lastPosition) {
                    return;
                }
                // The dot for the new page (position % size) gets the selected icon and the dot at
                // lastPosition gets the normal one. For example, with 3 banners, moving from page
                // 300 to page 301 highlights dot 1 and clears dot 0.
                ImageView oldImg = (ImageView) pointgroup.getChildAt(position % beanList.size());
                ImageView newImg = (ImageView) pointgroup.getChildAt(lastPosition);
                if (oldImg != null && newImg != null) {
                    oldImg.setImageResource(R.mipmap.banner_icon_picker_pre);
                    newImg.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                }

                // Both dots get fresh params with the same size and margin as in renderBanner, so
                // their layout does not change.
                int widthAndHeight = getMyActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight);
                layoutParams1.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight);
                    layoutParams2.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (oldImg != null && newImg != null) {
                    oldImg.setLayoutParams(layoutParams1);
                    newImg.setLayoutParams(layoutParams2);
                }

                // Stores the dot index rather than the page number, so the value stays between 0
                // and size-1.
                lastPosition = position % beanList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only IDLE and DRAGGING change the flag. SETTLING leaves it as it was, so after a
                // drag the auto-advance stays paused until the pager comes to rest.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        isOnScroll = false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isOnScroll = true;
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void initRefresh() {

        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull resets page to 1 and re-runs both the banner request and the list
                // request.
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull can start only when rvList cannot scroll up any further, so pulling in
                // the middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }
        });
        // Mostly horizontal gestures, such as swiping the banner, do not start a pull.
        swipeLayout.disableWhenHorizontalMove(true);

    }
    private void refreshData() {
        page = 1;
        getDate(false);
    }
    /**
     * Two-step load: the banner reply decides whether the list is requested at all. If its
     * resultCode is not "000", or parsing throws, getDateList is not called and the list keeps its
     * current items.
     */
    private void getDate(final boolean isFirst) {

        //所有活动
        //获取banner
        HttpUtils.build(this)
                .load("/active/index")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("活动banner："+e.getMessage());
                        // The pull header is completed on both outcomes so it does not stay open.
                        swipeLayout.refreshComplete();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("活动banner："+response);
                        swipeLayout.refreshComplete();
                        try {
                            // The same response is parsed twice: first to check resultCode, then
                            // as BBean to read the banner list.
                            huodongBean = new Gson().fromJson(response,HuodongBean.class);
                            if (huodongBean.getResultCode().equals("000")){
                               bBean = new Gson().fromJson(response, BBean.class);
                               if (bBean!=null){
                                   renderBanner(bBean.getData().getBanner());

                               }
                                // Requests the current page with 10 items and isRefresh true, so
                                // data is cleared before the new items are added; after a pull,
                                // page is 1.
                                getDateList(page+"","10",true);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * scener is sent as the page number and sign as the page size; both are strings.
     */
    private void getDateList(String scener, String sign, final boolean isRefresh) {
        HttpUtils.build(this)
                .load("/active/activeList")
                .param("page",scener)
                .param("count",sign)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("活动list："+e.getMessage());
                        // A failed load-more rolls page back so the next scroll asks for the same
                        // page again; a refresh leaves page unchanged.
                        if (!isRefresh){
                            page = page-1;
                        }
                        // loadMoreComplete is called on every reply so the footer leaves its
                        // loading state whatever the outcome.
                        huodongAdapter.loadMoreComplete();
                        // Attaches the empty layout with linear as its parent; the adapter decides
                        // when it is shown.
                        huodongAdapter.setEmptyView(R.layout.empty_view, linear);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("活动list："+response);
                        huodongAdapter.loadMoreComplete();
                        try {
                            huoDongListBean = new Gson().fromJson(response,HuoDongListBean.class);
                            if (huoDongListBean.getResultCode().equals("000")){
                                // A refresh replaces the list; a load-more appends to it.
                                if (isRefresh){
                                    data.clear();
                                }
                                for (int i = 0; i < huoDongListBean.getData().getData().size(); i++) {
                                    data.add(new HuodongMultipleItem(1,huoDongListBean.getData().getData().get(i)));
                                }
                                huodongAdapter.notifyDataSetChanged();

                                // When the reply's current_page reaches last_page (for example
                                // page 3 of 3), the footer switches to its no-more state; passing
                                // false keeps that footer visible.
                                if (huoDongListBean.getData().getCurrent_page()>=huoDongListBean.getData().getLast_page()){
                                    huodongAdapter.loadMoreEnd(false);
                                }else {
                                    huodongAdapter.setEnableLoadMore(true);
                                }
                            }else {
                                // A reply whose resultCode is not "000" is handled like a failed
                                // request: a load-more rolls page back, and the empty view is set.
                                if (!isRefresh){
                                    page = page-1;
                                }
                                huodongAdapter.setEmptyView(R.layout.empty_view, linear);
                            }

                        }catch (Exception e){
                            // A parse error only sets the empty view; page keeps its current
                            // value.
                            huodongAdapter.setEmptyView(R.layout.empty_view, linear);
                        }


                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;

        }
    }

    private void loadMore(){
        // page is raised before the request is sent, and getDateList lowers it again if the reply
        // fails or its resultCode is not "000".
        page = page+1;
        getDateList(page+"","10",false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the superclass's onCreate has
        // run.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Passing a null token removes every pending post, which stops the banner loop that would
        // otherwise keep reposting itself.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
