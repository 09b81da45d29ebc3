/*
 * Owns the process-wide state. _process_globals fills the static fields with their defaults, and
 * _service_create sets the database folder and prepares the file provider. onCreate builds
 * processBA once, raises service_create through StarterHelper and then releases the screens
 * waiting on it. onStartCommand either handles the start at once or queues it until the starter is
 * ready. Other modules read the static fields directly, so the fields set in _service_create hold
 * their values only after this service has been created.
 */
package imperio.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Starter service. Its Service_Create runs before any other module is created and sets up the
 * process-wide values that the other modules read.
 */
public class starter extends  android.app.Service{
	static starter mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;

    public static Class<?> getObject() {
        return starter.class;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // Only the first create in the process builds processBA, initializes the process globals
        // through main and loads the subs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "imperio.comercial", "imperio.comercial.starter");
	        try {
	            Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
	    		c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
		        throw new RuntimeException(e);
		    }
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
		// The helper and the service reference are renewed on every create, even when processBA
		// already exists.
		_service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        // The starter's create always runs at once. The modules waiting for it go on afterwards.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts();
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns false, the start is queued as a wait-for-layout runnable that
    	// handles the intent and then removes itself.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY the system does not restart the service with a null intent after
		// killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// The service_start sub is looked up by name. If it takes a parameter it receives the
    	// wrapped intent, and if no such sub is registered nothing is raised.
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
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
        // service_destroy runs before processBA.service and mostCurrent are cleared.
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
 * Shared database handle. It is only constructed in _process_globals, so it must be opened before
 * utils or the screens query it.
 */
public static anywheresoftware.b4a.sql.SQL _vsql = null;
/**
 * Database folder; it is "" until _service_create sets it.
 */
public static String _vpathdb = "";
public static int _dcolor = 0;
/**
 * Cached user type, written by utils._gettipousuario. It is 0 until that runs, or when
 * configuracoes has no row.
 */
public static int _vtipousuario = 0;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _vphonews = null;
public static int _id_action_home = 0;
public static int _id_action_consulta = 0;
public static int _id_action_novo = 0;
public static int _id_action_altera = 0;
public static int _id_action_exclui = 0;
public static int _id_action_salva = 0;
public static int _id_action_cancela = 0;
public static boolean _vgpsativado = false;
public static double _vlatitudeatual = 0;
public static double _vlongitudeatual = 0;
public static String _vappversao = "";
public static int _selectedrow = 0;
public static boolean _chamadigitacao = false;
/**
 * File provider for shared files; its folder exists only after _service_create has initialized it.
 */
public static imperio.comercial.fileprovider _provider = null;
public static String  _process_globals() throws Exception{
_vsql = new anywheresoftware.b4a.sql.SQL();
_vpathdb = "";
// Theme colour of titles and borders.
_dcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (84),(int) (147));
_vtipousuario = 0;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_vphonews = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
// Ids of the action bar buttons.
_id_action_home = (int) (1);
_id_action_consulta = (int) (2);
_id_action_novo = (int) (3);
_id_action_altera = (int) (4);
_id_action_exclui = (int) (5);
_id_action_salva = (int) (6);
_id_action_cancela = (int) (7);
_vgpsativado = anywheresoftware.b4a.keywords.Common.False;
_vlatitudeatual = 0;
_vlongitudeatual = 0;
_vappversao = "1.0";
// No row of the client registration grid is selected.
_selectedrow = (int) (-1);
_chamadigitacao = anywheresoftware.b4a.keywords.Common.False;
_provider = new imperio.comercial.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
// The database lives in the app's internal folder. dbutils._verifica_banco creates it when missing.
_vpathdb = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// Initialized here, after processBA exists, so the shared folder is created before any screen asks
// for a file Uri.
_provider._initialize(processBA);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
