/*
 * Lists clients from the local SQLite database in B4A list views and lets the user narrow the list
 * by name, city, seller, overdue titles or route, then opens a client screen when a row is tapped.
 * Creation waits for the first layout and runs the globals and then activity_create.
 * activity_create places seven 60dip image buttons in a two-row grid at the bottom right, loads
 * the seller map, and waits first for CarregaClientes and then for CarregaGrid. Every loader works
 * through the shared cursor _vcursor: CarregaClientes replaces it with a filtered query, and the
 * grid builders read it row by row, so a builder must run only after its query has completed. Four
 * list views overlap on screen, and each search button toggles its own list against the main one.
 * Most static methods reach the UI through mostCurrent, so they need a live current instance.
 */
package imperio.comercial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One screen instance is live at a time. Static fields such as processBA, mostCurrent, isFirst and
 * the filter strings outlive an instance, while layout, activityBA and the view and map fields
 * belong to the instance whose _globals created them.
 */
public class menuclienteslista extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
	 * event method below dereferences it, so those methods work only while an instance is current.
	 */
	public static menuclienteslista mostCurrent;
	/**
	 * Reset in each onCreate and set by WaitForLayout once the layout has a size, so any later run
	 * of the same poller returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * event as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances. Static methods
	 * use it to raise events, start activities and wait on resumable subs.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate can finish that
     * older instance. Cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag as
     * they were.
     */
    public static boolean dontPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in a process builds processBA, loads its event subs and sets the
        // device scale. Later instances reuse it and instead finish any earlier instance that is
        // still alive.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.menuclienteslista");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (menuclienteslista).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout clears the flag after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The old activity BA is dropped here, and afterFirstLayout stores a weak reference to the
		// new one once the layout is ready.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout run scheduled 5 ms later polls this new layout instead
		// of returning early.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this layout was pending. Only the current
        // instance builds its BA and raises create.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.menuclienteslista");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.menuclienteslista", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before this activity's globals, and both run before activity_create,
        // so the wrappers made in _globals exist when the create sub uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (menuclienteslista) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, the resume steps are skipped for this
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menuclienteslista) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the class still loads on API levels below 11. The call
        // rebuilds the options menu from the items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		// Items collect here before the menu exists; onCreateOptionsMenu turns each one into a
		// platform MenuItem.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	        try {
                // The action-bar home button is enabled only when an activity_actionbarhomeclick
                // sub exists. Reflection keeps older API levels working, and any failure is only
                // printed.
                if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);   
                }
            } catch (Exception e) {
				e.printStackTrace();
			}
            // A hook that returns true takes over menu creation completely.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;		
		// With no items added, no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so an item with addToBar goes on
                    // the action bar when it fits.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so the click raises <name>_click under
			// the lower-case name the BA looks subs up by.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home item is handled here; it raises activity_actionbarhomeclick and consumes the
    // selection.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return menuclienteslista.class;
	}
    /**
     * A null value means not yet checked, so subExists runs at most once per instance for each
     * event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handed to the handler and reported as consumed at once.
			// If activity_keypress then returns false, runDirectly finishes the activity.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result closes the activity for Back
			// and lets other keys fall through to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for keypress: a null or true result from activity_keyup consumes the
			// key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has built _activity raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (menuclienteslista) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (menuclienteslista) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // ResumeMessage and the static subs then see no current activity.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only for an instance that is not finishing, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume is posted rather than run inline, so it runs after onResume returns.
        	// ResumeMessage drops it if another instance has become current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Ignores a resume whose instance is no longer current or has been collected.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (menuclienteslista) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA receives the full result first; the hook gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
    	    String permissions[], int[] grantResults) {
    	// Raises one activity_permissionresult per permission. A grantResults value of 0 is
    	// PackageManager.PERMISSION_GRANTED, so it is sent as true.
    	for (int i = 0;i < permissions.length;i++) {
    		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
    		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    	}
            
    }

	public static void initializeProcessGlobals() {
		try {
			// Process globals live in the package's main class, which is found by name through
			// reflection. Any failure there is rethrown unchecked and stops creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes the layout params to the
	 * measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params so the layout keeps this
			// first size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

public Common __c = null;
public ButtonWrapper _vbotaofiltro = null;
public ButtonWrapper _vbotaovermapa = null;
public ButtonWrapper _vbotaopesquisarota = null;
public ButtonWrapper _vbotaopesquisaalfa = null;
public ButtonWrapper _vbotaopesquisacidade = null;
public ButtonWrapper _vbotaopesquisatitulo = null;
public ButtonWrapper _vbotaopesquisavendedor = null;
public Map _vmapcliente = null;
public Map _vmapclienterota = null;
/**
 * Maps each uppercased city to a list position and is filled by CarregaGrid. Its keys feed the
 * city picker, so each city appears there once.
 */
public Map _vmapcidades = null;
public Map _vmapnome = null;
/**
 * The main list, filled by CarregaGrid. Each item's value is an 'A,B,C,D,idCliente' string, which
 * _lv_itemclick splits.
 */
public ListViewWrapper _sv = null;
/**
 * The route list, rebuilt by CarregaGridRota and shown by the route button.
 */
public ListViewWrapper _svrota = null;
/**
 * Shared by the city, seller and overdue-title results, which is why those three buttons all
 * toggle on its visibility.
 */
public ListViewWrapper _svcidade = null;
/**
 * Holds the name-search results from both search dialogs.
 */
public ListViewWrapper _svnome = null;
public static int _vposscroll = 0;
/**
 * The shared result cursor. CarregaClientes replaces it, and each grid builder walks it from row
 * 0, so only the rows of the latest query are readable.
 */
public SQL.CursorWrapper _vcursor = null;
/**
 * Parts of the last tapped item value; index 4 is the client id.
 */
public static String[] _xstatuscliente;
/**
 * _vcidade, _vvendedor and _vnome are the filter inputs read by CarregaClientes for types 2, 6 and
 * 3. They are static, so they outlive an instance until _globals resets them.
 */
public static String _vcidade = "";
public static String _vvendedor = "";
public static String _vnome = "";
/**
 * Maps idCliente to 'lat,lng,position' and is filled by CarregaGrid for the nearest-client scroll.
 */
public Map _vmapdistance = null;
/**
 * Maps idCliente to 'lat,lng' in route order; only clients with coordinates are stored.
 * _verrotamapa reads it.
 */
public Map _vmapverrota = null;
public WebViewWrapper _wv = null;
public InputDialog.CustomLayoutDialog _dlgpesquisacliente = null;
public EditTextWrapper _edittext_pesquisa = null;
public LabelWrapper _label_pesquisa = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox_pesquisa = null;
/**
 * Maps seller id to 'id-nome' from the vendedor table. It is loaded in activity_create and used
 * for the 'Vend:' line and the seller picker.
 */
