/*
 * Shows pending join requests, each as an avatar and a user name with refuse and agree buttons.
 * setChangedData replaces the StepTeamAddUserInfo list and rebinds all rows; getItemCount is zero
 * while no list is set. Each button tap reports the request, a decision code and the row position
 * through a single callback. The listener is optional, and without it the buttons do nothing.
 */
package com.weltario.pedometer.adpt.stepteam;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.view.YLCircleImageView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.stepteam.StepTeamAddUserInfo;

import java.util.List;

public class StepTeamPeopleAuditRvAdapter extends RecyclerView.Adapter<StepTeamPeopleAuditRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<StepTeamAddUserInfo> stepTeams;

    public StepTeamPeopleAuditRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is kept by reference, and every row is redrawn after the swap.
     */
    public void setChangedData(List<StepTeamAddUserInfo> stepTeams) {
        this.stepTeams = stepTeams;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_step_team_people_audit_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is always within the current list, because getItemCount bounds it.
        final StepTeamAddUserInfo stepTeam = stepTeams.get(position);
        // With no avatar URL, the default head image is set directly. Otherwise the loader shows
        // icon_common_defaut while loading and on failure. Setting an image on both paths keeps
        // recycled holders from showing a previous user's avatar.
        if (!TextUtils.isEmpty(stepTeam.usernimg)) {
            CommonImageLoader.getInstance().load(stepTeam.usernimg)
                    .error(R.mipmap.icon_common_defaut)
                    .placeholder(R.mipmap.icon_common_defaut)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvTitle.setText(stepTeam.username);

        /**
         * 拒绝
         */
        holder.tvRefused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The refuse button reports decision code 2 along with the request and its
                    // bound position.
                    onItemClickListener.onClickItem(stepTeam, 2, position);
                }
            }
        });

        /**
         * 同意
         */
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The agree button reports decision code 1, so the listener tells the two
                    // buttons apart by this number alone.
                    onItemClickListener.onClickItem(stepTeam, 1, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return null == stepTeams ? 0 : stepTeams.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlParent;
        public YLCircleImageView ivImg;
        public TextView tvTitle;
        public TextView tvRefused;
        public TextView tvAgree;

        public ViewHolder(View itemView) {
            super(itemView);

            rlParent = itemView.findViewById(R.id.layout_step_team_people_audit_item_rl_parent);
            ivImg = itemView.findViewById(R.id.layout_step_team_people_audit_item_iv_img);

            tvTitle = itemView.findViewById(R.id.layout_step_team_people_audit_tv_title);
            tvRefused = itemView.findViewById(R.id.layout_step_team_people_audit_tv_refused);
            tvAgree = itemView.findViewById(R.id.layout_step_team_people_audit_tv_agree);
        }
    }

    /**
     * Remains null until setOnItemClickListener is called. Taps are dropped while it is null.
     */
    private OnItemClickListener<StepTeamAddUserInfo> onItemClickListener;

    public void setOnItemClickListener(
            OnItemClickListener<StepTeamAddUserInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * id is 1 for agree and 2 for refuse, as passed by the two button handlers.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T t, int id, int position);
    }

}
