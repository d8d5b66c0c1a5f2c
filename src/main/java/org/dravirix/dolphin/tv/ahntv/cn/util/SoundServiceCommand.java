package org.dravirix.dolphin.tv.ahntv.cn.util;

import android.content.Context;
import android.content.Intent;

import org.dravirix.dolphin.tv.ahntv.cn.service.BroadCastReceiveService;

/**
 * Commands for the radio playback service (BroadCastReceiveService). Each one is a start command
 * carrying "soundStyle": 1 start, 2 pause, 3 resume, 4 stop.
 */
public class SoundServiceCommand {

    /**
     * Starts the service if needed and plays url.
     */
    public static void startLiveSound(Context context, String url) {
        Intent intent = new Intent(context, BroadCastReceiveService.class);
        intent.putExtra("play_url", url);
        intent.putExtra("soundStyle", 1);
        context.startService(intent);
    }

    /**
     * Sends style (2 pause, 3 resume, 4 stop) to the service.
     */
    public static void controlLiveSound(Context context, int style) {
        Intent intent = new Intent(context, BroadCastReceiveService.class);
        intent.putExtra("soundStyle", style);
        context.startService(intent);
    }

    /**
     * Stops the service; its onDestroy stops the player, marks playback stopped and removes the
     * notification.
     */
    public static void stopLiveService(Context context) {
        context.stopService(new Intent(context, BroadCastReceiveService.class));
    }
}
