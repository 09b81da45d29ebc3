// Stand-in for the runtime's gravity constants (android.view.Gravity values).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int LEFT = 3, RIGHT = 5, TOP = 48, BOTTOM = 80, CENTER = 17,
            CENTER_HORIZONTAL = 1, CENTER_VERTICAL = 16, FILL = 119;
}
