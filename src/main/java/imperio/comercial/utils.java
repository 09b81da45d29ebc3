/*
 * Static helpers called with the caller's BA. Parameter storage and the user type read and write
 * the starter's shared database; the text, date and image helpers work on their arguments alone.
 * Parameters are how screens pass values to each other: one calls _set_parametro, and the next
 * reads the name back with _get_parametro. Every database helper needs starter._vsql to be open
 * before the call.
 */
package imperio.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Code module with helpers shared by the activities and services: stored parameters, the user type,
 * connection checks and small conversions.
 */
public class utils {
private static utils mostCurrent = new utils();
public static Object getObject() {
    // A code module has no activity or service class to start.
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Never assigned. The starter fields read through it are static, so Java reads them from the class
 * and the null reference is never dereferenced.
 */
public imperio.comercial.starter _starter = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Lets the activities reach the disk and the network from the main thread.
 */
public static String  _disablestrictmode(anywheresoftware.b4a.BA _ba) throws Exception{
// Applies to the calling thread only, replacing its policy with one that allows everything.
android.os.StrictMode.setThreadPolicy(android.os.StrictMode.ThreadPolicy.LAX);
return "";
}
/**
 * The user type stored in the configuration: 1 seller, 2 to 5 approvers, 6 promoter. It is kept in
 * starter._vtipousuario too.
 */
public static int  _gettipousuario(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
int _vtipo = 0;
_vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT tipo_usuario FROM configuracoes"));
// No row gives 0; with several rows only the first counts. The result is cached in the starter
// before it is returned.
if (_vcursor.getRowCount()>0) { 
_vcursor.setPosition((int) (0));
_vtipo = _vcursor.GetInt("tipo_usuario");
 };
_vcursor.Close();
mostCurrent._starter._vtipousuario = _vtipo;
return _vtipo;
}
/**
 * Stores a named parameter. Parameters are kept in the database, so they last across starts.
 */
public static String  _set_parametro(anywheresoftware.b4a.BA _ba,String _vnome,String _vvalor) throws Exception{
// SQLite's INSERT OR REPLACE removes an old row only when the new one breaks a unique constraint,
// so a name keeps a single value only when nome is unique in parametros.
mostCurrent._starter._vsql.ExecNonQuery2("INSERT OR REPLACE INTO parametros (nome, valor) VALUES (?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_vnome),(Object)(_vvalor)}));
return "";
}
/**
 * The value of a named parameter, or "" when it has never been stored.
 */
public static String  _get_parametro(anywheresoftware.b4a.BA _ba,String _vnome) throws Exception{
String _vvalor = "";
_vvalor = mostCurrent._starter._vsql.ExecQuerySingleResult2("SELECT valor FROM parametros WHERE nome = ?",new String[]{_vnome});
// A missing row and a NULL valor both come back as null and are turned into "".
if (_vvalor== null) { 
_vvalor = "";
 };
return _vvalor;
}
/**
 * True when the device has a working network connection.
 */
public static boolean  _checkconnection(anywheresoftware.b4a.BA _ba) throws Exception{
android.net.ConnectivityManager _vcm = null;
android.net.NetworkInfo _vinfo = null;
_vcm = (android.net.ConnectivityManager)(BA.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
_vinfo = _vcm.getActiveNetworkInfo();
// getActiveNetworkInfo is null when no network is active, so false is returned then.
return _vinfo!= null && _vinfo.isConnected();
}
/**
 * Rewrites a date from one format to another. The process date format is restored afterwards.
 */
public static String  _convertdate(anywheresoftware.b4a.BA _ba,String _vdata,String _vformatoorigem,String _vformatodestino) throws Exception{
String _vformatoatual = "";
long _vticks = 0L;
_vformatoatual = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
// The process date format is swapped in for parsing and for output, then restored last, so other
// callers' Date output keeps its format. Example: converting from "dd/MM/yyyy" to "yyyy-MM-dd"
// moves the year to the front.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_vformatoorigem);
_vticks = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_vdata);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_vformatodestino);
_vdata = anywheresoftware.b4a.keywords.Common.DateTime.Date(_vticks);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_vformatoatual);
return _vdata;
}
/**
 * Inline If: ifTrue when the condition holds, else ifFalse.
 */
public static String  _se(anywheresoftware.b4a.BA _ba,boolean _vcondicao,String _vseverdadeiro,String _vsefalso) throws Exception{
if (_vcondicao) { 
return _vseverdadeiro;
 };
return _vsefalso;
}
/**
 * Part of a text from a 0-based start; a length past the end stops at the end.
 */
public static String  _mid(anywheresoftware.b4a.BA _ba,String _vtexto,int _vinicio,int _vtamanho) throws Exception{
// A start at or past the end gives "". Example: _mid("ABCDEF", 2, 10) takes substring(2, Min(6,
// 12)), which is "CDEF".
if (_vinicio>=_vtexto.length()) { 
return "";
 };
return _vtexto.substring(_vinicio,(int) (anywheresoftware.b4a.keywords.Common.Min(_vtexto.length(),_vinicio+_vtamanho)));
}
/**
 * Pads the text on the left with the given character up to the given length.
 */
public static String  _padl(anywheresoftware.b4a.BA _ba,String _vtexto,String _vcaracter,int _vtamanho) throws Exception{
// Prepends whole copies of the given text until the length is reached. Example: _padl("42", "0",
// 5) gives "00042"; with "ab" and length 4, "7" becomes "abab7".
while (_vtexto.length()<_vtamanho) {
_vtexto = _vcaracter+_vtexto;
}
return _vtexto;
}
/**
 * The number in a text, with a comma or a point as decimal mark. Empty or non-numeric text gives 0.
 */
public static double  _val(anywheresoftware.b4a.BA _ba,String _vtexto) throws Exception{
// Trims the text and turns every comma into a point first. Example: " 1,5 " becomes 1.5, while
// "1.234,56" becomes "1.234.56", which is not a number, so the result is 0.
_vtexto = _vtexto.trim().replace(",",".");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_vtexto)==anywheresoftware.b4a.keywords.Common.False) { 
return 0;
 };
