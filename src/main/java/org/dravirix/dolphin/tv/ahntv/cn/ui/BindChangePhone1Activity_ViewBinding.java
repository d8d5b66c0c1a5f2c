/*
 * Injects BindChangePhone1Activity's views by id from a root view and routes clicks on tv_getcode
 * and btn_bind to tvGetCode and btnBind. Each required lookup fails immediately with an exception
 * if the layout lacks the id. unbind reverses all of this and may run only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.widget.XEditText;

public class BindChangePhone1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses it to tell whether the bindings are already
   * cleared.
   */
  private BindChangePhone1Activity target;

  /**
   * Kept only so unbind can detach the click listener from the tv_getcode view.
   */
  private View view2131231260;

  private View view2131230772;

  @UiThread
  public BindChangePhone1Activity_ViewBinding(BindChangePhone1Activity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindChangePhone1Activity_ViewBinding(final BindChangePhone1Activity target, View source) {
    this.target = target;

    View view;
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    // A single lookup serves both the field and the click handler; the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'tvGetCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131231260 = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so rapid taps do not start several countdowns or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetCode();
      }
    });
    target.xet_mobile = Utils.findRequiredViewAsType(source, R.id.xet_mobile, "field 'xet_mobile'", XEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.xet_password = Utils.findRequiredViewAsType(source, R.id.xet_password, "field 'xet_password'", XEditText.class);
    target.xet_confirmpwd = Utils.findRequiredViewAsType(source, R.id.xet_confirmpwd, "field 'xet_confirmpwd'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'btnBind'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBind();
      }
    });
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindChangePhone1Activity target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_phone = null;
    target.ll_pwd = null;
    target.tv_getcode = null;
    target.xet_mobile = null;
    target.et_code = null;
    target.xet_password = null;
    target.xet_confirmpwd = null;
    target.btn_bind = null;
    target.rlBack = null;
    target.llCode = null;
    target.tvPhone = null;

    // Removes the listeners so the views no longer hold the anonymous classes that reference the
    // activity.
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
  }
}
