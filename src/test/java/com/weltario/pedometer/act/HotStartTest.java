/*
 * Checks the hot-start rule by building a fully set-up MainActivity, sending it to the background,
 * moving the Robolectric clock forward and bringing it back, then reading which activity the
 * application was asked to start. The two tests sit on either side of the interval, at five
 * minutes and at three, so together they pin down the boundary between a splash and none.
 */
package com.weltario.pedometer.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltario.pedometer.MAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Back in the foreground after the app's interval (4 minutes), the hot-start splash shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MAppTest.LaterRunApp.class)
public class HotStartTest {

    /**
     * The started-activity queue is cleared just before the restart, so anything launched during
     * setup is discarded and the intent returned (or null) comes only from the return to the
     * foreground.
     */
    private static Intent backAfter(Duration away) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        ShadowSystemClock.advanceBy(away);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.restart().resume();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void backAfterTheIntervalShowsTheHotSplash() {
        assertEquals(SplashRepeatActivity.class.getName(), backAfter(Duration.ofMinutes(5)).getComponent().getClassName());
    }

    @Test
    public void backWithinTheIntervalShowsNothing() {
        assertNull(backAfter(Duration.ofMinutes(3)));
    }
}
