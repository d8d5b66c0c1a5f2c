/*
 * Shows every adapter item as a child view in one horizontal row that the user drags or flings
 * sideways. Building is all at once: setAdapter and each data change remove the children and
 * create a fresh view for every position, so child index always equals adapter position. onMeasure
 * sizes each child, onLayout places them edge to edge and records the content width, and every
 * scroll path goes through scrollToClamped so scrollX stays within zero and that width minus the
 * view width. Touch events feed a GestureDetector first; taps are matched to a child by
 * hit-testing in content coordinates.
 */
package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A one-row list that scrolls sideways (e.g. the "next videos" strip of the video page). Every
 * item view is made from the adapter and laid out left to right; the row is scrolled by drag and
 * fling, and a tap on an item goes to the OnItemClickListener.
 * <p>
 * Views are not recycled, so it suits short lists.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Listens for data changes; set only through setAdapter, which moves the observer from the old
     * adapter to the new one.
     */
    private ListAdapter mAdapter;
    private OverScroller mScroller;
    private GestureDetector mGesture;
    /**
     * Sideways travel in pixels before the row takes the gesture away from its items.
     */
    private int mTouchSlop;
    /**
     * Down position saved by the intercept pass; onTouchEvent compares against it too.
     */
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /**
     * Right end of the last child plus right padding, in content pixels; stays 0 until the first
     * layout.
     */
    private int mContentWidth;

    /**
     * A change and an invalidation are treated the same way: every child is rebuilt from the
     * adapter.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling, so the row halts under the finger.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous minus the current finger x, so moving the finger left
                // gives a positive value and scrolls toward the end.
                scrollToClamped(getScrollX() + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because content moves against the finger; the range
                // 0..getMaxScrollX keeps the fling inside the content.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClickAt(e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter always starts at the left end.
        scrollTo(0, 0);
        rebuildChildren();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls the row so that the item at position starts at the left edge (as far as possible).
     */
    @Override
    public void setSelection(int position) {
        // Works only because every item has a child at the same index.
        View child = getChildAt(position);
        if (child != null) {
            scrollToClamped(child.getLeft() - getPaddingLeft());
        }
    }

    private void rebuildChildren() {
        // The InLayout variants skip a layout request per view; one requestLayout at the end
        // covers the whole rebuild.
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // No convertView is passed, so each position gets a new view on every rebuild.
                View child = mAdapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without their own params wrap their width and take the row height;
                    // onMeasure turns MATCH_PARENT into an AT_MOST height limit.
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int childHeightSpec;
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            // Children may be at most as tall as the row minus vertical padding; e.g. AT_MOST 300
            // with 10 px padding top and bottom gives children up to 280.
            childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - verticalPadding), MeasureSpec.AT_MOST);
        }
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Only a positive width is fixed; WRAP_CONTENT and MATCH_PARENT are both negative, so
            // such children measure at their natural width.
            int childWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : childHeightSpec;
            child.measure(childWidthSpec, heightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // Wraps the tallest child but never exceeds the limit: limit 300, padding 20, tallest
            // child 120 gives 140.
            height = Math.min(heightSize, maxChildHeight + verticalPadding);
        } else {
            height = maxChildHeight + verticalPadding;
        }
        // The width comes from the parent's spec alone, not from the children.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children sit end to end from the left padding; e.g. left padding 8 and three 100 px
        // children end at x = 308, and right padding 8 gives content width 316.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        mContentWidth = x + getPaddingRight();
        // Content may have shrunk, so the current scroll is pulled back inside the new range.
        scrollToClamped(getScrollX());
    }

    private int getMaxScrollX() {
        // With content 316 wide in a 200 px view the row can scroll 116; content narrower than the
        // view gives 0.
        return Math.max(0, mContentWidth - getWidth());
    }

    private void scrollToClamped(int x) {
        // Every drag, fling step and selection lands here, which keeps scrollX in
        // 0..getMaxScrollX.
        int target = Math.max(0, Math.min(x, getMaxScrollX()));
        if (target != getScrollX()) {
            scrollTo(target, 0);
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each frame moves one fling step and schedules the next until the
        // scroller stops.
        if (mScroller.computeScrollOffset()) {
            scrollToClamped(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    private void performClickAt(float x, float y) {
        // Children are laid out in content coordinates, so the touch x is shifted by the scroll;
        // scrollY stays 0 here, so y is used as is.
        float contentX = x + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                // Without an adapter the position stands in for the id.
                long id = mAdapter != null ? mAdapter.getItemId(i) : i;
                performItemClick(child, i, id);
                return;
            }
        }
    }

    /**
     * Takes the gesture from the items once the finger has moved sideways past the touch slop,
     * and keeps an enclosing vertical list from taking it as well.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // The move must pass the slop and be more sideways than vertical, e.g. 12 px
                // across and 5 down with an 8 px slop.
                if (dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        // Once true for a gesture, later events come here instead of to the items; ACTION_DOWN
        // sets it back to false.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null
                && Math.abs(event.getX() - mDownX) > Math.abs(event.getY() - mDownY)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of the gesture coming here after a down that no item took.
        return true;
    }

    /**
     * The gesture detector sees every event once, whether an item or this view handles it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed before the children see the event, so fling stop and tap detection work even when an
        // item handles the touch.
        mGesture.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
