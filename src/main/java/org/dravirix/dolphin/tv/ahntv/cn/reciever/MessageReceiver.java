/*
 * Receives Tencent XG push callbacks and mostly logs them. Registration, unregistration and tag
 * results become success or failure text keyed on errorCode 0, and the registration callback also
 * prints the device token. Pass-through messages have an optional "key" field pulled from their
 * custom JSON. When a notification is shown, its id, title, content, action type, activity and the
 * current time are copied into an XGNotification, and a fixed update broadcast is sent. Clicking
 * or clearing a notification first cancels every notification this app has posted, then logs which
 * of the two happened.
 */
package org.dravirix.dolphin.tv.ahntv.cn.reciever;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.dravirix.dolphin.tv.ahntv.cn.bean.XGNotification;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * 日志Tag *
     */
    public static final String LogTag = "TPushReceiver";
    /**
     * One shared Intent that holds only an action and no extras; it is sent after every shown
     * notification, so listeners learn that something arrived but not what.
     */
    private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {

        // Returns before any work when the SDK hands over a null context or result, so nothing is
        // logged or broadcast.
        if (context == null || notifiShowedRlt == null) {
            return;
        }

        String title = notifiShowedRlt.getTitle();

        String content = notifiShowedRlt.getContent();
        String mCustom = notifiShowedRlt.getCustomContent();

        System.out.println("customContent---:" + mCustom);

        System.out.println("onNotifactionShowedResult-:" + title + "::" + content);


        XGNotification notific = new XGNotification();
        notific.setMsg_id(notifiShowedRlt.getMsgId());

        notific.setTitle(notifiShowedRlt.getTitle());
        notific.setContent(notifiShowedRlt.getContent());
        notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
        notific.setActivity(notifiShowedRlt.getActivity());
        // Builds the update time as a local-time string in yyyy-MM-dd HH:mm:ss form from the
        // current Calendar time.
        SimpleDateFormat updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = Calendar.getInstance().getTime();
        String timesNow = updateTime.format(now);

        notific.setUpdate_time(timesNow);


        // Sent after the XGNotification is filled in; the broadcast itself carries none of that
        // object's fields.
        context.sendBroadcast(intent);//收到通知后，发送广播

    }

    // 反注册的回调
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // The SDK reports success as errorCode 0; any other code is appended to the failure text,
        // so error 2 logs the failure text followed by 2.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }

        Log.d(LogTag, text);

    }

    // 设置标签的回调
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // The tag name is wrapped in quotes, so an empty tag still shows up in the log as a
            // visible pair of quotes.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }

        Log.d(LogTag, text);

    }

    // 删除标签的回调
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }

        Log.d(LogTag, text);

    }

    // 通知点击回调
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Log.e("LC", "+++++++++++++++ 通知被点击 跳转到指定页面。");


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the one that was
        // clicked.
        notificationManager.cancelAll();
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Only the clicked and deleted action types are logged; any other type leaves text empty
        // and logs nothing.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;

            Logger.i(text);

        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除
            text = "通知被清除 :" + message;

            Logger.i(text);
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
            System.out.println("token--:" + token);


        } else {
            text = message + "注册失败错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    // 消息透传的回调
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取消息内容
        String text = "收到消息:" + message.toString();
        System.out.println("onTextMessage--:" + text);
        String content = message.getContent();
        System.out.println("content---:" + content);
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Parsing is skipped when the custom content is null or empty. For example, {"key":"abc"}
        // logs get custom value:abc. A null or missing key is skipped by isNull, and malformed
        // JSON lands in the catch, which only prints the stack trace.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
