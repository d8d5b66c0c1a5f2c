package org.dravirix.dolphin.tv.ahntv.cn.base;

import android.os.Bundle;

import org.dravirix.dolphin.tv.ahntv.cn.di.component.ActivityComponent;
import org.dravirix.dolphin.tv.ahntv.cn.di.component.DaggerActivityComponent;
import org.dravirix.dolphin.tv.ahntv.cn.di.module.HttpModule;

/**
 * A BaseActivity whose @Inject fields are filled by initInject before the layout is set, so they
 * are ready in initData.
 */
public abstract class BaseDaggerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initInject();
        super.onCreate(savedInstanceState);
    }

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .httpModule(new HttpModule())
                .build();
    }

    /**
     * Calls getActivityComponent().inject(this).
     */
    protected abstract void initInject();
}
