/*
 * Wires a BaoLiaoPublishActivity to its layout. The constructor finds four views by id and stores
 * them in the activity's fields. It then puts debouncing click listeners on the back row and the
 * publish button, and both forward the tapped view to the activity's onViewClick. unbind reverses
 * all of this and may run once per binding; a second call throws.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

public class BaoLiaoPublishActivity_ViewBinding implements Unbinder {
  private BaoLiaoPublishActivity target;

  private View rlBackView;

  private View btFabuView;

  @UiThread
  public BaoLiaoPublishActivity_ViewBinding(BaoLiaoPublishActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoLiaoPublishActivity_ViewBinding(final BaoLiaoPublishActivity target, View source) {
    this.target = target;

    View view;
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", LinearLayout.class);
    target.my_grid1 = Utils.findRequiredViewAsType(source, R.id.my_grid1, "field 'my_grid1'", GridViewForScrollView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_fangshi = Utils.findRequiredViewAsType(source, R.id.et_fangshi, "field 'et_fangshi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    // The view is kept in a field only so unbind can later detach its listener; the activity
    // itself holds no reference to the back row.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fabu, "method 'onViewClick'");
    btFabuView = view;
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
    BaoLiaoPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes any later unbind call hit the check above
    // instead of touching fields that were already cleared.
    this.target = null;

    target.rl_main = null;
    target.my_grid1 = null;
    target.et_content = null;
    target.et_fangshi = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btFabuView.setOnClickListener(null);
    btFabuView = null;
  }
}
