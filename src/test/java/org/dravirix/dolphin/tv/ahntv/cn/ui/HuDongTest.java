/*
 * Drives the interaction tab and its list, detail, report and publish screens, checking both the
 * screen and what the server stored. It also holds helpers that other UI tests use. open starts
 * MainActivity past the privacy dialog on a given tab. login fills the login screen with the code
 * the server recorded. takePhoto answers the camera request with a bundled PNG and waits until the
 * upload's wait dialog closes. ancestor, text and last read views and server lists. Data comes
 * from AppHost.server(), with OWN_DATA for paging and refused uploads.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The interaction tab: post list, detail, publishing with pictures and location, reports. */
@RunWith(RobolectricTestRunner.class)
public class HuDongTest {
    /** Twelve posts in one category and a COS directory the upload refuses. */
    static final Path OWN_DATA = Paths.get("src/test/resources/posts-data.json");

    @Test
    public void publishPostWithTwoPicturesAndLocation() throws Exception {
        StandInServer server = AppHost.server();
        AppHost h = open("rl_tab2");
        // The default data gives the list both category tabs and the posts named here.
        assertTrue(h.texts().containsAll(Arrays.asList("随手拍", "问政", "今天巢湖的晚霞太美了！", "小区门口的路灯坏了好几天，希望尽快维修。")));
        // Without a user, publishing opens the login screen first; after login, the same button
        // opens the publish screen.
        h.click("img_fabu");
        assertTrue(h.top() instanceof LoginActivity);
        login(h, server, "13900001401");
        h.click("img_fabu");
        assertTrue(h.top() instanceof HuDongPublishActivity);
        // Each pass goes through the popup and the camera, so two passes leave two pictures plus
        // the add cell, 3 cells in all.
        for (int i = 0; i < 2; i++) {
            h.click("rl_item1");
            takePhoto(h);
        }
        assertEquals(3, ((GridView) h.view("my_grid1")).getCount());
        h.click("linear_location");
        h.type("et_search", "公园");
        ListView places = (ListView) h.view("listview");
        // Position 0 and id 0 fire the list's item listener as a tap on the first found place
        // would.
        places.performItemClick(places.getChildAt(0), 0, 0);
        h.settle();
        assertEquals("天鹅湖公园", text(h, "tv_location"));
        h.type("et_content", "湖边新开了一条步道");
        h.click("bt_fabu");

        assertEquals("后台正在审核中", ShadowToast.getTextOfLatestToast());
        assertTrue(h.top() instanceof MainActivity);
        Map<String, Object> post = last(server.list("posts"));
        assertEquals("湖边新开了一条步道", post.get("content"));
        assertEquals("合肥市", post.get("city"));
        List<?> images = (List<?>) post.get("image");
        assertEquals(2, images.size());
        // The second stored image URL must yield at least one byte, which shows that the upload
        // left a readable file.
        try (InputStream in = new URL(String.valueOf(images.get(1))).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // A pull on the list that holds a known post refreshes it, after which the new post is
        // listed.
        h.pullToRefresh(ancestor(h.itemOf("今天巢湖的晚霞太美了！"), PtrFrameLayout.class));
        assertTrue(h.texts().contains("湖边新开了一条步道"));
    }

    @Test
    @Config(qualifiers = "h1200dp") // the post's row stays on screen below newer posts
    public void openPostPicturesCommentLikeAndCollect() {
        StandInServer server = AppHost.server();
        AppHost h = open("rl_tab2");
        // The second image of a two-image post opens the viewer at 2/2.
        h.itemOf("周末带孩子去了新开的健身步道，推荐。").findViewById(R.id.img_type_two2).performClick();
        h.settle();
        assertEquals("2/2", text(h, "tv_num"));
        h.back();
        h.itemOf("今天巢湖的晚霞太美了！").performClick();
        h.settle();
        assertTrue(h.top() instanceof HuDongDetialActivity);
        assertTrue(h.texts().containsAll(Arrays.asList("李四", "今天巢湖的晚霞太美了！", "确实很美！")));
        h.click("img_type_one");
        assertTrue(h.top() instanceof PictureSelectActivity);
        assertEquals("1/1", text(h, "tv_num"));
        h.back();

        // The comment is typed before login; the first send opens login, and after returning a
        // second send submits the same text.
        h.type("et_comment", "我也去看了");
        h.click("btn_send");
        assertTrue(h.top() instanceof LoginActivity);
        login(h, server, "13900001402");
        h.click("btn_send");
        assertEquals("提交审核，请耐心等待", ShadowToast.getTextOfLatestToast());
        // The comment awaits review but is already stored on the server.
        assertEquals("我也去看了", last(server.list("comments")).get("content"));

        // Counts are read before each tap so the checks are relative: one tap adds exactly one.
        int likes = Integer.parseInt(text(h, "tv_zan_num"));
        h.click("linear_praise");
        assertEquals(String.valueOf(likes + 1), text(h, "tv_zan_num"));
        int collections = Integer.parseInt(text(h, "tv_collect_num"));
        h.click("tv_collect_num");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(collections + 1), text(h, "tv_collect_num"));

        // A post that is gone: like and collect do nothing.
        HuDongDetialActivity gone = h.launch(HuDongDetialActivity.class, new Intent().putExtra("id", "999"));
        h.click("linear_praise");
        h.click("tv_collect_num");
        assertSame(gone, h.top());
    }

