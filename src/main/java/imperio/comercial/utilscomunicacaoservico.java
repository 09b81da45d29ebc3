/*
 * Runs a background service that, once started, periodically posts a check to a server and, when
 * the server replies "true", exports pending local records over HTTP. The lifecycle methods create
 * one shared BA context per process and raise the service_create, service_start and
 * service_destroy events, and a nested broadcast receiver forwards outside intents into the
 * service. service_create arms a five-minute timer, service_start enables it, and each tick calls
 * _conectar_envio with "T", which may then call _exportar. _exportar reads the SQLite tables held
 * by the starter module and builds JSON for orders, visits and market surveys, or for approval
 * decisions when the user type is above 1. It posts the result and, on success, marks or deletes
 * the rows it sent.
 */
package imperio.comercial;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/**
 * Android service whose behaviour lives in the static members below; the instance methods only
 * route lifecycle callbacks into processBA events and hooks.
 */
public class utilscomunicacaoservico extends Service {
    /**
     * Receiver that turns any broadcast it is registered for into a start of this service, so
     * timer and export logic always run in the service's process context.
     */
    public static class utilscomunicacaoservico_BR extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (utilscomunicacaoservico) OnReceive **");
            // The original broadcast travels inside the new intent under "b4a_internal_intent", so
            // the service start can still read it; a null broadcast adds no extra.
            android.content.Intent in = new android.content.Intent(context, utilscomunicacaoservico.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            // The helper starts the service from the receiver; the start then reaches
            // onStartCommand and handleStart like any other start.
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }
    /**
     * Points at the live service instance between onCreate and onDestroy and is null otherwise;
     * the resumable subs reach starter and utils members through it.
     */
    static utilscomunicacaoservico mostCurrent;
    /**
     * Shared per process: it is created only on the first onCreate and survives service restarts,
     * so events and loaded subs are set up once.
     */
    public static BA processBA;
    /**
     * Helper wrapping this service instance, rebuilt on every onCreate and handed to start-intent
     * handling in handleStart.
     */
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    /**
     * Returns this class as the event target, so HTTP jobs created here deliver their completion
     * back to this module.
     */
    public static Class<?> getObject() {
		return utilscomunicacaoservico.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        // Must be set before any event is raised, because code reached from service_create can
        // read mostCurrent.
        mostCurrent = this;
        // Only the first creation in the process builds the BA, initializes process globals and
        // loads the sub table; later creations skip this block and reuse it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "imperio.comercial", "imperio.comercial.utilscomunicacaoservico");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Reflectively runs the main module's initializeProcessGlobals, which is where
                // this module's _process_globals creates the timer; any failure is rethrown
                // unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs with this class's methods, which handleStart later queries
            // for service_start.
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.utilscomunicacaoservico", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper returns false the create event is not raised here; onStartCommand then
        // raises it in the deferred runnable before the first start.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
		}
		else {
            // Marks the context as running so raised events are delivered, then service_create
            // arms the timer.
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (utilscomunicacaoservico) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        // Hooks run after the create event, so they see an initialized timer.
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start callback funnels into the same path as onStartCommand, with zero flags and
		// start id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the runnable, the start is handled through it; otherwise the else
    	// branch queues both the delayed create event and the start until layout is ready.
    	if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// This runnable mirrors the create branch of onCreate and must raise service_create
			// before handleStart, so the timer is initialized before service_start enables it.
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (utilscomunicacaoservico) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // The hook receives the raw intent, flags and start id, after the start has been
        // dispatched or queued.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the process the service is not restarted automatically,
		// so the timer stays off until something starts the service again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Dispatches the start event by looking up service_start in the loaded sub table; if no such
     * sub exists, nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (utilscomunicacaoservico) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The event is raised with a wrapped starting intent only when the sub declares a
    		// parameter; here _service_start takes one, so this branch is the one used.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (utilscomunicacaoservico) Destroy **");
		// The destroy event is raised while processBA.service still points at this instance; the
		// fields are cleared only afterwards.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		// Pausing the context stops further events from being delivered after the service is gone.
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static long _vintervalo = 0L;
/**
 * One timer per process, created in _process_globals, initialized in _service_create and enabled
 * in _service_start; it is never disabled in the shown code.
 */
public static anywheresoftware.b4a.objects.Timer _vtimer1 = null;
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
public imperio.comercial.utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
public imperio.comercial.utilsconfiguracao _utilsconfiguracao = null;
public imperio.comercial.verdados _verdados = null;
public imperio.comercial.httputils2service _httputils2service = null;
public imperio.comercial.xuiviewsutils _xuiviewsutils = null;
/**
 * Builds the state machine and runs it synchronously up to its first Wait For or return; the
 * caller gets a wrapper that completes when the sub finishes. The timer tick ignores that wrapper.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _conectar_envio(String _vtipo) throws Exception{
ResumableSub_Conectar_Envio rsub = new ResumableSub_Conectar_Envio(null,_vtipo);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for one send attempt: skip when no user is configured, post the server check, and
 * call _exportar only if the reply body is exactly "true" and the order-form rule allows it.
 */
public static class ResumableSub_Conectar_Envio extends BA.ResumableSub {
public ResumableSub_Conectar_Envio(imperio.comercial.utilscomunicacaoservico parent,String _vtipo) {
this.parent = parent;
this._vtipo = _vtipo;
}
/**
 * The factory passes null here; only static members (mostCurrent, _exportar) are reached through
 * this field, and Java resolves those without dereferencing it.
 */
imperio.comercial.utilscomunicacaoservico parent;
String _vtipo;
/**
 * Value handed back on the normal finish; it is never changed from the empty string, so callers
 * see "OK" only when no user is configured.
 */
String _vret = "";
imperio.comercial.httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume re-enters the switch at the saved state; a Wait For saves the next state and
    // returns, and the job-done event later calls resume again with the job in result[0].
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = 1;
 
_vret = "";
if (true) break;

case 1:
//if
this.state = 6;
// An empty USUARIO_ACESSO parameter sends control to state 3, which ends the sub with "OK" without
// any network call.
if ((parent.mostCurrent._utils._get_parametro(processBA,"USUARIO_ACESSO")).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
 
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, "OK");
return;

case 6:
this.state = 7;
_j = new imperio.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacaoservico.getObject());
// The timeout is 150000 ms, that is 2.5 minutes, before the job fails.
_j._getrequest().setTimeout((int) (150000));
// The URL is the ENDERECO_ACESSO parameter with "EXT.ValidarHorario" appended; the body is a
// single form field vendedor carrying USUARIO_ACESSO.
_j._poststring(parent.mostCurrent._utils._get_parametro(processBA,"ENDERECO_ACESSO")+"EXT.ValidarHorario","vendedor="+parent.mostCurrent._utils._get_parametro(processBA,"USUARIO_ACESSO"));
// Suspends until this module's jobdone event fires for this job; state 19 resumes with the
// finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 19;
return;
case 19:
this.state = 7;
_j = (imperio.comercial.httpjob) result[0];
;
if (true) break;

case 7:
//if
this.state = 18;
// A failed request jumps straight to state 18, which releases the job and ends without exporting.
if (_j._success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_vresposta = _j._getstring();
// Hides any progress dialog once a reply body arrives, whether or not it says "true".
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 10:
//if
this.state = 17;
// Only the exact text "true" proceeds; any other body, including surrounding whitespace, skips to
// state 17 and no export happens.
if ((_vresposta).equals("true")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_j._release();
if (true) break;

case 13:
//if
this.state = 16;
// With the order form open, only explicit sends ("P") are exported
if ((parent.mostCurrent._utils._get_parametro(processBA,"FORM_PEDIDO_CARREGADO")).equals("S") && (_vtipo).equals("P") == false) { 
// Breaking here leaves the state at 16, which skips state 15 and so skips the export.
if (true) break;
}
this.state = 15;
if (true) break;

case 15:
this.state = 16;
// _exportar is started but not awaited: it runs until its first Wait For, then this sub continues
// to state 16 and finishes while the export is still in flight.
parent._exportar(_vtipo);
 if (true) break;

case 16:
this.state = 17;
;
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = -1;
;
_j._release();
// Normal finish returns the empty _vret.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _vret);
return;

            }
        }
    }
}
/**
 * Same pattern as _conectar_envio: runs the export state machine until its first suspension and
 * returns a wrapper. Early exits complete with 0, while the full path ends through state -1, which
 * completes with null.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _exportar(String _vtipo) throws Exception{
ResumableSub_Exportar rsub = new ResumableSub_Exportar(null,_vtipo);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for one export run. Branches on the starter's user type: 1 sends orders, visits
 * and surveys together; above 1 sends approval decisions; other values do no sending and just
 * close the cursors.
 */
