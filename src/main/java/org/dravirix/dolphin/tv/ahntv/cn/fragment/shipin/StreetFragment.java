/*
 * Shows a vertical list of twelve video news entries, with a swipeable banner header placed above
 * them. processBusiness first inflates the banner header (initBanner) and then builds the list
 * (initView), which attaches that header, fills the shared data list and calls renderBanner.
 * renderBanner hides the header when there are no banner items, shows a single static image for
 * one item, and otherwise sets up a paged carousel with indicator dots. For more than one item, a
 * Handler runnable advances the carousel every two seconds. onDestroyView stops that loop and
 * resets the flag, so a recreated view can start it again.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.shipin;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.BannerAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.StreetAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.JianJieBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.StreetMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;

/**
 * Display depends on the base class calling getLayoutView, onCreateView and processBusiness;
 * rvList must be bound by ButterKnife before initView runs.
 */
public class StreetFragment extends BaseMainFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Receives the same data list object, so changes to data followed by notifyDataSetChanged are
     * what update the rows.
     */
    StreetAdapter streetAdapter;
    LinearLayoutManager layoutManager;
    List<StreetMultipleItem> data = new ArrayList<>();

    private View mView;
    private RelativeLayout llBanner;
    private ViewPager mViewPager;
    private LinearLayout pointgroup;
    private LinearLayout linearSignle;
    private ImageView ivBanner;
    /**
     * Index of the highlighted indicator dot, kept as position modulo the banner count, not as the
     * raw pager position.
     */
    private int lastPosition;
    Unbinder unbinder;
    private List<JianJieBean> videoList = new ArrayList<>();

    /**
     * Takes no arguments, matching getNeedArguments, which reads nothing from the Bundle.
     */
    public static synchronized StreetFragment newInstance() {
        return new StreetFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_street;
    }

    @Override
    protected void getNeedArguments(Bundle data) {
    }

    @Override
    protected void processBusiness() {
        // Must run before initView, because initView calls addHeaderView(mView) and renderBanner,
        // and both need mView and the views looked up here to be non-null.
        initBanner();
        initView();
    }

    private void initView() {
        streetAdapter = new StreetAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(streetAdapter);
        // The header is added before any rows exist, so it sits above the video entries once they
        // are filled in below.
        streetAdapter.addHeaderView(mView);

        JianJieBean jianJieBean = new JianJieBean();
        jianJieBean.setImg("https://media.example/zbh/image/video/bhxw/820.bmp");
        jianJieBean.setName("2019年8月20日《包河新闻》（总第二百八十六期)");
        jianJieBean.setJianjie("区领导调研全区教育项目建设");
        jianJieBean.setTime("2019年8月20日");
        jianJieBean.setUrl("https://media.example/zbh/video/video/bhxw/820.mp4");

        JianJieBean jianJieBean1 = new JianJieBean();
        jianJieBean1.setImg("https://media.example/zbh/image/video/bhxw/823.bmp");
        jianJieBean1.setName("2019年8月23日《包河新闻》（总第二百八十七期)");
        jianJieBean1.setJianjie("包河加速打造人工智能视觉产业港——“中国视界”");
        jianJieBean1.setTime("2019年8月23日");
        jianJieBean1.setUrl("https://media.example/zbh/video/video/bhxw/823.mp4");

        JianJieBean jianJieBean2 = new JianJieBean();
        jianJieBean2.setImg("https://media.example/zbh/image/video/bhxw/827.bmp");
        jianJieBean2.setName("2019年8月27日《包河新闻》（总第二百八十八期)");
        jianJieBean2.setJianjie("合肥市5G智能网联汽车产业联盟在包河区成立");
        jianJieBean2.setTime("2019年8月27日");
        jianJieBean2.setUrl("https://media.example/zbh/video/video/bhxw/827.mp4");

        JianJieBean jianJieBean3 = new JianJieBean();
        jianJieBean3.setImg("https://media.example/zbh/image/video/bhxw/830.bmp");
        jianJieBean3.setName("2019年8月30日《包河新闻》（总第二百八十九期)");
        jianJieBean3.setJianjie("2019中国智慧社区工作交流会在包河区举办");
        jianJieBean3.setTime("2019年8月30日");
        jianJieBean3.setUrl("https://media.example/zbh/video/video/bhxw/830.mp4");

        JianJieBean jianJieBean4 = new JianJieBean();
        jianJieBean4.setImg("https://media.example/zbh/image/video/bhxw/903.bmp");
        jianJieBean4.setName("2019年9月3日《包河新闻》（总第二百九十期)");
        jianJieBean4.setJianjie("新时代、新征程  合肥市师范附属小学举行秋季开学典礼");
        jianJieBean4.setTime("2019年9月3日");
        jianJieBean4.setUrl("https://media.example/zbh/video/video/bhxw/903.mp4");

        JianJieBean jianJieBean5 = new JianJieBean();
        jianJieBean5.setImg("https://media.example/zbh/image/video/bhxw/906.bmp");
        jianJieBean5.setName("2019年9月6日《包河新闻》（总第二百九十一期)");
        jianJieBean5.setJianjie("世界500强巨头壳牌落户包河");
        jianJieBean5.setTime("2019年9月6日");
        jianJieBean5.setUrl("https://media.example/zbh/video/video/bhxw/906.mp4");

        JianJieBean jianJieBean6 = new JianJieBean();
        jianJieBean6.setImg("https://media.example/zbh/image/video/bhxw/910.bmp");
        jianJieBean6.setName("2019年9月10日《包河新闻》（总第二百九十二期)");
        jianJieBean6.setJianjie("区领导开展教师节走访慰问");
        jianJieBean6.setTime("2019年9月10日");
        jianJieBean6.setUrl("https://media.example/zbh/video/video/bhxw/910.mp4");

        JianJieBean jianJieBean7 = new JianJieBean();
        jianJieBean7.setImg("https://media.example/zbh/image/video/bhxw/917.bmp");
        jianJieBean7.setName("2019年9月17日《包河新闻》（总第二百九十三期)");
        jianJieBean7.setJianjie("全力保障2019世界制造业大会召开");
        jianJieBean7.setTime("2019年9月17日");
        jianJieBean7.setUrl("https://media.example/zbh/video/video/bhxw/917.mp4");

        JianJieBean jianJieBean8 = new JianJieBean();
        jianJieBean8.setImg("https://media.example/zbh/image/video/bhxw/920.bmp");
        jianJieBean8.setName("2019年9月20日《包河新闻》（总第二百九十四期)");
        jianJieBean8.setJianjie("全区“不忘初心、牢记使命”主题教育工作会议召开");
        jianJieBean8.setTime("2019年9月20日");
        jianJieBean8.setUrl("https://media.example/zbh/video/video/bhxw/920.mp4");

        JianJieBean jianJieBean9 = new JianJieBean();
        jianJieBean9.setImg("https://media.example/zbh/image/video/bhxw/924.bmp");
        jianJieBean9.setName("2019年9月24日《包河新闻》（总第二百九十五期)");
        jianJieBean9.setJianjie("区委理论学习中心组学习会议暨区委常委会“不忘初心、牢记使命”主题教育集中学习研讨会召开");
        jianJieBean9.setTime("2019年9月24日");
        jianJieBean9.setUrl("https://media.example/zbh/video/video/bhxw/924.mp4");

        JianJieBean jianJieBean10 = new JianJieBean();
        jianJieBean10.setImg("https://media.example/zbh/image/video/bhxw/927.bmp");
        jianJieBean10.setName("2019年9月27日《包河新闻》（总第二百九十六期)");
        jianJieBean10.setJianjie("加快推进高质量发展  率先在全省建成现代化中心城区");
        jianJieBean10.setTime("2019年9月27日");
        jianJieBean10.setUrl("https://media.example/zbh/video/video/bhxw/927.mp4");

        JianJieBean jianJieBean11 = new JianJieBean();
        jianJieBean11.setImg("https://media.example/zbh/image/video/bhxw/1008.bmp");
        jianJieBean11.setName("2019年10月8日《包河新闻》（总第二百九十七期)");
        jianJieBean11.setJianjie("包河区干部群众收看国庆70周年阅兵盛典实况");
        jianJieBean11.setTime("2019年10月8日");
        jianJieBean11.setUrl("https://media.example/zbh/video/video/bhxw/1008.mp4");

        // Both lists are cleared first, so calling initView again replaces the entries instead of
        // doubling them.
        videoList.clear();
        data.clear();
        // Entries are added in reverse order of construction, so the list shows the newest issue
        // first and the oldest last.
        videoList.add(jianJieBean11);
        videoList.add(jianJieBean10);
        videoList.add(jianJieBean9);
        videoList.add(jianJieBean8);
        videoList.add(jianJieBean7);
        videoList.add(jianJieBean6);
        videoList.add(jianJieBean5);
        videoList.add(jianJieBean4);
        videoList.add(jianJieBean3);
        videoList.add(jianJieBean2);
        videoList.add(jianJieBean1);
        videoList.add(jianJieBean);
        // Each entry is wrapped with item type 1; StreetAdapter presumably uses this type to
        // choose the row layout.
        for (int i = 0; i < videoList.size(); i++) {
            data.add(new StreetMultipleItem(1, videoList.get(i)));
        }
        // A full refresh is needed here because data was changed in place after the adapter was
        // created.
        streetAdapter.notifyDataSetChanged();
        renderBanner();
    }

    private void initBanner() {
        // Inflated with no parent, so the view is only a detached header until initView hands it
        // to the adapter.
        mView = getLayoutInflater().inflate(R.layout.item_banner, null);
        llBanner = mView.findViewById(R.id.ll_banner);
        mViewPager = mView.findViewById(R.id.mViewPager);
        //滑动页面的加载
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // Height keeps a 3.75 : 2 ratio to the full screen width; for example, a width of 1080 px
        // gives 1080 × 2 / 3.75 = 576 px.
        params.height = (int) (ScreenUtils.getScreenWidth() * 2f / 3.75f);
        mViewPager.setLayoutParams(params);
        pointgroup = mView.findViewById(R.id.pointgroup);
        linearSignle = mView.findViewById(R.id.linear_signle);
        ivBanner = mView.findViewById(R.id.iv_banner);
    }

    private List<BBean.DataBean.BannerBean> mBannerList = new ArrayList<>();
    private void renderBanner() {
        // If the banner list is null or empty, the whole header is hidden and no adapter, dots or
        // auto-scroll loop are set up.
        if (mBannerList == null || mBannerList.isEmpty()) {
            mView.setVisibility(View.GONE);
            return;
        }
        // The first dot (index 0) is marked as selected, matching the start page chosen below.
        lastPosition = 0;
        mViewPager.setClipChildren(false);
        llBanner.setClipChildren(false);
        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), mBannerList);
        mViewPager.setAdapter(bannerAdapter);
        // Starts at 100 × size, which is a multiple of the item count, so position % size is 0;
        // for example, with 3 items the pager starts at 300 and 300 % 3 = 0, the first dot.
        mViewPager.setCurrentItem(100 * mBannerList.size());
        // Old dots are removed before new ones are added, so rendering again does not stack extra
        // indicators.
        pointgroup.removeAllViews();

        // With exactly one item, the pager and dots are hidden and the image is loaded into a
        // plain ImageView instead.
        if (mBannerList.size() == 1) {
            linearSignle.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            pointgroup.setVisibility(View.GONE);
            try {
                Picasso.with(getActivity())
                        .load(mBannerList.get(0).getImage_url())
                        .placeholder(R.mipmap.default_img_news)
                        .fit()
                        .into(ivBanner);
            } catch (Exception e) {
                // A failed image load is only printed; the placeholder stays and rendering
                // continues.
                e.printStackTrace();
            }

        } else {
            linearSignle.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            pointgroup.setVisibility(View.VISIBLE);
            //处理滑动原点
            for (int i = 0; i < mBannerList.size(); i++) {
                // One dot is created per banner item, and the child index of each dot equals its
                // item index, which onPageSelected relies on.
                ImageView point = new ImageView(getActivity());
                int point_size = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams point_layout = null;

                if (lastPosition == i) {
                    point.setImageResource(R.mipmap.banner_icon_picker_pre);
                    point_layout = new LinearLayout.LayoutParams(point_size, point_size);
                } else {
                    point.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                    point_layout = new LinearLayout.LayoutParams(point_size, point_size);
                }

                // The left margin equals the dot size, so dots are spaced one dot-width apart.
                point_layout.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);

                point.setLayoutParams(point_layout);
                pointgroup.addView(point);
            }
        }

        // Each run moves one page forward unless the user is dragging, then posts itself again
        // after 2000 ms. This gives an endless two-second loop until the callbacks are removed.
        mRunnable = new Runnable() {
            public void run() {
                //判断是否有在滑动事件，如果有本次跳转无效
                if (!isOnScroll) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                //循环
                mHandler.postDelayed(this, 2000);
            }
        };
        // isFirst makes sure only one loop is posted per fragment view, even if the banner is
        // rendered again.
        if (isFirst) {
            mHandler.postDelayed(mRunnable, 2000);
            isFirst = false;
        }

        // Keeps the highlighted dot in step with the page shown, whether the page was changed by
        // the loop or by a swipe.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                //跳转到不需要切换小圆点的情况直接返回，未跳转的需要切换小圆点
                if (position == lastPosition) {
                    return;
                }
                // Maps the pager position to a dot index; for example, with 3 items, position 301
                // gives dot 1 and the previously stored dot 0 is cleared.
                int newPosition = position % mBannerList.size();
                //设置小圆点状态
                ImageView newPoint = (ImageView) pointgroup.getChildAt(newPosition);
                ImageView oldPoint = (ImageView) pointgroup.getChildAt(lastPosition);
                // getChildAt returns null for an index that has no dot, so both images are updated
                // only when both dots exist.
                if (newPoint != null && oldPoint != null) {
                    newPoint.setImageResource(R.mipmap.banner_icon_picker_pre);
                    oldPoint.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                }
                int point_size = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(point_size, point_size);
                lp1.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(point_size, point_size);
                lp2.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (newPoint != null && oldPoint != null) {
                    newPoint.setLayoutParams(lp1);
                    oldPoint.setLayoutParams(lp2);
                }
                //记录当前圆点ID
                lastPosition = position % mBannerList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the ViewPager idle state and state 1 is dragging; the settling state
                // (2) leaves isOnScroll as it was. While a drag is in progress, the auto-advance
                // skips its step but keeps looping.
                switch (state) {
                    case 0:
                        isOnScroll = false;
                        break;
                    case 1:
                        isOnScroll = true;
                        break;
                }
            }
        });
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only logs to standard output after the base class has handled the lazy init.
        System.out.println("onLazyInitView ZiXuntwoFragment");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Runnable mRunnable;
    /**
     * Created with the fragment, so the auto-scroll runnable runs on the Looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler();
    private boolean isOnScroll = false; // 滑动事件
    private boolean isFirst = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes any pending auto-scroll post, so the loop does not keep advancing a pager that
        // is no longer shown. Resetting isFirst lets the next renderBanner start a fresh loop.
        mHandler.removeCallbacks(mRunnable); // 停止循环
        isFirst = true;

        //ButterKnife
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false reports that the fragment did not handle the back press itself.
        return false;
    }
}
