/*
 * Shows a commission report screen: a spinner lists each month with its commission total, and a
 * table lists the commission rows for the selected month, both read from a local SQLite database.
 * The Android lifecycle callbacks create one process BA shared by all instances. Once the root
 * layout has a nonzero width, they create a per-instance activity BA and raise globals,
 * activity_create and activity_resume, in that order. activity_create fills the spinner, builds
 * the action bar and table, then calls carregaGrid, and picking a spinner item calls carregaGrid
 * again. The static mostCurrent field links the static event routines to the live instance.
 */
package imperio.comercial;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class consultacomissao extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
	 * routine below reaches its views through this field, so those routines assume a live
	 * instance.
	 */
	public static consultacomissao mostCurrent;
	/**
	 * Makes WaitForLayout call afterFirstLayout at most once per creation; each onCreate resets it
	 * to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as
	 * FirstTime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
	/**
	 * Built only by the first onCreate in the process; later instances reuse it, so subs and hooks
	 * are loaded once.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * the process BA paused.
     */
    public static boolean dontPause;
    /**
     * Null until the first key event, then holds the subExists result, so the lookup happens once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

@Override
public void addMenuItem(B4AMenuItem item) {
	// The list is created on the first added item; if nothing is ever added it stays null and
	// onCreateOptionsMenu returns false.
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
    super.onCreateOptionsMenu(menu);
    try {
        // The home button is enabled through reflection only when a home-click handler exists;
        // reflection failures are printed and the menu is still built.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
		e.printStackTrace();
	}
    // A hook that returns true takes over the menu, and the items below are not added.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        // setShowAsAction is reached by reflection and only from API 11 on; it is applied just to
        // items flagged addToBar.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
				    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The event name is lowercased with BA.cul, and the listener appends "_click", so an item
		// with event name "Save" raises "save_click".
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home item is handled here: activity_actionbarhomeclick is raised and the selection
    // is consumed.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook result is ignored, and the method returns true so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
 @Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed along with the event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Static routines pass this class as the owner object, for example to Table1.Initialize.
     */
    public static Class<?> getObject() {
		return consultacomissao.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // For the back key on SDK 18 and later, the event is posted to the handler and the key
            // is reported as consumed right away. The keypress sub then runs after this call
            // returns.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys, and the back key below API 18, run the keypress sub synchronously; a
                // false result falls through to the default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Carries the keypress dispatch either as a posted task that uses kc, or as a direct call
     * through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or True result from the sub consumes the key. A False result for the back key
            // finishes the activity.
            if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                // The keypress sub in this class already calls Activity.Finish for the back key
                // and returns False, so that path also reaches this call.
                finish();
                return true;
            }
            return false;
        }
    }
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same once-per-instance lookup as for key presses, but for the keyup sub.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result consumes the key; false passes it to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The stored intent is replaced so that later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Set first so that WaitForLayout and afterFirstLayout treat this object as the live
		// instance.
		mostCurrent = this;
		if (processBA == null) {
			// On first creation the process BA is built, its subs are loaded from this class, and
			// the screen density is recorded for later dip conversions.
			processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.consultacomissao");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (consultacomissao).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The old activity BA reference is dropped so nothing reaches the previous instance's BA
        // before the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		// The root BALayout has no size until it is laid out, which is why WaitForLayout polls
		// below.
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is posted here with a 5 ms delay;
        // when it returns false, this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then runs afterFirstLayout on the
	 * current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // Stops if the instance was paused and cleared in the meantime.
            if (mostCurrent == null)
                return;
			// A width of 0 means the root has not been measured yet, so the check is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the root layout params to its first measured height and width.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Stops if a newer instance has replaced this one while the layout wait was pending.
        if (this != mostCurrent)
			return;
		// The activity BA is built over this layout with the process BA as parent, then published
		// through a weak reference in sharedProcessBA.
		activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.consultacomissao");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Runs only in shell mode: SHELL is raised once per process, then CREATE is raised with
        // the BA objects and the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.consultacomissao", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Main's process globals are set up first, then this screen's globals allocate the action
        // bar, cursors, table and spinner, because activity_create uses all of them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (consultacomissao) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event, so only the first creation in the process sees FirstTime
		// as true.
		isFirst = false;
		// Checked again because activity_create runs arbitrary code; if this instance is no longer
		// current, resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (consultacomissao) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, now that the event
        // handlers are ready.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
                    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                } 
        }
    }

    private static void initializeGlobals() {
		// Raises the globals event, which allocates fresh wrapper objects for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one permissionresult event per permission. A grant code of 0,
        // PackageManager.PERMISSION_GRANTED, maps to true and any other code maps to false; both
        // arrays are indexed with the same i.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Instance-level module references. The globals routine assigns seven of them: the action bar,
 * both icons, both cursors, the table and the spinner. None of the others is assigned in this
 * class.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.SimpleActionBar.ActionBarWrapper _acb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _consultaicon = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
public imperio.comercial.table _table1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _vlisttabela = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursortmp = null;
public b4a.example.dateutils _dateutils = null;
public imperio.comercial.main _main = null;
public imperio.comercial.utils _utils = null;
public imperio.comercial.digitacaopedido _digitacaopedido = null;
public imperio.comercial.starter _starter = null;
public imperio.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
public imperio.comercial.camera _camera = null;
public imperio.comercial.charts _charts = null;
public imperio.comercial.consultaacompanhamentometa _consultaacompanhamentometa = null;
public imperio.comercial.consultaaprovacao _consultaaprovacao = null;
public imperio.comercial.consultabonus _consultabonus = null;
public imperio.comercial.consultadadoscadastrais _consultadadoscadastrais = null;
public imperio.comercial.consultadashboard _consultadashboard = null;
public imperio.comercial.consultaestoque _consultaestoque = null;
public imperio.comercial.consultaflex _consultaflex = null;
public imperio.comercial.consultamensagem _consultamensagem = null;
public imperio.comercial.consultameta _consultameta = null;
public imperio.comercial.consultamix _consultamix = null;
public imperio.comercial.consultanotasfiscais _consultanotasfiscais = null;
public imperio.comercial.consultapedidos _consultapedidos = null;
public imperio.comercial.consultapedidositem _consultapedidositem = null;
public imperio.comercial.consultaresumo _consultaresumo = null;
public imperio.comercial.consultaresumopedidos _consultaresumopedidos = null;
public imperio.comercial.consultarotamapa _consultarotamapa = null;
public imperio.comercial.consultatitulosaberto _consultatitulosaberto = null;
public imperio.comercial.consultaultimascompras _consultaultimascompras = null;
public imperio.comercial.dateutils1 _dateutils1 = null;
public imperio.comercial.dbutils _dbutils = null;
public imperio.comercial.digitacaocadastrocliente _digitacaocadastrocliente = null;
public imperio.comercial.digitacaoclientesolicitacao _digitacaoclientesolicitacao = null;
public imperio.comercial.digitacaoestoqueruptura _digitacaoestoqueruptura = null;
public imperio.comercial.digitacaopedidolistagem _digitacaopedidolistagem = null;
public imperio.comercial.digitacaopesquisa _digitacaopesquisa = null;
public imperio.comercial.digitacaopesquisa1 _digitacaopesquisa1 = null;
public imperio.comercial.digitacaopesquisalistagem _digitacaopesquisalistagem = null;
public imperio.comercial.digitacaopromotor _digitacaopromotor = null;
public imperio.comercial.digitacaovisitanegativa _digitacaovisitanegativa = null;
public imperio.comercial.digitacaovisitapromotor _digitacaovisitapromotor = null;
public imperio.comercial.locationservice _locationservice = null;
public imperio.comercial.menuclientelista2 _menuclientelista2 = null;
public imperio.comercial.menuclienteselecionado _menuclienteselecionado = null;
public imperio.comercial.menuclienteselecionadopromotor _menuclienteselecionadopromotor = null;
public imperio.comercial.menuclienteslista _menuclienteslista = null;
public imperio.comercial.menuconsultas _menuconsultas = null;
public imperio.comercial.notificationservice _notificationservice = null;
public imperio.comercial.notify _notify = null;
public imperio.comercial.statemanager _statemanager = null;
public imperio.comercial.utilsatualizaversao _utilsatualizaversao = null;
public imperio.comercial.utilscomunicacaoservico _utilscomunicacaoservico = null;
public imperio.comercial.utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
public imperio.comercial.utilsconfiguracao _utilsconfiguracao = null;
public imperio.comercial.verdados _verdados = null;
public imperio.comercial.httputils2service _httputils2service = null;
public imperio.comercial.xuiviewsutils _xuiviewsutils = null;
/**
 * switchObjectToInt returns the position of the matching option. With a single option, case 0 is
 * taken only when ActionId equals Starter's home id, and any other id does nothing.
 */
public static String  _acb_itemclicked(int _actionid) throws Exception{
 //BA.debugLineNum = 96;BA.debugLine="Sub ACB_ItemClicked (ActionId As Int)";
 //BA.debugLineNum = 97;BA.debugLine="Select ActionId";
switch (BA.switchObjectToInt(_actionid,mostCurrent._starter._id_action_home /*int*/ )) {
case 0: {
 //BA.debugLineNum = 99;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 break; }
}
;
 //BA.debugLineNum = 102;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the screen in a fixed order: database, month spinner, calendar label, action bar, table,
 * then the first grid load. The action bar must exist before the table is placed, because the
 * table's top depends on ACB.Height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _vbt = null;
 //BA.debugLineNum = 23;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 24;BA.debugLine="If Starter.vsql.IsInitialized = False Then";
if (mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .IsInitialized()==Common.False) { 
 //BA.debugLineNum = 25;BA.debugLine="Starter.vsql.Initialize(Starter.vpathdb,\"Databas";
mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(mostCurrent._starter._vpathdb /*String*/ ,"Database.db3",Common.False);
 };
 //BA.debugLineNum = 27;BA.debugLine="Activity.Color = Colors.White";
mostCurrent._activity.setColor(Common.Colors.White);
 //BA.debugLineNum = 29;BA.debugLine="vCursorTmp = Starter.vSQL.ExecQuery(\"SELECT strf";
mostCurrent._vcursortmp = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT strftime('%m/%Y',emissao), SUM(vl_comissao) FROM comissao GROUP BY strftime('%m/%Y',emissao) ORDER BY strftime('%Y-%m',emissao) DESC")));
 //BA.debugLineNum = 30;BA.debugLine="vListTabela.Initialize(\"vListTabela\")";
mostCurrent._vlisttabela.Initialize(mostCurrent.activityBA,"vListTabela");
 //BA.debugLineNum = 31;BA.debugLine="For i=0 To vCursorTmp.RowCount-1";
{
final int step8 = 1;
// The limit is RowCount-1, so with zero rows it is -1, the loop body never runs and the spinner
// stays empty.
final int limit8 = (int) (mostCurrent._vcursortmp.getRowCount()-1);
for (int i = (int) (0) ; (step8 > 0 && i <= limit8) || (step8 < 0 && i >= limit8); i = ((int)(0 + i + step8)) ) {
 //BA.debugLineNum = 32;BA.debugLine="vCursorTmp.Position = i";
mostCurrent._vcursortmp.setPosition(i);
 //BA.debugLineNum = 33;BA.debugLine="vListTabela.Add(vCursorTmp.GetString2(0)&\" - R$ \"";
mostCurrent._vlisttabela.Add(mostCurrent._vcursortmp.GetString2((int) (0))+" - R$ "+Common.NumberFormat2(Double.parseDouble(mostCurrent._vcursortmp.GetString2((int) (1))),(int) (1),(int) (2),(int) (2),Common.True).replace(",","|").replace(".",",").replace("|","."));
 }
};
// The cursor is closed once all rows are copied into the spinner; vcursortmp is not read again.
mostCurrent._vcursortmp.Close();
 //BA.debugLineNum = 35;BA.debugLine="vListTabela.SelectedIndex = 0";
mostCurrent._vlisttabela.setSelectedIndex((int) (0));
 //BA.debugLineNum = 41;BA.debugLine="Dim vbt As Label";
_vbt = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 42;BA.debugLine="vbt.Initialize(\"\")";
_vbt.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 43;BA.debugLine="vbt.Gravity = Gravity.CENTER";
_vbt.setGravity(Common.Gravity.CENTER);
 //BA.debugLineNum = 44;BA.debugLine="vbt.Text = Chr(0xF073)";
_vbt.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf073))));
 //BA.debugLineNum = 45;BA.debugLine="vbt.TextSize = 30";
