// Stand-in for the CLVExpandable library class module (compiled into the app): makes the items of
// a customlistview collapsible. An item's panel holds a header view (view 0) and the details
// (view 1): collapsed it shows the header only, expanded both.
package imperio.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class clvexpandable implements B4AClass {
    public BA ba;
    public b4a.example3.customlistview _clv = null;

    /** The value kept in the list for each item. */
    public static class _expandablevalue {
        public boolean IsInitialized;
        public boolean Expanded;
        public int CollapsedHeight;
        public int ExpandedHeight;
        public Object Value;
    }

    public BA getBA() {
        return ba;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public String _initialize(BA _ba, b4a.example3.customlistview _list) throws Exception {
        ba = new BA(_ba, this);
        _clv = _list;
        return "";
    }

    /** The list value for the panel (added collapsed), wrapping the caller's value. */
    public Object _createvalue(B4XViewWrapper _pnl, Object _value) throws Exception {
        _expandablevalue e = new _expandablevalue();
        e.IsInitialized = true;
        e.Value = _value;
        e.CollapsedHeight = _pnl.GetView(0).getHeight();
        e.ExpandedHeight = e.CollapsedHeight + _pnl.GetView(1).getHeight();
        return e;
    }

    private void setExpanded(int index, boolean expanded) throws Exception {
        _expandablevalue e = (_expandablevalue) _clv._getvalue(index);
        e.Expanded = expanded;
        _clv._resizeitem(index, expanded ? e.ExpandedHeight : e.CollapsedHeight);
    }

    public String _toggleitem(int _index) throws Exception {
        setExpanded(_index, !((_expandablevalue) _clv._getvalue(_index)).Expanded);
        return "";
    }

    public String _expanditem(int _index) throws Exception {
        setExpanded(_index, true);
        return "";
    }

    public String _collapseall() throws Exception {
        for (int i = 0; i < _clv._getsize(); i++) {
            if (((_expandablevalue) _clv._getvalue(i)).Expanded)
                setExpanded(i, false);
        }
        return "";
    }
}
