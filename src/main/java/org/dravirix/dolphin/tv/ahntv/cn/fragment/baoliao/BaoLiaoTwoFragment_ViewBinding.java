/*
 * Connects BaoLiaoTwoFragment to its inflated layout. The constructor looks up the mList view as
 * the fragment's RecyclerView and routes clicks on iv_edit through a debouncing listener to
 * onViewClick. It keeps that view so unbind can detach the listener later, and unbind may run once
 * per binding.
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

public class BaoLiaoTwoFragment_ViewBinding implements Unbinder {
  private BaoLiaoTwoFragment target;

  private View view2131230900;

  @UiThread
  public BaoLiaoTwoFragment_ViewBinding(final BaoLiaoTwoFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClick'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoLiaoTwoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
