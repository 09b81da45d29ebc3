/*
 * Lists the new-client records of the cliente_novo table in a three-column grid and lets the user
 * add, edit or delete them through a form. Android callbacks hand control to the BA runtime, which
 * raises globals, activity_create and key events into the static subs, and those subs act on the
 * instance held in mostCurrent. voperacao holds "N" for a new record or "A" for an edit, a grid
 * click stores the chosen CNPJ in vCNPJSelected, and setAbotao flips the action bar between grid
 * and form modes. Leaving the CNPJ or CEP field starts an HTTP lookup whose cached reply fills the
 * form.
 */
package imperio.comercial;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the runtime can register menu items and dispatch events to it. The
 * subs further down are static and reach views and state only through mostCurrent and static
 * fields, which lets the runtime call them by name from its event table.
 */
public class digitacaocadastrocliente extends Activity implements B4AActivity{
	/**
	 * The instance the static subs work on. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. WaitForLayout, afterFirstLayout and ResumeMessage compare against
	 * it, so work queued for a paused or replaced instance does nothing.
	 */
	public static digitacaocadastrocliente mostCurrent;
	/**
	 * Set once WaitForLayout sees a layout with a non-zero width. onCreate resets it to false so
	 * that each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to
	 * Activity_Create as FirstTime and cleared right after, so later re-creations of the screen
	 * see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by every later instance. All
	 * lifecycle hooks, event raising and the paused flag go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the root layout. It stays null until afterFirstLayout builds it,
	 * which is how onResume tells a resume during creation from a normal one. The subs pass it as
	 * the context whenever they create views or dialogs.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into Android menu entries in onCreateOptionsMenu. It stays
     * null when nothing is registered, and onCreateOptionsMenu then returns false so no options
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one, so only one copy of this screen stays
     * open. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the BA marked as running and keeps
     * mostCurrent set. It also switches the logged pause message.
     */
    public static boolean dontPause;

/**
 * References to the program's other modules. Through these fields the subs reach starter's SQL
 * connection vSQL, its selection state, border color and action IDs, and the utils and dbutils
 * helpers.
 */
public Common __c = null;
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
/**
 * Action bar created in carregaActionBar. Its actions start in grid mode, and setAbotao inverts
 * them for form mode and back again. Activity_KeyPress calls IsInitialized on it to decide whether
 * Back is swallowed.
 */
public de.amberhome.SimpleActionBar.ActionBarWrapper _acb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _novoicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _alteraicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _excluiicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _consultaicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _salvaicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _cancelaicon = null;
/**
 * Cursor over all cliente_novo rows that backs the grid. Rows go into table1 in cursor order, so a
 * grid row index equals a cursor position, and Table1_CellClick can move the cursor to the clicked
 * row and read its cnpj. carregaGrid closes and reopens it on every reload.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
/**
 * Grid widget. It is built again on every carregaGrid and removed from the activity when the form
 * opens.
 */
public imperio.comercial.table _table1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _vpanel = null;
/**
 * Reused for every caption. carregaTelaDados initializes it again before each label is added, so
 * afterwards it refers only to the last caption created. vLabelCGC is kept apart for the CNPJ
 * caption.
 */
public anywheresoftware.b4a.objects.LabelWrapper _vlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelcgc = null;
/**
 * Scroll container for vPanel. carregaTelaDados creates it and adds it 62dip below the top. Salva
 * and Cancela remove it with RemoveView before the grid is rebuilt.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _dscrollview = null;
/**
 * Masked CNPJ field. It is initialized with the event name EditCNPJ, so its focus changes reach
 * EditCNPJ_FocusChanged and not a sub named after the field.
 */
public flm.b4a.maskededittext.MaskedEditTextWrapper _veditcgc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditnome = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditcep = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditendereco = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditdistrito = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditcidade = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditbairro = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditnomefantasia = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditinscricao = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditcontato = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditemailxml = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditmensagemnf = null;
/**
 * Form mode: "N" while entering a new record, "A" while editing the selected one, and "" until the
 * user picks one. carregaTelaDados, EditCNPJ_FocusChanged and Gravar_dados branch on it.
 */
public static String _voperacao = "";
/**
 * Temporary cursor for the two spinner queries. carregaTelaDados opens and closes it once per
 * query.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursortmp = null;
/**
 * Top offset in pixels for the next view on vPanel. Each caption and field pair advances it by
 * 25dip plus 45dip, so the 14 pairs in carregaTelaDados end at 980dip. At density 3 that is 2940
 * px, which becomes the panel height, while the scroll content is made 980 + 450 = 1430dip tall.
 */
public static int _vposicao = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _vedituf = null;
public flm.b4a.maskededittext.MaskedEditTextWrapper _vedittelefone = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditemail = null;
/**
 * Spinner of payment conditions. Each entry has the form "id-descricao" and comes from a
 * condicao_pagamento row whose LIB is 'L'. vListTipoCliente holds tipologia rows in the same
 * format.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _vlistcpagto = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _vlisttipocliente = null;
/**
 * CNPJ of the grid row picked last, as stored in the table. It keys the record loaded in edit mode
 * and the rows deleted by Excluir_dados. _globals clears it on each new instance.
 */
public static String _vcnpjselected = "";
/**
 * One request and one client serve both lookups. The task id given to Execute, 1 for CEP and 2 for
 * CNPJ, is carried to the response handlers and also names the cache file, so it is what tells the
 * two replies apart.
 */
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _httpreq = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper _httpcli = null;
/**
 * Keyboard helper. Activity_Create initializes it, and carregaTelaDados uses it to open the
 * keyboard on the CNPJ field outside edit mode.
 */
public anywheresoftware.b4a.objects.IME _ime = null;

/**
 * Empty: the screen keeps no process-level variables of its own.
 */
public static String _process_globals() throws Exception{
 //BA.debugLineNum = 39;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 41;BA.debugLine="End Sub";
return "";
}
/**
 * Raised as the globals event for each new instance, after main's process globals and before
 * activity_create. It gives every view field a fresh wrapper and resets voperacao, vposicao and
 * vCNPJSelected, so nothing from a former instance carries over. The order of the assignments does
 * not matter, because none of them reads another.
 */
public static String _globals() throws Exception{
 //BA.debugLineNum = 43;BA.debugLine="Sub Globals";
 //BA.debugLineNum = 44;BA.debugLine="Private acb As SimpleActionBar";
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
 //BA.debugLineNum = 45;BA.debugLine="Private homeicon As BitmapDrawable";
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLineNum = 46;BA.debugLine="Private novoicon As BitmapDrawable";
mostCurrent._novoicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLineNum = 47;BA.debugLine="Private alteraicon As BitmapDrawable";
mostCurrent._alteraicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLineNum = 48;BA.debugLine="Private excluiicon As BitmapDrawable";
mostCurrent._excluiicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLineNum = 49;BA.debugLine="Private consultaicon As BitmapDrawable";
mostCurrent._consultaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLineNum = 50;BA.debugLine="Private salvaicon As BitmapDrawable";
mostCurrent._salvaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLineNum = 51;BA.debugLine="Private cancelaicon As BitmapDrawable";
mostCurrent._cancelaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
 //BA.debugLineNum = 52;BA.debugLine="Private vcursor As Cursor";
mostCurrent._vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 53;BA.debugLine="Private table1 As table";
mostCurrent._table1 = new imperio.comercial.table();
 //BA.debugLineNum = 54;BA.debugLine="Dim  voperacao As String";
_voperacao = "";
 //BA.debugLineNum = 55;BA.debugLine="Dim vposicao As Int";
_vposicao = 0;
 //BA.debugLineNum = 56;BA.debugLine="Private vPanel As Panel";
mostCurrent._vpanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 57;BA.debugLine="Private vLabel, vLabelCGC  As Label";
mostCurrent._vlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vlabelcgc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 58;BA.debugLine="Private dScrollView As ScrollView";
mostCurrent._dscrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 59;BA.debugLine="Private vEditCGC As MaskedEditText";
mostCurrent._veditcgc = new flm.b4a.maskededittext.MaskedEditTextWrapper();
 //BA.debugLineNum = 60;BA.debugLine="Private vEditNome,vEditCEP,vEditEndereco,vEditDis";
mostCurrent._veditnome = new anywheresoftware.b4a.objects.EditTextWrapper();
// The edit fields only get empty wrappers here. carregaTelaDados initializes and places them, so
// they hold no view until the form is first opened.
mostCurrent._veditcep = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditendereco = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditdistrito = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditcidade = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditbairro = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditnomefantasia = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditinscricao = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditcontato = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditemailxml = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditmensagemnf = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 62;BA.debugLine="Private vcursortmp As Cursor";
mostCurrent._vcursortmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 63;BA.debugLine="Private vEditUF As EditText";
mostCurrent._vedituf = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 64;BA.debugLine="Private vEditTelefone As MaskedEditText";
mostCurrent._vedittelefone = new flm.b4a.maskededittext.MaskedEditTextWrapper();
 //BA.debugLineNum = 65;BA.debugLine="Private vEditEmail As EditText";
mostCurrent._veditemail = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 66;BA.debugLine="Private vListCPagto As Spinner";
mostCurrent._vlistcpagto = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 67;BA.debugLine="Private vListTipoCliente As Spinner";
mostCurrent._vlisttipocliente = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 70;BA.debugLine="Dim HttpReq As OkHttpRequest";
mostCurrent._httpreq = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
 //BA.debugLineNum = 71;BA.debugLine="Dim HTTPCli As OkHttpClient";
mostCurrent._httpcli = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
 //BA.debugLineNum = 68;BA.debugLine="Dim vCNPJSelected As String";
_vcnpjselected = "";
 //BA.debugLineNum = 72;BA.debugLine="Dim ime As IME";
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
 //BA.debugLineNum = 73;BA.debugLine="End Sub";
return "";
}
/**
 * Makes this instance current, creates the process BA on the first run, and otherwise finishes a
 * paused older instance. The BA stays marked paused while an empty BALayout becomes the content
 * view, and the rest of the setup waits for WaitForLayout. The 5 ms layout poll is posted here
 * only when StarterHelper.startFromActivity returns true, because wl is handed to that call as
 * well.
 */
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else so that WaitForLayout and the static subs see this instance.
		mostCurrent = this;
        if (processBA == null) {
            // loadHtSubs reads the sub methods of this class so that events can later be raised by
            // name. The screen density is stored once for all dip conversions.
            processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.digitacaocadastrocliente");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only a different instance that is still reachable gets finished, so this one stays
			// alive when the reference points back at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (digitacaocadastrocliente).");
				p.finish();
			}
		}
        // The BA stays marked paused from here until afterFirstLayout clears the flag after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to an older activity BA while the new one is not yet built.
        processBA.sharedProcessBA.activityBA = null;
		// An empty BALayout becomes the content view. The subs add their views to it once the
		// activity BA exists.
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the new WaitForLayout is not stopped by a flag a former instance left set.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms on the main handler until it has a width. It then copies
	 * the measured height and width into the layout params and runs afterFirstLayout. It quits
	 * without action if a layout has already finished or if a pause has made mostCurrent null.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means the first layout pass has not happened yet, so the same check is
			// posted again after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before afterFirstLayout is called, so a WaitForLayout run still pending returns
			// at once and does not start it a second time.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first measure. It builds the activity BA and the activity
	 * wrapper, raises process globals, globals and activity_create, then unpauses the BA and
	 * raises activity_resume. It returns early when this is no longer mostCurrent, checked both
	 * before building and after activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.digitacaocadastrocliente");
        
        // Held weakly so the process BA does not keep a finished activity's BA reachable.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for the views each new instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only when the runtime reports shell mode are the SHELL and CREATE events raised and the
        // activity wrapper initialized again for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.digitacaocadastrocliente", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: main's process globals first, then this screen's globals, then
        // activity_create, because Activity_Create uses the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (digitacaocadastrocliente) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed before it is cleared, so only the first creation in the process gets
        // FirstTime true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        // The BA is unpaused only if activity_create left this instance current.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (digitacaocadastrocliente) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called through reflection behind
        // a version check. It makes the system build the options menu again.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items in registration order, and onCreateOptionsMenu adds them to the menu in that
	 * same order.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns on the action bar home button only if an activity_actionbarhomeclick sub exists, and
	 * lets a runtime hook build the menu instead. Otherwise it adds one MenuItem per registered
	 * item with its icon, bar placement and click listener. It returns false when no item is
	 * registered, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true has handled the menu itself, and the registered items are not
		// added.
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
                    // setShowAsAction is reached through reflection and called only for items
                    // flagged addToBar. A failure is printed, and the item is still added to the
                    // menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the BA culture, matching the lower-case sub names
			// the runtime looks up, so a click raises <name>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // android.R.id.home is the action bar home button. It raises activity_actionbarhomeclick
        // and reports the click as handled, and every other item goes to the default handling.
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
    // Hooks may change the menu before it opens. The result is always true, so the menu is shown
    // whenever it has items.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to runtime hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Raised only when an activity_windowfocuschanged sub exists, passing whether the window gained
 * focus.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises <name>_click from the UI thread with the item title as sender. It returns true so
	 * that Android treats the click as consumed.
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
     * The class of this activity: main starts it with this, and table1 gets it as its owner.
     */
    public static Class<?> getObject() {
		return digitacaocadastrocliente.class;
	}
	/**
	 * Whether the activity_keypress and activity_keyup subs exist, cached on first use. Null means
	 * not yet checked.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook that returns true consumes the key. Otherwise, if activity_keypress exists, Back on
	 * API 18 and above is posted to run on the next message and reported as handled at once, while
	 * other keys raise the event now. This screen's Activity_KeyPress returns true for Back while
	 * acb is initialized, so Back leaves the screen open and the Home action is the way out.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// For keys other than the deferred Back, the event runs now, and only a consumed
				// result stops Android's own handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries the key code for the deferred Back handling. runDirectly holds the decision logic
	 * that both paths share.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null result counts as consumed, the same as true. An explicit false for Back finishes
		 * the activity. An explicit false for any other key returns false, so Android's default
		 * handling runs.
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
     * Works like onKeyDown but without the Back special case: a true or null activity_keyup result
     * consumes the key.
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
	 * Stores the new intent so later getIntent calls return it, then forwards it to the hooks.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        
    }
    /**
     * Does nothing when the activity BA was never built or when another instance is current.
     * Otherwise it dismisses open message boxes and raises activity_pause with whether the
     * activity is finishing. Then, unless dontPause is set, it marks the BA paused and clears
     * mostCurrent, so queued resume or layout work for this instance stops.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (digitacaocadastrocliente) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (digitacaocadastrocliente) Pause event (activity is not paused). **");
        // Still set at this point, since it was found equal to this above, so the pause event is
        // raised for this instance.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing records this instance, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on every destroy, including when the stored reference belonged to this instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current at once but posts the resume event through ResumeMessage. The
     * event is therefore raised on a later message, and only if the instance is still current
     * then.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. It checks that the activity is still mostCurrent before unpausing
     * the BA and again before raising activity_resume, so a resume queued for a paused or replaced
     * instance raises nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Read once into a local, so the first check and the event target use the same
            // instance.
            digitacaocadastrocliente current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (digitacaocadastrocliente) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The process BA gets the full result first. Hooks receive only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals through the sub table.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission, with the permission name and whether
 * its result equals 0, the value of PackageManager.PERMISSION_GRANTED. Example: for two
 * permissions, the first granted and the second denied, the events are (first, true) and then
 * (second, false).
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Calls initializeProcessGlobals of the main class in the application's package through
 * reflection. Any failure, including a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Handles action bar clicks. The item id is mapped to its position among starter's home, novo,
 * altera, exclui, salva and cancela IDs, and that position selects the case. Consulta is not in
 * the list, and it is kept hidden in both modes.
 */
