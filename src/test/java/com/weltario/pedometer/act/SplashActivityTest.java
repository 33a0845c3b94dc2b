/*
 * Launches SplashActivity with a launcher intent against the running test backend. It then follows
 * what the screen does through Robolectric's records of dialogs, toasts and started activities.
 * The first two tests begin in the cache's first-run state, so the privacy dialog appears. The
 * third seeds the user cache as an earlier, agreed run would leave it. setUp starts the backend
 * before every test, so the app's backend address answers.
 */
package com.weltario.pedometer.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;

import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.common.UserDataCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launch screen: backend init, the first-run privacy dialog, the ad chain, MainActivity once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The dialog may appear only after background work, so this polls the main looper until the
     * latest dialog exists and is showing, instead of reading it straight after launch.
     */
    private static Dialog consentDialog() {
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunInitsAsksConsentAndOpensMainOnce() {
        launch();
        Dialog dialog = consentDialog();
        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        assertFalse(cache.getTempAesKey().isEmpty());
        // The key's issue time has been recorded and its lifetime exceeds an hour; these are the
        // values that init stored.
        assertTrue(cache.getAesKeyTime() > 0 && cache.getAesKeyTimeExpiresInTime() > 3600);
        assertEquals("qq", MApp.getInstance().getConfigureItems().get(0).settingMark);

        dialog.findViewById(R.id.dialog_permission_tips_tv_agree).performClick();
        Intent[] main = new Intent[1];
        TestBackend.waitFor(() -> (main[0] = next()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(cache.isFirst());
        // Moving on also publishes exactly two dynamic launcher shortcuts.
        assertEquals(2, splash.getSystemService(ShortcutManager.class).getDynamicShortcuts().size());
        // Keeps the looper running for another 800 ms, so that a delayed second start of
        // MainActivity, if one had been posted, would show up in next().
        long until = System.currentTimeMillis() + 800;
        TestBackend.waitFor(() -> System.currentTimeMillis() > until);
        assertNull(next());
    }

    @Test
    public void closingTheDialogToastsAndFinishes() {
        launch();
        consentDialog().findViewById(R.id.dialog_permission_tips_tv_close).performClick();
        assertEquals("阅读并同意协议后才能正常使用", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Closing leaves the first-run flag set, so the consent dialog would be asked again on the
        // next launch.
        assertTrue(UserDataCacheManager.getInstance().isFirst());
        assertNull(next());
    }

    /** Once agreed, with the key still valid, no dialog and no init: straight on to MainActivity. */
    @Test
    public void laterRunWithAValidKeyGoesStraightOn() {
        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        // setFirst clears the first-run flag, the same state the first test reaches by agreeing,
        // where isFirst then reads false.
        cache.setFirst();
        cache.setTempAesKey("still-valid");
        cache.setAesKeyTime(System.currentTimeMillis());
        // Issued now with 7200 left, the key counts as valid, so the key text staying
        // "still-valid" shows that init was not called.
        cache.setAesKeyTimeExpiresInTime(7200);
        launch();
        Intent[] main = new Intent[1];
        TestBackend.waitFor(() -> (main[0] = next()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("still-valid", cache.getTempAesKey());
    }
}
