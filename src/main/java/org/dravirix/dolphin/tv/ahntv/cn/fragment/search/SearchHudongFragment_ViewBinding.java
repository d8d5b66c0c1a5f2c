/*
 * Binds and releases the two views that SearchHudongFragment marks with @BindView. The constructor
 * looks up the list and the no-result text in the inflated view, and unbind clears both fields.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class SearchHudongFragment_ViewBinding implements Unbinder {
  private SearchHudongFragment target;

  @UiThread
  public SearchHudongFragment_ViewBinding(SearchHudongFragment target, View source) {
    this.target = target;

    // Lookup fails at once if the layout lacks either id or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHudongFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNoResult = null;
  }
}
