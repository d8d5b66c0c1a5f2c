/*
 * Shows a splash screen that loads an advert from "/app/advert" and then opens MainActivity. On
 * Android M and later, the advert request waits for a permission prompt; on older versions it runs
 * at once. If advert data arrives, the image and a skip button with a countdown are shown, and the
 * countdown's end, the skip button or a return from an ad target each lead to toMainActivity.
 * Otherwise MainActivity opens after a 100 ms delay. When the activity is destroyed, it forwards
 * either the captured push-click result or the launching URI's type and id to a detail screen.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.AdvertBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DialogHelper;
import org.dravirix.dolphin.tv.ahntv.cn.util.XGPushManage;

public class SplashActivity extends BaseActivity {

    /**
     * Created only in processAdvert once advert data is present, so it stays null when there is no
     * advert or the request fails.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;

    //屏幕的高度
    private int picHeight;
    /**
     * Set when the ad image opens a target; onResume reads it so that coming back from that target
     * moves on to MainActivity.
     */
    private boolean isAdClicked = false;

    @Override
    protected int getContentLayout() {
        // Window features must be requested before any content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

        // Example: a 1920 px high screen gives a bottom bar of (int)(1920 * 0.15) = 288 px.
        picHeight = ScreenUtils.getScreenHeight();
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linearBottom.getLayoutParams(); //取底部布局当前的布局参数
        linearParams.height = (int) (picHeight * 0.15);// 底部布局的高设为屏幕高度的15%
        linearBottom.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        // Non-null when the launch came from a push notification click; onDestroy later hands it
        // to XGPushManage.
        click = XGPushManager.onActivityStarted(this);

        /**
         * 由推送点击启动且主界面已存在时直接关闭
         */
        if (click != null && XGPushManage.isExistMainActivity(this, MainActivity.class)) {
            finish();
            return;
        }

        // Both the granted and the denied callbacks call init, so the advert is fetched whatever
        // the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //请求相机、电话和存储权限
            StringBuilder permissionTips = new StringBuilder();
            List<String> permissions = (PermissionUtils.getPermissions());
            for (String permission : permissions) {
                permissionTips.append(permission.substring(permission.lastIndexOf('.') + 1))
                        .append("\n");
            }
            PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.PHONE"
                    , "android.permission-group.STORAGE")
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(final ShouldRequest shouldRequest) {
                            DialogHelper.showRationaleDialog(shouldRequest);
                        }
                    }).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            LogUtils.d(permissionsGranted);
                            //请求必要的权限后初始化
                            init();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            LogUtils.d(permissionsDeniedForever, permissionsDenied);
                            if (!permissionsDeniedForever.isEmpty()) {
                            }
                            init();
                        }
                    })
                    .theme(new PermissionUtils.ThemeCallback() {
                        @Override
                        public void onActivityCreate(Activity activity) {
                            // Makes the permission request screen full screen to match the splash.
                            ScreenUtils.setFullScreen(activity);
                        }
                    })
                    .request();
        } else {
            init();
        }
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is null until an advert is shown; cancelling it stops onFinish from
                // calling toMainActivity a second time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                toMainActivity();
            }
        });
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until an advert with data has been parsed.
                if (advertBean == null) {
                    return;
                }
                if (advertBean.getData() == null) {
                    return;
                }
                // Set before the target screen opens, so onResume sends the user on to
                // MainActivity when they come back.
                isAdClicked = true;
                countDownTimer.cancel();
                // Type "0" opens the value as a URL in WebViewActivity. Type "1" treats it as an
                // in-app link and takes the id after the first "id=": a value containing
                // "news_detail" and ending "id=42" yields "42". A value without "id=" throws
                // ArrayIndexOutOfBoundsException. The first matching keyword wins.
                if (advertBean.getData().getEvent_type().equals("0")) {
                    getMyActivity().startActivity(new Intent(getMyActivity(),WebViewActivity.class).putExtra("url",advertBean.getData().getEvent_value()));
                } else if (advertBean.getData().getEvent_type().equals("1")) {

                    if (advertBean.getData().getEvent_value().contains("news_detail")) {
                        String val = advertBean.getData().getEvent_value().split("id=")[1];
                        Intent intent = new Intent(getMyActivity(), NewsDetailActivity.class);
                        intent.putExtra("id", val);
                        getMyActivity().startActivity(intent);


                    } else if (advertBean.getData().getEvent_value().contains("video_detail")) {

                        String val = advertBean.getData().getEvent_value().split("id=")[1];
                        Intent intent = new Intent(getMyActivity(), VodActivityNew.class);
                        intent.putExtra("vodId", val);
                        getMyActivity().startActivity(intent);


                    } else if (advertBean.getData().getEvent_value().contains("theme_detail")) {

                        // Theme and active links open MainActivity rather than a detail screen.
                        String val = advertBean.getData().getEvent_value().split("id=")[1];
                        toMainActivity();

                    } else if (advertBean.getData().getEvent_value().contains("active_detail")) {

                        String val = advertBean.getData().getEvent_value().split("id=")[1];
                        toMainActivity();

                    } else if (advertBean.getData().getEvent_value().contains("live_detail")) {

                        String val = advertBean.getData().getEvent_value().split("id=")[1];
                        Intent intent = new Intent(getMyActivity(), NewLiveDetailActivity.class);
                        intent.putExtra("stream_id", val);
                        getMyActivity().startActivity(intent);


                    }

                }

            }
        });
    }


    private void init() {
        getAdvert();
    }

    /**
     * Filled by a successful parse in getAdvert and read by the ad click handler.
     */
    AdvertBean advertBean;

    /**
     * Sends a GET with the auth token. A network error or a response that fails to parse or
     * process opens MainActivity after a 100 ms delay.
     */
    private void getAdvert() {
        HttpUtils.build(activity).load("/app/advert")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Logger.i("getAdvert failed");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toMainActivity();
                            }
                        }, 100);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getAdvert：" + response);
                        try {
                            advertBean = new Gson().fromJson(response, AdvertBean.class);
                            processAdvert();
                        } catch (Exception e) {
                            e.printStackTrace();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toMainActivity();
                                }
                            }, 100);
                        }
                    }
                });
    }

    /**
     * A null bean or missing data hides the skip button and moves on after 100 ms. Otherwise the
     * bottom bar and image are shown and the countdown starts.
     */
    private void processAdvert() {
        if (advertBean == null) {
            findViewById(R.id.tv_jump).setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMainActivity();
                }
            }, 100);
            return;
        }
        if (advertBean.getData() == null) {
            findViewById(R.id.tv_jump).setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMainActivity();
                }
            }, 100);
            return;
        }
        tvJump.setVisibility(View.VISIBLE);
        linearBottom.setVisibility(View.VISIBLE);
        Picasso.with(this).load(advertBean.getData().getSource_url()).into(ivAd);
        tvJump.setText("跳过广告" + advertBean.getData().getCountdown_time());
        // Example: a countdown_time of 5 gives 5000 ms with a tick each second. onTick gets the
        // milliseconds left, so 3999 ms shows as "3s" through integer division.
        countDownTimer = new CountDownTimer(advertBean.getData().getCountdown_time() * 1000, 1000) {
            @Override
            public void onTick(long msU) {
                tvJump.setText("跳过广告" + (msU / 1000) + "s");
            }

            @Override
            public void onFinish() {
                tvJump.setText("跳过广告0s");
                // When the countdown runs out, the app moves on unless skip or an ad tap cancelled
                // the timer first.
                toMainActivity();
            }
        };
        startClock();

    }

    private void startClock() {
        countDownTimer.start();
    }

    /**
     * Finishing the splash keeps it out of the back stack.
     */
    private void toMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only an ad tap sets the flag, so a normal first resume does nothing here.
        if (isAdClicked) {
            toMainActivity();
        }
    }

    @Override
    protected void onDestroy() {


        // Runs on every destroy, including after toMainActivity, so any detail screen is launched
        // after MainActivity has been started.
        if (click != null) {
            XGPushManage.processXGPushClickedResult(this, click);
        } else {

            System.out.println("--onDestroy--from h5");

            // The launching URI's "type" and "id" query parameters pick the screen, for example
            // type=live_detail with id=7.
            Uri data = getIntent().getData();

            if (data != null) {

                String type = data.getQueryParameter("type");
                String id = data.getQueryParameter("id");
                System.out.println("type--:" + type);

                System.out.println("id--:" + id);

                processH5Page(activity, type, id);


            }
        }




        // Stops a pending onFinish from starting MainActivity after the splash is gone.
        if (null != countDownTimer) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * init views
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the inflated layout; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public boolean getFullScreenFlg() {
        return true;
    }

    @Override
    protected void addHeadColor() {

    }

    XGPushClickedResult click = null;




    /**
     * Does nothing when either value is empty or the type is unknown. Each known type maps to one
     * screen and extra key: news and interact use "id", video uses "vodId" and live uses
     * "stream_id".
     */
    public void  processH5Page(Context ctx, String notifyActivityType, String id){


        if(TextUtils.isEmpty(notifyActivityType) || TextUtils.isEmpty(id) ) return ;

        switch (notifyActivityType) {

            case "news_detail": //新闻
                ctx.startActivity(new Intent(ctx, NewsDetailActivity.class).putExtra("id",id));
                break;
            case "video_detail": //vod
                ctx.startActivity(new Intent(ctx, VodActivityNew.class).putExtra("vodId",id));
                break;
            case "interact_detail": //互动
                ctx.startActivity(new Intent(ctx, HuDongDetialActivity.class).putExtra("id",id));
                break;
            case "live_detail": //直播
                ctx.startActivity(new Intent(ctx, NewLiveDetailActivity.class).putExtra("stream_id",id));
                break;
            default:

                break;
        }

    }
}
