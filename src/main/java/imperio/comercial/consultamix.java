/*
 * Keeps a static mostCurrent and a do-nothing _process_globals that returns an empty string.
 */
package imperio.comercial;

/**
 * Module of the app whose code is not here. The other modules only read whether it is showing.
 */
public class consultamix {
public static consultamix mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
