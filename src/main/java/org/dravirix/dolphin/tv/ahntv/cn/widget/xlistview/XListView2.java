package org.dravirix.dolphin.tv.ahntv.cn.widget.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * A ListView with a pull-down refresh header and a load-more footer.
 * <p>
 * Load more starts when the user pulls up past the end of the list, scrolls to the end, or taps
 * the footer, and only while it is enabled. There is no separate stop call: the caller ends a
 * load by setting the footer state again with setPullLoadEnable once its page has arrived.
 * A released pull-down (when enabled) calls onRefresh and the header folds back at once.
 */
public class XListView2 extends ListView implements AbsListView.OnScrollListener {

    /**
     * The list moves by a third of the finger's travel while a header or footer is stretched.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Pull-up distance in pixels past which release starts loading.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private static final int SCROLL_DURATION = 300;

    private float mLastY = -1;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    // header
    private LinearLayout mHeaderView;
    private View mHeaderViewContent;
    private TextView mHeaderHintView;
    private TextView mHeaderTimeView;
    private ProgressBar mHeaderProgressBar;
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    // footer
    private LinearLayout mFooterView;
    private View mFooterViewContent;
    private TextView mFooterHintView;
    private ProgressBar mFooterProgressBar;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    private int mScrollState = SCROLL_STATE_IDLE;

    public XListView2(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        super.setOnScrollListener(this);

        // The refresh header goes in first, so it stays above any header the caller adds.
        mHeaderView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview2_header, null);
        mHeaderViewContent = mHeaderView.findViewById(R.id.xlistview2_header_content);
        mHeaderHintView = (TextView) mHeaderView.findViewById(R.id.xlistview2_header_hint_textview);
        mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview2_header_time);
        mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview2_header_progressbar);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderViewHeight = mHeaderViewContent.getLayoutParams().height;
        addHeaderView(mHeaderView, null, false);

        mFooterView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview2_footer, null);
        mFooterViewContent = mFooterView.findViewById(R.id.xlistview2_footer_content);
        mFooterHintView = (TextView) mFooterView.findViewById(R.id.xlistview2_footer_hint_textview);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview2_footer_progressbar);
        mFooterViewContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, with the first adapter, so it stays the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * Turns the pull-down refresh on or off.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        if (!enable) {
            setHeaderVisibleHeight(0);
        }
    }

    /**
     * Sets the footer after a page has loaded; this also ends a running load.
     *
     * @param enable true while more pages exist: the footer offers "查看更多" and loading can start
     * @param noMore with enable false: true shows "已加载全部" (the list has everything), false hides
     *               the footer (e.g. nothing to list)
     */
    public void setPullLoadEnable(boolean enable, boolean noMore) {
        mEnablePullLoad = enable;
        mPullLoading = false;
        mFooterProgressBar.setVisibility(View.GONE);
        setFooterBottomMargin(0);
        if (enable) {
            mFooterViewContent.setVisibility(View.VISIBLE);
            mFooterHintView.setText("查看更多");
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            mFooterView.setOnClickListener(null);
            mFooterView.setClickable(false);
            if (noMore) {
                mFooterViewContent.setVisibility(View.VISIBLE);
                mFooterHintView.setText("已加载全部");
            } else {
                mFooterViewContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Text of the header's "last refreshed" line.
     */
    public void setRefreshTime(String time) {
        mHeaderTimeView.setText("最近更新：" + time);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterProgressBar.setVisibility(View.VISIBLE);
        mFooterHintView.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private int getHeaderVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            mHeaderHintView.setText(getHeaderVisibleHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
        }
        setSelection(0);
    }

    private void resetHeaderHeight() {
        animateHeaderTo(0);
    }

    private void animateHeaderTo(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(getHeaderVisibleHeight(), target);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private int getFooterBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams();
        return lp.bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        if (margin < 0) {
            margin = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams();
        lp.bottomMargin = margin;
        mFooterViewContent.setLayoutParams(lp);
    }

    private void updateFooterHeight(float delta) {
        int height = getFooterBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterHintView.setText(height > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        ValueAnimator animator = ValueAnimator.ofInt(getFooterBottomMargin(), 0);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFooterBottomMargin((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                mLastY = -1;
                if (getHeaderVisibleHeight() > 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        refresh();
                    }
                    resetHeaderHeight();
                }
                if (getFooterBottomMargin() > 0) {
                    if (getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        mPullRefreshing = true;
        mHeaderProgressBar.setVisibility(View.VISIBLE);
        mHeaderHintView.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
        // The request runs on its own; the header folds back now and is ready for the next pull.
        mPullRefreshing = false;
        mHeaderProgressBar.setVisibility(View.INVISIBLE);
        mHeaderHintView.setText("下拉刷新");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reaching the footer by the user's own scrolling starts loading too.
        if (scrollState == SCROLL_STATE_IDLE && mScrollState != SCROLL_STATE_IDLE
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        mScrollState = scrollState;
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Implemented by the screen that owns the list.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
