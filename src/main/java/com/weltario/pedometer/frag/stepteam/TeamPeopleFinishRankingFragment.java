package com.weltario.pedometer.frag.stepteam;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.adpt.stepteam.StepTeamPeopleFinishRankingRvAdapter;

/**
 * The step team's members ranked by today's finish rate (argument "teamId"; no type, which the
 * step ranking page reads as 3).
 */
public class TeamPeopleFinishRankingFragment extends TeamPeopleStepRankingFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        StepTeamPeopleFinishRankingRvAdapter adapter = new StepTeamPeopleFinishRankingRvAdapter(mContext);
        adapter.setChangedData(people);
        return adapter;
    }
}
