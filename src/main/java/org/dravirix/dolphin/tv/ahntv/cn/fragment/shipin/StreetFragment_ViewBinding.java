/*
 * Lets StreetFragment's rvList field point at the RecyclerView with id rv_list in the given view,
 * and clears that field again when unbind runs.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.shipin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the video list of StreetFragment.
 */
public class StreetFragment_ViewBinding implements Unbinder {
  private StreetFragment target;

  @UiThread
  public StreetFragment_ViewBinding(StreetFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetFragment target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
