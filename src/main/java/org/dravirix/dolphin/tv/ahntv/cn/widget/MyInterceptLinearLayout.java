package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Holder of the news carousel. While a finger is on it, the parents (the tab pager, the
 * pull-to-refresh frame) are kept from taking the gesture, so sideways swipes turn the carousel
 * instead of the tab.
 */
public class MyInterceptLinearLayout extends LinearLayout {

    public MyInterceptLinearLayout(Context context) {
        super(context);
    }

    public MyInterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
