// Stand-in for the runtime's dialog answers (android.content.DialogInterface button values).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
}
