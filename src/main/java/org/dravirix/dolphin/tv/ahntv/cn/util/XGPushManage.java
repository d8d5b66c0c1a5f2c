package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushClickedResult;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongDetialActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;
import org.json.JSONObject;

/**
 * Handling of a tapped XG push notification.
 */
public class XGPushManage {

    /**
     * Whether a task of this app already runs with the given activity at its root (or on top),
     * i.e. the app was open when the notification was tapped.
     */
    public static boolean isExistMainActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        if (cmpName == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
        if (taskInfoList == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if (cmpName.equals(taskInfo.baseActivity) || cmpName.equals(taskInfo.topActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the page the notification names. Its custom content is JSON with the same "type" and
     * "id" as the app's links, e.g. {"type":"news_detail","id":"42"}: news_detail opens the article,
     * video_detail the video, interact_detail the interaction post and live_detail the live room.
     * Missing or unknown values, or content that is not JSON, open nothing.
     */
    public static void processXGPushClickedResult(Context context, XGPushClickedResult click) {
        if (context == null || click == null) {
            return;
        }
        String customContent = click.getCustomContent();
        if (TextUtils.isEmpty(customContent)) {
            return;
        }
        String type;
        String id;
        try {
            JSONObject object = new JSONObject(customContent);
            type = object.optString("type", "");
            id = object.optString("id", "");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = null;
        switch (type) {
            case "news_detail": //新闻
                intent = new Intent(context, NewsDetailActivity.class).putExtra("id", id);
                break;
            case "video_detail": //点播
                intent = new Intent(context, VodActivityNew.class).putExtra("vodId", id);
                break;
            case "interact_detail": //互动
                intent = new Intent(context, HuDongDetialActivity.class).putExtra("id", id);
                break;
            case "live_detail": //直播
                intent = new Intent(context, NewLiveDetailActivity.class).putExtra("stream_id", id);
                break;
            default:
                break;
        }
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
