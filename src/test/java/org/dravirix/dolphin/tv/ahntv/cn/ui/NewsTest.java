/*
 * Tests the news screens: a category with tabs, the article detail with comments, likes, collect,
 * share and report, list and comment paging, login and bind redirects, and the web containers.
 * Runs with the h2000dp qualifier, a screen 2000dp tall. Static helpers login and toast and the
 * PAGING path are shared; the instance helpers act on the host field. One test drives
 * NewsPresenter directly through an AppointmentInterface written in the test, to check which page
 * it requests after an error code, a failed request and a success.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zixun.ZiXunOneMVPFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http_interface.IHttpCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.NewsPresenter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** News: category lists, the article with its comments, collect, like, share, report, and the web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsTest {

    /** Twelve news of category 7, twelve comments on news 101 and on video 201, no video tabs. */
    static final Path PAGING = Paths.get("src/test/resources/media/paging.json");

    private final AppHost host = new AppHost();

    /** Logs in on the LoginActivity on top with the SMS code the stand-in sent to phone. */
    static void login(AppHost host, String phone) {
        // LoginActivity must already be on top, opened by a redirect or by launch, and the code is
        // read only after tv_getcode.
        assertTrue(host.top() instanceof LoginActivity);
        host.type("et_phone", phone);
        host.click("tv_getcode");
        host.type("et_code", AppHost.server().lastSmsCode(phone));
        host.click("btn_login");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A comment is sent with the Enter key on the input, then settled.
     */
    private void send(String comment) {
        host.type("et_comment", comment);
        host.view("et_comment").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.settle();
    }

    private String text(String idName) {
        return ((TextView) host.view(idName)).getText().toString();
    }

    /**
     * Both settle and frame run so the newly selected page can be found by text.
     */
    private void tab(String title) {
        host.itemOf(title).performClick();
        host.settle();
        host.frame();
    }

    /**
     * The category id and title go in as intent extras; the returned activity gives access to
     * pagerUseList.
     */
    private ZiXunActivity openCategory(String id, String title) {
        return host.launch(ZiXunActivity.class, new Intent().putExtra("category_id", id).putExtra("title", title));
    }

    @Test
    public void readCommentCollectLikeShareAndReportAnArticle() {
        AppHost.server();
        // The home nav "新闻" (list?id=1) opens the category with its tabs: two lists and a web page.
        openCategory("1", "新闻");
        assertTrue(host.texts().containsAll(Arrays.asList("新闻", "要闻", "民生", "关于", "合肥地铁新线路今日开通运营")));
        tab("民生");
        host.rowOf("巢湖岸边新增健身步道");
        tab("要闻");
        // The banner above the list opens its article.
        host.itemOf("合肥地铁新线路开通").performClick();
        host.settle();
        assertEquals("1", host.top().getIntent().getStringExtra("id"));
        host.back();
        host.rowOf("合肥地铁新线路今日开通运营").performClick();
        host.settle();
        NewsDetailActivity detail = (NewsDetailActivity) host.top();
        assertTrue(host.texts().containsAll(Arrays.asList("合肥地铁新线路今日开通运营", "终于开通了，上班方便多了。", "包河区召开经济工作会议")));
        // The starting count is read from the page so the check is relative: n comments become n +
        // 1.
        int comments = Integer.parseInt(text("tv_comment_num"));

        // An empty comment is refused with a toast; a real one while logged out opens
        // LoginActivity, and after login the same detail instance is back on top, so the comment
        // is sent again.
        send("");
        assertEquals("请输入评论内容", toast());
        send("好消息，出行方便了");
        login(host, "13900001101");
        assertTrue(host.top() == detail);
        send("好消息，出行方便了");
        assertEquals("评论成功", toast());
        assertEquals(String.valueOf(comments + 1), text("tv_comment_num"));
        // The new comment comes first in the adapter, and the input is emptied.
        assertEquals("好消息，出行方便了", detail.mAdapter2.getData().get(0).content);
        assertEquals("", text("et_comment"));

        View row = host.rowOf("终于开通了，上班方便多了。");
        int praised = Integer.parseInt(((TextView) row.findViewById(R.id.tv_zan_count)).getText().toString());
        // The like count is read again from a fresh lookup of the row after the click.
        row.findViewById(R.id.ll_control_zan).performClick();
        host.settle();
        assertEquals("点赞成功", toast());
        assertEquals(String.valueOf(praised + 1), ((TextView) host.rowOf("终于开通了，上班方便多了。").findViewById(R.id.tv_zan_count)).getText());

        int collected = Integer.parseInt(text("tv_collect_num"));
        host.click("tv_collect_num");
        assertEquals("收藏成功", toast());
        assertEquals(String.valueOf(collected + 1), text("tv_collect_num"));

        // Share and report both open from rl_share_jubao; report hands JubaoActivity object_id 1
        // and type news.
        host.click("rl_share_jubao");
        host.click("linear_weixin");
        assertEquals("分享成功了", toast());
        host.click("rl_share_jubao");
        host.click("linear_jubao");
        assertTrue(host.top() instanceof JubaoActivity);
        assertEquals("1", host.top().getIntent().getStringExtra("object_id"));
        assertEquals("news", host.top().getIntent().getStringExtra("type"));
        host.back();

        // Reopened, the article shows as collected; a second tap takes it out again.
        host.back();
        host.rowOf("合肥地铁新线路今日开通运营").performClick();
        host.settle();
        // The reopened article is a new activity, so detail is taken again before newsDetailVO is
        // checked.
        detail = (NewsDetailActivity) host.top();
        assertTrue(detail.newsDetailVO.getDetail().is_collection);
        host.click("tv_collect_num");
        assertEquals("取消收藏成功", toast());
        assertFalse(detail.newsDetailVO.getDetail().is_collection);
    }

    @Test
    public void newsListPagesByTenEmptyCategoryAndPresenterErrorBranches() {
        AppHost.server(PAGING);
        // PAGING gives category 7 no nav entries, so the tab bar is hidden and a single list is
        // used.
        ZiXunActivity zixun = openCategory("7", "分页");
        // No nav entries: one page without tabs; 10 news, then the second page of 2 ends the list.
        assertEquals(View.GONE, host.view("xTablayout").getVisibility());
        assertTrue(host.texts().containsAll(Arrays.asList("分页新闻1", "分页新闻10", "分页新闻12", "我是有底线的")));

        // The presenter pages only on success: an error code and a failed request ask again for the same page.
        List<String> asked = new ArrayList<>();
        // answer is a one-element array so the anonymous interface reads the value the test
        // changes; null makes the request end in onFail with an IOException.
        String[] answer = {"{\"resultCode\":\"400\",\"message\":\"栏目已下线\"}"};
        NewsPresenter presenter = new NewsPresenter(new AppointmentInterface() {
            @Override
            public void getHttpData(Activity a, String url, Map<String, String> params, String method, IHttpCallBack callBack) {
                asked.add(url + "?page=" + params.get("page") + "&category_id=" + params.get("category_id"));
                if (answer[0] == null) callBack.onFail(new IOException("offline"));
                else callBack.onSuccess(answer[0]);
            }

            @Override
            public void getHttpData_showDialog(Activity a, String url, Map<String, String> params, String method, IHttpCallBack callBack) {
                getHttpData(a, url, params, method, callBack);
            }
        });
        // The presenter is attached to the activity's first list page, so its errors and data
        // reach the visible list.
        presenter.attachView((ZiXunOneMVPFragment) zixun.pagerUseList.get(0));
        presenter.setContext(zixun);
        // Recorded requests: start asks page 1 and gets code 400, toasting its message; the next
        // load asks page 1 again; with null it fails and asks page 1 again, showing the retry
        // text; with success it asks page 1 once more, and only then asks page 2, five requests in
        // all.
        presenter.startLoadData("7");
        assertEquals("栏目已下线", toast());
        presenter.loadMoreData("7");
        answer[0] = null;
        presenter.loadMoreData("7");
        host.settle(0);
        assertTrue(host.texts().contains("网络不给力，点击重新加载"));
        answer[0] = "{\"resultCode\":\"000\",\"data\":{\"data\":[{\"id\":\"113\",\"title\":\"补发新闻\",\"event_type\":1}]}}";
        presenter.loadMoreData("7");
        presenter.loadMoreData("7");
        assertEquals(Arrays.asList("/news/newsList?page=1&category_id=7", "/news/newsList?page=1&category_id=7",
                "/news/newsList?page=1&category_id=7", "/news/newsList?page=1&category_id=7", "/news/newsList?page=2&category_id=7"), asked);
        host.settle(0);
        assertTrue(host.texts().contains("补发新闻"));

        // A category without news shows the empty view.
        openCategory("99", "空");
        assertEquals(View.VISIBLE, host.view("rl_empty").getVisibility());
        assertEquals(View.GONE, host.view("mList").getVisibility());
    }

    @Test
    public void commentsPageByTenAndAnUnknownArticleCloses() {
        AppHost.server(PAGING);
        // News 101 has twelve comments: ten come first, and scrolling to the last loads two more,
        // kept in order 1 to 12.
        NewsDetailActivity detail = host.launch(NewsDetailActivity.class, new Intent().putExtra("id", "101"));
        assertEquals("12", text("tv_comment_num"));
        assertEquals(10, detail.mAdapter2.getData().size());
        detail.pinglun_recycler.scrollToPosition(detail.mAdapter2.getItemCount() - 1);
        host.settle();
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < detail.mAdapter2.getData().size(); i++) contents.add(detail.mAdapter2.getData().get(i).content);
        assertEquals(12, contents.size());
        assertEquals("新闻评论1", contents.get(0));
        assertEquals("新闻评论12", contents.get(11));

        // An unknown id gives a toast and the detail finishes itself.
        NewsDetailActivity unknown = host.launch(NewsDetailActivity.class, new Intent().putExtra("id", "999"));
        assertEquals("该新闻不存在或已下线", toast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void writingWithoutLoginOpensLoginAndWithoutPhoneOpensBind() {
        AppHost.server();
        // While logged out, both collect and a comment on NewsDetailActivity2 open LoginActivity.
        NewsDetailActivity2 detail = host.launch(NewsDetailActivity2.class, new Intent().putExtra("id", "3"));
        assertTrue(host.texts().contains("巢湖岸边新增健身步道"));
        String comments = text("tv_comment_num");
        host.click("tv_collect_num");
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        send("步道很好走");
        assertTrue(host.top() instanceof LoginActivity);
        // A third-party account has no phone: the server refuses the comment and the app asks to bind one.
        System.setProperty("umeng.account", "media-wx-1102:无手机用户");
        // Cleared in finally so a failing click cannot leave the property set for later tests.
        try {
            host.click("ll_login_weixin");
        } finally {
            System.clearProperty("umeng.account");
        }
        assertTrue(host.top() instanceof NewsDetailActivity2);
        // The refused comment opens BindActivity; back on the page the count is unchanged and the
        // first comment is still the one already there.
        send("步道很好走");
        assertEquals("请先绑定手机号", toast());
        assertTrue(host.top() instanceof BindActivity);
        host.back();
        assertEquals(comments, text("tv_comment_num"));
        assertEquals("dcdcdcdcdc", detail.mAdapter2.getData().get(0).content);
    }

    /**
     * Depth-first search for the first WebView under v that has a loaded url, giving the url its
     * shadow last loaded, or null if none is found.
     */
    private static String loadedUrl(View v) {
        if (v instanceof WebView) return shadowOf((WebView) v).getLastLoadedUrl();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String url = loadedUrl(((ViewGroup) v).getChildAt(i));
            if (url != null) return url;
        }
        return null;
    }

    @Test
    public void webPagesLoadTheirUrlAndRecordViewHistory() {
        String base = AppHost.server().baseUrl();
        // A logged-in user opens a linked article (event_type 0) from a list: the page loads and goes into the view history.
        host.launch(LoginActivity.class);
        // The user logs in first so the opened article can be checked in the view history.
        login(host, "13900001103");
        openCategory("3", "民生");
        host.rowOf("社区医院开展义诊活动").performClick();
        host.settle();
        assertTrue(host.top() instanceof WebContainerActivity);
        assertEquals(base + "/page/about_us", loadedUrl(host.top().getWindow().getDecorView()));
        host.launch(MyViewHistoryActivity.class);
        assertTrue(host.texts().contains("社区医院开展义诊活动"));

        // An address that does not answer closes the container.
        Activity dead = host.launch(WebContainerActivity.class, new Intent().putExtra("url", base + "/page/none"));
        assertEquals("无效的url", toast());
        assertTrue(dead.isFinishing());

        // WebContainerActivity2 and WebViewActivity both load their url extra as given.
        host.launch(WebContainerActivity2.class, new Intent().putExtra("url", base + "/page/prize"));
        assertEquals(base + "/page/prize", loadedUrl(host.top().getWindow().getDecorView()));
        host.launch(WebViewActivity.class, new Intent().putExtra("url", base + "/page/user_agreement"));
        assertEquals(base + "/page/user_agreement", loadedUrl(host.top().getWindow().getDecorView()));
        // The category's web tab (nav type 0) is a WebViewFragment3 that loads its address when shown.
        ZiXunActivity zixun = openCategory("1", "新闻");
        tab("关于");
        // pagerUseList index 2 is the third tab, the web page, whose view is searched for its
        // WebView.
        assertEquals(base + "/page/about_us", loadedUrl(zixun.pagerUseList.get(2).getView()));
    }
}