_vbt.setTextSize((float) (30));
 //BA.debugLineNum = 46;BA.debugLine="vbt.Typeface = Typeface.FONTAWESOME";
_vbt.setTypeface(Common.Typeface.getFONTAWESOME());
 //BA.debugLineNum = 48;BA.debugLine="Activity.AddView(vListTabela,5dip,65dip,100%x-60";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vlisttabela.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (65)),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (60))),Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 51;BA.debugLine="utils.drawBorder2(vListTabela,Starter.dcolor,7)";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._vlisttabela.getObject()))),mostCurrent._starter._dcolor /*int*/ ,(int) (7));
 //BA.debugLineNum = 49;BA.debugLine="Activity.AddView(vbt,100%x-50dip,65dip,40dip,40di";
mostCurrent._activity.AddView((android.view.View)(_vbt.getObject()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (65)),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 56;BA.debugLine="carregaActionBar";
_carregaactionbar();
 //BA.debugLineNum = 58;BA.debugLine="Table1.Initialize(Me,\"Table1\",7)";
mostCurrent._table1._initialize(mostCurrent.activityBA,getObject(),"Table1",(int) (7));
 //BA.debugLineNum = 59;BA.debugLine="Table1.AddToActivity(Activity,0dip,ACB.Height+52d";
mostCurrent._table1._addtoactivity(mostCurrent._activity,Common.DipToCurrent((int) (0)),(int) (mostCurrent._acb.getHeight()+Common.DipToCurrent((int) (52))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._acb.getHeight()+Common.DipToCurrent((int) (52)))));
 //BA.debugLineNum = 60;BA.debugLine="Table1.RowHeight = 50dip";
