/*
 * Looks up the web view in the fragment's root view and stores it in webview; unbind sets it back
 * to null.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Binds the web view of WebViewFragment2.
 */
public class WebViewFragment2_ViewBinding implements Unbinder {
  private WebViewFragment2 target;

  @UiThread
  public WebViewFragment2_ViewBinding(WebViewFragment2 target, View source) {
    this.target = target;

    // Throws if R.id.webview is missing from the layout or is not a WebView, naming the field in
    // the message.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment2 target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
