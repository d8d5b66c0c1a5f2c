/*
 * Plays a live stream from a URL in a 16:9 frame at the top of a portrait screen, with a
 * WatchTVChannelOrCommentFragment below it, and can switch to a fullscreen landscape view. A
 * channel reaches the player in two ways. A TVChannel or ChannelWrapper object passed to onEvent
 * sets push_url and restarts playback after a short delay, and the ChannelWrapper path goes
 * through getLiveDetail and renderPlayer. startPlay always runs initLive first, so push_url and
 * mPlayerView must be set before it is called. After that, player events arriving in onPlayEvent
 * switch the loading, error and ended overlays. The video_frame widget reports gestures back
 * through the listener methods, which adjust brightness, show the volume or brightness bar and
 * toggle the lock icon and control bar.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseOtherActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveDetailBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.TVChannel;
import org.dravirix.dolphin.tv.ahntv.cn.event.ChannelWrapper;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStart;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStartTwo;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive.WatchTVChannelOrCommentFragment;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeScreenAttibute;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IChangeUIStatus;
import org.dravirix.dolphin.tv.ahntv.cn.listener.ISelfClickProcess;
import org.dravirix.dolphin.tv.ahntv.cn.time.Utils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.dravirix.dolphin.tv.ahntv.cn.util.SoundServiceCommand;
import org.dravirix.dolphin.tv.ahntv.cn.util.WifiManagerUtil;
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyVideoFrameOld;

/**
 * Registered as the player's listener in startPlay and as video_frame's three callback targets in
 * initData, so both the SDK and the widget call back into this one object.
 */
public class WatchTVDetail2Activity extends BaseOtherActivity implements ITXLivePlayListener,IChangeScreenAttibute,IChangeUIStatus,ISelfClickProcess {
	@BindView(R.id.video_view)
	TXCloudVideoView mPlayerView;
	@BindView(R.id.loading)
	LinearLayout mLoading;
	@BindView(R.id.btnOrientation)
	ImageView btnOrientation;
	@BindView(R.id.iv_back)
	TextView iv_back;
	@BindView(R.id.iv_share)
	ImageView iv_share;

	@BindView(R.id.linear_share_board)
	LinearLayout linear_share_board;
	@BindView(R.id.iv_bright)
	ImageView iv_bright;
	@BindView(R.id.ll_video_bright_volume)
	LinearLayout ll_video_bright_volume;
	@BindView(R.id.progress_pb_bar)
	ProgressBar progress_pb_bar;
	@BindView(R.id.iv_lock)
	ImageView iv_lock;
	@BindView(R.id.rl_control)
	RelativeLayout rl_control;
	@BindView(R.id.rl_zhe_zao)
	RelativeLayout rl_zhe_zao;
	@BindView(R.id.rl_san_dian)
	RelativeLayout rl_san_dian;
	@BindView(R.id.video_frame)
	MyVideoFrameOld video_frame;
	@BindView(R.id.tv_start_time)
	TextView tv_start_time;
	@BindView(R.id.linear_weikaishi)
	LinearLayout linear_weikaishi;
	@BindView(R.id.live_over)
	LinearLayout live_over;
	@BindView(R.id.ll_head_container)
	LinearLayout ll_head_container;

	@BindView(R.id.ll_wifi)
	LinearLayout mLlWifi;

	private FragmentManager fragmentManager;
	@BindView(R.id.ll_netSpeed)
	LinearLayout ll_netSpeed;
	@BindView(R.id.tv_show_netSpeed)
	TextView tv_show_netSpeed;

	@BindView(R.id.net_error)
	LinearLayout net_error;

	@BindView(R.id.playerHeaderView)
	ImageView playerHeaderView;

	@BindView(R.id.ll_net_disconnect)
	LinearLayout ll_net_disconnect;

	/**
	 * None of these three render fields is read by setRenderMode: startPlay passes a literal
	 * there, and only mCurrentRenderRotation (reset to 0 in initLive) reaches the player.
	 */
	private int mCurrentRenderMode = 1;
	private int mCurrentRenderMode_VOD = 0;
	private int mCurrentRenderRotation = 0;
	private TXLivePlayer mLivePlayer = null;
	private TXLivePlayConfig mPlayConfig;
	/**
	 * True only after startPlay returned a zero result, and set false by stopPlay and initLive;
	 * onStop and onResume pause or resume only while it is true.
	 */
	private boolean mIsPlaying;

