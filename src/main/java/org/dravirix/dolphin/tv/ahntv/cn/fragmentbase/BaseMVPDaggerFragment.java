package org.dravirix.dolphin.tv.ahntv.cn.fragmentbase;

import android.os.Bundle;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BasePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BaseView;

/**
 * A BaseDaggerFragment driven by an injected presenter, attached to this fragment right after
 * injection (so processBusiness can use it) and detached in onDestroy.
 */
public abstract class BaseMVPDaggerFragment<T extends BasePresenter> extends BaseDaggerFragment implements BaseView {

    @Inject
    protected T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
