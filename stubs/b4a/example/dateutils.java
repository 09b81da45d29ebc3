// Stand-in for the DateUtils library module that is compiled into the app (b4a.example.dateutils):
// the app declares its period type and runs its process globals.
package b4a.example;

public class dateutils {
    /** A period between two moments; the app only declares one. */
    public static class _period {
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