mostCurrent._table1._rowheight /*int*/  = Common.DipToCurrent((int) (50));
 //BA.debugLineNum = 61;BA.debugLine="Table1.FontSize = 12";
mostCurrent._table1._fontsize /*float*/  = (float) (12);
 //BA.debugLineNum = 63;BA.debugLine="carregaGrid";
_carregagrid();
 //BA.debugLineNum = 67;BA.debugLine="End Sub";
return "";
}
/**
 * Finishes on the back key and always returns False. For the back key the keypress dispatch
 * therefore also reaches its own finish call; other keys go to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLineNum = 70;BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean";
 //BA.debugLineNum = 72;BA.debugLine="If KeyCode = KeyCodes.KEYCODE_BACK Then";
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLineNum = 73;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 };
 //BA.debugLineNum = 75;BA.debugLine="Return False 'Se deixar como false, aparece a men";
if (true) return Common.False;
 //BA.debugLineNum = 77;BA.debugLine="End Sub";
return false;
}
/**
 * The database is reopened if it is not initialized, then the activity view is redrawn.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLineNum = 80;BA.debugLine="Sub Activity_Resume";
 //BA.debugLineNum = 81;BA.debugLine="If Starter.vsql.IsInitialized = False Then";
if (mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .IsInitialized()==Common.False) { 
 //BA.debugLineNum = 82;BA.debugLine="Starter.vsql.Initialize(Starter.vpathdb,\"Databas";
mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(mostCurrent._starter._vpathdb /*String*/ ,"Database.db3",Common.False);
 };
 //BA.debugLineNum = 84;BA.debugLine="Activity.Invalidate";
