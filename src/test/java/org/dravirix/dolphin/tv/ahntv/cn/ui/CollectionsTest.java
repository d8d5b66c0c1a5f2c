/*
 * Covers the me tab's collection, history and message screens. Tests seed server state through
 * CollectManager and ZanManager calls and then read it back through the screens. The list helper
 * finds a pager page's RecyclerView among the top activity's fragments, and rows counts the
 * adapter's data without the footer row. scrollToEnd loads the next page by scrolling to the last
 * adapter position. loginOnMeData switches the server to ME_DATA before logging in, so tests that
 * use it call it before seeding.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.collect.TieZiFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.collect.TuWenFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.viewhistory.HistoryTuWenFragment;
import org.dravirix.dolphin.tv.ahntv.cn.manange.CollectManager;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ZanManager;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /** The list with the id inside the pager page of the fragment class on the top screen. */
    private static RecyclerView list(AppHost host, Class<? extends Fragment> page, int id) {
        // Searches only the fragments that the top activity's manager holds now, so the pager page
        // must already have been created.
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return (RecyclerView) f.getView().findViewById(id);
        }
        // Failing with the page's name makes a missing page plain instead of returning null.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data rather than getItemCount, so the load-more footer is left out;
        // 10 rows means one full page.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Scrolls the list to its last row, as a user does to get the next page. */
    private static void scrollToEnd(AppHost host, RecyclerView list) {
        // getItemCount includes the footer, so the last position is the footer row, and reaching
        // it asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
    }

    /** Twelve news and twelve posts (by 张三, 13800000001) for lists longer than a page, and a newer app version. */
    static final Path ME_DATA = Paths.get("src/test/resources/me-data.json");

    /**
     * The server is switched first so the login and the code both go to the ME_DATA server.
     */
    static void loginOnMeData(AppHost host, String phone) {
        AppHost.server(ME_DATA);
        host.launch(LoginActivity.class);
        host.type("et_phone", phone);
        host.click("tv_getcode");
        // The code is read after tv_getcode, once the server has recorded one for this phone.
        host.type("et_code", AppHost.server(ME_DATA).lastSmsCode(phone));
        host.click("btn_login");
    }

    @Test
    public void collectedItemsOpenTheirPagesShowInHistoryAndMessagesClear() {
        AppHost host = LoginTest.login("13900001701");
        // Three collections with different types (the third argument: 2, 1 and 6) give several
        // collection tabs one entry each to open.
        CollectManager.getInstance().collect(host.top(), "1", "2", null);
        CollectManager.getInstance().collect(host.top(), "2", "1", null);
        CollectManager.getInstance().collect(host.top(), "3", "6", null);
        host.settle();
        host.click("rl_shoucang");
        assertTrue(host.texts().contains("小区门口的路灯坏了好几天，希望尽快维修。"));
        host.itemOf("巢湖岸边一分钟").performClick();
        host.settle();
        // The video detail receives the collected id as its vodId extra.
        assertEquals("1", host.top().getIntent().getStringExtra("vodId"));
        host.back();
        host.itemOf("包河区召开经济工作会议").performClick();
        host.settle();
        assertTrue(host.top() instanceof NewsDetailActivity);
        host.back();
        // The first tap on the share icon fetches what is shared, and the second opens the popup
        // that holds the report entry.
        View share = list(host, TieZiFragment.class, R.id.rv_list).getChildAt(0).findViewById(R.id.img_share);
        share.performClick();
        host.settle();
        share.performClick();
        host.settle();
        host.click("linear_jubao");
        assertTrue(host.top() instanceof JubaoActivity);
        // The report screen receives the id 3 of the post collected above.
        assertEquals("3", host.top().getIntent().getStringExtra("object_id"));
        host.back();
        host.back();

        host.click("rl_history");
        RecyclerView news = list(host, HistoryTuWenFragment.class, R.id.mList);
        assertTrue(host.texts().contains("巢湖岸边一分钟"));
        // The news history holds the one item opened from the collections.
        assertEquals(1, rows(news));
        // A long press and then a confirmation delete the history row.
        news.getChildAt(0).performLongClick();
        host.settle();
        host.itemOf("确认").performClick();
        host.settle();
        assertEquals(0, rows(news));
        assertTrue(host.texts().contains("巢湖岸边一分钟"));
        host.back();

        // A new user's bubble shows one unread system message.
        assertEquals("1", ((TextView) host.view("tv_qipao1")).getText().toString());
        host.click("rl_message");
        assertTrue(host.texts().contains("欢迎使用安徽TV！"));
        host.click("rl_system");
        assertTrue(host.texts().contains("欢迎使用安徽TV！"));
        // Clearing asks for confirmation before it empties the list.
        host.click("tv_clearAll");
        host.click("tv_sure");
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("欢迎使用安徽TV！"));
        assertTrue(host.view("rl_empty").isShown());
        host.back();
        host.back();
        // Once the messages are cleared, the unread bubble on the me tab hides.
        assertFalse(host.view("tv_qipao1").isShown());
    }

    @Test
    public void collectionPagesFollowTheServersCursorToTheTotal() {
        AppHost host = new AppHost();
        loginOnMeData(host, "13900001702");
        // Twelve items of each type are two more than a page of ten, so the second page holds two.
        for (int i = 1; i <= 12; i++) {
            CollectManager.getInstance().collect(AppHost.app(), String.valueOf(i), "1", null);
            CollectManager.getInstance().collect(AppHost.app(), String.valueOf(i), "6", null);
        }
        host.settle();
        host.launch(MyCollectActivity.class);
        RecyclerView news = list(host, TuWenFragment.class, R.id.mList);
        RecyclerView posts = list(host, TieZiFragment.class, R.id.rv_list);
        assertEquals(10, rows(news));
        assertEquals(10, rows(posts));
        scrollToEnd(host, news);
        scrollToEnd(host, posts);
        assertEquals(12, rows(news));
        assertEquals(12, rows(posts));
        // A scroll past the total asks for nothing more, and the counts stay at 12 because the
        // server's cursor has reached the total.
        scrollToEnd(host, news);
        scrollToEnd(host, posts);
        assertEquals(12, rows(news));
        assertEquals(12, rows(posts));

        // An item uncollected elsewhere is gone after a pull, which starts again from the first page.
        CollectManager.getInstance().cancelCollect(AppHost.app(), "12", "1", null);
        host.settle();
        news.scrollToPosition(0);
        host.settle();
        host.pullToRefresh((View) news.getParent());
        scrollToEnd(host, news);
        // The pull reloads from the first page and the scroll fetches the rest, so 11 of the 12
        // remain.
        assertEquals(11, rows(news));
        assertFalse(host.texts().contains("第12条新闻"));
    }

    @Test
    public void loggedOutUserIsSentToLoginAndAnExpiredTokenGetsTheServersRefusal() {
        // With no stored user, the history entry redirects to login.
        AppHost host = LoginTest.meTab();
        host.click("rl_history");
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        User user = new User();
        // The collection screen still opens with this token, but the server refuses the list, so
        // the app shows its login toast and no rows.
        user.token = "expired";
        MyUtils.refreshLocalUser(user, host.top());
        host.click("rl_shoucang");
        assertTrue(host.top() instanceof MyCollectActivity);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(list(host, TuWenFragment.class, R.id.mList)));
    }

    @Test
    public void interactionNoticesPageAndClearAll() {
        AppHost host = new AppHost();
        loginOnMeData(host, "13900001703");
        // Twelve likes on posts of type 6 create twelve interaction notices for the author of
        // those posts.
        for (int i = 1; i <= 12; i++) ZanManager.getInstance().praise(AppHost.app(), String.valueOf(i), "6", null);
        host.settle();
        // Logs in as the author of the ME_DATA posts, who receives the notices.
        loginOnMeData(host, "13800000001");
        host.launch(MyMessageActivity.class);
        // The count and the newest notice are asked at once, and listing marks notices read, so the
        // count is 12 or, when the list was answered first, the 2 beyond its first page.
        assertTrue(host.view("tv_hudong_num").isShown());
        // The newest notice reads the same whichever of the two answers came first.
        assertEquals("用户1703：用户1703 赞了你的帖子", ((TextView) host.view("tv_hudong_content")).getText().toString());
        host.click("rl_hudong");
        RecyclerView notices = (RecyclerView) host.view("mList");
        // The first page holds ten notices, and two more arrive after the scroll to the end.
        assertEquals(10, rows(notices));
        scrollToEnd(host, notices);
        assertEquals(12, rows(notices));
        host.click("tv_clearAll");
        host.click("tv_sure");
        assertEquals(0, rows(notices));
        assertTrue(host.view("rl_empty").isShown());
        host.back();
        // Once the notices are cleared, the interaction count hides on the message screen.
        assertFalse(host.view("tv_hudong_num").isShown());
        host.click("rl_live");
        assertTrue(host.top() instanceof LiveNotifyActivity);
        // This user has no live notices, so that screen shows its empty view.
        assertTrue(host.view("rl_empty").isShown());
    }
}
