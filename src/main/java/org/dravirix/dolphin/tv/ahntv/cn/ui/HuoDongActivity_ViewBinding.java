/*
 * Finds by id the eleven views that HuoDongActivity uses and assigns each to a field of the
 * activity, then sets those fields back to null on unbind. No click handlers are attached here;
 * the back button gets its listener in the activity itself. The constructor must run before the
 * activity reads these fields, and unbind may run only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class HuoDongActivity_ViewBinding implements Unbinder {
  private HuoDongActivity target;

  @UiThread
  public HuoDongActivity_ViewBinding(HuoDongActivity target) {
    // Searches the whole window's decor view, so every id must already be in the activity's
    // content view; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongActivity_ViewBinding(HuoDongActivity target, View source) {
    this.target = target;

    // Each lookup finds the view and also checks its class; the quoted field name goes into the
    // error message if either step fails.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.pointgroup = Utils.findRequiredViewAsType(source, R.id.pointgroup, "field 'pointgroup'", LinearLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.linearSignle = Utils.findRequiredViewAsType(source, R.id.linear_signle, "field 'linearSignle'", RelativeLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relativeMengceng = Utils.findRequiredViewAsType(source, R.id.relative_mengceng, "field 'relativeMengceng'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongActivity target = this.target;
    // Unbinding a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views from the activity; code in the activity that
    // reads them afterwards gets null.
    target.linear = null;
    target.imgBack = null;
    target.rvList = null;
    target.swipeLayout = null;
    target.mViewPager = null;
    target.pointgroup = null;
    target.ivBanner = null;
    target.linearSignle = null;
    target.llBanner = null;
    target.tvTitle = null;
    target.relativeMengceng = null;
  }
}
