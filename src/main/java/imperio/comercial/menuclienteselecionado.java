/*
 * Tracks its visible instance in the static mostCurrent, set in onResume and cleared in onPause;
 * getObject hands the class to StartActivity calls.
 */
package imperio.comercial;

/**
 * Screen of the app whose code is not here. It can be opened, and shows nothing.
 */
public class menuclienteselecionado extends android.app.Activity {
public static menuclienteselecionado mostCurrent;
public static Class<?> getObject() {
    return menuclienteselecionado.class;
}
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
}
@Override
public void onPause() {
    super.onPause();
    mostCurrent = null;
}
public static String  _process_globals() throws Exception{
return "";
}
}
