package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * App version and the client id sent with requests.
 */
public class AndroidUtil {

    /**
     * versionName from the manifest, e.g. "3.2.0"; "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Client id of this install. It is made once, from ANDROID_ID when the device has one and at
     * random otherwise, and kept under SPConstans.SP_ID, so every later call (and every reader of
     * SP_ID) gets the same value.
     */
    public static synchronized String getDeviceUUID(Context context) {
        String uuid = SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_ID);
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
        } else {
            uuid = UUID.randomUUID().toString();
        }
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_ID, uuid);
        return uuid;
    }
}
