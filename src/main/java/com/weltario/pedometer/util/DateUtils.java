package com.weltario.pedometer.util;

import cn.weltario.baselib.utils.system.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the app. Today's date is "yyyy-MM-dd", the form the step cache compares.
 */
public class DateUtils {

    public static String dateFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getCurTodayDateStr() {
        return TimeUtil.getCurDate();
    }
}
