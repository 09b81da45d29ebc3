// Stand-in for the runtime's DateTime keyword: ticks are milliseconds, formats are
// SimpleDateFormat patterns shared by the whole process.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
    }

    public static String getDateFormat() {
        return dateFormat.toPattern();
    }

    public static void setTimeFormat(String pattern) {
        timeFormat = new SimpleDateFormat(pattern);
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String Date(long ticks) {
        return dateFormat.format(new Date(ticks));
    }

    public static String Time(long ticks) {
        return timeFormat.format(new Date(ticks));
    }

    public static long DateParse(String date) throws ParseException {
        return dateFormat.parse(date).getTime();
    }

    /** Joins a date in the date format and a time in the time format. */
    public static long DateTimeParse(String date, String time) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(dateFormat.toPattern() + " " + timeFormat.toPattern());
        f.setLenient(false);
        return f.parse(date + " " + time).getTime();
    }

    private static Calendar cal(long ticks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c;
    }

    public static int GetYear(long ticks) {
        return cal(ticks).get(Calendar.YEAR);
    }

    public static int GetMonth(long ticks) {
        return cal(ticks).get(Calendar.MONTH) + 1;
    }

    public static int GetDayOfMonth(long ticks) {
        return cal(ticks).get(Calendar.DAY_OF_MONTH);
    }

    public static int GetHour(long ticks) {
        return cal(ticks).get(Calendar.HOUR_OF_DAY);
    }

    public static int GetMinute(long ticks) {
        return cal(ticks).get(Calendar.MINUTE);
    }

    public static int GetSecond(long ticks) {
        return cal(ticks).get(Calendar.SECOND);
    }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = cal(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