public Map _vmapvendedor = null;
public dateutils _dateutils = null;
public main _main = null;
public utils _utils = null;
public digitacaopedido _digitacaopedido = null;
public starter _starter = null;
public utilscomunicacao2 _utilscomunicacao2 = null;
public camera _camera = null;
public charts _charts = null;
public consultaacompanhamentometa _consultaacompanhamentometa = null;
public consultaaprovacao _consultaaprovacao = null;
public consultabonus _consultabonus = null;
public consultacomissao _consultacomissao = null;
public consultadadoscadastrais _consultadadoscadastrais = null;
public consultadashboard _consultadashboard = null;
public consultaestoque _consultaestoque = null;
public consultaflex _consultaflex = null;
public consultamensagem _consultamensagem = null;
public consultameta _consultameta = null;
public consultamix _consultamix = null;
public consultanotasfiscais _consultanotasfiscais = null;
public consultapedidos _consultapedidos = null;
public consultapedidositem _consultapedidositem = null;
public consultaresumo _consultaresumo = null;
public consultaresumopedidos _consultaresumopedidos = null;
public consultarotamapa _consultarotamapa = null;
public consultatitulosaberto _consultatitulosaberto = null;
public consultaultimascompras _consultaultimascompras = null;
public dateutils1 _dateutils1 = null;
public dbutils _dbutils = null;
public digitacaocadastrocliente _digitacaocadastrocliente = null;
public digitacaoclientesolicitacao _digitacaoclientesolicitacao = null;
public digitacaoestoqueruptura _digitacaoestoqueruptura = null;
public digitacaopedidolistagem _digitacaopedidolistagem = null;
public digitacaopesquisa _digitacaopesquisa = null;
public digitacaopesquisa1 _digitacaopesquisa1 = null;
public digitacaopesquisalistagem _digitacaopesquisalistagem = null;
public digitacaopromotor _digitacaopromotor = null;
public digitacaovisitanegativa _digitacaovisitanegativa = null;
public digitacaovisitapromotor _digitacaovisitapromotor = null;
public locationservice _locationservice = null;
public menuclientelista2 _menuclientelista2 = null;
public menuclienteselecionado _menuclienteselecionado = null;
public menuclienteselecionadopromotor _menuclienteselecionadopromotor = null;
public menuconsultas _menuconsultas = null;
public notificationservice _notificationservice = null;
public notify _notify = null;
public statemanager _statemanager = null;
public utilsatualizaversao _utilsatualizaversao = null;
public utilscomunicacaoservico _utilscomunicacaoservico = null;
public utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
public utilsconfiguracao _utilsconfiguracao = null;
public verdados _verdados = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Starts the create sequence as a resumable sub. It runs synchronously up to its first WaitFor and
 * then continues each time an awaited loader raises complete.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine: each case sets the next state before doing its work. After a WaitFor, the return
 * leaves state pointing at the case that reads result[0] when resumed.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(menuclienteslista parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
menuclienteslista parent;
boolean _firsttime;
SQL.CursorWrapper _vcursorvendedor = null;
int _n = 0;
int _res = 0;
int _res1 = 0;
int step46;
int limit46;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// Opens the database only if the starter has not already opened it.
if (!starter._vsql.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 6;
starter._vsql.Initialize(starter._vpathdb,"Database.db3",false);
break;

case 6:
this.state = 7;
// The event prefix DlgPesquisaCliente sends this button's clicks to _dlgpesquisacliente_click.
mostCurrent._vbotaopesquisaalfa.Initialize(mostCurrent.activityBA,"DlgPesquisaCliente");
mostCurrent._vbotaopesquisaalfa.setColor(Colors.Transparent);
mostCurrent._vbotaopesquisaalfa.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"abc-48.png").getObject());
mostCurrent._vbotaopesquisaalfa.setVisible(false);
// Each button is a 60dip square. Offsets of 70, 140 or 210dip from the right and 70 or 140dip from
// the bottom place the buttons in a grid with 10dip gaps. For example, 70dip from the right with a
// width of 60 leaves 10dip to the edge.
mostCurrent._activity.AddView(mostCurrent._vbotaopesquisaalfa.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(140),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._vbotaopesquisaalfa.BringToFront();
mostCurrent._vbotaopesquisarota.Initialize(mostCurrent.activityBA,"vBotaoRota");
mostCurrent._vbotaopesquisarota.setColor(Colors.Transparent);
mostCurrent._vbotaopesquisarota.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"marker-48.png").getObject());
mostCurrent._vbotaopesquisarota.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._vbotaopesquisarota.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(140),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(140),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._vbotaopesquisarota.BringToFront();
mostCurrent._vbotaopesquisacidade.Initialize(mostCurrent.activityBA,"vBotaoCidade");
mostCurrent._vbotaopesquisacidade.setColor(Colors.Transparent);
mostCurrent._vbotaopesquisacidade.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"map-48.png").getObject());
mostCurrent._vbotaopesquisacidade.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._vbotaopesquisacidade.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(140),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._vbotaopesquisacidade.BringToFront();
// The filter button is the only one that starts visible; its click shows and hides five of the
// search buttons.
mostCurrent._vbotaofiltro.Initialize(mostCurrent.activityBA,"vBotaoFiltro");
mostCurrent._vbotaofiltro.setColor(Colors.Transparent);
mostCurrent._vbotaofiltro.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"filter-48.png").getObject());
mostCurrent._activity.AddView(mostCurrent._vbotaofiltro.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._vbotaofiltro.BringToFront();
mostCurrent._vbotaovermapa.Initialize(mostCurrent.activityBA,"VerRotaMapa");
mostCurrent._vbotaovermapa.setColor(Colors.Transparent);
mostCurrent._vbotaovermapa.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"gps-48.png").getObject());
mostCurrent._vbotaovermapa.setVisible(false);
// Uses the same slot as the city button. The route click hides the search buttons before it shows
// this one, so the two do not appear together.
mostCurrent._activity.AddView(mostCurrent._vbotaovermapa.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(140),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._vbotaofiltro.BringToFront();
mostCurrent._vbotaopesquisavendedor.Initialize(mostCurrent.activityBA,"vBotaoVendedor");
mostCurrent._vbotaopesquisavendedor.setColor(Colors.Transparent);
mostCurrent._vbotaopesquisavendedor.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"rota-48.png").getObject());
mostCurrent._vbotaopesquisavendedor.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._vbotaopesquisavendedor.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(210),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(140),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._vbotaofiltro.BringToFront();
mostCurrent._vbotaopesquisatitulo.Initialize(mostCurrent.activityBA,"vBotaoTitulo");
mostCurrent._vbotaopesquisatitulo.setColor(Colors.Transparent);
mostCurrent._vbotaopesquisatitulo.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"money-48.png").getObject());
mostCurrent._vbotaopesquisatitulo.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._vbotaopesquisatitulo.getObject(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(210),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(70),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._vbotaofiltro.BringToFront();
mostCurrent._vmapvendedor.Initialize();
_vcursorvendedor = new SQL.CursorWrapper();
// Column 0 is the id and column 1 is 'id-nome', so seller 7 named X becomes key '7' with value
// '7-X'.
_vcursorvendedor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT id, id ||'-'|| nome FROM vendedor"));
break;

case 7:
//for
step46 = 1;
// The limit is inclusive, so zero rows give -1 and the loop body never runs.
limit46 = _vcursorvendedor.getRowCount()-1;
_n = 0;
this.state = 15;
break;

case 15:
this.state = 10;
if ((step46 > 0 && _n <= limit46) || (step46 < 0 && _n >= limit46)) this.state = 9;
break;

case 9:
this.state = 16;
_vcursorvendedor.setPosition(_n);
mostCurrent._vmapvendedor.Put(_vcursorvendedor.GetString2(0),_vcursorvendedor.GetString2(1));
break;

case 16:
this.state = 15;
_n = _n + step46;
break;

case 10:
this.state = 11;
_vcursorvendedor.Close();
// Loads all clients (type 0) into _vcursor and suspends. The grid build starts only after
// complete, so it reads the finished cursor.
Common.WaitFor("complete", processBA, this, _carregaclientes(0));
this.state = 17;
return;

case 17:
this.state = 11;
// result[0] is the 0 passed to ReturnFromResumableSub by CarregaClientes.
_res = (Integer) result[0];
Common.WaitFor("complete", processBA, this, _carregagrid());
this.state = 18;
return;

case 18:
this.state = 11;
_res1 = (Integer) result[0];
break;

case 11:
this.state = 14;
// For tipo_usuario 6, the screen opens straight onto the route list.
if (starter._vtipousuario==6) {
this.state = 13;
}
break;

case 13:
this.state = 14;
_vbotaorota_click();
break;

case 14:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reopens the database if it was closed while the activity was in the background.
 */
public static String  _activity_resume() throws Exception{
if (!starter._vsql.IsInitialized()) { 
starter._vsql.Initialize(starter._vpathdb,"Database.db3",false);
 };
return "";
}
/**
 * Scrolls _sv to the client nearest the starter's current latitude and longitude, using the list
 * position stored in _vmapdistance. If no entry has coordinates, _posicao stays 0 and the list
 * moves to its top.
 */
public static String  _calculadistanciaproximocliente() throws Exception{
LocationWrapper _curentlocation = null;
LocationWrapper _temp_loc = null;
int _posicao = 0;
String[] _vcoordenadas = null;
double _km = 0;
double _distanciakmmenor = 0;
_curentlocation = new LocationWrapper();
_temp_loc = new LocationWrapper();
_curentlocation.Initialize2(BA.NumberToString(starter._vlatitudeatual),BA.NumberToString(starter._vlongitudeatual));
// starting value larger than any real distance in km
_distanciakmmenor = 1569325055;
{
final int limit14 = mostCurrent._vmapdistance.getSize()-1;
for (int _u = 0; _u <= limit14; _u++) {
_vcoordenadas = new String[0];
Arrays.fill(_vcoordenadas,"");
_temp_loc = new LocationWrapper();
// values starting with ",," have no coordinates
if (!utils._mid(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._vmapdistance.GetValueAt(_u)),0,2).equals(",,")) { 
_vcoordenadas = Regex.Split(",",BA.ObjectToString(mostCurrent._vmapdistance.GetValueAt(_u)));
// Parts 0 and 1 must parse as doubles; otherwise parseDouble throws and the scroll is not done.
_temp_loc.Initialize2(BA.NumberToString(Double.parseDouble(_vcoordenadas[0])),BA.NumberToString(Double.parseDouble(_vcoordenadas[1])));
// DistanceTo gives meters, so 2500 m becomes 2.5 km.
_km = _curentlocation.DistanceTo(_temp_loc.getObject())/1000.0;
// keeps the nearest client so far
if (_km<_distanciakmmenor) { 
_distanciakmmenor = _km;
// third value is the list position of the client, counted from 1
_posicao = (int) (Double.parseDouble(_vcoordenadas[2]))-1;
 };
 };
 }
};
mostCurrent._sv.SetSelection(_posicao);
return "";
}
/**
 * Builds and runs the client query for a filter type and returns a wrapper the caller waits on.
 * Type 0 has no filter, 1 is route, 2 is city (_vcidade), 3 is name or id (_vnome), 4 keeps
 * clients with C > 0, and 6 is seller (_vvendedor).
 */
