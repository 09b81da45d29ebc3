/*
 * Defines a static mostCurrent and a _process_globals that performs no work and returns "".
 */
package imperio.comercial;

/**
 * Module of the app whose code is not here. The other modules only read whether it is showing.
 */
public class consultameta {
public static consultameta mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