mostCurrent._activity.Invalidate();
 //BA.debugLineNum = 87;BA.debugLine="End Sub";
return "";
}
/**
 * Loads two asset icons, then builds a 60dip bar across the top with the title and a visible home
 * action. The home action is registered under Starter's home id, which is the id that
 * ACB_ItemClicked matches.
 */
public static String  _carregaactionbar() throws Exception{
 //BA.debugLineNum = 104;BA.debugLine="Sub carregaActionBar";
 //BA.debugLineNum = 105;BA.debugLine="homeicon.Initialize(LoadBitmap(File.DirAssets,\"H";
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"Home_48.png").getObject()));
 //BA.debugLineNum = 106;BA.debugLine="consultaicon.Initialize(LoadBitmap(File.DirAssets";
mostCurrent._consultaicon.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"Consulta_48.png").getObject()));
 //BA.debugLineNum = 110;BA.debugLine="ACB.Initialize(Me,\"ACB\")";
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
 //BA.debugLineNum = 111;BA.debugLine="ACB.Title = \"Acompanhamento de Comissões\"";
mostCurrent._acb.setTitle(BA.ObjectToCharSequence("Acompanhamento de Comissões"));
 //BA.debugLineNum = 112;BA.debugLine="ACB.ActionWidth = 58dip";
