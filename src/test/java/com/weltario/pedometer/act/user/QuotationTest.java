/*
 * Tests today's quotation list and the saved list against the TestBackend server. The flow saves
 * from today's list, finds the saved item dated today, shares it, un-saves it, and saves again
 * after today's screen restarts. A logged-out user still sees the five quotations, but saving or
 * opening the saved list starts LoginActivity. Rows are found by laying out the RecyclerView
 * before each lookup, and asynchronous results are awaited through toasts or adapter counts.
 */
package com.weltario.pedometer.act.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.MAppTest;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.sport.TodayQuotationActivity;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * Today's quotations, saving one, the saved list (share, un-save), and the login gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MAppTest.LaterRunApp.class)
public class QuotationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Row i of a list, laid out. */
    private static View row(RecyclerView list, int i) {
        // Each call lays out again at 1080 by 1920, so rows bound since the last call get holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tap(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void toast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Consumes the next started intent and returns its target class, so two calls read two starts
     * in order.
     */
    private String nextScreen() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void saveTodaysQuotationThenShareAndUnsaveItInTheSavedList() throws Exception {
        TestBackend.start();
        TestBackend.login("wx-quotation");
        ActivityController<TodayQuotationActivity> controller = Robolectric.buildActivity(TodayQuotationActivity.class).setup();
        RecyclerView today = controller.get().findViewById(R.id.act_today_quotation_rv);
        // Today's list loads five quotations from the server before anything is tapped.
        TestBackend.waitFor(() -> today.getAdapter().getItemCount() == 5);
        String content = text(row(today, 0), R.id.item_quotation_list_content);
        tap(row(today, 0), R.id.item_quotation_list_like);
        toast("收藏成功");

        // tap takes a View, so the screen's decor view serves as the search root.
        tap(controller.get().getWindow().getDecorView(), R.id.act_today_quotation_tv_mine);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MineQuotationListActivity mine = Robolectric.buildActivity(MineQuotationListActivity.class, intent).setup().get();
        RecyclerView saved = mine.findViewById(R.id.act_mine_quotation_list_rv_history);
        TestBackend.waitFor(() -> saved.getAdapter().getItemCount() == 1);
        View item = row(saved, 0);
        assertEquals(content, text(item, R.id.item_quotation_list_content));
        // The saved item shows today's day of month as two digits, for example 05 on the fifth.
        assertEquals(String.format("%02d", LocalDate.now().getDayOfMonth()), text(item, R.id.item_quotation_list_dateDay));

        tap(item, R.id.item_quotation_list_share);
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog's content view is searched because text and tap take a view, not a
        // dialog. It shows the saved quotation's text.
        assertEquals(content, text(share.findViewById(android.R.id.content), R.id.dialog_share_quotation_tv_content));
        // installWeChat from WXLoginTest makes the circle share resolve to an installed package.
        WXLoginTest.installWeChat();
        tap(share.findViewById(android.R.id.content), R.id.dialog_share_quotation_tv_wxCircle);
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        tap(item, R.id.item_quotation_list_like);
        toast("取消收藏成功");
        // Un-saving removes the row at once and shows the empty-list view.
        assertEquals(0, saved.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.act_mine_quotation_list_list_rlNo).getVisibility());

        // Back on today's list the un-save shows: saving the quotation again works.
        controller.pause().stop().restart().start().resume();
        // The restart shows a dialog while today's list reloads, and waiting for it to close means
        // the refreshed rows are bound.
        Dialog reloading = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> !reloading.isShowing());
        tap(row(today, 0), R.id.item_quotation_list_like);
        toast("收藏成功");
    }

    @Test
    public void loggedOutTodaysQuotationsShowButSavingAsksForALogin() throws Exception {
        TestBackend.start();
        // Only the session key is set; no user logs in.
        UserDataCacheManager.getInstance().setTempAesKey(TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().init()).aesKey);
        TodayQuotationActivity today = Robolectric.buildActivity(TodayQuotationActivity.class).setup().get();
        RecyclerView list = today.findViewById(R.id.act_today_quotation_rv);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 5);
        tap(row(list, 0), R.id.item_quotation_list_like);
        // The like tap starts LoginActivity instead of saving.
        assertEquals(LoginActivity.class.getName(), nextScreen());
        tap(today.getWindow().getDecorView(), R.id.act_today_quotation_tv_mine);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
