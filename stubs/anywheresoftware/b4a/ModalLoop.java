// Stand-in for the runtime's modal dialog loop: a nested message loop on the main looper, so that
// a modal dialog (Msgbox2, InputList, InputDialog.Show) can return its answer to the caller.
package anywheresoftware.b4a;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

public class ModalLoop {
    /** Takes and dispatches the main looper's messages until done answers true. */
    public static void runUntil(BooleanSupplier done) {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new RuntimeException("A modal dialog must be shown on the main thread.");
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
            recycle.setAccessible(true);
            while (!done.getAsBoolean()) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null)
                    return; // the looper is quitting
                msg.getTarget().dispatchMessage(msg);
                recycle.invoke(msg);
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
