/*
 * Sets the four view fields of a ZiXunOneMVPFragment (carousel container, list, empty view and
 * pull-to-refresh frame) from its inflated layout, and sets them back to null when unbound.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyInterceptLinearLayout;

public class ZiXunOneMVPFragment_ViewBinding implements Unbinder {
  private ZiXunOneMVPFragment target;

  @UiThread
  public ZiXunOneMVPFragment_ViewBinding(ZiXunOneMVPFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes binding throw
    // instead of leaving the field null.
    target.linear_lunbo = Utils.findRequiredViewAsType(source, R.id.linear_lunbo, "field 'linear_lunbo'", MyInterceptLinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunOneMVPFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the fragment's view fields are null, so any callback that reaches them after
    // the view is gone, such as showList or afterLoad, would fail.
    target.linear_lunbo = null;
    target.mRecyclerView = null;
    target.rl_empty = null;
    target.mPtrFrameLayout = null;
  }
}
