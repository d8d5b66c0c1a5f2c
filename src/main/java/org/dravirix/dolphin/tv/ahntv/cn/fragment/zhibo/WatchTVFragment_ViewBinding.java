/*
 * Sets the WatchTVFragment's list and pull-to-refresh fields from its inflated layout, and sets
 * them back to null when unbound.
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

public class WatchTVFragment_ViewBinding implements Unbinder {
  private WatchTVFragment target;

  @UiThread
  public WatchTVFragment_ViewBinding(WatchTVFragment target, View source) {
    this.target = target;

    // Each view is required: if an id is missing from the layout or the view has the wrong type,
    // binding throws instead of leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchTVFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
