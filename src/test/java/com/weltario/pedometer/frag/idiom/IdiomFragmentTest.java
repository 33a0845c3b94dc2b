/*
 * Drives the idiom tab of the main screen under Robolectric and plays its board through
 * IdiomBoard's helpers, reading the points, level label and answer slots from the tab's views.
 * Each test except the logged-out one logs in through TestBackend under its own code, then calls
 * openIdiomTab, which sets the tab field that text, slots, options and help all read, so that call
 * must come first. Results that need a server round trip are checked through waitFor rather than
 * asserted at once, because the replies arrive asynchronously.
 */
package com.weltario.pedometer.frag.idiom;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.answer;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.cells;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.inDialog;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.place;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.MApp;
import com.weltario.pedometer.MAppTest;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.MainActivity;
import com.weltario.pedometer.act.user.LoginActivity;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.step.TodayStepService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The idiom tab of the main screen. A full correct board pays the level's reward and goes on
 * to the next level; a full wrong one is played again for 5 points; a hint costs 100 points and
 * the answer 200, or an ad; logged out, a solved board asks for the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MAppTest.LaterRunApp.class)
public class IdiomFragmentTest {
    /**
     * Root view of the IdiomFragment, captured in openIdiomTab; it stays null until then, so every
     * helper that finds a view by id depends on that call.
     */
    private View tab;

    @Before
    public void startBackendAndStepService() throws Exception {
        // Started before each test and before any login, because every test reaches the backend,
        // either through the screen or through login or init.
        TestBackend.start();
        // the home tab, shown first, binds the step service
        Application app = RuntimeEnvironment.getApplication();
        // Registers the binder that a freshly created TodayStepService returns, so that when
        // MainActivity's first tab binds the step service, Robolectric hands it this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                Robolectric.buildService(TodayStepService.class).create().get().onBind(null));
    }

