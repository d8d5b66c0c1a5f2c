package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.dravirix.dolphin.tv.ahntv.cn.App;

/**
 * String values shared across the app, read and written without a Context: the preferences file
 * is opened on the Application that App registers.
 */
public class SharedPreferenceUtil {

    private static final String SP_NAME = "ahntv_shared";

    private static SharedPreferences getShared() {
        return App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never written.
     */
    public static String getInfoFromShared(String key) {
        return getInfoFromShared(key, "");
    }

    public static String getInfoFromShared(String key, String defaultValue) {
        return getShared().getString(key, defaultValue);
    }

    /**
     * Written with commit, so a read right after sees the new value.
     */
    public static void setInfoToShared(String key, String value) {
        getShared().edit().putString(key, value).commit();
    }
}
