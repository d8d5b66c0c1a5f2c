/*
 * Connects BaoheOneMinuteFragment's view fields to the views in its layout. The constructor looks
 * up each required id in the source view and assigns it to the field. unbind sets those fields
 * back to null and drops its reference to the fragment, so a second unbind throws
 * IllegalStateException.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.shipin;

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

public class BaoheOneMinuteFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private BaoheOneMinuteFragment target;

  @UiThread
  public BaoheOneMinuteFragment_ViewBinding(BaoheOneMinuteFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the requested type, so a
    // layout change fails here, when the binding is made.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", PtrClassicFrameLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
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
    BaoheOneMinuteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind fails at the check above.
    this.target = null;

    // After this, the fragment's swipeLayout is null; its network callbacks test for that to tell
    // that its views have been released.
    target.swipeLayout = null;
    target.linear = null;
    target.rvList = null;
    target.mViewPager = null;
    target.pointgroup = null;
    target.ivBanner = null;
    target.linearSignle = null;
    target.llBanner = null;
    target.tvTitle = null;
    target.relativeMengceng = null;
  }
}
