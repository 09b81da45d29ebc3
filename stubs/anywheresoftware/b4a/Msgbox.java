// Stand-in for the runtime's dialog bookkeeping: dialogs shown by the app are closed when their
// activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    public static void track(Dialog d) {
        open.add(d);
    }

    public static void dismiss(boolean includeAsync) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(open)) {
            if (d.isShowing())
                d.dismiss();
        }
        open.clear();
    }
}
