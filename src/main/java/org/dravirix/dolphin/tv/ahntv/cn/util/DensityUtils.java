package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    /**
     * Rounds to the nearest pixel, e.g. 24 dp at density 3.0 gives 72 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
