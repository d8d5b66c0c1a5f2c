package org.dravirix.dolphin.tv.ahntv.cn.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the video player screen. Like BaseActivity but without a status bar colour step, and
 * with getScreenOnFlg to keep the screen on while the screen is shown. It registers on EventBus
 * for the subclass's own @Subscribe methods.
 */
public abstract class BaseActivity1 extends SupportActivity {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getFullScreenFlg()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (getScreenOnFlg()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(getContentLayout());
        ButterKnife.bind(this);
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

    public boolean getFullScreenFlg() {
        return false;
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
}
