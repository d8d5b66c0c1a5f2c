/*
 * Shows a news category screen. The category id and title arrive in the launching Intent, and the
 * id is sent to the /news/firstInfo endpoint. The reply fills a ViewPager with one fragment per
 * usable nav entry, tabbed through an XTabLayout. The request runs through a
 * DCTaskMonitorCallBack: its Callable does the synchronous fetch, handleDone parses the JSON on
 * the UI thread, and handleFailed only shows a toast. Nav entries of event type "0" become web
 * pages, and entries of type "1" become list pages built from the banner list and an id cut from
 * the entry's value. When the reply has no nav entries, the tab bar is hidden and a single list
 * page for the category id is shown.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseWebViewTestActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BannerDCVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.NavDCVO;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component.WebViewFragment3;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zixun.ZiXunOneMVPFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.json.JSONObject;

public class ZiXunActivity extends BaseWebViewTestActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Created only inside the success branch of getData, so it stays null until a reply with
     * resultCode "000" has been parsed.
     */
    ZiXunPagerAdapter myMessagePagerAdapter;
    /**
     * Set from the Intent in initData. The no-nav branch uses it as the id for the single list
     * page, while the request itself uses the getData parameter.
     */
    String category_id=null;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    /**
     * Reads the two extras and starts the only network request on this screen. A missing extra
     * gives null, both for the title text and for the category_id request parameter.
     */
    @Override
    protected void initData() {
        // 设置状态栏黑色字体
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        category_id = getIntent().getStringExtra("category_id");
        String title  = getIntent().getStringExtra("title");
        System.out.println("title--:"+title);
        tv_title.setText(title);
        System.out.println("category_id--:"+category_id);
        getData(category_id);
    }

    /**
     * Sets a translucent window format and, from API level 11 on, forces hardware acceleration on
     * this window. Build.VERSION.SDK is a string, so it is parsed first; a parse failure is
     * swallowed and the flag is simply not set.
     */
    @Override
    protected void doBeforeSetView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            int sdkInt = Integer.parseInt(Build.VERSION.SDK);
            if (sdkInt >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }catch (Exception e){}
    }
    /**
     * Click handler attached by the view binding class. rl_back is the only id handled, and it
     * closes the activity.
     */
    @OnClick({R.id.rl_back})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Fragments in page order, handed to the adapter by reference. getData only appends to it, and
     * in tabbed mode each append is matched by one entry in pagedNavList, so index i of both lists
     * describes the same page.
     */
    ArrayList<Fragment> pagerUseList = new ArrayList<>();

    /**
     * Fires the request and builds the pages from its reply. handleDone casts its result to
     * String, which matches what the Callable returns; handleFailed handles a thrown error.
     */
    private void getData(final String category_id){
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object taskResult) {
                String result=(String) taskResult;
                System.out.println("getData -zixundaohang-:"+result);
                // Every view change happens inside this Runnable on the UI thread. Any exception
                // from parsing, a missing key or a bad cast is caught below and only printed,
                // which leaves the screen without pages.
                ZiXunActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject =new JSONObject(result);
                            // Only the code "000" counts as success. A missing resultCode becomes
                            // "" and falls to the error branch.
                            if ("000".equals(jsonObject.optString("resultCode",""))){
                                JSONObject data=jsonObject.getJSONObject("data");
                                String banner=data.getString("banner");
                                String nav=data.getString("nav");

                                // fastjson turns the two JSON array strings into beans.
                                // data.getString throws if either key is absent, which aborts the
                                // whole build.
                                List<BannerDCVO> bannerDCVOList= JSON.parseArray(banner,BannerDCVO.class);
                                List<NavDCVO> navDCVOList=JSON.parseArray(nav,NavDCVO.class);
                                // Tabbed mode: entries are filtered by event_type. An entry of any
                                // type other than "0" or "1" is dropped from both lists, so tabs
                                // and pages stay aligned.
                                if (navDCVOList!=null&&navDCVOList.size()>0){
                                    xTablayout.setVisibility(View.VISIBLE);
                                    List<NavDCVO> pagedNavList = new ArrayList<>();
                                    for (NavDCVO navDCVO:navDCVOList) {
                                        if ("0".equals(navDCVO.getEvent_type())){
                                            pagedNavList.add(navDCVO);
                                            pagerUseList.add(WebViewFragment3.newInstance(navDCVO.getEvent_value()));
                                        }else if ("1".equals(navDCVO.getEvent_type())){
                                            pagedNavList.add(navDCVO);
                                            String useId;
                                            // The list id is the text after "id=". For an
                                            // event_value of "list?id=42", split gives ["list?",
                                            // "42"] and useId is "42". A value ending in "id="
                                            // splits into one element, so args[1] throws, the
                                            // exception is caught, and useId becomes null. With
                                            // several "id=" occurrences, only the text between the
                                            // first and second is used.
                                            if (navDCVO.getEvent_value().contains("id=")){
                                                try {
                                                    String[] args = navDCVO.getEvent_value().split("id=");
                                                    String str1 = args[0];
                                                    String str2 = args[1];
                                                    useId=str2;
                                                    System.out.println("str1--:"+str1);
                                                    System.out.println("useId--:"+useId);
                                                }catch (Exception e){
                                                    useId=null;
                                                    e.printStackTrace();
                                                }
                                            }else{
                                                useId=null;
                                            }
                                            // When the reply has no banners, an empty list is
                                            // passed instead of null, so the fragment always
                                            // receives a list.
                                            if (bannerDCVOList!=null&&bannerDCVOList.size()>0){
                                                pagerUseList.add(ZiXunOneMVPFragment.newInstance(bannerDCVOList,useId));
                                            }else{
                                                pagerUseList.add(ZiXunOneMVPFragment.newInstance(new ArrayList<BannerDCVO>(),useId));
                                            }
                                        }
                                    }

                                    // The adapter gets the filtered titles, not the raw nav list,
                                    // so getPageTitle(i) names the fragment at position i.
                                    myMessagePagerAdapter = new ZiXunPagerAdapter(getSupportFragmentManager(), pagerUseList, pagedNavList);
                                    // Keeps the other pages alive while they are off screen
                                    // instead of destroying them. The limit is computed from the
                                    // raw nav count, e.g. 4 entries give a limit of 3.
                                    mViewPager.setOffscreenPageLimit(navDCVOList.size()-1);
                                    mViewPager.setAdapter(myMessagePagerAdapter);
                                    // Gives the tab layout the number of tabs to lay out, taken
                                    // from the filtered count.
                                    xTablayout.setxTabDisplayNum(pagedNavList.size());
                                    xTablayout.setupWithViewPager(mViewPager);
                                    // This listener only prints the selected position; scrolling
                                    // and state changes are ignored.
                                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            System.out.println("position--:"+position);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int position) {

                                        }
                                    });
                                }else {
                                    // Single-page mode: the tab bar is hidden, and one list page
                                    // is built for the Intent's category id, with the banners if
                                    // there are any.
                                    xTablayout.setVisibility(View.GONE);
                                    if (bannerDCVOList!=null&&bannerDCVOList.size()>0){
                                        pagerUseList.add(ZiXunOneMVPFragment.newInstance(bannerDCVOList,ZiXunActivity.this.category_id));
                                    }else{
                                        pagerUseList.add(ZiXunOneMVPFragment.newInstance(new ArrayList<BannerDCVO>(),ZiXunActivity.this.category_id));
                                    }
                                    // navDCVOList here is null or empty, so getPageTitle returns
                                    // null for the one page.
                                    myMessagePagerAdapter = new ZiXunPagerAdapter(getSupportFragmentManager(), pagerUseList, navDCVOList);
                                    mViewPager.setAdapter(myMessagePagerAdapter);
                                    xTablayout.setupWithViewPager(mViewPager);
                                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            System.out.println("position--:"+position);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int position) {

                                        }
                                    });
                                }
                            }else{
                                // Error branch: shows the server's message as a long toast.
                                // getString throws when message is absent; the catch below only
                                // prints that, so no toast appears in that case.
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(ZiXunActivity.this.getMyActivity(),message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity mActivity = ZiXunActivity.this.getMyActivity();
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong(mActivity, "加载失败");
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            // Does the fetch: a synchronous request to /news/firstInfo with the category id and
            // the header that headerToken adds, returning the raw response text. Any Throwable,
            // including Errors, is wrapped in an Exception so it fits the throws clause of
            // Callable.call.
            @Override
            public Object call() throws Exception {
                try {
                    String religionId = HttpUtils.build(getMyActivity())
                            .load("/news/firstInfo")
                            .param("category_id", category_id)
                            .headerToken()
                            .getString_Sync();
                    return religionId;
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_zixun;
    }
    /**
     * FragmentPagerAdapter over the two lists it is given, stored by reference. The page count
     * comes from the fragment list alone, and titles come from the nav list when it has an entry
     * at that position.
     */
    private class ZiXunPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<NavDCVO> navList;

        public ZiXunPagerAdapter(FragmentManager fm, List<Fragment> fragments,List<NavDCVO> navList) {
            super(fm);
            this.fragments = fragments;
            this.navList = navList;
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
            // without nav entries there is no tab title
            if (navList == null || position >= navList.size()) {
                return null;
            }
            return navList.get(position).name;
        }
    }
}
