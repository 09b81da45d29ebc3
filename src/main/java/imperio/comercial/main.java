/*
 * Runs the app's start screen: an Android activity that hosts the event runtime, shows a splash
 * image, asks for runtime permissions, brings the local database schema and settings up to date,
 * and then shows a main menu that depends on the user type and opens the other screens. Lifecycle
 * callbacks become named events such as activity_create, activity_resume, activity_pause, and key
 * and menu events. These are raised through processBA, which loads the underscore-prefixed methods
 * of this class by name in onCreate. Creation has two phases: onCreate installs an empty layout
 * and WaitForLayout polls until that layout has a size, and only then does afterFirstLayout build
 * activityBA, set up globals and raise create and resume. The static mostCurrent field links the
 * instance callbacks to the static event methods, which reach every view through it. The
 * permission chain and the server time check run as resumable state machines that return at each
 * wait and carry on when the awaited event arrives.
 */
package imperio.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Several instances can exist briefly, but only the one held in mostCurrent gets events. Older
 * instances stop early in afterFirstLayout, onPause and ResumeMessage when they find they are no
 * longer current.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. The static event methods below dereference it without a null check.
	 */
	public static main mostCurrent;
	/**
	 * True once the current instance has finished its first layout pass. WaitForLayout stops
	 * polling when it sees the flag, and onCreate resets it for each new instance because the
	 * field is shared.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create. It is true only for the first instance
	 * created in this process, because afterFirstLayout clears it right after raising that event.
	 * Schema migration in ResumableSub_Activity_Create depends on it.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that each module's process globals are created once per
     * process, even when main is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate in the process creates it, and it is kept
	 * across activity instances; every event of this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to layout. It stays null until afterFirstLayout, which is why
	 * onResume posts no resume message while it is null.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem and turned into Android menu entries in
     * onCreateOptionsMenu. Null means no item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Instance that paused without finishing. The next onCreate finishes it, so two copies of main
     * do not stay alive together. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Splash timer. It is created once per process in _process_globals and started in
     * activity_create with a 2000 ms interval.
     */
    public static anywheresoftware.b4a.objects.Timer _timer1 = null;
	/**
	 * The view wrappers below are replaced with new, uninitialised wrappers by _globals for each
	 * instance, and activity_create initialises them.
	 */
	public anywheresoftware.b4a.objects.ListViewWrapper _listmenu = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _vsplash = null;
	public anywheresoftware.b4a.objects.PanelWrapper _vpanel1 = null;
	/**
	 * Cursor over CONFIGURACOES. activity_create opens it and closes it again in the same run.
	 */
	public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorcnx = null;
    /**
     * Module references used for their shared members and for the getObject() classes passed to
     * StartActivity and StartService. No code in this class assigns them.
     */
    public b4a.example.dateutils _dateutils = null;
    public imperio.comercial.utils _utils = null;
    public imperio.comercial.digitacaopedido _digitacaopedido = null;
    public imperio.comercial.starter _starter = null;
    public imperio.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
    public imperio.comercial.camera _camera = null;
    public imperio.comercial.charts _charts = null;
    public imperio.comercial.consultaacompanhamentometa _consultaacompanhamentometa = null;
    public imperio.comercial.consultaaprovacao _consultaaprovacao = null;
    public imperio.comercial.consultabonus _consultabonus = null;
    public imperio.comercial.consultacomissao _consultacomissao = null;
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
    public xuiviewsutils _xuiviewsutils = null;
	/**
	 * Cached results of the key-handler lookups, filled on the first key event so later events
	 * skip subExists. Null means not looked up yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
	 /**
	  * On the first start in a process it builds processBA and loads this class's event methods.
	  * On a later start it finishes a paused previous instance. In both cases it only shows an
	  * empty BALayout and leaves all real setup to WaitForLayout, because view sizes are zero
	  * until the first layout pass.
	  */
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		 
        // A null processBA means a new process. The field survives activity recreation, so this
        // branch runs once per process.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.main");
            
            processBA.loadHtSubs(this.getClass());
            // Stores the display density as the layout scale, so dip values convert to pixels; at
            // density 3, for example, 15 dip becomes 45 px.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only a different instance that is still reachable is finished. An instance already
			// collected gives null from the weak reference and is skipped.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the shared pointer to an older instance's activityBA. afterFirstLayout sets it to
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work for this new instance even though the flag is
		// static.
		afterFirstLayout = false;
        // When the starter service has already run, startFromActivity returns true and the runner
        // is posted here, 5 ms later. Otherwise the helper keeps it and posts it once the starter
        // is ready.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main-thread handler every 5 ms until the layout has a non-zero width. It then
	 * copies the measured size into the layout params and calls afterFirstLayout, at most once per
	 * instance because of the flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // mostCurrent is null when the activity paused before layout finished, so the poll
            // stops and nothing is built.
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the first layout pass has not happened yet, so the runner reposts
			// itself instead of blocking the thread.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the params keeps the layout at that size
			// from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance context and activity wrapper, sets up process and activity globals,
	 * then raises activity_create and activity_resume. activity_create starts a resumable sub that
	 * returns at its first permission wait, so activity_resume runs before the menu list is
	 * initialised; _activity_resume therefore skips the menu on that first call.
	 */
	private void afterFirstLayout() {
        // An instance that lost mostCurrent while waiting for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.main");
		
        // Held weakly in the shared context so that it does not keep this activity alive after it
        // is gone.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create is forwarded through the SHELL and CREATE events and the
        // activity wrapper is reinitialised. Outside shell mode this block is skipped.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			
            processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, including the timer and every module's process state,
        // must exist before the activity globals and before activity_create uses them.
        initializeProcessGlobals();		
        // Raises the globals event, which runs _globals and gives this instance new, uninitialised
        // view wrappers.
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, this instance stops before it is
		// marked active and resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on SDK 11 and later, so the menu is
        // rebuilt with any items added during create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The list is created lazily. With no items it stays null, and onCreateOptionsMenu then
	 * returns false.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook can take over the menu completely by returning true. Otherwise each registered item
	 * becomes an entry whose click raises its lower-cased event name plus _click. Returns false,
	 * meaning no menu, when no items were added.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when activity_actionbarhomeclick exists.
            // The call goes through reflection, so an exception such as a missing action bar is
            // only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so an item marked addToBar
					// shows in the action bar when there is room.
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul; an item whose event name is SaveItem, for
			// example, raises saveitem_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The home button id raises activity_actionbarhomeclick and consumes the click. Any other item
  * goes to the default handling, since registered items carry their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Returns true so the menu is shown, after the hook has had a chance to change it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Focus changes are forwarded only when activity_windowfocuschanged exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name of one menu item. A click raises the event from the UI with
	 * the item title as sender and is always reported as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class that other code uses to start this activity or to target it, as
     * _valida_horario does when it initialises its httpjob.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * A hook may consume the key first. If activity_keypress exists, Back on SDK 18 and later is
	 * consumed now and handled on the next handler turn, while other keys are handled at once.
	 * Here _activity_keypress returns true for Back, so Back is consumed and never finishes main;
	 * any other key returns false and reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is deferred to a posted runnable and reported as handled at once. After that,
			// the only way it can still close the activity is the finish() call in runDirectly.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Reads the event result: null or true means consumed. False on Back finishes the
		 * activity, and false on any other key returns false so the system handles it.
		 */
		public boolean runDirectly(int keyCode) {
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
    /**
     * Same pattern as onKeyDown but with no Back special case: a true or null result from
     * activity_keyup consumes the key, and otherwise the default handling runs.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * setIntent makes later getIntent() calls return this new intent instead of the one that first
	 * started the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with the finishing flag. Unless dontPause is set, it then marks the
     * process paused and clears mostCurrent, so static event code sees no current activity.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the pause comes before layout finished, and then there is
        // nothing to raise.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event runs.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that paused without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Any destroyed instance clears previousOne, so a later onCreate finds nothing to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * mostCurrent is set first so that anything raised from here targets this instance.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted instead of raised inline. It runs after onResume returns, and only
        	// if this instance is still current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * The result goes to the runtime first, then to the hook with only the request and result
      * codes.
      */
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * The globals event runs _globals for the current instance. It must come after
	 * initializeProcessGlobals, as afterFirstLayout orders it.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}    
 /**
  * Raises activity_permissionresult once per permission, with its name and whether it was granted;
  * a grant result of 0 is PackageManager.PERMISSION_GRANTED. The wait in
  * ResumableSub_Activity_Create receives this event and moves on to the next permission.
  */
 public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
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
 * Returns true if any activity class of the app has its mostCurrent set. It ORs each class's
 * mostCurrent != null, so a single current instance anywhere is enough.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (digitacaopedido.mostCurrent != null);
vis = vis | (utilscomunicacao2.mostCurrent != null);
vis = vis | (camera.mostCurrent != null);
vis = vis | (consultaacompanhamentometa.mostCurrent != null);
vis = vis | (consultaaprovacao.mostCurrent != null);
vis = vis | (consultabonus.mostCurrent != null);
vis = vis | (consultacomissao.mostCurrent != null);
vis = vis | (consultadadoscadastrais.mostCurrent != null);
vis = vis | (consultadashboard.mostCurrent != null);
vis = vis | (consultaestoque.mostCurrent != null);
vis = vis | (consultaflex.mostCurrent != null);
vis = vis | (consultamensagem.mostCurrent != null);
vis = vis | (consultameta.mostCurrent != null);
vis = vis | (consultamix.mostCurrent != null);
vis = vis | (consultanotasfiscais.mostCurrent != null);
vis = vis | (consultapedidos.mostCurrent != null);
vis = vis | (consultapedidositem.mostCurrent != null);
vis = vis | (consultaresumo.mostCurrent != null);
vis = vis | (consultaresumopedidos.mostCurrent != null);
vis = vis | (consultarotamapa.mostCurrent != null);
vis = vis | (consultatitulosaberto.mostCurrent != null);
vis = vis | (consultaultimascompras.mostCurrent != null);
vis = vis | (digitacaocadastrocliente.mostCurrent != null);
vis = vis | (digitacaoclientesolicitacao.mostCurrent != null);
vis = vis | (digitacaoestoqueruptura.mostCurrent != null);
vis = vis | (digitacaopedidolistagem.mostCurrent != null);
vis = vis | (digitacaopesquisa.mostCurrent != null);
vis = vis | (digitacaopesquisa1.mostCurrent != null);
vis = vis | (digitacaopesquisalistagem.mostCurrent != null);
vis = vis | (digitacaopromotor.mostCurrent != null);
vis = vis | (digitacaovisitanegativa.mostCurrent != null);
vis = vis | (digitacaovisitapromotor.mostCurrent != null);
vis = vis | (menuclientelista2.mostCurrent != null);
vis = vis | (menuclienteselecionado.mostCurrent != null);
vis = vis | (menuclienteselecionadopromotor.mostCurrent != null);
vis = vis | (menuclienteslista.mostCurrent != null);
vis = vis | (menuconsultas.mostCurrent != null);
vis = vis | (notify.mostCurrent != null);
vis = vis | (utilsatualizaversao.mostCurrent != null);
vis = vis | (utilsconfiguracao.mostCurrent != null);
vis = vis | (verdados.mostCurrent != null);
		return vis;}
