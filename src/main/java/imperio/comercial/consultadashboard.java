/*
 * Carries a static mostCurrent and a _process_globals hook returning an empty string with no work.
 */
package imperio.comercial;

/**
 * Module of the app whose code is not here. The other modules only read whether it is showing.
 */
public class consultadashboard {
public static consultadashboard mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
