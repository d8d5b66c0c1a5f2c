/*
 * Wires the back control of WebContainerActivity to its onViewClick method. It finds the view with
 * id rl_back under a root view and sets a debounced click listener on it. unbind() removes the
 * listener once and drops both references.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class WebContainerActivity_ViewBinding implements Unbinder {
  private WebContainerActivity target;

  /**
   * The view is kept so that unbind can detach the listener it set.
   */
  private View rlBackView;

  @UiThread
  public WebContainerActivity_ViewBinding(WebContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebContainerActivity_ViewBinding(final WebContainerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // dispatched, so a double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
