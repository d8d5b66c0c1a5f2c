/*
 * Lists a fixed set of eight channel names in a RecyclerView with a LinearItemDecoration, and a
 * pull-to-refresh that reloads nothing. All setup runs in onLazyInitView. The names are put into
 * mList, which backs a BaoHeTVAdatper with load-more off. Pulling down only waits one second on a
 * background thread before stopping the indicator.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.BaoHeTVAdatper;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemDecoration;

/**
 * 频道列表
 */

public class TVFragment extends BaseMainFragment {
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    List<String> mList = new ArrayList<>();
    BaoHeTVAdatper mAdapter;
    LinearLayoutManager layoutManager;

    public static synchronized TVFragment newInstance() {
        TVFragment fragment = new TVFragment();
        return fragment;
    }


    @Override
    protected int getLayoutView() {
        return R.layout.live_tv_main;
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
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        // Clearing first keeps the list at eight names if this runs again on the same fragment
        // instance.
        mList.clear();
        mList.add("安徽卫视");
        mList.add("经济生活");
        mList.add("影响频道");
        mList.add("公共频道");
        mList.add("综艺频道");
        mList.add("科教频道");
        mList.add("人物频道");
        mList.add("国际频道");
        mAdapter = new BaoHeTVAdatper(mList,getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the list is scrolled to its top.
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
     * Simulated refresh: waits 1000 ms off the UI thread, then stops the indicator on it. The step
     * is skipped if the fragment was detached in the meantime.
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
}
