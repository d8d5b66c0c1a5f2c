/*
 * Binds the pager, tab layout and title text of WenDaActivity into its fields by resource id. It
 * also sends clicks on the rl_back view to onViewClick through a debounced listener. unbind()
 * nulls the fields, removes the listener and drops the references, once only. All lookups are
 * required, so a layout missing any of these ids fails when binding.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class WenDaActivity_ViewBinding implements Unbinder {
  private WenDaActivity target;

  /**
   * The back view is kept only so that unbind can detach the listener set on it.
   */
  private View rlBackView;

  @UiThread
  public WenDaActivity_ViewBinding(WenDaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenDaActivity_ViewBinding(final WenDaActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The label names the method rather than a field, because this view is bound only for its
    // click handler.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // dispatched, so one tap on the back control runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WenDaActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.xTablayout = null;
    target.tv_title = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
