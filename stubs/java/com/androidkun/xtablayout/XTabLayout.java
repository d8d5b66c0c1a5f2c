// Stand-in for XTabLayout: the design library's TabLayout (setupWithViewPager builds one tab per
// adapter page title and keeps tabs and pager in step), plus setxTabDisplayNum(n), which makes
// every tab one n-th of the strip's width so that n tabs fill it and any more scroll.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class XTabLayout extends TabLayout {

    private int mDisplayNum;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Number of tabs shown across the strip at once; 0 leaves the tab widths to TabLayout.
     */
    public void setxTabDisplayNum(int displayNum) {
        mDisplayNum = displayNum;
        if (displayNum > 0) {
            setTabMode(MODE_SCROLLABLE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (mDisplayNum > 0 && width > 0 && getChildCount() > 0) {
            ViewGroup strip = (ViewGroup) getChildAt(0);
            int tabWidth = width / mDisplayNum;
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.width = tabWidth;
                lp.weight = 0;
                tab.setMinimumWidth(0);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
