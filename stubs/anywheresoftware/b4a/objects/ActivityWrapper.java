// Stand-in for the runtime's Activity object: the activity's root BALayout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        setObject(ba.vg);
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public CharSequence getTitle() {
        return ba.activity.getTitle();
    }

    public void setTitleColor(int color) {
        ba.activity.setTitleColor(color);
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        try {
            ba.activity.getClass().getMethod("addMenuItem", anywheresoftware.b4a.B4AMenuItem.class).invoke(ba.activity,
                    new anywheresoftware.b4a.B4AMenuItem(title.toString(), null, eventName, false));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
