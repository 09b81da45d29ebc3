/*
 * Hosts a list screen on the B4A activity lifecycle. onCreate sets up the shared processBA once,
 * finishes any earlier instance and polls with WaitForLayout until the layout has a size. Only
 * then does afterFirstLayout build activityBA and raise globals, activity_create and
 * activity_resume, in that order. Later resumes go through ResumeMessage, which raises
 * activity_resume again, so the list is rebuilt each time the screen returns. Tapping an item
 * writes parameters to the database and then starts digitacaopromotor.
 */
package imperio.comercial;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The selected client's screen for promoters (user type 6), opened from the client list. Its first
 * item starts a new visit to the client stored in CODIGO_CLIENTE; the client's saved visits below it
 * open again in edit mode.
 */
public class menuclienteselecionadopromotor extends Activity {
	public static menuclienteselecionadopromotor mostCurrent;
	/**
	 * Reset on each create; stops WaitForLayout from calling afterFirstLayout twice once it has
	 * run.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its FirstTime flag, so it is true only for the first create in
	 * the process.
	 */
	static boolean isFirst = true;
    BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Weak reference to an instance paused without finishing; the next onCreate finishes it so one
     * instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return menuclienteselecionadopromotor.class;
	}
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is created only once per process; loadHtSubs lets raiseEvent find this class's
		// subs by event name.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.menuclienteselecionadopromotor");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (menuclienteselecionadopromotor).");
				p.finish();
			}
		}
        // Events stay blocked and no activity BA is published until the layout has a size.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here only when startFromActivity returns true; otherwise StarterHelper
        // keeps it until the starter service has been created.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// A width of 0 means the view has not been laid out yet, so the check is repeated
			// every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured size into the layout params before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited; only the current one
        // builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.menuclienteselecionadopromotor");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals come first, through main by reflection. Then the globals event creates
        // _listmenu, which activity_create needs already built.
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (menuclienteselecionadopromotor) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may hand control away; if this instance is no longer current, no resume
		// is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menuclienteselecionadopromotor) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    @Override
    public void onPause() {
        super.onPause();
        // _activity is null when the pause comes before the first layout, so there is nothing to
        // pause yet.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (menuclienteselecionadopromotor) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
    }
@Override
public void onDestroy() {
    super.onDestroy();
	previousOne = null;
}
@Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised here, so activity_resume runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
    }
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        menuclienteselecionadopromotor mc = mostCurrent;
        // Dropped when another instance has become current or this one has been collected.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menuclienteselecionadopromotor) Resume **");
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
public static void initializeProcessGlobals() {
		try {
		    // Any reflection failure surfaces as an unchecked RuntimeException.
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listmenu = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._listmenu.Initialize(mostCurrent.activityBA,"ListMenu");
// The list fills the whole screen: 100% of the width and 100% of the height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listmenu.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Built again on every resume, so a visit just saved shows: "Registrar Visita", then the client's
 * saved visits, newest first, each showing its check-in date and time.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
// Cleared first because this runs on every resume; without it, each return would append the same
// visits again.
mostCurrent._listmenu.Clear();
mostCurrent._listmenu.AddSingleLine(BA.ObjectToCharSequence("Registrar Visita"));
// With no CODIGO_CLIENTE stored the parameter is "", no row matches, and the list shows only the
// first item.
_vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), starter._vsql.ExecQuery2("SELECT cd_visita_android, dt_checkin FROM visita_promotor WHERE cd_cliente = ? ORDER BY dt_checkin DESC",new String[]{utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")})));
for (int _i = 0; _i <= _vcursor.getRowCount()-1; _i++) {
_vcursor.setPosition(_i);
// dt_checkin holds ticks, printed with the process date and time formats. The item value is
// cd_visita_android, which the click handler receives.
mostCurrent._listmenu.AddSingleLine2(BA.ObjectToCharSequence(Common.DateTime.Date(_vcursor.GetLong("dt_checkin"))+" "+Common.DateTime.Time(_vcursor.GetLong("dt_checkin"))),(Object)(_vcursor.GetString("cd_visita_android")));
}
_vcursor.Close();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._listmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
/**
 * A new visit: digitacaopromotor clears CD_VISITA and takes the client from CODIGO_CLIENTE. A saved
 * visit (its value is the cd_visita_android that its items, photos and ruptures are stored under)
 * opens in edit mode.
 */
public static String  _listmenu_itemclick(int _position,Object _value) throws Exception{
// Position 0 is always the new-visit item, because _activity_resume adds it first; visits start at
// position 1.
if (_position==0) { 
utils._set_parametro(mostCurrent.activityBA,"OPERACAO_PROMOTOR","N");
}else {
utils._set_parametro(mostCurrent.activityBA,"OPERACAO_PROMOTOR","A");
utils._set_parametro(mostCurrent.activityBA,"CD_VISITA",BA.ObjectToString(_value));
};
// The parameters are written first, so they are already in the database when digitacaopromotor is
// started.
Common.StartActivity(processBA,digitacaopromotor.getObject());
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
