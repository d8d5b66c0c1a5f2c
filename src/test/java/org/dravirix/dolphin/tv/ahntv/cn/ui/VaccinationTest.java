/*
 * Walks the vaccination booking flow across several screens under Robolectric, against the server
 * AppHost.server starts, either with its default data or with the vaccination.json fixture.
 * Screens are driven through AppHost by view id or visible text: tap settles after each click,
 * tomorrow picks tomorrow's day tab by its weekday and MM-dd label, and slot and book read or
 * press the tv_process view in a time row. Server-side effects are checked through server.list.
 * Two helpers call the server directly over HTTP: get sends an optional bearer token, and
 * otherClientLogin logs in a second user so that user can take a slot. scan decodes the QR image
 * on screen with ZXing so the test can call the check-in URL it holds.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.YiMiaoOneBean;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Vaccination appointments: clinic list, day pages, child number, booking, QR code, status, records, cancel. */
@RunWith(RobolectricTestRunner.class)
public class VaccinationTest {
    /**
     * The fixture shared by two tests and by otherClientLogin.
     */
    private static final Path DATA = Paths.get("src/test/resources/vaccination.json");
    private final AppHost host = new AppHost();

    private void tap(String text) {
        // Taps the view found by its text, then settles so the next screen or list is ready.
        host.itemOf(text).performClick();
        host.settle();
    }

    /** Logs in on the login screen on top, with the code the stand-in "sent". */
    private void logIn(StandInServer server, String phone) {
        // Expects the login screen on top; the code comes from the server's record of the last SMS
        // to that phone, so no message has to be read.
        host.type("et_phone", phone);
        host.click("tv_getcode");
        host.type("et_code", server.lastSmsCode(phone));
        host.click("btn_login");
    }

    private static Calendar tomorrowDay() {
        Calendar day = Calendar.getInstance();
        // Today plus one day; Calendar rolls over the month and year, so the last day of a month
        // becomes the first of the next.
        day.add(Calendar.DAY_OF_MONTH, 1);
        return day;
    }

    /** Opens tomorrow's page of the clinic (tomorrow every slot is still ahead). */
    private void tomorrow() {
        Calendar day = tomorrowDay();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // labels: a Wednesday, value 4, gives 周三.
        String des = new String[] {"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[day.get(Calendar.DAY_OF_WEEK) - 1];
        // The tab text is the weekday, a line break, then the date as MM-dd.
        tap(des + "\n" + new SimpleDateFormat("MM-dd").format(day.getTime()));
        host.frame();
    }

    private String slot(String time) {
        // tv_process shows the slot's state, for example 预约 when it can be booked and 无号 when it
        // is full.
        return ((TextView) host.rowOf(time).findViewById(R.id.tv_process)).getText().toString();
    }

    private void book(String time) {
        host.rowOf(time).findViewById(R.id.tv_process).performClick();
        host.settle();
    }

    private static String title(AppHost h) {
        return ((TextView) h.view("tv_title")).getText().toString();
    }

    @Test
    public void bookFromTheGovernmentGridThenScanAndFindInRecords() throws Exception {
        StandInServer server = AppHost.server();
        host.launch(MainActivity.class);
        if (host.dialog() != null) host.click("tv_agree");
        // rl_tab4 and then tv_lijidenglu reach the login screen; after login the app is back on
        // MainActivity.
        host.click("rl_tab4");
        host.click("tv_lijidenglu");
        logIn(server, "13900001901");
        assertTrue(host.top() instanceof MainActivity);
        host.click("rl_tab1");
        tap("政务");
        tap("预约接种");
        assertTrue(host.texts().contains("滨湖社区卫生服务站"));
        tap("包河区社区卫生服务中心");
        tomorrow();
        // Tomorrow's 08:00-10:00 slot can be booked before the test books it.
        assertEquals("预约", slot("08:00-10:00"));
        book("08:00-10:00");
        // The child number screen opens from tv_process in the booking step.
        host.click("tv_process");
        assertTrue(host.top() instanceof AddChildNumber);
        // The spaces around the number are typed on purpose; the value shown, sent and stored is
        // trimmed.
        host.type("et_biabma", " C2024-0901 ");
        host.click("tv_save");
        assertEquals("C2024-0901", ((TextView) host.view("tv_bianma")).getText().toString());
        // Once a number is saved, the same button reads 替换.
        assertEquals("替换", ((TextView) host.view("tv_process")).getText().toString());
        host.click("tv_sure");

        assertTrue(host.top() instanceof YuYueSuccssActivity);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().containsAll(List.of("预约成功", "包河区社区卫生服务中心", "C2024-0901")));
        // The newest appointment on the server is this booking; the number is also kept locally
        // under appoint_number for later bookings.
        Map<String, Object> booked = last(server.list("appointments"));
        assertEquals("C2024-0901", booked.get("child_code"));
        assertEquals("C2024-0901", NSharedPreferences.getInstance(AppHost.app()).get("appoint_number", ""));

        // The clinic scans the QR code; QueryService's next poll turns the page to done.
        String scanned = scan((ImageView) host.view("iv_qrcode"));
        // The QR payload is the check-in URL for this appointment's id on the server's base URL.
        assertTrue(scanned, scanned.startsWith(server.baseUrl() + "/clinic/checkIn?id=" + booked.get("id")));
        // Requesting that URL without a token plays the clinic's scan.
        assertTrue(get(scanned, null).contains("签到成功"));
        // Up to 150 one-second steps of looper time, stopping as soon as the title turns to 已完成.
        for (int i = 0; i < 150 && !"已完成".equals(title(host)); i++) host.settle(1000);
        assertEquals("已完成", title(host));
        assertEquals(View.VISIBLE, host.view("iv_done").getVisibility());
        // Once done, the cancel view is INVISIBLE and the done mark is shown.
        assertEquals(View.INVISIBLE, host.view("tv_cancel").getVisibility());

        host.click("img_back");
        // Back through the screens opened on the way, to reach the tab bar.
        host.back(); // the clinic list
        host.back(); // the government grid
        host.click("rl_tab4");
        tap("我的预约");
        assertTrue(host.top() instanceof YiMiaoRecordActivity);
        // The record list shows the booking's appoint_id from the server next to its status and
        // clinic.
        assertTrue(host.texts().containsAll(List.of((String) booked.get("appoint_id"), "已完成", "包河区社区卫生服务中心")));
    }

