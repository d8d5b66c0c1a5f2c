/*
 * Signs a user in with a third-party account and stores the returned profile as the current local
 * user. loginWithThird posts the third-party id, profile fields and device details, adds union_id
 * only for type 1, and hands the reply to processLoginResult. processLoginResult parses the reply
 * with org.json and maps its data object with fastjson into LoginVO. It then copies the fields
 * onto the user from MyUtils.getCurrentUser, saves them with refreshLocalUser, and calls
 * onSuccess. A resultCode other than "000", a parse error or a network error ends in onFail. The
 * constants name user kinds, third-party kinds and login methods.
 */
package org.dravirix.dolphin.tv.ahntv.cn.manange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.bean.LoginVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.AndroidUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.json.JSONObject;

    /**
     * 登录管理---包括一切登录、注册、忘记密码。绑定
     */

    public class LoginManager {
    private static String TAG=LoginManager.class.getSimpleName();

        static LoginManager instance;

        public static LoginManager getInstance(){
            if(instance==null){
                synchronized(LoginManager.class){
                    instance = new LoginManager();
                }
            }

            return instance;
        }

        /**
         * Opens the login screen directly without checking the current token, unlike
         * CollectManager.checkLogin.
         */
        public void startActivityLogin(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
    }




        /**
         * onSuccess receives the whole reply JSON, not only its data object.
         */
        public interface LoginCallback {
            void onSuccess(String result);
            void onFail();
        }

        public interface LogoutCallback{
            void onSuccess();

            void onFail();
        }


        /**
         * 用户登录返回的userType
         */
        public static final int USER_TYPE_PUTONG=1;//普通用户
        public static final int USER_TYPE_ZHUBO=2;//主播
        public static final int USER_TYPE_JIGOU=3;//机构

        /**
         * 第三方登录类别
         */
        public static final int LOGIN_TYPE_WITH_THIRD_WECHAT =1;//微信
        public static final int LOGIN_TYPE_WITH_THIRD_QQ =2;//qq
        public static final int LOGIN_TYPE_WITH_THIRD_WEIBO =3;//微博

        /**
         * 登录方式
         */
        public static final int LOGIN_TYPE_WITH_DYMATIC_CODE=1;//动态密码登录
        public static final int LOGIN_TYPE_WITH_PASSWORD=2;//普通密码登录


        /**
         * 第三方登录
         * @param activity
         * @param userid 第三方用户id
         * @param type 第三方登录类型--1微信2qq，3微博
         * @param unionId 微信unionId
         * @param nickName 第三方用户昵称
         * @param image 第三方用户头像
         * @param gender 性别
         * @param loginCallback 登录回调
         */
        public void loginWithThird(final Activity activity, String userid,final int type, String unionId, String nickName, String image, String gender, final LoginCallback loginCallback){
           // client_type is fixed at "1" and client_version is the app's version name, the same
           // values CollectManager.getVersion sends.
           HttpUtils utils= HttpUtils.build(activity)
                                        .load("/login/login/thirdLogin")
                                        .param("type", type+"")
                                        .param("userid", userid)
                                        .param("client_id",AndroidUtil.getDeviceUUID(activity))
                                        .param("client_type", "1")
                                        .param("client_version", AndroidUtil.getVersionName(activity))
                                        .param("nick_name", nickName)
                                        .param("image", image)
                                        .param("gender", gender);
           // Only type 1 (LOGIN_TYPE_WITH_THIRD_WECHAT) sends union_id, so for any other type the
           // unionId argument is ignored.
           if(type==1){
               utils.param("union_id", unionId);
           }
               // Unlike the requests in the other managers, this one has no headerToken call.
               utils.postString(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Logger.i("第三方登录失败：");
                                    e.printStackTrace();
                                    loginCallback.onFail();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Logger.i("第三方登录结果："+response);

                                    // Type 1 is stored as login_type "wechat", and every other
                                    // type, for example 2 or 3, is stored as "weibo".
                                    if(type==1){
                                        processLoginResult(activity,response,"wechat",loginCallback);
                                    }else{
                                        processLoginResult(activity,response,"weibo",loginCallback);
                                    }


                                }
                            });
        }


        /**
         * json is the raw reply, and login_type is written onto the user exactly as passed.
         */
        private void processLoginResult(Context context,final String json, String login_type, final LoginCallback callback) {
            try {
                JSONObject object = new JSONObject(json);

                // optString with a default makes a missing resultCode compare as "", which takes
                // the failure branch instead of throwing.
                if ("000".equals(object.optString("resultCode",""))) {

                    // getString throws JSONException when message is absent, and the catch below
                    // turns that into onFail.
                    String msg=object.getString("message");
                    System.out.println("msg--:"+msg);

                    // The data value is read back as a string and then parsed a second time by
                    // fastjson into LoginVO.
                    LoginVO loginVVO = JSON.parseObject(object.getString("data"), LoginVO.class);
                    if (loginVVO != null) {

                        // Fields are assigned onto the object getCurrentUser returns, so any field
                        // not listed here keeps whatever value that object already had.
                        User user = MyUtils.getCurrentUser(context);
                        user.id = loginVVO.id;
                        user.name = loginVVO.name;
                        user.phone = loginVVO.phone;
                        user.nick_name = loginVVO.nick_name;
                        user.image = loginVVO.image;
                        user.flag = loginVVO.flag;
                        user.status = loginVVO.status;
                        user.create_time = loginVVO.create_time;
                        user.gender = loginVVO.gender;
                        user.member_id = loginVVO.member_id;
                        user.is_bind = loginVVO.is_bind;
                        // token and auth_key both get auth_key. token is the field
                        // CollectManager.checkLogin tests, so an empty auth_key still counts as
                        // logged out there.
                        user.token = loginVVO.auth_key;
                        user.auth_key = loginVVO.auth_key;
                        user.login_type = login_type;

                        // The user is saved before the success toast and before onSuccess runs.
                        MyUtils.refreshLocalUser(user,context);
                        ToastUtils.showShort("登陆成功");

                        callback.onSuccess(json);

                    }
                } else {
                    // This branch uses the app's own ToastUtils with the context and a long
                    // duration, not the library ToastUtils used above.
                    org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils.showLong(context, object.getString("message"));
                    callback.onFail();
                }



            } catch (Exception e) {
                // The catch covers errors from both JSON parsers and from saving. It also covers
                // an exception thrown inside onSuccess, in which case onFail is called after
                // onSuccess.
                e.printStackTrace();
                callback.onFail();

            }

        }


    }
