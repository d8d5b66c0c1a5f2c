/*
 * Exercises SearchActivity end to end under Robolectric: hot words, typed queries, the five result
 * tabs, history kept separately for a logged-out device and a logged-in user, paging through a
 * JSON fixture, and the no-result state. Queries go through the search helper, which types into
 * ed_search and submits, and the tests then read each tab fragment's rv_list straight off
 * SearchActivity's fields. open taps a row and takes the intent Robolectric recorded as the next
 * started activity, so the target page is checked without running it. The h2000dp qualifier gives
 * a tall screen so that RecyclerView lays out several rows at once, which the getChildAt lookups
 * rely on.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SearchAllMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search (SearchActivity and its five result tabs), opened from the home tab's search box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {

    /**
     * A fresh host for each test method, since JUnit makes a new instance per test.
     */
    private final AppHost host = new AppHost();

    private void search(String typed) {
        // Typing and then submitting runs a search just as the keyboard would; leading and
        // trailing spaces are passed through, and the tests check that the app trims them.
        host.type("ed_search", typed);
        host.submit("ed_search");
    }

    /** The result tabs in pager order: combined, news, video, live, posts. */
    private static Fragment[] tabs(SearchActivity a) {
        // The array order matches the pager index, so index 1 is the news tab that the more link
        // switches to in the paging test.
        return new Fragment[]{a.searchZongheFragment, a.searchNewsFragment, a.searchVideoFragment, a.searchLiveFragment, a.searchHudongFragment};
    }

    private static RecyclerView list(Fragment tab) {
        // Every tab uses the same rv_list id; getView is null until the fragment has built its
        // view, so this is only called once the pager's fragments are up.
        return tab.getView().findViewById(R.id.rv_list);
    }

    /** Taps the clickable part of result row i of the tab and returns the page it asks for. */
    private static Intent open(Fragment tab, int i, int clickableId) {
        // getChildAt counts laid-out child views, not adapter positions, so i is the row's place
        // on screen; the view to tap depends on the row type, relative1 for news, video and live
        // rows and linear for a post.
        list(tab).getChildAt(i).findViewById(clickableId).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees a
        // later start, or null if none was queued.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void searchFromHomeTabShowsOnlyMatchesInEachTabAndOpensThem() {
        AppHost.server();
        host.launch(MainActivity.class);
        // The agreement dialog may or may not be showing; tv_agree accepts it when it is, so the
        // search image can be clicked.
        if (host.dialog() != null) host.click("tv_agree");
        host.click("img_search");
        SearchActivity a = (SearchActivity) host.top();
        assertTrue(AppHost.texts(a.labelsHotRecommend).containsAll(Arrays.asList("地铁", "巢湖")));
        // A hot word fills the box and searches.
        host.itemOf("地铁").performClick();
        // Lets the search request finish and the tabs fill.
        host.settle();
        assertEquals("地铁", a.edSearch.getText().toString());
        // Once a search has run, the history block is hidden.
        assertEquals(View.GONE, a.linearHistory.getVisibility());
        List<String> all = AppHost.texts(tabs(a)[0].getView());
        assertTrue(all.contains("合肥地铁新线路今日开通运营"));
        // A title without the searched word is missing, so the combined tab filters by the word
        // instead of listing everything.
        assertFalse(all.contains("巢湖岸边一分钟"));

        // Padded input: the results below show it was matched as 巢湖 with the spaces trimmed.
        search("  巢湖 ");
        all = AppHost.texts(tabs(a)[0].getView());
        assertTrue(all.toString(), all.containsAll(Arrays.asList("巢湖岸边新增健身步道", "巢湖岸边一分钟", "巢湖音乐节", "今天巢湖的晚霞太美了！")));
        assertFalse(all.contains("包河夜景") || all.contains("合肥地铁新线路今日开通运营"));
        // The first news row shows just the title and then the time, in that order.
        assertEquals("[巢湖岸边新增健身步道, 2024-05-18 10:00:00]", AppHost.texts(list(tabs(a)[1]).getChildAt(0)).toString());
        assertTrue(AppHost.texts(tabs(a)[2].getView()).contains("巢湖岸边一分钟"));
        assertTrue(AppHost.texts(tabs(a)[3].getView()).contains("巢湖音乐节"));
        assertTrue(AppHost.texts(tabs(a)[4].getView()).contains("今天巢湖的晚霞太美了！"));

        // Rows of the combined tab run news, video, live, post: row 0 opens NewsDetailActivity
        // with id 3, row 1 a page with vodId 1, row 2 NewLiveDetailActivity with stream_id 2, and
        // row 3, tapped on its linear view, HuDongDetialActivity with id 1.
        Intent page = open(tabs(a)[0], 0, R.id.relative1);
        assertEquals(NewsDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("3", page.getStringExtra("id"));
        assertEquals("1", open(tabs(a)[0], 1, R.id.relative1).getStringExtra("vodId"));
        page = open(tabs(a)[0], 2, R.id.relative1);
        assertEquals(NewLiveDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("stream_id"));
        page = open(tabs(a)[0], 3, R.id.linear);
        assertEquals(HuDongDetialActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("id"));
    }

    /** Two searches show under 历史搜索 when the screen opens again, until 删除 is confirmed. */
    private void historyRoundTrip() {
        host.launch(SearchActivity.class);
        // Each round starts with no saved history for the current device or user.
        assertEquals(View.GONE, ((SearchActivity) host.top()).llHistory.getVisibility());
        search("巢湖");
        search(" 地铁");
        // cancel closes the screen, so the relaunch below reads the history back from storage; it
        // lists the newest word first and stores " 地铁" trimmed.
        host.click("cancel");
        SearchActivity a = host.launch(SearchActivity.class);
        assertEquals(View.VISIBLE, a.llHistory.getVisibility());
        assertEquals("[地铁, 巢湖]", AppHost.texts(a.labels).toString());

        // Delete asks for confirmation; the positive button clears the history, after which the
        // toast shows, the history hides and the hot words show.
        host.click("delect_history");
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(ShadowToast.showedToast("删除搜索历史成功"));
        assertEquals(View.GONE, a.llHistory.getVisibility());
        assertEquals(View.VISIBLE, a.llHotRecommend.getVisibility());
        host.click("cancel");
        // A fresh launch shows that the deletion was stored, and did not just hide the view.
        assertEquals(View.GONE, host.launch(SearchActivity.class).llHistory.getVisibility());
        // Closes the screen so the next round starts from a new launch.
        host.click("cancel");
    }

    @Test
    public void historyShowsTheSearchedWordsUntilDeletedLoggedOutAndIn() {
        AppHost.server();
        // A device of its own, so that other tests' logged-out searches are not in its history.
        shadowOf((TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000910");
        // The first round runs while logged out.
        historyRoundTrip();

        String phone = "13900000910";
        // Logs in with the code the server recorded for this phone, then repeats the round; its
        // first check finds the history empty again, so the logged-out words do not follow the
        // user.
        host.launch(LoginActivity.class);
        host.type("et_phone", phone);
        host.click("tv_getcode");
        host.type("et_code", AppHost.server().lastSmsCode(phone));
        host.click("btn_login");
        historyRoundTrip();
    }

    @Test
    public void moreLinkSwitchesTabAndEachTabPagesWithTheServerCursor() {
        // Uses the paging fixture in place of the default data.
        AppHost.server(Paths.get("src/test/resources/search-paging.json"));
        SearchActivity a = host.launch(SearchActivity.class);
        search("测试");
        // The combined tab shows three news of twenty-two, with "more"; two videos have none.
        RecyclerView combined = list(tabs(a)[0]);
        assertEquals(View.VISIBLE, combined.getChildAt(0).findViewById(R.id.tv_more).getVisibility());
        assertEquals(View.GONE, combined.getChildAt(3).findViewById(R.id.tv_more).getVisibility());
        combined.getChildAt(0).findViewById(R.id.tv_more).performClick();
        host.settle();
        // Page 1 is the news tab, in the order tabs gives.
        assertEquals(1, a.mViewPager.getCurrentItem());

        // The news tab gets ten, then ten more from currentNumber 10 and the last two from 20, each once.
        RecyclerView news = list(tabs(a)[1]);
        // Each scroll to the last row sets off the adapter's load-more, so two rounds take the
        // list from 10 to 20 to 22.
        for (int page = 0; page < 2; page++) {
            news.scrollToPosition(news.getAdapter().getItemCount() - 1);
            host.settle();
        }
        List<?> rows = ((BaseQuickAdapter<?, ?>) news.getAdapter()).getData();
        Set<String> titles = new HashSet<>();
        for (Object row : rows) titles.add(((SearchAllMultipleItem) row).getNewsBean().getTitle());
        assertEquals(22, rows.size());
        // A set of titles as large as the list shows that no page was appended twice.
        assertEquals(22, titles.size());
        // A third scroll past the end must not load again: the count stays at 22 and the end view
        // shows; on failure the message prints the tab's texts.
        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        host.settle();
        assertEquals(22, ((BaseQuickAdapter<?, ?>) news.getAdapter()).getData().size());
        assertTrue(AppHost.texts(tabs(a)[1].getView()).toString(), news.findViewById(R.id.load_more_load_end_view).isShown());
    }

    @Test
    public void noMatchAndServerErrorCodeShowNoResultInEveryTab() {
        AppHost.server();
        SearchActivity a = host.launch(SearchActivity.class);
        // A word that matches nothing: each of the five tabs shows tv_no_result and hides its
        // list.
        search("火星");
        for (Fragment tab : tabs(a)) {
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_no_result).getVisibility());
            assertEquals(View.GONE, list(tab).getVisibility());
        }
        // A matching search in between makes the lists visible again, so the next check proves
        // that a blank search hides them anew.
        search("巢湖");
        assertEquals(View.VISIBLE, list(tabs(a)[0]).getVisibility());
        // Blank input is sent trimmed to nothing; the server refuses it with an error code.
        search("   ");
        for (Fragment tab : tabs(a)) {
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_no_result).getVisibility());
            assertEquals(View.GONE, list(tab).getVisibility());
        }
    }
}
