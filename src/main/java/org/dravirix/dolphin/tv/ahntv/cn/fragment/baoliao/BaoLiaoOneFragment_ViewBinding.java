/*
 * Binds BaoLiaoOneFragment to its inflated layout. The constructor looks up mList, rl_empty and
 * fragment_ptr_home_ptr_frame by id into the fragment's fields and sends debounced iv_edit clicks
 * to onViewClick; unbind reverses all of this.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.baoliao;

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

public class BaoLiaoOneFragment_ViewBinding implements Unbinder {
  private BaoLiaoOneFragment target;

  private View ivEditView;

  @UiThread
  public BaoLiaoOneFragment_ViewBinding(BaoLiaoOneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or of another type, and names the field
    // in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClick'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoLiaoOneFragment target = this.target;
    // A second unbind finds target already cleared and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_empty = null;
    target.mPtrFrameLayout = null;

    // Removing the listener stops the view from calling into the released fragment.
    ivEditView.setOnClickListener(null);
    ivEditView = null;


  }
}
