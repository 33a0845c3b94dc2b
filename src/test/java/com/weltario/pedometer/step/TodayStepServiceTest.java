package com.weltario.pedometer.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The day rollover of the step counter: "CLEAN_STEP" (sent just after midnight, or on the server's
 * "当天数据存在异常") and a new date both start the day from zero.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayStepServiceTest {

    @Test
    public void cleanStepAndANewDayStartFromZero() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        ISportStepInterface steps = ISportStepInterface.Stub.asInterface(
                Robolectric.buildService(TodayStepService.class).create().get().onBind(null));
        for (float reading : new float[]{5000, 5400}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(counter).setValues(new float[]{reading}).setTimestamp(1).build());
        }
        assertEquals(400, steps.getCurrentTimeSportStep());

        app.sendBroadcast(new Intent("CLEAN_STEP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, steps.getCurrentTimeSportStep());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(counter).setValues(new float[]{5500}).setTimestamp(2).build());
        NPreferencesHelper.setRemoteTodayOffsetStep(app, 3000);
        assertEquals(3000, steps.getCurrentTimeSportStep());
        app.getSharedPreferences("today_step", Context.MODE_PRIVATE).edit().putString("date", "2000-01-01").commit();
        assertEquals(0, steps.getCurrentTimeSportStep());
    }
}
