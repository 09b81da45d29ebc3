// Stand-in for the fused location provider library (Google Play services), handed on to
// android.location.LocationManager: the GPS and network providers' fixes are raised as
// <prefix>_locationchanged(LocationWrapper) on the BA given to Initialize.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class FusedLocationProviderWrapper {
    /** ConnectionResult.SERVICE_MISSING */
    private static final int SERVICE_MISSING = 1;
    private BA ba;
    private String eventName;
    private LocationManager manager;
    private boolean connected;
    private final LocationListener listener = new LocationListener() {
        public void onLocationChanged(Location location) {
            LocationWrapper w = new LocationWrapper();
            w.setObject(location);
            ba.raiseEvent(FusedLocationProviderWrapper.this, eventName + "_locationchanged", w);
        }
    };

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Connects to the location service and raises connectionsuccess, or connectionfailed(code). */
    public void Connect() {
        // Takes the platform LocationManager instead of connecting to Google Play services, so
        // connectionfailed comes only when the system gives no location service.
        manager = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
        connected = manager != null;
        if (connected)
            ba.raiseEventFromUI(this, eventName + "_connectionsuccess");
        else
            ba.raiseEventFromUI(this, eventName + "_connectionfailed", SERVICE_MISSING);
    }

    public boolean IsConnected() {
        return connected;
    }

    public void Disconnect() {
        connected = false;
    }

    public void RemoveLocationUpdates() {
        manager.removeUpdates(listener);
    }

    /**
     * Asks for updates as the request says: high accuracy and balanced use the GPS and network
     * providers, low power the network provider, no power the passive one. Without the location
     * permission no update comes, as with the fused provider.
     */
    public void RequestLocationUpdates(Object locationRequest) {
        LocationRequest r = (LocationRequest) locationRequest;
        manager.removeUpdates(listener);
        String[] providers;
        if (r.priority == LocationRequest.PRIORITY_NO_POWER)
            providers = new String[] {LocationManager.PASSIVE_PROVIDER};
        else if (r.priority == LocationRequest.PRIORITY_LOW_POWER)
            providers = new String[] {LocationManager.NETWORK_PROVIDER};
        else
            providers = new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String p : providers) {
            if (!manager.getAllProviders().contains(p))
                continue;
            try {
                // Each provider delivers its own fixes on the main looper, so GPS and network
                // fixes raise separate events, unlike the single fused stream.
                manager.requestLocationUpdates(p, r.interval, r.smallestDisplacement, listener, Looper.getMainLooper());
            } catch (SecurityException e) {
                BA.LogInfo("RequestLocationUpdates: " + e.getMessage());
            }
        }
    }
}
