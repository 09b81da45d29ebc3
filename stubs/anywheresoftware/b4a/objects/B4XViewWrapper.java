// Stand-in for the runtime's cross-platform view wrapper (B4XView) with its XUI helper class and
// its bitmap wrapper: one wrapper over any Android view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class B4XViewWrapper extends ViewWrapper<View> {

    private TextView textView() {
        if (!(getObject() instanceof TextView))
            throw new RuntimeException("Type does not match: " + getObject().getClass().getName() + " is not a TextView.");
        return (TextView) getObject();
    }

    public void setText(CharSequence text) {
        textView().setText(text);
    }

    public String getText() {
        return textView().getText().toString();
    }

    public void setTextColor(int color) {
        textView().setTextColor(color);
    }

    public void setTextSize(float size) {
        textView().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** The colour as a background that keeps the border and corner radius given by SetColorAndBorder. */
    @Override
    public void setColor(int color) {
        Drawable d = getObject().getBackground();
        if (d instanceof GradientDrawable)
            ((GradientDrawable) d).setColor(color);
        else
            super.setColor(color);
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(cornerRadius);
        getObject().setBackground(g);
    }

    /** Shows the bitmap as the view's background (an ImageView's image); null removes it. */
    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView) {
            ((ImageView) getObject()).setImageBitmap(bitmap);
            return;
        }
        getObject().setBackground(bitmap == null ? null : new BitmapDrawable(getObject().getResources(), bitmap));
    }

    /** The background bitmap (an ImageView's image), or an uninitialized wrapper when it is not a bitmap. */
    public B4XBitmapWrapper GetBitmap() {
        B4XBitmapWrapper b = new B4XBitmapWrapper();
        Drawable d = getObject() instanceof ImageView ? ((ImageView) getObject()).getDrawable() : getObject().getBackground();
        if (d instanceof BitmapDrawable)
            b.setObject(((BitmapDrawable) d).getBitmap());
        return b;
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // The duration is ignored in this stub, so the view takes its new position and size at
        // once, whereas B4XView.SetLayoutAnimated moves it there over that many milliseconds.
        SetLayout(left, top, width, height);
    }

    private ViewGroup group() {
        return (ViewGroup) getObject();
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(group().getChildAt(index));
        return w;
    }

    /** Every view under this one, depth first, as native views. */
    public BA.IterableList GetAllViewsRecursive() {
        List l = new List();
        l.Initialize();
        collect(group(), l);
        return l;
    }

    private static void collect(ViewGroup g, List l) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            l.Add(c);
            if (c instanceof ViewGroup)
                collect((ViewGroup) c, l);
        }
    }

    /** Inflates res/layout/<name lowercased>.xml into this panel and binds its views to the module. */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBinder.load(layoutFile, group(), ba);
    }

    /** Cross-platform helpers. */
    public static class XUI {
        public static int Color_ARGB(int alpha, int red, int green, int blue) {
            return android.graphics.Color.argb(alpha, red, green, blue);
        }

        /** A new panel raising its events (click) under eventName. */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }
    }

    /** The cross-platform bitmap. */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** A scaled copy; with keepRatio the result fits inside width x height. */
        public B4XBitmapWrapper Resize(int width, int height, boolean keepRatio) {
            Bitmap b = getObject();
            if (keepRatio) {
                float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
                width = Math.max(1, Math.round(b.getWidth() * scale));
                height = Math.max(1, Math.round(b.getHeight() * scale));
            }
            B4XBitmapWrapper r = new B4XBitmapWrapper();
            r.setObject(Bitmap.createScaledBitmap(b, width, height, true));
            return r;
        }

        /** A copy turned clockwise by degrees. */
        public B4XBitmapWrapper Rotate(int degrees) {
            Bitmap b = getObject();
            Matrix m = new Matrix();
            m.postRotate(degrees);
            B4XBitmapWrapper r = new B4XBitmapWrapper();
            r.setObject(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
            return r;
        }
    }
}
