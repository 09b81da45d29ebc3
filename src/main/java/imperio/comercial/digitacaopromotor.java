/*
 * Runs the Android screen where a customer visit is recorded: a five-tab header for check-in,
 * check-out, sales history, stock break and save sits over an expandable list with one panel per
 * product row, plus extra panels that the third photo button adds. activity_create reads products
 * and activity types from the local SQLite database in starter._vsql, builds each panel with
 * _createitem and, when editing, restores the saved visit into static fields. Photo taps either
 * capture a picture or show it in a dialog, and _valida_lista recolours each panel's check mark
 * after captures, loads and item taps. The Save tab runs Grava_Visita, which checks the panels,
 * rewrites the visit, item and stock-break rows and closes the screen. The lifecycle methods
 * follow the B4A activity pattern: one process-wide BA, a per-instance activityBA created after
 * the first layout pass, and events raised by name into the static underscore methods.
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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps screen state in two places: static fields that outlive any one instance (the check-in and
 * check-out record, the stock-break list, the process BA) and instance fields bound to the current
 * layout. The static underscore methods reach views and collections through mostCurrent, so they
 * assume an instance is current when they run.
 */
public class digitacaopromotor extends Activity implements B4AActivity {
    /**
     * Check-in moment in DateTime ticks. -1 marks that no check-in happened; _globals sets that
     * value and activity_create compares a restored value against it.
     */
    public static long _datahoracheckin;
    /**
     * Check-out moment with the same -1 convention; Grava_Visita applies its per-panel photo rules
     * only when this is not -1.
     */
    public static long _datahoracheckout;
    /**
     * Set when check-in succeeds or a saved visit with a check-in time is loaded; item taps and
     * the check-out tab refuse to act while it is false.
     */
    public static boolean _fezcheckin;
    public static boolean _fezcheckout;
    /**
     * File name inside starter's shared provider folder that TakePicture hands to the camera as
     * its output; _globals assigns it.
     */
    public static String _tempimagefile = "";
    /**
     * Visit code written into the header, item and stock-break rows; restored from visita_promotor
     * when editing, or built from the clock and the user parameter in Grava_Visita for a new
     * visit.
     */
    public static String _vcd_visita_android = "";
    /**
     * Coordinates are kept as the strings BA.NumberToString makes from starter's current latitude
     * and longitude at the moment of check-in or check-out.
     */
    public static String _vlatitudein = "";
    public static String _vlatitudeout = "";
    /**
     * Stock-break records of type _ruptura, process-wide; created in _process_globals, emptied
     * and, when editing, refilled in activity_create, and written to visita_promotor_ruptura at
     * the end of Grava_Visita.
     */
    public static List _vlistestoque;
    public static String _vlongitudein = "";
    public static String _vlongitudeout = "";
    /**
     * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to false
     * for each new instance.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but neither marks the process BA paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * True until the first activity_create of the process has been raised, then false; it becomes
     * the firstTime argument.
     */
    static boolean isFirst = true;
    /**
     * The instance that events and static methods act on; set in onCreate and onResume, cleared in
     * onPause unless dontPause is set.
     */
    public static digitacaopromotor mostCurrent;
    /**
     * An instance that paused without finishing; the next onCreate finishes it so two copies of
     * this screen do not stay alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-level BA shared by every instance of this activity; created once by the first
     * onCreate and reused afterwards.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    /**
     * Per-instance BA created in afterFirstLayout; it is null until the first layout pass, which
     * onResume relies on to skip the early resume.
     */
    BA activityBA;
    BALayout layout;
    /**
     * Filled by addMenuItem; when still null at menu creation, onCreateOptionsMenu answers false
     * and no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress handler exists, looked up on the first key press;
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * Per-panel records of type _digitacaopromotor keyed by panel id, which is the product row
     * index for product panels and the next free id for panels added by Foto3.
     */
    public Map _vlistdigitados = null;
    public Object _ion = null;
    public customlistview _clvlistagem = null;
    public B4XViewWrapper _lbltitle = null;
    public B4XViewWrapper _pnltitle = null;
    public B4XViewWrapper _pnlexpanded = null;
    public B4XViewWrapper.XUI _xui = null;
    public clvexpandable _expandable = null;
    /**
     * Product cursor; it stays open after activity_create because _createitem reads the product id
     * of the current row, and _activity_pause closes it when the user leaves.
     */
    public SQL.CursorWrapper _vcursorfornecedor = null;
    /**
     * Activity-type cursor that _createitem walks to fill every panel's activity spinner; closed
     * together with the product cursor.
     */
    public SQL.CursorWrapper _vcursoroperacao = null;
    /**
     * These view fields are rebound by each item layout load in _createitem, so after it returns
     * they refer to the panel built last; other code finds a given panel's views by their tags
     * instead.
     */
    public LabelWrapper _labelchecked = null;
    public ImageViewWrapper _imageview1 = null;
    public B4XViewWrapper _foto1 = null;
    public B4XViewWrapper _foto2 = null;
    public B4XViewWrapper _foto3 = null;
    public SpinnerWrapper _spinneratividade = null;
    public astabmenu _astabmenu_horizontal = null;
    /**
     * Maps a bare product id to its header text, idProduto and nome joined by a dash; Foto3 uses
     * it to title the extra panel.
     */
    public Map _vmapfornecedor = null;
    public EditTextWrapper _edittextobservacao = null;
    public EditTextWrapper _edittextquantidade = null;
    public SpinnerWrapper _spinnerunidade = null;
    /**
     * Target view for a photo taken through the camera activity; _grava_foto stores it and
     * _grava_fotox draws into it.
     */
    public B4XViewWrapper _vview = null;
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
     * Creates the process BA on the first run, otherwise finishes a previous instance that is
     * still alive, then installs an empty BALayout and defers activity_create and activity_resume
     * until that layout has a size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            // The package and class names passed here identify this activity to the BA runtime
            // when it raises events.
            processBA = new BA(getApplicationContext(), null, null, "imperio.comercial",
                    "imperio.comercial.digitacaopromotor");
            // Loads the hot-swap sub table for this class before any event is raised through
            // processBA.
            processBA.loadHtSubs(getClass());
            // Screen density is stored once so dip values in DipToCurrent convert to pixels for
            // this device.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            // previousOne is only set by onPause for an instance that was not finishing, so this
            // finishes a stale copy and never the current one.
            WeakReference<Activity> previous = previousOne;
            if (previous != null) {
                Activity previousActivity = previous.get();
                if (previousActivity != null && previousActivity != this) {
                    BA.LogInfo("Killing previous instance (digitacaopromotor).");
                    previousActivity.finish();
                }
            }
        }
        // Stays marked paused until afterFirstLayout has raised activity_create and is about to
        // raise resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared so nothing reaches a stale activity BA in the gap before afterFirstLayout
        // installs a fresh weak reference.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the new WaitForLayout task is allowed to call afterFirstLayout for this
        // instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The WaitForLayout task is handed to the starter helper; when the call answers true, the
        // task is posted here after 5 ms instead.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Builds the activity BA and raises globals, activity_create and activity_resume in that
     * order; it returns at once if a newer instance became mostCurrent while the layout was
     * pending.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.digitacaopromotor");
        // Other parts of the process reach this screen's BA through the shared weak reference,
        // which does not keep the activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts ViewWrapper's view id counter for the views created by this instance's layouts.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode events are raised only when the runtime check says the app runs in that mode;
        // normal runs skip this block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.digitacaopromotor", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before _globals and activity_create, which use _vlistestoque
        // and the other statics.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (digitacaopromotor) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises activity_create with firstTime true only for the first creation in this process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may start another screen; if a different instance became current
        // meanwhile, resume is not raised for this one.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (digitacaopromotor) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so menu items added during activity_create appear in the action
        // bar.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // onOptionsItemSelected then raises that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // No items were added, so the menu is not shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, used for items flagged
                        // addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each listener raises the item's event name, lower-cased with BA.cul, followed by
            // _click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's home button, enabled in onCreateOptionsMenu.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // The focus event is raised only when a handler exists, so screens without one pay
        // nothing.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Class handle used when raising events, starting this activity or scheduling delayed subs;
     * _getba reads its name.
     */
    public static Class<?> getObject() {
        return digitacaopromotor.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order: a hook may consume the key first, then activity_keypress decides, and otherwise
        // the system default handles it.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // Back from API 18 is handled on a later message and always consumed
            // here. runDirectly finishes the activity when activity_keypress returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null answer from activity_keyup counts as consumed, like true; only an explicit
            // false passes the key on.
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that created
        // the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        // Dismisses B4A message boxes before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (digitacaopromotor) Pause, UserClosed = " + activityBA.activity.isFinishing()
                    + " **");
        } else {
            BA.LogInfo("** Activity (digitacaopromotor) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // activity_pause receives whether the activity is finishing, which _activity_pause
            // uses to decide whether to close its cursors.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            // A real pause marks the process BA paused and releases mostCurrent; with dontPause
            // both stay as they were.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing()) {
            // Remembered only when not finishing, so the next onCreate can finish this instance.
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed instance must not be finished again by a later onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taking over mostCurrent here lets an older instance that comes back to the front receive
        // events again.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null while the activity waits for its first layout
        if (activityBA != null) {
            // Resume is raised later on the handler, where ResumeMessage checks that this instance
            // is still current.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to processBA, where callers of startActivityForResult such as the ion
        // proxy receive it; the hook gets only the codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event, which runs _globals and replaces the instance fields with fresh
     * wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls main.initializeProcessGlobals by reflection; any failure is rethrown unchecked, which
     * stops the activity's creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the list layout, builds the tabs and one panel per product, and in editing mode
     * restores the visit header and stock-break list saved under CD_VISITA; it ends by marking
     * panels that already have photos.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._activity.LoadLayout("DigitacaoPromotorListagemLayout", mostCurrent.activityBA);
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Registrar visita"));
        // The expandable helper is bound to the list before any panel is added, since each add
        // uses its _createvalue.
        mostCurrent._expandable._initialize(mostCurrent.activityBA, mostCurrent._clvlistagem);
        // FORM_PROMOTOR_CARREGADO stays "S" while this screen is open; Grava_Visita clears it
        // before finishing.
        utils._set_parametro(mostCurrent.activityBA, "FORM_PROMOTOR_CARREGADO", "S");
        // OPERACAO_PROMOTOR "N" starts a new visit, so any previous visit code is dropped; "A"
        // further down loads a saved one.
        if (utils._get_parametro(mostCurrent.activityBA, "OPERACAO_PROMOTOR").equals("N")) {
            utils._set_parametro(mostCurrent.activityBA, "CD_VISITA", "");
        }
        mostCurrent._vlistdigitados.Initialize();
        mostCurrent._vmapfornecedor.Initialize();
        // _vlistestoque is process-wide, so it is emptied here to drop records left by an earlier
        // visit.
        _vlistestoque.Initialize();
        // tab icons are glyphs of the icon font
        mostCurrent._astabmenu_horizontal._beginupdate();
        // Tab order fixes the indexes ASTabMenu_horizontal_TabClick switches on: 0 check-in, 1
        // check-out, 2 sales history, 3 stock break, 4 save.
        mostCurrent._astabmenu_horizontal._addtab(B4XViewWrapper.XUI.Color_ARGB(255, 11, 67, 81), "Checkin",
                mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr(61476)), false, 30.0F, Common.Colors.White),
                "");
        mostCurrent._astabmenu_horizontal._addtab(B4XViewWrapper.XUI.Color_ARGB(255, 11, 67, 81), "Checkout",
                mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr(61579)), false, 30.0F, Common.Colors.White),
                "");
        mostCurrent._astabmenu_horizontal._addtab(B4XViewWrapper.XUI.Color_ARGB(255, 11, 67, 81), "His.Vendas",
                mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr(61530)), false, 30.0F, Common.Colors.White),
                "");
        mostCurrent._astabmenu_horizontal._addtab(B4XViewWrapper.XUI.Color_ARGB(255, 11, 67, 81), "Ruptura",
                mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr(61735)), false, 30.0F, Common.Colors.White),
                "");
        mostCurrent._astabmenu_horizontal._addtab(B4XViewWrapper.XUI.Color_ARGB(255, 11, 67, 81), "Salvar",
                mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr(61639)), false, 30.0F, Common.Colors.White),
                "");
        mostCurrent._astabmenu_horizontal._endupdate();
        String where;
        String[] whereArgs;
        // Seller type SP lists only the products already saved in visita_promotor_item for
        // CD_VISITA; any other type lists products this customer ordered after the start of the
        // month three months back, using SQLite's DateTime modifiers.
        if (utils._get_parametro(mostCurrent.activityBA, "TIPO_VENDEDOR").equals("SP")) {
            where = " EXISTS (Select 1 FROM visita_promotor_item vis WHERE vis.cd_item = pro.idProduto  AND vis.cd_visita = ? ) ";
            // The visit code goes in as a bound argument; the other branch builds its condition
            // with the customer code inline and binds nothing.
            whereArgs = new String[]{Common.SmartStringFormatter("",
                    utils._get_parametro(mostCurrent.activityBA, "CD_VISITA"))};
        } else {
            where = " EXISTS (SELECT 1 FROM historicopedidoitem his WHERE his.cliente="
                    + utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE")
                    + " and his.produto=pro.idProduto and his.dataPedido > DateTime('now','start of month','-3 month')) ";
            whereArgs = new String[0];
        }
        // Column 0 is the panel header, idProduto and nome joined by a dash; column 1 is the bare
        // idProduto. GROUP BY keeps one row per product.
        mostCurrent._vcursorfornecedor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                starter._vsql.ExecQuery2("SELECT pro.idProduto || '-' || pro.nome, pro.idProduto FROM produto pro WHERE "
                + where + " GROUP BY pro.idProduto order by pro.idProduto", whereArgs));
        mostCurrent._vcursoroperacao = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                starter._vsql.ExecQuery("SELECT DISTINCT id ||'-'|| descricao FROM operacao_promotor ORDER BY id"));
        Common.LogImpl("469992484",
                "SELECT pro.idProduto || '-' || pro.nome, pro.idProduto FROM produto pro WHERE " + where
                + " GROUP BY pro.idProduto order by pro.idProduto", 0);
        // Rows are walked in id order and the panel id equals the row index, so panel n,
        // _vlistdigitados key n and product row n line up.
        int lastRow = mostCurrent._vcursorfornecedor.getRowCount() - 1;
        for (int row = 0; row <= lastRow; row++) {
            // The cursor must sit on this row before _createitem, which reads column 1 of the
            // current row to look up saved item data.
            mostCurrent._vcursorfornecedor.setPosition(row);
            B4XViewWrapper panel = _createitem(Common.Rnd(-16777216, -1),
                    mostCurrent._vcursorfornecedor.GetString2(0), Common.DipToCurrent(560), row);
            // The list item's value comes from the expandable helper, which ties the panel to its
            // expand and collapse state.
            mostCurrent._clvlistagem._add(panel, mostCurrent._expandable._createvalue(panel, row));
            _digitacaopromotor dig = new _digitacaopromotor();
            dig.Initialize();
            dig.id = row;
            dig.fornecedor = mostCurrent._vcursorfornecedor.GetString2(1);
            dig.finalizado = false;
            // The record starts unfinished and keyed by row; Foto3 later copies its fornecedor to
            // make extra panels for the same product.
            mostCurrent._vlistdigitados.Put(row, dig);
            // Keyed by bare product id, so a product listed twice would keep one entry.
            mostCurrent._vmapfornecedor.Put(mostCurrent._vcursorfornecedor.GetString2(1),
                    mostCurrent._vcursorfornecedor.GetString2(0));
        }
        // Editing mode: restore the stock-break list and the visit header from the rows saved
        // under CD_VISITA.
        if (utils._get_parametro(mostCurrent.activityBA, "OPERACAO_PROMOTOR").equals("A")) {
            String cdVisita = Common.SmartStringFormatter("", utils._get_parametro(mostCurrent.activityBA, "CD_VISITA"));
            SQL.CursorWrapper rupturaCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new SQL.CursorWrapper(),
                    starter._vsql.ExecQuery2("SELECT * FROM visita_promotor_ruptura WHERE cd_visita = ?",
                    new String[]{cdVisita}));
            int lastRuptura = rupturaCursor.getRowCount() - 1;
            for (int row = 0; row <= lastRuptura; row++) {
                rupturaCursor.setPosition(row);
                _ruptura ruptura = new _ruptura();
                ruptura.Initialize();
                ruptura.Produto = rupturaCursor.GetString("cd_item");
                ruptura.Estoque = rupturaCursor.GetString("qt_estoque");
                ruptura.Unidade = rupturaCursor.GetString("un_estoque");
                ruptura.Ruptura = rupturaCursor.GetString("id_ruptura");
                // Each saved stock-break row becomes one _ruptura record with its four columns as
                // strings.
                _vlistestoque.Add(ruptura);
            }
            rupturaCursor.Close();
            SQL.CursorWrapper visitaCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new SQL.CursorWrapper(),
                    starter._vsql.ExecQuery2("SELECT * FROM visita_promotor WHERE cd_visita_android = ?",
                    new String[]{Common.SmartStringFormatter("",
                    utils._get_parametro(mostCurrent.activityBA, "CD_VISITA"))}));
            int lastVisita = visitaCursor.getRowCount() - 1;
            for (int row = 0; row <= lastVisita; row++) {
                visitaCursor.setPosition(0);
                _vcd_visita_android = visitaCursor.GetString("cd_visita_android");
                _datahoracheckin = visitaCursor.GetLong("dt_checkin");
                _datahoracheckout = visitaCursor.GetLong("dt_checkout");
                _vlatitudein = visitaCursor.GetString("nr_latitude_in");
                _vlongitudein = visitaCursor.GetString("nr_longitude_in");
                _vlatitudeout = visitaCursor.GetString("nr_latitude_out");
                _vlongitudeout = visitaCursor.GetString("nr_longitude_out");
                // A stored time other than -1 means that step was done, so its tab gets the done
                // colour and the flag is set, which unlocks item taps and check-out.
                if (_datahoracheckin != -1L) {
                    mostCurrent._astabmenu_horizontal._settabbackgroundcolor(0, -16751616);
                    _fezcheckin = true;
                }
                if (_datahoracheckout != -1L) {
                    mostCurrent._astabmenu_horizontal._settabbackgroundcolor(1, -16751616);
                    _fezcheckout = true;
                }
            }
            visitaCursor.Close();
        }
        // Marks the panels whose photos were restored from saved rows.
        _valida_lista();
        return "";
    }

    /**
     * Runs the tab handler as a resumable sub because check-in has to wait for the position check.
     */
    public static void _astabmenu_horizontal_tabclick(int index) throws Exception {
        new ResumableSub_ASTabMenu_horizontal_TabClick(null, index).resume(processBA, null);
    }

    /**
     * Panels open only after check-in; each toggle re-runs _valida_lista so the check marks stay
     * in step.
     */
    public static String _clvlistagem_itemclick(int index, Object value) throws Exception {
        if (!_fezcheckin) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Fa\u00e7a o check-in para iniciar."), true);
            return "";
        }
        mostCurrent._expandable._toggleitem(index);
        _valida_lista();
        return "";
    }

    /**
     * Builds one panel: loads the item layout into a new panel as wide as the list, tags each
     * input with id, fills both spinners and, when a saved row exists for this product and visit,
     * restores its photos and fields. height only sizes the panel before the load; the panel then
     * shrinks to the height of its first child.
     */
    public static B4XViewWrapper _createitem(int clr, String header, int height, int id) throws Exception {
        B4XViewWrapper pnl = B4XViewWrapper.XUI.CreatePanel(processBA, "");
        pnl.SetLayoutAnimated(0, 0, 0, mostCurrent._clvlistagem._asview().getWidth(), height);
        // The layout must be loaded before the view fields below are touched, since the load binds
        // them to this panel's views.
        pnl.LoadLayout("DigitacaoPromotorItemLayout", mostCurrent.activityBA);
        pnl.SetLayoutAnimated(0, 0, 0, pnl.getWidth(), pnl.GetView(0).getHeight());
        mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(header));
        mostCurrent._lbltitle.setTextColor(starter._dcolor);
        mostCurrent._lbltitle.setTextSize(14.0F);
        mostCurrent._pnltitle.setColor(clr);
        mostCurrent._pnltitle.setColor(Common.Colors.LightGray);
        // The FORNEC_ tag carries the header text, which Grava_Visita reads back as the item name
        // for messages and, through utils._getidstr, as cd_item.
        mostCurrent._pnltitle.setTag("FORNEC_" + header);
        mostCurrent._pnltitle.SetColorAndBorder(-1842205, Common.DipToCurrent(1), starter._dcolor,
                Common.DipToCurrent(5));
        mostCurrent._pnltitle.SetColorAndBorder(-1842205, (int) (Common.DipToCurrent(1) * 0.66), starter._dcolor,
                Common.DipToCurrent(2));
        mostCurrent._pnlexpanded.setColor(Common.Colors.White);
        // the tags identify each field of the item when the list is read back
        mostCurrent._labelchecked.setTag("CHECK_" + BA.NumberToString(id));
        mostCurrent._imageview1.setTag("CHECK_" + BA.NumberToString(id));
        mostCurrent._foto1.setTag("FOTO1_" + BA.NumberToString(id));
        mostCurrent._foto2.setTag("FOTO2_" + BA.NumberToString(id));
        mostCurrent._foto3.setTag("FOTO3_" + BA.NumberToString(id));
        mostCurrent._edittextquantidade.setTag("QTD_" + BA.NumberToString(id));
        mostCurrent._spinnerunidade.setTag("UND_" + BA.NumberToString(id));
        mostCurrent._spinneratividade.setTag("ATIVID_" + BA.NumberToString(id));
        mostCurrent._edittextobservacao.setTag("OBS_" + BA.NumberToString(id));
        mostCurrent._spinneratividade.Clear();
        // The activity spinner lists each id and descricao pair from the operation cursor;
        // Grava_Visita treats a choice starting with "0-" as no type chosen.
        int lastOperacao = mostCurrent._vcursoroperacao.getRowCount() - 1;
        for (int row = 0; row <= lastOperacao; row++) {
            mostCurrent._vcursoroperacao.setPosition(row);
            mostCurrent._spinneratividade.Add(mostCurrent._vcursoroperacao.GetString2(0));
        }
        mostCurrent._spinnerunidade.Clear();
        mostCurrent._spinnerunidade.Add("KG");
        mostCurrent._spinnerunidade.Add("CX");
        mostCurrent._spinnerunidade.Add("UN");
        // -1 leaves no unit chosen for a new item; a saved item selects its stored unit further
        // down.
        mostCurrent._spinnerunidade.setSelectedIndex(-1);
        B4XViewWrapper p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._spinneratividade.getObject());
        p.SetColorAndBorder(0, (int) (Common.DipToCurrent(1) * 0.66), starter._dcolor, Common.DipToCurrent(2));
        p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._edittextobservacao.getObject());
        p.SetColorAndBorder(0, (int) (Common.DipToCurrent(1) * 0.66), starter._dcolor, Common.DipToCurrent(2));
        p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._edittextquantidade.getObject());
        p.SetColorAndBorder(0, (int) (Common.DipToCurrent(1) * 0.66), starter._dcolor, Common.DipToCurrent(2));
        p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._spinnerunidade.getObject());
        p.SetColorAndBorder(0, (int) (Common.DipToCurrent(1) * 0.66), starter._dcolor, Common.DipToCurrent(2));
        p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._spinneratividade.getObject());
        // A second border call replaces the first one on each of these four views, so the later
        // width and corner radius are what show.
        p.SetColorAndBorder(0, Common.DipToCurrent(2), starter._dcolor, Common.DipToCurrent(10));
        p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._edittextobservacao.getObject());
        p.SetColorAndBorder(0, Common.DipToCurrent(2), starter._dcolor, Common.DipToCurrent(10));
        p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._edittextquantidade.getObject());
        p.SetColorAndBorder(0, Common.DipToCurrent(2), starter._dcolor, Common.DipToCurrent(10));
        p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._spinnerunidade.getObject());
        p.SetColorAndBorder(0, Common.DipToCurrent(2), starter._dcolor, Common.DipToCurrent(10));
        // Empty text on the two photo views so only a bitmap is visible once one is set.
        mostCurrent._foto1.setText(BA.ObjectToCharSequence(""));
        mostCurrent._foto2.setText(BA.ObjectToCharSequence(""));
        // A row exists only when this visit was saved before. cd_item is taken from the current
        // row of the product cursor, which activity_create sets to row id. An item that Foto3 adds
        // (id past the last row) starts empty.
        SQL.CursorWrapper cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                starter._vsql.ExecQuery2("SELECT * FROM visita_promotor_item WHERE cd_item = ? AND cd_visita = ?",
                new String[]{Common.SmartStringFormatter("", mostCurrent._vcursorfornecedor.GetString2(1)),
                        Common.SmartStringFormatter("", utils._get_parametro(mostCurrent.activityBA, "CD_VISITA"))}));
        if (id < mostCurrent._vcursorfornecedor.getRowCount() && cursor2.getRowCount() > 0) {
            cursor2.setPosition(0);
            // achouUrl ends true when either photo column holds a URL, and then blobs are read for
            // neither photo. If foto2 reads as text without a URL, the value from foto1 stands;
            // a failed read of foto2 sets it false.
            boolean achouUrl;
            try {
                String foto1url = cursor2.GetString("foto1");
                if (foto1url.contains("http")) {
                    // The URL is appended to the tag between "__" markers, so "FOTO1_4" becomes
                    // "FOTO1_4__" followed by the URL and "__"; a placeholder icon shows until
                    // Ver_Foto downloads the real image.
                    mostCurrent._foto1.setTag(BA.ObjectToString(mostCurrent._foto1.getTag()) + "__" + foto1url + "__");
                    mostCurrent._foto1.SetBitmap(Common.LoadBitmapSample(File.getDirAssets(), "icons8-full-image-40.png",
                            mostCurrent._foto1.getWidth(), mostCurrent._foto1.getHeight()).getObject());
                    achouUrl = true;
                } else {
                    achouUrl = false;
                }
                Common.LogImpl("470058052", foto1url, 0);
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("470058055", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                achouUrl = false;
            }
            try {
                String foto2url = cursor2.GetString("foto2");
                if (foto2url.contains("http")) {
                    mostCurrent._foto2.setTag(BA.ObjectToString(mostCurrent._foto2.getTag()) + "__" + foto2url + "__");
                    mostCurrent._foto2.SetBitmap(Common.LoadBitmapSample(File.getDirAssets(), "icons8-full-image-40.png",
                            mostCurrent._foto2.getWidth(), mostCurrent._foto2.getHeight()).getObject());
                    achouUrl = true;
                }
                Common.LogImpl("470058065", foto2url, 0);
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("470058068", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                achouUrl = false;
            }
            // without photo URLs the photos are stored as blobs
            if (!achouUrl) {
                // Blob columns are read only when neither photo column held a URL; an empty or
                // missing blob leaves the view without a bitmap.
                byte[] fotoBytes = cursor2.GetBlob("foto1");
                if (fotoBytes != null && fotoBytes.length > 0) {
                    try {
                        // A blob that cannot be decoded is logged and the view stays empty, so the
                        // panel still builds.
                        CanvasWrapper.BitmapWrapper bmp = utils._bytestoimage(mostCurrent.activityBA, fotoBytes);
                        mostCurrent._foto1.SetBitmap(bmp.getObject());
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.LogImpl("470058079", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
                    }
                }
                fotoBytes = cursor2.GetBlob("foto2");
                if (fotoBytes != null && fotoBytes.length > 0) {
                    try {
                        CanvasWrapper.BitmapWrapper bmp = utils._bytestoimage(mostCurrent.activityBA, fotoBytes);
                        mostCurrent._foto2.SetBitmap(bmp.getObject());
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        Common.LogImpl("470058091", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
                    }
                }
            }
            // SpinnerWrapper.IndexOf answers -1 for a value not in the list, which leaves the
            // spinner with nothing chosen.
            mostCurrent._spinneratividade.setSelectedIndex(
                    mostCurrent._spinneratividade.IndexOf(cursor2.GetString("id_tipo")));
            mostCurrent._edittextobservacao.setText(BA.ObjectToCharSequence(cursor2.GetString("ds_observacao")));
            // Quantity and observation are restored as the stored text, unchanged.
            mostCurrent._edittextquantidade.setText(BA.ObjectToCharSequence(cursor2.GetString("qt_devolucao")));
            mostCurrent._spinnerunidade.setSelectedIndex(
                    mostCurrent._spinnerunidade.IndexOf(cursor2.GetString("un_devolucao")));
        }
        // Closed in every case; only the product and operation cursors stay open after panels are
        // built.
        cursor2.Close();
        return pnl;
    }

    /**
     * A tap on a photo view that holds a bitmap opens it in Ver_Foto on a copy, passing the tapped
     * view so "Remover" can clear it; an empty view starts a capture for photo 1.
     */
    public static String _foto1_click() throws Exception {
        B4XViewWrapper s = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(mostCurrent.activityBA));
        ImageViewWrapper iv = new ImageViewWrapper();
        if (s.GetBitmap().IsInitialized()) {
            CanvasWrapper.BitmapWrapper bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new CanvasWrapper.BitmapWrapper(), (Bitmap) s.GetBitmap().getObject());
            if (bmp != null) {
                // A new ImageView holds the copy, so resizing it for the dialog leaves the panel's
                // view untouched.
                iv.Initialize(mostCurrent.activityBA, "");
                iv.setBitmap(bmp.getObject());
                _ver_foto((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv.getObject()), s);
            } else {
                _grava_foto(s, 1);
            }
        } else {
            _grava_foto(s, 1);
        }
        return "";
    }

    /**
     * Same as _foto1_click for the second photo view of a panel.
     */
    public static String _foto2_click() throws Exception {
        B4XViewWrapper s = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(mostCurrent.activityBA));
        ImageViewWrapper iv = new ImageViewWrapper();
        if (s.GetBitmap().IsInitialized()) {
            CanvasWrapper.BitmapWrapper bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new CanvasWrapper.BitmapWrapper(), (Bitmap) s.GetBitmap().getObject());
            if (bmp != null) {
                iv.Initialize(mostCurrent.activityBA, "");
                iv.setBitmap(bmp.getObject());
                _ver_foto((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv.getObject()), s);
            } else {
                _grava_foto(s, 2);
            }
        } else {
            _grava_foto(s, 2);
        }
        return "";
    }

    /**
     * Adds another panel for the same product as the tapped FOTO3_ view; the work runs as a
     * resumable sub because it sleeps between steps.
     */
    public static void _foto3_click() throws Exception {
        new ResumableSub_Foto3_Click(null).resume(processBA, null);
    }

    /**
     * Reads this class's static processBA through JavaObject so _startactivityforresult can call
     * its startActivityForResult.
     */
    public static Object _getba() throws Exception {
        JavaObject jo = new JavaObject();
        // the class name without the "class " prefix
        jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        return jo.GetField("processBA");
    }

    /**
     * Runs on each activity creation through the globals event: it resets the check-in and
     * check-out state to not done and gives every view and cursor field a fresh wrapper, which
     * activity_create then fills. Statics reset here are overwritten from the database when a
     * saved visit is loaded.
     */
    public static String _globals() throws Exception {
        mostCurrent._vlistdigitados = new Map();
        mostCurrent._ion = new Object();
        _tempimagefile = "tempimage.jpg";
        mostCurrent._clvlistagem = new customlistview();
        mostCurrent._lbltitle = new B4XViewWrapper();
        mostCurrent._pnltitle = new B4XViewWrapper();
        mostCurrent._pnlexpanded = new B4XViewWrapper();
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._expandable = new clvexpandable();
        mostCurrent._vcursorfornecedor = new SQL.CursorWrapper();
        mostCurrent._vcursoroperacao = new SQL.CursorWrapper();
        mostCurrent._labelchecked = new LabelWrapper();
        mostCurrent._imageview1 = new ImageViewWrapper();
        mostCurrent._foto1 = new B4XViewWrapper();
        mostCurrent._foto2 = new B4XViewWrapper();
        mostCurrent._foto3 = new B4XViewWrapper();
        mostCurrent._spinneratividade = new SpinnerWrapper();
        mostCurrent._astabmenu_horizontal = new astabmenu();
        _fezcheckin = false;
        _fezcheckout = false;
        _datahoracheckin = -1L;
        _datahoracheckout = -1L;
        _vlatitudein = "";
        _vlongitudein = "";
        _vlatitudeout = "";
        _vlongitudeout = "";
        mostCurrent._vmapfornecedor = new Map();
        mostCurrent._edittextobservacao = new EditTextWrapper();
        _vcd_visita_android = "";
        mostCurrent._edittextquantidade = new EditTextWrapper();
        mostCurrent._spinnerunidade = new SpinnerWrapper();
        mostCurrent._vview = new B4XViewWrapper();
        return "";
    }

    /**
     * Stores the view to fill in _vview and opens the camera activity; _grava_fotox later draws
     * the picture into that view.
     */
    public static String _grava_foto(B4XViewWrapper ivX, int foto) throws Exception {
        mostCurrent._vview = ivX;
        Common.StartActivity(processBA, camera.getObject());
        return "";
    }

    public static void _grava_foto2(B4XViewWrapper ivX, int foto) throws Exception {
        new ResumableSub_Grava_Foto2(null, ivX, foto).resume(processBA, null);
    }

    /**
     * Decodes the bytes with utils._bytestoimage, resizes them to the full screen keeping the
     * aspect ratio, shows them in the view stored by _grava_foto and refreshes the check marks.
     */
    public static String _grava_fotox(byte[] fotoBytes) throws Exception {
        CanvasWrapper.BitmapWrapper bmp = utils._bytestoimage(mostCurrent.activityBA, fotoBytes)
                .Resize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA), true);
        mostCurrent._vview.SetBitmap(bmp.getObject());
        _valida_lista();
        return "";
    }

    public static void _grava_visita() throws Exception {
        new ResumableSub_Grava_Visita(null).resume(processBA, null);
    }

    /**
     * Creates the process-wide stock-break list; activity_create initializes it before each use.
     */
    public static String _process_globals() throws Exception {
        _vlistestoque = new List();
        return "";
    }

    /**
     * Creates an IOnActivityResult proxy with the event prefix "ion", keeps it in _ion and
     * launches the intent through the process BA; the outcome arrives as the ion_event that
     * TakePicture waits for.
     */
    public static String _startactivityforresult(IntentWrapper intent) throws Exception {
        JavaObject jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
        mostCurrent._ion = jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
        jo.RunMethod("startActivityForResult", new Object[]{mostCurrent._ion, intent.getObject()});
        return "";
    }

    /**
     * Captures a picture and fits it into targetWidth by targetHeight; the result is delivered
     * later through Image_Available.
     */
    public static void _takepicture(int targetWidth, int targetHeight) throws Exception {
        new ResumableSub_TakePicture(null, targetWidth, targetHeight).resume(processBA, null);
    }

    /**
     * Walks every panel twice: first counting FOTO1_ and FOTO2_ views that hold an initialized
     * bitmap, then updating the CHECK_ label and image. Example: a panel with only photo 1 has
     * photoCount 1, so only the first rule applies; with both photos the second rule runs after
     * the first and its colour stays.
     */
    public static String _valida_lista() throws Exception {
        int lastIndex = mostCurrent._clvlistagem._getsize() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            B4XViewWrapper panel = mostCurrent._clvlistagem._getpanel(index);
            BA.IterableList views = panel.GetAllViewsRecursive();
            int viewCount = views.getSize();
            int photoCount = 0;
            boolean hasPhoto = false;
            for (int v = 0; v < viewCount; v++) {
                B4XViewWrapper view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        views.Get(v));
                // GetBitmap may be null for a view without an image, hence the null test before
                // IsInitialized.
                if ((BA.ObjectToString(view.getTag()).startsWith("FOTO1_")
                        || BA.ObjectToString(view.getTag()).startsWith("FOTO2_")) && view.GetBitmap() != null
                        && view.GetBitmap().IsInitialized()) {
                    photoCount++;
                    hasPhoto = true;
                }
            }
            // The second walk happens after counting, so the marks reflect all of the panel's
            // photos rather than those seen so far.
            BA.IterableList checkViews = panel.GetAllViewsRecursive();
            int checkCount = checkViews.getSize();
            for (int v = 0; v < checkCount; v++) {
                B4XViewWrapper view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        checkViews.Get(v));
                // one photo marks the item in red, both photos in green
                if (BA.ObjectToString(view.getTag()).startsWith("CHECK_") && hasPhoto) {
                    view.setVisible(true);
                    if (view.getObjectOrNull() instanceof TextView) {
                        view.setTextColor(-36495);
                    }
                    if (view.getObjectOrNull() instanceof ImageView) {
                        view.setVisible(false);
                    }
                }
                if (BA.ObjectToString(view.getTag()).startsWith("CHECK_") && photoCount == 2) {
                    view.setVisible(true);
                    if (view.getObjectOrNull() instanceof TextView) {
                        view.setTextColor(-16751616);
                    }
                    if (view.getObjectOrNull() instanceof ImageView) {
                        view.setVisible(false);
                    }
                }
            }
        }
        return "";
    }

    /**
     * Starts the position check and hands back its wrapper at once; callers wait for its complete
     * event to get "" to go ahead or "ERRO".
     */
    public static Common.ResumableSubWrapper _valida_posicao() throws Exception {
        ResumableSub_Valida_Posicao rsub = new ResumableSub_Valida_Posicao(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Shows photo s in a dialog; v is the panel's view, which carries any URL tag and is cleared
     * on "Remover".
     */
    public static void _ver_foto(B4XViewWrapper s, B4XViewWrapper v) throws Exception {
        new ResumableSub_Ver_Foto(null, s, v).resume(processBA, null);
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        // The product and activity cursors serve _createitem while the screen lives.
        if (userClosed) {
            // Both cursors close only when the user leaves; on any other pause they stay open.
            mostCurrent._vcursorfornecedor.Close();
            mostCurrent._vcursoroperacao.Close();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Empty event subs; the resumable subs in this class receive these events through WaitFor.
     */
    public static void _complete(String result) throws Exception {}

    public static void _image_available(boolean success, B4XViewWrapper.B4XBitmapWrapper bitmap) throws Exception {}

    public static void _ion_event(String methodName, Object[] args) throws Exception {}

    public static void _jobdone(httpjob job) throws Exception {}

    public static String _labelteclado_click() throws Exception {
        return "";
    }

    public static void _msgbox_result(int result) throws Exception {}

    public static String _spinneratividade_itemclick(int position, Object value) throws Exception {
        return "";
    }

    /**
     * Shows a photo in a dialog, downloading it first when the view's tag holds a URL. Like the
     * other ResumableSub classes it is a state machine: resume runs from the saved state, a
     * WaitFor stores the state to continue from and returns, and the event's values arrive in
     * result on the next resume; an exception jumps to catchState, or is rethrown when that is 0.
     */
    public static class ResumableSub_Ver_Foto extends BA.ResumableSub {
        B4XViewWrapper _x = null;
        b4xdialog _dialog = null;
        String _vanexo = "";
        String[] _xtag = null;
        httpjob _j = null;
        Common.ResumableSubWrapper _rs = null;
        int _res = 0;
        digitacaopromotor parent;
        B4XViewWrapper _s;
        B4XViewWrapper _v;

        public ResumableSub_Ver_Foto(digitacaopromotor parent, B4XViewWrapper s, B4XViewWrapper v) {
            this.parent = parent;
            _s = s;
            _v = v;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                // _x is the copy passed by the click handler; the tapped view _v
                                // keeps its own bitmap unless "Remover" is chosen.
                                _x = _s;
                                _dialog = new b4xdialog();
                                _vanexo = "";
                                _dialog._initialize(digitacaopromotor.mostCurrent.activityBA,
                                        (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                        digitacaopromotor.mostCurrent._activity.getObject()));
                                // Title and title bar colour must be set before _showcustom builds
                                // the dialog.
                                _dialog._title = "Foto";
                                _dialog._titlebarcolor = -12303292;
                                continue;
                            case 1:
                                state = 10;
                                // States 3 to 7 run under catchState 9, so a malformed tag lands
                                // in state 9 instead of failing the dialog.
                                catchState = 9;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 9;
                                continue;
                            case 4:
                                state = 7;
                                if (_v.getTag() != null) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                // the photo URL is kept in the tag between "__" markers
                                state = 7;
                                _xtag = new String[0];
                                // Regex.Split drops trailing empty strings, so a tag of
                                // "FOTO1_2__", a URL and "__" yields two parts and index 1 is the
                                // URL; a tag without markers yields one part, and reading index 1
                                // throws into state 9.
                                _xtag = Regex.Split("__", BA.ObjectToString(_v.getTag()));
                                Common.LogImpl("471237644", "TAG: " + _xtag[1], 0);
                                _vanexo = _xtag[1];
                                continue;
                            case 7:
                                state = 10;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 0;
                                // Any error reading the tag leaves no URL, so the local bitmap is
                                // what the dialog shows.
                                _vanexo = "";
                                Common.LogImpl("471237649",
                                        Common.LastException(digitacaopromotor.mostCurrent.activityBA).getMessage(), 0);
                                continue;
                            case 10:
                                state = 17;
                                catchState = 0;
                                // An empty _vanexo skips the download and goes straight to the
                                // dialog.
                                if (!_vanexo.equals("")) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 13;
                                _j = new httpjob();
                                _j._initialize(digitacaopromotor.processBA, "", digitacaopromotor.getObject());
                                // Download timeout of 150000 ms.
                                _j._getrequest().setTimeout(150000);
                                _j._download(_vanexo);
                                // The job's jobdone event resumes this sub in state 22, which
                                // takes the finished job from result.
                                Common.WaitFor("jobdone", digitacaopromotor.processBA, this, _j);
                                state = 22;
                                return;
                            case 13:
                                state = 16;
                                // On failure the current bitmap of _x stays, which for a URL photo
                                // is the placeholder icon set by _createitem.
                                if (_j._success) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                state = 16;
                                _x.SetBitmap(_j._getbitmap().getObject());
                                continue;
                            case 16:
                                state = 17;
                                continue;
                            case 17:
                                state = 18;
                                // Both sides are 98 percent of the screen width, a square; Resize
                                // with true keeps the aspect ratio inside that square.
                                _x.setWidth(Common.PerXToCurrent(98.0F, digitacaopromotor.mostCurrent.activityBA));
                                _x.setHeight(Common.PerXToCurrent(98.0F, digitacaopromotor.mostCurrent.activityBA));
                                _x.SetBitmap(_x.GetBitmap().Resize(_x.getWidth(), _x.getHeight(), true).getObject());
                                _rs = new Common.ResumableSubWrapper();
                                _rs = _dialog._showcustom(_x, "Ok", "Remover", "");
                                // The dialog's complete event resumes in state 23, which stores
                                // the button answer in _res.
                                Common.WaitFor("complete", digitacaopromotor.processBA, this, _rs);
                                state = 23;
                                return;
                            case 18:
                                state = 21;
                                // "Remover" is the No button and answers NEGATIVE
                                if (_res == Common.DialogResponse.NEGATIVE) {
                                    state = 20;
                                }
                                continue;
                            case 20:
                                state = 21;
                                // The tapped view loses its bitmap and turns gray; its tag,
                                // including any URL part, is left as it was.
                                _v.SetBitmap((Bitmap) Common.Null);
                                _v.setColor(Common.Colors.LightGray);
                                continue;
                            case 21:
                                state = -1;
                                continue;
                            case 22:
                                state = 13;
                                _j = (httpjob) result[0];
                                continue;
                            case 23:
                                state = 18;
                                _res = (Integer) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0 no handler applies and the exception leaves resume;
                    // otherwise the sub continues at catchState with the exception recorded as
                    // LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    digitacaopromotor.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Answers "" when VALIDA_GPS is not "S", when the customer lies within DISTANCIA_GPS metres,
     * or when the distance cannot be computed; answers "ERRO" after a message box when GPS is off
     * or the customer is too far.
     */
    public static class ResumableSub_Valida_Posicao extends BA.ResumableSub {
        LocationWrapper _xlocation = null;
        LocationWrapper _xlocationto = null;
        int _vdistancia = 0;
        String[] _vstrcoord = null;
        digitacaopromotor parent;

        public ResumableSub_Valida_Posicao(digitacaopromotor parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 24;
                                if (utils._get_parametro(digitacaopromotor.mostCurrent.activityBA, "VALIDA_GPS")
                                        .equals("S")) {
                                    state = 3;
                                    continue;
                                }
                                state = 23;
                                continue;
                            case 3:
                                state = 4;
                                continue;
                            case 4:
                                state = 21;
                                // starter._vgpsativado decides whether a position check can be
                                // made at all; when false, state 20 refuses check-in.
                                if (starter._vgpsativado) {
                                    state = 6;
                                    continue;
                                }
                                state = 20;
                                continue;
                            case 6:
                                state = 7;
                                // Fresh locations and a zero distance for each check.
                                _xlocation = new LocationWrapper();
                                _xlocationto = new LocationWrapper();
                                _vdistancia = 0;
                                _vstrcoord = new String[0];
                                continue;
                            case 7:
                                state = 18;
                                // States 9 and 10 run under catchState 17, so a failed query,
                                // parse or measurement ends in state 17.
                                catchState = 17;
                                state = 9;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 17;
                                // The customer's stored coordinates come back as one "lat,lon"
                                // string, with 0 for a missing value, so a customer without
                                // coordinates gives "0,0".
                                _vstrcoord = Regex.Split(",",
                                        starter._vsql.ExecQuerySingleResult("SELECT IFNULL(latitude,0) ||','|| IFNULL(longitude,0) FROM cliente WHERE idCliente="
                                        + utils._get_parametro(digitacaopromotor.mostCurrent.activityBA,
                                        "CODIGO_CLIENTE")));
                                Common.LogImpl("471303177",
                                        "SELECT IFNULL(latitude,0) ||','|| IFNULL(longitude,0) FROM cliente WHERE idCliente="
                                        + utils._get_parametro(digitacaopromotor.mostCurrent.activityBA,
                                        "CODIGO_CLIENTE"), 0);
                                // The current position is the one starter last stored, converted
                                // to strings because Initialize2 takes strings.
                                _xlocation.Initialize2(BA.NumberToString(starter._vlatitudeatual),
                                        BA.NumberToString(starter._vlongitudeatual));
                                _xlocationto.Initialize2(BA.NumberToString(Double.parseDouble(_vstrcoord[0]) + 0.0),
                                        BA.NumberToString(Double.parseDouble(_vstrcoord[1]) + 0.0));
                                // DistanceTo gives metres as a float; the cast truncates, so 149.9
                                // m counts as 149.
                                _vdistancia = (int) _xlocation.DistanceTo(_xlocationto.getObject());
                                continue;
                            case 10:
                                state = 15;
                                // Example: DISTANCIA_GPS "150" and a distance of 220 m gives 150 <
                                // 220, so check-in is refused; at exactly 150 m it is allowed.
                                if (utils._val(digitacaopromotor.mostCurrent.activityBA,
                                        utils._get_parametro(digitacaopromotor.mostCurrent.activityBA,
                                        "DISTANCIA_GPS")) < _vdistancia) {
                                    state = 12;
                                    continue;
                                }
                                state = 14;
                                continue;
                            case 12:
                                state = 15;
                                Common.MsgboxAsync(BA.ObjectToCharSequence("Distancia da posi\u00e7\u00e3o atual maior que a permitida at\u00e9 o cliente ("
                                        + BA.NumberToString(_vdistancia) + " metros)"),
                                        BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), digitacaopromotor.processBA);
                                // The message box is asynchronous; the answer "ERRO" is returned
                                // without waiting for the user.
                                Common.ReturnFromResumableSub(this, "ERRO");
                                return;
                            case 14:
                                state = 15;
                                Common.ReturnFromResumableSub(this, "");
                                return;
                            case 15:
                                state = 18;
                                continue;
                            // Any failure while reading coordinates or measuring is logged and
                            // answered with "", so check-in still goes ahead.
                            case 17:
                                state = 18;
                                catchState = 0;
                                Common.LogImpl("471303188",
                                        Common.LastException(digitacaopromotor.mostCurrent.activityBA).getMessage(), 0);
                                Common.ReturnFromResumableSub(this, "");
                                return;
                            case 18:
                                state = 21;
                                catchState = 0;
                                continue;
                            case 20:
                                state = 21;
                                Common.MsgboxAsync(BA.ObjectToCharSequence("GPS Inativo, impossivel efetuar o Check-in"),
                                        BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),
                                        digitacaopromotor.processBA);
                                Common.ReturnFromResumableSub(this, "ERRO");
                                return;
                            case 21:
                                state = 24;
                                continue;
                            case 23:
                                state = 24;
                                Common.ReturnFromResumableSub(this, "");
                                return;
                            case 24:
                                state = -1;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    digitacaopromotor.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Launches the camera with IMAGE_CAPTURE writing to the temp file, then builds a bitmap of the
     * target size from that file, or from the intent's data extra, and reports it by calling
     * Image_Available later with success and bitmap.
     */
    public static class ResumableSub_TakePicture extends BA.ResumableSub {
        IntentWrapper _i = null;
        Object _u = null;
        String _methodname = "";
        Object[] _args = null;
        B4XViewWrapper.B4XBitmapWrapper _bmp = null;
        IntentWrapper _in = null;
        ExifUtils _exif = null;
        JavaObject _jo = null;
        digitacaopromotor parent;
        int _targetwidth;
        int _targetheight;

        public ResumableSub_TakePicture(digitacaopromotor parent, int targetWidth, int targetHeight) {
            this.parent = parent;
            _targetwidth = targetWidth;
            _targetheight = targetHeight;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                _i = new IntentWrapper();
                                _i.Initialize("android.media.action.IMAGE_CAPTURE", "");
                                // The old file is deleted first, so its existence after the camera
                                // returns shows that a new picture was written.
                                File.Delete(starter._provider._sharedfolder, digitacaopromotor._tempimagefile);
                                _u = starter._provider._getfileuri(digitacaopromotor._tempimagefile);
                                // The provider URI in the "output" extra lets the camera app write
                                // into the app's shared folder.
                                _i.PutExtra("output", _u);
                                continue;
                            case 1:
                                state = 30;
                                catchState = 29;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 29;
                                // The ion proxy created here raises ion_event when the camera
                                // finishes; WaitFor resumes in state 31 with the method name and
                                // its arguments.
                                digitacaopromotor._startactivityforresult(_i);
                                Common.WaitFor("ion_event", digitacaopromotor.processBA, this, null);
                                state = 31;
                                return;
                            case 4:
                                state = 27;
                                // -1 is RESULT_OK
                                if (-1.0 == BA.ObjectToNumber(_args[0])) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 26;
                                catchState = 25;
                                state = 9;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 25;
                                _in = new IntentWrapper();
                                _in = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                                        (Intent) _args[1]);
                                continue;
                            case 10:
                                state = 23;
                                // The full-size picture in the file is preferred; the data extra
                                // is used only when no file was written.
                                if (File.Exists(starter._provider._sharedfolder, digitacaopromotor._tempimagefile)) {
                                    state = 12;
                                    continue;
                                }
                                if (_in.HasExtra("data")) {
                                    state = 22;
                                }
                                continue;
                            case 12:
                                state = 13;
                                _exif = new ExifUtils();
                                _exif.Initialize(starter._provider._sharedfolder, digitacaopromotor._tempimagefile);
                                // The file is decoded subsampled with the larger target side for
                                // both sides, so enough pixels remain whichever way it is rotated.
                                _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new B4XViewWrapper.B4XBitmapWrapper(),
                                        (Bitmap) Common.LoadBitmapSample(starter._provider._sharedfolder,
                                        digitacaopromotor._tempimagefile,
                                        (int) Common.Max(_targetwidth, _targetheight),
                                        (int) Common.Max(_targetwidth, _targetheight)).getObject());
                                continue;
                            case 13:
                                state = 20;
                                // switchObjectToInt answers the position of the matching value:
                                // EXIF orientation "3" is case 0 (rotate 180), "6" case 1 (rotate
                                // 90), "8" case 2 (rotate 270); any other value leaves the bitmap
                                // as it is.
                                switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),
                                        BA.NumberToString(3), BA.NumberToString(6), BA.NumberToString(8))) {
                                    case 0:
                                        state = 15;
                                        break;
                                    case 1:
                                        state = 17;
                                        break;
                                    case 2:
                                        state = 19;
                                        break;
                                    default:
                                        break;
                                }
                                continue;
                            case 15:
                                state = 20;
                                _bmp = _bmp.Rotate(180);
                                continue;
                            case 17:
                                state = 20;
                                _bmp = _bmp.Rotate(90);
                                continue;
                            case 19:
                                state = 20;
                                _bmp = _bmp.Rotate(270);
                                continue;
                            case 20:
                                state = 23;
                                // Final fit into the target size, keeping the aspect ratio.
                                _bmp = _bmp.Resize(_targetwidth, _targetheight, true);
                                continue;
                            case 22:
                                state = 23;
                                _jo = new JavaObject();
                                _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _in.getObject());
                                // The data extra holds a bitmap directly; it is used without
                                // resizing.
                                _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new B4XViewWrapper.B4XBitmapWrapper(),
                                        (Bitmap) _jo.RunMethodJO("getExtras", (Object[]) Common.Null)
                                        .RunMethod("get", new Object[]{"data"}));
                                continue;
                            case 23:
                                state = 26;
                                continue;
                            // An error while reading the picture is logged and flow still reaches
                            // state 27, which reports _bmp as it stands.
                            case 25:
                                state = 26;
                                catchState = 29;
                                Common.LogImpl("470385695",
                                        BA.ObjectToString(Common.LastException(digitacaopromotor.mostCurrent.activityBA)),
                                        0);
                                continue;
                            case 26:
                                state = 27;
                                catchState = 29;
                                continue;
                            case 27:
                                state = 30;
                                // CallSubDelayed3 raises Image_Available after the current event,
                                // which resumes a WaitFor on image_available such as the one in
                                // Grava_Foto2.
                                Common.CallSubDelayed3(digitacaopromotor.processBA, digitacaopromotor.getObject(),
                                        "Image_Available", _bmp.IsInitialized(), _bmp);
                                continue;
                            // Reached when the camera cannot be started; a toast shows and the
                            // waiting caller is told there is no image.
                            case 29:
                                state = 30;
                                catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Camera n\u00e3o est\u00e1 disponivel."),
                                        true);
                                Common.LogImpl("470385701",
                                        Common.LastException(digitacaopromotor.mostCurrent.activityBA).getMessage(), 0);
                                Common.CallSubDelayed3(digitacaopromotor.processBA, digitacaopromotor.getObject(),
                                        "Image_Available", false, Common.Null);
                                continue;
                            case 30:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 31:
                                state = 4;
                                _methodname = (String) result[0];
                                _args = (Object[]) result[1];
                                // A fresh, uninitialized bitmap makes a cancelled capture report
                                // false in state 27.
                                _bmp = new B4XViewWrapper.B4XBitmapWrapper();
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    digitacaopromotor.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Saves the visit: checks that it was not sent, that check-in exists and, per panel, the photo
     * and type rules; then rewrites the header row, writes one item row for each panel with at
     * least one photo and one row for each stock-break record with data, and finishes the
     * activity. Each warning uses Msgbox2Async and waits for msgbox_result.
     */
    public static class ResumableSub_Grava_Visita extends BA.ResumableSub {
        /**
         * Loop bookkeeping of the state machine: the two panel loops, the two view walks and the
         * stock-break loop each keep their list, length, index, limit and step here.
         */
        BA.IterableList group26;
        BA.IterableList group98;
        int groupLen26;
        int groupLen98;
        int index26;
        int index98;
        int limit136;
        int limit21;
        int limit90;
        int step136;
        int step21;
        int step90;
        String _vitem = "";
        boolean _vtemfoto1 = false;
        boolean _vtemfoto2 = false;
        boolean _vtemtipo = false;
        String _venviado = "";
        int _result = 0;
        int _n = 0;
        B4XViewWrapper _x = null;
        B4XViewWrapper _v = null;
        List _listofmaps = null;
        Map _vmaps = null;
        int _vsequencia = 0;
        _ruptura _vrup = null;
        digitacaopromotor parent;

        public ResumableSub_Grava_Visita(digitacaopromotor parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                _vitem = "";
                                _vtemfoto1 = false;
                                _vtemfoto2 = false;
                                _vtemtipo = false;
                                continue;
                            case 1:
                                state = 8;
                                // Only a saved visit being edited can already have been sent.
                                if (utils._get_parametro(digitacaopromotor.mostCurrent.activityBA,
                                        "OPERACAO_PROMOTOR").equals("A")) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                _venviado = "";
                                _venviado = starter._vsql.ExecQuerySingleResult2(
                                        "SELECT id_enviado FROM visita_promotor WHERE cd_visita_android = ?",
                                        new String[]{Common.SmartStringFormatter("",
                                        utils._get_parametro(digitacaopromotor.mostCurrent.activityBA, "CD_VISITA"))});
                                continue;
                            case 4:
                                state = 7;
                                // id_enviado "E" marks a visit already sent; such a visit is not
                                // saved again.
                                if (_venviado.equals("E")) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                Common.Msgbox2Async(BA.ObjectToCharSequence("Registro ja enviado, n\u00e3o \u00e9 possivel salvar."),
                                        BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "OK", "", "",
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), digitacaopromotor.processBA, false);
                                Common.WaitFor("msgbox_result", digitacaopromotor.processBA, this, null);
                                // State 127 stores the answer and returns without another wait, so
                                // the save stops there.
                                state = 127;
                                return;
                            case 7:
                                state = 8;
                                continue;
                            case 8:
                                state = 11;
                                // Without check-in the message is shown and state 128 stops the
                                // save the same way.
                                if (!digitacaopromotor._fezcheckin) {
                                    state = 10;
                                }
                                continue;
                            case 10:
                                state = 11;
                                Common.Msgbox2Async(BA.ObjectToCharSequence("Checkin Invalido."),
                                        BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "OK", "", "",
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), digitacaopromotor.processBA, false);
                                Common.WaitFor("msgbox_result", digitacaopromotor.processBA, this, null);
                                state = 128;
                                return;
                            case 11:
                                state = 14;
                                if (!digitacaopromotor._fezcheckout) {
                                    state = 13;
                                }
                                continue;
                            case 13:
                                state = 14;
                                Common.Msgbox2Async(BA.ObjectToCharSequence("Checkout n\u00e3o realizado."),
                                        BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "OK", "", "",
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), digitacaopromotor.processBA, false);
                                Common.WaitFor("msgbox_result", digitacaopromotor.processBA, this, null);
                                state = 129;
                                return;
                            case 14:
                                state = 63;
                                step21 = 1;
                                // The first pass over the panels only checks; nothing is written
                                // until state 63.
                                limit21 = digitacaopromotor.mostCurrent._clvlistagem._getsize() - 1;
                                _n = 0;
                                state = 130;
                                continue;
                            case 16:
                                state = 17;
                                _x = new B4XViewWrapper();
                                // The _vtemfoto flags and _vtemtipo restart for each panel, so one
                                // panel's state never carries into the next.
                                _x = digitacaopromotor.mostCurrent._clvlistagem._getpanel(_n);
                                _vtemfoto1 = false;
                                _vtemfoto2 = false;
                                _vtemtipo = false;
                                continue;
                            case 17:
                                state = 43;
                                _v = new B4XViewWrapper();
                                group26 = _x.GetAllViewsRecursive();
                                index26 = 0;
                                groupLen26 = group26.getSize();
                                state = 132;
                                continue;
                            case 19:
                                state = 20;
                                continue;
                            case 20:
                                state = 23;
                                if (BA.ObjectToString(_v.getTag()).startsWith("FORNEC_")) {
                                    state = 22;
                                }
                                continue;
                            case 22:
                                state = 23;
                                // _vitem keeps the header text so the messages below name the
                                // item.
                                _vitem = BA.ObjectToString(_v.getTag()).replace("FORNEC_", "");
                                continue;
                            case 23:
                                state = 42;
                                if (BA.ObjectToString(_v.getTag()).startsWith("FOTO1_")) {
                                    state = 25;
                                    continue;
                                }
                                if (BA.ObjectToString(_v.getTag()).startsWith("FOTO2_")) {
                                    state = 31;
                                    continue;
                                }
                                if (BA.ObjectToString(_v.getTag()).startsWith("ATIVID_")) {
                                    state = 37;
                                }
                                continue;
                            case 25:
                                state = 26;
                                continue;
                            case 26:
                                // _vtemfoto1 flags a missing photo here
                                state = 29;
                                if (_v.GetBitmap() != null && _v.GetBitmap().IsInitialized()) {
                                    continue;
                                }
                                state = 28;
                                continue;
                            case 28:
                                state = 29;
                                _vtemfoto1 = true;
                                continue;
                            case 29:
                                state = 42;
                                continue;
                            case 31:
                                state = 32;
                                continue;
                            case 32:
                                state = 35;
                                if (_v.GetBitmap() != null && _v.GetBitmap().IsInitialized()) {
                                    continue;
                                }
                                state = 34;
                                continue;
                            case 34:
                                state = 35;
                                _vtemfoto2 = true;
                                continue;
                            case 35:
                                state = 42;
                                continue;
                            case 37:
                                state = 38;
                                continue;
                            case 38:
                                state = 41;
                                // An activity starting with "0-" counts as no type chosen.
                                if (((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(),
                                        (SpinnerWrapper.B4ASpinner) _v.getObject())).getSelectedItem().startsWith("0-")) {
                                    state = 40;
                                }
                                continue;
                            case 40:
                                state = 41;
                                _vtemtipo = true;
                                continue;
                            case 41:
                                state = 42;
                                continue;
                            case 42:
                                state = 133;
                                continue;
                            case 43:
                                state = 62;
                                // The per-panel photo rules apply only once check-out has been
                                // recorded.
                                if (digitacaopromotor._datahoracheckout != -1L) {
                                    state = 45;
                                }
                                continue;
                            case 45:
                                state = 46;
                                continue;
                            case 46:
                                state = 61;
                                // Both photos missing is accepted, and such a panel is left out of
                                // the save later; a panel missing just one photo gets a message,
                                // and that message ends the save.
                                if (_vtemfoto1 && _vtemfoto2) {
                                    state = 48;
                                    continue;
                                }
                                // Exactly one of the two photos is missing.
                                if (_vtemfoto1 && !_vtemfoto2 || !_vtemfoto1 && _vtemfoto2) {
                                    state = 50;
                                }
                                continue;
                            case 48:
                                state = 61;
                                continue;
                            case 50:
                                state = 51;
                                continue;
                            case 51:
                                state = 54;
                                if (_vtemfoto1) {
                                    state = 53;
                                }
                                continue;
                            case 53:
                                state = 54;
                                Common.Msgbox2Async(BA.ObjectToCharSequence("Foto 1 do item " + _vitem
                                        + " n\u00e3o capturada."), BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),
                                        "OK", "", "",
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), digitacaopromotor.processBA, false);
                                Common.WaitFor("msgbox_result", digitacaopromotor.processBA, this, null);
                                state = 134;
                                return;
                            case 54:
                                state = 57;
                                // Same rule for the second photo; its message also stops the save
                                // in state 135.
                                if (_vtemfoto2) {
                                    state = 56;
                                }
                                continue;
                            case 56:
                                state = 57;
                                Common.Msgbox2Async(BA.ObjectToCharSequence("Foto 2 do item " + _vitem
                                        + " n\u00e3o capturada."), BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),
                                        "OK", "", "",
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), digitacaopromotor.processBA, false);
                                Common.WaitFor("msgbox_result", digitacaopromotor.processBA, this, null);
                                state = 135;
                                return;
                            case 57:
                                state = 60;
                                if (_vtemtipo) {
                                    state = 59;
                                }
                                continue;
                            case 59:
                                state = 60;
                                Common.Msgbox2Async(BA.ObjectToCharSequence("Selecione o tipo do item " + _vitem
                                        + "."), BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "OK", "", "",
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), digitacaopromotor.processBA, false);
                                Common.WaitFor("msgbox_result", digitacaopromotor.processBA, this, null);
                                state = 136;
                                return;
                            case 60:
                                state = 61;
                                continue;
                            case 61:
                                state = 62;
                                continue;
                            case 62:
                                state = 131;
                                continue;
                            case 63:
                                state = 64;
                                // _vmaps is reused for the header row and then for each item row;
                                // Initialize empties it before each use.
                                _listofmaps = new List();
                                _vmaps = new Map();
                                _listofmaps.Initialize();
                                _vmaps.Initialize();
                                continue;
                            case 64:
                                state = 69;
                                if (utils._get_parametro(digitacaopromotor.mostCurrent.activityBA,
                                        "OPERACAO_PROMOTOR").equals("A")) {
                                    state = 66;
                                    continue;
                                }
                                state = 68;
                                continue;
                            case 66: {
                                state = 69;
                                // Editing: the old header, item and stock-break rows of this visit
                                // are deleted and written again below under the restored
                                // _vcd_visita_android.
                                String cdVisita = Common.SmartStringFormatter("",
                                        utils._get_parametro(digitacaopromotor.mostCurrent.activityBA, "CD_VISITA"));
                                starter._vsql.ExecNonQuery2("DELETE FROM visita_promotor WHERE cd_visita_android = ?",
                                        Common.ArrayToList(new Object[]{cdVisita}));
                                starter._vsql.ExecNonQuery2("DELETE FROM visita_promotor_item WHERE cd_visita = ?",
                                        Common.ArrayToList(new Object[]{cdVisita}));
                                starter._vsql.ExecNonQuery2("DELETE FROM visita_promotor_ruptura WHERE cd_visita = ?",
                                        Common.ArrayToList(new Object[]{cdVisita}));
                                continue;
                            }
                            case 68: {
                                // new visit code: yyyyMMddHHmmss followed by the user
                                state = 69;
                                BA activityBA = digitacaopromotor.mostCurrent.activityBA;
                                // Each part is padded to two digits with utils._padl, so month 4
                                // gives "04" and the code sorts by time.
                                String year = BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
                                String month = utils._padl(activityBA,
                                        BA.NumberToString(DateTime.GetMonth(DateTime.getNow())), "0", 2);
                                String day = utils._padl(activityBA,
                                        BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow())), "0", 2);
                                String hour = utils._padl(activityBA,
                                        BA.NumberToString(DateTime.GetHour(DateTime.getNow())), "0", 2);
                                String minute = utils._padl(activityBA,
                                        BA.NumberToString(DateTime.GetMinute(DateTime.getNow())), "0", 2);
                                String second = utils._padl(activityBA,
                                        BA.NumberToString(DateTime.GetSecond(DateTime.getNow())), "0", 2);
                                digitacaopromotor._vcd_visita_android = year + month + day + hour + minute + second
                                        + utils._get_parametro(activityBA, "USUARIO_ACESSO");
                                continue;
                            }
                            case 69:
                                state = 70;
                                _vmaps.Put("cd_cliente",
                                        utils._get_parametro(digitacaopromotor.mostCurrent.activityBA,
                                        "CODIGO_CLIENTE"));
                                _vmaps.Put("cd_visita_android", digitacaopromotor._vcd_visita_android);
                                // Check-in and check-out are stored as ticks; -1 is stored for a
                                // step not done.
                                _vmaps.Put("dt_checkin", digitacaopromotor._datahoracheckin);
                                _vmaps.Put("dt_checkout", digitacaopromotor._datahoracheckout);
                                _vmaps.Put("nr_latitude_in", digitacaopromotor._vlatitudein);
                                _vmaps.Put("nr_longitude_in", digitacaopromotor._vlongitudein);
                                _vmaps.Put("nr_latitude_out", digitacaopromotor._vlatitudeout);
                                _vmaps.Put("nr_longitude_out", digitacaopromotor._vlongitudeout);
                                // id_enviado is stored empty; the sent check above looks for "E".
                                _vmaps.Put("id_enviado", "");
                                _listofmaps.Add(_vmaps.getObject());
                                // dbutils._insertmaps writes each map in the list as one row,
                                // using its keys as column names.
                                dbutils._insertmaps(digitacaopromotor.mostCurrent.activityBA, starter._vsql,
                                        "visita_promotor", _listofmaps);
                                _vsequencia = 1;
                                _x = new B4XViewWrapper();
                                // The list is emptied so it can collect the batch of item rows.
                                _listofmaps.Initialize();
                                continue;
                            case 70:
                                state = 118;
                                step90 = 1;
                                limit90 = digitacaopromotor.mostCurrent._clvlistagem._getsize() - 1;
                                _n = 0;
                                state = 137;
                                continue;
                            case 72:
                                state = 73;
                                _x = digitacaopromotor.mostCurrent._clvlistagem._getpanel(_n);
                                _vtemfoto1 = false;
                                _vtemfoto2 = false;
                                _vtemtipo = false;
                                _vmaps.Initialize();
                                _vmaps.Put("cd_visita", digitacaopromotor._vcd_visita_android);
                                // id_sequencia numbers saved items 1, 2, 3 in panel order; panels
                                // that are not saved take no number.
                                _vmaps.Put("id_sequencia", _vsequencia);
                                continue;
                            case 73:
                                state = 114;
                                _v = new B4XViewWrapper();
                                group98 = _x.GetAllViewsRecursive();
                                index98 = 0;
                                groupLen98 = group98.getSize();
                                state = 139;
                                continue;
                            case 75:
                                state = 76;
                                continue;
                            case 76:
                                state = 113;
                                // An error on one view is logged in state 112 and the walk goes on
                                // with the next view.
                                catchState = 112;
                                state = 78;
                                continue;
                            case 78:
                                state = 79;
                                catchState = 112;
                                continue;
                            case 79:
                                state = 110;
                                // Each tag prefix selects the column its view fills in the item
                                // row; views with other tags add nothing.
                                if (BA.ObjectToString(_v.getTag()).startsWith("FOTO1_")) {
                                    state = 81;
                                    continue;
                                }
                                if (BA.ObjectToString(_v.getTag()).startsWith("FOTO2_")) {
                                    state = 91;
                                    continue;
                                }
                                if (BA.ObjectToString(_v.getTag()).startsWith("OBS_")) {
                                    state = 101;
                                    continue;
                                }
                                if (BA.ObjectToString(_v.getTag()).startsWith("QTD_")) {
                                    state = 103;
                                    continue;
                                }
                                if (BA.ObjectToString(_v.getTag()).startsWith("UND_")) {
                                    state = 105;
                                    continue;
                                }
                                if (BA.ObjectToString(_v.getTag()).startsWith("FORNEC_")) {
                                    state = 107;
                                    continue;
                                }
                                if (BA.ObjectToString(_v.getTag()).startsWith("ATIVID_")) {
                                    state = 109;
                                }
                                continue;
                            case 81:
                                state = 82;
                                continue;
                            case 82:
                                state = 89;
                                if (_v.GetBitmap().IsInitialized()) {
                                    state = 84;
                                }
                                continue;
                            case 84:
                                state = 85;
                                continue;
                            case 85:
                                state = 88;
                                // Only a view with an initialized bitmap reaches here; the null
                                // test guards GetBitmap answering null.
                                if (_v.GetBitmap() != null) {
                                    state = 87;
                                }
                                continue;
                            case 87:
                                // the photo is stamped with date, time and current position
                                state = 88;
                                _vmaps.Put("Foto1",
                                        utils._imagetobytes(digitacaopromotor.mostCurrent.activityBA, _v.GetBitmap(),
                                        DateTime.Date(DateTime.getNow()) + " - " + DateTime.Time(DateTime.getNow())
                                        + " [" + BA.NumberToString(starter._vlatitudeatual) + ","
                                        + BA.NumberToString(starter._vlongitudeatual) + "]"));
                                _vtemfoto1 = true;
                                continue;
                            case 88:
                                state = 89;
                                continue;
                            case 89:
                                state = 110;
                                continue;
                            case 91:
                                state = 92;
                                continue;
                            case 92:
                                state = 99;
                                if (_v.GetBitmap().IsInitialized()) {
                                    state = 94;
                                }
                                continue;
                            case 94:
                                state = 95;
                                continue;
                            case 95:
                                state = 98;
                                if (_v.GetBitmap() != null) {
                                    state = 97;
                                }
                                continue;
                            case 97:
                                state = 98;
                                _vmaps.Put("Foto2",
                                        utils._imagetobytes(digitacaopromotor.mostCurrent.activityBA, _v.GetBitmap(),
                                        DateTime.Date(DateTime.getNow()) + " - " + DateTime.Time(DateTime.getNow())
                                        + " [" + BA.NumberToString(starter._vlatitudeatual) + ","
                                        + BA.NumberToString(starter._vlongitudeatual) + "]"));
                                _vtemfoto2 = true;
                                continue;
                            case 98:
                                state = 99;
                                continue;
                            case 99:
                                state = 110;
                                continue;
                            case 101:
                                state = 110;
                                // Observation and quantity are saved as the raw text of their
                                // fields.
                                _vmaps.Put("ds_observacao", _v.getText());
                                continue;
                            case 103:
                                state = 110;
                                _vmaps.Put("qt_devolucao", _v.getText());
                                continue;
                            case 105:
                                state = 110;
                                // The unit is the spinner's selected item text.
                                _vmaps.Put("un_devolucao",
                                        ((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(),
                                        (SpinnerWrapper.B4ASpinner) _v.getObject())).getSelectedItem());
                                continue;
                            case 107:
                                state = 110;
                                // cd_item comes from the header through utils._getidstr, applied
                                // to the text after the FORNEC_ prefix.
                                _vmaps.Put("cd_item",
                                        utils._getidstr(digitacaopromotor.mostCurrent.activityBA,
                                        BA.ObjectToString(_v.getTag()).replace("FORNEC_", "")));
                                continue;
                            case 109:
                                state = 110;
                                _vmaps.Put("id_tipo",
                                        ((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(),
                                        (SpinnerWrapper.B4ASpinner) _v.getObject())).getSelectedItem());
                                // Here _vtemtipo only records that an activity spinner was read;
                                // it is not tested in this pass.
                                _vtemtipo = true;
                                continue;
                            case 110:
                                state = 113;
                                continue;
                            case 112:
                                state = 113;
                                catchState = 0;
                                Common.LogImpl("471106706",
                                        Common.LastException(digitacaopromotor.mostCurrent.activityBA).getMessage(), 0);
                                continue;
                            case 113:
                                state = 140;
                                catchState = 0;
                                continue;
                            case 114:
                                state = 117;
                                // Only panels with at least one photo become rows. Example: panels
                                // 0 to 2 where only panel 1 has photos produce one row with
                                // id_sequencia 1.
                                if (!_vmaps.ContainsKey("Foto1") && !_vmaps.ContainsKey("Foto2")) {
                                    continue;
                                }
                                state = 116;
                                continue;
                            case 116:
                                state = 117;
                                _vsequencia++;
                                _listofmaps.Add(_vmaps.getObject());
                                continue;
                            case 117:
                                state = 138;
                                continue;
                            case 118:
                                state = 119;
                                // All item rows are inserted in one call after the walk.
                                dbutils._insertmaps(digitacaopromotor.mostCurrent.activityBA, starter._vsql,
                                        "visita_promotor_item", _listofmaps);
                                continue;
                            case 119:
                                state = 126;
                                step136 = 1;
                                // Walks _vlistestoque as activity_create or other screens left it.
                                limit136 = digitacaopromotor._vlistestoque.getSize() - 1;
                                _n = 0;
                                state = 141;
                                continue;
                            case 121:
                                state = 122;
                                _vrup = new _ruptura();
                                _vrup.Initialize();
                                _vrup = (_ruptura) digitacaopromotor._vlistestoque.Get(_n);
                                continue;
                            case 122:
                                state = 125;
                                // A record with neither stock nor break value is skipped; every
                                // other record is inserted on its own.
                                if (_vrup.Estoque.equals("") && _vrup.Ruptura.equals("")) {
                                    continue;
                                }
                                state = 124;
                                continue;
                            case 124:
                                state = 125;
                                _listofmaps.Initialize();
                                _vmaps.Initialize();
                                _vmaps.Put("cd_visita", digitacaopromotor._vcd_visita_android);
                                _vmaps.Put("cd_item", _vrup.Produto);
                                _vmaps.Put("qt_estoque", _vrup.Estoque);
                                _vmaps.Put("un_estoque", _vrup.Unidade);
                                _vmaps.Put("id_ruptura", _vrup.Ruptura);
                                _listofmaps.Add(_vmaps.getObject());
                                dbutils._insertmaps(digitacaopromotor.mostCurrent.activityBA, starter._vsql,
                                        "visita_promotor_ruptura", _listofmaps);
                                continue;
                            case 125:
                                state = 142;
                                continue;
                            case 126:
                                state = -1;
                                // Hides any open progress dialog, clears the loaded flag set in
                                // activity_create and closes the screen.
                                Common.ProgressDialogHide();
                                utils._set_parametro(digitacaopromotor.mostCurrent.activityBA,
                                        "FORM_PROMOTOR_CARREGADO", "");
                                digitacaopromotor.mostCurrent._activity.Finish();
                                continue;
                            case 127:
                                state = 7;
                                _result = (Integer) result[0];
                                return;
                            case 128:
                                state = 11;
                                _result = (Integer) result[0];
                                return;
                            case 129:
                                state = 14;
                                _result = (Integer) result[0];
                                continue;
                            case 130:
                                state = 63;
                                // Loop test of a For loop with step 1: runs while _n <= limit21,
                                // so an empty list (limit -1) goes straight to state 63.
                                if (step21 > 0 && _n <= limit21 || step21 < 0 && _n >= limit21) {
                                    state = 16;
                                }
                                continue;
                            case 131:
                                state = 130;
                                _n = _n + 0 + step21;
                                continue;
                            case 132:
                                state = 43;
                                // Ends the view walk at the list length and loads the next view
                                // into _v before its checks.
                                if (index26 < groupLen26) {
                                    state = 19;
                                    _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                            group26.Get(index26));
                                }
                                continue;
                            case 133:
                                state = 132;
                                index26++;
                                continue;
                            case 134:
                                state = 54;
                                _result = (Integer) result[0];
                                return;
                            case 135:
                                state = 57;
                                _result = (Integer) result[0];
                                return;
                            case 136:
                                state = 60;
                                _result = (Integer) result[0];
                                return;
                            case 137:
                                state = 118;
                                if (step90 > 0 && _n <= limit90 || step90 < 0 && _n >= limit90) {
                                    state = 72;
                                }
                                continue;
                            case 138:
                                state = 137;
                                _n = _n + 0 + step90;
                                continue;
                            case 139:
                                state = 114;
                                if (index98 < groupLen98) {
                                    state = 75;
                                    _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                            group98.Get(index98));
                                }
                                continue;
                            case 140:
                                state = 139;
                                index98++;
                                continue;
                            case 141:
                                state = 126;
                                if (step136 > 0 && _n <= limit136 || step136 < 0 && _n >= limit136) {
                                    state = 121;
                                }
                                continue;
                            case 142:
                                state = 141;
                                _n = _n + 0 + step136;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    digitacaopromotor.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Takes a full-screen picture through TakePicture, waits for Image_Available and puts the
     * result into view _s, then refreshes the check marks.
     */
    public static class ResumableSub_Grava_Foto2 extends BA.ResumableSub {
        CanvasWrapper.BitmapWrapper _bmp = null;
        boolean _success = false;
        B4XViewWrapper.B4XBitmapWrapper _bmp1 = null;
        digitacaopromotor parent;
        B4XViewWrapper _s;
        int _foto;

        public ResumableSub_Grava_Foto2(digitacaopromotor parent, B4XViewWrapper s, int foto) {
            this.parent = parent;
            _s = s;
            _foto = foto;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        // Target size is 100 percent of the screen in both directions.
                        digitacaopromotor._takepicture(
                                Common.PerXToCurrent(100.0F, digitacaopromotor.mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, digitacaopromotor.mostCurrent.activityBA));
                        // Image_Available resumes in state 10 with the success flag and the
                        // bitmap.
                        Common.WaitFor("image_available", digitacaopromotor.processBA, this, null);
                        state = 10;
                        return;
                    case 1:
                        state = 6;
                        if (_bmp1.IsInitialized()) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) _bmp1.getObject());
                        // The bitmap is passed through utils._imagetobytes with an empty stamp and
                        // back through utils._bytestoimage before use.
                        _bmp = utils._bytestoimage(digitacaopromotor.mostCurrent.activityBA,
                                utils._imagetobytes(digitacaopromotor.mostCurrent.activityBA, _bmp1, ""));
                        continue;
                    case 5:
                        state = 6;
                        // No bitmap: success is forced false so _s is left unchanged.
                        _success = false;
                        continue;
                    case 6:
                        state = 9;
                        if (_success) {
                            state = 8;
                        }
                        continue;
                    case 8:
                        state = 9;
                        _s.SetBitmap(_bmp.getObject());
                        continue;
                    case 9:
                        state = -1;
                        // Runs on every outcome, so the check marks reflect whatever the view now
                        // holds.
                        digitacaopromotor._valida_lista();
                        continue;
                    case 10:
                        state = 1;
                        _success = (Boolean) result[0];
                        _bmp1 = (B4XViewWrapper.B4XBitmapWrapper) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Adds an extra panel for the same product as the tapped panel, opens it and scrolls to it.
     */
    public static class ResumableSub_Foto3_Click extends BA.ResumableSub {
        B4XViewWrapper _s = null;
        _digitacaopromotor _vdig = null;
        B4XViewWrapper _p = null;
        digitacaopromotor parent;

        public ResumableSub_Foto3_Click(digitacaopromotor parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        _s = new B4XViewWrapper();
                        _s = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                Common.Sender(digitacaopromotor.mostCurrent.activityBA));
                        _vdig = new _digitacaopromotor();
                        _vdig.Initialize();
                        // The tag "FOTO3_" plus the panel id names the source record; "FOTO3_2"
                        // selects key 2.
                        _vdig = (_digitacaopromotor) digitacaopromotor.mostCurrent._vlistdigitados.Get(
                                (int) Double.parseDouble(BA.ObjectToString(_s.getTag()).replace("FOTO3_", "")));
                        // The new id is the map size, the next key after 0 to size-1; with five
                        // products the first extra panel gets id 5.
                        _vdig.id = digitacaopromotor.mostCurrent._vlistdigitados.getSize();
                        // The record starts with no photos, type or observation and unfinished.
                        _vdig.Foto1 = Common.Null;
                        _vdig.Foto2 = Common.Null;
                        _vdig.observacao = "";
                        _vdig.tipo = "";
                        _vdig.finalizado = false;
                        digitacaopromotor.mostCurrent._vlistdigitados.Put(_vdig.id, _vdig);
                        // Collapsing first and sleeping 100 ms between steps give the list time to
                        // lay out the new panel before it is expanded and scrolled to.
                        digitacaopromotor.mostCurrent._expandable._collapseall();
                        Common.Sleep(digitacaopromotor.mostCurrent.activityBA, this, 100);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _p = new B4XViewWrapper();
                        // The header is the product's text plus " (Outros)"; a product missing
                        // from _vmapfornecedor gives just " (Outros)".
                        _p = digitacaopromotor._createitem(Common.Rnd(-16777216, -1),
                                BA.ObjectToString(digitacaopromotor.mostCurrent._vmapfornecedor.GetDefault(
                                "" + _vdig.fornecedor, "")) + " (Outros)", Common.DipToCurrent(520), _vdig.id);
                        // The helper value ties the new panel to its id, as for the product
                        // panels.
                        digitacaopromotor.mostCurrent._clvlistagem._add(_p,
                                digitacaopromotor.mostCurrent._expandable._createvalue(_p, _vdig.id));
                        Common.Sleep(digitacaopromotor.mostCurrent.activityBA, this, 100);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        // The new panel is last, so it is expanded and the scroll view moves to
                        // the bottom.
                        digitacaopromotor.mostCurrent._expandable._expanditem(
                                digitacaopromotor.mostCurrent._clvlistagem._getsize() - 1);
                        ((ScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(),
                                (ScrollView) digitacaopromotor.mostCurrent._clvlistagem._sv.getObject()))
                                .FullScroll(false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Dispatches the five tabs in the order activity_create added them; any other index does
     * nothing.
     */
    public static class ResumableSub_ASTabMenu_horizontal_TabClick extends BA.ResumableSub {
        String _erro = "";
        digitacaopromotor parent;
        int _index;

        public ResumableSub_ASTabMenu_horizontal_TabClick(digitacaopromotor parent, int index) {
            this.parent = parent;
            _index = index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 27;
                        if (_index == 0) {
                            state = 3;
                            continue;
                        }
                        if (_index == 1) {
                            state = 13;
                            continue;
                        }
                        if (_index == 2) {
                            state = 22;
                            continue;
                        }
                        if (_index == 3) {
                            state = 24;
                            continue;
                        }
                        if (_index == 4) {
                            state = 26;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        // Check-in is recorded once; a tap after it does nothing.
                        if (!digitacaopromotor._fezcheckin) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.WaitFor("complete", digitacaopromotor.processBA, this,
                                digitacaopromotor._valida_posicao());
                        state = 28;
                        return;
                    case 7:
                        state = 10;
                        // Only an empty answer records check-in; "ERRO" leaves everything
                        // unchanged, since the check has already shown its message.
                        if (_erro.equals("")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        digitacaopromotor.mostCurrent._astabmenu_horizontal._settabbackgroundcolor(0, -16751616);
                        // Records time, tab colour and starter's current coordinates together, so
                        // Grava_Visita saves a matching set.
                        digitacaopromotor._datahoracheckin = DateTime.getNow();
                        digitacaopromotor._fezcheckin = true;
                        digitacaopromotor._vlatitudein = BA.NumberToString(starter._vlatitudeatual);
                        digitacaopromotor._vlongitudein = BA.NumberToString(starter._vlongitudeatual);
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 27;
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 17;
                        if (!digitacaopromotor._fezcheckin) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        // Without check-in a toast shows and the handler ends.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Efetue o Check-In."), true);
                        return;
                    case 17:
                        state = 20;
                        // Check-out is recorded once, with no position check.
                        if (!digitacaopromotor._fezcheckout) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        digitacaopromotor.mostCurrent._astabmenu_horizontal._settabbackgroundcolor(1, -16751616);
                        digitacaopromotor._datahoracheckout = DateTime.getNow();
                        digitacaopromotor._fezcheckout = true;
                        digitacaopromotor._vlatitudeout = BA.NumberToString(starter._vlatitudeatual);
                        digitacaopromotor._vlongitudeout = BA.NumberToString(starter._vlongitudeatual);
                        continue;
                    case 20:
                        state = 27;
                        continue;
                    case 22:
                        state = 27;
                        // Parameters for the sales-history screen are set before it starts.
                        utils._set_parametro(digitacaopromotor.mostCurrent.activityBA, "HISTORICO_TOTAL", "N");
                        utils._set_parametro(digitacaopromotor.mostCurrent.activityBA, "FILTRA_STATUS_PED", "T");
                        Common.StartActivity(digitacaopromotor.processBA, consultapedidos.getObject());
                        continue;
                    case 24:
                        state = 27;
                        Common.StartActivity(digitacaopromotor.processBA, digitacaoestoqueruptura.getObject());
                        continue;
                    case 26:
                        state = 27;
                        // Saving runs in its own resumable sub, which may show messages and wait.
                        digitacaopromotor._grava_visita();
                        continue;
                    case 27:
                        state = -1;
                        continue;
                    case 28:
                        state = 7;
                        _erro = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Per-panel record kept in _vlistdigitados; activity_create fills id and fornecedor with the
     * product id, and Foto3 copies fornecedor into new records.
     */
    public static class _digitacaopromotor {
        public Object Foto1;
        public Object Foto2;
        public boolean IsInitialized;
        public boolean finalizado;
        public String fornecedor;
        public int id;
        public String observacao;
        public String tipo;

        /**
         * Photo fields start as placeholder objects; Foto3 sets them to null for a new panel.
         */
        public void Initialize() {
            IsInitialized = true;
            id = 0;
            fornecedor = "";
            Foto1 = new Object();
            Foto2 = new Object();
            tipo = "";
            observacao = "";
            finalizado = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * One stock-break entry; all fields are strings, empty after Initialize, and Grava_Visita
     * skips an entry whose Estoque and Ruptura are both empty.
     */
    public static class _ruptura {
        public String Estoque;
        public boolean IsInitialized;
        public String Produto;
        public String Ruptura;
        public String Unidade;

        public void Initialize() {
            IsInitialized = true;
            Produto = "";
            Estoque = "";
            Ruptura = "";
            Unidade = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Posted by onResume; raises activity_resume only if the activity it was made for is still
     * mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            digitacaopromotor current = mostCurrent;
            // The weak reference lets a finished activity be collected before the message runs;
            // then nothing is raised.
            if (current != null && current == activity.get()) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (digitacaopromotor) Resume **");
                // setActivityPaused and logging run first; mostCurrent is read again before
                // raising resume.
                if (current != mostCurrent) {
                    return;
                }
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Raises activity_keypress for one key, either at once or later from the handler for Back.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Only an explicit false passes the key on; false for Back finishes the activity and
            // counts as handled.
            if (res != null && !res) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Turns a menu tap into the B4A click event named when the item was added.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item's title becomes the event sender; the tap is always reported as handled.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a width, then fixes its size in the layout params and
     * calls afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            // No current instance: the activity was paused or replaced before its layout, so
            // nothing is started.
            if (mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copies the measured size into the layout params so the layout keeps that size from
            // now on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            // Set before the call so a second queued task returns at once.
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
