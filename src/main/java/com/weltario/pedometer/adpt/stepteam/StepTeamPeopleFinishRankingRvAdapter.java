/*
 * Binds a team member ranking list, one StepTeamRankingUserInfo per row. Each row shows the rank
 * taken from the list position, the avatar, a shortened name, a team-head label, the province and
 * city, today's completion rate, a signed change in ranking and a membership crown. The list is
 * expected to arrive already in ranking order, since the rank shown is only position plus one. An
 * avatar tap opens RRUserInfoActivity directly. A tap anywhere on the row goes to the optional
 * listener registered through setOnItemClickListener.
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
import com.weltario.pedometer.util.CalcUtils;

import java.util.List;

public class StepTeamPeopleFinishRankingRvAdapter extends RecyclerView.Adapter<StepTeamPeopleFinishRankingRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<StepTeamRankingUserInfo> stepTeams;

    public StepTeamPeopleFinishRankingRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list and rebinds all rows. The order of the new list decides the ranks shown.
     */
    public void setChangedData(List<StepTeamRankingUserInfo> stepTeams) {
        this.stepTeams = stepTeams;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_step_team_people_ranking_finish_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is bounded by getItemCount, so this read stays inside the current list.
        final StepTeamRankingUserInfo stepTeam = stepTeams.get(position);

        // An empty avatar URL shows the default head image. Otherwise the loader falls back to
        // icon_common_defaut while loading and on error.
        if (!TextUtils.isEmpty(stepTeam.usernimg)) {
            CommonImageLoader.getInstance().load(stepTeam.usernimg)
                    .error(R.mipmap.icon_common_defaut)
                    .placeholder(R.mipmap.icon_common_defaut)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        String username = stepTeam.username;
        // Names longer than six characters are cut to their first six and suffixed with "...". An
        // eight-character name therefore shows six characters followed by three dots. Shorter,
        // empty or null names pass through unchanged.
        if (!TextUtils.isEmpty(username)) {
            if (username.length() > 6) {
                StringBuffer sb = new StringBuffer();
                sb.append(username.substring(0, 6)).append("...");
                username = sb.toString();
            }
        }
        holder.tvTitle.setText(username);
        // Only role 1 shows the team-head label. Every other role hides it, so recycled rows never
        // keep the label.
        if (1 == stepTeam.role) {
            holder.tvTeamHead.setVisibility(View.VISIBLE);
        } else {
            holder.tvTeamHead.setVisibility(View.GONE);
        }

        // Province and city are joined with a single space.
        holder.tvCity.setText(new StringBuffer()
                .append(stepTeam.provinces)
                .append(" ")
                .append(stepTeam.city)
        );

        // The displayed rank is 1-based and comes purely from the row's place in the list.
        holder.tvTeamRanking.setText(String.valueOf(position + 1));
        // The rate is multiplied by 100, formatted by CalcUtils.getTwoPoint, and followed by a
        // percent sign.
        holder.tvTeamFinish.setText(new StringBuffer()
                .append(CalcUtils.getTwoPoint(stepTeam.todayFinshRate * 100)).append("%")
        );

        // Today's ranking plus one is compared with yesterday's ranking. For today 4 and yesterday
        // 3, 5 >= 3 gives "-2". For today 2 and yesterday 5, 3 >= 5 is false, so 5 - 2 - 1 gives
        // "+2". For today 2 and yesterday 3, the values are equal and the result is "-0".
        if (stepTeam.todayFinshRanking + 1 >= stepTeam.yesterdayFinshRanking) {
            holder.tvChange.setText(new StringBuffer()
                    .append("-")
                    .append(stepTeam.todayFinshRanking + 1 - stepTeam.yesterdayFinshRanking)
            );
        } else {
            holder.tvChange.setText(new StringBuffer()
                    .append("+")
                    .append(stepTeam.yesterdayFinshRanking - stepTeam.todayFinshRanking - 1)
            );
        }

        // A tap on the avatar opens the user info screen with the user id as a string, bypassing
        // the item listener.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RRUserInfoActivity.startActivity(mContext, String.valueOf(stepTeam.userid));
            }
        });


        // memberTag is compared exactly against five tag strings, and each match shows its own
        // crown image. Any other value, including null, hides the crown. Null cannot throw here
        // because equals is called on the literal.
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

        // A tap on the row reports the item and the position captured at bind time to the
        // listener, if one is set.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(stepTeam, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is bound before data arrives.
        return null == stepTeams ? 0 : stepTeams.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlParent;
        public TextView tvTeamRanking;
        public YLCircleImageView ivImg;
        public TextView tvTitle;
        public TextView tvTeamHead;
        public TextView tvCity;
        public ImageView tvTeamGender;
        public TextView tvTeamFinish;
        public TextView tvChange;
        public ImageView ivHuangGuan;

        public ViewHolder(View itemView) {
            super(itemView);

            rlParent = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_item_rl_parent);
            tvTeamRanking = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_item_tv_rankingNumber);
            ivImg = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_item_iv_img);
            tvTitle = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_item_tv_title);
            tvTeamHead = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_item_tv_teamHead);
            tvCity = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_item_tv_city);
            tvTeamGender = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_item_tv_ageGender);
            tvTeamFinish = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_item_tv_finish);
            tvChange = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_item_tv_change);
            ivHuangGuan = itemView.findViewById(R.id.layout_step_team_people_ranking_finish_iv_huangGuan);
        }
    }

    /**
     * Null until setOnItemClickListener is called. The row tap handler checks for null first.
     */
    private OnItemClickListener<StepTeamRankingUserInfo> onItemClickListener;

    public void setOnItemClickListener(
            OnItemClickListener<StepTeamRankingUserInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Used only for whole-row taps. Avatar taps go straight to the user info screen instead.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T t, int position);
    }

}
