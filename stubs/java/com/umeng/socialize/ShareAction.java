// Stand-in for the Umeng share SDK's ShareAction. No share target apps exist on this host, so a
// share always succeeds: share() reports onStart and then onResult for the set platform to the
// callback, posted on the main looper. open() shows a simple share board (a list dialog of the
// display list); picking a platform shares to it the same way.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mCallback;
    private SHARE_MEDIA[] mDisplayList = SHARE_MEDIA.values();

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener callback = mCallback;
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (platform == null) {
                    callback.onError(null, new Throwable("no platform set for the share"));
                    return;
                }
                callback.onStart(platform);
                callback.onResult(platform);
            }
        });
    }

    public void open() {
        final SHARE_MEDIA[] platforms = mDisplayList;
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = displayName(platforms[i]);
        }
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPlatform = platforms[which];
                        share();
                    }
                })
                .show();
    }

    private static String displayName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case SINA:
                return "新浪微博";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            default:
                return platform.name();
        }
    }
}
