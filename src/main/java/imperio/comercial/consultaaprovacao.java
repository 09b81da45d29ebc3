/*
 * Shows the local orders waiting for approval and lets the user approve or deny one. _carregagrid
 * lists every pedido_aprovacao row with a null or empty status as a tappable panel. A tap stores
 * the order and seller in static fields, fills the seller's flex summary and calls _mostra_item,
 * which overlays the order's items, flex balance and NEGAR/APROVAR buttons. Those buttons start
 * resumable subs that check approval limits or ask for a justification, write the new status
 * through the shared SQL connection, drop the overlay and rebuild the list. Android callbacks
 * reach the event subs through processBA, and afterFirstLayout creates the globals before raising
 * activity_create and then activity_resume.
 */
package imperio.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.SimpleActionBar.ActionBarWrapper;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One static processBA is shared by every instance, and mostCurrent tracks the instance in front.
 * The static underscore-prefixed handlers below reach their views and cursors through mostCurrent,
 * so they need it set.
 */
public class consultaaprovacao extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
	 * handler below dereferences it.
	 */
	public static consultaaprovacao mostCurrent;
	/**
	 * Static so the static WaitForLayout can stop polling once the first layout pass has run. Each
	 * onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout. It is passed to activity_create as the firstTime flag
	 * and written to the log.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Looked up on the first key press and then cached. Null means it has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Runs the deny flow as a resumable state machine. Each resume call runs states until it reaches
 * the WaitFor on the dialog and returns. It is then re-entered with the dialog's result in
 * result[0]. State -1 ends it.
 */
public static class ResumableSub_bntNega_click extends BA.ResumableSub {

public ResumableSub_bntNega_click(imperio.comercial.consultaaprovacao parent) {
this.parent = parent;
}
imperio.comercial.consultaaprovacao parent;
/**
 * These locals are fields so they survive between the two resume calls.
 */
B4XViewWrapper.XUI _xui = null;
b4xdialog _dialog = null;
anywheresoftware.b4a.objects.IME _ime = null;
B4XViewWrapper _p = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each break jumps back here to run the case named by state. A return leaves the loop, either
    // to wait for an event or to finish.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Builds the dialog over the activity's root view, colored from _starter._dcolor, and a 350x350dip
// panel holding the DialogJustificativa layout.
_xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_dialog._initialize(consultaaprovacao.mostCurrent.activityBA,(B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(consultaaprovacao.mostCurrent._activity.getObject()))));
_dialog._title = "Justificativa";
_dialog._blurbackground = anywheresoftware.b4a.keywords.Common.True;
_dialog._titlebarcolor = consultaaprovacao.mostCurrent._starter._dcolor;
_dialog._titlebartextcolor = consultaaprovacao.mostCurrent.__c.Colors.White;
_dialog._putattop = anywheresoftware.b4a.keywords.Common.True;
_dialog._backgroundcolor = consultaaprovacao.mostCurrent.__c.Colors.White;
_dialog._buttonscolor = consultaaprovacao.mostCurrent._starter._dcolor;
_dialog._buttonstextcolor = consultaaprovacao.mostCurrent.__c.Colors.White;
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(consultaaprovacao.processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)));
_p.LoadLayout("DialogJustificativa",consultaaprovacao.mostCurrent.activityBA);
// The text starts at the top-left of the box, and the keyboard opens on it before the dialog is
// shown.
consultaaprovacao.mostCurrent._veditjustific.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP);
consultaaprovacao.mostCurrent._veditjustific.RequestFocus();
_ime.ShowKeyboard((android.view.View)(consultaaprovacao.mostCurrent._veditjustific.getObject()));
_dialog._putattop = anywheresoftware.b4a.keywords.Common.True;
// Waits for the complete event tied to _showcustom's result. When it fires, resume is called again
// in state 16 with the chosen response.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", consultaaprovacao.processBA, this, _dialog._showcustom(_p,"OK","","Cancelar"));
this.state = 16;
return;
case 16:
this.state = 1;
_result = (int) (result[0]);
;
if (true) break;

case 1:
this.state = 15;
// Only a positive response writes anything. Any other result goes to state 15 and ends without
// touching the overlay or the list.
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// With catchState 8, an exception in the update is caught by the handler at the bottom and stored
// with setLastException. Execution then resumes at state 8 instead of propagating.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// Marks the tapped order as denied ('N') and stores the trimmed justification. The key is the
// static _vpedidoatual set by svPanelItem_click. _carregagrid lists only rows whose status is null
// or empty, so the order leaves the list once this succeeds.
consultaaprovacao.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE pedido_aprovacao SET status = 'N', justificativa = ? where pedidoLocal = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{consultaaprovacao.mostCurrent._veditjustific.getText().trim(),consultaaprovacao._vpedidoatual}));
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
// Only logs the failure message. Flow still continues to state 9, so the overlay is removed and
// the list rebuilt even when the update failed.
anywheresoftware.b4a.keywords.Common.LogImpl("448693278",anywheresoftware.b4a.keywords.Common.LastException(consultaaprovacao.mostCurrent.activityBA).getMessage(),0);
 if (true) break;

