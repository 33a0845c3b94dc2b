/*
 * Builds a ranking in which the test user's score is known, then checks how the ranking screen
 * renders it. A fresh user solves idiom levels 1 to 3 through the API wrapper, and the ranking
 * screen is then opened under Robolectric. The test binds every adapter row by hand and reads its
 * texts. It checks that imagination never rises going down the list, that the rank numbers count
 * up from 1, and that the user's own row shows 15.
 */
package com.weltario.pedometer.act.idiom;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.idiom.ranking.IdiomRankingActivity;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.req.QuestionCheckpointRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The idiom ranking ranks the players by imagination, which each solved level raises.
 */
@RunWith(RobolectricTestRunner.class)
public class IdiomRankingActivityTest {

    @Test
    public void rankingListsThePlayersByImagination() throws Exception {
        // Started first, before the login and the level requests that go to it.
        TestBackend.start();
        String me = login("wx-idiom-ranking").nickname;
        // Each level request is awaited before the next one, so levels 1, 2 and 3 are solved in
        // order and all are recorded before the screen asks for the ranking.
        for (long level = 1; level <= 3; level++) {
            QuestionCheckpointRequest solved = new QuestionCheckpointRequest();
            solved.checkpoint = level;
            solved.isNext = true;
            await(RREnpcrypRetrofitWrapper.getInstance().getIdiomInfo(solved));
        }

        IdiomRankingActivity screen = Robolectric.buildActivity(IdiomRankingActivity.class).setup().get();
        assertEquals("闯关排行榜", ((TextView) screen.findViewById(R.id.act_idiom_ranking_tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.frag_question_ranking_rv);
        // The ranking arrives after the screen is set up, so the rows are read only once the
        // adapter holds at least one.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Starting at Long.MAX_VALUE lets the first row pass any value. After that, 20, 15, 15
        // passes the check below, while 15, 20 fails at the second row.
        long above = Long.MAX_VALUE;
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are created and bound straight from the adapter rather than taken from the
            // laid-out children, so rows below the visible area are checked too.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            long imagination = Long.parseLong(text(row, R.id.item_question_ranking_tv_imagination));
            assertTrue(imagination <= above);
            above = imagination;
            assertEquals(String.valueOf(i + 1), text(row, R.id.item_question_ranking_tv_number));
            // Stays true once any row carries the user's nickname with exactly 15. A row with the
            // right name and another score does not count.
            listed |= me.equals(text(row, R.id.item_question_ranking_tv_name)) && imagination == 15;
        }
        assertTrue(listed);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
