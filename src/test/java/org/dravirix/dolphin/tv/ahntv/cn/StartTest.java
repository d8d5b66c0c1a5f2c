package org.dravirix.dolphin.tv.ahntv.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.InterruptedIOException;
import java.nio.file.Paths;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zhy.http.okhttp.OkHttpUtils;

import org.dravirix.dolphin.tv.ahntv.cn.ui.SplashActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.dravirix.dolphin.tv.ahntv.cn.util.SPConstans;
import org.dravirix.dolphin.tv.ahntv.cn.util.SharedPreferenceUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: splash advert, main screen with its four tabs, privacy agreement, version check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsFromSplashToMainScreenAndAgreesOnce() {
        AppHost.server();
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        // The test waits until both the feed headline and the privacy agreement text are on
        // screen, so the dialog is known to be up before it is tapped.
        host.settleUntil(() -> host.top() instanceof MainActivity && host.screenText().contains("合肥地铁新线路开通")
                && host.screenText().contains("用户隐私协议"));
        String screen = host.screenText();
        assertTrue(screen, screen.contains("首页") && screen.contains("互动") && screen.contains("直播") && screen.contains("我的"));
        host.click("tv_agree");
        assertNull(host.dialog());
        // The default "false" makes this fail if agreeing wrote nothing under XIEYI_AGREE.
        assertEquals("true", SharedPreferenceUtil.getInfoFromShared(SPConstans.XIEYI_AGREE, "false"));

        // Tab styling follows the click; the radio bar shows while the radio plays, except on the live tab.
        NSharedPreferences radio = NSharedPreferences.getInstance(host.top());
        // Each value is set before the tab click that is checked after it. With 0 the bar stays
        // hidden on the "我的" tab, and with 1 it shows on the first tab but not on the third.
        radio.update("broadcast_control", 0);
        host.click("rl_tab4");
        // The selected tab4 text turns red and tab1 must no longer be red, which shows the styling
        // moved rather than being added.
        int red = host.top().getResources().getColor(R.color.main_color_red);
        assertEquals(red, ((TextView) host.view("tv_tab4")).getCurrentTextColor());
        assertTrue(red != ((TextView) host.view("tv_tab1")).getCurrentTextColor());
        assertEquals(View.GONE, host.view("ll_bottom_container").getVisibility());
        radio.update("broadcast_control", 1);
        host.click("rl_tab1");
        assertEquals(View.VISIBLE, host.view("ll_bottom_container").getVisibility());
        host.click("rl_tab3");
        assertEquals(View.GONE, host.view("ll_bottom_container").getVisibility());

        // The next start does not ask again.
        AppHost again = new AppHost();
        again.launch(SplashActivity.class);
        again.settleUntil(() -> again.top() instanceof MainActivity && again.screenText().contains("合肥地铁新线路开通"));
        // The extra second gives a late dialog time to appear before the test asserts that none
        // did.
        again.settle(1000);
        assertNull(again.dialog());
    }

    @Test
    public void advertCountsDownAndSkipOrTheEndOpensMainScreen() {
        AppHost.server(Paths.get("src/test/resources/start/advert.json"));
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        // secondsLeft returns -1 until the skip button shows a countdown, so this waits for the
        // advert to start.
        host.settleUntil(() -> secondsLeft(host) > 0);
        int first = secondsLeft(host);
        assertTrue("countdown " + first, first <= 10);
        host.settle(2000);
        // After two more seconds the shown number must have dropped below the first reading.
        assertTrue(secondsLeft(host) < first);
        host.click("tv_jump");
        // The skip tap leads straight to the main screen, with no further settling.
        assertTrue(host.top() instanceof MainActivity);

        AppHost waiting = new AppHost();
        waiting.launch(SplashActivity.class);
        waiting.settleUntil(() -> secondsLeft(waiting) > 0);
        waiting.settle(5000);
        // Five seconds after the countdown showed, the splash is still on top.
        assertTrue(waiting.top() instanceof SplashActivity);
        waiting.settle(6000);
        // Eleven seconds after the countdown showed, the main screen has taken over, so the
        // countdown ended between those two times.
        assertTrue(waiting.top() instanceof MainActivity);
    }

    @Test
    public void withoutAdvertGoesOnAtOnceAndOffersNewerVersion() {
        AppHost.server(Paths.get("src/test/resources/start/no-advert-new-version.json"));
        AppHost host = new AppHost();
        // The splash is kept so its skip button can be read after the main screen replaced it.
        SplashActivity splash = host.launch(SplashActivity.class);
        host.settleUntil(() -> host.top() instanceof MainActivity && host.dialog() != null);
        // No countdown ran on the splash.
        assertEquals("跳过广告", ((TextView) splash.findViewById(R.id.tv_jump)).getText().toString());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("V9.9.0") && screen.contains("新增直播回看"));
        // Choosing later closes the version dialog.
        host.click("tv_update_later");
        assertNull(host.dialog());
    }

    /**
     * A late version answer: after the main screen closed it is dropped; in the background it waits,
     * and the dialog shows on the return.
     */
    @Test
    public void aLateVersionAnswerIsDroppedAfterCloseAndShownOnReturn() {
        AppHost.server(Paths.get("src/test/resources/start/no-advert-new-version.json"));
        AppHost host = new AppHost();
        Semaphore answer = new Semaphore(0);
        // Only requests whose path ends in /index/version/index wait for a release, for up to 30
        // s. All other calls pass at once. An interrupt is rethrown as InterruptedIOException
        // because an OkHttp interceptor may only throw IOException.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                if (chain.request().url().encodedPath().endsWith("/index/version/index")) answer.tryAcquire(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build());

        // The first main screen is destroyed while its version request is still held. Releasing
        // the request and settling must then raise nothing.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        answer.release();
        host.settle();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Saving state before stop puts this second instance in the background, as when the user
        // switches away.
        main.pause().saveInstanceState(new Bundle()).stop();
        // The answer arrives while the activity is stopped. The dialog is checked only after
        // restart and resume.
        answer.release();
        host.settle();
        main.restart().resume();
        host.settle();
        assertTrue(AppHost.texts(host.dialog().getWindow().getDecorView()).contains("V9.9.0"));
    }

    /** The seconds the splash's skip button shows, or -1 before the countdown. */
    private static int secondsLeft(AppHost host) {
        // The whole text must match. "跳过广告7s" gives 7, while the plain "跳过广告" does not match and
        // gives -1.
        Matcher m = Pattern.compile("跳过广告(\\d+)s").matcher(((TextView) host.view("tv_jump")).getText());
        return m.matches() ? Integer.parseInt(m.group(1)) : -1;
    }
}
