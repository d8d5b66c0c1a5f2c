/*
 * Connects an EditPersonInformationActivity to its layout. Four views are looked up by id and
 * stored in the activity's fields. Four more get click listeners that all forward to the
 * activity's onViewClick, which tells them apart by view id. The clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners later. Construct the binding
 * after the layout is set and call unbind at most once; after that the activity's bound fields are
 * null.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class EditPersonInformationActivity_ViewBinding implements Unbinder {
  private EditPersonInformationActivity target;

  private View rlBack;

  private View llHead;

  private View llSex;

  private View llNick;

  @UiThread
  public EditPersonInformationActivity_ViewBinding(EditPersonInformationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonInformationActivity_ViewBinding(final EditPersonInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // The quoted text only appears in the error raised when the id is absent from source; the
    // lookup never returns null.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBack = view;
    // A debouncing listener ignores a click that arrives before the previous click's reset has run
    // on the main thread, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClick'");
    llHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClick'");
    llSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onViewClick'");
    llNick = view;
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
    EditPersonInformationActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_nick = null;
    target.tv_sex = null;
    target.ll_main = null;

    // Listeners are removed before the references are dropped, so a later click can no longer call
    // onViewClick on the unbound activity.
    rlBack.setOnClickListener(null);
    rlBack = null;
    llHead.setOnClickListener(null);
    llHead = null;
    llSex.setOnClickListener(null);
    llSex = null;
    llNick.setOnClickListener(null);
    llNick = null;
  }
}
