package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store for playback state ("broadcast_control": 0 stopped, 1 playing, 2 paused;
 * "broadcast_stop_time") and the last appointment number ("appoint_number").
 */
public class NSharedPreferences {

    private static final String SP_NAME = "ahntv_nshared";

    private static NSharedPreferences instance;

    private SharedPreferences sp;
    private Context app;

    private NSharedPreferences(Context context) {
        // The application context is kept, so no activity or service is held by the singleton.
        app = context.getApplicationContext();
        sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized NSharedPreferences getInstance(Context context) {
        // Bound to the running application; a host that starts a new one gets a new store.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new NSharedPreferences(context);
        }
        return instance;
    }

    public void update(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public void update(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }

    public void update(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public int get(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
