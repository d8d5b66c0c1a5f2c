/*
 * Shows a clinic's name, address and opening hours from the intent, then builds seven day pages
 * starting today. initData walks a Calendar forward one day per step and formats each day twice:
 * once as the date handed to that day's TimeFragment, and once as the tab label. Fragments and
 * labels go into two parallel lists that DayPagerAdapter reads by position. The XTabLayout is tied
 * to the ViewPager last, so it picks up those titles.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.YiMiaoOneBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.yuyue.TimeFragment;

/**
 * Appointment page of one clinic, opened from the clinic list with the clinic under the "bean"
 * extra. One TimeFragment page per day, today and the six days after it, each listing that day's
 * time slots.
 */
public class MainYuYuePageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_place)
    TextView tv_place;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Sets the page count, the offscreen limit and the tab display count in one place, so the
     * three stay in step.
     */
    private static final int DAY_COUNT = 7;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. Calendar numbers Sunday 1 through Saturday 7, so
     * Sunday lands on index 0 and Wednesday (4) on index 3.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    YiMiaoOneBean bean;
    /**
     * Parallel to titleList: entry i of each belongs to day i, with today as 0.
     */
    List<Fragment> pagerUseList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    DayPagerAdapter pagerAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main_yuyue_page;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        bean = (YiMiaoOneBean) getIntent().getSerializableExtra("bean");
        tv_title.setText(bean.name);
        tv_place.setText(bean.address);
        tv_time.setText("开诊时间: " + bean.work_time);

        // TimeFragment sends the date as "yyyy-MM-dd" and shows the first two characters of des,
        // the day of the week, in its booking popup.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < DAY_COUNT; i++) {
            String mDate = dateFormat.format(calendar.getTime());
            String des = WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            pagerUseList.add(TimeFragment.newInstance(String.valueOf(bean.id), mDate, des, bean.name));
            // The tab label has two lines: the weekday, a newline, then the MM-dd month and day.
            titleList.add(des + "\n" + dayFormat.format(calendar.getTime()));
            // Calendar.add carries over into the next month or year, so the seven days stay
            // consecutive across a month end.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        pagerAdapter = new DayPagerAdapter(getSupportFragmentManager(), pagerUseList, titleList);
        // A limit of six keeps all seven day pages alive from any position, so switching days does
        // not recreate a TimeFragment.
        mViewPager.setOffscreenPageLimit(DAY_COUNT - 1);
        mViewPager.setAdapter(pagerAdapter);
        xTablayout.setxTabDisplayNum(DAY_COUNT);
        // Called after setAdapter, so the tabs are built from the adapter's seven titles straight
        // away.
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

    /**
     * Serves the prebuilt lists by position. It keeps the activity's own list references, so the
     * fragment list and the title list must keep the same length.
     */
    private class DayPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        private List<String> titles;

        public DayPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
