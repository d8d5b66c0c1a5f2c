package org.dravirix.dolphin.tv.ahntv.cn.base;

import android.os.Bundle;

import javax.inject.Inject;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BasePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BaseView;
import org.dravirix.dolphin.tv.ahntv.cn.di.component.ActivityComponent;
import org.dravirix.dolphin.tv.ahntv.cn.di.component.DaggerActivityComponent;
import org.dravirix.dolphin.tv.ahntv.cn.di.module.HttpModule;

/**
 * A BaseActivity driven by an injected presenter. initInject fills mPresenter, which is then
 * attached to this screen, all before the layout is set, so initData can use it. It is detached in
 * onDestroy.
 */
public abstract class BaseMVPDaggerActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    @Inject
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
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
