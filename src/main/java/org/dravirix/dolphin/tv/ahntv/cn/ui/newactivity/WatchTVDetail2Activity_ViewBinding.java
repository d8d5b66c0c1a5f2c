/*
 * Looks up the views of a watch-TV detail screen inside a root view, stores them in the activity's
 * fields and wires eight of them to the activity's single click handler. The constructor does all
 * the binding at once and keeps each clicked view in its own field, so unbind can later detach
 * that view's listener. After unbind the activity's view fields are null and this binding cannot
 * be used again; a second unbind throws. Every lookup is required, so a layout that lacks any
 * listed id, or holds a view of another type under it, fails during construction.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyVideoFrameOld;

public class WatchTVDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private WatchTVDetail2Activity target;

  /**
   * This field and the seven like it below each hold one view that got a click listener, kept only
   * so unbind can remove that listener.
   */
  private View view2131230890;

  private View view2131230768;

  private View view2131230907;

  private View view2131230916;

  private View view2131231116;

  private View view2131230771;

  private View view2131230769;

  private View view2131230779;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * layout; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public WatchTVDetail2Activity_ViewBinding(WatchTVDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups search the subtree under source in order; the first failing lookup throws and leaves
   * the fields assigned before it already set on target.
   */
  @UiThread
  public WatchTVDetail2Activity_ViewBinding(final WatchTVDetail2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method so
    // the error shows which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
    view2131230890 = view;
    // The debouncing listener ignores further clicks until a posted callback re-enables it, so a
    // quick double tap reaches onViewClick once; the anonymous class captures target, which is why
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views call this same method, so onViewClick must tell them apart by
        // the view passed in, for example by its id.
        target.onViewClick(v);
      }
    });
    target.video_frame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'video_frame'", MyVideoFrameOld.class);
    target.ll_head_container = Utils.findRequiredViewAsType(source, R.id.ll_head_container, "field 'll_head_container'", LinearLayout.class);
    target.playerHeaderView = Utils.findRequiredViewAsType(source, R.id.playerHeaderView, "field 'playerHeaderView'", ImageView.class);
    target.rl_zhe_zao = Utils.findRequiredViewAsType(source, R.id.rl_zhe_zao, "field 'rl_zhe_zao'", RelativeLayout.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rl_control'", RelativeLayout.class);
    // The field name differs from the layout id here: mPlayerView is found under video_view, and
    // likewise mLlWifi under ll_wifi and mLoading under loading.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.mLlWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'mLlWifi'", LinearLayout.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", LinearLayout.class);
    target.live_over = Utils.findRequiredViewAsType(source, R.id.live_over, "field 'live_over'", LinearLayout.class);
    target.ll_netSpeed = Utils.findRequiredViewAsType(source, R.id.ll_netSpeed, "field 'll_netSpeed'", LinearLayout.class);
    target.tv_show_netSpeed = Utils.findRequiredViewAsType(source, R.id.tv_show_netSpeed, "field 'tv_show_netSpeed'", TextView.class);
    target.ll_net_disconnect = Utils.findRequiredViewAsType(source, R.id.ll_net_disconnect, "field 'll_net_disconnect'", LinearLayout.class);
    target.linear_weikaishi = Utils.findRequiredViewAsType(source, R.id.linear_weikaishi, "field 'linear_weikaishi'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOrientation, "field 'btnOrientation' and method 'onViewClick'");
    target.btnOrientation = Utils.castView(view, R.id.btnOrientation, "field 'btnOrientation'", ImageView.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onViewClick'");
    target.iv_lock = Utils.castView(view, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_san_dian, "field 'rl_san_dian' and method 'onViewClick'");
    target.rl_san_dian = Utils.castView(view, R.id.rl_san_dian, "field 'rl_san_dian'", RelativeLayout.class);
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.linear_share_board = Utils.findRequiredViewAsType(source, R.id.linear_share_board, "field 'linear_share_board'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.ll_video_bright_volume = Utils.findRequiredViewAsType(source, R.id.ll_video_bright_volume, "field 'll_video_bright_volume'", LinearLayout.class);
    target.progress_pb_bar = Utils.findRequiredViewAsType(source, R.id.progress_pb_bar, "field 'progress_pb_bar'", ProgressBar.class);
    target.iv_bright = Utils.findRequiredViewAsType(source, R.id.iv_bright, "field 'iv_bright'", ImageView.class);
    // These three views are found only to attach the click handler; the activity gets no field for
    // them, so the held view field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.btn_again_connect, "method 'onViewClick'");
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "method 'onViewClick'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi, "method 'onViewClick'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, so the fields and listeners still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    WatchTVDetail2Activity target = this.target;
    // Calling unbind twice throws here, because the first call set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released while the activity object lives on;
    // code that reads these fields after unbind gets null.
    target.iv_back = null;
    target.video_frame = null;
    target.ll_head_container = null;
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
    target.rl_san_dian = null;
    target.linear_share_board = null;
    target.tv_start_time = null;
    target.ll_video_bright_volume = null;
    target.progress_pb_bar = null;
    target.iv_bright = null;

    // Removing each listener drops its captured reference to the activity. None of these fields is
    // null here, since a finished constructor assigned all eight.
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
