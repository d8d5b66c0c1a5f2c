/*
 * Builds a two-page screen for one TVChannel passed in its arguments. Page 0 is the channel list
 * and page 1 is the comments. A MagicIndicator tab strip, built from titleList, is bound to the
 * ViewPager so that tabs and pages stay in step. The channel must be set from the arguments before
 * processBusiness runs, because processBusiness reads item.id. changeTwoTab lets a child page
 * switch the pager to the comments page.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.MyBaseFragment;
import org.dravirix.dolphin.tv.ahntv.cn.bean.TVChannel;
import org.dravirix.dolphin.tv.ahntv.cn.widget.ScaleTransitionPagerTitleView3;

/**
 * 电视台子类别里面的 频道或者评论
 * @ClassNameWatchTVChannelOrCommentFragment
 */
public class WatchTVChannelOrCommentFragment extends MyBaseFragment {
	@BindView(R.id.magicIndicator)
	MagicIndicator magicIndicator;
	@BindView(R.id.mViewPager)
	ViewPager mViewPager;
	/**
	 * titleList and mFragmentArrays are parallel: the title at index i labels the page at index i.
	 */
	private List<String> titleList = new ArrayList<>();
	private ChannelOrCommentAdapter liveAdapter;
	private ArrayList<Fragment> mFragmentArrays = new ArrayList<>();

	/**
	 * The channel is stored under "item", the key that getNeedArguments reads back.
	 */
	public static synchronized WatchTVChannelOrCommentFragment newInstance(TVChannel hotCommentNew) {
		WatchTVChannelOrCommentFragment fragment = new WatchTVChannelOrCommentFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", hotCommentNew);
		fragment.setArguments(bundle);
		return fragment;
	}
	TVChannel item=null;
	@Override
	protected void getNeedArguments(Bundle arguments) {
		item = (TVChannel) arguments.getSerializable("item");
	}

	@Override
	protected int getLayoutView() {
		return R.layout.channel_comment_frag;
	}

	@Override
	protected void processBusiness() {
		titleList.add("频道");
		titleList.add("评论");
		// The channel page gets the same TVChannel so it can highlight that channel in its list.
		mFragmentArrays.add(WatchTVChildChannelFragment.newInstance(item));
		mFragmentArrays.add(WatchTVChildPingLunFragment.newInstance());
		// item must be non-null here, or reading id throws.
		System.out.println("item iddd--:"+item.id);
		// The child fragment manager nests both pages inside this fragment. The adapter keeps the
		// very list it is given.
		liveAdapter = new ChannelOrCommentAdapter(getChildFragmentManager(), mFragmentArrays);
		mViewPager.setAdapter(liveAdapter);
		// With only two pages, a limit of 1 keeps the page that is not shown alive as well.
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		initMagicIndicator();

		mViewPager.setCurrentItem(0);






	}
	/**
	 * Index 1 is the comments page. WatchTVChildChannelFragment calls this from its comment link.
	 */
	public void changeTwoTab(){
		mViewPager.setCurrentItem(1);
	}
	private void initMagicIndicator() {
		magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
		CommonNavigator commonNavigator = new CommonNavigator(getActivity());
		// Sets the pivot the navigator uses when scrolling the tab strip.
		commonNavigator.setScrollPivotX(0.65f);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// Returns 2 once processBusiness has added both titles.
				return titleList == null ? 0 : titleList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView3(context);
				simplePagerTitleView.setText(titleList.get(index));
				simplePagerTitleView.setTextSize(17f);
				// Each title takes half the screen width, so the two tabs together fill it.
				simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / 2);
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// index is final so the listener can capture it. A tap selects the page at
						// the same position.
						mViewPager.setCurrentItem(index);
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// MODE_EXACTLY keeps the underline at the fixed 20dp width set below, whatever the
				// title width.
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineHeight(UIUtil.dip2px(context, 3));
				indicator.setLineWidth(UIUtil.dip2px(context, 20));
				indicator.setRoundRadius(UIUtil.dip2px(context, 2));
				indicator.setColors(getResources().getColor(R.color.main_color_red));
				return indicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		// Binding passes the pager's scroll and selection changes to the indicator, so a swipe
		// moves the underline.
		ViewPagerHelper.bind(magicIndicator, mViewPager);
	}

	/**
	 * Returns the prebuilt fragments by index, so no page is created on demand.
	 */
	private static class ChannelOrCommentAdapter extends FragmentPagerAdapter {

		private List<Fragment> mFragments;

		public ChannelOrCommentAdapter(FragmentManager fm, List<Fragment> mFragments) {
			super(fm);
			this.mFragments = mFragments;
		}

		@Override
		public Fragment getItem(int i) {
			return mFragments.get(i);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}
	}

}
