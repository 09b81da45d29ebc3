// Stand-in for the runtime's Phone library: network state and wake locks, handed on to the
// Android services.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
    /** CONNECTED, DISCONNECTED, CONNECTING... for the mobile data network. */
    public String GetDataState() {
        ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // This stub reads only the active network, so it gives DISCONNECTED while Wi-Fi is the
        // active network even if mobile data is up. The library's Phone reads the mobile data
        // state from the telephony service.
        if (ni == null || ni.getType() != ConnectivityManager.TYPE_MOBILE)
            return "DISCONNECTED";
        return ni.isConnected() ? "CONNECTED" : ni.getState().toString();
    }

    public String GetSettings(String setting) {
        String v = android.provider.Settings.Global.getString(BA.applicationContext.getContentResolver(), setting);
        return v == null ? "" : v;
    }

    public static class PhoneWakeState {
        private static PowerManager.WakeLock keepAlive, partial;

        public void KeepAlive(BA ba, boolean brightScreen) {
            ReleaseKeepAlive();
            PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
            @SuppressWarnings("deprecation")
            int level = brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
            keepAlive = pm.newWakeLock(level, "b4a:keepalive");
            keepAlive.acquire();
        }

        public void PartialLock(BA ba) {
            if (partial != null && partial.isHeld())
                return;
            PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
            partial = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "b4a:partial");
            partial.acquire();
        }

        public void ReleaseKeepAlive() {
            if (keepAlive != null && keepAlive.isHeld())
                keepAlive.release();
            keepAlive = null;
        }

        public void ReleasePartialLock() {
            if (partial != null && partial.isHeld())
                partial.release();
            partial = null;
        }
    }
}
