// Stand-in for the xCustomListView library class module (compiled into the app): a vertical,
// scrolling list of panels. It is a custom view of a layout: the layout loader creates it and calls
// _initialize and _designercreateview. Tapping an item raises <event>_ItemClick(Index, Value).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview implements B4AClass {
    public BA ba;
    public Object _mcallback = null;
    public String _meventname = "";
    /** The view given by the layout; the list fills it. */
    public B4XViewWrapper _mbase = null;
    /** The scroll view (an android.widget.ScrollView). */
    public B4XViewWrapper _sv = null;
    private BALayout items;
    private final ArrayList<Item> list = new ArrayList<Item>();

    private static class Item {
        BALayout holder;
        B4XViewWrapper panel;
        Object value;
    }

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
        ScrollView sv = new ScrollViewWrapper.B4AScrollView(ba.context); // the content keeps its own height
        items = new BALayout(ba.context);
        sv.addView(items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        _sv = new B4XViewWrapper();
        _sv.setObject(sv);
        return "";
    }

    /** Puts the list into the layout's view; base is that view (or a wrapper of it). */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        View base = (View) (_base instanceof ObjectWrapper ? ((ObjectWrapper<?>) _base).getObject() : _base);
        _mbase = new B4XViewWrapper();
        _mbase.setObject(base);
        fixSize(base);
        ((ViewGroup) base).addView(_sv.getObject(), new BALayout.LayoutParams(0, 0,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** A layout size of match_parent becomes the parent's size, so that the width can be read at once. */
    static void fixSize(View base) {
        ViewGroup.LayoutParams lp = base.getLayoutParams();
        View parent = (View) base.getParent();
        if (lp == null || parent == null)
            return;
        int left = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : 0;
        int top = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : 0;
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
            lp.width = (parent.getWidth() > 0 ? parent.getWidth() : base.getResources().getDisplayMetrics().widthPixels) - left;
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
            lp.height = (parent.getHeight() > 0 ? parent.getHeight() : base.getResources().getDisplayMetrics().heightPixels) - top;
    }

    /** The list's own view (the layout's view). */
    public B4XViewWrapper _asview() throws Exception {
        return _mbase;
    }

    /** Adds the panel at the end with its height; value is handed to ItemClick. */
    public String _add(B4XViewWrapper _pnl, Object _value) throws Exception {
        final Item it = new Item();
        it.panel = _pnl;
        it.value = _value;
        it.holder = new BALayout(ba.context);
        View p = _pnl.getObject();
        if (p.getParent() instanceof ViewGroup)
            ((ViewGroup) p.getParent()).removeView(p);
        it.holder.addView(p, new BALayout.LayoutParams(0, 0, width(), _pnl.getHeight()));
        it.holder.setClickable(true);
        it.holder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int index = list.indexOf(it);
                try {
                    Common.CallSubNew3(ba, _mcallback, _meventname + "_ItemClick", index, it.value);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        items.addView(it.holder, new BALayout.LayoutParams(0, 0, width(), _pnl.getHeight()));
        list.add(it);
        relayout();
        return "";
    }

    private int width() {
        return _mbase == null ? ViewGroup.LayoutParams.MATCH_PARENT : _mbase.getWidth();
    }

    /** Places the items one under the other and sizes the scrolling content. */
    private void relayout() {
        int top = 0;
        for (Item it : list) {
            BALayout.LayoutParams lp = (BALayout.LayoutParams) it.holder.getLayoutParams();
            lp.top = top;
            lp.height = it.panel.getHeight();
            top += lp.height;
            it.holder.setLayoutParams(lp);
        }
        items.getLayoutParams().height = top;
        items.requestLayout();
    }

    public int _getsize() throws Exception {
        return list.size();
    }

    /** The panel added at that index. */
    public B4XViewWrapper _getpanel(int _index) throws Exception {
        return list.get(_index).panel;
    }

    public Object _getvalue(int _index) throws Exception {
        return list.get(_index).value;
    }

    /** Changes the height of the item's panel and moves the items below it. */
    public String _resizeitem(int _index, int _itemheight) throws Exception {
        Item it = list.get(_index);
        it.panel.setHeight(_itemheight);
        relayout();
        return "";
    }
}