mostCurrent._acb.setActionWidth(Common.DipToCurrent((int) (58)));
 //BA.debugLineNum = 113;BA.debugLine="ACB.AddHomeAction(Starter.id_action_home, homeico";
mostCurrent._acb.AddHomeAction(mostCurrent._starter._id_action_home /*int*/ ,mostCurrent._homeicon.getObject());
 //BA.debugLineNum = 115;BA.debugLine="ACB.SetActionVisibility(Starter.id_action_home,Tr";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_home /*int*/ ,Common.True);
 //BA.debugLineNum = 117;BA.debugLine="ACB.Background = utils.abColor(ACB)";
mostCurrent._acb.setBackground((android.graphics.drawable.Drawable)(mostCurrent._utils._abcolor(mostCurrent.activityBA,mostCurrent._acb).getObject()));
 //BA.debugLineNum = 119;BA.debugLine="Activity.AddView(ACB,0,0,100%x,60dip)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._acb.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
 //BA.debugLineNum = 123;BA.debugLine="End Sub";
return "";
}
/**
 * Reloads the table for the month selected in the spinner, behind a progress dialog that cannot be
 * cancelled. It clears the table, sets a seven-column header, queries according to the user type,
 * formats columns 4 to 6, adds one row per result, returns to row 0 and hides the dialog. It is
 * called by activity_create and by the spinner item click.
 */
