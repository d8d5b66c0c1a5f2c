package org.dravirix.dolphin.tv.ahntv.cn.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the live player screens. The status bar is translucent, so the layout starts at the top
 * of the screen and the screen adds its own bar of status-bar height. processInstanceState gets
 * the saved state before initData, once the fragment manager has restored its fragments.
 */
public abstract class BaseOtherActivity extends SupportActivity {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (getScreenOnFlg()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onCreate(savedInstanceState);
        activity = this;
        processInstanceState(savedInstanceState);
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

    protected abstract void addHeadColor();

    /**
     * savedInstanceState is null on a first start.
     */
    protected void processInstanceState(Bundle savedInstanceState) {
    }

    /**
     * True keeps the screen from turning off while this screen is in front.
     */
    public boolean getScreenOnFlg() {
        return false;
    }

    public Activity getMyActivity() {
        return activity;
    }

    /**
     * Receives every posted event; screens override it and pick the types they handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
    }
}
