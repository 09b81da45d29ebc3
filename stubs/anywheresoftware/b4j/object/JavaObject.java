// Stand-in for the JavaObject library: calls methods and reads fields of any Java object or class
// by reflection, and makes interface proxies whose calls are raised as events.
package anywheresoftware.b4j.object;

import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the class itself: methods and fields are then its static ones. */
    public void InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
    }

    private boolean isStatic() {
        return getObject() instanceof Class;
    }

    private Class<?> targetClass() {
        return isStatic() ? (Class<?>) getObject() : getObject().getClass();
    }

    public Object GetField(String name) throws Exception {
        Field f = findField(targetClass(), name);
        return f.get(isStatic() ? null : getObject());
    }

    private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Calls the method with that name whose parameters take args (null means no args). */
    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null)
            args = new Object[0];
        Method m = findMethod(targetClass(), name, args);
        try {
            return m.invoke(isStatic() && Modifier.isStatic(m.getModifiers()) ? null : getObject(), args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
        }
    }

    /** RunMethod with the result wrapped in a new JavaObject. */
    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    private static Method findMethod(Class<?> cls, String name, Object[] args) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && fits(m.getParameterTypes(), args))
                return m;
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (args[i] == null) {
                if (t.isPrimitive())
                    return false;
            } else if (!box(t).isInstance(args[i]))
                return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive())
            return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == boolean.class) return Boolean.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        return Void.class;
    }

    /**
     * An object implementing the interface: each call of one of its methods raises
     * <eventName>_Event(MethodName As String, Args() As Object) on ba, with the proxy as sender, and
     * returns defaultReturnValue.
     */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturnValue)
            throws ClassNotFoundException {
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        Class<?> iface = Class.forName(interfaceName);
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals"))
                        return proxy == args[0];
                    if (method.getName().equals("hashCode"))
                        return System.identityHashCode(proxy);
                    return "JavaObject event proxy " + event;
                }
                Object[] eventArgs = new Object[] {method.getName(), args == null ? new Object[0] : args};
                if (Looper.myLooper() == Looper.getMainLooper())
                    ba.raiseEvent2(proxy, true, event, false, eventArgs);
                else
                    ba.raiseEventFromDifferentThread(proxy, null, 0, event, false, eventArgs);
                return defaultReturnValue;
            }
        });
    }
}
