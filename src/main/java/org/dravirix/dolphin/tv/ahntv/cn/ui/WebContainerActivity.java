/*
 * Shows a web page passed in the "url" intent extra, hosted in a WebViewFragment3 inside the
 * container layout. After the fragment is loaded, a background thread checks the URL with
 * MyUtils.canUseUrl. If the check fails, the activity shows a toast and closes. Separately, when
 * an "id" extra is present, the activity sends a view-history request. Its outcome is only logged.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseWebViewTestActivity;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component.WebViewFragment3;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;

public class WebContainerActivity extends BaseWebViewTestActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void doBeforeSetView() {
        // The window's pixel format is set to translucent before the content view exists. The base
        // class calls this hook for that purpose.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            // Build.VERSION.SDK is a string, so it is parsed. If parsing fails, the empty catch
            // skips the flag change silently. setFlags takes a value and then a mask, and only
            // bits inside the mask are changed.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(0x01000000,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        // A light status bar asks the system to draw dark status-bar icons over the header colour.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        String url = getIntent().getStringExtra("url");
        System.out.println("url--:" +url);
        // A new fragment is added only when none is present. This way a fragment restored with the
        // activity is reused rather than stacked under a second one.
        WebViewFragment3 fragment = findFragment(WebViewFragment3.class);
        if (fragment == null) {
            loadRootFragment(R.id.fl_container, WebViewFragment3.newInstance(url));
        }
        // The fragment is already loading the page when this check starts. An invalid URL
        // therefore closes the activity afterwards, not before the page is shown. The result is
        // posted back to the UI thread so that the toast and finish() run there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //判断是否是可访问的url
                final boolean canuse = MyUtils.canUseUrl(url);
                System.out.println("canuse--:" +canuse);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!canuse) {
                            ToastUtils.showShort(activity, "无效的url");
                            WebContainerActivity.this.finish();
                        }
                    }
                });
            }
        }).start();
        // History is recorded only for a non-empty "id" extra. This does not wait for the URL
        // check, so it is sent even if that check later closes the activity.
        String newId = getIntent().getStringExtra("id");
        System.out.println("newId--:" +newId);
        if (!TextUtils.isEmpty(newId)) {
            addNewsHistory(newId);
        }
    }

    /**
     * The back control bound through the view binding simply closes the activity.
     */
    @OnClick({R.id.rl_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a GET request with the token header, object_type "1" and the given id. Failures only
     * print a stack trace, and the response is only logged, so nothing on screen depends on this
     * call.
     */
    private void addNewsHistory(String newId) {
        HttpUtils.build(activity)
                .load("/index/index/viewHistory")
                .headerToken()
                .param("object_type", "1")
                .param("id", newId)
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response-addNewsHistory:" +response);
                    }

                });
    }


}