public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * Posted by onResume. It holds the instance weakly so that a queued message does not keep a closed
 * activity alive, and it drops itself if another instance became current before it ran.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		main mc = mostCurrent;
		if (mc == null ||mc != activity.get())
			return;

        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        if (mc != mostCurrent)
		    return;
        processBA.raiseEvent(mc._activity, "activity_resume",(Object[])null);
	}
}
/**
 * Handles the activity_create event by running the sub's state machine up to its first wait. The
 * parent is null, so the sub reaches views only through mostCurrent.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State 0 builds the splash and asks for the first permission. States 259 to 262 each store one
 * permission result and ask for the next. State 1 does the first-run database work, builds the
 * menu, reads settings and starts services, then sets -1 so the loop returns. Each permission
 * result overwrites the previous one, and none of them changes what runs next.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(imperio.comercial.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
imperio.comercial.main parent;
boolean _firsttime;
/**
 * Name and grant flag of the last permission result received.
 */
String _permission = "";
boolean _result = false;
/**
 * Login, address, password and branch values read from CONFIGURACOES in state 1 and copied into
 * parameters.
 */
String _vusuario = "";
String _vendereco = "";
String _vsenha = "";
String _vfilial = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

    // Each case sets the next state and either breaks to run it in the same call, or returns after
    // WaitFor so the runtime calls resume again with the event arguments in result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Strict mode is disabled through utils before the file and database access below.
