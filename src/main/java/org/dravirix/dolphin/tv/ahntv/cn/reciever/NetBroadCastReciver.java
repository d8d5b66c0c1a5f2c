/*
 * Both checks run on every broadcast, and each reacts only to its own action. A Wi-Fi state change
 * posts EventBooleanWifi and EventHotVideo, both carrying the same enabled flag. A connectivity
 * change asks NetUtils whether a network is available right now and posts NetWorkHave or
 * NetWorkNotAvalable. The payload-carrying events are instance fields that are reused across
 * broadcasts rather than created per post.
 */
package org.dravirix.dolphin.tv.ahntv.cn.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.event.EventBooleanNet;
import org.dravirix.dolphin.tv.ahntv.cn.event.EventBooleanWifi;
import org.dravirix.dolphin.tv.ahntv.cn.event.EventHotVideo;
import org.dravirix.dolphin.tv.ahntv.cn.event.NetWorkHave;
import org.dravirix.dolphin.tv.ahntv.cn.event.NetWorkNotAvalable;
import org.dravirix.dolphin.tv.ahntv.cn.util.NetUtils;

/**
 * Turns Wi-Fi on/off broadcasts and connectivity changes into EventBus events.
 */
public class NetBroadCastReciver extends BroadcastReceiver {
    private static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * These event objects are fields, so the same instances are changed and reposted on each
     * broadcast this receiver object handles. A subscriber that keeps a reference will see later
     * values.
     */
    EventBooleanWifi mEventBooleanWifi = new EventBooleanWifi();
    EventHotVideo mEventHotVideo = new EventHotVideo();
    EventBooleanNet mEventBooleanNet = new EventBooleanNet();
    @Override
    public void onReceive(Context context, Intent intent) {
        //WIFI开关
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra defaults to 0, which matches neither WIFI_STATE_DISABLED nor
            // WIFI_STATE_ENABLED. Transitional states and absent extras therefore post nothing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    System.out.println("WifiManager 不可用");
                    mEventBooleanWifi.setBooleanWifi(false);
                    mEventHotVideo.setBooleanWifi(false);

                    // Both events always carry the same flag, set just above, so subscribers of
                    // either type see a consistent Wi-Fi state.
                    EventBus.getDefault().post(mEventBooleanWifi);
                    EventBus.getDefault().post(mEventHotVideo);
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    System.out.println("WifiManager 可用");
                    mEventBooleanWifi.setBooleanWifi(true);
                    mEventHotVideo.setBooleanWifi(true);

                    EventBus.getDefault().post(mEventBooleanWifi);
                    EventBus.getDefault().post(mEventHotVideo);
                    break;
            }
        }

        //网络连接状态
        if (intent.getAction().equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)) {
            System.out.println("ANDROID_NET_CHANGE_ACTION");
            if (NetUtils.isNetworkAvailable(context)) {
                System.out.println("isNetworkAvailable");
                EventBus.getDefault().post(new NetWorkHave());
            } else {
                System.out.println("isNetworkAvailable  not not");
                EventBus.getDefault().post(new NetWorkNotAvalable());
            }
        }


        if (ANDROID_NET_CHANGE_ACTION.equals(intent.getAction())) {
            // 监听网络连接状态
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            State state = State.CONNECTED;
            State state1 = activeNetInfo.getState();

        }

    }

}