case 9:
this.state = 14;
this.catchState = 0;
// The overlay may never have been created, so IsInitialized guards the RemoveView call.
if (consultaaprovacao.mostCurrent._vpanelmostra.IsInitialized()) { 
this.state = 11;
}
if (true) break;

case 11:
this.state = 14;
consultaaprovacao.mostCurrent._vpanelmostra.RemoveView();
 if (true) break;

case 14:
this.state = 15;
;
// Rebuilds the pending list from the database so the changed order is filtered out.
_carregagrid();
 if (true) break;

case 15:
this.state = -1;
;
if (true) break;

            }
        } catch (Exception e) {
            // With catchState 0 no handler is active, and the exception reaches the caller of
            // resume.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            consultaaprovacao.processBA.setLastException(e);
        }
    }
}
}
/**
 * Runs the approve flow as a resumable state machine. It reads the approver limit (ALCADA), may
 * ask whether the flex difference counts, and checks every item against the limit. Then, in one
 * transaction, it marks the order released ('L') and, if asked, flags its items. There is no catch
 * state here, so exceptions leave resume.
 */
public static class ResumableSub_bntAprova_click extends BA.ResumableSub {

public ResumableSub_bntAprova_click(imperio.comercial.consultaaprovacao parent) {
this.parent = parent;
}
imperio.comercial.consultaaprovacao parent;
/**
 * Becomes true only when the user answers the flex question with the negative button (Não). Every
 * item key in _vmapitens then gets verba='S'.
 */
boolean _vconsiderar = false;
String _valcadatemp = "";
int _result = 0;
double _valcada = 0;
int _row = 0;
double _precobase = 0;
double _precodig = 0;
/**
 * Loop steps and bounds for the item-row loop (19) and the map loop (34), kept as fields across
 * states.
 */
int step19;
int limit19;
int step34;
int limit34;
int _item = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vconsiderar = anywheresoftware.b4a.keywords.Common.False;
// An empty string here stops the flow with a toast before anything is written.
_valcadatemp = consultaaprovacao.mostCurrent._starter._vsql.ExecQuerySingleResult("SELECT ALCADA FROM CONFIGURACOES");
if (true) break;

case 1:
this.state = 4;
if (_valcadatemp.length()==0) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Você não tem alçada para liberação!"),anywheresoftware.b4a.keywords.Common.True);
return;

case 4:
this.state = 15;
// The flex question is asked only when the parameter TIPO_APROVADOR is "C". Otherwise _vconsiderar
// stays false and the flow goes straight to the limit check.
if (consultaaprovacao.mostCurrent._utils._get_parametro(consultaaprovacao.mostCurrent.activityBA,"TIPO_APROVADOR").equals("C")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Sim is the positive response, Cancelar the cancel response and Não the negative one. Resume
// re-enters at state 46 with the choice.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Considerar diferença no flex?"),BA.ObjectToCharSequence("Atenção"),"Sim","Cancelar","Não",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),consultaaprovacao.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", consultaaprovacao.processBA, this, null);
this.state = 46;
return;
case 46:
this.state = 7;
_result = (int) (result[0]);
;
if (true) break;

case 7:
this.state = 14;
// Positive (Sim) leaves _vconsiderar false, negative (Não) sets it true, and cancel ends the sub
// with nothing written. Any other value falls through to state 14 with _vconsiderar false.
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) {
this.state = 9;
}
else if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE) {
this.state = 11;
}
else if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL) {
this.state = 13;
}
if (true) break;

case 9:
this.state = 14;
_vconsiderar = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 11:
this.state = 14;
_vconsiderar = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 13:
this.state = 14;
return;

case 14:
this.state = 15;
;
if (true) break;

case 15:
this.state = 16;
// ALCADA is read as text and parsed here. It is the largest discount percentage the approver may
// release, compared against each item below.
_valcada = (double)(Double.parseDouble(_valcadatemp));
if (true) break;

case 16:
this.state = 31;
step19 = 1;
// Walks the item cursor as _mostra_item left it for the selected order: column 2 is the typed
// price, column 3 the base price, and status is read by name. With no rows, limit19 is -1 and
// state 47 sends the flow straight to state 31.
limit19 = (int) (consultaaprovacao.mostCurrent._vcursoritem.getRowCount()-1);
_row = (int) (0) ;
this.state = 47;
if (true) break;

case 18:
this.state = 19;
consultaaprovacao.mostCurrent._vcursoritem.setPosition(_row);
if (true) break;

case 19:
this.state = 30;
// Items already at status "A" are skipped, and so are items whose typed price is at or above the
// base price.
if (anywheresoftware.b4a.keywords.Common.Not(consultaaprovacao.mostCurrent._vcursoritem.GetString("status").equals("A"))) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_precobase = consultaaprovacao.mostCurrent._vcursoritem.GetDouble2(3);
_precodig = consultaaprovacao.mostCurrent._vcursoritem.GetDouble2(2);
if (true) break;

