/*
 * Each test starts MainActivity through AppHost and accepts the privacy dialog if it shows. It
 * then reaches TabOneFragment through MainFragment. tap clicks a view and returns the Intent
 * Robolectric recorded without starting that screen, and assertOpens compares its target class and
 * at most one string extra. The h2000dp qualifier gives a tall screen, so the RecyclerView lays
 * out enough rows for children such as index 6 to exist.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Paths;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.ui.BaoLiaoTwoActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.ChouJiangActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuoDongActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LifeActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.SearchActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VideoListActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WeatherDetialActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.ZhengWuActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.ZiXunActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home tab (TabOneFragment) and the weather page, opened from the main screen as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTabTest {

    /**
     * JUnit builds a new test instance for each method, so every test gets its own host.
     */
    private final AppHost host = new AppHost();

    private TabOneFragment openHome() {
        host.launch(MainActivity.class);
        // The dialog shows only while the agreement is not yet stored.
        if (host.dialog() != null) host.click("tv_agree");
        return ((MainActivity) host.top()).findFragment(MainFragment.class).findChildFragment(TabOneFragment.class);
    }

    /** Taps the view and returns the screen it asks for, without opening it. */
    private static Intent tap(View v) {
        v.performClick();
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String key, String value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null key checks only the target screen.
        if (key != null) assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void homeTabShowsFeedOpensItemsAndWeatherPage() {
        AppHost.server();
        TabOneFragment tab = openHome();
        String screen = host.screenText();
        for (String s : new String[]{"26℃", "合肥地铁新线路开通", "政务", "包河头条", "合肥地铁新线路今日开通运营", "V观包河", "巢湖岸边一分钟", "包河夜景"}) {
            assertTrue(s + " in\n" + screen, screen.contains(s));
        }
        assertOpens(tap(host.itemOf("合肥地铁新线路今日开通运营")), NewsDetailActivity.class, "id", "1");
        assertOpens(tap(host.itemOf("巢湖岸边一分钟")), VodActivityNew.class, "vodId", "1");
        assertOpens(tap(host.itemOf("包河夜景")), VodActivityNew.class, "vodId", "2");

        // Pull to refresh loads the feed again (here after it was emptied) without a second banner header.
        int rows = tab.rvList.getAdapter().getItemCount();
        tab.data.clear();
        tab.rvList.getAdapter().notifyDataSetChanged();
        host.pullToRefresh(tab.swipeLayout);
        assertEquals(rows, tab.rvList.getAdapter().getItemCount());

        host.click("img_search");
        assertTrue(host.top() instanceof SearchActivity);
        host.back();
        host.click("linear_tq");
        assertTrue(host.top() instanceof WeatherDetialActivity);
        screen = host.screenText();
        for (String s : new String[]{"26", "晴", "湿度58%  东南风≤3级", "19°/29°", "18°/27°", "17°/23°"}) {
            assertTrue(s + " in\n" + screen, screen.contains(s));
        }
        // The text splits into one more piece than the number of "周" it holds, for example "a周b周c"
        // splits into three pieces. The test expects four "周" on the weather page.
        assertEquals(4, screen.split("周").length - 1);
        // Back to the home tab and back again leaves the app.
        host.back();
        host.back();
        // The second back leaves the main screen, so no activity is left on top.
        assertNull(host.top());
    }

    @Test
    public void navigationBannerAndSectionLinksRouteByEventTypeAndValue() {
        AppHost.server();
        TabOneFragment tab = openHome();
        assertOpens(tap(host.itemOf("新闻")), ZiXunActivity.class, "category_id", "1");
        assertOpens(tap(host.itemOf("视频")), VideoListActivity.class, null, null);
        assertOpens(tap(host.itemOf("政务")), ZhengWuActivity.class, null, null);
        assertOpens(tap(host.itemOf("爆料")), BaoLiaoTwoActivity.class, "title", "爆料");
        assertOpens(tap(host.itemOf("生活")), LifeActivity.class, null, null);
        assertOpens(tap(host.itemOf("活动")), HuoDongActivity.class, null, null);
        assertOpens(tap(host.itemOf("抽奖")), ChouJiangActivity.class, null, null);
        assertOpens(tap(host.itemOf("关于")), WebViewActivity.class, "url", AppHost.server().baseUrl() + "/page/about_us");
        // "更多" of the news section opens its category, that of the video section the video list.
        Intent more = tap(tab.rvList.getChildAt(2).findViewById(R.id.tv_more));
        assertOpens(more, ZiXunActivity.class, "category_id", "1");
        assertEquals("包河头条", more.getStringExtra("title"));
        assertOpens(tap(tab.rvList.getChildAt(6).findViewById(R.id.tv_more)), VideoListActivity.class, null, null);
        // The banner page on show is the first banner, a news link.
        ViewPager pager = tab.rvList.getChildAt(0).findViewById(R.id.mViewPager);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on show is the child whose left edge equals the pager's scroll offset. If
            // several children match, the last one wins.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        assertOpens(tap(page), NewsDetailActivity.class, "id", "1");
    }

    @Test
    public void oneBannerUnknownEventTypeEmptyFeedAndNoWeather() {
        AppHost.server(Paths.get("src/test/resources/home-edge.json"));
        TabOneFragment tab = openHome();
        // One banner shows as a still picture instead of the pager, and opens its live page.
        View header = tab.rvList.getChildAt(0);
        // With one banner the pager is hidden, and linear_signle carries the picture and the
        // click.
        assertEquals(View.GONE, header.findViewById(R.id.mViewPager).getVisibility());
        assertOpens(tap(header.findViewById(R.id.linear_signle)), NewLiveDetailActivity.class, "stream_id", "2");
        // Only the navigation row is left of the feed; an entry of an unknown type opens nothing.
        assertEquals(1, tab.data.size());
        ViewGroup grid = tab.rvList.getChildAt(1).findViewById(R.id.gridview);
        // The navigation grid holds exactly two entries in this data.
        assertEquals(2, grid.getChildCount());
        // A null Intent shows that the unknown entry started no screen.
        assertNull(tap(host.itemOf("小程序")));
        assertOpens(tap(host.itemOf("关于")), WebViewActivity.class, "url", AppHost.server(Paths.get("src/test/resources/home-edge.json")).baseUrl() + "/page/about_us");
        // The city has no weather on the server: the temperature keeps its placeholder.
        assertTrue(host.texts().contains("--℃"));
    }

    @Test
    public void serverErrorCodeShowsItsMessageAndTheEmptyList() {
        AppHost.server(Paths.get("src/test/resources/home-error.json"));
        TabOneFragment tab = openHome();
        // The server's error message is shown as a toast, and the list falls back to its empty
        // view.
        assertTrue(ShadowToast.showedToast("首页未配置"));
        assertTrue(tab.data.isEmpty());
        assertTrue(host.texts().contains("暂无数据"));
    }
}
