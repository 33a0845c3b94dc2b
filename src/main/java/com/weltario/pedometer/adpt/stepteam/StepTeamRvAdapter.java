/*
 * Renders step teams as cards showing avatar, title, shortened head name, description, today's
 * steps, member counts and target, plus an optional rank badge. The list arrives through
 * setChangedData, which rebinds everything, and the constructor flag decides once whether rank
 * badges appear. Each bind reads the app-wide current team from MApp to mark the user's own team
 * as joined. Other teams show as full or joinable by comparing capacity with member count. Row
 * taps go to the listener set with setOnItemClickListener, if any.
 */
package com.weltario.pedometer.adpt.stepteam;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.view.YLCircleImageView;

import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.stepteam.StepTeam;

import java.util.List;

public class StepTeamRvAdapter extends RecyclerView.Adapter<StepTeamRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The one-argument constructor leaves this true; nothing changes it after construction.
     */
    private boolean isShowRanking = true;
    private List<StepTeam> stepTeams;
    private OnItemClickListener<StepTeam> onItemClickListener;

    public StepTeamRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public StepTeamRvAdapter(Context mContext, boolean isShowRanking) {
        this.mContext = mContext;
        this.isShowRanking = isShowRanking;
    }

    public void setChangedData(List<StepTeam> stepTeams) {
        this.stepTeams = stepTeams;
        notifyDataSetChanged();
    }

    //相当于getView中适配器inflate了一个布局
    @Override
    public StepTeamRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_step_team_item, parent, false);
        return new StepTeamRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StepTeamRvAdapter.ViewHolder holder, final int position) {
        // Indexed by adapter position, so the list must hold at least getItemCount entries, which
        // it does as long as it is only replaced through setChangedData.
        final StepTeam stepTeam = stepTeams.get(position);
        if (!TextUtils.isEmpty(stepTeam.img)) {
            CommonImageLoader.getInstance()
                    .load(stepTeam.img).error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvTitle.setText(stepTeam.title);
        String teamHeadName = stepTeam.teamHeadName;
        // Head names over six characters become their first six plus an ellipsis, so a
        // nine-character name shows six characters and three dots before the fixed prefix is
        // added.
        if (!TextUtils.isEmpty(teamHeadName) && teamHeadName.length() > 6) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(teamHeadName.substring(0, 6)).append("...");
            teamHeadName = stringBuffer.toString();
        }
        holder.tvTeamHead.setText(new StringBuffer().append("团长:").append(teamHeadName));
        holder.tvTeamDes.setText(stepTeam.des);
        // The rank text is set from the 1-based position even when the badge ends up hidden below.
        holder.tvTeamRanking.setText(String.valueOf(position + 1));
        // Positions 0, 1 and 2 each get their own background and every later row shares a default
        // one; the default branch also resets a recycled holder that last showed a top-three
        // style.
        if (isShowRanking) {
            holder.tvTeamRanking.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.tvTeamRanking.setBackgroundResource(R.drawable.bg_rrstep_team_ranking_number_one);
            } else if (position == 1) {
                holder.tvTeamRanking.setBackgroundResource(R.drawable.bg_rrstep_team_ranking_number_two);
            } else if (position == 2) {
                holder.tvTeamRanking.setBackgroundResource(R.drawable.bg_rrstep_team_ranking_number_third);
            } else {
                holder.tvTeamRanking.setBackgroundResource(R.drawable.bg_rrstep_team_ranking_number_default);
            }
        } else {
            holder.tvTeamRanking.setVisibility(View.GONE);
        }
        holder.tvTeamStep.setText(String.valueOf(stepTeam.todayTotalStep));
        holder.tvTeamMan.setText(String.valueOf(stepTeam.maleNumber));
        holder.tvTeamFaleMan.setText(String.valueOf(stepTeam.femaleNumber));
        holder.tvTeamTarget.setText(String.valueOf(stepTeam.targetStep));


        // Looked up on every bind so the joined mark follows the app's current team; teamIds are
        // compared through longValue because == on two Long objects tests identity, not value.
        StepTeam mineStepTeam = MApp.getInstance().getMineStepTeam();
        if (mineStepTeam != null && mineStepTeam.teamId.longValue() == stepTeam.teamId.longValue()) {
            holder.tvTeamStatus.setText("已加入");
            holder.tvTeamStatus.setBackgroundResource(R.drawable.bg_rrstep_team_status_yijia);
        } else {
            // A team counts as full once its total reaches the maximum: a maximum of 50 with 50
            // members shows full, while 49 members shows join.
            if (stepTeam.maxPeople <= stepTeam.totalPeople) {
                holder.tvTeamStatus.setText("满员");
                holder.tvTeamStatus.setBackgroundResource(R.drawable.bg_rrstep_team_status_man);
            } else {
                holder.tvTeamStatus.setText("加入");
                holder.tvTeamStatus.setBackgroundResource(R.drawable.bg_rrstep_team_status_no);
            }
        }
        // The listener is recreated per bind and captures the team and position shown at that
        // moment.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(stepTeam, position);
                }
            }
        });
    }

    //得到总数
    @Override
    public int getItemCount() {
        return stepTeams == null ? 0 : stepTeams.size();
    }

    public void setOnItemClickListener(OnItemClickListener<StepTeam> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rlParent;
        public YLCircleImageView ivImg;
        public TextView tvTitle;
        public TextView tvTeamHead;
        public TextView tvTeamDes;
        public TextView tvTeamStatus;
        public TextView tvTeamRanking;
        public TextView tvTeamStep;
        public TextView tvTeamMan;
        public TextView tvTeamFaleMan;
        public TextView tvTeamTarget;

        public ViewHolder(View v) {
            super(v);
            rlParent = v.findViewById(R.id.item_step_team_rl_parent);
            ivImg = v.findViewById(R.id.item_step_team_iv_img);
            tvTitle = v.findViewById(R.id.item_step_team_tv_title);
            tvTeamHead = v.findViewById(R.id.item_step_team_tv_teamhead);
            tvTeamDes = v.findViewById(R.id.item_step_team_tv_teamdes);
            tvTeamStatus = v.findViewById(R.id.item_step_team_tv_teamStatus);
            tvTeamRanking = v.findViewById(R.id.item_step_team_tv_teamRanking);
            tvTeamStep = v.findViewById(R.id.item_step_team_tv_step);
            tvTeamMan = v.findViewById(R.id.item_step_team_tv_man);
            tvTeamFaleMan = v.findViewById(R.id.item_step_team_tv_faleman);
            tvTeamTarget = v.findViewById(R.id.item_step_team_tv_target);
        }
    }

    /**
     * Row-tap callback receiving the bound team and its bind-time position.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T data, int position);
    }
}