mostCurrent._utils._disablestrictmode(mostCurrent.activityBA);
mostCurrent._vpanel1.Initialize(mostCurrent.activityBA,"");
mostCurrent._vpanel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The image view fills the white panel and centres logo.png from the assets. The panel in turn
// covers the whole activity until _timer1_tick removes it.
mostCurrent._vsplash.Initialize(mostCurrent.activityBA,"");
mostCurrent._vsplash.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vsplash.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._vsplash.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
// PerXToCurrent(100) and PerYToCurrent(100) give the full activity width and height in pixels, so
// the logo and the panel cover the screen.
mostCurrent._vpanel1.AddView((android.view.View)(mostCurrent._vsplash.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vpanel1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Sets the global date format to two-digit day, two-digit month and four-digit year, separated by
// slashes.
DateTime.setDateFormat("dd/MM/yyyy");
// Permissions are requested one at a time, each waiting for its result.
mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// WaitFor registers this sub for the next activity_permissionresult. State 259 runs when
// onRequestPermissionsResult raises that event.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 259;
return;

case 259:
this.state = 1;
// result[0] is the permission name and result[1] the grant flag, in the order
// onRequestPermissionsResult packs them.
_permission = (String) result[0];
_result = (Boolean) result[1];
mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 260;
return;

case 260:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 261;
return;

case 261:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.CAMERA");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 262;
return;

case 262:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
// After the camera result the loop goes straight on to state 1 in the same call.
if (true) break;

case 1:
// Set to -1 before the work, so the final break ends the loop.
this.state = -1;
// Database checks, fixed server settings and schema changes run only on the first create in the
// process. A later instance goes straight to the menu.
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dbutils._verifica_banco(mostCurrent.activityBA);
// Each UPDATE rewrites every row of CONFIGURACOES. They run in order, so END_ACESSO and END_VERSAO
// end up with the values from the later pair of updates.
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_ACESSO   = 'http://legado.example/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO   = 'http://legado.example/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_AMBIENTE = 'http://203.0.113.35:8084/servidor/'");
// With ID_AMBIENTE set to N, the check further down does not pick END_AMBIENTE in this run, so
// END_ACESSO becomes the access address.
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET ID_AMBIENTE  = 'N'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_ACESSO   = 'https://sistema.example/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO   = 'https://sistema.example/'");
// The keep-alive and partial lock taken here are released only by the Sair item in
// _listmenu_itemclick.
mostCurrent._starter._vphonews.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._vphonews.PartialLock(processBA);

// A failing schema change is caught, so the start goes on. Where one try holds several
// statements, a failure skips the rest of that try.
try {
// A typical failure is adding a column that an earlier run already added, which SQLite rejects.
// The error is only recorded through setLastException.
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao_item ADD observacao TEXT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao ADD motivoStatus TEXT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_item ADD quantidadePecas INT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_item ADD dataFabricacao TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_item ADD congeladoResfriado TEXT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido ADD estoqueValidado INT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido ADD pedidoAgendado INT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
// The table is created without solicitado, which the ALTER further down adds. On an existing table
// this CREATE fails, and the ALTER also fails once the column exists.
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE cliente_semdono (idCliente TEXT, nome TEXT, nomeFantasia TEXT, cidade TEXT, bairro TEXT, nomeLogradouro TEXT, telefone TEXT, cnpj TEXT);");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE flex (vendedor TEXT, raz_social TEXT, flex DECIMAL(15, 2), valor_venda DECIMAL(15, 2), venda_acima DECIMAL(15, 2), venda_abaixo DECIMAL(15, 2));");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE `extrato_flex` (\n\t\t\t\t\t\t\t\t\t\t`id` INT,\n\t\t\t\t\t\t\t\t\t\t`vendedor` TEXT,\n\t\t\t\t\t\t\t\t\t\t`data` date,\n\t\t\t\t\t\t\t\t\t\t`descricao`TEXT,\n\t\t\t\t\t\t\t\t\t\t`valor` decimal(10,2));");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE comissao (\n\t\t\t\t\t\t\t\t\t\t\tdt_referencia DATE,\n\t\t\t\t\t\t\t\t\t\t\ttitulo INT,\n\t\t\t\t\t\t\t\t\t\t\tparcela TEXT,\n\t\t\t\t\t\t\t\t\t\t\temissao DATE,\n\t\t\t\t\t\t\t\t\t\t\tcliente INT,\n\t\t\t\t\t\t\t\t\t\t\tvendedor INT,\n\t\t\t\t\t\t\t\t\t\t\tbase_calculo decimal(10,2),\n\t\t\t\t\t\t\t\t\t\t\tvencimento DATE,\n\t\t\t\t\t\t\t\t\t\t\tvl_comissao decimal(10,2),\n\t\t\t\t\t\t\t\t\t\t\tpc_comissao decimal(10,2));");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_semdono ADD solicitado INT DEFAULT(0)");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE historicoPedido ADD totalLiquido DECIMAL(15,2) DEFAULT(0)");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE historicoPedido ADD vendedor TEXT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE produto ADD validaEstoque INT DEFAULT (0)");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE produto ADD aclimatacao TEXT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao ADD itensAprovados TEXT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao ADD prazoEntrega TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao ADD forma TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao ADD justificativa TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao_item ADD quantidade TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao_item ADD verba TEXT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
// If formaPagto already exists, the first statement fails and tabelaPreco is not tried in that
// run.
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD formaPagto INT DEFAULT (0)");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD tabelaPreco INT DEFAULT (0)");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD perc_st DECIMAL (8, 2)");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD pesoMin INT  DEFAULT (0)");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD cnpj TEXT DEFAULT('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE historicopedido ADD chaveNfe TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_aprovacao ADD vl_st DECIMAL (8, 2)");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
// On a database without a fifo table this ALTER fails. The CREATE TABLE fifo further down then
// makes the table with lote already in it.
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE fifo ADD lote TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_item ADD lote TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_item ADD dataVencimento TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido ADD validarSaldo TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE produto ADD cxPalete INT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
// Same two-statement pattern: cd_tabela_preco is added only in a run where adding cd_rede
// succeeds.
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE desconto_escalonado ADD cd_rede TEXT");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE desconto_escalonado ADD cd_tabela_preco TEXT");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
// IF NOT EXISTS keeps this from failing on later runs. A failure here is also logged with its
// message.
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE  IF NOT EXISTS visita_promotor (\n\t\t\t\t\t\t\t\t\t\tcd_visita         INTEGER  PRIMARY KEY AUTOINCREMENT,\n\t\t\t\t\t\t\t\t\t\tcd_visita_android TEXT,\n\t\t\t\t\t\t\t\t\t\tdt_checkin        DateTime,\n\t\t\t\t\t\t\t\t\t\tdt_checkout       DateTime,\n\t\t\t\t\t\t\t\t\t\tcd_cliente        INT,\n\t\t\t\t\t\t\t\t\t\tnr_latitude_in    TEXT,\n\t\t\t\t\t\t\t\t\t\tnr_longitude_in   TEXT,\n\t\t\t\t\t\t\t\t\t\tnr_latitude_out   TEXT,\n\t\t\t\t\t\t\t\t\t\tnr_longitude_out  TEXT,\n\t\t\t\t\t\t\t\t\t\tid_enviadoItem TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviadoFoto TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_sequencia   TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviado        TEXT);");
 } 
       catch (Exception e) {
			processBA.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("4131347",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
       	};
try {
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS visita_promotor_item (\n\t\t\t\t\t\t\t\t\t\tcd_item       INT,\n\t\t\t\t\t\t\t\t\t\tcd_visita     INT,\n\t\t\t\t\t\t\t\t\t\tfoto1         BLOB,\n\t\t\t\t\t\t\t\t\t\tfoto2         BLOB,\n\t\t\t\t\t\t\t\t\t\tid_tipo       TEXT    DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tds_observacao TEXT    DEFAULT (''));");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4131359",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
       };
try {
// These columns are not in the CREATE above, so a new table gets them here. If id_enviadoItem
// already exists, the other two are skipped in that run.
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE visita_promotor_item ADD id_enviadoItem TEXT DEFAULT ('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE visita_promotor_item ADD id_enviadoFoto TEXT DEFAULT ('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE visita_promotor_item ADD id_sequencia   TEXT DEFAULT ('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4131367",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
       	};
try {
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE visita_promotor_ruptura (\n\t\t\t\t\t\t\t\t\t\tcd_visita  INT,\n\t\t\t\t\t\t\t\t\t\tcd_item    INT,\n\t\t\t\t\t\t\t\t\t\tqt_estoque TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_ruptura TEXT DEFAULT (''));");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4131377",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
       	};
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE produto ADD quantMinima INT DEFAULT (0)");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4131388",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
       	};
try {
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE comissao_parametros (\n\t\t\t\t\t\t\t\t\t\taclimatacao   TEXT,\n\t\t\t\t\t\t\t\t\t\tproduto       TEXT,\n\t\t\t\t\t\t\t\t\t\tvalor_min     DECIMAL (10, 2),\n\t\t\t\t\t\t\t\t\t\tperc_comissao DECIMAL (10, 2)\n\t\t\t\t\t\t\t\t\t\t);");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE acompanhamento_meta (\n\t\t\t\t\t\t\t\t\t\tdataInicio        DATE,\n\t\t\t\t\t\t\t\t\t\tdataFim           DATE,\n\t\t\t\t\t\t\t\t\t\tcodigoVendedor    TEXT,\n\t\t\t\t\t\t\t\t\t\tnomeVendedor      TEXT,\n\t\t\t\t\t\t\t\t\t\tquantidadeMeta    DECIMAL (18, 2),\n\t\t\t\t\t\t\t\t\t\tquantidadeVendida DECIMAL (18, 2),\n\t\t\t\t\t\t\t\t\t\tpercentual        DECIMAL (5, 2)\n\t\t\t\t\t\t\t\t\t\t);");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE condicao_forma (\n\t\t\t\t\t\t\t\t\t\tidCondicao INT,\n\t\t\t\t\t\t\t\t\t\tidForma    INT);");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
// Created with lote but without percentual, which the next ALTER adds.
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE fifo (\n\t\t\t\t\t\t\t\t\t\tdataReferencia date,\n\t\t\t\t\t\t\t\t\t\tproduto TEXT,\n\t\t\t\t\t\t\t\t\t\tfabricacao date,\n\t\t\t\t\t\t\t\t\t\tvencimento date,\n\t\t\t\t\t\t\t\t\t\tlote TEXT DEFAULT(''),\n\t\t\t\t\t\t\t\t\t\tquantidade  decimal(12,3) DEFAULT 0,\n\t\t\t\t\t\t\t\t\t\tvalor decimal(8,2) DEFAULT '0.00');");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE fifo ADD percentual decimal(8,2) DEFAULT(0)");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
// The bonus table gets observacao from the next ALTER, and the same holds for un_estoque on
// visita_promotor_ruptura and the two devolucao columns on visita_promotor_item.
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE bonus (\n\t\t\t\t\t\t\t\t\t\tMes         TEXT,\n\t\t\t\t\t\t\t\t\t\tcodRepres   TEXT,\n\t\t\t\t\t\t\t\t\t\tNome        TEXT,\n\t\t\t\t\t\t\t\t\t\tdescricao   TEXT,\n\t\t\t\t\t\t\t\t\t\tvl_meta     DOUBLE,\n\t\t\t\t\t\t\t\t\t\tvl_real     DOUBLE,\n\t\t\t\t\t\t\t\t\t\tperc_real   DOUBLE,\n\t\t\t\t\t\t\t\t\t\tvl_atingido DOUBLE\n\t\t\t\t\t\t\t\t\t\t);");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE bonus ADD observacao TEXT DEFAULT('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE visita_promotor_ruptura ADD un_estoque TEXT DEFAULT('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE visita_promotor_item ADD qt_devolucao TEXT DEFAULT('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE visita_promotor_item ADD un_devolucao TEXT DEFAULT('')");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE operacao_promotor (\n\t\t\t\t\t\t\t\t\t\tid  INT,\n\t\t\t\t\t\t\t\t\t\tdescricao TEXT DEFAULT (''));");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4131485",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
       	};
 };
