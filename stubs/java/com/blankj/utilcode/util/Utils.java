// Stand-in helper for the blankj utilcode stand-ins (ToastUtils, ScreenUtils, CacheUtils,
// PermissionUtils): finds the running Application, as the callers never call an init method.
package com.blankj.utilcode.util;

import android.app.Application;

final class Utils {

    private Utils() {
    }

    /**
     * The process's Application, read from android.app.ActivityThread.
     */
    static Application getApp() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Application) app;
            }
        } catch (Exception e) {
            throw new IllegalStateException("no Application is running", e);
        }
        throw new IllegalStateException("no Application is running");
    }
}
