/*
 * Connects TabFourFragment to its layout. The constructor looks up the seven view fields by id,
 * failing if one is missing or of the wrong type, and routes the seven menu rows to onViewClick
 * through debouncing listeners. Each row is kept in its own field so that unbind can remove its
 * listener later. unbind clears the fragment's view fields and those listeners, and may be called
 * only once.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class TabFourFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private TabFourFragment target;

  /**
   * The clickable rows are held one per field only so that unbind can remove their listeners.
   */
  private View view2131231098;

  private View view2131231118;

  private View view2131231113;

  private View view2131231123;

  private View view2131231106;

  private View view2131231131;

  private View view2131231105;

  @UiThread
  public TabFourFragment_ViewBinding(final TabFourFragment target, View source) {
    this.target = target;

    // Reused for each row lookup before being stored in that row's field.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.tv_lijidenglu = Utils.findRequiredViewAsType(source, R.id.tv_lijidenglu, "field 'tv_lijidenglu'", TextView.class);
    target.linear_login = Utils.findRequiredViewAsType(source, R.id.linear_login, "field 'linear_login'", LinearLayout.class);
    target.tv_loginName = Utils.findRequiredViewAsType(source, R.id.tv_loginName, "field 'tv_loginName'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_qipao1 = Utils.findRequiredViewAsType(source, R.id.tv_qipao1, "field 'tv_qipao1'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_advice, "method 'onViewClick'");
    view2131231098 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabling has run on the main thread, so a quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClick'");
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClick'");
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shoucang, "method 'onViewClick'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onViewClick'");
    view2131231106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wenda, "method 'onViewClick'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The order in which rows are hooked up does not matter, because every row calls the same
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_goto_login, "method 'onViewClick'");
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * The target is copied to a local and the field set to null before anything else, so a second
   * call throws IllegalStateException instead of touching cleared views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TabFourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the destroyed view tree be freed while the fragment
    // object lives on.
    target.tv_lijidenglu = null;
    target.linear_login = null;
    target.tv_loginName = null;
    target.civ_head = null;
    target.tv_qipao1 = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;

    // Each row's listener is removed before its reference is dropped, so the rows no longer call
    // back into the fragment.
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
  }
}
