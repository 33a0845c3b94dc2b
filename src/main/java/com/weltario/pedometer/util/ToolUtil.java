package com.weltario.pedometer.util;

import java.util.Locale;

/**
 * Number and duration texts of the route challenge.
 */
public class ToolUtil {
    private static final long DAY_MILLIS = 1000L * 60 * 60 * 24;

    /**
     * The value rounded to a whole number, with no grouping, so that Integer.parseInt reads it.
     */
    public static String getZeroPointText(double value) {
        return String.format(Locale.US, "%.0f", value);
    }

    public static String getTwoPointText(double value) {
        return CalcUtils.getTwoPoint(value);
    }

    /**
     * The number of whole days in a span of milliseconds.
     */
    public static String getDay(long millis) {
        return String.valueOf(millis / DAY_MILLIS);
    }
}
