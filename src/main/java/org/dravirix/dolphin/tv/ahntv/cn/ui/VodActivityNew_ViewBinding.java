/*
 * Looks up the views of a VodActivityNew layout by id, stores them in the activity's fields, and
 * routes clicks on nine of them to the activity's handler methods through debounced listeners. The
 * constructor does all the binding in one pass over the given view tree, and unbind later clears
 * every assigned field and detaches every listener. Each view that gets a listener is also kept in
 * a field here, because unbind needs it after the activity fields are gone, and the back button
 * has no activity field at all. One binding serves one target and may be unbound once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyVideoFrame;
import org.dravirix.dolphin.tv.ahntv.cn.widget.xlistview.XListView2;

public class VodActivityNew_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released,
   * which is how a second unbind call is detected.
   */
  private VodActivityNew target;

  /**
   * Views that received a click listener, one per handler hookup, kept so unbind can remove those
   * listeners; each listener captures the target, so a view left holding one would keep the
   * activity reachable.
   */
  private View videoFrameListenerView;
  private View playBtnListenerView;
  private View btnOrientationListenerView;
  private View btnSendListenerView;
  private View btnWifiListenerView;
  private View btnNetworkRefreshListenerView;
  private View llRewatchListenerView;
  private View llNextListenerView;
  private View backBtnListenerView;

  @UiThread
  public VodActivityNew_ViewBinding(VodActivityNew target) {
    // Searches from the window's decor view, so the activity's content layout must already be set;
    // otherwise the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodActivityNew_ViewBinding(final VodActivityNew target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // field, remembered for unbind, then given its listener.
    View view;
    // Each required lookup fails when the id is missing from the tree or the view has a different
    // type; the quoted text names the field or method in that failure message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", RelativeLayout.class);
    // video_frame is both a bound field and a click target; its handler, onViewClicked, takes no
    // view argument.
    view = Utils.findRequiredView(source, R.id.video_frame, "field 'video_frame' and method 'onViewClicked'");
    target.video_frame = Utils.castView(view, R.id.video_frame, "field 'video_frame'", MyVideoFrame.class);
    videoFrameListenerView = view;
    // The library's debouncing listener filters rapid repeat taps, so a double tap does not run
    // the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    target.play_progress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'play_progress'", LinearLayout.class);
    target.mTextStart = Utils.findRequiredViewAsType(source, R.id.play_start, "field 'mTextStart'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mTextDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'playBtnClick'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", Button.class);
    playBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike onViewClicked, this handler receives the clicked view.
        target.playBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrientation, "field 'btnOrientation' and method 'btnOrientationClick'");
    target.btnOrientation = Utils.castView(view, R.id.btnOrientation, "field 'btnOrientation'", ImageView.class);
    btnOrientationListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOrientationClick(p0);
      }
    });
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.playerHeaderView = Utils.findRequiredViewAsType(source, R.id.playerHeaderView, "field 'playerHeaderView'", ImageView.class);
    target.ll_titlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'll_titlebar'", LinearLayout.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView2.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'sendComment'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    btnSendListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.progressBarHorizontal = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontal, "field 'progressBarHorizontal'", ProgressBar.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.imgMaskTop = Utils.findRequiredViewAsType(source, R.id.img_mask_top, "field 'imgMaskTop'", ImageView.class);
    target.imgMaskBottom = Utils.findRequiredViewAsType(source, R.id.img_mask_bottom, "field 'imgMaskBottom'", ImageView.class);
    // The wifi text routes to onClick, which takes no arguments; it is the only view sent to that
    // handler, so no view is needed to tell callers apart.
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'mBtnWifi' and method 'onClick'");
    target.mBtnWifi = Utils.castView(view, R.id.btn_wifi, "field 'mBtnWifi'", TextView.class);
    btnWifiListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLlWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'mLlWifi'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onClickRefresh'");
    target.mBtnNetworkRefresh = Utils.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'", TextView.class);
    btnNetworkRefreshListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    target.mLlNetwork = Utils.findRequiredViewAsType(source, R.id.ll_network, "field 'mLlNetwork'", LinearLayout.class);
    // The rewatch and next containers share one handler; passing p0 lets onClickRewatch_Next tell
    // which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.ll_rewatch, "field 'mLlRewatch' and method 'onClickRewatch_Next'");
    target.mLlRewatch = Utils.castView(view, R.id.ll_rewatch, "field 'mLlRewatch'", LinearLayout.class);
    llRewatchListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRewatch_Next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'mLlNext' and method 'onClickRewatch_Next'");
    target.mLlNext = Utils.castView(view, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    llNextListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRewatch_Next(p0);
      }
    });
    target.mLlRewatchNext = Utils.findRequiredViewAsType(source, R.id.ll_rewatch_next, "field 'mLlRewatchNext'", LinearLayout.class);
    target.rl_video_pro_time = Utils.findRequiredViewAsType(source, R.id.rl_video_pro_time, "field 'rl_video_pro_time'", RelativeLayout.class);
    target.mTvNetworkSpeed = Utils.findRequiredViewAsType(source, R.id.tv_network_speed, "field 'mTvNetworkSpeed'", TextView.class);
    target.mTvyikan = Utils.findRequiredViewAsType(source, R.id.tv_yikan, "field 'mTvyikan'", TextView.class);
    target.mProgressBarJindu = Utils.findRequiredViewAsType(source, R.id.progressBar_jindu, "field 'mProgressBarJindu'", ProgressBar.class);
    target.ll_video_bright_volume = Utils.findRequiredViewAsType(source, R.id.ll_video_bright_volume, "field 'll_video_bright_volume'", LinearLayout.class);
    target.progress_pb_bar = Utils.findRequiredViewAsType(source, R.id.progress_pb_bar, "field 'progress_pb_bar'", ProgressBar.class);
    target.iv_bright = Utils.findRequiredViewAsType(source, R.id.iv_bright, "field 'iv_bright'", ImageView.class);
    // Only a listener is wired here; img_back is not stored in the activity, so
    // backBtnListenerView is the sole reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackBtnClick'");
    backBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper: a subclass overriding this must call through so the fields and listeners are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before anything else, so a repeated
    // call hits the exception instead of clearing a second time.
    VodActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the old views; after unbind,
    // any use of these fields in the activity sees null.
    target.mRootView = null;
    target.video_frame = null;
    target.mPlayerView = null;
    target.play_progress = null;
    target.mTextStart = null;
    target.mSeekBar = null;
    target.mTextDuration = null;
    target.btnPlay = null;
    target.btnOrientation = null;
    target.ll_other = null;
    target.playerHeaderView = null;
    target.ll_titlebar = null;
    target.xListView = null;
    target.btn_send = null;
    target.et_comment = null;
    target.progressBarHorizontal = null;
    target.tvCollectNum = null;
    target.tvShareNum = null;
    target.linearBottom = null;
    target.imgMaskTop = null;
    target.imgMaskBottom = null;
    target.mBtnWifi = null;
    target.mLlWifi = null;
    target.mLoading = null;
    target.mBtnNetworkRefresh = null;
    target.mLlNetwork = null;
    target.mLlRewatch = null;
    target.mLlNext = null;
    target.mLlRewatchNext = null;
    target.rl_video_pro_time = null;
    target.mTvNetworkSpeed = null;
    target.mTvyikan = null;
    target.mProgressBarJindu = null;
    target.ll_video_bright_volume = null;
    target.progress_pb_bar = null;
    target.iv_bright = null;

    // These fields are dereferenced without null checks; all of them are set whenever the
    // constructor completed, since any failed lookup throws before the binding exists.
    videoFrameListenerView.setOnClickListener(null);
    videoFrameListenerView = null;
    playBtnListenerView.setOnClickListener(null);
    playBtnListenerView = null;
    btnOrientationListenerView.setOnClickListener(null);
    btnOrientationListenerView = null;
    btnSendListenerView.setOnClickListener(null);
    btnSendListenerView = null;
    btnWifiListenerView.setOnClickListener(null);
    btnWifiListenerView = null;
    btnNetworkRefreshListenerView.setOnClickListener(null);
    btnNetworkRefreshListenerView = null;
    llRewatchListenerView.setOnClickListener(null);
    llRewatchListenerView = null;
    llNextListenerView.setOnClickListener(null);
    llNextListenerView = null;
    backBtnListenerView.setOnClickListener(null);
    backBtnListenerView = null;
  }
}
