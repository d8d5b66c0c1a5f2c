package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Dialogs of the permission flow.
 */
public class DialogHelper {

    /**
     * Explains, on the activity in front, why the refused permissions are asked again. "确定" asks
     * again, "取消" gives up; either way the request's callback then reports the outcome. With no
     * activity in front to show it on, the permissions are simply asked again.
     */
    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            shouldRequest.again(true);
            return;
        }
        new AlertDialog.Builder(topActivity)
                .setTitle("提示")
                .setMessage("您已拒绝我们申请授权，请同意授权，否则功能无法正常使用！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * The resumed activity of this process, read from android.app.ActivityThread's activity
     * records (the helpers have no Activity of their own); null if none is resumed or the records
     * cannot be read.
     */
    private static Activity getTopActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(thread);
            if (activities == null) {
                return null;
            }
            for (Object record : activities.values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(record);
                    if (activity != null && !activity.isFinishing()) {
                        return activity;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
