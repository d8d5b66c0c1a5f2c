/*
 * Second step of changing the bound phone: the number from the launching intent is shown
 * read-only, the user can request an SMS code for it, and the typed code is posted with it to
 * "/account/my/checkCode". A "000" result opens BindChangePhone2Activity; any other result shows
 * the server message as a toast. Both click handlers read the number back from tvPhone, so the
 * displayed text is the only source they validate and send.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.manange.CodeManager;
import org.dravirix.dolphin.tv.ahntv.cn.util.CountDownTimerUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.XEditText;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能介绍:  更换绑定的手机号 第一步 验证原始手机是否可用
 */

public class BindChangePhone1Activity extends BaseActivity {
    @BindView(R.id.xet_mobile)
    XEditText xet_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.xet_password)
    XEditText xet_password;
    @BindView(R.id.xet_confirmpwd)
    XEditText xet_confirmpwd;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Holds the "phone" extra; it is null when the intent carries no such extra, and it is written
     * to tvPhone but not read again.
     */
    private String phone;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_change_phone1;
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        // A null phone leaves tvPhone empty, so both handlers stop at the "enter phone number"
        // toast.
        tvPhone.setText(phone);

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only swaps the button background between the disabled and normal looks; btnBind
                // stays clickable and runs its own checks whatever the look.
                if (TextUtils.isEmpty(charSequence)) {
                    btn_bind.setBackgroundResource(R.drawable.shape_login_unable);
                } else {
                    btn_bind.setBackgroundResource(R.drawable.shape_login_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.tv_getcode)
    public void tvGetCode() {
        // Validates the displayed number: an empty value or any length other than 11 (for example
        // 10 digits) shows a toast and sends nothing.
        String phones = tvPhone.getText().toString();
        if (TextUtils.isEmpty(phones)) {
            ToastUtils.showShort("请输入手机号");
            return;
        } else if (phones.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }

        //启动定时任务
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000L, 1000L);
        countDownTimerUtils.start();

        // The SEND_MESSSAGE_CHANGE_BIND_OLD constant marks this code request as the one for the
        // old number; step two uses the NEW constant.
        CodeManager.getInstance().requestCode(activity, phones, CodeManager.SEND_MESSSAGE_CHANGE_BIND_OLD);
    }

    @OnClick(R.id.btn_bind)
    public void btnBind() {
        String phones = tvPhone.getText().toString();
        String code = et_code.getText().toString();

        if (TextUtils.isEmpty(phones)) {
            ToastUtils.showShort("请输入手机号");
            return;
        } else if (phones.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }

        // The code is only checked for being non-empty; its length and format are left to the
        // server.
        if (code.length() == 0) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        bindPhone(phones, code);
    }

    //验证原手机号的验证码
    public void bindPhone(String phone, String code) {
        // Posts phone and code with the auth token header; the outcome arrives asynchronously in
        // the callback below.
        HttpUtils.build(activity)
                .load("/account/my/checkCode")
                .param("phone", phone)
                .param("code", code)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("bindPhone onError：" + i);
                        Logger.i("bindPhone onError：" + e);
                        e.printStackTrace();
                        ToastUtils.showShort("验证旧手机失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("验证旧手机：" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a resultCode of exactly "000" counts as success; a missing key
                            // goes to the else branch.
                            if (object.optString("resultCode").equals("000")) {
                                // No extras are passed, so step two starts with empty fields; this
                                // activity stays on the back stack.
                                startActivity(new Intent(BindChangePhone1Activity.this, BindChangePhone2Activity.class));
                            } else {
                                ToastUtils.showShort(object.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
