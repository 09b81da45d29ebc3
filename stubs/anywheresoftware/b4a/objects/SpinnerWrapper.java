// Stand-in for the runtime's Spinner wrapper: a drop-down list of strings. When the user picks an
// item, <event>_itemclick(position, value) is raised with the spinner as sender; selections made
// by the code raise nothing. SelectedIndex -1 leaves no item chosen: the spinner shows nothing and
// SelectedItem is "".
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    /**
     * The spinner view, holding its items. Layout files name it
     * anywheresoftware.b4a.objects.SpinnerWrapper$B4ASpinner.
     */
    public static class B4ASpinner extends Spinner {
        final ArrayList<String> items = new ArrayList<String>();
        final ArrayAdapter<String> adapter;
        BA ba;
        String eventName;
        /** Set by SelectedIndex = -1 until an item is chosen again. */
        boolean noSelection;

        public B4ASpinner(Context context) {
            this(context, null);
        }

        public B4ASpinner(Context context, AttributeSet attrs) {
            super(context, attrs);
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    if (noSelection)
                        v.setText("");
                    return v;
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
        }

        /** The popup calls this when the user picks an item. */
        @Override
        public void setSelection(int position) {
            noSelection = false;
            super.setSelection(position);
            if (ba != null && position >= 0 && position < items.size())
                ba.raiseEvent(this, eventName + "_itemclick", position, items.get(position));
        }

        void selectSilently(int position) {
            noSelection = position < 0;
            if (position >= 0)
                super.setSelection(position);
            else
                adapter.notifyDataSetChanged();
        }

        /** The chosen position, or -1. */
        int selected() {
            return noSelection ? -1 : getSelectedItemPosition();
        }
    }

    @Override
    protected View createView(Context context) {
        return new B4ASpinner(context);
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (ba.subExists(eventName + "_itemclick")) {
            getObject().ba = ba;
            getObject().eventName = eventName;
        }
    }

    public void Add(String item) {
        getObject().adapter.add(item);
    }

    public void Clear() {
        getObject().adapter.clear();
    }

    public int IndexOf(String item) {
        return getObject().items.indexOf(item);
    }

    /** -1 leaves no item selected. */
    public void setSelectedIndex(int index) {
        getObject().selectSilently(index);
    }

    /** The selected item, or "" when none is selected. */
    public String getSelectedItem() {
        int i = getObject().selected();
        return i >= 0 && i < getObject().items.size() ? getObject().items.get(i) : "";
    }
}
