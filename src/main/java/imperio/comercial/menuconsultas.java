/*
 * Shows a white list with two entries and opens the query screen for the one tapped. It runs on
 * the same B4A lifecycle as the other screens. onCreate waits for a measured layout, and
 * afterFirstLayout then raises globals, activity_create and activity_resume. Later resumes are
 * posted through ResumeMessage, and onPause raises activity_pause with the UserClosed flag. The
 * click handler matches entries by their value text, which for these entries is the first line. A
 * renamed entry must therefore be renamed in _listmenu_itemclick too.
 */
package imperio.comercial;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The Consultas menu: one entry per query screen, each starting its activity.
 */
public class menuconsultas extends Activity {
	public static menuconsultas mostCurrent;
	/**
	 * Cleared in each onCreate and set once the layout is measured; WaitForLayout returns at once
	 * after that.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed to it as
	 * FirstTime.
	 */
	static boolean isFirst = true;
    BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Set on a pause that is not a finish. The next onCreate finishes that instance, and onDestroy
     * clears the reference.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return menuconsultas.class;
	}
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The process BA and device scale are set up once; later creates reuse them.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.menuconsultas");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (menuconsultas).");
				p.finish();
			}
		}
        // The screen counts as paused, with no activity BA, until afterFirstLayout runs.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here only when startFromActivity returns true; otherwise StarterHelper
        // holds it until the starter service is ready.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// No width yet means no layout pass yet, so the check runs again in 5 ms.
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
        // Only the current instance continues; an older one whose poll fires late stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.menuconsultas");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals must exist before the globals event creates _listmenu, and both must run
        // before activity_create uses the list.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (menuconsultas) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create has left another instance current, this one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menuconsultas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onPause() {
        super.onPause();
        // A pause before the first layout finished has no activity BA to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (menuconsultas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause is raised before the screen is marked paused, with true when the user is
        // closing it.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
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
        	// Resume is posted, so it is raised after onResume completes and only if this instance
        	// is still current then.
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
        menuconsultas mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menuconsultas) Resume **");
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
public static void initializeProcessGlobals() {
		try {
		    // main.initializeProcessGlobals is called by reflection; any failure is rethrown
		    // unchecked.
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listmenu = null;
public imperio.comercial.consultaestoque _consultaestoque = null;
public imperio.comercial.consultacomissao _consultacomissao = null;
/**
 * The label is made as tall as the item and vertically centred, because each entry's second line
 * is empty. The list sits 15dip from the left, top and right edges: its width is 100%x minus
 * 30dip. Its height of 100%y minus 25dip leaves 10dip below it. Example: on a screen 360dip wide,
 * the list is 330dip wide.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLineNum = 14;BA.debugLine="Activity.Color = Colors.White";
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 15;BA.debugLine="ListMenu.Initialize(\"ListMenu\")";
mostCurrent._listmenu.Initialize(mostCurrent.activityBA,"ListMenu");
 //BA.debugLineNum = 16;BA.debugLine="ListMenu.AddTwoLinesAndBitmap(\"Estoque\",\"\",LoadB";
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Estoque"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"estoque_48.png").getObject()));
 //BA.debugLineNum = 17;BA.debugLine="ListMenu.AddTwoLinesAndBitmap(\"Comissões\",\"\",Loa";
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Comissões"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"comissao_48.png").getObject()));
 //BA.debugLineNum = 18;BA.debugLine="ListMenu.TwoLinesAndBitmap.Label.Height = ListMe";
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
 //BA.debugLineNum = 19;BA.debugLine="ListMenu.TwoLinesAndBitmap.Label.Gravity = Gravit";
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 //BA.debugLineNum = 20;BA.debugLine="ListMenu.TwoLinesAndBitmap.Label.TextColor = Colo";
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 21;BA.debugLine="ListMenu.TwoLinesAndBitmap.Label.TextSize = 18";
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextSize((float) (18));
 //BA.debugLineNum = 22;BA.debugLine="ListMenu.Color = Colors.White";
mostCurrent._listmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 23;BA.debugLine="Activity.AddView(ListMenu,15dip,15dip,100%x-30di";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listmenu.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))));
 //BA.debugLineNum = 24;BA.debugLine="End Sub";
return "";
}
public static String  _globals() throws Exception{
// Creates the wrapper before activity_create initializes it and adds it to the screen.
mostCurrent._listmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _listmenu_itemclick(int _position,Object _value) throws Exception{
// switchObjectToInt gives 0 for "Estoque", 1 for "Comissões" and -1 for any other value, which
// starts nothing.
switch (BA.switchObjectToInt(_value,"Estoque","Comissões")) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultaestoque.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultacomissao.getObject()));
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
