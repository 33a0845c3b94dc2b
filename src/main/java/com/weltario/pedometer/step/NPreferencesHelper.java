package com.weltario.pedometer.step;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltario.pedometer.util.DateUtils;

/**
 * The step counter's own store: the day it counts, the steps the sensor gave that day, the last
 * sensor reading, and the remote offset that lifts today's count to the server's record.
 */
public class NPreferencesHelper {
    private static final String NAME = "today_step";
    private static final String KEY_DATE = "date";
    private static final String KEY_LOCAL_STEP = "local_step";
    private static final String KEY_LAST_COUNTER = "last_counter";
    private static final String KEY_REMOTE_OFFSET = "remote_offset";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Today's count continues from the given server total; 0 drops the offset, leaving the
     * sensor's own count.
     */
    public static void setRemoteTodayOffsetStep(Context context, int step) {
        checkDay(context);
        int offset = step == 0 ? 0 : step - sp(context).getInt(KEY_LOCAL_STEP, 0);
        sp(context).edit().putInt(KEY_REMOTE_OFFSET, offset).apply();
    }

    /**
     * Today's steps: the sensor's count of the day plus the remote offset.
     */
    public static int getTodayStep(Context context) {
        checkDay(context);
        return sp(context).getInt(KEY_LOCAL_STEP, 0) + sp(context).getInt(KEY_REMOTE_OFFSET, 0);
    }

    /**
     * Adds what the step counter sensor counted since its last reading. Its value runs from the
     * last boot, so a lower value means the phone restarted and all of it is new.
     */
    static void onSensorCounter(Context context, float counter) {
        checkDay(context);
        SharedPreferences sp = sp(context);
        float last = sp.getFloat(KEY_LAST_COUNTER, -1f);
        int delta = last < 0 ? 0 : (int) (counter >= last ? counter - last : counter);
        sp.edit().putFloat(KEY_LAST_COUNTER, counter)
                .putInt(KEY_LOCAL_STEP, sp.getInt(KEY_LOCAL_STEP, 0) + delta).apply();
    }

    /**
     * Starts the day again from zero (a new day, or the app found the day's data wrong).
     */
    static void clearToday(Context context) {
        sp(context).edit().putString(KEY_DATE, DateUtils.getCurTodayDateStr())
                .putInt(KEY_LOCAL_STEP, 0).putInt(KEY_REMOTE_OFFSET, 0).apply();
    }

    private static void checkDay(Context context) {
        if (!DateUtils.getCurTodayDateStr().equals(sp(context).getString(KEY_DATE, ""))) {
            clearToday(context);
        }
    }
}
