// Stand-in for the runtime's layout loader: it inflates res/layout/<name>.xml (layouts whose
// containers are anywheresoftware.b4a.BALayout) and points each module field _<id> at the view
// with that id, wrapped and raising its events under the id's name.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class LayoutBinder {
    public static void load(String layoutFile, ViewGroup parent, BA ba) throws Exception {
        Resources res = ba.context.getResources();
        String name = layoutFile.toLowerCase(BA.cul);
        if (name.endsWith(".bal"))
            name = name.substring(0, name.length() - 4);
        int id = res.getIdentifier(name, "layout", BA.applicationContext.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layoutFile);
        int before = parent.getChildCount();
        LayoutInflater.from(ba.context).inflate(id, parent, true);
        Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        Class<?> cls = target != null ? target.getClass() : ba.getModuleClass();
        for (int i = before; i < parent.getChildCount(); i++)
            bind(parent.getChildAt(i), ba, target, cls, res);
    }

    private static void bind(View v, BA ba, Object target, Class<?> cls, Resources res) throws Exception {
        if (v.getId() != View.NO_ID) {
            String idName = res.getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            Field f = findField(cls, "_" + idName);
            if (f != null && hasMethod(f.getType(), "_designercreateview")) {
                // A custom view: the class module builds itself on the layout's empty panel.
                Object inst = f.getType().newInstance();
                Object callback = ba.eventsTarget != null ? ba.eventsTarget : cls;
                f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(inst, ba, callback, idName);
                PanelWrapper base = new PanelWrapper();
                base.setObject((ViewGroup) v);
                // The custom view gets an empty props map and a fresh label here, whereas a B4A
                // layout passes DesignerCreateView the custom properties and the text style set in
                // the designer.
                anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
                props.Initialize();
                f.getType().getMethod("_designercreateview", Object.class, LabelWrapper.class, anywheresoftware.b4a.objects.collections.Map.class)
                        .invoke(inst, base, new LabelWrapper(), props);
                f.set(Modifier.isStatic(f.getModifiers()) ? null : target, inst);
                return;
            }
            if (f != null) {
                Object w = f.getType().newInstance();
                if (w instanceof ViewWrapper) {
                    ((ViewWrapper<View>) w).setObject(v);
                    ((ViewWrapper<View>) w).innerInitialize(ba, idName, true);
                } else if (w instanceof AbsObjectWrapper) {
                    ((AbsObjectWrapper<Object>) w).setObject(v);
                }
                f.set(Modifier.isStatic(f.getModifiers()) ? null : target, w);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), ba, target, cls, res);
        }
    }

    private static boolean hasMethod(Class<?> c, String name) {
        for (java.lang.reflect.Method m : c.getMethods()) {
            if (m.getName().equals(name))
                return true;
        }
        return false;
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }
}
