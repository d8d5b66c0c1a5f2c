package org.dravirix.dolphin.tv.ahntv.cn;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application object. It keeps itself in a static field for code without a Context
 * (SharedPreferenceUtil, the player's lifecycle listener) and sets up the HTTP client, the logger
 * and the share API before any screen starts. Push needs no set-up here: notification clicks reach
 * the launcher through XGPushManager.onActivityStarted.
 */
public class App extends Application {

    private static App app;

    /**
     * The running application; null until onCreate has run.
     */
    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        // Every HttpUtils request goes through this client.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);

        Logger.addLogAdapter(new AndroidLogAdapter());

        UMShareAPI.get(this);
    }
}
