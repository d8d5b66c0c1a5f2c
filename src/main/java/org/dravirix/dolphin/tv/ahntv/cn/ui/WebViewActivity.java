/*
 * initData reads the extras, sets the header, configures the WebView with JavaScript and DOM
 * storage on and file access off, then loads the URL. Two clients split the work: the chrome
 * client fills the header from page titles, and the web client decides which links stay in the
 * view and stops pages with certificate errors. The back image and system back both go through
 * onBackPressedSupport.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;

/**
 * Shows the web page named by the "url" extra. The header shows the "title" extra when one is
 * given, and otherwise the page's own title.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Set once from the intent; an empty value lets page titles take over the header.
     */
    private String mTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // setSystemUiVisibility replaces the whole flag set, so this leaves only light status-bar
        // icons requested.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        String url = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the same method as system back, so both walk the page history
                // first.
                onBackPressedSupport();
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowFileAccess(false);
        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(mTitle)) {
                    tvTitle.setText(title);
                }
            }
        });
        System.out.println("url--:" + url);
        // With no "url" extra nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    /**
     * Back moves through the page history first and closes the screen once none is left.
     */
    @Override
    public void onBackPressedSupport() {
        // The null check covers a call after the views have been unbound.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https pages stay in the WebView; every other scheme goes to the system.
            if (url.startsWith("http")) {
                return false;
            } else {
                try {
                    // For example, a tel: link goes to whatever app handles that scheme; if none
                    // does, startActivity throws and the catch only logs it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets the receiving app start in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true in both outcomes tells the WebView not to load the non-http link
                // itself.
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error instead of proceeding.
            handler.cancel();
        }
    }
}
