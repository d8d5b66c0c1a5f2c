package org.dravirix.dolphin.tv.ahntv.cn.base;

import android.os.Bundle;

/**
 * Base of the screens that host the X5 web view. doBeforeSetView sets up the window (pixel format,
 * hardware acceleration) before BaseActivity sets the layout.
 */
public abstract class BaseWebViewTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        doBeforeSetView();
        super.onCreate(savedInstanceState);
    }

    protected abstract void doBeforeSetView();
}
