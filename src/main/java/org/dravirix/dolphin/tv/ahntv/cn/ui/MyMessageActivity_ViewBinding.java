/*
 * Fills MyMessageActivity's eleven bound views: the refresh frame, the scroll view, and three text
 * views for each notice row. It also wires four clickable views to the single onViewClick. Every
 * lookup is required, so the layout must hold each id with the expected view type or construction
 * throws. unbind nulls the fields, detaches the listeners and may run only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the three notice rows and the pull-to-refresh frame into MyMessageActivity, and sends back and
 * row clicks to onViewClick.
 */
public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View rlBackView;

  private View rlHudongView;

  private View rlLiveView;

  private View rlSystemView;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // The field name and the id differ here. The quoted description names the field, so a failed
    // lookup reports which member it was for.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.ll_scrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'll_scrollview'", ScrollView.class);
    target.tv_hudong_content = Utils.findRequiredViewAsType(source, R.id.tv_hudong_content, "field 'tv_hudong_content'", TextView.class);
    target.tv_hudong_time = Utils.findRequiredViewAsType(source, R.id.tv_hudong_time, "field 'tv_hudong_time'", TextView.class);
    target.tv_hudong_num = Utils.findRequiredViewAsType(source, R.id.tv_hudong_num, "field 'tv_hudong_num'", TextView.class);
    target.tv_live_content = Utils.findRequiredViewAsType(source, R.id.tv_live_content, "field 'tv_live_content'", TextView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    target.tv_live_num = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tv_live_num'", TextView.class);
    target.tv_system_content = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'tv_system_content'", TextView.class);
    target.tv_system_time = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tv_system_time'", TextView.class);
    target.tv_system_num = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'tv_system_num'", TextView.class);
    // Four click targets follow. Each is stored in its own field only so that unbind can later
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // All four views route to the same method. onViewClick picks the action from the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.rl_hudong, "method 'onViewClick'");
    rlHudongView = view;
    // Debouncing drops a repeat tap that comes before the first is handled, so a double tap on a
    // row does not open its list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live, "method 'onViewClick'");
    rlLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system, "method 'onViewClick'");
    rlSystemView = view;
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
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a second call fails at the check above.
    this.target = null;

    target.mPtrFrameLayout = null;
    target.ll_scrollview = null;
    target.tv_hudong_content = null;
    target.tv_hudong_time = null;
    target.tv_hudong_num = null;
    target.tv_live_content = null;
    target.tv_live_time = null;
    target.tv_live_num = null;
    target.tv_system_content = null;
    target.tv_system_time = null;
    target.tv_system_num = null;

    // Each listener reaches the activity through the final target parameter; clearing the listener
    // breaks that link.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlHudongView.setOnClickListener(null);
    rlHudongView = null;
    rlLiveView.setOnClickListener(null);
    rlLiveView = null;
    rlSystemView.setOnClickListener(null);
    rlSystemView = null;
  }
}
