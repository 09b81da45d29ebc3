// Stand-in for the runtime's check box and radio button wrappers. <event>_checkedchange(checked)
// is raised with the button as sender when the module has the sub. Radio buttons that share a
// parent exclude each other, as in the runtime, without a RadioGroup.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final boolean raise = ba.subExists(eventName + "_checkedchange");
        if (!raise && !(getObject() instanceof RadioButton))
            return;
        getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked && button instanceof RadioButton && button.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) button.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View c = parent.getChildAt(i);
                        if (c != button && c instanceof RadioButton)
                            ((RadioButton) c).setChecked(false);
                    }
                }
                if (raise)
                    ba.raiseEvent(button, eventName + "_checkedchange", isChecked);
            }
        });
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override
        protected View createView(Context context) {
            return new CheckBox(context);
        }
    }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override
        protected View createView(Context context) {
            return new RadioButton(context);
        }
    }
}
