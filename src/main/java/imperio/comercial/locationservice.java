/*
 * Keeps the device's current position in the starter module using a fused location provider. A
 * broadcast receiver starts the service, and service_create initializes the provider with prefix
 * "FusedLocationProvider1". service_create is raised either from onCreate or, when the starter
 * helper defers it, from onStartCommand before the first start. service_start connects the
 * provider, the connection-success handler requests updates, and each update writes latitude,
 * longitude and a GPS-on flag through mostCurrent._starter. A suspended connection clears that
 * flag, and service_destroy removes updates and disconnects.
 */
package imperio.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class locationservice extends  android.app.Service{
	/**
	 * Turns any broadcast into a start of locationservice. When the broadcast intent is present,
	 * it travels inside the start intent as extra "b4a_internal_intent".
	 */
	public static class locationservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			
			BA.LogInfo("** Receiver (locationservice) OnReceive **");
			
			android.content.Intent in = new android.content.Intent(context, locationservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
            
		}

	}
	/**
	 * Set in onCreate and cleared in onDestroy. The location handlers reach the starter module's
	 * fields through it.
	 */
	static locationservice mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;

    public static Class<?> getObject() {
        return locationservice.class;
    }

	/**
	 * The first creation in a process builds the shared BA, runs main.initializeProcessGlobals by
	 * reflection, loads the handler table and runs ServiceHelper.init. Later creations reuse that
	 * BA and only attach the new helper and service instance.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "imperio.comercial", "imperio.comercial.locationservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
	        try {
	            Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
	    		c.getMethod("initializeProcessGlobals").invoke(null, null);
                
            } catch (Exception e) {
		        throw new RuntimeException(e);
		    }
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
		_service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        // Cleared again in onDestroy, so it refers to the live service only while one exists.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.locationservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the runnable queued in
        // onStartCommand raises it before the first handleStart.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (locationservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		/**
		 * Old-style start callback, forwarded to onStartCommand with zero flags and id.
		 */
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    /**
     * If the starter helper allows an immediate start, handleStart runs through the first
     * runnable. Otherwise the runnable queued with addWaitForLayout raises service_create, runs
     * handleStart and then removes the wait. Returning START_NOT_STICKY means the system does not
     * recreate the service by itself after killing it.
     */
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (locationservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up service_start in the handler table; if none exists, nothing is raised. The handler
     * below takes one parameter, so the intent is wrapped through handleStartIntent before
     * raising.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (locationservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	/**
	 * service_destroy is raised while processBA.service and mostCurrent are still set. Only after
	 * that are they cleared and the BA marked paused.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (locationservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static wrapper created in _process_globals and initialized in service_create. Its event prefix
 * decides the handler names below.
 */
public static uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper _fusedlocationprovider1 = null;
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
 * switchObjectToInt returns 0 only when the result equals 7, the only value listed, so only that
 * result reconnects. Any other value matches no case and is ignored.
 */
public static String  _fusedlocationprovider1_connectionfailed(int _connectionresult) throws Exception{
switch (BA.switchObjectToInt(_connectionresult,7)) {
case 0:
_fusedlocationprovider1.Connect();
 break;
}
;
return "";
}
/**
 * A new request is built on every successful connection, so reconnecting after a suspension asks
 * for updates again. The interval is 180000 ms (3 minutes), with balanced power priority and a
 * smallest displacement of 5 meters.
 */
public static String  _fusedlocationprovider1_connectionsuccess() throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest _request = null;
_request = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest();
_request.Initialize();
_request.SetInterval((long) (180000));
_request.SetPriority(uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
_request.SetSmallestDisplacement((float) (5));
_fusedlocationprovider1.RequestLocationUpdates(_request.getObject());
return "";
}
/**
 * cause 2 maps to case 0 and cause 1 to case 1, and both clear _vgpsativado. Any other cause
 * matches no case and leaves the flag unchanged.
 */
public static String  _fusedlocationprovider1_connectionsuspended(int _cause) throws Exception{
// 2: network lost, 1: service disconnected
switch (BA.switchObjectToInt(_cause,2,1)) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("473793540","ConnectionSuspended:NETWORK_LOST",0);
mostCurrent._starter._vgpsativado = anywheresoftware.b4a.keywords.Common.False;
 break;
case 1:
anywheresoftware.b4a.keywords.Common.LogImpl("473793544","ConnectionSuspended:SERVICE_DISCONNECTED",0);
mostCurrent._starter._vgpsativado = anywheresoftware.b4a.keywords.Common.False;
 break;
}
;
return "";
}
/**
 * The flag is set to True only after both coordinates are stored. An exception is recorded on
 * processBA and logged instead of propagating, so the flag stays as it was.
 */
public static String  _fusedlocationprovider1_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
try {
mostCurrent._starter._vlatitudeatual = _location1.getLatitude();
mostCurrent._starter._vlongitudeatual = _location1.getLongitude();
mostCurrent._starter._vgpsativado = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("473596934",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Only creates the wrapper; it cannot connect until service_create initializes it.
 */
public static String  _process_globals() throws Exception{
_fusedlocationprovider1 = new uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper();
return "";
}
/**
 * The prefix "FusedLocationProvider1" routes the provider's events to the handlers named after it.
 */
public static String  _service_create() throws Exception{
_fusedlocationprovider1.Initialize(processBA,"FusedLocationProvider1");
return "";
}
public static String  _service_destroy() throws Exception{
// Updates stop and the provider disconnects, so a later start connects and requests them again.
if (_fusedlocationprovider1.IsConnected()) { 
_fusedlocationprovider1.RemoveLocationUpdates();
_fusedlocationprovider1.Disconnect();
 };
return "";
}
/**
 * Connects only when not already connected, so repeated starts do not reconnect. Whether the
 * connection worked is reported later through the connection handlers; errors thrown here are only
 * logged.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
try {
if (_fusedlocationprovider1.IsConnected()==anywheresoftware.b4a.keywords.Common.False) { 
_fusedlocationprovider1.Connect();
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("473465862",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
}
