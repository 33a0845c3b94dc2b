package com.weltario.pedometer.util;

import java.util.Locale;

/**
 * Number texts.
 */
public class CalcUtils {

    /**
     * The value with two decimals, e.g. 3 gives "3.00".
     */
    public static String getTwoPoint(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
