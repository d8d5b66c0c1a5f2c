/*
 * RelativeLayout that handles video gestures while also telling taps from drags. sureClick tracks
 * whether the finger stayed within 30 px, and isHorizontalScroll latches a horizontal drag.
 * Vertical brightness and volume changes apply live only when clickStyle is false. On ACTION_UP a
 * tap calls TwoClick or OneClick depending on clickStyle, a horizontal drag seeks, and any other
 * drag closes the indicator. Nothing here catches exceptions, and ACTION_DOWN reads the audio
 * manager directly, so the setters must run before the first touch.
 */
package org.dravirix.dolphin.tv.ahntv.cn.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.tencent.rtmp.TXVodPlayer;

import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeScreenAttibute;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeUIStatus;
import org.dravirix.dolphin.tv.ahntv.cn.listener.ISelfClickProcess;

public class MyVideoFrameOld extends RelativeLayout {
    private IChangeScreenAttibute ichangeListener;
    private IChangeUIStatus iChangeUIStatus;
    private ISelfClickProcess iSelfClickProcess;
    private Activity mContext;
    private int screenWidth;
    private int screenHeight;
    int maxVoice;
    private AudioManager am;//音频管理
    private int mVol; //当前声音
    int videoTotalDuration = 0;
    /**
     * Public switch. On a tap it picks OneClick (true) or TwoClick (false), and when true it turns
     * off vertical adjustments.
     */
    public boolean clickStyle = false;
    private TXVodPlayer mLivePlayer = null;
    SeekBar mSeekBar = null;
    /**
     * Computed and used only on ACTION_UP.
     */
    int needProgress = 0;

    public MyVideoFrameOld(@NonNull Context context) {
        super(context);
    }

    public MyVideoFrameOld(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoFrameOld(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmContext(Activity mContext) {
        this.mContext = mContext;
    }

    public void setiChangeUIStatus(IChangeUIStatus iChangeUIStatus) {
        this.iChangeUIStatus = iChangeUIStatus;
    }

    public void setIchangeListener(IChangeScreenAttibute ichangeListener) {
        this.ichangeListener = ichangeListener;
    }

    public void setiSelfClickProcess(ISelfClickProcess iSelfClickProcess) {
        this.iSelfClickProcess = iSelfClickProcess;
    }

    public void setVideoTotalDuration(int videoTotalDuration) {
        this.videoTotalDuration = videoTotalDuration;
        System.out.println("videoTotalDuration--:" + videoTotalDuration);
    }

    public void setmLivePlayer(TXVodPlayer mLivePlayer) {
        this.mLivePlayer = mLivePlayer;
    }

    public void setmSeekBar(SeekBar mSeekBar) {
        this.mSeekBar = mSeekBar;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setAm(AudioManager am) {
        this.am = am;
        maxVoice=am.getStreamMaxVolume(am.STREAM_MUSIC);
    }

    private float startY;
    private float startX;
    /**
     * True from finger-down until a move goes 30 px or more on either axis. Each move event
     * recomputes it, so a drag that returns near the start counts as a tap again.
     */
    boolean sureClick = false;
    /**
     * Latched once set. It is cleared only on ACTION_DOWN and after a seek, so later movement
     * cannot undo it.
     */
    boolean isHorizontalScroll = false;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                System.out.println("onTouchEvent ACTION_DOWN");
                isHorizontalScroll = false;
                startY = event.getY();
                startX = event.getX();
                mVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                sureClick = true;//默认为单击
                break;
            }
            case MotionEvent.ACTION_MOVE:
                    Float mTempY = event.getY();
                    Float mTempX = event.getX();
                    Float distanceY = startY - mTempY;
                    Float distanceX = startX - mTempX;
                    // Example: dx 25 with dy 10 keeps the tap, while dx 35 ends it.
                    if (Math.abs(distanceX) < 30 && Math.abs(distanceY) < 30) {
                        sureClick = true;//移动距离很小时仍视为单击
                    } else {
                        sureClick = false;
                    }
                    // There is no minimum horizontal distance. Example: dx 5 with dy 2 latches
                    // horizontal, but sureClick stays true and the tap branch wins on ACTION_UP
                    // because it is checked first.
                    if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceY) < 30) {
                        System.out.println("横向滑动");
                        isHorizontalScroll = true;
                    }
                    if (!clickStyle) {
                        if (!isHorizontalScroll) {
                            // Vertical needs |dx| < 20 and |dy| > |dx|, with no minimum vertical
                            // distance, and this check runs on each move event.
                            if (Math.abs(distanceX) < Math.abs(distanceY) && Math.abs(distanceX) < 20) {
                                    System.out.println("竖向滑动");
                                    WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
                                    // The left half steps brightness by ±8 on each move event,
                                    // depending on whether the finger is above or below the start.
                                    if (mTempX < screenWidth / 2) {
                                        System.out.println("左边");
                                        if (distanceY > 0.5 && Math.abs(distanceY) > 0.5 && ichangeListener != null) {
                                            ichangeListener.updateScreenBright(8.0f);
                                        }
                                        if (distanceY < 0.5 && Math.abs(distanceY) > 0.5 && ichangeListener != null) {
                                            ichangeListener.updateScreenBright(-8.0f);
                                        }
                                        iChangeUIStatus.changeVolumeOrBright(1, attributes.screenBrightness, true);
                                    } else {
                                        System.out.println("右边");
                                        // Relative to the finger-down volume, with the full screen
                                        // height spanning the full range, clamped to 0..max and
                                        // truncated.
                                        float delttop = (distanceY / screenHeight) * maxVoice;
                                        int volmue = (int) Math.min(Math.max(mVol + delttop, 0), maxVoice);
                                        if (delttop != 0) {
                                            am.setStreamVolume(AudioManager.STREAM_MUSIC, volmue, 0);
                                            float tv = ((float) volmue / Float.valueOf(maxVoice)) * 100;
                                            iChangeUIStatus.changeVolumeOrBright(2, tv, true);
                                        }
                                    }
                            }
                        }
                    }
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("ACTION_UP ACTION_UP");
                // A tap's callback depends on clickStyle; both callbacks are skipped when no
                // handler is set.
                if (sureClick) {//单击
                    if (!clickStyle) {
                        if (iSelfClickProcess != null) {
                            iSelfClickProcess.TwoClick();
                        }
                    } else {
                        if (iSelfClickProcess != null) {
                            iSelfClickProcess.OneClick();
                        }
                    }
                } else {
                    // A horizontal drag seeks by its share of the width (the full width spans the
                    // whole duration), kept within the video; any other drag closes the indicator
                    // with code 0.
                    if (isHorizontalScroll) {
                        iChangeUIStatus.changeSeekbarSwitch(false);
                        if (mLivePlayer != null) {
                            // Uses the exact playback time and the up event's x. Example: 30.5 s,
                            // width 1000, duration 120000 and a 250 px move right give 30500 +
                            // 30000 = 60500 ms, which seeks to 60.5 s.
                            needProgress = (int) Math.min(Math.max(mLivePlayer.getCurrentPlaybackTime() * 1000 - (startX - event.getX()) / screenWidth * videoTotalDuration, 0), videoTotalDuration);
                            mLivePlayer.seek(needProgress / 1000.0F);
                        }
                        isHorizontalScroll = false;
                    } else {
                        // Code 0 closes the volume or brightness indicator.
                        iChangeUIStatus.changeVolumeOrBright(0, 0, false);
                    }
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

}
