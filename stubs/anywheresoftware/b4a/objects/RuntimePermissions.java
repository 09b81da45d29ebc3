// Stand-in for the runtime's permission requests: every request ends in activity_permissionresult
// on the caller's BA, at once when the permission is held, else after the user answers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, String permission) {
        BA a = ba.activityBAOrSelf();
        if (Check(permission) || a.activity == null) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[] {permission, Check(permission)});
            return;
        }
        Activity act = a.activity;
        act.requestPermissions(new String[] {permission}, 1);
    }

    /** The app's own folder on the external storage, which needs no permission. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        if (f == null)
            f = BA.applicationContext.getFilesDir();
        if (subFolder.length() > 0) {
            f = new java.io.File(f, subFolder);
            f.mkdirs();
        }
        return f.getAbsolutePath();
    }
}
