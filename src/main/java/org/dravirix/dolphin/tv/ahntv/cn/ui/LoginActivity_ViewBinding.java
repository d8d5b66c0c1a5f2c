/*
 * Wires LoginActivity's eight view fields and its onViewClick handler to the layout. The phone and
 * code inputs are only looked up; the six other views are looked up once each, cast for their
 * field and given a debounced listener that passes the view to onViewClick. The click views are
 * also kept here because unbind, after clearing the activity's fields, must remove their
 * listeners, and it throws if run twice.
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

/**
 * Binds the phone, code and login views into LoginActivity, and sends back, get-code, login and the
 * three third-party clicks to onViewClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View rlBackView;

  private View tvGetcodeView;

  private View btnLoginView;

  private View llLoginWeixinView;

  private View llLoginQqView;

  private View llLoginWeiboView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so the content layout must already be set; the activity's @BindView
    // fields are filled from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The description string is what the lookup reports if rl_back is missing, naming both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClick'");
    // castView throws if the view isn't a RelativeLayout, which the field type requires.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Forwarding the view lets onViewClick switch on its id, so all six listeners share one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onViewClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The three third-party views are wired the same way; onViewClick maps them to login types
    // "1", "2" and "3".
    view = Utils.findRequiredView(source, R.id.ll_login_weixin, "field 'll_login_weixin' and method 'onViewClick'");
    target.ll_login_weixin = Utils.castView(view, R.id.ll_login_weixin, "field 'll_login_weixin'", LinearLayout.class);
    llLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_qq, "field 'll_login_qq' and method 'onViewClick'");
    target.ll_login_qq = Utils.castView(view, R.id.ll_login_qq, "field 'll_login_qq'", LinearLayout.class);
    llLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_weibo, "field 'll_login_weibo' and method 'onViewClick'");
    target.ll_login_weibo = Utils.castView(view, R.id.ll_login_weibo, "field 'll_login_weibo'", LinearLayout.class);
    llLoginWeiboView = view;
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
    // Read into a local because this.target is nulled next, which makes any later unbind throw.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_getcode = null;
    target.btn_login = null;
    target.ll_login_weixin = null;
    target.ll_login_qq = null;
    target.ll_login_weibo = null;

    // Removing each listener also drops that listener's reference to the activity; the stored view
    // reference is cleared right after.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llLoginWeixinView.setOnClickListener(null);
    llLoginWeixinView = null;
    llLoginQqView.setOnClickListener(null);
    llLoginQqView = null;
    llLoginWeiboView.setOnClickListener(null);
    llLoginWeiboView = null;
  }
}
