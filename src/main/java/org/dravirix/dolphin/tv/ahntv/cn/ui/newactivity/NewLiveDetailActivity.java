/*
 * Shows one live broadcast screen. It reads a stream id and URL from the launching Intent and
 * fetches the broadcast's details over HTTP. From the returned status and start time it then does
 * one of three things: plays a recorded video with the VOD player, starts the HLS stream with the
 * live player, or runs a one-second countdown that starts the live stream when it reaches zero.
 * Both players report back through the two onPlayEvent and onNetStatus overloads, which switch the
 * loading, error, ended and control overlays. The video frame widget reports gestures through the
 * brightness, volume and click callbacks, and the orientation, back and lock handlers switch
 * between a portrait 16:9 frame and full-screen landscape. A comment fragment is added once the
 * detail call succeeds and is kept across state saves under the tag "pingLunFragment".
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseOtherActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveDetailBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.dcbean.NewLiveDetailData2;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStart;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStartTwo;
import org.dravirix.dolphin.tv.ahntv.cn.event.StopYuYue;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive.LiveZhiBoChildPingLunFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeScreenAttibute;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeUIStatus;
import org.dravirix.dolphin.tv.ahntv.cn.listener.ISelfClickProcess;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.time.Utils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.dravirix.dolphin.tv.ahntv.cn.util.SoundServiceCommand;
import org.dravirix.dolphin.tv.ahntv.cn.util.WifiManagerUtil;
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyVideoFrameOld;
import org.json.JSONObject;

public class NewLiveDetailActivity extends BaseOtherActivity implements ITXLivePlayListener,
        IChangeScreenAttibute, IChangeUIStatus, ISelfClickProcess, ITXVodPlayListener {
    /**
     * Audio service fetched in initData and handed to video_frame once the frame has been laid
     * out.
     */
    AudioManager am;
    @BindView(R.id.btnOrientation)
    ImageView btnOrientation;
    @BindView(R.id.ll_wifi)
    LinearLayout mLlWifi;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.duration)
    TextView mTextDuration;
    @BindView(R.id.play_start)
    TextView mTextStart;
    @BindView(R.id.btnPlay2)
    ImageView btnPlay2;
    @BindView(R.id.loading)
    LinearLayout mLoading;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.video_view_two)
    TXCloudVideoView mPlayerView_Two;
    /**
     * Created lazily by initVod and used only on the playback path; play() returns early while it
     * is still null.
     */
    private TXVodPlayer mVodPlayer = null;
    private TXVodPlayConfig mVodPlayConfig;
    /**
     * Starts at 1, but initLive resets it to 0 before every live start, so the live player is
     * always given mode 0.
     */
    private int mCurrentRenderMode = 1;
    /**
     * Render mode passed to the VOD player in startPlayRtmp.
     */
    private int mCurrentRenderMode_VOD = 0;
    private int mCurrentRenderRotation = 0;
    /**
     * Created on the first startPlay through initLive and reused afterwards; onDestroy stops it
     * and sets it back to null.
     */
    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.iv_back)
    TextView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.linear_share_board)
    LinearLayout linear_share_board;
    @BindView(R.id.linear_progress_board)
    LinearLayout linear_progress_board;
    @BindView(R.id.ll_video_bright_volume)
    LinearLayout ll_video_bright_volume;
    @BindView(R.id.net_error)
    LinearLayout net_error;
    @BindView(R.id.live_over)
    LinearLayout live_over;
    @BindView(R.id.live_over2)
    LinearLayout live_over2;
    @BindView(R.id.ll_net_disconnect)
    LinearLayout ll_net_disconnect;
    @BindView(R.id.progress_pb_bar)
    ProgressBar progress_pb_bar;
    @BindView(R.id.rl_control)
    RelativeLayout rl_control;
    @BindView(R.id.rl_zhe_zao)
    RelativeLayout rl_zhe_zao;
    @BindView(R.id.linear_weikaishi)
    LinearLayout linear_weikaishi;
    @BindView(R.id.root)
    LinearLayout mRootView;
    @BindView(R.id.iv_bright)
    ImageView iv_bright;
    private LiveDetailBean liveDetailBean;
    /**
     * Parsed from the detail response; renderPlayer reads its start_time, so renderPlayer may only
     * run after getDetailData has filled it.
     */
    NewLiveDetailData2 useBean;
    /**
     * True from the switch to landscape until one of the three return-to-portrait paths runs; it
     * decides whether back rotates the screen or closes the activity.
     */
    private boolean isLandscape = false;
    @BindView(R.id.video_frame)
    MyVideoFrameOld video_frame;
    @BindView(R.id.ll_head_container)
    LinearLayout ll_head_container;
    /**
     * Taken from the Intent; used as the live_id query value, as the share id and as the fragment
     * argument.
     */
    private String stream_id = null;
    /**
     * Created in initData on the main thread; it displays countdown ticks and also runs the
     * delayed lock-button hide, so it must exist before either is posted.
     */
    Handler handler;
    /**
     * Parses start_time strings such as "2018-11-20 18:55:00" in the device's default time zone.
     */
    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Milliseconds left in the countdown after whole days have been moved into moreDayParam.
     */
    long leftTime = 0;//剩余时间
    String testStr = "2018-11-20 18:55:00";
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.playerHeaderView)
    ImageView playerHeaderView;
    @BindView(R.id.ll_netSpeed)
    LinearLayout ll_netSpeed;
    @BindView(R.id.tv_show_netSpeed)
    TextView tv_show_netSpeed;
    /**
     * True while the user drags the seek bar and for 500 ms after release, so VOD progress events
     * do not pull the thumb back.
     */
    private boolean mStartSeek = false;
    private String play_url = null;
    private boolean mVideoPlay = false;//播放状态
    /**
     * Starts as the Intent's play_url and is replaced by the detail's video_url when the detail
     * selects playback.
     */
    private String huikan_VideoUrl = "";
    /**
     * Flipped by each pause or resume in play(); onResume leaves a user pause in place.
     */
    private boolean mVideoPause = false;//暂停状态
    private boolean isShowWifi = true;

    private FragmentManager fragmentManager;

    /**
     * Restores the fragment saved by onSaveInstanceState under the same key, so a later detail
     * response shows this instance instead of adding a second one.
     */
    @Override
    protected void processInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pingLunFragment = (LiveZhiBoChildPingLunFragment) getSupportFragmentManager().getFragment(savedInstanceState, "pingLunFragment");
        }
    }


    /**
     * Posted 4 seconds after locking; hides the lock button and sets locklock so the next single
     * tap shows it again.
     */
    private Runnable dRunnablLock = new Runnable() {
        @Override
        public void run() {
            locklock = true;
            iv_lock.setVisibility(View.GONE);
        }
    };

    /**
     * One countdown tick: takes 1000 ms off, borrows a full day when the remainder runs out and
     * days are left, sends the value to handler, and reposts itself every second. Example: with
     * moreDayParam 1 and leftTime 1000, the tick reaches 0, borrows 86,400,000 ms and sets
     * moreDayParam to 0, so counting goes on.
     */
    private Runnable dRunnable = new Runnable() {
        @Override
        public void run() {
            leftTime = leftTime - 1000;//剩余时间减一秒
            Message message = new Message();
            if (leftTime <= 0 && moreDayParam > 0) {
                leftTime = leftTime + (long) 24 * 60 * 60 * 1000;
                moreDayParam--;
            }
            // Held in an int; after the day split the value stays below 86,400,000 ms, which fits.
            message.arg1 = (int) leftTime;
            handler.sendMessage(message);
            // Ends only when no days remain and the remainder is at or below zero; the live stream
            // is then started.
            if (leftTime <= 0) {
                handler.removeCallbacks(dRunnable);
                liveStartPlayForUS();
            } else {
                handler.postDelayed(dRunnable, 1000);
            }
        }
    };

    /**
     * Called when the countdown ends: hides the not-started panel and on Wi-Fi starts the live
     * stream; otherwise it shows the Wi-Fi prompt, whose btn_wifi starts playback instead.
     */
    private void liveStartPlayForUS() {
        linear_weikaishi.setVisibility(View.GONE);
        if (WifiManagerUtil.isWifi(activity)) {
            mIsPlaying = startPlay();
            System.out.println("mIsPlaying--:" + mIsPlaying);
        } else {
            mLlWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super so the fragment reference is inside the saved bundle that
        // processInstanceState reads back.
        if (pingLunFragment != null)
            getSupportFragmentManager().putFragment(outState, "pingLunFragment", pingLunFragment);
        super.onSaveInstanceState(outState);
    }

    /**
     * Result of the last startPlay; onStop and onResume pause or resume the live player only when
     * it is true, and stopPlay clears it.
     */
    private boolean mIsPlaying;
    /**
     * Title from the detail response; shown in the back button only while in landscape.
     */
    private String tilte = null;
    /**
     * Toggled by TwoClick; true means the control bar and overlay are hidden.
     */
    boolean showControl = false;
    /**
     * True while the screen is locked; it makes the back key do nothing in landscape and drives
     * video_frame.clickStyle.
     */
    boolean lockStatus = false;
    /**
     * True while the lock button is hidden; OneClick and dRunnablLock read and set it.
     */
    boolean locklock = false;

    LiveZhiBoChildPingLunFragment pingLunFragment;
    @OnClick({R.id.btnPlay2, R.id.btnOrientation, R.id.btn_wifi, R.id.btn_again_connect, R.id.iv_back, R.id.btnPlay, R.id.rl_share_weixin,
            R.id.rl_share_pyq, R.id.rl_san_dian, R.id.rl_share_weibo, R.id.iv_share, R.id.iv_lock})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The user accepts playing without Wi-Fi: the prompt is hidden and the live stream is
            // started.
            case R.id.btn_wifi:
                mLlWifi.setVisibility(View.GONE);
                mIsPlaying = startPlay();
                break;
            case R.id.btnPlay2:
                play();
                break;
            case R.id.btnOrientation:
                // Rotation is ignored until at least one player exists.
                if (mLivePlayer == null && mVodPlayer == null) {
                    return;
                }
                System.out.println("btnOrientation btnOrientation");
                // The direction is chosen from the requested orientation; isLandscape is updated
                // alongside so both stay in step.
                if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    iv_back.setText("");
                    ll_head_container.setVisibility(View.VISIBLE);
                    // Fullscreen is removed by rewriting the window attributes, and the no-limits
                    // flag is cleared as well, before the portrait orientation is requested.
                    final WindowManager.LayoutParams mParams = this.getWindow().getAttributes();
                /* 去除FLAG_FULLSCREEN的Flag*/
                    mParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(mParams);
                /* 去除FLAG_LAYOUT_NO_LIMITS的Flag*/
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    linear_share_board.setVisibility(View.GONE);
                    btnOrientation.setVisibility(View.VISIBLE);
                    iv_lock.setVisibility(View.GONE);
                    iv_share.setVisibility(View.GONE);
                    isLandscape = false;
                    // The portrait frame is 16:9 of the screen width with integer division, e.g.
                    // 1080 wide gives 1080 * 9 / 16 = 607 high.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setLayoutParams(layoutParams);
                    // The frame's own width and height values are kept equal to its layout params.
                    video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                    int tempHeight = ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setScreenHeight(tempHeight);
                } else {
                    // Landscape shows the title in the back button, hides the header and
                    // orientation button, and sets fullscreen before rotating.
                    iv_back.setText(tilte);
                    btnOrientation.setVisibility(View.GONE);
                    ll_head_container.setVisibility(View.GONE);
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    iv_share.setVisibility(View.VISIBLE);
                    iv_lock.setVisibility(View.GONE);
                    isLandscape = true;
                    // In landscape the frame takes the full screen width and height reported by
                    // ScreenUtils.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenHeight();
                    video_frame.setLayoutParams(layoutParams);
                    video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                    video_frame.setScreenHeight(ScreenUtils.getScreenHeight());
                }
                break;
            // Retries the live stream; this has no effect until the live player has been created.
            case R.id.btn_again_connect:
                System.out.println("btn_again_connect");
                iv_refresh();
                break;
            case R.id.rl_share_weixin:
                // Each share target does nothing until getShare has filled shareBean, and it hides
                // the board only after a share has been started.
                if (shareBean != null) {
                    ShareManager.showWeichatShare(getMyActivity(), shareBean, SHARE_MEDIA.WEIXIN);
                    linear_share_board.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_share_pyq:
                if (shareBean != null) {
                    ShareManager.showPYQShare(getMyActivity(), shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                    linear_share_board.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_share_weibo:
                if (shareBean != null) {
                    ShareManager.showWeiboShare(getMyActivity(), shareBean, SHARE_MEDIA.SINA);
                    linear_share_board.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_san_dian:
                System.out.println("rl_san_dian");
                break;
            case R.id.iv_share:
                System.out.println("iv_share");
                // The share button toggles the share board's visibility.
                if (linear_share_board.getVisibility() == View.VISIBLE) {
                    linear_share_board.setVisibility(View.GONE);
                } else {
                    linear_share_board.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnPlay:
                System.out.println("btnPlay");
                break;
            case R.id.iv_lock:
                System.out.println("iv_lock");
                // Locking hides the controls, switches the frame's click style and hides the lock
                // button after 4 seconds; unlocking shows the controls again and clears locklock.
                if (!lockStatus) {
                    iv_lock.setBackgroundResource(R.drawable.video_icon_lock);
                    lockStatus = true;
                    rl_control.setVisibility(View.GONE);
                    video_frame.clickStyle = true;
                    handler.postDelayed(dRunnablLock, 4000);//4秒后隐藏锁按钮
                } else {
                    iv_lock.setBackgroundResource(R.drawable.video_icon_unlocking);
                    lockStatus = false;
                    rl_control.setVisibility(View.VISIBLE);
                    locklock = false;
                    video_frame.clickStyle = false;
                }
                break;
            case R.id.iv_back://控制界面返回的按钮
                System.out.println("iv_back iv_back910");
                // In landscape this runs the same portrait restore as the orientation button; in
                // portrait it stops the live stream and closes the activity.
                if (isLandscape) {
                    ll_head_container.setVisibility(View.VISIBLE);
                    final WindowManager.LayoutParams mParams = this.getWindow().getAttributes();
                    mParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(mParams);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    iv_back.setText("");
                    linear_share_board.setVisibility(View.GONE);
                    iv_share.setVisibility(View.GONE);
                    btnOrientation.setVisibility(View.VISIBLE);
                    iv_lock.setVisibility(View.GONE);
                    isLandscape = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setLayoutParams(layoutParams);
                    video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                    int tempHeight = ScreenUtils.getScreenWidth() * 9 / 16;
                    video_frame.setScreenHeight(tempHeight);
                } else {
                    stopPlay();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    //是否按返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: when locked in landscape it is ignored, when unlocked in
        // landscape it returns to portrait, and in portrait it stops the live stream and finishes.
        // Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                if (lockStatus) {//锁屏状态
                    System.out.println("lock lockStatus true");
                    return true;
                }
                ll_head_container.setVisibility(View.VISIBLE);
                final WindowManager.LayoutParams mParams = this.getWindow().getAttributes();
                mParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(mParams);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                iv_back.setText("");
                linear_share_board.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
                iv_lock.setVisibility(View.GONE);
                btnOrientation.setVisibility(View.VISIBLE);
                isLandscape = false;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                video_frame.setLayoutParams(layoutParams);
                video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                int tempHeight = ScreenUtils.getScreenWidth() * 9 / 16;
                video_frame.setScreenHeight(tempHeight);
            } else {
                stopPlay();
                finish();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The listener is detached before stopping so no further live events reach this activity; only
     * the live player is stopped here, and the VOD player has its own stopPlayRtmp.
     */
    private void stopPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    /**
     * Builds a fresh config on each call, with the cache auto-adjusting between CACHE_TIME_FAST
     * and CACHE_TIME_SMOOTH and starting at the smooth value; any exception is printed and
     * swallowed.
     */
    private void initLive() {
        try {
            mCurrentRenderMode = 0;
            mCurrentRenderRotation = 0;
            mPlayConfig = new TXLivePlayConfig();
            if (mLivePlayer == null) {
                mLivePlayer = new TXLivePlayer(this);
            }
            mPlayerView.setLogMargin(12, 12, 110, 60);
            mPlayerView.showLog(false); //debug输出仅供测试调试使用
            mIsPlaying = false;
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
            mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
            mLivePlayer.setConfig(mPlayConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always false, so both players use software decoding.
     */
    private boolean mHWDecode = false;//一直使用软解
    /**
     * Cache times are given to TXLivePlayConfig as seconds.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    /**
     * Set from the detail's hls_play_url; startPlay plays whatever value it holds.
     */
    private String push_url = null;

    /**
     * Rebuilds the config, binds the view and listener, then starts push_url with the type value 3
     * as given. A non-zero result returns false without showing the loading panel, and the caller
     * stores the result in mIsPlaying.
     */
    private boolean startPlay() {
        initLive();
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mLivePlayer.setConfig(mPlayConfig);
        System.out.println("push_url--:" + push_url);
        int result = mLivePlayer.startPlay(push_url, 3);
        System.out.println("result--:" + result);
        if (result != 0) {
            return false;
        }
        startLoadingAnimation();
        return true;
    }

    private void stopLoadingAnimation() {
        mLoading.setVisibility(View.GONE);
    }

    private void startLoadingAnimation() {
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts the live stream only when the player exists, i.e. after an earlier startPlay.
     */
    private void iv_refresh() {
        if (mLivePlayer == null) {
            return;
        }
        mIsPlaying = startPlay();
    }

    /**
     * -1 until the detail arrives, then 3 for playback or 1 for not started; renderPlayer branches
     * on it and also accepts 2 on the not-started path.
     */
    int testStatus = -1;

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Playback began: a StopYuYue event is posted, the controls are shown, and the header
        // image, error, ended and disconnect panels are hidden.
        if (event == 2004) {// PLAY_EVT_PLAY_BEGIN
            EventBus.getDefault().post(new StopYuYue());
            System.out.println("onPlayEvent  PLAY_EVT_PLAY_BEGIN ");
            rl_control.setVisibility(View.VISIBLE);
            playerHeaderView.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
            stopLoadingAnimation();
        } else if (event == 2006) {
            System.out.println("PLAY_EVT_PLAY_END  直播结束");
            live_over.setVisibility(View.VISIBLE);
            rl_control.setVisibility(View.GONE);
            stopPlay();
        } else if (event == -2301) {// PLAY_ERR_NET_DISCONNECT
            playerHeaderView.setVisibility(View.VISIBLE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.VISIBLE);
            rl_control.setVisibility(View.GONE);
            stopLoadingAnimation();
            System.out.println("onPlayEvent  PLAY_ERR_NET_DISCONNECT  PLAY_EVT_PLAY_END ");
            stopPlay();
        } else if (event == 2007) {
            // 视频播放loading
            startLoadingAnimation();
            mLlWifi.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
        } else if (event == 2003) {// PLAY_EVT_RCV_FIRST_I_FRAME
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
            net_error.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
        } else if (event == 2009) {//视频分辨率改变
        } else if (event == 2103) {
            System.out.println("PLAY_WARNING_RECONNECT");
            net_error.setVisibility(View.VISIBLE);
            rl_control.setVisibility(View.GONE);
            live_over.setVisibility(View.GONE);
            ll_net_disconnect.setVisibility(View.GONE);
            stopLoadingAnimation();
        }
        // Every negative event also toasts the SDK's EVT_MSG text, after the branch above has run.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        // Hides the speed indicator when the speed is 90 or more or is 0; this method never shows
        // it.
        int netSpeed = status.getInt("NET_SPEED");
        if (netSpeed >= 90 || netSpeed == 0) {//90kb以上则隐藏图标，查看不准确，隐藏
            ll_netSpeed.setVisibility(View.GONE);
        }
    }

    /**
     * Whole days left in the countdown, split off by renderPlayer and used up one at a time by
     * dRunnable.
     */
    long moreDayParam = 0;

    /**
     * 显示剩余时间
     */
    private void showLeftTime(long leftTime) {
        // Formats the remaining milliseconds with Utils.stringForTime2Method and, while whole days
        // remain, prefixes the day count, e.g. moreDayParam 2 gives "2天:" followed by the
        // formatted remainder.
        Utils utils = new Utils();
        String dateDiff = utils.stringForTime2Method((int) leftTime);
        if (moreDayParam > 0) {
            tv_start_time.setText(moreDayParam + "天:" + dateDiff);
        } else {
            tv_start_time.setText(dateDiff);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown callbacks are removed so dRunnable cannot start a live stream after the
        // players below are released.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(dRunnable);
        }
        if (mLivePlayer != null) {
            // Both players are stopped and their views destroyed, and every reference is set to
            // null so later lifecycle calls skip them.
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (mPlayerView_Two != null) {
            mPlayerView_Two.onDestroy();
            mPlayerView_Two = null;
        }
        mVodPlayConfig = null;
    }

    @Override
    protected void initData() {
        // A black spacer as tall as the status bar is added to the header container.
        LinearLayout linearLayout = new LinearLayout(getMyActivity());
        int statusHeaderHeight = MyUtils.getStatusBarHeight(getMyActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeaderHeight);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.my_black));
        ll_head_container.addView(linearLayout);
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        progress_pb_bar.setMax(100);
        // Sizing is posted so it runs after the frame is attached and its layout params exist,
        // with the same 16:9 rule as the portrait switch.
        video_frame.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = video_frame.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
                video_frame.setLayoutParams(layoutParams);
                video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
                int tempHeight = ScreenUtils.getScreenWidth() * 9 / 16;
                video_frame.setScreenHeight(tempHeight);
                video_frame.setAm(am);
            }
        });
        // The activity takes the frame's brightness, volume, UI-status and click callbacks.
        video_frame.setIchangeListener(this);
        video_frame.setiChangeUIStatus(this);
        video_frame.setiSelfClickProcess(this);
        video_frame.setmContext(getMyActivity());
        iv_lock.setBackgroundResource(R.drawable.video_icon_unlocking);
        Intent intent = getIntent();
        stream_id = intent.getStringExtra("stream_id");
        play_url = intent.getStringExtra("play_url");
        huikan_VideoUrl = play_url;
        System.out.println("huikan_VideoUrl--:" + huikan_VideoUrl);
        System.out.println("stream_id from activity--:" + stream_id);
        System.out.println("play_url from activity--:" + play_url);
        // Shows only non-negative ticks, so the final tick that goes below zero does not update
        // the label.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                long leftTime = msg.arg1;
                if (leftTime >= 0) {
                    showLeftTime(leftTime);
                }
            }
        };
        // Without a stream id no detail is requested, so neither player starts and no countdown
        // runs.
        if (!TextUtils.isEmpty(stream_id)) {
            getDetailData();
        }
        // Share data is requested even when the stream id is empty.
        getShare(stream_id);
        // Sends sound command 2, stores the same value under "broadcast_control" and posts both
        // sound-start events.
        SoundServiceCommand.controlLiveSound(getMyActivity(), 2);
        NSharedPreferences.getInstance(getMyActivity()).update("broadcast_control", 2);
        EventBus.getDefault().post(new LiveSoundStart());
        EventBus.getDefault().post(new LiveSoundStartTwo());
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.new_live_detail_main;
    }

    /**
     * The live player is paused only if it was started; the VOD player is paused whenever it
     * exists.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mIsPlaying) {
            if (mLivePlayer != null)
                mLivePlayer.pause();
        }
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The live player resumes only if started; the VOD player resumes only if it was started
        // and the user had not paused it, so a manual pause survives going to the background.
        if (mIsPlaying) {
            if (mLivePlayer != null)
                mLivePlayer.resume();
        }
        if (mVideoPlay) {
            if (!mVideoPause) {
                if (mVodPlayer != null) {
                    mVodPlayer.resume();
                }
            }
        }
    }

    @Override
    public boolean getScreenOnFlg() {
        return true;
    }

    @Override
    public void updateScreenBright(float bright) {
        setBrightness(bright);
    }

    @Override
    public void changeSeekbarSwitch(boolean show) {
        // Hides the brightness and volume panel regardless of the flag passed in.
        ll_video_bright_volume.setVisibility(View.GONE);
    }

    @Override
    public void changeVolumeOrBright(int type, float percent, boolean show) {
        // Type 1 is brightness given as a fraction and scaled by 100, e.g. 0.42 becomes 42; type 2
        // is volume passed through unchanged, so it must already be on the bar's 0 to 100 scale.
        if (show) {
            ll_video_bright_volume.setVisibility(View.VISIBLE);
            if (type == 1) {
                System.out.println("progress 1--:" + percent);
                iv_bright.setBackgroundResource(R.drawable.video_icon_brightness);
                progress_pb_bar.setProgress((int) (percent * 100));
            } else if (type == 2) {
                System.out.println("progress 2--:" + percent);
                iv_bright.setBackgroundResource(R.drawable.video_icon_volume);
                progress_pb_bar.setProgress((int) percent);
            }
        } else {
            ll_video_bright_volume.setVisibility(View.GONE);
        }
    }

    public void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A negative window brightness means the window follows the system setting, so the system
        // value over 255 is used as the start.
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / (float) 255;
        }
        // The change is in 0 to 255 units and clamped to 0 to 1, e.g. system 128 gives about
        // 0.502, and adding 25.5 raises it by 0.1 to about 0.602.
        lp.screenBrightness += brightness / (float) 255;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness <= 0) {
            lp.screenBrightness = 0;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * A tap while locked hides the lock button if it shows, and shows it again if it is hidden.
     */
    @Override
    public void OneClick() {
        if (!locklock) {
            locklock = true;
            iv_lock.setVisibility(View.GONE);
        } else {
            locklock = false;
            iv_lock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void TwoClick() {
        // Hides or shows the control bar and its overlay together.
        if (!showControl) {
            rl_control.setVisibility(View.GONE);
            rl_zhe_zao.setVisibility(View.GONE);
            showControl = true;
        } else {
            showControl = false;
            rl_control.setVisibility(View.VISIBLE);
            rl_zhe_zao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // VOD playback began: the loading panel and the second ended panel are hidden.
        if (event == 2004) {// PLAY_EVT_PLAY_BEGIN
            stopLoadingAnimation();
            live_over2.setVisibility(View.GONE);
        } else if (event == 2005) {// 播放进度
            // While the user is dragging, progress events are dropped so they do not fight the
            // thumb.
            if (mStartSeek) {
                return;
            }
            // The seek bar works in milliseconds: its maximum is reset to the duration on every
            // event, and the secondary progress shows the playable buffered length.
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");//获取当前视频文件的可播放时长，单位是毫秒
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
            }
            if (mTextStart != null) {
                // Shown as minutes:seconds, e.g. 125,000 ms gives 125 s and "02:05".
                mTextStart.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
            }
            if (mTextDuration != null) {
                Utils utils = new Utils();
                String start = utils.stringForTime(duration);
                mTextDuration.setText(start);
            }
            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
            }
            return;
        } else if (event == -2301 || event == -2303) {
            stopLoadingAnimation();
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
        } else if (event == 2003) {// PLAY_EVT_RCV_FIRST_I_FRAME
            stopLoadingAnimation();
            playerHeaderView.setVisibility(View.GONE);
        } else if (event == -2305) {
            stopPlayRtmp();
        } else if (event == 2103) {
            startLoadingAnimation();
        } else if (event == 2006) {
            // End of playback: the header image and the second ended panel are shown, and the
            // player is stopped so the next play() starts it again from the beginning.
            int progress = (int) mVodPlayer.getCurrentPlaybackTime();
            System.out.println("PLAY_EVT_PLAY_END--progress:" + progress);
            playerHeaderView.setVisibility(View.VISIBLE);
            live_over2.setVisibility(View.VISIBLE);
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            isShowWifi = false;
        } else if (event == 2009) {//视频分辨率改变
        }
        // Negative VOD events also show the SDK message in a short toast.
        if (event < 0) {
            ToastUtils.showShort(param.getString("EVT_MSG"));
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        int netSpeed = status.getInt("NET_SPEED");
        // Hides the speed indicator at 200 or more or at 0; this method never shows it.
        if (netSpeed >= 200 || netSpeed == 0) {//200kb以上，则隐藏,查看不准确，就隐藏了
            ll_netSpeed.setVisibility(View.GONE);
        }
    }


    /**
     * Resets the play icon, detaches the listener and stops the VOD player, then clears both flags
     * so the next play() goes through startPlayRtmp again.
     */
    private void stopPlayRtmp() {
        btnPlay2.setBackgroundResource(R.drawable.live_btn_pause);
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * Needs the VOD player and the seek bar; it creates the player only once but builds a new
     * config on each call.
     */
    private void initVod() {
        mVodPlayConfig = new TXVodPlayConfig();
        if (mVodPlayer == null)
            mVodPlayer = new TXVodPlayer(this);
        if (mPlayerView_Two == null)
            mPlayerView_Two = (TXCloudVideoView) findViewById(R.id.video_view_two);
        mPlayerView_Two.showLog(false);
        mPlayerView_Two.setLogMargin(12, 12, 110, 60);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the thumb position as minutes:seconds, the same format the progress events
                // use.
                int playDuration = progress / 1000;
                int playHour = playDuration / 60;
                int playMinute = playDuration % 60;
                String curTime = String.format("%02d:%02d", playHour, playMinute);
                mTextStart.setText(curTime);
                String totalTime = mTextDuration.getText().toString().trim();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println("onStartTrackingTouch  true");
                // Blocks progress updates until 500 ms after the thumb is released.
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVodPlayer != null) {
                    // The seek bar holds milliseconds and seek takes seconds, e.g. 90,500 becomes
                    // 90.5.
                    mVodPlayer.seek(seekBar.getProgress() / 1000.0F);
                }
                //防止滑动点松开的时候，有跳动的现象;时间暂时设小一点
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });
    }

    /**
     * Requires initVod first, which creates both the player and the config. It caches up to 20
     * files in a folder on external storage, sends an empty header map and autoplays
     * huikan_VideoUrl; a non-zero start result restores the play icon and returns false.
     */
    private boolean startPlayRtmp() {
        btnPlay2.setBackgroundResource(R.drawable.live_btn_pausetwo);
        mVodPlayer.setPlayerView(mPlayerView_Two);
        mVodPlayer.setVodListener(this);
        mVodPlayer.enableHardwareDecode(mHWDecode);
        mVodPlayer.setRenderRotation(mCurrentRenderRotation);
        mVodPlayer.setRenderMode(mCurrentRenderMode_VOD);
        mVodPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/haituntv_huikan_cacheplay");
        // 最多缓存 20 个视频文件。
        mVodPlayConfig.setMaxCacheItems(20);
        Map<String, String> headers = new HashMap<String, String>();
        mVodPlayConfig.setHeaders(headers); // 设置 HTTP 头信息
        mVodPlayer.setConfig(mVodPlayConfig);
        mVodPlayer.setAutoPlay(true);
        int result = mVodPlayer.startPlay(huikan_VideoUrl);
        if (result != 0) {
            btnPlay2.setBackgroundResource(R.drawable.live_btn_pause);
            return false;
        }
        playerHeaderView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Once playback has started, each call pauses or resumes and flips mVideoPause. Before that,
     * it hides the Wi-Fi prompt and starts the VOD player whatever the connection type, and the
     * result decides whether later calls toggle.
     */
    private void play() {
        if (mVodPlayer == null) {
            return;
        }
        isShowWifi = true;
        if (mVideoPlay) {
            if (!mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
                btnPlay2.setBackgroundResource(R.drawable.live_btn_pausetwo);
            } else {
                mVodPlayer.pause();
                btnPlay2.setBackgroundResource(R.drawable.live_btn_pause);
            }
            mVideoPause = !mVideoPause;
        } else {//初次加载
            if (WifiManagerUtil.isWifi(activity)) {
                mLlWifi.setVisibility(View.GONE);
                mVideoPlay = startPlayRtmp();
            } else {
                mLlWifi.setVisibility(View.GONE);
                mVideoPlay = startPlayRtmp();
            }
        }
    }

    private void getLiveDetail() {
        if (TextUtils.isEmpty(huikan_VideoUrl)) {
        }
        // Renders the player from the current testStatus and huikan_VideoUrl.
        renderPlayer();
    }

    /**
     * Null until getShare succeeds and set back to null on failure; the share buttons do nothing
     * while it is null.
     */
    ShareBean shareBean;

    /**
     * Sends the same detail request as getDetailData but only updates the title, stream URL and
     * comment fragment; it neither sets testStatus nor renders the player.
     */
    public void getDetailData2() {
        HttpUtils.build(getMyActivity()).load("/live/live/liveDetail?live_id=" + stream_id)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getLiveShare onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                String dataArray = jsonObject.getJSONObject("data").getString("live");
                                useBean = JSON.parseObject(dataArray, NewLiveDetailData2.class);
                                tilte = useBean.title;
                                push_url = useBean.hls_play_url;
                                // 1 when the current time has reached start_time, otherwise 0, and
                                // also 0 when start_time cannot be parsed; the value is passed to
                                // the fragment.
                                int isLiveTemp = 0;
                                try {
                                    String mTime = useBean.start_time;
                                    System.out.println("start_time-mTime-:" + mTime);
                                    long t1 = mFormat.parse(mTime).getTime();
                                    System.out.println("t1 GroupSystem--:" + mTime);
                                    long t2 = System.currentTimeMillis();
                                    if (t2 >= t1) {
                                        isLiveTemp = 1;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The fragment is created and added once; on later responses the
                                // same instance is hidden and then shown within one transaction.
                                fragmentManager = getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                if (pingLunFragment != null)
                                    transaction.hide(pingLunFragment);
                                if (pingLunFragment == null) {
                                    pingLunFragment = LiveZhiBoChildPingLunFragment.newInstance(isLiveTemp, stream_id);
                                    transaction.add(R.id.frame_frag_container, pingLunFragment, "pingLunFragment");
                                } else {
                                    transaction.show(pingLunFragment);
                                }
                                transaction.commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On resultCode "000" it parses the live object, selects the play mode, attaches the comment
     * fragment and renders the player. On "400" it shows the server message and closes the
     * activity, and other codes are ignored.
     */
    public void getDetailData() {
        HttpUtils.build(getMyActivity()).load("/live/live/liveDetail?live_id=" + stream_id)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("getDetailData onError ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("livegetDetailData:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                String dataArray = jsonObject.getJSONObject("data").getString("live");
                                useBean = JSON.parseObject(dataArray, NewLiveDetailData2.class);
                                System.out.println("useBean--:" + useBean);
                                tilte = useBean.title;
                                push_url = useBean.hls_play_url;
                                // Status "1" with a video_url selects playback from that URL;
                                // every other combination is treated as not started.
                                if ("1".equals(useBean.status)) {
                                    if (useBean.video_url != null) {
                                        testStatus = 3;//回放
                                        huikan_VideoUrl = useBean.video_url;
                                    } else {
                                        testStatus = 1;//未开始
                                    }
                                } else {
                                    testStatus = 1;//未开始
                                }
                                int isLiveTemp = 0;
                                try {
                                    String mTime = useBean.start_time;
                                    System.out.println("start_time-mTime-:" + mTime);
                                    long t1 = mFormat.parse(mTime).getTime();
                                    System.out.println("t1 GroupSystem--:" + mTime);
                                    long t2 = System.currentTimeMillis();
                                    if (t2 >= t1) {
                                        isLiveTemp = 1;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                fragmentManager = getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                if (pingLunFragment != null)
                                    transaction.hide(pingLunFragment);
                                if (pingLunFragment == null) {
                                    // The fragment gets its started flag from the time check above
                                    // and the stream id as the live id.
                                    pingLunFragment = LiveZhiBoChildPingLunFragment.newInstance(isLiveTemp, stream_id);
                                    transaction.add(R.id.frame_frag_container, pingLunFragment, "pingLunFragment");
                                } else {
                                    transaction.show(pingLunFragment);
                                }
                                transaction.commit();
                                // Rendering comes after the fragment transaction, once useBean,
                                // push_url and testStatus are all set.
                                renderPlayer();
                            } else if ("400".equals(resultCode)) {
                                String msg = jsonObject.getString("message");
                                System.out.println("msg--:" + msg);
                                org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils.showShort(activity, msg);
                                activity.finish();
                            }
                        } catch (Exception e) {
                            System.out.println("Exception eee10254");
                            e.printStackTrace();
                        }
                    }
                });

    }

    public void getShare(String liveId) {
        // The whole response body is parsed into ShareBean with Gson, and the result replaces any
        // earlier value.
        HttpUtils.build(getMyActivity())
                .load("/index/share/liveShare")
                .param("id", liveId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getVodShare onError：");
                        e.printStackTrace();
                        shareBean = null;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response--:" + response);
                        shareBean = new Gson().fromJson(response, ShareBean.class);
                    }
                });
    }

    /**
     * Starts the live stream directly on Wi-Fi or shows the Wi-Fi prompt otherwise, with no
     * start-time check.
     */
    private void renderPlayer2() {
        iv_back.setText("");
        if (WifiManagerUtil.isWifi(activity)) {
            mIsPlaying = startPlay();
            System.out.println("mIsPlaying--:" + mIsPlaying);
        } else {
            mLlWifi.setVisibility(View.VISIBLE);
        }
    }

    private void renderPlayer() {
        iv_back.setText("");
        System.out.println("renderPlayer  renderPlayer");
        // Playback needs a non-empty URL; otherwise only a toast is shown and no player is
        // created.
        if (testStatus == 3) {//回放
            linear_progress_board.setVisibility(View.VISIBLE);
            try {//视频加载
                if (!TextUtils.isEmpty(huikan_VideoUrl)) {
                    initVod();
                    play();
                } else {
                    ToastUtils.showShort("回放地址错误...");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (testStatus == 1 || testStatus == 2) {//未开始，或结束
            linear_progress_board.setVisibility(View.INVISIBLE);
            linear_weikaishi.setVisibility(View.VISIBLE);
            String mTime = useBean.start_time;
            System.out.println("start_time-mTime-:" + mTime);
            try {
                long t1 = mFormat.parse(mTime).getTime();
                System.out.println("t1 GroupSystem--:" + mTime);
                long t2 = System.currentTimeMillis();
                if (t2 >= t1) {
                    linear_weikaishi.setVisibility(View.GONE);
                    if (WifiManagerUtil.isWifi(activity)) {
                        mIsPlaying = startPlay();
                        System.out.println("mIsPlaying--:" + mIsPlaying);
                    } else {
                        mLlWifi.setVisibility(View.VISIBLE);
                    }
                } else {
                    leftTime = t1 - t2;//剩余时间
                    System.out.println("leftTime-more-:" + leftTime);
                    // Integer division moves whole days out, e.g. 183,600,000 / 86,400,000 = 2;
                    // the int product 86,400,000 does not overflow.
                    moreDayParam = leftTime / (24 * 60 * 60 * 1000);//大于一天则天数会大于0
                    System.out.println("moreDayParam--:" + moreDayParam);
                    if (moreDayParam > 0) {//大于一天多少天
                        leftTime = leftTime - (moreDayParam * 24 * 60 * 60 * 1000);//具体时间
                    }
                    System.out.println("leftTime--:" + leftTime);
                    // When the remainder is exactly zero, e.g. a start exactly whole days ahead to
                    // the millisecond, neither the label nor the countdown is started.
                    if (leftTime > 0) {
                        System.out.println("leftTime > 0");
                        showLeftTime(leftTime);
                        // The first tick is posted one second after the initial label, and
                        // dRunnable reposts itself every second from there.
                        handler.postDelayed(dRunnable, 1000);//每秒更新一次剩余时间
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
