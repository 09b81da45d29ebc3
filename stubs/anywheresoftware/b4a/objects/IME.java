// Stand-in for the runtime's soft keyboard helper (IME): shows the keyboard for a view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName;
    }

    /** Gives the view the focus and opens the keyboard for it. */
    public void ShowKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
