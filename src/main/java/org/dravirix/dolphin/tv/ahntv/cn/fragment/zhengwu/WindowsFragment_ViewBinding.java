/*
 * Points WindowsFragment's rvList and linear fields at the views with ids rv_list and linear, and
 * nulls both in unbind.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhengwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the window list of WindowsFragment.
 */
public class WindowsFragment_ViewBinding implements Unbinder {
  private WindowsFragment target;

  @UiThread
  public WindowsFragment_ViewBinding(WindowsFragment target, View source) {
    // Kept so unbind can reach the fragment's fields; the source view itself is not stored.
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowsFragment target = this.target;
    // Checked before any field is touched: a binding already unbound throws instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.linear = null;
  }
}
