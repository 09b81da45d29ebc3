/*
 * start puts every static of the app's classes back to its first-seen value, then launches main.
 * Each later step ends in pump, which alternates running due looper work with the host's part:
 * starting requested services and activities, granting permission requests and tearing down
 * finishing activities. pump stops once nothing is due within 50 ms. The activities list works as
 * a stack whose last entry is top(). advance moves the clock for timers, waitUntil waits in real
 * time, and the tap, back and text helpers act on what top() shows.
 */
package imperio.comercial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part under Robolectric, as Android would: it creates the activities and services
 * that the app starts, answers permission requests as a user tapping Allow, and runs the main
 * looper so that posted work and timers run. The app's own code does the rest.
 */
public final class Host {
    /**
     * Filled on the first resetStatics call in the JVM and reused after that. It holds each
     * non-final static's value then, plus each final static that holds a Collection or Map.
     */
    private static Map<Field, Object> initialStatics;
    /**
     * Back stack, bottom first; the last entry is the activity in front, finishing or not.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * One controller per service class name, so a second start reaches the same instance.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The permission request already granted. getLastRequestedPermission keeps returning it, so
     * this makes pump answer each request once.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * The implicit intent that sent the user to another app, handed back with the result in
     * otherAppReturns.
     */
    private Intent otherApp;

    /** Puts every static field of the app and the stand-ins back to its value before the first run. */
    static void resetStatics() throws Exception {
        if (initialStatics == null) {
            initialStatics = new HashMap<>();
            List<String> names = new ArrayList<>();
            File root = new File("target/classes");
            collect(root, root, names);
            for (String name : names) {
                if (name.startsWith("servidor."))
                    continue; // the server stand-in is not part of the app's process
                Class<?> c;
                try {
                    // Loading with initialize true runs each class's static initializers, so the
                    // snapshot holds values after initialization. Classes that fail to load or
                    // initialize are skipped.
                    c = Class.forName(name, true, Host.class.getClassLoader());
                } catch (Throwable e) {
                    continue;
                }
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
                        continue;
                    f.setAccessible(true);
                    // Final fields can't be set back, so only those holding a Collection or Map
                    // are recorded, to be emptied on reset; other finals are left alone.
                    if (!Modifier.isFinal(f.getModifiers()) || f.get(null) instanceof Collection || f.get(null) instanceof Map)
                        initialStatics.put(f, f.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> e : initialStatics.entrySet()) {
            Field f = e.getKey();
            // A recorded final field holds a Collection or a Map, which is why the else branch can
            // cast to Map. It is emptied, not refilled with earlier contents, while a non-final
            // field gets its recorded reference back.
            if (Modifier.isFinal(f.getModifiers())) {
                Object v = f.get(null);
                if (v instanceof Collection)
                    ((Collection<?>) v).clear();
                else
                    ((Map<?, ?>) v).clear();
            } else
                f.set(null, e.getValue());
        }
    }

    private static void collect(File root, File dir, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory())
                collect(root, f, names);
            else if (f.getName().endsWith(".class") && !f.getName().matches(".*\\$\\d+\\.class"))
                names.add(root.toPath().relativize(f.toPath()).toString().replace(".class", "").replace(File.separatorChar, '.'));
        }
    }

    /** Launches the app's launcher activity, main, and runs until it waits for nothing. */
    public static Host start() throws Exception {
        resetStatics();
        Host h = new Host();
        // setup() takes main through create, start and resume before the first pump.
        h.activities.add(Robolectric.buildActivity(main.class).setup());
        h.pump();
        return h;
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Runs the posted work that is due and the host's part, until nothing more happens. */
    public void pump() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The 10000-round bound keeps an app that keeps scheduling work for now from hanging the
        // test.
        for (int round = 0; round < 10000; round++) {
            // idle runs only the tasks due at the current clock; delayed tasks wait until the
            // clock moves.
            looper.idle();
            boolean did = false;
            Intent i;
            // Services start before activities, and each queue is drained in the order the app
            // made the calls.
            while ((i = app.getNextStartedService()) != null) {
                startService(i);
                did = true;
            }
            while ((i = app.getNextStartedActivity()) != null) {
                startActivity(i);
                did = true;
            }
            Activity top = top();
            if (top != null) {
                ShadowActivity.PermissionsRequest r = shadowOf(top).getLastRequestedPermission();
                if (r != null && r != answered) {
                    answered = r;
                    app.grantPermissions(r.requestedPermissions);
                    // new int[n] holds 0, which is PackageManager.PERMISSION_GRANTED, for every
                    // permission, matching the grant just made.
                    top.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
                    did = true;
                }
                // An activity is torn down here rather than when finish() is called. The one it
                // reveals may itself be finishing, and then it goes on the next round.
                if (top.isFinishing()) {
                    finishTop();
                    did = true;
                }
            }
            if (!did) {
                // Robolectric reports Duration.ZERO when nothing is scheduled. A task due in 30 ms
                // moves the clock 30 ms and the next round runs it; a task due in 2 s ends pump
                // and is left for advance.
                Duration next = looper.getNextScheduledTaskTime();
                long wait = next.toMillis() - android.os.SystemClock.uptimeMillis();
                if (next.toMillis() == 0 || wait > 50)
                    return;
                looper.idleFor(Duration.ofMillis(Math.max(1, wait)));
            }
        }
    }