    @Test
    public void noChildNumberFullSlotAndEmptyLists() throws Exception {
        // This test replaces the default data with the fixture.
        StandInServer server = AppHost.server(DATA);
        NSharedPreferences.getInstance(AppHost.app()).update("appoint_number", ""); // a fresh install
        host.launch(LoginActivity.class);
        logIn(server, "13900001951");
        // A clinic bean built by hand with id 1 opens the day page directly, without the clinic
        // list.
        YiMiaoOneBean clinic = new YiMiaoOneBean();
        clinic.id = "1";
        clinic.name = "测试门诊";
        host.launch(MainYuYuePageActivity.class, new Intent().putExtra("bean", clinic));
        tomorrow();
        // Tapping a full slot opens nothing: no popup is shown.
        assertEquals("无号", slot("14:00-17:00"));
        book("14:00-17:00");
        assertEquals(null, host.popup());

        // Confirming a free slot without a child number is refused with a toast.
        book("08:00-12:00");
        host.click("tv_sure");
        assertEquals("请填写儿童编码", ShadowToast.getTextOfLatestToast());
        int before = server.list("appointments").size();
        // Someone else takes the last place while the page is open: the stand-in refuses this booking.
        String token = otherClientLogin("13900001952");
        String date = new SimpleDateFormat("yyyy-MM-dd").format(tomorrowDay().getTime());
        // The second user books slot 1 of clinic 1 for tomorrow, with the date as yyyy-MM-dd, and
        // the test expects "000" in the reply.
        assertTrue(get(server.baseUrl() + "/clinic/makeAppointment?clinic_id=1&id=1&child_code=B1&date=" + date, token).contains("\"000\""));
        // This page was loaded before that booking, so the app still offers the slot and submits,
        // and the server refuses it.
        host.click("tv_process");
        host.type("et_biabma", "B2");
        host.click("tv_save");
        host.click("tv_sure");
        assertEquals("该时段已约满，请选择其他时段", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MainYuYuePageActivity);
        // Only the other user's booking was added: before + 1.
        assertEquals(before + 1, server.list("appointments").size());

        host.launch(YiMiaoRecordActivity.class);
        // This user has no records, so the empty view shows.
        assertEquals(View.VISIBLE, host.view("rl_empty").getVisibility());
        // Switches the data to the local-empty fixture before the clinic list opens, so it shows
        // the empty view and hides mList.
        AppHost.server(Paths.get("src/test/resources/local-empty.json"));
        host.launch(YiMiaoMengZhengListActivity.class);
        assertEquals(View.VISIBLE, host.view("rl_empty").getVisibility());
        assertEquals(View.GONE, host.view("mList").getVisibility());
    }

