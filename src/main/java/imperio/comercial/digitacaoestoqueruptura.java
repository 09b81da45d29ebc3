/*
 * Runs an activity that fills the screen with a ListView. _carregalista loads it from a product
 * query chosen by the TIPO_VENDEDOR parameter. A tap remembers the product id in _vproduto and
 * opens the xtecladoruptura keypad, which reports back through Retorno_Teclado. SALVAR replaces
 * the product's _ruptura in digitacaopromotor._vlistestoque and reloads the list, so the row shows
 * the new stock. The static mostCurrent and processBA are shared by all instances, events are
 * raised only after the first layout, and key presses go through activity_keypress.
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
 * Rupture entry of the promoter visit: lists the visit's products, and for the one picked opens the
 * numeric keypad; its quantity and unit become that product's entry in digitacaopromotor's
 * _vlistestoque, which the visit's save writes to visita_promotor_ruptura.
 */
public class digitacaoestoqueruptura extends Activity implements B4AActivity{
	/**
	 * The instance in front: set in onCreate and onResume and cleared in onPause. Every static sub
	 * reaches the views through it.
	 */
	public static digitacaoestoqueruptura mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a width; reset in onCreate so a new instance waits
	 * again.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused afterwards; events are raised
	 * through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * An instance that paused without finishing; the next onCreate finishes it, and onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key press, which looks up whether activity_keypress exists and caches
     * the answer.
     */
    private Boolean onKeySubExist = null;

@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
    public static Class<?> getObject() {
		return digitacaoestoqueruptura.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, back is consumed at once and activity_keypress runs afterwards
            // from the handler; other keys are asked synchronously.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
    /**
     * Raises activity_keypress either from the handler or directly, and turns its answer into
     * "consumed or not".
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null answer also counts as consumed. This screen's _activity_keypress always
            // returns False, so back ends in finish() and every other key goes on to
            // super.onKeyDown.
            if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// A first start builds processBA; otherwise an older paused instance is finished so only
		// one stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.digitacaoestoqueruptura");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (digitacaoestoqueruptura).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Stays cleared until afterFirstLayout installs this instance's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns false the helper has been given wl, so the wait is not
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
			// No layout pass yet: the runnable reposts itself every 5 ms until a width appears.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.digitacaoestoqueruptura");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this instance start again from 0.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Globals are reset before activity_create, so the list, keypad and _vproduto start fresh
        // for each instance.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (digitacaoestoqueruptura) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create event may have handed the front to another instance;
		// only the current one raises resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (digitacaoestoqueruptura) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvprodutos = null;
public imperio.comercial.xtecladoruptura _vteclado = null;
public String _vproduto = "";
public imperio.comercial.utils _utils = null;
public imperio.comercial.starter _starter = null;
public imperio.comercial.digitacaopromotor _digitacaopromotor = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ruptura"));
mostCurrent._lvprodutos.Initialize(mostCurrent.activityBA,"lvProdutos");
// The list covers 100% of the width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lvprodutos.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_carregalista();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the screen here, and the False return makes HandleKeyDelayed call finish() as
// well.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * The rupture entry of the product in digitacaopromotor._vlistestoque, or an uninitialized one.
 */
public static imperio.comercial.digitacaopromotor._ruptura  _buscaruptura(String _vprod) throws Exception{
imperio.comercial.digitacaopromotor._ruptura _vrup = null;
// Linear search by Produto; the first match is returned.
for (int _i = 0; _i < mostCurrent._digitacaopromotor._vlistestoque.getSize(); _i++) {
_vrup = (imperio.comercial.digitacaopromotor._ruptura)(mostCurrent._digitacaopromotor._vlistestoque.Get(_i));
if ((_vrup.Produto).equals(_vprod)) { 
return _vrup;
 };
}
// Its IsInitialized stays false, which is how callers tell that no entry exists.
_vrup = new imperio.comercial.digitacaopromotor._ruptura();
return _vrup;
}
/**
 * The visit's products, as digitacaopromotor lists them, each with the stock entered for it.
 */
public static String  _carregalista() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
String _vwhere = "";
String[] _vargs = null;
imperio.comercial.digitacaopromotor._ruptura _vrup = null;
// For the SP seller type the products are those of the visit CD_VISITA. Otherwise they are the
// ones the client CODIGO_CLIENTE ordered after the first day of the month three months back; in
// the fifth month that is the first day of the second month.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"TIPO_VENDEDOR")).equals("SP")) { 
_vwhere = " EXISTS (Select 1 FROM visita_promotor_item vis WHERE vis.cd_item = pro.idProduto AND vis.cd_visita = ?) ";
_vargs = new String[]{mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CD_VISITA")};
 }else {
_vwhere = " EXISTS (SELECT 1 FROM historicopedidoitem his WHERE his.cliente = ? and his.produto=pro.idProduto and his.dataPedido > DateTime('now','start of month','-3 month')) ";
_vargs = new String[]{mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")};
 };
// Column 0 is the "id-name" label and column 1 the bare id; GROUP BY gives one row per product
// even when the EXISTS subquery matches several rows.
_vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery2("SELECT pro.idProduto || '-' || pro.nome, pro.idProduto FROM produto pro WHERE "+_vwhere+" GROUP BY pro.idProduto order by pro.idProduto",_vargs)));
// Cleared first because the list is rebuilt after every save.
mostCurrent._lvprodutos.Clear();
for (int _i = 0; _i < _vcursor.getRowCount(); _i++) {
_vcursor.setPosition(_i);
// The product id becomes the row's value, which is what _lvprodutos_itemclick receives.
_vrup = _buscaruptura(_vcursor.GetString2((int) (1)));
if (_vrup.IsInitialized) { 
// Stock 12 with unit UN gives the second line "Estoque: 12 UN"; products without an entry get an
// empty second line.
mostCurrent._lvprodutos.AddTwoLines2(BA.ObjectToCharSequence(_vcursor.GetString2((int) (0))),BA.ObjectToCharSequence("Estoque: "+_vrup.Estoque+" "+_vrup.Unidade),(Object)(_vcursor.GetString2((int) (1))));
 }else {
mostCurrent._lvprodutos.AddTwoLines2(BA.ObjectToCharSequence(_vcursor.GetString2((int) (0))),BA.ObjectToCharSequence(""),(Object)(_vcursor.GetString2((int) (1))));
 };
}
// Closed once the rows are copied into the list.
_vcursor.Close();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lvprodutos = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._vteclado = new imperio.comercial.xtecladoruptura();
mostCurrent._vproduto = "";
return "";
}
/**
 * Opens the keypad for the product, starting from the quantity and unit entered before.
 */
