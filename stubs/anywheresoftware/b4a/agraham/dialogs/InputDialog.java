// Stand-in for the Dialogs library: a modal text input dialog, a modal dialog holding the views
// given to it, and a non-modal dialog around a panel that the caller fills (events dialog_ready
// and dialog_result). Answers are DialogResponse values (POSITIVE, CANCEL, NEGATIVE).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {
    private int inputType = android.text.InputType.TYPE_CLASS_TEXT;
    private String input = "";
    private int response = DialogResponse.CANCEL;

    public void setInputType(int type) {
        inputType = type;
    }

    /** The text typed in the last Show. */
    public String getInput() {
        return input;
    }

    /** The answer of the last Show. */
    public int getResponse() {
        return response;
    }

    /** Shows the message with a text box and waits for the answer; empty button texts are left out. */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        Context c = Common.dialogContext(ba);
        EditText edit = new EditText(c);
        edit.setInputType(inputType);
        edit.setText(input);
        AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setMessage(message).setView(edit);
        response = showModal(b, positive, cancel, negative, icon);
        input = edit.getText().toString();
        return response;
    }

    /** The icon, when there is one, then the dialog shown modally through Common.showModal. */
    static int showModal(AlertDialog.Builder b, String positive, String cancel, String negative, Bitmap icon) {
        icon(b, icon);
        return Common.showModal(b, positive, cancel, negative);
    }

    private static void icon(AlertDialog.Builder b, Bitmap icon) {
        if (icon != null)
            b.setIcon(new BitmapDrawable(b.getContext().getResources(), icon));
    }

    /** A panel that asks for the room its views take (their right and bottom edges). */
    static class Content extends BALayout {
        Content(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(widthSpec, heightSpec);
            int w = 0, h = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                int left = 0, top = 0;
                if (v.getLayoutParams() instanceof BALayout.LayoutParams) {
                    left = ((BALayout.LayoutParams) v.getLayoutParams()).left;
                    top = ((BALayout.LayoutParams) v.getLayoutParams()).top;
                }
                w = Math.max(w, left + v.getMeasuredWidth());
                h = Math.max(h, top + v.getMeasuredHeight());
            }
            setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
        }
    }

    /** A modal dialog showing the views added to it. */
    public static class CustomDialog {
        private final java.util.ArrayList<Object[]> views = new java.util.ArrayList<Object[]>();
        private int response = DialogResponse.CANCEL;

        public void AddView(View view, int left, int top, int width, int height) {
            views.add(new Object[] {view, new BALayout.LayoutParams(left, top, width, height)});
        }

        public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Context c = Common.dialogContext(ba);
            Content panel = new Content(c);
            for (Object[] v : views) {
                View view = (View) v[0];
                if (view.getParent() instanceof android.view.ViewGroup)
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                panel.addView(view, (BALayout.LayoutParams) v[1]);
            }
            AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setView(panel);
            response = showModal(b, positive, cancel, negative, icon);
            panel.removeAllViews(); // the views may be added again
            return response;
        }

        public int getResponse() {
            return response;
        }
    }

    /**
     * A dialog around an empty panel. ShowAsync returns at once with the object that raises the
     * events: dialog_ready(Panel), for the caller to fill the panel, then dialog_result(answer).
     */
    public static class CustomLayoutDialog {
        private AlertDialog dialog;

        public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Bitmap icon,
                                boolean cancelable) {
            Context c = Common.dialogContext(ba);
            Content panel = new Content(c);
            AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setView(panel).setCancelable(cancelable);
            final Object[] sender = new Object[1];
            final boolean[] answered = {false};
            icon(b, icon);
            Common.addButtons(b, positive, cancel, negative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    answered[0] = true;
                    ba.raiseEventFromUI(sender[0], "dialog_result", which);
                }
            });
            dialog = b.create();
            sender[0] = dialog;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface d) {
                    if (!answered[0]) {
                        answered[0] = true;
                        ba.raiseEventFromUI(sender[0], "dialog_result", DialogResponse.CANCEL);
                    }
                }
            });
            dialog.show();
            Msgbox.track(dialog);
            PanelWrapper p = new PanelWrapper();
            p.setObject(panel);
            ba.raiseEventFromUI(sender[0], "dialog_ready", p);
            return sender[0];
        }

        /** The size of the dialog shown last. */
        public void SetSize(int width, int height) {
            dialog.getWindow().setLayout(width, height);
        }
    }
}
