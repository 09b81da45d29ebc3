// Stand-in for the runtime's Typeface keyword: the standard typefaces and fonts loaded from the
// app's assets. Its members are static, so they also work through Common's null Typeface field.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;

    /** Asset files of the icon fonts that the runtime offers. */
    public static final String FONTAWESOME_ASSET = "B4X_FontAwesome.otf";
    public static final String MATERIALICONS_ASSET = "B4X_MaterialIcons.ttf";

    private static Typeface fontAwesome, materialIcons;

    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null)
            fontAwesome = LoadFromAssets(FONTAWESOME_ASSET);
        return fontAwesome;
    }

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null)
            materialIcons = LoadFromAssets(MATERIALICONS_ASSET);
        return materialIcons;
    }
}
