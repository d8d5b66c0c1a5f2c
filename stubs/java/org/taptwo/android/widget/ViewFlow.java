// Stand-in for the taptwo ViewFlow: a horizontal pager over an Adapter's views. It keeps the
// current view and its two neighbours, pages on a horizontal swipe or fling, and with
// startAutoFlowTimer() moves to the next position every setTimeSpan() milliseconds while it is
// attached to a window and not being touched. setmSideBuffer() is the number of real items behind
// an endless adapter (position % sideBuffer); the attached CircleFlowIndicator shows that many dots.
package org.taptwo.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class ViewFlow extends AdapterView<Adapter> {

    private static final int SNAP_VELOCITY = 1000;
    /**
     * Only one view is loaded on each side of the current one here, whatever setmSideBuffer is
     * given; in the taptwo ViewFlow the side buffer is the number of views kept loaded on each
     * side of the current view.
     */
    private static final int NEIGHBOURS = 1;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumFlingVelocity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mLoadedViews = new ArrayList<>();
    private final List<View> mRecycledViews = new ArrayList<>();

    private Adapter mAdapter;
    private DataSetObserver mDataSetObserver;
    private CircleFlowIndicator mIndicator;
    private int mSideBuffer;
    private int mCurrentAdapterIndex;
    private int mCurrentBufferIndex;
    private int mNextScreen = -1;
    private long mTimeSpan = 3000;
    private boolean mAutoFlow;
    private boolean mAttached;
    private boolean mBeingDragged;
    private float mLastMotionX;
    private float mDownX;
    private float mDownY;
    private VelocityTracker mVelocityTracker;

    private final Runnable mAutoFlowRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mCurrentAdapterIndex + 1 < mAdapter.getCount()) {
                snapToScreen(mCurrentBufferIndex + 1);
            }
            scheduleAutoFlow();
        }
    };

    /**
     * One frame of a snap: moves to the scroller's position, and when the scroll is over switches
     * to the screen it ended on.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), 0);
                if (!mScroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            if (mNextScreen != -1) {
                finishSnap();
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = Math.max(configuration.getScaledMinimumFlingVelocity(), SNAP_VELOCITY);
    }

    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
        if (mIndicator != null) {
            mIndicator.requestLayout();
            mIndicator.invalidate();
        }
    }

    /**
     * Number of real items, as given to setmSideBuffer.
     */
    int getViewsCount() {
        return mSideBuffer;
    }

    /**
     * Current position folded onto the real items.
     */
    int getCurrentItemIndex() {
        return mSideBuffer > 0 ? mCurrentAdapterIndex % mSideBuffer : 0;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        mIndicator = indicator;
        indicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        mTimeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        scheduleAutoFlow();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            mDataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    resetViews(Math.min(mCurrentAdapterIndex, Math.max(0, mAdapter.getCount() - 1)));
                }

                @Override
                public void onInvalidated() {
                    resetViews(mCurrentAdapterIndex);
                }
            };
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        resetViews(0);
    }

    @Override
    public View getSelectedView() {
        return mCurrentBufferIndex < mLoadedViews.size() ? mLoadedViews.get(mCurrentBufferIndex) : null;
    }

    @Override
    public void setSelection(int position) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mNextScreen = -1;
        resetViews(Math.max(0, Math.min(position, mAdapter.getCount() - 1)));
    }

    /**
     * Loads the views around position and scrolls to it.
     */
    private void resetViews(int position) {
        mRecycledViews.addAll(mLoadedViews);
        mLoadedViews.clear();
        removeAllViewsInLayout();
        mCurrentAdapterIndex = position;
        mCurrentBufferIndex = 0;
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count > 0) {
            int first = Math.max(0, position - NEIGHBOURS);
            int last = (int) Math.min((long) count - 1, (long) position + NEIGHBOURS);
            for (int i = first; i <= last; i++) {
                View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.remove(0);
                View child = mAdapter.getView(i, convertView, this);
                if (child != convertView && convertView != null) {
                    mRecycledViews.add(convertView);
                }
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                mLoadedViews.add(child);
            }
            mCurrentBufferIndex = position - first;
        }
        requestLayout();
        scrollTo(mCurrentBufferIndex * getWidth(), 0);
        invalidate();
        if (mIndicator != null) {
            mIndicator.onSwitched();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, heightMeasureSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        int height = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxChildHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        if (mScroller.isFinished() && !mBeingDragged) {
            scrollTo(mCurrentBufferIndex * getWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastMotionX = ev.getX();
                mBeingDragged = !mScroller.isFinished();
                mHandler.removeCallbacks(mAutoFlowRunnable);
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dx > mTouchSlop && dx > dy) {
                    mBeingDragged = true;
                    mLastMotionX = ev.getX();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    endTouch();
                }
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                removeCallbacks(mScrollStep);
                mNextScreen = -1;
                mLastMotionX = ev.getX();
                mHandler.removeCallbacks(mAutoFlowRunnable);
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                int deltaX = (int) (mLastMotionX - x);
                mLastMotionX = x;
                int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
                int target = Math.max(0, Math.min(maxScroll, getScrollX() + deltaX));
                mBeingDragged = true;
                scrollTo(target, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int screen = mCurrentBufferIndex;
                if (mVelocityTracker != null && getWidth() > 0) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    if (velocity > mMinimumFlingVelocity && mCurrentBufferIndex > 0) {
                        screen = mCurrentBufferIndex - 1;
                    } else if (velocity < -mMinimumFlingVelocity && mCurrentBufferIndex < getChildCount() - 1) {
                        screen = mCurrentBufferIndex + 1;
                    } else {
                        screen = (getScrollX() + getWidth() / 2) / getWidth();
                    }
                }
                mBeingDragged = false;
                snapToScreen(screen);
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void endTouch() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        scheduleAutoFlow();
    }

    private void snapToScreen(int screen) {
        int whichScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        if (getChildCount() == 0) {
            return;
        }
        mNextScreen = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        if (delta == 0) {
            finishSnap();
            return;
        }
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
        removeCallbacks(mScrollStep);
        postOnAnimation(mScrollStep);
    }

    private void finishSnap() {
        int next = mNextScreen;
        mNextScreen = -1;
        if (next != mCurrentBufferIndex) {
            resetViews(mCurrentAdapterIndex + next - mCurrentBufferIndex);
        }
    }

    private void scheduleAutoFlow() {
        mHandler.removeCallbacks(mAutoFlowRunnable);
        if (mAutoFlow && mAttached) {
            mHandler.postDelayed(mAutoFlowRunnable, mTimeSpan);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        scheduleAutoFlow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        mHandler.removeCallbacks(mAutoFlowRunnable);
        super.onDetachedFromWindow();
    }
}
