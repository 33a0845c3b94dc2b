/*
 * Covers route challenges through RouteActiveDetailActivity, its ranking screen and its poster
 * screen, all against the test backend. walk logs a user in, posts the day's steps and copies the
 * returned step info into MApp, which the detail screen reads for the steps it can exchange.
 * exchange then taps the exchange button and confirms the double-tips dialog. The tests check the
 * distance arithmetic, the finish with its medal, the ranking header per tab, and saving the
 * poster to external storage.
 */
package com.weltario.pedometer.act.active.route;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static com.weltario.pedometer.act.active.nroute.RunRouteTest.click;
import static com.weltario.pedometer.act.active.nroute.RunRouteTest.dialogWith;
import static com.weltario.pedometer.act.active.nroute.RunRouteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.bean.active.route.RouteActiveDetailItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Objects;

/**
 * A route challenge, the day's steps exchanged for its distance (metres, shown in 里), its
 * nodes, finish, rankings and poster.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteActiveTest {
    private final RREnpcrypRetrofitWrapper api = RREnpcrypRetrofitWrapper.getInstance();

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    /** A user with the day's steps, known to the app as the home screen makes it know them. */
    private void walk(String user, String steps) {
        login(user);
        await(api.updateTodayStep(steps));
        // Must run after updateTodayStep, so the stored info carries the new count.
        MApp.getInstance().setTodayStepInfo(await(api.getTodayStepInfo()));
    }

    private static RouteActiveDetailActivity open(String activeId) {
        Intent intent = new Intent().putExtra(RouteActiveDetailActivity.ACTIVE_ID, activeId);
        RouteActiveDetailActivity screen = Robolectric.buildActivity(RouteActiveDetailActivity.class, intent).setup().get();
        // The rule text is filled from the detail response, so a non-empty rule marks the screen
        // as loaded.
        waitFor(() -> !text(screen, R.id.act_route_active_detail_tvRule).isEmpty());
        return screen;
    }

    private static void exchange(RouteActiveDetailActivity screen) {
        click(screen.findViewById(R.id.act_route_active_detail_tvChangeKM));
        // The confirm button is looked up inside whichever showing dialog holds it, so the
        // exchange goes through the confirmation step.
        click(dialogWith(R.id.dialog_double_tips_tv_submit).findViewById(R.id.dialog_double_tips_tv_submit));
    }

    @Test
    public void stepsAreExchangedForDistanceShownInLi() {
        walk("challenge-walker", "3000");
        RouteActiveDetailActivity screen = open("1");
        // A 50 里 target is 25 km at 500 m a 里, the same ratio the distances below follow.
        assertEquals("目标50里", text(screen, R.id.act_route_active_detail_tvRouteTotalM));
        assertEquals("0.00", text(screen, R.id.act_route_active_detail_tvTotalRunM));
        assertEquals("3000步", text(screen, R.id.act_route_active_detail_tvTodayCanRunStep));

        // 3000 steps of 0.6 m: 1800 m, 3.6 里, 8.4 里 short of the next node at 6000 m
        exchange(screen);
        waitFor(() -> text(screen, R.id.act_route_active_detail_tvTotalRunM).equals("3.60"));
        assertEquals("3.60里", text(screen, R.id.act_route_active_detail_tvTotalRunKM));
        assertEquals("8.40里", text(screen, R.id.act_route_active_detail_tvNextPositionKM));
        assertEquals("3000步", text(screen, R.id.act_route_active_detail_tvTodayRunStep));
        // All 3000 steps go in one exchange, so none remain to exchange and today's exchanged
        // count equals them.
        assertEquals("0步", text(screen, R.id.act_route_active_detail_tvTodayCanRunStep));
        assertEquals("兑换里程", text(screen, R.id.act_route_active_detail_tvChangeKM));

        // Tapping the current position opens the node dialog, whose name and description come from
        // the challenge's node data.
        click(screen.findViewById(R.id.act_route_active_detail_tvCurPosition));
        Dialog node = dialogWith(R.id.dialog_route_mark_tips_tv_name);
        assertEquals("瑞金", text(node, R.id.dialog_route_mark_tips_tv_name));
        assertEquals("红色故都，长征从这里出发", text(node, R.id.dialog_route_mark_tips_tv_des));

        click(screen.findViewById(R.id.act_route_active_detail_tvMoreRanking));
        Intent ranking = shadowOf(screen).getNextStartedActivity();
        // The ranking screen receives the whole detail item as a Serializable extra, not just its
        // id.
        RouteActiveDetailItem item = (RouteActiveDetailItem) ranking.getSerializableExtra(RouteActiveRankingDetailActivity.ACTIVE);
        assertEquals(1L, (long) item.id);
    }

    @Test
    public void aFinishedChallengeGivesItsMedalAndTakesNoMoreSteps() {
        // 45000 steps at 0.6 m make 27000 m, or 54 里, which is beyond the 50 里 target. So one
        // exchange finishes the challenge, and the distance shown stops at 50.00.
        walk("challenge-finisher", "45000");
        RouteActiveDetailActivity screen = open("1");
        exchange(screen);
        waitFor(() -> dialogWith(R.id.dialog_n_medal_tv_name) != null
                && "长征".equals(text(dialogWith(R.id.dialog_n_medal_tv_name), R.id.dialog_n_medal_tv_name)));
        Dialog medal = dialogWith(R.id.dialog_n_medal_tv_name);
        assertEquals("金币 X100", text(medal, R.id.dialog_n_medal_tv_coins));
        click(medal.findViewById(R.id.dialog_n_medal_tv_get));
        assertFalse(medal.isShowing());
        assertNull(ShadowToast.getLatestToast());
        // The button text changes only once the detail reloads, so it is polled rather than read
        // at once.
        waitFor(() -> text(screen, R.id.act_route_active_detail_tvChangeKM).equals("已完成里程"));
        assertFalse(screen.findViewById(R.id.act_route_active_detail_tvChangeKM).isEnabled());
        assertEquals("50.00", text(screen, R.id.act_route_active_detail_tvTotalRunM));
        assertTrue(await(api.checkHasReceivedMedal("301")).isReceived);
    }

    @Test
    public void theRankingHeaderFollowsTheTab() {
        // The item is built by hand rather than fetched, so the header shows exactly these
        // rankings: 7 overall on the first tab and 2 for today on the second.
        login("challenge-ranked");
        RouteActiveDetailItem item = new RouteActiveDetailItem();
        item.id = 1L;
        // finishStatus 0 is shown as the in-progress status text asserted below.
        item.finishStatus = 0L;
        item.curTotalRanking = 7L;
        item.curTodayRanking = 2L;
        Intent intent = new Intent().putExtra(RouteActiveRankingDetailActivity.ACTIVE, item);
        RouteActiveRankingDetailActivity screen = Robolectric.buildActivity(RouteActiveRankingDetailActivity.class, intent).setup().get();
        assertEquals("7", text(screen, R.id.act_route_active_ranking_tvMineNumber));
        assertEquals("挑战中", text(screen, R.id.act_route_active_ranking_tvMineStatus));
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.act_route_active_ranking_vp)).setCurrentItem(1);
        assertEquals("2", text(screen, R.id.act_route_active_ranking_tvMineNumber));
    }

    @Test
    public void thePosterIsSavedToTheGallery() {
        login("challenge-poster");
        Intent intent = new Intent().putExtra("activeId", "1");
        ShareRouteActiveActivity screen = Robolectric.buildActivity(ShareRouteActiveActivity.class, intent).setup().get();
        waitFor(() -> text(screen, R.id.act_share_route_active_tv_title).equals("重走长征路"));
        // Once the title has loaded, the code image must already be a bitmap drawable.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.act_share_route_active_iv_code)).getDrawable()).getBitmap());
        assertTrue(text(screen, R.id.act_share_route_active_tv_des).startsWith("有"));

        // Storage permissions are granted up front, so the save is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download is clicked repeatedly until any toast appears, since the first taps may
        // come before the poster is ready to save.
        waitFor(() -> {
            click(screen.findViewById(R.id.act_share_route_active_iv_download));
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("保存相册成功!", ShadowToast.getTextOfLatestToast());
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // The saved file lands in DCIM under external storage, and the first entry listed carries
        // the share prefix. list returns null if the folder was never created, which makes
        // requireNonNull fail the test.
        assertTrue(Objects.requireNonNull(dcim.list())[0].startsWith("step_share"));
    }
}
