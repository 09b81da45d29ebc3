// Stand-in for the runtime's keywords (anywheresoftware.b4a.keywords.Common): the BASIC language's
// built-in subs, written from what the generated code calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Density starts at 1 here, so DipToCurrent returns its argument unchanged until Density is
     * assigned; in B4A, Density is the device's display scale.
     */
    public static float Density = 1;
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
    public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
    public static final anywheresoftware.b4a.objects.streams.File File = null;
    public static final DateTime DateTime = null;
    public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;
    public static final Regex Regex = null;
    private static ProgressDialog progressDialog;

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    /** A random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + (int) (Math.random() * ((double) max - min));
    }

    public static double Round2(double value, int digits) {
        return new java.math.BigDecimal(Double.toString(value)).setScale(digits, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text.trim());
            return text.trim().length() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The number with at least minInt integer digits and minFrac to maxFrac decimals. */
    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        java.text.DecimalFormat f = (java.text.DecimalFormat) java.text.NumberFormat.getInstance(java.util.Locale.US);
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        f.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return f.format(number);
    }

    public static int DipToCurrent(int length) {
        return (int) (length * Density);
    }

    private static android.view.View rootOf(BA ba) {
        BA a = ba.activityBAOrSelf();
        return a.vg;
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        android.view.View v = rootOf(ba);
        int w = v != null && v.getWidth() > 0 ? v.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
        return (int) (percentage / 100 * w);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        android.view.View v = rootOf(ba);
        int h = v != null && v.getHeight() > 0 ? v.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
        return (int) (percentage / 100 * h);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    /** Loads a bitmap scaled down to about the given size. */
    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = LoadBitmap(dir, fileName);
        android.graphics.Bitmap bm = b.getObject();
        double scale = Math.min(1, Math.min((double) maxWidth / bm.getWidth(), (double) maxHeight / bm.getHeight()));
        if (scale < 1)
            b.setObject(android.graphics.Bitmap.createScaledBitmap(bm, Math.max(1, (int) (bm.getWidth() * scale)), Math.max(1, (int) (bm.getHeight() * scale)), true));
        return b;
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.sharedProcessBA.lastException);
        return e;
    }

    /**
     * Here id and color are ignored and every message goes to BA.LogInfo; in B4A, the color given
     * through LogColor is passed on for coloured logs.
     */
    public static void LogImpl(String id, String message, int color) {
        BA.LogInfo(message);
    }

    /** Formats the value of a smart string's ${...} part; the code uses only the empty format, plain text. */
    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored here, while B4A's formatter also applies number, date, time and
        // xml formats.
        return BA.ObjectToString(value);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(java.util.Arrays.asList(array)));
        return l;
    }

    /** The object whose event is being handled. */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    // ---- Resumable subs ----

    /** Suspends rs until the next raise of event on ba (from sender, when one is given). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        if (sender instanceof ResumableSubWrapper)
            sender = ((ResumableSubWrapper) sender).getObject();
        BA.addWaiter(event, ba, rs, sender);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.completeResumableSub(rs, value);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                BA.resumeSub(ba, rs, null);
            }
        }, Math.max(0, milliseconds));
    }

    /** What a resumable sub returns to its caller, who can Wait For its complete event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- Activities, services and delayed calls ----

    private static Class<?> componentClass(Object component) throws ClassNotFoundException {
        if (component instanceof Class)
            return (Class<?>) component;
        if (component instanceof String)
            return Class.forName(BA.applicationContext.getPackageName() + "." + ((String) component).toLowerCase(BA.cul));
        return component.getClass();
    }

    private static Context startContext(BA ba) {
        BA a = ba.activityBAOrSelf();
        if (a.activity != null && !a.activity.isFinishing())
            return a.activity;
        return BA.applicationContext;
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else
            i = new Intent(BA.applicationContext, componentClass(activity));
        Context c = startContext(ba);
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        Intent i = service instanceof Intent ? (Intent) service : new Intent(BA.applicationContext, componentClass(service));
        BA.applicationContext.startService(i);
    }

    private static Object staticField(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls sub of component (a module's class or name, or a class instance) after the current event. An
     * activity or service that is not running is started first, and the call waits for it.
     */
    public static void CallSubDelayed3(final BA mine, Object module, final String sub, final Object... args) {
        final Object component = module instanceof String ? moduleByName((String) module) : module;
        final Object sender = mine == null ? null : mine.eventsTarget;
        BA.handler.post(new Runnable() {
            int tries;

            public void run() {
                try {
                    if (!(component instanceof Class)) {
                        callInstance(component, sub, sender, args);
                        return;
                    }
                    Class<?> c = (Class<?>) component;
                    BA target = (BA) staticField(c, "processBA");
                    if (BroadcastReceiver.class.isAssignableFrom(c) && target == null) {
                        ((BroadcastReceiver) c.newInstance()).onReceive(BA.applicationContext, new Intent(BA.applicationContext, c));
                        target = (BA) staticField(c, "processBA");
                    } else if (Activity.class.isAssignableFrom(c) || Service.class.isAssignableFrom(c)) {
                        boolean running = target != null && staticField(c, "mostCurrent") != null
                                && (Service.class.isAssignableFrom(c) || target.activityBAOrSelf() != target);
                        if (!running) {
                            if (tries == 0) {
                                if (Activity.class.isAssignableFrom(c))
                                    StartActivity(mine, c);
                                else
                                    StartService(mine, c);
                            }
                            if (++tries < 1000)
                                BA.handler.postDelayed(this, 10);
                            return;
                        }
                    }
                    if (target != null)
                        target.raiseEvent2(sender, true, sub, false, args);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** A module given by its name (any case), as CallSubDelayed takes it. */
    private static Class<?> moduleByName(String name) {
        try {
            return componentClass(name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static void CallSubDelayed(BA mine, Object component, String sub) {
        CallSubDelayed3(mine, component, sub);
    }

    public static void CallSubDelayed2(BA mine, Object component, String sub, Object arg) {
        CallSubDelayed3(mine, component, sub, arg);
    }

    /** The class instance's sub of that name (and number of arguments, when not negative). */
    private static Method instanceSub(Object target, String sub, int argCount) {
        String name = "_" + sub.toLowerCase(BA.cul);
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && (argCount < 0 || m.getParameterTypes().length == argCount))
                return m;
        }
        return null;
    }

    private static Object callInstance(Object target, String sub, Object sender, Object[] args) throws Exception {
        Method m = instanceSub(target, sub, args.length);
        if (m == null)
            return null;
        Object old = BA.senderHolder.get();
        BA.senderHolder.set(sender);
        try {
            return m.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
        } finally {
            BA.senderHolder.set(old);
        }
    }

    /** Calls sub now: a running module's sub by its BA, or a class instance's sub. */
    public static Object CallSubNew3(BA mine, Object component, String sub, Object... args) throws Exception {
        if (component instanceof Class) {
            BA target = (BA) staticField((Class<?>) component, "processBA");
            return target == null ? "" : target.raiseEvent2(null, true, sub, false, args);
        }
        return callInstance(component, sub, mine == null ? null : mine.eventsTarget, args);
    }

    public static boolean SubExists(BA mine, Object component, String sub) throws Exception {
        if (component instanceof Class) {
            BA target = (BA) staticField((Class<?>) component, "processBA");
            return target != null && target.subExists(sub);
        }
        return component != null && instanceSub(component, sub, -1) != null;
    }

    public static Object CallSubNew(BA mine, Object component, String sub) throws Exception {
        return CallSubNew3(mine, component, sub);
    }

    public static void ExitApplication() {
        Activity current = currentActivity;
        if (current != null)
            current.finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** The activity that last raised a create or resume through the runtime, for dialogs. */
    public static Activity currentActivity;

    /** The activity that dialogs of the BA's module show on. */
    public static Context dialogContext(BA ba) {
        BA a = ba.activityBAOrSelf();
        if (a.activity != null)
            return a.activity;
        return currentActivity;
    }

    // ---- Messages ----

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Context c = dialogContext(ba);
        if (c == null)
            return;
        progressDialog = new ProgressDialog(c);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        Msgbox.track(progressDialog);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /** The buttons whose text is not empty: positive, cancel (neutral) and negative. */
    public static void addButtons(android.app.AlertDialog.Builder b, String positive, String cancel, String negative,
                                   android.content.DialogInterface.OnClickListener l) {
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
    }

    /** Shows a message box; the answer is raised as msgbox_result on ba, and the dialog returned. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
                                      String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        Context c = dialogContext(ba);
        final android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(c);
        b.setMessage(message).setTitle(title).setCancelable(cancelable);
        final Object[] holder = new Object[1];
        android.content.DialogInterface.OnClickListener l = new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface d, int which) {
                ba.raiseEventFromUI(holder[0], "msgbox_result", which);
            }
        };
        addButtons(b, positive, cancel, negative, l);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new android.graphics.drawable.BitmapDrawable(c.getResources(), icon.getObject()));
        android.app.AlertDialog d = b.create();
        d.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            public void onCancel(android.content.DialogInterface dialog) {
                ba.raiseEventFromUI(holder[0], "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
            }
        });
        holder[0] = d;
        d.show();
        Msgbox.track(d);
        return d;
    }

    /** Shows a message box and waits for the answer: a DialogResponse value. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                              android.graphics.Bitmap icon, BA ba) {
        return showModal(new android.app.AlertDialog.Builder(dialogContext(ba)).setMessage(message).setTitle(title).setCancelable(false),
                positive, cancel, negative);
    }

    /** Shows the dialog with its buttons and runs the main looper until it is answered; closing it answers CANCEL. */
    public static int showModal(android.app.AlertDialog.Builder b, String positive, String cancel, String negative) {
        final int[] answer = {Integer.MIN_VALUE};
        addButtons(b, positive, cancel, negative, new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface d, int which) {
                answer[0] = which;
            }
        });
        final android.app.AlertDialog d = b.create();
        d.show();
        Msgbox.track(d);
        anywheresoftware.b4a.ModalLoop.runUntil(() -> answer[0] != Integer.MIN_VALUE || !d.isShowing());
        return answer[0] == Integer.MIN_VALUE ? anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL : answer[0];
    }

    /** Shows a list and waits for the pick: its index, or DialogResponse.CANCEL. */
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        final int[] answer = {Integer.MIN_VALUE};
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        android.app.AlertDialog d = new android.app.AlertDialog.Builder(dialogContext(ba)).setTitle(title)
                .setSingleChoiceItems(texts, checkedItem, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        answer[0] = which;
                        dialog.dismiss();
                    }
                }).create();
        d.show();
        Msgbox.track(d);
        anywheresoftware.b4a.ModalLoop.runUntil(() -> answer[0] != Integer.MIN_VALUE || !d.isShowing());
        return answer[0] == Integer.MIN_VALUE ? anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL : answer[0];
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }
}