public static String  _acb_itemclicked(int _itemid) throws Exception{
 //BA.debugLineNum = 116;BA.debugLine="Sub ACB_ItemClicked (itemID As Int)";
 //BA.debugLineNum = 117;BA.debugLine="Select itemID";
switch (BA.switchObjectToInt(_itemid,mostCurrent._starter._id_action_home,mostCurrent._starter._id_action_novo,mostCurrent._starter._id_action_altera,mostCurrent._starter._id_action_exclui,mostCurrent._starter._id_action_salva,mostCurrent._starter._id_action_cancela)) {
// Home closes the screen.
case 0: {
 //BA.debugLineNum = 119;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 break; }
// New: mode "N" is set before carregaTelaDados, so the form skips loading a record and opens the
// keyboard on the CNPJ field. The cursor is then placed at the start of that field.
case 1: {
 //BA.debugLineNum = 121;BA.debugLine="voperacao = \"N\"";
_voperacao = "N";
 //BA.debugLineNum = 122;BA.debugLine="carregaTelaDados";
_carregateladados();
 //BA.debugLineNum = 123;BA.debugLine="vEditCGC.RequestFocus";
mostCurrent._veditcgc.RequestFocus();
 //BA.debugLineNum = 124;BA.debugLine="vEditCGC.SelectionStart = 0";
mostCurrent._veditcgc.setSelectionStart((int) (0));
 break; }
// Edit runs only when the grid has rows. carregaTelaDados then loads the row whose cnpj equals
// vCNPJSelected, which carregaGrid set to row 0 or a later cell click changed.
case 2: {
 //BA.debugLineNum = 127;BA.debugLine="If vCursor.RowCount > 0 Then";
if (mostCurrent._vcursor.getRowCount()>0) { 
 //BA.debugLineNum = 128;BA.debugLine="voperacao = \"A\"";
_voperacao = "A";
 //BA.debugLineNum = 130;BA.debugLine="carregaTelaDados";
_carregateladados();
 };
 break; }
// Delete needs at least one row and a positive answer to the confirmation dialog.
// Excluir_dados(True) then deletes by vCNPJSelected and rebuilds the grid. Cancelar in the dialog
// leaves everything unchanged.
case 3: {
 //BA.debugLineNum = 133;BA.debugLine="If vCursor.RowCount > 0 Then";
if (mostCurrent._vcursor.getRowCount()>0) { 
 //BA.debugLineNum = 134;BA.debugLine="If Msgbox2(\"Deseja realmente excluir o registro";
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Deseja realmente excluir o registro ?"),BA.ObjectToCharSequence("Atenção"),"OK","Cancelar","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 //BA.debugLineNum = 135;BA.debugLine="Excluir_dados (True)";
_excluir_dados(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 break; }
// Save: Gravar_dados validates and, on success, returns to grid mode itself. When a check fails,
// the form stays open with the input intact.
case 4: {
 //BA.debugLineNum = 139;BA.debugLine="Gravar_dados";
_gravar_dados();
 break; }
// Cancel flips the actions back to grid mode and drops the form together with its unsaved input.
// It then rebuilds the grid, which selects row 0 again.
case 5: {
 //BA.debugLineNum = 141;BA.debugLine="setAbotao";
_setabotao();
 //BA.debugLineNum = 142;BA.debugLine="dScrollView.RemoveView";
mostCurrent._dscrollview.RemoveView();
 //BA.debugLineNum = 143;BA.debugLine="carregaGrid";
_carregagrid();
 break; }
}
;
 //BA.debugLineNum = 147;BA.debugLine="End Sub";
return "";
}
//******************************************
//  ACTIVITY CREATE
//******************************************
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLineNum = 77;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 78;BA.debugLine="Activity.Color = Colors.White";
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 80;BA.debugLine="carregaActionBar";
_carregaactionbar();
 //BA.debugLineNum = 81;BA.debugLine="carregaGrid";
_carregagrid();
 //BA.debugLineNum = 83;BA.debugLine="ime.Initialize(\"\")";
mostCurrent._ime.Initialize("");
 //BA.debugLineNum = 84;BA.debugLine="If starter.chamadigitacao = True Then";
if (mostCurrent._starter._chamadigitacao==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 85;BA.debugLine="voperacao = \"N\"";
_voperacao = "N";
 //BA.debugLineNum = 86;BA.debugLine="carregaTelaDados";
_carregateladados();
 };
 //BA.debugLineNum = 91;BA.debugLine="End Sub";
return "";
}
//******************************************
//  ACTIVITY PAUSE
//******************************************
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLineNum = 93;BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLineNum = 95;BA.debugLine="End Sub";
return "";
}
//******************************************
//  ACTIVITY RESUME
//******************************************
public static String  _activity_resume() throws Exception{
 //BA.debugLineNum = 97;BA.debugLine="Sub Activity_Resume";
 //BA.debugLineNum = 99;BA.debugLine="End Sub";
return "";
}
/**
 * Returns true for Back while acb is initialized, and HandleKeyDelayed counts that as consumed, so
 * Back never finishes this screen then. Every other key returns false and goes to Android's
 * default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLineNum = 101;BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean";
 //BA.debugLineNum = 102;BA.debugLine="If KeyCode = KeyCodes.KEYCODE_BACK And acb.IsInit";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._acb.IsInitialized()) { 
 //BA.debugLineNum = 104;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLineNum = 106;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLineNum = 108;BA.debugLine="End Sub";
return false;
}
/**
 * Loads the seven icons from assets and builds the action bar with a home action and six actions
 * keyed by starter's IDs. Consulta, salva and cancela start hidden and the rest visible; this is
 * the grid-mode state that setAbotao inverts. The bar is added at the top, full width and 60dip
 * tall, and carregaGrid places the table below acb.Height.
 */
public static String  _carregaactionbar() throws Exception{
 //BA.debugLineNum = 158;BA.debugLine="Sub carregaActionBar";
 //BA.debugLineNum = 160;BA.debugLine="homeicon.Initialize(LoadBitmap(File.DirAssets,\"Ho";
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Home_48.png").getObject()));
 //BA.debugLineNum = 161;BA.debugLine="novoicon.Initialize(LoadBitmap(File.DirAssets,\"ad";
mostCurrent._novoicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"add-36.png").getObject()));
 //BA.debugLineNum = 162;BA.debugLine="alteraicon.Initialize(LoadBitmap(File.DirAssets,";
mostCurrent._alteraicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"altera_48.png").getObject()));
 //BA.debugLineNum = 163;BA.debugLine="excluiicon.Initialize(LoadBitmap(File.DirAssets,";
mostCurrent._excluiicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Exclui_48.png").getObject()));
 //BA.debugLineNum = 164;BA.debugLine="consultaicon.Initialize(LoadBitmap(File.DirAssets";
mostCurrent._consultaicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Consulta_48.png").getObject()));
 //BA.debugLineNum = 165;BA.debugLine="salvaicon.Initialize(LoadBitmap(File.DirAssets,\"S";
mostCurrent._salvaicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Salva_48.png").getObject()));
 //BA.debugLineNum = 166;BA.debugLine="cancelaicon.Initialize(LoadBitmap(File.DirAssets,";
