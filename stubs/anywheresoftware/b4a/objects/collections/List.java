// Stand-in for the runtime's List: an ArrayList of objects.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Initialize2(List array) {
        setObject(array.getObject());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    /** Sorts strings or numbers. */
    @SuppressWarnings("unchecked")
    public void Sort(boolean ascending) {
        java.util.Comparator<Object> c = new java.util.Comparator<Object>() {
            public int compare(Object a, Object b) {
                if (a instanceof Number && b instanceof Number)
                    return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
                return String.valueOf(a).compareTo(String.valueOf(b));
            }
        };
        java.util.Collections.sort(getObject(), ascending ? c : java.util.Collections.reverseOrder(c));
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }
}
