/*
 * Connects a BaoLiaoTwoActivity to its views. The constructor fills the pager, tab layout and
 * title fields. It also makes taps on the back row call the activity's onViewClick through a
 * debouncing listener. unbind clears those fields and that listener, and throws if it is called a
 * second time.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class BaoLiaoTwoActivity_ViewBinding implements Unbinder {
  private BaoLiaoTwoActivity target;

  private View rlBackView;

  @UiThread
  public BaoLiaoTwoActivity_ViewBinding(BaoLiaoTwoActivity target) {
    // Searches from the window decor view, so the activity's layout must be set first. A missing
    // id makes the lookup throw, with the quoted field name in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoLiaoTwoActivity_ViewBinding(final BaoLiaoTwoActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoLiaoTwoActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.xTablayout = null;
    target.tv_title = null;

    // Detaching the listener drops its reference to the activity, so the back row no longer holds
    // on to the closed screen.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
