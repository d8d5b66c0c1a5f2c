/*
 * Callbacks a presenter uses to drive its view's loading state and its error and success messages.
 */
package org.dravirix.dolphin.tv.ahntv.cn.base_mvp;

public interface BaseView {
    /**
     * 开始加载
     */
    void startLoading();
    /**
     * 结束加载
     */
    void finishLoading();
    /**
     * 显示错误
     */
    void showErrorMsg(String msg);
    /**
     * 成功提示
     */
    void showSuccessMsg(String msg);
}
