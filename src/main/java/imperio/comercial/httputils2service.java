/*
 * Runs HTTP requests for httpjob objects and routes each result back to the job that asked for it.
 * submitjob gives each job a new task id, stores it in _taskidtojob and passes the request to the
 * shared OkHttp client. The client reports back through hc_responsesuccess or hc_responseerror
 * with that id. On success the body is streamed to a temp file and the job finishes in
 * response_streamfinish, and both paths then go through completejob. The static client, map,
 * folder and counter are shared by every caller, and service_create must set them up first;
 * submitjob and the first received broadcast both trigger it.
 */
package imperio.comercial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

/**
 * Instances only bootstrap the module when a broadcast arrives; the HTTP work lives in static
 * methods that read and write the static fields.
 */
public class httputils2service extends BroadcastReceiver {
	/**
	 * One BA per process, shared by all instances. It is created on the first onReceive and reused
	 * afterwards, and it is passed to the client calls so their events are raised back into this
	 * class.
	 */
	public static BA processBA;
    private ReceiverHelper _receiver;
    /**
     * Static, so it is true only for the first broadcast in the process. receiver_receive relies
     * on it to run service_create once.
     */
    private static boolean firstTime = true;
    static httputils2service mostCurrent; 

    public static Class<?> getObject() {
        return httputils2service.class;
    }

	/**
	 * The first call raises SHELL in shell mode, runs main.initializeProcessGlobals by reflection
	 * (any failure is rethrown unchecked) and loads the handler table. Later calls skip that block
	 * and only create a helper, raise CREATE in shell mode and raise receiver_receive.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
	    if (processBA == null) {
	        processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "imperio.comercial.httputils2service");
	        if (BA.isShellModeRuntimeCheck(processBA)) {
	        	 processBA.raiseEvent2(null, true, "SHELL", false);
	        }
	    	try {
	    		Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
	    		c.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
	    	}
	    	// Builds the name-to-method table that raiseEvent looks handlers up in. It must run
	    	// after global init, or receiver_receive could not be found.
	    	processBA.loadHtSubs(this.getClass());
	        
	    }
	    _receiver = new ReceiverHelper(this);
	    if (BA.isShellModeRuntimeCheck(processBA)) {
	        processBA.raiseEvent2(null, true, "CREATE", true, "imperio.comercial.httputils2service", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
	    }
	    
	    processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (httputils2service) Receive " + (firstTime ? "(first time)" : "") + " ***");
	    IntentWrapper iw = new IntentWrapper();
	    iw.setObject(intent);
        // firstTime is passed before it is cleared on the next line, so the handler sees true
        // exactly once per process.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        firstTime = false;
	}
	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Single client for all jobs. service_create initializes it with event prefix "hc", which is why
 * its callbacks are named hc_responsesuccess and hc_responseerror.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public static String _tempfolder = "";
/**
 * Maps task id to pending httpjob. An entry lives from submitjob until completejob removes it, so
 * a missing id means that task already finished.
 */
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
/**
 * Last id handed out: the first job gets 1, the next 2, and so on. It is reset only in
 * _process_globals, never in service_create.
 */
public static int _taskcounter = 0;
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
public imperio.comercial.utilscomunicacaoservico _utilscomunicacaoservico = null;
public imperio.comercial.utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
public imperio.comercial.utilsconfiguracao _utilsconfiguracao = null;
public imperio.comercial.verdados _verdados = null;
public imperio.comercial.xuiviewsutils _xuiviewsutils = null;
/**
 * An unknown id is only logged, so repeated completions of one task have no effect. Otherwise the
 * entry is removed before the job is updated and _complete runs, so any later callback for that id
 * finds nothing. Example: completejob(3, false, "timeout") on pending job 3 removes key 3 and
 * leaves the job with _success false and _errormessage "timeout".
 */
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
imperio.comercial.httpjob _job = null;
_job = (imperio.comercial.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48126470","HttpUtils2Service: job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
_taskidtojob.Remove((Object)(_taskid));
_job._success /*boolean*/  = _success;
_job._errormessage /*String*/  = _errormessage;
_job._complete /*String*/ (_taskid);
return "";
}
/**
 * Logs the reason and error body, stores the response on the job, then completes it as failed. A
 * non-empty error body becomes the message; otherwise the reason is used, so an empty body with
 * reason "Not Found" yields "Not Found". Unknown ids are logged and dropped.
 */
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
imperio.comercial.httpjob _job = null;
anywheresoftware.b4a.keywords.Common.LogImpl("48060930","ResponseError. Reason: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reason))+", Response: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_response.getErrorResponse())),0);
_response.Release();
_job = (imperio.comercial.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48060935","HttpUtils2Service (hc_ResponseError): job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
_job._response /*anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse*/  = _response;
if ((_response.getErrorResponse()).equals("") == false) { 
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_response.getErrorResponse());
 }else {
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
 };