mostCurrent._cancelaicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Cancela_48.png").getObject()));
 //BA.debugLineNum = 168;BA.debugLine="acb.Initialize(\"ACB\")";
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
 //BA.debugLineNum = 169;BA.debugLine="acb.title=\"\"";
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 170;BA.debugLine="acb.ActivityTitle = \"Cadastrar Cliente\"";
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Cadastrar Cliente"));
 //BA.debugLineNum = 171;BA.debugLine="acb.ActionWidth = 58dip";
mostCurrent._acb.setActionWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
 //BA.debugLineNum = 172;BA.debugLine="acb.AddHomeAction(starter.ID_ACTION_HOME, homeico";
mostCurrent._acb.AddHomeAction(mostCurrent._starter._id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
 //BA.debugLineNum = 173;BA.debugLine="acb.AddAction(starter.ID_ACTION_NOVO,novoicon.Get";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_novo,(android.graphics.drawable.Drawable)(mostCurrent._novoicon.getObject()));
 //BA.debugLineNum = 174;BA.debugLine="acb.AddAction(starter.ID_ACTION_ALTERA,alteraicon";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_altera,(android.graphics.drawable.Drawable)(mostCurrent._alteraicon.getObject()));
 //BA.debugLineNum = 175;BA.debugLine="acb.AddAction(starter.ID_ACTION_EXCLUI,excluiicon";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_exclui,(android.graphics.drawable.Drawable)(mostCurrent._excluiicon.getObject()));
 //BA.debugLineNum = 176;BA.debugLine="acb.AddAction(starter.ID_ACTION_CONSULTA,consulta";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_consulta,(android.graphics.drawable.Drawable)(mostCurrent._consultaicon.getObject()));
 //BA.debugLineNum = 177;BA.debugLine="acb.AddAction(starter.ID_ACTION_SALVA,salvaicon.G";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_salva,(android.graphics.drawable.Drawable)(mostCurrent._salvaicon.getObject()));
 //BA.debugLineNum = 178;BA.debugLine="acb.AddAction(starter.ID_ACTION_CANCELA,cancelaic";
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_cancela,(android.graphics.drawable.Drawable)(mostCurrent._cancelaicon.getObject()));
 //BA.debugLineNum = 180;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_CONSULT";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 181;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_SALVA,F";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_salva,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 182;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_CANCELA";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_cancela,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 184;BA.debugLine="acb.setBackground(utils.abcolor(acb))";
mostCurrent._acb.setBackground((android.graphics.drawable.Drawable)(mostCurrent._utils._abcolor(mostCurrent.activityBA,mostCurrent._acb).getObject()));
 //BA.debugLineNum = 185;BA.debugLine="Activity.AddView(acb,0,0,100%x,60dip)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._acb.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 //BA.debugLineNum = 197;BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds the grid behind a progress dialog that cannot be cancelled. It reopens vcursor over all
 * cliente_novo rows, clears any former table1, and creates the table again with three columns,
 * hidden below the action bar while it is filled. Its top is acb.Height + 2dip and its height
 * 100%y − acb.Height + 2dip, so 1800 px, 180 px and 6 px give 1800 − 180 + 6 = 1626 px. It runs on
 * create, after a save, after cancel and after a delete with reload.
 */
public static String  _carregagrid() throws Exception{
int _i = 0;
String[] _headers = null;
// Each of the three widths is set to 33%x, which leaves about 1% of the width unused. On a screen
// 1080 px wide, each column gets about 356 px, about 1068 px in all.
int[] _columnwidths = null;
String[] _headerstypes = null;
// After the row loop, if there is at least one row, Table1_CellClick(0,0) is called, so
// vCNPJSelected and starter.selectedrow point at row 0 after every reload. With no rows they keep
// their former values.
int _row1 = 0;
String[] _dats = null;
int _col3 = 0;
 //BA.debugLineNum = 199;BA.debugLine="Sub carregaGrid";
 //BA.debugLineNum = 200;BA.debugLine="Dim i As Int";
_i = 0;
 //BA.debugLineNum = 201;BA.debugLine="ProgressDialogShow2(\"Por favor aguarde\", False)";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Por favor aguarde"),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 202;BA.debugLine="vCursor = starter.vSQL.ExecQuery(\"Select nome, no";
if (mostCurrent._vcursor.IsInitialized()) mostCurrent._vcursor.Close();
// nome, nomeLogradouro and cidade come first so that indexes 0 to 2 are the grid columns. The
// trailing * still returns every column, including cnpj, which Table1_CellClick reads by name.
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),mostCurrent._starter._vsql.ExecQuery("Select nome, nomeLogradouro, cidade, * FROM cliente_novo")));
 //BA.debugLineNum = 204;BA.debugLine="If table1.IsInitialized Then";
if (mostCurrent._table1._isinitialized) { 
 //BA.debugLineNum = 205;BA.debugLine="table1.ClearAll";
mostCurrent._table1._clearall();
 };
 //BA.debugLineNum = 207;BA.debugLine="table1.Initialize(mostCurrent.activitybA,\"Table1\"";
mostCurrent._table1._initialize(mostCurrent.activityBA,digitacaocadastrocliente.getObject(),"Table1",(int) (3));
 //BA.debugLineNum = 208;BA.debugLine="table1.MostraStatus=0";
mostCurrent._table1._mostrastatus = (int) (0);
 //BA.debugLineNum = 209;BA.debugLine="table1.FontSize = 12";
mostCurrent._table1._fontsize = (float) (12);
 //BA.debugLineNum = 210;BA.debugLine="table1.AddToActivity(Activity,1dip,acb.Height+2di";
mostCurrent._table1._addtoactivity(mostCurrent._activity,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (mostCurrent._acb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._acb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 //BA.debugLineNum = 211;BA.debugLine="table1.Visible=False";
mostCurrent._table1._visible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 213;BA.debugLine="Dim headers(3) As String";
_headers = new String[(int) (3)];
// Arrays.fill gives each slot "" instead of null.
java.util.Arrays.fill(_headers,"");
 //BA.debugLineNum = 214;BA.debugLine="Dim headerstypes(3) As String";
_headerstypes = new String[(int) (3)];
java.util.Arrays.fill(_headerstypes,"");
 //BA.debugLineNum = 215;BA.debugLine="Dim  ColumnWidths(3) As Int";
_columnwidths = new int[(int) (3)];
;
 //BA.debugLineNum = 216;BA.debugLine="For i = 0 To 2";
{
// The header loop runs i = 0, 1, 2 and reads column names i+1. Those names are replaced by the
// fixed labels set after the loop, so the lasting effect of the loop is that headerstypes is "C"
// for all three columns.
final int step8 = 1;
final int limit8 = (int) (2);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
 //BA.debugLineNum = 217;BA.debugLine="headers(i) =vCursor.GetColumnName(i+1)";
_headers[_i] = mostCurrent._vcursor.GetColumnName((int) (_i+1));
 //BA.debugLineNum = 218;BA.debugLine="headerstypes(i) = \"C\"";
_headerstypes[_i] = "C";
 }
};
 //BA.debugLineNum = 229;BA.debugLine="ColumnWidths(0)= 33%x";
_columnwidths[(int) (0)] = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),mostCurrent.activityBA);
 //BA.debugLineNum = 230;BA.debugLine="ColumnWidths(1)=33%x";
_columnwidths[(int) (1)] = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),mostCurrent.activityBA);
 //BA.debugLineNum = 231;BA.debugLine="ColumnWidths(2)= 33%x";
_columnwidths[(int) (2)] = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),mostCurrent.activityBA);
 //BA.debugLineNum = 233;BA.debugLine="headers(0) = \"Nome\"";
_headers[(int) (0)] = "Nome";
 //BA.debugLineNum = 234;BA.debugLine="headers(1) = \"Endereço\"";
_headers[(int) (1)] = "Endereço";
 //BA.debugLineNum = 235;BA.debugLine="headers(2) = \"Cidade\"";
_headers[(int) (2)] = "Cidade";
 //BA.debugLineNum = 239;BA.debugLine="table1.setHeader(headers,headerstypes)";
mostCurrent._table1._setheader(_headers,_headerstypes);
 //BA.debugLineNum = 240;BA.debugLine="table1.setColumnsWidths(ColumnWidths)";
mostCurrent._table1._setcolumnswidths(_columnwidths);
 //BA.debugLineNum = 241;BA.debugLine="For row1=0 To vCursor.RowCount-1";
{
final int step22 = 1;
final int limit22 = (int) (mostCurrent._vcursor.getRowCount()-1);
// For an empty table the limit is −1, so the body never runs and no row is added.
for (_row1 = (int) (0) ; (step22 > 0 && _row1 <= limit22) || (step22 < 0 && _row1 >= limit22); _row1 = ((int)(0 + _row1 + step22)) ) {
 //BA.debugLineNum = 242;BA.debugLine="vCursor.Position = row1";
mostCurrent._vcursor.setPosition(_row1);
 //BA.debugLineNum = 243;BA.debugLine="Dim dats (3) As String";
_dats = new String[(int) (3)];
// A new array is made for each row, so every AddRow call receives its own array.
java.util.Arrays.fill(_dats,"");
 //BA.debugLineNum = 245;BA.debugLine="For col3=0 To 2";
{
final int step25 = 1;
final int limit25 = (int) (2);
// GetString2 reads by index, so this depends on the column order of the query above.
for (_col3 = (int) (0) ; (step25 > 0 && _col3 <= limit25) || (step25 < 0 && _col3 >= limit25); _col3 = ((int)(0 + _col3 + step25)) ) {
 //BA.debugLineNum = 246;BA.debugLine="dats(col3) = vCursor.GetString2(col3)";
_dats[_col3] = mostCurrent._vcursor.GetString2(_col3);
 }
};
 //BA.debugLineNum = 248;BA.debugLine="table1.AddRow(dats)";
mostCurrent._table1._addrow(_dats);
 }
};
 //BA.debugLineNum = 250;BA.debugLine="table1.JumpToRow(0)";
mostCurrent._table1._jumptorow((int) (0));
 //BA.debugLineNum = 251;BA.debugLine="If vCursor.RowCount > 0 Then";
if (mostCurrent._vcursor.getRowCount()>0) { 
 //BA.debugLineNum = 252;BA.debugLine="Table1_CellClick (0,0)";
_table1_cellclick((int) (0),(int) (0));
 };
 //BA.debugLineNum = 254;BA.debugLine="table1.Visible=True";
mostCurrent._table1._visible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 256;BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLineNum = 257;BA.debugLine="End Sub";
return "";
}
/**
 * Switches from grid to form. It flips the actions with setAbotao, removes table1, and stacks
 * caption and field pairs on vPanel from vposicao 0, each caption 20dip and each field 40dip tall,
 * with a border in starter's color. It then fills the two spinners from the database and puts
 * vPanel in a new scroll view below the action bar. In mode "A" it copies the selected record into
 * the fields; in any other mode it opens the keyboard on the CNPJ field.
 */
public static String  _carregateladados() throws Exception{
// The two image views are built with event names vBtCliente and vBtLimpa, but they are not added
// to the form and no sub handles their events.
anywheresoftware.b4a.objects.ImageViewWrapper _btcli = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btlimpa = null;
// Reused as the index of both spinner loops.
int _i = 0;
// Row index for the edit-mode scan of cliente_novo.
int _row1 = 0;
// Local cursor for that scan, closed once the scan ends.
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor1 = null;
 //BA.debugLineNum = 259;BA.debugLine="Sub carregaTelaDados";
 //BA.debugLineNum = 260;BA.debugLine="Dim btCli,btLimpa As ImageView";
_btcli = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btlimpa = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 261;BA.debugLine="btCli.Initialize(\"vBtCliente\")";
_btcli.Initialize(mostCurrent.activityBA,"vBtCliente");
 //BA.debugLineNum = 262;BA.debugLine="btCli.Bitmap = LoadBitmap(File.DirAssets,\"search_";
_btcli.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"search_32.png").getObject()));
 //BA.debugLineNum = 263;BA.debugLine="btCli.Gravity = Gravity.CENTER";
