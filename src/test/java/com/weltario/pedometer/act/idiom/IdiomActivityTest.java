/*
 * Robolectric tests play the idiom game in IdiomActivity. A local TestBackend is started, a user
 * logs in, and that user's question info goes into MApp before the screen is built. Each test
 * waits until the screen has loaded its idiomInfo. IdiomBoard helpers place characters from the
 * option grid, read the answer row and the options, and tap views or dialog buttons.
 */
package com.weltario.pedometer.act.idiom;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.answer;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.cells;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.inDialog;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.place;
import static com.weltario.pedometer.frag.idiom.IdiomBoard.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltario.pedometer.MApp;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The idiom game as a screen of its own plays the same game as the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class IdiomActivityTest {
    private IdiomActivity screen;

    @Before
    public void openScreen() throws Exception {
        TestBackend.start();
        login("wx-idiom-screen");
        // Stored in MApp before the screen is built, so it is in place when setup runs.
        MApp.getInstance().setUserQuestionInfo(await(RREnpcrypRetrofitWrapper.getInstance().getUserQuestionInfo()));
        screen = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        // The level arrives asynchronously, so play waits for it.
        waitFor(() -> screen.idiomInfo != null);
    }

    @Test
    public void screenPlaysALevelForItsReward() {
        assertEquals("智力闯关", screen.tvTitle.getText().toString());
        assertEquals("第1关", screen.tvCheckPoint.getText().toString());
        // Placing the four characters solves level 1. A dialog offering the next level then
        // appears, and the money shows 320.
        place(screen.rvOptions, "一心一意");
        waitFor(() -> inDialog("下一关") != null);
        assertEquals("320", screen.tvMoney.getText().toString());
        tap(inDialog("下一关"));
        assertEquals("第2关", screen.tvCheckPoint.getText().toString());
        // Level 2 starts with an empty answer row.
        assertEquals("", answer(screen.rvAnswer));
        // The back button is laid out with a size, and leaves the screen.
        assertTrue(screen.ivBack.getWidth() > 0 && screen.ivBack.getHeight() > 0);
        tap(screen.ivBack);
        assertTrue(screen.isFinishing());
    }

    /** Extra characters too few to fill the 15 options, or also in the idiom, give a smaller board. */
    @Test
    public void fewExtraCharactersGiveASmallerBoard() {
        screen.idiomInfo.extra = "心高";
        // Rebuilds the board from the edited idiomInfo without reloading. The duplicate 心 adds no
        // cell, leaving the idiom's four characters plus 高.
        screen.updateViews();
        assertArrayEquals(new String[]{"一", "一", "心", "意", "高"}, cells(screen.rvOptions));
    }
}
