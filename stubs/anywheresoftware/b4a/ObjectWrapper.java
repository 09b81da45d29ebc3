// Stand-in for the runtime's wrapper interface.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    void setObject(T object);
}
