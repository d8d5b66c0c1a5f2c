package org.dravirix.dolphin.tv.ahntv.cn.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Load-more footer for the main content lists, on the page background: a spinner while loading,
 * a tap-to-reload text on failure and a "bottom line" at the end.
 */
public class CustomLoadMoreViewSecond extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more_second;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
