/*
 * Runs the head's audit of join requests for team 2 and checks how the team's screens and each
 * applicant's standing follow. Two users apply, and an audit attempted by an applicant must fail
 * with the server's message. The head then logs in by phone and opens the team detail and the
 * audit list built from the same teamId intent. The head agrees to one request and refuses the
 * other. The test checks the toasts, the rows leaving the list, the waiting count dropping by one,
 * and the member list. Last, it logs back in as each applicant to see where they stand.
 */
package com.weltario.pedometer.act.stepteam;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static com.weltario.pedometer.act.stepteam.Teams.loginByPhone;
import static com.weltario.pedometer.act.stepteam.Teams.row;
import static com.weltario.pedometer.act.stepteam.Teams.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The head agrees to one request to join and refuses another; the team's screens follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StepTeamAuditTest {
    /**
     * One wrapper serves all calls; each call goes out as the user of the latest login.
     */
    private final RREnpcrypRetrofitWrapper api = RREnpcrypRetrofitWrapper.getInstance();

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void headAgreesToOneRequestAndRefusesAnother() {
        String agreed = login("wx-audit-agreed").nickname;
        await(api.addTeam("2"));
        String refused = login("wx-audit-refused").nickname;
        await(api.addTeam("2"));
        // The record id of the refused applicant's request, found by username among the first 100
        // waiting requests.
        String refusedRecord = String.valueOf(await(api.getStepTeamNoAuditMemberList("2", 1, 100)).stream()
                .filter(p -> p.username.equals(refused)).findFirst().get().recordId);
        // only the head audits
        RRRetrofitUtil.APIException notHead = null;
        // Sent while the refused applicant is logged in, so the server must reject it. Were
        // nothing thrown, notHead would stay null and the next line would fail.
        try {
            await(api.auditStepTeamMember(refusedRecord, 1));
        } catch (RRRetrofitUtil.APIException e) {
            notHead = e;
        }
        assertEquals("只有团长可以审核", notHead.message);

        loginByPhone("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StepTeamDetailActivity.class).putExtra("teamId", "2");
        ActivityController<StepTeamDetailActivity> detail = Robolectric.buildActivity(StepTeamDetailActivity.class, intent).setup();
        waitFor(() -> detail.get().tvAuditNumber.getText().length() > 0);
        // At least the two requests made above are waiting; the count is kept to check that it
        // drops by one.
        int waiting = Integer.parseInt(detail.get().tvAuditNumber.getText().toString());
        assertTrue(waiting >= 2);
        // The detail's intent is reused with only its class changed, so the teamId extra carries
        // over.
        ActivityController<StepTeamAuditListlActivity> audit = Robolectric.buildActivity(StepTeamAuditListlActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), StepTeamAuditListlActivity.class)).setup();
        // The list lives in the audit screen's first fragment.
        RecyclerView list = audit.get().getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.frag_team_people_list_rv);
        // Waiting for the refused applicant's row makes sure the list has loaded before any tap.
        waitFor(() -> row(list, R.id.layout_step_team_people_audit_tv_title, refused) != null);

        tap(row(list, R.id.layout_step_team_people_audit_tv_title, agreed).findViewById(R.id.layout_step_team_people_audit_tv_agree));
        waitFor(() -> row(list, R.id.layout_step_team_people_audit_tv_title, agreed) == null);
        assertEquals("已同意加入", ShadowToast.getTextOfLatestToast());
        // The detail screen updates its own count. For example, 3 waiting before the agreement
        // should show "2" afterwards.
        waitFor(() -> String.valueOf(waiting - 1).contentEquals(detail.get().tvAuditNumber.getText()));
        assertTrue(await(api.getStepTeamMemberList("2", 1, 100)).stream().anyMatch(p -> p.username.equals(agreed)));

        tap(row(list, R.id.layout_step_team_people_audit_tv_title, refused).findViewById(R.id.layout_step_team_people_audit_tv_refused));
        waitFor(() -> row(list, R.id.layout_step_team_people_audit_tv_title, refused) == null);
        assertEquals("已拒绝加入", ShadowToast.getTextOfLatestToast());
        // Both screens are destroyed before the test switches users.
        audit.destroy();
        detail.destroy();

        // the one agreed to is in the team; the one refused is in none and may join another
        login("wx-audit-agreed");
        // Status 1 marks the agreed applicant as a member of the team.
        assertEquals(Integer.valueOf(1), await(api.getMineStepTeam()).status);
        login("wx-audit-refused");
        await(api.getMineStepTeam());
        // After fetching, the app's cached team for the refused applicant is null.
        assertNull(MApp.getInstance().getMineStepTeam());
        // The request is awaited, and an await that does not throw shows the refused user may
        // apply to team 1.
        await(api.addTeam("1"));
    }
}
