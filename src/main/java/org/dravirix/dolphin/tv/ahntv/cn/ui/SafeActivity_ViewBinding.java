/*
 * Binds SafeActivity's layout fields by id and clears them again. The one-argument constructor
 * looks views up in the activity's decor view. Each lookup uses ButterKnife's required-view
 * helpers, so a missing id or a wrong view type fails at bind time. unbind sets every bound field
 * to null and can succeed only once per instance.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class SafeActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, so null marks an instance that has already been unbound.
   */
  private SafeActivity target;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target, View source) {
    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvBindResult = Utils.findRequiredViewAsType(source, R.id.tv_bind_result, "field 'tvBindResult'", TextView.class);
    target.llBindmobile = Utils.findRequiredViewAsType(source, R.id.ll_bindmobile, "field 'llBindmobile'", LinearLayout.class);
    // view1 and view2 use the untyped lookup because their fields are plain View.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvBindWeixinResult = Utils.findRequiredViewAsType(source, R.id.tv_bind_weixin_result, "field 'tvBindWeixinResult'", TextView.class);
    target.llBindWeixin = Utils.findRequiredViewAsType(source, R.id.ll_bind_weixin, "field 'llBindWeixin'", LinearLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvBindWeiboResult = Utils.findRequiredViewAsType(source, R.id.tv_bind_weibo_result, "field 'tvBindWeiboResult'", TextView.class);
    target.llBindWeibo = Utils.findRequiredViewAsType(source, R.id.ll_bind_weibo, "field 'llBindWeibo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.linear = null;
    target.rlBack = null;
    target.tvBindResult = null;
    target.llBindmobile = null;
    target.view1 = null;
    target.tvBindWeixinResult = null;
    target.llBindWeixin = null;
    target.view2 = null;
    target.tvBindWeiboResult = null;
    target.llBindWeibo = null;
  }
}
