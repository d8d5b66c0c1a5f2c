/*
 * Hosts three collection lists behind a tab strip. The adapter creates its three fragments once,
 * in its constructor, and serves them by position. The tab titles come from the activity's
 * tabTitles array, so the two must match in length and order.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.collect.CollectVideoFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.collect.TieZiFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.collect.TuWenFragment;

/**
 * 我的收藏: collected videos, articles and posts, one tab each.
 */
public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Indexed by pager position, so the order must match the fragments in PagerAdapter.
     */
    private String[] tabTitles = {"视频", "图文", "帖子"};

    PagerAdapter pagerAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        // Every page stays alive while switching tabs.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
        mViewPager.setAdapter(pagerAdapter);
        // The tab display count follows the title count. Adding a tab therefore means changing
        // only tabTitles and the adapter's fragment list.
        xTablayout.setxTabDisplayNum(tabTitles.length);
        // Runs after setAdapter, so the tabs take their labels from getPageTitle.
        xTablayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.rl_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Positions 0, 1 and 2 pair with 视频, 图文 and 帖子 in tabTitles.
         */
        private List<Fragment> fragments = new ArrayList<Fragment>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(CollectVideoFragment.newInstance());
            fragments.add(TuWenFragment.newInstance());
            fragments.add(TieZiFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Three, the fragment count. getPageTitle indexes tabTitles by the same positions, so
            // fragments and titles must grow together.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