// Reads the user type for this start. _carregamenu reads it again on every build.
mostCurrent._starter._vtipousuario = mostCurrent._utils._gettipousuario(mostCurrent.activityBA);
mostCurrent._activity.setTitleColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (176),(int) (190),(int) (197)));
// The event prefix ListMenu routes item clicks to _listmenu_itemclick.
mostCurrent._listmenu.Initialize(mostCurrent.activityBA,"ListMenu");
// Argument 0 builds the menu without the database reopen check that _activity_resume requests with
// 1.
_carregamenu((int) (0));
// Placed 15 dip from the left and top, with width equal to the full width minus 30 dip and height
// equal to the full height minus 25 dip. At density 3 on a 1080 px wide activity that gives x = 45
// px and width = 1080 - 90 = 990 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listmenu.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))));
// The menu stays hidden behind the splash until Timer1 ticks.
mostCurrent._listmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vpanel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// With a 2000 ms interval, _timer1_tick fires about two seconds later, removes the splash and
// disables the timer.
_timer1.Initialize(processBA,"Timer1",(long) (2000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Reads the first row of CONFIGURACOES. Every value taken here is trimmed except END_AMBIENTE.
mostCurrent._vcursorcnx = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
mostCurrent._vcursorcnx.setPosition((int) (0));
_vusuario = mostCurrent._vcursorcnx.GetString("CD_USUARIO").trim();
_vendereco = mostCurrent._vcursorcnx.GetString("END_ACESSO").trim();
_vsenha = mostCurrent._vcursorcnx.GetString("DS_SENHA").trim();
_vfilial = mostCurrent._vcursorcnx.GetString("FILIAL").trim();
// Only ID_AMBIENTE equal to S switches the access address to END_AMBIENTE, and that value is taken
// untrimmed.
if ((mostCurrent._vcursorcnx.GetString("ID_AMBIENTE")).equals("S")) { 
_vendereco = mostCurrent._vcursorcnx.GetString("END_AMBIENTE");
 };
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"TIPO_VENDEDOR",mostCurrent._vcursorcnx.GetString("TIPO_VENDEDOR"));
mostCurrent._vcursorcnx.Close();
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"USUARIO_ACESSO",_vusuario);
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"SENHA_ACESSO",_vsenha);
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"ENDERECO_ACESSO",_vendereco);
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"GRAVA_VISITA","N");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"CHAMA_DIGITACAO","N");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FILTRA_STATUS_PED","-1");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"HISTORICO_TOTAL","S");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO","N");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FILIAL_VENDEDOR",_vfilial);
// A default order is written only when none is stored, so an order already stored is kept.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_MIX")).equals("")) { 
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_MIX"," b desc, a desc, f desc, produto");
 };
