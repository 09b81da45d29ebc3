// Stand-in for the B4XDialog library class module (compiled into the app): a dialog drawn inside
// the parent view, over a dimmed (or blurred) copy of the screen, with a title bar, the caller's
// content and up to three buttons. ShowCustom returns a resumable sub that completes with the
// button's DialogResponse (POSITIVE, NEGATIVE, CANCEL; a tap outside is CANCEL).
package imperio.comercial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog implements B4AClass {
    public BA ba;
    public B4XViewWrapper _mparent = null;
    public Object _title = "";
    public boolean _blurbackground = false;
    public boolean _putattop = false;
    public int _titlebarcolor = 0xFF3D3D3D;
    public int _titlebartextcolor = 0xFFFFFFFF;
    public int _backgroundcolor = 0xFF555555;
    public int _buttonscolor = 0xFF555555;
    public int _buttonstextcolor = 0xFFFFFFFF;
    /** The dim layer and the dialog on it while shown. */
    public B4XViewWrapper _background = null;

    public BA getBA() {
        return ba;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        ba = new BA(_ba, this);
        _mparent = _parent;
        return "";
    }

    /** What ShowCustom returns: it completes when the dialog closes. */
    public static class ResumableSub_ShowCustom extends BA.ResumableSub {
        /**
         * resume is empty in this stub. In a class module compiled into the app, resume holds the
         * sub's own code and runs each time the sub resumes. Here _showcustom builds and shows the
         * dialog at once, and the returned sub completes only through ReturnFromResumableSub in
         * finish.
         */
        @Override
        public void resume(BA ba, Object[] result) {
        }
    }

    /**
     * Shows content (at its own size) with buttons for the non-empty texts yes, no and cancel.
     * Waiting for the returned sub's complete event gives the response.
     */
    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper _content, Object _yes, Object _no, Object _cancel)
            throws Exception {
        final ResumableSub_ShowCustom rs = new ResumableSub_ShowCustom();
        ViewGroup parent = (ViewGroup) _mparent.getObject();
        int pw = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        int ph = parent.getHeight() > 0 ? parent.getHeight() : parent.getResources().getDisplayMetrics().heightPixels;

        final BALayout dim = new BALayout(ba.context);
        if (_blurbackground && parent.getWidth() > 0 && parent.getHeight() > 0)
            dim.setBackground(new BitmapDrawable(parent.getResources(), blur(parent)));
        else
            dim.setBackgroundColor(0x88000000);

        View content = _content.getObject();
        if (content.getParent() instanceof ViewGroup)
            ((ViewGroup) content.getParent()).removeView(content);
        int cw = _content.getWidth(), ch = _content.getHeight();
        String title = BA.ObjectToString(_title);
        int titleH = title.length() > 0 ? Common.DipToCurrent(36) : 0;
        int buttonH = Common.DipToCurrent(44);
        int width = Math.min(cw, pw);
        int height = titleH + ch + buttonH;

        BALayout box = new BALayout(ba.context);
        box.setBackgroundColor(_backgroundcolor);
        box.setClickable(true); // taps on the dialog do not reach the dim layer
        if (titleH > 0) {
            TextView t = new TextView(ba.context);
            t.setText(title);
            t.setTextColor(_titlebartextcolor);
            t.setBackgroundColor(_titlebarcolor);
            t.setTextSize(16);
            t.setGravity(Gravity.CENTER);
            box.addView(t, new BALayout.LayoutParams(0, 0, width, titleH));
        }
        box.addView(content, new BALayout.LayoutParams(0, titleH, cw, ch));

        final boolean[] closed = {false};
        Object[][] buttons = {{_cancel, DialogResponse.CANCEL}, {_no, DialogResponse.NEGATIVE}, {_yes, DialogResponse.POSITIVE}};
        int right = width;
        int gap = Common.DipToCurrent(4);
        for (Object[] b : buttons) {
            String text = BA.ObjectToString(b[0]);
            if (text.length() == 0)
                continue;
            final int response = (Integer) b[1];
            TextView button = new TextView(ba.context);
            button.setText(text);
            button.setTextColor(_buttonstextcolor);
            button.setBackgroundColor(_buttonscolor);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(15);
            int pad = Common.DipToCurrent(10);
            button.setPadding(pad, 0, pad, 0);
            button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int bw = Math.max(Common.DipToCurrent(70), button.getMeasuredWidth());
            right -= bw + gap;
            button.setTag(response);
            button.setClickable(true);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish(dim, rs, response, closed);
                }
            });
            box.addView(button, new BALayout.LayoutParams(right, titleH + ch + gap, bw, buttonH - 2 * gap));
        }
        dim.setClickable(true);
        dim.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish(dim, rs, DialogResponse.CANCEL, closed);
            }
        });
        int left = Math.max(0, (pw - width) / 2);
        int top = _putattop ? Common.DipToCurrent(20) : Math.max(0, (ph - height) / 2);
        dim.addView(box, new BALayout.LayoutParams(left, top, width, height));
        parent.addView(dim, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        _background = new B4XViewWrapper();
        _background.setObject(dim);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    private void finish(BALayout dim, BA.ResumableSub rs, int response, boolean[] closed) {
        if (closed[0])
            return;
        closed[0] = true;
        if (dim.getParent() instanceof ViewGroup)
            ((ViewGroup) dim.getParent()).removeView(dim);
        // the content is let go, so that it can be shown again
        ViewGroup box = (ViewGroup) dim.getChildAt(0);
        box.removeAllViews();
        _background = null;
        Common.ReturnFromResumableSub(rs, response);
    }

    /** A blurred copy of the view: drawn small, then scaled back up. */
    private static Bitmap blur(View v) {
        Bitmap full = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(full));
        Bitmap small = Bitmap.createScaledBitmap(full, Math.max(1, full.getWidth() / 10), Math.max(1, full.getHeight() / 10), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, full.getWidth(), full.getHeight(), true);
        new Canvas(blurred).drawColor(0x44000000);
        return blurred;
    }
}
