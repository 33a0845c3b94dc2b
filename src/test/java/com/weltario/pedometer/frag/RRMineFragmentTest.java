/*
 * Tests the Mine tab. mineTab builds MainActivity, taps its last tab and returns RRMineFragment's
 * view. open taps an entry and pops the activity that tap started. The logged-in test starts the
 * backend and logs in before building the activity. The logged-out test does neither, so gated
 * entries start LoginActivity instead of their screens.
 */
package com.weltario.pedometer.frag;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.pedometer.MAppTest;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.MainActivity;
import com.weltario.pedometer.act.active.MineActiveActivity;
import com.weltario.pedometer.act.medal.RRNMineMedalActivity;
import com.weltario.pedometer.act.sport.TodayQuotationActivity;
import com.weltario.pedometer.act.user.LoginActivity;
import com.weltario.pedometer.act.user.MemberActivity;
import com.weltario.pedometer.act.user.MineFansFocusListlActivity;
import com.weltario.pedometer.act.user.RRAboutActivity;
import com.weltario.pedometer.act.user.RRFeedbackActivity;
import com.weltario.pedometer.act.user.RRUserSetActivity;
import com.weltario.pedometer.act.user.SportDataActivity;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Mine tab of the main screen: the profile and its counts, the received medals, the
 * entries and the login gate in front of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MAppTest.LaterRunApp.class)
public class RRMineFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen on its Mine tab (the last). */
    private static View mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.act_main_tabs);
        // The last child of the tab bar is Mine; idling afterwards lets the fragment transaction
        // commit before the fragment list is searched.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RRMineFragment) {
                return fragment.getView();
            }
        }
        // Reached only if no RRMineFragment was added by the tab click.
        throw new AssertionError("no Mine tab");
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Taps the entry and gives the screen it opened. */
    private String open(View tab, int id) {
        tab.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Popping the recorded start keeps each call to its own tap; a tap that started nothing
        // fails here with a null intent.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileCountsMedalsAndEntries() throws Exception {
        TestBackend.start();
        TestBackend.login("wx-mine-tab");
        TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().updateTodayStep("12000")); // two step medals
        View tab = mineTab();
        // The medals load asynchronously, so the count text is polled until it reads two.
        TestBackend.waitFor(() -> "共2枚".equals(text(tab, R.id.frag_rr_mine_tv_medal_number)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.frag_rr_mine_hsl_medal).getVisibility());
        assertEquals(UserDataCacheManager.getInstance().getUserInfo().nickname, text(tab, R.id.frag_rr_mine_tv_name));
        // A freshly logged-in user has no fans yet.
        assertEquals("0", text(tab, R.id.frag_rr_mine_tv_fansNumber));

        // The nickname changes only on the server; the tab shows it only after a pull-to-refresh
        // reloads the profile.
        TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().updateUserInfo("nickname", "走路的人"));
        ((SmartRefreshLayout) tab.findViewById(R.id.frag_rr_mine_srl_view)).autoRefresh();
        TestBackend.waitFor(() -> "走路的人".equals(text(tab, R.id.frag_rr_mine_tv_name)));

        // Pairs of entry view id and the activity class its tap must start.
        Object[][] entries = {{R.id.frag_rr_mine_iv_setting, RRUserSetActivity.class},
                {R.id.frag_rr_mine_ll_fansNumber, MineFansFocusListlActivity.class},
                {R.id.frag_rr_mine_ll_mine_active, MineActiveActivity.class},
                {R.id.frag_rr_mine_ll_sportRecord, SportDataActivity.class},
                {R.id.frag_rr_mine_ll_medal, RRNMineMedalActivity.class},
                {R.id.frag_rr_mine_ll_feelback, RRFeedbackActivity.class},
                {R.id.frag_rr_mine_ll_quotation, TodayQuotationActivity.class},
                {R.id.frag_rr_mine_ll_reward, MemberActivity.class},
                {R.id.frag_rr_mine_ll_about, RRAboutActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), open(tab, (Integer) entry[0]));
        }

        tab.findViewById(R.id.frag_rr_mine_ll_kefu).performClick();
        shadowOf(getMainLooper()).idle();
        // The customer-service dialog's copy button puts the app name on the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_focus_wx_tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.app_name), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The settings' customer-service row opens the same dialog.
        RRUserSetActivity set = Robolectric.buildActivity(RRUserSetActivity.class).setup().get();
        set.findViewById(R.id.act_rruser_set_ll_officeKeFu).performClick();
        shadowOf(getMainLooper()).idle();
        // Only the dialog's copy button is checked, as proof that the same dialog opened.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_focus_wx_tv_copy) != null);
    }

    @Test
    public void loggedOutTheProfileEntriesAskForALogin() {
        // No backend and no login, so the user is logged out.
        View tab = mineTab();
        assertEquals(LoginActivity.class.getName(), open(tab, R.id.frag_rr_mine_ll_feelback));
        assertEquals(LoginActivity.class.getName(), open(tab, R.id.frag_rr_mine_ll_name));
        // About is not behind the login gate.
        assertEquals(RRAboutActivity.class.getName(), open(tab, R.id.frag_rr_mine_ll_about));
    }
}