public static String  _carregagrid() throws Exception{
String[] _ch = null;
String[] _ct = null;
String[] _vstr = null;
 //BA.debugLineNum = 127;BA.debugLine="Sub carregaGrid";
 //BA.debugLineNum = 128;BA.debugLine="ProgressDialogShow2(\"Por favor aguarde\",False)";
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Por favor aguarde"),Common.False);
 //BA.debugLineNum = 130;BA.debugLine="Table1.ClearAll";
mostCurrent._table1._clearall();
 //BA.debugLineNum = 134;BA.debugLine="Dim ch(7) As String";
_ch = new String[(int) (7)];
// Filled so that any unset header entry is an empty string rather than null.
java.util.Arrays.fill(_ch,"");
 //BA.debugLineNum = 135;BA.debugLine="ch(0) = \"Referencia\"";
_ch[(int) (0)] = "Referencia";
 //BA.debugLineNum = 136;BA.debugLine="If Starter.vTipoUsuario = 1 Then ch(1) = \"Client";
if (mostCurrent._starter._vtipousuario /*int*/ ==1) { 
_ch[(int) (1)] = "Cliente";}
else {
_ch[(int) (1)] = "Vendedor";};
 //BA.debugLineNum = 137;BA.debugLine="ch(2) = \"Titulo\"";
_ch[(int) (2)] = "Titulo";
 //BA.debugLineNum = 138;BA.debugLine="ch(3) = \"Emissão\"";
_ch[(int) (3)] = "Emissão";
 //BA.debugLineNum = 139;BA.debugLine="ch(4) = \"Base Calculo\"";
_ch[(int) (4)] = "Base Calculo";
 //BA.debugLineNum = 140;BA.debugLine="ch(5) = \"Comissão\"";
_ch[(int) (5)] = "Comissão";
 //BA.debugLineNum = 141;BA.debugLine="ch(6) = \"%\"";
_ch[(int) (6)] = "%";
 //BA.debugLineNum = 143;BA.debugLine="Dim ct(7) As String";
_ct = new String[(int) (7)];
// One code per column, passed to SetHeader alongside the titles and filled the same way.
java.util.Arrays.fill(_ct,"");
 //BA.debugLineNum = 144;BA.debugLine="ct(0) = \"C\"";
_ct[(int) (0)] = "C";
 //BA.debugLineNum = 145;BA.debugLine="ct(1) = \"E\"";
_ct[(int) (1)] = "E";
 //BA.debugLineNum = 146;BA.debugLine="ct(2) = \"C\"";
_ct[(int) (2)] = "C";
 //BA.debugLineNum = 147;BA.debugLine="ct(3) = \"C\"";
_ct[(int) (3)] = "C";
 //BA.debugLineNum = 148;BA.debugLine="ct(4) = \"D\"";
_ct[(int) (4)] = "D";
 //BA.debugLineNum = 149;BA.debugLine="ct(5) = \"D\"";
_ct[(int) (5)] = "D";
 //BA.debugLineNum = 150;BA.debugLine="ct(6) = \"D\"";
_ct[(int) (6)] = "D";
 //BA.debugLineNum = 153;BA.debugLine="Table1.SetHeader(ch,ct)";
mostCurrent._table1._setheader(_ch,_ct);
 //BA.debugLineNum = 155;BA.debugLine="Table1.SetColumnsWidths(Array As Int(0,300dip,90";
mostCurrent._table1._setcolumnswidths(new int[]{(int) (0),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (90)),Common.DipToCurrent((int) (90)),Common.DipToCurrent((int) (90)),Common.DipToCurrent((int) (90)),Common.DipToCurrent((int) (50))});
 //BA.debugLineNum = 158;BA.debugLine="If Starter.vTipoUsuario = 1 Then";
