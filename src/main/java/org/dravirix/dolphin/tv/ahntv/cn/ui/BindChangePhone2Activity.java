/*
 * Second step of changing the bound phone: the user enters the new number and requests an SMS code
 * for it. btnBind then asks "/account/my/phoneStatus" about that number, and the is_new flag picks
 * which full-screen BindPopWindow question appears. The popup's buttons call rebindPhone with type
 * "1" or "2", reading phone and code from the fields at click time. On success the returned login
 * data overwrites the stored current user and MainActivity opens.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BindStatusBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LoginVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.manange.CodeManager;
import org.dravirix.dolphin.tv.ahntv.cn.util.CountDownTimerUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.XEditText;
import org.json.JSONObject;

/**
 * 功能介绍:  更换绑定的手机号 第二步
 */

public class BindChangePhone2Activity extends BaseActivity {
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
    /**
     * Anchor view passed to showAtLocation for the popup.
     */
    @BindView(R.id.linear)
    LinearLayout linear;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_change_phone2;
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
                // Changes only the button background; btnBind still runs its own checks.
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
        // Unlike step one, the number comes from the editable xet_mobile field, so the user types
        // the new number here.
        String phone = xet_mobile.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        } else if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }

        //启动定时任务
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000L, 1000L);
        countDownTimerUtils.start();

        CodeManager.getInstance().requestCode(activity, phone, CodeManager.SEND_MESSSAGE_CHANGE_BIND_NEW);
    }

    @OnClick(R.id.btn_bind)
    public void btnBind() {
        String phones = xet_mobile.getText().toString();
        String code = et_code.getText().toString();

        if (TextUtils.isEmpty(phones)) {
            ToastUtils.showShort("请输入手机号");
            return;
        } else if (phones.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
            return;
        }

        // The code is only checked for being non-empty here. getPhoneStatus sends just the phone;
        // the code is sent later by rebindPhone when a popup button is pressed.
        if (code.length() == 0) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        getPhoneStatus(phones);
    }

    //获取绑定状态
    public void getPhoneStatus(final String phone) {
    // Posts only the phone with the token header; the response decides which dialog to show.
    HttpUtils.build(activity)
                .load("/account/my/phoneStatus")
                .param("phone" ,phone)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("bindPhone onError：" + e);
                        e.printStackTrace();
                        ToastUtils.showShort("手机绑定状态");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("手机绑定状态：" + response);
                        try {
                            // If the JSON lacks resultCode or data, the getter chain throws; the
                            // catch below only prints it, so nothing is shown.
                            BindStatusBean bean = new Gson().fromJson(response, BindStatusBean.class);
                            if (bean.getResultCode().equals("000")) {
                                // is_new equal to 0 builds the type "0" overwrite question; any
                                // other value, for example 1, builds the type "1" keep question.
                                if(bean.getData().getIs_new() == 0){
                                    //如果为 0 的话  弹出框 是否使用 新的手机号覆盖原有的手机号
                                    BindPopWindow popWindow = new BindPopWindow(BindChangePhone2Activity.this, "0");
                                    // With clipping disabled, the popup may extend past the screen
                                    // edges. With Gravity.BOTTOM, the y offset lifts it from the
                                    // bottom by the navigation bar height; for example, a 48 px
                                    // bar raises it 48 px.
                                    popWindow.setClippingEnabled(false);
                                    popWindow.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(BindChangePhone2Activity.this));
                                }else {
                                    //如果为 1 的话  弹出框 是否保留原有的手机号
                                    BindPopWindow popWindow = new BindPopWindow(BindChangePhone2Activity.this, "1");
                                    popWindow.setClippingEnabled(false);
                                    popWindow.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(BindChangePhone2Activity.this));
                                }
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //重新绑定手机号
    public void rebindPhone(String phone, String code, String type) {
        // Sends phone, code and type, where type is "1" from the sure button and "2" from the
        // cancel button; the server interprets the value.
        HttpUtils.build(activity)
                .load("/account/my/rebindPhone")
                .param("phone", phone)
                .param("code", code)
                .param("type", type)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("重新绑定："+i);
                        e.printStackTrace();
                        ToastUtils.showShort("绑定失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("重新绑定："+response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing resultCode falls back to "" and takes the else branch.
                            String resultCode = object.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                // getString throws when "data" is absent; the outer catch then
                                // prints the error and nothing further happens.
                                String data = object.getString("data");
                                LoginVO loginVO = JSON.parseObject(data, LoginVO.class);
                                // When parsing yields null, no user update, navigation or toast
                                // takes place.
                                if (loginVO != null) {
                                    // Copies the returned account fields onto the stored user.
                                    // Both token and auth_key take auth_key, and login_type is
                                    // forced to "phone".
                                    User currentUser = MyUtils.getCurrentUser(getMyActivity());
                                    currentUser.id = loginVO.id;
                                    currentUser.name = loginVO.name;
                                    currentUser.phone = loginVO.phone;
                                    currentUser.nick_name = loginVO.nick_name;
                                    currentUser.image = loginVO.image;
                                    currentUser.flag = loginVO.flag;
                                    currentUser.status = loginVO.status;
                                    currentUser.create_time = loginVO.create_time;
                                    currentUser.gender = loginVO.gender;
                                    currentUser.member_id = loginVO.member_id;
                                    currentUser.is_bind = loginVO.is_bind;
                                    currentUser.token = loginVO.auth_key;
                                    currentUser.auth_key = loginVO.auth_key;
                                    currentUser.login_type = "phone";
                                    // Persists the updated user before navigating, so MainActivity
                                    // reads the new account data.
                                    MyUtils.refreshLocalUser(currentUser, getMyActivity());
                                    // Opens MainActivity without finishing this activity or step
                                    // one.
                                    startActivity(new Intent(getMyActivity(), MainActivity.class));
                                }
                            } else {
                                // getString throws if "message" is missing; that case is only
                                // printed by the catch.
                                String message = object.getString("message");
                                // Uses the project's own ToastUtils for a long toast, not the
                                // blankj short toast used elsewhere in this class.
                                org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils.showLong(getMyActivity(), message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Activity fields shared with BindPopWindow; each new popup overwrites them with its own
     * inflated views.
     */
    private View view;
    private TextView tvTitle;
    private TextView tvCancel, tvSure;

    /**
     * A full-screen, transparent popup holding one question. Its type, "0" or "1", chooses the
     * texts shown, and button clicks trigger rebindPhone and then close it.
     */
    class BindPopWindow extends PopupWindow implements View.OnClickListener {
        String type;
        public BindPopWindow(Context context, String type) {
            super(context);
            this.type = type;
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Being focusable and touchable outside lets back presses and outside taps reach the
            // popup so it can close.
            setOutsideTouchable(true);
            setFocusable(true);
            // Fully transparent background. Older Android versions need a background drawable
            // before a PopupWindow can be dismissed by an outside touch.
            setBackgroundDrawable(new ColorDrawable(0));
            // Inflated with a null root, so the layout's own root layout parameters are not
            // applied; the popup size comes from the MATCH_PARENT calls above.
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_bind_change, null, false);
            view = (View) contentView.findViewById(R.id.view);
            tvTitle = contentView.findViewById(R.id.tv_title);
            tvCancel = contentView.findViewById(R.id.tv_cancel);
            tvSure = contentView.findViewById(R.id.tv_sure);
            // The R.id.view area only dismisses the popup and sends no request.
            view.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
            tvSure.setOnClickListener(this);

            if ("0".equals(type)) {
                tvTitle.setText("是否用新账号信息覆盖原有账号信息？");
                tvCancel.setText("不覆盖");
                tvSure.setText("覆盖");
            }else {
                tvTitle.setText("是否保留原有账号信息？");
                tvCancel.setText("不保留");
                tvSure.setText("保留");
            }
            setContentView(contentView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.view:
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    // Both dialog types send "2" from the cancel button; type changes only the
                    // texts shown, not the request.
                    if ("0".equals(type)) {
                        rebindPhone(xet_mobile.getText().toString(), et_code.getText().toString(), "2");
                    }else {
                        rebindPhone(xet_mobile.getText().toString(), et_code.getText().toString(), "2");
                    }
                    // Dismisses right after queuing the request, without waiting for the response;
                    // the result shows up later as a toast or as navigation.
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // Both dialog types send "1" from the sure button.
                    if ("0".equals(type)) {
                        rebindPhone(xet_mobile.getText().toString(), et_code.getText().toString(), "1");
                    }else {
                        rebindPhone(xet_mobile.getText().toString(), et_code.getText().toString(), "1");
                    }
                    dismiss();
                    break;
            }
        }
    }
}
