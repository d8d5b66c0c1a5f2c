/*
 * Fills the three @BindView fields of LiveTVFragment by looking up their ids in the inflated view,
 * and unbind nulls them again.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class LiveTVFragment_ViewBinding implements Unbinder {
  private LiveTVFragment target;

  @UiThread
  public LiveTVFragment_ViewBinding(LiveTVFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or of another type. The
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTVFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_empty = null;
    target.mPtrFrameLayout = null;
  }
}
