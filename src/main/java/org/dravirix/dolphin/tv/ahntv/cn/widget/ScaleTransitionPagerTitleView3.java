package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Tab title of the channel/comment switch: the selected title is drawn in the app red (the colour
 * of the indicator line) at full size, the others in dark grey shrunk to 85%, and the size follows
 * the swipe between pages.
 */
public class ScaleTransitionPagerTitleView3 extends SimplePagerTitleView {

    private float mMinScale = 0.85f;

    public ScaleTransitionPagerTitleView3(Context context) {
        super(context);
        setSelectedColor(context.getResources().getColor(R.color.main_color_red));
        setNormalColor(Color.parseColor("#333333"));
        setTextColor(getNormalColor());
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