if (mostCurrent._starter._vtipousuario /*int*/ ==1) { 
 //BA.debugLineNum = 160;BA.debugLine="vCursor = Starter.vSQL.ExecQuery(\"SELECT strfti";
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT strftime('%d/%m/%Y',co.dt_referencia) as 'Data',\n"+"\t\t\t\t\t\t\t\t\t\t\tcl.nome as 'Cliente', \n"+"\t\t\t\t\t\t\t\t\t\t\tCASE WHEN trim(parcela)<>'' THEN co.titulo || '-' || co.parcela ELSE co.titulo END as 'Titulo', \n"+"\t\t\t\t\t\t\t\t\t\t\tstrftime('%d/%m/%Y',co.emissao) as 'Emissão',\n"+"\t\t\t\t\t\t\t\t\t\t\tbase_calculo as 'Vl. Titulo',\n"+"\t\t\t\t\t\t\t\t\t\t\tvl_comissao as 'Vl.Comissão',\n"+"\t\t\t\t\t\t\t\t\t\t\tpc_comissao as '%'\n"+"\t\t\t\t\t\t\t\t\t\t\tFROM comissao co, cliente cl WHERE strftime('%m/%Y',co.dt_referencia)='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._utils._mid(mostCurrent.activityBA,mostCurrent._vlisttabela.getSelectedItem(),(int) (0),(int) (7))))+"' AND co.cliente = cl.idCliente")));
 }else {
 //BA.debugLineNum = 173;BA.debugLine="vCursor = Starter.vSQL.ExecQuery(\"SELECT strfti";
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT strftime('%d/%m/%Y',co.dt_referencia) as 'Data',\n"+"\t\t\t\t\t\t\t\t\t\t\tven.nome as 'Vendedor', \n"+"\t\t\t\t\t\t\t\t\t\t\t'' as 'Titulo',\n"+"\t\t\t\t\t\t\t\t\t\t\t'' as 'Emissão',\n"+"\t\t\t\t\t\t\t\t\t\t\tSUM(base_calculo) as 'Vl. Titulo',\n"+"\t\t\t\t\t\t\t\t\t\t\tSUM(vl_comissao) as 'Vl.Comissão',\n"+"\t\t\t\t\t\t\t\t\t\t\tAVG(pc_comissao) as '%'\n"+"\t\t\t\t\t\t\t\t\t\t\tFROM comissao co, vendedor ven WHERE strftime('%m/%Y',co.dt_referencia)='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._utils._mid(mostCurrent.activityBA,mostCurrent._vlisttabela.getSelectedItem(),(int) (0),(int) (7))))+"' AND co.vendedor = ven.id GROUP BY co.vendedor")));
 //BA.debugLineNum = 188;BA.debugLine="Table1.SetColumnsWidths(Array As Int(0,49%x,0,0,";
mostCurrent._table1._setcolumnswidths(new int[]{(int) (0),Common.PerXToCurrent((float) (49),mostCurrent.activityBA),(int) (0),(int) (0),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) (Common.PerXToCurrent((float) (25),mostCurrent.activityBA)-Common.DipToCurrent((int) (1))),(int) (0)});
 };
 //BA.debugLineNum = 191;BA.debugLine="For i=0 To vCursor.RowCount-1";
{
final int step34 = 1;
// With zero rows the limit is -1, so the table stays empty after ClearAll.
final int limit34 = (int) (mostCurrent._vcursor.getRowCount()-1);
for (int i = (int) (0) ; (step34 > 0 && i <= limit34) || (step34 < 0 && i >= limit34); i = ((int)(0 + i + step34)) ) {
 //BA.debugLineNum = 192;BA.debugLine="vCursor.Position = i";
mostCurrent._vcursor.setPosition(i);
 //BA.debugLineNum = 194;BA.debugLine="Dim vStr(7) As String";
_vstr = new String[(int) (7)];
// A fresh seven-cell array per row, filled with empty strings before the cells are read.
java.util.Arrays.fill(_vstr,"");
 //BA.debugLineNum = 195;BA.debugLine="For j=0 To vStr.Length-1";
{
final int step36 = 1;
// The separator swap needs a temporary marker because two direct replaces would merge the marks.
// With "p" as marker, 1234.5 formats as "1,234.50", then "1,234p50", "1.234p50", and finally
// "1.234,50". The same applies to columns 5 and 6.
final int limit36 = (int) (_vstr.length-1);
for (int j = (int) (0) ; (step36 > 0 && j <= limit36) || (step36 < 0 && j >= limit36); j = ((int)(0 + j + step36)) ) {
 //BA.debugLineNum = 196;BA.debugLine="vStr(j) = vCursor.GetString2(j)";
_vstr[j] = mostCurrent._vcursor.GetString2(j);
 //BA.debugLineNum = 197;BA.debugLine="If j=4 Then 'Vl. Titulo";
if (j==4) { 
 //BA.debugLineNum = 198;BA.debugLine="vStr(j) = NumberFormat2(vCursor.GetDouble2(4),1";
_vstr[j] = Common.NumberFormat2(mostCurrent._vcursor.GetDouble2((int) (4)),(int) (1),(int) (2),(int) (2),Common.True).replace(".","p").replace(",",".").replace("p",",");
 }else if(j==5) { 
 //BA.debugLineNum = 200;BA.debugLine="vStr(j) = NumberFormat2(vCursor.GetDouble2(5),1";
_vstr[j] = Common.NumberFormat2(mostCurrent._vcursor.GetDouble2((int) (5)),(int) (1),(int) (2),(int) (2),Common.True).replace(".","p").replace(",",".").replace("p",",");
 }else if(j==6) { 
 //BA.debugLineNum = 202;BA.debugLine="vStr(j) = NumberFormat2(vCursor.GetDouble2(6),1";
_vstr[j] = Common.NumberFormat2(mostCurrent._vcursor.GetDouble2((int) (6)),(int) (1),(int) (2),(int) (2),Common.True).replace(".","p").replace(",",".").replace("p",",")+"%";
 };
 }
};
 //BA.debugLineNum = 205;BA.debugLine="Table1.addRow(vStr)";
mostCurrent._table1._addrow(_vstr);
 }
};
mostCurrent._vcursor.Close();
 //BA.debugLineNum = 208;BA.debugLine="Table1.JumpToRow(0)";
