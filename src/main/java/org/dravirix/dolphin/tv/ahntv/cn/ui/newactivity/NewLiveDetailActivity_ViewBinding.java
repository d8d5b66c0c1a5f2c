/*
 * Connects NewLiveDetailActivity's view fields and click handling to the views in its layout, and
 * releases them again. The two-argument constructor looks up each id under a source view, assigns
 * typed views to the activity's fields, and attaches one debouncing listener per clickable id, all
 * forwarding to the single onViewClick method. Each clickable view is also kept in a private field
 * so unbind can detach its listener; unbind then nulls every bound field and every kept view. The
 * binding is single-use: after unbind its target is null, and a repeat call throws.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyVideoFrameOld;

public class NewLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private NewLiveDetailActivity target;

  /**
   * Each of these twelve View fields holds one click target, kept only so that unbind can call
   * setOnClickListener(null) on it. They are not read anywhere else.
   */
  private View ivBackView;

  private View btnPlay2View;

  private View btnOrientationView;

  private View ivLockView;

  private View ivShareView;

  private View rlSanDianView;

  private View btnAgainConnectView;

  private View btnPlayView;

  private View btnWifiView;

  private View rlShareWeixinView;

  private View rlSharePyqView;

  private View rlShareWeiboView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's window can be
   * found.
   */
  @UiThread
  public NewLiveDetailActivity_ViewBinding(NewLiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assumes the layout holds every id below. A required lookup fails with an error quoting the
   * description string when an id is missing or has the wrong type, so removing a view from the
   * layout means removing its lines here too.
   */
  @UiThread
  public NewLiveDetailActivity_ViewBinding(final NewLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", LinearLayout.class);
    // Views that are both a field and a click target are found once as a plain View and then cast.
    // The same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
    ivBackView = view;
    // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeated
    // clicks. They then reach onViewClick with the clicked view, where the id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Two video views are bound: video_view_two here and video_view below. Both are
    // TXCloudVideoView, while video_frame is the app's own MyVideoFrameOld.
    target.video_frame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'video_frame'", MyVideoFrameOld.class);
    target.mPlayerView_Two = Utils.findRequiredViewAsType(source, R.id.video_view_two, "field 'mPlayerView_Two'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.btnPlay2, "field 'btnPlay2' and method 'onViewClick'");
    target.btnPlay2 = Utils.castView(view, R.id.btnPlay2, "field 'btnPlay2'", ImageView.class);
    btnPlay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These are field bindings with no listener: the head container, the overlays such as ll_wifi,
    // net_error, live_over, ll_net_disconnect, linear_weikaishi and loading, and the rl_control
    // panel.
    target.ll_head_container = Utils.findRequiredViewAsType(source, R.id.ll_head_container, "field 'll_head_container'", LinearLayout.class);
    target.live_over2 = Utils.findRequiredViewAsType(source, R.id.live_over2, "field 'live_over2'", LinearLayout.class);
    target.playerHeaderView = Utils.findRequiredViewAsType(source, R.id.playerHeaderView, "field 'playerHeaderView'", ImageView.class);
    target.rl_zhe_zao = Utils.findRequiredViewAsType(source, R.id.rl_zhe_zao, "field 'rl_zhe_zao'", RelativeLayout.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rl_control'", RelativeLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.mLlWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'mLlWifi'", LinearLayout.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", LinearLayout.class);
    target.live_over = Utils.findRequiredViewAsType(source, R.id.live_over, "field 'live_over'", LinearLayout.class);
    target.ll_netSpeed = Utils.findRequiredViewAsType(source, R.id.ll_netSpeed, "field 'll_netSpeed'", LinearLayout.class);
    target.tv_show_netSpeed = Utils.findRequiredViewAsType(source, R.id.tv_show_netSpeed, "field 'tv_show_netSpeed'", TextView.class);
    target.ll_net_disconnect = Utils.findRequiredViewAsType(source, R.id.ll_net_disconnect, "field 'll_net_disconnect'", LinearLayout.class);
    target.linear_weikaishi = Utils.findRequiredViewAsType(source, R.id.linear_weikaishi, "field 'linear_weikaishi'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LinearLayout.class);
    // btnOrientation, iv_lock and iv_share are each bound as an ImageView field and also as a
    // click target.
    view = Utils.findRequiredView(source, R.id.btnOrientation, "field 'btnOrientation' and method 'onViewClick'");
    target.btnOrientation = Utils.castView(view, R.id.btnOrientation, "field 'btnOrientation'", ImageView.class);
    btnOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onViewClick'");
    target.iv_lock = Utils.castView(view, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The share board and the progress and brightness widgets are field-only. The SeekBar gets no
    // listener here, so any seek handling has to be attached by the activity.
    target.linear_share_board = Utils.findRequiredViewAsType(source, R.id.linear_share_board, "field 'linear_share_board'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.ll_video_bright_volume = Utils.findRequiredViewAsType(source, R.id.ll_video_bright_volume, "field 'll_video_bright_volume'", LinearLayout.class);
    target.linear_progress_board = Utils.findRequiredViewAsType(source, R.id.linear_progress_board, "field 'linear_progress_board'", LinearLayout.class);
    target.progress_pb_bar = Utils.findRequiredViewAsType(source, R.id.progress_pb_bar, "field 'progress_pb_bar'", ProgressBar.class);
    target.iv_bright = Utils.findRequiredViewAsType(source, R.id.iv_bright, "field 'iv_bright'", ImageView.class);
    target.mTextStart = Utils.findRequiredViewAsType(source, R.id.play_start, "field 'mTextStart'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mTextDuration'", TextView.class);
    // From here on, the click targets have no field on the activity. rl_san_dian,
    // btn_again_connect, btnPlay, btn_wifi and the three share rows are reached only through
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.rl_san_dian, "method 'onViewClick'");
    rlSanDianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again_connect, "method 'onViewClick'");
    btnAgainConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "method 'onViewClick'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi, "method 'onViewClick'");
    btnWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_weixin, "method 'onViewClick'");
    rlShareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_pyq, "method 'onViewClick'");
    rlSharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_weibo, "method 'onViewClick'");
    rlShareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared first, so the fields below are nulled on the
    // captured activity even though this.target is already null.
    NewLiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity keeps no reference to
    // these views after unbind.
    target.mRootView = null;
    target.iv_back = null;
    target.video_frame = null;
    target.mPlayerView_Two = null;
    target.btnPlay2 = null;
    target.ll_head_container = null;
    target.live_over2 = null;
    target.playerHeaderView = null;
    target.rl_zhe_zao = null;
    target.rl_control = null;
    target.mPlayerView = null;
    target.mLlWifi = null;
    target.net_error = null;
    target.live_over = null;
    target.ll_netSpeed = null;
    target.tv_show_netSpeed = null;
    target.ll_net_disconnect = null;
    target.linear_weikaishi = null;
    target.mLoading = null;
    target.btnOrientation = null;
    target.iv_lock = null;
    target.iv_share = null;
    target.linear_share_board = null;
    target.tv_start_time = null;
    target.ll_video_bright_volume = null;
    target.linear_progress_board = null;
    target.progress_pb_bar = null;
    target.iv_bright = null;
    target.mTextStart = null;
    target.mSeekBar = null;
    target.mTextDuration = null;

    // Each kept click view loses its listener, so a later click cannot reach onViewClick on the
    // released activity. Then the reference itself is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPlay2View.setOnClickListener(null);
    btnPlay2View = null;
    btnOrientationView.setOnClickListener(null);
    btnOrientationView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlSanDianView.setOnClickListener(null);
    rlSanDianView = null;
    btnAgainConnectView.setOnClickListener(null);
    btnAgainConnectView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnWifiView.setOnClickListener(null);
    btnWifiView = null;
    rlShareWeixinView.setOnClickListener(null);
    rlShareWeixinView = null;
    rlSharePyqView.setOnClickListener(null);
    rlSharePyqView = null;
    rlShareWeiboView.setOnClickListener(null);
    rlShareWeiboView = null;
  }
}
