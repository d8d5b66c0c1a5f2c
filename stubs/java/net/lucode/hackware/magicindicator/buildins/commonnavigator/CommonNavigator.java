// Stand-in for MagicIndicator's CommonNavigator: a horizontally scrolling strip of the adapter's
// title views with the adapter's indicator drawn over it. It tells the titles and the indicator
// about the pager's scrolling and selection, and on selection scrolls the strip so that the
// selected title's centre sits at the scroll pivot (a fraction of the strip's width).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView mScrollView;
    private final FrameLayout mContent;
    private final LinearLayout mTitleContainer;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<Rect> mTitleBounds = new ArrayList<>();
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private float mScrollPivotX = 0.5f;
    private int mSelectedIndex;
    private float mLastScrollPosition;
    private boolean mScrolledToSelection;

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        mContent = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContent.addView(mTitleContainer, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(mContent, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /**
     * Builds one title per page and the indicator from the adapter.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The adapter is read once, here; the library also registers a data set observer so that
        // notifyDataSetChanged rebuilds the strip, which this stub never does.
        mAdapter = adapter;
        mTitleContainer.removeAllViews();
        mTitles.clear();
        if (mIndicator instanceof View) {
            mContent.removeView((View) mIndicator);
        }
        mIndicator = null;
        mSelectedIndex = 0;
        mLastScrollPosition = 0;
        mScrolledToSelection = false;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            mTitles.add(title);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = adapter.getIndicator(getContext());
        // Added after the title container, so the indicator draws over the titles; by default the
        // library puts its indicator beneath the titles unless it is set on top.
        if (mIndicator instanceof View) {
            mContent.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        dispatchSelected(mSelectedIndex);
        dispatchScrolled(mSelectedIndex, 0f, true);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        float scrollPosition = position + positionOffset;
        boolean leftToRight = scrollPosition >= mLastScrollPosition;
        mLastScrollPosition = scrollPosition;
        dispatchScrolled(position, positionOffset, leftToRight);
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        mSelectedIndex = position;
        dispatchSelected(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToSelection(true);
    }

    public void onPageScrollStateChanged(int state) {
        if (mAdapter == null) {
            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            dispatchScrolled(mSelectedIndex, 0f, true);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(
                    mTitleContainer.getLeft() + title.getLeft(),
                    mTitleContainer.getTop() + title.getTop(),
                    mTitleContainer.getLeft() + title.getRight(),
                    mTitleContainer.getTop() + title.getBottom()));
        }
        if (mIndicator != null) {
            // The library passes PositionData entries, which also carry each title's content
            // bounds; these plain Rects hold only each title view's outer bounds.
            mIndicator.onPositionDataProvide(new ArrayList<>(mTitleBounds));
        }
        if (!mScrolledToSelection && !mTitleBounds.isEmpty()) {
            mScrolledToSelection = true;
            scrollToSelection(false);
        }
    }

    private void dispatchSelected(int selected) {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            if (i == selected) {
                mTitles.get(i).onSelected(i, count);
            } else {
                mTitles.get(i).onDeselected(i, count);
            }
        }
    }

    /**
     * The title at position leaves by positionOffset while the next one enters by the same amount;
     * every other title has left completely.
     */
    private void dispatchScrolled(int position, float positionOffset, boolean leftToRight) {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                mTitles.get(i).onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                mTitles.get(i).onEnter(i, count, positionOffset, leftToRight);
            } else {
                mTitles.get(i).onLeave(i, count, 1f, leftToRight);
            }
        }
    }

    /**
     * Every selection scrolls the selected title's centre to the pivot; the library does that only
     * when pivot scrolling is enabled, and otherwise scrolls just far enough to bring an
     * off-screen title into view.
     */
    private void scrollToSelection(boolean smooth) {
        if (mSelectedIndex < 0 || mSelectedIndex >= mTitleBounds.size()) {
            return;
        }
        Rect bounds = mTitleBounds.get(mSelectedIndex);
        int x = (int) (bounds.centerX() - mScrollView.getWidth() * mScrollPivotX);
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
    }
}
