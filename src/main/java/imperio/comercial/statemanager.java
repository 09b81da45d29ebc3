/*
 * Offers only a _process_globals that initializes nothing and returns "".
 */
package imperio.comercial;

/**
 * Module of the app whose code is not here. Only its process globals are initialized.
 */
public class statemanager {
public static String  _process_globals() throws Exception{
return "";
}
}
