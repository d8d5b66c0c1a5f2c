/*
 * Plays one on-demand video at a time in a TXVodPlayer and shows its details, a horizontal list of
 * related videos, a paged comment list, collect and zan counters and share popups around it.
 * initData reads vodId and builds the player, then getVodDetail fetches the detail asynchronously;
 * its response goes to renderData, which sets playUrl, fills the header, seeds the related list
 * once, loads the first comment page and calls play(). Player events arrive in onPlayEvent, which
 * drives the seek bar, loading animation and end or failure overlays. Switching videos runs
 * destroyOldPlayer, initVod and getVodDetail again, reusing the shared flags mVideoPlay,
 * mVideoPause, showNext and nowPlayPosition.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.dravirix.dolphin.tv.ahntv.cn.App;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.VodCommentAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.VodDetailNextAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity1;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.CommentBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VideoCommentBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VodDetailBean;
import org.dravirix.dolphin.tv.ahntv.cn.event.EventBooleanNet;
import org.dravirix.dolphin.tv.ahntv.cn.event.EventBooleanWifi;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStart;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStartTwo;
import org.dravirix.dolphin.tv.ahntv.cn.event.MoveEvent;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeScreenAttibute;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeUIStatus;
import org.dravirix.dolphin.tv.ahntv.cn.manange.CollectManager;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ZanManager;
import org.dravirix.dolphin.tv.ahntv.cn.reciever.NetBroadCastReciver;
import org.dravirix.dolphin.tv.ahntv.cn.util.AnimUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.LoginUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.dravirix.dolphin.tv.ahntv.cn.util.SoundServiceCommand;
import org.dravirix.dolphin.tv.ahntv.cn.util.WifiManagerUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.HorizontalListView;
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyVideoFrame;
import org.dravirix.dolphin.tv.ahntv.cn.widget.xlistview.XListView2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vod播放器界面
 */
public class VodActivityNew extends BaseActivity1 implements View.OnClickListener, ITXVodPlayListener, XListView2.IXListViewListener, IChangeScreenAttibute, IChangeUIStatus {
    /**
     * Bound by ButterKnife.bind in onCreate; initVod looks it up again only if binding left it
     * null.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.btnPlay)
    Button btnPlay;
    @BindView(R.id.btnOrientation)
    ImageView btnOrientation;

    /**
     * Replaced by a fresh instance on every switch: destroyOldPlayer sets it to null and initVod
     * creates a new one. startPlayRtmp attaches it to mPlayerView and to this listener.
     */
    private TXVodPlayer mLivePlayer = null;
    /**
     * Rebuilt by each initVod call and bound to that call's player; destroyOldPlayer and onDestroy
     * stop it.
     */
    private TXPhoneStateListener mPhoneListener = null;
    /**
     * True once startPlayRtmp has returned success. play(), the wifi button and booleanIsWifi use
     * it to choose between toggling pause and resume on the running player and starting a new one.
     * stopPlayRtmp sets it back to false.
     */
    private boolean mVideoPlay = false;
    /**
     * Flipped on every pause or resume toggle made through the buttons. onResume resumes the
     * player only when playback was started and this is false, so a video the user paused stays
     * paused after returning.
     */
    private boolean mVideoPause = false;
    /**
     * Both flags start false and are only read in startPlayRtmp, which passes the first to
     * enableHardwareDecode and uses the second to decide whether to set a cache folder.
     */
    private boolean mHWDecode = false;
    private boolean mEnableCache = false;
    /**
     * initData sets these to 1 and 0, and startPlayRtmp hands them to the player before each
     * start.
     */
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    /**
     * While true, progress events are dropped in onPlayEvent so the thumb stays under the finger.
     * The seek bar touch callbacks and video_frame's changeSeekbarSwitch both write it; after a
     * seek bar release it clears 500 ms later.
     */
    private boolean mStartSeek = false;

    /**
     * Created in initData and reconfigured in startPlayRtmp before every setConfig call; onDestroy
     * sets it to null.
     */
    private TXVodPlayConfig mPlayConfig;

    /**
     * Wall-clock milliseconds at the last successful startPlay call.
     */
    private long mStartPlayTS = 0;

    /**
     * Filled from the detail response in renderData just before play(), so it always holds the URL
     * of the video whose detail arrived last.
     */
    private String playUrl = "";

    CommentBean commentBean;
    ShareBean vodShareBean;
    VideoCommentBean videoCommentBean;

    /**
     * Comes from the "vodId" intent extra and is replaced with the picked item's id when
     * switching. Every request here sends it as "id" or "object_id".
     */
    private String vodId = null;

    /**
     * Last parsed detail, replaced by both getVodDetail and getVodDetail1. The collect and zan
     * click handlers change its flags and counts in place and then re-render from it.
     */
    private VodDetailBean vodDetailBean;

    TextView tv_head, tv_detail, tv_type;
    LinearLayout ll_next, ll_detail;
    HorizontalListView hlv_next;
    ImageView iv_expend;
    /**
     * Expander row in the list header; renderPlayer hides it when the detail has no description.
     */
    private LinearLayout llExpend;
    private TextView tvZan, tvShare;

    @BindView(R.id.xListView)
    XListView2 xListView;

    @BindView(R.id.loading)
    ImageView mLoading;         //网络加载

    @BindView(R.id.ll_rewatch)
    LinearLayout mLlRewatch;    //重新播放
    @BindView(R.id.ll_rewatch_next)
    LinearLayout mLlRewatchNext;
    @BindView(R.id.ll_next)
    LinearLayout mLlNext;       //播放下一个



    /**
     * Shares commentList with this activity; renderComment changes the list and then notifies it.
     */
    VodCommentAdapter commentAdapter;
    /**
     * Back button over the player; it is hidden while playing and shown again at end or failure.
     */
    private ImageView playerfinishView;

    @BindView(R.id.root)
    RelativeLayout mRootView;

    //播放数据
    private VodDetailBean.DataBean.RecommendBean mVideoRecommendBean = new VodDetailBean.DataBean.RecommendBean();
    /**
     * Index 0 is always mVideoRecommendBean, the video first opened, followed by its
     * recommendations. nowPlayPosition indexes into this list, and each switch marks exactly one
     * entry as now playing.
     */
    private ArrayList<VodDetailBean.DataBean.RecommendBean> nextList = new ArrayList<>();
    /**
     * Backing list of commentAdapter; a refresh clears it, a load-more appends to it.
     */
    private ArrayList<VideoCommentBean.DataBean.ListBean> commentList = new ArrayList<>();
    /**
     * Paging cursor from the last comment response, sent back as "currentNumber" on the next
     * request.
     */
    private int mCurrentNumber;

    /**
     * Adapter of hlv_next over nextList; it is notified after every switch so the now-playing mark
     * moves.
     */
    VodDetailNextAdapter vodDetailNextAdapter;

    /**
     * Container of the loading animation; startLoadingAnimation and stopLoadingAnimation toggle
     * it.
     */
    private LinearLayout linearLoading;
    private ImageView imgShare;

    @BindView(R.id.btn_send)
    TextView btn_send;
    @BindView(R.id.et_comment)
    EditText et_comment;
    /**
     * "No comment" panel in the header, shown by renderComment when the received page is empty.
     */
    LinearLayout linearComment;

