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

}
