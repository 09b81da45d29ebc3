// Stand-in for the runtime's Intent wrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri.length() == 0 ? null : android.net.Uri.parse(uri)));
    }

    /** Puts an extra; a Uri or Parcelable value keeps its type. */
    public void PutExtra(String name, Object value) {
        if (value instanceof android.os.Parcelable)
            getObject().putExtra(name, (android.os.Parcelable) value);
        else if (value instanceof java.io.Serializable)
            getObject().putExtra(name, (java.io.Serializable) value);
        else
            getObject().putExtra(name, String.valueOf(value));
    }

    public String getAction() {
        return getObject().getAction();
    }

    public boolean HasExtra(String name) {
        return getObject().hasExtra(name);
    }
}
