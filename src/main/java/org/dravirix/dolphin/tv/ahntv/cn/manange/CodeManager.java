/*
 * Asks the server to send a verification code to a phone number for one of six purposes, and
 * reports the outcome to the user by toast only. The purpose is one of the SEND_MESSSAGE_
 * constants numbered 1 to 6, sent as a decimal string, and the request carries the token header.
 * The caller receives no result or callback. A reply with resultCode "000" shows a fixed success
 * toast, and any other code shows the server's message text.
 */
package org.dravirix.dolphin.tv.ahntv.cn.manange;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;

/**
 * 验证码管理
 */

public class CodeManager {
    private static String TAG=CodeManager.class.getSimpleName();

    public interface Callback{
        public void onSuccess();
        public void onFail();
    }

    /**
     * Shared instance, created on the first getInstance call.
     */
    static CodeManager instance;

    public static CodeManager getInstance(){
        if(instance==null){
            synchronized(CodeManager.class){
                instance = new CodeManager();
            }
        }

        return instance;
    }

    /**
     * These values are the type argument of requestCode, in the order given in its doc comment.
     */
    public static int SEND_MESSSAGE_TYPE_LOGIN=1;
    public static int SEND_MESSSAGE_TYPE_REGISTER=2;
    public static int SEND_MESSSAGE_TYPE_MODIFYPWD=3;
    public static int SEND_MESSSAGE_TYPE_BIND=4;
    public static int SEND_MESSSAGE_CHANGE_BIND_OLD=5;
    public static int SEND_MESSSAGE_CHANGE_BIND_NEW=6;

    /**
     *
     * @param context
     * @param phone
     * @param type
     * 1登陆 2注册 3忘记密码 4绑定手机 5修改绑定-原手机号  6修改绑定-新手机号
     */
    public void requestCode(final Context context, String phone, int type) {
        // The int type is sent as text through type+"", so SEND_MESSSAGE_TYPE_BIND goes out as
        // type="4".
        HttpUtils.build(context)
                .load("/login/login/sendMessage")
                .param("phone", phone)
                .param("type",type+"")
                .headerToken()
                .postString(new StringCallback() {
                    // A network failure is logged and also shown to the user as a toast.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("发送验证码失败："+id);
                        e.printStackTrace();
                        ToastUtils.showShort("发送失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("发送验证码发送结果："+response);
                        // Gson maps the reply into BaseBean, and resultCode and message are the
                        // only fields read here.
                        BaseBean bean =new Gson().fromJson(response, BaseBean.class);
                        if(bean.resultCode.equals("000")){
                            ToastUtils.showShort("发送成功");
                        } else {
                            // The server's message field becomes the toast text, so what the user
                            // sees for a rejected request depends entirely on the server.
                            ToastUtils.showShort(bean.message);
                        }
                    }
                });
    }

}
