// Stand-in for the runtime's colour constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Transparent = 0, Red = 0xFFFF0000,
            Green = 0xFF00FF00, Blue = 0xFF0000FF, Gray = 0xFF888888, LightGray = 0xFFCCCCCC,
            DarkGray = 0xFF444444, Yellow = 0xFFFFFF00, Cyan = 0xFF00FFFF, Magenta = 0xFFFF00FF;

    public static int RGB(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    public static int ARGB(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
