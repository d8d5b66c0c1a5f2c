/*
 * The constructor stores six activity fields found by id and attaches four click listeners that
 * each pass the clicked view to onViewClick. unbind clears those fields, removes the listeners and
 * may be called once only. Each lookup is required, so a missing id or a view of the wrong class
 * throws during binding, naming the field or method in the message.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the comment box, comment list, counters and pull-to-refresh frame into NewsDetailActivity, and
 * sends share, collect, report and back clicks to onViewClick.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Held only for unbind, which has to take the listeners off again because each listener
   * references the activity.
   */
  private View tvShareNumView;

  private View tvCollectNumView;

  private View rlShareJubaoView;

  private View rlBackView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Looks up views under the window's decor view, which holds them only after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.pinglun_recycler = Utils.findRequiredViewAsType(source, R.id.pinglun_recycler, "field 'pinglun_recycler'", RecyclerView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    // R.id.fragment_ptr_home_ptr_frame is bound to mPtrFrameLayout; the lookup goes by id, not by
    // field name.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_num, "method 'onViewClick'");
    tvShareNumView = view;
    // The debouncing listener drops rapid repeat taps on any debounced view before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view serves as both the tv_collect_num field and a click source: one required lookup,
    // then castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_collect_num, "field 'tv_collect_num' and method 'onViewClick'");
    target.tv_collect_num = Utils.castView(view, R.id.tv_collect_num, "field 'tv_collect_num'", TextView.class);
    tvCollectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_jubao, "method 'onViewClick'");
    rlShareJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    NewsDetailActivity target = this.target;
    // Throws on a second call, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_comment = null;
    target.linear = null;
    target.pinglun_recycler = null;
    target.tv_collect_num = null;
    target.tv_comment_num = null;
    target.mPtrFrameLayout = null;

    // Removing each listener drops its reference to the activity; the views themselves stay in the
    // layout.
    tvShareNumView.setOnClickListener(null);
    tvShareNumView = null;
    tvCollectNumView.setOnClickListener(null);
    tvCollectNumView = null;
    rlShareJubaoView.setOnClickListener(null);
    rlShareJubaoView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
