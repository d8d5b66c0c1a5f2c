/*
 * Shows a titled screen of tabs whose pages come from a server reply. initData reads the title and
 * category id from the launching intent, then calls getData, which fetches "/broke/index" through
 * DCTaskMonitorCallBack. The reply is parsed on the UI thread. Each nav entry of event type "0"
 * becomes a WebViewFragment2 page and each of type "1" becomes a BaoLiaoOneFragment. The two
 * resulting lists feed ZiXunPagerAdapter, and the tab strip is then built from that adapter. A
 * result code other than "000" shows the server message as a toast.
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
import org.dravirix.dolphin.tv.ahntv.cn.fragment.baoliao.BaoLiaoOneFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component.WebViewFragment2;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.json.JSONObject;

public class BaoLiaoTwoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_baoliao;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }
    ZiXunPagerAdapter  myMessagePagerAdapter;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    /**
     * Read from the intent in initData; it is only printed there and is not sent with the request
     * that getData makes.
     */
    String category_id = null;
    @Override
    protected void initData() {
        // Asks for dark status bar icons to suit a light header; the flag only takes effect on API
        // 23 and later.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        category_id = getIntent().getStringExtra("category_id");
        String title = getIntent().getStringExtra("title");
        System.out.println("title--:"+title);
        tv_title.setText(title);
        System.out.println("category_id-baoliaotwo-:"+category_id);
        getData();

    }
    /**
     * Only the back row is routed here, and it simply closes the screen.
     */
    @OnClick({ R.id.rl_back })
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
     * Pages for the pager, filled in getData's reply handler; entry i here must line up with entry
     * i of the nav list given to ZiXunPagerAdapter, because getPageTitle relies on that.
     */
    ArrayList<Fragment> pagerUseList = new ArrayList<>();
    private void getData() {
        // handleDone receives whatever the Callable passed to executeTaskOnMonitor returns, here
        // the response body as a String; handleFailed receives what that Callable throws.
        DCTaskMonitorCallBack dctask = new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object respose) {
                final String result = (String) respose;
                System.out.println("getData -baoliao-:"+result);

                // All view changes are posted to the UI thread, because Android only allows views
                // to be touched from the main thread.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsoData = new JSONObject(result);
                            // The "" default means a missing resultCode is treated as failure. In
                            // that branch getString throws if message is missing too, and the
                            // catch below only prints it.
                            String resultCode = jsoData.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                List<NavBaoLiao> navList = JSON.parseArray(jsoData.getString("data"), NavBaoLiao.class);
                                if (navList != null&&navList.size() > 0) {
                                    xTablayout.setVisibility(View.VISIBLE);
                                    // Only entries with a recognised event type are kept, so this
                                    // list and pagerUseList grow in step. For example, entries of
                                    // types 0, 2, 1 give two pages, titled by the first and third
                                    // entries.
                                    List<NavBaoLiao> pagedNavList = new ArrayList<>();
                                    for (NavBaoLiao info : navList) {
                                        if ("0".equals(info.getEvent_type())) {
                                            pagerUseList.add(WebViewFragment2.newInstance(info.getEvent_value()));
                                            pagedNavList.add(info);
                                        }else if ("1".equals(info.getEvent_type())) {
                                            String useId = info.getId();
                                            System.out.println("getEvent_type-useId-:"+useId);
                                            pagerUseList.add(BaoLiaoOneFragment.newInstance(useId,info.getTitle()));
                                            pagedNavList.add(info);
                                        }
                                    }
                                    myMessagePagerAdapter = new ZiXunPagerAdapter(getSupportFragmentManager(), pagerUseList, pagedNavList);
                                    // The limit is one less than the number of parsed entries. For
                                    // example, 4 entries keep 3 pages alive besides the current
                                    // one, so every tab stays loaded while swiping.
                                    mViewPager.setOffscreenPageLimit(navList.size() - 1);
                                    mViewPager.setAdapter(myMessagePagerAdapter);
                                    // Passes the page count to the tab layout's display-number
                                    // setting before the tab layout is linked to the pager.
                                    xTablayout.setxTabDisplayNum(pagedNavList.size());
                                    // Must follow setAdapter, since the tabs are built from the
                                    // adapter's page count and titles.
                                    xTablayout.setupWithViewPager(mViewPager);
                                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {

                                        }
                                        @Override
                                        public void onPageSelected(int i) {
                                            System.out.println("position--:"+i);
                                        }
                                        @Override
                                        public void onPageScrollStateChanged(int i) {

                                        }
                                    });
                                }else {
                                    // Reached when data parses as a null or empty list. Tabs are
                                    // hidden, and the adapter gets whatever fragments pagerUseList
                                    // already holds.
                                    xTablayout.setVisibility(View.GONE);
                                    myMessagePagerAdapter = new ZiXunPagerAdapter(getSupportFragmentManager(), pagerUseList, navList);
                                    mViewPager.setAdapter(myMessagePagerAdapter);
                                    xTablayout.setupWithViewPager(mViewPager);
                                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {

                                        }
                                        @Override
                                        public void onPageSelected(int i) {
                                            System.out.println("position--:"+i);
                                        }
                                        @Override
                                        public void onPageScrollStateChanged(int i) {

                                        }
                                    });
                                }
                            }  else {
                                String message = jsoData.getString("message");
                                ToastUtils.showLong(getMyActivity(),message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getMyActivity();
                if(null != activity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });


                }
            }

        };
        // The call blocks inside the Callable and sends the token header. Any Throwable is wrapped
        // because Callable.call may only throw Exception, so Errors also reach handleFailed.
        dctask.executeTaskOnMonitor(new Callable() {
            @Override
            public Object call() throws Exception {
                try {

                    return HttpUtils.build(getMyActivity()).load("/broke/index").headerToken()
                            .getString_Sync();
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Serves fragments and tab titles from two lists held by reference, not copied. getPageTitle
     * indexes navList with the same position getItem uses, so navList must be at least as long as
     * fragments.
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
