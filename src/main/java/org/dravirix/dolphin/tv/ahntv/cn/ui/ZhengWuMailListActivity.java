/*
 * Shows one service hall's details from /goverment/unit/index: title, description and working
 * hours at the top, with two tabs below. The request starts from initData. On a "000" result the
 * callback fills the text views and only then builds the PagerAdapter, because the second tab
 * needs the address and route from the response. Until such a response arrives no adapter is set,
 * so the pager and tabs stay empty. tabTitles and the adapter's fragment list are matched by
 * index.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZhengwuBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zhengwu.WindowsDetialFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zhengwu.WindowsFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;


public class ZhengWuMailListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Index i is the title of fragment i in PagerAdapter. Both hold two entries, and getPageTitle
     * reads this array directly, so a new page needs a new title here.
     */
    private String[] tabTitles = {"窗口单位", "详情介绍"};

    /**
     * Null until a successful response arrives; each success replaces it.
     */
    PagerAdapter pagerAdapter;


    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        imgBack.setOnClickListener(this);
        getDate();
    }

    @Override
    protected int getContentLayout() {

        return R.layout.activity_zhengwu_maillist;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    ZhengwuBean zhengwuBean;

    /**
     * 数据请求
     */
    private void getDate() {

        HttpUtils.build(ZhengWuMailListActivity.this).load("/goverment/unit/index").headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Logs the failure only; nothing is shown to the user.
                Logger.i("政务大厅：" + e.getMessage());
                e.printStackTrace();


            }


            @Override
            public void onResponse(String response, int id) {

                Logger.i("政务大厅：" + response);
                try {

                    zhengwuBean = new Gson().fromJson(response, ZhengwuBean.class);

                    // Only "000" fills the views. Any other code is ignored without a message, and
                    // bad JSON or null data ends in the catch, which logs it.
                    if (zhengwuBean.getResultCode().equals("000")) {

                        tvTitle.setText(zhengwuBean.getData().getName());
                        tvDesc.setText(zhengwuBean.getData().getDesc());
                        tvTime.setText(zhengwuBean.getData().getWork_time());


                        // Built from the response so that the detail tab receives the address and
                        // route when it is created.
                        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), zhengwuBean.getData().getAddress(), zhengwuBean.getData().getRoute());
                        // The limit is 2 − 1 = 1, so with two pages both stay created while either
                        // one is shown.
                        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
                        mViewPager.setAdapter(pagerAdapter);
                        //设置同时显示的Tab数量
                        xTablayout.setxTabDisplayNum(2);


                        //将TabLayout和ViewPager关联起来
                        xTablayout.setupWithViewPager(mViewPager);
                    }

                } catch (Exception e) {
                    Logger.i("政务大厅：" + e.getMessage());
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Creates both fragments once, in the constructor. getItem returns the same stored instance
     * for a position instead of building a new one.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<Fragment>();


        public PagerAdapter(FragmentManager fm, String address, String route) {
            super(fm);
            fragments.add(WindowsFragment.newInstance());
            // The second page is the only one that receives the address and route passed in.
            fragments.add(WindowsDetialFragment.newInstance(address, route));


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
            // A position past the end of tabTitles throws, so the fragments and the titles must
            // stay the same length.
            return tabTitles[position];
        }
    }

}
