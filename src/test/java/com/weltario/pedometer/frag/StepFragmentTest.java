package com.weltario.pedometer.frag;

import static android.os.Looper.getMainLooper;
import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.MApp;
import com.weltario.pedometer.MAppTest;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.MainActivity;
import com.weltario.pedometer.act.active.nroute.MoreRouteListActivity;
import com.weltario.pedometer.act.user.RRUserSetActivity;
import com.weltario.pedometer.act.sport.ShareDailyStepActivity;
import com.weltario.pedometer.act.sport.SportRankingActivity;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.step.NPreferencesHelper;
import com.weltario.pedometer.step.TodayStepService;
import com.weltario.pedometer.widget.dialog.NMedalDialogView;
import com.weltario.pedometer.widget.dialog.TodayTargetDialogView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The home tab as MainActivity shows it, over the step service fed by the host's step sensor, with
 * the stand-in backend; the 10 s poll runs on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MAppTest.LaterRunApp.class)
public class StepFragmentTest {
    private final TestScheduler clock = new TestScheduler();
    private final RREnpcrypRetrofitWrapper api = RREnpcrypRetrofitWrapper.getInstance();
    private Application app;
    private SensorManager sensors;
    private Sensor counter;
    private ActivityController<MainActivity> main;
    private View home;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        app = RuntimeEnvironment.getApplication();
        sensors = app.getSystemService(SensorManager.class);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                service.onBind(null));
        sense(1000);
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
        if (main != null) {
            main.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
    }

    /** The step counter sensor reads counter (steps since boot). */
    private void sense(float counter) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(this.counter).setValues(new float[]{counter}).setTimestamp(System.nanoTime()).build());
    }

    /** MainActivity with the home tab, bound to the step service, today's record fetched. */
    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        home = main.get().getSupportFragmentManager().getFragments().get(0).getView();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> MApp.getInstance().getTodayStepInfo() != null);
    }

    /** Polls until the home tab shows steps. */
    private void pollUntil(int steps) {
        waitFor(() -> {
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            return MApp.getInstance().getCurStep() == steps;
        });
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private int serverSteps() {
        return await(api.getTodayStepInfo()).stepNumber;
    }

    /** The sensor's steps show as steps, kcal and km on the goal ring, and go up to the server. */
    @Test
    public void sensorStepsShowOnTheRingAndGoUp() {
        login("wx-home-count");
        openHome();
        sense(4000);
        pollUntil(3000);
        assertEquals("111.9", text(R.id.frag_n_step_tv_kaluli));
        assertEquals("1.8", text(R.id.frag_n_step_tv_gonli));
        assertEquals("今日3000步，目标8000步", home.findViewById(R.id.frag_n_step_sp_stepRingBar).getContentDescription());
        waitFor(() -> "3000步".equals(text(R.id.frag_n_step_ranking_tv_step)));
        assertEquals(3000, serverSteps());
    }
    /**
     * A server count ahead of the phone's lifts it; an upload the server finds faulty
     * ("当天数据存在异常") clears the phone's day, which starts again from the server's count.
     */
    @Test
    public void serverCountLiftsThePhoneAndAFaultyUploadResetsIt() {
        login("wx-home-sync");
        await(api.updateTodayStep("2000"));
        openHome();
        pollUntil(2000);
        assertEquals(2000, serverSteps());
        sense(9000);
        pollUntil(10000);
        // far more steps at once than a walker makes since the last upload
        home.findViewById(R.id.frag_n_step_tv_todayRanking).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(getMainLooper()).idle();
        assertEquals(SportRankingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, NPreferencesHelper.getTodayStep(app));
        pollUntil(2000);
        assertEquals(2000, serverSteps());
    }

    /** An upload waits for 50 more steps than the last one and for 150 s after it. */
    @Test
    public void uploadsWaitForFiftyStepsAndForTwoAndAHalfMinutes() {
        login("wx-home-wait");
        openHome();
        sense(1030);
        pollUntil(30);
        assertEquals(0, serverSteps());
        sense(1080);
        pollUntil(80);
        waitFor(() -> "80步".equals(text(R.id.frag_n_step_ranking_tv_step)));
        sense(1200);
        pollUntil(200);
        assertEquals(80, serverSteps());
    }

    /** No more than 50000 steps a day go up. */
    @Test
    public void uploadsAreCappedAt50000() {
        login("wx-home-cap");
        openHome();
        sense(61000);
        pollUntil(60000);
        waitFor(() -> "50000步".equals(text(R.id.frag_n_step_ranking_tv_step)));
        assertEquals(50000, serverSteps());
        assertEquals("2237.8", text(R.id.frag_n_step_tv_kaluli));
        assertEquals("36.0", text(R.id.frag_n_step_tv_gonli));
    }
    /**
     * The day's top five with likes and the user's own row on home; a like on a row and on
     * the own row; "查看全部" uploads first and opens the full ranking.
     */
    @Test
    public void topFiveWithLikesAndTheOwnRow() {
        for (int i = 0; i < 6; i++) {
            login("wx-home-walker-" + i);
            await(api.updateTodayStep(String.valueOf(45000 + i)));
        }
        int me = login("wx-home-ranking").id;
        openHome();
        sense(1300);
        pollUntil(300);
        waitFor(() -> "300步".equals(text(R.id.frag_n_step_ranking_tv_step)));
        RecyclerView rows = home.findViewById(R.id.frag_n_step_rv_ranking);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, home.findViewById(R.id.frag_n_step_tv_lookAll).getVisibility());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) first.findViewById(R.id.item_sport_ranking_tv_number)).getText().toString());
        int likes = Integer.parseInt(((TextView) first.findViewById(R.id.item_sport_ranking_tv_likeNumber)).getText().toString());
        first.findViewById(R.id.item_sport_ranking_iv_like).performClick();
        waitFor(() -> rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_sport_ranking_iv_like).isSelected());
        first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(String.valueOf(likes + 1), ((TextView) first.findViewById(R.id.item_sport_ranking_tv_likeNumber)).getText().toString());
        assertEquals(1, await(api.getMineTodayLikeList()).size());

        assertEquals(View.VISIBLE, home.findViewById(R.id.frag_n_step_ranking_rl_mineRanking).getVisibility());
        assertTrue(text(R.id.frag_n_step_ranking_tv_name).startsWith("步友"));
        assertEquals("NO. " + await(api.getTodayStepInfo()).rankNum, text(R.id.frag_n_step_ranking_tv_number));
        home.findViewById(R.id.frag_n_step_ranking_iv_like).performClick();
        waitFor(() -> home.findViewById(R.id.frag_n_step_ranking_iv_like).isSelected());
        assertEquals("1", text(R.id.frag_n_step_ranking_tv_likeNumber));
        assertEquals(1, UserDataCacheManager.getInstance().getUserInfo().todayLikeCount);
        assertEquals(me, await(api.getMineTodayLikeList()).get(1).targetId);

        sense(1400);
        pollUntil(400);
        home.findViewById(R.id.frag_n_step_tv_lookAll).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(SportRankingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(400, serverSteps());
    }
    /**
     * 后台计步服务 switched in the settings over the home tab, which Android has paused and
     * stopped, so it is no longer bound: off stops the step service, on binds the home tab again.
     */
    @Test
    public void settingsSwitchStopsTheStepServiceAndOnBindsItAgain() {
        login("wx-home-switch");
        openHome();
        ServiceConnection home = shadowOf(app).getBoundServiceConnections().get(0);
        main.pause();
        RRUserSetActivity set = Robolectric.buildActivity(RRUserSetActivity.class).setup().get();
        main.stop();
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(home));
        set.findViewById(R.id.act_rruser_set_switch_bgjibu).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(UserDataCacheManager.getInstance().getNotify());
        assertEquals(TodayStepService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        set.findViewById(R.id.act_rruser_set_switch_bgjibu).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // home tabs of other tests' activities, still subscribed, bind as well
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(home));
        main.destroy();
        main = null;
    }

    /** The popup of that class now showing, or null. */
    private static View popup(Class<?> popup) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (dialog.isShowing() && popup.isInstance(content)) {
                return content;
            }
        }
        return null;
    }

    /** The goal dialog offers MApp's goals with the current one checked; the pick is the ring's new goal. */
    @Test
    public void goalDialogSetsTheRingsGoal() {
        login("wx-home-goal");
        openHome();
        home.findViewById(R.id.frag_n_step_tv_mb_wiget).performClick();
        View dialog = popup(TodayTargetDialogView.class);
        RadioGroup options = dialog.findViewById(R.id.dialog_today_target_rg_options);
        assertEquals(MApp.getInstance().getTodayTarget().size(), options.getChildCount());
        // a new user's goal is one of the choices
        assertEquals("8000", ((RadioButton) options.findViewById(options.getCheckedRadioButtonId())).getText().toString());
        options.getChildAt(MApp.getInstance().getTodayTarget().indexOf("10000")).performClick();
        dialog.findViewById(R.id.dialog_today_target_tv_submit).performClick();
        waitFor(() -> UserDataCacheManager.getInstance().getUserInfo().dailyGoal == 10000);
        assertNull(popup(TodayTargetDialogView.class));
        assertEquals("今日0步，目标10000步", home.findViewById(R.id.frag_n_step_sp_stepRingBar).getContentDescription());
        assertEquals(10000, await(api.getUserInfo()).dailyGoal);
    }

    /**
     * The route card of the route being travelled, "去游历" opens the virtual routes, a new sport
     * medal pops up; the mini programs want WeChat, which this host lacks.
     */
    @Test
    public void routeCardGoRouteAndNewSportMedal() {
        login("wx-home-route");
        await(api.updateTodayStep("3500"));
        await(api.doRAddRoute("2"));
        openHome();
        waitFor(() -> "正在游历鼓浪屿环岛".equals(text(R.id.frag_n_step_tv_curRun)));
        assertTrue(((RecyclerView) home.findViewById(R.id.frag_n_step_rv_runRoutePeople)).getAdapter().getItemCount() > 0);
        assertTrue(text(R.id.frag_n_step_tv_curRoutePeople).endsWith("位伙伴正在游历"));
        assertEquals("去游历", text(R.id.frag_n_step_tv_goRoute));
        waitFor(() -> popup(NMedalDialogView.class) != null);

        home.findViewById(R.id.frag_n_step_tv_goRoute).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MoreRouteListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.frag_n_step_music).performClick();
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }
    /**
     * With ads and sharing on (the server's config), the app's own banner shows and 分享 opens
     * the poster of today's steps; WeChat is not on this host; the poster saves to the gallery.
     */
    @Test
    public void sharePosterOfTodaysSteps() {
        login("wx-home-share");
        MApp.getInstance().setConfigureItems(await(api.init()).configure);
        openHome();
        sense(3000);
        pollUntil(2000);
        waitFor(() -> home.findViewById(R.id.ad_banner).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.frag_n_step_share).getVisibility());
        home.findViewById(R.id.frag_n_step_share).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(2000, intent.getIntExtra("STEP", 0));

        // A language that writes decimals with a comma gives the same poster.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        ShareDailyStepActivity share;
        try {
            share = Robolectric.buildActivity(ShareDailyStepActivity.class, intent).setup().get();
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("2000", ((TextView) share.findViewById(R.id.act_share_daily_step_tv_step)).getText().toString());
        assertEquals("1.2公里", ((TextView) share.findViewById(R.id.act_share_daily_step_tv_kilometre)).getText().toString());
        assertEquals("74.6千卡", ((TextView) share.findViewById(R.id.act_share_daily_step_tv_calories)).getText().toString());
        share.findViewById(R.id.act_share_daily_step_tv_wxFriend).performClick();
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.act_share_daily_step_tv_download).performClick();
        assertEquals("保存相册成功!", ShadowToast.getTextOfLatestToast());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(saved.length() > 0);
    }
}