	/**
	 * initLive lets the player adjust its cache between these two bounds, starting at the larger
	 * one.
	 */
	private static final float CACHE_TIME_SMOOTH = 5.0f;
	private static final float CACHE_TIME_FAST = 1.0f;

	/**
	 * Decides what back does: true leaves fullscreen, false stops playback and finishes.
	 */
	private boolean isLandscape = false;

	SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	AudioManager am;
	Handler handler;
	/**
	 * Remaining countdown in milliseconds; dRunnable lowers it and sends it through handler as
	 * arg1.
	 */
	long leftTime = 0;

	WatchTVChannelOrCommentFragment pingLunFragment;

	String testStr = "2018-11-20 18:55:00";
	TVChannel item = null;

	/**
	 * Posted 4000 ms after the screen is locked; it hides the lock icon and sets locklock so the
	 * next OneClick shows the icon again.
	 */
	private Runnable dRunnablLock = new Runnable() {
		@Override
		public void run() {
			locklock = true;
			iv_lock.setVisibility(View.GONE);
		}
	};

	// 倒计时：每秒减少剩余时间，满一天时借用 moreDayParam，归零后开始播放
	private Runnable dRunnable = new Runnable() {
		@Override
		public void run() {
			leftTime = leftTime - 1000;
			Message message = new Message();
			// When a tick reaches zero while whole days remain, one day (86,400,000 ms) is added
			// back. For example, leftTime 1000 and moreDayParam 2 become 86,400,000 and 1, so the
			// countdown goes on.
			if (leftTime <= 0 && moreDayParam > 0) {
				leftTime = leftTime + 24 * 60 * 60 * 1000;
				moreDayParam--;
			}
			message.arg1 = (int) leftTime;
			// The message is queued on handler, whose handleMessage draws the value; the handler
			// also ignores negative values.
			handler.sendMessage(message);
			// Reaching zero with no days left ends the countdown and starts playback; otherwise
			// the runnable reposts itself one second later.
			if (leftTime <= 0) {
				handler.removeCallbacks(dRunnable);
				liveStartPlayForUS();
			} else {
				handler.postDelayed(dRunnable, 1000);
			}
		}
	};

	private LiveDetailBean liveDetailBean;
	private String tilte = null;
	boolean showControl = false;
	boolean lockStatus = false;
	boolean locklock = false;
	private boolean mHWDecode = false;
	private String push_url = null;
	/**
	 * renderPlayer branches on this; with the value 2 it takes the branch that starts playback.
	 */
	int testStatus = 2;//0：直播中    1:未开播   2:回播
	/**
	 * Whole days beyond leftTime; showLeftTime prefixes them and dRunnable takes one when leftTime
	 * runs out.
	 */
	long moreDayParam = 0;

