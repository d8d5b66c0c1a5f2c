/*
 * Screen for entering a child code. It prefills the field from the "haoma" extra and shows a clear
 * icon while the trimmed text is non-empty. On save, it stores the trimmed code in
 * NSharedPreferences under "appoint_number" and returns it to the caller under "child_number" with
 * result code 11011. Back finishes the screen without setting a result.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;

/**
 * 添加宝宝编码
 */

public class AddChildNumber extends BaseActivity {

    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.et_biabma)
    EditText et_biabma;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    NSharedPreferences sharesp = null;
    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        sharesp = NSharedPreferences.getInstance(activity);
        sharesp.get("appoint_number","");

        String str_haoma = getIntent().getStringExtra("haoma");
        if(!TextUtils.isEmpty(str_haoma)){
            et_biabma.setText(str_haoma);
        }

        //为输入号码添加监听
        et_biabma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                System.out.println("edit_phone-:"+str);
                if(TextUtils.isEmpty(str)){
                    iv_clear.setVisibility(View.GONE);
                }else{
                    iv_clear.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick({R.id.rl_back, R.id.tv_save,R.id.iv_clear})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                et_biabma.setText("");
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save:
                // The check trims first, so "   " counts as empty and shows the toast. Otherwise "
                // 123 " is saved and returned as "123".
                if (TextUtils.isEmpty(et_biabma.getText().toString().trim())){
                    ToastUtils.showShort( "请输入儿童编码");
                }else{
                    String eidt_phone = et_biabma.getText().toString().trim();
                    sharesp.update("appoint_number",eidt_phone);
                    Intent data = new Intent();
                    data.putExtra("child_number", eidt_phone);
                    // The result is set before finish so that the caller receives code 11011
                    // together with the "child_number" extra.
                    activity.setResult(11011,data);
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.add_bianma;
    }
}
