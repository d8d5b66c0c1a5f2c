/*
 * Shows one page, whose URL comes from newInstance's "mUrl" argument, in an embedded WebView.
 * getNeedArguments stores the URL. processBusiness then sets JavaScript, DOM storage and
 * file-access options, wipes cookies and web storage, installs MyWebViewClient and loads the page.
 * MyWebViewClient sends only URLs with one fixed prefix to other apps, and back presses step
 * through WebView history before the host gets them.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;

public class WebViewFragment2 extends BaseMainFragment {


    @BindView(R.id.webview)
    WebView webview;

    /**
     * URL to load, set by getNeedArguments from the "mUrl" argument.
     */
    private String mUrl;


    public WebViewFragment2() {
    }

    public static synchronized WebViewFragment2 newInstance(String mUrl) {
        WebViewFragment2 fragment = new WebViewFragment2();
        Bundle args = new Bundle();
        args.putString("mUrl", mUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.webview_layout;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

        mUrl = arguments.getString("mUrl");


    }

    @Override
    protected void processBusiness() {

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSavePassword(false);


        webview.getSettings().setAllowFileAccess(false);

        // Mixed-content mode is set only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {

            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }

        // 设置为true表示支持使用js打开新的窗口
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        // 开启DOM storage API功能
        webview.getSettings().setDomStorageEnabled(true);


        // createInstance comes before CookieManager is used. The removal and flush only run on API
        // 21 and up.
        CookieSyncManager.createInstance(getActivity().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        }

        // Deletes all web storage, so the page starts without data left by earlier loads.
        WebStorage.getInstance().deleteAllData();


        webview.setWebViewClient(new MyWebViewClient());

        System.out.println("mUrl-1113-:" + mUrl);
        webview.loadUrl(mUrl);

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);


    }


    /**
     * True means back was used to step one page back in the WebView; false passes the press to the
     * host.
     */
    @Override
    public boolean onBackPressedSupport() {

        if (webview.canGoBack()) {

            webview.goBack();

            return true;
        } else {

            return false;

        }


    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only URLs with this prefix leave the WebView, as a VIEW intent in a new task. Every
            // other URL is left to the WebView.
            if (url.startsWith("baidubox")){

                System.out.println("baidubox baidubox");


                try {

                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (Exception e) {

                    // If no app handles the intent, the exception is only logged. True is still
                    // returned so the WebView does not load the URL.
                    e.printStackTrace();

                }
                return true;


            }else {

                view.loadUrl(url);
                return false;

            }




        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

    }




}
