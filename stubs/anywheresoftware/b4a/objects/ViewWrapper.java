// Stand-in for the runtime's base view wrapper: position, size, colour, visibility and the click
// events raised as <event>_click and <event>_longclick with the view as sender.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Creates the view; subclasses give the view type. */
    protected View createView(android.content.Context context) {
        return new View(context);
    }

    @SuppressWarnings("unchecked")
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    @SuppressWarnings("unchecked")
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        if (!keepOldObject)
            setObject((T) createView(ba.context));
        final View v = getObject();
        if (v.getId() == View.NO_ID)
            v.setId(++lastId);
        if (ba.subExists(eventName + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, eventName + "_click");
                }
            });
        }
        if (ba.subExists(eventName + "_longclick")) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(view, eventName + "_longclick");
                    return true;
                }
            });
        }
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public int getColor() {
        android.graphics.drawable.Drawable d = getObject().getBackground();
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    public void setBackground(android.graphics.drawable.Drawable d) {
        getObject().setBackground(d);
    }

    public android.graphics.drawable.Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    protected BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) lp;
        BALayout.LayoutParams p = lp == null ? new BALayout.LayoutParams(0, 0, -2, -2)
                : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
        getObject().setLayoutParams(p);
        return p;
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void SetLayout(int left, int top, int width, int height) {
        getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

}