public static Common.ResumableSubWrapper _carregaclientes(int _ptipo) throws Exception{
ResumableSub_CarregaClientes rsub = new ResumableSub_CarregaClientes(null,_ptipo);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CarregaClientes extends BA.ResumableSub {
public ResumableSub_CarregaClientes(menuclienteslista parent,int _ptipo) {
this.parent = parent;
this._ptipo = _ptipo;
}
menuclienteslista parent;
int _ptipo;
String _vquery = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_vquery = "";
_vquery = "Select   A ||'_'||  B ||'_'||  C ||'_'|| D ||'_'|| idCliente ||'_'|| nome ||'_'|| cidade ||'_'|| estado  ||'_'|| nomeFantasia ||' _' ,  ordem, Coordenadas, Cnpj, Vendedor, Bairro from  "
+ "(Select   sum(A) A,  sum(B) B,  sum(C) C,  sum(D) D, b.idCliente idCliente, upper(b.nome) nome,  trim(upper(b.cidade)) cidade, b.estado estado, upper(b.nomeFantasia) nomeFantasia ,  ifnull((Select z.ordem from roteiro z where b.idCliente = z.cliente ),0) 'ordem', b.latitude || ',' || b.longitude 'Coordenadas', b.cnpj,  b.vendedor, b.bairro from ( ";
_vquery = _vquery+"  Select   a.idCliente, 1 as 'A', 0 as 'B', 0 as 'C', 0 as 'D'  from     cliente a  where    exists (Select 1 from historicopedido x                   where a.idCliente = x.cliente   And x.dataPedido >= (Select date('now','start of month')) ) union   Select   a.idCliente, 0 as 'A', 1 as 'B', 0 as 'C', 0 as 'D'  from     cliente a  where    exists (Select 1 from credito_cliente x                   where a.idCliente = x.cliente                   And   (x.saldoLimite <= 0  Or situacao like 'BLOQ%' ))  union   Select   a.idCliente, 0 as 'A', 0 as 'B', 1 as 'C', 0 as 'D'  from     cliente a   where    exists (Select 1 from titulos x                   where a.idCliente = x.cliente                   And   x.atraso > 0 ) union  Select   a.idCliente, 0 as 'A', 0 as 'B', 0 as 'C', 1 as 'D'  from     cliente a  where    exists (Select 1 from roteiro x                       where a.idCliente = x.cliente)   union  all Select   a.idCliente, 0 As 'A', 0 as 'B', 0 as 'C', 2 as 'D'     from    cliente a where      exists (Select 1 from visitas x   where   a.idCliente = x.cliente  And  strftime('%d/%m/%Y','now') = substr(x.data,1,10) )   UNION Select a.idCliente, 0 As 'A', 0 As 'B', 0 As 'C', 0 As 'D' FROM cliente a  ) As a1, cliente b  where  a1.idCliente = b.idCliente  ";
_vquery = _vquery+utils._se(mostCurrent.activityBA,_ptipo==4," AND A1.C > 0 ","");
_vquery = _vquery+utils._se(mostCurrent.activityBA,_ptipo==2," AND UPPER(b.cidade)='"+_vcidade.toUpperCase().trim().replace("'","''")+"' ","");
_vquery = _vquery+utils._se(mostCurrent.activityBA,_ptipo==6," AND b.vendedor='"+_vvendedor.replace("'","''")+"' ","");
_vquery = _vquery+utils._se(mostCurrent.activityBA,_ptipo==3," AND (UPPER(b.nome) LIKE '%"+_vnome.toUpperCase().trim().replace("'","''")+"%' OR UPPER(b.nomeFantasia) LIKE '%"+_vnome.toUpperCase().trim().replace("'","''")+"%' OR b.idCliente LIKE '%"+_vnome.toUpperCase().trim().replace("'","''")+"%') ","");
_vquery = _vquery+"group by b.idCliente, b.nome, b.cidade, b.estado order by "+utils._se(mostCurrent.activityBA,_ptipo==1," ordem ","b.nome ")+") As a2 "+utils._se(mostCurrent.activityBA,_ptipo==1," where ( a2.D > 0 ) ","");
// The first column packs A_B_C_D_idCliente_nome_cidade_estado_nomeFantasia with '_' separators,
// and the builders split it back by index. A '_' inside any of these values moves the later parts.
// The trailing ' _' keeps part 8 present as at least a space when nomeFantasia is empty.
_vquery = "Select   A ||'_'||  B ||'_'||  C ||'_'|| D ||'_'|| idCliente ||'_'|| nome ||'_'|| cidade ||'_'|| estado  ||'_'|| nomeFantasia ||' _' ,  ordem, Coordenadas, cnpj, vendedor, bairro from  ";
// ordem is the client's roteiro position, or 0 when the client has none. Coordenadas is
// 'latitude,longitude'.
_vquery = _vquery+"(Select   sum(A) A,  sum(B) B,  sum(C) C,  sum(D) D, b.idCliente idCliente, upper(b.nome) nome,  trim(upper(b.cidade)) cidade, b.estado estado, upper(b.nomeFantasia) nomeFantasia ,  ifnull((Select z.ordem from roteiro z where b.idCliente = z.cliente ),0) 'ordem', b.latitude || ',' || b.longitude 'Coordenadas', b.cnpj AS cnpj,  b.vendedor, b.bairro from ( ";
// Each inner select adds a flag row for every client meeting its condition, and the last select
// adds an all-zero row so every client appears. Summed per client: A is 1 for an order this month
// (for users other than type 6) or a visita_promotor today (for type 6); B for a credit row with
// saldoLimite <= 0 or a BLOQ situation; C for an overdue titulos row; D adds 1 for a roteiro row
// and 2 for a visit today, so both give D = 3.
_vquery = _vquery+"  Select   a.idCliente, 1 as 'A', 0 as 'B', 0 as 'C', 0 as 'D'  from     cliente a, configuracoes b   where    exists (Select 1 from historicopedido x                   where a.idCliente = x.cliente   And b.tipo_usuario <> 6 And x.dataPedido >= (Select date('now','start of month')) ) union   Select   a.idCliente, 1 as 'A', 0 as 'B', 0 as 'C', 0 as 'D'   from     cliente a, configuracoes b  where    exists (select 1 from visita_promotor x                   where a.idCliente = x.cd_cliente                  and substr(x.cd_visita_android,1,8) = strftime('%Y%m%d') ) And  b.tipo_usuario = 6 union   Select   a.idCliente, 0 as 'A', 1 as 'B', 0 as 'C', 0 as 'D'  from     cliente a  where    exists (Select 1 from credito_cliente x                   where a.idCliente = x.cliente                   And   (x.saldoLimite <= 0  Or situacao like 'BLOQ%' ))  union   Select   a.idCliente, 0 as 'A', 0 as 'B', 1 as 'C', 0 as 'D'  from     cliente a   where    exists (Select 1 from titulos x                   where a.idCliente = x.cliente                   And   x.atraso > 0 ) union  Select   a.idCliente, 0 as 'A', 0 as 'B', 0 as 'C', 1 as 'D'  from     cliente a  where    exists (Select 1 from roteiro x                       where a.idCliente = x.cliente)   union  all Select   a.idCliente, 0 As 'A', 0 as 'B', 0 as 'C', 2 as 'D'     from    cliente a where      exists (Select 1 from visitas x   where   a.idCliente = x.cliente  And  strftime('%d/%m/%Y','now') = substr(x.data,1,10) )   UNION Select a.idCliente, 0 As 'A', 0 As 'B', 0 As 'C', 0 As 'D' FROM cliente a  ) As a1, cliente b  where  a1.idCliente = b.idCliente  ";
// Type 4 keeps only clients that have a titulos row with atraso > 0.
_vquery = _vquery+utils._se(mostCurrent.activityBA,_ptipo==4," AND A1.C > 0 ","");
// Single quotes are doubled, so a value such as a city with an apostrophe stays inside the SQL
// string literal.
_vquery = _vquery+utils._se(mostCurrent.activityBA,_ptipo==2," AND UPPER(b.cidade)='"+_vcidade.toUpperCase().trim().replace("'","''")+"' ","");
_vquery = _vquery+utils._se(mostCurrent.activityBA,_ptipo==6," AND b.vendedor='"+_vvendedor.replace("'","''")+"' ","");
// Type 3 matches the text anywhere in nome, nomeFantasia or idCliente.
_vquery = _vquery+utils._se(mostCurrent.activityBA,_ptipo==3," AND (UPPER(b.nome) LIKE '%"+_vnome.toUpperCase().trim().replace("'","''")+"%' OR UPPER(b.nomeFantasia) LIKE '%"+_vnome.toUpperCase().trim().replace("'","''")+"%' OR b.idCliente LIKE '%"+_vnome.toUpperCase().trim().replace("'","''")+"%') ","");
// Type 1 orders by route position and keeps only clients with D > 0, that is, in roteiro or
// visited today. Every other type orders by name.
_vquery = _vquery+"group by b.idCliente, b.nome, b.cidade, b.estado order by "+utils._se(mostCurrent.activityBA,_ptipo==1," ordem ","b.nome ")+") As a2 "+utils._se(mostCurrent.activityBA,_ptipo==1," where ( a2.D > 0 ) ","");
// This cursor replaces the shared _vcursor that every grid builder reads, and the previous one is
// closed. The caller must wait for "complete" before building a list from it.
if (mostCurrent._vcursor.IsInitialized()) mostCurrent._vcursor.Close();
mostCurrent._vcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery(_vquery));
// Returns 0 as the complete result, which callers read as result[0].
Common.ReturnFromResumableSub(this,0);
return;

default:
break;
            }
        }
    }
}
/**
 * Rebuilds the main list from _vcursor and returns a wrapper whose complete fires after the
 * progress dialog is hidden.
 */
