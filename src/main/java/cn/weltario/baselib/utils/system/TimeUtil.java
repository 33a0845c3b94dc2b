/*
 * Parses and formats dates as yyyy-MM-dd text and shifts them by whole days with Calendar, which
 * carries over month and year ends. Week bounds are found by stepping back to Monday and then
 * forward six days.
 */
package cn.weltario.baselib.utils.system;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day arithmetic on dates written "yyyy-MM-dd". A week runs from Monday to Sunday.
 */
public class TimeUtil {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String getCurDate() {
        return format(Calendar.getInstance());
    }

    public static String getWeekStartTime(String date) {
        Calendar calendar = parse(date);
        // Calendar counts Sunday as 1 and Monday as 2: this is the number of days since Monday.
        int daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // A Sunday gives (1 + 5) % 7 = 6, so it steps back six days to its Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -daysSinceMonday);
        return format(calendar);
    }

    public static String getWeekEndTime(String date) {
        // Monday plus six days is the Sunday of the same week.
        return getAfterDate(getWeekStartTime(date), 6);
    }

    public static String getBeforeDate(String date, int days) {
        return getAfterDate(date, -days);
    }

    public static String getAfterDate(String date, int days) {
        Calendar calendar = parse(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar);
    }

    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Each call builds its own SimpleDateFormat, since its instances hold parse state and
            // are not meant to be shared between threads.
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
        return calendar;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }
}
