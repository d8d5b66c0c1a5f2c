/*
 * Sends like and unlike requests for content objects and for comments to the app's backend. Each
 * of the four request methods first runs checkLogin; with no stored token it opens LoginActivity
 * and returns without sending a request or calling the callback. Otherwise it posts the ids with
 * the token header through HttpUtils. It then forwards the raw response string to onSuccess, or
 * any request error to onFail. The callback may be null, in which case results are only logged. A
 * single lazily created instance is reached through getInstance.
 */
package org.dravirix.dolphin.tv.ahntv.cn.manange;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;

public class ZanManager {

    private static String TAG = "CollectManager";
    static ZanManager instance;

    /**
     * onSuccess receives the response body unparsed, so the caller must read any result code from
     * it.
     */
    public interface Callback {
        void onSuccess(String resp);
        void onFail();
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the class keeps
     * no per-call state.
     */
    public static ZanManager getInstance() {
        if (instance == null) {
            synchronized (ZanManager.class) {
                instance = new ZanManager();//创建实例。
            }
        }
        return instance;
    }

    /**
     * Posts object_id and object_type to the like endpoint, forwarding the type string exactly as
     * given.
     */
    public void praise(final Context context, String objectId, String type, final Callback callback) {
        if (checkLogin(context)) {
            HttpUtils.build(context)
                    .load("/account/action/like")
                    .param("object_id", objectId)
                    .param("object_type", type)
                    .headerToken().postString(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    if(callback!=null){
                        callback.onFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i("点赞：" + response);
                    if(callback!=null){
                        callback.onSuccess(response);
                    }

                }
            });
        }
    }

    /**
     * Mirrors praise against the dislike endpoint. Unlike the other three methods, it also shows a
     * cancel-failed toast on error before notifying the callback.
     */
    public void cancelPraise(final Context context, String objectId, String type, final Callback callback) {
        if (checkLogin(context)) {
            HttpUtils.build(context)
                    .load("/account/action/dislike")
                    .param("object_id", objectId)
                    .param("object_type", type)
                    .headerToken().postString(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Logger.i("cancelPraise onError");
                    ToastUtils.showShort("取消失败");
                    if(callback!=null){
                        callback.onFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i("cancelPraise onResponse："+response);
                    if(callback!=null){
                        callback.onSuccess(response);
                    }
                }
            });
        }
    }



    /**
     * Likes a comment by its id, forwarding praise_type unchanged.
     */
    public void praiseComment(final Context context, String commentId, String praiseType,  final Callback callback) {
        if (checkLogin(context)) {
            HttpUtils.build(context)
                    .load("/comment/likeComment")
                    .param("comment_id", commentId)
                    .param("praise_type", praiseType)
                    .headerToken().postString(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    if(callback!=null){
                        callback.onFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i("评论点赞：" + response);
                    if(callback!=null){
                        callback.onSuccess(response);
                    }
                }
            });
        }
    }

    /**
     * Mirrors praiseComment against the comment dislike endpoint.
     */
    public void cancelPraiseComment(final Context context, String commentId, String praiseType, final Callback callback) {
        if (checkLogin(context)) {
            HttpUtils.build(context)
                    .load("/comment/dislikeComment")
                    .param("comment_id", commentId)
                    .param("praise_type", praiseType)
                    .headerToken().postString(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Logger.i("cancelPraise onError");
                    if(callback!=null){
                        callback.onFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i("cancelPraise onResponse："+response);
                    if(callback!=null){
                        callback.onSuccess(response);
                    }
                }
            });
        }
    }

    /**
     * A blank or missing token counts as logged out. The login screen is then started from the
     * given context, and returning false stops the calling request.
     */
    private boolean checkLogin(Context context) {
        if (TextUtils.isEmpty(MyUtils.getCurrentUser(context).token)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }
}
