/*
 * Fills two activity fields with required lookups, which throw if an id is absent or its view is
 * of another class, and clears them again in unbind, which works only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the picture pager and the position text into PictureSelectActivity.
 */
public class PictureSelectActivity_ViewBinding implements Unbinder {
  private PictureSelectActivity target;

  @UiThread
  public PictureSelectActivity_ViewBinding(PictureSelectActivity target) {
    // The decor view is the search root, so this must come after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureSelectActivity_ViewBinding(PictureSelectActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureSelectActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_num = null;
  }
}
