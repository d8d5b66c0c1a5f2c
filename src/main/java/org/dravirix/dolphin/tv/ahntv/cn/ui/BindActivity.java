/*
 * Lets the current user link a phone number. tvGetCode checks the number, starts a countdown on
 * the code text and asks CodeManager to send a bind-type code. btnBind checks the number and the
 * code, then bindPhone posts both to the server with the token header. On a "000" reply, the
 * stored user is marked bound and saved, and the screen finishes with RESULT_OK. Other replies and
 * errors only show a toast.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.manange.CodeManager;
import org.dravirix.dolphin.tv.ahntv.cn.util.CountDownTimerUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.XEditText;
import org.json.JSONException;
import org.json.JSONObject;

public class BindActivity extends BaseActivity {
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.xet_mobile)
    XEditText xet_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.xet_password)
    XEditText xet_password;
    @BindView(R.id.xet_confirmpwd)
    XEditText xet_confirmpwd;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_code)
    LinearLayout llCode;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initData() {


        // Going through onBackPressed closes the screen without calling setResult, so the caller
        // gets the default cancelled result.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void addHeadColor() {

    }

    @OnClick(R.id.tv_getcode)
    public void tvGetCode() {
        String phone = xet_mobile.getText().toString();
        // The empty check runs before the length check so an empty field gets its own prompt. A
        // 10-digit entry passes the first check and is rejected by the second.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }
        // Started before the code request is made and does not depend on its outcome; it receives
        // the code text view with 60000 and 1000.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000);
        mCountDownTimerUtils.start();
        CodeManager.getInstance().requestCode(activity, phone, CodeManager.SEND_MESSSAGE_TYPE_BIND);
    }

    @OnClick(R.id.btn_bind)
    public void btnBind() {
        String phone = xet_mobile.getText().toString();
        String code = et_code.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }
        // Only emptiness is checked for the code; its format is left to the server, and the
        // password fields are not read here.
        if (code.length() == 0) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        bindPhone(phone, code);
    }

    /**
     * Does no checking itself; btnBind validates phone and code before calling it.
     */
    public void bindPhone(String phone, String code) {
        HttpUtils.build(activity)
                .load("/login/login/bindPhone")
                .param("phone", phone)
                .param("code", code)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("bindPhone onError：" + id);
                        Logger.i("bindPhone onError：" + e);
                        e.printStackTrace();
                        ToastUtils.showShort("绑定失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("bindPhone onResponse：" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString gives an empty string for a missing key, so a reply
                            // without resultCode counts as failure instead of throwing.
                            if (jsonObject.optString("resultCode").equals("000")) {
                                ToastUtils.showShort("绑定成功");

                                // The cached user is updated and written back, so later reads of
                                // the local user see is_bind set to true without another request.
                                User currentUser = MyUtils.getCurrentUser(getMyActivity());
                                currentUser.is_bind = true;
                                MyUtils.refreshLocalUser(currentUser, getMyActivity());

                                Intent intent = new Intent();
                                // The caller reads this in onActivityResult; the extra carries the
                                // text "true", not a boolean.
                                intent.putExtra("title", "true");
                                setResult(Activity.RESULT_OK, intent);
                                BindActivity.this.finish();


                            } else {
                                ToastUtils.showShort(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("绑定失败");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers once the base class has set the content
        // layout; the handlers above depend on these fields being filled.
        ButterKnife.bind(this);
    }
}
