/*
 * Exercises the signed-in user's profile, account-safety and settings screens, logging in through
 * LoginTest and checking both the views and what the server stored. homepage reads the current
 * user straight from the server with the token MyUtils keeps, so each change is verified on both
 * sides. row and shows find a list row by its visible text through a depth-first search of the
 * view tree. Third-party logins read the umeng.account system property, which the @After method
 * clears so no value carries into the next test.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.UpadateImage;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /** The logged-in user as the stand-in holds it (its /account/my/homepage). */
    private static JSONObject homepage(Activity a) throws Exception {
        // A plain HttpURLConnection with the saved token as a Bearer header, apart from the app's
        // own HTTP code.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + "/account/my/homepage").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + MyUtils.getCurrentUser(a).token);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes Scanner return the whole body as one token;
            // try-with-resources closes the Scanner and the stream, and only the data object is
            // returned.
            return new JSONObject(s.useDelimiter("\\A").next()).getJSONObject("data");
        }
    }

    private static String text(AppHost host, String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The row of the list (by view id) that shows the text. */
    private static View row(AppHost host, String listId, String text) {
        // Only direct children are checked, so the row must be laid out at the moment; the first
        // match wins, and no match fails the test.
        ViewGroup list = (ViewGroup) host.view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View v, String text) {
        // A TextView, including any subclass, matches only on exact text; any other view that is
        // not a ViewGroup gives false.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @After
    public void forgetUmengAccount() {
        System.clearProperty("umeng.account");
    }

    @Test
    public void profileNicknameGenderAndAvatarAreKept() throws Exception {
        AppHost host = LoginTest.login("13900001602");
        // When logged in, rl_goto_login opens the profile editor.
        host.click("rl_goto_login");
        assertEquals("用户1602", text(host, "tv_nick"));
        host.click("ll_nick");
        host.type("et_nick", "小明");
        host.click("tv_save");
        assertEquals("小明", text(host, "tv_nick"));
        host.click("ll_sex");
        host.click("tv_nan");
        assertEquals("男", text(host, "tv_sex"));

        // The camera writes its picture where the app asked; the crop screen's "done" keeps a square.
        host.click("ll_head");
        host.click("tv_photo");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 400×300 JPEG is registered as the content of UpadateImage.imageUriOne, and the camera
        // intent is answered with RESULT_OK and no data, so the app reads the picture from that
        // URI.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(host.top().getContentResolver()).registerInputStream(UpadateImage.imageUriOne, new ByteArrayInputStream(jpeg.toByteArray()));
        host.answer(MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        host.click("btn_done");
        // The upload ends later, so the test settles until the saved user has an image; the server
        // then holds an image url under /files/ along with the nickname, and gender 1 for tv_nan.
        host.settleUntil(() -> !TextUtils.isEmpty(MyUtils.getCurrentUser(AppHost.app()).image));
        assertTrue(host.top() instanceof EditPersonInformationActivity);
        JSONObject me = homepage(host.top());
        assertTrue(me.getString("image").startsWith(AppHost.server().baseUrl() + "/files/"));
        assertEquals("小明", me.getString("nick_name"));
        assertEquals(1, me.getInt("gender"));

        // Going back to the me tab and reopening the editor shows the values were stored, not only
        // shown after editing.
        host.back();
        assertEquals("小明", text(host, "tv_loginName"));
        host.click("rl_goto_login");
        assertEquals("小明", text(host, "tv_nick"));
        assertEquals("男", text(host, "tv_sex"));
    }

    @Test
    public void phoneUserBindsAndUnbindsWeChatAndChangesPhoneInTwoSteps() throws Exception {
        // Set before login so the WeChat bind later in the test has an account to use.
        System.setProperty("umeng.account", "wx-1603:微信1603");
        AppHost host = LoginTest.login("13900001603");
        host.click("rl_setting");
        host.click("ll_safe");
        assertEquals("13900001603", text(host, "tv_bind_result"));
        assertEquals("未绑定", text(host, "tv_bind_weixin_result"));
        host.click("ll_bind_weixin");
        assertEquals("已绑定", text(host, "tv_bind_weixin_result"));
        // Each bind and unbind is checked on the server through homepage, not only in the label.
        assertTrue(homepage(host.top()).getBoolean("bind_wechat"));
        host.click("ll_bind_weixin");
        host.click("tv_unbind");
        assertEquals("未绑定", text(host, "tv_bind_weixin_result"));
        assertFalse(homepage(host.top()).getBoolean("bind_wechat"));

        // Changing the phone takes two steps: a code for the current phone, with the same
        // wrong-code check as LoginTest, then a code for the new phone; after the keep-data
        // question is accepted, both the server and the local user hold the new number.
        host.click("ll_bindmobile");
        assertEquals("13900001603", text(host, "tv_phone"));
        host.click("tv_getcode");
        String code = AppHost.server().lastSmsCode("13900001603");
        host.type("et_code", code.equals("000000") ? "111111" : "000000");
        host.click("btn_bind");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        host.type("et_code", code);
        host.click("btn_bind");
        assertTrue(host.top() instanceof BindChangePhone2Activity);
        host.type("xet_mobile", "13900001613");
        host.click("tv_getcode");
        host.type("et_code", AppHost.server().lastSmsCode("13900001613"));
        host.click("btn_bind");
        assertTrue(host.texts().contains("是否保留原有账号信息？"));
        host.click("tv_sure");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("13900001613", homepage(host.top()).getString("phone"));
        assertEquals("13900001613", MyUtils.getCurrentUser(host.top()).phone);
    }

    @Test
    public void weChatUserWithoutPhoneIsSentToBindOneAndBindsWeibo() throws Exception {
        System.setProperty("umeng.account", "wx-1604:微信小王");
        // Logged in through WeChat alone, this user has no phone yet.
        AppHost host = LoginTest.meTab();
        host.click("tv_lijidenglu");
        host.click("ll_login_weixin");
        assertEquals("微信小王", text(host, "tv_loginName"));

        // Commenting needs a phone ("505"), so the app opens the bind screen.
        host.launch(HuDongDetialActivity.class, new Intent().putExtra("id", "1"));
        host.type("et_comment", "真好看");
        host.click("btn_send");
        assertTrue(host.top() instanceof BindActivity);
        host.type("xet_mobile", "13900001604");
        host.click("tv_getcode");
        host.type("et_code", AppHost.server().lastSmsCode("13900001604"));
        host.click("btn_bind");
        // After binding, the app returns to the same detail page, where a second send is accepted
        // for review.
        assertTrue(host.top() instanceof HuDongDetialActivity);
        host.click("btn_send");
        assertEquals("提交审核，请耐心等待", ShadowToast.getTextOfLatestToast());
        host.back();

        // The safety screen then shows WeChat bound and the new phone, while Weibo starts unbound
        // and binds with one tap.
        host.click("rl_setting");
        host.click("ll_safe");
        assertEquals("已绑定", text(host, "tv_bind_weixin_result"));
        assertEquals("13900001604", text(host, "tv_bind_result"));
        assertEquals("未绑定", text(host, "tv_bind_weibo_result"));
        host.click("ll_bind_weibo");
        assertEquals("已绑定", text(host, "tv_bind_weibo_result"));
        assertTrue(homepage(host.top()).getBoolean("bind_weibo"));
    }

    @Test
    public void expiredTokenIsRefusedWithTheServersMessage() {
        AppHost host = LoginTest.login("13900001605");
        User user = MyUtils.getCurrentUser(host.top());
        // Only the locally saved token changes, so the server refuses the next request: its
        // message is toasted and the phone label keeps its unbound text.
        user.token = "expired";
        MyUtils.refreshLocalUser(user, host.top());
        host.click("rl_setting");
        host.click("ll_safe");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("未绑定", text(host, "tv_bind_result"));
    }

    @Test
    public void settingsMenuClearsCacheShowsVersionAndOpensAgreement() throws Exception {
        AppHost host = LoginTest.login("13900001606");
        // A 2048-byte file in the cache dir gives the cache label a size in KB before clearing.
        Files.write(new File(host.top().getCacheDir(), "old.bin").toPath(), new byte[2048]);
        row(host, "mList", "设置").performClick();
        host.settle();
        assertTrue(host.top() instanceof SetActivity);
        // The TextView is kept so that the same view can be checked after the clear and its
        // confirm dialog, when it reads 0.0MB and the cache dir is empty.
        TextView cache = row(host, "listview", "清除缓存").findViewById(R.id.tv_right);
        assertTrue(cache.getText().toString().endsWith("KB"));
        row(host, "listview", "清除缓存").performClick();
        host.settle();
        host.itemOf("确认").performClick();
        host.settle();
        assertEquals("0.0MB", cache.getText().toString());
        assertEquals(0, host.top().getCacheDir().list().length);
        // With the default server data the version row reports that the app is up to date.
        assertTrue(host.texts().contains("已是最新版本"));
        row(host, "listview", "用户协议").performClick();
        host.settle();
        assertTrue(host.top() instanceof WebContainerActivity);
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("/page/user_agreement"));
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdateDialog() {
        AppHost host = new AppHost();
        // Logged in through CollectionsTest.loginOnMeData, whose data offers V9.9.9 while the app
        // shows V 3.2.0, so the version row offers an update and "later" closes its dialog.
        CollectionsTest.loginOnMeData(host, "13900001607");
        host.launch(SetActivity.class, new Intent().putExtra("id", "3"));
        assertEquals("立即更新", ((TextView) row(host, "listview", "当前版本号： V 3.2.0").findViewById(R.id.tv_right)).getText().toString());
        row(host, "listview", "当前版本号： V 3.2.0").performClick();
        host.settle();
        assertTrue(host.texts().containsAll(Arrays.asList("V9.9.9", "新版本说明")));
        host.click("tv_update_later");
        assertNull(host.dialog());
    }
}
