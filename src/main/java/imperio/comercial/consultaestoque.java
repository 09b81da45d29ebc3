/*
 * Android screen for looking up stock and prices: it fills a spinner with the price tables stored
 * in the local SQLite database, preselecting the one saved as a parameter, then lists every
 * product priced in the chosen table in a three-column grid. Stock figures come from a server call
 * whose JSON answer is merged into a map keyed by product id, with zero as the default for each
 * product. The Android lifecycle methods forward to processBA, which raises the named subs further
 * down; activity_create only runs after the first layout pass has given the root view a size.
 * Action bar buttons close the screen or search product names. A long click can hand the product
 * to the order entry screen.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.SimpleActionBar.ActionBarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class consultaestoque extends Activity implements B4AActivity{
	/**
	 * Instance now in front. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set; every static sub reaches its views through it, so they only work while it
	 * is non-null.
	 */
	public static consultaestoque mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width; every onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create is raised; passed to it as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide context, built on the first onCreate and reused by later instances.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so two
     * copies never coexist.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity paused.
     */
    public static boolean dontPause;
    /**
     * Spinner index of the saved price table; it stays 0, the first table, when no entry matches.
     */
    public static int _vtabselec;
    /**
     * Cached subExists answers, null until the first key event asks.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    public Common __c = null;
	public ActionBarWrapper _acb = null;
    public BitmapDrawable _homeicon = null;
    public BitmapDrawable _consultaicon = null;
    /**
     * Product cursor behind the grid; grid row i is cursor row i, so clicks and the search
     * position it by table row index.
     */
    public SQL.CursorWrapper _vcursor = null;
    public table _table1 = null;
    public SpinnerWrapper _vlisttabela = null;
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
    public menuclienteslista _menuclienteslista = null;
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

    @Override
