/*
 * Creates the step widget through Robolectric's AppWidgetManager shadow, with a TodayStepService
 * running, and checks that cumulative counter readings of 8000 then 8250 show on it as 250 steps.
 * It then clicks the widget's root and its route icon to check which activity each one starts.
 * Finally it starts WidgetTipsActivity with pin requests supported and checks that this adds a
 * second widget.
 */
package com.weltario.pedometer.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.act.SplashActivity;
import com.weltario.pedometer.act.active.nroute.MoreRouteListActivity;
import com.weltario.pedometer.act.user.WidgetTipsActivity;
import com.weltario.pedometer.step.TodayStepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The home-screen widget shows today's steps as they are walked; its steps open the app, its
 * right-hand icon the virtual routes; the widget help screen asks the launcher to pin one.
 */
@RunWith(RobolectricTestRunner.class)
public class StepWidgetTest {

    @Test
    public void widgetShowsTodaysStepsAndTheHelpScreenPinsIt() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        // The counter is added before the service is created, so the service finds it on creation.
        Robolectric.buildService(TodayStepService.class).create();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int widget = shadowOf(widgets).createWidget(StepWidget.class, R.layout.widget_step);
        TextView steps = shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_step_tv_step);
        // 0 before any reading.
        assertEquals("0", steps.getText().toString());
        for (float reading : new float[]{8000, 8250}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(counter).setValues(new float[]{reading}).setTimestamp(1).build());
        }
        steps = shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_step_tv_step);
        // 8250 − 8000 = 250, the rise since the first reading.
        assertEquals("250", steps.getText().toString());

        View view = shadowOf(widgets).getViewFor(widget);
        view.findViewById(R.id.widget_step_ll_root).performClick();
        // Each click starts its activity from the application context, so each check reads the
        // next intent the app started.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.widget_step_iv_route).performClick();
        assertEquals(MoreRouteListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        Robolectric.buildActivity(WidgetTipsActivity.class).setup();
        // Two ids: the widget created above plus the one the help screen asked the launcher to
        // pin.
        assertEquals(2, widgets.getAppWidgetIds(new ComponentName(app, StepWidget.class)).length);
    }
}
