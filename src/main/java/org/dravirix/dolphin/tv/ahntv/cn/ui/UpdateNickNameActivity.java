/*
 * Lets the user edit their nickname. initData fills the edit box from the "nickname" intent extra.
 * Save validates the trimmed text and posts it with the user's token to the account endpoint. A
 * valid name is non-empty, uses only ASCII letters, digits or CJK ideographs, and is one to six
 * characters long. An unchanged name just closes the screen. On a "000" result the locally stored
 * user is updated, and the new name goes back to the caller with result code 1104.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNickNameActivity extends BaseActivity {

    @BindView(R.id.et_nick)
    EditText et_nick;
    /**
     * Compared with the edited text so an unchanged name skips the request. If the extra is absent
     * this becomes null, and any valid entry then counts as changed.
     */
    String oldNickName = "";
    /**
     * Trimmed text captured at save time; changeNick and its callback read this field, not the
     * edit box.
     */
    String nickname = "";

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.update_nick_name;
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        oldNickName = getIntent().getStringExtra("nickname");
        et_nick.setText(oldNickName);
    }

    @OnClick({R.id.rl_back, R.id.tv_save})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save:
                nickname = et_nick.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and stops before any other check.
                if (TextUtils.isEmpty(et_nick.getText().toString().trim())) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                // Example: "Tom12" matches, while "Tom 12" fails on the space and "Tom_1" on the
                // underscore.
                String REGEX_NICK = "^[a-zA-Z0-9\\u4E00-\\u9FA5]+$";
                Pattern pattern = Pattern.compile(REGEX_NICK);
                Matcher matcher = pattern.matcher(et_nick.getText().toString());
                boolean b = matcher.matches();
                if (!b) {
                    ToastUtils.showShort("请输入1-6个字符，可由中英文、数字任意组合");
                    return;
                }
                // Length is counted in chars: "abcdef" (6) passes, "abcdefg" (7) is rejected.
                if (nickname.trim().length() < 1 || nickname.trim().length() > 6) {
                    ToastUtils.showShort("请输入1-6个字符，可由中英文、数字任意组合");
                    return;
                }

                // An unchanged name closes without a request and without setting a result.
                if (nickname.equals(oldNickName)) {
                    finish();
                    return;
                }
                changeNick();
                break;
        }
    }


    public void changeNick() {
        // Sends nick_name as a POST parameter, with the token added to the headers.
        HttpUtils
                .build(activity)
                .load("/account/my/changeMemberInfo")
                .param("nick_name", nickname)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response--:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString yields an empty string when resultCode is missing, so such
                            // a response takes the else branch. A missing message throws
                            // JSONException, which is caught and only logged.
                            String code = object.optString("resultCode", "");
                            if ("000".equals(code)) {
                                String msg = object.getString("message");
                                System.out.println("msg--:" + msg);
                                org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils.showLong(getMyActivity(), msg);
                                // Writes the new name into the locally stored user before
                                // returning to the caller.
                                User userInfo = MyUtils.getCurrentUser(getMyActivity());
                                userInfo.setNick_name(nickname);
                                MyUtils.refreshLocalUser(userInfo, getMyActivity());
                                Intent intent = new Intent();
                                intent.putExtra("nickname", nickname);
                                // The caller receives result code 1104 with the new name under
                                // "nickname".
                                activity.setResult(1104, intent);
                                finish();
                            } else {
                                String msg = object.getString("message");
                                System.out.println("msg--:" + msg);
                                org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils.showLong(getMyActivity(), msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
