/*
 * Fills FootActivity's imgBack field from the img_back view and clears it again on unbind. The
 * one-argument constructor searches the activity's decor view.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class FootActivity_ViewBinding implements Unbinder {
  private FootActivity target;

  @UiThread
  public FootActivity_ViewBinding(FootActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootActivity_ViewBinding(FootActivity target, View source) {
    this.target = target;

    // Throws if img_back is missing or is not an ImageView, so imgBack is non-null once
    // construction succeeds.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
  }
}