public static class ResumableSub_Exportar extends BA.ResumableSub {
public ResumableSub_Exportar(imperio.comercial.utilscomunicacaoservico parent,String _vtipo) {
this.parent = parent;
this._vtipo = _vtipo;
}
imperio.comercial.utilscomunicacaoservico parent;
String _vtipo;
boolean _vconectado = false;
anywheresoftware.b4a.phone.Phone _vfonestatus = null;
String _vusuariocodigo = "";
String _vusuariosenha = "";
String _vendacesso = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorpedidos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorvisitas = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorpesquisa = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorpedidosaprovacao = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacao = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaopesquisa = null;
anywheresoftware.b4a.objects.collections.List _vlistexportacaovisita = null;
long _vdatelong = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorcnx = null;
b4a.example.dateutils._period _vdiferenca = null;
long _vhora = 0L;
int _n = 0;
String _x = "";
int _vtotalminutos = 0;
int _vminutosparam = 0;
String _vdtpedido = "";
anywheresoftware.b4a.objects.collections.Map _mapapedido = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursoritens = null;
anywheresoftware.b4a.objects.collections.List _listaitens = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapitem = null;
anywheresoftware.b4a.objects.collections.Map _mapavisita = null;
anywheresoftware.b4a.objects.collections.Map _mapapesquisa = null;
anywheresoftware.b4a.objects.collections.JSONParser _vjson = null;
anywheresoftware.b4a.objects.collections.Map _vmap1 = null;
anywheresoftware.b4a.objects.collections.Map _vmap2 = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _y = 0;
String _text = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongeneratorvisita = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongeneratorpesquisa = null;
imperio.comercial.httpjob _j = null;
anywheresoftware.b4a.objects.collections.List _updatepedidos = null;
anywheresoftware.b4a.objects.collections.Map _vmapaprovados = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorpedidosaprovacaoitem = null;
anywheresoftware.b4a.objects.collections.List _xlist = null;
anywheresoftware.b4a.objects.collections.Map _xmap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _vjson1 = null;
/**
 * Each step/limit pair holds the bounds of one For loop, kept as fields so the loop survives a
 * return to the scheduler between iterations.
 */
int step56;
int limit56;
int step98;
int limit98;
int step129;
int limit129;
int step148;
int limit148;
int step164;
int limit164;
int step236;
int limit236;
int step243;
int limit243;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Exceptions thrown while catchState is non-zero are routed to that handler state by the
        // catch block at the bottom instead of escaping.
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = 1;
 
_vconectado = anywheresoftware.b4a.keywords.Common.False;
_vfonestatus = new anywheresoftware.b4a.phone.Phone();
_vusuariocodigo = "";
_vusuariosenha = "";
_vendacesso = "";
_vcursorpedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorvisitas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorpesquisa = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursorpedidosaprovacao = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vlistexportacao = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaopesquisa = new anywheresoftware.b4a.objects.collections.List();
_vlistexportacaovisita = new anywheresoftware.b4a.objects.collections.List();
_vdatelong = (long) (0);
if (true) break;

case 1:
//if
this.state = 4;
// Connectivity counts as present if mobile data reports "CONNECTED" or the wifi_on system setting
// is "1"; either is enough.
if ((_vfonestatus.GetDataState()).equals("CONNECTED")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_vconectado = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 4:
//if
this.state = 7;
if ((_vfonestatus.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_vconectado = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 7:
//if
this.state = 10;
if (_vconectado==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 10;
// With neither data nor wifi the run ends at once with 0, before any database access.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 10:
this.state = 11;
;
_vcursorcnx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads credentials and endpoints from the first row of CONFIGURACOES; position 0 assumes at least
// one row exists.
_vcursorcnx.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES")));
_vcursorcnx.setPosition((int) (0));
_vusuariocodigo = _vcursorcnx.GetString("CD_USUARIO");
_vusuariosenha = _vcursorcnx.GetString("DS_SENHA");
if (true) break;

case 11:
//if
this.state = 16;
// ID_AMBIENTE "N" selects END_ACESSO as the base URL; any other value, including empty, selects
// END_AMBIENTE.
if ((_vcursorcnx.GetString("ID_AMBIENTE")).equals("N")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_vendacesso = _vcursorcnx.GetString("END_ACESSO");
 if (true) break;

case 15:
this.state = 16;
_vendacesso = _vcursorcnx.GetString("END_AMBIENTE");
 if (true) break;

case 16:
this.state = 17;
;
_vcursorcnx.Close();
if (true) break;

case 17:
//if
this.state = 22;
// Reopens the starter's database file if the connection is closed; the CONFIGURACOES query above
// has already used the connection at this point.
if (parent.mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 22;
parent.mostCurrent._starter._vsql.Initialize(parent.mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 22:
this.state = 23;
;
_vlistexportacao.Initialize();
_vlistexportacaovisita.Initialize();
_vlistexportacaopesquisa.Initialize();
// All four cursors are opened up front so the emptiness check below can see whether there is
// anything to send at all.
_vcursorvisitas.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM VISITAS WHERE enviado <> 'E'")));
_vcursorpesquisa.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pesquisa_mercado")));
_vcursorpedidos.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1")));
_vcursorpedidosaprovacao.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status='L' or status ='N'")));
if (true) break;

case 23:
//if
this.state = 26;
// Only when all four cursors are empty does the run end with 0; a pending approval alone is enough
// to continue, even for user type 1.
if (_vcursorpedidos.getRowCount()==0 && _vcursorvisitas.getRowCount()==0 && _vcursorpesquisa.getRowCount()==0 && _vcursorpedidosaprovacao.getRowCount()==0) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_vcursorpedidos.Close();
_vcursorvisitas.Close();
_vcursorpesquisa.Close();
_vcursorpedidosaprovacao.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 26:
//if
this.state = 145;
// User type 1 continues at state 28 (orders, visits, surveys); any value above 1 continues at
// state 120 (approvals); zero or negative falls to 145.
if (parent.mostCurrent._starter._vtipousuario==1) { 
this.state = 28;
}else if(parent.mostCurrent._starter._vtipousuario>1) { 
this.state = 120;
}if (true) break;

case 28:
this.state = 29;
_vcursorpedidos.Close();
// Reopens the order cursor; the OR clause still requires onAndroid = 1, so it selects the same
// rows as the first query.
_vcursorpedidos.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM PEDIDO WHERE onAndroid = 1 OR (estoqueValidado=1 AND onAndroid=1)")));
parent.mostCurrent._starter._vsql.BeginTransaction();
// Clears the auto-send mark on every order first, so after the post only orders marked in this run
// have onAndroid reset. This also clears marks left by a run that stopped early.
parent.mostCurrent._starter._vsql.ExecNonQuery("UPDATE pedido set envioAutomatico = ''");
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
if (true) break;

case 29:
//if
this.state = 50;
if (_vcursorpedidos.getRowCount()>0) { 
this.state = 31;
;}
if (true) break;

case 31:
this.state = 32;
// Both order loops parse dates as day/month/year, so the stored dataPedidoLocal must start in that
// form.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_vdiferenca = new b4a.example.dateutils._period();
_vhora = (long) (0);
if (true) break;

case 32:
//for
this.state = 49;
step56 = 1;
// For loops run from 0 to rowCount-1; an empty cursor gives limit -1 and the loop body never runs.
limit56 = (int) (_vcursorpedidos.getRowCount()-1);
_n = (int) (0) ;
this.state = 146;
if (true) break;

case 146:
this.state = 49;
// Loop test for a step of +1: continue while _n <= limit, otherwise leave to state 49. State 147
// adds the step and comes back here.
if ((step56 > 0 && _n <= limit56) || (step56 < 0 && _n >= limit56)) this.state = 34;
if (true) break;

case 147:
this.state = 146;
_n = ((int)(0 + _n + step56)) ;
if (true) break;

case 34:
this.state = 35;
_vcursorpedidos.setPosition(_n);
_x = _vcursorpedidos.GetString("dataPedidoLocal");
// Splits the stored timestamp at its first space: the left part is parsed as the date and the
// right part with the current DateTime time format. A value without a space makes indexOf return
// -1, and substring(0, -1) throws.
_vhora = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_x.substring((int) (0),_x.indexOf(" ")),_x.substring((int) (_x.indexOf(" ")+1)));
// The order's whole age in minutes (60000 ms each), days included. For example, 1 day 2 h 5 min
// gives 1565 minutes.
_vtotalminutos = (int) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_vhora)/(double)60000);
// TEMPO_TRANSMISSAO_PEDIDO is parsed as a number and truncated to whole minutes, so "30.9" becomes
// 30.
_vminutosparam = (int) (Double.parseDouble(parent.mostCurrent._utils._get_parametro(processBA,"TEMPO_TRANSMISSAO_PEDIDO")));
if (true) break;

case 35:
//if
this.state = 48;
// An order is exported if it is older than the parameter and this is a timer run ("T"), or
// whenever estoqueValidado is 1. With parameter 30, a 45-minute-old order qualifies on a "T" run.
// Any other type sends only rows with estoqueValidado = 1.
if ((_vtotalminutos>_vminutosparam && _vtipo.equals("T")) || (_vcursorpedidos.GetInt("estoqueValidado")==1)) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
//try
this.state = 47;
// Any exception while building this order jumps to state 46, which ends the whole export with 0
// and posts nothing. Orders already marked in earlier iterations stay marked until the next type-1
// run resets them.
this.catchState = 46;
this.state = 40;
if (true) break;

case 40:
this.state = 41;
this.catchState = 46;
_vdtpedido = "";
_mapapedido = new anywheresoftware.b4a.objects.collections.Map();
_mapapedido.Initialize();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// Takes exactly the first 10 characters as the dd/MM/yyyy date and the trimmed rest as an HH:mm:ss
// time.
_vdatelong = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_vcursorpedidos.GetString("dataPedidoLocal").substring((int) (0),(int) (10)),_vcursorpedidos.GetString("dataPedidoLocal").substring((int) (10)).trim());
// Re-formats the parsed instant with the same formats, so the server always gets "date time"
// joined by a single space.
_vdtpedido = anywheresoftware.b4a.keywords.Common.DateTime.Date(_vdatelong)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_vdatelong);
_mapapedido.Put((Object)("cliente"),(Object)(_vcursorpedidos.GetString("cliente").trim()));
_mapapedido.Put((Object)("empresa"),(Object)(_vcursorpedidos.GetString("empresa").trim()));
_mapapedido.Put((Object)("operacaoVenda"),(Object)(_vcursorpedidos.GetString("operacaoVenda").trim()));
_mapapedido.Put((Object)("filial"),(Object)(_vcursorpedidos.GetString("filial").trim()));
_mapapedido.Put((Object)("ies_finalidade"),(Object)(_vcursorpedidos.GetString("ies_finalidade").trim()));
_mapapedido.Put((Object)("vendedor"),(Object)(_vusuariocodigo));
_mapapedido.Put((Object)("dataPedidoLocal"),(Object)(_vdtpedido));
_mapapedido.Put((Object)("totalPedido"),(Object)(_vcursorpedidos.GetString("totalPedido").trim()));
_mapapedido.Put((Object)("observacao"),(Object)(_vcursorpedidos.GetString("observacao").trim()));
_mapapedido.Put((Object)("ordemFornecimento"),(Object)(_vcursorpedidos.GetString("ordemFornecimento").trim()));
_mapapedido.Put((Object)("frete"),(Object)(_vcursorpedidos.GetString("frete").trim()));
_mapapedido.Put((Object)("status"),(Object)(_vcursorpedidos.GetString("status").trim()));
_mapapedido.Put((Object)("tabelaPreco"),(Object)(_vcursorpedidos.GetString("tabelaPreco").trim()));
_mapapedido.Put((Object)("condicaoPagto"),(Object)(_vcursorpedidos.GetString("condicaoPagto").trim()));
_mapapedido.Put((Object)("motivoBloqueio"),(Object)(_vcursorpedidos.GetString("motivoBloqueio").trim()));
_mapapedido.Put((Object)("tipo"),(Object)(_vcursorpedidos.GetString("tipoPedido").trim()));
_mapapedido.Put((Object)("idEndereco"),(Object)(_vcursorpedidos.GetString("idEndereco").trim()));
_mapapedido.Put((Object)("prazoEntrega"),(Object)(_vcursorpedidos.GetString("dataEmbarque").trim()));
_mapapedido.Put((Object)("idCondFat"),(Object)(_vcursorpedidos.GetString("idCondFat").trim()));
_mapapedido.Put((Object)("idFormaPgto"),(Object)(_vcursorpedidos.GetString("id_formaPg").trim()));
_mapapedido.Put((Object)("id_pedido"),(Object)(_vcursorpedidos.GetString("pedidoLocal").trim()));
_mapapedido.Put((Object)("pedidoAgendado"),(Object)(_vcursorpedidos.GetString("pedidoAgendado").trim()));
_vcursoritens = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads the order's items by its trimmed pedidoLocal; each item becomes one map in the order's
// "itens" list.
_vcursoritens.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_item WHERE pedidoLocal="+_vcursorpedidos.GetString("pedidoLocal").trim())));
_listaitens = new anywheresoftware.b4a.objects.collections.List();
_listaitens.Initialize();
if (true) break;

case 41:
//for
this.state = 44;
step98 = 1;
limit98 = (int) (_vcursoritens.getRowCount()-1);
_i = (int) (0) ;
this.state = 148;
if (true) break;

case 148:
this.state = 44;
if ((step98 > 0 && _i <= limit98) || (step98 < 0 && _i >= limit98)) this.state = 43;
if (true) break;

case 149:
this.state = 148;
_i = ((int)(0 + _i + step98)) ;
if (true) break;

case 43:
this.state = 149;
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.Initialize();
_vcursoritens.setPosition(_i);
_mapitem.Put((Object)("empresa"),(Object)(_vcursorpedidos.GetString("empresa").trim()));
_mapitem.Put((Object)("sequencia"),(Object)(_vcursoritens.GetString("sequencia").trim()));
_mapitem.Put((Object)("produto"),(Object)(_vcursoritens.GetString("produto").trim()));
_mapitem.Put((Object)("preco"),(Object)(_vcursoritens.GetString("preco").trim()));
_mapitem.Put((Object)("precoBase"),(Object)(_vcursoritens.GetString("precoBase").trim()));
_mapitem.Put((Object)("quantidade"),(Object)(_vcursoritens.GetString("quantidade").trim()));
// quantidadeKG is read as a double and sent as a number, unlike the other item fields, which are
// sent as text.
_mapitem.Put((Object)("quantidadeKG"),(Object)(_vcursoritens.GetDouble("quantidadeKG")));
_mapitem.Put((Object)("prazoVencimento"),(Object)(_vcursoritens.GetString("dataVencimento")));
_mapitem.Put((Object)("dataFabricacao"),(Object)(_vcursoritens.GetString("dataFabricacao")));
_mapitem.Put((Object)("lote"),(Object)(_vcursoritens.GetString("lote")));
_mapitem.Put((Object)("situacao"),(Object)(""));
_mapitem.Put((Object)("observacao"),(Object)(_vcursoritens.GetString("obs")));
// The list stores the underlying Java map, which the JSON generator later serializes.
_listaitens.Add((Object)(_mapitem.getObject()));
if (true) break;

case 44:
this.state = 47;
;
_mapapedido.Put((Object)("itens"),(Object)(_listaitens.getObject()));
// The order joins the export batch only after all its items are read, so a failure inside the item
// loop never adds a half-built order.
_vlistexportacao.Add((Object)(_mapapedido.getObject()));
_vcursoritens.Close();
parent.mostCurrent._starter._vsql.BeginTransaction();
// Marks this order with envioAutomatico 'S' and validarSaldo 'S' in its own transaction; the
// success update at state 107 uses the 'S' mark to pick which orders to reset.
parent.mostCurrent._starter._vsql.ExecNonQuery2("UPDATE pedido set envioAutomatico = 'S', validarSaldo = 'S' WHERE TRIM(pedidoLocal) = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_vcursorpedidos.GetString("pedidoLocal").trim()}));
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
if (true) break;

case 46:
this.state = 47;
this.catchState = 0;
// Order-build handler: clears catchState and ends the run with 0.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 47:
this.state = 48;
this.catchState = 0;
;
if (true) break;

case 48:
this.state = 147;
;
if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
//if
this.state = 63;
// Visits are exported only when there are pending orders as well. With no pending orders in the
// cursor, pending visits wait for a later run.
if (_vcursorvisitas.getRowCount()>0 && _vcursorpedidos.getRowCount()>0) { 
this.state = 52;
;}
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
//for
this.state = 62;
step129 = 1;
limit129 = (int) (_vcursorvisitas.getRowCount()-1);
_n = (int) (0) ;
this.state = 150;
if (true) break;

case 150:
this.state = 62;
if ((step129 > 0 && _n <= limit129) || (step129 < 0 && _n >= limit129)) this.state = 55;
if (true) break;

case 151:
this.state = 150;
_n = ((int)(0 + _n + step129)) ;
if (true) break;

case 55:
this.state = 56;
if (true) break;

case 56:
//try
this.state = 61;
this.catchState = 60;
this.state = 58;
if (true) break;

case 58:
this.state = 61;
this.catchState = 60;
// Each visit maps the stored text fields to the server's keys; the "pedido" column is sent as
// "id_pedido".
_mapavisita = new anywheresoftware.b4a.objects.collections.Map();
_mapavisita.Initialize();
_vcursorvisitas.setPosition(_n);
_mapavisita.Put((Object)("cliente"),(Object)(_vcursorvisitas.GetString("cliente").trim()));
_mapavisita.Put((Object)("data"),(Object)(_vcursorvisitas.GetString("data").trim()));
_mapavisita.Put((Object)("motivo"),(Object)(_vcursorvisitas.GetString("motivo").trim()));
_mapavisita.Put((Object)("id_pedido"),(Object)(_vcursorvisitas.GetString("pedido").trim()));
_mapavisita.Put((Object)("latitude"),(Object)(_vcursorvisitas.GetString("latitude").trim()));
_mapavisita.Put((Object)("longitude"),(Object)(_vcursorvisitas.GetString("longitude").trim()));
_mapavisita.Put((Object)("observacao"),(Object)(_vcursorvisitas.GetString("observacao").trim()));
_vlistexportacaovisita.Add((Object)(_mapavisita.getObject()));
 if (true) break;

case 60:
this.state = 61;
this.catchState = 0;
// Visit-build handler: one bad visit row ends the whole run with 0 before any post.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 61:
this.state = 151;
this.catchState = 0;
;
 if (true) break;

case 62:
this.state = 63;
;
if (true) break;

case 63:
//if
this.state = 80;
// Surveys do not depend on orders; every pesquisa_mercado row is exported whenever the type-1 path
// runs.
if (_vcursorpesquisa.getRowCount()>0) { 
this.state = 65;
;}
if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
//for
this.state = 79;
step148 = 1;
limit148 = (int) (_vcursorpesquisa.getRowCount()-1);
_n = (int) (0) ;
this.state = 152;
if (true) break;

case 152:
this.state = 79;
if ((step148 > 0 && _n <= limit148) || (step148 < 0 && _n >= limit148)) this.state = 68;
if (true) break;

case 153:
this.state = 152;
_n = ((int)(0 + _n + step148)) ;
if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
//try
this.state = 78;
this.catchState = 77;
this.state = 71;
if (true) break;

case 71:
this.state = 72;
this.catchState = 77;
_vcursorpesquisa.setPosition(_n);
_mapapesquisa = new anywheresoftware.b4a.objects.collections.Map();
_mapapesquisa.Initialize();
_vcursorpesquisa.setPosition(_n);
// Converts the survey date from yyyy-MM-dd to dd/MM/yyyy before sending.
_mapapesquisa.Put((Object)("data"),(Object)(parent.mostCurrent._utils._convertdate(processBA,_vcursorpesquisa.GetString("data").trim(),"yyyy-MM-dd","dd/MM/yyyy")));
_mapapesquisa.Put((Object)("cliente"),(Object)(_vcursorpesquisa.GetString("cliente").trim()));
_mapapesquisa.Put((Object)("produto"),(Object)(_vcursorpesquisa.GetString("produto").trim()));
_vjson = new anywheresoftware.b4a.objects.collections.JSONParser();
_vmap1 = new anywheresoftware.b4a.objects.collections.Map();
_vmap2 = new anywheresoftware.b4a.objects.collections.Map();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_vjson.Initialize(_vcursorpesquisa.GetString("dados"));
// The dados column must hold a JSON array of objects; NextArray fails on anything else, which the
// catch routes to state 77.
_list1 = _vjson.NextArray();
_listaitens = new anywheresoftware.b4a.objects.collections.List();
_listaitens.Initialize();
if (true) break;

case 72:
//for
this.state = 75;
step164 = 1;
limit164 = (int) (_list1.getSize()-1);
_y = (int) (0) ;
this.state = 154;
if (true) break;

case 154:
this.state = 75;
if ((step164 > 0 && _y <= limit164) || (step164 < 0 && _y >= limit164)) this.state = 74;
if (true) break;

case 155:
this.state = 154;
_y = ((int)(0 + _y + step164)) ;
if (true) break;

case 74:
this.state = 155;
// Each survey entry keeps only CD_MARCA, VALOR and DATAFAB, renamed to marca, preco and datafab.
_vmap1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list1.Get(_y)));
// Initialize gives the wrapper a fresh underlying map, so entries already added to the list are
// not overwritten by this reuse.
_vmap2.Initialize();
_vmap2.Put((Object)("marca"),_vmap1.Get((Object)("CD_MARCA")));
_vmap2.Put((Object)("preco"),_vmap1.Get((Object)("VALOR")));
_vmap2.Put((Object)("datafab"),_vmap1.Get((Object)("DATAFAB")));
_listaitens.Add((Object)(_vmap2.getObject()));
 if (true) break;

case 75:
this.state = 78;
;
_mapapesquisa.Put((Object)("dadospesquisa"),(Object)(_listaitens.getObject()));
_vlistexportacaopesquisa.Add((Object)(_mapapesquisa.getObject()));
 if (true) break;

case 77:
this.state = 78;
this.catchState = 0;
// Survey-build handler: ends the run with 0 without posting.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 78:
this.state = 153;
this.catchState = 0;
;
 if (true) break;

case 79:
this.state = 80;
;
if (true) break;

case 80:
//if
this.state = 118;
// Posts only if at least one of the three batches is non-empty; the earlier cursor check alone
// does not guarantee this, since orders may all fail the age test.
if (_vlistexportacao.getSize()>0 || _vlistexportacaovisita.getSize()>0 || _vlistexportacaopesquisa.getSize()>0) { 
this.state = 82;
}if (true) break;

case 82:
this.state = 83;
_text = "";
_text = "vendedor="+_vusuariocodigo;
_text = _text+"&senha="+_vusuariosenha;
_text = _text+"&versao="+parent.mostCurrent._starter._vappversao;
// quantidadepedidos counts exported orders only, not visits or surveys.
_text = _text+"&quantidadepedidos="+BA.NumberToString(_vlistexportacao.getSize());
if (true) break;

case 83:
//if
this.state = 86;
if (_vlistexportacao.getSize()>0) { 
this.state = 85;
}if (true) break;

case 85:
this.state = 86;
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_vlistexportacao);
// Each batch is added as its own form field (dados, visitas, pesquisas), and only when that batch
// is non-empty.
_text = _text+"&dados="+_jsongenerator.ToString();
 if (true) break;

case 86:
//if
this.state = 89;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
_jsongeneratorvisita = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorvisita.Initialize2(_vlistexportacaovisita);
_text = _text+"&visitas="+_jsongeneratorvisita.ToString();
 if (true) break;

case 89:
//if
this.state = 92;
if (_vlistexportacaopesquisa.getSize()>0) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
_jsongeneratorpesquisa = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongeneratorpesquisa.Initialize2(_vlistexportacaopesquisa);
_text = _text+"&pesquisas="+_jsongeneratorpesquisa.ToString();
 if (true) break;

case 92:
//if
this.state = 101;
// The local copy is written only when external storage is writable; without it the post still goes
// ahead.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 95;
if (true) break;

case 95:
//if
this.state = 100;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"PEDIDOS_ENVIADOS")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 97;
}if (true) break;

