package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for the player's title bar (top) and control bar (bottom). Each moves the view
 * by its own height.
 */
public class AnimUtils {

    private static final long DURATION = 300;

    /**
     * Slides up out of the top edge.
     */
    public static Animation getTopOutAnim(Context context) {
        return slide(0f, -1f);
    }

    /**
     * Slides down in from above the top edge.
     */
    public static Animation getTopInAnim(Context context) {
        return slide(-1f, 0f);
    }

    /**
     * Slides down out of the bottom edge.
     */
    public static Animation getBottomOutAnim(Context context) {
        return slide(0f, 1f);
    }

    /**
     * Slides up in from below the bottom edge.
     */
    public static Animation getBottomInAnim(Context context) {
        return slide(1f, 0f);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
