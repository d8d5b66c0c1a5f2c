/*
 * Looks up the views of BindChangePhone2Activity by id under a source view, stores them in the
 * activity's fields, and wires two click handlers. The constructor also keeps the two clickable
 * views in its own fields. That lets unbind detach their listeners after it nulls every bound
 * field. unbind works only once, because it clears target and a second call finds it null and
 * throws.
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

public class BindChangePhone2Activity_ViewBinding implements Unbinder {
  private BindChangePhone2Activity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View tvGetcodeView;

  private View btnBindView;

  @UiThread
  public BindChangePhone2Activity_ViewBinding(BindChangePhone2Activity target) {
    // Uses the activity's decor view as the lookup root, so the content layout must already be
    // set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindChangePhone2Activity_ViewBinding(final BindChangePhone2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'tvGetCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    tvGetcodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs tvGetCode only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvGetCode();
      }
    });
    target.xet_mobile = Utils.findRequiredViewAsType(source, R.id.xet_mobile, "field 'xet_mobile'", XEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.xet_password = Utils.findRequiredViewAsType(source, R.id.xet_password, "field 'xet_password'", XEditText.class);
    target.xet_confirmpwd = Utils.findRequiredViewAsType(source, R.id.xet_confirmpwd, "field 'xet_confirmpwd'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'btnBind'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnBind();
      }
    });
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindChangePhone2Activity target = this.target;
    // Clearing target before anything else makes unbind single-use: a repeat call throws here
    // instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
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

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