    @Test
    public void shareAndReportPostFromThePopup() {
        StandInServer server = AppHost.server();
        AppHost h = open("rl_tab2");
        h.itemOf("问政").performClick();
        h.settle();
        View row = h.itemOf("小区门口的路灯坏了好几天，希望尽快维修。");
        // Choosing the second category moves the pager to page 1.
        assertEquals(1, ancestor(row, ViewPager.class).getCurrentItem());
        View share = row.findViewById(R.id.img_share);
        share.performClick();
        h.settle();
        assertNull(h.popup()); // the first tap only fetches what is shared
        share.performClick();
        h.settle();
        // Sharing to the first target reports success and closes the popup.
        h.click("linear_weixin");
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
        assertNull(h.popup());
        share.performClick();
        h.settle();
        h.click("linear_jubao");
        assertTrue(h.top() instanceof JubaoActivity);
        h.click("tv_commit");
        // Report validation runs in order: a reason must be picked, then text entered.
        assertEquals("请至少选中一个举报原因", ShadowToast.getTextOfLatestToast());
        ListView reasons = (ListView) h.view("xListView");
        // Picks the reason at position 1, which the record stores as complain 2.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        h.click("tv_commit");
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        h.type("et_content", "与事实不符");
        h.click("tv_commit");

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(h.top() instanceof MainActivity);
        Map<String, Object> report = last(server.list("complaints"));
        // The record ties the report to post 3 with the chosen reason and the text typed.
        assertEquals(Arrays.asList("post", "3", "2", "与事实不符"),
                Arrays.asList(report.get("type"), report.get("object_id"), report.get("complain"), report.get("content")));
    }

    @Test
    public void publishRefusesNoTextNoLocationNoPictureAndFailedUpload() throws Exception {
        StandInServer server = AppHost.server(OWN_DATA);
        AppHost h = open("rl_tab2");
        h.click("img_fabu");
        login(h, server, "13900001403");
        h.click("img_fabu");
        // Each missing field is refused in order: content, then location, then picture.
        h.click("bt_fabu");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        h.type("et_content", "没有位置的帖子");
        h.click("bt_fabu");
        assertEquals("请选择所在位置", ShadowToast.getTextOfLatestToast());
        h.click("linear_location");
        // Choosing no location counts as a choice, so the next refusal is about the picture.
        h.click("tv_no_location");
        assertEquals("不显示定位", text(h, "tv_location"));
        h.click("bt_fabu");
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        h.click("rl_item1");
        takePhoto(h); // the storage refuses the file: its message, no picture added, no wait dialog
        assertEquals("缺少文件名", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((GridView) h.view("my_grid1")).getCount());
        assertNull(h.dialog());
        // Still twelve posts, so none of the refused attempts created one.
        assertEquals(12, server.list("posts").size());
    }

    @Test
    public void listPagesByTen() {
        AppHost.server(OWN_DATA);
        AppHost h = open("rl_tab2");
        // The twelfth post sits on the first page, so the newest posts come first.
        RecyclerView list = ancestor(h.itemOf("第12条帖子"), RecyclerView.class);
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // a page and the load-more row
        // Position 10 is the load-more row; reaching it loads the second page, and the last row
        // then shows the end text.
        list.scrollToPosition(10);
        h.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        h.settle();
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        assertTrue(h.texts().containsAll(Arrays.asList("第1条帖子", "我是有底线的")));
    }

    /** The main screen with the privacy agreement accepted and the given bottom tab open. */
    static AppHost open(String tab) {
        AppHost h = new AppHost();
        h.launch(MainActivity.class);
        // The privacy dialog is dismissed only when it is showing, so open also works after it has
        // been accepted once.
        if (h.dialog() != null) h.click("tv_agree");
        h.click(tab);
        return h;
    }

    /** Logs in on the login screen the app has opened, with the code the server "sent". */
    static void login(AppHost h, StandInServer server, String phone) {
        h.type("et_phone", phone);
        h.click("tv_getcode");
        // Reading after tv_getcode ensures the server has recorded a code for this phone.
        h.type("et_code", server.lastSmsCode(phone));
        h.click("btn_login");
    }

    /** Picks the camera in the picture popup; the camera writes a small PNG where the app asked. */
    static void takePhoto(AppHost h) throws Exception {
        h.click("tv_photo");
        File photo = new File(AppHost.app().getFilesDir(), "photo.png");
        Files.copy(AppHost.SAMPLE.resolveSibling("img/avatar.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The app's latest system intent is the camera request, and its output URI is where the
        // app will read the photo from.
        Uri out = h.system.get(h.system.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registering the stream makes the content resolver return the PNG's bytes for that URI.
        shadowOf(AppHost.app().getContentResolver()).registerInputStream(out, new FileInputStream(photo));
        // RESULT_OK on the capture request makes the activity treat it as a photo taken.
        h.answer(MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        // Waiting for the dialog makes the grid and the toast final before the caller checks them.
        h.settleUntil(() -> h.dialog() == null); // the wait dialog closes when the upload ends
    }

    /** The nearest enclosing view of a class, e.g. the list holding a row. */
    static <T> T ancestor(View v, Class<T> cls) {
        while (!cls.isInstance(v)) v = (View) v.getParent();
        // Reached only when a matching ancestor exists; with none, the loop above ends in an
        // exception once it passes the root.
        return cls.cast(v);
    }

    static String text(AppHost h, String id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) h.view(id)).getText().toString();
    }

    static Map<String, Object> last(List<Map<String, Object>> list) {
        // The tests take the last element as the record just submitted.
        return list.get(list.size() - 1);
    }
}
