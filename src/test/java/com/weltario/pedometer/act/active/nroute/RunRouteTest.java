/*
 * Exercises the virtual-route screens end to end against the test backend. Each test logs in a
 * user under its own code and sets the day's steps through the API. It then drives
 * MoreRouteListActivity, RunRouteActivity, their dialogs and ShareRouteActivity by clicks,
 * checking both the views and, through await on API calls, what the backend recorded. The public
 * statics click, text, rows and dialogWith are also imported by the other challenge tests, so
 * changes to them reach beyond this class.
 */
package com.weltario.pedometer.act.active.nroute;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.sport.ShareRouteActivity;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The virtual routes, their list, a route walked with the day's steps, its partners, prize
 * and poster.
 */
@RunWith(RobolectricTestRunner.class)
public class RunRouteTest {
    /**
     * The app's own client singleton, used to set up and inspect backend state directly around the
     * screen actions.
     */
    private final RREnpcrypRetrofitWrapper api = RREnpcrypRetrofitWrapper.getInstance();

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    /**
     * Clicks, then idles the main looper, so whatever the click posted has run before the caller
     * asserts.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows a list shows, laid out as on a phone. */
    public static List<View> rows(RecyclerView list) {
        // A RecyclerView creates no child views until it is measured and laid out. An exact 720 by
        // 2000 pixel pass gives it room for several rows, and only the rows that fit that height
        // are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Waits for both the title and the steps-available text, which fill in from backend answers,
     * before handing the screen back.
     */
    private static RunRouteActivity open(String routeId) {
        Intent intent = new Intent().putExtra(RunRouteActivity.ROUTE_ID, routeId);
        RunRouteActivity screen = Robolectric.buildActivity(RunRouteActivity.class, intent).setup().get();
        waitFor(() -> !text(screen, R.id.act_run_route_tv_title).isEmpty()
                && !text(screen, R.id.act_run_route_tv_canGo).isEmpty());
        return screen;
    }

    @Test
    public void theListOpensTheRouteTapped() {
        login("routes-list");
        MoreRouteListActivity screen = Robolectric.buildActivity(MoreRouteListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.act_mine_active_list_rv_history);
        // Three routes are expected; the row at index 1 is the one that carries route id 2.
        waitFor(() -> rows(list).size() == 3);
        assertEquals("鼓浪屿环岛", ((TextView) rows(list).get(1).findViewById(R.id.item_active_route_tv_title)).getText());
        click(rows(list).get(1));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(RunRouteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra(RunRouteActivity.ROUTE_ID));
    }

    @Test
    public void aRouteIsAddedWalkedToItsPrizeAndShared() {
        login("routes-walker");
        // The steps are posted before the route opens, so its available-steps text shows 12000.
        await(api.updateTodayStep("12000"));
        RunRouteActivity screen = open("2");
        assertEquals("全程6.0KM", text(screen, R.id.act_run_route_tv_mileage));

        // The first Go tap adds the route, which changes the back label and shows the progress
        // bar; the second tap below walks it.
        click(screen.findViewById(R.id.act_run_route_tv_go));
        waitFor(() -> text(screen, R.id.act_run_route_tv_back).equals("我的路线"));
        assertEquals("12000步", text(screen, R.id.act_run_route_tv_canGo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.act_run_route_pb_step).getVisibility());

        // 12000 steps of 0.6 m walk the 6 km: the route's medal and gold, then its walkers to like
        click(screen.findViewById(R.id.act_run_route_tv_go));
        // Dialogs are found by a view they hold rather than by being the latest, because more than
        // one dialog can be showing at once here.
        waitFor(() -> dialogWith(R.id.dialog_n_medal_tv_name) != null
                && "鼓浪屿环岛".equals(text(dialogWith(R.id.dialog_n_medal_tv_name), R.id.dialog_n_medal_tv_name)));
        Dialog medal = dialogWith(R.id.dialog_n_medal_tv_name);
        assertEquals("金币 X30", text(medal, R.id.dialog_n_medal_tv_coins));
        click(medal.findViewById(R.id.dialog_n_medal_tv_get));
        waitFor(() -> dialogWith(R.id.dialog_route_ranking_tv_title) != null);
        // 领取 took the prize: the route's medal is the walker's now
        String medalId = String.valueOf(await(api.getRRouteList()).get(1).medalId);
        assertTrue(await(api.checkHasReceivedMedal(medalId)).isReceived);
        Dialog likes = dialogWith(R.id.dialog_route_ranking_tv_title);
        assertEquals("恭喜走完鼓浪屿环岛！给同路人点个赞吧", text(likes, R.id.dialog_route_ranking_tv_title));
        waitFor(() -> !rows(likes.findViewById(R.id.dialog_route_ranking_rv)).isEmpty());
        // Once the prize is taken, the screen swaps the Go button for the next-route button.
        waitFor(() -> screen.findViewById(R.id.act_run_route_tv_go_next).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.act_run_route_tv_go).getVisibility());

        click(screen.findViewById(R.id.act_run_route_iv_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        // The share intent the screen started is fed into a new ShareRouteActivity, so the poster
        // is built from those extras. At 500 m a 里, 6000 m gives the 12.00 checked below.
        ShareRouteActivity poster = Robolectric.buildActivity(ShareRouteActivity.class, share).setup().get();
        assertEquals("鼓浪屿环岛", text(poster, R.id.act_share_route_active_tv_title));
        // the 6 km walked, in 里
        assertEquals("12.00", text(poster, R.id.act_share_route_active_tv_totalKM));
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The last dialog shown that is open and holds the view. */
    public static Dialog dialogWith(int id) {
        // Keeps overwriting found, so the most recently shown matching dialog wins; returns null
        // when no open dialog holds the view.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    @Test
    public void goNeedsAHundredStepsNotYetSpentOnAnyRoute() {
        login("routes-hundred");
        await(api.updateTodayStep("150"));
        RunRouteActivity first = open("1");
        click(first.findViewById(R.id.act_run_route_tv_go));
        waitFor(() -> text(first, R.id.act_run_route_tv_back).equals("我的路线"));
        assertEquals("150步", text(first, R.id.act_run_route_tv_canGo));
        // This Go spends all 150 steps, as consumeStepNumber reading 150 below confirms. That
        // leaves none unspent, so the screen asks for 100 more.
        click(first.findViewById(R.id.act_run_route_tv_go));
        waitFor(() -> text(first, R.id.act_run_route_tv_canGo).equals("还差100步可Go"));

        // with fewer than 100 unspent steps Go asks nothing of the backend
        click(first.findViewById(R.id.act_run_route_tv_go));
        // The looper is idled so that any toast the tap produced would be visible before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(150, await(api.getTodayStepInfo()).consumeStepNumber);

        // the steps spent on the first route count on the next one too
        RunRouteActivity second = open("3");
        click(second.findViewById(R.id.act_run_route_tv_go));
        waitFor(() -> "我的路线".equals(text(second, R.id.act_run_route_tv_back)));
        // An extra idle, so the steps text refreshed after the add reflects the spent count before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还差100步可Go", text(second, R.id.act_run_route_tv_canGo));
    }

    @Test
    public void partnersAreRankedByTheirStepsOnTheRouteAndLiked() {
        // Two users walk route 1, with 1000 and 400 steps. The second login leaves that user
        // stored as the current one when the screen opens, and both partners are still listed.
        String ahead = login("routes-partner-ahead").nickname;
        await(api.updateTodayStep("1000"));
        await(api.doRAddRoute("1"));
        await(api.doRGoRoute("1"));
        String behind = login("routes-partner-behind").nickname;
        await(api.updateTodayStep("400"));
        await(api.doRAddRoute("1"));
        await(api.doRGoRoute("1"));

        RunRouteActivity screen = open("1");
        click(screen.findViewById(R.id.act_run_route_tv_partner));
        Dialog dialog = dialogWith(R.id.dialog_route_ranking_rv);
        RecyclerView list = dialog.findViewById(R.id.dialog_route_ranking_rv);
        // At least two rows are required, so the assertions rest on the relative order of the two
        // users rather than on an exact list.
        waitFor(() -> rows(list).size() >= 2);
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(((TextView) row.findViewById(R.id.item_route_ranking_tv_name)).getText().toString());
        }
        assertTrue(names.indexOf(ahead) >= 0 && names.indexOf(ahead) < names.indexOf(behind));
        View row = rows(list).get(names.indexOf(ahead));
        assertEquals("1000步", ((TextView) row.findViewById(R.id.item_route_ranking_tv_step)).getText());

        click(row.findViewById(R.id.item_route_ranking_tv_like));
        // The row is looked up again by index on each poll instead of reusing the earlier view,
        // since the list may rebind rows when the like answer arrives.
        waitFor(() -> ((TextView) rows(list).get(names.indexOf(ahead)).findViewById(R.id.item_route_ranking_tv_like))
                .getText().toString().equals("已赞 1"));
        // a second tap takes the like back
        click(rows(list).get(names.indexOf(ahead)).findViewById(R.id.item_route_ranking_tv_like));
        waitFor(() -> ((TextView) rows(list).get(names.indexOf(ahead)).findViewById(R.id.item_route_ranking_tv_like))
                .getText().toString().equals("点赞 0"));
    }
}
