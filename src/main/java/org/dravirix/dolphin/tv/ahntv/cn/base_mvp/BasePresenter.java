/*
 * Contract for a presenter that binds to one view of type T and later releases it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.base_mvp;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);
    void detachView();
}
