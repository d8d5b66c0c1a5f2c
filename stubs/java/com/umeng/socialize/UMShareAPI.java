// Stand-in for the Umeng share SDK's UMShareAPI. No third-party apps exist on this host, so
// getPlatformInfo signs in at once with the account named by the system property umeng.account
// ("uid:name", default "local-user:Local User"; without a colon the whole value is both): the
// listener hears onStart and then onComplete, posted on the main looper, with the map
// {uid, name, iconurl (empty), unionid (= uid)}; no gender is given. deleteOauth forgets nothing
// (no authorisation is stored) and reports onComplete. onActivityResult has nothing to handle.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String account = System.getProperty("umeng.account", "local-user:Local User");
        int colon = account.indexOf(':');
        String uid = colon >= 0 ? account.substring(0, colon) : account;
        String name = colon >= 0 ? account.substring(colon + 1) : account;
        final Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", name);
        data.put("iconurl", "");
        data.put("unionid", uid);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