// Started last, after every parameter above has been stored.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._notificationservice.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._utilscomunicacaoservico.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._locationservice.getObject()));
if (true) break;

            }
        }
    }
}
/**
 * Consumes Back by returning true, so Back neither finishes main nor reaches the system. Every
 * other key returns false and goes to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Nothing is saved or released on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * On the first resume the list is not initialised yet, because activity_create initialises it only
 * after the permission chain, so activity_create builds the menu itself. On later resumes the menu
 * is rebuilt with 1, so a closed database is reopened.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._listmenu.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_carregamenu((int) (1));
 };
return "";
}
/**
 * Has no body: permission results are taken by the wait in ResumableSub_Activity_Create.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Has no body: the job result is taken by the wait in ResumableSub_Valida_Horario.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Rebuilds the list from scratch for the current user type. Clientes, Mensagens, Conexão,
 * Configuração, Atualiza Versão and Sair are always added. Types 2 to 5 also get Aprovar/Negar
 * Pedidos, and every type except 6 gets Consultas and Cadastrar Cliente. For example, type 6 sees
 * 6 items, type 1 sees 8 and type 3 sees 9.
 */
public static String  _carregamenu(int _verificabanco) throws Exception{
mostCurrent._starter._vtipousuario = mostCurrent._utils._gettipousuario(mostCurrent.activityBA);
mostCurrent._listmenu.Clear();
// _listmenu_itemclick matches on these titles, so a title changed here must be changed there as
// well.
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Clientes"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"customer-48.png").getObject()));
if (mostCurrent._starter._vtipousuario==2 || mostCurrent._starter._vtipousuario==3 || mostCurrent._starter._vtipousuario==4 || mostCurrent._starter._vtipousuario==5) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Aprovar/Negar Pedidos"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aprova_48.png").getObject()));
 };
