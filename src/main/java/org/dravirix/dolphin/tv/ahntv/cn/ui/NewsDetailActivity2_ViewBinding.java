/*
 * The constructor fills six activity fields by id and installs four click listeners that all pass
 * the clicked view to onViewClick; unbind clears the fields and listeners and fails if called a
 * second time. Every lookup is required, so a layout missing one of these ids, or holding a view
 * of another class, fails at bind time with the quoted description in the exception message.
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
 * Binds the comment box, comment list, counters and pull-to-refresh frame into NewsDetailActivity2, and
 * sends back, report, share and collect clicks to onViewClick.
 */
public class NewsDetailActivity2_ViewBinding implements Unbinder {
  private NewsDetailActivity2 target;

  /**
   * These four views are held only so unbind can remove their listeners, each of which captures
   * the activity.
   */
  private View rlBackView;

  private View rlShareJubaoView;

  private View tvShareNumView;

  private View tvCollectNumView;

  @UiThread
  public NewsDetailActivity2_ViewBinding(NewsDetailActivity2 target) {
    // Uses the decor view as the search root, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity2_ViewBinding(final NewsDetailActivity2 target, View source) {
    this.target = target;

    View view;
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.pinglun_recycler = Utils.findRequiredViewAsType(source, R.id.pinglun_recycler, "field 'pinglun_recycler'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // The field name and the layout id differ here; the lookup goes by the id alone.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, counted across all such listeners,
    // before doClick forwards the view.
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
    view = Utils.findRequiredView(source, R.id.tv_share_num, "method 'onViewClick'");
    tvShareNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_collect_num is both a bound field and a click source, so it is found once and then cast
    // to TextView for the field; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_collect_num, "field 'tv_collect_num' and method 'onViewClick'");
    target.tv_collect_num = Utils.castView(view, R.id.tv_collect_num, "field 'tv_collect_num'", TextView.class);
    tvCollectNumView = view;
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
    NewsDetailActivity2 target = this.target;
    // target is nulled before anything else, so a repeated unbind throws instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.tv_collect_num = null;
    target.tv_comment_num = null;
    target.pinglun_recycler = null;
    target.et_comment = null;
    target.mPtrFrameLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlShareJubaoView.setOnClickListener(null);
    rlShareJubaoView = null;
    tvShareNumView.setOnClickListener(null);
    tvShareNumView = null;
    tvCollectNumView.setOnClickListener(null);
    tvCollectNumView = null;
  }
}