    /** The main screen with the idiom tab (the second) open, once the user's counters are in. */
    private void openIdiomTab(boolean loggedIn) {
        // setup takes the activity through create, start and resume, so the first tab is already
        // shown and has bound the step service registered above.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (loggedIn) {
            // Only when logged in: the tab's points and level come from the user's question info,
            // which is filled in after the screen starts.
            waitFor(() -> MApp.getInstance().getUserQuestionInfo() != null);
        }
        // The tabs are children of act_main_tabs in order, and index 1 is the idiom tab; the label
        // check catches a reordering before the wrong tab is tapped.
        TextView idiomTab = (TextView) ((LinearLayout) main.findViewById(R.id.act_main_tabs)).getChildAt(1);
        assertEquals("成语", idiomTab.getText().toString());
        tap(idiomTab);
        // Takes the first IdiomFragment among the attached fragments; get() throws if the tap
        // added none.
        tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IdiomFragment).findFirst().get().getView();
        // The answer slots have no adapter until the level is bound, and cells() reads through the
        // adapter.
        waitFor(() -> slots().getAdapter() != null);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private RecyclerView slots() {
        return tab.findViewById(R.id.frag_guess_idiom_rvaAnswer);
    }

    private RecyclerView options() {
        return tab.findViewById(R.id.frag_guess_idiom_rvOptions);
    }

    /** Asks for a hint (tvOneTip) or the answer (tvTipAnswer) and picks how to pay. */
    private void help(int button, String pay) {
        // The first tap opens the payment dialog; inDialog then finds the choice by its exact
        // text, and if that choice is not shown it returns null and the second tap throws.
        tap(tab.findViewById(button));
        tap(inDialog(pay));
    }

    @Test
    public void correctBoardPaysTheRewardAndOpensTheNextLevel() {
        // A login code used by no other test, so this user starts on level 1 with 300 points.
        login("wx-idiom-tab");
        openIdiomTab(true);
        assertEquals("第1关", text(R.id.frag_guess_idiom_tvCheckPoint));
        assertEquals("300", text(R.id.activity_guess_idiom_tvMoney));
        assertEquals(15, cells(options()).length);

        // place taps the option cells in word order; filling the fourth slot completes the board
        // and brings up the result dialog.
        place(options(), "一心一意");
        waitFor(() -> inDialog("下一关") != null);
        assertTrue(inDialog("一心一意\n只有一个心眼，没有别的考虑，形容专心专意。") != null);
        // 300 plus the level's reward of 20 gives 320; level 2 pays another 20, which gives the
        // 340 awaited below.
        assertEquals("320", text(R.id.activity_guess_idiom_tvMoney));
        assertEquals(Long.valueOf(1), MApp.getInstance().getUserQuestionInfo().idiomCheckpoint);
        tap(inDialog("下一关"));
        assertEquals("第2关", text(R.id.frag_guess_idiom_tvCheckPoint));
        // Moving on to the next level clears the slots.
        assertEquals("", answer(slots()));
        place(options(), "三心二意");
        // No dialog to wait for here: the points label reaching 340 shows that the second level
        // was paid.
        waitFor(() -> "340".equals(text(R.id.activity_guess_idiom_tvMoney)));

        // Sharing needs the WeChat client, which the test device lacks, so the tab shows a toast
        // instead.
        tap(tab.findViewById(R.id.frag_guess_tvShare));
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongBoardIsPlayedAgainForFivePoints() {
        login("wx-idiom-retry");
        openIdiomTab(true);
        // These four characters are among the options but in the wrong order, so the board is full
        // and wrong.
        place(options(), "高月西明");
        tap(inDialog("继续闯关"));
        // Continuing after a wrong board costs 5 points: 300 − 5 = 295.
        waitFor(() -> "295".equals(text(R.id.activity_guess_idiom_tvMoney)));
        assertEquals("", answer(slots()));
        assertEquals("第1关", text(R.id.frag_guess_idiom_tvCheckPoint));
        // No option cell is empty, so the characters taken from the options are back on them.
        assertFalse(Arrays.asList(cells(options())).contains(""));
    }

    @Test
    public void answerCostsTwoHundredAndHintAHundredWhileThePointsLast() {
        login("wx-idiom-help");
        openIdiomTab(true);
        help(R.id.frag_guess_idiom_tvTipAnswer, "花脑力");
        waitFor(() -> inDialog("下一关") != null);
        assertEquals("一心一意", answer(slots()));
        assertEquals("120", text(R.id.activity_guess_idiom_tvMoney)); // 300 - 200 + the reward of 20
        tap(inDialog("下一关"));

        // Level 2's hint takes 100 of the 120 points, leaving 20.
        help(R.id.frag_guess_idiom_tvOneTip, "花脑力");
        waitFor(() -> "20".equals(text(R.id.activity_guess_idiom_tvMoney)));
        // A hint fills the first slot with the first character of level 2's idiom, 三心二意.
        assertEquals("三", answer(slots()));
        help(R.id.frag_guess_idiom_tvOneTip, "花脑力");
        // With 20 points left, the second hint is refused with a toast, and neither the slots nor
        // the points change.
        waitFor(() -> "智慧币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("三", answer(slots()));
        assertEquals("20", text(R.id.activity_guess_idiom_tvMoney));
    }

    @Test
    public void anAdPaysTheHintOnceClosed() {
        // Backdates the install time by 25 hours (25 × 3600 × 1000 ms) before login, the state in
        // which this test expects the ad choice to be offered.
        UserDataCacheManager.getInstance().setInstallTime(System.currentTimeMillis() - 25 * 3600 * 1000L);
        login("wx-idiom-ad");
        openIdiomTab(true);
        help(R.id.frag_guess_idiom_tvOneTip, "看广告");
        // While the ad is still showing, the hint has not been given.
        assertEquals("", answer(slots()));
        tap(inDialog("关闭"));
        // Closing the ad fills the first slot with 一 and leaves the 300 points untouched.
        assertEquals("一", answer(slots()));
        assertEquals("300", text(R.id.activity_guess_idiom_tvMoney));
    }

    @Test
    public void loggedOutASolvedBoardAsksForTheLogin() {
        // With no login to get a key, the test calls init itself and stores the issued AES key,
        // without which the server refuses the app's request bodies.
        UserDataCacheManager.getInstance().setTempAesKey(await(RREnpcrypRetrofitWrapper.getInstance().init()).aesKey);
        openIdiomTab(false);
        place(options(), "一心一意");
        // Solving the board while logged out starts LoginActivity from the application context.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(MApp.getInstance()).getNextStartedActivity().getComponent().getClassName());
        // No result dialog is shown.
        assertNull(inDialog("下一关"));
    }
}
