/*
 * Turns each request into one HttpUtils call with the token header and passes the reply to the
 * caller's IHttpCallBack. Both public methods lead into request. The dialog variant shows a
 * loading dialog first and hands it on, so that whichever of the reply or the error arrives closes
 * it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.business_interface;

import android.app.Activity;
import android.app.Dialog;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.http_interface.IHttpCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;

/**
 * Sends the requests through HttpUtils with the user's token. "post" sends the params as a form;
 * any other method sends them as query parameters of a GET.
 */
public class AppointmentInterfaceImpl implements AppointmentInterface {

    @Override
    public void getHttpData(Activity activity, String url, Map<String, String> params, String method, IHttpCallBack callBack) {
        // Passing a null dialog makes each dismiss call a no-op, so this path shows nothing on
        // screen.
        request(activity, url, params, method, callBack, null);
    }

    @Override
    public void getHttpData_showDialog(Activity activity, String url, Map<String, String> params, String method, IHttpCallBack callBack) {
        // The dialog is shown before the request starts and is closed only inside request's
        // callbacks.
        Dialog dialog = MyUtils.createDialog(activity, "加载中…");
        dialog.show();
        request(activity, url, params, method, callBack, dialog);
    }

    private void request(Activity activity, String url, Map<String, String> params, String method,
                         final IHttpCallBack callBack, final Dialog dialog) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismiss(dialog);
                e.printStackTrace();
                // A null callBack is allowed: the error is printed and the dialog closed, and
                // nothing else happens.
                if (callBack != null) {
                    callBack.onFail(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog goes first, so a callback that finishes the screen leaves no window
                // behind.
                dismiss(dialog);
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }
        };
        HttpUtils httpUtils = HttpUtils.build(activity).load(url).param(params).headerToken();
        // The match ignores case, so "POST" also posts; null or any other text, e.g. "put", falls
        // back to GET.
        if ("post".equalsIgnoreCase(method)) {
            httpUtils.post(callback);
        } else {
            httpUtils.get(callback);
        }
    }

    private void dismiss(Dialog dialog) {
        // The isShowing check keeps a dismiss from running on a dialog already closed elsewhere.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
