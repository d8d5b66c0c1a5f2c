/*
 * Tests the live tab of the main screen end to end: the list of lives and TV channels, the live
 * detail with its countdown, booking and comments, and the TV channel player with its gestures,
 * lock and orientation. Each test first calls AppHost.server, with no argument or with the DATA
 * file, then builds its screens through an AppHost, which clicks, types and settles the main
 * looper. Commenting while logged out leads to LoginActivity, and logIn reads the SMS code back
 * from that same server. The static helpers take the host as an argument, so every test works on
 * its own host.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VideoTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs on a screen 2000dp high, the same qualifier that VideoTest uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveTest {
    /** Lives on air, in ten minutes, in two days, ended with a replay and ended without one. */
    private static final Path DATA = Paths.get("src/test/resources/live/data.json");

    /**
     * The agree button has to be clicked before the third tab can be reached. The same host is
     * returned so that a call can wrap its construction.
     */
    private static AppHost liveTab(AppHost host) {
        host.launch(MainActivity.class);
        host.click("tv_agree");
        host.click("rl_tab3");
        return host;
    }

    /**
     * Clicks a row by its text and settles, so that the screen it opens is the top activity when
     * the method returns.
     */
    private static void open(AppHost host, String text) {
        host.itemOf(text).performClick();
        host.settle();
    }

    private static String text(AppHost host, String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The back key as the device sends it: these screens answer it in onKeyDown. */
    private static void backKey(AppHost host) {
        // Sends both the down and the up event. The settle after them lets the screen finish or
        // change its orientation before the next assertion runs.
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
    }

    /**
     * The code can be read only after tv_getcode has asked the server to send one to this phone.
     */
    private static void logIn(AppHost host, String phone) {
        host.type("et_phone", phone);
        host.click("tv_getcode");
        host.type("et_code", AppHost.server().lastSmsCode(phone));
        host.click("btn_login");
    }

    /** The job: from the live tab to an upcoming live, log in to comment on it, book it and cancel. */
    @Test
    public void commentOnAndBookAnUpcomingLive() {
        AppHost.server();
        AppHost host = liveTab(new AppHost());
        assertTrue(host.texts().containsAll(List.of("直播中", "包河区两会直播", "预告", "巢湖音乐节", "美食节回顾")));
        open(host, "巢湖音乐节");
        assertTrue(host.view("linear_weikaishi").isShown());
        String left = text(host, "tv_start_time");
        // After 2 s the countdown text compares lower as a string, for example "00:09:57" against
        // "00:09:59", because it keeps a fixed width of zero-padded digits.
        host.settle(2000);
        assertTrue(text(host, "tv_start_time").compareTo(left) < 0);

        // Booking while logged out gives only a toast and does not open the login screen.
        host.click("rl_yuyue_contain_text");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        int comments = Integer.parseInt(text(host, "tv_pinglun_total_count"));
        host.click("linear_bottom_use");
        host.type("et_pinglun_dongtaixiangqing", "期待今晚的演出");
        host.click("tv_pinglun_send");
        // Sending while logged out opens LoginActivity. After logIn, the live detail is back on
        // top with the typed text still in the box, so a second send posts it.
        assertTrue(host.top() instanceof LoginActivity);
        logIn(host, "13900001301");
        assertTrue(host.top() instanceof NewLiveDetailActivity);
        host.click("tv_pinglun_send");
        assertTrue(host.texts().contains("期待今晚的演出"));
        assertEquals(String.valueOf(comments + 1), text(host, "tv_pinglun_total_count"));

        String booked = text(host, "tv_person_count");
        host.click("rl_yuyue_contain_text");
        // The count is parsed by stripping "人预约". For example, "7人预约" becomes "8人预约" after the
        // first click, and the second click cancels the booking and restores it.
        assertEquals(Integer.parseInt(booked.replace("人预约", "")) + 1 + "人预约", text(host, "tv_person_count"));
        host.click("rl_yuyue_contain_text");
        assertEquals(booked, text(host, "tv_person_count"));
    }

    /** A TV channel plays, goes landscape and back, switches to another channel and takes a comment. */
    @Test
    public void watchTvChannelAndComment() {
        AppHost.server();
        AppHost host = liveTab(new AppHost());
        // Switches the tab's inner list to TV channels before a channel is opened.
        host.itemOf("电视").performClick();
        open(host, "合肥新闻频道");
        WatchTVDetail2Activity tv = (WatchTVDetail2Activity) host.top();
        // Dismisses the prompt that playing off Wi-Fi uses mobile data. Only after that are the
        // controls shown.
        host.click("btn_wifi");
        assertTrue(host.view("rl_control").isShown());
        // The first drag up on the left steps from the system's brightness, by 8 of 255.
        Settings.System.putInt(tv.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        VideoTest.drag(host.view("video_frame"), 50, 130, 50, 70);
        assertEquals(110 / 255f, tv.getWindow().getAttributes().screenBrightness, 0.001f);
        // Locked, the controls hide and the lock 4 s later; a tap on the video brings the lock back to unlock.
        host.click("iv_lock");
        assertFalse(host.view("rl_control").isShown());
        host.settle(4000);
        assertFalse(host.view("iv_lock").isShown());
        // A drag with no movement acts as a tap on the video.
        VideoTest.drag(host.view("video_frame"), 100, 100, 100, 100);
        assertTrue(host.view("iv_lock").isShown());
        host.click("iv_lock");
        assertTrue(host.view("rl_control").isShown());
        host.click("btnOrientation");
        // In landscape the back view shows the channel name and the header is hidden. The back key
        // then returns to portrait instead of leaving the screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, tv.getRequestedOrientation());
        assertEquals("合肥新闻频道", text(host, "iv_back"));
        assertFalse(host.view("ll_head_container").isShown());
        backKey(host);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tv.getRequestedOrientation());

        // A second channel opened from this screen asks about mobile data again.
        open(host, "安徽卫视");
        host.click("btn_wifi");
        assertTrue(host.view("rl_control").isShown());
        assertTrue(host.texts().contains("晚间新闻很好看。"));
        // The TV screen counts its comments in tv_total_count, not in tv_pinglun_total_count as
        // the live detail does.
        int comments = Integer.parseInt(text(host, "tv_total_count"));
        host.click("linear_bottom_use");
        host.type("et_pinglun_dongtaixiangqing", "信号很稳定");
        host.click("tv_pinglun_send");
        // LoginActivity is not asserted here; logIn expects it on top after the send.
        logIn(host, "13900001302");
        host.click("tv_pinglun_send");
        assertTrue(host.texts().containsAll(List.of("信号很稳定", "晚间新闻很好看。")));
        assertEquals(String.valueOf(comments + 1), text(host, "tv_total_count"));
    }

    /** Started or not, replay or not: the list, the detail header and the player follow the times. */
    @Test
    public void liveStateFollowsTheTimes() {
        AppHost.server(DATA);
        AppHost host = liveTab(new AppHost());
        List<String> rows = host.texts();
        // In the DATA list, the live on air shows its viewers, the upcoming live shows its
        // bookings and the replay shows its views. The live that ended without a replay is absent.
        assertTrue(rows.containsAll(List.of("早间新闻直播", "40人在看", "十分钟后开播", "7人预约", "昨日回放", "90人看过")));
        assertFalse(rows.contains("已结束无回放"));

        open(host, "早间新闻直播");
        // A live on air hides both the not-started block and the big booking button.
        assertFalse(host.view("linear_weikaishi").isShown());
        assertFalse(host.view("rl_yuyue_big").isShown());
        host.click("btn_wifi");
        assertTrue(host.view("rl_control").isShown());
        assertFalse(host.view("loading").isShown());
        // Locked, the lock hides 4 s later and a tap on the video brings it back.
        host.click("iv_lock");
        host.settle(4000);
        VideoTest.drag(host.view("video_frame"), 100, 100, 100, 100);
        assertTrue(host.view("iv_lock").isShown());
        host.click("iv_lock");
        backKey(host);

        open(host, "十分钟后开播");
        assertTrue(host.view("linear_weikaishi").isShown());
        assertTrue(host.view("rl_yuyue_big").isShown());
        backKey(host);

        open(host, "昨日回放");
        // A replay shows a progress board with its 20 s length. After 21 s it has played to the
        // end, and live_over2 is shown.
        assertTrue(host.view("linear_progress_board").isShown());
        assertEquals("00:20", text(host, "duration"));
        host.settle(21000);
        assertTrue(host.view("live_over2").isShown());
    }

    /** Whole days show before the time; at zero the countdown gives way to the stream. */
    @Test
    public void countdownToTheStart() {
        AppHost.server(DATA);
        AppHost host = new AppHost();
        host.launch(NewLiveDetailActivity.class, new Intent().putExtra("stream_id", "13"));
        // The live in two days shows whole days ahead of the time. For example, 47 h 59 m left
        // gives "1天:23:59:xx".
        assertTrue(text(host, "tv_start_time").matches("1天:\\d\\d:\\d\\d:\\d\\d"));

        host.launch(NewLiveDetailActivity.class, new Intent().putExtra("stream_id", "12"));
        // Ten minutes ahead reads "00:10:00" or "00:09:xx", depending on the seconds that have
        // passed since the data was loaded.
        assertTrue(text(host, "tv_start_time").matches("00:(0\\d|10):\\d\\d"));
        // Advancing the main looper by 11 minutes passes the start. The countdown then gives way
        // to the Wi-Fi prompt of the stream.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        host.settle();
        assertFalse(host.view("linear_weikaishi").isShown());
        assertTrue(host.view("ll_wifi").isShown());
    }
}
