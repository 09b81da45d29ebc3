// Stand-in for the MaskedEditText library: an EditText whose text is kept in a format such as
// ##.###.###/####-## ('#' holds a digit, other characters are put in as the digits arrive).
package flm.b4a.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class MaskedEditTextWrapper extends TextViewWrapper<EditText> {
    private String format = "";
    private boolean formatting;

    @Override
    protected View createView(Context context) {
        EditText e = new EditText(context);
        e.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (formatting || format.length() == 0)
                    return;
                String masked = applyFormat(s.toString());
                if (!masked.equals(s.toString())) {
                    formatting = true;
                    InputFilter[] filters = s.getFilters();
                    s.setFilters(new InputFilter[0]); // a numeric input type would drop the format's characters
                    s.replace(0, s.length(), masked);
                    s.setFilters(filters);
                    formatting = false;
                }
            }
        });
        return e;
    }

    /** Raises <event>_FocusChanged(HasFocus) besides the click events. */
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (ba.subExists(eventName + "_focuschanged")) {
            getObject().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    ba.raiseEvent(v, eventName + "_focuschanged", hasFocus);
                }
            });
        }
    }

    /** The digits of text placed into the format; stops where the digits run out. */
    private String applyFormat(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9')
                digits.append(c);
        }
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < format.length() && d < digits.length(); i++) {
            char m = format.charAt(i);
            out.append(m == '#' ? digits.charAt(d++) : m);
        }
        return out.toString();
    }

    public void setFormat(String format) {
        this.format = format;
        getObject().setText(getObject().getText()); // reformats what is there
    }

    /** Sets the text, formatted (null gives an empty field). */
    public void setText(Object text) {
        getObject().setText(text == null ? "" : String.valueOf(text));
        getObject().setSelection(getObject().length());
    }

    public void setSelectionStart(int position) {
        getObject().setSelection(position);
    }

    public int getSelectionStart() {
        return getObject().getSelectionStart();
    }
}