public void addMenuItem(B4AMenuItem item) {
// Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
if (menuItems == null)
	menuItems = new ArrayList<B4AMenuItem>();
menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        // The home button is enabled only when an activity_actionbarhomeclick sub exists; it is
        // called through reflection, and any failure is printed and ignored.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
        		getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    // A hook that returns true takes over menu building completely.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;

	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        // setShowAsAction(1) asks Android to show the item in the bar when room allows; only items
        // flagged addToBar get it.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
			        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The event name is lower-cased with BA.cul, and a click raises "<name>_click".
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick; every other item falls
    // through to the framework.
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
       // The event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return consultaestoque.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first creation builds processBA and loads the sub table; a later creation instead
        // finishes any other instance left by onPause.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.consultaestoque");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (consultaestoque).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout resumes it, so events wait
        // until views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the old activity context; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout waiter is handed to the starter helper; when this returns true it is also
        // posted here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins its layout params to
	 * the measured size and runs afterFirstLayout once. It stops if that already happened or no
	 * instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context and wrapper, raises globals and then activity_create, and then
	 * resumes. The second mostCurrent check skips the resume when activity_create left this
	 * instance no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.consultaestoque");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode only: announces the shell once, then passes the new contexts through a CREATE
        // event and rebinds the wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.consultaestoque", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised through main before this screen's globals, and a failure
        // there is rethrown.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (consultaestoque) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (consultaestoque) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so items added during activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing runs before the first layout (_activity still null) or when another instance is
        // current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (consultaestoque) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (consultaestoque) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only backgrounded is remembered so that a new instance can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // activityBA is null while create waits for layout; afterFirstLayout raises the resume
        // event in that case.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume; raises activity_resume only if the same instance is still current,
     * checking again after logging.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			consultaestoque current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (consultaestoque) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA handles the result first; the hook then gets only the two codes, not the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
	// One activity_permissionresult per permission, with granted true when the result is 0
	// (PERMISSION_GRANTED); grantResults is indexed in step with permissions.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

public static void initializeProcessGlobals() {
             try {
                // Looks up main.initializeProcessGlobals through reflection on the package name;
                // any failure becomes a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		// Hooks go first; without an activity_keypress sub the key goes to the system. With one,
		// Back on API 18 and later is consumed at once and handled on a later handler pass, while
		// other keys are handled synchronously.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
			// A null or true result consumes the key; false on Back finishes the screen, and false
			// on any other key lets the system handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		// Same as key down but for activity_keyup, with no special Back handling.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

public static void _activity_create(boolean _firsttime) throws Exception{
// Runs the create logic as a resumable sub, since it pauses for a Sleep.
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
/**
 * State machine: each case sets the next state and breaks, and loops are spread over init, test
 * and increment states. Returning after Sleep suspends it, and the framework later calls resume
 * again at the stored state.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(consultaestoque parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
consultaestoque parent;
boolean _firsttime;
SQL.CursorWrapper _vcursortmp = null;
int _n = 0;
int step6;
int limit6;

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
// The starter's shared database is opened from starter._vpathdb when it is not open yet.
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
mostCurrent._activity.setColor(Colors.White);
_vcursortmp = new SQL.CursorWrapper();
// Each spinner entry reads "id-descricao", one per distinct table.
_vcursortmp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery("SELECT DISTINCT id || '-' || descricao FROM tabela_preco"));
mostCurrent._vlisttabela.Initialize(mostCurrent.activityBA,"vListTabela");
break;

case 7:
//for
this.state = 18;
step6 = 1;
// The limit is rowCount-1: with three rows _n runs 0, 1, 2, and with no rows the test fails at
// once and the loop is skipped.
limit6 = _vcursortmp.getRowCount()-1;
_n = 0 ;
this.state = 19;
break;

case 19:
this.state = 18;
if ((step6 > 0 && _n <= limit6) || (step6 < 0 && _n >= limit6)) this.state = 9;
break;

case 20:
this.state = 19;
_n = 0 + _n + step6;
break;

case 9:
this.state = 10;
_vcursortmp.setPosition(_n);
mostCurrent._vlisttabela.Add(_vcursortmp.GetString2(0));
break;

case 10:
//if a price table was saved, preselect it
this.state = 17;
// The saved parameter is compared with the id part of each entry; an empty parameter skips the
// comparison.
if (!utils._get_parametro(mostCurrent.activityBA,"TABELA_SELECIONADA").equals("")) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
if (utils._get_parametro(mostCurrent.activityBA,"TABELA_SELECIONADA").equals(utils._getidstr(mostCurrent.activityBA,_vcursortmp.GetString2(0)))) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// A later match overwrites an earlier one; with no match the index keeps the value set in globals.
_vtabselec = _n;
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 20;
break;

case 18:
this.state = -1;
// The cursor is closed before the pause; the selection is applied first so CarregaGrid reads the
// right table.
_vcursortmp.Close();
mostCurrent._vlisttabela.setSelectedIndex(_vtabselec);
// Suspends for 10 ms; the framework resumes at state 21.
Common.Sleep(mostCurrent.activityBA,this,10);
this.state = 21;
return;

case 21:
this.state = -1;
// Spinner sits 65dip from the top, 5dip in, 99%x minus 10dip wide. The action bar and then the
// grid are built afterwards, and the grid needs both the selected table and the bar.
mostCurrent._activity.AddView(mostCurrent._vlisttabela.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(65),Common.PerXToCurrent(99.0F,mostCurrent.activityBA)-Common.DipToCurrent(10),Common.DipToCurrent(40));
_carregaactionbar();
_carregagrid();
break;

default:
break;
            }
        }
    }
}
/**
 * Pausing needs no work here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Reopens the shared database if it was closed while the screen was away.
if (!starter._vsql.IsInitialized()) { 
starter._vsql.Initialize(starter._vpathdb,"Database.db3",false);};
return "";
}
public static String  _acb_itemclicked(int _itemid) throws Exception{
int _i = 0;
InputDialog _inputdialog = null;
// Maps the clicked id to its position in the list: home (0) closes the screen, consulta (1) runs
// the search.
switch (BA.switchObjectToInt((_itemid),(starter._id_action_home),(starter._id_action_consulta))) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
// The search starts from the current cursor row, so without a match the grid stays on it.
_i = mostCurrent._vcursor.getPosition();
_inputdialog = new InputDialog();
_inputdialog.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_inputdialog.Show("Digite parte do nome","Pesquisa","OK","Cancela","",mostCurrent.activityBA,(Bitmap)(Common.Null));
// The response is read right after Show returns.
if (_inputdialog.getResponse()==DialogResponse.POSITIVE) { 
// Logs the search text.
Common.LogImpl("451838988",_inputdialog.getInput().trim().toUpperCase(),0);
//jump to the first row whose name contains the typed text; keep the current row when none does
{
final int step9 = 1;
final int limit9 = mostCurrent._vcursor.getRowCount()-1;
int _n = 0 ;
for (;(step9 > 0 && _n <= limit9) || (step9 < 0 && _n >= limit9) ;_n = 0 + _n + step9  ) {
mostCurrent._vcursor.setPosition(_n);
// Matches column 1, the product name, against the trimmed, upper-cased input; contains is
// case-sensitive. Input " arroz " becomes "ARROZ", and if row 4 is "ARROZ TIPO 1" then _i becomes
// 4.
if (mostCurrent._vcursor.GetString2(1).contains(_inputdialog.getInput().trim().toUpperCase())) { 
_i = _n;
break;
 };
 }
};
// Scrolls the grid to the found row, or to the starting row.
mostCurrent._table1._jumptorow(_i);
};
 break; }
}
;
return "";
}
/**
 * Loads both icons from assets, titles the activity "Consulta Estoque" while leaving the bar title
 * empty, registers the home and search actions under the starter ids, colours the bar via
 * utils._abcolor and adds it full width, 60dip high, at the top.
 */
public static String  _carregaactionbar() throws Exception{
mostCurrent._homeicon.Initialize((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Home_48.png").getObject()));
mostCurrent._consultaicon.Initialize((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"consulta_48.png").getObject()));
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Consulta Estoque"));
mostCurrent._acb.setActionWidth(Common.DipToCurrent(58));
mostCurrent._acb.AddHomeAction(starter._id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
mostCurrent._acb.AddAction(starter._id_action_consulta,(android.graphics.drawable.Drawable)(mostCurrent._consultaicon.getObject()));
mostCurrent._acb.setBackground((android.graphics.drawable.Drawable)(utils._abcolor(mostCurrent.activityBA,mostCurrent._acb).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._acb.getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(60));
return "";
}
public static void _carregagrid() throws Exception{
// Rebuilds the whole grid; called from create and on every spinner click.
new ResumableSub_CarregaGrid(null).resume(processBA, null);
}
/**
 * Same resumable pattern; it suspends in WaitFor and resumes at state 29 with the finished job.
 */
public static class ResumableSub_CarregaGrid extends BA.ResumableSub {
public ResumableSub_CarregaGrid(consultaestoque parent) {
this.parent = parent;
}
consultaestoque parent;
int _i = 0;
String _vrequest = "";
Map _vmap = null;
Map _vmapestoque = null;
int _n = 0;
httpjob _j = null;
JSONParser _jsonparser = null;
List _vlist1 = null;
int _y = 0;
String[] _h = null;
String[] _row = null;
int step13;
int limit13;
int step27;
int limit27;
int step34;
int limit34;
int step41;
int limit41;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_i = 0;
// A progress dialog that cannot be cancelled is shown until the last state hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Por favor aguarde"),false);
break;

case 1:
this.state = 6;
// An existing table is cleared before it is initialised and added again.
if (mostCurrent._table1._isinitialized) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
mostCurrent._table1._clearall();
break;

case 6:
{
this.state = 7;
mostCurrent._table1._initialize(mostCurrent.activityBA,consultaestoque.getObject(),"Table1",3);
// The grid starts 52dip below the action bar and fills the rest of the screen height.
mostCurrent._table1._addtoactivity(mostCurrent._activity,Common.DipToCurrent(0),mostCurrent._acb.getHeight()+Common.DipToCurrent(52),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-(mostCurrent._acb.getHeight()+Common.DipToCurrent(52)));
mostCurrent._table1._fontsize = 12.0F;
mostCurrent._table1._rowheight = Common.DipToCurrent(50);
// The id part of the selected spinner item fills both query parameters.
String _tabela = utils._getidstr(mostCurrent.activityBA,mostCurrent._vlisttabela.getSelectedItem());
// The previous cursor is closed before it is replaced.
if (mostCurrent._vcursor.IsInitialized()) mostCurrent._vcursor.Close();
// Lists products that have a price row in the chosen table, with their highest price there, sorted
// by id; columns are id, name, price and package quantity.
mostCurrent._vcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery2("SELECT pro.idProduto produto, pro.nome, MAX(pr.valor), pro.quantidadeEmbalagem FROM produto pro LEFT JOIN preco_base pr ON pro.idProduto=pr.produto AND pr.tabela = ?"+" WHERE EXISTS (SELECT 1 FROM preco_base pre WHERE pre.produto=pro.idProduto AND pre.tabela = ?)"+" GROUP BY pro.idProduto order by produto", new String[]{_tabela,_tabela}));
// The request body stays empty.
_vrequest = "";
_vmap = new Map();
_vmapestoque = new Map();
_vmap.Initialize();
_vmapestoque.Initialize();
break;
}

case 7:
//for
this.state = 10;
step13 = 1;
limit13 = mostCurrent._vcursor.getRowCount()-1;
_n = 0 ;
this.state = 27;
break;

case 27:
this.state = 10;
if ((step13 > 0 && _n <= limit13) || (step13 < 0 && _n >= limit13)) this.state = 9;
break;

case 28:
this.state = 27;
_n = 0 + _n + step13;
break;

case 9:
//every product starts with zero stock
this.state = 28;
mostCurrent._vcursor.setPosition(_n);
// Every product starts with zero stock.
_vmapestoque.Put("["+mostCurrent._vcursor.GetString2(0).trim()+"]",0);
break;

case 10:
this.state = 11;
_j = new httpjob();
_j._initialize(processBA,"",consultaestoque.getObject());
// 150000 ms, so the server may take up to 150 seconds.
_j._getrequest().setTimeout(150000);
// Posts to the ENDERECO_ACESSO parameter plus "Android.ConsultarEstoque", then suspends until the
// jobdone event for this job arrives.
_j._poststring(utils._get_parametro(mostCurrent.activityBA,"ENDERECO_ACESSO")+"Android.ConsultarEstoque",_vrequest);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 29;
return;

case 29:
this.state = 11;
_j = (httpjob) result[0];
break;

case 11:
this.state = 18;
// On failure parsing is skipped and every product keeps zero stock.
if (_j._success) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
_jsonparser = new JSONParser();
_jsonparser.Initialize(_j._getstring());
_vlist1 = new List();
// The answer must be a JSON array of objects.
_vlist1 = _jsonparser.NextArray();
break;

case 14:
//for
this.state = 17;
step27 = 1;
limit27 = _vlist1.getSize()-1;
_y = 0 ;
this.state = 30;
break;

case 30:
this.state = 17;
if ((step27 > 0 && _y <= limit27) || (step27 < 0 && _y >= limit27)) this.state = 16;
break;

case 31:
this.state = 30;
_y = 0 + _y + step27;
break;

case 16:
//stock returned by the server: first value is the product, third the quantity
this.state = 31;
// Stock returned by the server: first value is the product, third the quantity.
_vmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_vlist1.Get(_y)));
// Values are taken by position. An entry with " 123 " first and 5 third sets "[123]" to 5; ids not
// in the cursor are stored but never shown.
_vmapestoque.Put("["+BA.ObjectToString(_vmap.GetValueAt(0)).trim()+"]",_vmap.GetValueAt(2));
break;

case 17:
this.state = 18;
_j._release();
break;

case 18:
this.state = 19;
// The header array has one slot per cursor column; all four names are copied, then the first three
// are relabelled and the fourth keeps its column name.
_h = new String[mostCurrent._vcursor.getColumnCount()];
Arrays.fill(_h,"");
break;

case 19:
//for
this.state = 22;
step34 = 1;
limit34 = mostCurrent._vcursor.getColumnCount()-1;
_i = 0 ;
this.state = 32;
break;

case 32:
this.state = 22;
if ((step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34)) this.state = 21;
break;

case 33:
this.state = 32;
_i = 0 + _i + step34;
break;

case 21:
this.state = 33;
_h[_i] = mostCurrent._vcursor.GetColumnName(_i);
break;

case 22:
this.state = 23;
_h[0] = "Produto";
_h[1] = "Estoque";
_h[2] = "Pre\u00e7o";
mostCurrent._table1._setheader(_h,new String[]{"E","D","D"});
break;

case 23:
//for
this.state = 26;
step41 = 1;
// One grid row per cursor row, in the same order, which keeps cursor positions and table rows
// aligned.
limit41 = mostCurrent._vcursor.getRowCount()-1;
_i = 0 ;
this.state = 34;
break;

case 34:
this.state = 26;
if ((step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41)) this.state = 25;
break;

case 35:
this.state = 34;
_i = 0 + _i + step41;
break;

case 25:
this.state = 35;
mostCurrent._vcursor.setPosition(_i);
_row = new String[3];
Arrays.fill(_row,"");
_row[0] = mostCurrent._vcursor.GetString2(0)+"-"+mostCurrent._vcursor.GetString2(1);
// Stock is looked up by "[id]" with "0" as a fallback and shown with no decimals and no grouping.
_row[1] = Common.NumberFormat2(BA.ObjectToNumber(_vmapestoque.GetDefault("["+mostCurrent._vcursor.GetString2(0).trim()+"]","0")),1,0,0,false);
// The price is parsed from text and shown with exactly two decimals, so 5.5 becomes "5.50".
_row[2] = Common.NumberFormat2(Double.parseDouble(mostCurrent._vcursor.GetString2(2)),1,2,2,false);
mostCurrent._table1._addrow(_row);
break;

case 26:
this.state = -1;
// The columns take 60%x minus 5dip, 20%x and 20%x of the screen width.
mostCurrent._table1._setcolumnswidths(new int[]{Common.PerXToCurrent(60.0F,mostCurrent.activityBA)-Common.DipToCurrent(5),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA)});
Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
public static String  _vlisttabela_itemclick(int _position,String _value) throws Exception{
// Picking another price table reloads the grid for it.
_carregagrid();
return "";
}
public static String  _table1_cellclick(int _column,int _row) throws Exception{
// Moves the cursor to the clicked row so the search starts from there.
mostCurrent._vcursor.setPosition(_row);
return "";
}
public static String  _table1_celllongclick(int _column,int _row) throws Exception{
mostCurrent._vcursor.setPosition(_row);
// When the order form is loaded ("S"), the product id is passed to DigitacaoPedido's
// xListProdutos_Click and this screen closes; otherwise only the cursor moves.
if ((utils._get_parametro(mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO")).equals("S")) { 
Common.CallSubDelayed2(processBA,"DigitacaoPedido","xListProdutos_Click",mostCurrent._vcursor.GetString2(0));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Empty: the job result is taken by the WaitFor in CarregaGrid.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
public static String  _globals() throws Exception{
// Each instance gets fresh wrappers and a selected index of 0 before activity_create.
mostCurrent._acb = new ActionBarWrapper();
mostCurrent._homeicon = new BitmapDrawable();
mostCurrent._consultaicon = new BitmapDrawable();
mostCurrent._vcursor = new SQL.CursorWrapper();
mostCurrent._table1 = new table();
mostCurrent._vlisttabela = new SpinnerWrapper();
_vtabselec = 0;
return "";
}
public static String  _process_globals() throws Exception{
// No process globals for this screen.
return "";
}
}
