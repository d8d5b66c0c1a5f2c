/*
 * Wires AdviceFeedBackActivity's layout to its fields and click handler. The one-argument
 * constructor binds against the window's decor view, the other against any view that holds the
 * layout. Four views get listeners that pass the clicked view to onViewClick, which tells them
 * apart by id; each of these views is also kept in a field so unbind can remove its listener.
 * unbind clears the six view fields and the four listeners and then refuses a second call.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the feedback text, phone, length counter and picture views into AdviceFeedBackActivity, and sends
 * back, submit, pick-picture and delete-picture clicks to onViewClick.
 */
public class AdviceFeedBackActivity_ViewBinding implements Unbinder {
  private AdviceFeedBackActivity target;

  private View rlBackView;

  private View tvSubmitView;

  private View rlSelectPictureView;

  private View ivDeletePicView;

  @UiThread
  public AdviceFeedBackActivity_ViewBinding(AdviceFeedBackActivity target) {
    // The decor view holds the whole content tree, so the activity's layout must already be set
    // when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceFeedBackActivity_ViewBinding(final AdviceFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.tv_showLength = Utils.findRequiredViewAsType(source, R.id.tv_showLength, "field 'tv_showLength'", TextView.class);
    target.iv_show_pic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'iv_show_pic'", ImageView.class);
    target.et_phone_main = Utils.findRequiredViewAsType(source, R.id.et_phone_main, "field 'et_phone_main'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // dispatched, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_picture, "method 'onViewClick'");
    rlSelectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // iv_delete_pic is both a field and a click target, so the view is looked up once, cast for
    // the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_pic, "field 'iv_delete_pic' and method 'onViewClick'");
    target.iv_delete_pic = Utils.castView(view, R.id.iv_delete_pic, "field 'iv_delete_pic'", ImageView.class);
    ivDeletePicView = view;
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
    AdviceFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.rl_main = null;
    target.tv_showLength = null;
    target.iv_show_pic = null;
    target.iv_delete_pic = null;
    target.et_phone_main = null;

    // Removing the listeners stops clicks from reaching onViewClick after unbind, when the
    // activity's bound fields are already null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlSelectPictureView.setOnClickListener(null);
    rlSelectPictureView = null;
    ivDeletePicView.setOnClickListener(null);
    ivDeletePicView = null;
  }
}
