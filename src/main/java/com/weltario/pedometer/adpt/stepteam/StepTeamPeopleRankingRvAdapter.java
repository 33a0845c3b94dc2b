/*
 * Binds a list of team member ranking entries into RecyclerView rows, inflating one item layout
 * per entry. Callers hand over the list through setChangedData, which stores the reference and
 * rebinds every row; until then the adapter reports zero items. Each bind fills the avatar, name,
 * region, rank, steps, change since yesterday, gender icon and member badge. It also wires two
 * click targets: the avatar opens the user profile screen directly, while the whole row forwards
 * to the optional listener set with setOnItemClickListener.
 */
package com.weltario.pedometer.adpt.stepteam;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.view.YLCircleImageView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.act.user.RRUserInfoActivity;
import com.weltario.pedometer.bean.stepteam.StepTeamRankingUserInfo;

import java.util.List;

public class StepTeamPeopleRankingRvAdapter extends RecyclerView.Adapter<StepTeamPeopleRankingRvAdapter.ViewHolder> {

    /**
     * Used only to launch the profile activity from avatar taps; inflation uses the parent's
     * context instead.
     */
    private final Context mContext;
    /**
     * Held by reference rather than copied; a null list makes getItemCount report zero rows.
     */
    private List<StepTeamRankingUserInfo> stepTeams;
    private OnItemClickListener<StepTeamRankingUserInfo> onItemClickListener;

    public StepTeamPeopleRankingRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * notifyDataSetChanged rebinds every visible row at once instead of animating individual
     * changes.
     */
    public void setChangedData(List<StepTeamRankingUserInfo> stepTeams) {
        this.stepTeams = stepTeams;
        notifyDataSetChanged();
    }

    //相当于getView中适配器inflate了一个布局
    @Override
    public StepTeamPeopleRankingRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_step_team_people_ranking_item, parent, false);
        return new StepTeamPeopleRankingRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StepTeamPeopleRankingRvAdapter.ViewHolder holder, final int position) {
        final StepTeamRankingUserInfo stepTeam = stepTeams.get(position);
        // With no image URL a fixed default head is set directly, which also replaces any picture
        // left on a recycled holder.
        if (!TextUtils.isEmpty(stepTeam.usernimg)) {
            CommonImageLoader.getInstance()
                    .load(stepTeam.usernimg).error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        String username = stepTeam.username;
        // Names longer than six characters are cut to their first six plus an ellipsis, so an
        // eight-character name shows six characters and three dots; names of six or fewer stay as
        // they are.
        if (!TextUtils.isEmpty(username) && username.length() > 6) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(username.substring(0, 6)).append("...");
            username = stringBuffer.toString();
        }
        holder.tvTitle.setText(username);
        // Both branches here and in the badge chain below set visibility explicitly because
        // holders are recycled and would otherwise keep the previous row's state.
        if (stepTeam.role == 1) {
            holder.tvTeamHead.setVisibility(View.VISIBLE);
        } else {
            holder.tvTeamHead.setVisibility(View.GONE);
        }
        // Each of five fixed member-tag strings selects its own badge image, and any other value,
        // including null, hides the badge; calling equals on the literal keeps a null tag from
        // throwing.
        if ("打赏会员".equals(stepTeam.memberTag)) {
            holder.ivHuangGuan.setVisibility(View.VISIBLE);
            holder.ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
        } else if ("体验会员".equals(stepTeam.memberTag)) {
            holder.ivHuangGuan.setVisibility(View.VISIBLE);
            holder.ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
        } else if ("月费会员".equals(stepTeam.memberTag)) {
            holder.ivHuangGuan.setVisibility(View.VISIBLE);
            holder.ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
        } else if ("年费会员".equals(stepTeam.memberTag)) {
            holder.ivHuangGuan.setVisibility(View.VISIBLE);
            holder.ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
        } else if ("永久会员".equals(stepTeam.memberTag)) {
            holder.ivHuangGuan.setVisibility(View.VISIBLE);
            holder.ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
        } else {
            holder.ivHuangGuan.setVisibility(View.GONE);
        }
        holder.tvCity.setText(new StringBuffer().append(stepTeam.provinces).append(" ").append(stepTeam.city));
        // The shown rank comes only from list order, not from any field of the entry, so the list
        // has to arrive already in ranking order.
        holder.tvTeamRanking.setText(String.valueOf(position + 1));
        holder.tvTeamStep.setText(new StringBuffer().append(stepTeam.step).append("步"));

        // Today's ranking is shifted by one before comparing with yesterday's: today 4 and
        // yesterday 3 give 5 >= 3 and show "-2", while today 1 and yesterday 6 give 2 < 6 and show
        // "+4"; equal adjusted values show "-0".
        if (stepTeam.todayStepRanking + 1 >= stepTeam.yesterdayStepRanking) {
            holder.tvChange.setText(new StringBuffer().append("-").append(stepTeam.todayStepRanking + 1 - stepTeam.yesterdayStepRanking));
        } else {
            holder.tvChange.setText(new StringBuffer().append("+").append(stepTeam.yesterdayStepRanking - stepTeam.todayStepRanking - 1));
        }
        // Only the exact string "1" selects the male icon; every other value shows the female
        // icon.
        if (stepTeam.gender.equals("1")) {
            holder.tvTeamGender.setImageResource(R.mipmap.icon_team_gender_male);
        } else {
            holder.tvTeamGender.setImageResource(R.mipmap.icon_team_gender_female);
        }

        // Avatar taps bypass the item listener and open the profile screen, passing the user id as
        // a string.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RRUserInfoActivity.startActivity(mContext, String.valueOf(stepTeam.userid));
            }
        });
        // A new listener is attached on every bind, so it captures the entry and the position as
        // they were at bind time.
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

    /**
     * Null is accepted and makes row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener<StepTeamRankingUserInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlParent;
        public TextView tvTeamRanking;
        public YLCircleImageView ivImg;
        public TextView tvTitle;
        public TextView tvTeamHead;
        public TextView tvCity;
        public ImageView ivHuangGuan;
        public ImageView tvTeamGender;
        public TextView tvTeamStep;
        public TextView tvChange;


        public ViewHolder(View v) {
            super(v);
            rlParent = v.findViewById(R.id.layout_step_team_people_ranking_item_rl_parent);
            tvTeamRanking = v.findViewById(R.id.layout_step_team_people_ranking_item_tv_rankingNumber);
            ivImg = v.findViewById(R.id.layout_step_team_people_ranking_item_iv_img);
            tvTitle = v.findViewById(R.id.layout_step_team_people_ranking_tv_title);
            tvTeamHead = v.findViewById(R.id.layout_step_team_people_ranking_tv_teamHead);
            tvCity = v.findViewById(R.id.layout_step_team_people_ranking_tv_city);
            tvTeamGender = v.findViewById(R.id.layout_step_team_people_ranking_tv_ageGender);
            tvTeamStep = v.findViewById(R.id.layout_step_team_people_ranking_tv_step);
            tvChange = v.findViewById(R.id.layout_step_team_people_ranking_tv_change);
            ivHuangGuan = v.findViewById(R.id.layout_step_team_people_ranking_iv_huangGuan);
        }
    }

    /**
     * Row-tap callback that receives the bound entry and its bind-time position.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T data, int position);
    }
}
