package org.dravirix.dolphin.tv.ahntv.cn.business_interface;

import android.app.Activity;

import java.util.Map;

import org.dravirix.dolphin.tv.ahntv.cn.http_interface.IHttpCallBack;

/**
 * Backend requests for presenters and injected screens. url is a server path such as
 * "/news/newsList"; method is "get" or "post". The callback runs on the main thread with the raw
 * response body, or with the transport error.
 */
public interface AppointmentInterface {

    void getHttpData(Activity activity, String url, Map<String, String> params, String method, IHttpCallBack callBack);

    /**
     * Like getHttpData, with a loading dialog shown until the answer or the error arrives.
     */
    void getHttpData_showDialog(Activity activity, String url, Map<String, String> params, String method, IHttpCallBack callBack);
}
