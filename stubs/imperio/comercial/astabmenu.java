// Stand-in for the ASTabMenu library class module (compiled into the app): a row of tabs, each
// with an icon over a text, filling the layout's view. Tapping a tab raises <event>_TabClick(Index).
package imperio.comercial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class astabmenu implements B4AClass {
    public BA ba;
    public Object _mcallback = null;
    public String _meventname = "";
    public B4XViewWrapper _mbase = null;
    private LinearLayout tabs;
    private boolean updating;

    public BA getBA() {
        return ba;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this);
        _mcallback = _callback;
        _meventname = _eventname;
        tabs = new LinearLayout(ba.context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        return "";
    }

    /** Puts the tab row into the layout's view; base is that view (or a wrapper of it). */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        View base = (View) (_base instanceof ObjectWrapper ? ((ObjectWrapper<?>) _base).getObject() : _base);
        _mbase = new B4XViewWrapper();
        _mbase.setObject(base);
        ((ViewGroup) base).addView(tabs, new BALayout.LayoutParams(0, 0,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** Tabs added until EndUpdate are laid out once, at EndUpdate. */
    public String _beginupdate() throws Exception {
        updating = true;
        return "";
    }

    public String _endupdate() throws Exception {
        updating = false;
        tabs.requestLayout();
        return "";
    }

    /** Adds a tab at the right end: its colour, text and icon; tag is kept on the tab view. */
    public String _addtab(int _color, String _text, B4XViewWrapper.B4XBitmapWrapper _icon, Object _tag) throws Exception {
        LinearLayout tab = new LinearLayout(ba.context);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setBackgroundColor(_color);
        tab.setTag(_tag);
        if (_icon != null && _icon.IsInitialized()) {
            ImageView iv = new ImageView(ba.context);
            iv.setImageBitmap(_icon.getObject());
            tab.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView label = new TextView(ba.context);
        label.setText(_text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        tab.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final int index = tabs.getChildCount();
        tab.setClickable(true);
        tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Common.CallSubNew3(ba, _mcallback, _meventname + "_TabClick", index);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (!updating)
            tabs.requestLayout();
        return "";
    }

    public String _settabbackgroundcolor(int _index, int _color) throws Exception {
        tabs.getChildAt(_index).setBackgroundColor(_color);
        return "";
    }

    /** The text (an icon font glyph) drawn in the color on a transparent bitmap of its size. */
    public B4XViewWrapper.B4XBitmapWrapper _fonttobitmap(String _text, boolean _ismaterialicons, float _fontsize, int _color)
            throws Exception {
        Typeface font = _ismaterialicons ? TypefaceWrapper.getMATERIALICONS() : TypefaceWrapper.getFONTAWESOME();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(font);
        paint.setColor(_color);
        paint.setTextSize(_fontsize * ba.context.getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(_text)));
        int height = Math.max(1, fm.bottom - fm.top);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawText(_text, 0, -fm.top, paint);
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bmp);
        return b;
    }
}
