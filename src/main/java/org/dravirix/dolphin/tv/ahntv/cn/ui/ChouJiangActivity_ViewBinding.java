/*
 * Assigns img_back from the source view to ChouJiangActivity.imgBack, with the activity's decor
 * view as the default root. unbind nulls that field and clears target, so calling it twice throws
 * IllegalStateException.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class ChouJiangActivity_ViewBinding implements Unbinder {
  private ChouJiangActivity target;

  @UiThread
  public ChouJiangActivity_ViewBinding(ChouJiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChouJiangActivity_ViewBinding(ChouJiangActivity target, View source) {
    this.target = target;

    // Throws if img_back is missing or is not an ImageView, naming imgBack in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChouJiangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
  }
}
