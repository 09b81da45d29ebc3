package imperio.comercial;

/**
 * Screen of the app whose code is not here. It can be opened, and shows nothing.
 */
public class menuconsultas extends android.app.Activity {
public static menuconsultas mostCurrent;
public static Class<?> getObject() {
    return menuconsultas.class;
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
