/*
 * Binds BaoLiaoThreeFragment's mList to its field and sends debounced iv_edit clicks to
 * onViewClick; unbind clears both.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.baoliao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class BaoLiaoThreeFragment_ViewBinding implements Unbinder {
  private BaoLiaoThreeFragment target;

  private View ivEditView;

  @UiThread
  public BaoLiaoThreeFragment_ViewBinding(BaoLiaoThreeFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the field name in the error if mList is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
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
    BaoLiaoThreeFragment target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    ivEditView.setOnClickListener(null);
    ivEditView = null;


  }
}
