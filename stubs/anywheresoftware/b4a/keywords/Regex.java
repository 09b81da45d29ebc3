// Stand-in for the runtime's Regex keyword: static helpers over java.util.regex, reached both as
// Regex.X and through Common's Regex field.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    /** Splits text around matches of pattern, as String.split does: trailing empty parts are dropped. */
    public static String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }

    /** Whether the whole text matches pattern. */
    public static boolean IsMatch(String pattern, String text) {
        return Pattern.matches(pattern, text);
    }
}