public static Common.ResumableSubWrapper  _carregagrid() throws Exception{
ResumableSub_CarregaGrid rsub = new ResumableSub_CarregaGrid(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CarregaGrid extends BA.ResumableSub {
public ResumableSub_CarregaGrid(menuclienteslista parent) {
this.parent = parent;
}
menuclienteslista parent;
TypefaceWrapper _mytypeface = null;
long[] _vcores = null;
int _n = 0;
String[] _vstr = null;
CSBuilder _cs1 = null;
CSBuilder _cs2 = null;
int step22;
int limit22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_mytypeface = new TypefaceWrapper();
_mytypeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("B4X_FontAwesome.otf"));
// Badge colors by index: 0 for P (flag A), 1 for C (flag B), 2 for T (flag C) and 3 for R (flag
// D).
_vcores = new long[4];
_vcores[0] = Colors.RGB(53,151,118);
_vcores[1] = Colors.RGB(188,146,66);
_vcores[2] = Colors.RGB(239,83,80);
_vcores[3] = Colors.RGB(55,71,103);
// All four lists are re-initialized here, but only _sv is added to the activity now; the other
// three are added by their own builders.
mostCurrent._sv.Initialize(mostCurrent.activityBA,"LV");
mostCurrent._svrota.Initialize(mostCurrent.activityBA,"LVRota");
mostCurrent._svrota.setVisible(false);
mostCurrent._svcidade.Initialize(mostCurrent.activityBA,"LVCidade");
mostCurrent._svcidade.setVisible(false);
mostCurrent._svnome.Initialize(mostCurrent.activityBA,"LVNome");
mostCurrent._svnome.setVisible(false);
// Sleep(0) returns control to the message loop, so the progress dialog is drawn before the row
// loop starts.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando Clientes"),false);
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 34;
return;

case 34:
this.state = 1;
// The list covers the whole activity from a 1dip, 2dip offset. _seta_botao later raises the
// buttons over it.
mostCurrent._activity.AddView(mostCurrent._sv.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
// The lookup maps are cleared so they hold only the rows of this load.
mostCurrent._vmapcliente.Initialize();
mostCurrent._vmapclienterota.Initialize();
mostCurrent._vmapcidades.Initialize();
mostCurrent._vmapdistance.Initialize();
mostCurrent._vmapnome.Initialize();
break;

case 1:
//for
step22 = 1;
limit22 = mostCurrent._vcursor.getRowCount()-1;
_n = 0;
this.state = 35;
break;

case 35:
this.state = 28;
if ((step22 > 0 && _n <= limit22) || (step22 < 0 && _n >= limit22)) this.state = 3;
break;

case 36:
this.state = 35;
_n = _n + step22;
break;

case 3:
this.state = 4;
mostCurrent._vcursor.setPosition(_n);
_vstr = new String[0];
Arrays.fill(_vstr,"");
// Parts 0 to 3 are the A to D sums, 4 is idCliente, 5 nome, 6 cidade, 7 estado and 8 nomeFantasia.
_vstr = Regex.Split("_",mostCurrent._vcursor.GetString2(0));
_cs1 = new CSBuilder();
_cs2 = new CSBuilder();
_cs1.Initialize();
break;

case 4:
this.state = 9;
// A flag of '0' draws its letter on light gray. Any other value, including 2 or 3 for D, uses the
// flag's color.
if (_vstr[0].equals("0")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  P  ")).PopAll();
break;

case 8:
this.state = 9;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[0]).Size(14).Append(BA.ObjectToCharSequence("  P  ")).PopAll();
break;

case 9:
this.state = 10;
// A white space separates one badge from the next.
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 10:
this.state = 15;
if (_vstr[1].equals("0")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  C  ")).PopAll();
break;

case 14:
this.state = 15;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[1]).Size(14).Append(BA.ObjectToCharSequence("  C  ")).PopAll();
break;

case 15:
this.state = 16;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 16:
this.state = 21;
if (_vstr[2].equals("0")) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  T  ")).PopAll();
break;

case 20:
this.state = 21;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[2]).Size(14).Append(BA.ObjectToCharSequence("  T  ")).PopAll();
break;

case 21:
this.state = 22;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 22:
this.state = 27;
if (_vstr[3].equals("0")) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  R  ")).PopAll();
break;

case 26:
this.state = 27;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[3]).Size(14).Append(BA.ObjectToCharSequence("  R  ")).PopAll();
break;

case 27:
this.state = 36;
// After the four badges, the first line ends with nomeFantasia, and PopAll closes the styles still
// open.
_cs1.Typeface(TypefaceWrapper.DEFAULT).Size(14).Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence("  "+_vstr[8]+" ")).PopAll();
_cs1.PopAll();
_cs2.Initialize();
// The second line starts with the name shortened by utils._mid, then idCliente - cidade/estado,
// CNPJ and bairro. Last comes the seller name looked up by the vendedor column; an id missing from
// _vmapvendedor shows 'Vend: ' with nothing after it.
_cs2.Typeface(TypefaceWrapper.DEFAULT).Size(14).Bold().Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence(utils._mid(mostCurrent.activityBA,_vstr[5],0,35)+" ")).PopAll();
_cs2.PopAll();
_cs2.Typeface(TypefaceWrapper.DEFAULT).Size(12).Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence("\n"+_vstr[4]+" - "+_vstr[6]+"/"+_vstr[7])).Append(BA.ObjectToCharSequence("\nCNPJ: "+mostCurrent._vcursor.GetString("cnpj")+"   Bairro: "+mostCurrent._vcursor.GetString("bairro"))).Append(BA.ObjectToCharSequence("\n"+(mostCurrent._vcursor.GetString("vendedor").equals("")?"":"Vend: "+BA.ObjectToString(mostCurrent._vmapvendedor.GetDefault(mostCurrent._vcursor.GetString("vendedor"),""))))).PopAll();
mostCurrent._sv.setColor(Colors.White);
// The item value 'A,B,C,D,idCliente' is what the item click handlers receive and split.
mostCurrent._sv.AddTwoLines2(BA.ObjectToCharSequence(_cs1.getObject()),BA.ObjectToCharSequence(_cs2.getObject()),_vstr[0]+","+_vstr[1]+","+_vstr[2]+","+_vstr[3]+","+_vstr[4]);
mostCurrent._sv.getTwoLinesLayout().Label.setSingleLine(true);
mostCurrent._sv.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent(75));
// The 110dip item height makes room for the three extra lines in the 75dip second label.
mostCurrent._sv.getTwoLinesLayout().setItemHeight(Common.DipToCurrent(110));
// getSize after the add is this row's 1-based position, so the first row stores 1.
mostCurrent._vmapcliente.Put(_vstr[5].toUpperCase(),mostCurrent._sv.getSize());
mostCurrent._vmapcidades.Put(_vstr[6].toUpperCase(),mostCurrent._sv.getSize());
mostCurrent._vmapnome.Put(_vstr[5].toUpperCase(),mostCurrent._sv.getSize());
// The value is 'lat,lng,position'. It is keyed by idCliente, so an id seen twice keeps only its
// last row.
mostCurrent._vmapdistance.Put(_vstr[4],mostCurrent._vcursor.GetString("Coordenadas")+","+BA.NumberToString(mostCurrent._sv.getSize()));
break;

case 28:
this.state = 33;
// With GPS on, the list scrolls to the nearest client only after every row exists.
if (starter._vgpsativado) {
this.state = 30;
}
break;

case 30:
this.state = 33;
_calculadistanciaproximocliente();
break;

case 33:
this.state = -1;
// Raises the buttons above the list added in this load.
_seta_botao();
Common.ProgressDialogHide();
Common.ReturnFromResumableSub(this,0);
return;

default:
break;
            }
        }
    }
}
/**
 * Fills _svcidade for _p1 1 (city) or 6 (seller), or _svnome for any other _p1 such as 3 or 5
 * (name search), from a new filtered query. It returns nothing to wait on, so callers carry on
 * from its first WaitFor, before any rows are added.
 */
public static void  _carregagridcidadenome(int _p1) throws Exception{
ResumableSub_CarregaGridCidadeNome rsub = new ResumableSub_CarregaGridCidadeNome(null,_p1);
rsub.resume(processBA, null);
}
public static class ResumableSub_CarregaGridCidadeNome extends BA.ResumableSub {
public ResumableSub_CarregaGridCidadeNome(menuclienteslista parent,int _p1) {
this.parent = parent;
this._p1 = _p1;
}
menuclienteslista parent;
int _p1;
TypefaceWrapper _mytypeface = null;
long[] _vcores = null;
int _res = 0;
int _n = 0;
String[] _vstr = null;
CSBuilder _cs1 = null;
CSBuilder _cs2 = null;
int step22;
int limit22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mytypeface = new TypefaceWrapper();
_mytypeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("B4X_FontAwesome.otf"));
_vcores = new long[4];
_vcores[0] = Colors.RGB(53,151,118);
_vcores[1] = Colors.RGB(188,146,66);
_vcores[2] = Colors.RGB(239,83,80);
_vcores[3] = Colors.RGB(55,71,103);
break;

