/*
 * Drives MainActivity through a tab tap, an RxBus post and a save-and-restore cycle. After each
 * step, shown checks that exactly one added fragment is unhidden and carries the user-visible
 * hint, while every hidden one lacks it. The backend is started and TodayStepService's binder
 * registered before setup, so the screen's network calls and its service binding have something to
 * reach.
 */
package com.weltario.pedometer.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.frag.RRMineFragment;
import com.weltario.pedometer.frag.StepFragment;
import com.weltario.pedometer.frag.idiom.IdiomFragment;
import com.weltario.pedometer.step.TodayStepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The main screen holds the tab fragments, StepFragment first; a tab tap or RxBus "TO_NEW_TAB"
 * shows a tab, which is told it is visible so that it loads. ("TO_NEW_TAB" "2", the virtual routes,
 * is StepFragmentTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the single fragment that is not hidden, or null if all are hidden. Along the way it
     * asserts that no second fragment is unhidden and that, for every added fragment, the visible
     * hint matches its hidden state.
     */
    private static Fragment shown(MainActivity main) {
        List<Fragment> added = main.getSupportFragmentManager().getFragments();
        Fragment visible = null;
        for (Fragment fragment : added) {
            if (!fragment.isHidden()) {
                assertTrue(visible == null && fragment.getUserVisibleHint());
                visible = fragment;
            } else {
                assertFalse(fragment.getUserVisibleHint());
            }
        }
        return visible;
    }

    @Test
    public void tabsSwitchByTapAndByRxBus() throws Exception {
        TestBackend.start();
        // Maps TodayStepService's component to the binder of a freshly created service, so a
        // bindService call for that component made by MainActivity receives this binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TodayStepService.class),
                Robolectric.buildService(TodayStepService.class).create().get().onBind(null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(shown(main) instanceof StepFragment);

        ViewGroup tabs = main.findViewById(R.id.act_main_tabs);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // The switch is checked only after the main looper has run whatever the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof IdiomFragment);

        RxBus.get().post("TO_NEW_TAB", "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof StepFragment);
        assertTrue(tabs.getChildAt(0).isSelected() && !tabs.getChildAt(1).isSelected());

        tabs.getChildAt(2).performClick();
        assertTrue(shown(main) instanceof RRMineFragment);

        // Rebuilt from its saved state, as after a rotation, the screen holds its own tabs only.
        Bundle saved = new Bundle();
        // The bundle is filled between pause and stop, the order a real re-creation uses, and a
        // new controller is then set up from that bundle instead of reusing the destroyed
        // activity.
        controller.pause().saveInstanceState(saved).stop().destroy();
        MainActivity rebuilt = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        assertTrue(shown(rebuilt) instanceof StepFragment);
        assertEquals(1, rebuilt.getSupportFragmentManager().getFragments().size());
    }
}
