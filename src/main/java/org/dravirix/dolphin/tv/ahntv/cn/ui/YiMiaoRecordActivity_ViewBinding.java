/*
 * Connects YiMiaoRecordActivity's view fields to the views with matching ids, and sends clicks on
 * R.id.rl_back to onViewClick. The one-argument constructor searches the activity window's decor
 * view. unbind nulls those fields, removes the click listener, and throws if called a second time.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class YiMiaoRecordActivity_ViewBinding implements Unbinder {
  private YiMiaoRecordActivity target;

  private View rlBackView;

  @UiThread
  public YiMiaoRecordActivity_ViewBinding(YiMiaoRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiMiaoRecordActivity_ViewBinding(final YiMiaoRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.linear_main = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linear_main'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap on
    // back calls finish once.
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
    YiMiaoRecordActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_empty = null;
    target.linear_main = null;
    target.mPtrFrameLayout = null;

    // Removing the listener keeps the back view from holding a reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
