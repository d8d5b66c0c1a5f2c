package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Videos: the tabbed list, the V观 list and the VOD player with its gestures, next videos and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoTest {

    private final AppHost host = new AppHost();

    private String text(String idName) {
        return ((TextView) host.view(idName)).getText().toString();
    }

    /** A finger down at (x0, y0), moved to (x1, y1) and lifted. */
    public static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private void tab(String title) {
        host.itemOf(title).performClick();
        host.settle();
        host.frame();
    }

    /** Starts the video past the prompt that playing off Wi-Fi uses mobile data, until the player reports its length. */
    private void start(String duration) {
        assertTrue(host.texts().contains("当前为非WiFi网络，继续播放将消耗流量"));
        host.click("btn_wifi");
        host.settleUntil(() -> text("duration").equals(duration));
    }

    private VodActivityNew play(String vodId, String duration) {
        VodActivityNew vod = host.launch(VodActivityNew.class, new Intent().putExtra("vodId", vodId));
        start(duration);
        return vod;
    }

    @Test
    public void watchSeekNextCommentCollectLikeShareAndReportAVideo() {
        AppHost.server();
        host.launch(VideoListActivity.class);
        assertTrue(host.texts().containsAll(Arrays.asList("包河一分钟", "街头巷尾")));
        tab("街头巷尾");
        host.rowOf("老街的早点铺");
        tab("包河一分钟");
        host.rowOf("包河夜景").performClick();
        host.settle();
        VodActivityNew vod = (VodActivityNew) host.top();
        assertTrue(host.texts().containsAll(Arrays.asList("包河夜景", "华灯初上的滨湖新区。", "正在播放", "巢湖岸边一分钟")));
        start("02:00");
        assertTrue(vod.mSeekBar.getProgress() > 0);

        // A drag across a quarter of the 320 px frame moves a quarter of the 2 minutes.
        View frame = host.view("video_frame");
        drag(frame, 300, 60, 20, 60);
        drag(frame, 100, 60, 180, 60);
        assertEquals("00:30/02:00", text("tv_yikan"));
        host.settle(600);
        assertEquals("00:30", text("play_start"));

        // The next video in the list plays in the same screen.
        View next = host.rowOf("巢湖岸边一分钟");
        drag((View) next.getParent(), next.getLeft() + 10, next.getTop() + 10, next.getLeft() + 10, next.getTop() + 10);
        host.settle();
        assertEquals("巢湖岸边一分钟", text("tv_head"));
        start("01:30");

        host.type("et_comment", "清晨的巢湖真美");
        host.click("btn_send");
        NewsTest.login(host, "13900001201");
        host.click("btn_send");
        assertEquals("提交审核，请耐心等待", NewsTest.toast());
        int likes = Integer.parseInt(text("tv_zan"));
        host.click("tv_zan");
        assertEquals("点赞成功", NewsTest.toast());
        assertEquals(String.valueOf(likes + 1), text("tv_zan"));
        int collects = Integer.parseInt(text("tv_collect_num"));
        host.click("tv_collect_num");
        assertEquals("收藏成功", NewsTest.toast());
        assertEquals(String.valueOf(collects + 1), text("tv_collect_num"));
        host.click("tv_share");
        host.click("linear_weixin");
        assertEquals("分享成功了", NewsTest.toast());
        host.click("img_share");
        host.click("linear_jubao");
        assertTrue(host.top() instanceof JubaoActivity);
        assertEquals("1", host.top().getIntent().getStringExtra("object_id"));
        assertEquals("video", host.top().getIntent().getStringExtra("type"));

        // Opened again, the video lists the comment.
        play("1", "01:30");
        assertTrue(host.texts().contains("清晨的巢湖真美"));
    }

    @Test
    public void gestureSeekStaysWithinTheVideoAndAVerticalDragSetsTheVolumeOrTheBrightness() {
        AppHost.server();
        VodActivityNew vod = play("2", "02:00");
        host.settle(10000);
        View frame = host.view("video_frame");
        // 300 px of the 320 px frame are 112.5 s: from about 10 s that leaves the video at either end.
        drag(frame, 310, 60, 10, 60);
        assertEquals("00:00/02:00", text("tv_yikan"));
        assertEquals(0, vod.mSeekBar.getProgress());
        host.settle(10000);
        drag(frame, 10, 60, 310, 60);
        assertEquals("02:00/02:00", text("tv_yikan"));
        assertEquals(120000, vod.mSeekBar.getProgress());
        // Moves under 40 px sideways are no seek.
        drag(frame, 100, 60, 130, 60);
        assertEquals("02:00/02:00", text("tv_yikan"));

        // On the right half, a drag up by a third of the 180 px frame raises the volume by a third of its range.
        AudioManager am = (AudioManager) vod.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        drag(frame, 250, 130, 250, 70);
        assertEquals(max / 3, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(frame, 250, 70, 250, 130);
        assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // On the left half, the first drag up steps from the system's brightness, by 8 of 255.
        Settings.System.putInt(vod.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        drag(frame, 50, 130, 50, 70);
        assertEquals(110 / 255f, vod.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    private static int comments(VodActivityNew vod) {
        return vod.xListView.getCount() - vod.xListView.getHeaderViewsCount() - vod.xListView.getFooterViewsCount();
    }

    @Test
    public void listsPageCommentsPageAVideoWithoutTextKeepsItsTitleAndAnUnknownOneCloses() {
        AppHost.server(NewsTest.PAGING);
        // No nav entries: one page without tabs, 10 videos and then the last 2.
        host.launch(VideoListActivity.class);
        assertEquals(View.GONE, host.view("xTablayout").getVisibility());
        assertTrue(host.texts().containsAll(Arrays.asList("分页视频1", "分页视频10", "分页视频12", "我是有底线的")));
        // The V观 list asks for ten.
        VGActivity vg = host.launch(VGActivity.class);
        assertEquals(10, vg.data.size());
        assertTrue(host.texts().contains("分页视频1"));

        VodActivityNew vod = host.launch(VodActivityNew.class, new Intent().putExtra("vodId", "201"));
        assertEquals("12", text("tv_comment_num"));
        assertEquals(10, comments(vod));
        vod.xListView.scrollListBy(5000);
        host.settle();
        host.itemOf("查看更多").performClick();
        host.settle();
        assertEquals(12, comments(vod));
        vod.xListView.scrollListBy(5000);
        host.settle();
        assertTrue(host.texts().containsAll(Arrays.asList("视频评论12", "已加载全部")));

        // A video without a description keeps its title and has nothing to expand.
        host.launch(VodActivityNew.class, new Intent().putExtra("vodId", "212"));
        assertTrue(host.view("tv_head").isShown());
        assertEquals("分页视频12", text("tv_head"));
        assertFalse(host.view("ll_expend").isShown());

        VodActivityNew unknown = host.launch(VodActivityNew.class, new Intent().putExtra("vodId", "999"));
        assertEquals("参数错误", NewsTest.toast());
        assertTrue(unknown.isFinishing());
    }
}
