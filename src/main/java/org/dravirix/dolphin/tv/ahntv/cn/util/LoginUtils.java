/*
 * Returns whether the current user has a token, and starts the login screen when there is none.
 */
package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;

public class LoginUtils {

    public static boolean checkLogin(Activity activity) {
        boolean isLogin=true;
        // A null or empty token counts as logged out; the calling activity keeps running, so
        // callers should act on the false result.
        if (TextUtils.isEmpty(MyUtils.getCurrentUser(activity).token) ) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            isLogin=false;
        }
        return isLogin;
    }
}
