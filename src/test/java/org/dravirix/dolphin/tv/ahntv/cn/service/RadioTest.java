package org.dravirix.dolphin.tv.ahntv.cn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.dravirix.dolphin.tv.ahntv.cn.AppHost;
import org.dravirix.dolphin.tv.ahntv.cn.MainActivity;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.reciever.LiveStatusReceiver;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    /** The sample's radio has a cut-off window at night; this one plays at any hour. */
    private static final Path RADIO = Paths.get("src/test/resources/radio/data.json");

    private static AppHost radioPage(AppHost host) {
        host.launch(MainActivity.class);
        host.click("tv_agree");
        host.click("rl_tab3");
        host.itemOf("广播").performClick();
        host.settle();
        return host;
    }

    private static Notification notification() {
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(326);
    }

    /** The play/pause button of the notification as it is drawn now. */
    private static ImageView notifyButton() {
        return notification().contentView.apply(AppHost.app(), new FrameLayout(AppHost.app())).findViewById(R.id.iv_show);
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static int control() {
        return NSharedPreferences.getInstance(AppHost.app()).get("broadcast_control", 0);
    }

    private static boolean radioRunning(AppHost host) {
        return host.services.stream().anyMatch(s -> s instanceof BroadCastReceiveService);
    }

    private static void send(AppHost host, String action) {
        AppHost.app().sendBroadcast(new Intent(action).setClass(AppHost.app(), LiveStatusReceiver.class));
        host.settle(500);
    }

    /** The job: the radio page starts the stream; the notification pauses and plays it, and the bar follows. */
    @Test
    public void radioPlaysAndTheNotificationControlsIt() {
        AppHost.server(RADIO);
        AppHost host = radioPage(new AppHost());
        assertTrue(host.texts().contains("包河之声 FM 98.6"));
        assertTrue(radioRunning(host));
        assertEquals(R.mipmap.notify_pause, icon(notifyButton()));
        host.click("rl_tab1");
        assertTrue(host.view("ll_bottom_container").isShown());

        notifyButton().performClick();
        host.settle(500);
        assertEquals(R.mipmap.notify_play, icon(notifyButton()));
        assertEquals(2, control());
        assertFalse(host.view("ll_bottom_container").isShown());

        notifyButton().performClick();
        host.settle(500);
        assertEquals(R.mipmap.notify_pause, icon(notifyButton()));
        assertEquals(1, control());
        assertTrue(host.view("ll_bottom_container").isShown());
    }

    /** A tap on the notification body changes nothing; its delete action stops the radio. */
    @Test
    public void notificationTapAndDelete() throws Exception {
        AppHost.server(RADIO);
        AppHost host = radioPage(new AppHost());
        notification().contentIntent.send();
        host.settle(500);
        assertEquals(1, control());
        assertTrue(radioRunning(host));

        send(host, "LiveStatusReceiver_notifycation_delete");
        assertFalse(radioRunning(host));
        assertNull(notification());
        assertEquals(0, control());
    }

    /** The system's connectivity broadcast, with the network as the phone now has it. */
    private static void connectivity(AppHost host, NetworkInfo now) {
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(now);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, now == null ? down : now));
        host.settle(1000);
    }

    /** The network lost: the radio page says so; the network back: the page loads the radio again. */
    @Test
    public void networkLossShowsADialogAndItsReturnReloadsTheRadio() {
        AppHost.server(RADIO);
        AppHost host = radioPage(new AppHost());
        NetworkInfo network = ((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connectivity(host, null);
        assertTrue(host.texts().containsAll(Arrays.asList("网络断开?", "知道了")));
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload answers with the radio in its playing hours, which turns the play button on.
        host.view("iv_play").setEnabled(false);
        connectivity(host, network);
        assertNull(host.dialog());
        assertTrue(host.view("iv_play").isEnabled());
    }

    /** A stream that cannot be opened: the service gives up and the page turns its play button off. */
    @Test
    public void brokenStreamTurnsPlayOff() {
        AppHost.server(Paths.get("src/test/resources/radio/broken.json"));
        AppHost host = radioPage(new AppHost());
        assertTrue(host.texts().contains("断流电台"));
        assertFalse(host.view("iv_play").isEnabled());
        assertNull(notification());
        assertEquals(0, control());
        // The service stops once: a second teardown would unregister it from the bus again.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.msg.contains("not registered")));
    }
}
