package org.dravirix.dolphin.tv.ahntv.cn.base_mvp;

/**
 * Keeps the attached view in mView for the presenter's callbacks. mView is null before attachView
 * and after detachView.
 */
public class BaseOnePresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
