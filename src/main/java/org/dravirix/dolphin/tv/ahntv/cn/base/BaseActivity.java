package org.dravirix.dolphin.tv.ahntv.cn.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of most screens. onCreate sets the layout from getContentLayout, binds the ButterKnife
 * fields and clicks, lets addHeadColor colour the status bar, registers on EventBus and then
 * calls initData, so bound views are usable there. Events arrive in onEvent on the main thread
 * until onDestroy.
 */
public abstract class BaseActivity extends SupportActivity {

    /**
     * This screen, for anonymous classes and helpers that need an Activity.
     */
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getFullScreenFlg()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getContentLayout());
        ButterKnife.bind(this);
        addHeadColor();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getContentLayout();

    /**
     * Runs at the end of onCreate, after the views are bound.
     */
    protected abstract void initData();

    /**
     * Colours the status bar; runs after the layout is set and before initData. Screens that keep
     * the theme's bar leave it empty.
     */
    protected abstract void addHeadColor();

    /**
     * True hides the status bar for the whole screen.
     */
    public boolean getFullScreenFlg() {
        return false;
    }

    /**
     * A white status bar, for screens with a white title bar (they set dark status icons
     * themselves).
     */
    protected void addDefaultHeadColor2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    public Activity getMyActivity() {
        return activity;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * Receives every posted event; screens override it and pick the types they handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
    }
}
