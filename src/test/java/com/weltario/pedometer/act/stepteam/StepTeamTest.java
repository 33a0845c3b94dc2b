/*
 * Covers the step team screens from each role under Robolectric, on a 360x800 dp screen against
 * the test backend. The roles are outsider, member, applicant waiting for an audit, and head.
 * detail() opens a team's detail screen by id, waits for its title, and records the controller so
 * that every screen opened is destroyed after the test. Tests log in through the backend or by
 * phone, act through taps and the shared confirm helper, and check labels, visibility, toasts and
 * the app's cached team. Where it matters, the server's own answer is checked too. The cases cover
 * search, joining and withdrawing, a member trying a second team, the member rankings, the invite
 * poster saved to the gallery, and a full team that its head manages and dissolves.
 */
package com.weltario.pedometer.act.stepteam;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static com.weltario.pedometer.act.stepteam.Teams.confirm;
import static com.weltario.pedometer.act.stepteam.Teams.loginByPhone;
import static com.weltario.pedometer.act.stepteam.Teams.row;
import static com.weltario.pedometer.act.stepteam.Teams.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.bean.stepteam.StepTeam;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.frag.stepteam.TeamPeopleFinishRankingFragment;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Search the teams, a team's detail as an outsider, a member, one waiting for the audit and
 * the head; the member rankings, the invite poster and the head's management.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StepTeamTest {
    /**
     * Calls go out as whichever user logged in last.
     */
    private final RREnpcrypRetrofitWrapper api = RREnpcrypRetrofitWrapper.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Runs before each test, so every test here talks to a started backend.
        TestBackend.start();
    }

    /** The detail screens a test opened: they leave the event bus when it ends. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after each test, failed or not, so no detail screen carries into the next test.
     */
    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    /**
     * Builds the detail screen with the teamId extra, and records its controller for closeScreens.
     * It then waits until the title is filled, which shows the team has loaded before the caller
     * reads it.
     */
    private StepTeamDetailActivity detail(String teamId) {
        ActivityController<StepTeamDetailActivity> controller = Robolectric.buildActivity(StepTeamDetailActivity.class,
                new Intent(app, StepTeamDetailActivity.class).putExtra("teamId", teamId)).setup();
        opened.add(controller);
        StepTeamDetailActivity screen = controller.get();
        waitFor(() -> screen.tvTitle.getText().length() > 0);
        return screen;
    }

    /**
     * The join button's label, which changes with the user's standing in the team.
     */
    private static String label(StepTeamDetailActivity screen) {
        return screen.tvAddStatus.getText().toString();
    }

    @Test
    public void searchFindsTeamsByNameMarksTheOwnAndOpensTheDetail() {
        login("wx-team-search");
        await(api.addTeam("1"));
        SearchTeamActivity screen = Robolectric.buildActivity(SearchTeamActivity.class).setup().get();
        // With an empty search box the screen only shows a toast.
        tap(screen.findViewById(R.id.activity_search_team_tvSearch));
        assertEquals("搜索名称不能为空", ShadowToast.getTextOfLatestToast());

        screen.etContent.setText("晨跑");
        tap(screen.findViewById(R.id.activity_search_team_tvSearch));
        // Waits for the list to be shown and filled with results.
        waitFor(() -> screen.mRecyclerView.getVisibility() == View.VISIBLE && screen.mRecyclerView.getChildCount() > 0);
        // Team 1, joined above, is marked as joined in the results.
        View own = row(screen.mRecyclerView, R.id.item_step_team_tv_title, "晨跑小分队");
        assertEquals("已加入", ((TextView) own.findViewById(R.id.item_step_team_tv_teamStatus)).getText().toString());
        tap(own);
        // Tapping the row records an intent to the detail screen carrying teamId "1".
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StepTeamDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("teamId"));

        // A name that matches nothing shows the empty view and hides the list.
        screen.etContent.setText("没有这个团");
        tap(screen.findViewById(R.id.activity_search_team_tvSearch));
        waitFor(() -> screen.llNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.mRecyclerView.getVisibility());
    }

    @Test
    public void outsiderJoinsAndExitsAndWithdrawsAWaitingRequest() {
        login("wx-team-join");
        StepTeamDetailActivity open = detail("1");
        // An outsider sees the join label and no invite button.
        assertEquals("加入", label(open));
        assertEquals(View.INVISIBLE, open.ivInvite.getVisibility());
        tap(open.tvAddStatus);
        confirm();
        // Team 1 has no audit, so after confirming, the label turns to exit. The cache then holds
        // team 1, the invite button shows, and the head's tools stay hidden.
        waitFor(() -> "退出团队".equals(label(open)));
        assertEquals(Long.valueOf(1), MApp.getInstance().getMineStepTeam().teamId);
        assertEquals(View.VISIBLE, open.ivInvite.getVisibility());
        assertEquals(View.GONE, open.llOprate.getVisibility());
        tap(open.tvAddStatus);
        confirm();
        waitFor(() -> "加入".equals(label(open)));
        assertNull(MApp.getInstance().getMineStepTeam());

        // a team with an audit: the request waits, and withdrawing it leaves no request behind
        StepTeamDetailActivity audited = detail("2");
        String members = audited.tvMember.getText().toString();
        tap(audited.tvAddStatus);
        confirm();
        waitFor(() -> "撤销加入".equals(label(audited)));
        assertEquals(Integer.valueOf(0), MApp.getInstance().getMineStepTeam().status);
        assertEquals(members, audited.tvMember.getText().toString());
        // Confirming the withdrawal puts the label back to join and clears the cached team.
        tap(audited.tvAddStatus);
        confirm();
        waitFor(() -> "加入".equals(label(audited)));
        assertNull(MApp.getInstance().getMineStepTeam());
    }

    @Test
    public void memberOfATeamCannotJoinAnother() {
        login("wx-team-other");
        await(api.addTeam("1"));
        StepTeamDetailActivity other = detail("2");
        // With team 1 already joined, the tap ends in a toast and no confirmation is asked.
        tap(other.tvAddStatus);
        assertEquals("您已加入了其他团队！", ShadowToast.getTextOfLatestToast());
        assertFalse(Teams.asked());
        // the server refuses it too
        RRRetrofitUtil.APIException refusal = null;
        try {
            await(api.addTeam("2"));
        } catch (RRRetrofitUtil.APIException e) {
            refusal = e;
        }
        assertEquals("您已加入或申请了一个团队", refusal.message);
    }

    @Test
    public void rankingsOrderTheMembersByStepsAndFinishRate() {
        // Steps are set before joining: 9000 for the walker and 3000 for the stroller, both in
        // team 1.
        String walker = login("wx-team-walker").nickname;
        await(api.updateTodayStep("9000"));
        await(api.addTeam("1"));
        String stroller = login("wx-team-stroller").nickname;
        await(api.updateTodayStep("3000"));
        await(api.addTeam("1"));

        StepTeamDetailActivity screen = detail("1");
        // The view pager's first page holds today's step ranking.
        RecyclerView today = screen.mViewPager.getChildAt(0).findViewById(R.id.frag_team_people_list_rv);
        waitFor(() -> today.getChildCount() > 1);
        View first = today.getChildAt(0);
        assertEquals(walker, ((TextView) first.findViewById(R.id.layout_step_team_people_ranking_tv_title)).getText().toString());
        assertEquals("9000步", ((TextView) first.findViewById(R.id.layout_step_team_people_ranking_tv_step)).getText().toString());
        // The walker's 9000 steps put them first, at rank 1, with the stroller second.
        assertEquals("1", ((TextView) first.findViewById(R.id.layout_step_team_people_ranking_item_tv_rankingNumber)).getText().toString());
        assertEquals(stroller, ((TextView) today.getChildAt(1).findViewById(R.id.layout_step_team_people_ranking_tv_title)).getText().toString());

        // The third page is the finish-rate ranking; its fragment is found by type among the
        // screen's fragments.
        screen.mViewPager.setCurrentItem(2);
        TeamPeopleFinishRankingFragment finish = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeamPeopleFinishRankingFragment) {
                finish = (TeamPeopleFinishRankingFragment) f;
            }
        }
        RecyclerView rates = finish.getView().findViewById(R.id.frag_team_people_list_rv);
        waitFor(() -> rates.getChildCount() > 1);
        // Rates are ordered from highest down, so the walker's 100.00% comes before the stroller's
        // 37.50%.
        assertEquals("100.00%", ((TextView) rates.getChildAt(0).findViewById(R.id.layout_step_team_people_ranking_finish_item_tv_finish)).getText().toString());
        assertEquals("37.50%", ((TextView) rates.getChildAt(1).findViewById(R.id.layout_step_team_people_ranking_finish_item_tv_finish)).getText().toString());
    }

    @Test
    public void invitePosterShowsTheCodeAndIsSavedToTheGallery() {
        // No login here. The app config is set up and the AES key from init is stored before team
        // 1 is fetched and passed as the stepTeam extra.
        MApp.getInstance().initAllConfig();
        UserDataCacheManager.getInstance().setTempAesKey(await(api.init()).aesKey);
        StepTeam team = await(api.getStepTeamInfo("1"));
        TeamShareActivity screen = Robolectric.buildActivity(TeamShareActivity.class,
                new Intent(app, TeamShareActivity.class).putExtra("stepTeam", team)).setup().get();
        assertEquals("晨跑小分队", ((TextView) screen.findViewById(R.id.act_team_share_tv_title)).getText().toString());
        assertEquals("邀请码：T00001", ((TextView) screen.findViewById(R.id.act_team_share_tv_shareCode)).getText().toString());
        tap(screen.findViewById(R.id.act_team_share_tv_wxFriend));
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The shadow resolver adds one to this id for each insert, so the first insert gets id 1.
        // That is the URI whose stream is registered, so the saved image's bytes land in jpeg.
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg);
        tap(screen.findViewById(R.id.act_team_share_tv_download));
        assertEquals("保存相册成功!", ShadowToast.getTextOfLatestToast());
        // The MediaStore row is inserted with the JPEG mime type.
        assertEquals("image/jpeg", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString("mime_type"));
        // 0xFF 0xD8 is the start-of-image marker that every JPEG stream begins with.
        assertEquals((byte) 0xFF, jpeg.toByteArray()[0]);
        assertEquals((byte) 0xD8, jpeg.toByteArray()[1]);
    }

    @Test
    public void fullTeamIsClosedAndItsHeadManagesAndDissolvesIt() {
        login("wx-team-full");
        StepTeamDetailActivity outsider = detail("3");
        // Team 3 is full, so it shows the full label and a tap asks nothing.
        assertEquals("满员", label(outsider));
        tap(outsider.tvAddStatus);
        assertFalse(Teams.asked());

        loginByPhone("13800000003");
        // The head sees no join button but does see the management tools and the invite button.
        // The waiting count reads 0.
        StepTeamDetailActivity head = detail("3");
        assertEquals(View.GONE, head.tvAddStatus.getVisibility());
        assertEquals(View.VISIBLE, head.llOprate.getVisibility());
        assertEquals(View.VISIBLE, head.ivInvite.getVisibility());
        waitFor(() -> "0".contentEquals(head.tvAuditNumber.getText()));
        tap(head.findViewById(R.id.act_step_team_detail_fl_management));
        // The management tap carries teamId "3" to the manage screen, which is built from that
        // intent.
        Intent manage = shadowOf(head).getNextStartedActivity();
        assertEquals("3", manage.getStringExtra("teamId"));

        ManageStepTeamActivity screen = Robolectric.buildActivity(ManageStepTeamActivity.class, manage).setup().get();
        RecyclerView members = screen.findViewById(R.id.act_manage_step_team_rv_members);
        // Two cells: the single member and the invite cell, which opens the share screen. The
        // header reads one member out of one.
        waitFor(() -> members.getChildCount() == 2);
        assertEquals("成员：1/1人", ((TextView) screen.findViewById(R.id.act_manage_step_team_tv_member)).getText().toString());
        tap(row(members, R.id.layout_step_team_people_tv_title, "邀请"));
        assertEquals(TeamShareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Dissolving, once confirmed, finishes both the manage screen and the head's detail
        // screen.
        tap(screen.findViewById(R.id.act_manage_step_team_tv_dissolution));
        confirm();
        waitFor(screen::isFinishing);
        assertTrue(head.isFinishing());
        // Once the team is dissolved, fetching it must fail; any API error is accepted.
        RRRetrofitUtil.APIException gone = null;
        try {
            await(api.getStepTeamInfo("3"));
        } catch (RRRetrofitUtil.APIException e) {
            gone = e;
        }
        assertNotNull(gone);
    }
}
