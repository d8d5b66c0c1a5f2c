package org.dravirix.dolphin.tv.ahntv.cn.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Compact load-more footer for comment and detail lists: a spinner while loading, a tap-to-retry
 * text on failure and "没有更多了" at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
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
