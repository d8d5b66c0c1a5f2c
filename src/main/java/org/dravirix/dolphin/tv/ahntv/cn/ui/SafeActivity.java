/*
 * Shows whether the signed-in account is linked to a phone number, WeChat and Weibo, and lets the
 * user link, change or unlink each one. initData reads the current user and calls getDate, which
 * fetches the account homepage data and then, based on the user's login_type, sets each row's
 * label and installs its click listener. Where a WeChat or Weibo row is shown unlinked, tapping it
 * starts ShareManager.authLoginBind; where it is shown linked, tapping it opens UnBindWindow. The
 * phone row opens either BindChangePhone1Activity or BindActivity, the latter for a result. Every
 * successful link or unlink calls getDate again, so the rows are redrawn from fresh server data.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BindDateBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.manange.BindManager;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;

/**
 * The layout fields are filled by ButterKnife in onCreate. The other fields hold the last server
 * replies and the views of the most recently built UnBindWindow, so they change each time a
 * request finishes or a popup is built.
 */
public class SafeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_bind_result)
    TextView tvBindResult;
    @BindView(R.id.ll_bindmobile)
    LinearLayout llBindmobile;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_bind_weixin_result)
    TextView tvBindWeixinResult;
    @BindView(R.id.ll_bind_weixin)
    LinearLayout llBindWeixin;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_bind_weibo_result)
    TextView tvBindWeiboResult;
    @BindView(R.id.ll_bind_weibo)
    LinearLayout llBindWeibo;
    @BindView(R.id.linear)
    LinearLayout linear;
    /**
     * This is the last parsed homepage reply. The phone-row listeners read the phone from it at
     * click time, so after a refresh they pass the newer number rather than the one shown when the
     * listener was set.
     */
    BindDateBean bindDateBean;
    /**
     * Holds the last parsed reply to a WeChat or Weibo link request, and is shared by every link
     * callback in getDate.
     */
    BaseBean mBindBean;
    /**
     * Set in initData. While it is null, a successful getDate reply returns before touching any
     * row.
     */
    User currentUser = null;
    /**
     * tv, mCancel, tvUnbind and viewBg are overwritten by each new UnBindWindow, so they always
     * refer to the latest popup's views.
     */
    private TextView tv;
    private TextView mCancel;
    private TextView tvUnbind;
    private View viewBg;
    /**
     * Holds the last parsed reply to an unlink request; it is written only by UnBindWindow.
     */
    private BaseBean mBaseBean;

    /**
     * Wires the back button, reads the stored user, then loads the link state. The user must be
     * read before getDate runs because its response handler branches on login_type and passes the
     * user's phone to the link calls.
     */
    @Override
    protected void initData() {
        rlBack.setOnClickListener(this);
        currentUser = MyUtils.getCurrentUser(this);
        getDate();
    }

    @Override
    protected int getContentLayout() {
        // This is the layout whose ids SafeActivity_ViewBinding resolves into the @BindView
        // fields.
        return R.layout.activity_security;
    }

    /**
     * Only the back row is registered with this listener. The other rows get their own anonymous
     * listeners inside getDate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.onBackPressed();
                break;
        }
    }

    /**
     * Requests /account/my/homepage with the token header and rebuilds the three rows from the
     * reply. setOnClickListener replaces any earlier listener, so calling this repeatedly does not
     * stack handlers on a row.
     */
    private void getDate() {
        HttpUtils.build(this)
                .load("/account/my/homepage")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, so labels and listeners keep whatever
                        // an earlier reply set.
                        Logger.i("绑定数据：" + e.getMessage());
                        e.printStackTrace();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("绑定数据----：" + response);
                        // Any exception while parsing or rendering is caught, logged and reported
                        // with a toast, and the rows keep showing whatever they had before.
                        try {
                            // resultCode "000" is the success code checked throughout this screen.
                            // Any other code only shows the server's message. An empty response
                            // makes Gson return null, and the resulting exception lands in the
                            // catch below.
                            bindDateBean = new Gson().fromJson(response, BindDateBean.class);
                            if (bindDateBean.getResultCode().equals("000")) {
                                // This check comes after the code check, so a failure message
                                // still shows when there is no stored user. On success it skips
                                // all rendering.
                                if (currentUser == null) return;
                                // Phone login: the phone row shows the returned number and opens
                                // the change-phone flow without consulting isBind_mobile.
                                if ("phone".equals(currentUser.login_type)) {

                                    tvBindResult.setText(bindDateBean.getData().getPhone());
                                    // The phone is read from bindDateBean when the row is clicked,
                                    // not captured now.
                                    llBindmobile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(SafeActivity.this, BindChangePhone1Activity.class)
                                                    .putExtra("phone", bindDateBean.getData().getPhone()));
                                        }
                                    });
                                    // The WeChat row uses link type "1", both here and in
                                    // UnBindWindow; the Weibo row uses "3".
                                    if (!bindDateBean.getData().isBind_wechat()) {
                                        tvBindWeixinResult.setText("未绑定");
                                        llBindWeixin.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Links WeChat using currentUser.phone. On a "000"
                                                // reply the label switches at once and getDate
                                                // reloads the rows; otherwise the server message is
                                                // toasted. This runs from a click, long after
                                                // onResponse's try has finished, so a parse
                                                // exception here is not caught by it.
                                                ShareManager.authLoginBind(SafeActivity.this, "1", currentUser.phone, new BindManager.Callback() {
                                                    @Override
                                                    public void onSuccess(String msg) {
                                                        mBindBean = new Gson().fromJson(msg, BaseBean.class);
                                                        if (mBindBean.resultCode.equals("000")) {
                                                            getDate();
                                                            tvBindWeixinResult.setText("已绑定");
                                                            ToastUtils.showShort("绑定成功");
                                                            getDate();
                                                        } else {
                                                            ToastUtils.showShort(mBindBean.message);
                                                        }

                                                    }

                                                    @Override
                                                    public void onFail() {

                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        tvBindWeixinResult.setText("已绑定");
                                        llBindWeixin.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // A fresh popup is built for each tap. Disabling
                                                // clipping lets the full-screen window extend past
                                                // the screen bounds. linear only supplies the window
                                                // token for showAtLocation, and Gravity.CENTER with
                                                // zero offsets centres the popup.
                                                UnBindWindow window = new UnBindWindow(SafeActivity.this, "1");
                                                window.setClippingEnabled(false);
                                                window.showAtLocation(linear, Gravity.CENTER, 0, 0);
                                            }
                                        });
                                    }
                                    // The Weibo row follows the same link or unlink pattern as
                                    // WeChat, using type "3".
                                    if (!bindDateBean.getData().isBind_weibo()) {
                                        tvBindWeiboResult.setText("未绑定");

                                        llBindWeibo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ShareManager.authLoginBind(SafeActivity.this, "3", currentUser.phone, new BindManager.Callback() {
                                                    @Override
                                                    public void onSuccess(String msg) {
                                                        mBindBean = new Gson().fromJson(msg, BaseBean.class);
                                                        if (mBindBean.resultCode.equals("000")) {
                                                            getDate();
                                                            tvBindWeiboResult.setText("已绑定");
                                                            ToastUtils.showShort("绑定成功");
                                                            getDate();
                                                        } else {
                                                            ToastUtils.showShort(mBindBean.message);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail() {

                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        tvBindWeiboResult.setText("已绑定");
                                        llBindWeibo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                UnBindWindow window = new UnBindWindow(SafeActivity.this, "3");
                                                window.setClippingEnabled(false);
                                                window.showAtLocation(linear, Gravity.CENTER, 0, 0);
                                            }
                                        });
                                    }
                                } else if ("wechat".equals(currentUser.login_type)) {
                                    // WeChat login: the WeChat row is always shown linked, and
                                    // this branch installs no click listener on it.
                                    tvBindWeixinResult.setText("已绑定");
                                    // The phone row shows the number and opens the change flow
                                    // only when isBind_mobile is true. Otherwise it shows the
                                    // unlinked label and starts BindActivity with request code
                                    // 1000, which onActivityResult handles.
                                    if (bindDateBean.getData().isBind_mobile()) {
                                        tvBindResult.setText(bindDateBean.getData().getPhone());
                                        llBindmobile.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startActivity(new Intent(SafeActivity.this, BindChangePhone1Activity.class)
                                                        .putExtra("phone", bindDateBean.getData().getPhone()));
                                            }
                                        });

                                    } else {
                                        tvBindResult.setText("未绑定");
                                        llBindmobile.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SafeActivity.this, BindActivity.class);
                                                startActivityForResult(intent, 1000);
                                            }
                                        });
                                    }

                                    if (!bindDateBean.getData().isBind_weibo()) {
                                        tvBindWeiboResult.setText("未绑定");
                                        llBindWeibo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // This callback wraps its own parsing in a try
                                                // block, because the outer catch in onResponse
                                                // cannot cover code that runs later from a click. It
                                                // also toasts when onFail fires.
                                                ShareManager.authLoginBind(SafeActivity.this, "3", currentUser.phone, new BindManager.Callback() {
                                                    @Override
                                                    public void onSuccess(String msg) {
                                                        Logger.i("绑定微博：" + msg);
                                                        try {
                                                            mBindBean = new Gson().fromJson(msg, BaseBean.class);
                                                            if (mBindBean.resultCode.equals("000")) {
                                                                tvBindWeiboResult.setText("已绑定");
                                                                ToastUtils.showShort("绑定成功");
                                                                getDate();
                                                            } else {
                                                                ToastUtils.showShort(mBindBean.message);
                                                            }

                                                        } catch (Exception e) {

                                                        }
                                                    }

                                                    @Override
                                                    public void onFail() {
                                                        ToastUtils.showShort("绑定失败");
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        tvBindWeiboResult.setText("已绑定");
                                        llBindWeibo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                UnBindWindow window = new UnBindWindow(SafeActivity.this, "3");
                                                window.setClippingEnabled(false);
                                                window.showAtLocation(linear, Gravity.CENTER, 0, 0);
                                            }
                                        });
                                    }
                                } else {
                                    // Any other login type: the Weibo row is always shown linked
                                    // with no listener set here. The phone and WeChat rows follow
                                    // the isBind_mobile and isBind_wechat flags in the reply.
                                    tvBindWeiboResult.setText("已绑定");
                                    if (bindDateBean.getData().isBind_mobile()) {
                                        tvBindResult.setText(bindDateBean.getData().getPhone());
                                        llBindmobile.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startActivity(new Intent(SafeActivity.this, BindChangePhone1Activity.class)
                                                        .putExtra("phone", bindDateBean.getData().getPhone()));
                                            }
                                        });

                                    } else {
                                        tvBindResult.setText("未绑定");
                                        llBindmobile.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SafeActivity.this, BindActivity.class);
                                                startActivityForResult(intent, 1000);
                                            }
                                        });
                                    }
                                    // This WeChat row uses the same link flow as in the
                                    // phone-login branch, again with type "1".
                                    if (!bindDateBean.getData().isBind_wechat()) {
                                        tvBindWeixinResult.setText("未绑定");
                                        llBindWeixin.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ShareManager.authLoginBind(SafeActivity.this, "1", currentUser.phone, new BindManager.Callback() {
                                                    @Override
                                                    public void onSuccess(String msg) {
                                                        mBindBean = new Gson().fromJson(msg, BaseBean.class);
                                                        if (mBindBean.resultCode.equals("000")) {
                                                            tvBindWeixinResult.setText("已绑定");
                                                            ToastUtils.showShort("绑定成功");
                                                            getDate();
                                                        } else {
                                                            ToastUtils.showShort(mBindBean.message);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail() {

                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        tvBindWeixinResult.setText("已绑定");
                                        llBindWeixin.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                UnBindWindow window = new UnBindWindow(SafeActivity.this, "1");
                                                window.setClippingEnabled(false);
                                                window.showAtLocation(linear, Gravity.CENTER, 0, 0);
                                            }
                                        });
                                    }
                                }
                            } else {
                                // With a non-success code only a toast appears, and the rows keep
                                // their previous labels and listeners.
                                ToastUtils.showShort(bindDateBean.getMessage());
                            }
                        } catch (Exception e) {
                            // Catches failures raised during this render. Examples are malformed
                            // JSON, a null reply from an empty body, a null getData(), or a null
                            // resultCode, where equals is called on null.
                            Logger.e(e, "绑定数据解析失败");
                            ToastUtils.showShort("获取绑定信息失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 保证友盟第三方有回调结果  */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1000 comes from the BindActivity launches in getDate. The phone label is
        // then set from the stored user's is_bind flag instead of being refetched, so it shows the
        // linked label rather than the number.
        if (requestCode == 1000) {
            // The stored user is read again here instead of reusing currentUser, so a user updated
            // while BindActivity was open is picked up.
            if (MyUtils.getCurrentUser(this).is_bind) {
                tvBindResult.setText("已绑定");
            } else {
                tvBindResult.setText("未绑定");
            }
        }
    }

    /**
     * A full-screen confirmation popup for unlinking one account. type is the same "1" or "3" code
     * used for linking and is passed to BindManager.unbind. As a non-static inner class it writes
     * the activity's popup-view fields and mBaseBean, and calls the activity's getDate after a
     * successful unlink.
     */
    class UnBindWindow extends PopupWindow {
        public UnBindWindow(final Context context, final String type) {
            super(context);
            // The window fills the screen and has a transparent background, so the popup layout's
            // own views, including view_bg, provide what the user sees behind the dialog.
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            // Being focusable lets the popup receive key events such as back while it is shown.
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Inflated with a null parent, so the window size set above governs the popup rather
            // than the layout's root params.
            View view = LayoutInflater.from(context).inflate(R.layout.pop_unbind, null, false);
            tv = (TextView) view.findViewById(R.id.tv);
            mCancel = (TextView) view.findViewById(R.id.tv_cancel);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tvUnbind = (TextView) view.findViewById(R.id.tv_unbind);
            // On a "000" reply the rows are refreshed and the popup closes. Any other code toasts
            // the server message and leaves the popup open so the user can retry. onFail toasts a
            // generic failure.
            tvUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindManager.getInstance().unbind(context, type, new BindManager.Callback() {
                        @Override
                        public void onSuccess(String msg) {
                            mBaseBean = new Gson().fromJson(msg, BaseBean.class);
                            if (mBaseBean.resultCode.equals("000")) {
                                ToastUtils.showShort("解绑成功");
                                getDate();
                                dismiss();
                            } else {
                                ToastUtils.showShort(mBaseBean.message);
                            }
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort("解绑失败");
                        }
                    });
                }
            });
            // Tapping the backdrop view closes the popup just like Cancel.
            viewBg = view.findViewById(R.id.view_bg);
            viewBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            setContentView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Overridden with an empty body, so this hook does nothing for this screen.
     */
    @Override
    protected void addHeadColor() {

    }
}
