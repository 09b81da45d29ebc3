// Stand-in for the XUI Views utilities library module that is compiled into the app.
package imperio.comercial;

public class xuiviewsutils {
public static String  _process_globals() throws Exception{
return "";
}
}