case 22:
this.state = 29;
if (_precodig<_precobase) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 28;
// This is the discount as a percentage of the base price. Example: base 10.00 and typed 8.50 give
// (10-8.5)/10*100 = 15. With ALCADA 10 that exceeds the limit, so the toast shows and the sub
// returns. With ALCADA 20 the item passes.
if ((_precobase-_precodig)/(double)_precobase*100>_valcada) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
// Returning here leaves the whole order unchanged, because every item is checked before the
// transaction starts.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Você não tem alçada suficiente para liberação!"),anywheresoftware.b4a.keywords.Common.True);
return;

case 28:
this.state = 29;
;
 if (true) break;

case 29:
this.state = 30;
;
 if (true) break;

case 30:
this.state = 48;
;
 if (true) break;

case 31:
this.state = 32;
;
// The status change and the item flags are written inside one transaction. It is committed by
// TransactionSuccessful and then EndTransaction after the map loop.
consultaaprovacao.mostCurrent._starter._vsql.BeginTransaction();
// Released ('L') orders drop out of the pending list. svPanelItem_click later counts them when it
// sums the released totals for a seller.
consultaaprovacao.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE pedido_aprovacao SET status = 'L' WHERE pedidoLocal = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{consultaaprovacao._vpedidoatual}));
if (true) break;

case 32:
this.state = 39;
step34 = 1;
// Iterates the product keys that _mostra_item put in _vmapitens for this order. Only the keys are
// read here, not the values CBFlex sets.
limit34 = (int) (consultaaprovacao.mostCurrent._vmapitens.getSize()-1);
_item = (int) (0) ;
this.state = 49;
if (true) break;

case 34:
this.state = 35;
;
if (true) break;

case 35:
this.state = 38;
if (_vconsiderar) { 
this.state = 37;
;}
if (true) break;

case 37:
this.state = 38;
// Sets verba='S' on the order's item whose produto matches the map key.
consultaaprovacao.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE pedido_aprovacao_item SET verba='S' where pedidoLocal = ? AND produto=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{consultaaprovacao._vpedidoatual,BA.ObjectToString(consultaaprovacao.mostCurrent._vmapitens.GetKeyAt(_item))}));
 if (true) break;

case 38:
this.state = 50;
;
 if (true) break;

case 39:
this.state = 40;
;
consultaaprovacao.mostCurrent._starter._vsql.TransactionSuccessful();
consultaaprovacao.mostCurrent._starter._vsql.EndTransaction();
if (true) break;

case 40:
this.state = 45;
// Same cleanup as the deny flow: drop the overlay if it exists, then rebuild the list.
if (consultaaprovacao.mostCurrent._vpanelmostra.IsInitialized()) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 45;
consultaaprovacao.mostCurrent._vpanelmostra.RemoveView();
 if (true) break;

case 45:
this.state = -1;
;
_carregagrid();
if (true) break;

case 47:
this.state = 31;
;
// Condition of the row loop. Step is always 1, so the body runs for rows 0 through limit19.
if (this.step19 > 0 && _row <= this.limit19 || this.step19 < 0 && _row >= this.limit19) this.state = 18;
if (true) break;

case 48:
this.state = 47;
_row = ((int)(0 + _row + step19)) ;
if (true) break;

case 49:
this.state = 39;
;
// Condition of the map loop, which runs for entries 0 through limit34. An empty map skips straight
// to the commit.
if (this.step34 > 0 && _item <= this.limit34 || this.step34 < 0 && _item >= this.limit34) this.state = 34;
if (true) break;

case 50:
this.state = 49;
_item = ((int)(0 + _item + step34)) ;
if (true) break;
            }
        }
    }
}

	/**
	 * Gives the framework this activity's class.
	 */
	public static Class<?> getObject() {
		return consultaaprovacao.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "imperio.comercial", "imperio.comercial.consultaaprovacao");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        	
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (consultaaprovacao).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout raises the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted with a 5 ms delay only when startFromActivity returns true;
        // otherwise this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then copies the measured size
	 * into the layout params and continues creation once.
	 */
	static class WaitForLayout implements Runnable {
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
	 * Does nothing if another instance has become current. It builds the activity BA, resets view
	 * id numbering, creates the globals, then raises activity_create with isFirst followed by
	 * activity_resume. Both _activity_create and _activity_resume call _carregagrid, so the list
	 * is built twice on first show.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "imperio.comercial", "imperio.comercial.consultaaprovacao");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.consultaaprovacao", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through the main module before this activity's own globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (consultaaprovacao) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have switched to another instance. If this one is no longer current,
		// the resume event is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (consultaaprovacao) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called there by reflection to rebuild
        // the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items before the menu exists. onCreateOptionsMenu adds them later.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased to match the sub names they raise.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick instead of the default handling.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		 * A null or true result from activity_keypress consumes the key; a false result with Back
		 * finishes the activity. _activity_keypress here returns true for every key, so Back never
		 * reaches finish() through this path.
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (consultaaprovacao) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (consultaaprovacao) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne so a destroyed instance is not finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again. The resume event is posted rather than raised, so it runs after
        // this callback returns.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was made for is still current, checked both
     * before and after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            consultaaprovacao mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (consultaaprovacao) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Hands the result to pending framework callbacks first. The hook receives only the two
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs _globals, which gives the view and data fields fresh wrapper objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises activity_permissionresult once per permission. A grant result of 0 is
		// PackageManager.PERMISSION_GRANTED.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
           
		}
	}
    /**
     * Calls main.initializeProcessGlobals by reflection. Any failure is rethrown unchecked and
     * stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Order key of the tapped panel. The approve and deny updates use it.
 */
