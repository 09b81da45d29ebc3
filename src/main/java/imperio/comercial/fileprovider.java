/*
 * Keeps a folder named shared inside the app's internal directory and turns file names into file
 * Uris within it. _initialize must run first, because it sets _sharedfolder and creates the
 * folder; starter._service_create calls it.
 */
package imperio.comercial;

import anywheresoftware.b4a.BA;

/**
 * Class module that gives other apps (the camera) a file in the app's shared folder.
 */
public class fileprovider {
public String _sharedfolder = "";
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/shared";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
/**
 * The uri of a file in the shared folder.
 */
public Object  _getfileuri(String _filename) throws Exception{
return android.net.Uri.fromFile(new java.io.File(_sharedfolder,_filename));
}
}