return Double.parseDouble(_vtexto);
}
/**
 * The id of an "id-description" text: what comes before the first "-".
 */
public static String  _getidstr(anywheresoftware.b4a.BA _ba,String _vtexto) throws Exception{
// Example: "123 - Cliente" gives "123"; text with no "-" is returned whole, trimmed.
if (_vtexto.indexOf("-")<0) { 
return _vtexto.trim();
 };
return _vtexto.substring((int) (0),_vtexto.indexOf("-")).trim();
}
/**
 * The id of an "id-description" text, as _getidstr.
 */
public static String  _getid(anywheresoftware.b4a.BA _ba,String _vtexto) throws Exception{
return _getidstr(_ba,_vtexto);
}
/**
 * True when a user is stored, so the app may work with its data. Otherwise the caller goes through
 * main.Valida_Horario, which sends the user to the configuration.
 */
public static boolean  _valida_conexao(anywheresoftware.b4a.BA _ba) throws Exception{
// An empty or never stored USUARIO_ACESSO gives false.
return (_get_parametro(_ba,"USUARIO_ACESSO")).equals("")==anywheresoftware.b4a.keywords.Common.False;
}
/**
 * The action bar background in the app colour.
 */
public static anywheresoftware.b4a.objects.drawable.ColorDrawable  _abcolor(anywheresoftware.b4a.BA _ba,de.amberhome.SimpleActionBar.ActionBarWrapper _vacb) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _vcd = null;
_vcd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Flat colour with corner radius 0.
_vcd.Initialize(mostCurrent._starter._dcolor,(int) (0));
return _vcd;
}
/**
 * Gives the view a white background with a border in the colour and rounded corners of the given
 * radius.
 */
public static String  _drawborder2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _vview,int _vcor,int _vraio) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _vcd = null;
_vcd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill, with the corner radius and a 1dip border width converted from dip to pixels and the
// border in the given colour; this replaces the view's previous background.
_vcd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent(_vraio),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_vcor);
_vview.setBackground(_vcd.getObject());
return "";
}
/**
 * Sets up an edit field: text, size, alignment (E left, D right, C centre), kind (N numbers, C
 * text), colours and single line.
 */
public static String  _inicializar(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _vedit,String _vtexto,int _vtamanho,String _valinhamento,String _vtipo,int _vcorfundo,int _vcortexto,boolean _vlinhaunica) throws Exception{
_vedit.setText(BA.ObjectToCharSequence(_vtexto));
_vedit.setTextSize((float) (_vtamanho));
// Any alignment code other than E, D or C leaves the gravity as it was.
switch (BA.switchObjectToInt(_valinhamento,"E","D","C")) {
case 0:
_vedit.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 break;
case 1:
_vedit.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 break;
case 2:
_vedit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break;
}
;
// Only "N" changes the input type; "C" or any other kind keeps the field's current input type.
if ((_vtipo).equals("N")) { 
_vedit.getObject().setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
 };
_vedit.setColor(_vcorfundo);
_vedit.setTextColor(_vcortexto);
_vedit.setSingleLine(_vlinhaunica);
return "";
}
/**
 * Decodes image bytes (a blob or a camera picture).
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bytestoimage(anywheresoftware.b4a.BA _ba,byte[] _vbytes) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _vbmp = null;
_vbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Decoded from an in-memory stream over the bytes.
_vbmp.Initialize2((java.io.InputStream)(new java.io.ByteArrayInputStream(_vbytes)));
return _vbmp;
}
/**
 * Encodes the image as JPEG, with the stamp text written on its lower left corner when it is not
 * empty.
 */
public static byte[]  _imagetobytes(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _vbmp,String _vcarimbo) throws Exception{
android.graphics.Bitmap _vimagem = null;
java.io.ByteArrayOutputStream _vout = null;
// A mutable ARGB_8888 copy is drawn on, so the caller's bitmap is left unchanged.
_vimagem = ((android.graphics.Bitmap)(_vbmp.getObject())).copy(android.graphics.Bitmap.Config.ARGB_8888,anywheresoftware.b4a.keywords.Common.True);
if ((_vcarimbo).equals("")==anywheresoftware.b4a.keywords.Common.False) { 
android.graphics.Canvas _vcanvas = new android.graphics.Canvas(_vimagem);
android.graphics.Paint _vpaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
_vpaint.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// The stamp's size and position scale with the image height. Example: a 1000 px tall image gets 40
// px text at x 20, with its baseline at 980.
_vpaint.setTextSize((float) (_vimagem.getHeight()/(double)25));
_vcanvas.drawText(_vcarimbo,(float) (_vimagem.getHeight()/(double)50),(float) (_vimagem.getHeight()-_vimagem.getHeight()/(double)50),_vpaint);
 };
_vout = new java.io.ByteArrayOutputStream();
// JPEG quality 90; the whole encoded image is returned as a byte array.
_vimagem.compress(android.graphics.Bitmap.CompressFormat.JPEG,(int) (90),_vout);
return _vout.toByteArray();
}
}
