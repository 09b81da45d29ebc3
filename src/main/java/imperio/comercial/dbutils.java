/*
 * Provides static helpers around the starter module's database file and connection.
 * _verifica_banco builds the file once from an asset script and opens starter._vsql. _insertmaps
 * turns a list of maps into parameterized INSERT statements. _buscadadoscursor does a linear
 * search over a cursor. The path and the shared connection come from starter, so _vpathdb must be
 * set before _verifica_banco runs.
 */
package imperio.comercial;

import anywheresoftware.b4a.BA;

/**
 * Code module for the local database.
 */
public class dbutils {
private static dbutils mostCurrent = new dbutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public imperio.comercial.starter _starter = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Creates Database.db3 from the schema in the assets when it does not exist yet, then makes sure
 * starter._vsql is open on it.
 */
public static String  _verifica_banco(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL _vsqlnovo = null;
String _vscript = "";
// Runs only when the file is missing, so an existing database is never rebuilt.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._vpathdb,"Database.db3")==anywheresoftware.b4a.keywords.Common.False) { 
_vsqlnovo = new anywheresoftware.b4a.sql.SQL();
// True lets the file be created; this connection is used only to run the script and is then
// closed.
_vsqlnovo.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.True);
_vscript = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"schema.sql");
// The schema holds one statement per ';'.
for (String _vcomando : _vscript.split(";")) {
// Blank pieces are skipped; for example, a trailing ';' after the last statement leaves only
// whitespace behind it.
if (_vcomando.trim().length()>0) { 
_vsqlnovo.ExecNonQuery(_vcomando);
 };
}
_vsqlnovo.Close();
 };
// An already open connection is left as is, so repeated calls are cheap.
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Inserts one row per map into the table: the keys are the columns and the values are bound as
 * parameters.
 */
public static String  _insertmaps(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _vsql,String _vtabela,anywheresoftware.b4a.objects.collections.List _vlistmaps) throws Exception{
anywheresoftware.b4a.objects.collections.Map _vmap = null;
StringBuilder _vcolunas = null;
StringBuilder _vvalores = null;
anywheresoftware.b4a.objects.collections.List _vargs = null;
// One statement per map, run in list order; an empty list inserts nothing.
for (int _i = 0; _i < _vlistmaps.getSize(); _i++) {
_vmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map<Object, Object>)(_vlistmaps.Get(_i)));
_vcolunas = new StringBuilder();
_vvalores = new StringBuilder();
_vargs = new anywheresoftware.b4a.objects.collections.List();
_vargs.Initialize();
// Columns and values are built in the map's own key order. For keys a and b on table t this gives
// INSERT INTO [t] ([a], [b]) VALUES (?, ?), with the two values bound in the same order.
for (int _j = 0; _j < _vmap.getSize(); _j++) {
if (_j>0) { 
_vcolunas.append(", ");
_vvalores.append(", ");
 };
_vcolunas.append("[").append(BA.ObjectToString(_vmap.GetKeyAt(_j))).append("]");
_vvalores.append("?");
_vargs.Add(_vmap.GetValueAt(_j));
}
_vsql.ExecNonQuery2("INSERT INTO ["+_vtabela+"] ("+_vcolunas.toString()+") VALUES ("+_vvalores.toString()+")",_vargs);
}
return "";
}
/**
 * Walks the cursor to the row whose column keyCol holds the key and returns its column retCol, or
 * "" when no row matches.
 */
public static String  _buscadadoscursor(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor,String _vchave,int _vcolunachave,int _vcolunaretorno) throws Exception{
// The first matching row wins, and the cursor is left positioned on it, or on the last row when
// nothing matches.
for (int _i = 0; _i < _vcursor.getRowCount(); _i++) {
_vcursor.setPosition(_i);
if ((BA.ObjectToString(_vcursor.GetString2(_vcolunachave))).equals(_vchave)) { 
return _vcursor.GetString2(_vcolunaretorno);
 };
}
return "";
}
}
