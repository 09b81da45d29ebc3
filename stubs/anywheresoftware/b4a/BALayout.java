// Stand-in for the runtime's root layout: children are placed at absolute left, top, width and
// height.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    /** Used by layout files, where each child gives its place as android:layout_x and android:layout_y. */
    public BALayout(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(getContext(), attrs);
        String ns = "http://schemas.android.com/apk/res/android";
        return new LayoutParams(dimension(attrs.getAttributeValue(ns, "layout_x")),
                dimension(attrs.getAttributeValue(ns, "layout_y")), p.width, p.height);
    }

    private int dimension(String value) {
        if (value == null)
            return 0;
        float scale = value.endsWith("dip") || value.endsWith("dp") ? getResources().getDisplayMetrics().density : 1;
        return (int) (Float.parseFloat(value.replaceAll("[a-z]+$", "")) * scale);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void setDeviceScale(float scale) {
        anywheresoftware.b4a.keywords.Common.Density = scale;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            c.measure(spec(lp.width, w), spec(lp.height, h));
        }
        setMeasuredDimension(w, h);
    }

    private static int spec(int size, int parent) {
        if (size >= 0)
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT)
            return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            int left = 0, top = 0;
            if (lp instanceof LayoutParams) {
                left = ((LayoutParams) lp).left;
                top = ((LayoutParams) lp).top;
            }
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }
}