_btcli.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLineNum = 264;BA.debugLine="btLimpa.Initialize(\"vBtLimpa\")";
_btlimpa.Initialize(mostCurrent.activityBA,"vBtLimpa");
 //BA.debugLineNum = 265;BA.debugLine="btLimpa.Bitmap = LoadBitmap(File.DirAssets,\"erase";
_btlimpa.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"erase_32.png").getObject()));
 //BA.debugLineNum = 266;BA.debugLine="btLimpa.Gravity = Gravity.CENTER";
_btlimpa.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLineNum = 267;BA.debugLine="vPanel.Initialize(\"\")";
mostCurrent._vpanel.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 268;BA.debugLine="vPanel.Color = Colors.White";
mostCurrent._vpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 270;BA.debugLine="setAbotao";
_setabotao();
 //BA.debugLineNum = 271;BA.debugLine="table1.Remove";
mostCurrent._table1._remove();
 //BA.debugLineNum = 272;BA.debugLine="vposicao=0";
_vposicao = (int) (0);
 //BA.debugLineNum = 274;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 275;BA.debugLine="vLabel.Gravity = Gravity.LEFT";
mostCurrent._vlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 //BA.debugLineNum = 276;BA.debugLine="vLabel.TextSize = 14";
mostCurrent._vlabel.setTextSize((float) (14));
 //BA.debugLineNum = 277;BA.debugLine="vLabel.TextColor = Colors.White";
mostCurrent._vlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 280;BA.debugLine="vEditCGC.Initialize(\"EditCNPJ\")";
mostCurrent._veditcgc.Initialize(mostCurrent.activityBA,"EditCNPJ");
 //BA.debugLineNum = 281;BA.debugLine="vEditCGC.Format = \"##.###.###/####-##\"";
mostCurrent._veditcgc.setFormat("##.###.###/####-##");
 //BA.debugLineNum = 282;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditCGC";
mostCurrent._utils._inicializar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(),(android.widget.EditText)(mostCurrent._veditcgc.getObject()))),"",(int) (20),"E","N",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 284;BA.debugLine="vEditCGC.Gravity = Gravity.BOTTOM + Gravity.LEFT";
mostCurrent._veditcgc.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 //BA.debugLineNum = 285;BA.debugLine="vLabelCGC.Initialize(\"vLabelCGC\")";
mostCurrent._vlabelcgc.Initialize(mostCurrent.activityBA,"vLabelCGC");
 //BA.debugLineNum = 286;BA.debugLine="vLabelCGC.Text = \"CNPJ*\"";
mostCurrent._vlabelcgc.setText(BA.ObjectToCharSequence("CNPJ*"));
 //BA.debugLineNum = 287;BA.debugLine="vPanel.AddView(vLabelCGC,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabelcgc.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 288;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 289;BA.debugLine="vPanel.AddView(vEditCGC,0,vposicao,99%x,40dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditcgc.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 290;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 291;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditCGC";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditcgc.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 294;BA.debugLine="vEditNome.Initialize(\"vEditNome\")";
mostCurrent._veditnome.Initialize(mostCurrent.activityBA,"vEditNome");
 //BA.debugLineNum = 295;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditNom";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditnome,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 296;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 297;BA.debugLine="vLabel.Text = \"Razão Social*\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Razão Social*"));
 //BA.debugLineNum = 298;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 299;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 300;BA.debugLine="vPanel.AddView(vEditNome,0,vposicao,99%x,40dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditnome.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 301;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 302;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditNom";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditnome.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 304;BA.debugLine="vEditNomeFantasia.Initialize(\"vEditNomeFantasia\")";
mostCurrent._veditnomefantasia.Initialize(mostCurrent.activityBA,"vEditNomeFantasia");
 //BA.debugLineNum = 305;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditNom";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditnomefantasia,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 306;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 307;BA.debugLine="vLabel.Text = \"Nome Fantasia*\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Nome Fantasia*"));
 //BA.debugLineNum = 308;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 309;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 310;BA.debugLine="vPanel.AddView(vEditNomeFantasia,0,vposicao,99%x";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditnomefantasia.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 311;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 312;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditNom";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditnomefantasia.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 315;BA.debugLine="vEditCEP.Initialize(\"vEditCEP\")";
mostCurrent._veditcep.Initialize(mostCurrent.activityBA,"vEditCEP");
 //BA.debugLineNum = 316;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditCEP";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditcep,"",(int) (14),"E","N",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 317;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 318;BA.debugLine="vLabel.Text = \"CEP*\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("CEP*"));
 //BA.debugLineNum = 319;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 320;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 321;BA.debugLine="vPanel.AddView(vEditCEP,0,vposicao,99%x,40dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditcep.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 322;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 323;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditCEP";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditcep.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 326;BA.debugLine="vEditEndereco.Initialize(\"vEditEndereco\")";
mostCurrent._veditendereco.Initialize(mostCurrent.activityBA,"vEditEndereco");
 //BA.debugLineNum = 327;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditEnd";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditendereco,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 328;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 329;BA.debugLine="vLabel.Text = \"Endereço*\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Endereço*"));
 //BA.debugLineNum = 330;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 331;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 332;BA.debugLine="vPanel.AddView(vEditEndereco,0,vposicao,99%x,40di";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditendereco.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 333;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 334;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditEnd";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditendereco.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 337;BA.debugLine="vEditCidade.Initialize(\"vEditCidade\")";
mostCurrent._veditcidade.Initialize(mostCurrent.activityBA,"vEditCidade");
 //BA.debugLineNum = 338;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditCid";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditcidade,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 340;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 341;BA.debugLine="vLabel.Text = \"Cidade*\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Cidade*"));
 //BA.debugLineNum = 342;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 343;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 344;BA.debugLine="vPanel.AddView(vEditCidade,0,vposicao,99%x,40dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditcidade.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 345;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 346;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditCid";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditcidade.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 349;BA.debugLine="vEditBairro.Initialize(\"vEditBairro\")";
mostCurrent._veditbairro.Initialize(mostCurrent.activityBA,"vEditBairro");
 //BA.debugLineNum = 350;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditBai";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditbairro,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 351;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 352;BA.debugLine="vLabel.Text = \"Bairro*\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Bairro*"));
 //BA.debugLineNum = 353;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 354;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 355;BA.debugLine="vPanel.AddView(vEditBairro,0,vposicao,99%x,40dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditbairro.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 356;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 357;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditBai";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditbairro.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 358;BA.debugLine="vEditDistrito.Initialize(\"vEditDistrito\")";
mostCurrent._veditdistrito.Initialize(mostCurrent.activityBA,"vEditDistrito");
 //BA.debugLineNum = 361;BA.debugLine="vEditUF.Initialize(\"vEditUF\")";
mostCurrent._vedituf.Initialize(mostCurrent.activityBA,"vEditUF");
 //BA.debugLineNum = 362;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditUF,";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._vedituf,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 364;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 365;BA.debugLine="vLabel.Text = \"UF*\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("UF*"));
 //BA.debugLineNum = 366;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 367;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 368;BA.debugLine="vPanel.AddView(vEditUF,0,vposicao,99%x,40dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vedituf.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 369;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 370;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditUF,";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._vedituf.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 372;BA.debugLine="vEditTelefone.Initialize(\"vEditTelefone\")";
mostCurrent._vedittelefone.Initialize(mostCurrent.activityBA,"vEditTelefone");
 //BA.debugLineNum = 373;BA.debugLine="vEditTelefone.Format=\"(##)####-####\"";
mostCurrent._vedittelefone.setFormat("(##)####-####");
 //BA.debugLineNum = 374;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditTel";
mostCurrent._utils._inicializar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(),(android.widget.EditText)(mostCurrent._vedittelefone.getObject()))),"",(int) (14),"E","P",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 376;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 377;BA.debugLine="vLabel.Text = \"Telefone Fixo*\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Telefone Fixo*"));
 //BA.debugLineNum = 378;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 379;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 380;BA.debugLine="vPanel.AddView(vEditTelefone,0,vposicao,99%x,40di";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vedittelefone.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 381;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 382;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditTel";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._vedittelefone.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 385;BA.debugLine="vEditInscricao.Initialize(\"\")";
mostCurrent._veditinscricao.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 386;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditIns";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditinscricao,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 387;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 388;BA.debugLine="vLabel.Text=\"Inscrição Estadual\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Inscrição Estadual"));
 //BA.debugLineNum = 389;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 390;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 391;BA.debugLine="vPanel.AddView(vEditInscricao,0,vposicao,99%x,40d";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditinscricao.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 392;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 393;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditIns";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditinscricao.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 394;BA.debugLine="vCursortmp = starter.vSQL.ExecQuery(\"SELECT * FRO";
mostCurrent._vcursortmp = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),mostCurrent._starter._vsql.ExecQuery("SELECT * FROM condicao_pagamento WHERE LIB = 'L'")));
 //BA.debugLineNum = 395;BA.debugLine="vListCPagto.Initialize(\"vListCPagto\")";
mostCurrent._vlistcpagto.Initialize(mostCurrent.activityBA,"vListCPagto");
 //BA.debugLineNum = 396;BA.debugLine="For i=0 To vCursortmp.RowCount-1";
{
// Adds one entry per condicao_pagamento row whose LIB is 'L', joining idCondicaoPagto and
// descricao with a hyphen. For example, id 3 with descricao "A VISTA" becomes "3-A VISTA".
final int step101 = 1;
final int limit101 = (int) (mostCurrent._vcursortmp.getRowCount()-1);
for (_i = (int) (0) ; (step101 > 0 && _i <= limit101) || (step101 < 0 && _i >= limit101); _i = ((int)(0 + _i + step101)) ) {
 //BA.debugLineNum = 397;BA.debugLine="vCursortmp.Position=i";
mostCurrent._vcursortmp.setPosition(_i);
 //BA.debugLineNum = 398;BA.debugLine="vListCPagto.Add(vCursortmp.GetString(\"idCondicao";
mostCurrent._vlistcpagto.Add(mostCurrent._vcursortmp.GetString("idCondicaoPagto")+"-"+mostCurrent._vcursortmp.GetString("descricao"));
 }
};
// Closed before the variable is reused for the next query.
mostCurrent._vcursortmp.Close();
 //BA.debugLineNum = 400;BA.debugLine="vListCPagto.SelectedIndex = 0";
mostCurrent._vlistcpagto.setSelectedIndex((int) (0));
 //BA.debugLineNum = 403;BA.debugLine="vCursortmp = starter.vSQL.ExecQuery(\"SELECT * FRO";
mostCurrent._vcursortmp = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),mostCurrent._starter._vsql.ExecQuery("SELECT * FROM tipologia")));
 //BA.debugLineNum = 404;BA.debugLine="vListTipoCliente.Initialize(\"\")";