case 1:
this.state = 6;
// The old view is removed before the list is re-created, so repeated searches do not stack lists.
if (mostCurrent._svcidade.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
mostCurrent._svcidade.RemoveView();
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
if (mostCurrent._svnome.IsInitialized()) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
mostCurrent._svnome.RemoveView();
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 20;
if (_p1 == 1) {
// Maps _p1 1 to query type 2 and 6 to type 6; every other value runs the name query, type 3.
this.state = 15;
} else if (_p1 == 6) {
this.state = 17;
} else {
this.state = 19;
}
break;

case 15:
this.state = 20;
Common.WaitFor("complete", processBA, this, _carregaclientes(2));
this.state = 54;
return;

case 17:
this.state = 20;
Common.WaitFor("complete", processBA, this, _carregaclientes(6));
this.state = 55;
return;

case 19:
this.state = 20;
Common.WaitFor("complete", processBA, this, _carregaclientes(3));
this.state = 56;
return;

case 54:
this.state = 20;
_res = (Integer) result[0];
// The list is re-created and added only after the query completes, so it lands on top of the
// existing views.
mostCurrent._svcidade.Initialize(mostCurrent.activityBA,"LVCidade");
mostCurrent._activity.AddView(mostCurrent._svcidade.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
break;

case 55:
this.state = 20;
_res = (Integer) result[0];
mostCurrent._svcidade.Initialize(mostCurrent.activityBA,"LVCidade");
mostCurrent._activity.AddView(mostCurrent._svcidade.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
break;

case 56:
this.state = 20;
_res = (Integer) result[0];
mostCurrent._svnome.Initialize(mostCurrent.activityBA,"LVNome");
mostCurrent._activity.AddView(mostCurrent._svnome.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
break;

case 20:
//for
step22 = 1;
limit22 = mostCurrent._vcursor.getRowCount()-1;
_n = 0;
this.state = 57;
break;

case 57:
this.state = 53;
if ((step22 > 0 && _n <= limit22) || (step22 < 0 && _n >= limit22)) this.state = 22;
break;

case 58:
this.state = 57;
_n = _n + step22;
break;

case 22:
this.state = 23;
mostCurrent._vcursor.setPosition(_n);
_vstr = new String[0];
Arrays.fill(_vstr,"");
_vstr = Regex.Split("_",mostCurrent._vcursor.GetString2(0));
_cs1 = new CSBuilder();
_cs2 = new CSBuilder();
_cs1.Initialize();
break;

case 23:
this.state = 28;
if (_vstr[0].equals("0")) { 
this.state = 25;
}else {
this.state = 27;
}
break;

case 25:
this.state = 28;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  P  ")).PopAll();
break;

case 27:
this.state = 28;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[0]).Size(14).Append(BA.ObjectToCharSequence("  P  ")).PopAll();
break;

case 28:
this.state = 29;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 29:
this.state = 34;
if (_vstr[1].equals("0")) { 
this.state = 31;
}else {
this.state = 33;
}
break;

case 31:
this.state = 34;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  C  ")).PopAll();
break;

case 33:
this.state = 34;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[1]).Size(14).Append(BA.ObjectToCharSequence("  C  ")).PopAll();
break;

case 34:
this.state = 35;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 35:
this.state = 40;
if (_vstr[2].equals("0")) { 
this.state = 37;
}else {
this.state = 39;
}
break;

case 37:
this.state = 40;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  T  ")).PopAll();
break;

case 39:
this.state = 40;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[2]).Size(14).Append(BA.ObjectToCharSequence("  T  ")).PopAll();
break;

case 40:
this.state = 41;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 41:
this.state = 46;
if (_vstr[3].equals("0")) { 
this.state = 43;
}else {
this.state = 45;
}
break;

case 43:
this.state = 46;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  R  ")).PopAll();
break;

case 45:
this.state = 46;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[3]).Size(14).Append(BA.ObjectToCharSequence("  R  ")).PopAll();
break;

case 46:
this.state = 47;
_cs1.Typeface(TypefaceWrapper.DEFAULT).Size(14).Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence("  "+_vstr[8]+" ")).PopAll();
_cs1.PopAll();
_cs2.Initialize();
_cs2.Typeface(TypefaceWrapper.DEFAULT).Size(14).Bold().Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence(utils._mid(mostCurrent.activityBA,_vstr[5],0,35)+" ")).PopAll();
_cs2.PopAll();
// Items here put CNPJ and seller on one line and leave out bairro, so the item height is 85dip
// instead of 110.
_cs2.Typeface(TypefaceWrapper.DEFAULT).Size(12).Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence("\n"+_vstr[4]+" - "+_vstr[6]+"/"+_vstr[7])).Append(BA.ObjectToCharSequence("\nCNPJ: "+mostCurrent._vcursor.GetString("cnpj")+(mostCurrent._vcursor.GetString("vendedor").equals("")?"":"  Vend: "+BA.ObjectToString(mostCurrent._vmapvendedor.GetDefault(mostCurrent._vcursor.GetString("vendedor"),""))))).PopAll();
break;

case 47:
this.state = 52;
// _p1 1 and 6 share _svcidade with the overdue-title list; other values go to _svnome.
if (_p1==1 || _p1==6) { 
this.state = 49;
}else {
this.state = 51;
}
break;

case 49:
this.state = 52;
mostCurrent._svcidade.setColor(Colors.White);
mostCurrent._svcidade.AddTwoLines2(BA.ObjectToCharSequence(_cs1.getObject()),BA.ObjectToCharSequence(_cs2.getObject()),_vstr[0]+","+_vstr[1]+","+_vstr[2]+","+_vstr[3]+","+_vstr[4]);
mostCurrent._svcidade.getTwoLinesLayout().Label.setSingleLine(true);
mostCurrent._svcidade.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent(50));
mostCurrent._svcidade.getTwoLinesLayout().setItemHeight(Common.DipToCurrent(85));
break;

case 51:
this.state = 52;
mostCurrent._svnome.setColor(Colors.White);
mostCurrent._svnome.AddTwoLines2(BA.ObjectToCharSequence(_cs1.getObject()),BA.ObjectToCharSequence(_cs2.getObject()),_vstr[0]+","+_vstr[1]+","+_vstr[2]+","+_vstr[3]+","+_vstr[4]);
mostCurrent._svnome.getTwoLinesLayout().Label.setSingleLine(true);
mostCurrent._svnome.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent(50));
mostCurrent._svnome.getTwoLinesLayout().setItemHeight(Common.DipToCurrent(85));
break;

case 52:
this.state = 58;
break;

case 53:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Loads clients with C > 0 (type 4) into a fresh _svcidade, using the same badge layout as the
 * city list.
 */
public static void  _carregagridtitulo() throws Exception{
ResumableSub_CarregaGridTitulo rsub = new ResumableSub_CarregaGridTitulo(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CarregaGridTitulo extends BA.ResumableSub {
public ResumableSub_CarregaGridTitulo(menuclienteslista parent) {
this.parent = parent;
}
menuclienteslista parent;
TypefaceWrapper _mytypeface = null;
long[] _vcores = null;
int _res = 0;
int _n = 0;
String[] _vstr = null;
CSBuilder _cs1 = null;
CSBuilder _cs2 = null;
int step12;
int limit12;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mytypeface = new TypefaceWrapper();
_mytypeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("B4X_FontAwesome.otf"));
_vcores = new long[4];
_vcores[0] = Colors.RGB(53,151,118);
_vcores[1] = Colors.RGB(188,146,66);
_vcores[2] = Colors.RGB(239,83,80);
_vcores[3] = Colors.RGB(55,71,103);
break;

case 1:
this.state = 6;
if (mostCurrent._svcidade.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
mostCurrent._svcidade.RemoveView();
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
if (mostCurrent._svnome.IsInitialized()) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
mostCurrent._svnome.RemoveView();
break;

case 12:
this.state = 13;
// The query completes before the new list view is created, so the loop below reads the type 4
// rows.
Common.WaitFor("complete", processBA, this, _carregaclientes(4));
this.state = 41;
return;

case 41:
this.state = 13;
_res = (Integer) result[0];
mostCurrent._svcidade.Initialize(mostCurrent.activityBA,"LVCidade");
mostCurrent._activity.AddView(mostCurrent._svcidade.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
break;

case 13:
//for
step12 = 1;
limit12 = mostCurrent._vcursor.getRowCount()-1;
_n = 0;
this.state = 42;
break;

case 42:
this.state = 40;
if ((step12 > 0 && _n <= limit12) || (step12 < 0 && _n >= limit12)) this.state = 15;
break;

case 43:
this.state = 42;
_n = _n + step12;
break;

case 15:
this.state = 16;
mostCurrent._vcursor.setPosition(_n);
_vstr = new String[0];
Arrays.fill(_vstr,"");
_vstr = Regex.Split("_",mostCurrent._vcursor.GetString2(0));
_cs1 = new CSBuilder();
_cs2 = new CSBuilder();
_cs1.Initialize();
break;

case 16:
this.state = 21;
if (_vstr[0].equals("0")) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  P  ")).PopAll();
break;

case 20:
this.state = 21;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[0]).Size(14).Append(BA.ObjectToCharSequence("  P  ")).PopAll();
break;

case 21:
this.state = 22;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 22:
this.state = 27;
if (_vstr[1].equals("0")) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  C  ")).PopAll();
break;

case 26:
this.state = 27;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[1]).Size(14).Append(BA.ObjectToCharSequence("  C  ")).PopAll();
break;

case 27:
this.state = 28;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 28:
this.state = 33;
if (_vstr[2].equals("0")) { 
this.state = 30;
}else {
this.state = 32;
}
break;

case 30:
this.state = 33;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  T  ")).PopAll();
break;

case 32:
this.state = 33;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[2]).Size(14).Append(BA.ObjectToCharSequence("  T  ")).PopAll();
break;

case 33:
this.state = 34;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 34:
this.state = 39;
if (_vstr[3].equals("0")) { 
this.state = 36;
}else {
this.state = 38;
}
break;

case 36:
this.state = 39;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  R  ")).PopAll();
break;

case 38:
this.state = 39;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[3]).Size(14).Append(BA.ObjectToCharSequence("  R  ")).PopAll();
break;

case 39:
this.state = 43;
_cs1.Typeface(TypefaceWrapper.DEFAULT).Size(14).Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence("  "+_vstr[8]+" ")).PopAll();
_cs1.PopAll();
_cs2.Initialize();
_cs2.Typeface(TypefaceWrapper.DEFAULT).Size(14).Bold().Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence(utils._mid(mostCurrent.activityBA,_vstr[5],0,35)+" ")).PopAll();
_cs2.PopAll();
_cs2.Typeface(TypefaceWrapper.DEFAULT).Size(12).Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence("\n"+_vstr[4]+" - "+_vstr[6]+"/"+_vstr[7])).Append(BA.ObjectToCharSequence("\nCNPJ: "+mostCurrent._vcursor.GetString("cnpj")+(mostCurrent._vcursor.GetString("vendedor").equals("")?"":"  Vend: "+BA.ObjectToString(mostCurrent._vmapvendedor.GetDefault(mostCurrent._vcursor.GetString("vendedor"),""))))).PopAll();
mostCurrent._svcidade.setColor(Colors.White);
mostCurrent._svcidade.AddTwoLines2(BA.ObjectToCharSequence(_cs1.getObject()),BA.ObjectToCharSequence(_cs2.getObject()),_vstr[0]+","+_vstr[1]+","+_vstr[2]+","+_vstr[3]+","+_vstr[4]);
mostCurrent._svcidade.getTwoLinesLayout().Label.setSingleLine(true);
mostCurrent._svcidade.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent(50));
mostCurrent._svcidade.getTwoLinesLayout().setItemHeight(Common.DipToCurrent(85));
break;

