/*
 * Fills WatchTVChildPingLunFragment's view fields from the inflated layout and sends clicks on the
 * bottom bar to onViewClick; unbind reverses both.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class WatchTVChildPingLunFragment_ViewBinding implements Unbinder {
  private WatchTVChildPingLunFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment fields are cleared.
   */
  private View linearBottomUseView;

  @UiThread
  public WatchTVChildPingLunFragment_ViewBinding(final WatchTVChildPingLunFragment target,
                                                 View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linear_bottom_use, "field 'linear_bottom_use' and method 'onViewClick'");
    target.linear_bottom_use = Utils.castView(view, R.id.linear_bottom_use, "field 'linear_bottom_use'", LinearLayout.class);
    linearBottomUseView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchTVChildPingLunFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the teardown below can run only once.
    this.target = null;

    target.mRecyclerView = null;
    target.rl_empty = null;
    target.linear_bottom_use = null;
    target.tv_total_count = null;
    target.mPtrFrameLayout = null;

    linearBottomUseView.setOnClickListener(null);
    linearBottomUseView = null;
  }
}
