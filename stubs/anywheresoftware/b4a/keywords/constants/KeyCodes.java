// Stand-in for the runtime's key code constants (android.view.KeyEvent values).
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = 4;
}