case 40:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Loads route clients (type 1, ordered by ordem), rebuilds _svrota and _vmapverrota, and returns a
 * wrapper that the route button waits on.
 */
public static Common.ResumableSubWrapper  _carregagridrota() throws Exception{
ResumableSub_CarregaGridRota rsub = new ResumableSub_CarregaGridRota(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CarregaGridRota extends BA.ResumableSub {
public ResumableSub_CarregaGridRota(menuclienteslista parent) {
this.parent = parent;
}
menuclienteslista parent;
TypefaceWrapper _mytypeface = null;
long[] _vcores = null;
int _res = 0;
int _n = 0;
String[] _vstr = null;
String _vordem = "";
CSBuilder _cs1 = null;
CSBuilder _cs2 = null;
int[] _cols1 = null;
int step13;
int limit13;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_mytypeface = new TypefaceWrapper();
_mytypeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("B4X_FontAwesome.otf"));
_vcores = new long[4];
_vcores[0] = Colors.RGB(53,151,118);
_vcores[1] = Colors.RGB(188,146,66);
_vcores[2] = Colors.RGB(239,83,80);
_vcores[3] = Colors.RGB(55,71,103);
// The query runs before the old route list is removed, so the previous list stays on screen until
// the new rows are ready.
Common.WaitFor("complete", processBA, this, _carregaclientes(1));
this.state = 49;
return;

case 49:
this.state = 1;
_res = (Integer) result[0];
break;

case 1:
this.state = 6;
if (mostCurrent._svrota.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
mostCurrent._svrota.RemoveView();
break;

case 6:
this.state = 7;
mostCurrent._svrota.Initialize(mostCurrent.activityBA,"LVRota");
mostCurrent._activity.AddView(mostCurrent._svrota.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._vmapclienterota.Initialize();
mostCurrent._vmapverrota.Initialize();
break;

case 7:
//for
step13 = 1;
limit13 = mostCurrent._vcursor.getRowCount()-1;
_n = 0;
this.state = 50;
break;

case 50:
this.state = 48;
if ((step13 > 0 && _n <= limit13) || (step13 < 0 && _n >= limit13)) this.state = 9;
break;

case 51:
this.state = 50;
_n = _n + step13;
break;

case 9:
this.state = 10;
// Sleep(0) before each row returns control to the message loop between rows.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 52;
return;

case 52:
this.state = 10;
mostCurrent._vcursor.setPosition(_n);
_vstr = new String[0];
Arrays.fill(_vstr,"");
_vstr = Regex.Split("_",mostCurrent._vcursor.GetString2(0));
// _vordem is column 1, the route position shown in the first badge. _vmapverrota receives entries
// in cursor order, which is ordem for type 1, so the map path follows the route.
_vordem = mostCurrent._vcursor.GetString2(1);
// a client without coordinates ("," alone) is left off the route map
if (!mostCurrent._vcursor.GetString("Coordenadas").startsWith(",")) mostCurrent._vmapverrota.Put(_vstr[4],mostCurrent._vcursor.GetString("Coordenadas"));
break;

case 10:
this.state = 12;
break;

case 12:
this.state = 13;
mostCurrent._vcursor.setPosition(_n);
_vstr = new String[0];
Arrays.fill(_vstr,"");
_vstr = Regex.Split("_",mostCurrent._vcursor.GetString2(0));
_cs1 = new CSBuilder();
_cs2 = new CSBuilder();
_cs1.Initialize();
_cols1 = new int[2];
break;

case 13:
this.state = 22;
// The D sum picks the first badge's color. 1 (roteiro only) uses index 3 and 3 (roteiro and
// visited today) uses index 0. 2 (visited today with no roteiro row) uses index 2 and shows 'F' in
// place of the order. Any other value uses RGB(153,153,0).
if (_vstr[3].equals("1")) {
this.state = 15;
} else if (_vstr[3].equals("3")) {
this.state = 17;
} else if (_vstr[3].equals("2")) {
this.state = 19;
} else {
this.state = 21;
}
break;

case 15:
this.state = 22;
_cols1[0] = (int) (_vcores[3]);
_cols1[1] = (int) (_vcores[3]);
break;

case 17:
this.state = 22;
_cols1[0] = (int) (_vcores[0]);
_cols1[1] = (int) (_vcores[0]);
break;

case 19:
this.state = 22;
_cols1[0] = (int) (_vcores[2]);
_cols1[1] = (int) (_vcores[2]);
_vordem = "F";
break;

case 21:
this.state = 22;
_cols1[0] = Colors.RGB(153,153,0);
_cols1[1] = Colors.RGB(153,153,0);
break;

case 22:
this.state = 23;
// The order badge is drawn at size 18, larger than the 14 used for the P, C, T and R badges.
_cs1.Size(18).Color(Colors.White).BackgroundColor(_cols1[0]).Append(BA.ObjectToCharSequence("  "+_vordem+"  ")).PopAll();
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 23:
this.state = 28;
if (_vstr[0].equals("0")) { 
this.state = 25;
}else {
this.state = 27;
}
break;

case 25:
this.state = 28;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  P  ")).PopAll();
break;

case 27:
this.state = 28;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[0]).Size(14).Append(BA.ObjectToCharSequence("  P  ")).PopAll();
break;

case 28:
this.state = 29;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 29:
this.state = 34;
if (_vstr[1].equals("0")) { 
this.state = 31;
}else {
this.state = 33;
}
break;

case 31:
this.state = 34;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  C  ")).PopAll();
break;

case 33:
this.state = 34;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[1]).Size(14).Append(BA.ObjectToCharSequence("  C  ")).PopAll();
break;

case 34:
this.state = 35;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 35:
this.state = 40;
if (_vstr[2].equals("0")) { 
this.state = 37;
}else {
this.state = 39;
}
break;

case 37:
this.state = 40;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  T  ")).PopAll();
break;

case 39:
this.state = 40;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[2]).Size(14).Append(BA.ObjectToCharSequence("  T  ")).PopAll();
break;

case 40:
this.state = 41;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.White).Size(14).Append(BA.ObjectToCharSequence(" ")).PopAll();
break;

case 41:
this.state = 46;
if (_vstr[3].equals("0")) { 
this.state = 43;
}else {
this.state = 45;
}
break;

case 43:
this.state = 46;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor(Colors.LightGray).Size(14).Append(BA.ObjectToCharSequence("  R  ")).PopAll();
break;

case 45:
this.state = 46;
_cs1.Typeface(_mytypeface.getObject()).Bold().Color(Colors.White).BackgroundColor((int) _vcores[3]).Size(14).Append(BA.ObjectToCharSequence("  R  ")).PopAll();
break;

case 46:
this.state = 47;
_cs1.Typeface(TypefaceWrapper.DEFAULT).Size(14).Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence("  "+_vstr[8]+" ")).PopAll();
_cs1.PopAll();
_cs2.Initialize();
_cs2.Typeface(TypefaceWrapper.DEFAULT).Size(14).Bold().Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence(utils._mid(mostCurrent.activityBA,_vstr[5],0,35)+" ")).PopAll();
_cs2.PopAll();
_cs2.Typeface(TypefaceWrapper.DEFAULT).Size(12).Color(Colors.Black).BackgroundColor(Colors.White).Append(BA.ObjectToCharSequence("\n"+_vstr[4]+" - "+_vstr[6]+"/"+_vstr[7])).Append(BA.ObjectToCharSequence("\nCNPJ: "+mostCurrent._vcursor.GetString("cnpj")+(mostCurrent._vcursor.GetString("vendedor").equals("")?"":"  Vend: "+BA.ObjectToString(mostCurrent._vmapvendedor.GetDefault(mostCurrent._vcursor.GetString("vendedor"),""))))).PopAll();
mostCurrent._svrota.setColor(Colors.White);
mostCurrent._svrota.AddTwoLines2(BA.ObjectToCharSequence(_cs1.getObject()),BA.ObjectToCharSequence(_cs2.getObject()),_vstr[0]+","+_vstr[1]+","+_vstr[2]+","+_vstr[3]+","+_vstr[4]);
mostCurrent._svrota.getTwoLinesLayout().Label.setSingleLine(true);
mostCurrent._svrota.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent(50));
mostCurrent._svrota.getTwoLinesLayout().setItemHeight(Common.DipToCurrent(85));
break;

case 47:
this.state = 51;
break;

case 48:
this.state = -1;
// Returns 0 only after the whole list is built, so the route button shows _svrota complete.
_seta_botao();
Common.ReturnFromResumableSub(this,0);
return;

default:
break;
}
}
}
}
public static void  _complete(int _res) throws Exception{
}
public static void  _dialog_ready(PanelWrapper _pnl) throws Exception{
}
public static void  _dialog_result(int _res) throws Exception{
}
/**
 * Toggles the name search. If _svnome is showing, it returns to _sv. Otherwise it opens the custom
 * search dialog, waits for it to be ready and then for its result, and on Ok runs the name search.
 */
