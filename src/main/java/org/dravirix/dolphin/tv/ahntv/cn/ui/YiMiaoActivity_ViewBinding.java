/*
 * Binds the four @BindView fields of YiMiaoActivity to views looked up by id under a source view,
 * which by default is the activity's window decor view. unbind nulls those fields and detaches the
 * target.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class YiMiaoActivity_ViewBinding implements Unbinder {
  private YiMiaoActivity target;

  @UiThread
  public YiMiaoActivity_ViewBinding(YiMiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiMiaoActivity_ViewBinding(YiMiaoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target. swipeLayout= Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiMiaoActivity target = this.target;
    // The target is cleared after the first call, so a second unbind fails here instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.imgBack = null;
    target.rvList = null;
    target.swipeLayout= null;
  }
}