public static String _vpedidoatual = "";
/**
 * Seller of the tapped order. It is matched to vendedor in pedido_aprovacao and flex, and to id in
 * extrato_flex.
 */
public static String _vvendedoratual = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public ActionBarWrapper _acb = null;
public BitmapDrawable _homeicon = null;
public BitmapDrawable _consultaicon = null;
/**
 * Cursor over the pending orders. Back reads its row count for the title, and svPanelItem_click
 * reads it to find the seller.
 */
public SQL.CursorWrapper _vcursor = null;
/**
 * Reused cursor. _mostra_item leaves it on the selected order's items, which the approve flow
 * iterates.
 */
public SQL.CursorWrapper _vcursoritem = null;
public ScrollView2DWrapper _sv = null;
/**
 * The detail overlay for one order, created by _mostra_item and removed by Back, approve or deny.
 */
public ScrollViewWrapper _vpanelmostra = null;
/**
 * Seller flex figures in insertion order, filled by svPanelItem_click and shown by the consulta
 * action.
 */
public Map _vmapflex = null;
/**
 * One entry per item of the shown order. The keys drive the approve flow's item flags.
 */
public Map _vmapitens = null;
/**
 * The deny dialog sets gravity, focus and keyboard on this box right after loading
 * DialogJustificativa, then stores its trimmed text.
 */
public EditTextWrapper _veditjustific = null;
public dateutils _dateutils = null;
public main _main = null;
public utils _utils = null;
public digitacaopedido _digitacaopedido = null;
public starter _starter = null;
public utilscomunicacao2 _utilscomunicacao2 = null;
public camera _camera = null;
public charts _charts = null;
public consultaacompanhamentometa _consultaacompanhamentometa = null;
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
public static String _process_globals() throws Exception{
return "";
}
/**
 * Handles action bar clicks. The home action finishes the activity. The consulta action, shown
 * only after a panel tap, displays _vmapflex with one line per entry.
 */
public static String  _acb_itemclicked(int _itemid) throws Exception{
int _row = 0;
String _flex = "";
switch (BA.switchObjectToInt(_itemid,new Object[] {mostCurrent._starter._id_action_home,mostCurrent._starter._id_action_consulta})) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
_flex = "";
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._vmapflex.getSize()-1);
_row = (int) (0) ;
for (;(step3 > 0 && _row <= limit3) || (step3 < 0 && _row >= limit3) ;_row = ((int)(0 + _row + step3))  ) {
// Every entry after index 0 gets an "R$ " prefix. For a map filled by svPanelItem_click this gives
// "Vendedor: name", then "Vlr.FLEX: R$ 380,00", and so on. An empty map gives an empty message.
_flex = _flex+BA.ObjectToString(mostCurrent._vmapflex.GetKeyAt(_row))+": "+mostCurrent._utils._se(mostCurrent.activityBA,_row>0,"R$ ","")+BA.ObjectToString(mostCurrent._vmapflex.GetValueAt(_row))+"\n";
 }
};
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_flex),BA.ObjectToCharSequence("FLEX"),processBA);
 break; }
}
;
return "";
}

/**
 * Opens Database.db3 in the starter's folder if needed, sets FORM_PEDIDO_CARREGADO to S, and
 * builds the action bar and then the list. The bar must come first, because _carregagrid sets its
 * title and places the list below its height.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO","S");
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_carregaactionbar();
_carregagrid();
return "";
}

/**
 * Back removes the overlay if one was ever created, hides the consulta action and restores the
 * count title. Returning true for every key keeps Back from closing the activity.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._vpanelmostra.IsInitialized()) { 
mostCurrent._vpanelmostra.RemoveView();
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._vcursor.getRowCount())+" Pedidos"));
mostCurrent._acb.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}

/**
 * Only a user close resets the parameter to N. A pause for any other reason keeps S.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO","N");
 };
return "";
}

/**
 * Reopens the database if needed and rebuilds the list, so the list is current again on return.
 */
public static String _activity_resume() throws Exception{
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
_carregagrid();
return "";
}

public static void  _bntaprova_click() throws Exception{
// Starts the approve state machine at state 0. It runs synchronously until its first wait or its
// end.
ResumableSub_bntAprova_click rsub = new ResumableSub_bntAprova_click(null);
rsub.resume(processBA, null);
}
public static void  _bntnega_click() throws Exception{
// Starts the deny state machine, which runs until it waits for the dialog.
ResumableSub_bntNega_click rsub = new ResumableSub_bntNega_click(null);
rsub.resume(processBA, null);
}
/**
 * Loads the two icons from assets and adds the home and consulta actions under the starter's
 * action ids. It docks the bar at the top, full width and 60dip high. The consulta action starts
 * hidden until svPanelItem_click shows it.
 */