public static void  _dlgpesquisacliente_click() throws Exception{
ResumableSub_DlgPesquisaCliente_Click rsub = new ResumableSub_DlgPesquisaCliente_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_DlgPesquisaCliente_Click extends BA.ResumableSub {
public ResumableSub_DlgPesquisaCliente_Click(menuclienteslista parent) {
this.parent = parent;
}
menuclienteslista parent;
PanelWrapper _pnl = null;
Object _sf = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._vbotaopesquisaalfa.setVisible(false);
mostCurrent._vbotaopesquisarota.setVisible(false);
mostCurrent._vbotaopesquisacidade.setVisible(false);
mostCurrent._vbotaopesquisatitulo.setVisible(false);
mostCurrent._vbotaovermapa.setVisible(false);
break;

case 1:
this.state = 16;
if (mostCurrent._svnome.getVisible()) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 16;
mostCurrent._svrota.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._svnome.setVisible(false);
mostCurrent._sv.setVisible(true);
break;

case 5:
this.state = 6;
mostCurrent._svrota.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._sv.setVisible(false);
mostCurrent._svnome.setVisible(true);
// ShowAsync returns the object both WaitFor calls key on: dialog_ready delivers the content panel
// and dialog_result the button pressed.
_sf = mostCurrent._dlgpesquisacliente.ShowAsync("Pesquisa Clientes","Ok","Cancelar","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"form.png").getObject(),true);
mostCurrent._dlgpesquisacliente.SetSize(Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(300));
Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 17;
return;

case 17:
this.state = 6;
_pnl = (PanelWrapper) result[0];
// _edittext_pesquisa and _checkbox_pesquisa are read after Ok, so this layout must bind them.
_pnl.LoadLayout("dialogpesquisacliente",mostCurrent.activityBA);
Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 18;
return;

case 18:
this.state = 6;
_res = (Integer) result[0];
break;

case 6:
this.state = 15;
if (_res==DialogResponse.POSITIVE) { 
this.state = 8;
}
break;

case 8:
this.state = 9;
mostCurrent._sv.setVisible(false);
mostCurrent._svrota.setVisible(false);
_vnome = mostCurrent._edittext_pesquisa.getText().toUpperCase();
break;

case 9:
this.state = 14;
// Unchecked runs the search with 3 and checked with 5. _carregagridcidadenome sends both to the
// same name query and the _svnome list.
if (!mostCurrent._checkbox_pesquisa.getChecked()) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 11:
this.state = 14;
_carregagridcidadenome(3);
break;

case 13:
this.state = 14;
_carregagridcidadenome(5);
break;

case 14:
this.state = 15;
// The panel is removed after the search has been started; the rows arrive once its query
// completes.
_pnl.RemoveView();
mostCurrent._svnome.setVisible(true);
break;

case 15:
this.state = 16;
break;

case 16:
this.state = -1;
_seta_botao();
break;

default:
break;
            }
        }
    }
}
/**
 * Creates fresh wrappers and maps for this instance before activity_create. It also resets the
 * static filters and scroll position, so a new instance starts unfiltered.
 */
public static String  _globals() throws Exception{
mostCurrent._vbotaofiltro = new ButtonWrapper();
mostCurrent._vbotaovermapa = new ButtonWrapper();
mostCurrent._vbotaopesquisarota = new ButtonWrapper();
mostCurrent._vbotaopesquisaalfa = new ButtonWrapper();
mostCurrent._vbotaopesquisacidade = new ButtonWrapper();
mostCurrent._vbotaopesquisatitulo = new ButtonWrapper();
mostCurrent._vbotaopesquisavendedor = new ButtonWrapper();
mostCurrent._vmapcliente = new Map();
mostCurrent._vmapclienterota = new Map();
mostCurrent._vmapcidades = new Map();
mostCurrent._vmapnome = new Map();
mostCurrent._sv = new ListViewWrapper();
mostCurrent._svrota = new ListViewWrapper();
mostCurrent._svcidade = new ListViewWrapper();
mostCurrent._svnome = new ListViewWrapper();
_vposscroll = 0;
mostCurrent._vcursor = new SQL.CursorWrapper();
_vcidade = "";
_vvendedor = "";
_vnome = "";
mostCurrent._vmapdistance = new Map();
mostCurrent._vmapverrota = new Map();
mostCurrent._wv = new WebViewWrapper();
mostCurrent._dlgpesquisacliente = new InputDialog.CustomLayoutDialog();
mostCurrent._edittext_pesquisa = new EditTextWrapper();
mostCurrent._label_pesquisa = new LabelWrapper();
mostCurrent._checkbox_pesquisa = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._vmapvendedor = new Map();
return "";
}
/**
 * Receives the 'A,B,C,D,idCliente' value from any of the four lists. Part 4 is stored as
 * CODIGO_CLIENTE and the whole value as STATUS_CLIENTE.
 */
