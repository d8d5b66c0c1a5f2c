package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts shown on the given context. The application context is used, so a toast may outlive the
 * screen that asked for it.
 */
public class ToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
