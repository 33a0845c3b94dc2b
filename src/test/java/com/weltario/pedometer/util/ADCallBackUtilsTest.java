/*
 * Loads a full-screen ad through ADCallBackUtils in a bare activity and follows it until it
 * closes. The ad appears as a dialog once the main looper is idled, and clicking its 关闭 view calls
 * the callback's onClose. The one-element array is a counter that the anonymous callback can
 * change, so the test checks that onClose runs exactly once and not before the close.
 */
package com.weltario.pedometer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The idiom game pays a hint by a full-screen ad and gives it in onClose: the ad shows, and
 * closing it reaches onClose once.
 */
@RunWith(RobolectricTestRunner.class)
public class ADCallBackUtilsTest {

    @Test
    public void fullScreenAdEndsInOnCloseWhenClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] closed = {0};
        ADCallBackUtils.loadCSJInteractionCSJAdFull(activity, "CSJ_FULL_AD_CODE_ID", 11812000081L, new ADCallBack() {
            @Override
            public void onClose() {
                closed[0]++;
            }

            @Override
            public void onClick() {
            }
        }, true);
        // The ad is shown by pending main-thread work, which only runs when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(0, closed[0]);

        ArrayList<View> close = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        // The close reaches onClose through the main looper, so it is idled before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed[0]);
    }
}
