/*
 * Drives the tip-off, question and feedback screens through AppHost as a user would. Each test
 * checks both what the screens show and what the server stored, reading the stored records back
 * with server.list and last. The helpers open, login, takePhoto, text, ancestor and last come from
 * HuDongTest, and loggedIn here combines open and login from the me tab. The publishing tests
 * follow one order: log in, open the publish screen, attach a picture through takePhoto, fill the
 * fields and submit. They then compare the toast, the screen the app returns to and the last
 * stored record.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongTest.ancestor;
import static org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongTest.last;
import static org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongTest.login;
import static org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongTest.open;
import static org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongTest.takePhoto;
import static org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Tip-offs and questions (BaoLiaoTwoActivity, WenDaActivity, publishing, details) and feedback. */
@RunWith(RobolectricTestRunner.class)
public class BaoLiaoTest {

    @Test
    public void tipOffListDetailAndPublishWithPicture() throws Exception {
        // Uses the default data, whose tip-off list holds the entries asserted below.
        StandInServer server = AppHost.server();
        AppHost h = loggedIn(server, "13900001501");
        h.click("rl_tab1");
        h.itemOf("爆料").performClick();
        h.settle();
        assertTrue(h.top() instanceof BaoLiaoTwoActivity);
        assertTrue(h.texts().containsAll(Arrays.asList("我要爆料", "我要咨询", "信箱",
                "某路段积水严重，车辆难以通行。", "已转交相关部门处理，感谢您的反映。", "请问新生入学报名需要哪些材料？", "暂无数据")));

        h.itemOf("某路段积水严重，车辆难以通行。").performClick();
        h.settle();
        assertTrue(h.top() instanceof AdviceDetailActivity);
        assertTrue(h.texts().containsAll(Arrays.asList("李四", "某路段积水严重，车辆难以通行。", "已转交相关部门处理，感谢您的反映。")));
        // The first image opens the picture viewer; its counter of 1/1 shows that the tip-off
        // carries one picture.
        h.click("iv_firstImage");
        assertEquals("1/1", text(h, "tv_num"));
        // The first back leaves the viewer and the second leaves the detail, which returns to the
        // list that holds the edit button.
        h.back();
        h.back();

        h.click("iv_edit");
        assertTrue(h.top() instanceof BaoLiaoPublishActivity);
        h.click("rl_item1");
        takePhoto(h);
        // The grid also counts its add-picture cell, so a count of 2 means one photo plus that
        // cell.
        assertEquals(2, ((GridView) h.view("my_grid1")).getCount());
        h.type("et_content", "桥下的护栏松动了");
        h.type("et_fangshi", "13900001501");
        h.click("bt_fabu");

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(h.top() instanceof BaoLiaoTwoActivity);
        assertTrue(h.texts().contains("桥下的护栏松动了"));
        // The last stored tip-off is taken as the one just submitted.
        Map<String, Object> tipOff = last(server.list("tipoffs"));
        assertEquals(Arrays.asList("桥下的护栏松动了", "1", "13900001501"),
                Arrays.asList(tipOff.get("content"), tipOff.get("category_id"), tipOff.get("mobile")));
        // One stored image matches the one photo taken.
        assertEquals(1, ((List<?>) tipOff.get("image")).size());
    }

    @Test
    public void questionsShowOnlyMineAndRefreshAfterAsking() {
        StandInServer server = AppHost.server();
        // Without a user, the questions entry opens the login screen; after login, the same tap
        // opens WenDaActivity.
        AppHost h = open("rl_tab4");
        h.click("rl_wenda");
        assertTrue(h.top() instanceof LoginActivity);
        login(h, server, "13900001502");
        h.click("rl_wenda");
        assertTrue(h.top() instanceof WenDaActivity);
        assertTrue(h.texts().containsAll(Arrays.asList("我要爆料", "我要咨询", "信箱", "暂无数据")));
        // The other user's tip-off is absent, so this list holds only the logged-in user's
        // entries.
        assertFalse(h.texts().contains("某路段积水严重，车辆难以通行。"));

        h.click("iv_edit");
        // An empty submit shows the validation order: content first, then contact, each with its
        // own toast.
        h.click("bt_fabu");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        h.type("et_content", "公积金提取需要哪些材料？");
        h.click("bt_fabu");
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        h.type("et_fangshi", "13900001502");
        h.click("bt_fabu");

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(h.top() instanceof WenDaActivity);
        assertTrue(h.texts().contains("公积金提取需要哪些材料？"));
        // No picture was attached, so the stored image list is empty rather than absent.
        assertEquals(Collections.emptyList(), last(server.list("tipoffs")).get("image"));
    }

