package org.dravirix.dolphin.tv.ahntv.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The host's part, shared by the start command and the tests: starts the backend stand-in, points the
 * app's base-URL setting at it, launches activities under Robolectric and follows the activities and
 * services that the app starts, as Android would.
 */
public class AppHost {
    public static final Path SAMPLE = Paths.get("stubs/server/sample/data.json");
    private static final Map<Path, StandInServer> servers = new HashMap<>();

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    public final List<Service> services = new ArrayList<>();

    /**
     * Starts a stand-in once per JVM and data file on a free loopback port, and points the app's
     * base-URL setting at it.
     */
    public static StandInServer server(Path data) {
        StandInServer server = servers.computeIfAbsent(data.toAbsolutePath(), p -> {
            try {
                return StandInServer.start(p, 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        System.setProperty("ahntv.server", server.baseUrl());
        return server;
    }

    public static StandInServer server() {
        return server(SAMPLE);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup();
        stack.push(c);
        settle();
        return c.get();
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper, with real time for the network and virtual time for timers. */
    public void settle(long virtualMillis) {
        for (long t = 0; t <= virtualMillis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            follow();
        }
    }

    public void settle() {
        settle(3000);
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                stack.push(Robolectric.buildActivity(cls, next).setup());
            } catch (Exception e) {
                throw new RuntimeException("cannot start " + next, e);
            }
        }
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                ServiceController<? extends Service> s = Robolectric.buildService(cls, next).create().startCommand(0, services.size());
                services.add(s.get());
            } catch (Exception e) {
                throw new RuntimeException("cannot start " + next, e);
            }
        }
        List<ActivityController<? extends Activity>> done = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().isFinishing()) done.add(c);
        }
        for (ActivityController<? extends Activity> c : done) {
            stack.remove(c);
            c.pause().stop().destroy();
        }
        if (!done.isEmpty() && !stack.isEmpty()) stack.peek().resume();
    }

    public void back() {
        top().onBackPressed();
        settle();
    }

    /** The dialog on top of the activity, if one is showing. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Looks the view up in the showing dialog first, then in the top activity. */
    public View view(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        View v = id == 0 || dialog() == null ? null : dialog().findViewById(id);
        if (v == null && id != 0) v = top().findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    public void click(String idName) {
        view(idName).performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        settle(200);
    }

    /** The texts of the visible text views on the top activity, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), out);
        if (dialog() != null) collect(dialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public String screenText() {
        return String.join("\n", texts());
    }

    public void screenshot(File png) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        png.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
