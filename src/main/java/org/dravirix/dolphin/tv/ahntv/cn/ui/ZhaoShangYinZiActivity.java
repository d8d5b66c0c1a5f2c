/*
 * Builds a screen with an auto-scrolling image banner on top and a vertical list of ten hard-coded
 * entries below, with no network request. initData computes lunBoHeight first, because
 * refreshPagerLayout uses it to size both the banner frame and the ViewFlow. It then puts that
 * frame into linear_lunbo and hands the filled mList to ZhaoShangAdapter2. The back control ends
 * the activity through onViewClick, which ZhaoShangYinZiActivity_ViewBinding wires to rl_back.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.ImageZhaoShangAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.ZhaoShangAdapter2;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZhaoShangVO;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemDecoration;
import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class ZhaoShangYinZiActivity extends BaseActivity {

    @BindView(R.id.linear_lunbo)
    LinearLayout linear_lunbo;

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    ZhaoShangAdapter2 mAdapter;
    List<ZhaoShangVO> mList=new ArrayList<>();
    /**
     * Stays 0 until initData sets it, so refreshPagerLayout must run after that assignment or the
     * banner is built with zero height.
     */
    int lunBoHeight=0;//轮播的高度

    @Override
    protected int getContentLayout() {
        return R.layout.activity_zhaoshangyinzi;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    /**
     * Banner URLs passed to refreshPagerLayout; their count sets the side buffer and the start
     * position, and decides whether the dot indicator is shown.
     */
    ArrayList<String> imageList = new ArrayList<>();
    @Override
    protected void initData() {

        // Replaces all system UI flags with just the light status bar flag, so the status bar
        // icons are drawn dark.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //设置轮播高度 比例为 1.875
        lunBoHeight = (int)(ScreenUtils.getScreenWidth(getMyActivity()) * 1.0f / 1.875f);

        imageList.add( "https://assets.example/zbh/image/zsyz/banner/01.png" );
        imageList.add( "https://assets.example/zbh/image/zsyz/banner/02.png" );
        imageList.add( "https://assets.example/zbh/image/zsyz/banner/04.png" );
        // Clears the container first, so it ends up holding only the one banner frame built below.
        linear_lunbo.removeAllViews();
        linear_lunbo.addView(refreshPagerLayout(imageList));

        // Ten entries are built by hand with the same time text; only the title and image URL
        // differ, and the list order is e1 to e10 as added below.
        ZhaoShangVO e1=new ZhaoShangVO();
        e1.title="中国科大国金院";
        e1.time="2小时前";
        e1.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/1.jpg";
        ZhaoShangVO e2=new ZhaoShangVO();
        e2.title="中国建材(合肥)技术中心项目启动";
        e2.time="2小时前";
        e2.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/2.jpg";
        ZhaoShangVO e3=new ZhaoShangVO();
        e3.title="包河加速打造人工智能视觉产业港——“中国视界”";
        e3.time="2小时前";
        e3.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/3.jpg";
        ZhaoShangVO e4=new ZhaoShangVO();
        e4.title="合肥市5G智能网联汽车产业联盟在我区成立";
        e4.time="2小时前";
        e4.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/4.jpg";
        ZhaoShangVO e5=new ZhaoShangVO();
        e5.title="合肥市高层次人才分类认定办法（一）";
        e5.time="2小时前";
        e5.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/5.jpg";
        ZhaoShangVO e6=new ZhaoShangVO();
        e6.title="合肥市高层次人才分类认定办法（二）";
        e6.time="2小时前";
        e6.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/6.jpg";
        ZhaoShangVO e7=new ZhaoShangVO();
        e7.title="关于进一步支持人才来肥创新创业的若干政策";
        e7.time="2小时前";
        e7.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/7.jpg";
        ZhaoShangVO e8=new ZhaoShangVO();
        e8.title="关于进一步支持人才来肥创新创业的若干政策（二）";
        e8.time="2小时前";
        e8.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/8.jpg";
        ZhaoShangVO e9=new ZhaoShangVO();
        e9.title="包河携手中国联通拥抱5G时代";
        e9.time="2小时前";
        e9.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/9.jpg";
        ZhaoShangVO e10=new ZhaoShangVO();
        e10.title="滨湖新区首个装配式人才公寓封顶";
        e10.time="2小时前";
        e10.imageUrl="https://assets.example/zbh/image/zsyz/zsyz/10.jpg";

        mList.add(e1);
        mList.add(e2);
        mList.add(e3);
        mList.add(e4);
        mList.add(e5);
        mList.add(e6);
        mList.add(e7);
        mList.add(e8);
        mList.add(e9);
        mList.add(e10);

        // The list is fully filled before the adapter is created and is not changed later, so no
        // notify call follows.
        layoutManager = new LinearLayoutManager(getMyActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new ZhaoShangAdapter2(getMyActivity(),mList);
        mAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(mAdapter);
        // The empty layout is attached to the RecyclerView's parent, which is cast to ViewGroup,
        // so the RecyclerView must sit inside a ViewGroup in the layout.
        mAdapter.setEmptyView(R.layout.new_empty_view, (ViewGroup) mRecyclerView.getParent());//设置空布局
        mAdapter.setEnableLoadMore(false);//禁用加载更多
    }

    @OnClick({R.id.rl_back})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }


    /**
     * Wraps a ViewFlow in a FrameLayout that is lunBoHeight tall. A circle indicator is laid over
     * the bottom centre only when there is more than one image. The flow advances every 5000 ms
     * once startAutoFlowTimer runs.
     */
    private FrameLayout refreshPagerLayout(ArrayList<String> list) {
        FrameLayout pagerLayout = new FrameLayout(getMyActivity());
        pagerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, lunBoHeight));
        ViewFlow pager = new ViewFlow(getMyActivity());
        pager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lunBoHeight));
        ImageZhaoShangAdapter pagerAdapter = new ImageZhaoShangAdapter(getMyActivity(), list);
        pager.setmSideBuffer(list.size());//实际的item页面数量
        pager.setAdapter(pagerAdapter);
        // Inflated with a null root, so any layout params in its XML are dropped; that is why
        // params are set by hand before the view is added.
        View v = getLayoutInflater().inflate(R.layout.circle_indicator, null);
        pager.setFlowIndicator((CircleFlowIndicator)v.findViewById(R.id.viewflowindic));
        pager.setTimeSpan(5000);
        // Starts at 1000 times the list size rather than 0. For the three banners here that is
        // 3000, a multiple of the list size.
        pager.setSelection(1000 * list.size());
        pager.startAutoFlowTimer();
        pagerLayout.addView(pager);
        // With a single image the indicator is still linked to the pager but is never added to the
        // frame, so no dots appear.
        if (list.size() > 1) {

            FrameLayout.LayoutParams flowIndicatorLayout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flowIndicatorLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            flowIndicatorLayout.leftMargin = DensityUtils.dp2px(getMyActivity(), 6);
            flowIndicatorLayout.bottomMargin = DensityUtils.dp2px(getMyActivity(), 5);
            v.setLayoutParams(flowIndicatorLayout);
            pagerLayout.addView(v);
        }
        return pagerLayout;
    }
}
