/*
 * Shows a paged list of videos for one category, with an optional banner strip above it.
 * newInstance packs the banner list and category id into the arguments, and getNeedArguments reads
 * them back. processBusiness builds the list and banner through initView, which also starts the
 * first fetch, and then wires pull-to-refresh. Refresh and load-more both go through getDateList,
 * sharing the page counter and the data list that the adapter displays. A multi-banner pager is
 * auto-advanced by a self-reposting Handler task, which onDestroyView cancels before it unbinds
 * the views.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.shipin;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.BannerAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.BaoheOneMinuteAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaoheOneMinuteMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VideoListBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;

public class BaoheOneMinuteFragment extends BaseMainFragment {

    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.pointgroup)
    LinearLayout pointgroup;
    Unbinder unbinder1;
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
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;


    /**
     * Null hides the banner area, one entry shows a static image, and more than one shows the
     * swiping pager with dots.
     */
    List<BBean.DataBean.BannerBean> bannerList = null;

    String category_id = null;
    BaoheOneMinuteAdapter baoheOneMinuteAdapter;
    /**
     * Held by reference by the adapter, so getDateList edits this list in place and then calls
     * notifyDataSetChanged.
     */
    List<BaoheOneMinuteMultipleItem> data = new ArrayList<>();
    LinearLayoutManager layoutManager;
    VideoListBean videoListBean;
    /**
     * Index of the highlighted dot in pointgroup; onPageSelected keeps it in the range 0 to size-1
     * with a modulo.
     */
    private int lastPosition;
    /**
     * Lets the auto-scroll task be posted only once per view; onDestroyView sets it back to true.
     */
    private boolean isFirst = true;

    Unbinder unbinder;

    /**
     * The cast needs the list passed in to be Serializable, as ArrayList is; otherwise it throws
     * ClassCastException here.
     */
    public static synchronized BaoheOneMinuteFragment newInstance(List<BBean.DataBean.BannerBean> bannerList, String id) {
        BaoheOneMinuteFragment fragment = new BaoheOneMinuteFragment();
        Bundle args = new Bundle();
        args.putSerializable("bannerlist", (Serializable) bannerList);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle args) {
        bannerList = (List<BBean.DataBean.BannerBean>) args.getSerializable("bannerlist");
        category_id = args.getString("id");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_baohe_one_minute;
    }


    /**
     * One-based number of the page last requested; it outlives view recreation because it is a
     * field of the fragment.
     */
    private int page = 1;

    @Override
    protected void processBusiness() {
        initView();
        initRefresh();
    }



    private void initRefresh() {
        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks rvList, not the content view, so a pull only starts a refresh when the
                // list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Stops horizontal swipes on the banner pager from being taken as a pull-down.
        swipeLayout.disableWhenHorizontalMove(true);
    }

    private void refreshData() {
        // Resets to the first page; passing true makes the result replace the current items rather
        // than add to them.
        page = 1;
        getDateList(category_id, "10", page + "", true);
    }

    private void initView() {
        baoheOneMinuteAdapter = new BaoheOneMinuteAdapter(getContext(), data);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        baoheOneMinuteAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        // The adapter calls this when the user scrolls near the end, which requests the next page.
        baoheOneMinuteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        baoheOneMinuteAdapter.setEnableLoadMore(true);
        rvList.setAdapter(baoheOneMinuteAdapter);

        if (bannerList != null) {
            initBanner();
            renderBanner();
        } else {
            llBanner.setVisibility(View.GONE);
        }
        // First fetch, using the current page value, which is 1 for a new fragment; it is treated
        // as a refresh, so it clears old items.
        getDateList(category_id, "10", page + "", true);
    }

    /**
     * Requests count items of the given page. isReflesh chooses between replacing data and
     * appending to it, and how a failure is undone.
     */
    private void getDateList(String category_id, String count, String page, boolean isReflesh) {
        HttpUtils.build(getContext()).load("/video/videoList")
                .param("category_id", category_id)
                .param("count", count)
                .param("page", page).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("视屏列表：" + e.getMessage());
                // The callback can arrive after unbind has set the view fields to null; returning
                // here avoids touching views that are gone.
                if (swipeLayout == null) {
                    return;
                }
                // A failed load-more undoes the page++ from loadMore, so the next attempt asks for
                // the same page again. A failed refresh keeps page at 1.
                if (!isReflesh) {
                    BaoheOneMinuteFragment.this.page--;
                }
                // Both spinners are stopped whichever kind of request this was, since the callback
                // does not know which one is showing.
                swipeLayout.refreshComplete();
                baoheOneMinuteAdapter.loadMoreComplete();
                baoheOneMinuteAdapter.setEmptyView(R.layout.empty_view, linear);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("视屏列表：" + response);
                if (swipeLayout == null) {
                    return;
                }
                swipeLayout.refreshComplete();
                baoheOneMinuteAdapter.loadMoreComplete();
                try {
                    videoListBean = new Gson().fromJson(response, VideoListBean.class);

                    // Only result code "000" adds items. Any other code shows the empty layout but
                    // leaves the current items as they are.
                    if (videoListBean.getResultCode().equals("000")) {
                        if(isReflesh){
                            // Only a refresh clears the list; a load-more appends, so pages pile
                            // up in order.
                            data.clear();
                        }
                        for (int i = 0; i < videoListBean.getData().getData().size(); i++) {

                            // Each video is wrapped with item type 1, which the multi-type adapter
                            // uses to pick its layout.
                            data.add(new BaoheOneMinuteMultipleItem(1,videoListBean.getData().getData().get(i)));

                        }
                        baoheOneMinuteAdapter.notifyDataSetChanged();
                        // current_page arrives as a string and is parsed. For example, "3" against
                        // last_page 3 ends load-more, while "2" against 3 keeps it enabled.
                        if (Integer.parseInt(videoListBean.getData().getCurrent_page())   >= (videoListBean.getData().getLast_page())) {
                            baoheOneMinuteAdapter.loadMoreEnd(false);
                        } else {
                            baoheOneMinuteAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        baoheOneMinuteAdapter.setEmptyView(R.layout.empty_view, linear);
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing field or a non-numeric current_page ends up here,
                    // and the empty layout is shown.
                    e.printStackTrace();
                    baoheOneMinuteAdapter.setEmptyView(R.layout.empty_view, linear);
                }
            }
        });
    }

    private void initBanner() {

    }


    /**
     * Uses the Looper of the thread that creates the fragment, so the posted banner task runs on
     * that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Re-created on each renderBanner call; onDestroyView removes whatever instance this field
     * holds at that time.
     */
    Runnable mRunnable;// 定时器

    private void renderBanner() {

        if (bannerList == null) {
            llBanner.setVisibility(View.GONE);
            return;
        }

        ViewGroup.LayoutParams layoutParams = llBanner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Keeps a 3.75:2 aspect ratio; a 1080 px wide screen gives a height of 576 px.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 2f / 3.75f);
        llBanner.setLayoutParams(layoutParams);
        lastPosition = 0;

        mViewPager.setClipChildren(false);
        llBanner.setClipChildren(false);
        BannerAdapter pagerAdapter = new BannerAdapter(getContext(), bannerList);
        mViewPager.setAdapter(pagerAdapter);
        // Starts at a large multiple of the banner count so position % size is 0 and there are
        // pages to the left. With 3 banners it starts at 300, which maps to dot 0.
        mViewPager.setCurrentItem(100 * bannerList.size());
        pointgroup.removeAllViews();

        // A single banner needs no swiping, so the pager and dots are hidden and a plain image is
        // shown instead.
        if (bannerList.size() == 1) {
            linearSignle.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            pointgroup.setVisibility(View.GONE);
            try {
                Glide.with(getContext()).load(bannerList.get(0).getImage_url()).placeholder(R.mipmap.default_img_news).centerCrop().dontAnimate().bitmapTransform(new RoundedCornersTransformation(getContext(), 4, 0, RoundedCornersTransformation.CornerType.ALL)).into(ivBanner);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(bannerList.get(0).getTitle())) {
                relativeMengceng.setVisibility(View.GONE);
            } else {
                relativeMengceng.setVisibility(View.VISIBLE);
                tvTitle.setText(bannerList.get(0).getTitle());
            }
            final BBean.DataBean.BannerBean bannerBean = bannerList.get(0);
            linearSignle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type "0" opens event_value as a web page. Type "1" chooses a screen by a
                    // substring of event_value and passes on the text after the first "id=". For
                    // example, a value containing "video_detail" and ending "id=42" opens the
                    // video screen with vodId "42".
                    if (bannerBean.getEvent_type().equals("0")) {
                        getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", bannerBean.getEvent_value()));
                    } else if (bannerBean.getEvent_type().equals("1")) {
                        if (bannerBean.getEvent_value().contains("news_detail")) {
                            String id = bannerBean.getEvent_value().split("id=")[1];
                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("id", id);
                            getActivity().startActivity(intent);
                        } else if (bannerBean.getEvent_value().contains("video_detail")) {
                            String id = bannerBean.getEvent_value().split("id=")[1];
                            Intent intent = new Intent(getActivity(), VodActivityNew.class);
                            intent.putExtra("vodId", id);
                            getActivity().startActivity(intent);
                        } else if (bannerBean.getEvent_value().contains("theme_detail")) {
                            String id = bannerBean.getEvent_value().split("id=")[1];
                        } else if (bannerBean.getEvent_value().contains("active_detail")) {
                            String id = bannerBean.getEvent_value().split("id=")[1];
                        } else if (bannerBean.getEvent_value().contains("live_detail")) {
                            String id = bannerBean.getEvent_value().split("id=")[1];
                            Intent intent = new Intent(getActivity(), NewLiveDetailActivity.class);
                            intent.putExtra("stream_id", id);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });

        } else {
            linearSignle.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            pointgroup.setVisibility(View.VISIBLE);
            // Adds one dot per banner; the dot at lastPosition, set to 0 above, gets the selected
            // icon.
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView point = new ImageView(getContext());
                LinearLayout.LayoutParams params = null;
                int wh = getContext().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (lastPosition == i) {
                    point.setImageResource(R.mipmap.banner_icon_picker_pre);
                    params = new LinearLayout.LayoutParams(wh, wh);
                } else {
                    point.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                    params = new LinearLayout.LayoutParams(wh, wh);

                }
                // The gap before each dot is the same as its size.
                params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                point.setLayoutParams(params);
                pointgroup.addView(point);
            }
        }

        // Moves forward one page unless the user is dragging, then posts itself again, so it
        // repeats every 5 s until removeCallbacks is called.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isOnScroll)
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, 5 * 1000);
            }
        };

        // Because of the flag, calling renderBanner again does not start a second timer chain
        // until onDestroyView resets it.
        if (isFirst) {
            mHandler.postDelayed(mRunnable, 5 * 1000);// 打开定时器，执行操作
            isFirst = false;
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == lastPosition) {
                    return;
                }
                // Maps the raw pager position to a dot. With 3 banners, position 301 gives dot 1,
                // and the dot at lastPosition is switched back to the normal icon.
                ImageView newPoint = (ImageView) pointgroup.getChildAt(position % bannerList.size());
                ImageView oldPoint = (ImageView) pointgroup.getChildAt(lastPosition);
                // A child index can be missing, for example in single-banner mode where no dots
                // were added, so both lookups are checked first.
                if (newPoint != null && oldPoint != null) {
                    newPoint.setImageResource(R.mipmap.banner_icon_picker_pre);
                    oldPoint.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                }

                LinearLayout.LayoutParams params = null;
                int wh = getContext().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                params = new LinearLayout.LayoutParams(wh, wh);
                params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.point_size_new);


                LinearLayout.LayoutParams params1 = null;
                int wh1 = getContext().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                params1 = new LinearLayout.LayoutParams(wh1, wh1);
                params1.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.point_size_new);

                // Both dots get the same size and margin, so only their icons change.
                if (newPoint != null && oldPoint != null) {
                    newPoint.setLayoutParams(params);
                    oldPoint.setLayoutParams(params1);
                }
                lastPosition = position % bannerList.size();


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging pauses auto-advance and idle resumes it; the settling state leaves the
                // flag unchanged.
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

    private boolean isOnScroll = false;

    private void loadMore() {
        // Incremented before the request; onError in getDateList undoes it if the request fails.
        page++;
        getDateList(category_id, "10", page + "", false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView ZiXuntwoFragment");

    }

    /**
     * Returning false means this fragment does not handle the back press itself.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the task ends the self-reposting chain. Resetting isFirst lets the next view
        // start a new chain, and unbind sets the view fields to null, which the network callbacks
        // check for.
        mHandler.removeCallbacks(mRunnable); // 关闭定时器处理
        isFirst = true;
        unbinder1.unbind();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super has inflated the view; the Unbinder is kept so onDestroyView can
        // release the bindings.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }
}
