// Stand-in for the runtime's base of every wrapper object: it holds the wrapped Android object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    @SuppressWarnings("unchecked")
    public void setObject(T object) {
        this.object = object;
    }

    /**
     * Gives null when nothing is wrapped in this stub; the B4A runtime throws instead.
     */
    public T getObject() {
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString();
    }

    @SuppressWarnings("unchecked")
    public static <W extends ObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
        ((ObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }
}