    /** Lets time pass, so that timers and delayed work run. */
    public void advance(long millis) throws Exception {
        // Moves the clock at most 100 ms at a time and pumps after each step, so work a timer
        // posts runs before the next step. advance(2100) takes about 21 steps, or fewer when pump
        // itself moves the clock.
        long end = android.os.SystemClock.uptimeMillis() + millis;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (android.os.SystemClock.uptimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(Math.min(100, end - android.os.SystemClock.uptimeMillis())));
            pump();
        }
    }

    /** Runs the looper and the host until the condition holds, in real time (for network replies). */
    public void waitUntil(BooleanSupplier condition, long timeoutMillis) throws Exception {
        // Uses the wall clock, not the looper's, since replies come in on other threads. It polls
        // every 20 ms and throws AssertionError after timeoutMillis.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            pump();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("Timed out waiting");
            Thread.sleep(20);
        }
    }

    private void startActivity(Intent intent) throws Exception {
        if (intent.getComponent() == null) { // permission requests are answered in pump()
            if (intent.getPackage() == null) { // another app, such as the camera app, comes to the front
                otherApp = intent;
                // The front activity is paused and stopped but stays on the stack, so the result
                // can reach it later.
                activities.get(activities.size() - 1).pause().stop();
            }
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (singleTopRunning(intent, c))
            return;
        // The order follows Android: the old activity pauses, the new one is created and resumed,
        // then the old one stops. A previous activity that is finishing is left for finishTop
        // instead.
        ActivityController<? extends Activity> previous = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (previous != null && !previous.get().isFinishing())
            previous.pause();
        activities.add(Robolectric.buildActivity(c, intent).setup());
        if (previous != null && !previous.get().isFinishing())
            previous.stop();
    }

    /** A singleTop activity that is the top one not finishing gets the intent instead of a new instance. */
    private boolean singleTopRunning(Intent intent, Class<? extends Activity> c) throws Exception {
        // Only activities whose manifest launchMode is singleTop qualify.
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP)
            return false;
        // Finishing activities are skipped, so the check is against the front activity that will
        // stay; a different class there means a new instance.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get().isFinishing())
                continue;
            if (activities.get(i).get().getClass() != c)
                return false;
            activities.get(i).newIntent(intent);
            return true;
        }
        return false;
    }

    private void finishTop() {
        // Destroys the front activity. The one below is restarted and resumed only if it is not
        // finishing too.
        ActivityController<? extends Activity> c = activities.remove(activities.size() - 1);
        c.pause().stop().destroy();
        if (!activities.isEmpty() && !top().isFinishing())
            activities.get(activities.size() - 1).restart().resume();
    }

    private void startService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
            // create runs once per class. Each start then delivers the intent through startCommand
            // with flags 0 and start id 1.
            c = Robolectric.buildService(cls, intent).create();
            services.put(name, c);
        }
        c.withIntent(intent).startCommand(0, 1);
    }

    /** The other app in front closes with a result: the activity under it restarts, gets the result, then resumes. */
    public void otherAppReturns(int resultCode, Intent data) throws Exception {
        ActivityController<? extends Activity> c = activities.get(activities.size() - 1);
        // Expects otherApp to have been set by an earlier implicit start that stopped this
        // activity.
        c.restart();
        shadowOf(c.get()).receiveResult(otherApp, resultCode, data);
        c.resume();
        pump();
    }

    /** The user leaves the activity in front and comes back to it. */
    public void leaveAndReturn() throws Exception {
        ActivityController<? extends Activity> c = activities.get(activities.size() - 1);
        c.pause().stop();
        // The pump while stopped lets work posted during onPause and onStop run before the
        // activity resumes.
        pump();
        c.restart().resume();
        pump();
    }

    /** Taps the row of a list that shows the given text. */
    public void tapRow(android.widget.ListView list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // contains matches a whole TextView text, not part of one, so "Clientes" matches only
            // a view whose text is exactly "Clientes". The first such row is tapped.
            if (rowTexts(list, i).contains(text)) {
                list.performItemClick(null, i, i);
                pump();
                return;
            }
        }
        throw new AssertionError("No row " + text + " in " + rows(list));
    }

    /** The texts of each row of a list. */
    public static List<String> rows(android.widget.ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(String.join(" | ", rowTexts(list, i)));
        return out;
    }

    private static List<String> rowTexts(android.widget.ListView list, int i) {
        List<String> row = new ArrayList<>();
        // A null convert view makes the adapter build a new row view, so rows that are not on
        // screen are read too.
        texts(list.getAdapter().getView(i, null, list), row);
        return row;
    }

    /** Presses the back key on the activity in front. */
    public void back() throws Exception {
        // 4 is KeyEvent.KEYCODE_BACK. The key goes straight to onKeyDown, not through view
        // dispatch.
        top().onKeyDown(4, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, 4));
        pump();
    }

    /** The texts that the activity in front shows, list rows included, in screen order. */
    public List<String> screen() {
        List<String> out = new ArrayList<>();
        texts(top().getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        // Invisible or gone views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        // Adapter views are read through their adapters, every item in order, instead of their
        // current child views; other view groups are read child by child.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> a = (AdapterView<?>) v;
            for (int i = 0; i < a.getAdapter().getCount(); i++)
                texts(a.getAdapter().getView(i, null, a), out);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
