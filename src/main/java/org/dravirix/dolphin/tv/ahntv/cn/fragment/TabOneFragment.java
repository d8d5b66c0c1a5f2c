/*
 * Builds the home tab: a pull-to-refresh list fed by one HTTP call, a banner header, a search and
 * weather bar, and a live temperature label. processBusiness wires the pieces in order: initBanner
 * inflates the banner views, then initView creates the adapter and starts the first getDate(true).
 * That response may attach the banner as a list header, and it rebuilds the shared data list.
 * Pull-to-refresh calls getDate(false), which rebuilds the list and banner without adding the
 * header again. The banner auto-scroll runnable runs on mHandler, is gated by the isFirst and
 * isOnScroll fields, and is cleared in onDestroyView, while weather results come back through this
 * fragment's listener methods.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.HomeAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HomeDateBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HomeMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.SearchActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WeatherDetialActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;

/**
 * Registered as its own weather listener in getWeather, so live weather results arrive in
 * onWeatherLiveSearched.
 */
public class TabOneFragment extends BaseMainFragment implements WeatherSearch.OnWeatherSearchListener {


    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    /**
     * Set in onCreateView; unbinding in onDestroyView nulls the bound view fields, which is why
     * the async callbacks check those fields for null.
     */
    Unbinder unbinder;
    private HomeAdapter homeAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.linear_tq)
    LinearLayout linearTq;
    @BindView(R.id.linear)
    LinearLayout linear;

    public static synchronized TabOneFragment newInstance() {
        TabOneFragment fragment = new TabOneFragment();
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView one");
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }



    @Override
    protected int getLayoutView() {
        return R.layout.fragment_onetab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 每次刷新都会新建 mRunnable，这里清掉所有已投递的轮播任务
        mHandler.removeCallbacksAndMessages(null);
        // Resetting isFirst lets the next view's first renderBanner post a fresh auto-scroll task;
        // the callbacks removed above can no longer drive the old pager.
        isFirst = true;
        unbinder.unbind();
    }

    /**
     * Order matters: initRefresh and initBanner must run before initView, because initView starts
     * the first request and its response uses mView and the pager views that initBanner looks up.
     */
    @Override
    protected void processBusiness() {
        initRefresh();
        initBanner();
        initView();
        getWeather();
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        linearTq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WeatherDetialActivity.class));
            }
        });
    }



    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * The adapter holds the same data list that getDate clears and refills, so later updates only
     * need notifyDataSetChanged. The empty view is placed in linear and shows while the list has
     * no items.
     */
    private void initView() {
        homeAdapter = new HomeAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        View footerview = LayoutInflater.from(getActivity()).inflate(R.layout.recyclefooterview, null);
        homeAdapter.addFooterView(footerview);
        homeAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        homeAdapter.setEmptyView(R.layout.empty_view, linear);
        rvList.setAdapter(homeAdapter);
        // true marks the first load, the only one that adds the banner header.
        getDate(true);
    }

    HomeDateBean homeDateBean;

    /**
     * This isFirst is the parameter, not the field of the same name. It only decides whether mView
     * is added as a list header, while the field decides whether renderBanner posts the
     * auto-scroll task.
     */
    private void getDate(final boolean isFirst) {
        HttpUtils.build(getContext()).
                load("/index/index/index")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("首页数据："+e.getMessage());
                        e.printStackTrace();
                        // swipeLayout is null after unbind, so a failure reported after the view
                        // is gone must not touch it.
                        if (swipeLayout != null) {
                            swipeLayout.refreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("首页数据----："+response);
                        // A null swipeLayout means the view was destroyed, so the response is
                        // dropped before any view or adapter work.
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.refreshComplete();
                        try {
                            // The same response is parsed twice, once for the list sections and
                            // once as BBean for the banner. Only a resultCode of "000" is
                            // processed; any other code shows the server message as a toast.
                            homeDateBean = new Gson().fromJson(response, HomeDateBean.class);
                            if (homeDateBean.getResultCode().equals("000")) {
                                bannerBean = new Gson().fromJson(response, BBean.class);
                                if (bannerBean != null) {
                                    // Banners are rendered only when the list is non-empty, so
                                    // renderBanner's empty branch is never reached from here.
                                    if (bannerBean.getData().getBanner().size() != 0) {
                                        if (isFirst) {
                                            homeAdapter.addHeaderView(mView);
                                        }
                                        renderBanner(bannerBean.getData().getBanner());
                                    }
                                }
                                // The list is rebuilt from scratch: one nav item of type 1, each
                                // news entry as type 2, the first video as type 3 and the
                                // remaining videos as type 4. For example, 2 news and 3 videos
                                // give 1 + 2 + 1 + 2 = 6 items.
                                data.clear();
                                data.add(new HomeMultipleItem(1, homeDateBean.getData().getNav()));
                                for (int j = 0; j < homeDateBean.getData().getNews().getList().size(); j++) {
                                    // Only the first news item carries the id parsed from
                                    // event_value and the section title; later items get empty
                                    // strings.
                                    if (j == 0) {
                                        // Expects event_value to contain "id=". If it doesn't, the
                                        // index throws, the catch below logs it and
                                        // notifies the adapter.
                                        String event_type = homeDateBean.getData().getNews().getEvent_value().split("id=")[1];
                                        data.add(new HomeMultipleItem(2, homeDateBean.getData().getNews().getList().get(j), event_type, homeDateBean.getData().getNews().getTitle()));
                                    } else {
                                        data.add(new HomeMultipleItem(2, homeDateBean.getData().getNews().getList().get(j), "", ""));
                                    }
                                }
                                for (int k = 0; k < homeDateBean.getData().getVideo().getList().size(); k++) {
                                    // Only the first video carries the section title, and it uses
                                    // type 3.
                                    if (k == 0) {
                                        data.add(new HomeMultipleItem(3, homeDateBean.getData().getVideo().getList().get(k), homeDateBean.getData().getVideo().getTitle()));
                                    } else {
                                        data.add(new HomeMultipleItem(4, homeDateBean.getData().getVideo().getList().get(k), ""));
                                    }


                                }
                                homeAdapter.notifyDataSetChanged();


                            } else {
                                ToastUtils.showShort(homeDateBean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception, such as a null section in the parsed beans, lands
                            // here. If it happens after data.clear(), the adapter shows only the
                            // items added before the failure.
                            homeAdapter.notifyDataSetChanged();
                        }


                    }
                });
    }

    BBean bannerBean;
    private View mView;
    private RelativeLayout llBanner;
    private ViewPager mViewPager;
    private LinearLayout linearSignle;
    private ImageView ivBanner;
    private TextView tvTitle;
    private LinearLayout pointgroup;
    private RelativeLayout relativeMengceng;
    /**
     * Index of the highlighted dot, kept between 0 and banner count minus one because
     * onPageSelected stores position modulo the count.
     */
    private int lastPosition;
    List<HomeMultipleItem> data = new ArrayList<>();

    /**
     * Inflates the banner layout without a parent so it can later be added as a list header. It
     * must run before renderBanner, which uses every view looked up here.
     */
    private void initBanner() {
        mView = getLayoutInflater().inflate(R.layout.item_banner, null);
        llBanner = mView.findViewById(R.id.ll_banner);
        mViewPager = mView.findViewById(R.id.mViewPager);
        mViewPager.getLayoutParams();
        pointgroup = mView.findViewById(R.id.pointgroup);
        linearSignle = mView.findViewById(R.id.linear_signle);
        ivBanner = mView.findViewById(R.id.iv_banner);
        relativeMengceng = mView.findViewById(R.id.relative_mengceng);
        tvTitle = mView.findViewById(R.id.tv_title);

    }

    /**
     * Shows either a single static image when there is one banner or the paging carousel with dots
     * when there are several, then creates the auto-scroll task and the page listener. Each call
     * replaces the pager adapter and rebuilds the dots.
     */
    private void renderBanner(final List<BBean.DataBean.BannerBean> beanList) {
        if (beanList == null || beanList.size() == 0) {
            mView.setVisibility(View.GONE);
        } else {
            lastPosition = 0;
            mViewPager.setClipChildren(false);
            llBanner.setClipChildren(false);
            BannerAdapter adapter = new BannerAdapter(getActivity(), beanList);
            mViewPager.setAdapter(adapter);
            // Starting at a multiple of the count keeps position % count at 0, which matches
            // lastPosition. With 3 banners the pager starts at 300, and 300 % 3 = 0.
            mViewPager.setCurrentItem(100 * beanList.size());
            pointgroup.removeAllViews();
            if (beanList.size() == 1) {
                ViewGroup.LayoutParams layoutParams = ivBanner.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth();
                //图片的高:宽 = 2:3.75
                int nHeight = ScreenUtils.getScreenWidth() * 2;
                // Height is width * 2 / 3.75, computed as a float and then truncated. A 1080 px
                // wide screen gives 2160 / 3.75 = 576 px.
                nHeight = (int)((float) nHeight / 3.75f);
                layoutParams.height = nHeight;
                ivBanner.setLayoutParams(layoutParams);
                linearSignle.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                pointgroup.setVisibility(View.GONE);
                try {
                    Glide.with(getActivity())
                            .load(beanList.get(0).getImage_url())
                            .placeholder(R.mipmap.daitipic)
                            .centerCrop()
                            .dontAnimate()
                            .bitmapTransform(new RoundedCornersTransformation(getActivity(), 4, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(ivBanner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The title overlay is hidden when the title is null or empty.
                if(TextUtils.isEmpty(beanList.get(0).getTitle())){
                    relativeMengceng.setVisibility(View.GONE);
                }else {
                    relativeMengceng.setVisibility(View.VISIBLE);
                    tvTitle.setText(beanList.get(0).getTitle());
                }

                // Captured as a final local for the click listener; it shadows the bannerBean
                // field.
                final BBean.DataBean.BannerBean bannerBean = beanList.get(0);
                linearSignle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // event_type "0" opens event_value as a web page URL. "1" picks the screen
                        // by the kind named in event_value and passes the text after "id=" as the
                        // id extra.
                        if (bannerBean.getEvent_type().equals("0")) {
                            //webview
                            getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", bannerBean.getEvent_value()));
                        } else if (bannerBean.getEvent_type().equals("1")) {
                            if (bannerBean.getEvent_value().contains("news_detail")) {
                                String newsId = bannerBean.getEvent_value().split("id=")[1];
                                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                intent.putExtra("id", newsId);
                                getActivity().startActivity(intent);
                            } else if (bannerBean.getEvent_value().contains("video_detail")) {
                                String newsId = bannerBean.getEvent_value().split("id=")[1];
                                Intent intent = new Intent(getActivity(), VodActivityNew.class);
                                intent.putExtra("vodId", newsId);
                                getActivity().startActivity(intent);
                            } else if (bannerBean.getEvent_value().contains("theme_detail")) {
                                String liveID = bannerBean.getEvent_value().split("id=")[1];
                            } else if (bannerBean.getEvent_value().contains("active_detail")) {
                                String liveID = bannerBean.getEvent_value().split("id=")[1];
                            } else if (bannerBean.getEvent_value().contains("live_detail")) {
                                String liveID = bannerBean.getEvent_value().split("id=")[1];
                                Intent intent1 = new Intent(getActivity(), NewLiveDetailActivity.class);
                                intent1.putExtra("stream_id", liveID);
                                getActivity().startActivity(intent1);
                            }
                        }
                    }
                });
            } else {
                linearSignle.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                pointgroup.setVisibility(View.VISIBLE);
                //添加点
                for (int i = 0; i < beanList.size(); i++) {
                    // 向点的容器内，添加点
                    ImageView imageView = new ImageView(getActivity());
                    // Every dot gets the same size and left margin and only the image differs: the
                    // dot at lastPosition, which is 0 after the reset above, is highlighted.
                    LinearLayout.LayoutParams layoutParams = null;
                    int viewSize = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                    if (lastPosition == i) {
                        // 添加选中的点
                        imageView.setImageResource(R.mipmap.banner_icon_picker_pre);
                        layoutParams = new LinearLayout.LayoutParams(viewSize, viewSize);
                    } else {
                        // 添加默认的点
                        imageView.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                        layoutParams = new LinearLayout.LayoutParams(viewSize, viewSize);
                    }
                    // 设置边距
                    layoutParams.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                    imageView.setLayoutParams(layoutParams);
                    pointgroup.addView(imageView);
                }
            }


            // Advances one page every 5000 ms while the user is not dragging. It reposts itself
            // even when it skips a step, so the loop keeps running until the handler is cleared.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isOnScroll) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                    mHandler.postDelayed(this, 5000);
                }
            };
            // Only the first render after the view is created posts the task. Later refreshes
            // build a new runnable that is never posted, while the posted one keeps going because
            // it reposts itself.
            if (isFirst) {
                mHandler.postDelayed(mRunnable, 5000);
                isFirst = false;
            }
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // position is the raw pager index, while lastPosition is stored modulo the
                    // count. With 3 banners, selecting 301 highlights dot 1, resets dot 0 and
                    // stores lastPosition = 1.
                    if (position == (lastPosition)) {
                        return;
                    }
                    ImageView childAt = (ImageView) pointgroup.getChildAt(position % beanList.size());
                    ImageView lastimageView = (ImageView) pointgroup.getChildAt(lastPosition);
                    if (childAt != null && lastimageView != null) {
                        childAt.setImageResource(R.mipmap.banner_icon_picker_pre);
                        lastimageView.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                    }
                    // Both dots get new layout params of the same size, so only their images
                    // change visually.
                    int viewSize = _mActivity.getResources().getDimensionPixelSize(R.dimen.point_size_new);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewSize, viewSize);
                    layoutParams.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                    LinearLayout.LayoutParams lastlayoutParams = new LinearLayout.LayoutParams(viewSize, viewSize);
                    lastlayoutParams.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                    if (childAt != null && lastimageView != null) {
                        childAt.setLayoutParams(layoutParams);
                        lastimageView.setLayoutParams(lastlayoutParams);
                    }
                    lastPosition = position % beanList.size();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Only idle (0) and dragging (1) change the flag; any other state leaves it as
                    // it was.
                    switch (state) {
                        case 0:
                            // viewpager 处于空闲状态
                            isOnScroll = false;
                            break;
                        case 1:
                            // viewpager 处于拖动状态
                            isOnScroll = true;
                            break;
                    }
                }
            });
        }
    }


    private Handler mHandler = new Handler();
    private boolean isOnScroll = false;
    private boolean isFirst = true;
    Runnable mRunnable;

    /**
     * A refresh may start only when rvList cannot scroll further up, so pulling down inside the
     * list scrolls the list first.
     */
    private void initRefresh() {
        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
//水平滑动时不触发下拉刷新
        swipeLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Passes false so the banner header added on the first load is not added a second time.
     */
    private void refreshData() {
        getDate(false);
    }


    WeatherSearchQuery mquery;
    WeatherSearch mweathersearch;

    /**
     * Queries live weather for a fixed city in the background; the result comes back through
     * onWeatherLiveSearched.
     */
    private void getWeather() {
        mquery = new WeatherSearchQuery("合肥", 1);    //检索参数为城市和天气类型，实时天气为1
        mweathersearch = new WeatherSearch(getActivity());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();//异步搜索
    }

    LocalWeatherLive weatherlive;

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int i) {
        // Only result code 1000 with a non-null live result updates the label; other codes are
        // ignored without any message.
        if (i == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherlive = weatherLiveResult.getLiveResult();
                // tvWd is null after unbind, so a result that arrives after the view is destroyed
                // is dropped.
                if (tvWd != null) {
                    tvWd.setText(weatherlive.getTemperature() + "℃");
                }
            }
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }
}
