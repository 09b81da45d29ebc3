// Stand-in for the DateUtils library module that is compiled into the app (b4a.example.dateutils):
// the calendar period between two moments.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

public class dateutils {
    /** A period: whole years, then months, days, hours, minutes and seconds of what is left. */
    public static class _period {
        public boolean IsInitialized;
        public int Years;
        public int Months;
        public int Days;
        public int Hours;
        public int Minutes;
        public int Seconds;

        public void Initialize() {
            IsInitialized = true;
            Years = 0;
            Months = 0;
            Days = 0;
            Hours = 0;
            Minutes = 0;
            Seconds = 0;
        }

        @Override
        public String toString() {
            return "[Years=" + Years + ", Months=" + Months + ", Days=" + Days + ", Hours=" + Hours + ", Minutes=" + Minutes
                    + ", Seconds=" + Seconds + "]";
        }
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * The period from start to end (ticks), counted on the calendar of the device's time zone. When
     * end is before start, every field is negative.
     */
    public static _period _periodbetween(BA ba, long start, long end) throws Exception {
        int sign = 1;
        if (end < start) {
            long t = start;
            start = end;
            end = t;
            sign = -1;
        }
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime a = Instant.ofEpochMilli(start).atZone(zone);
        ZonedDateTime b = Instant.ofEpochMilli(end).atZone(zone);
        _period p = new _period();
        p.Initialize();
        p.Years = (int) ChronoUnit.YEARS.between(a, b);
        a = a.plusYears(p.Years);
        p.Months = (int) ChronoUnit.MONTHS.between(a, b);
        a = a.plusMonths(p.Months);
        p.Days = (int) ChronoUnit.DAYS.between(a, b);
        a = a.plusDays(p.Days);
        p.Hours = (int) ChronoUnit.HOURS.between(a, b);
        a = a.plusHours(p.Hours);
        p.Minutes = (int) ChronoUnit.MINUTES.between(a, b);
        a = a.plusMinutes(p.Minutes);
        p.Seconds = (int) ChronoUnit.SECONDS.between(a, b);
        p.Years *= sign;
        p.Months *= sign;
        p.Days *= sign;
        p.Hours *= sign;
        p.Minutes *= sign;
        p.Seconds *= sign;
        return p;
    }
}