    /**
     * Found by id on the same view that mTvNetworkSpeed is bound to; onNetStatus writes through
     * mTvNetworkSpeed.
     */
    private TextView tvNetworkSpeed;
    private TextView tvCollect;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    private TextView tvCommentNum;
    /**
     * Background of mLoading, cast in onCreate; it starts and stops together with linearLoading.
     */
    private AnimationDrawable animationDrawable;
    @BindView(R.id.btn_wifi)
    TextView mBtnWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout mLlWifi;
    @BindView(R.id.tv_yikan)
    TextView mTvyikan;
    /**
     * Stream-music volume and its maximum, read once in onCreate.
     */
    private int currentVoice;
    private int maxVoice;
    @BindView(R.id.progressBar_jindu)
    ProgressBar mProgressBarJindu;
    @BindView(R.id.playerHeaderView)
    ImageView playerHeaderView;
    @BindView(R.id.btn_network_refresh)
    TextView mBtnNetworkRefresh;
    @BindView(R.id.ll_network)
    LinearLayout mLlNetwork;
    @BindView(R.id.img_mask_bottom)
    ImageView imgMaskBottom;
    @BindView(R.id.img_mask_top)
    ImageView imgMaskTop;

    /**
     * Point to views of the latest VodShareWindow, whose constructor assigns them.
     */
    private View mView;
    private LinearLayout mLinearWeixin;
    private LinearLayout mLinearPyq;
    private LinearLayout mLinearWeibo;

    /**
     * Point to views of the latest RepotPopWindow, whose constructor assigns them.
     */
    private View view;
    private LinearLayout linear3;
    private LinearLayout linearWeixin;
    private LinearLayout linearPyq;
    private LinearLayout linearQq;
    private LinearLayout linearWeibo;
    private LinearLayout linearJubao;
    private TextView tvCancel;

