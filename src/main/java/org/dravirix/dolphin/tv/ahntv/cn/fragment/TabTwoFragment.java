/*
 * Builds its tab pages at runtime from the server. processBusiness sends one GET to
 * /interact/index with the token header. On a "000" answer it refills the page and title lists,
 * builds a fresh adapter on them, sets the offscreen limit and links the tab strip. Any other
 * result code shows the server message, and a transport error is only logged, leaving the pager
 * without an adapter.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.hudong.HudongNewFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 互动. One HudongNewFragment page per interaction category from /interact/index, under a tab
 * strip.
 */
public class TabTwoFragment extends BaseMainFragment {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Pages and titles are filled together, so entry i of both describes the same category.
     */
    List<Fragment> pagerUseList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    /**
     * Replaced by a new adapter on each successful answer; null until the first one arrives.
     */
    HudongPagerAdapter pagerAdapter;

    public static synchronized TabTwoFragment newInstance() {
        TabTwoFragment fragment = new TabTwoFragment();
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_twotab;
    }

    @Override
    protected void processBusiness() {
        getCategory();
    }

    /**
     * The categories come as data: [{"id": ..., "title": ...}, ...].
     */
    private void getCategory() {
        HttpUtils.build(getActivity())
                .load("/interact/index")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("互动分类：" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("互动分类----：" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing resultCode reads as "", so it goes to the message branch
                            // like any other code.
                            if ("000".equals(jsonObject.optString("resultCode", ""))) {
                                JSONArray array = jsonObject.optJSONArray("data");
                                // A missing or non-array data field gives zero pages instead of a
                                // null dereference.
                                int size = array == null ? 0 : array.length();
                                // Clearing first keeps a repeated answer from appending a second
                                // set of pages and titles.
                                pagerUseList.clear();
                                titleList.clear();
                                for (int i = 0; i < size; i++) {
                                    JSONObject category = array.getJSONObject(i);
                                    // Each page gets only its category id; optString reads a
                                    // missing id or title as "".
                                    pagerUseList.add(HudongNewFragment.newInstance(category.optString("id")));
                                    titleList.add(category.optString("title"));
                                }
                                // With no categories the strip is hidden, but the empty adapter is
                                // still set below.
                                xTablayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                                // The adapter keeps these very lists, not copies, so a later clear
                                // changes what it reports.
                                pagerAdapter = new HudongPagerAdapter(getChildFragmentManager(), pagerUseList, titleList);
                                // Every category page stays alive while swiping. For one page
                                // the limit 0 is raised by ViewPager to 1.
                                mViewPager.setOffscreenPageLimit(Math.max(size - 1, 1));
                                mViewPager.setAdapter(pagerAdapter);
                                // With 3 categories the limit is 2 and the strip shows three tabs;
                                // with none the limit is 1, no display count is set and the strip
                                // stays hidden.
                                if (size > 0) {
                                    xTablayout.setxTabDisplayNum(size);
                                }
                                xTablayout.setupWithViewPager(mViewPager);
                            } else {
                                ToastUtils.showShort(jsonObject.optString("message"));
                            }
                        } catch (Exception e) {
                            // A parse error stops here. If it comes mid-loop, the lists keep the
                            // entries read so far, and no new adapter is set.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private class HudongPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        private List<String> titles;

        /**
         * Stores the given lists as they are; getItem and getPageTitle read index i of each, so
         * both lists must have the same length.
         */
        public HudongPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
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
            return titles.get(position);
        }
    }
}
