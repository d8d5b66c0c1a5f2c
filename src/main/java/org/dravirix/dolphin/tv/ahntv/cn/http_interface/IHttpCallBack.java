/*
 * Callback contract for HTTP calls, delivering the raw response string on success or the Throwable
 * on failure.
 */
package org.dravirix.dolphin.tv.ahntv.cn.http_interface;

//应用程序与okhttp的衔接层--回调接口
public interface IHttpCallBack<T> {
    void onSuccess(String result);
    void onFail(Throwable e);
}
