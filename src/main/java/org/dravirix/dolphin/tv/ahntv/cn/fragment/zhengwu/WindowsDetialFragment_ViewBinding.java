/*
 * Fills WindowsDetialFragment's linear, tvAdress and tvRoute fields from the given view by id when
 * constructed, and sets them back to null in unbind, after which this binding can't be used again.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhengwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the address and route texts of WindowsDetialFragment.
 */
public class WindowsDetialFragment_ViewBinding implements Unbinder {
  private WindowsDetialFragment target;

  @UiThread
  public WindowsDetialFragment_ViewBinding(WindowsDetialFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these views fails at bind time rather than later.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'tvRoute'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowsDetialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.tvAdress = null;
    target.tvRoute = null;
  }
}
