package com.weltario.pedometer.frag.stepteam;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.frag.AbsFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.stepteam.StepTeamPeopleRankingRvAdapter;
import com.weltario.pedometer.bean.stepteam.StepTeamRankingUserInfo;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.widget.view.CustomerToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking page of a step team's members (arguments "teamId", and "type": 1 today's steps, 2
 * yesterday's). It loads when first shown; pulling down reloads it. The team's other people pages
 * extend it with their own rows and call.
 */
public class TeamPeopleStepRankingFragment extends AbsFragment {
    protected final List<StepTeamRankingUserInfo> people = new ArrayList<>();
    protected String teamId;
    private SmartRefreshLayout srlPeople;
    private RecyclerView rvPeople;
    private View tvNo;
    private int type;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_team_people_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        teamId = getArguments().getString("teamId");
        // The finish-rate page gives no type: 3 ranks by today's finish rate.
        type = getArguments().getInt("type", 3);
        srlPeople = mRootView.findViewById(R.id.frag_team_people_list_srl);
        rvPeople = mRootView.findViewById(R.id.frag_team_people_list_rv);
        tvNo = mRootView.findViewById(R.id.frag_team_people_list_tv_no);
        rvPeople.setLayoutManager(new LinearLayoutManager(mContext));
        rvPeople.setAdapter(createAdapter());
        srlPeople.setEnableLoadMore(false);
        srlPeople.setOnRefreshListener(refreshLayout -> loadData());
    }

    /** The rows over people: steps, with the place's change since yesterday. */
    protected RecyclerView.Adapter<?> createAdapter() {
        StepTeamPeopleRankingRvAdapter adapter = new StepTeamPeopleRankingRvAdapter(mContext);
        adapter.setChangedData(people);
        return adapter;
    }

    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        isLoad = true;
        loadData();
    }

    protected void loadData() {
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getStepTeamPeopleRanking(teamId, type, 1, 100)
                .subscribe(list -> {
                    people.clear();
                    people.addAll(list);
                    showList(people.isEmpty());
                }, this::showError));
    }

    /** Redraws the rows after their list changed. */
    protected void showList(boolean empty) {
        srlPeople.finishRefresh();
        rvPeople.getAdapter().notifyDataSetChanged();
        tvNo.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    protected void showError(Throwable throwable) {
        srlPeople.finishRefresh();
        hideLoadDialog();
        CustomerToast.showError(mContext, throwable);
    }
}
