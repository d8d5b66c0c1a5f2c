/*
 * Fills MainYuYuePageActivity's bound view fields by id when constructed and clears them in
 * unbind. By default the lookups search the window's decor view, so the binding must be created
 * after the content layout is set. A missing id or a wrong view type makes the required lookup
 * throw.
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

/**
 * Binds the clinic header, the day tabs and the pager into MainYuYuePageActivity, and sends the
 * back click to onViewClick.
 */
public class MainYuYuePageActivity_ViewBinding implements Unbinder {
  private MainYuYuePageActivity target;

  private View rlBackView;

  @UiThread
  public MainYuYuePageActivity_ViewBinding(MainYuYuePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainYuYuePageActivity_ViewBinding(final MainYuYuePageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so a double tap cannot call finish twice.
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
    MainYuYuePageActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_place = null;
    target.tv_time = null;
    target.xTablayout = null;
    target.mViewPager = null;

    // Clearing the listener drops the back view's hold on the activity through the anonymous
    // class.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
