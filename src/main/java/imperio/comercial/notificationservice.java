/*
 * Service that returns START_NOT_STICKY on every start, so the system does not recreate it after
 * killing it, and refuses binding by returning null from onBind.
 */
package imperio.comercial;

/**
 * Service of the app whose code is not here. It can be started, and does nothing.
 */
public class notificationservice extends android.app.Service {
public static Class<?> getObject() {
    return notificationservice.class;
}
@Override
public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    return android.app.Service.START_NOT_STICKY;
}
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
    return null;
}
public static String  _process_globals() throws Exception{
return "";
}
}
