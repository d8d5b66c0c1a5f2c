package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.View;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushShowedResult;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push clicks and deep links through SplashActivity, shown pushes, Wi-Fi broadcasts during a video. */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {

    /**
     * JUnit makes a new instance of the class for each test method, so no host or navigation state
     * carries from one test to the next.
     */
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Runs before each test; the server it returns is not kept here.
        AppHost.server();
    }

    @Test
    public void pushClicksAndLinksOpenTheirPagesOverTheMainScreen() {
        // The push payload is the click result's custom content, a JSON object whose type picks
        // the page and whose id is passed on, so news_detail with id 1 opens NewsDetailActivity
        // with the extra id equal to 1.
        Activity page = start(push("{\"type\":\"news_detail\",\"id\":\"1\"}"));
        assertTrue(page instanceof NewsDetailActivity);
        assertEquals("1", page.getIntent().getStringExtra("id"));
        // Waits until the loaded title is on screen, so the page has finished loading before back
        // is pressed.
        host.settleUntil(() -> host.screenText().contains("合肥地铁新线路今日开通运营"));
        host.back();
        // Back from the detail page lands on MainActivity, which shows that the splash opened the
        // main screen underneath the page.
        assertTrue(host.top() instanceof MainActivity);

        // The manifest hands ahntv:// links to SplashActivity.
        Intent link = link("video_detail", "2");
        // Resolving through the package manager checks the manifest's intent filter, not the app's
        // own routing.
        assertEquals(SplashActivity.class.getName(),
                AppHost.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The same link, launched through the splash: video_detail maps to VodActivityNew, and the
        // id arrives under the key vodId rather than id.
        page = start(link);
        assertTrue(page instanceof VodActivityNew);
        assertEquals("2", page.getIntent().getStringExtra("vodId"));

        // interact_detail maps to HuDongDetialActivity, with the id kept under id.
        page = start(link("interact_detail", "3"));
        assertTrue(page instanceof HuDongDetialActivity);
        assertEquals("3", page.getIntent().getStringExtra("id"));
    }

    @Test
    public void unknownTypeOrEmptyIdLandOnTheMainScreenOnly() {
        // Each case still goes through the splash and ends on MainActivity with nothing above it:
        // a type with no page here, a link with an empty id, and a push JSON that has no id at
        // all.
        assertTrue(start(link("theme_detail", "1")) instanceof MainActivity);
        assertTrue(start(link("news_detail", "")) instanceof MainActivity);
        assertTrue(start(push("{\"type\":\"news_detail\"}")) instanceof MainActivity);
    }

    @Test
    public void pushWhileTheAppRunsOpensThePageOverTheRunningMainScreen() {
        // An empty intent carries neither a push extra nor link data, so the splash simply goes on
        // to the main screen.
        Activity main = start(new Intent());
        assertTrue(main instanceof MainActivity);
        // No advert and no second main screen: the splash closes at once and the page opens.
        host.launch(SplashActivity.class, push("{\"type\":\"live_detail\",\"id\":\"2\"}"));
        assertTrue(host.top() instanceof NewLiveDetailActivity);
        // The live page receives the id under stream_id.
        assertEquals("2", host.top().getIntent().getStringExtra("stream_id"));
        host.back();
        // assertSame proves that the page was opened over the very MainActivity started earlier,
        // not over a new one.
        assertSame(main, host.top());
    }

    @Test
    public void shownPushRefreshesTheListAndWifiBroadcastsDriveTheVideoPrompt() {
        // The shown result carries only a title, and it travels as an extra keyed by its class
        // name, the same key scheme push uses for click results.
        XGPushShowedResult shown = new XGPushShowedResult();
        shown.setTitle("新闻推送");
        AppHost.app().sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra(XGPushShowedResult.class.getName(), shown));
        // 200 ms lets the main looper deliver the broadcast and anything the receiver sends in
        // reply, before the sent broadcasts are inspected.
        host.settle(200);
        boolean refreshed = false;
        // Robolectric records every broadcast the application sent, including the test's own
        // PUSH_MESSAGE, so the loop looks for the list-refresh action anywhere in that record.
        for (Intent sent : shadowOf(AppHost.app()).getBroadcastIntents()) {
            refreshed |= "com.qq.xgdemo.activity.UPDATE_LISTVIEW".equals(sent.getAction());
        }
        assertTrue(refreshed);

        // The video page is opened directly with vodId 1, without going through the splash.
        host.launch(VodActivityNew.class, new Intent().putExtra("vodId", "1"));
        // Enabled, then disabled, then enabled again, so both directions of the prompt are checked
        // and not just its starting state.
        wifi(WifiManager.WIFI_STATE_ENABLED);
        assertEquals(View.GONE, host.view("ll_wifi").getVisibility());
        wifi(WifiManager.WIFI_STATE_DISABLED);
        assertEquals(View.VISIBLE, host.view("ll_wifi").getVisibility());
        assertTrue(host.screenText().contains("当前为非WiFi网络，继续播放将消耗流量"));
        wifi(WifiManager.WIFI_STATE_ENABLED);
        assertEquals(View.GONE, host.view("ll_wifi").getVisibility());
    }

    /** Starts the app from SplashActivity as the intent says and returns the page on top once the splash is gone. */
    private Activity start(Intent intent) {
        host.launch(SplashActivity.class, intent);
        // Waiting only until the splash is replaced could return too early; the extra second lets
        // the pages started after the splash arrive, so the return value is the final page on top.
        host.settleUntil(() -> !(host.top() instanceof SplashActivity));
        host.settle(1000);
        return host.top();
    }

    private static Intent push(String customContent) {
        // Wraps the JSON in a click result, stored under the result class's name, the key these
        // tests use for push clicks.
        XGPushClickedResult click = new XGPushClickedResult();
        click.setCustomContent(customContent);
        return new Intent().putExtra(XGPushClickedResult.class.getName(), click);
    }

    private static Intent link(String type, String id) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("ahntv://open?type=" + type + "&id=" + id));
    }

    private void wifi(int state) {
        // Sends the platform Wi-Fi state broadcast with the given WifiManager state, then settles
        // 200 ms so receivers run before the caller reads views.
        AppHost.app().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        host.settle(200);
    }
}
