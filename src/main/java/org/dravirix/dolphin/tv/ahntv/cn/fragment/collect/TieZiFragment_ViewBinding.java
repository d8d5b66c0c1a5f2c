/*
 * Assigns TieZiFragment's four view fields from views looked up by id under the given root view,
 * and nulls them again in unbind. findRequiredViewAsType throws when an id is absent or the view
 * has another type, so the root must contain all four ids.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.collect;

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

public class TieZiFragment_ViewBinding implements Unbinder {
  private TieZiFragment target;

  @UiThread
  public TieZiFragment_ViewBinding(TieZiFragment target, View source) {
    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieZiFragment target = this.target;
    // Unbinding works only once, and a second call throws. Nulling swipeLayout here is what lets
    // TieZiFragment's list callbacks detect a destroyed view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.rvList = null;
    target.swipeLayout = null;
    target.tvNoResult = null;
  }
}
