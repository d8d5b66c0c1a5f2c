/*
 * Adds and removes favourites for an object given by id and type, and fetches version check data,
 * all through HttpUtils posts with the token header. collect and cancelCollect first run
 * checkLogin, which reads the stored user's token. With no token, checkLogin opens LoginActivity,
 * nothing is sent and neither callback method fires. Once a request is sent, any HTTP response
 * reaches onSuccess as the raw string and a network error reaches onFail, so callers must read the
 * body to detect a server-side refusal. getVersion skips the login check.
 */
package org.dravirix.dolphin.tv.ahntv.cn.manange;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.bean.VersionBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.AndroidUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;

/**
 * 收藏--并且记录动作行为
 */

public class CollectManager {
    private static String TAG=CollectManager.class.getSimpleName();

    public interface Callback{
        public void onSuccess(String result);
        public void onFail();
    }

    /**
     * Shared instance, created on the first getInstance call.
     */
    static CollectManager instance;

    public static CollectManager getInstance(){
        if(instance==null){
            synchronized(CollectManager.class){
                instance = new CollectManager();
            }
        }
        return instance;
    }

    private VersionBean versionBean;

    /**
     * object_id and object_type are sent as given, and callback may be null because both handlers
     * check it.
     */
    public void collect(final Context context, String objectId, String objectType, final Callback callback){

        // If the user has no token, the method returns without calling the callback, and the login
        // screen is opened instead.
        if(checkLogin(context)) {
            HttpUtils.build(context)
                    .load("/account/action/collection")
                    .param("object_id", objectId)
                    .param("object_type",objectType)
                    .headerToken()
                    .postString(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            Logger.i("收藏--："+e);
                            if(callback!=null){
                                callback.onFail();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i("收藏--："+response);

                            // Any reply counts as success here, including one whose body reports
                            // an error.
                            if(callback!=null){
                                callback.onSuccess(response);
                            }
                        }
                    });
        }
    }

    /**
     * 取消收藏
     * @param context
     * @param objectId
     * @param objectType
     * @param callback
     */
    public void cancelCollect(final Context context, String objectId, String objectType, final Callback callback){
        // Uses the same login gate and parameters as collect, but a different endpoint.
        if(checkLogin(context)) {
            HttpUtils.build(context)
                    .load("/account/action/cancelCollection")
                    .param("object_id", objectId)
                    .param("object_type",objectType)
                    .headerToken()
                    .postString(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            if(callback!=null){
                                callback.onFail();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i("取消收藏："+response);

                            if(callback!=null){
                                callback.onSuccess(response);
                            }
                        }
                    });
        }
    }


    /**
     * Returns false and opens LoginActivity when the current user's token is null or empty,
     * because TextUtils.isEmpty covers both cases. Callers then skip their request.
     */
    private boolean checkLogin(final Context context){
        if(TextUtils.isEmpty(MyUtils.getCurrentUser(context).token)){
            context.startActivity(new Intent(context,LoginActivity.class));
            return false;
        }

        return true;
    }


    /**
     * Sends the app version name, client_type "1" and the device UUID. Both handlers call callback
     * without a null check, so a callback must be passed.
     */
    public void getVersion(final Context context, final Callback callback){

            HttpUtils.build(context)
                    .load("/index/version/index")
                    .param("client_version", AndroidUtil.getVersionName(context))
                    .param("client_type", "1")
                    .param("client_id", AndroidUtil.getDeviceUUID(context))
                    .headerToken()
                    .postString(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            callback.onFail();
                            Logger.i("版本检查失败：");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.i("版本检查结果："+response);

                            // The body is handed over unparsed, and deciding whether an update
                            // exists is left to the callback.
                            callback.onSuccess(response);
                        }
                    });
    }

}
