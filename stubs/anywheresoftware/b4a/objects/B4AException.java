// Stand-in for the runtime's exception wrapper returned by LastException.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        Exception e = getObject();
        if (e == null)
            throw new RuntimeException("Object should first be initialized (Exception).");
        return e.getMessage() == null ? e.toString() : e.getMessage();
    }

    @Override
    public String toString() {
        return getObject() == null ? "(Exception) Not initialized" : getObject().toString();
    }
}
