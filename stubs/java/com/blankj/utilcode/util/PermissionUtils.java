// Stand-in for blankj utilcode's PermissionUtils under this host, which has no permission UI.
// getPermissions() lists the uses-permission entries of the app's manifest (an empty list when the
// manifest declares none). permission(...).request() asks nothing: it reports every string given to
// permission(...), in order and whether or not the manifest declares it, as granted to the
// FullCallback, synchronously inside request(). The rationale and theme callbacks are kept but never
// called, since no permission screen is shown.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PermissionUtils {

    private final List<String> mPermissions;
    private OnRationaleListener mOnRationaleListener;
    private FullCallback mFullCallback;
    private ThemeCallback mThemeCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = new ArrayList<>(Arrays.asList(permissions));
    }

    /**
     * The permissions that the app's manifest requests.
     */
    public static List<String> getPermissions() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return Collections.emptyList();
            }
            return Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mOnRationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public PermissionUtils theme(ThemeCallback callback) {
        mThemeCallback = callback;
        return this;
    }

    public void request() {
        if (mFullCallback != null) {
            mFullCallback.onGranted(new ArrayList<>(mPermissions));
        }
    }

    public interface OnRationaleListener {

        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface ThemeCallback {
        void onActivityCreate(Activity activity);
    }
}