	@Override
	protected void processInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			pingLunFragment = (WatchTVChannelOrCommentFragment) getSupportFragmentManager().getFragment(savedInstanceState, "pingLunFragment");
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.watchtv_two_activity;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initData() {
		// A black strip as tall as the status bar is put into ll_head_container, so hiding that
		// container in landscape also removes the strip.
		LinearLayout linearLayout=new LinearLayout(getMyActivity());
		int height = MyUtils.getStatusBarHeight(getMyActivity());
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		linearLayout.setLayoutParams(linearParams);
		linearLayout.setBackgroundColor(getResources().getColor(R.color.my_black));
		ll_head_container.addView(linearLayout);
		// The channel from the intent extra "item" is handed to the fragment; it is null if the
		// extra is absent.
		item = (TVChannel) getIntent().getSerializableExtra("item");
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// An existing fragment is hidden and then shown in the same transaction, so it ends up
		// visible; a new one is added with the tag "pingLunFragment".
		if (pingLunFragment != null) {
			transaction.hide(pingLunFragment);
		}
		if (pingLunFragment == null) {
			pingLunFragment = WatchTVChannelOrCommentFragment.newInstance(item);
			transaction.add(R.id.frame_frag_container, pingLunFragment, "pingLunFragment");
		} else {
			transaction.show(pingLunFragment);
		}
		transaction.commit();
		 am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		progress_pb_bar.setMax(100);
		// Sizing is posted so it runs after the first layout pass. The height is width × 9/16,
		// truncated: a width of 1080 gives 607.5, stored as 607.
		video_frame.post(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams lp = video_frame.getLayoutParams();
				lp.width = ScreenUtils.getScreenWidth();
				lp.height = (int) (ScreenUtils.getScreenWidth()* (9f/16f));
				video_frame.setLayoutParams(lp);
				video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
				int screenHeigh = (int) (ScreenUtils.getScreenWidth()* (9f/16f));
				video_frame.setScreenHeight(screenHeigh);
				video_frame.setAm(am);
			}
		});
		// These registrations let video_frame call updateScreenBright, changeVolumeOrBright,
		// OneClick and TwoClick on this activity.
		video_frame.setIchangeListener(this);
		video_frame.setiChangeUIStatus(this);
		video_frame.setiSelfClickProcess(this);
		video_frame.setmContext(getMyActivity());
		iv_lock.setBackgroundResource(R.drawable.video_icon_unlocking);

		// Created in initData, so dRunnable's messages are handled on the thread that ran
		// initData.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				long number = msg.arg1;
				if (number >= 0) {
					showLeftTime(number);
				}
			}
		};
		// The same value 2 goes to the sound service command and to the stored "broadcast_control"
		// preference before both events are posted.
		SoundServiceCommand.controlLiveSound(getMyActivity(), 2);
		NSharedPreferences.getInstance(getMyActivity()).update("broadcast_control", 2);
		EventBus.getDefault().post(new LiveSoundStart());
		EventBus.getDefault().post(new LiveSoundStartTwo());
	}

	/**
	 * Runs on the UI thread from onEvent's ChannelWrapper branch. It makes the wrapper's child the
	 * current item and its title and play_url the state used in landscape and by startPlay, then
	 * goes through renderPlayer.
	 */
	private void getLiveDetail(ChannelWrapper wrapper) {
		TVChannel dt = wrapper.getChild();
		System.out.println("getLiveDetail " + "getLiveDetail");
		System.out.println("push_url--11111:" + dt.play_url);
		item = dt;
		tilte = item.title;
		push_url = item.play_url;
		System.out.println("push_url--22222:" + push_url);
		renderPlayer();
	}

	/**
	 * Called when the countdown reaches zero. On Wi-Fi it starts playing; otherwise it shows the
	 * mLlWifi prompt, whose btn_wifi button starts playback.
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
		// The fragment is stored before super runs so that processInstanceState can get it back
		// under the same key.
		if (pingLunFragment != null) {
			getSupportFragmentManager().putFragment(outState, "pingLunFragment", pingLunFragment);
		}
		super.onSaveInstanceState(outState);
	}


	@OnClick({R.id.btnOrientation, R.id.btn_wifi, R.id.iv_back, R.id.iv_share, R.id.btn_again_connect, R.id.iv_lock, R.id.rl_san_dian})
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.btnOrientation:
				if (mLivePlayer == null) {
					return;
				}
				System.out.println("btnOrientation " + "btnOrientation");
				// Only an exact landscape request counts as fullscreen; portrait, unspecified or
				// any other value takes the enter-fullscreen branch.
				int orientation = this.getRequestedOrientation();
				if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					iv_back.setText("");
					ll_head_container.setVisibility(View.VISIBLE);
					final WindowManager.LayoutParams attrs = getWindow().getAttributes();
					// Leaving fullscreen removes FLAG_FULLSCREEN through the window attributes,
					// clears FLAG_LAYOUT_NO_LIMITS, and restores the 16:9 height from the current
					// screen width.
					attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().setAttributes(attrs);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					linear_share_board.setVisibility(View.GONE);
					btnOrientation.setVisibility(View.VISIBLE);
					iv_lock.setVisibility(View.GONE);
					iv_share.setVisibility(View.GONE);
					isLandscape = false;
					// The cast requires video_frame's parent to be a LinearLayout; any other
					// parent would throw ClassCastException.
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
					lp.width = ScreenUtils.getScreenWidth();
					lp.height = (int) (ScreenUtils.getScreenWidth()* (9f/16f));
					video_frame.setLayoutParams(lp);
					video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
					int screenHeigh = (int) (ScreenUtils.getScreenWidth()* (9f/16f));
					video_frame.setScreenHeight(screenHeigh);
				} else {
					// In landscape the back view shows the channel title, and the frame is given
					// the full screen size read at this moment.
					iv_back.setText(tilte);
					btnOrientation.setVisibility(View.GONE);
					ll_head_container.setVisibility(View.GONE);
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					iv_lock.setVisibility(View.GONE);
					isLandscape = true;
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
					lp.width = ScreenUtils.getScreenWidth();
					lp.height = ScreenUtils.getScreenHeight();
					video_frame.setLayoutParams(lp);
					video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
					video_frame.setScreenHeight(ScreenUtils.getScreenHeight());
				}
				break;
			case R.id.btn_again_connect:
				System.out.println("btn_again_connect");
				iv_refresh();
				break;
			// Starts playback after the user dismisses the non-Wi-Fi prompt.
			case R.id.btn_wifi:
				mLlWifi.setVisibility(View.GONE);
				mIsPlaying =startPlay();
				break;
			case R.id.iv_back:
				System.out.println("iv_back iv_back" + "910");
				// In landscape this leaves fullscreen the same way the orientation button does; in
				// portrait it stops the player and closes the screen.
				if (isLandscape) {
					ll_head_container.setVisibility(View.VISIBLE);
					final WindowManager.LayoutParams attrs = getWindow().getAttributes();
					attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().setAttributes(attrs);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					iv_back.setText("");
					linear_share_board.setVisibility(View.GONE);
					iv_share.setVisibility(View.GONE);
					btnOrientation.setVisibility(View.VISIBLE);
					iv_lock.setVisibility(View.GONE);
					isLandscape = false;
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
					lp.width = ScreenUtils.getScreenWidth();
					lp.height = (int) (ScreenUtils.getScreenWidth()* (9f/16f));
					video_frame.setLayoutParams(lp);
					video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
					int screenHeigh = (int) (ScreenUtils.getScreenWidth()* (9f/16f));
					video_frame.setScreenHeight(screenHeigh);
				} else {
					stopPlay();
					this.finish();
				}
				break;
			case R.id.iv_lock:
				System.out.println("iv_lock");
				// Locking hides the control bar, sets video_frame.clickStyle and schedules
				// dRunnablLock to hide the icon after 4 s; unlocking reverses the first two and
				// clears locklock.
				if (!lockStatus) {
					iv_lock.setBackgroundResource(R.drawable.video_icon_lock);
					lockStatus = true;
					rl_control.setVisibility(View.GONE);
					video_frame.clickStyle = true;
					handler.postDelayed(dRunnablLock, 4000);
				} else {
					iv_lock.setBackgroundResource(R.drawable.video_icon_unlocking);
					lockStatus = false;
					rl_control.setVisibility(View.VISIBLE);
					locklock = false;
					video_frame.clickStyle = false;
				}
				break;
			case R.id.iv_share:
				System.out.println("iv_share");
				if (linear_share_board.getVisibility() == View.VISIBLE) {
					linear_share_board.setVisibility(View.GONE);
				} else {
					linear_share_board.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.rl_san_dian:
				System.out.println("rl_san_dian");
				break;
		}
	}

	/**
	 * Back is always consumed. In landscape while locked it does nothing, in landscape while
	 * unlocked it leaves fullscreen, and in portrait it finishes. Other keys return false without
	 * calling super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (isLandscape) {
					if (lockStatus) {
						System.out.println("lock lockStatus true");
						return true;
					} else {
						ll_head_container.setVisibility(View.VISIBLE);
						final WindowManager.LayoutParams attrs = getWindow().getAttributes();
						attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
						getWindow().setAttributes(attrs);
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
						this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						iv_back.setText("");
						linear_share_board.setVisibility(View.GONE);
						iv_share.setVisibility(View.GONE);
						iv_lock.setVisibility(View.GONE);
						btnOrientation.setVisibility(View.VISIBLE);
						isLandscape = false;
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) video_frame.getLayoutParams();
						lp.width = ScreenUtils.getScreenWidth();
						lp.height = (int) (ScreenUtils.getScreenWidth()* (9f/16f));
						video_frame.setLayoutParams(lp);
						video_frame.setScreenWidth(ScreenUtils.getScreenWidth());
						int screenHeigh = (int) (ScreenUtils.getScreenWidth()* (9f/16f));
						video_frame.setScreenHeight(screenHeigh);
					}
				} else {
					stopPlay();
					this.finish();
				}
				return true;
		}
		return false;
	}

	private void stopPlay() {
		// The listener is removed before stopping, so onPlayEvent gets no further events from this
		// player; clearing mIsPlaying keeps onResume from resuming it.
		if (mLivePlayer != null) {
			mLivePlayer.stopRecord();
			mLivePlayer.setPlayListener(null);
			mLivePlayer.stopPlay(true);
		}
		mIsPlaying = false;
	}


	/**
	 * The player is created only on the first call, but a fresh config is built and applied every
	 * time. Exceptions are printed and swallowed, and startPlay continues afterwards.
	 */
	private void initLive() {
		try {
			// 初始“化”播放器“配置”
			mCurrentRenderMode = 0;
			mCurrentRenderRotation = 0;
			mPlayConfig = new TXLivePlayConfig();
			if (mLivePlayer == null) {
				mLivePlayer = new TXLivePlayer(this);// 创建“player”对象
			}
			mPlayerView.setLogMargin(12, 12, 110, 60);// log位置
			mPlayerView.showLog(false);// 设置不显示log
			mIsPlaying = false;
			mPlayConfig.setAutoAdjustCacheTime(true);
			mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
			mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
			mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);

			mLivePlayer.setConfig(mPlayConfig);// 服务器及SDK参数设置
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 描述：播放建立
	 */
	private boolean startPlay() {
		System.out.println("我就干了");
		initLive();
		// 开始播放
		mLivePlayer.setPlayerView(mPlayerView);// mPlayerView根据id获取的
		// SDK播放的监听/回调
		mLivePlayer.setPlayListener(this);//TXLivePlayListener 监听回调PlayListener
		// SDK硬件加速
		mLivePlayer.enableHardwareDecode(mHWDecode);// 默认false （硬件）软件解码
		// SDK 设置渲染顺时针旋转角度
		mLivePlayer.setRenderRotation(mCurrentRenderRotation);// 播放视图,渲染角度
		// SDK 渲染模式
		mLivePlayer.setRenderMode(1);
		mLivePlayer.setConfig(mPlayConfig);// 设置配置
		System.out.println("push_url-8788778787-:" + push_url);
		int result = mLivePlayer.startPlay(push_url, 3);// "直播的地址"
		System.out.println("result--:" + result);
		if (result != 0) {
			// 返回值非0说明启动播放失败
			return false;
		}
		startLoadingAnimation();
		return true;
	}


	private void stopLoadingAnimation() {
		mLoading.setVisibility(View.GONE);
	}

	private void startLoadingAnimation() {
		mLoading.setVisibility(View.VISIBLE);//继续转圈播放
	}

	/**
	 * Because initLive keeps an existing player, this restarts the same player object unless
	 * onEvent has cleared it.
	 */
	private void iv_refresh() {
		mIsPlaying = startPlay();
	}

	@Override
	public void onPlayEvent(int event, Bundle param) {
		if (event == 2004) {//直播开始
			System.out.println("onPlayEvent  PLAY_EVT_PLAY_BEGIN ");
			rl_control.setVisibility(View.VISIBLE);
			playerHeaderView.setVisibility(View.GONE);
			net_error.setVisibility(View.GONE);
			live_over.setVisibility(View.GONE);
			ll_net_disconnect.setVisibility(View.GONE);
			stopLoadingAnimation();
		} else if (event == 2006) {//直播结束
			System.out.println("PLAY_EVT_PLAY_END " + "直播结束");
			live_over.setVisibility(View.VISIBLE);
			rl_control.setVisibility(View.GONE);
			stopPlay();
		} else if (event == -2301) {//网络中断
			playerHeaderView.setVisibility(View.VISIBLE);
			net_error.setVisibility(View.GONE);
			live_over.setVisibility(View.VISIBLE);
			rl_control.setVisibility(View.GONE);
			stopLoadingAnimation();
			System.out.println("onPlayEvent  PLAY_ERR_NET_DISCONNECT  PLAY_EVT_PLAY_END ");
			stopPlay();
		} else if (event == 2007) {// 播放loading事件
			startLoadingAnimation();
			mLlWifi.setVisibility(View.GONE);
			net_error.setVisibility(View.GONE);
			live_over.setVisibility(View.GONE);
			ll_net_disconnect.setVisibility(View.GONE);
		} else if (event == 2003) {
			stopLoadingAnimation();
			playerHeaderView.setVisibility(View.GONE);
			net_error.setVisibility(View.GONE);
			live_over.setVisibility(View.GONE);
			ll_net_disconnect.setVisibility(View.GONE);
		} else if (event == 2009) {
			// 不处理
		} else if (event == 2103) {
			//出错了 =============  重新连接中。。。。
			System.out.println("PLAY_WARNING_RECONNECT");
			net_error.setVisibility(View.VISIBLE);
			rl_control.setVisibility(View.GONE);
			live_over.setVisibility(View.GONE);
			ll_net_disconnect.setVisibility(View.GONE);
			stopLoadingAnimation();
		}
		// Every negative event, including the disconnect handled above, also shows the SDK's
		// EVT_MSG text as a toast.
		if (event < 0) {
			Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * SDK回调：网络状态
	 * 
	 * @param status
	 */
	@Override
	public void onNetStatus(Bundle status) {
		int mNetSpeed = status.getInt("NET_SPEED");
		if (mNetSpeed >= 90 || mNetSpeed == 0) {
			ll_netSpeed.setVisibility(View.GONE);
		}
	}

	/**
	 * Formats the milliseconds with Utils.stringForTime2Method; any remaining days come first, so
	 * one day gives "1天:" followed by the formatted time.
	 */
	private void showLeftTime(long number) {
		Utils utils = new Utils();
		String timeL = utils.stringForTime2Method((int) number);
		if (moreDayParam > 0) {
			tv_start_time.setText(moreDayParam + "天:" + timeL);
		} else {
			tv_start_time.setText(timeL);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacks(dRunnable);
		}
		if (mLivePlayer != null) {
			mLivePlayer.stopPlay(true);
			mLivePlayer = null;// 释放"对象"
		}
		if (mPlayerView != null) {
			mPlayerView.onDestroy();// 关闭/释放 xml中的player SDK
			mPlayerView = null;
		}
		mPlayConfig = null;// 释放
	}

	/**
	 * Like liveStartPlayForUS, but it clears the back text instead of hiding the not-started
	 * panel.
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

	/**
	 * 处理数据
	 */
	private void renderPlayer() {
		iv_back.setText("");
		System.out.println("renderPlayer " + "renderPlayer");
		if (testStatus == 1) {
			linear_weikaishi.setVisibility(View.VISIBLE);
			String tiem = "1天:02:22:35";
			tv_start_time.setText(tiem);
		} else if (testStatus == 3) {

		} else if (testStatus == 2) {
			linear_weikaishi.setVisibility(View.VISIBLE);
			String t1 = "2019-09-19 14:26:00";
			try {
				Date date1 = mFormat.parse(t1);
				long t1Group = date1.getTime();
				System.out.println("t1 GroupSystem--:" + t1);
				long currentTime = System.currentTimeMillis();
				linear_weikaishi.setVisibility(View.GONE);
				if (WifiManagerUtil.isWifi(activity)) {
					mIsPlaying = startPlay();
					System.out.println("mIsPlaying--:" + mIsPlaying);
				} else {
					mLlWifi.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// //////home/返回的时候调用的方法///////////////////////////////////////////////////

	@Override
	public void onStop() {
		super.onStop();
		// Pauses only a player that actually started; onResume resumes under the same condition.
		if (mIsPlaying && mLivePlayer != null) {
			mLivePlayer.pause();
		}
	}

	// /////////////生命周期----回调-------///////////
	// "返回"播放页面
	@Override
	public void onResume() {
		super.onResume();
		if (mIsPlaying && mLivePlayer != null) {
			mLivePlayer.resume();
		}
	}

	// /////控制音量/亮度 调节///////////////////

	@Override
	public void updateScreenBright(float x) {
		setBrightness(x);
	}

	// /////控制progress_pb_bar 显示和隐藏///////////////////

	@Override
	public void changeSeekbarSwitch(boolean bShow) {
		ll_video_bright_volume.setVisibility(View.GONE);
	}

	@Override
	public void changeVolumeOrBright(int type, float progress, boolean show) {
		if (show) {
			ll_video_bright_volume.setVisibility(View.VISIBLE);
			if (type==1){
				System.out.println("progress 1--:"+progress);
				iv_bright.setBackgroundResource(R.drawable.video_icon_brightness);
				progress_pb_bar.setProgress((int) (progress*100));
			}else if (type==2){
				System.out.println("progress 2--:"+progress);
				iv_bright.setBackgroundResource(R.drawable.video_icon_volume);
				progress_pb_bar.setProgress((int)progress);
			}
		} else {
			ll_video_bright_volume.setVisibility(View.GONE);
		}
	}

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

	/**
	 * 设置亮度
	 * @param brightness
	 */
	public void setBrightness(float brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Adds x/255 to the current brightness and clamps the result to 0..1. For example, 0.5
		// plus 51 gives 0.7. While the window still holds the platform's -1 "no override" value,
		// the step starts from the system brightness.
		if (lp.screenBrightness < 0) {
			// If the system setting is missing, the default 255 makes the starting brightness 1.0.
			lp.screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / (float) 255;
		}
		lp.screenBrightness += brightness / (float) 255;
		if (lp.screenBrightness > 1) {
			lp.screenBrightness = 1;
		} else if (lp.screenBrightness <= 0) {
			lp.screenBrightness = (float) 0;
		}
		getWindow().setAttributes(lp);
	}

	@Override
	public void onEvent(Object object) {
		if (object instanceof TVChannel) {
			System.out.println("切换 频道" + Thread.currentThread().getName());
			TVChannel mTVChannel = (TVChannel)object;
			push_url =  mTVChannel.play_url;
			System.out.println("切换url--:"+push_url);
			// Clearing mLivePlayer and mPlayConfig makes the next initLive build a new player and
			// config for the new URL.
			if (mLivePlayer != null) {
				mLivePlayer.stopPlay(true);
				mLivePlayer = null;
			}
			if (mPlayerView != null) {
				mPlayerView.onDestroy();// 关闭 TXCloudVideoView
				mPlayerView = null;
			}
			mPlayConfig = null;
			new Thread(new Runnable() {
				@Override
				public void run() {
					SystemClock.sleep(500);
					getMyActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A screen left during the wait starts no player.
							if (isDestroyed()) {
								return;
							}
							// 在这里更新ui
							mPlayerView  = (TXCloudVideoView)findViewById(R.id.video_view);
							System.out.println("mPlayerView--:"+mPlayerView);
							iv_refresh();
						}
					});
				}
			}).start();
		}else if (object instanceof ChannelWrapper) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					SystemClock.sleep(600);
					getMyActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Like the TVChannel branch, it does nothing if the screen was
							// destroyed during the wait.
							if (isDestroyed()) {
								return;
							}
							// 在这里更新ui
							System.out.println("ChannelWrapper");
							ChannelWrapper mChannelWrapper = (ChannelWrapper)object;
							getLiveDetail(mChannelWrapper);
						}
					});
				}
			}).start();
		}
	}

	@Override
	protected void addHeadColor() {

	}

	@Override
	public boolean getScreenOnFlg() {
		return true;
	}
}