if (mostCurrent._starter._vtipousuario!=6) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Consultas"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"consultas_48.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Cadastrar Cliente"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clientes_add_48.png").getObject()));
 };
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Mensagens"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"email-36.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Conexão"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btConexao.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Configuração"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btConfig.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Atualiza Versão"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download_48.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Sair"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btSair.png").getObject()));
// The label setters repeat. The end result is a label as tall as an item, black text of size 18,
// 10 dip left padding and vertical centring.
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextSize((float) (18));
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listmenu.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// With argument 1, the shared database is reopened from _vpathdb if it is no longer initialised.
if (_verificabanco==1) { 
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Runs for each new instance through the globals event. The wrappers are new and uninitialised, so
 * IsInitialized stays false until activity_create initialises them.
 */
public static String  _globals() throws Exception{
mostCurrent._listmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._vsplash = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._vpanel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vcursorcnx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Maps the clicked title to its index in the list below and opens the matching screen. A value
 * that matches no entry hits no case, so nothing happens.
 */
public static String  _listmenu_itemclick(int _position,Object _value) throws Exception{
switch (BA.switchObjectToInt(_value,"Clientes","Consultas","Aprovar/Negar Pedidos","Conexão","Cadastrar Cliente","Configuração","ConsultaHistoricoPedidos","Mensagens","Atualiza Versão","Sair")) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menuclienteslista.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menuconsultas.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultaaprovacao.getObject()));
 break; }
