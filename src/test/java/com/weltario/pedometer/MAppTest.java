package com.weltario.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.weltario.pedometer.common.UserDataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The host creates MApp from the manifest; a first run waits for the privacy consent, a later
 * run sets everything up at once with the cached config.
 */
@RunWith(RobolectricTestRunner.class)
public class MAppTest {
    static final String QQ_CONFIG = "[{\"settingMark\":\"qq\",\"minApp\":false,\"android\":true}]";

    /** The app as it starts after the user agreed once: the consent and the config are on disk. */
    public static class LaterRunApp extends MApp {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            base.getSharedPreferences("weltario_pedometer", Context.MODE_PRIVATE).edit()
                    .putBoolean("KEY_IS_FIRST", false).putString("KEY_INIT_CONFIG", QQ_CONFIG).commit();
        }
    }

    private static boolean wxRefreshReceiverRegistered() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Test
    public void firstRunWaitsForConsent() {
        MApp app = (MApp) RuntimeEnvironment.getApplication();
        assertEquals(app, MApp.getInstance());
        assertTrue(UserDataCacheManager.getInstance().isFirst());
        assertTrue(app.getConfigureItems().isEmpty());
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(app.isForeground());
        assertFalse(wxRefreshReceiverRegistered());
    }

    @Test
    @Config(application = LaterRunApp.class)
    public void laterRunReadsCachedConfigAndInitialises() {
        MApp app = MApp.getInstance();
        assertEquals("qq", app.getConfigureItems().get(0).settingMark);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(app.isForeground());
        // Home pressed twice: the screen stops without being destroyed, so the app is in the background.
        screen.pause().stop();
        assertFalse(app.isForeground());
        screen.restart().resume().pause().stop();
        assertFalse(app.isForeground());
        assertTrue(wxRefreshReceiverRegistered());
        assertTrue(app.getWxapi() != null);
    }

    /** The ad gate: the first check only records the install time; the config's "qq" item can shut ads. */
    @Test
    @Config(application = LaterRunApp.class)
    public void adsStayOffOnTheFirstDayAndWhenTheConfigSaysNo() {
        MApp app = MApp.getInstance();
        assertFalse(app.isCanAd(false)); // minApp false in the cached config
        assertTrue(UserDataCacheManager.getInstance().getInstallTime() > 0);
        UserDataCacheManager.getInstance().setInstallTime(System.currentTimeMillis() - 25 * 3600 * 1000L);
        assertTrue(app.isCanAd(false));
        UserDataCacheManager.getInstance().setReward(true);
        assertFalse(app.isCanAd(true));
    }

    /** A user with no avatar gets the error image instead of a crash. */
    @Test
    public void imageWithNoSourceShowsTheErrorImage() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        CommonImageLoader.getInstance().load(null).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(view);
        assertEquals(R.mipmap.icon_defaut_head, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
