// Stand-in for the runtime's Panel: a BALayout that places its views at absolute positions.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
    @Override
    protected View createView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    /** For Each over a panel walks its views. */
    public Object Get(int index) {
        return getObject().getChildAt(index);
    }

    public int getSize() {
        return getObject().getChildCount();
    }

    /** Inflates res/layout/<name lowercased>.xml into this panel and binds its views to the module. */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        // B4A's LoadLayout reads a designer .bal file; this stub passes the name, the panel's view
        // group and the BA to LayoutBinder.
        LayoutBinder.load(layoutFile, getObject(), ba);
    }
}
