/*
 * Builds and sends one HTTP request through OkHttpUtils with a fluent chain. build makes an
 * instance, header and param calls fill its maps, load or load1 sets the absolute URL, and a send
 * method ends the chain. post sends form fields, postString sends a JSON body, get puts the
 * parameters on the query string, and the _Sync variants block and return the body text. The maps
 * belong to the instance, so each request starts from a fresh build.
 */
package org.dravirix.dolphin.tv.ahntv.cn.http;

import android.content.Context;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.SPConstans;
import org.dravirix.dolphin.tv.ahntv.cn.util.SharedPreferenceUtil;

public class HttpUtils {
    protected String url;
    protected Map<String, String> headers = new HashMap<String, String>();
    /**
     * Starts empty, but param(Map) may swap it for the caller's own map.
     */
    protected Map<String, String> params = new HashMap<String, String>();
    private Context mContext;

    private HttpUtils(Context mContext) {
        this.mContext = mContext;
    }

    public static HttpUtils build(Context mContext) {
        return new HttpUtils(mContext);
    }

    public HttpUtils header(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }


        /**
         * Reads the token from the current user through MyUtils, while the two numbered variants
         * read it from shared preferences.
         */
        public HttpUtils headerToken() {
            User user = MyUtils.getCurrentUser(mContext);
            if (headers != null) {
                headers.put("Authorization", "Bearer "+user.getToken() );
            }
            return this;
        }

    /**
     * Only headerToken1 sends this Accept value. Because it is public and not final, changing it
     * affects every request built later.
     */
    public static String version = "application/x.httv.v3.2+json";

    public HttpUtils headerToken1() {
        if (headers != null) {
            headers.put("Authorization", "Bearer "+SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN) );
            headers.put("Accept",version);
        }
        return this;
    }

    public HttpUtils headerToken2() {
        if (headers != null) {
            headers.put("Authorization", "Bearer "+SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN) );
        }
        return this;
    }

    public HttpUtils param(Map<String, String> params) {
        if (params != null) {
            // Replaces the map rather than merging into it: pairs added earlier are dropped, and
            // later param(key, value) calls write into the caller's map.
            this.params = params;
        }
        return this;
    }

    public HttpUtils param(String key, String value) {
        if (params != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Must run before a send method, or url stays null. ServiceUrlManager turns the path into an
     * absolute URL; load1 uses its second resolver instead.
     */
    public HttpUtils load(String url) {
        this.url = ServiceUrlManager.getServiceAbsUrl(url);
        return this;
    }

    public HttpUtils load1(String url) {
        this.url = ServiceUrlManager.getServiceAbsUrl1(url);
        return this;
    }

    public void post(Callback callback) {
        ((PostFormBuilder) OkHttpUtils.post()
                .url(url))
                .params(params)
                .headers(headers)
                .build()
                .execute(callback);
    }

    /**
     * Gson writes the string map as a flat JSON object, for example a=1 becomes {"a":"1"}.
     */
    public void postString(Callback callback) {
        OkHttpUtils.postString().url(url)
                .content(new Gson().toJson(params))
                .headers(headers)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    public void get(Callback callback) {
        ((GetBuilder) OkHttpUtils.get().url(url)).params(params).headers(headers).build().execute(callback);
    }

    /**
     * Blocks the calling thread until the body has been read, so it belongs off Android's main
     * thread. Network and read failures come back as the thrown exception.
     */
    public String postString_Sync() throws Throwable {
        String body = OkHttpUtils.postString().url(url)
                .content(new Gson().toJson(params))
                .headers(headers)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute()
                .body().string();
        return body;
    }

    public String getString_Sync() throws Throwable {
        String body = ((GetBuilder) OkHttpUtils.get().url(url)).params(params).headers(headers).build().execute().body().string();
        return body;
    }

    /**
     * Sends headers only; parameters set with param are not attached to the download request.
     */
    public void download(FileCallBack fileCallBack) {
        ((GetBuilder) OkHttpUtils.get().url(url)).headers(headers).build().execute(fileCallBack);
    }


}