    @BindView(R.id.tv_network_speed)
    TextView mTvNetworkSpeed;
    @BindView(R.id.rl_video_pro_time)
    RelativeLayout rl_video_pro_time;
    @BindView(R.id.progressBarHorizontal)
    ProgressBar progressBarHorizontal;
    @BindView(R.id.ll_titlebar)
    LinearLayout ll_titlebar;
    @BindView(R.id.play_progress)
    LinearLayout play_progress;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.iv_bright)
    ImageView iv_bright;

    @BindView(R.id.ll_video_bright_volume)
    LinearLayout ll_video_bright_volume;
    @BindView(R.id.progress_pb_bar)
    ProgressBar progress_pb_bar;

    /**
     * Obtained in onCreate and handed to video_frame after layout.
     */
    AudioManager am;
    /**
     * Display size in pixels, captured once in onCreate.
     */
    private int screenHeight;
    private int screenWidth;
    private String p1;

    /**
     * Registered in onCreate for connectivity and Wi-Fi changes and unregistered in onDestroy.
     */
    BroadcastReceiver receiver;

    /**
     * Gates booleanIsWifi; it starts true and onRestart sets it true again.
     */
    private boolean receiveBroadCast = true;

    //播放跳转
    private int nowPlayPosition = 0;

    /**
     * False when nowPlayPosition is the last index of nextList; the end-of-video branch uses it to
     * show or hide the next button. With 4 entries, position 3 gives 3 + 1 == 4, so it is false.
     */
    private boolean showNext = true;

    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;

    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.play_start)
    TextView mTextStart;
    @BindView(R.id.duration)
    TextView mTextDuration;

    @BindView(R.id.ll_other)
    LinearLayout ll_other;

    @BindView(R.id.video_frame)
    MyVideoFrame video_frame;

    /**
     * Any message hides the overlay. Callers send what 1 with a 3000 ms delay so the controls hide
     * 3 s after being shown, and removeMessages(1) cancels that when the user hides them first.
     */
    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setOutAnim();
            MenuVisiable = false;
        }
    };

    /**
     * Tracks whether the title bar, progress row and play button are shown; setInAnim and
     * setOutAnim keep it in step.
     */
    private boolean MenuVisiable = true;
    /**
     * Set by btnOrientationClick and cleared by the back paths; resizeVideoPlayer reads it to pick
     * the frame size.
     */
    private boolean isLandscape=false;

    /**
     * Set true whenever a video is started or switched and false when one ends.
     */
    private boolean isShowWifi = true;

    /**
     * Makes video_frame.setVideoTotalDuration run on the first progress event only; nothing here
     * sets it back to false.
     */
    boolean isGetDuration = false;
    /**
     * Stays 1 until the first successful detail response. That response copies title, id and cover
     * into mVideoRecommendBean and sets it to 2, so index 0 of nextList keeps the first-opened
     * video after switching.
     */
    private int type = 1;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_vod_new;
    }

    @Override
    public boolean getFullScreenFlg() {
        return false;
    }

    @Override
    public boolean getScreenOnFlg() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first: every @BindView field used below, such as mLoading and
        // video_frame, is null until bind runs.
        ButterKnife.bind(this);

        // The cast requires mLoading's background to be an AnimationDrawable; otherwise onCreate
        // throws ClassCastException.
        animationDrawable = (AnimationDrawable) mLoading.getBackground();

        receiver = new NetBroadCastReciver();

        IntentFilter filter = new IntentFilter();
        // Connectivity plus both Wi-Fi actions are registered so mobile-to-Wi-Fi switches reach
        // NetBroadCastReciver; onDestroy unregisters it.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight= dm.heightPixels;
        am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Posting defers the code until after the first layout pass; before that getMeasuredHeight
        // would return 0 and the frame would get a zero height.
        video_frame.post(new Runnable() {
            @Override
            public void run() {
                int videoFrameHeight = video_frame.getMeasuredHeight();
                video_frame.setScreenHeight(videoFrameHeight);
                video_frame.setScreenWidth(screenWidth);
                video_frame.setAm(am);
            }
        });

        //亮度改变监听
        video_frame.setIchangeListener(this);
        // The frame gets this activity as listener; its gesture callbacks come back into
        // updateScreenBright, changeSeekbarSwitch and changeVolumeOrBright below.
        video_frame.setiChangeUIStatus(this);
        video_frame.setmContext(getMyActivity());
        video_frame.ProgressBar(mProgressBarJindu);
        video_frame.setTVProgress(mTvyikan);

        // Percent scale: changeVolumeOrBright multiplies a brightness fraction by 100 and passes a
        // volume value unchanged.
        progress_pb_bar.setMax(100);
        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVoice = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // These views come from findViewById instead of ButterKnife; imgShare, tvCollect,
        // tvCollectNum and tvShareNum route clicks to onClick.
        playerfinishView = (ImageView) findViewById(R.id.playerfinishView);
        imgShare = findViewById(R.id.img_share);
        imgShare.setOnClickListener(this);
        linearLoading = findViewById(R.id.linear_loading);
        tvNetworkSpeed = findViewById(R.id.tv_network_speed);
        tvCollect = findViewById(R.id.tv_collect);
        tvCollect.setOnClickListener(this);

        tvCommentNum = findViewById(R.id.tv_comment_num);

        tvCollectNum.setOnClickListener(this);
        tvShareNum.setOnClickListener(this);


        // Passes 2 to SoundServiceCommand.controlLiveSound, stores the same 2 under
        // "broadcast_control" and posts LiveSoundStart and LiveSoundStartTwo.
        SoundServiceCommand.controlLiveSound(VodActivityNew.this, 2);
        NSharedPreferences.getInstance(this).update("broadcast_control", 2);
        EventBus.getDefault().post(new LiveSoundStart());
        EventBus.getDefault().post(new LiveSoundStartTwo());
    }

    @Override
    protected void initData() {
        // Order matters here: initVod creates mLivePlayer before video_frame.setmLivePlayer
        // receives it, and mPlayConfig must exist before startPlayRtmp. getVodDetail is
        // asynchronous, so playback begins only when its response calls renderData.
        vodId = getIntent().getStringExtra("vodId");
        mCurrentRenderMode = 1;
        mCurrentRenderRotation = 0;
        mPlayConfig = new TXVodPlayConfig();
        initVod();
        initBottom();
        // Asks for storage and camera on API 23 and above; the returned flag is not used here.
        checkPublishPermission();
        getVodDetail();
        getVodShare();
        video_frame.setmLivePlayer(mLivePlayer);
        video_frame.setmSeekBar(mSeekBar);

    }

    private void initVod() {
        // Resizing first gives the frame its 16:9 portrait height before the player view is
        // attached.
        resizeVideoPlayer();
        // A player is created only when none exists; after destroyOldPlayer the field is null, so
        // each switch gets a new one.
        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(this);
        }
        // A new listener is created and started on every call, so the previous one must already be
        // stopped, as destroyOldPlayer does; otherwise both keep receiving call-state callbacks.
        mPhoneListener = new TXPhoneStateListener(this, mLivePlayer);
        mPhoneListener.startListen();

        if (mPlayerView == null) {
            mPlayerView = (TXCloudVideoView) this.findViewById(R.id.video_view);
        }

        // log
        mPlayerView.showLog(false);             //隐藏视频信息
        // Margins for the SDK's log overlay, which stays hidden because showLog is false.
        mPlayerView.setLogMargin(12, 12, 110, 60);
    }

    private void resizeVideoPlayer() {
        // Landscape fills the whole screen; portrait keeps full width with a 16:9 height. With a
        // width of 1080, 1080 * 9 / 16 = 607 in integer division, and the volume bar gets (int)
        // (1080 * 0.4) = 432.
        if (isLandscape) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = ScreenUtils.getScreenHeight();
            video_frame.setLayoutParams(layoutParams);
            video_frame.setScreenWidth(layoutParams.width);

            int vodFrameHeight = ScreenUtils.getScreenHeight();
            video_frame.setScreenHeight(vodFrameHeight);

        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_frame.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = ScreenUtils.getScreenWidth()*9/16;
            video_frame.setLayoutParams(layoutParams);
            video_frame.setScreenWidth(ScreenUtils.getScreenWidth());

            int vodFrameHeight = ScreenUtils.getScreenWidth()*9/16;
            video_frame.setScreenHeight(vodFrameHeight);
        }
        ViewGroup.LayoutParams pb = progress_pb_bar.getLayoutParams();
        pb.width = (int) (ScreenUtils.getScreenWidth()*0.4F);
        progress_pb_bar.setLayoutParams(pb);
    }

    private void initBottom() {

        // Header with title, description, related list and zan and share buttons, added to
        // xListView so it scrolls together with the comments.
        View view = LayoutInflater.from(this).inflate(R.layout.item_vod_header_new1, null);
        ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
        tv_head = (TextView) view.findViewById(R.id.tv_head);
        tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        hlv_next = (HorizontalListView) view.findViewById(R.id.hlv_next);
        ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
        iv_expend = (ImageView) view.findViewById(R.id.iv_expend);
        tvZan = view.findViewById(R.id.tv_zan);
        tvZan.setOnClickListener(this);
        tvShare = view.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(this);
        linearComment = view.findViewById(R.id.linear_no_comment);
        llExpend = view.findViewById(R.id.ll_expend);
        llExpend.setOnClickListener(this);


        xListView.addHeaderView(view);
        // Pull-to-refresh stays off, so onRefresh is never used; loading more calls onLoadMore.
        xListView.setPullRefreshEnable(false); // is support pull down refresh
        xListView.setPullLoadEnable(true, false);

        xListView.setXListViewListener(this);
        commentAdapter = new VodCommentAdapter(this, commentList);
        xListView.setAdapter(commentAdapter);


        // Emptied before the adapter is built; renderRecommend fills it when the first detail
        // response arrives.
        nextList.clear();
        vodDetailNextAdapter = new VodDetailNextAdapter(this, nextList);
        hlv_next.setAdapter(vodDetailNextAdapter);


        // Tapping a related item switches to it in place through nextUtils.
        hlv_next.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nextUtils(position);

            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Progress is in milliseconds; 125000 gives 125 s, shown as "02:05". Minutes do
                // not wrap at 60, so 3700000 ms shows as "61:40".
                String timeText = String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60);
                mTextStart.setText(timeText);
                mTextDuration.getText().toString().trim();
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
                System.out.println("onStartTrackingTouch  true");
                mStartSeek = true;

            }

            @Override
            public void onStopTrackingTouch(final SeekBar sb) {
                // The bar's max is the duration in ms, and seek takes seconds, so progress 90500
                // seeks to 90.5.
                if (mLivePlayer != null) {
                    mLivePlayer.seek((float) sb.getProgress() / 1000);
                }
                // Progress events stay ignored for 500 ms after release, so events sent before the
                // seek takes effect do not move the thumb back.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });

        // Runs on every layout pass to track the soft keyboard. With a root 1920 px tall and a
        // visible bottom at 1100, the difference 820 is above 640 (a third of 1920), so the
        // keyboard counts as shown.
        et_comment.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        activity.getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);

                        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                        int heightDifference = screenHeight - (r.bottom);

                        // 可见区域比根视图矮三分之一以上时视为软键盘弹出
                        boolean haveKeyboard = heightDifference > (screenHeight / 3);
                        if (haveKeyboard) {
                            // The visibility checks turn repeat layout passes into no-ops; only a
                            // change of keyboard state swaps the send button with the bottom bar.
                            if (btn_send.getVisibility() != View.VISIBLE) {
                                btn_send.setVisibility(View.VISIBLE);
                                linearBottom.setVisibility(View.GONE);
                            }
                        } else {
                            if (btn_send.getVisibility() == View.VISIBLE) {
                                btn_send.setVisibility(View.GONE);
                                linearBottom.setVisibility(View.VISIBLE);
                            }
                            // 软键盘隐藏
                        }

                    }
                });
        et_comment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The trimmed length is checked, but the untrimmed text is cut to 220 characters.
                // setText calls this watcher again, and that second pass stays within the limit,
                // so it does not loop.
                if (s.toString().trim().length() > 220) {
                    et_comment.setText(s.toString().substring(0, 220));
                    et_comment.setSelection(220);
                    ToastUtils.showShort("已达到输入上限");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * vodId must change before destroyOldPlayer, initVod and getVodDetail run, because the detail
     * and share requests read it. Exactly one entry is then marked as now playing, and showNext
     * goes false when the tapped item is the last one: in a list of 5, tapping index 4 gives 4 + 1
     * == 5.
     */
    private void nextUtils(int position) {
        isShowWifi = true;
        nowPlayPosition = position;
        mLlRewatchNext.setVisibility(View.GONE);
        vodId = nextList.get(position).getId() + "";
        destroyOldPlayer();
        initVod();
        getVodDetail();
        getVodShare();


        for (int i = 0; i < nextList.size(); i++) {
            if (position == i) {
                nextList.get(i).setNowPlay(true);
            } else {
                nextList.get(i).setNowPlay(false);
            }
        }


        if ((nowPlayPosition + 1) == nextList.size()) {
            showNext = false;
        } else {
            showNext = true;
        }

        vodDetailNextAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Sends the cursor from the last page with isRefresh false, so the new page is appended.
        getComments(mCurrentNumber + "", false);
    }

    @OnClick(R.id.btnPlay)
    public void playBtnClick(View view) {
        // play() chooses between toggling pause and resume and starting a new playback.
        Logger.i("click playbtn isplay:" + mVideoPlay + " ispause:" + mVideoPause);
        play();
    }

    @OnClick(R.id.linear_bottom)
    public void onViewClicked() {
        // Showing the overlay schedules it to hide 3 s later; hiding it cancels any pending hide.
        if (MenuVisiable) {
            setOutAnim();
            handler1.removeMessages(1);
        } else {
            setInAnim();
            handler1.sendEmptyMessageDelayed(1, 3000);

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations call the same resize, which chooses its size from isLandscape rather
        // than from newConfig.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resizeVideoPlayer();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            resizeVideoPlayer();
        }
    }

    @OnClick(R.id.btnOrientation)
    public void btnOrientationClick(View view) {
        // isLandscape is set before the rotation arrives, so the resize in onConfigurationChanged
        // already sees landscape and fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ll_other.setVisibility(View.GONE);
        btnOrientation.setVisibility(View.GONE);
        isLandscape = true;
        //屏幕切换隐藏输入框
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard using the token of the tapped view's window.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void setOutAnim() {
        // The thin horizontal progress bar replaces the hidden controls so position stays visible.
        MenuVisiable = false;
        ll_titlebar.setAnimation(AnimUtils.getTopOutAnim(this));
        play_progress.setAnimation(AnimUtils.getBottomOutAnim(this));
        ll_titlebar.setVisibility(View.GONE);
        play_progress.setVisibility(View.GONE);
        btnPlay.setVisibility(View.GONE);
        progressBarHorizontal.setVisibility(View.VISIBLE);
        imgMaskTop.setVisibility(View.GONE);
        imgMaskBottom.setVisibility(View.GONE);
    }

    @Subscribe
    public void move(MoveEvent moveEvent) {
        // Same toggle as tapping the bottom bar, driven by a MoveEvent from EventBus.
        if (MenuVisiable) {
            setOutAnim();
            handler1.removeMessages(1);
        } else {
            setInAnim();
            handler1.sendEmptyMessageDelayed(1, 3000);

        }
    }

    private void setInAnim() {
        // The reverse of setOutAnim: it shows the controls and masks and hides the thin progress
        // bar.
        MenuVisiable = true;
        ll_titlebar.setVisibility(View.VISIBLE);
        play_progress.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.VISIBLE);
        ll_titlebar.setAnimation(AnimUtils.getTopInAnim(this));
        play_progress.setAnimation(AnimUtils.getBottomInAnim(this));
        progressBarHorizontal.setVisibility(View.GONE);
        imgMaskTop.setVisibility(View.VISIBLE);
        imgMaskBottom.setVisibility(View.VISIBLE);
    }

    //****************************播放控制和事件监听****************************//

    private boolean startPlayRtmp() {
        // Returns true only when startPlay returns 0, and callers store that in mVideoPlay. All
        // player settings are applied before startPlay, and autoplay is on, so a successful start
        // begins playing without a separate resume.
        playerfinishView.setVisibility(View.GONE);
        play_progress.setVisibility(View.VISIBLE);
        //2.开始播放
        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setVodListener(this);


        mLivePlayer.enableHardwareDecode(mHWDecode);
        //配置播放器
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        if (mEnableCache) {//启用缓存 默认：不启用
            // With caching on, one item is kept in a "txcache" folder on external storage;
            // otherwise the folder is set to null.
            mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
            mPlayConfig.setMaxCacheItems(1);             //最多缓存个数
        } else {
            mPlayConfig.setCacheFolderPath(null);
        }

        // An empty header map replaces any headers set earlier.
        HashMap<String, String> httpUa = new HashMap<>();
        mPlayConfig.setHeaders(httpUa);

        mLivePlayer.setConfig(mPlayConfig);

        mLivePlayer.setAutoPlay(true);
        int result = mLivePlayer.startPlay(playUrl);
        // On a failed start the icon goes back to play and the cover is not shown.
        if (result != 0) {
            btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            return false;
        }
        Log.w("video render", "timetrack start play");
        mStartPlayTS = System.currentTimeMillis();

        // The cover stays over the video until event 2003 hides it in onPlayEvent.
        playerHeaderView.setVisibility(View.VISIBLE);   //先显示封面
        return true;
    }

    private void stopPlayRtmp() {
        // The listener is removed before stopPlay so the stopped player sends no more events into
        // onPlayEvent. Both flags are cleared so the next play() starts a new playback instead of
        // resuming.
        btnPlay.setBackgroundResource(R.drawable.video_icon_play);
        if (mLivePlayer != null) {
            mLivePlayer.setVodListener(null);
            mLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Only missing permissions are requested, with request code 100. The method returns
            // false when a request was made and true when nothing was missing or the API level is
            // below 23.
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.CAMERA);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.playerfinishView)
    public void onBackBtnClick(View view) {
        // Landscape back returns to portrait and keeps playing; portrait back stops the player and
        // closes the activity.
        if (isLandscape) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the FULLSCREEN bit of the current flags and leaves the others as they
            // are.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_other.setVisibility(View.VISIBLE);
            btnOrientation.setVisibility(View.VISIBLE);
            isLandscape = false;

        } else {
            stopPlayRtmp();
            finish();
        }
    }

    /**
     * Static, so it keeps no reference to the activity. It holds the player weakly and keeps the
     * application context, because the system telephony service and the App's lifecycle list keep
     * references to it until stopListen runs.
     */
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {

        WeakReference<TXVodPlayer> mPlayer;
        Context mContext;

        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            mPlayer = new WeakReference<>(player);
            mContext = context.getApplicationContext();
        }

        public void startListen() {

            ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            App.getApp().registerActivityLifecycleCallbacks(this);

        }

        public void stopListen() {
            ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_NONE);
            App.getApp().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // The player may already be gone, since only a weak reference is held; each branch
            // checks for null.
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.i("CALL_STATE_IDLE");
                    // Ringing and off-hook pause the player; going idle resumes it only while
                    // activityCount is not negative, so a call ending while the app is in the
                    // background does not start playback.
                    if (player != null && activityCount >= 0) {
                        player.resume();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Logger.i("CALL_STATE_OFFHOOK");
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Logger.i("CALL_STATE_RINGING");
                    if (player != null) {
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Counts resumes minus stops of every activity in the app since this listener was
         * registered; it starts at 0, even when this activity is already resumed.
         */
        int activityCount;

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityCount++;

            Logger.i("onActivityResumed" + activityCount);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;

            Logger.i("onActivityStopped" + activityCount);
        }

        boolean isInBackground() {
            // Negative means more stops than resumes since registration. A listener created while
            // the activity is resumed reads 0, and after the activity stops it reads -1, so this
            // returns true.
            return activityCount < 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * 视频播放事件
     *
     * @param player
     * @param event
     * @param param
     */

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Each branch updates the UI for one event code; any negative code, failures included,
        // also shows its EVT_MSG in a toast at the end.
        String msg = "receive event: " + event + ", " + param.getString("EVT_MSG");
        if (event == 2004) {                             //视频播放开始
            stopLoadingAnimation();
            try {
                mPhoneListener.isInBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Starts a new thread running MyThread each time this event arrives and keeps it in
            // mThread.
            mThread = new Thread(new MyThread());
            mThread.start();
        } else if (event == 2005) {    //播放进度变化
            // Progress events are dropped while either seek source holds mStartSeek.
            if (mStartSeek) return;
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");      //已播放的时间
            int duration = param.getInt("EVT_PLAY_DURATION_MS");      //视频时长
            // Only the first progress event passes the duration to video_frame.
            if (!isGetDuration) {
                video_frame.setVideoTotalDuration(duration);
                isGetDuration = true;
            }
            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");   //可播放时间
            if (mSeekBar != null) {
                // Progress and buffered position are both in ms, the same scale as the
                // setMax(duration) call below.
                mSeekBar.setProgress(progress);                                     //设置已播放时间
                mSeekBar.setSecondaryProgress(playable);                            //设置可播放时间
            }

            // Integer percent computed before the division: 30000 of 120000 ms gives 25. progress
            // * 100 stays within int range up to 21474836 ms, about 5.9 hours.
            int pro = progress * 100 / duration;

            progressBarHorizontal.setProgress(pro);
            if (mTextStart != null) {
                // Same mm:ss format as the seek bar callback: 65000 ms shows as "01:05".
                String timeText = String.format("%02d:%02d", (progress / 1000) / 60, progress / 1000 % 60);
                mTextStart.setText(timeText);
            }
            if (mTextDuration != null) {
                String timeText = String.format("%02d:%02d", (duration / 1000) / 60, duration / 1000 % 60);
                mTextDuration.setText(timeText);
            }

            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
            }
            return;
        } else if (event == -2301 || event == -2303) {    //视频播放失败
            stopLoadingAnimation();
            // Shows the retry panel, whose button runs onClickRefresh. stopPlayRtmp already clears
            // both play flags.
            mLlNetwork.setVisibility(View.VISIBLE);
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            playerfinishView.setVisibility(View.VISIBLE);
            play_progress.setVisibility(View.GONE);
            ll_titlebar.setVisibility(View.VISIBLE);
        } else if (event == 2006) {                                                    //视频播放结束
            stopLoadingAnimation();
            // The pending auto-hide is cancelled so the title bar and back button stay visible
            // over the replay and next panel.
            rl_video_pro_time.setVisibility(View.GONE);

            handler1.removeMessages(1);

            playerfinishView.setVisibility(View.VISIBLE);
            play_progress.setVisibility(View.GONE);
            ll_titlebar.setVisibility(View.VISIBLE);

            mLlRewatchNext.setVisibility(View.VISIBLE);

            // The next button appears only when a later item exists in nextList.
            if (showNext) {
                mLlNext.setVisibility(View.VISIBLE);
            } else {
                mLlNext.setVisibility(View.GONE);
            }
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            isShowWifi = false;
            // Play button hidden; replay goes through the ll_rewatch panel instead.
            btnPlay.setVisibility(View.GONE);
        } else if (event == 2007) {
            // Event 2007, like 2103 below, shows the loading animation.
            startLoadingAnimation();
        } else if (event == 2003) {
            stopLoadingAnimation();
            // The cover is hidden here; if the app is in the background by the listener's count,
            // playback is paused at once.
            playerHeaderView.setVisibility(View.GONE);
            try {
                //处理后台逻辑
                if (mPhoneListener.isInBackground()) {
                    mLivePlayer.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event == -2305) {
            // Event -2305 stops the player and clears the play flags; the toast below also fires
            // because the code is negative.
            stopPlayRtmp();
        } else if (event == 2103) {
            startLoadingAnimation();
        }

        if (event < 0) {
            ToastUtils.showShort(param.getString("EVT_MSG"));
        }
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClickRefresh() {
        // Retries with the same playUrl, without checking Wi-Fi first.
        mLlNetwork.setVisibility(View.GONE);
        startLoadingAnimation();
        mVideoPlay = startPlayRtmp();           //重新播放
    }

    private void stopLoadingAnimation() {
        linearLoading.setVisibility(View.GONE);
        // The isRunning checks make repeated calls harmless.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    private void startLoadingAnimation() {
        linearLoading.setVisibility(View.VISIBLE);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * Holds the thread most recently started on event 2004.
     */
    private Thread mThread;

    public class MyThread implements Runnable {
        @Override
        public void run() {
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        // Only NET_SPEED is shown, with a KB/S suffix in mTvNetworkSpeed.
        getNetStatusString(status);
        mTvNetworkSpeed.setText(status.getInt("NET_SPEED") + "KB/S");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives results from the share screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_expend) {
            // Toggles the description and sets the arrow to match: down while shown, up while
            // hidden.
            ll_detail.setVisibility((ll_detail.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
            llExpend.setVisibility(View.VISIBLE);
            iv_expend.setImageResource((ll_detail.getVisibility() == View.VISIBLE) ? R.drawable.arrow_down : R.drawable.arrow_up);
        } else if (view.getId() == R.id.img_share) {
            // Landscape opens VodShareWindow on the right side without a report entry; portrait
            // opens RepotPopWindow with one.
            if (isLandscape) {
                shareVod();
            } else {
                share(true);
            }

        } else if (view.getId() == R.id.tv_share_num) {
            share(false);
        } else if (view.getId() == R.id.tv_share) {
            share(false);
        } else if (view.getId() == R.id.tv_collect) {
            // Needs vodDetailBean from a detail response. This path updates the state on any
            // success callback without checking resultCode; the count string is parsed and
            // adjusted by one, so "12" becomes "13" after collecting.
            if (vodDetailBean.data.getDetail().is_collection) {
                CollectManager.getInstance().cancelCollect(activity, vodId, "2", new CollectManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        vodDetailBean.data.getDetail().is_collection = false;
                        vodDetailBean.data.getDetail().collection_count = String.valueOf(Integer.parseInt(vodDetailBean.data.getDetail().collection_count) - 1);
                        renderCollect();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            } else {
                CollectManager.getInstance().collect(activity, vodId, "2", new CollectManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        vodDetailBean.data.getDetail().is_collection = true;
                        vodDetailBean.data.getDetail().collection_count = String.valueOf(Integer.parseInt(vodDetailBean.data.getDetail().collection_count) + 1);
                        renderCollect();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        } else if (view.getId() == R.id.tv_collect_num) {
            // Same toggle as tv_collect, but the state and count change only when the response's
            // resultCode is "000"; other codes just toast the server message, and parse errors are
            // swallowed.
            if (vodDetailBean.data.getDetail().is_collection) {
                CollectManager.getInstance().cancelCollect(activity, vodId, "2", new CollectManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                            if (bean.resultCode.equals("000")) {
                                ToastUtils.showShort(bean.message);
                                vodDetailBean.data.getDetail().is_collection = false;
                                vodDetailBean.data.getDetail().collection_count = String.valueOf(Integer.parseInt(vodDetailBean.data.getDetail().collection_count) - 1);
                                renderCollect();
                            } else {
                                ToastUtils.showShort(bean.message);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showShort("取消收藏失败");
                    }
                });
            } else {
                CollectManager.getInstance().collect(activity, vodId, "2", new CollectManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                            if (bean.resultCode.equals("000")) {
                                ToastUtils.showShort(bean.message);
                                vodDetailBean.data.getDetail().is_collection = true;
                                vodDetailBean.data.getDetail().collection_count = String.valueOf(Integer.parseInt(vodDetailBean.data.getDetail().collection_count) + 1);
                                renderCollect();
                            } else {
                                ToastUtils.showShort(bean.message);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showShort("收藏失败");
                    }
                });
            }
        } else if (view.getId() == R.id.tv_zan) {
            // Same resultCode "000" rule for likes: like_count is parsed, moved by one and redrawn
            // through renderZan.
            if (vodDetailBean.data.getDetail().is_like) {
                ZanManager.getInstance().cancelPraise(activity, vodId, "2", new ZanManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                            if (bean.resultCode.equals("000")) {
                                ToastUtils.showShort(bean.message);
                                vodDetailBean.data.getDetail().is_like = false;
                                vodDetailBean.data.getDetail().like_count = String.valueOf(Integer.parseInt(vodDetailBean.data.getDetail().like_count) - 1);
                                renderZan();
                                ToastUtils.showShort(bean.message);
                            } else {
                                ToastUtils.showShort(bean.message);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            } else {
                ZanManager.getInstance().praise(activity, vodId, "2", new ZanManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                            if (bean.resultCode.equals("000")) {
                                vodDetailBean.data.getDetail().is_like = true;
                                vodDetailBean.data.getDetail().like_count = String.valueOf(Integer.parseInt(vodDetailBean.data.getDetail().like_count) + 1);
                                renderZan();
                                ToastUtils.showShort(bean.message);
                            } else {
                                ToastUtils.showShort(bean.message);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    }

    @OnClick({R.id.ll_next, R.id.ll_rewatch})
    public void onClickRewatch_Next(View view) {
        // Both panels are hidden first. Replay works because the end event's stopPlayRtmp cleared
        // mVideoPlay, so play() starts a new playback, subject to its Wi-Fi check.
        switch (view.getId()) {
            case R.id.ll_next: //点击下一集
                mLlRewatchNext.setVisibility(View.GONE);
                playNext();
                break;

            case R.id.ll_rewatch: //重新播放
                mLlRewatchNext.setVisibility(View.GONE);
                play();
                break;
        }
    }
    @Override
    public void updateScreenBright(float bright) {
        // Brightness gestures from video_frame arrive here as a delta in 0 to 255 units.
        setBrightness(bright);
    }

    @Override
    public void changeSeekbarSwitch(boolean isStart) {
        // Shares mStartSeek with the seek bar, so frame drag gestures also pause progress updates;
        // the time panel shows only while dragging.
        mStartSeek = isStart;
        ll_video_bright_volume.setVisibility(View.GONE);
        if (isStart) {
            rl_video_pro_time.setVisibility(View.VISIBLE);
        }else {
            rl_video_pro_time.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeVolumeOrBright(int type, float progress, boolean isShow) {
        // Type 1 takes brightness as a 0 to 1 fraction scaled to percent, so 0.35 becomes 35; type
        // 2 uses the volume value unchanged as the 0 to 100 bar value. Other types show the panel
        // without changing the icon or bar.
        rl_video_pro_time.setVisibility(View.GONE);
        if (isShow) {
            ll_video_bright_volume.setVisibility(View.VISIBLE);
            if (type  == 1) {
                iv_bright.setImageResource(R.drawable.video_icon_brightness);
                progress_pb_bar.setProgress((int) (progress*100));
            }else if (type  == 2) {
                iv_bright.setImageResource(R.drawable.video_icon_volume);
                progress_pb_bar.setProgress((int) progress);
            }

        } else {
            ll_video_bright_volume.setVisibility(View.GONE);
        }
    }


    //****************************播放状态显示*********************************//
    protected String getNetStatusString(Bundle status) {
        // Lays out twelve stats as four rows of three left-aligned columns, 14, 14 and 12
        // characters wide, with 14, 12 and 12 on the last row.
        String str = String.format("%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-12s %-12s",
                "CPU:" + status.getString("CPU_USAGE"),
                "RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT"),
                "SPD:" + status.getInt("NET_SPEED") + "Kbps",
                "JIT:" + status.getInt("NET_JITTER"),
                "FPS:" + status.getInt("VIDEO_FPS"),
                "ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + status.getInt("CODEC_CACHE") + "|" + status.getInt("CACHE_SIZE"),
                "DRP:" + status.getInt("CODEC_DROP_CNT") + "|" + status.getInt("DROP_SIZE"),
                "VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps",
                "SVR:" + status.getString("SERVER_IP"),
                "AVRA:" + status.getInt("SET_VIDEO_BITRATE"),
                "PLA:" + status.getInt("EVT_PLAYABLE_DURATION")
        );
        return str;
    }

    //播放按钮
    @OnClick(R.id.btn_wifi)
    public void onClick() {
        // Unlike play(), this does no Wi-Fi check; it toggles pause and resume when playback has
        // started, and otherwise starts it.
        mLlWifi.setVisibility(View.GONE);
        if (mVideoPlay) {

            if (!mLivePlayer.isPlaying()) {
                mLivePlayer.resume();
                btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
            } else {
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            }

            mVideoPause = !mVideoPause;
        } else {
            mVideoPlay = startPlayRtmp();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-enables booleanIsWifi handling whenever the activity comes back from being stopped.
        receiveBroadCast = true;
    }

    @Subscribe
    public void booleanIsWifi(EventBooleanWifi eventBooleanWifi) {
        System.out.println("booleanIsWifi");
        if (receiveBroadCast) {
            // On Wi-Fi the panel is hidden and, if playback has started, pause and resume are
            // toggled, so a playing video gets paused. Off Wi-Fi the panel is shown and the player
            // paused.
            if (eventBooleanWifi.isBooleanWifi()) {
                mLlWifi.setVisibility(View.GONE);
                btnPlay.setVisibility(View.VISIBLE);
                if (mVideoPlay) {
                    if (!mLivePlayer.isPlaying()) {
                        mLivePlayer.resume();
                        btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
                    } else {
                        mLivePlayer.pause();
                        btnPlay.setBackgroundResource(R.drawable.video_icon_play);
                    }
                    mVideoPause = !mVideoPause;
                }
            } else {
                mLlWifi.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            }
        }
    }

    // region 播放按钮
    private void play() {
        // Toggles pause and resume when playback has started; otherwise it starts only on Wi-Fi
        // and shows the Wi-Fi panel instead, whose button starts playback anyway.
        isShowWifi = true;
        if (mVideoPlay) {

            if (!mLivePlayer.isPlaying()) {
                mLivePlayer.resume();
                btnPlay.setBackgroundResource(R.drawable.video_icon_stop);
            } else {
                mLivePlayer.pause();
                btnPlay.setBackgroundResource(R.drawable.video_icon_play);
            }

            mVideoPause = !mVideoPause;

        } else {

            if (WifiManagerUtil.isWifi(activity)) {
                mLlWifi.setVisibility(View.GONE);
                mVideoPlay = startPlayRtmp();
            } else {
                System.out.println("wifi play");
                mLlWifi.setVisibility(View.VISIBLE);
            }
        }


    }
    //endregion  点击播放

    private void destroyOldPlayer() {
        // The listener is stopped before the player reference is dropped so no callback reaches a
        // player being replaced. mPlayerView is kept and reused by the next player.
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
        }
        stopPlayRtmp();
        mLivePlayer = null;
    }


    //region 获取详情==//
    private void getVodDetail() {
        // A network error shows a toast and calls onBackPressed, which in landscape only returns
        // to portrait. A resultCode other than "000" closes the activity; parse exceptions are
        // only logged.
        HttpUtils.build(activity)
                .load("/video/videoDetail")
                .param("id", vodId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("getVodDetail Exception");
                        e.printStackTrace();
                        ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                        onBackPressed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("视频详情" + response);
                        try {

                            vodDetailBean = new Gson().fromJson(response, VodDetailBean.class);
                            if ("000".equals(vodDetailBean.getResultCode())) {
                                // Runs once: the first successful detail fills
                                // mVideoRecommendBean, which renderRecommend then puts at index 0
                                // of nextList.
                                if (type == 1) {
                                    mVideoRecommendBean.setTitle(vodDetailBean.getData().getDetail().getTitle());
                                    mVideoRecommendBean.setId(Integer.parseInt(vodDetailBean.getData().getDetail().getId() + ""));
                                    mVideoRecommendBean.setCover(vodDetailBean.getData().getDetail().cover);
                                    mVideoRecommendBean.setNowPlay(true);
                                    type = 2;
                                }
                                renderData();
                            } else {
                                ToastUtils.showShort("参数错误");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getVodDetail1() {
        // Called from every onResume, including the first, so it runs alongside getVodDetail at
        // launch and the later response sets vodDetailBean. Only the collect and zan views are
        // redrawn, and errors are handled as in getVodDetail.
        HttpUtils.build(activity)
                .load("/video/videoDetail")
                .param("id", vodId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("getVodDetail Exception");
                        e.printStackTrace();
                        ToastUtils.showShort("网络数据获取失败，请检查您的网络");
                        onBackPressed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("视频详情" + response);
                        try {
                            vodDetailBean = new Gson().fromJson(response, VodDetailBean.class);
                            if ("000".equals(vodDetailBean.getResultCode())) {
                                renderCollect();
                                renderZan();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses binary thresholds with two decimals: 1572864 gives "1.50 M", 2048 gives "2.00 K", and
     * 512 gives "512 B".
     */
    public static final String sizeFormatNum2String(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00"); //留两个小数点
        String fileSizeString = "";
        if (fileS / (1024 * 1024 * 1024) >= 1) {
            fileSizeString = df.format((float) fileS / (1024 * 1024 * 1024)) + " G";
        } else if (fileS / (1024 * 1024) >= 1) {
            fileSizeString = df.format((float) fileS / (1024 * 1024)) + " M";
        } else if (fileS / 1024 >= 1) {
            fileSizeString = df.format((float) fileS / 1024) + " K";
        } else {
            fileSizeString = fileS + " B";
        }
        return fileSizeString;
    }

    private void renderData() {
        // playUrl must be set before play() at the end of this method; the related list is filled
        // only on the first detail, and comments load as a refresh.
        playUrl = vodDetailBean.getData().getDetail().getPlay_url();
        renderPlayer();
        renderCollect();
        renderZan();
        if (loadRecommend) {
            renderRecommend(vodDetailBean.getData().getRecommend());
            loadRecommend = false;
        }
        getComments(mCurrentNumber + "", true);
        play();


    }

    /**
     * Cleared after the first render, so switching videos keeps the same related list.
     */
    private boolean loadRecommend = true;

    private void renderPlayer() {
        //获取视频缩略图
        if (vodDetailBean.data.getDetail() != null) {
            // Exceptions thrown while the Glide request is built fall back to the placeholder
            // image through Picasso.
            try {
                Glide.with(getMyActivity()).
                        load(vodDetailBean.data.getDetail().getCover())
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new RoundedCornersTransformation(getMyActivity(), 4, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(playerHeaderView);
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.with(this).load(R.drawable.place_holder).into(playerHeaderView);
            }
        }
        tv_head.setText(vodDetailBean.data.getDetail().title);

        // With an empty description the expander and text are hidden; otherwise the detail block
        // is forced visible with a matching arrow.
        if (TextUtils.isEmpty(vodDetailBean.data.getDetail().des)) {
            llExpend.setVisibility(View.GONE);
            tv_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
            tv_detail.setText(vodDetailBean.data.getDetail().des);
            iv_expend.setImageResource((ll_detail.getVisibility() == View.VISIBLE) ? R.drawable.arrow_down : R.drawable.arrow_up);
        }
        if (vodDetailBean.data.getDetail().create_time != null) {
            tv_type.setText(vodDetailBean.data.getDetail().create_time);
        }
    }

    private void renderZan() {
        Drawable drawable = getResources().getDrawable(vodDetailBean.data.getDetail().is_like ?
                R.mipmap.home_icon_good_small : R.mipmap.home_icon_good);
        // Both width and height use the minimum width, so the icon is drawn square.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
        tvZan.setCompoundDrawables(drawable, null, null, null);
        tvZan.setText(vodDetailBean.data.getDetail().getLike_count() + "");

    }

    private void renderCollect() {
        Drawable drawable = getResources().getDrawable(vodDetailBean.data.getDetail().is_collection ?
                R.drawable.ht_icon_collect_pre :
                R.drawable.ht_icon_collect);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
        tvCollect.setCompoundDrawables(drawable, null, null, null);

        Drawable drawable1 = getResources().getDrawable(vodDetailBean.data.getDetail().is_collection ?
                R.mipmap.input_icon_collect :
                R.mipmap.input_icon_collect_nor);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumWidth());
        tvCollectNum.setCompoundDrawables(null, drawable1, null, null);
        try {
            // Counts of 10000 and above show in 万 units with one decimal: 12345 gives "1.2万"; a
            // count that does not parse leaves the old text.
            double collectNum = Double.parseDouble(vodDetailBean.data.getDetail().collection_count);
            if (collectNum >= 10000) {
                tvCollectNum.setText(new DecimalFormat("0.0").format(collectNum / 10000) + "万");
            } else {
                tvCollectNum.setText(vodDetailBean.data.getDetail().collection_count + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderComment(List<VideoCommentBean.DataBean.ListBean> list, boolean isRefresh) {

        // The empty panel follows only the page just received.
        if (list.size() > 0) {
            linearComment.setVisibility(View.GONE);

        } else {
            linearComment.setVisibility(View.VISIBLE);

        }

        //更新评论列表
        if (isRefresh) {
            // A refresh replaces the list; a load-more appends to it.
            commentList.clear();
        }

        commentList.addAll(list);
        commentAdapter.notifyDataSetChanged();
    }


    private void renderRecommend(List<VodDetailBean.DataBean.RecommendBean> list) {
        // Index 0 is the first-opened video and the rest come from the server; a null list leaves
        // just that one entry.
        nextList.clear();
        nextList.add(mVideoRecommendBean);
        if (list != null) {
            nextList.addAll(list);
        }
        vodDetailNextAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_send)
    public void sendComment() {
        // Nothing is sent when LoginUtils.checkLogin returns false or the text is empty. Code
        // "000" clears the input and hides the keyboard, "505" opens BindActivity, and any other
        // code shows the server message.
        if (LoginUtils.checkLogin(this)) {
            final String content = et_comment.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入评论");
                return;
            }
            HttpUtils.build(activity)
                    .load("/comment/addComment")
                    .param("object_id", vodId)
                    .param("object_type", "2")
                    .param("content", content)
                    .headerToken()
                    .postString(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.showShort("评论失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i("add comment：" + response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.optString("resultCode").equals("000")) {
                                    et_comment.setText("");
                                    ToastUtils.showShort("提交审核，请耐心等待");
                                    //隐藏输入框
                                    InputMethodManager inputMethodManager =
                                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                } else if (jsonObject.optString("resultCode").equals("505")) {
                                    startActivity(new Intent(VodActivityNew.this,BindActivity.class));
                                }else {
                                    ToastUtils.showShort(jsonObject.optString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }

    }

    private void getComments(String currentNumber, final boolean isRefresh) {
        // Uses the cursor passed in and stores the new one from the response. Parse errors are
        // swallowed, which leaves the list and load-more state as they were.
        HttpUtils.build(activity)
                .load("/comment/commentList")
                .param("object_id", vodId)
                .param("object_type", "2")
                .param("currentNumber", currentNumber)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Logger.i("getComments onError：");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getComments onResponse：" + response);
                        try {
                            videoCommentBean = new Gson().fromJson(response, VideoCommentBean.class);
                            tvCommentNum.setText(videoCommentBean.getData().getTotal() + "");
                            mCurrentNumber = videoCommentBean.getCurrentNumber();
                            renderComment(videoCommentBean.getData().getList(), isRefresh);
                            // Load-more stays on while the cursor is below the total: 20 of 25
                            // keeps it on, and 25 of 25 turns it off. The second argument is true
                            // when any comments exist and false when there are none.
                            if (mCurrentNumber < videoCommentBean.getData().getTotal()) {
                                xListView.setPullLoadEnable(true, false);  //param2: 是否禁用自动加载更多
                            } else {
                                if (videoCommentBean.getData().getTotal() > 0) {
                                    xListView.setPullLoadEnable(false, true);
                                } else {
                                    xListView.setPullLoadEnable(false, false);
                                }
                            }


                        } catch (Exception e) {

                        }
                    }
                });
    }

    public void getVodShare() {
        // Share data is stored for share() and shareVod(), which call this again while it is still
        // null, so an early tap only starts the fetch.
        HttpUtils.build(this)
                .load("/index/share/videoShare")
                .param("id", vodId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getVodShare onError：");
                        e.printStackTrace();
                        vodDetailBean = null;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("vodShareBean onResponse：" + response);
                        vodShareBean = new Gson().fromJson(response, ShareBean.class);
                    }
                });
    }

    /**
     * Full-screen share and report popup. Its constructor writes its views into the outer fields,
     * so those fields always point at the latest popup.
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener {

        ShareBean shareBean;
        Activity mContext;

        public RepotPopWindow(final Activity context, ShareBean shareBean, boolean showJubao) {
            super(context);
            this.shareBean = shareBean;
            this.mContext = context;
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            // A background drawable is set so outside touches and back can dismiss the popup; the
            // color 0 makes it fully transparent.
            setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_repot, null, false);
            VodActivityNew.this.view = view.findViewById(R.id.view);
            VodActivityNew.this.view.setOnClickListener(this);
            VodActivityNew.this.linear3 = view.findViewById(R.id.linear3);


            VodActivityNew.this.linearWeixin = view.findViewById(R.id.linear_weixin);
            VodActivityNew.this.linearWeixin.setOnClickListener(this);

            VodActivityNew.this.linearPyq = view.findViewById(R.id.linear_pyq);
            VodActivityNew.this.linearPyq.setOnClickListener(this);

            VodActivityNew.this.linearQq = view.findViewById(R.id.linear_qq);
            VodActivityNew.this.linearQq.setOnClickListener(this);

            VodActivityNew.this.linearWeibo = view.findViewById(R.id.linear_weibo);
            VodActivityNew.this.linearWeibo.setOnClickListener(this);

            VodActivityNew.this.linearJubao = view.findViewById(R.id.linear_jubao);
            VodActivityNew.this.linearJubao.setOnClickListener(this);

            VodActivityNew.this.tvCancel = view.findViewById(R.id.tv_cancel);
            VodActivityNew.this.tvCancel.setOnClickListener(this);

            // The report item appears only when the caller asks for it; portrait share from
            // img_share is the only caller that passes true.
            if (showJubao) {
                linearJubao.setVisibility(View.VISIBLE);
            } else {
                linearJubao.setVisibility(View.GONE);
            }

            setContentView(view);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linear_pyq:
                    // Share targets dismiss the popup only when shareBean is not null; otherwise
                    // the tap does nothing.
                    if (shareBean != null) {
                        ShareManager.showPYQShare(VodActivityNew.this, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_weixin:
                    if (shareBean != null) {
                        ShareManager.showWeichatShare(VodActivityNew.this, shareBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (shareBean != null) {
                        ShareManager.showWeiboShare(VodActivityNew.this, shareBean, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
                case R.id.linear_jubao:
                    // Report opens JubaoActivity with this video's id from the detail and the type
                    // "video".
                    Intent intent = new Intent(mContext, JubaoActivity.class);
                    intent.putExtra("object_id", vodDetailBean.data.getDetail().getId() + "");
                    intent.putExtra("type", "video");
                    startActivity(intent);
                    dismiss();
                    break;
                // Tapping the backdrop or cancel closes the popup.
                case R.id.view:
                case R.id.tv_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Landscape share popup with three share targets and no report or cancel item; it closes
     * through its backdrop.
     */
    class VodShareWindow extends PopupWindow implements View.OnClickListener {

        ShareBean shareBean;
        String videoId, company_id;
        Activity mContext;

        public VodShareWindow(final Activity context, ShareBean shareBean) {
            super(context);

            this.shareBean = shareBean;
            this.mContext = context;
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_vod_share, null, false);
            VodActivityNew.this.mView = view.findViewById(R.id.view);
            VodActivityNew.this.mView.setOnClickListener(this);


            VodActivityNew.this.mLinearWeixin = view.findViewById(R.id.linear_weixin);
            VodActivityNew.this.mLinearWeixin.setOnClickListener(this);

            VodActivityNew.this.mLinearPyq = view.findViewById(R.id.linear_pyq);
            VodActivityNew.this.mLinearPyq.setOnClickListener(this);

            VodActivityNew.this.mLinearWeibo = view.findViewById(R.id.linear_weibo);
            VodActivityNew.this.mLinearWeibo.setOnClickListener(this);

            setContentView(view);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linear_pyq:
                    if (shareBean != null) {
                        ShareManager.showPYQShare(VodActivityNew.this, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_weixin:
                    if (shareBean != null) {
                        ShareManager.showWeichatShare(VodActivityNew.this, shareBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (shareBean != null) {
                        ShareManager.showWeiboShare(VodActivityNew.this, shareBean, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
                case R.id.view:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    private void share(boolean showJubao) {
        // A null share bean only starts a fetch; the popup opens at the bottom, raised by the
        // navigation bar height, with clipping off so it may reach past screen edges.
        if (vodShareBean == null) {
            getVodShare();
        } else {
            RepotPopWindow menuPopwindow = new RepotPopWindow(activity, vodShareBean, showJubao);
            menuPopwindow.setClippingEnabled(false);
            menuPopwindow.showAtLocation(this.mRootView, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(this));
        }
    }
    private void shareVod() {
        // Same fetch-first rule as share(), shown on the right side and moved left by the
        // navigation bar height.
        if (vodShareBean == null) {
            getVodShare();
        } else {
            VodShareWindow menuPopwindow = new VodShareWindow(activity, vodShareBean);
            menuPopwindow.setClippingEnabled(false);
            menuPopwindow.showAtLocation(this.mRootView, Gravity.RIGHT, XuniUtils.getNavigationBarHeight(this), 0);
        }
    }
    private void playNext() {
        isShowWifi = true;
        // The index grows before use. The next button is shown only when showNext is true, meaning
        // a later entry exists, so it stays within nextList.
        nowPlayPosition++;
        if (nextList != null && nextList.size() > 0) {
            vodId = nextList.get(nowPlayPosition).getId() + "";
            destroyOldPlayer();
            initVod();
            getVodDetail();
            for (int i = 0; i < nextList.size(); i++) {
                if ((nowPlayPosition) == i) {
                    nextList.get(i).setNowPlay(true);
                } else {
                    nextList.get(i).setNowPlay(false);
                }
            }


            if ((nowPlayPosition + 1) == nextList.size()) {
                showNext = false;
            } else {
                showNext = true;
            }
            vodDetailNextAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onBackPressed() {
        try {
            // Exceptions from either branch are caught and only logged.
            if (isLandscape) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                // 竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ll_other.setVisibility(View.VISIBLE);
                btnOrientation.setVisibility(View.VISIBLE);
                isLandscape = false;
            } else {
                stopPlayRtmp();
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses without stopping so onResume can continue from the same position.
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("onResume");
        // Resumes only a playback that was started and not paused by the user, then refreshes the
        // collect and zan state.
        if (mVideoPlay && !mVideoPause) {
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }

        getVodDetail1();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, its view and config, stops the phone listener and unregisters the
        // receiver registered in onCreate.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);  // true 代表清除最后一帧画面
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

        mPlayConfig = null;
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
        }

        unregisterReceiver(receiver);
    }

    public void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A negative window brightness means it follows the system, so it starts from the system
        // setting scaled to 0 to 1. System 128 gives 0.502; a delta of 25.5 adds 0.1 to make
        // 0.602, and the result is clamped to 0 through 1.
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / (float) 255;
        }
        lp.screenBrightness += brightness/255;
        if (lp.screenBrightness > 1){
            lp.screenBrightness = 1;
        }else if (lp.screenBrightness <= 0){
            lp.screenBrightness = 0;
        }
        getWindow().setAttributes(lp);

    }


    /**
     * Receives EventBooleanNet events and takes no action.
     */
    @Subscribe
    public void booleanIsNet(EventBooleanNet eventBooleanNet) {
    }
}
