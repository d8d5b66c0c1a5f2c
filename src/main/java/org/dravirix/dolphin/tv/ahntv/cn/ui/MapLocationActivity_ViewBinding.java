/*
 * Fills MapLocationActivity's search box and list fields by id on construction. It attaches two
 * click listeners that both call onViewClick, which tells the views apart by id. unbind clears
 * everything once and throws if called again.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the search box and the place list into MapLocationActivity, and sends back and no-location
 * clicks to onViewClick.
 */
public class MapLocationActivity_ViewBinding implements Unbinder {
  private MapLocationActivity target;

  private View rlBackView;

  private View tvNoLocationView;

  @UiThread
  public MapLocationActivity_ViewBinding(MapLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLocationActivity_ViewBinding(final MapLocationActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The local view variable is reused for each lookup. Each view is also kept in its own field
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_no_location, "method 'onViewClick'");
    tvNoLocationView = view;
    // Debounced like the back button, so a double tap does not return the empty result twice.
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
    MapLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.listview = null;

    // Detaching both listeners removes their references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvNoLocationView.setOnClickListener(null);
    tvNoLocationView = null;
  }
}
