/*
 * Runs the settings screen: it shows the installed version and cache size, fetches the menu list
 * that labels the agreement, about, account and cache rows, and checks the server's client version
 * to show or hide an update prompt. All bound rows share one click handler, which opens a
 * login-gated page or a web page, clears caches after confirmation, shows an update dialog from
 * the stored version result, or logs out. Logging out blanks the stored user, removes third-party
 * sharing authorizations and posts a logout event. The yhxy, gywm and versionBean fields are
 * written by the response callbacks and read by the click handler, so taps before the responses
 * arrive either do nothing or report no update.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zcw.togglebutton.ToggleButton;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.SettingAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SettingBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VersionBean;
import org.dravirix.dolphin.tv.ahntv.cn.event.LoginOutEvent;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.UpdateDialog;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.AndroidUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.CacheUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;

public class SetActivity extends BaseActivity {
    @BindView(R.id.ll_guanyu)
    LinearLayout llGuanyu;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.togglebutton)
    ToggleButton mTogglebutton;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_gengxin)
    TextView tvGengxin;
    @BindView(R.id.tv_zhanghao)
    TextView tvZhanghao;
    @BindView(R.id.tv_huancun)
    TextView tvHuancun;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Parent menu id from the launching intent's "id" extra, sent as the pid parameter of the menu
     * request; null when the extra is absent.
     */
    private String id;
    /**
     * Link opened with the agreement title, taken from the first matching menu item; while it is
     * empty, tapping ll_about is ignored.
     */
    private String yhxy;
    /**
     * Link opened with the about title, filled the same way as yhxy from a menu item whose value
     * contains about_us.
     */
    private String gywm;
    /**
     * Last parsed menu response, replaced on each successful parse.
     */
    SettingBean settingBean;

    /**
     * Last parsed version response, read later by processVersion when ll_update is tapped.
     */
    private VersionBean versionBean;
    /**
     * Backing list shared with settingAdapter; menu responses append to it and nothing here ever
     * clears it.
     */
    private List<SettingBean.DataBean> mList = new ArrayList<>();

    /**
     * Posts the installed version name, client type "1" and device UUID with the token header.
     * Only a result code of "000" with non-null data lets the response change the update label.
     */
    private void getVersion() {
        String url = "/index/version/index";
        HttpUtils.build(activity)
                .load(url)
                .param("client_version", AndroidUtil.getVersionName(activity))
                .param("client_type", "1")
                .param("client_id", AndroidUtil.getDeviceUUID(activity))
                .headerToken()
                .postString(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        e.printStackTrace();
                        Logger.i("版本检查失败：");
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        Logger.i("版本检查结果：" + response);
                        // Assigned before the result code is checked, so processVersion sees
                        // whatever response was last parsed.
                        versionBean = new Gson().fromJson(response, VersionBean.class);
                        if (versionBean != null && "000".equals(versionBean.resultCode)) {
                            if (versionBean == null || versionBean.data == null) {
                                return;
                            }
                            // Exact string comparison, so any difference shows the label:
                            // installed "1.2.0" against server "1.1.9" still shows it.
                            if (versionBean.data.client_version.equals(AndroidUtil.getVersionName(activity))) {
                                //版本号相同
                                tvGengxin.setVisibility(View.GONE);
                            } else {
                                //版本号不同
                                tvGengxin.setVisibility(View.VISIBLE);
                                tvGengxin.setText("立即更新");
                            }
                        }
                    }
                });
    }


    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_set;
    }

    /**
     * Handles every clickable row; the view binding passes the clicked view, and its id selects
     * the branch.
     */
    @OnClick({R.id.rl_back, R.id.ll_safe, R.id.ll_clearcache, R.id.ll_about, R.id.ll_update, R.id.ll_guanyu, R.id.btn_logout})
    public void onSafeClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_safe:
                // checkLogin opens the login screen itself when no token is stored, so this branch
                // only has to skip the safe screen.
                if (checkLogin()) {
                    startActivity(new Intent(activity, SafeActivity.class));
                }
                break;
            case R.id.ll_clearcache:
                cleanCache();
                break;
            case R.id.ll_about:
                // Empty until the menu response supplies the link; returning here ignores the tap.
                if (TextUtils.isEmpty(yhxy)) {
                    return;
                }
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", yhxy)
                        .putExtra("title", "用户协议"));
                break;
            case R.id.ll_update:
                processVersion();
                break;
            case R.id.ll_guanyu:
                // Same guard as the agreement row, for the link taken from an about_us item.
                if (TextUtils.isEmpty(gywm)) {
                    return;
                }
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", gywm)
                        .putExtra("title", "关于我们"));
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * Works only from the stored versionBean and makes no new request. No data, or a version name
     * equal to the installed one, gives a toast. Anything else opens the update dialog.
     */
    private void processVersion() {
        if (versionBean == null || versionBean.data == null) {
            ToastUtils.showShort("已经是最新版本了");
            return;
        }
        if (versionBean.data.client_version.equals(AndroidUtil.getVersionName(activity))) {
            //版本号相同
            ToastUtils.showShort("已经是最新版本了");
            return;
        }
        UpdateDialog dialog = new UpdateDialog();
        // Back presses and outside taps will not close it, so only the dialog's own controls can.
        dialog.setCancelable(false);
        dialog.setVersionBean(versionBean);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // show adds the fragment under the tag "UpdateDialog" and commits the transaction.
        dialog.show(transaction, "UpdateDialog");
    }

    SettingAdapter settingAdapter;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.ll_clearcache)
    LinearLayout ll_clearcache;
    @BindView(R.id.ll_safe)
    LinearLayout ll_safe;

    /**
     * After confirmation it clears both the CacheUtils store and CacheUtil's caches, shows a
     * toast, then recomputes the size shown in tv_cache.
     */
    private void cleanCache() {
        int red = Color.parseColor("#177ee5");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否清除缓存?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                CacheUtils.getInstance().clear();
                CacheUtil.clearAllCache(activity);
                ToastUtils.showShort("清除成功");

                try {
                    // A size of "0.0Byte" is displayed as "0.0MB"; any other string is shown as
                    // returned, which means computing the size a second time.
                    if ("0.0Byte".equals(CacheUtil.getTotalCacheSize(activity))) {
                        tv_cache.setText("0.0MB");
                    } else {
                        tv_cache.setText(CacheUtil.getTotalCacheSize(activity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the buttons only once the dialog has been shown, so the colouring must
        // come after show().
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(red);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(red);
    }

    /**
     * Fills the version and cache labels, attaches the adapter over mList, then starts the menu
     * and version requests. The adapter must be set first because the menu response calls
     * notifyDataSetChanged on it.
     */
    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // Replaces every other system UI flag on the decor view with this single light-status-bar
        // flag.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tvUpdate.setText("当前版本号： V " + AndroidUtil.getVersionName(activity));
        // Wrapped because computing the size may throw; if it does, the label keeps its layout
        // text.
        try {
            tv_cache.setText(CacheUtil.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        listview.setAdapter(settingAdapter = new SettingAdapter(this, mList));
        getData(id);
        getVersion();
    }

    /**
     * GET request with the id as pid. On result "000" it appends all items to the list, then scans
     * them to relabel the fixed rows. Any parse failure or missing field is caught and only
     * printed.
     */
    public void getData(String id) {
        String url = "/account/my/userMenu";
        HttpUtils.build(this)
                .load(url)
                .param("pid", id)
                .headerToken()
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        Logger.i("设置----：" + response);
                        try {
                            settingBean = new Gson().fromJson(response, SettingBean.class);
                            // A missing result code makes equals throw, and the catch below
                            // absorbs it like any other failure.
                            if (settingBean.getResultCode().equals("000")) {
                                mList.addAll(settingBean.getData());
                                settingAdapter.notifyDataSetChanged();
                                for (int i = 0; i < settingBean.getData().size(); i++) {
                                    // Type 0 items carry page links, and type 1 items name
                                    // built-in actions matched by exact value.
                                    if (settingBean.getData().get(i).getEvent_type() == 0) {
                                        // Matched by substring, and the whole value is stored as
                                        // the URL. If several items match, the last one wins.
                                        if (settingBean.getData().get(i).getEvent_value().contains("user_agreement")) {
                                            tvXieyi.setText(settingBean.getData().get(i).getName());
                                            yhxy = settingBean.getData().get(i).getEvent_value();
                                            System.out.println("---------yhxy---------" + yhxy);
                                        } else if (settingBean.getData().get(i).getEvent_value().contains("about_us")) {
                                            tvAbout.setText(settingBean.getData().get(i).getName());
                                            gywm = settingBean.getData().get(i).getEvent_value();
                                            System.out.println("---------gywm---------" + gywm);
                                        }
                                    } else if (settingBean.getData().get(i).getEvent_type() == 1) {
                                        if (settingBean.getData().get(i).getEvent_value().equals("account_manage")) {
                                            //账号安全
                                            tvZhanghao.setText(settingBean.getData().get(i).getName());
                                        } else if (settingBean.getData().get(i).getEvent_value().equals("clear_cache")) {
                                            //清除缓存
                                            tvHuancun.setText(settingBean.getData().get(i).getName());
                                        } else if (settingBean.getData().get(i).getEvent_value().equals("version")) {
                                            //版本
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * After confirmation it empties every identity field, including token and auth key, and saves
     * the user back, so checkLogin then sees an empty token.
     */
    private void logout() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出登录？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                User user = MyUtils.getCurrentUser(getMyActivity());
                user.setPhone("");
                user.setId("");
                user.setName("");
                user.setNick_name("");
                user.setImage("");
                user.setToken("");
                user.setAuth_key("");
                MyUtils.refreshLocalUser(user, getMyActivity());
                // Authorizations are removed and LoginOutEvent is posted for other subscribers
                // before this screen finishes.
                cancleAuth();
                EventBus.getDefault().post(new LoginOutEvent());
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#d0302c"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#d0302c"));
    }

    /**
     * Deletes the stored authorization for three sharing platforms with a null listener, so the
     * outcome is never observed.
     */
    public void cancleAuth() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.SINA, null);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN_CIRCLE, null);
    }

    /**
     * A user counts as logged in only if the stored user has a non-empty token; otherwise this
     * opens LoginActivity and returns false.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(MyUtils.getCurrentUser(this).token)) {//用户不存在
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Binding searches the window's decor view, so the layout must already be in place; the bound
     * fields stay null until this call.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

}
