// Stand-in for the ScrollView2D library: a view that scrolls an inner Panel in both directions.
package flm.b4a.scrollview2d;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ScrollView2DWrapper extends ViewWrapper<ScrollView2DWrapper.TwoDScrollView> {
    private int innerWidth, innerHeight;

    /** The inner panel gets the given size; its events are raised under eventName. */
    public void Initialize(BA ba, int width, int height, String eventName) {
        innerWidth = width;
        innerHeight = height;
        super.Initialize(ba, eventName);
    }

    @Override
    protected View createView(Context context) {
        TwoDScrollView sv = new TwoDScrollView(context);
        sv.addView(new BALayout(context), new BALayout.LayoutParams(0, 0, innerWidth, innerHeight));
        return sv;
    }

    /** The inner panel; its width and height set how far the view scrolls. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    /**
     * A view with one child, measured at the child's own layout size, which the user drags in
     * both directions (with fling).
     */
    public static class TwoDScrollView extends ViewGroup {
        private final OverScroller scroller;
        private final int touchSlop, minFling, maxFling;
        private VelocityTracker velocity;
        private float lastX, lastY, downX, downY;
        private boolean dragging;
        /** Told of every scroll, e.g. to move a header along. */
        public View.OnScrollChangeListener scrollListener;

        public TwoDScrollView(Context context) {
            super(context);
            scroller = new OverScroller(context);
            ViewConfiguration vc = ViewConfiguration.get(context);
            touchSlop = vc.getScaledTouchSlop();
            minFling = vc.getScaledMinimumFlingVelocity();
            maxFling = vc.getScaledMaximumFlingVelocity();
        }

        private View child() {
            return getChildCount() == 0 ? null : getChildAt(0);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
            View c = child();
            if (c != null) {
                ViewGroup.LayoutParams lp = c.getLayoutParams();
                c.measure(MeasureSpec.makeMeasureSpec(lp.width >= 0 ? lp.width : w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.height >= 0 ? lp.height : h, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View c = child();
            if (c != null)
                c.layout(0, 0, c.getMeasuredWidth(), c.getMeasuredHeight());
            scrollTo(getScrollX(), getScrollY()); // clamps when the content shrank
        }

        private int maxX() {
            View c = child();
            return c == null ? 0 : Math.max(0, c.getMeasuredWidth() - getWidth());
        }

        private int maxY() {
            View c = child();
            return c == null ? 0 : Math.max(0, c.getMeasuredHeight() - getHeight());
        }

        @Override
        public void scrollTo(int x, int y) {
            super.scrollTo(Math.max(0, Math.min(x, maxX())), Math.max(0, Math.min(y, maxY())));
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (scrollListener != null)
                scrollListener.onScrollChange(this, l, t, oldl, oldt);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = ev.getX();
                    downY = lastY = ev.getY();
                    dragging = !scroller.isFinished();
                    scroller.forceFinished(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)
                        dragging = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (velocity == null)
                velocity = VelocityTracker.obtain();
            velocity.addMovement(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    lastY = ev.getY();
                    scroller.forceFinished(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                    lastX = ev.getX();
                    lastY = ev.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    velocity.computeCurrentVelocity(1000, maxFling);
                    int vx = (int) -velocity.getXVelocity(), vy = (int) -velocity.getYVelocity();
                    if (Math.abs(vx) > minFling || Math.abs(vy) > minFling) {
                        scroller.fling(getScrollX(), getScrollY(), vx, vy, 0, maxX(), 0, maxY());
                        postInvalidateOnAnimation();
                    }
                    // fall through
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    velocity.recycle();
                    velocity = null;
                    return true;
            }
            return true;
        }

        @Override
        public void computeScroll() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postInvalidateOnAnimation();
            }
        }
    }
}
