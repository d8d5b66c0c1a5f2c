package org.dravirix.dolphin.tv.ahntv.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.Set;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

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
    /** Screens of the system (camera, gallery) the app started; answer() replies as they would. */
    public final List<Intent> system = new ArrayList<>();
    /** Intents started for a result, with their caller, who gets the result when they finish. */
    private final Map<Intent, Activity> callers = new IdentityHashMap<>();
    private final Map<Activity, Intent> started = new HashMap<>();
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * A new host is a new app process: the screens and services of an earlier test stay registered on
     * EventBus's default bus (a static of the shared class loader), so that bus is dropped here. The
     * phone gets a device id, as a real one has.
     */
    public AppHost() {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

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
            runLooper(100);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            follow();
        }
    }

    /**
     * Runs the main looper for the given virtual time, message by message in time order as idleFor
     * does. A message posted again and again for the same instant (a Scroller animation re-posting
     * itself, as ultra-ptr's pull-to-refresh does) would hold idleFor at that instant for ever, since
     * virtual time only moves between messages; here, after 50 runs at one instant, each further run
     * moves the clock on by a millisecond, as time passes between runs on a device.
     */
    private static void runLooper(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        long instant = -1;
        int runs = 0;
        while (true) {
            long now = SystemClock.uptimeMillis();
            if (!looper.isIdle()) {
                runs = now == instant ? runs + 1 : 0;
                instant = now;
                if (runs > 50) ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                looper.runOneTask();
            } else if (now >= end) {
                return;
            } else {
                Duration next = looper.getNextScheduledTaskTime();
                long to = next.isZero() || next.toMillis() > end ? end : Math.max(next.toMillis(), now + 1);
                ShadowSystemClock.advanceBy(Duration.ofMillis(to - now));
            }
        }
    }

    public void settle() {
        settle(3000);
    }

    /** Settles step by step until the condition holds (answers come in real time), at most 30 s virtual. */
    public void settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) settle(0);
        if (!done.getAsBoolean()) throw new AssertionError("did not get there: " + top() + "\n" + screenText());
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        Intent next;
        // A runtime permission request is answered as a user who allows it.
        for (ActivityController<? extends Activity> c : stack) {
            ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
            if (asked != null && answered.add(asked)) {
                shadowOf(app()).grantPermissions(asked.requestedPermissions);
                c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
        }
        ShadowActivity.IntentForResult forResult;
        while (!stack.isEmpty() && (forResult = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            if (forResult.requestCode >= 0) callers.put(forResult.intent, top());
        }
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                system.add(next);
                continue;
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (!stack.isEmpty()) stack.peek().pause(); // the covered activity pauses, as on a device
                runLooper(0); // the controllers idle the looper themselves, without runLooper's guard
                stack.push(Robolectric.buildActivity(cls, next).setup());
                started.put(top(), next);
            } catch (Exception e) {
                throw new RuntimeException("cannot start " + next, e);
            }
        }
        while ((next = shadowOf(app()).getNextStoppedService()) != null) {
            Service s = running(next.getComponent().getClassName());
            if (s != null) {
                services.remove(s);
                s.onDestroy();
            }
        }
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Service running = running(next.getComponent().getClassName());
                if (running != null) { // a running service gets the new command, as on a device
                    running.onStartCommand(next, 0, ++startIds);
                    continue;
                }
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                runLooper(0);
                ServiceController<? extends Service> s = Robolectric.buildService(cls, next).create().startCommand(0, ++startIds);
                services.add(s.get());
            } catch (Exception e) {
                throw new RuntimeException("cannot start " + next, e);
            }
        }
        List<ActivityController<? extends Activity>> done = new ArrayList<>();
        ActivityController<? extends Activity> wasTop = stack.peek();
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().isFinishing()) done.add(c);
        }
        // As on a device, what the finishing screens already posted runs before they are destroyed.
        if (!done.isEmpty()) runLooper(0);
        for (ActivityController<? extends Activity> c : done) {
            stack.remove(c);
            (c == wasTop ? c.pause() : c).stop().destroy();
            Intent request = started.remove(c.get());
            Activity caller = request == null ? null : callers.remove(request);
            if (caller != null && !caller.isDestroyed()) {
                shadowOf(caller).receiveResult(request, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            }
        }
        if (done.contains(wasTop) && !stack.isEmpty()) stack.peek().resume();
        // The stack is the app's running task, as ActivityManager.getRunningTasks reports it.
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!stack.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.peekLast().get().getComponentName();
            task.topActivity = stack.peek().get().getComponentName();
            task.numActivities = stack.size();
            tasks.add(task);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    private int startIds;

    private Service running(String className) {
        for (Service s : services) {
            if (s.getClass().getName().equals(className)) return s;
        }
        return null;
    }

    /** Answers the last system screen started with this action, as that screen would, and settles. */
    public void answer(String action, int resultCode, Intent data) {
        for (int i = system.size() - 1; i >= 0; i--) {
            Intent request = system.get(i);
            if (action.equals(request.getAction()) && callers.containsKey(request)) {
                system.remove(i);
                shadowOf(callers.remove(request)).receiveResult(request, resultCode, data);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + action + " screen is waiting for a result");
    }

    /**
     * Pulls an ultra-ptr list down and lets go, as a user does: the layout's handler is asked whether
     * the list may refresh, then starts it. (The layout's own pull animation re-posts itself without
     * delay, which never ends on Robolectric's paused clock.)
     */
    public void pullToRefresh(View frame) {
        try {
            Field f = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            f.setAccessible(true);
            PtrHandler h = (PtrHandler) f.get(frame);
            PtrFrameLayout ptr = (PtrFrameLayout) frame;
            if (h.checkCanDoRefresh(ptr, ptr.getContentView(), ptr.getHeaderView())) h.onRefreshBegin(ptr);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        settle();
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

    /** The popup window on top of the activity, if one is showing. */
    public PopupWindow popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        // A popup goes with its activity's window: once that activity finishes, the popup is gone too.
        Context c = p == null || p.getContentView() == null ? null : p.getContentView().getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        if (c instanceof Activity && ((Activity) c).isFinishing()) return null;
        return p != null && p.isShowing() ? p : null;
    }

    /** Looks the view up in the showing popup window or dialog first, then in the top activity. */
    public View view(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        View v = id == 0 || popup() == null ? null : popup().getContentView().findViewById(id);
        if (v == null && id != 0 && dialog() != null) v = dialog().findViewById(id);
        if (v == null && id != 0) v = top().findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    public void click(String idName) {
        view(idName).performClick();
        settle();
    }

    /** Presses the keyboard's action key (send) in the text field, as after typing a search word. */
    public void submit(String idName) {
        ((TextView) view(idName)).onEditorAction(EditorInfo.IME_ACTION_SEND);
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
        if (popup() != null) collect(popup().getContentView(), out);
        return out;
    }

    /** The clickable view (a list row, a button) holding the visible text, in a popup, dialog or the top activity. */
    public View itemOf(String text) {
        List<View> roots = new ArrayList<>();
        if (popup() != null) roots.add(popup().getContentView());
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, text);
            while (v != null && !v.isClickable() && !v.isLongClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) return v;
        }
        throw new AssertionError("no clickable \"" + text + "\" on " + top().getClass().getSimpleName());
    }

    /** The list row (an item of a RecyclerView, ListView or GridView) showing the text on screen, on the top activity. */
    public View rowOf(String text) {
        View v = onScreen(top().getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new AssertionError("no row shows \"" + text + "\" on " + top().getClass().getSimpleName());
        return v;
    }

    private static View onScreen(View v, String text) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = onScreen(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The texts of the visible text views under root (a fragment's or a row's view), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public String screenText() {
        return String.join("\n", texts());
    }

    /** Draws the top window once, as the display's next frame would, so scrolls that advance while drawing (a ViewPager page change) finish. */
    public void frame() {
        top().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        settle(200);
    }

    public void screenshot(File png) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        root.draw(canvas);
        if (dialog() != null) {
            // A showing dialog is drawn over the dimmed screen, centred, as the user sees it.
            View d = dialog().getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((b.getWidth() - d.getWidth()) / 2f, (b.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