public static String  _lvprodutos_itemclick(int _position,Object _value) throws Exception{
imperio.comercial.digitacaopromotor._ruptura _vrup = null;
// Kept for Retorno_Teclado, which receives only the keypad's values and not the product.
mostCurrent._vproduto = BA.ObjectToString(_value);
_vrup = _buscaruptura(mostCurrent._vproduto);
// A keypad left open for another product is hidden before this one is set up.
if (mostCurrent._vteclado.IsInitialized()) { 
mostCurrent._vteclado._hide();
 };
if (_vrup.IsInitialized) { 
// The saved unit and stock are passed as the keypad's starting values; a product with no entry
// starts with both empty.
mostCurrent._vteclado._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(mostCurrent._activity),getObject(),"Retorno_Teclado","N",_vrup.Unidade,(int) (2),"",_vrup.Estoque);
 }else {
mostCurrent._vteclado._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(mostCurrent._activity),getObject(),"Retorno_Teclado","N","",(int) (2),"","");
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The keypad's answer: SALVAR stores the quantity and unit as the product's entry, in place of an
 * earlier one. The other keys only closed the keypad.
 */
public static String  _retorno_teclado(Object _tag,String[] _valores) throws Exception{
imperio.comercial.digitacaopromotor._ruptura _vrup = null;
// Any other tag changes nothing.
if ((BA.ObjectToString(_tag)).equals("SALVAR")) { 
_vrup = _buscaruptura(mostCurrent._vproduto);
if (_vrup.IsInitialized) { 
// The old entry is removed first, so each product keeps at most one entry in the list.
mostCurrent._digitacaopromotor._vlistestoque.RemoveAt(mostCurrent._digitacaopromotor._vlistestoque.IndexOf((Object)(_vrup)));
 };
_vrup = new imperio.comercial.digitacaopromotor._ruptura();
_vrup.Initialize();
_vrup.Produto = mostCurrent._vproduto;
// Index 0 holds the quantity and index 1 the unit, both as text.
_vrup.Estoque = _valores[(int) (0)];
_vrup.Unidade = _valores[(int) (1)];
mostCurrent._digitacaopromotor._vlistestoque.Add((Object)(_vrup));
// Reloads so the row shows the value just saved.
_carregalista();
 };
return "";
}
/**
 * A tap on the keypad's background closes it without storing.
 */
public static String  _vpanelteclado_click() throws Exception{
mostCurrent._vteclado._hide();
return "";
}
/**
 * Posted by onResume. It raises activity_resume only if its instance is still current when the
 * handler runs it.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        digitacaoestoqueruptura mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (digitacaoestoqueruptura) Resume **");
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
        BA.LogInfo("** Activity (digitacaoestoqueruptura) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The event's argument is true when the activity is finishing, and false when it only goes
        // to the background.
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

public static void initializeProcessGlobals() {
		try {
		    // Runs main's initializeProcessGlobals by reflection; any failure is rethrown as a
		    // RuntimeException.
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
}