return "";
}
/**
 * The job is not completed here. This handler only opens the temp file and starts an asynchronous
 * copy of the body; completion waits for response_streamfinish.
 */
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
imperio.comercial.httpjob _job = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_job = (imperio.comercial.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("47929859","HttpUtils2Service (hc_ResponseSuccess): job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
_job._response /*anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse*/  = _response;
// the response body is streamed into a temp file named after the task id
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The file name is the task id in decimal, so task 5 writes _tempfolder/5. Append is False, so an
// existing file with that name is replaced.
_out.setObject((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False).getObject()));
// The "response" prefix sends the finish event to response_streamfinish, and the task id given
// last comes back to it as _taskid.
_response.GetAsynchronously(processBA,"response",(Object)(_out.getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
/**
 * Creates the client and map objects without initializing them. service_create does that, which is
 * why submitjob checks the map's IsInitialized.
 */
public static String  _process_globals() throws Exception{
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
/**
 * The intent is not read; only the first broadcast of the process causes setup.
 */
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
if (_firsttime) { 
_service_create();};
return "";
}
/**
 * On failure the message comes from the last exception recorded on processBA, so it describes
 * whatever stopped the stream copy.
 */
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
_completejob(_taskid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
/**
 * Chooses the temp folder, initializes the client at most once and initializes the map on every
 * call.
 */
public static String  _service_create() throws Exception{
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
// check that the cache folder is writable, otherwise fall back to the internal folder
try {
// The probe file is deleted right after it is written, so a successful check leaves nothing
// behind; a failure in either step triggers the fallback.
anywheresoftware.b4a.keywords.Common.File.WriteString(_tempfolder,"~test.test","test");
anywheresoftware.b4a.keywords.Common.File.Delete(_tempfolder,"~test.test");
 }
catch (Exception e7) {
			// Recording the exception first is what lets LastException on the next line return it
			// for the log.
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("47602183",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("47602184","Switching to File.DirInternal",0);
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
// The guard keeps a repeated service_create from initializing the client again.
if (_hc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_hc.Initialize("hc");
 };
_taskidtojob.Initialize();
return "";
}
/**
 * Runs service_create when the map is not yet initialized, so a job submitted before any broadcast
 * still works. The job is stored under its new id before the request is sent, so the callback can
 * find it. Credentials are sent only when both username and password are non-empty; if only one is
 * set, plain Execute is used.
 */
public static String  _submitjob(imperio.comercial.httpjob _job) throws Exception{
if (_taskidtojob.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();
 };
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
if ((_job._username /*String*/ ).equals("") == false && (_job._password /*String*/ ).equals("") == false) { 
_hc.ExecuteCredentials(processBA,_job._getrequest /*anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest*/ (),_taskcounter,_job._username /*String*/ ,_job._password /*String*/ );
 }else {
_hc.Execute(processBA,_job._getrequest /*anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest*/ (),_taskcounter);
 };
return "";
}
/**
 * No cleanup is done; the client, map and pending jobs stay as they are.
 */
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