case 97:
this.state = 100;
// Creates the PEDIDOS_ENVIADOS folder on first use, since WriteString needs the directory to
// exist.
anywheresoftware.b4a.keywords.Common.File.MakeDir(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),"PEDIDOS_ENVIADOS");
 if (true) break;

case 100:
this.state = 101;
;
// Keeps a copy of the sent request, without the password
anywheresoftware.b4a.keywords.Common.File.WriteString(parent.mostCurrent._starter._rp.GetSafeDirDefaultExternal("")+"/PEDIDOS_ENVIADOS",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).replace("/","-")+"-"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).replace(":","-")+".TXT",_vendacesso+"Android.ExportarDados?"+_text.replace("&senha="+_vusuariosenha,"&senha=***"));
 if (true) break;

case 101:
this.state = 102;
;
// Every "%" in the body is replaced by "<perc>" just before posting; the saved copy above still
// has the original "%".
_text = _text.replace("%","<perc>");
_j = new imperio.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacaoservico.getObject());
_j._getrequest().setTimeout((int) (150000));
_j._poststring(_vendacesso+"Android.ExportarDados",_text);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
// Suspends until the export post completes; state 156 resumes with the job.
this.state = 156;
return;
case 156:
this.state = 102;
_j = (imperio.comercial.httpjob) result[0];
;
if (true) break;

