// Stand-in for the runtime's JSON library: parsing and generating JSON, handed on to org.json. Objects
// become the runtime's Map (their keys in the text's order), arrays become Lists, and null is null.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject(toMap((JSONObject) tokener.nextValue()));
        return m;
    }

    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject(toList((JSONArray) tokener.nextValue()));
        return l;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
        Map m = new Map();
        m.Initialize();
        for (Iterator<String> it = o.keys(); it.hasNext();) {
            String key = it.next();
            m.Put(key, toJava(o.get(key)));
        }
        return m.getObject();
    }

    private static java.util.List<Object> toList(JSONArray a) throws JSONException {
        java.util.List<Object> l = new ArrayList<Object>();
        for (int i = 0; i < a.length(); i++)
            l.add(toJava(a.get(i)));
        return l;
    }

    private static Object toJava(Object v) throws JSONException {
        if (v == JSONObject.NULL)
            return null;
        if (v instanceof JSONObject)
            return toMap((JSONObject) v);
        if (v instanceof JSONArray)
            return toList((JSONArray) v);
        return v;
    }

    /** Writes a List, with nested java.util maps and lists, as JSON text. */
    public static class JSONGenerator {
        private Object root;

        public void Initialize2(List list) throws JSONException {
            root = toJson(list.getObject());
        }

        public String ToString() {
            return root.toString();
        }

        private static Object toJson(Object v) throws JSONException {
            if (v == null)
                return JSONObject.NULL;
            if (v instanceof java.util.Map) {
                JSONObject o = new JSONObject();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) v).entrySet())
                    o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return o;
            }
            if (v instanceof java.util.List) {
                JSONArray a = new JSONArray();
                for (Object item : (java.util.List<?>) v)
                    a.put(toJson(item));
                return a;
            }
            return v;
        }
    }
}
