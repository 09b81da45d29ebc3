// Stand-in for the BASIC-to-Java tool's runtime core (anywheresoftware.b4a.BA), which is in no
// registry: events raised by sub name, Wait For and resumable subs, the shared process state.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    /** The sender of the event being raised, read by Sender(ba). */
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    /** Subs waiting with Wait For: each entry is {SharedProcessBA, event, ResumableSub, sender}. */
    private static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
    private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<Integer, IOnActivityResult>();
    private static int lastRequestCode = 1000;

    public final Context context;
    public Activity activity;
    public Service service;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public final String className;
    private Class<?> moduleClass;
    /** The class module instance whose subs this BA raises, or null for a code or activity module. */
    public final Object eventsTarget;

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.eventsTarget = null;
        if (applicationContext == null && context != null)
            applicationContext = context.getApplicationContext();
        if (context instanceof Activity)
            activity = (Activity) context;
        if (context instanceof Service)
            service = (Service) context;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            htSubs = new HashMap<String, Method>();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
            moduleClass = processBA.moduleClass;
        }
    }

    public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
        this(context, vg, processBA, "", className);
    }

    /** The BA of a class module instance: it shares the caller's process state and raises the instance's subs. */
    public BA(BA parent, Object eventsTarget) {
        this(parent, eventsTarget, null, eventsTarget.getClass().getName());
    }

    /** As above, with the sub table shared by the instances of the class (loaded when null). */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.service = parent.service;
        this.vg = parent.vg;
        this.processBA = parent.processBA == null ? parent : parent.processBA;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.className = className;
        this.eventsTarget = eventsTarget;
        if (htSubs != null) {
            this.htSubs = htSubs;
            moduleClass = eventsTarget.getClass();
        } else {
            this.htSubs = new HashMap<String, Method>();
            loadHtSubs(eventsTarget.getClass());
        }
    }

    /** A class module that sees each event before the sub table does. */
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static class SharedProcessBA {
        public enum ModuleType { ACTIVITY, SERVICE, RECEIVER, CLASS }
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Exception lastException;
        /** Events from other threads that reached a paused activity: raised when it resumes. */
        public final ArrayList<Runnable> heldWhilePaused = new ArrayList<Runnable>();
    }

    /** A sub that Wait For can suspend: resume is called again with the event's arguments. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public BA waitForBA;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** Wraps a Java list so that generated For Each loops can walk it by index. */
    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    public void loadHtSubs(Class<?> cls) {
        moduleClass = cls;
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && (eventsTarget != null || Modifier.isStatic(m.getModifiers()))) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public Class<?> getModuleClass() {
        return moduleClass;
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        if (!value) {
            for (Runnable r : sharedProcessBA.heldWhilePaused)
                handler.post(r);
            sharedProcessBA.heldWhilePaused.clear();
        }
    }

    /** No hooks are installed; the resume and destroy calls keep track of the activity in front. */
    public boolean runHook(String name, Object target, Object[] args) {
        if (target instanceof Activity) {
            if (name.equals("onresume") || name.equals("oncreate"))
                anywheresoftware.b4a.keywords.Common.currentActivity = (Activity) target;
            else if (name.equals("ondestroy") && anywheresoftware.b4a.keywords.Common.currentActivity == target)
                anywheresoftware.b4a.keywords.Common.currentActivity = null;
        }
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    /** The activity BA of this module while its activity is built, else this one. */
    public BA activityBAOrSelf() {
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? this : a;
    }

    public static void addWaiter(String event, BA ba, ResumableSub rs, Object sender) {
        rs.waitForBA = ba;
        waiting.add(new Object[] {ba.sharedProcessBA, event.toLowerCase(cul), rs, sender});
    }

    private static Object[] takeWaiter(SharedProcessBA shared, String event, Object sender) {
        for (Iterator<Object[]> it = waiting.iterator(); it.hasNext();) {
            Object[] w = it.next();
            if ((shared == null || w[0] == shared) && w[1].equals(event) && (w[3] == null || w[3] == sender)) {
                it.remove();
                return w;
            }
        }
        return null;
    }

    /** Resumes the sub that waits for the complete event of rs, once it has finished. */
    public static void completeResumableSub(final ResumableSub rs, final Object value) {
        handler.post(new Runnable() {
            public void run() {
                Object[] w = takeWaiter(null, "complete", rs);
                if (w != null)
                    resumeSub(((ResumableSub) w[2]).waitForBA, (ResumableSub) w[2], new Object[] {value});
            }
        });
    }

    public static void resumeSub(BA ba, ResumableSub rs, Object[] args) {
        try {
            rs.resume(ba, args);
        } catch (Exception e) {
            throw toRuntime(e);
        }
    }

    private static RuntimeException toRuntime(Throwable e) {
        if (e instanceof InvocationTargetException)
            e = ((InvocationTargetException) e).getCause();
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        String name = event.toLowerCase(cul);
        Object[] w = takeWaiter(sharedProcessBA, name, sender);
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (w != null) {
                ((ResumableSub) w[2]).resume(this, params);
                return null;
            }
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(name, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs.get(name);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + name + " was not found.");
                return null;
            }
            if (params == null)
                params = new Object[0];
            if (m.getParameterTypes().length != params.length)
                throw new RuntimeException("Sub " + name + " signature does not match expected signature.");
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
        } catch (Exception e) {
            throw toRuntime(e);
        } finally {
            senderHolder.set(old);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                if (sharedProcessBA.isActivityPaused && moduleClass != null && Activity.class.isAssignableFrom(moduleClass))
                    sharedProcessBA.heldWhilePaused.add(this);
                else
                    raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    /** Starts an intent whose result is handed to callback when the activity returns. */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        BA a = activityBAOrSelf();
        if (a.activity == null)
            throw new RuntimeException("An activity is needed to start an activity for result.");
        int code = ++lastRequestCode;
        resultCallbacks.put(code, callback);
        a.activity.startActivityForResult(intent, code);
    }

    /** A result that arrives while the activity is paused (before onResume) is handed on when it resumes. */
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        final IOnActivityResult callback = resultCallbacks.remove(requestCode);
        if (callback != null && sharedProcessBA.isActivityPaused)
            sharedProcessBA.heldWhilePaused.add(new Runnable() {
                public void run() {
                    callback.ResultArrived(resultCode, data);
                }
            });
        else if (callback != null)
            callback.ResultArrived(resultCode, data);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        android.util.Log.i("B4A", text);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(double value) {
        if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        return String.valueOf(o).charAt(0);
    }

    /** The index of the first case equal to value (numbers compared by value), or -1. */
    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            Object c = cases[i];
            if (value instanceof Number && c instanceof Number) {
                if (((Number) value).doubleValue() == ((Number) c).doubleValue())
                    return i;
            } else if (value != null && value.equals(c))
                return i;
        }
        return -1;
    }

    /** The text of a BASIC type's instance: its fields and values. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            f.setAccessible(true);
            try {
                if (sb.length() > 1)
                    sb.append(", ");
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

}