mostCurrent._vlisttipocliente.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 405;BA.debugLine="For i=0 To vCursortmp.RowCount-1";
{
// Same pattern for client types: one "idTipologia-descricao" entry per tipologia row, this time
// with no filter. Both spinners are then set to their first entry.
final int step107 = 1;
final int limit107 = (int) (mostCurrent._vcursortmp.getRowCount()-1);
for (_i = (int) (0) ; (step107 > 0 && _i <= limit107) || (step107 < 0 && _i >= limit107); _i = ((int)(0 + _i + step107)) ) {
 //BA.debugLineNum = 406;BA.debugLine="vCursortmp.Position=i";
mostCurrent._vcursortmp.setPosition(_i);
 //BA.debugLineNum = 407;BA.debugLine="vListTipoCliente.Add(vCursortmp.GetString(\"idTip";
mostCurrent._vlisttipocliente.Add(mostCurrent._vcursortmp.GetString("idTipologia")+"-"+mostCurrent._vcursortmp.GetString("descricao"));
 }
};
// Closed once the list is filled.
mostCurrent._vcursortmp.Close();
 //BA.debugLineNum = 410;BA.debugLine="vListTipoCliente.SelectedIndex=0";
mostCurrent._vlisttipocliente.setSelectedIndex((int) (0));
 //BA.debugLineNum = 412;BA.debugLine="vEditContato.Initialize(\"\")";
mostCurrent._veditcontato.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 413;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditCon";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditcontato,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 414;BA.debugLine="vLabel.Initialize(\"vLabel\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"vLabel");
 //BA.debugLineNum = 415;BA.debugLine="vLabel.Text=\"Contato\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Contato"));
 //BA.debugLineNum = 416;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 417;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 418;BA.debugLine="vPanel.AddView(vEditContato,0,vposicao,99%x,40dip";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditcontato.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 419;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 420;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditCon";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditcontato.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 421;BA.debugLine="vEditEmail.Initialize(\"\")";
mostCurrent._veditemail.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 422;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditEma";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditemail,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 423;BA.debugLine="vLabel.Initialize(\"\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 424;BA.debugLine="vLabel.Text=\"E-mail\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("E-mail"));
 //BA.debugLineNum = 425;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 426;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 427;BA.debugLine="vPanel.AddView(vEditEmail,0,vposicao,99%x,40dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditemail.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 428;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 429;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditEma";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditemail.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 430;BA.debugLine="vEditEmailXml.Initialize(\"\")";
mostCurrent._veditemailxml.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 431;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditEma";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditemailxml,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 432;BA.debugLine="vLabel.Initialize(\"\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 433;BA.debugLine="vLabel.Text=\"E-mail XML\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("E-mail XML"));
 //BA.debugLineNum = 434;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 435;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 436;BA.debugLine="vPanel.AddView(vEditEmailXml,0,vposicao,99%x,40di";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditemailxml.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 437;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 438;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditEma";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditemailxml.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 439;BA.debugLine="vEditMensagemNF.Initialize(\"\")";
mostCurrent._veditmensagemnf.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 440;BA.debugLine="utils.inicializar(mostCurrent.activitybA,vEditMen";
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditmensagemnf,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 441;BA.debugLine="vLabel.Initialize(\"\")";
mostCurrent._vlabel.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 442;BA.debugLine="vLabel.Text=\"Mensagem NF\"";
mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Mensagem NF"));
 //BA.debugLineNum = 443;BA.debugLine="vPanel.AddView(vLabel,5,vposicao,99%x,20dip)";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLineNum = 444;BA.debugLine="vposicao = vposicao + 25dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 445;BA.debugLine="vPanel.AddView(vEditMensagemNF,0,vposicao,99%x,40";
mostCurrent._vpanel.AddView((android.view.View)(mostCurrent._veditmensagemnf.getObject()),(int) (0),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 446;BA.debugLine="vposicao = vposicao + 45dip";
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 //BA.debugLineNum = 447;BA.debugLine="utils.DrawBorder2(mostCurrent.activitybA,vEditMen";
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(mostCurrent._veditmensagemnf.getObject()))),mostCurrent._starter._dcolor,(int) (5));
 //BA.debugLineNum = 450;BA.debugLine="dScrollView.Initialize(mostCurrent.activitybA,vpo";
mostCurrent._dscrollview.Initialize(mostCurrent.activityBA,_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (450)));
 //BA.debugLineNum = 451;BA.debugLine="dScrollView.Panel.AddView(vPanel,0,0,100%x,vposic";
mostCurrent._dscrollview.getPanel().AddView((android.view.View)(mostCurrent._vpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_vposicao);
 //BA.debugLineNum = 452;BA.debugLine="Activity.AddView(dScrollView,0,62dip,100%x,100%y)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dscrollview.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 //BA.debugLineNum = 455;BA.debugLine="If voperacao = \"A\" Then";
if ((_voperacao).equals("A")) { 
 //BA.debugLineNum = 456;BA.debugLine="Dim vcursor1 As Cursor";
_vcursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 457;BA.debugLine="vcursor1 = starter.vSQL.ExecQuery(\"SELECT * FROM";
_vcursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),mostCurrent._starter._vsql.ExecQuery("SELECT * FROM cliente_novo")));
 //BA.debugLineNum = 460;BA.debugLine="For row1=0 To vcursor1.RowCount-1";
{
// Scans every cliente_novo row and copies into the form each row whose cnpj equals vCNPJSelected.
// When several rows share that CNPJ the last one wins, because later matches overwrite the fields.
// With no match the fields stay empty.
final int step133 = 1;
final int limit133 = (int) (_vcursor1.getRowCount()-1);
for (_row1 = (int) (0) ; (step133 > 0 && _row1 <= limit133) || (step133 < 0 && _row1 >= limit133); _row1 = ((int)(0 + _row1 + step133)) ) {
 //BA.debugLineNum = 461;BA.debugLine="vcursor1.Position = row1";
_vcursor1.setPosition(_row1);
 //BA.debugLineNum = 462;BA.debugLine="If vcursor1.GetString(\"cnpj\") = vCNPJSelected Th";
if ((_vcursor1.GetString("cnpj")).equals(_vcnpjselected)) { 
 //BA.debugLineNum = 464;BA.debugLine="vEditCGC.Text = vcursor1.GetString(\"cnpj\")";
mostCurrent._veditcgc.setText((Object)(_vcursor1.GetString("cnpj")));
 //BA.debugLineNum = 465;BA.debugLine="vEditNome.Text = vcursor1.GetString(\"nome\")";
mostCurrent._veditnome.setText(BA.ObjectToCharSequence(_vcursor1.GetString("nome")));
 //BA.debugLineNum = 466;BA.debugLine="vEditNomeFantasia.Text = vcursor1.GetString(\"no";
mostCurrent._veditnomefantasia.setText(BA.ObjectToCharSequence(_vcursor1.GetString("nomeFantasia")));
 //BA.debugLineNum = 467;BA.debugLine="vEditCEP.Text = vcursor1.GetString(\"cep\")";
mostCurrent._veditcep.setText(BA.ObjectToCharSequence(_vcursor1.GetString("cep")));
 //BA.debugLineNum = 468;BA.debugLine="vEditEndereco.Text = vcursor1.GetString(\"nomeLo";
mostCurrent._veditendereco.setText(BA.ObjectToCharSequence(_vcursor1.GetString("nomeLogradouro")));
 //BA.debugLineNum = 469;BA.debugLine="vEditDistrito.Text = vcursor1.GetString(\"distri";
mostCurrent._veditdistrito.setText(BA.ObjectToCharSequence(_vcursor1.GetString("distrito")));
 //BA.debugLineNum = 470;BA.debugLine="vEditCidade.Text = vcursor1.GetString(\"cidade\")";
mostCurrent._veditcidade.setText(BA.ObjectToCharSequence(_vcursor1.GetString("cidade")));
 //BA.debugLineNum = 471;BA.debugLine="vEditBairro.Text = vcursor1.GetString(\"bairro\")";
mostCurrent._veditbairro.setText(BA.ObjectToCharSequence(_vcursor1.GetString("bairro")));
 //BA.debugLineNum = 472;BA.debugLine="vEditUF.Text = vcursor1.GetString(\"estado\")";
mostCurrent._vedituf.setText(BA.ObjectToCharSequence(_vcursor1.GetString("estado")));
 //BA.debugLineNum = 473;BA.debugLine="vEditTelefone.Text = vcursor1.GetString(\"telefo";
mostCurrent._vedittelefone.setText((Object)(_vcursor1.GetString("telefone")));
 //BA.debugLineNum = 474;BA.debugLine="vEditEmail.Text = vcursor1.GetString(\"email\")";
mostCurrent._veditemail.setText(BA.ObjectToCharSequence(_vcursor1.GetString("email")));
 //BA.debugLineNum = 475;BA.debugLine="vEditEmailXml.Text = vcursor1.GetString(\"emailX";
mostCurrent._veditemailxml.setText(BA.ObjectToCharSequence(_vcursor1.GetString("emailXml")));
 //BA.debugLineNum = 476;BA.debugLine="vEditMensagemNF.Text = vcursor1.GetString(\"mens";
mostCurrent._veditmensagemnf.setText(BA.ObjectToCharSequence(_vcursor1.GetString("mensagemNf")));
 //BA.debugLineNum = 477;BA.debugLine="vEditContato.Text = vcursor1.GetString(\"contato";
mostCurrent._veditcontato.setText(BA.ObjectToCharSequence(_vcursor1.GetString("contato")));
 //BA.debugLineNum = 478;BA.debugLine="vEditInscricao.Text = vcursor1.GetString(\"inscr";
mostCurrent._veditinscricao.setText(BA.ObjectToCharSequence(_vcursor1.GetString("inscricaoEstadual")));
 //BA.debugLineNum = 480;BA.debugLine="vListCPagto.SelectedIndex = vListCPagto.IndexOf";
mostCurrent._vlistcpagto.setSelectedIndex(mostCurrent._vlistcpagto.IndexOf(_vcursor1.GetString("condicaoPagamento")));
 //BA.debugLineNum = 481;BA.debugLine="vListTipoCliente.SelectedIndex = vListTipoClien";
mostCurrent._vlisttipocliente.setSelectedIndex(mostCurrent._vlisttipocliente.IndexOf(_vcursor1.GetString("tipoCliente")));
 };
 }
};
// Closed whether or not a row matched.
_vcursor1.Close();
 }else {
 //BA.debugLineNum = 484;BA.debugLine="ime.ShowKeyboard(vEditCGC)";
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._veditcgc.getObject()));
 };
 //BA.debugLineNum = 490;BA.debugLine="End Sub";
return "";
}
/**
 * Deletes every cliente_novo row whose cnpj equals vCNPJSelected, but only while
 * starter.selectedrow is not −1. The flag decides whether the grid is reloaded. Gravar_dados calls
 * it with False before inserting an edited record, so an edit is a delete followed by an insert.
 */
public static String  _excluir_dados(boolean _carregagrid) throws Exception{
 //BA.debugLineNum = 492;BA.debugLine="Sub Excluir_dados(carregaGrid As Boolean)";
 //BA.debugLineNum = 493;BA.debugLine="If starter.selectedrow <> -1 Then";
if (mostCurrent._starter._selectedrow!=-1) { 
 //BA.debugLineNum = 494;BA.debugLine="starter.vSQL.ExecNonQuery2(\"DELETE FROM cliente_n";
mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM cliente_novo WHERE cnpj=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_vcnpjselected)}));
 //BA.debugLineNum = 495;BA.debugLine="If carregaGrid = True Then";
