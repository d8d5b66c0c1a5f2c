/*
 * Connects the combined search fragment to its layout. The constructor finds rv_list and
 * tv_no_result in the given view and stores them in the fragment's fields, and unbind sets those
 * fields and its own fragment reference to null.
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

public class SearchZongheFragment_ViewBinding implements Unbinder {
  private SearchZongheFragment target;

  @UiThread
  public SearchZongheFragment_ViewBinding(SearchZongheFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view found has a
    // different type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchZongheFragment target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNoResult = null;
  }
}
