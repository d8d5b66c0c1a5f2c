/*
 * Connects ZhaoShangYinZiActivity to its views. The constructor looks up linear_lunbo and mList in
 * the source view and stores them in the activity's fields, throwing if an ID is missing or the
 * view has the wrong type. It also hangs a click listener on rl_back that forwards to onViewClick.
 * unbind reverses this and may run only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class ZhaoShangYinZiActivity_ViewBinding implements Unbinder {
  private ZhaoShangYinZiActivity target;

  private View rlBackView;

  @UiThread
  public ZhaoShangYinZiActivity_ViewBinding(ZhaoShangYinZiActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoShangYinZiActivity_ViewBinding(final ZhaoShangYinZiActivity target, View source) {
    this.target = target;

    View view;
    target.linear_lunbo = Utils.findRequiredViewAsType(source, R.id.linear_lunbo, "field 'linear_lunbo'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    // Kept so that unbind can remove the listener from the same view.
    rlBackView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // calls onViewClick only once.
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
    ZhaoShangYinZiActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_lunbo = null;
    target.mRecyclerView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
