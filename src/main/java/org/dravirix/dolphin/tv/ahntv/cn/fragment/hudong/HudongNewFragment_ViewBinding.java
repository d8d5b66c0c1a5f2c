/*
 * Binds the fragment's four view fields from the inflated root by resource id and clears them
 * again. The constructor finds each required view and checks its expected type. unbind nulls its
 * own target first, so a second call throws IllegalStateException, then sets each field to null,
 * which lets the fragment's network callbacks detect a destroyed view.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.hudong;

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

public class HudongNewFragment_ViewBinding implements Unbinder {
  private HudongNewFragment target;

  @UiThread
  public HudongNewFragment_ViewBinding(HudongNewFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.imgFabu = Utils.findRequiredViewAsType(source, R.id.img_fabu, "field 'imgFabu'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HudongNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.linear = null;
    target.imgFabu = null;
    target.swipeLayout = null;
  }
}
