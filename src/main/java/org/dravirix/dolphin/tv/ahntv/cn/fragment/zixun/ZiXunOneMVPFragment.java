/*
 * Shows one category of news items under an optional banner carousel, with pull-to-refresh and
 * load-more. newInstance stores the banner list and category id as arguments, and getNeedArguments
 * reads them back. processBusiness builds the list and asks the injected NewsPresenter for the
 * first data. Refresh and load-more call the presenter's startLoadData and loadMoreData with only
 * the category id; the fragment keeps no page counter. Results come back through the
 * NewsContract.View callbacks: showList appends items and switches the empty view, and afterLoad
 * and loadOnFail end the refresh and switch load-more back on. onLazyInitView builds the carousel
 * from the banner list.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zixun;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.ImageZXAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.ZiXunAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BannerDCVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZiXunVO;
import org.dravirix.dolphin.tv.ahntv.cn.contract.NewsContract;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMVPDaggerFragment;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.NewsPresenter;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyInterceptLinearLayout;
import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class ZiXunOneMVPFragment extends BaseMVPDaggerFragment<NewsPresenter> implements NewsContract.View {
    /**
     * A page with fewer than 10 items marks the list as ended.
     */
    private static final int PAGE_SIZE = 10;
    LinearLayoutManager layoutManager;
    ZiXunAdapter mAdapter;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.linear_lunbo)
    MyInterceptLinearLayout linear_lunbo;

    List<BannerDCVO> bannerList = null;
    String category_id = null;

    /**
     * The keys "grList" and "id" must match those read in getNeedArguments; the cast to
     * Serializable throws if the list passed in is not Serializable.
     */
    public static synchronized ZiXunOneMVPFragment newInstance(List<BannerDCVO> bannerList, String category_id) {
        ZiXunOneMVPFragment fragment = new ZiXunOneMVPFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("grList", (Serializable) bannerList);
        bundle.putString("id", category_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle savedInstanceState) {
        // Reads back the two keys that newInstance writes; a missing key yields null.
        bannerList = (List<BannerDCVO>) savedInstanceState.getSerializable("grList");
        category_id = savedInstanceState.getString("id");
        System.out.println("category_id xinwen-:" + category_id);
    }


    /**
     * Carousel height in pixels, set in processBusiness; it is 0 until then, which would give a
     * carousel of zero height.
     */
    int lunBoHeight = 0;

    List<ZiXunVO> mList = new ArrayList<ZiXunVO>();

    @Override
    protected void processBusiness() {
        // Height is the screen width divided by 1.875; a 1080 px wide screen gives 576 px.
        lunBoHeight = (int) (ScreenUtils.getScreenWidth(getActivity()) * 1.0F / 1.875F);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());

        mAdapter = new ZiXunAdapter(getActivity(), mList, 1);
        mAdapter.openLoadAnimation(3);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ZiXunOneMVPFragment.this.loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until afterLoad or loadOnFail switches it back on, so the adapter
        // cannot ask for more before the first load ends.
        mAdapter.setEnableLoadMore(false);

        System.out.println("category_id--:" + category_id);
        // The presenter gets its context before the first load is started.
        mPresenter.setContext(getActivity());
        mPresenter.startLoadData(category_id);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ZiXunOneMVPFragment.this.refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    private void refreshData() {
        // Empties the adapter before reloading, so showList's append starts from an empty list and
        // the empty view reflects only new data.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);

        mPresenter.startLoadData(category_id);
    }

    private void loadMore() {
        mPresenter.loadMoreData(category_id);

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView ZiXunOneFragment");
        // The carousel is built only when there is at least one banner. imageList is cleared
        // before the banners are appended.
        if (bannerList != null && bannerList.size() > 0) {
            imageList.clear();
            for (BannerDCVO bannerDCVO : bannerList) {
                imageList.add(bannerDCVO);
            }
            // Old carousel views are removed first, so a repeated lazy init replaces the carousel
            // rather than stacking a second one.
            linear_lunbo.removeAllViews();
            linear_lunbo.addView(refreshPagerLayout(imageList));


        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Builds a frame holding a ViewFlow of lunBoHeight pixels, auto-advancing every 5000 ms, and
     * adds the dot indicator on top only when there is more than one banner.
     */
    private FrameLayout refreshPagerLayout(ArrayList<BannerDCVO> bannerList) {
        FrameLayout fl = new FrameLayout(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, lunBoHeight);
        fl.setLayoutParams(params);
        ViewFlow viewFlow = new ViewFlow(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, lunBoHeight);
        viewFlow.setLayoutParams(layoutParams);
        ImageZXAdapter imgAdapter = new ImageZXAdapter(getActivity(), bannerList);
        // The side buffer is set to the number of banners.
        viewFlow.setmSideBuffer(bannerList.size());
        viewFlow.setAdapter(imgAdapter);
        View inc = getActivity().getLayoutInflater().inflate(R.layout.circle_indicator, null);
        CircleFlowIndicator indicator = (CircleFlowIndicator) inc.findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(indicator);
        viewFlow.setTimeSpan(5000L);
        // The start position is a multiple of the banner count: 3 banners start at 3000.
        viewFlow.setSelection(bannerList.size() * 1000); //设置初始位置
        viewFlow.startAutoFlowTimer();//开始自动轮播
        fl.addView(viewFlow);
        // The indicator view is inflated and attached to the ViewFlow in every case, but it is
        // added to the frame only when there are at least two banners.
        if (bannerList.size() > 1) {
            FrameLayout.LayoutParams paramsindic = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsindic.gravity = 81;
            paramsindic.leftMargin = DensityUtils.dp2px(getActivity(), 6.0F);
            paramsindic.bottomMargin = DensityUtils.dp2px(getActivity(), 5.0F);
            inc.setLayoutParams(paramsindic);
            fl.addView(inc);
        }
        return fl;
    }

    /**
     * Holds a copy of the banner list that the carousel adapter is built from; onLazyInitView
     * clears and refills it.
     */
    ArrayList<BannerDCVO> imageList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.zixun_frag_onetab;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void showSuccessMsg(String message) {

    }

    @Override
    public void showList(List<ZiXunVO> lst) {
        // Appends the page, then chooses the empty view from the adapter's total count rather than
        // from this page: an empty later page keeps the list visible, and an empty first page
        // shows rl_empty.
        int size = lst == null ? 0 : lst.size();

        if (size > 0) {
            mAdapter.addData(lst);
        }

        int length = mAdapter.getData().size();
        System.out.println("aaaa--:" + length);
        if (length == 0) {
            mRecyclerView.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);

        }

        // 10 or more items leave load-more on; 9 or fewer, an empty or null page included, mark
        // the list as ended.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void afterLoad() {
        // Called after a load ends, to close the refresh indicator and allow load-more again.
        mPtrFrameLayout.refreshComplete();
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadOnFail() {
        mAdapter.setEnableLoadMore(true);
        mAdapter.loadMoreFail();
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void showErrorMsg(String message) {
        ToastUtils.showShort(getActivity(), message);
    }
}
