/*
 * Plays a live audio stream in the background with a Tencent TXLivePlayer and keeps a custom
 * foreground notification whose button toggles play and pause. Commands arrive as start intents
 * whose soundStyle extra picks start, pause, resume or stop. The player's callbacks then drive the
 * notification, with play begin showing the pause button, and post EventBus events; a negative
 * code ends the service. While alive, the service also subscribes to EventBus, so the
 * LiveSoundStart and LiveSoundPause events from LiveStatusReceiver redraw the notification.
 * Destroying it stops the player, resets broadcast_control to 0 and removes the notification.
 */
package org.dravirix.dolphin.tv.ahntv.cn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveFinish;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundPause;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStart;
import org.dravirix.dolphin.tv.ahntv.cn.event.SoundServiceEvent;
import org.dravirix.dolphin.tv.ahntv.cn.event.StreamCut;
import org.dravirix.dolphin.tv.ahntv.cn.http.ServiceUrlManager;
import org.dravirix.dolphin.tv.ahntv.cn.reciever.LiveStatusReceiver;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BroadCastReceiveService extends Service implements ITXLivePlayListener {
    /**
     * Used both as the starting cache time and as the upper bound for automatic cache adjustment;
     * CACHE_TIME_FAST below is the lower bound.
     */
    private static final float CACHE_TIME_SMOOTH = 5;
    /**
     * 腾讯直播对象
     */
    private TXLivePlayer mLivePlayer = null;
    /**
     * 腾讯直播对象配置
     */
    private TXLivePlayConfig mPlayConfig;
    /**
     * play_url, position and type are overwritten from every start intent, including pause and
     * resume commands that may carry none of them.
     */
    private String play_url = null;
    private SoundServiceEvent mEvent;
    private String type;
    private String position;

    /**
     * Holds the last command code received: 1 start, 2 pause, 3 resume, 4 stop. The value is -1
     * when the extra is absent, which does nothing.
     */
    private int soundStyle = -1;
    private Handler handler = null;
    private Runnable dRunnable = null;

    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Shared by notify, startForeground and cancel, so the single notification is replaced in
     * place and removed in onDestroy.
     */
    int notifId = 326;

    /**
     * Channel id and name that are registered on API 26 and later before each notification is
     * posted.
     */
    String channel_id_live = "channel_id_liveBroadSound_baohe";
    String channel_name_live = "channel_name_liveBroadSound_baohe";
    private static final float CACHE_TIME_FAST = 1;



    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("onCreate BroadCastReceiveService");
        // This registration pairs with unregister in onDestroy; onEvent receives events only
        // between the two.
        EventBus.getDefault().register(this);


        // Creating the player in onCreate lets the first start command play at once. startLive
        // re-creates the player if stopLive has cleared it.
        initLive();


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            play_url = intent.getStringExtra("play_url");
            soundStyle = intent.getIntExtra("soundStyle", -1);
            position = intent.getStringExtra("position");
            type = intent.getStringExtra("type");
            // For example, soundStyle 2 calls pauseLive. An unknown value such as 0 falls to
            // default and only updates the fields above.
            switch (soundStyle) {
                case 1:
                    startLive();

                    break;

                case 2:
                    pauseLive();
                    break;

                case 3:
                    resumeLive();
                    break;

                case 4:
                    stopLive();
                    break;

                default:

                    break;
            }
        }

        // A null intent, which a restarted service may receive, skips all command handling.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * create live
     */
    private void initLive() {
        try {
            // A new config is built on every call, while an existing player is kept; the config is
            // applied to whichever player is current.
            mPlayConfig = new TXLivePlayConfig();
            if (mLivePlayer == null) {
                mLivePlayer = new TXLivePlayer(this);
            }

            // Auto-adjust lets the cache vary between CACHE_TIME_FAST (1) and CACHE_TIME_SMOOTH
            // (5), starting at 5.
            mPlayConfig.setAutoAdjustCacheTime(true);   //设置自动调整缓冲;
            mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
            mLivePlayer.setConfig(mPlayConfig);
            // Registering this service as listener routes player callbacks to onPlayEvent.
            // stopLive clears the listener, and a later initLive sets it again.
            mLivePlayer.setPlayListener(this);
            mLivePlayer.enableHardwareDecode(false);
            mLivePlayer.setRenderRotation(0);
            mLivePlayer.setRenderMode(0);
            mLivePlayer.setConfig(mPlayConfig);
        } catch (Exception e) {
            // Setup failures are printed and not rethrown, so onCreate carries on.
            e.printStackTrace();
        }


    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // 2004 is play begin (as logged) and shows the pause button. 2006 posts position and type
        // from the last start command. Negative codes post LiveFinish and stop the service.
        if (event == 2004) {
//直播已经开始；
            System.out.println("PLAY_EVT_PLAY_BEGIN  PLAY_EVT_PLAY_BEGIN");
            controlNotify(2);
        } else if (event == 2006) {
            // A new event is made each time, carrying the position and type from the most recent
            // start command.
            mEvent = new SoundServiceEvent();
            mEvent.setPosition(position);
            mEvent.setType(type);
            EventBus.getDefault().post(mEvent);
        } else if (event < 0) {
            System.out.println("error code--:" + event);
            // Any negative code ends playback. LiveFinish goes out first, then stopSelf leads to
            // onDestroy, which stops the player and clears the notification.
            EventBus.getDefault().post(new LiveFinish());
            stopSelf();
        }
        // This check sits outside the chain above, so -2301 posts both LiveFinish (as a negative
        // code) and StreamCut, while 2103 posts only StreamCut.
        if (event == 2103
                || event == -2301) {
            EventBus.getDefault().post(new StreamCut());
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    /**
     * start live
     */
    private void startLive() {
        // Does nothing when no URL has been supplied, so a null or empty play_url never reaches
        // the player.
        if (!TextUtils.isEmpty(play_url)) {
            if (mLivePlayer == null) {
                initLive();
            }

            // A non-zero result is only logged; the service keeps running and no event is posted.
            int result = mLivePlayer.startPlay(play_url, 4);



            System.out.println("result---:" + result);
            if (result != 0) {
                System.out.println("播放错误");
            }
        }
    }

    /**
     * pause live
     */
    private void pauseLive() {
        if (mLivePlayer != null) {
            // Pause and resume act only on an existing player. After stopLive they do nothing
            // until a start command re-creates it.
            mLivePlayer.pause();
        }
    }

    /**
     * resume live
     */
    private void resumeLive() {
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }


    /**
     * 停止播放
     */
    private void stopLive() {
        System.out.println("stopLive");
        if (mLivePlayer != null) {
            // The listener is detached before stopPlay, so no further callbacks reach onPlayEvent.
            // The reference is then dropped so that startLive knows to rebuild the player.
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        System.out.println("onDestroy BroadCastReceiveService 11");
        stopLive();
        // Resets the same broadcast_control key that LiveStatusReceiver writes, marking playback
        // as off however the service ended.
        NSharedPreferences.getInstance(this).update("broadcast_control", 0);
        NotificationManager mNotifyManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling notifId and leaving the foreground together remove the notification posted by
        // controlNotify.
        mNotifyManager.cancel(notifId);
        stopForeground(true);
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Object o) {
        if (o instanceof LiveSoundStart) {
            controlNotify(1);
        } else if (o instanceof LiveSoundPause) {
            System.out.println("into event pause");
            controlNotify(2);
        }
    }

    /**
     * 通知
     * @param soundStyle 1 显示播放按钮，2 显示暂停按钮
     */
    private void controlNotify(int soundStyle) {

        NotificationManager mNotifyManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Recreating an existing channel id is allowed, so this runs on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            mNotifyManager.createNotificationChannel(new NotificationChannel(channel_id_live,
                    channel_name_live, NotificationManager.IMPORTANCE_DEFAULT));
        }

        PendingIntent playIntent = null;
        Intent mPlayIntent = new Intent(this,
                LiveStatusReceiver.class);
        //播放时的事件
        mPlayIntent.setAction("LiveStatusReceiver_notifycation_play");
        //暂停时的事件
        PendingIntent pauseIntent = null;
        Intent mPauseIntent = new Intent(this,
                LiveStatusReceiver.class);
        mPauseIntent.setAction("LiveStatusReceiver_notifycation_pause");

        // Only one button intent is created. Style 2 (pause icon) gets the pause action and style
        // 1 (play icon) gets the play action; the button below uses whichever one is non-null.
        if (soundStyle == 2) {
            pauseIntent = PendingIntent.getBroadcast(this, 0, mPauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (soundStyle == 1) {
            playIntent = PendingIntent.getBroadcast(this, 1, mPlayIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        }
        //删除时的事件
        PendingIntent deleteIntent = null;
        Intent mDeleteIntent = new Intent(this,
                LiveStatusReceiver.class);
        mDeleteIntent.setAction("LiveStatusReceiver_notifycation_delete");
        // Distinct request codes 0 to 3, together with distinct actions, keep the four
        // PendingIntents separate. FLAG_UPDATE_CURRENT reuses a matching one and refreshes its
        // extras.
        deleteIntent = PendingIntent.getBroadcast(this, 2, mDeleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        //点击空白处时间
        PendingIntent nothingIntent = null;
        Intent mNothingIntent = new Intent(this,
                LiveStatusReceiver.class);
        mNothingIntent.setAction("LiveStatusReceiver_notifycation_nothing");
        nothingIntent = PendingIntent.getBroadcast(this, 3, mNothingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // In the custom layout, iv_logo gets the app logo, iv_show gets the icon for the given
        // style and rl_notify_main gets the blank-area intent.
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(),
                R.layout.live_nofity_layout);
        mRemoteViews.setImageViewResource(R.id.iv_logo, R.drawable.logo);
        if (soundStyle == 2) {
            mRemoteViews.setImageViewResource(R.id.iv_show,
                    R.mipmap.notify_pause);
        } else if (soundStyle == 1) {
            mRemoteViews.setImageViewResource(R.id.iv_show,
                    R.mipmap.notify_play);

        }

        mRemoteViews.setOnClickPendingIntent(R.id.iv_show, playIntent != null ? playIntent
                : pauseIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.rl_notify_main, nothingIntent);
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(channel_id_live);
        }



        builder.setContentIntent(playIntent != null ? playIntent
                : pauseIntent);
        builder.setContentIntent(deleteIntent);
        builder.setContentIntent(nothingIntent);
        builder.setWhen(System.currentTimeMillis());
        //设置状态栏中的小图片
        builder.setSmallIcon(R.drawable.logo);
        Notification notification = builder.build();
        // Assigning contentView after build swaps in the custom layout.
        notification.contentView = mRemoteViews;
        mNotifyManager.notify(notifId, notification);//显示通知
        // The service becomes foreground only here, so until the first play-begin or toggle event
        // it runs as an ordinary started service.
        startForeground(notifId, notification);//开启前台服务

    }

    /**
     * 获取拉流地址.
     */
    private void getMusicUrl() {

        // GETs the radio endpoint with the versioned Accept header; a resultCode of "000" counts
        // as success.
        RequestParams params = new RequestParams(ServiceUrlManager.getServiceBaseUrl() + "/live/live/radio");
        params.addHeader("Accept", "application/x.httv.v2+json");

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject mObject = new JSONObject(result);
                    String resultCode = mObject.optString("resultCode", "");
                    if ("000".equals(resultCode)) {
                        String msg = mObject.getString("message");
                        System.out.println("msg--:" + msg);
                        JSONObject data = mObject.getJSONObject("data");

                        // play_url is set before the inner try. The restart below happens only if
                        // expire_time is read and parsed without exception.
                        play_url = data.getString("url");
                        System.out.println("play_url--:" + play_url);
                        try {
                            String expireTime = data.getString("expire_time");


                            System.out.println("expire_time--:" + expireTime);


                            //过期时间处理
                            NSharedPreferences shared = NSharedPreferences.getInstance(BroadCastReceiveService.this);

                            if (!TextUtils.isEmpty(expireTime)) {
                                // Stored as a long under broadcast_stop_time; an empty value
                                // leaves the previous one in place.
                                shared.update("broadcast_stop_time", Long.parseLong(expireTime));
                            }
                            //处理视频播放逻辑
                            stopLive();
                            // Stops the current player, then restarts on a background thread after
                            // 700 ms. By then startLive sees mLivePlayer as null and rebuilds it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SystemClock.sleep(700);
                                    startLive();
                                }
                            }).start();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        String msg = mObject.getString("message");
                        System.out.println("msg--:" + msg);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();

                System.out.println("onError xutil");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });


    }
}