if (_carregagrid==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 496;BA.debugLine="carregaGrid";
_carregagrid();
 };
 };
 //BA.debugLineNum = 498;BA.debugLine="End Sub";
return "";
}
/**
 * Runs only in mode "N" when the CNPJ field loses focus. It sets the data fields to "..." and, if
 * the field has text, requests the digits with dots, slash and hyphen removed as task 2, with a 4
 * × 60 × 1000 = 240000 ms (four-minute) timeout. Example: "12.345.678/0001-90" is looked up as
 * 12345678000190. The reply arrives in HTTPCli_ResponseSuccess or HTTPCli_ResponseError.
 */
public static String  _editcnpj_focuschanged(boolean _hasfocus) throws Exception{
 //BA.debugLineNum = 500;BA.debugLine="Sub EditCNPJ_FocusChanged (HasFocus As Boolean)";
 //BA.debugLineNum = 502;BA.debugLine="If HasFocus = False And voperacao = \"N\" Then";
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && (_voperacao).equals("N")) { 
 //BA.debugLineNum = 506;BA.debugLine="vEditNome.Text = \"...\"";
mostCurrent._veditnome.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 507;BA.debugLine="vEditNomeFantasia.Text = \"...\"";
mostCurrent._veditnomefantasia.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 508;BA.debugLine="vEditCEP.Text = \"...\"";
mostCurrent._veditcep.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 509;BA.debugLine="vEditTelefone.Text = \"...\"";
mostCurrent._vedittelefone.setText((Object)("..."));
 //BA.debugLineNum = 510;BA.debugLine="vEditDistrito.Text = \"...\"";
mostCurrent._veditdistrito.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 511;BA.debugLine="vEditEmail.Text = \"...\"";
mostCurrent._veditemail.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 512;BA.debugLine="vEditEndereco.Text = \"...\"";
mostCurrent._veditendereco.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 513;BA.debugLine="vEditBairro.Text = \"...\"";
mostCurrent._veditbairro.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 514;BA.debugLine="vEditCidade.Text = \"...\"";
mostCurrent._veditcidade.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 515;BA.debugLine="vEditUF.Text = \"...\"";
mostCurrent._vedituf.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 516;BA.debugLine="vEditDistrito.Text = \"...\"";
mostCurrent._veditdistrito.setText(BA.ObjectToCharSequence("..."));
 //BA.debugLineNum = 518;BA.debugLine="If vEditCGC.Text <> \"\" Then";
if ((mostCurrent._veditcgc.getText()).equals("") == false) { 
 //BA.debugLineNum = 521;BA.debugLine="HttpReq.InitializeGet(\"https://www.receitaws.com.";
mostCurrent._httpreq.InitializeGet("https://www.receitaws.com.br/v1/cnpj/"+mostCurrent._veditcgc.getText().replace(".","").replace("/","").replace("-",""));
 //BA.debugLineNum = 522;BA.debugLine="HttpReq.Timeout = 4 * 60 * 1000";
mostCurrent._httpreq.setTimeout((int) (4*60*1000));
 //BA.debugLineNum = 523;BA.debugLine="HttpReq.SetHeader(\"keep-alive\", \"false\")";
mostCurrent._httpreq.SetHeader("keep-alive","false");
 //BA.debugLineNum = 524;BA.debugLine="HTTPCli.Initialize(\"HTTPCli\")";
mostCurrent._httpcli.Initialize("HTTPCli");
 //BA.debugLineNum = 525;BA.debugLine="HTTPCli.Execute(HttpReq, 2)";
mostCurrent._httpcli.Execute(processBA,mostCurrent._httpreq,(int) (2));
 };
 };
 //BA.debugLineNum = 528;BA.debugLine="End Sub";
return "";
}
/**
 * Checks the form in a fixed order and stops at the first failure with a message box that does not
 * block, so the user sees one problem per attempt and the form stays open. On success it builds
 * one map of column values, deletes the old row first when editing, and inserts the map into
 * cliente_novo through dbutils.InsertMaps. It then returns to grid mode with a fresh grid. Because
 * an edit deletes by vCNPJSelected and then inserts, a changed CNPJ replaces the old record.
 */
