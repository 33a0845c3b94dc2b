/*
 * Lets the head of a step team see its members and dissolve the team. initView sets up a
 * five-column member grid and the back and dissolve buttons. initData first fetches the team and
 * keeps it in stepTeam, then asks for page 1 of the members with a page size of 100, and appends
 * an invite cell before handing the list to the adapter. Dissolving asks for confirmation in a
 * popup, calls the backend, clears the cached team in MApp, posts a bus event and closes the
 * screen. If either request fails, the loading dialog is hidden and the error is shown as a toast.
 */
package com.weltario.pedometer.act.stepteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.act.AbsActivity;

import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.stepteam.StepTeamPeopleRvAdapter;
import com.weltario.pedometer.bean.stepteam.StepTeam;
import com.weltario.pedometer.bean.stepteam.StepTeamAddUserInfo;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.DoubleTipsDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The team head's management of a step team (extra "teamId"): the members, with a last cell that
 * invites more, and the dissolution of the team, after which "TO_DISSOLUTIONTEAM" closes the
 * team's screens.
 */
public class ManageStepTeamActivity extends AbsActivity {
    /**
     * Backs the grid: the members as returned, followed by one invite cell at the end. It is
     * cleared and rebuilt on each load.
     */
    private final List<StepTeamAddUserInfo> members = new ArrayList<>();
    private StepTeamPeopleRvAdapter adapter;
    private String teamId;
    /**
     * Set inside the team request in initData. It stays null until that request succeeds, so an
     * invite tap does nothing before then.
     */
    private StepTeam stepTeam;

    public static void startActivity(Context context, String teamId) {
        Intent intent = new Intent(context, ManageStepTeamActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_manage_step_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        teamId = getIntent().getStringExtra("teamId");
        RecyclerView rvMembers = findViewById(R.id.act_manage_step_team_rv_members);
        // Five cells per row, and the invite cell counts as one of them.
        rvMembers.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter = new StepTeamPeopleRvAdapter(mContext, members);
        // The cell with recordId 0 is the invite cell; the adapter draws it with the invite icon.
        adapter.setonItemClickListener((member, position) -> {
            // stepTeam must also be loaded, because the share screen is given the whole team. Taps
            // on ordinary member cells do nothing.
            if (member.recordId == 0 && stepTeam != null) {
                TeamShareActivity.startActivity(mContext, stepTeam);
            }
        });
        rvMembers.setAdapter(adapter);
        findViewById(R.id.act_manage_step_team_tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.act_manage_step_team_tv_dissolution).setOnClickListener(v -> {
            DoubleTipsDialogView dialog = new DoubleTipsDialogView(mContext, "解散后全部成员将离开团队，您确定要解散该团队？", "解散");
            dialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    dissolution();
                }

                @Override
                public void onClickCancel() {
                }
            });
            new XPopup.Builder(mContext).asCustom(dialog).show();
        });
    }

    @Override
    protected void initData() {
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getStepTeamInfo(teamId)
                .flatMap(team -> {
                    stepTeam = team;
                    // The member list is requested only after the team has arrived, so stepTeam is
                    // already set when the subscriber below runs.
                    return RREnpcrypRetrofitWrapper.getInstance().getStepTeamMemberList(teamId, 1, 100);
                })
                .subscribe(list -> {
                    // The member count is list.size(), taken before the invite cell is added, so
                    // the invite cell is not counted. It is shown against the team's maxPeople.
                    hideLoadDialog();
                    ((TextView) findViewById(R.id.act_manage_step_team_tv_title)).setText(stepTeam.title);
                    ((TextView) findViewById(R.id.act_manage_step_team_tv_member)).setText(
                            getString(R.string.team_manage_member, list.size(), String.valueOf(stepTeam.maxPeople)));
                    members.clear();
                    members.addAll(list);
                    // A fresh object whose recordId is never set; this is the value the click
                    // listener reads as the invite cell.
                    StepTeamAddUserInfo invite = new StepTeamAddUserInfo();
                    invite.username = getString(R.string.team_invite);
                    members.add(invite);
                    adapter.updateData(members);
                }, this::showError));
    }

    private void dissolution() {
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().dissolutionTeam(teamId)
                .subscribe(response -> {
                    hideLoadDialog();
                    // Drops the cached team in MApp, since the user no longer has this team.
                    MApp.getInstance().setMineStepTeam(null);
                    CustomerToast.showToast(mContext, "团队已解散", true);
                    RxBus.get().post("TO_DISSOLUTIONTEAM", "");
                    finish();
                }, this::showError));
    }

    /**
     * One error path for both requests. It hides the loading dialog that initData or dissolution
     * showed before it reports the error.
     */
    private void showError(Throwable throwable) {
        hideLoadDialog();
        CustomerToast.showError(mContext, throwable);
    }
}
