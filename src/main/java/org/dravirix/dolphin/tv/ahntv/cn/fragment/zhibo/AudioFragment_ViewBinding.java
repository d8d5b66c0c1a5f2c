/*
 * Binds AudioFragment's views and clicks to an inflated view: the constructor looks up each
 * required view by id, casts it into the fragment's field, and routes clicks on iv_play and
 * tv_current to onViewClick through debouncing listeners. unbind clears those fields and
 * listeners; it works once, and a second call throws IllegalStateException.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class AudioFragment_ViewBinding implements Unbinder {
  private AudioFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View ivPlayView;
  private View tvCurrentView;

  @UiThread
  public AudioFragment_ViewBinding(final AudioFragment target, View source) {
    this.target = target;

    View view;
    // The text names the field in the error raised when the required view is missing or of the
    // wrong type.
    target.iv_animation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'iv_animation'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_cast = Utils.findRequiredViewAsType(source, R.id.iv_cast, "field 'iv_cast'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onViewClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    ivPlayView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ll_scrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'll_scrollview'", ScrollView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // tv_current has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_current, "method 'onViewClick'");
    tvCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFragment target = this.target;
    // target is nulled below, so this check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_animation = null;
    target.tv_title = null;
    target.iv_cast = null;
    target.iv_play = null;
    target.ll_scrollview = null;
    target.mPtrFrameLayout = null;

    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvCurrentView.setOnClickListener(null);
    tvCurrentView = null;
  }
}
