/*
 * Opens the social and membership screens through their static start methods from a plain caller
 * activity, then checks what they show once the TestBackend server answers. Tests log in one or
 * more accounts in turn; the screens then act for the last one, and data such as steps or a follow
 * is seeded with direct API calls first. Text is located by a depth-first search of visible views,
 * polled until it appears. List rows are tapped through their nearest clickable ancestor.
 * Billing.answer decides how the payment step answers and is set back to refusing after use.
 */
package com.weltario.pedometer.act.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daivd.chart.core.BaseChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.ColumnData;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.resp.LoginResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import billing.Billing;

/**
 * Another user's profile, follows and fans, membership, the step history: the
 * screens as their callers start them, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /**
     * Plain activity that starts each screen under test; started reads the intents it records.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The profile opens only where the ad and social switch is on: a day after install.
        UserDataCacheManager.getInstance().setInstallTime(System.currentTimeMillis() - 25 * 3600 * 1000L);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Pops the caller's next started intent and checks the target class. The screen is built with
     * that intent, so extras such as a user id reach it.
     */
    private <A extends Activity> A started(Class<A> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown TextView with this text, or null. */
    private static TextView find(View view, String text) {
        // Views that are not VISIBLE, and everything under them, are skipped, so hidden text never
        // matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Children are searched in order and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView waitForText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        TestBackend.waitFor(() -> {
            // Each poll requests a layout so lists can add rows for data that came in since the
            // last poll.
            root.requestLayout();
            return find(root, text) != null;
        });
        // Searched once more to return the view, since the lambda only reports a boolean.
        return find(root, text);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity activity, String text) {
        View view = waitForText(activity, text);
        // Climbs from the text to the nearest ancestor with a click listener, the row, and clicks
        // it. It relies on such an ancestor existing.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void waitForToast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileShowsInfoWeekAndMedalsAndFollowsOnce() throws Exception {
        // The first account uploads 7000 steps while logged in; the later login makes the test act
        // as a second account viewing the first.
        LoginResp other = TestBackend.login("social-profile-other");
        TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().updateTodayStep("7000"));
        TestBackend.login("social-profile-me");

        RRUserInfoActivity.startActivity(caller, String.valueOf(other.id));
        RRUserInfoActivity profile = started(RRUserInfoActivity.class);
        waitForText(profile, other.nickname);
        waitForText(profile, "初出茅庐");
        // BaseChart keeps its data in the private chartData field, read by reflection and null
        // until the week's steps arrive.
        Field field = BaseChart.class.getDeclaredField("chartData");
        field.setAccessible(true);
        View chart = profile.findViewById(R.id.act_rruserinfo_lineChart);
        TestBackend.waitFor(() -> {
            try {
                return field.get(chart) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The week has seven x labels, and the first column series includes the 7000 uploaded
        // today.
        ChartData<?> week = (ChartData<?>) field.get(chart);
        assertEquals(7, week.getCharXDataList().size());
        assertTrue(((ColumnData) week.getColumnDataList().get(0)).getChartYDataList().contains(7000.0));

        TextView follow = profile.findViewById(R.id.act_rruserinfo_tv_focus);
        follow.performClick();
        waitForToast("关注成功");
        // After the follow, a count of 1 shows and the follow button is hidden.
        waitForText(profile, "1");
        assertEquals(View.GONE, follow.getVisibility());
        // A second tap is answered on the screen, without asking the backend again.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        follow.performClick();
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
    }

    @Test
    public void profileAndPaymentNeedALogin() {
        // Only the session key is set, so no one is logged in.
        UserDataCacheManager.getInstance().setTempAesKey(TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().init()).aesKey);
        RRUserInfoActivity.startActivity(caller, "1");
        // Opening a profile without a login starts LoginActivity from the caller instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());

        MemberActivity.startAct(caller);
        MemberActivity member = started(MemberActivity.class);
        // The member screen still opens and prompts for a login, and tapping an offer starts
        // LoginActivity from it.
        waitForText(member, "登录后查看会员等级");
        tapRow(member, "月费会员");
        assertEquals(LoginActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followsAndFansListsOpenTheUsersProfiles() {
        LoginResp other = TestBackend.login("social-lists-other");
        LoginResp me = TestBackend.login("social-lists-me");
        // The second account follows the first through the API before any screen opens.
        TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().postFocusUser(String.valueOf(other.id)));

        // With 0, the current account's list shows the account it follows.
        MineFansFocusListlActivity.startActivity(caller, 0);
        MineFansFocusListlActivity mine = started(MineFansFocusListlActivity.class);
        tapRow(mine, other.nickname);
        Intent profile = shadowOf(mine).getNextStartedActivity();
        // Tapping the row starts a profile carrying the user id as the userId string extra.
        assertEquals(String.valueOf(other.id), profile.getStringExtra("userId"));

        // With 1 and the other id, that account's list shows the current account, its follower.
        OtherFansFocusListlActivity.startActivity(caller, 1, (long) other.id);
        waitForText(started(OtherFansFocusListlActivity.class), me.nickname);
    }

    @Test
    public void memberScreenShowsOffersAndAnUnpaidOrderUnlocksNothing() {
        TestBackend.login("social-member-unpaid");
        MemberActivity.startAct(caller);
        MemberActivity member = started(MemberActivity.class);
        waitForText(member, "普通用户");
        // The member screen lists offers with prices, here one at 68.00.
        waitForText(member, "¥68.00");
        tapRow(member, "月费会员");
        // The payment step refuses here, so the order stays unpaid.
        waitForToast("支付未完成");
        // After the refusal no member tag is set and the cached reward flag stays false.
        assertNull(MApp.getInstance().getUserMemberInfo().memberTag);
        assertFalse(UserDataCacheManager.getInstance().isReward());
    }

    /** On a 640dp high screen the tips start near its foot, and ¥20 (the last) still shows. */
    @Test
    @Config(qualifiers = "h640dp")
    public void aPaidTipMakesATippingMember() {
        LoginResp me = TestBackend.login("social-member-paid");
        MemberActivity.startAct(caller);
        MemberActivity member = started(MemberActivity.class);
        // The payment step accepts every request only for this tap. finally restores a refusing
        // answer even if the wait fails, so later tests still see payments refused.
        Billing.answer = req -> true;
        try {
            tapRow(member, "¥20.00");
            waitForToast("支付成功");
        } finally {
            Billing.answer = req -> false;
        }
        // The screen now shows the tipping member level and the account's nickname, and the cache
        // flags the reward.
        waitForText(member, "打赏会员");
        waitForText(member, me.nickname);
        assertTrue(UserDataCacheManager.getInstance().isReward());
    }

    @Test
    public void stepHistoryListsTheDaysWithSteps() {
        TestBackend.login("social-history");
        // 5000 steps are uploaded for today before the history opens.
        TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().updateTodayStep("5000"));
        SportDataActivity.startAct(caller);
        SportDataActivity history = started(SportDataActivity.class);
        LocalDate today = LocalDate.now();
        // The header uses the year-month pattern and the row the month-day pattern, both taken
        // from today's date.
        waitForText(history, today.format(DateTimeFormatter.ofPattern("yyyy年MM月")));
        waitForText(history, today.format(DateTimeFormatter.ofPattern("MM-dd")));
        // Today's row reads the uploaded 5000 against 8000 steps.
        waitForText(history, "5000 / 8000步");
    }
}
