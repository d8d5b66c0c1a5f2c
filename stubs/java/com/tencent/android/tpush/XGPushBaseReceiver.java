// Stand-in for the Tencent XG push SDK's XGPushBaseReceiver. No push service runs on this host, so
// the callbacks run only for what code hands in: a broadcast to the receiver whose intent carries a
// Serializable XGPushRegisterResult, XGPushTextMessage, XGPushShowedResult or XGPushClickedResult
// extra, each under its class name (e.g. "com.tencent.android.tpush.XGPushTextMessage"), reaches
// onRegisterResult (error code 0), onTextMessage, onNotifactionShowedResult or
// onNotifactionClickedResult.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable register = intent.getSerializableExtra(XGPushRegisterResult.class.getName());
        if (register instanceof XGPushRegisterResult) {
            onRegisterResult(context, 0, (XGPushRegisterResult) register);
        }
        Serializable text = intent.getSerializableExtra(XGPushTextMessage.class.getName());
        if (text instanceof XGPushTextMessage) {
            onTextMessage(context, (XGPushTextMessage) text);
        }
        Serializable showed = intent.getSerializableExtra(XGPushShowedResult.class.getName());
        if (showed instanceof XGPushShowedResult) {
            onNotifactionShowedResult(context, (XGPushShowedResult) showed);
        }
        Serializable clicked = intent.getSerializableExtra(XGPushClickedResult.class.getName());
        if (clicked instanceof XGPushClickedResult) {
            onNotifactionClickedResult(context, (XGPushClickedResult) clicked);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
