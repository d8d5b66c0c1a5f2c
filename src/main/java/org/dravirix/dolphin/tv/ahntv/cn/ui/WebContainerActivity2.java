/*
 * Shows a web page from the "url" intent extra in a WebViewFragment inside the container layout.
 * It sets a light status bar, and its back control closes the activity. Unlike
 * WebContainerActivity, it does no URL check and records no history.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.view.View;

import butterknife.OnClick;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.frag_component.WebViewFragment;

public class WebContainerActivity2 extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fragment_container2;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        String url = getIntent().getStringExtra("url");

        // The fragment is loaded only if none is present, so a fragment restored after recreation
        // is kept instead of duplicated.
        WebViewFragment fragment = findFragment(WebViewFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.fl_container, WebViewFragment.newInstance(url));
        }
    }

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

}
