// Stand-in for the runtime's rich text builder (CSBuilder): text appended to a
// SpannableStringBuilder, styled by spans that each style call opens and Pop/PopAll close.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object> openSpans = new ArrayList<Object>();
    private final ArrayList<Integer> openStarts = new ArrayList<Integer>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        openSpans.clear();
        openStarts.clear();
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    private CSBuilder open(Object span) {
        openSpans.add(span);
        openStarts.add(getObject().length());
        return this;
    }

    public CSBuilder Typeface(Typeface typeface) {
        return open(new TypefaceSpan(typeface));
    }

    public CSBuilder Bold() {
        return open(new StyleSpan(Typeface.BOLD));
    }

    public CSBuilder Color(int color) {
        return open(new ForegroundColorSpan(color));
    }

    public CSBuilder BackgroundColor(int color) {
        return open(new BackgroundColorSpan(color));
    }

    /** Text size in sp. */
    public CSBuilder Size(int size) {
        return open(new AbsoluteSizeSpan(size, true));
    }

    /** Closes the most recently opened style: it covers the text appended since it was opened. */
    public CSBuilder Pop() {
        int last = openSpans.size() - 1;
        Object span = openSpans.remove(last);
        int start = openStarts.remove(last);
        if (getObject().length() > start)
            getObject().setSpan(span, start, getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Closes every open style; nothing happens when none is open. */
    public CSBuilder PopAll() {
        while (!openSpans.isEmpty())
            Pop();
        return this;
    }
}
