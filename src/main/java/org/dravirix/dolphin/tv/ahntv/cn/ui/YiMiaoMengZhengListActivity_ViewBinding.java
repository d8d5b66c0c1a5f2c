/*
 * Connects YiMiaoMengZhengListActivity's view fields to the views with matching ids, and routes
 * clicks on R.id.rl_back to onViewClick. The one-argument constructor searches the activity
 * window's decor view. unbind clears the fields and the click listener and can succeed only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class YiMiaoMengZhengListActivity_ViewBinding implements Unbinder {
  private YiMiaoMengZhengListActivity target;

  private View rlBackView;

  @UiThread
  public YiMiaoMengZhengListActivity_ViewBinding(YiMiaoMengZhengListActivity target) {
    // Uses the whole decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiMiaoMengZhengListActivity_ViewBinding(final YiMiaoMengZhengListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.linear_main = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linear_main'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap on back calls onViewClick once.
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
    YiMiaoMengZhengListActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_empty = null;
    target.tv_title = null;
    target.linear_main = null;
    target.mPtrFrameLayout = null;

    // Removing the listener drops the view's reference to the activity through this binding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