case 3: {
// Conexão checks connectivity first. With a connection it shows a progress dialog that cannot be
// cancelled and starts utilscomunicacao2; without one it only shows a message.
if (mostCurrent._utils._checkconnection(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando conexão internet..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilscomunicacao2.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Aparelho sem conexão de internet"),BA.ObjectToCharSequence("Atenção"),processBA);
 };
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._digitacaocadastrocliente.getObject()));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilsconfiguracao.getObject()));
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultapedidos.getObject()));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultamensagem.getObject()));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilsatualizaversao.getObject()));
 break; }
case 9: {
// Sair releases both locks taken in activity_create and closes the shared database before exiting
// the application.
mostCurrent._starter._vphonews.ReleaseKeepAlive();
mostCurrent._starter._vphonews.ReleasePartialLock();
mostCurrent._starter._vsql.Close();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
}
;
return "";
}
/**
 * Runs once per process from initializeProcessGlobals. The timer is process-wide, so every main
 * instance shares it.
 */
public static String  _process_globals() throws Exception{
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Fires once: it removes the splash panel, disables the timer and shows the menu.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._vpanel1.RemoveView();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}

/**
 * Creates the process-level state of every module once per process. The flag is set before the
 * calls, so a failure is not retried, and any exception is rethrown unchecked to afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        b4a.example.dateutils._process_globals();
main._process_globals();
utils._process_globals();
digitacaopedido._process_globals();
starter._process_globals();
utilscomunicacao2._process_globals();
camera._process_globals();
charts._process_globals();
consultaacompanhamentometa._process_globals();
consultaaprovacao._process_globals();
consultabonus._process_globals();
consultacomissao._process_globals();
consultadadoscadastrais._process_globals();
consultadashboard._process_globals();
consultaestoque._process_globals();
consultaflex._process_globals();
consultamensagem._process_globals();
consultameta._process_globals();
consultamix._process_globals();
consultanotasfiscais._process_globals();
consultapedidos._process_globals();
consultapedidositem._process_globals();
consultaresumo._process_globals();
consultaresumopedidos._process_globals();
consultarotamapa._process_globals();
consultatitulosaberto._process_globals();
consultaultimascompras._process_globals();
dateutils1._process_globals();
dbutils._process_globals();
digitacaocadastrocliente._process_globals();
digitacaoclientesolicitacao._process_globals();
digitacaoestoqueruptura._process_globals();
digitacaopedidolistagem._process_globals();
digitacaopesquisa._process_globals();
digitacaopesquisa1._process_globals();
digitacaopesquisalistagem._process_globals();
digitacaopromotor._process_globals();
digitacaovisitanegativa._process_globals();
digitacaovisitapromotor._process_globals();
locationservice._process_globals();
menuclientelista2._process_globals();
menuclienteselecionado._process_globals();
menuclienteselecionadopromotor._process_globals();
menuclienteslista._process_globals();
menuconsultas._process_globals();
notificationservice._process_globals();
notify._process_globals();
statemanager._process_globals();
utilsatualizaversao._process_globals();
utilscomunicacaoservico._process_globals();
utilscomunicacaoservicopromotor._process_globals();
utilsconfiguracao._process_globals();
verdados._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Starts the server time-window check as a resumable sub and returns at its first wait.
 */
