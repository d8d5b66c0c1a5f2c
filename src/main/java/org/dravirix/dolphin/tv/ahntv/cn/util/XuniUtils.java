package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * The virtual navigation bar (虚拟键): whether the screen shows one and its height, used to lift
 * bottom popups above it.
 */
public class XuniUtils {

    /**
     * True when the display's real height (or width) is larger than the area given to apps, i.e.
     * part of the screen is taken by a navigation bar.
     */
    public static boolean hasNavBar(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point realSize = new Point();
        Point size = new Point();
        display.getRealSize(realSize);
        display.getSize(size);
        return realSize.y > size.y || realSize.x > size.x;
    }

    /**
     * Height of the navigation bar in pixels when one is shown, otherwise 0.
     */
    public static int getNavigationBarHeight(Context context) {
        if (!hasNavBar(context)) {
            return 0;
        }
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
