/*
 * Connects YuYueSuccssActivity's annotated fields and click handler to its layout, and undoes that
 * in unbind. The constructor looks up each view by id, checking its type, and stores it in the
 * target's field. The cancel text and back image get debounced listeners that both call
 * onViewClick. Their views are also kept here so unbind can remove the listeners after clearing
 * the target's fields.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class YuYueSuccssActivity_ViewBinding implements Unbinder {
  private YuYueSuccssActivity target;

  /**
   * Kept only so unbind can remove its click listener; the target's own field is nulled first.
   */
  private View tvCancelView;

  private View imgBackView;

  @UiThread
  public YuYueSuccssActivity_ViewBinding(YuYueSuccssActivity target) {
    // Searches the activity window's whole decor view, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueSuccssActivity_ViewBinding(final YuYueSuccssActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the layout lacks the id or the view is not
    // of the given type.
    target.iv_top_show = Utils.findRequiredViewAsType(source, R.id.iv_top_show, "field 'iv_top_show'", ImageView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_m_name = Utils.findRequiredViewAsType(source, R.id.tv_m_name, "field 'tv_m_name'", TextView.class);
    target.tv_yuyue_time = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tv_yuyue_time'", TextView.class);
    target.tv_ertong_number = Utils.findRequiredViewAsType(source, R.id.tv_ertong_number, "field 'tv_ertong_number'", TextView.class);
    target.iv_done = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'iv_done'", ImageView.class);
    // tv_cancel is both a field and a click source, so it is found once, cast for the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener forwards clicks to onViewClick, and the cancel and back views share
    // that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_express_weweima = Utils.findRequiredViewAsType(source, R.id.tv_express_weweima, "field 'tv_express_weweima'", TextView.class);
    target.rl_erweima_container = Utils.findRequiredViewAsType(source, R.id.rl_erweima_container, "field 'rl_erweima_container'", RelativeLayout.class);
    // The back image has only a click binding and no field, so it is found but not cast or stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    imgBackView = view;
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
    YuYueSuccssActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top_show = null;
    target.iv_qrcode = null;
    target.tv_title = null;
    target.tv_m_name = null;
    target.tv_yuyue_time = null;
    target.tv_ertong_number = null;
    target.iv_done = null;
    target.tv_cancel = null;
    target.tv_express_weweima = null;
    target.rl_erweima_container = null;

    // Removing the listeners drops their references back to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
