/*
 * Loads one web page, whose URL arrives through newInstance's arguments, in an embedded WebView.
 * getNeedArguments must set mUrl before processBusiness runs. processBusiness configures the
 * settings, clears cookies and web storage, installs MyWebViewClient and then loads the URL.
 * MyWebViewClient keeps http links in the view and hands other schemes to the system, and back
 * presses walk the WebView history before falling through to the host.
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

/**
 * 加载在线网页片段
 */
public class WebViewFragment extends BaseMainFragment {

    @BindView(R.id.webview)
    WebView webview;
    /**
     * URL to load, read from the "mUrl" argument.
     */
    private String mUrl;

    public WebViewFragment() {
    }

    public static synchronized WebViewFragment newInstance(String mUrl) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("mUrl",mUrl);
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


        // createInstance runs before any CookieManager use. The cookie removal only runs on API 21
        // and up, where removeSessionCookies with a callback and flush are available.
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

        System.out.println("mUrl-1113-:"+mUrl);
        webview.loadUrl(mUrl);

    }



    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);



    }


    /**
     * Returns true when it handled back by moving one page back in history; false lets the host
     * handle it.
     */
    @Override
    public boolean onBackPressedSupport() {

        if (webview.canGoBack()){

            webview.goBack();

            return true;
        }else {

            return false ;

        }


    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            System.out.println("murl----:"+url);

            // Any URL beginning with "http" stays in the WebView, because returning false lets it
            // load normally. Other schemes go to the system as a VIEW intent.
            if (url.startsWith("http") || url.startsWith("https")){
                return false;
            }else {
                try {

                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (Exception e) {

                    // If no app can open the URL, startActivity throws and the error is only
                    // logged. True is still returned, so the WebView does not try to load that
                    // scheme itself.
                    e.printStackTrace();

                }
                return true;
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load rather than proceeding.
            handler.cancel();
        }

    }




}
