/*
 * Starts the step counter service and checks by class name whether a service runs. From Android 8
 * the start goes through startForegroundService, which TodayStepService answers by calling
 * startForeground in onCreate.
 */
package com.weltario.pedometer.step;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts the step service and tells whether it runs.
 */
public class TodayStepManager {

    public static void startTodayStepService(Application application) {
        Intent intent = new Intent(application, TodayStepService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent);
        } else {
            application.startService(intent);
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the full class name, e.g. TodayStepService.class.getName(); since Android 8 this
        // list holds only the app's own services.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
