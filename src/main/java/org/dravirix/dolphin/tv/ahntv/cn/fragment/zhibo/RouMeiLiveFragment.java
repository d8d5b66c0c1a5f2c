/*
 * Shows a fixed, in-memory list of six sample live entries, with a pull-to-refresh that reloads
 * nothing. All setup runs in onLazyInitView rather than processBusiness. Three NewLiveHomeVO
 * records are built and each is added twice. They are mapped to ZhiBoHomeBean rows by the same
 * status rule LiveTVFragment applies, then handed to a LiveNewMainAdapter with load-more off.
 * Pulling down only waits one second on a background thread before stopping the indicator, so the
 * rows never change.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.LiveNewMainAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.NewLiveHomeVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZhiBoHomeBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;

public class RouMeiLiveFragment extends BaseMainFragment {
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    List<ZhiBoHomeBean> mList = new ArrayList<>();
    LiveNewMainAdapter mAdapter;
    String testUrl = "https://resources.example/videos/covers/20190807/1565140136478_20190807090821.jpg";
    String testUrl2 = "https://resources.example/videos/covers/20190812/156558030146520190812112149.jpg";
    String testUrl3 = "https://images.example/zbh/image/rmzb/1.png";
    LinearLayoutManager layoutManager;

    public static synchronized RouMeiLiveFragment newInstance() {
        RouMeiLiveFragment fragment = new RouMeiLiveFragment();
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.live_rongmei_main;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView four");
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        List<ZhiBoHomeBean> fList = new ArrayList<>();
        List<NewLiveHomeVO> mlist = new ArrayList<>();
        NewLiveHomeVO zhibo1 = new NewLiveHomeVO();
        zhibo1.number = 1005;
        zhibo1.title = "男生女生向前冲";
        zhibo1.coverimage = testUrl;
        zhibo1.appointment_count = 18560;
        zhibo1.start_time = "2019-11-05";
        zhibo1.status = 10;

        NewLiveHomeVO zhibo2 = new NewLiveHomeVO();
        zhibo2.number = 1005;
        zhibo2.title = "文字鬼才座谈会非常不错哦，来看看哦";
        zhibo2.coverimage = testUrl2;
        zhibo2.appointment_count = 18560;
        zhibo2.start_time = "2019-11-06";
        zhibo2.status = 3;

        NewLiveHomeVO zhibo3 = new NewLiveHomeVO();
        zhibo3.number = 1005;
        zhibo3.title = "大圩葡萄节";
        zhibo3.coverimage = testUrl3;
        zhibo3.appointment_count = 18560;
        zhibo3.start_time = "2019-11-06";
        zhibo3.status = 0;
        zhibo3.is_playback = 1;
        // The insertion order gives rows zhibo1, zhibo3, zhibo2 twice, so the kinds are 1, 3, 2,
        // 1, 3, 2. The same objects appear twice; they are not copies.
        mlist.add(zhibo1);
        mlist.add(zhibo3);
        mlist.add(zhibo2);
        mlist.add(zhibo1);
        mlist.add(zhibo3);
        mlist.add(zhibo2);

        // Status 10 gives 1, status 3 gives 2, and another status with is_playback 1 gives 3. Each
        // sample record matches one branch; for example, zhibo3 has status 0 and is_playback 1. So
        // every entry yields a row.
        for (NewLiveHomeVO mvo : mlist) {
            ZhiBoHomeBean mBean = null;
            if (mvo.status == 10) {
                mBean = new ZhiBoHomeBean(1, 4, mvo);
            }
            if (mvo.status == 3) {
                mBean = new ZhiBoHomeBean(2, 4, mvo);
            }
            if (mvo.status != 10 && mvo.status != 3 && mvo.is_playback == 1) {
                mBean = new ZhiBoHomeBean(3, 4, mvo);
            }
            fList.add(mBean);
        }
        mList.addAll(fList);

        mAdapter = new LiveNewMainAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is inflated into the RecyclerView's parent for the adapter to show when
        // it has no rows.
        mAdapter.setEmptyView(R.layout.new_empty_view, (ViewGroup) mRecyclerView.getParent());
        // No paging: all rows are already present.
        mAdapter.setEnableLoadMore(false);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);


    }

    /**
     * Simulated refresh: sleeps 1000 ms off the UI thread, then stops the indicator on the UI
     * thread. If the fragment was detached by then, getActivity is null and nothing is posted.
     */
    private void refreshData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }
        }).start();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mAdapter is created only in onLazyInitView, so it can still be null here. Otherwise its
        // ivAnimateDrawable is stopped and dropped.
        if (mAdapter != null && mAdapter.ivAnimateDrawable != null) {
            mAdapter.ivAnimateDrawable.stop();
            mAdapter.ivAnimateDrawable = null;
        }
    }
}
