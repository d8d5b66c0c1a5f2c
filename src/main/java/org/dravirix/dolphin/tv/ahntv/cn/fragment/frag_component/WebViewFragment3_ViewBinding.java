/*
 * Butter Knife binding for WebViewFragment3. The constructor assigns frame_container from the
 * inflated view and fails if the id is missing or is not a FrameLayout; unbind clears the field
 * again.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class WebViewFragment3_ViewBinding implements Unbinder {
  private WebViewFragment3 target;

  @UiThread
  public WebViewFragment3_ViewBinding(WebViewFragment3 target, View source) {
    this.target = target;

    target.frame_container = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frame_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment3 target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_container = null;
  }
}
