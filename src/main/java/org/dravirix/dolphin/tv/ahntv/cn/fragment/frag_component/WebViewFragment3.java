/*
 * Shows a web page in an X5WebView that it builds in code and adds to a FrameLayout, rather than
 * declaring it in the layout. processBusiness creates and attaches the view. onLazyInitView loads
 * mUrl and then syncs cookies through the X5 CookieSyncManager, and onDestroyView destroys the
 * view. processBusiness must run before onLazyInitView and onBackPressedSupport, which use
 * mWebView without a null check.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.smtt.sdk.CookieSyncManager;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.util.X5WebView;

/**
 * 加载在线网页片段
 */
public class WebViewFragment3 extends BaseMainFragment {

    @BindView(R.id.frame_container)
    FrameLayout frame_container;

    /**
     * Created in processBusiness and null until then.
     */
    private X5WebView mWebView;

    private String mUrl;

    public WebViewFragment3() {
    }

    public static synchronized WebViewFragment3 newInstance(String mUrl) {
        WebViewFragment3 fragment = new WebViewFragment3();
        Bundle args = new Bundle();
        args.putString("mUrl",mUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.webview_x5_layout;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

        mUrl = arguments.getString("mUrl");


    }

    @Override
    protected void processBusiness() {

        mWebView = new X5WebView(getActivity(), null);
        // The view fills the container in both directions.
        frame_container.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mWebView.loadUrl(mUrl);

        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();

    }


    @Override
    public boolean onBackPressedSupport() {

        // True means the press went to WebView history; false lets the host handle it.
        if (mWebView.canGoBack()){

            mWebView.goBack();

            return true;
        }else {

            return false ;

        }


    }

    @Override
    public void onDestroyView() {

        // The null check covers a view that was torn down before processBusiness created the
        // WebView.
        if (this.mWebView != null) {
            this.mWebView.destroy();
        }

        super.onDestroyView();

    }
}
