/*
 * Runs an Android activity whose only job is to take one photo. Once the layout has a size,
 * afterFirstLayout raises activity_create, which starts an IMAGE_CAPTURE intent through processBA
 * and keeps a JavaObject proxy for the reply in _ion. onActivityResult passes the camera app's
 * reply to processBA, which delivers it to that proxy and so to _ion_event. There the bitmap is
 * turned into bytes by utils and queued for digitacaopromotor, and the activity finishes. The
 * static mostCurrent, processBA and previousOne are shared by all instances, so each lifecycle
 * callback first checks that it is the current instance before it raises events.
 */
package imperio.comercial;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Takes a photo with the device's camera app and hands the image bytes to digitacaopromotor's
 * Grava_FotoX, which shows it in the photo slot that opened this screen.
 */
public class camera extends Activity implements B4AActivity{
	/**
	 * The instance in front: set in onCreate and onResume and cleared in onPause. Static code
	 * reaches instance fields through it.
	 */
	public static camera mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a width, and reset in every onCreate so that a new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process; it is passed as that
	 * event's argument.
	 */
	static boolean isFirst = true;
    BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by later instances; every event is
	 * raised through it.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout builds it; onResume relies on that null to skip the resume
	 * message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * An instance that paused without finishing; the next onCreate finishes it, and onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;

@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
    public static Class<?> getObject() {
		return camera.class;
	}
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// A new processBA means a first start. Otherwise any older paused instance is finished, so
		// only one stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.camera");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (camera).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns false, the helper has been given wl, so the wait is not
        // posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// Width 0 means no layout pass has happened yet, so each poll reposts itself 5 ms
			// later until a width appears.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.camera");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Globals run before activity_create, so _ion is reset before the capture request replaces
        // it.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (camera) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create event may have handed the front to another instance;
		// only the current one raises resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (camera) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public Object _ion = null;
public imperio.comercial.utils _utils = null;
public imperio.comercial.digitacaopromotor _digitacaopromotor = null;
/**
 * Asks the camera app for a picture as soon as the screen opens.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Only the action is set, so the camera app returns the picture as a bitmap in the result's "data"
// extra.
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(processBA));
// The proxy implements IOnActivityResult; each call on it raises ion_event with the method name
// and its arguments.
mostCurrent._ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{mostCurrent._ion,(Object)(_i.getObject())});
return "";
}
public static String  _globals() throws Exception{
mostCurrent._ion = new Object();
return "";
}
/**
 * The camera app's answer: args are the result code and the Intent. With RESULT_OK (-1) the
 * picture in the "data" extra goes to digitacaopromotor as JPEG bytes. The screen closes either
 * way.
 */
public static String  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
// A cancel arrives as 0 and goes straight to Finish.
if (-1 == BA.ObjectToNumber(_args[0])) { 
_in = (anywheresoftware.b4a.objects.IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[1]));
// A null Intent, or one without "data", sends nothing.
if (_in.IsInitialized() && _in.HasExtra("data")) { 
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(_in.getObject()));
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")})));
// CallSubDelayed2 queues the call instead of making it now, so Grava_FotoX runs in
// digitacaopromotor once that module can run it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(digitacaopromotor.getObject()),"Grava_FotoX",(Object)(utils._imagetobytes(mostCurrent.activityBA,_bmp,"")));
 };
 };
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Posted by onResume. It raises activity_resume only if the instance it was made for is still
 * current when it runs.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        camera mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (camera) Resume **");
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
@Override
    public void onPause() {
        super.onPause();
        // There is nothing to pause when afterFirstLayout never ran or a newer instance is
        // current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (camera) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The event's argument is true when the activity is finishing, and false when it is only
        // going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

@Override
public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
@Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Before afterFirstLayout there is nothing to resume, and afterFirstLayout raises
        // activity_resume itself.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Routes the camera app's reply to processBA, which hands it on to the _ion proxy.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
public static void initializeProcessGlobals() {
		try {
		    // Runs main's initializeProcessGlobals by reflection; any failure is rethrown
		    // unchecked.
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
}
