/*
 * Handles the broadcasts fired by the live-audio notification's PendingIntents, which
 * BroadCastReceiveService.controlNotify builds. Each action sends a control code to the sound
 * service, records the new state under broadcast_control in NSharedPreferences and posts EventBus
 * events so that the notification and screens redraw. Play stores 1, pause stores 2 and delete
 * stores 0; the blank-area action only logs.
 */
package org.dravirix.dolphin.tv.ahntv.cn.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveFinish;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundPause;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundPauseTwo;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStart;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStartTwo;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.dravirix.dolphin.tv.ahntv.cn.util.SoundServiceCommand;

public class LiveStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only one action string can match, so at most one of the independent if blocks below
        // runs.
        String action = intent.getAction();

        /**
         * 通知播放时的接收动作
         */
        if (action.equals("LiveStatusReceiver_notifycation_play")) {
            System.out.println("action ploay");
            // Code 3 lines up with the resume branch of BroadCastReceiveService.onStartCommand.
            // The LiveSoundPause posted next makes that service redraw its notification with the
            // pause icon, because playback is now running.
            SoundServiceCommand.controlLiveSound(context, 3);
            NSharedPreferences.getInstance(context).update("broadcast_control", 1);
            EventBus.getDefault().post(new LiveSoundPause());
            EventBus.getDefault().post(new LiveSoundPauseTwo());

        }
        /**
         * 通知暂停时的接收动作
         */
        if (action.equals("LiveStatusReceiver_notifycation_pause")) {
            System.out.println("action pause");
            // Code 2 lines up with the pause branch. LiveSoundStart then makes the service swap
            // the button back to the play icon.
            SoundServiceCommand.controlLiveSound(context, 2);
            NSharedPreferences.getInstance(context).update("broadcast_control", 2);
            EventBus.getDefault().post(new LiveSoundStart());
            EventBus.getDefault().post(new LiveSoundStartTwo());
        }
        /**
         * 通知删除时的接收动作
         */
        if (action.equals("LiveStatusReceiver_notifycation_delete")) {
            SoundServiceCommand.stopLiveService(context);
            // Zero marks playback as off, the same value the service writes in its onDestroy.
            NSharedPreferences.getInstance(context).update("broadcast_control", 0);
            EventBus.getDefault().post(new LiveFinish());

        }
        /**
         * 通知空白处时的接收动作
         */
        if (action.equals("LiveStatusReceiver_notifycation_nothing")) {
            System.out.println("LiveStatusReceiver_notifycation_nothing");
        }

    }
}
