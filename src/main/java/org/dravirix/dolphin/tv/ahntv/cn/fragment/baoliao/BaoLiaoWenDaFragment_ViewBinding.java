/*
 * Binds BaoLiaoWenDaFragment's views from the inflated layout. The list, the empty-state panel and
 * the pull-to-refresh frame are assigned to the fragment's fields, and clicks on iv_edit reach
 * onViewClick through a debouncing listener. findRequiredViewAsType throws if a view is missing or
 * of another type, so the layout must contain all four ids. unbind clears each field and the
 * listener once.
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

public class BaoLiaoWenDaFragment_ViewBinding implements Unbinder {
  private BaoLiaoWenDaFragment target;

  private View view2131230900;

  @UiThread
  public BaoLiaoWenDaFragment_ViewBinding(final BaoLiaoWenDaFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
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
    BaoLiaoWenDaFragment target = this.target;
    // Because target is cleared first, a repeated unbind throws here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_empty = null;
    target.mPtrFrameLayout = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
