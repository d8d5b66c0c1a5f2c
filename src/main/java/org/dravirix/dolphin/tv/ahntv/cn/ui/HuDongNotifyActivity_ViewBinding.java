/*
 * Binds HuDongNotifyActivity's RecyclerView, empty-state layout and PtrFrameLayout fields, and
 * routes clicks on the back and clear-all views to its onViewClick. The clickable views are kept
 * in their own fields so unbind can remove their listeners. Unbind also nulls the three activity
 * fields and may be called only once. The activity's initData uses these fields, so this binding
 * must complete before that runs.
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

public class HuDongNotifyActivity_ViewBinding implements Unbinder {
  private HuDongNotifyActivity target;

  private View rlBack;

  private View tvClearAll;

  @UiThread
  public HuDongNotifyActivity_ViewBinding(HuDongNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuDongNotifyActivity_ViewBinding(final HuDongNotifyActivity target, View source) {
    this.target = target;

    View view;
    // The layout id mList maps to the field mRecyclerView; a missing id or a view that is not a
    // RecyclerView throws here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBack = view;
    // Both listeners pass on the clicked view, and onViewClick picks the action from its id, so
    // these two ids must match the cases handled there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearAll, "method 'onViewClick'");
    tvClearAll = view;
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
    HuDongNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw above.
    this.target = null;

    target.mRecyclerView = null;
    target.rl_empty = null;
    target.mPtrFrameLayout = null;

    // Detaching the listeners stops later clicks from calling onViewClick on an activity whose
    // bound fields are now null.
    rlBack.setOnClickListener(null);
    rlBack = null;
    tvClearAll.setOnClickListener(null);
    tvClearAll = null;
  }
}
