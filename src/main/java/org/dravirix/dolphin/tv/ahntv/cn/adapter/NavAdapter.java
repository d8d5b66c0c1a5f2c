/*
 * Pages navigation entries for a ViewPager: up to 8 entries fit on one page and more spill onto a
 * second, each page being an inflated grid backed by a NavigationAdapter. All page views are built
 * once in the constructor through intitView and then handed out by position.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HomeDateBean;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

/**
 * @类说明: 导航栏适配
 */
public class NavAdapter extends PagerAdapter {
    List<View> viewList;
    Context mContext = null;
    private LayoutInflater mInflater = null;
    List<HomeDateBean.DataBean.NavBean> dataList;

    public NavAdapter(Context mContext, List<HomeDateBean.DataBean.NavBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        intitView();
    }

    @Override
    public int getCount() {

        // Must agree with intitView: both split only above 8 entries, so exactly 8 still makes one
        // page.
        if (dataList.size() > 8) {
            return 2;
        } else {
            return 1;
        }
    }

    public void intitView() {
        viewList = new ArrayList<>();

        // The first page's grid gets the first 8 entries, the second page's grid gets the rest.
        if (dataList.size() > 8) {
            // one page per getCount() entry
            for (int i = 0; i < 2; i++) {
                View view = mInflater.inflate(R.layout.item_nav, null);
                GridViewForScrollView gridview = (GridViewForScrollView) view.findViewById(R.id.gridview);
                NavigationAdapter navigationAdapter = new NavigationAdapter(mContext,
                        dataList.subList(i * 8, i == 0 ? 8 : dataList.size()));
                gridview.setAdapter(navigationAdapter);
                viewList.add(view);
            }
        } else {
            View view = mInflater.inflate(R.layout.item_nav, null);
            GridViewForScrollView gridview = (GridViewForScrollView) view.findViewById(R.id.gridview);
            NavigationAdapter navigationAdapter = new NavigationAdapter(mContext, dataList);
            gridview.setAdapter(navigationAdapter);
            viewList.clear();
            viewList.add(view);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Adds the prebuilt page for this position to the container and returns the view itself as
        // the page key.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.recomputeViewAttributes(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

}
