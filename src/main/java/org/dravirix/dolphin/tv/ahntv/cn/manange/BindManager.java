/*
 * Binds and unbinds third-party accounts for the current user by posting to the server through
 * HttpUtils with the token header, and reports the outcome through Callback. Binding passes any
 * HTTP response to onSuccess as the raw string. Unbinding parses the body with Gson into BaseBean
 * and succeeds only when resultCode is "000". A network error calls onFail when a callback is
 * given. One lazily created instance is shared.
 */
package org.dravirix.dolphin.tv.ahntv.cn.manange;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;

/**
 * 第三方账号绑定与解绑
 */

public class BindManager {
    private static String TAG=CollectManager.class.getSimpleName();

    public interface Callback{
        public void onSuccess(String result);
        public void onFail();
    }

    static BindManager instance;

    /**
     * Holds the most recently parsed unbind reply, and is overwritten on each unbind response.
     */
    private BaseBean mBean;

    public static BindManager getInstance(){
        if(instance==null){
            synchronized(BindManager.class){
                instance = new BindManager();
            }
        }
        return instance;
    }


    /**
     * Sends type and user_id, and any reply the server returns is passed to onSuccess unparsed,
     * whatever its resultCode, so the caller must inspect the body.
     */
    public void bind(final Context context,String type,String user_id, final Callback callback){
        HttpUtils.build(context)
                .load("/login/login/thirdBind")
                .param("type", type)
                .param("user_id", user_id)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Callback may be null on this path, and then the error is only printed.
                        if(callback!=null){
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("绑定："+response);
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * Sends only type, because the server is left to identify the account from the token header.
     */
    public void unbind(final Context context,String type,final Callback callback){
        HttpUtils.build(context)
                .load("/account/my/unbind")
                .param("type", type)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Logger.i("解绑 onError");
                        if(callback!=null){
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("解绑："+response);

                        mBean= new Gson().fromJson(response, BaseBean.class);

                        // Only the exact string "000" counts as success; a reply with "001", for
                        // example, goes to onFail and its message is not passed along.
                        if(mBean.resultCode.equals("000")){
                            callback.onSuccess(response);
                        }else{
                            callback.onFail();
                        }

                    }
                });
    }

}
