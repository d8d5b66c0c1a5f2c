/*
 * Checks SMS-code login from the me tab, the menu shown afterwards, and logout, and provides meTab
 * and login for other test classes to reach a logged-in main screen. login builds on meTab, then
 * fills the phone and the code the server recorded for that phone, so no test hard-codes a code.
 * The test first types a code certain to differ from the real one, then the real one.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Arrays;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Opens the main screen, accepts the privacy dialog and goes to the me tab. */
    static AppHost meTab() {
        // server() is called only for its setup before anything is launched; its return value is
        // not needed here.
        AppHost.server();
        AppHost host = new AppHost();
        host.launch(MainActivity.class);
        if (host.dialog() != null) host.click("tv_agree");
        host.click("rl_tab4");
        return host;
    }

    /** Logs in from the me tab with the SMS code the stand-in sent to the phone. */
    static AppHost login(String phone) {
        AppHost host = meTab();
        host.click("tv_lijidenglu");
        host.type("et_phone", phone);
        host.click("tv_getcode");
        // The code is read after tv_getcode, once the server holds the code it sent to this phone.
        host.type("et_code", AppHost.server().lastSmsCode(phone));
        host.click("btn_login");
        return host;
    }

    @Test
    public void smsCodeLoginShowsNameAndMenuAndLogoutReturnsToTabOne() {
        AppHost host = meTab();
        // While logged out the me tab shows the login prompt, and a member item such as
        // collections opens LoginActivity.
        assertTrue(host.view("tv_lijidenglu").isShown());
        host.click("rl_shoucang");
        assertTrue(host.top() instanceof LoginActivity);

        host.type("et_phone", "13900001601");
        host.click("tv_getcode");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String code = AppHost.server().lastSmsCode("13900001601");
        // The wrong code always differs from the real one: if the real code is 000000, 111111 is
        // typed, otherwise 000000.
        host.type("et_code", code.equals("000000") ? "111111" : "000000");
        host.click("btn_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
        host.type("et_code", code);
        host.click("btn_login");

        assertTrue(host.top() instanceof MainActivity);
        // The default name is a fixed prefix followed by the phone's last four digits.
        assertEquals("用户1601", ((TextView) host.view("tv_loginName")).getText().toString());
        assertEquals("1", ((TextView) host.view("tv_qipao1")).getText().toString());
        assertTrue(host.texts().containsAll(Arrays.asList("意见反馈", "我的预约", "关于我们")));
        host.click("rl_wenda");
        assertTrue(host.top() instanceof WenDaActivity);
        host.back();
        host.click("rl_advice");
        assertTrue(host.top() instanceof AdviceFeedBackActivity);
        host.back();
        host.itemOf("我的预约").performClick();
        host.settle();
        assertTrue(host.top() instanceof YiMiaoRecordActivity);
        host.back();
        host.itemOf("关于我们").performClick();
        host.settle();
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("/page/about_us"));
        host.back();

        host.click("rl_setting");
        // Logout needs a confirm in a dialog; afterwards another tab is showing, so the login
        // prompt stays hidden until rl_tab4 is clicked, and the saved token is the empty string.
        host.click("btn_logout");
        host.itemOf("确认").performClick();
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        assertFalse(host.view("tv_lijidenglu").isShown());
        assertEquals("", MyUtils.getCurrentUser(host.top()).token);
        host.click("rl_tab4");
        assertTrue(host.view("tv_lijidenglu").isShown());
    }
}
