/*
 * Builds a tabbed pager from a navigation list fetched from "/broke/index". A monitored task runs
 * the request synchronously off the UI thread and passes the response string to handleDone.
 * handleDone parses it on the UI thread. Each entry of event type "0" becomes a WebViewFragment2
 * page, each entry of type "1" becomes a BaoLiaoWenDaFragment page, and other types are dropped.
 * The page list and the matching entry list go to ZiXunPagerAdapter, and the tab layout is linked
 * to the pager. Error responses and failures are shown as toasts.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.NavBaoLiao;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.baoliao.BaoLiaoWenDaFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component.WebViewFragment2;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.json.JSONObject;

public class WenDaActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    /**
     * The adapter is created only after the response has been parsed. Until then the pager has no
     * adapter.
     */
    ZiXunPagerAdapter myMessagePagerAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The "category_id" extra is read into this field in initData. In this class it is only
     * logged.
     */
    String category_id = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wenda;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        category_id = getIntent().getStringExtra("category_id");
        System.out.println("category_id-baoliaotwo-:" + category_id);
        // getData returns at once, and the pager is filled later from the task's callback.
        getData();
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
     * Pages are appended in the order of the navigation entries. Page i must stay paired with
     * entry i of the list given to the adapter, which reads titles by the same index.
     */
    ArrayList<Fragment> pagerUseList = new ArrayList<>();

    private void getData() {
        // handleDone receives the value returned by the Callable passed to executeTaskOnMonitor
        // below, here the raw response string. handleFailed receives what that Callable throws.
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object object) {
                final String result = (String) object;
                System.out.println("getData -baoliao-:" + result);
                // Parsing and all view updates are posted to the UI thread, because the views
                // below can be touched only there.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String resultCode1 = jsonObject.optString("resultCode", "");
                            // Only the result code "000" counts as success. Any other code, or a
                            // missing one (defaulting to ""), shows the response's "message" as a
                            // toast instead.
                            if ("000".equals(resultCode1)) {
                                String datastr1 = jsonObject.getString("data");
                                List<NavBaoLiao> navlist2 = null;
                                navlist2 = JSON.parseArray(datastr1, NavBaoLiao.class);
                                // A null or empty list skips page building and takes the branch
                                // that hides the tabs.
                                if (navlist2 != null && navlist2.size() > 0) {
                                    xTablayout.setVisibility(View.VISIBLE);
                                    List<NavBaoLiao> pagedNavList = new ArrayList<>();
                                    for (NavBaoLiao navBaoLiao : navlist2) {
                                        String event_type = navBaoLiao.getEvent_type();
                                        // Example: entries with types "0", "1" and "2" give two
                                        // pages. The first uses the event value as its argument,
                                        // the second uses the id and title, and the third is
                                        // skipped. Skipped entries stay out of pagedNavList too,
                                        // so the page count and title count stay equal.
                                        if ("0".equals(event_type)) {
                                            String useId = navBaoLiao.getEvent_value();
                                            pagerUseList.add(WebViewFragment2.newInstance(useId));
                                            pagedNavList.add(navBaoLiao);
                                        } else if ("1".equals(event_type)) {
                                            String useId = navBaoLiao.getId();
                                            System.out.println("getEvent_type-useId-:" + useId);
                                            pagerUseList.add(BaoLiaoWenDaFragment.newInstance(useId, navBaoLiao.getTitle()));
                                            pagedNavList.add(navBaoLiao);
                                        }
                                    }
                                    // The adapter titles page i with paged nav entry i, so pages and
                                    // entries are paired by index.
                                    myMessagePagerAdapter = new ZiXunPagerAdapter(getSupportFragmentManager(), pagerUseList, pagedNavList);
                                    // A limit of one less than the page count keeps every page
                                    // alive. For 3 pages the limit is 2. If no entry was paged,
                                    // the value is -1, which ViewPager raises to its default of 1.
                                    mViewPager.setOffscreenPageLimit(pagedNavList.size() - 1);
                                    mViewPager.setAdapter(myMessagePagerAdapter);
                                    // Shows as many tabs at once as there are paged nav entries.
                                    xTablayout.setxTabDisplayNum(pagedNavList.size());
                                    xTablayout.setupWithViewPager(mViewPager);
                                    // The listener only logs the selected position and does not
                                    // change any state.
                                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            System.out.println("position--:" + position);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });
                                } else {
                                    // In this branch pagerUseList is empty, so getCount returns 0
                                    // and the adapter never reads navlist2 for titles, even when
                                    // navlist2 is null.
                                    xTablayout.setVisibility(View.GONE);
                                    myMessagePagerAdapter = new ZiXunPagerAdapter(getSupportFragmentManager(), pagerUseList, navlist2);
                                    mViewPager.setAdapter(myMessagePagerAdapter);
                                    xTablayout.setupWithViewPager(mViewPager);
                                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            System.out.println("position--:" + position);
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });
                                }
                            } else {
                                // getString throws if the response has no "message". The catch
                                // below handles that, and no toast is shown in that case.
                                String resultCode = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(), resultCode);
                            }
                        } catch (Exception e) {
                            // Any JSON or parse error is only printed. The pager then stays
                            // without an adapter, and no message reaches the user.
                            e.printStackTrace();
                        }


                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                t.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong(getMyActivity(), "加载失败");
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // A synchronous GET with the token header. Its response string becomes the
                    // object passed to handleDone.
                    return HttpUtils.build(getMyActivity())
                            .load("/broke/index")
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable t) {
                    // call() can declare only Exception, so any Throwable, including Errors, is
                    // wrapped to leave through that type.
                    throw new Exception(t);
                }

            }
        });
    }


    /**
     * Serves pages and their tab titles by position from the two lists given to it. getCount uses
     * the fragment list, so the title list must have at least as many entries.
     */
    private class ZiXunPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<NavBaoLiao> navList;

        public ZiXunPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<NavBaoLiao> navList) {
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
            return navList.get(position).getTitle();
        }
    }


}