public static String  _gravar_dados() throws Exception{
anywheresoftware.b4a.objects.collections.List _vlstvalores = null;
// Maps cliente_novo column names to the values to insert. Names and address parts are upper-cased,
// the CNPJ is stored as digits only, and the phone is trimmed. The e-mails, invoice message and
// state registration are stored as typed. condicaoPagamento, tipoCliente, tabela and limiteCredito
// are set to 0 and tipoFrete to "CIF", and data joins the current date and time with a space.
anywheresoftware.b4a.objects.collections.Map _mpvalores = null;
 //BA.debugLineNum = 530;BA.debugLine="Sub Gravar_dados";
 //BA.debugLineNum = 531;BA.debugLine="Dim vlstvalores As List";
_vlstvalores = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 532;BA.debugLine="Dim mpvalores As Map";
_mpvalores = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 535;BA.debugLine="If vEditNome.Text.Trim = \"\" Or vEditNome.Text.Tri";
if ((mostCurrent._veditnome.getText().trim()).equals("") || mostCurrent._veditnome.getText().trim().length()>40) { 
 //BA.debugLineNum = 536;BA.debugLine="MsgboxAsync(\"Razão Social invalida ou maior que 4";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Razão Social invalida ou maior que 40 caracteres."),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 537;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 538;BA.debugLine="If vEditNomeFantasia.Text.Trim = \"\" Or vEditNomeF";
if ((mostCurrent._veditnomefantasia.getText().trim()).equals("") || mostCurrent._veditnomefantasia.getText().trim().length()>40) { 
 //BA.debugLineNum = 539;BA.debugLine="MsgboxAsync(\"Nome Fantasia invalido ou maior de 4";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nome Fantasia invalido ou maior de 40 caracteres."),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 540;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 542;BA.debugLine="If vEditCGC.Text.Trim = \"\" Then";
if ((mostCurrent._veditcgc.getText().trim()).equals("")) { 
 //BA.debugLineNum = 543;BA.debugLine="MsgboxAsync(\"Informe Cnpj\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Informe Cnpj"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 544;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 545;BA.debugLine="If Not(Regex.IsMatch(\"([0-9]{2}[\\.]?[0-9]{3}[\\.]?[";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("([0-9]{2}[\\.]?[0-9]{3}[\\.]?[0-9]{3}[\\/]?[0-9]{4}[-]?[0-9]{2})|([0-9]{3}[\\.]?[0-9]{3}[\\.]?[0-9]{3}[-]?[0-9]{2})",mostCurrent._veditcgc.getText()))) { 
 //BA.debugLineNum = 546;BA.debugLine="MsgboxAsync(\"CNPJ Inválido\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("CNPJ Inválido"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 547;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 548;BA.debugLine="If  vEditInscricao.Text.Trim = \"\" Then";
if ((mostCurrent._veditinscricao.getText().trim()).equals("")) { 
 //BA.debugLineNum = 549;BA.debugLine="MsgboxAsync(\"Informe Inscrição Estadual\",\"Atenção\"";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Informe Inscrição Estadual"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 550;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 551;BA.debugLine="If vEditCEP.Text.Trim = \"\" Then";
if ((mostCurrent._veditcep.getText().trim()).equals("")) { 
 //BA.debugLineNum = 552;BA.debugLine="MsgboxAsync(\"Informe CEP\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Informe CEP"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 553;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 554;BA.debugLine="If Not(Regex.IsMatch(\"\\d{8}\", vEditCEP.Text.Trim)";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\d{8}",mostCurrent._veditcep.getText().trim()))) { 
 //BA.debugLineNum = 555;BA.debugLine="MsgboxAsync(\"Formato do CEP Inválido!\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Formato do CEP Inválido!"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 556;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 557;BA.debugLine="If vEditEndereco.Text.Trim = \"\" Or vEditEndereco";
if ((mostCurrent._veditendereco.getText().trim()).equals("") || mostCurrent._veditendereco.getText().trim().length()>40) { 
 //BA.debugLineNum = 558;BA.debugLine="MsgboxAsync(\"Endereço invalido ou maior que 40 ca";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Endereço invalido ou maior que 40 caracteres."),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 559;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 560;BA.debugLine="If vEditCidade.Text.Trim = \"\" Then";
if ((mostCurrent._veditcidade.getText().trim()).equals("")) { 
 //BA.debugLineNum = 561;BA.debugLine="MsgboxAsync(\"Informe Cidade\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Informe Cidade"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 562;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 563;BA.debugLine="If vEditBairro.Text.Trim = \"\" Or vEditBairro.Text";
if ((mostCurrent._veditbairro.getText().trim()).equals("") || mostCurrent._veditbairro.getText().trim().length()>40) { 
 //BA.debugLineNum = 564;BA.debugLine="MsgboxAsync(\"Bairro invalido ou maior que 40 cara";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Bairro invalido ou maior que 40 caracteres."),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 565;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 566;BA.debugLine="If   vEditUF.Text.Trim = \"\" Then";
if ((mostCurrent._vedituf.getText().trim()).equals("")) { 
 //BA.debugLineNum = 567;BA.debugLine="MsgboxAsync(\"Informe UF\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Informe UF"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 568;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 569;BA.debugLine="If   vEditContato.Text.Trim = \"\" Then";
if ((mostCurrent._veditcontato.getText().trim()).equals("")) { 
 //BA.debugLineNum = 570;BA.debugLine="MsgboxAsync(\"Informe um nome de contato valido.\"";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Informe um nome de contato valido."),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 571;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 572;BA.debugLine="If vEditTelefone.Text.Trim = \"\" Then";
if ((mostCurrent._vedittelefone.getText().trim()).equals("")) { 
 //BA.debugLineNum = 573;BA.debugLine="MsgboxAsync(\"Informe Telefone\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Informe Telefone"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 574;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 575;BA.debugLine="If Not(Regex.IsMatch(\"\\(\\d{2}\\)\\d{4,5}-?\\d{4}\", v";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\(\\d{2}\\)\\d{4,5}-?\\d{4}",mostCurrent._vedittelefone.getText()))) { 
 //BA.debugLineNum = 576;BA.debugLine="MsgboxAsync(\"Telefone Inválido\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Telefone Inválido"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 577;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 579;BA.debugLine="If vEditEmail.Text.Trim = \"\" Then";
if ((mostCurrent._veditemail.getText().trim()).equals("")) { 
 //BA.debugLineNum = 580;BA.debugLine="MsgboxAsync(\"E-mail Inválido\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("E-mail Inválido"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 581;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 582;BA.debugLine="If Not(vEditEmail.Text.Trim = \"\") Then";
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._veditemail.getText().trim()).equals(""))) { 
 //BA.debugLineNum = 583;BA.debugLine="If Not(Regex.IsMatch(\"[a-zA-Z0-9_.+-]+@[a-zA-Z0-";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+",mostCurrent._veditemail.getText()))) { 
 //BA.debugLineNum = 584;BA.debugLine="MsgboxAsync(\"E-mail Inválido\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("E-mail Inválido"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 585;BA.debugLine="Return";
if (true) return "";
 };
 };
 //BA.debugLineNum = 588;BA.debugLine="If vEditEmailXml.Text.Trim = \"\" Then";
if ((mostCurrent._veditemailxml.getText().trim()).equals("")) { 
 //BA.debugLineNum = 589;BA.debugLine="MsgboxAsync(\"E-mail XML Inválido\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("E-mail XML Inválido"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 590;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 592;BA.debugLine="If Not(vEditEmailXml.Text.Trim = \"\") Then";
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._veditemailxml.getText().trim()).equals(""))) { 
 //BA.debugLineNum = 593;BA.debugLine="If Not(Regex.IsMatch(\"[a-zA-Z0-9_.+-]+@[a-zA-Z0-";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+",mostCurrent._veditemailxml.getText()))) { 
 //BA.debugLineNum = 594;BA.debugLine="MsgboxAsync(\"E-mail XML Inválido\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("E-mail XML Inválido"),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 595;BA.debugLine="Return";
if (true) return "";
 };
 };
 //BA.debugLineNum = 598;BA.debugLine="vlstvalores.Initialize";
_vlstvalores.Initialize();
 //BA.debugLineNum = 599;BA.debugLine="mpvalores.Initialize";
_mpvalores.Initialize();
 //BA.debugLineNum = 608;BA.debugLine="mpvalores.Put(\"nome\",vEditNome.Text.ToUpperCase)";
_mpvalores.Put((Object)("nome"),(Object)(mostCurrent._veditnome.getText().toUpperCase()));
 //BA.debugLineNum = 609;BA.debugLine="mpvalores.Put(\"nomeFantasia\",vEditNomeFantasia.Te";
_mpvalores.Put((Object)("nomeFantasia"),(Object)(mostCurrent._veditnomefantasia.getText().toUpperCase()));
 //BA.debugLineNum = 610;BA.debugLine="mpvalores.Put(\"cnpj\",vEditCGC.Text.Replace(\".\",\"\"";
_mpvalores.Put((Object)("cnpj"),(Object)(mostCurrent._veditcgc.getText().replace(".","").replace("/","").replace("-","")));
 //BA.debugLineNum = 611;BA.debugLine="mpvalores.Put(\"cep\",vEditCEP.Text.ToUpperCase)";
_mpvalores.Put((Object)("cep"),(Object)(mostCurrent._veditcep.getText().toUpperCase()));
 //BA.debugLineNum = 612;BA.debugLine="mpvalores.Put(\"nomeLogradouro\",vEditEndereco.Text";
_mpvalores.Put((Object)("nomeLogradouro"),(Object)(mostCurrent._veditendereco.getText().toUpperCase()));
 //BA.debugLineNum = 613;BA.debugLine="mpvalores.Put(\"distrito\",vEditDistrito.Text.ToUpp";
_mpvalores.Put((Object)("distrito"),(Object)(mostCurrent._veditdistrito.getText().toUpperCase()));
 //BA.debugLineNum = 614;BA.debugLine="mpvalores.Put(\"cidade\",vEditCidade.Text.ToUpperCa";
_mpvalores.Put((Object)("cidade"),(Object)(mostCurrent._veditcidade.getText().toUpperCase()));
 //BA.debugLineNum = 615;BA.debugLine="mpvalores.Put(\"bairro\",vEditBairro.Text.ToUpperCa";
_mpvalores.Put((Object)("bairro"),(Object)(mostCurrent._veditbairro.getText().toUpperCase()));
 //BA.debugLineNum = 616;BA.debugLine="mpvalores.Put(\"estado\",vEditUF.Text.ToUpperCase)";
_mpvalores.Put((Object)("estado"),(Object)(mostCurrent._vedituf.getText().toUpperCase()));
 //BA.debugLineNum = 617;BA.debugLine="mpvalores.Put(\"telefone\",vEditTelefone.Text.Trim)";
_mpvalores.Put((Object)("telefone"),(Object)(mostCurrent._vedittelefone.getText().trim()));
 //BA.debugLineNum = 618;BA.debugLine="mpvalores.Put(\"email\",vEditEmail.Text)";
_mpvalores.Put((Object)("email"),(Object)(mostCurrent._veditemail.getText()));
 //BA.debugLineNum = 619;BA.debugLine="mpvalores.Put(\"emailXml\",vEditEmailXml.Text)";
_mpvalores.Put((Object)("emailXml"),(Object)(mostCurrent._veditemailxml.getText()));
 //BA.debugLineNum = 620;BA.debugLine="mpvalores.Put(\"mensagemNf\",vEditMensagemNF.Text)";
_mpvalores.Put((Object)("mensagemNf"),(Object)(mostCurrent._veditmensagemnf.getText()));
 //BA.debugLineNum = 621;BA.debugLine="mpvalores.Put(\"contato\",vEditContato.Text.ToUpper";
_mpvalores.Put((Object)("contato"),(Object)(mostCurrent._veditcontato.getText().toUpperCase()));
 //BA.debugLineNum = 622;BA.debugLine="mpvalores.Put(\"condicaoPagamento\",0)";
_mpvalores.Put((Object)("condicaoPagamento"),(Object)(0));
 //BA.debugLineNum = 623;BA.debugLine="mpvalores.Put(\"tipoCliente\",0)";
_mpvalores.Put((Object)("tipoCliente"),(Object)(0));
 //BA.debugLineNum = 624;BA.debugLine="mpvalores.Put(\"tabela\",0)";
_mpvalores.Put((Object)("tabela"),(Object)(0));
 //BA.debugLineNum = 625;BA.debugLine="mpvalores.Put(\"tipoFrete\",\"CIF\")";
_mpvalores.Put((Object)("tipoFrete"),(Object)("CIF"));
 //BA.debugLineNum = 626;BA.debugLine="mpvalores.Put(\"inscricaoEstadual\",vEditInscricao.";
_mpvalores.Put((Object)("inscricaoEstadual"),(Object)(mostCurrent._veditinscricao.getText()));
 //BA.debugLineNum = 627;BA.debugLine="mpvalores.Put(\"limiteCredito\",0)";
_mpvalores.Put((Object)("limiteCredito"),(Object)(0));
 //BA.debugLineNum = 628;BA.debugLine="mpvalores.Put(\"data\",DateTime.Date(DateTime.Now)&";
_mpvalores.Put((Object)("data"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
 //BA.debugLineNum = 633;BA.debugLine="vlstvalores.Add(mpvalores)";
_vlstvalores.Add((Object)(_mpvalores.getObject()));
 //BA.debugLineNum = 635;BA.debugLine="If voperacao = \"A\" Then";
if ((_voperacao).equals("A")) { 
 //BA.debugLineNum = 636;BA.debugLine="Excluir_dados (False)";
_excluir_dados(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 640;BA.debugLine="dbutils.InsertMaps(mostCurrent.activitybA,starter";
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._starter._vsql,"cliente_novo",_vlstvalores);
 //BA.debugLineNum = 643;BA.debugLine="setAbotao";
_setabotao();
 //BA.debugLineNum = 644;BA.debugLine="dScrollView.RemoveView";
mostCurrent._dscrollview.RemoveView();
 //BA.debugLineNum = 645;BA.debugLine="carregaGrid";
_carregagrid();
 //BA.debugLineNum = 648;BA.debugLine="End Sub";
return "";
}
/**
 * Called when a lookup request fails. It logs the reason and shows a toast chosen by the task id:
 * 1 for the CEP lookup, 2 for the CNPJ lookup. The fields keep what the focus handler left in
 * them, which is empty address fields for a CEP lookup and the "..." placeholders for a CNPJ
 * lookup.
 */
public static String  _httpcli_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
 //BA.debugLineNum = 754;BA.debugLine="Sub HTTPCli_ResponseError (Response As OkHttpRespo";
 //BA.debugLineNum = 755;BA.debugLine="Log(Reason)";
anywheresoftware.b4a.keywords.Common.LogImpl("464421889",_reason,0);
 //BA.debugLineNum = 756;BA.debugLine="If TaskId = 1 Then";
if (_taskid==1) { 
 //BA.debugLineNum = 757;BA.debugLine="ToastMessageShow(\"CEP inválido.\",True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CEP inválido."),anywheresoftware.b4a.keywords.Common.True);
 }else if(_taskid==2) { 
 //BA.debugLineNum = 759;BA.debugLine="ToastMessageShow(\"CNPJ inválido.\",True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CNPJ inválido."),anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLineNum = 762;BA.debugLine="End Sub";
return "";
}
/**
 * Streams the body asynchronously into a cache file named after the task id, "1" or "2", so a CEP
 * reply and a CNPJ reply never share a file. Each reply overwrites the former file, since it is
 * opened without append. The true argument closes the file when the stream ends, and the end
 * raises Response_StreamFinish with the same task id.
 */
public static String  _httpcli_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
 //BA.debugLineNum = 731;BA.debugLine="Sub HTTPCli_ResponseSuccess (Response As OkHttpRes";
 //BA.debugLineNum = 733;BA.debugLine="Response.GetAsynchronously(\"response\", File.Opento";
_response.GetAsynchronously(processBA,"response",anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False).getObject(),anywheresoftware.b4a.keywords.Common.True,_taskid);
 //BA.debugLineNum = 751;BA.debugLine="End Sub";
return "";
}
/**
 * Reads the cached reply of the finished task and copies it into the form. A failed stream does
 * nothing. The failure check looks for the letters "erro" anywhere in the raw text, not for a
 * specific key; on failure a message is shown and the affected fields are cleared. Parse or field
 * errors inside the Try blocks are only logged.
 */
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
// Parser over the whole cached text; NextObject reads its top-level JSON object.
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
// Top-level object of the reply, read by key with Get.
anywheresoftware.b4a.objects.collections.Map _data = null;
 //BA.debugLineNum = 764;BA.debugLine="Sub Response_StreamFinish (Success As Boolean, Tas";
 //BA.debugLineNum = 765;BA.debugLine="If Success Then";
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 766;BA.debugLine="If TaskId = 1 Then";
if (_taskid==1) { 
 //BA.debugLineNum = 768;BA.debugLine="If File.Exists(File.DirInternalCache,NumberToSt";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_taskid))) { 
 //BA.debugLineNum = 769;BA.debugLine="Try";
try { //BA.debugLineNum = 770;BA.debugLine="If Not(File.GetText(File.DirInternalCache,Num";
// Task 1, the CEP reply: logradouro, bairro, localidade and uf go into Endereço, Bairro, Cidade
// and UF. A body with an "erro" key contains those letters, so it takes the failure branch. Here
// the Try also covers File.GetText, so an unreadable file is only logged.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_taskid)).contains("erro"))) { 
 //BA.debugLineNum = 771;BA.debugLine="Dim json As JSONParser";
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLineNum = 772;BA.debugLine="json.Initialize(File.GetText(File.DirInternalC";
_json.Initialize(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_taskid)));
 //BA.debugLineNum = 774;BA.debugLine="Dim data As Map";
_data = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 775;BA.debugLine="data = json.NextObject";
_data = _json.NextObject();
 //BA.debugLineNum = 776;BA.debugLine="vEditEndereco.Text = data.Get(\"logradouro\")";
mostCurrent._veditendereco.setText(BA.ObjectToCharSequence(_data.Get((Object)("logradouro"))));
 //BA.debugLineNum = 777;BA.debugLine="vEditBairro.Text = data.Get(\"bairro\")";
mostCurrent._veditbairro.setText(BA.ObjectToCharSequence(_data.Get((Object)("bairro"))));
 //BA.debugLineNum = 778;BA.debugLine="vEditCidade.Text = data.Get(\"localidade\")";
mostCurrent._veditcidade.setText(BA.ObjectToCharSequence(_data.Get((Object)("localidade"))));
 //BA.debugLineNum = 779;BA.debugLine="vEditUF.Text = data.Get(\"uf\")";
mostCurrent._vedituf.setText(BA.ObjectToCharSequence(_data.Get((Object)("uf"))));
 }
else {
 //BA.debugLineNum = 785;BA.debugLine="MsgboxAsync(\"CEP inválido.\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("CEP inválido."),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 786;BA.debugLine="vEditEndereco.Text = \"\"";
mostCurrent._veditendereco.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 787;BA.debugLine="vEditBairro.Text = \"\"";
mostCurrent._veditbairro.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 788;BA.debugLine="vEditCidade.Text = \"\"";
mostCurrent._veditcidade.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 789;BA.debugLine="vEditUF.Text = \"\"";
mostCurrent._vedituf.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 790;BA.debugLine="vEditDistrito.Text = \"\"";
mostCurrent._veditdistrito.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 791;BA.debugLine="Return";
if (true) return "";
 };
 } 
       catch (Exception e) {
			// Only logged. Fields set before the failure keep their new values, and the others
			// stay empty from vEditCEP_FocusChanged.
			processBA.setLastException(e);
 //BA.debugLineNum = 799;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("464356378",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 };
 }else if(_taskid==2) { 
 //BA.debugLineNum = 804;BA.debugLine="If File.Exists(File.DirInternalCache,NumberToSt";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_taskid))) { 
 //BA.debugLineNum = 805;BA.debugLine="If Not(File.GetText(File.DirInternalCache,Num";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_taskid)).contains("erro"))) { 
 //BA.debugLineNum = 807;BA.debugLine="Try";
try { //BA.debugLineNum = 808;BA.debugLine="Dim json As JSONParser";
// Task 2, the CNPJ reply, fills name, trade name, CEP, phone, e-mail, street with its number,
// bairro, municipio and uf, and empties Distrito. Example: logradouro "RUA A" and numero "100"
// give "RUA A, 100", and CEP "01.234-567" becomes "01234567", which passes the 8-digit rule in
// Gravar_dados.
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLineNum = 809;BA.debugLine="json.Initialize(File.GetText(File.DirInternalC";
_json.Initialize(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_taskid)));
 //BA.debugLineNum = 811;BA.debugLine="Dim data As Map";
_data = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 812;BA.debugLine="data = json.NextObject";
_data = _json.NextObject();
 //BA.debugLineNum = 813;BA.debugLine="vEditNome.Text = data.Get(\"nome\")";
mostCurrent._veditnome.setText(BA.ObjectToCharSequence(_data.Get((Object)("nome"))));
 //BA.debugLineNum = 814;BA.debugLine="vEditNomeFantasia.Text = data.Get(\"fantasia\")";
mostCurrent._veditnomefantasia.setText(BA.ObjectToCharSequence(_data.Get((Object)("fantasia"))));
 //BA.debugLineNum = 815;BA.debugLine="Dim cep As String = data.Get(\"cep\")";
String _cep = BA.ObjectToString(_data.Get((Object)("cep")));
 //BA.debugLineNum = 816;BA.debugLine="vEditCEP.Text = cep.Replace(\".\",\"\").Replace(\"-";
mostCurrent._veditcep.setText(BA.ObjectToCharSequence(_cep.replace(".","").replace("-","")));
 //BA.debugLineNum = 817;BA.debugLine="vEditTelefone.Text = data.Get(\"telefone\")";
mostCurrent._vedittelefone.setText(_data.Get((Object)("telefone")));
 //BA.debugLineNum = 818;BA.debugLine="vEditEmail.Text = data.Get(\"email\")";
mostCurrent._veditemail.setText(BA.ObjectToCharSequence(_data.Get((Object)("email"))));
 //BA.debugLineNum = 819;BA.debugLine="vEditEndereco.Text = data.Get(\"logradouro\") & \"";
mostCurrent._veditendereco.setText(BA.ObjectToCharSequence(BA.ObjectToString(_data.Get((Object)("logradouro")))+", "+BA.ObjectToString(_data.Get((Object)("numero")))));
 //BA.debugLineNum = 820;BA.debugLine="vEditDistrito.Text = \"\"";
mostCurrent._veditdistrito.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 821;BA.debugLine="vEditBairro.Text = data.Get(\"bairro\")";
mostCurrent._veditbairro.setText(BA.ObjectToCharSequence(_data.Get((Object)("bairro"))));
 //BA.debugLineNum = 822;BA.debugLine="vEditCidade.Text = data.Get(\"municipio\")";
mostCurrent._veditcidade.setText(BA.ObjectToCharSequence(_data.Get((Object)("municipio"))));
 //BA.debugLineNum = 823;BA.debugLine="vEditUF.Text = data.Get(\"uf\")";
mostCurrent._vedituf.setText(BA.ObjectToCharSequence(_data.Get((Object)("uf"))));
 } 
       catch (Exception e) {
			// A JSON or field failure is only logged. Fields already set keep their values, and
			// the rest keep the "..." placeholders set when the CNPJ field lost focus.
			processBA.setLastException(e);
 //BA.debugLineNum = 847;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("464356407",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 }
else {
 //BA.debugLineNum = 825;BA.debugLine="MsgboxAsync(\"CNPJ inválido.\",\"Atenção\")";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("CNPJ inválido."),BA.ObjectToCharSequence("Atenção"),processBA);
 //BA.debugLineNum = 826;BA.debugLine="vEditNome.Text = \"\"";
mostCurrent._veditnome.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 827;BA.debugLine="vEditNomeFantasia.Text = \"\"";
mostCurrent._veditnomefantasia.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 828;BA.debugLine="vEditCEP.Text = \"\"";
mostCurrent._veditcep.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 829;BA.debugLine="vEditTelefone.Text = \"\"";
mostCurrent._vedittelefone.setText((Object)(""));
 //BA.debugLineNum = 830;BA.debugLine="vEditEmail.Text = \"\"";
mostCurrent._veditemail.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 831;BA.debugLine="vEditEndereco.Text = \"\"";
mostCurrent._veditendereco.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 832;BA.debugLine="vEditDistrito.Text = \"\"";
mostCurrent._veditdistrito.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 833;BA.debugLine="vEditBairro.Text = \"\"";
mostCurrent._veditbairro.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 834;BA.debugLine="vEditCidade.Text = \"\"";
mostCurrent._veditcidade.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 835;BA.debugLine="vEditUF.Text = \"\"";
mostCurrent._vedituf.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 836;BA.debugLine="vEditDistrito.Text = \"\"";
mostCurrent._veditdistrito.setText(BA.ObjectToCharSequence(""));
 };
 };
 };
 };
 //BA.debugLineNum = 859;BA.debugLine="End Sub";
return "";
}
/**
 * Inverts the visibility of every action, so two calls restore the previous state. From grid mode
 * (home, novo, altera and exclui shown) one call gives form mode (salva and cancela shown), and
 * the next call goes back. Consulta is toggled with the rest but then forced hidden, so it stays
 * hidden in both modes.
 */
