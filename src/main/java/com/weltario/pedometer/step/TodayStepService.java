/*
 * Runs as a foreground service that passes each step counter sensor reading to NPreferencesHelper,
 * which keeps today's count, then rewrites the ongoing notification and every home-screen step
 * widget with that count. Bound clients read the same count through the ISportStepInterface
 * binder, and a "CLEAN_STEP" broadcast zeroes the day. The user's notify setting in
 * UserDataCacheManager decides whether the service stays alive, checked on each start command and
 * each unbind.
 */
package com.weltario.pedometer.step;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import com.weltario.pedometer.R;
import com.weltario.pedometer.act.SplashActivity;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.widget.StepWidget;

/**
 * The step counter: a foreground service that counts with the phone's step counter sensor and
 * hands today's count to the screens that bind it and to the home-screen widget. The broadcast
 * "CLEAN_STEP" starts the day again.
 */
public class TodayStepService extends Service implements SensorEventListener {
    private static final String CHANNEL_ID = "today_step";
    private static final int NOTIFICATION_ID = 1000;

    private SensorManager mSensorManager;
    private NotificationManager mNotificationManager;

    /**
     * Clears the stored day, then redraws the notification and widgets so they show 0 at once
     * instead of waiting for the next sensor event.
     */
    private final BroadcastReceiver mCleanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NPreferencesHelper.clearToday(context);
            updateNotification();
        }
    };

    /**
     * Answers a bound client with the count NPreferencesHelper holds, so it matches the
     * notification and widget.
     */
    private final ISportStepInterface.Stub mBinder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return NPreferencesHelper.getTodayStep(TodayStepService.this);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel must exist before startForeground below posts its first notification on
        // Android 8 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.step_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Called before the sensor setup, so a start through startForegroundService is promoted in
        // time even when no sensor exists.
        startForeground(NOTIFICATION_ID, buildNotification());
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor counter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without a step counter sensor nothing is registered and the count stays at what is
        // stored.
        if (counter != null) {
            mSensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        IntentFilter filter = new IntentFilter("CLEAN_STEP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mCleanReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mCleanReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With notifications off the service stops, and START_NOT_STICKY keeps the system from
        // recreating it; otherwise START_STICKY restarts it after a kill.
        if (!UserDataCacheManager.getInstance().getNotify()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When a client unbinds and notifications are off the service stops; returning false asks
        // for no onRebind on a later bind.
        if (!UserDataCacheManager.getInstance().getNotify()) {
            stopSelf();
        }
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the sensor's running total since boot; the helper turns it into a delta for
        // today.
        NPreferencesHelper.onSensorCounter(this, event.values[0]);
        updateNotification();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        mSensorManager.unregisterListener(this);
        unregisterReceiver(mCleanReceiver);
        super.onDestroy();
    }

    private void updateNotification() {
        mNotificationManager.notify(NOTIFICATION_ID, buildNotification());
        StepWidget.update(this);
    }

    private Notification buildNotification() {
        Intent open = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        return builder.setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.step_notification_text, NPreferencesHelper.getTodayStep(this)))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }
}
