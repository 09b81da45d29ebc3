/*
 * Carries one request through its life. _initialize creates the request, and _poststring or
 * _download fills it and submits the job. After JobDone the handler reads the body with _getstring
 * or _getbitmap and then calls _release. _success, _errormessage and _taskid keep their defaults
 * (false, "" and 0) until the service finishes the job, so they are read inside the JobDone
 * handler.
 */
package imperio.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Class module for one HTTP request (the app's HttpJob). It is handed to httputils2service, which
 * runs it and calls _complete; the job then raises JobDone(job) in its target module, with itself
 * as the sender, so that Wait For JobDone(j) resumes there. The response body is kept in
 * httputils2service's temp folder, in a file named after the task id.
 */
public class httpjob extends B4AClass.ImplB4AClass {
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
/**
 * Names the body file. It is 0 until _complete stores the id the service passes, so a read before
 * JobDone looks for a file named 0.
 */
public int _taskid = 0;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response = null;
/**
 * The job gets its own BA, so the events it raises carry the job as their sender. The request
 * object exists from here on, so a timeout set through _getrequest before the post is kept.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
ba = new BA(_ba, this);
_jobname = _name;
_target = _targetmodule;
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
/**
 * Sends the text as the UTF-8 body of a form post. The text is sent as it is, not URL-encoded.
 */
public String  _poststring(String _link,String _text) throws Exception{
_req.InitializePost2(_link,_text.getBytes("UTF8"));
// The content type is fixed, so the server parses the body as form fields whatever the text holds;
// callers build the name=value pairs themselves.
_req.SetContentType("application/x-www-form-urlencoded");
_callsubmitjob();
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
_callsubmitjob();
return "";
}
/**
 * The job runs after the current event, in the receiver module, which is created on its first use.
 */
public String  _callsubmitjob() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(httputils2service.getObject()),"SubmitJob",this);
return "";
}
public String  _getstring() throws Exception{
// Example: with task id 12 the body is read as text from the file "12" in
// httputils2service._tempfolder.
return anywheresoftware.b4a.keywords.Common.File.ReadString(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(httputils2service._tempfolder,BA.NumberToString(_taskid));
return _b;
}
/**
 * Deletes the body file; calling it again does nothing more.
 */
public String  _release() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,BA.NumberToString(_taskid));
// _response starts null in this class, so the check keeps _release from failing when no response
// was ever assigned.
if (_response != null) {
_response.Release();
}
return "";
}
/**
 * Called by httputils2service once the job has finished, with _success and _errormessage set.
 */
public String  _complete(int _id) throws Exception{
// The id is stored before JobDone is queued, so the handler's _getstring, _getbitmap and _release
// find the right file.
_taskid = _id;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
}