case 102:
//if
this.state = 117;
// A failed post changes no rows, so every pending record is picked up again on the next run.
if (_j._success) { 
this.state = 104;
}else {
this.state = 116;
}if (true) break;

case 104:
this.state = 105;
// The three table updates share one transaction, so the sent orders, visits and surveys are all
// committed together.
parent.mostCurrent._starter._vsql.BeginTransaction();
if (true) break;

case 105:
//if
this.state = 108;
if (_vlistexportacao.getSize()>0) { 
this.state = 107;
}if (true) break;

case 107:
this.state = 108;
// Resets only orders still pending and marked 'S' in this run, leaving orders that did not qualify
// pending.
parent.mostCurrent._starter._vsql.ExecNonQuery("UPDATE pedido set onAndroid = 0 where onAndroid = 1 and envioAutomatico = 'S'");
 if (true) break;

case 108:
//if
this.state = 111;
if (_vlistexportacaovisita.getSize()>0) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
// Marks every visit row as sent with 'E', not only the exported ones, which keeps them out of the
// next query.
parent.mostCurrent._starter._vsql.ExecNonQuery("UPDATE visitas set enviado = 'E'");
 if (true) break;

case 111:
//if
this.state = 114;
if (_vlistexportacaopesquisa.getSize()>0) { 
this.state = 113;
}if (true) break;

