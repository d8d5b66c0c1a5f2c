/*
 * Wires SetActivity's annotated fields to views in its window and sends clicks on seven of them to
 * onSafeClick. The constructor finds each id, fails if a required view is missing and casts the
 * view to the field's type. Clickable views are also kept in fields of this class so unbind can
 * detach their listeners. unbind nulls every bound field and listener and may run only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zcw.togglebutton.ToggleButton;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private SetActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131231016;

  private View view2131230992;

  private View view2131230986;

  private View view2131231022;

  private View view2131231100;

  private View view2131230999;

  private View view2131230775;

  /**
   * Convenience form that searches the activity's whole decor view.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_safe, "field 'll_safe' and method 'onSafeClick'");
    target.ll_safe = Utils.castView(view, R.id.ll_safe, "field 'll_safe'", LinearLayout.class);
    view2131231016 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clearcache, "field 'll_clearcache' and method 'onSafeClick'");
    target.ll_clearcache = Utils.castView(view, R.id.ll_clearcache, "field 'll_clearcache'", LinearLayout.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'll_about' and method 'onSafeClick'");
    target.ll_about = Utils.castView(view, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeClick(p0);
      }
    });
    // Views that only display text are found and cast in one call and get no listener.
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate' and method 'onSafeClick'");
    target.mLlUpdate = Utils.castView(view, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeClick(p0);
      }
    });
    // The toggle is bound, but no click handler is attached to it here.
    target.mTogglebutton = Utils.findRequiredViewAsType(source, R.id.togglebutton, "field 'mTogglebutton'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onSafeClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeClick(p0);
      }
    });
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_guanyu, "field 'llGuanyu' and method 'onSafeClick'");
    target.llGuanyu = Utils.castView(view, R.id.ll_guanyu, "field 'llGuanyu'", LinearLayout.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onSafeClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafeClick(p0);
      }
    });
    target.tvGengxin = Utils.findRequiredViewAsType(source, R.id.tv_gengxin, "field 'tvGengxin'", TextView.class);
    target.tvZhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tvZhanghao'", TextView.class);
    target.tvHuancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tvHuancun'", TextView.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  /**
   * A second call finds target already null and throws. Listeners are removed as well, so the
   * clickable views no longer call back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so activity code touching these views after unbind sees null.
    target.ll_safe = null;
    target.ll_clearcache = null;
    target.ll_about = null;
    target.tv_cache = null;
    target.mLlUpdate = null;
    target.mTogglebutton = null;
    target.rlBack = null;
    target.tvUpdate = null;
    target.llGuanyu = null;
    target.btnLogout = null;
    target.tvGengxin = null;
    target.tvZhanghao = null;
    target.tvHuancun = null;
    target.tvXieyi = null;
    target.tvAbout = null;
    target.listview = null;

    // Each listener is detached before its reference is dropped, in the same order the constructor
    // attached them.
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
