/*
 * Builds a tabbed video screen from one token-authenticated request to the video first-info
 * endpoint. The response is parsed twice, once as the navigation model and once as the banner
 * model. Each nav entry with event type "0" becomes a web page fragment, and each with type "1"
 * becomes a video fragment carrying the banners and the entry's id. Tabs appear only when at least
 * one nav entry exists; otherwise a single video fragment fills the pager and the tab bar is
 * hidden. Fragments and titles are matched by position.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VodBannerBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component.WebViewFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.shipin.BaoheOneMinuteFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;

public class VideoListActivity extends BaseActivity {
    //返回
    @BindView(R.id.img_back)
    ImageView imgBack;
    //标题
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Parsed from the response on success; until then it is null.
     */
    VodBannerBean vodBannerBean;
    /**
     * Created only when the response arrives; until then the pager has no adapter.
     */
    PagerAdapter pagerAdapter;
    /**
     * The same response as vodBannerBean, read through the banner model.
     */
    BBean bBean ;
    @Override
    protected void initData() {
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
    }

    /**
     * Pages in tab order; the response callback only appends to this list and never clears it.
     */
    ArrayList<Fragment> pagerUseList = new ArrayList<>();//用于ViewPager的fragment

    /**
     * Never assigned here, so the fallback video fragment receives a null category.
     */
    String category_id = null;

    private void initView(){
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getDate();
    }
    /**
     * Serves fragments from one list and titles from another by index, so navList needs an entry
     * for every position whose title is requested.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<VodBannerBean.DataBean.NavBean> navList;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<VodBannerBean.DataBean.NavBean> navList) {
            super(fm);
            this.fragments = fragments;
            this.navList = navList;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only when it holds no
            // fragment for that position yet.
            return fragments.get(i);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return navList.get(position).getName();
        }
    }
    private void getDate(){
        HttpUtils
                .build(this)
                .load("/video/firstInfo")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("视屏banner："+e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("视屏banner："+response);
                        // The callback updates views directly, so it relies on the HTTP library
                        // delivering responses on the UI thread.
                        vodBannerBean = new Gson().fromJson(response,VodBannerBean.class);
                        if (vodBannerBean.getResultCode().equals("000")){
                            bBean = new Gson().fromJson(response,BBean.class);
                            // Example: nav entries of types "0", "1" and "2" give two pages and
                            // two titles. The type "2" entry is left out of both lists, so pages
                            // and titles stay aligned.
                            if (vodBannerBean!=null && vodBannerBean.getData().getNav().size() >0){
                                xTablayout.setVisibility(View.VISIBLE);
                                List<VodBannerBean.DataBean.NavBean> pagedNavList = new ArrayList<>();
                                for (VodBannerBean.DataBean.NavBean bean:vodBannerBean.getData().getNav()){
                                    if ("0".equals(bean.getEvent_type())){
                                      // Type "0": the entry's event_value is handed to a web view
                                      // fragment.
                                      pagerUseList.add(WebViewFragment.newInstance(bean.getEvent_value()));
                                      pagedNavList.add(bean);
                                    }else if ("1".equals(bean.getEvent_type())){
                                        pagedNavList.add(bean);
                                        // Type "1": the banner list is passed only if it has at
                                        // least one item, otherwise null.
                                        if (bBean!=null && bBean.getData().getBanner().size()>0){
                                            pagerUseList.add(BaoheOneMinuteFragment.newInstance(bBean.getData().getBanner(), bean.getId()+""));
                                        }else {
                                            pagerUseList.add(BaoheOneMinuteFragment.newInstance(null, bean.getId()+""));
                                        }
                                    }
                                }
                                pagerAdapter = new PagerAdapter(getSupportFragmentManager(), pagerUseList, pagedNavList);
                                // Keeps up to nav size minus one pages alive beside the current
                                // one, counted over all nav entries, not just the paged ones. For
                                // example, 4 entries give a limit of 3, and ViewPager raises
                                // values below 1 to 1.
                                mViewPager.setOffscreenPageLimit(vodBannerBean.getData().getNav().size()-1);
                                mViewPager.setAdapter(pagerAdapter);//为viewpager设置适配器
                                // Shows all tabs at once, one slot per page.
                                xTablayout.setxTabDisplayNum(pagedNavList.size());
                                xTablayout.setupWithViewPager(mViewPager);//将XTabLayout与ViewPager连接起来
                            }else {
                                // No nav entries: one video fragment and a hidden tab bar, with an
                                // empty banner list passed here rather than null.
                                xTablayout.setVisibility(View.GONE);
                                if (bBean!=null && bBean.getData().getBanner().size()>0){
                                    pagerUseList.add(BaoheOneMinuteFragment.newInstance(bBean.getData().getBanner(), category_id));
                                }else {
                                    pagerUseList.add(BaoheOneMinuteFragment.newInstance(new ArrayList<BBean.DataBean.BannerBean>(), category_id));
                                }
                                // The nav list is empty in this branch; the tab bar is never
                                // attached to the pager here, so no page title is requested.
                                pagerAdapter = new PagerAdapter(getSupportFragmentManager(), pagerUseList, vodBannerBean.getData().getNav());
                                mViewPager.setAdapter(pagerAdapter);//为viewpager设置适配器
                            }
                        }
                    }
                });
    }
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