case 113:
this.state = 114;
// Sent surveys are removed outright rather than flagged.
parent.mostCurrent._starter._vsql.ExecNonQuery("DELETE FROM pesquisa_mercado");
 if (true) break;

case 114:
this.state = 117;
;
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
_j._release();
 if (true) break;

case 116:
this.state = 117;
_j._release();
 if (true) break;

case 117:
this.state = 118;
;
 if (true) break;

case 118:
this.state = 145;
;
 if (true) break;

case 120:
this.state = 121;
// Approval path: each pedido_aprovacao row with status 'N' or 'L' becomes a map with its status,
// justificativa and the products of its items flagged verba 'S'.
_updatepedidos = new anywheresoftware.b4a.objects.collections.List();
_vmapaprovados = new anywheresoftware.b4a.objects.collections.Map();
_vcursorpedidosaprovacaoitem = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vmapaprovados.Initialize();
_updatepedidos.Initialize();
_vcursorpedidosaprovacao.Close();
_vcursorpedidosaprovacao.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery("SELECT * FROM pedido_aprovacao WHERE status = 'N' or status = 'L'")));
if (true) break;

case 121:
//if
this.state = 134;
// With no approval rows the run only shows a toast and then skips the post, since the list stays
// empty.
if (_vcursorpedidosaprovacao.getRowCount()>0) { 
this.state = 123;
}else {
this.state = 133;
}if (true) break;