    @Test
    public void tipOffsPageByTenAndAFailedUploadAddsNoPicture() throws Exception {
        // OWN_DATA supplies twelve entries for paging and a storage directory that refuses
        // uploads, for the second half of this test.
        StandInServer server = AppHost.server(HuDongTest.OWN_DATA);
        AppHost h = loggedIn(server, "13900001503");
        h.click("rl_tab1");
        h.itemOf("爆料").performClick();
        h.settle();
        RecyclerView list = ancestor(h.itemOf("第12条爆料"), RecyclerView.class);
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // a page and the load-more row
        // Position 10 is the load-more row, and reaching it loads the second page; the second
        // scroll reaches the new end row, so the count becomes 12 entries plus the footer.
        list.scrollToPosition(10);
        h.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        h.settle();
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        assertTrue(h.texts().containsAll(Arrays.asList("第1条爆料", "我是有底线的")));

        h.click("iv_edit");
        h.click("rl_item1");
        takePhoto(h);
        // The refused upload shows the storage's message as a toast, and the grid keeps only its
        // add cell.
        assertEquals("缺少文件名", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((GridView) h.view("my_grid1")).getCount());
    }

    @Test
    public void feedbackWithPictureFromTheMeTab() throws Exception {
        StandInServer server = AppHost.server();
        // Without a user, the feedback entry on the me tab goes to login first.
        AppHost h = open("rl_tab4");
        h.click("rl_advice");
        assertTrue(h.top() instanceof LoginActivity);
        login(h, server, "13900001504");
        h.click("rl_advice");
        assertTrue(h.top() instanceof AdviceFeedBackActivity);
        h.type("et_content", "直播页面偶尔卡顿");
        h.type("et_phone_main", "13900001504");
        h.click("rl_select_picture");
        takePhoto(h);
        // The preview shows once the photo is attached.
        assertEquals(View.VISIBLE, h.view("iv_show_pic").getVisibility());
        h.click("tv_submit");

        assertEquals("提交成功,感谢您的反馈意见", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the feedback screen.
        assertFalse(h.top() instanceof AdviceFeedBackActivity);
        Map<String, Object> feedback = last(server.list("feedback"));
        assertEquals(Arrays.asList("直播页面偶尔卡顿", "13900001504"), Arrays.asList(feedback.get("content"), feedback.get("mobile")));
        assertEquals(1, ((List<?>) feedback.get("image")).size());
    }

    @Test
    public void feedbackNeedsContactCutsAt800AndTakesAnEmail() {
        StandInServer server = AppHost.server();
        AppHost h = loggedIn(server, "13900001505");
        h.click("rl_advice");
        h.click("tv_submit");
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        // 801 characters are typed so that the field is seen to stop at 800, with the counter at
        // 800/800.
        h.type("et_content", String.join("", Collections.nCopies(801, "长")));
        assertEquals(800, text(h, "et_content").length());
        assertEquals("800/800", text(h, "tv_showLength"));
        h.click("tv_submit");
        assertEquals("请输入手机号码或邮箱地址", ShadowToast.getTextOfLatestToast());
        // Five digits are neither a valid phone number nor an email address, so the phone-number
        // message appears.
        h.type("et_phone_main", "12345");
        h.click("tv_submit");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // An email address is accepted as the contact, and the record stores it under mobile.
        h.type("et_phone_main", "me@example.cn");
        h.click("tv_submit");

        assertEquals("提交成功,感谢您的反馈意见", ShadowToast.getTextOfLatestToast());
        Map<String, Object> feedback = last(server.list("feedback"));
        assertEquals("me@example.cn", feedback.get("mobile"));
        assertEquals(Collections.emptyList(), feedback.get("image"));
    }

    /** The me tab after logging in through its login entry. */
    private static AppHost loggedIn(StandInServer server, String phone) {
        // After login, the me tab is on top again, so callers can tap its entries straight away.
        AppHost h = open("rl_tab4");
        h.click("tv_lijidenglu");
        login(h, server, phone);
        return h;
    }
}