public static String  _carregaactionbar() throws Exception{
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Home_48.png").getObject()));
mostCurrent._consultaicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"consulta_48.png").getObject()));
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pedidos p/ aprovação"));
mostCurrent._acb.setActionWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._acb.AddHomeAction(mostCurrent._starter._id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_consulta,(android.graphics.drawable.Drawable)(mostCurrent._consultaicon.getObject()));
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acb.setBackground((android.graphics.drawable.Drawable)(mostCurrent._utils._abcolor(mostCurrent.activityBA,mostCurrent._acb).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._acb.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
return "";
}

/**
 * Replaces the whole list. It removes the old ScrollView2D, queries the pending orders and adds
 * one white panel per order inside a container panel, then docks the scroll view below the action
 * bar. Each order panel carries the order key as its tag, so svPanelItem_click and _mostra_item
 * can find it.
 */
public static String  _carregagrid() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _y = 0;
int _vrow = 0;
int _altura = 0;
int _topo = 0;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.PanelWrapper _painel = null;
anywheresoftware.b4a.objects.LabelWrapper _labeldiferenca = null;
double _restante = 0;
double _precotabela = 0;
double _precodigitado = 0;
// The first call finds the view uninitialized. Later calls drop the previous view before
// initializing it again.
if (mostCurrent._sv.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._sv.RemoveView();
 };
mostCurrent._sv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"SV");
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_label = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Por favor aguarde"),anywheresoftware.b4a.keywords.Common.False);
// ifnull maps a null status to '', so null and empty statuses both count as pending. dataemissao
// is the order date as dd/mm/yyyy.
mostCurrent._vcursor.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT *, strftime('%d/%m/%Y',dataPedidoLocal) as dataemissao, ifnull(status,'') st FROM pedido_aprovacao WHERE st=''")));
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_p.Initialize(mostCurrent.activityBA,"svPanel");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The container starts 80dip high. Its real height is set after the loop.
mostCurrent._sv.getPanel().AddView((android.view.View)(_p.getObject()),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._vcursor.getRowCount())+" Pedidos"));
{
final int step17 = 1;
final int limit17 = (int) (mostCurrent._vcursor.getRowCount()-1);
_vrow = (int) (0) ;
for (;(step17 > 0 && _vrow <= limit17) || (step17 < 0 && _vrow >= limit17) ;_vrow = ((int)(0 + _vrow + step17))  ) {
mostCurrent._vcursor.setPosition(_vrow);
// each row's layout starts again at the top of its own panel
_y = 0;
_painel = new anywheresoftware.b4a.objects.PanelWrapper();
_painel.Initialize(mostCurrent.activityBA,"svPanelItem");
// The tag holds column 0, the order key, which svPanelItem_click reads back from the tapped panel.
_painel.setTag((Object)(mostCurrent._vcursor.GetString2(((int)0))));
_painel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Pedido: "+mostCurrent._vcursor.GetString2(((int)0))));
// Tagged labels are the ones _mostra_item repeats as the overlay header: the Pedido and Cliente
// lines.
_label.setTag((Object)("Pedido: "+mostCurrent._vcursor.GetString2(((int)0))));
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Emissão: "+mostCurrent._vcursor.GetString("dataemissao")));
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// Each text line advances _y by 25dip, so after the Motivo line _y is 200dip.
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))+_y);
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Cliente: "+mostCurrent._vcursor.GetString2(((int)3))));
_label.setTag((Object)("Cliente: "+mostCurrent._vcursor.GetString2(((int)3))));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))+_y);
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Cidade: "+mostCurrent._vcursor.GetString2(((int)5))));
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))+_y);
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Vendedor: "+mostCurrent._vcursor.GetString2(((int)8))));
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))+_y);
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Condição Pagto: "+mostCurrent._vcursor.GetString2(((int)9))+"-"+mostCurrent._vcursor.GetString2(((int)10))));
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))+_y);
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Forma de Pagto: "+mostCurrent._vcursor.GetString("forma")));
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))+_y);
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Data da Entrega: "+mostCurrent._vcursor.GetString("prazoEntrega")));
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))+_y);
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Motivo: "+mostCurrent._vcursor.GetString("motivoStatus")));
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))+_y);
mostCurrent._vcursoritem.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM pedido_aprovacao_item WHERE pedidoLocal = ?",new String[]{mostCurrent._vcursor.GetString2(((int)0))})));
// Columns 11 and 12 are the typed total and the table total, and _restante is their difference.
_restante = mostCurrent._vcursor.GetDouble2(((int)11))-mostCurrent._vcursor.GetDouble2(((int)12));
_precotabela = mostCurrent._vcursor.GetDouble2(((int)12));
_precodigitado = mostCurrent._vcursor.GetDouble2(((int)11));
_label.Initialize(mostCurrent.activityBA,"");
// NumberFormat2 with grouping gives 1,234.50. The three replaces then swap the separators, giving
// 1.234,50.
_label.setText(BA.ObjectToCharSequence("Vlr Pedido: R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_precodigitado,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","|").replace(".",",").replace("|",".")));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// The line with the total plus ST appears only when vl_st rounds to more than zero. It adds 25dip
// to the panel.
if (anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._vcursor.GetDouble("vl_st"),(int) (2))>0) { 
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))+_y);
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Vlr Pedido com ST: R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_precodigitado+anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._vcursor.GetDouble("vl_st").doubleValue(),(int) (2)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","|").replace(".",",").replace("|",".")));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 };
_labeldiferenca = new anywheresoftware.b4a.objects.LabelWrapper();
_labeldiferenca.Initialize(mostCurrent.activityBA,"");
_labeldiferenca.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// A negative difference (typed below table) shows red, otherwise green. Example: table 1000 and
// typed 950 give -50.00 (5.00%) in red. Typed 1050 gives 50.00 (-5.00%) in green.
if (_restante<0) { 
_labeldiferenca.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_restante,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+" ("+anywheresoftware.b4a.keywords.Common.NumberFormat2(100-_precodigitado*100/_precotabela,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+"%)"));
_labeldiferenca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (187),(int) (39),(int) (28)));
 } else {
_labeldiferenca.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_restante,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+" ("+anywheresoftware.b4a.keywords.Common.NumberFormat2(100-_precodigitado*100/_precotabela,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+"%)"));
_labeldiferenca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (139),(int) (80)));
 };
