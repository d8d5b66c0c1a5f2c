/*
 * Connects TabOneFragment's six @BindView fields to views found by id under the given root view,
 * checking each view's type, and clears them again on unbind. The constructor runs when the
 * fragment calls ButterKnife.bind, and unbind nulls the same fields, which is why the fragment's
 * async callbacks test them for null.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class TabOneFragment_ViewBinding implements Unbinder {
  private TabOneFragment target;

  @UiThread
  public TabOneFragment_ViewBinding(TabOneFragment target, View source) {
    this.target = target;

    target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.linearTq = Utils.findRequiredViewAsType(source, R.id.linear_tq, "field 'linearTq'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabOneFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWd = null;
    target.imgSearch = null;
    target.rvList = null;
    target.swipeLayout = null;
    target.linearTq = null;
    target.linear = null;
  }
}
