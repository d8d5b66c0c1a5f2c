/*
 * Binds TVFragment's RecyclerView and pull-to-refresh frame by id from the inflated view, and
 * nulls both on unbind.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class TVFragment_ViewBinding implements Unbinder {
  private TVFragment target;

  @UiThread
  public TVFragment_ViewBinding(TVFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
