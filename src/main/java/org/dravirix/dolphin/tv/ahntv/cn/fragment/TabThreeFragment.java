/*
 * Hosts the five live-area pages in a ViewPager under an XTabLayout strip. processBusiness builds
 * the adapter, keeps every page loaded and links the strip, which takes each label from the
 * adapter's getPageTitle via tabTitles. The adapter makes its five pages once, in its constructor,
 * and returns the same instances by position.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo.AudioFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo.LiveTVFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo.RouMeiLiveFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo.TVFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo.WatchTVFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;

/**
 * 直播. The live list, the channel lists, the media-centre lives and the radio, one page each under
 * a tab strip.
 */
public class TabThreeFragment extends BaseMainFragment {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Indexed by pager position, so the order must match the fragments in PagerAdapter.
     */
    private String[] tabTitles = {"直播", "频道", "电视", "融媒", "广播"};

    PagerAdapter pagerAdapter;

    /**
     * Takes no arguments and keeps no shared instance; each call returns a new fragment, so
     * synchronized only serialises the construction.
     */
    public static synchronized TabThreeFragment newInstance() {
        TabThreeFragment fragment = new TabThreeFragment();
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_threetab;
    }

    @Override
    protected void processBusiness() {
        // The child fragment manager makes the pages belong to this fragment, so they are kept and
        // removed along with it.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        // All five pages stay alive, so the radio page keeps its player state while the other
        // pages are shown.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
        mViewPager.setAdapter(pagerAdapter);
        // Sets the strip to show as many tabs as there are titles, five here.
        xTablayout.setxTabDisplayNum(tabTitles.length);
        // Links the strip to the pager, whose adapter is already set, so the tabs take the
        // adapter's five titles.
        xTablayout.setupWithViewPager(mViewPager);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<Fragment>();

        /**
         * The five pages are made once here, in the same order as tabTitles; adding a page means
         * adding a title at the same index.
         */
        public PagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(LiveTVFragment.newInstance());
            fragments.add(TVFragment.newInstance());
            fragments.add(WatchTVFragment.newInstance());
            fragments.add(RouMeiLiveFragment.newInstance());
            fragments.add(AudioFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 to 4 map straight onto tabTitles, so a position past the array would
            // throw.
            return tabTitles[position];
        }
    }
}