public static String  _setabotao() throws Exception{
 //BA.debugLineNum = 383;BA.debugLine="Sub setAbotao";
 //BA.debugLineNum = 385;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_HOME,No";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_home,anywheresoftware.b4a.keywords.Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_home)));
 //BA.debugLineNum = 386;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_NOVO,No";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_novo,anywheresoftware.b4a.keywords.Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_novo)));
 //BA.debugLineNum = 387;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_ALTERA,";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_altera,anywheresoftware.b4a.keywords.Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_altera)));
 //BA.debugLineNum = 388;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_EXCLUI,";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_exclui,anywheresoftware.b4a.keywords.Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_exclui)));
 //BA.debugLineNum = 389;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_CONSULT";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,anywheresoftware.b4a.keywords.Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_consulta)));
 //BA.debugLineNum = 390;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_SALVA,N";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_salva,anywheresoftware.b4a.keywords.Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_salva)));
 //BA.debugLineNum = 391;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_CANCELA";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_cancela,anywheresoftware.b4a.keywords.Common.Not(mostCurrent._acb.GetActionVisibility(mostCurrent._starter._id_action_cancela)));
 //BA.debugLineNum = 392;BA.debugLine="acb.SetActionVisibility(starter.ID_ACTION_CONSULT";
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 393;BA.debugLine="End Sub";
return "";
}
/**
 * Raised by table1 on a cell tap, and also called directly by carregaGrid for row 0. The column is
 * ignored. The row index equals the cursor position because rows were added in cursor order, so
 * the cursor moves to that row and its cnpj becomes vCNPJSelected. starter.selectedrow records the
 * row, and Excluir_dados checks it against −1.
 */
public static String  _table1_cellclick(int _column,int _row) throws Exception{
 //BA.debugLineNum = 893;BA.debugLine="Sub Table1_CellClick(Column As Int, Row As Int)";
 //BA.debugLineNum = 894;BA.debugLine="vCursor.Position = Row";
mostCurrent._vcursor.setPosition(_row);
 //BA.debugLineNum = 895;BA.debugLine="starter.selectedrow= Row";
mostCurrent._starter._selectedrow = _row;
 //BA.debugLineNum = 896;BA.debugLine="vCNPJSelected = vCursor.GetString(\"cnpj\")";
_vcnpjselected = mostCurrent._vcursor.GetString("cnpj");
 //BA.debugLineNum = 897;BA.debugLine="End Sub";
return "";
}
/**
 * On losing focus, in either mode, it first clears the address fields. The check that Endereço is
 * empty therefore always holds, and a lookup runs as task 1 whenever the CEP has text. The CEP
 * text goes into the request path unchanged, with the same four-minute timeout as the CNPJ lookup.
 * While editing, this empties the stored address until the reply refills it.
 */
public static String  _veditcep_focuschanged(boolean _hasfocus) throws Exception{
 //BA.debugLineNum = 861;BA.debugLine="Sub vEditCEP_FocusChanged (HasFocus As Boolean)";
 //BA.debugLineNum = 863;BA.debugLine="If HasFocus = False Then";
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 865;BA.debugLine="vEditEndereco.Text = \"\"";
mostCurrent._veditendereco.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 866;BA.debugLine="vEditBairro.Text = \"\"";
mostCurrent._veditbairro.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 867;BA.debugLine="vEditCidade.Text = \"\"";
mostCurrent._veditcidade.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 868;BA.debugLine="vEditUF.Text = \"\"";
mostCurrent._vedituf.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 869;BA.debugLine="vEditDistrito.Text = \"\"";
mostCurrent._veditdistrito.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 870;BA.debugLine="If vEditCEP.Text <> \"\" And vEditEndereco.Text = ";
if ((mostCurrent._veditcep.getText()).equals("") == false && (mostCurrent._veditendereco.getText()).equals("")) { 
 //BA.debugLineNum = 872;BA.debugLine="HttpReq.InitializeGet(\"https://viacep.com.br/ws/";
mostCurrent._httpreq.InitializeGet("https://viacep.com.br/ws/"+mostCurrent._veditcep.getText()+"/json");
 //BA.debugLineNum = 873;BA.debugLine="HttpReq.Timeout = 4 * 60 * 1000";
mostCurrent._httpreq.setTimeout((int) (4*60*1000));
 //BA.debugLineNum = 874;BA.debugLine="HttpReq.SetHeader(\"keep-alive\", \"false\")";
mostCurrent._httpreq.SetHeader("keep-alive","false");
 //BA.debugLineNum = 875;BA.debugLine="HTTPCli.Initialize(\"HTTPCli\")";
mostCurrent._httpcli.Initialize("HTTPCli");
 //BA.debugLineNum = 876;BA.debugLine="HTTPCli.Execute(HttpReq, 1)";
mostCurrent._httpcli.Execute(processBA,mostCurrent._httpreq,(int) (1));
 };
 };
 //BA.debugLineNum = 879;BA.debugLine="End Sub";
return "";
}
}
