// Stand-in for the runtime's GPS library Location object: wraps android.location.Location.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    /** A location at the given latitude and longitude, in decimal degrees or as "dd:mm:ss". */
    public void Initialize2(String latitude, String longitude) {
        Location l = new Location("");
        l.setLatitude(degrees(latitude));
        l.setLongitude(degrees(longitude));
        setObject(l);
    }

    private static double degrees(String s) {
        return s.contains(":") ? Location.convert(s) : Double.parseDouble(s);
    }

    public double getLatitude() {
        return getObject().getLatitude();
    }

    public double getLongitude() {
        return getObject().getLongitude();
    }

    /** The distance to the other location, in metres. */
    public float DistanceTo(Location other) {
        return getObject().distanceTo(other);
    }
}
