// Stand-in for the runtime's colour constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    /**
     * Only a few of B4A's Colors constants are here; Red, Green, Blue and others are absent.
     */
    public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Transparent = 0, Gray = 0xFF888888,
            LightGray = 0xFFCCCCCC, Yellow = 0xFFFFFF00;

    public static int RGB(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

}