_painel.AddView((android.view.View)(_labeldiferenca.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// Without ST this puts _y at 230dip. The 2dip line and the 10dip below it bring the row to 240dip.
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_label.Initialize(mostCurrent.activityBA,"");
_label.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (55),(int) (78),(int) (128)));
_painel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_y);
// Row panels are stacked below the rows before them (_topo), plus 2dip. Each panel is 2dip shorter
// than _y, leaving a gap between rows.
_p.AddView((android.view.View)(_painel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_topo+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Example: three orders without ST start at 2, 242 and 482dip and leave _topo at 720dip.
_topo = (int) (_topo+_y);
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The height covers the rows plus one more of the last row's height. With no rows it is 2dip, the
// initial _y.
_altura = (int) (_topo+_y);
// 200dip more is added to that height.
_p.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))+_altura));
// Example: three rows without ST give _altura 960dip, so both the container and the scroll panel
// are 1160dip high.
mostCurrent._sv.getPanel().setHeight((int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))));
// Placed just below the action bar, so _carregaactionbar must have run before this.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._acb.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._acb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return "";
}

/**
 * Each item's checkbox carries the product text from column 0 as its tag. The map entry under the
 * key _utils._getid derives from that tag becomes S when checked and empty otherwise. _mostra_item
 * adds these checkboxes hidden.
 */
public static String  _cbflex_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _b = null;
_b = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_b.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_checked) { 
mostCurrent._vmapitens.Put((Object)(mostCurrent._utils._getid(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()))),(Object)("S"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Item marcado não consumira saldo do flex."),anywheresoftware.b4a.keywords.Common.False);
 } else {
mostCurrent._vmapitens.Put((Object)(mostCurrent._utils._getid(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()))),(Object)(""));
 };