case 123:
this.state = 124;
if (true) break;

case 124:
//for
this.state = 131;
step236 = 1;
limit236 = (int) (_vcursorpedidosaprovacao.getRowCount()-1);
_n = (int) (0) ;
this.state = 157;
if (true) break;

case 157:
this.state = 131;
if ((step236 > 0 && _n <= limit236) || (step236 < 0 && _n >= limit236)) this.state = 126;
if (true) break;

case 158:
this.state = 157;
_n = ((int)(0 + _n + step236)) ;
if (true) break;

case 126:
this.state = 127;
_vcursorpedidosaprovacao.setPosition(_n);
_xlist = new anywheresoftware.b4a.objects.collections.List();
_xlist.Initialize();
_xmap = new anywheresoftware.b4a.objects.collections.Map();
_xmap.Initialize();
// Parameterized lookup of the items with verba 'S' for this order; an order with none gets an
// empty itens list.
_vcursorpedidosaprovacaoitem.setObject((android.database.Cursor)(parent.mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM pedido_aprovacao_item WHERE pedidoLocal=? and verba='S'",new String[]{_vcursorpedidosaprovacao.GetString("pedidoLocal")})));
if (true) break;

case 127:
//for
this.state = 130;
step243 = 1;
limit243 = (int) (_vcursorpedidosaprovacaoitem.getRowCount()-1);
_y = (int) (0) ;
this.state = 159;
if (true) break;

case 159:
this.state = 130;
if ((step243 > 0 && _y <= limit243) || (step243 < 0 && _y >= limit243)) this.state = 129;
if (true) break;

case 160:
this.state = 159;
_y = ((int)(0 + _y + step243)) ;
if (true) break;

case 129:
this.state = 160;
_vcursorpedidosaprovacaoitem.setPosition(_y);
// Re-initializing gives a new underlying map per item, so each list entry keeps its own product.
_xmap.Initialize();
_xmap.Put((Object)("produto"),(Object)(_vcursorpedidosaprovacaoitem.GetString("produto")));
_xlist.Add((Object)(_xmap.getObject()));
 if (true) break;

case 130:
this.state = 158;
;
_vcursorpedidosaprovacaoitem.Close();
// Same reuse pattern for the order map: a fresh map each time, so earlier list entries keep their
// values.
_vmapaprovados.Initialize();
_vmapaprovados.Put((Object)("pedido"),(Object)(_vcursorpedidosaprovacao.GetString("pedidoLocal")));
_vmapaprovados.Put((Object)("status"),(Object)(_vcursorpedidosaprovacao.GetString("status")));
_vmapaprovados.Put((Object)("justificativa"),(Object)(_vcursorpedidosaprovacao.GetString("justificativa")));
_vmapaprovados.Put((Object)("itens"),(Object)(_xlist.getObject()));
_updatepedidos.Add((Object)(_vmapaprovados.getObject()));
 if (true) break;

case 131:
this.state = 134;
;
 if (true) break;

case 133:
this.state = 134;
// This point is reached only when another table has rows; the early-exit check above already
// caught the case where everything is empty.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhum pedido a ser enviado."),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 134:
this.state = 135;
;
// The generator is built even for an empty list; it is serialized only when the list has entries.
_vjson1 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_vjson1.Initialize2(_updatepedidos);
 if (true) break;

case 135:
//if
this.state = 144;
if (_updatepedidos.getSize()>0) { 
this.state = 137;
}if (true) break;

case 137:
this.state = 138;
_text = "";
_text = "vendedor="+_vusuariocodigo;
_text = _text+"&versao="+parent.mostCurrent._starter._vappversao;
_text = _text+"&quantidadepedidos="+"0";
// The approval post sends quantidadepedidos 0 and aprovacao=true, with the JSON appended as the
// last dados field; no "%" replacement is done on this path.
_text = _text+"&senha="+_vusuariosenha+"&aprovacao=true&dados=";
_text = _text+_vjson1.ToString();
_j = new imperio.comercial.httpjob();
_j._initialize(processBA,"",utilscomunicacaoservico.getObject());
_j._getrequest().setTimeout((int) (150000));
_j._poststring(_vendacesso+"Android.ExportarDados",_text);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 161;
return;
case 161:
this.state = 138;
_j = (imperio.comercial.httpjob) result[0];
;
if (true) break;

case 138:
//if
this.state = 143;
if (_j._success) { 
this.state = 140;
}else {
this.state = 142;
}if (true) break;

case 140:
this.state = 143;
parent.mostCurrent._starter._vsql.BeginTransaction();
// On success every approval row with status 'N' or 'L' is deleted, matching the rows that were
// sent.
parent.mostCurrent._starter._vsql.ExecNonQuery("DELETE FROM pedido_aprovacao WHERE status = 'N' or status = 'L'");
parent.mostCurrent._starter._vsql.TransactionSuccessful();
parent.mostCurrent._starter._vsql.EndTransaction();
_j._release();
 if (true) break;

case 142:
this.state = 143;
// On failure the job's error message is logged and the rows are kept for the next run.
anywheresoftware.b4a.keywords.Common.LogImpl("484541778","Exportando dados: "+_j._errormessage,0);
_j._release();
 if (true) break;

case 143:
this.state = 144;
;
if (true) break;

case 144:
this.state = 145;
;
if (true) break;

case 145:
this.state = -1;
;
// Normal finish closes all four cursors; the early exits at states 46, 60 and 77 return without
// reaching this step.
_vcursorpedidos.Close();
_vcursorvisitas.Close();
_vcursorpesquisa.Close();
_vcursorpedidosaprovacao.Close();
if (true) break;

            }
        } catch (Exception e) {
            // With no active handler the exception leaves the sub; otherwise control jumps to the
            // handler state and the exception is kept as the last exception.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Creates the timer object once per process; it is initialized later, in _service_create.
 */
public static String  _process_globals() throws Exception{
_vintervalo = 0L;
_vtimer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
// Results arrive through Wait For in the resumable subs
public static void  _jobdone(imperio.comercial.httpjob _j) throws Exception{
}
public static String  _service_create() throws Exception{
// 300000 ms is 5 minutes. The one timer of the process is set up here, and each start enables it.
_vtimer1.Initialize(processBA,"vTimer1",(long) (300000));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Enabling on each start is idempotent: repeated starts keep the five-minute cadence and do not
// add timers.
_vtimer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _vtimer1_tick() throws Exception{
// Every tick starts a timer-type send, which also allows the age-based order export; the returned
// wrapper is not awaited.
_conectar_envio("T");
return "";
}
}
