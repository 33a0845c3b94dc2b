/*
 * Reuses the team list screen of TeamPeopleStepRankingFragment, supplying its own adapter and
 * loader for join requests. loadData fills requests in one page. The adapter's click passes a
 * request and an audit type to audit. On success, audit removes that request from the local list
 * without reloading and posts a refresh event.
 */
package com.weltario.pedometer.frag.stepteam;

import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.weltario.pedometer.adpt.stepteam.StepTeamPeopleAuditRvAdapter;
import com.weltario.pedometer.bean.stepteam.StepTeamAddUserInfo;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.widget.view.CustomerToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests to join a step team (argument "teamId") that wait for the head: agree (1) or
 * refuse (2) each. A handled request leaves the list, and the team screens are told to refresh.
 */
public class TeamPeopleAuditFragment extends TeamPeopleStepRankingFragment {
    /**
     * The one list the adapter is given and that both loadData and audit change.
     */
    private final List<StepTeamAddUserInfo> requests = new ArrayList<>();

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        StepTeamPeopleAuditRvAdapter adapter = new StepTeamPeopleAuditRvAdapter(mContext);
        adapter.setChangedData(requests);
        // The click's second value is the audit type, 1 or 2, passed on unchanged.
        adapter.setOnItemClickListener((request, id, position) -> audit(request, id));
        return adapter;
    }

    @Override
    protected void loadData() {
        // Page 1 with size 100, so at most the first 100 pending requests are shown, with no
        // paging.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getStepTeamNoAuditMemberList(teamId, 1, 100)
                .subscribe(list -> {
                    requests.clear();
                    requests.addAll(list);
                    showList(requests.isEmpty());
                }, this::showError));
    }

    private void audit(StepTeamAddUserInfo request, int type) {
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().auditStepTeamMember(String.valueOf(request.recordId), type)
                .subscribe(response -> {
                    hideLoadDialog();
                    // Type 1 shows the agree message; any other value shows the refuse message.
                    CustomerToast.showToast(mContext, type == 1 ? "已同意加入" : "已拒绝加入", true);
                    // Removed from the list the adapter holds, matched by object, and showList
                    // then gets the new empty state.
                    requests.remove(request);
                    showList(requests.isEmpty());
                    // Posted only after success. The tag string must match exactly the one the
                    // receiving screens listen for.
                    RxBus.get().post("TO_REFRESH_MINE_STEPTEAM", "");
                }, this::showError));
    }
}
