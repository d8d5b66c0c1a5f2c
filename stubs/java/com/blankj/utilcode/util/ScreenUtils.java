// Stand-in for blankj utilcode's ScreenUtils: the screen size in pixels and full-screen mode, as
// the app calls them.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Width of the whole display in pixels.
     */
    public static int getScreenWidth() {
        return realSize().x;
    }

    /**
     * Height of the whole display in pixels.
     */
    public static int getScreenHeight() {
        return realSize().y;
    }

    /**
     * Hides the status bar for this activity's window.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static Point realSize() {
        Point point = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            point.x = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            point.y = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
