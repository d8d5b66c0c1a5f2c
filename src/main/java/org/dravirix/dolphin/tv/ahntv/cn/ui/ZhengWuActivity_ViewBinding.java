/*
 * Sets the activity's back image and grid fields from required lookups, which throw on a missing
 * id or wrong view class, and clears them in unbind.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the back image and the service grid into ZhengWuActivity.
 */
public class ZhengWuActivity_ViewBinding implements Unbinder {
  private ZhengWuActivity target;

  @UiThread
  public ZhengWuActivity_ViewBinding(ZhengWuActivity target) {
    // Searches the decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhengWuActivity_ViewBinding(ZhengWuActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengWuActivity target = this.target;
    // A second unbind throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.gridview = null;
  }
}
