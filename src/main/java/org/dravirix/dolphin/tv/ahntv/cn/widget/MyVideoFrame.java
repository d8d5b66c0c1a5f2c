/*
 * FrameLayout that turns drags over a video into player gestures. A mostly horizontal drag scrubs
 * the playback position; a mostly vertical drag changes screen brightness on the left half or
 * music volume on the right half; anything else counts as a tap. The activity, player, bars, text,
 * audio manager, screen size and listeners are all injected through setters. One left unset raises
 * an exception that the handler catches and prints, so that gesture just does nothing. ACTION_DOWN
 * records the start point and volume, ACTION_MOVE classifies the gesture into mScrollState and
 * updates the UI live, and ACTION_UP either commits the seek, closes the indicator, or posts a
 * MoveEvent.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.rtmp.TXVodPlayer;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.event.MoveEvent;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeScreenAttibute;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeUIStatus;

public class MyVideoFrame extends FrameLayout {
    private IChangeScreenAttibute ichangeListener;
    private IChangeUIStatus iChangeUIStatus;
    private Activity mContext;
    private int screenWidth;
    private int screenHeight;
    /**
     * Highest music-stream volume index, read in setAm; 0 until then.
     */
    int maxVoice;
    private AudioManager am;//音频管理
    /**
     * Volume at finger-down. Vertical drags are applied relative to this, not added up across move
     * events.
     */
    private int mVol; //当前声音
    /**
     * Milliseconds, as shown by the seek call dividing by 1000 and the mm:ss formatting.
     */
    int videoTotalDuration = 0;
    private TXVodPlayer mLivePlayer = null;
    SeekBar mSeekBar = null;
    TextView tv_progress = null;
    ProgressBar mProgressBar = null;
    /**
     * Target position in milliseconds. It is computed during a horizontal drag and applied only on
     * ACTION_UP.
     */
    int needProgress = 0;
    /**
     * "" means no move was classified, "0" horizontal, "1" vertical and "2" neither. ACTION_UP
     * acts on the last value.
     */
    private String mScrollState = "";
    public MyVideoFrame(@NonNull Context context) {
        super(context);
    }

    public MyVideoFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    public void setVideoTotalDuration(int videoTotalDuration) {
        this.videoTotalDuration = videoTotalDuration;
    }

    public void setmLivePlayer(TXVodPlayer mLivePlayer) {
        this.mLivePlayer = mLivePlayer;
    }

    public void setmSeekBar(SeekBar mSeekBar) {
        this.mSeekBar = mSeekBar;
    }

    public void setTVProgress(TextView tv_progress) {
        this.tv_progress = tv_progress;
    }

    /**
     * Setter for the bar that shows the scrub target as a percentage.
     */
    public void ProgressBar(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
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

    /**
     * Start point in view pixels. Distances are start minus current, so a positive distanceX means
     * the finger moved left and a positive distanceY means it moved up.
     */
    private float startY;
    private float startX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                try {
                    // Reset so that a tap with no move events falls through to the default branch
                    // on ACTION_UP.
                    mScrollState = "";
                    startY = event.getY();
                    startX = event.getX();
                    if (am != null) {
                        mVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                try {
                    Float mTempY = event.getY();
                    Float mTempX = event.getX();
                    Float distanceY = startY - mTempY;
                    Float distanceX = startX - mTempX;
                    // Horizontal needs |dx| > |dy|, |dx| > 40 and a ratio above 2. Example: dx 100
                    // with dy 30 gives 3.3 and scrubs, while dx 100 with dy 60 gives 1.67 and
                    // becomes "2". With dy 0 the float division gives infinity, which passes.
                    if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > 40&&Math.abs(distanceX) / Math.abs(distanceY) > 2) {
                        //代表滑动意图       进度（水平）
                        System.out.println("--------mScrollStatemScrollState-----00--------------------");
                        mScrollState = "0";
                        // The full width spans the full duration. Example: width 1080, duration
                        // 600000 ms and a 108 px move left give 60000, so the target is one minute
                        // earlier.
                        float position = distanceX / screenWidth * videoTotalDuration;
                        // The cast applies before the multiply, so the current position is whole
                        // seconds: 12.7 s becomes 12000 ms.
                        int currentPostion = (int) mLivePlayer.getCurrentPlaybackTime()*1000;
                        needProgress = currentPostion - (int)position;
                        // The target is clamped to the range from 0 to the duration.
                        if (needProgress<0){
                            needProgress=0;
                        }
                        if (needProgress>videoTotalDuration){
                            needProgress = videoTotalDuration;
                        }
                        iChangeUIStatus.changeSeekbarSwitch(true);
                        mSeekBar.setProgress(needProgress);
                        // Shows mm:ss of the target and the total. Minutes do not roll into hours,
                        // so 3725000 ms shows as 62:05.
                        tv_progress.setText(String.format("%02d:%02d", needProgress / 1000 / 60, needProgress / 1000 % 60)+"/"+String.format("%02d:%02d", videoTotalDuration / 1000 / 60, videoTotalDuration / 1000 % 60));
                        // Percentage of the duration. With a duration of 0 the integer division
                        // throws and the catch below absorbs it, after the bar and text have
                        // already been set.
                        mProgressBar.setProgress(needProgress*100/videoTotalDuration);
                    } else if (Math.abs(distanceX) < Math.abs(distanceY) && Math.abs(distanceY) > 30&&Math.abs(distanceY) / Math.abs(distanceX) > 2) {
                        //代表滑动意图       音量及亮度（垂直）
                        mScrollState = "1";
                        // Reached when |dy| > |dx|, |dy| > 30 and the ratio is above 2, with the
                        // same infinity rule when dx is 0.
                        WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
                        // Left half: each move event sends +8 while the finger is more than 0.5 px
                        // above the start and -8 while it is below. Holding still away from the
                        // start keeps stepping on every event.
                        if (mTempX < screenWidth / 2) {
                            if (distanceY > 0.5 && Math.abs(distanceY) > 0.5 && ichangeListener != null) {
                                ichangeListener.updateScreenBright(8.0f);
                            }
                            if (distanceY < 0.5 && Math.abs(distanceY) > 0.5 && ichangeListener != null) {
                                ichangeListener.updateScreenBright(-8.0f);
                            }
                            iChangeUIStatus.changeVolumeOrBright(1, attributes.screenBrightness, true);
                        } else {
                            // The full screen height spans the full volume range. Example: height
                            // 1920, maximum 15 and a 384 px move up give 3, so the volume becomes
                            // mVol + 3 clamped to 0..15 and truncated.
                            float delttop = (distanceY / screenHeight) * maxVoice;
                            int volmue = (int) Math.min(Math.max(mVol + delttop, 0), maxVoice);
                            if (delttop != 0) {
                                // Flags 0 set the volume without the system volume panel.
                                am.setStreamVolume(AudioManager.STREAM_MUSIC, volmue, 0);
                                if (am != null) {
                                    am.setStreamVolume(AudioManager.STREAM_MUSIC, volmue, 0);
                                }
                                // Percentage for the indicator, for example 9 of 15 gives 60.
                                float tv = ((float) volmue / Float.valueOf(maxVoice)) * 100;
                                iChangeUIStatus.changeVolumeOrBright(2, tv, true);
                            }
                        }
                    } else {
                        //暂停播放或者播放（待按下抬起后判断）
                        mScrollState = "2";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("-------------needProgressneedProgress--------"+mScrollState);
                try {
                    // "0" hides the seek indicator and seeks in seconds, and "1" closes the volume
                    // or brightness indicator with code 3. "2" and an unclassified gesture both
                    // post a MoveEvent, so a tap and an undecided drag act the same.
                    if ("0".equals(mScrollState)) {
                        iChangeUIStatus.changeSeekbarSwitch(false);
                        mLivePlayer.seek(needProgress / 1000.0F);
                    }else if ("2".equals(mScrollState)) {
                        EventBus.getDefault().post(new MoveEvent());
                    }else if ("1".equals(mScrollState)){
                        iChangeUIStatus.changeVolumeOrBright(3, 0, false);
                    }else {
                        EventBus.getDefault().post(new MoveEvent());
                    }
                } catch (Exception e) {
                }
                break;
        }
        // Returning true claims the whole gesture, so the move and up events keep arriving here.
        return true;
    }

}
