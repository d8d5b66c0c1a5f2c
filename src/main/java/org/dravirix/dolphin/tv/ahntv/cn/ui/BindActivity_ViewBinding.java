/*
 * Connects a BindActivity to its layout. The constructor finds ten views by id and stores them in
 * the activity's fields. It also attaches debouncing listeners, so taps on the get-code text call
 * tvGetCode and taps on the bind button call btnBind. unbind clears every field and both
 * listeners, and throws if the binding was already cleared.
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

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View tvGetCodeView;

  private View btnBindView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // Searches from the window decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    // One lookup serves both the field and the click listener. castView then checks the type and
    // throws with the given description if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'tvGetCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetCode();
      }
    });
    // Each lookup throws with the quoted field name if its id is missing from the searched layout,
    // so every id listed here must exist there.
    target.xet_mobile = Utils.findRequiredViewAsType(source, R.id.xet_mobile, "field 'xet_mobile'", XEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.xet_password = Utils.findRequiredViewAsType(source, R.id.xet_password, "field 'xet_password'", XEditText.class);
    target.xet_confirmpwd = Utils.findRequiredViewAsType(source, R.id.xet_confirmpwd, "field 'xet_confirmpwd'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'btnBind'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBind();
      }
    });
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindActivity target = this.target;
    // target is cleared right after this check, so any repeated call throws instead of touching
    // fields that are already null.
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

    // Only the two views with listeners are kept in fields of this class, so only they need
    // detaching.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
