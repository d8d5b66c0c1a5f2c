/*
 * Drives a login screen from a single click handler. A phone login takes two steps: getCode checks
 * the number, starts the resend countdown and asks CodeManager for an SMS code; login checks
 * number and code and calls codeLogin, which posts them with device data and, on result code
 * "000", copies the returned LoginVO into the stored user. Third-party logins go to
 * ShareManager.authLogin with a type code and come back through thirdLoginCallback, with
 * onActivityResult forwarding results to UMShareAPI. Failed requests and unreadable responses show
 * a toast and leave the screen open.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LoginVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.manange.CodeManager;
import org.dravirix.dolphin.tv.ahntv.cn.manange.LoginManager;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.util.AndroidUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.CountDownTimerUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.json.JSONObject;

/**
 * Login screen: phone number plus SMS code, or WeChat, QQ and Weibo through ShareManager and
 * LoginManager. Every successful login stores the user through MyUtils and closes the screen.
 */
public class LoginActivity extends BaseActivity {
    /**
     * LoginActivity_ViewBinding fills these from the layout and its unbind sets them to null; they
     * are package-private so that class can write them directly.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.ll_login_weixin)
    LinearLayout ll_login_weixin;
    @BindView(R.id.ll_login_qq)
    LinearLayout ll_login_qq;
    @BindView(R.id.ll_login_weibo)
    LinearLayout ll_login_weibo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login_code;
    }

    /**
     * Left empty, so this screen adds no header color; initData sets the status bar look itself.
     */
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void initData() {
        // Asks for dark status-bar icons on a light bar. setSystemUiVisibility replaces the whole
        // flag set, so any flag set earlier on the decor view is cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // ShareManager.authLogin reads the activity that this constructor stores.
        new ShareManager(activity);
    }

    @OnClick({R.id.rl_back, R.id.tv_getcode, R.id.btn_login, R.id.ll_login_weixin, R.id.ll_login_qq, R.id.ll_login_weibo})
    public void onViewClick(View view) {
        // Ids are listed in @OnClick and matched here; an id added to one list but not the other
        // is either never wired or falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.ll_login_weixin:
                // The second argument picks the platform: "1" WeChat, "2" QQ, "3" Weibo, as the
                // three cases show.
                ShareManager.authLogin(activity, "1", thirdLoginCallback);
                break;
            case R.id.ll_login_qq:
                ShareManager.authLogin(activity, "2", thirdLoginCallback);
                break;
            case R.id.ll_login_weibo:
                ShareManager.authLogin(activity, "3", thirdLoginCallback);
                break;
        }
    }

    /**
     * LoginManager has already stored the user and shown the toast when onSuccess arrives, and
     * shown the server message before onFail.
     */
    private LoginManager.LoginCallback thirdLoginCallback = new LoginManager.LoginCallback() {
        @Override
        public void onSuccess(String result) {
            finish();
        }

        // Nothing to do here; the screen stays open so another login can be tried.
        @Override
        public void onFail() {

        }
    };

    private void getCode() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // Only the length is tested, e.g. 10 digits gets this toast and 11 digits goes on to the
        // request.
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }
        // The resend button counts down 60 s whatever the request's outcome, as on the bind screen.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000);
        mCountDownTimerUtils.start();
        CodeManager.getInstance().requestCode(activity, phone, CodeManager.SEND_MESSSAGE_TYPE_LOGIN);
    }

    private void login() {
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }
        // The code is only checked for being non-empty; its format is left to the server.
        if (code.length() == 0) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        codeLogin(phone, code);
    }

    private void codeLogin(String phone, String code) {
        HttpUtils.build(activity)
                .load("/login/login/codeLogin")
                .param("phone", phone)
                .param("code", code)
                .param("client_id", AndroidUtil.getDeviceUUID(activity))
                .param("client_type", "1")
                .param("client_version", AndroidUtil.getVersionName(activity))
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("codeLogin onError：" + id);
                        e.printStackTrace();
                        ToastUtils.showShort("登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("codeLogin onResponse：" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Success is only the string "000"; a missing resultCode reads as ""
                            // and goes to the else branch, which toasts the server's message, or
                            // an empty text if there is none.
                            if ("000".equals(object.optString("resultCode", ""))) {
                                // getString throws when data is missing, which the catch below
                                // turns into the 登录失败 toast.
                                LoginVO loginVO = JSON.parseObject(object.getString("data"), LoginVO.class);
                                // A null LoginVO leaves the stored user untouched and the screen
                                // open, with no toast.
                                if (loginVO != null) {
                                    // Filled as LoginManager fills a third-party login; the
                                    // token is the auth_key and the login type is "phone".
                                    User user = MyUtils.getCurrentUser(getMyActivity());
                                    user.id = loginVO.id;
                                    user.name = loginVO.name;
                                    user.phone = loginVO.phone;
                                    user.nick_name = loginVO.nick_name;
                                    user.image = loginVO.image;
                                    user.flag = loginVO.flag;
                                    user.status = loginVO.status;
                                    user.create_time = loginVO.create_time;
                                    user.gender = loginVO.gender;
                                    user.member_id = loginVO.member_id;
                                    user.is_bind = loginVO.is_bind;
                                    user.token = loginVO.auth_key;
                                    user.auth_key = loginVO.auth_key;
                                    user.login_type = "phone";
                                    // Writes the filled user back through MyUtils before the
                                    // screen closes.
                                    MyUtils.refreshLocalUser(user, getMyActivity());
                                    ToastUtils.showShort("登陆成功");
                                    finish();
                                }
                            } else {
                                ToastUtils.showShort(object.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("登录失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 保证友盟第三方有回调结果  */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