return "";
}
public static String  _globals() throws Exception{
// Gives every view and data field a new uninitialized wrapper and clears the selected order and
// seller. It runs on each activity creation, before activity_create.
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._consultaicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._vcursoritem = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._sv = new flm.b4a.scrollview2d.ScrollView2DWrapper();
mostCurrent._vpanelmostra = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_vpedidoatual = "";
_vvendedoratual = "";
mostCurrent._vmapflex = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._vmapitens = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._veditjustific = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Builds the detail overlay for one order: the header lines copied from its list panel, one block
 * per item, the seller's flex balance and the two action buttons. It also resets _vmapitens to one
 * empty entry per item and leaves _vcursoritem on this order's items, and the approve flow reads
 * both.
 */
public static String  _mostra_item(String _vpedido) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _y = 0;
anywheresoftware.b4a.objects.PanelWrapper _painel = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
int _vrow = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _c = null;
double _saldo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vc = null;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnnega = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnaprova = null;
if (mostCurrent._vpanelmostra.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._vpanelmostra.RemoveView();
 };
// The inner height starts at 1000dip and is replaced by the measured height at the end.
mostCurrent._vpanelmostra.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_vrow = 0;
_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
{
// Walks the list's container panels, then their order panels, to find the panel tagged with this
// order key.
final anywheresoftware.b4a.BA.IterableList group11 = mostCurrent._sv.getPanel();
final int groupLen11 = group11.getSize()
;int index11 = 0;
;
for (; index11 < groupLen11;index11++){
_p.setObject((android.view.ViewGroup)(group11.Get(index11)));
_painel = new anywheresoftware.b4a.objects.PanelWrapper();
{
final anywheresoftware.b4a.BA.IterableList group12 = _p;
final int groupLen12 = group12.getSize()
;int index12 = 0;
;
for (; index12 < groupLen12;index12++){
_painel.setObject((android.view.ViewGroup)(group12.Get(index12)));
if ((_vpedido).equals(BA.ObjectToString(_painel.getTag()))) { 
_label = new anywheresoftware.b4a.objects.LabelWrapper();
{
final anywheresoftware.b4a.BA.IterableList group14 = _painel;
final int groupLen14 = group14.getSize()
;int index14 = 0;
;
for (; index14 < groupLen14;index14++){
// Every child of an order panel is a label, so the TextView cast holds.
_label.setObject((android.widget.TextView)(group14.Get(index14)));
// tagged labels of the selected order are repeated as its header
if (_label.getTag()!= null) { 
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
_label2.Initialize(mostCurrent.activityBA,"");
_label2.setText(BA.ObjectToCharSequence(_label.getTag()));
_label2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 };
 }
};
 };
 }
};
 }
};
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(mostCurrent.activityBA,"");
_label.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (55),(int) (78),(int) (128)));
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label.getObject()),(int) (0),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The column aliases fix the positions the approve loop relies on: 0 product, 1 kg quantity, 2
// typed price, 3 base price and 4 difference. status and quantidade are read by name.
mostCurrent._vcursoritem.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery2("SELECT trim(produto) || '-' || trim(nome) 'Produto',  quantidadeKG 'Quantidade', preco 'Preço Dig.', precoBase 'Preço Base', desconto 'Diferença', ifnull(strftime('%d/%m/%Y',prazoVencimento),'') 'Vencimento', status, IFNULL(observacao,'') observacao, quantidade FROM pedido_aprovacao_item i WHERE pedidoLocal = ?",new String[]{_vpedido})));
mostCurrent._vmapitens.Initialize();
{
final int step40 = 1;
final int limit40 = (int) (mostCurrent._vcursoritem.getRowCount()-1);
_vrow = (int) (0) ;
for (;(step40 > 0 && _vrow <= limit40) || (step40 < 0 && _vrow >= limit40) ;_vrow = ((int)(0 + _vrow + step40))  ) {
mostCurrent._vcursoritem.setPosition(_vrow);
// One empty entry per item. CBFlex may overwrite the value later, and the approve flow uses the
// keys.
mostCurrent._vmapitens.Put((Object)(mostCurrent._utils._getidstr(mostCurrent.activityBA,mostCurrent._vcursoritem.GetString2(((int)0)))),(Object)(""));
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Produto: "+mostCurrent._vcursoritem.GetString2(((int)0))));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Quantidade: "+BA.NumberToString(mostCurrent._vcursoritem.GetInt("quantidade"))+" Caixas "+" ("+mostCurrent._vcursoritem.GetString2(((int)1))+" kg)"));
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_label.Initialize(mostCurrent.activityBA,"");
// The base price at the left and the typed price at 50%x share one line, because _y is not
// advanced between them.
_label.setText(BA.ObjectToCharSequence("Preço Base: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._vcursoritem.GetString2(((int)3))),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","|").replace(".",",").replace("|",".")));
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Preço Dig.: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(mostCurrent._vcursoritem.GetString2(((int)2))),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","|").replace(".",",").replace("|",".")));
// The typed price shows red only when it is below the base price and the item is not already
// approved ('A'). These are the same rows the approve check tests against ALCADA.
if (Double.parseDouble(mostCurrent._vcursoritem.GetString2(((int)2)))<Double.parseDouble(mostCurrent._vcursoritem.GetString2(((int)3))) && mostCurrent._vcursoritem.GetString("status").equals("A")==anywheresoftware.b4a.keywords.Common.False) { 
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (187),(int) (39),(int) (28)));
 } else {
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (139),(int) (80)));
 };
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._vcursoritem.GetDouble2(((int)4)).doubleValue(),(int) (2)))+"%"));
// Example: a difference of -12.5 shows as -12.5% in red unless the status is A.
if (mostCurrent._vcursoritem.GetDouble2(((int)4))<0 && mostCurrent._vcursoritem.GetString("status").equals("A")==anywheresoftware.b4a.keywords.Common.False) { 
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (187),(int) (39),(int) (28)));
 } else {
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (139),(int) (80)));
 };
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_c.Initialize(mostCurrent.activityBA,"CBFlex");
_c.setTextSize((float) (50));
_c.setTag((Object)(mostCurrent._vcursoritem.GetString2(((int)0))));
_c.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The checkbox is added hidden at 90%x, 15dip above the line. Its tag is the product text that
// CBFlex uses for its key.
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_c.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),(int) (_y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Without an observation, each item takes 105dip including the separator; with one, it takes
// 150dip.
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
if (mostCurrent._vcursoritem.GetString("observacao").equals("") == false) { 
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence("Observação: "+mostCurrent._vcursoritem.GetString("observacao")));
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))+_y);
 };
