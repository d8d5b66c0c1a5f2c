/*
 * Drives the local-service screens under Robolectric through an AppHost, which launches
 * activities, clicks views by id or text and lets queued work settle, against the server that
 * AppHost.server() sets up from JSON data. One test walks the home grid through government, life,
 * events and prize, checking texts, the dial intent and the url extra each screen receives. The
 * other tests load other data files to check several banners with paging and all-empty lists, and
 * one opens two pages without setting up the server. The helpers all act on the host field, and
 * JUnit makes a new one for each test.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.nio.file.Paths;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Local services from the home grid: government, service hall and windows, life, events, prize; investment and food pages. */
@RunWith(RobolectricTestRunner.class)
public class LocalServicesTest {
    private final AppHost host = new AppHost();

    /**
     * Clicks the item showing this text and then settles, so the next check sees the screen the
     * click opened.
     */
    private void tap(String text) {
        host.itemOf(text).performClick();
        host.settle();
    }

    /**
     * Web screens are checked through the url extra of the activity on top, not through what they
     * load.
     */
    private String url() {
        return host.top().getIntent().getStringExtra("url");
    }

    /**
     * Counts the BaseQuickAdapter's data list, so a header such as the vaccination page's banner
     * is not included in the count.
     */
    private int rows(String list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) host.view(list)).getAdapter()).getData().size();
    }

    @Test
    public void governmentLifeEventsAndPrizeFromTheHomeGrid() {
        // The server is set up before the launch so the home grid loads its default data, and its
        // baseUrl is later compared with the urls the pages receive.
        StandInServer server = AppHost.server();
        host.launch(MainActivity.class);
        // The privacy dialog is accepted only when it is present, so the test runs either way.
        if (host.dialog() != null) host.click("tv_agree");
        tap("政务");
        assertTrue(host.texts().containsAll(List.of("预约接种", "疫苗接种预约", "通讯录", "政务服务窗口")));
        tap("通讯录");
        assertTrue(host.texts().containsAll(List.of("包河区政务服务中心", "周一至周五 9:00-17:00", "社保窗口", "户籍窗口")));
        // The phone area of that window's row opens a choice of its two numbers, and choosing one
        // sends a tel: intent.
        host.rowOf("户籍窗口").findViewById(R.id.linear_phone).performClick();
        host.settle();
        assertTrue(host.texts().containsAll(List.of("0551-63350002", "0551-63350003")));
        tap("0551-63350003");
        // The dial intent is the last one recorded in host.system, and no popup may remain after
        // the choice.
        assertEquals("tel:0551-63350003", host.system.get(host.system.size() - 1).getDataString());
        assertEquals(null, host.popup());
        tap("详情介绍");
        host.frame();
        // After the detail tap and a frame, the pager is expected on index 1, its second page.
        assertEquals(1, ((ViewPager) host.view("mViewPager")).getCurrentItem());
        assertEquals("包河区徽州大道1号", ((TextView) host.view("tv_adress")).getText().toString());
        // Two backs leave the contact list and the government screen, returning to the home grid
        // for the next tile.
        host.back();
        host.back();

        tap("生活");
        assertTrue(host.top() instanceof LifeActivity);
        tap("公交查询");
        assertEquals(server.baseUrl() + "/page/about_us", url());
        host.back();
        tap("天气");
        assertTrue(host.top() instanceof WeatherDetialActivity);
        host.back();
        host.back();

        tap("活动");
        // With one event banner the single-banner layout shows and the pager is hidden;
        // severalBannersAndPagedEvents checks the opposite case.
        assertEquals(View.VISIBLE, host.view("linear_signle").getVisibility());
        assertEquals(View.GONE, host.view("mViewPager").getVisibility());
        assertEquals("夏日读书会", ((TextView) host.view("tv_title")).getText().toString());
        assertEquals(2, rows("rv_list"));
        // A row opens WebContainerActivity with the prize page, while the single banner opens
        // WebViewActivity.
        tap("2024-05-15 10:00:00");
        assertTrue(host.top() instanceof WebContainerActivity);
        assertEquals(server.baseUrl() + "/page/prize", url());
        host.back();
        host.view("linear_signle").performClick();
        host.settle();
        assertTrue(host.top() instanceof WebViewActivity);
        host.back();
        host.back();

        tap("抽奖");
        assertTrue(host.top() instanceof ChouJiangActivity);
        // The prize screen is left through its own back button, after which MainActivity is on top
        // again.
        host.click("img_back");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void severalBannersAndPagedEvents() {
        // This data has three banners and twelve events, so three dots are added and the first
        // page holds 10 of the events.
        AppHost.server(Paths.get("src/test/resources/local-services.json"));
        host.launch(HuoDongActivity.class);
        ViewPager banner = (ViewPager) host.view("mViewPager");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, host.view("linear_signle").getVisibility());
        assertEquals(3, ((ViewGroup) host.view("pointgroup")).getChildCount());
        // The index is taken modulo 3, the banner count, so the check holds whatever index the
        // pager starts at; after settle(5000) it has moved on exactly one banner.
        assertEquals(0, banner.getCurrentItem() % 3);
        host.settle(5000);
        assertEquals(1, banner.getCurrentItem() % 3);
        assertEquals(10, rows("rv_list"));
        RecyclerView list = (RecyclerView) host.view("rv_list");
        // Scrolling to the last row loads the next page: 10 + 2 = 12 rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        assertEquals(12, rows("rv_list"));

        // The vaccination page shows the same events with the banner as the list's header.
        host.launch(YiMiaoActivity.class);
        assertEquals(3, ((ViewGroup) host.view("pointgroup")).getChildCount());
        assertEquals(10, rows("rv_list"));
    }

    @Test
    public void emptyListsLeaveEmptyScreens() {
        // With empty data both grids count 0, no banner dots are added, and the vaccination page
        // still shows its no-data text.
        AppHost.server(Paths.get("src/test/resources/local-empty.json"));
        host.launch(ZhengWuActivity.class);
        assertEquals(0, ((AdapterView<?>) host.view("gridview")).getCount());
        host.launch(LifeActivity.class);
        assertEquals(0, ((AdapterView<?>) host.view("gridview")).getCount());
        host.launch(ZhengWuMailListActivity.class);
        assertEquals(0, rows("rv_list"));
        host.launch(HuoDongActivity.class);
        assertEquals(0, ((ViewGroup) host.view("pointgroup")).getChildCount());
        assertEquals(0, rows("rv_list"));
        host.launch(YiMiaoActivity.class);
        assertEquals(0, rows("rv_list"));
        assertTrue(host.texts().contains("暂无数据"));
    }

    @Test
    public void investmentAndFoodPagesBuiltInCode() {
        // No server is set up here, yet ten rows and two banner children are expected; rl_back
        // finishes the activity, leaving none on top.
        host.launch(ZhaoShangYinZiActivity.class);
        assertEquals(10, rows("mList"));
        assertTrue(host.texts().contains("中国科大国金院"));
        assertEquals(2, ((ViewGroup) ((ViewGroup) host.view("linear_lunbo")).getChildAt(0)).getChildCount());
        host.click("rl_back");
        assertEquals(null, host.top());
        host.launch(FootActivity.class);
        assertTrue(host.texts().contains("美食"));
    }
}
