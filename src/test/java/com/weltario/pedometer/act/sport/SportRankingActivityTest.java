/*
 * Checks the day's step ranking screen against three seeded users, and that a like from the screen
 * tells the home tab. Two users get high step counts, and a third user, who stays logged in, likes
 * the first of them before the screen opens. HomeTab subscribes on RxBus to the UPDATE_TODAY_LIKE
 * tag and keeps the last customer id it hears. row() finds a user's row by scrolling through the
 * list. The test then reads each row's like mark, steps and like count, taps a like twice, and
 * checks the event, the row and the server's list of likes.
 */
package com.weltario.pedometer.act.sport;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.resp.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The whole day's ranking, with the likes the user gave today; a like tells the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRankingActivityTest {

    /** What the home tab hears. */
    public static class HomeTab {
        /**
         * Null until an event arrives; afterwards it holds the latest customer id received.
         */
        String liked;

        /**
         * Delivered on the main thread, where the test's polling can see the change.
         */
        @Subscribe(tags = {@Tag("UPDATE_TODAY_LIKE")}, thread = EventThread.MAIN_THREAD)
        public void onUpdateTodayLike(String customerId) {
            liked = customerId;
        }
    }

    private static View row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to before its holder is fetched, because
            // findViewHolderForAdapterPosition finds only rows that are laid out.
            rows.scrollToPosition(i);
            waitFor(() -> true);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.item_sport_ranking_tv_name)).getText().toString())) {
                return row;
            }
        }
        // Reached only when no row in the adapter shows the name.
        throw new AssertionError("no row of " + name);
    }

    @Test
    public void wholeRankingWithTodaysLikes() throws Exception {
        TestBackend.start();
        RREnpcrypRetrofitWrapper api = RREnpcrypRetrofitWrapper.getInstance();
        LoginResp liked = login("wx-ranking-liked");
        // Each step update is sent as the user logged in just before it. The high counts, 49990
        // and 49980, put these two users well above the acting user's 500.
        await(api.updateTodayStep("49990"));
        LoginResp other = login("wx-ranking-other");
        await(api.updateTodayStep("49980"));
        login("wx-ranking-me");
        await(api.updateTodayStep("500"));
        // Sent as the last user logged in, so this is that user's like on the first user, made
        // before the screen loads.
        await(api.doTodayStepRankLikeOrCancel(String.valueOf(liked.id)));
        HomeTab home = new HomeTab();
        RxBus.get().register(home);

        SportRankingActivity screen = Robolectric.buildActivity(SportRankingActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.act_sport_ranking_rv);
        // The first page of 20 from the API gives the count the screen must reach before its rows
        // are read.
        int all = await(api.getTodayStepRankLike("1", "20")).size();
        waitFor(() -> rows.getAdapter().getItemCount() == all);
        assertTrue(row(rows, liked.nickname).findViewById(R.id.item_sport_ranking_iv_like).isSelected());
        View otherRow = row(rows, other.nickname);
        assertFalse(otherRow.findViewById(R.id.item_sport_ranking_iv_like).isSelected());
        assertEquals("49980步", ((TextView) otherRow.findViewById(R.id.item_sport_ranking_tv_step)).getText().toString());

        otherRow.findViewById(R.id.item_sport_ranking_iv_like).performClick();
        // A second tap before the answer sends no second like, which would take the first back.
        otherRow.findViewById(R.id.item_sport_ranking_iv_like).performClick();
        // Waits until the event carries the other user's id, which shows the like went through.
        waitFor(() -> String.valueOf(other.id).equals(home.liked));
        // Looked up again, since the list was updated after the like.
        otherRow = row(rows, other.nickname);
        assertTrue(otherRow.findViewById(R.id.item_sport_ranking_iv_like).isSelected());
        assertEquals("1", ((TextView) otherRow.findViewById(R.id.item_sport_ranking_tv_likeNumber)).getText().toString());
        // Two likes: the one given through the API before the screen opened and one from the taps,
        // so the double tap counted once.
        assertEquals(2, await(api.getMineTodayLikeList()).size());
        // Unregistered so the subscriber does not stay on the shared bus after the test.
        RxBus.get().unregister(home);
    }
}
