/*
 * Connects the publish screen's views to HuDongPublishActivity. The constructor finds eight views
 * by id under a root view and stores each in a field of the activity. It also attaches click
 * handlers to the back button, the publish button and the location row, and all three forward to
 * the activity's onViewClick. Those three clicked views are also kept here so unbind can detach
 * their listeners after clearing the activity's fields. Construction must happen before the
 * activity reads those fields, and unbind may run only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

public class HuDongPublishActivity_ViewBinding implements Unbinder {
  private HuDongPublishActivity target;

  private View rlBackClickView;

  private View btFabuClickView;

  private View linearLocationClickView;

  @UiThread
  public HuDongPublishActivity_ViewBinding(HuDongPublishActivity target) {
    // Searches the window's decor view, so every id must already be in the activity's content; a
    // missing id or a view of the wrong class makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuDongPublishActivity_ViewBinding(final HuDongPublishActivity target, View source) {
    this.target = target;

    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", LinearLayout.class);
    target.my_grid1 = Utils.findRequiredViewAsType(source, R.id.my_grid1, "field 'my_grid1'", GridViewForScrollView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    View view;
    // The view is found as a plain View first so one reference can be cast into the field and also
    // kept in rlBackClickView for unbind. The debouncing listener collapses rapid repeated taps
    // into one call to onViewClick, which must branch on the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", Button.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The publish button shares onViewClick with the back button and the location row, so that
    // method gets this button as p0.
    view = Utils.findRequiredView(source, R.id.bt_fabu, "field 'btFabu' and method 'onViewClick'");
    target.btFabu = Utils.castView(view, R.id.bt_fabu, "field 'btFabu'", Button.class);
    btFabuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_location, "field 'linearLocation' and method 'onViewClick'");
    target.linearLocation = Utils.castView(view, R.id.linear_location, "field 'linearLocation'", LinearLayout.class);
    linearLocationClickView = view;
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
    HuDongPublishActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_main = null;
    target.my_grid1 = null;
    target.et_content = null;
    target.imgLocation = null;
    target.rlBack = null;
    target.btFabu = null;
    target.tvLocation = null;
    target.linearLocation = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity through the
    // captured target, so these views stop referring to it.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btFabuClickView.setOnClickListener(null);
    btFabuClickView = null;
    linearLocationClickView.setOnClickListener(null);
    linearLocationClickView = null;
  }
}