_label.Initialize(mostCurrent.activityBA,"");
_label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }
};
_saldo = 0;
// The balance is the sum of valor in extrato_flex for the seller id. The id is cast to a number
// because _vvendedoratual is text.
_vc = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2("SELECT SUM(valor) FROM extrato_flex WHERE id=CAST(? AS NUMERIC)",new String[]{_vvendedoratual})));
if (_vc.getRowCount()>0) { 
_vc.setPosition((int) (0));
_saldo = _vc.GetDouble2(((int)0));
 }else {
_saldo = 0;
 };
_vc.Close();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label1.Initialize(mostCurrent.activityBA,"");
_label1.setTextSize((float) (20));
_label1.setTextColor(mostCurrent._starter._dcolor);
// Formatted without grouping, so only the decimal point becomes a comma: 1234.5 shows as 1234,50.
_label1.setText(BA.ObjectToCharSequence("Saldo Flex: R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_saldo,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"  "));
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_label.Initialize(mostCurrent.activityBA,"");
_label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_btnnega = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event names bntNega and bntAprova route clicks to _bntnega_click and _bntaprova_click.
_btnnega.Initialize(mostCurrent.activityBA,"bntNega");
_btnnega.setText(BA.ObjectToCharSequence("NEGAR"));
_btnnega.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (187),(int) (39),(int) (28)));
_btnnega.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_btnnega.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_y,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_btnaprova = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnaprova.Initialize(mostCurrent.activityBA,"bntAprova");
_btnaprova.setText(BA.ObjectToCharSequence("APROVAR"));
_btnaprova.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (139),(int) (80)));
_btnaprova.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// APROVAR sits 2dip from the right edge: 100%x minus 122dip leaves room for the 120dip button.
mostCurrent._vpanelmostra.getPanel().AddView((android.view.View)(_btnaprova.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (122))),_y,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_btnaprova.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._vpanelmostra.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vpanelmostra.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Final inner height is the content plus 100dip.
mostCurrent._vpanelmostra.getPanel().setHeight((int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
// Covers the list from below the action bar down. Back, approve or deny removes it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._vpanelmostra.getObject()),(int) (0),mostCurrent._acb.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Selects an order. The tapped panel's tag becomes _vpedidoatual, the seller comes from the order
 * cursor, and _vmapflex is filled with the seller's flex figures before the overlay is built.
 */
public static String  _svpanelitem_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _painel = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vc = null;
double _saldo = 0;
_painel = new anywheresoftware.b4a.objects.PanelWrapper();
_painel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_vpedidoatual = BA.ObjectToString(_painel.getTag());
_vvendedoratual = mostCurrent._dbutils._buscadadoscursor(mostCurrent.activityBA,mostCurrent._vcursor,_vpedidoatual,(int) (0),(int) (7));
mostCurrent._vmapflex.Initialize();
// Sums totalPedido - preco_tabela over this seller's released ('L') orders. That amount is taken
// off the flex limit below.
_vc = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2("SELECT SUM(totalPedido - preco_tabela) FROM pedido_aprovacao WHERE status ='L' and vendedor= ?",new String[]{_vvendedoratual})));
_saldo = 0;
if (_vc.getRowCount()>0) { 
_vc.setPosition((int) (0));
_saldo = _vc.GetDouble2(((int)0));
 }else {
_saldo = 0;
 };
_vc.Close();
_vc = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM flex WHERE vendedor=?",new String[]{_vvendedoratual})));
if (_vc.getRowCount()>0) { 
_vc.setPosition((int) (0));
mostCurrent._vmapflex.Put((Object)("Vendedor"),(Object)(_vc.GetString("raz_social")));
// Vlr.FLEX is the flex column minus that sum, so flex 500 with 120 already used gives 380,00. The
// title shows the unreduced flex, R$ 500,00 here.
mostCurrent._vmapflex.Put((Object)("Vlr.FLEX"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_vc.GetDouble("flex")-_saldo,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","|").replace(",",".").replace("|",",")));
mostCurrent._vmapflex.Put((Object)("Vlr.Venda"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_vc.GetDouble("valor_venda"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","|").replace(",",".").replace("|",",")));
mostCurrent._vmapflex.Put((Object)("Vlr.Acima"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_vc.GetDouble("venda_acima"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","|").replace(",",".").replace("|",",")));
mostCurrent._vmapflex.Put((Object)("Vlr.Abaixo"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_vc.GetDouble("venda_abaixo"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","|").replace(",",".").replace("|",",")));
mostCurrent._acb.setTitle(BA.ObjectToCharSequence("R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vc.GetDouble("flex"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","|").replace(",",".").replace("|",",")));
mostCurrent._acb.setSubTitle(BA.ObjectToCharSequence("Saldo Flex"));
 }else {
// With no flex row, the title and subtitle are blanked and the map stays empty.
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._acb.setSubTitle(BA.ObjectToCharSequence(""));
 };
_vc.Close();
// The consulta action is visible only from here on; Back hides it again.
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,anywheresoftware.b4a.keywords.Common.True);
_mostra_item(BA.ObjectToString(_painel.getTag()));
return "";
}

/**
 * Empty targets of the complete and msgbox_result events. The waiting resumable subs receive these
 * results through WaitFor.
 */
public static void  _complete(int _result) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
