/*
 * Connects LiveNotifyActivity's layout to its fields: the empty-state layout rl_empty, the
 * PtrFrameLayout with id fragment_ptr_home_ptr_frame and the RecyclerView with id mList. The back
 * and clear-all views each get a debounced listener that forwards to onViewClick, and are stored
 * here so unbind can detach them after nulling the three fields.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the list, the empty view and the pull-to-refresh frame, and sends back and clear-all
 * clicks to onViewClick.
 */
public class LiveNotifyActivity_ViewBinding implements Unbinder {
  private LiveNotifyActivity target;

  private View rlBackView;

  private View tvClearAllView;

  @UiThread
  public LiveNotifyActivity_ViewBinding(LiveNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveNotifyActivity_ViewBinding(final LiveNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // Field and id names differ here: mPtrFrameLayout comes from fragment_ptr_home_ptr_frame and
    // mRecyclerView from mList, so renaming either id in the layout breaks this lookup at bind
    // time.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The same local view variable is reused for each click target; its value is saved in a field
    // before being overwritten.
    view = Utils.findRequiredView(source, R.id.tv_clearAll, "method 'onViewClick'");
    tvClearAllView = view;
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
    LiveNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_empty = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;

    // setOnClickListener(null) detaches the forwarders so a tap after unbind calls nothing.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvClearAllView.setOnClickListener(null);
    tvClearAllView = null;
  }
}