    @Test
    public void recordsShowEachStatusAndCancel() throws Exception {
        StandInServer server = AppHost.server(DATA);
        host.launch(LoginActivity.class);
        logIn(server, "13900001950");
        host.launch(YiMiaoRecordActivity.class);
        // Every record in the list appears, each with its status.
        assertTrue(host.texts().containsAll(List.of("YM209901060002", "YM209901050001", "YM202402100004", "已完成")));
        // Only rows that can still be cancelled show tv_quxiao; the completed record's is gone.
        assertEquals(View.VISIBLE, host.rowOf("YM209901060002").findViewById(R.id.tv_quxiao).getVisibility());
        assertEquals(View.GONE, host.rowOf("YM202402100004").findViewById(R.id.tv_quxiao).getVisibility());

        // A cancel from the record row, after the confirm dialog.
        host.rowOf("YM209901060002").findViewById(R.id.tv_quxiao).performClick();
        host.settle();
        // The cancel goes through only after the confirm dialog's tv_sure.
        host.click("tv_sure");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", ((TextView) host.rowOf("YM209901060002").findViewById(R.id.tv_show_stauts)).getText().toString());
        // The server record at index 1 now has status 3.
        assertEquals(3L, ((Number) server.list("appointments").get(1).get("status")).longValue());

        // A cancel from the appointment page: the records reload through AppointCancel.
        host.rowOf("YM209901050001").performClick();
        host.settle();
        assertEquals("预约成功", title(host));
        host.click("tv_cancel");
        host.click("tv_sure");
        assertEquals("已取消", title(host));
        // After the cancel the QR container is hidden.
        assertEquals(View.GONE, host.view("rl_erweima_container").getVisibility());
        host.click("img_back");
        // Back on the records, the row shows the new status because the list was reloaded.
        assertEquals("已取消", ((TextView) host.rowOf("YM209901050001").findViewById(R.id.tv_show_stauts)).getText().toString());

        // A booking whose slot has passed shows as expired, without its QR code.
        ((RecyclerView) host.view("mList")).scrollToPosition(3);
        host.settle();
        assertEquals("已过期", ((TextView) host.rowOf("YM202401100003").findViewById(R.id.tv_show_stauts)).getText().toString());
        host.rowOf("YM202401100003").performClick();
        host.settle();
        assertEquals("已过期", title(host));
        // The expired page hides its QR container, just as a cancelled one does.
        assertEquals(View.GONE, host.view("rl_erweima_container").getVisibility());
    }

    private static Map<String, Object> last(List<Map<String, Object>> list) {
        // The list must not be empty; on an empty list get(-1) throws IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    private static String scan(ImageView image) throws Exception {
        // The drawable must be a BitmapDrawable; every ARGB pixel is then read row by row into one
        // array, with a stride equal to the width.
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // RGBLuminanceSource turns the pixels into luminance and HybridBinarizer into black and
        // white; QRCodeReader.decode throws NotFoundException when it finds no code, which fails
        // the test.
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** Another user's client: logs in on the stand-in and returns its token. */
    private static String otherClientLogin(String phone) throws Exception {
        // Gets the server through AppHost.server(DATA), the same fixture the calling test uses.
        StandInServer server = AppHost.server(DATA);
        get(server.baseUrl() + "/login/login/sendMessage?phone=" + phone, null);
        // Logs in with the SMS code the server recorded for this phone.
        String answer = get(server.baseUrl() + "/login/login/codeLogin?phone=" + phone + "&code=" + server.lastSmsCode(phone), null);
        // Takes auth_key out of the raw JSON text with a regex, keeping the first match; if none
        // is found, the assertion prints the whole reply.
        Matcher m = Pattern.compile("\"auth_key\":\"([^\"]+)\"").matcher(answer);
        assertTrue(answer, m.find());
        return m.group(1);
    }

    private static String get(String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The bearer Authorization header is added only when a token is given.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // For error status codes getInputStream throws IOException, so a refused request fails the
        // test; try-with-resources closes the stream.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
