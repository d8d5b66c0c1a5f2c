// Stand-in for the Tencent X5 SDK's CookieSyncManager: the X5 engine is not on this host, so it
// hands on to android.webkit's cookie store (createInstance / getInstance().sync()).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public final class CookieSyncManager {

    private static CookieSyncManager sInstance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager();
        }
        return sInstance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("CookieSyncManager.createInstance() needs to be called before CookieSyncManager.getInstance()");
        }
        return sInstance;
    }

    /**
     * Writes the cookies held in memory to storage.
     */
    public void sync() {
        CookieManager.getInstance().flush();
    }
}
