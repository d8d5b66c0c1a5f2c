// Stand-in for okhttputils' RequestCall: runs a built okhttp3 request, either on okhttp's threads
// with the Callback's methods delivered on the Android main thread, or synchronously.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static Handler sMainHandler;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Blocks until the answer headers arrive; the caller reads and closes the body.
     */
    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
    }

    /**
     * Sends the request in the background. onBefore comes first; then onResponse with the parsed
     * body for a 2xx answer, or onError for a failure, a non-2xx code or a parse error; onAfter last.
     */
    public <T> void execute(final Callback<T> callback) {
        final int requestId = 0;
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, requestId);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(c, e, callback, requestId);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        sendError(c, new IOException("Canceled!"), callback, requestId);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(c, new IOException("request failed , reponse's code is : " + response.code()), callback, requestId);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, requestId);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, requestId);
                            callback.onAfter(requestId);
                        }
                    });
                } catch (Exception e) {
                    sendError(c, e, callback, requestId);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static <T> void sendError(final Call c, final Exception e, final Callback<T> callback, final int requestId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e, requestId);
                callback.onAfter(requestId);
            }
        });
    }

    /**
     * Runs r now when already on the main thread, else posts it there.
     */
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
            return;
        }
        synchronized (RequestCall.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(r);
    }
}