public static String  _lv_itemclick(int _position,Object _value) throws Exception{
Common.LogImpl("478839809",BA.ObjectToString(_value),0);
_xstatuscliente = Regex.Split(",",BA.ObjectToString(_value));
utils._set_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE",_xstatuscliente[4]);
utils._set_parametro(mostCurrent.activityBA,"STATUS_CLIENTE",BA.ObjectToString(_value));
// The next screen depends on utils._valida_conexao. When it is true, user type 6 gets the promotor
// client screen and everyone else the regular one. When it is false, main is asked to run
// Valida_Horario and this list closes.
if (utils._valida_conexao(mostCurrent.activityBA)) { 
if (starter._vtipousuario==6) { 
Common.StartActivity(processBA,menuclienteselecionadopromotor.getObject());
 }else {
Common.StartActivity(processBA,menuclienteselecionado.getObject());
 };
 }else {
Common.CallSubDelayed(processBA,main.getObject(),"Valida_Horario");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * The city, name and route lists each log their value with a prefix and then share the main item
 * handling.
 */
public static String  _lvcidade_itemclick(int _position,Object _value) throws Exception{
Common.LogImpl("478643201","C: "+BA.ObjectToString(_value),0);
_lv_itemclick(_position,_value);
return "";
}
public static String  _lvnome_itemclick(int _position,Object _value) throws Exception{
Common.LogImpl("478708737","N: "+BA.ObjectToString(_value),0);
_lv_itemclick(_position,_value);
return "";
}
public static String  _lvrota_itemclick(int _position,Object _value) throws Exception{
Common.LogImpl("478774273","R: "+BA.ObjectToString(_value),0);
_lv_itemclick(_position,_value);
return "";
}
/**
 * Runs once per process; _xstatuscliente stays empty until a row is tapped.
 */
public static String  _process_globals() throws Exception{
_xstatuscliente = new String[0];
Arrays.fill(_xstatuscliente,"");
return "";
}
/**
 * AddView puts each new view on top, so these buttons are raised again whenever a list is added
 * after them.
 */
public static String  _seta_botao() throws Exception{
mostCurrent._vbotaopesquisaalfa.BringToFront();
mostCurrent._vbotaopesquisacidade.BringToFront();
mostCurrent._vbotaofiltro.BringToFront();
mostCurrent._vbotaopesquisarota.BringToFront();
mostCurrent._vbotaopesquisatitulo.BringToFront();
return "";
}
/**
 * Toggles a name search built on a plain InputDialog. If _svnome is showing, it returns to _sv;
 * otherwise Ok loads the matches for the typed text into _svnome.
 */
public static String  _vbotaoalfa_click() throws Exception{
InputDialog _inputdialog = null;
int _res = 0;
mostCurrent._vbotaopesquisaalfa.setVisible(false);
mostCurrent._vbotaopesquisarota.setVisible(false);
mostCurrent._vbotaopesquisacidade.setVisible(false);
mostCurrent._vbotaopesquisatitulo.setVisible(false);
mostCurrent._vbotaovermapa.setVisible(false);
if (mostCurrent._svnome.getVisible()) { 
mostCurrent._svrota.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._svnome.setVisible(false);
mostCurrent._sv.setVisible(true);
 }else {
mostCurrent._svrota.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._sv.setVisible(false);
mostCurrent._svnome.setVisible(true);
_inputdialog = new InputDialog();
// Show blocks until closed, so getResponse reads the final answer.
_inputdialog.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_inputdialog.Show("Digite parte do nome","Pesquisa","OK","Cancela","",mostCurrent.activityBA,(Bitmap) Common.Null);
_res = _inputdialog.getResponse();
if (_res==DialogResponse.POSITIVE) { 
mostCurrent._sv.setVisible(false);
mostCurrent._svrota.setVisible(false);
_vnome = _inputdialog.getInput().toUpperCase();
_carregagridcidadenome(3);
mostCurrent._svnome.setVisible(true);
 };
 };
_seta_botao();
return "";
}
/**
 * Toggles the city filter. If _svcidade is showing, it returns to _sv. Otherwise it offers the
 * sorted cities from _vmapcidades and loads the chosen one.
 */
public static String  _vbotaocidade_click() throws Exception{
List _vstr1 = null;
int _res = 0;
int _n = 0;
mostCurrent._vbotaopesquisaalfa.setVisible(false);
mostCurrent._vbotaopesquisarota.setVisible(false);
mostCurrent._vbotaopesquisacidade.setVisible(false);
mostCurrent._vbotaopesquisatitulo.setVisible(false);
mostCurrent._vbotaovermapa.setVisible(false);
mostCurrent._vbotaopesquisavendedor.setVisible(false);
if (mostCurrent._svcidade.getVisible()) { 
mostCurrent._svrota.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._svnome.setVisible(false);
mostCurrent._sv.setVisible(true);
 }else {
mostCurrent._svrota.setVisible(false);
mostCurrent._sv.setVisible(false);
mostCurrent._svnome.setVisible(false);
mostCurrent._svcidade.setVisible(true);
_vstr1 = new List();
_vstr1.Initialize();
{
// The keys come from the last full load of _sv, so only cities present there are offered.
final int limit7 = mostCurrent._vmapcidades.getSize()-1;
for (_n = 0; _n <= limit7; _n++) {
_vstr1.Add(mostCurrent._vmapcidades.GetKeyAt(_n));
 }
};
_vstr1.Sort(true);
_res = Common.InputList(_vstr1,BA.ObjectToCharSequence("Selecione a cidade"),-1,mostCurrent.activityBA);
// InputList returns the chosen index or DialogResponse.CANCEL, so any other value is a valid index
// into _vstr1.
if (_res!=DialogResponse.CANCEL) { 
mostCurrent._sv.setVisible(false);
mostCurrent._svrota.setVisible(false);
_vcidade = BA.ObjectToString(_vstr1.Get(_res));
_carregagridcidadenome(1);
mostCurrent._svcidade.setVisible(true);
 };
 };
_seta_botao();
return "";
}
/**
 * Shows or hides five search buttons together, using the alfa button's visibility as the current
 * state. The map button is always hidden.
 */
public static String  _vbotaofiltro_click() throws Exception{
mostCurrent._vbotaovermapa.setVisible(false);
if (mostCurrent._vbotaopesquisaalfa.getVisible()) { 
mostCurrent._vbotaopesquisaalfa.setVisible(false);
mostCurrent._vbotaopesquisarota.setVisible(false);
mostCurrent._vbotaopesquisacidade.setVisible(false);
mostCurrent._vbotaopesquisatitulo.setVisible(false);
mostCurrent._vbotaopesquisavendedor.setVisible(false);
 }else {
mostCurrent._vbotaopesquisaalfa.setVisible(true);
mostCurrent._vbotaopesquisarota.setVisible(true);
mostCurrent._vbotaopesquisacidade.setVisible(true);
mostCurrent._vbotaopesquisatitulo.setVisible(true);
mostCurrent._vbotaopesquisavendedor.setVisible(true);
 };
return "";
}
/**
 * Toggles the route list. When opening, it hides the other lists, waits for CarregaGridRota, and
 * then shows _svrota with the map button on top.
 */
public static void  _vbotaorota_click() throws Exception{
ResumableSub_vBotaoRota_Click rsub = new ResumableSub_vBotaoRota_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_vBotaoRota_Click extends BA.ResumableSub {
public ResumableSub_vBotaoRota_Click(menuclienteslista parent) {
this.parent = parent;
}
menuclienteslista parent;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._vbotaopesquisaalfa.setVisible(false);
mostCurrent._vbotaopesquisarota.setVisible(false);
mostCurrent._vbotaopesquisacidade.setVisible(false);
mostCurrent._vbotaopesquisatitulo.setVisible(false);
mostCurrent._vbotaovermapa.setVisible(false);
mostCurrent._vbotaopesquisavendedor.setVisible(false);
break;

case 1:
this.state = 6;
// A visible route list means this press closes it and returns to _sv.
if (mostCurrent._svrota.getVisible()) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._svrota.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._svnome.setVisible(false);
mostCurrent._sv.setVisible(true);
mostCurrent._vbotaovermapa.setVisible(false);
break;

case 5:
this.state = 6;
mostCurrent._sv.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._svnome.setVisible(false);
Common.WaitFor("complete", processBA, this, _carregagridrota());
this.state = 7;
return;

case 7:
this.state = 6;
_res = (Integer) result[0];
mostCurrent._svrota.setVisible(true);
mostCurrent._vbotaovermapa.setVisible(true);
mostCurrent._vbotaovermapa.BringToFront();
break;

case 6:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Toggles the overdue-title list, which lives in _svcidade.
 */
public static String  _vbotaotitulo_click() throws Exception{
mostCurrent._vbotaopesquisaalfa.setVisible(false);
mostCurrent._vbotaopesquisarota.setVisible(false);
mostCurrent._vbotaopesquisacidade.setVisible(false);
mostCurrent._vbotaopesquisatitulo.setVisible(false);
mostCurrent._vbotaovermapa.setVisible(false);
mostCurrent._vbotaopesquisavendedor.setVisible(false);
// Because _svcidade also holds city and seller results, pressing this while either is showing
// returns to _sv instead of loading titles.
if (mostCurrent._svcidade.getVisible()) { 
mostCurrent._svrota.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._svnome.setVisible(false);
mostCurrent._sv.setVisible(true);
 }else {
mostCurrent._sv.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._svnome.setVisible(false);
// The loader returns at its first WaitFor, so the list is made visible before its rows are added.
_carregagridtitulo();
mostCurrent._svcidade.setVisible(true);
 };
_seta_botao();
return "";
}
public static String  _vbotaovendedor_click() throws Exception{
List _vstr1 = null;
int _res = 0;
int _n = 0;
mostCurrent._vbotaopesquisaalfa.setVisible(false);
mostCurrent._vbotaopesquisarota.setVisible(false);
mostCurrent._vbotaopesquisacidade.setVisible(false);
mostCurrent._vbotaopesquisatitulo.setVisible(false);
mostCurrent._vbotaovermapa.setVisible(false);
mostCurrent._vbotaopesquisavendedor.setVisible(false);
if (mostCurrent._svcidade.getVisible()) { 
mostCurrent._svrota.setVisible(false);
mostCurrent._svcidade.setVisible(false);
mostCurrent._svnome.setVisible(false);
mostCurrent._sv.setVisible(true);
 }else {
mostCurrent._svrota.setVisible(false);
mostCurrent._sv.setVisible(false);
mostCurrent._svnome.setVisible(false);
mostCurrent._svcidade.setVisible(true);
_vstr1 = new List();
_vstr1.Initialize();
{
final int limit8 = mostCurrent._vmapvendedor.getSize()-1;
for (_n = 0; _n <= limit8; _n++) {
// Each entry is key + '-' + value, and the value already begins with the id, so seller 7 named X
// reads '7-7-X'. The sort is by text, so '10-…' comes before '2-…'.
_vstr1.Add(BA.ObjectToString(mostCurrent._vmapvendedor.GetKeyAt(_n))+"-"+BA.ObjectToString(mostCurrent._vmapvendedor.GetValueAt(_n)));
 }
};
_vstr1.Sort(true);
_res = Common.InputList(_vstr1,BA.ObjectToCharSequence("Selecione o Vendedor"),-1,mostCurrent.activityBA);
if (_res!=DialogResponse.CANCEL) { 
mostCurrent._sv.setVisible(false);
mostCurrent._svrota.setVisible(false);
// utils._getidstr turns the chosen text into the value stored in _vvendedor and compared with
// b.vendedor.
_vvendedor = utils._getidstr(mostCurrent.activityBA,BA.ObjectToString(_vstr1.Get(_res)));
Common.LogImpl("478512164",_vvendedor,0);
_carregagridcidadenome(6);
mostCurrent._svcidade.setVisible(true);
 };
 };
_seta_botao();
return "";
}
/**
 * Fills the VAR_ORIGIN, VAR_WAYPOINTS and VAR_DESTIN placeholders of the Mapa.html asset from
 * _vmapverrota in insertion order, then shows the page in a full-screen dialog WebView. With no
 * route entries it only shows a toast.
 */
public static String  _verrotamapa_click() throws Exception{
String _html = "";
String[] _vstr = null;
String _waypoints = "";
if (mostCurrent._vmapverrota.getSize()==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhuma rota encontrada..."),false);
return "";
 };
mostCurrent._wv.Initialize(mostCurrent.activityBA,"wv");
_html = File.GetText(File.getDirAssets(),"Mapa.html");
_vstr = new String[0];
Arrays.fill(_vstr,"");
// The origin is the first map entry, split into latitude and longitude.
_vstr = Regex.Split(",",BA.ObjectToString(mostCurrent._vmapverrota.GetValueAt(0)));
_html = _html.replace("VAR_ORIGIN"," { lat: "+_vstr[0]+", lng: "+_vstr[1]+"}");
// every point except the first and the last is a waypoint
_waypoints = "[";
{
// With 4 entries, entry 0 is the origin, 1 and 2 are waypoints and 3 is the destination. A single
// entry is both origin and destination, and the loop adds no waypoints.
final int limit605 = mostCurrent._vmapverrota.getSize()-2;
for (int _i = 1; _i <= limit605; _i++) {
_vstr = new String[0];
Arrays.fill(_vstr,"");
_vstr = Regex.Split(",",BA.ObjectToString(mostCurrent._vmapverrota.GetValueAt(_i)));
_waypoints = _waypoints+"{location: new google.maps.LatLng("+_vstr[0]+", "+_vstr[1]+") ,\tstopover: true } ,";
 }
};
// Drops the trailing comma: "[{…} ,{…} ," becomes "[{…} ,{…} ]", and an empty "[" becomes "[]".
_waypoints = (_waypoints.endsWith(",") ? _waypoints.substring(0,_waypoints.length()-1) : _waypoints)+"]";
_html = _html.replace("VAR_WAYPOINTS",_waypoints);
_vstr = new String[0];
Arrays.fill(_vstr,"");
// The destination is the last map entry.
_vstr = Regex.Split(",",BA.ObjectToString(mostCurrent._vmapverrota.GetValueAt(mostCurrent._vmapverrota.getSize()-1)));
_html = _html.replace("VAR_DESTIN"," { lat: "+_vstr[0]+", lng: "+_vstr[1]+"}");
Common.LogImpl("479036444",_waypoints,0);
mostCurrent._wv.LoadHtml(_html);
InputDialog.CustomDialog _dialog = new InputDialog.CustomDialog();
_dialog.AddView(mostCurrent._wv.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
_dialog.Show("Mapa da Rota","","","",mostCurrent.activityBA,(Bitmap) Common.Null);
return "";
}
public static String  _wv_pagefinished(String _url) throws Exception{
return "";
}
}