mostCurrent._table1._jumptorow((int) (0));
 //BA.debugLineNum = 210;BA.debugLine="ProgressDialogHide";
Common.ProgressDialogHide();
 //BA.debugLineNum = 214;BA.debugLine="End Sub";
return "";
}
/**
 * Allocates new wrappers on each creation; initializeGlobals raises it before activity_create, so
 * these objects exist when create runs.
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 11;BA.debugLine="Sub Globals";
 //BA.debugLineNum = 12;BA.debugLine="Private ACB As ActionBar";
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
 //BA.debugLineNum = 13;BA.debugLine="Dim homeicon, consultaicon As BitmapDrawable";
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._consultaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLineNum = 15;BA.debugLine="Dim vCursor As Cursor";
mostCurrent._vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 17;BA.debugLine="Private Table1 As Table";
mostCurrent._table1 = new imperio.comercial.table();
 //BA.debugLineNum = 18;BA.debugLine="Dim vListTabela As Spinner";
mostCurrent._vlisttabela = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 20;BA.debugLine="Dim vCursorTMP As Cursor";
mostCurrent._vcursortmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 21;BA.debugLine="End Sub";
return "";
}
/**
 * carregaGrid reads the selected item itself, so selecting a month is enough to reload the table.
 */
public static String  _vlisttabela_itemclick(int _position,String _value) throws Exception{
 //BA.debugLineNum = 90;BA.debugLine="Sub vListTabela_ItemClick (Position As Int, Value";
 //BA.debugLineNum = 92;BA.debugLine="carregaGrid";
_carregagrid();
 //BA.debugLineNum = 94;BA.debugLine="End Sub";
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLineNum = 69;BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLineNum = 72;BA.debugLine="End Sub";
return "";
}
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 7;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 9;BA.debugLine="End Sub";
return "";
}
/**
 * Posted by onResume to raise activity_resume after the callback returns. The weak reference lets
 * the message drop itself if another instance has become current in the meantime.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        consultacomissao mc = mostCurrent;
        // Stops when no instance is current or the current one is not the one that posted this
        // message.
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (consultacomissao) Resume **");
        if (mc != mostCurrent)
            return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
@Override
    public void onPause() {
        super.onPause();
        // Before afterFirstLayout, _activity is null, so a pause at that point raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (consultacomissao) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (consultacomissao) Pause event (activity is not paused). **");
        if (consultacomissao.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

@Override
public void onDestroy() {
    super.onDestroy();
	// Cleared so that a later onCreate does not try to finish this destroyed instance.
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
@Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// On later resumes the resume event runs from the handler, after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the process BA first; the hook then receives only the request and
		// result codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
public static void initializeProcessGlobals() {
		try {
		    // Calls main's initializeProcessGlobals by reflection, using the package name. Any
		    // failure is rethrown unchecked, which stops afterFirstLayout before the globals and
		    // create events.
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
}
