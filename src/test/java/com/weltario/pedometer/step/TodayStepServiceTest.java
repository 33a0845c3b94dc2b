/*
 * Feeds step-counter readings to TodayStepService through Robolectric's sensor shadows and reads
 * today's count back over the service's binder interface. Each reading is a cumulative counter
 * value, so the count is the rise since the day's first reading: 5000 then 5400 gives 400. The
 * second test checks when the service stops itself, depending on the notify setting in
 * UserDataCacheManager.
 */
package com.weltario.pedometer.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.weltario.pedometer.common.UserDataCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The day rollover of the step counter: "CLEAN_STEP" (sent just after midnight, or on the server's
 * "当天数据存在异常") and a new date both start the day from zero. The setting 后台计步服务 off
 * stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayStepServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    /**
     * Added to the sensor manager before each test, so the service finds a step counter when it is
     * created.
     */
    private final Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    @Before
    public void addStepCounter() {
        shadowOf(sensors).addSensor(counter);
    }

    private void walk(float... readings) {
        for (float reading : readings) {
            // Each reading goes to every registered listener, with the same fixed timestamp each
            // time.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(counter).setValues(new float[]{reading}).setTimestamp(1).build());
        }
    }

    @Test
    public void cleanStepAndANewDayStartFromZero() throws Exception {
        ISportStepInterface steps = ISportStepInterface.Stub.asInterface(
                Robolectric.buildService(TodayStepService.class).create().get().onBind(null));
        walk(5000, 5400);
        assertEquals(400, steps.getCurrentTimeSportStep());

        app.sendBroadcast(new Intent("CLEAN_STEP"));
        // The broadcast is delivered on the main looper, which has to be idled before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, steps.getCurrentTimeSportStep());

        walk(5500);
        NPreferencesHelper.setRemoteTodayOffsetStep(app, 3000);
        // With a remote offset of 3000 stored, the count reads 3000 rather than the 100 walked
        // since the clean (5400 to 5500).
        assertEquals(3000, steps.getCurrentTimeSportStep());
        // Storing an old date under today_step makes the next read see a new day, which resets the
        // count to 0.
        app.getSharedPreferences("today_step", Context.MODE_PRIVATE).edit().putString("date", "2000-01-01").commit();
        assertEquals(0, steps.getCurrentTimeSportStep());
    }

    @Test
    public void settingOffStopsTheServiceAndOnKeepsItRunning() throws Exception {
        // With the setting off, both the last unbind and a start command make the service stop
        // itself, and the start command returns START_NOT_STICKY.
        UserDataCacheManager.getInstance().setNotify(false);
        ServiceController<TodayStepService> unbound = Robolectric.buildService(TodayStepService.class).create().bind().unbind();
        assertTrue(shadowOf(unbound.get()).isStoppedBySelf());
        ServiceController<TodayStepService> started = Robolectric.buildService(TodayStepService.class).create();
        assertEquals(Service.START_NOT_STICKY, started.get().onStartCommand(null, 0, 1));
        assertTrue(shadowOf(started.get()).isStoppedBySelf());
        unbound.destroy();
        started.destroy();

        UserDataCacheManager.getInstance().setNotify(true);
        // With the setting on, the same start, bind and unbind leave the service running.
        ServiceController<TodayStepService> on = Robolectric.buildService(TodayStepService.class).create().startCommand(0, 2).bind().unbind();
        assertFalse(shadowOf(on.get()).isStoppedBySelf());
    }
}
