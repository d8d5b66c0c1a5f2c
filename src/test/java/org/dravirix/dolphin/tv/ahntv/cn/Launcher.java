package org.dravirix.dolphin.tv.ahntv.cn;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.nio.file.Paths;

import org.dravirix.dolphin.tv.ahntv.cn.ui.SplashActivity;
import org.junit.Test;
import standin.server.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's launcher (./run): opens the app from SplashActivity as the launcher would, then
 * runs the steps given in -Dlaunch.steps, printing the activity on top and its texts after each one and
 * saving screenshots under target/. Steps: open=ui.Name, extra=key:value (for the next open),
 * click=idName, type=idName:text, send=idName (the keyboard's action key),
 * sms=idName:phone (types the code the stand-in sent to that phone), wait=ms, back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // The server is kept because sms steps read the last code it sent to a phone number.
        StandInServer server = AppHost.server(Paths.get(System.getProperty("launch.data", AppHost.SAMPLE.toString())));
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        host.settle(8000);
        report(host, 0, "start");
        // This Intent gathers extra steps and is replaced after each open, so extras never carry
        // over to a later open.
        Intent next = new Intent();
        int n = 1;
        // An empty or unset property splits into a single empty string, and the check below skips
        // it, so only the start is reported.
        for (String step : System.getProperty("launch.steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) continue;
            // The key is everything before the first '='. For "type=et_phone:138", key is "type"
            // and val is "et_phone:138". For "back", key is "back" and val is "".
            String key = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
            String val = step.substring(key.length() + (step.contains("=") ? 1 : 0));
            switch (key) {
                case "open":
                    // The name is taken relative to the app package, so open=ui.SplashActivity
                    // loads org.dravirix.dolphin.tv.ahntv.cn.ui.SplashActivity. An unknown name
                    // throws ClassNotFoundException and ends the run.
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("org.dravirix.dolphin.tv.ahntv.cn." + val);
                    host.launch(cls, next);
                    next = new Intent();
                    break;
                case "extra":
                    // The split is at the first colon, so the value may itself contain colons. A
                    // val with no colon makes substring(0, -1) throw.
                    next.putExtra(val.substring(0, val.indexOf(':')), val.substring(val.indexOf(':') + 1));
                    // continue skips the report and leaves n unchanged, so screenshot numbers
                    // count only the steps that act on the screen.
                    continue;
                case "click":
                    host.click(val);
                    break;
                case "type":
                    host.type(val.substring(0, val.indexOf(':')), val.substring(val.indexOf(':') + 1));
                    break;
                case "sms":
                    // The part after the colon is the phone number. The server's last code for it
                    // is typed into the view named before the colon.
                    host.type(val.substring(0, val.indexOf(':')), server.lastSmsCode(val.substring(val.indexOf(':') + 1)));
                    break;
                case "send":
                    host.submit(val);
                    break;
                case "wait":
                    host.settle(Long.parseLong(val));
                    break;
                case "back":
                    host.back();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            // The start used 0, so the step screenshots are screen-1.png, screen-2.png and so on.
            report(host, n++, step);
        }
    }

    private static void report(AppHost host, int n, String step) throws Exception {
        // When no activity is left on top, nothing can be drawn, so only a line is printed and no
        // screenshot is taken.
        if (host.top() == null) {
            System.out.println("== " + step + " -> the app has closed");
            return;
        }
        // The path is relative to the working directory, and a later run with the same numbers
        // overwrites the file.
        File png = new File("target/screen-" + n + ".png");
        host.screenshot(png);
        System.out.println("== " + step + " -> " + host.top().getClass().getName() + " (" + png + ")");
        System.out.println(host.screenText());
    }
}
