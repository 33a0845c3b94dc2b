/*
 * Opens MineActiveActivity for a freshly logged-in user and reads each ViewPager page's list
 * through RunRouteTest.rows, which lays out the RecyclerView so its rows exist. The first tab and
 * then the third are each waited on by the name in their first row. The third tab's first row is
 * then tapped to check that it opens RouteActiveDetailActivity with that challenge's id.
 */
package com.weltario.pedometer.act.active;

import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static com.weltario.pedometer.act.active.nroute.RunRouteTest.click;
import static com.weltario.pedometer.act.active.nroute.RunRouteTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.active.route.RouteActiveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My challenges, one tab a kind, each opening the challenge tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MineActiveActivityTest {

    /**
     * Takes the pager child at the current item's index as that page's view. An empty list yields
     * an empty string, so waitFor keeps polling instead of failing on get(0).
     */
    private static String firstName(ViewPager pager) {
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.frag_mine_active_list_rv_history);
        return rows(list).isEmpty() ? "" : ((TextView) rows(list).get(0).findViewById(R.id.item_mine_active_tv_name)).getText().toString();
    }

    @Test
    public void eachTabListsItsKindAndOpensTheChallenge() throws Exception {
        TestBackend.start();
        login("challenges-tabs");
        MineActiveActivity screen = Robolectric.buildActivity(MineActiveActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.act_mine_active_vp);
        waitFor(() -> firstName(pager).equals("重走长征路"));
        pager.setCurrentItem(2);
        // After the switch to index 2, the pager may still be building that page, so the wait also
        // requires three children before firstName indexes child 2.
        waitFor(() -> pager.getChildCount() == 3 && firstName(pager).equals("丝绸之路"));

        View row = rows(pager.getChildAt(2).findViewById(R.id.frag_mine_active_list_rv_history)).get(0);
        assertEquals("去参加", ((TextView) row.findViewById(R.id.item_mine_active_tv_status)).getText());
        click(row);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(RouteActiveDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra(RouteActiveDetailActivity.ACTIVE_ID));
    }
}
