/*
 * Activity whose only state is static mostCurrent, pointing at the resumed instance;
 * _process_globals returns an empty string.
 */
package imperio.comercial;

/**
 * Screen of the app whose code is not here. It can be opened, and shows nothing.
 */
public class utilscomunicacao2 extends android.app.Activity {
public static utilscomunicacao2 mostCurrent;
public static Class<?> getObject() {
    return utilscomunicacao2.class;
}
@Override
public void onResume() {
    super.onResume();
    // Assigned after the superclass call; onPause resets it to null.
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
