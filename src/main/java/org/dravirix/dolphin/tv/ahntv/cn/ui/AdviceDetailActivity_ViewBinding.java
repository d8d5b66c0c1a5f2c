/*
 * Binds an AdviceDetailActivity to its layout. The constructor looks up each required view under a
 * root view and stores it in the activity's matching field. It also attaches a debounced click
 * handler to the back control, which forwards clicks to the activity's onViewClick. unbind
 * reverses this by nulling the fields and detaching the listener. The binder holds the activity
 * and the back view between the two calls, and each binding can be unbound only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

public class AdviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks a finished binding, so a second unbind call fails.
   */
  private AdviceDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View view2131231100;

  @UiThread
  public AdviceDetailActivity_ViewBinding(AdviceDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceDetailActivity_ViewBinding(final AdviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error message.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_hf_content = Utils.findRequiredViewAsType(source, R.id.tv_hf_content, "field 'tv_hf_content'", TextView.class);
    target.tv_huifu_time = Utils.findRequiredViewAsType(source, R.id.tv_huifu_time, "field 'tv_huifu_time'", TextView.class);
    target.iv_firstImage = Utils.findRequiredViewAsType(source, R.id.iv_firstImage, "field 'iv_firstImage'", ImageView.class);
    target.linear_second = Utils.findRequiredViewAsType(source, R.id.linear_second, "field 'linear_second'", LinearLayout.class);
    target.iv_show1 = Utils.findRequiredViewAsType(source, R.id.iv_show1, "field 'iv_show1'", ImageView.class);
    target.iv_show2 = Utils.findRequiredViewAsType(source, R.id.iv_show2, "field 'iv_show2'", ImageView.class);
    target.grid_three_layout = Utils.findRequiredViewAsType(source, R.id.grid_three_layout, "field 'grid_three_layout'", GridViewForScrollView.class);
    target.linear_huifu_layout = Utils.findRequiredViewAsType(source, R.id.linear_huifu_layout, "field 'linear_huifu_layout'", LinearLayout.class);
    target.linear_huifu_empty = Utils.findRequiredViewAsType(source, R.id.linear_huifu_empty, "field 'linear_huifu_empty'", LinearLayout.class);
    target.linear_headLayout = Utils.findRequiredViewAsType(source, R.id.linear_headLayout, "field 'linear_headLayout'", LinearLayout.class);
    target.linear_fromWhereLayout = Utils.findRequiredViewAsType(source, R.id.linear_fromWhereLayout, "field 'linear_fromWhereLayout'", LinearLayout.class);
    target.tv_fromName = Utils.findRequiredViewAsType(source, R.id.tv_fromName, "field 'tv_fromName'", TextView.class);
    target.tv_xiangxiang_time = Utils.findRequiredViewAsType(source, R.id.tv_xiangxiang_time, "field 'tv_xiangxiang_time'", TextView.class);
    // Only rl_back gets a listener, and it is looked up as a plain View because only its click is
    // used.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    view2131231100 = view;
    // The debouncing listener ignores further clicks for a short time after one is handled, so a
    // double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the captured constructor parameter, not this.target, so the handler does
        // not depend on the field that unbind clears.
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceDetailActivity target = this.target;
    // Rejects a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder stops holding the activity even though the local
    // copy is still used below.
    this.target = null;

    target.civ_head = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_hf_content = null;
    target.tv_huifu_time = null;
    target.iv_firstImage = null;
    target.linear_second = null;
    target.iv_show1 = null;
    target.iv_show2 = null;
    target.grid_three_layout = null;
    target.linear_huifu_layout = null;
    target.linear_huifu_empty = null;
    target.linear_headLayout = null;
    target.linear_fromWhereLayout = null;
    target.tv_fromName = null;
    target.tv_xiangxiang_time = null;

    // Removing the listener drops the view's reference to the anonymous handler, which captures
    // the activity.
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
  }
}
