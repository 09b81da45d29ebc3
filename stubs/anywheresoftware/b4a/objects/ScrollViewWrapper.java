// Stand-in for the runtime's ScrollView wrapper: a vertical ScrollView holding one inner Panel of
// a given height, where the views go.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /**
     * A ScrollView whose child may carry any layout params (the panel wrappers give it
     * BALayout.LayoutParams): the child takes the full width and its own height.
     */
    public static class B4AScrollView extends ScrollView {
        public B4AScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            if (getChildCount() > 0) {
                View c = getChildAt(0);
                int ch = c.getLayoutParams().height;
                c.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        ch >= 0 ? MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (getChildCount() > 0) {
                View c = getChildAt(0);
                c.layout(0, 0, c.getMeasuredWidth(), c.getMeasuredHeight());
            }
            scrollTo(getScrollX(), getScrollY());
        }
    }

    @Override
    protected View createView(Context context) {
        return new B4AScrollView(context);
    }

    /** Creates the scroll view with an inner panel innerHeight pixels high. */
    public void Initialize(BA ba, int innerHeight) {
        innerInitialize(ba, "", false);
        getObject().addView(new BALayout(ba.context),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
    }

    /** The inner panel. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    /** Scrolls to the bottom (true) or to the top (false). */
    public void FullScroll(boolean bottom) {
        getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
    }
}
