// Stand-in for the runtime's EditText wrapper. Events, hooked only when the module has the sub:
// <event>_textchanged(old, new), <event>_enterpressed and <event>_focuschanged(hasFocus), each
// raised with the EditText as sender.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected View createView(Context context) {
        return new EditText(context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final EditText edit = getObject();
        if (ba.subExists(eventName + "_textchanged")) {
            edit.addTextChangedListener(new TextWatcher() {
                private String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(edit, eventName + "_textchanged", old, s.toString());
                }
            });
        }
        if (ba.subExists(eventName + "_enterpressed")) {
            edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
                        return true;
                    ba.raiseEvent(edit, eventName + "_enterpressed");
                    return false;
                }
            });
        }
        if (ba.subExists(eventName + "_focuschanged")) {
            edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    ba.raiseEvent(edit, eventName + "_focuschanged", hasFocus);
                }
            });
        }
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    /** One of android.text.InputType's values; 0 lets no keyboard open. */
    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    /** Places the cursor. */
    public void setSelectionStart(int position) {
        getObject().setSelection(position);
    }
}
