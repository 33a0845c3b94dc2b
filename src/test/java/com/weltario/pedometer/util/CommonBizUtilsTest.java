/*
 * Checks CommonBizUtils.isLogin against the login state kept in UserDataCacheManager. With no
 * saved login it returns false and starts LoginActivity from the given activity; after
 * saveLoginInfo it returns true and starts nothing.
 */
package com.weltario.pedometer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.weltario.pedometer.act.user.LoginActivity;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.resp.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login gate: logged out it opens the phone login and stops the caller; logged in it lets
 * the caller go on.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonBizUtilsTest {

    @Test
    public void loginGateOpensLoginOnlyWhenLoggedOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(CommonBizUtils.isLogin(activity));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An empty LoginResp is enough for the cache to count as logged in.
        UserDataCacheManager.getInstance().saveLoginInfo(new LoginResp());
        assertTrue(CommonBizUtils.isLogin(activity));
        // getNextStartedActivity already took the first intent off the queue, so null here means
        // the second call started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
