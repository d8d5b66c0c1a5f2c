/*
 * Looks up the fragment's four bound views by id in the given root view and stores them in its
 * fields, failing if a view is missing or has the wrong type. unbind nulls those fields again and
 * may run only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.viewhistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class HistoryTieZiFragment_ViewBinding implements Unbinder {
  private HistoryTieZiFragment target;

  @UiThread
  public HistoryTieZiFragment_ViewBinding(HistoryTieZiFragment target, View source) {
    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTieZiFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, HistoryTieZiFragment's callbacks can detect the destroyed
    // view through swipeLayout == null.
    target.linear = null;
    target.rvList = null;
    target.swipeLayout = null;
    target.tvNoResult = null;
  }
}
