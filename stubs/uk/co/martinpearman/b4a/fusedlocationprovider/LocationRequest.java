// Stand-in for the fused location provider library's LocationRequest: how often and how precisely
// the location updates are wanted.
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    long interval = 3600000;
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    float smallestDisplacement;

    public void Initialize() {
        interval = 3600000;
        priority = PRIORITY_BALANCED_POWER_ACCURACY;
        smallestDisplacement = 0;
    }

    public void SetInterval(long milliseconds) {
        interval = milliseconds;
    }

    public void SetPriority(int value) {
        priority = value;
    }

    public void SetSmallestDisplacement(float metres) {
        smallestDisplacement = metres;
    }

    /** The request itself, as FusedLocationProviderWrapper.RequestLocationUpdates takes it. */
    public Object getObject() {
        // Returns this object, where the library gives the wrapped Google LocationRequest.
        return this;
    }
}