public static void  _valida_horario() throws Exception{
ResumableSub_Valida_Horario rsub = new ResumableSub_Valida_Horario(null);
rsub.resume(processBA, null);
}
/**
 * State 1 checks that a user is stored, 4 posts the request and waits, and 17 takes the finished
 * job. 5 branches on success and 8 on the reply text, 15 handles a failed request, and 16 releases
 * the job and ends.
 */
public static class ResumableSub_Valida_Horario extends BA.ResumableSub {
public ResumableSub_Valida_Horario(imperio.comercial.main parent) {
this.parent = parent;
}
imperio.comercial.main parent;
httpjob _j = null;
String _vresposta = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// An empty USUARIO_ACESSO starts utilsconfiguracao and ends the sub without contacting the server.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"USUARIO_ACESSO")).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Usuario não cadastrado...."),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilsconfiguracao.getObject()));
// Returning here leaves nothing waiting, so the check simply ends.
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
_j = new httpjob();
_j._initialize(processBA,"",imperio.comercial.main.getObject());
// Timeout of 150000 ms, that is 150 seconds.
_j._getrequest().setTimeout((int) (150000));
// Posts to the stored access address with EXT.ValidarHorario appended. User 123, for example,
// sends the body vendedor=123.
_j._poststring(mostCurrent._utils._get_parametro(mostCurrent.activityBA,"ENDERECO_ACESSO")+"EXT.ValidarHorario","vendedor="+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"USUARIO_ACESSO"));
// The job is passed as the sender filter, so only this job's jobdone resumes the sub.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 17;
return;
case 17:
this.state = 5;
_j = (httpjob) result[0];
;
if (true) break;

case 5:
this.state = 16;
// A false _success means the request failed, so the reply text is not read.
if (_j._success) { 
this.state = 7;
}else {
this.state = 15;
}if (true) break;

case 7:
this.state = 8;
_vresposta = _j._getstring();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 8:
this.state = 13;
// Only the exact reply true starts utilscomunicacao2. Any other text is shown to the user as a
// long toast.
if ((_vresposta).equals("true")) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_j._release();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilscomunicacao2.getObject()));
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_vresposta),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
// The message of the last exception is logged before the user is asked to try again.
anywheresoftware.b4a.keywords.Common.LogImpl("431522839",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Problema ao tentar conectar com o servidor, por favor tente novamente."),BA.ObjectToCharSequence("Atenção"),processBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

// Every path that created a job ends here, where the job is released.
case 16:
this.state = -1;
;
_j._release();
if (true) break;

            }
        }
    }
}
}
