/*
 * Shows team member entries as avatar-and-name cells, taking the first list in the constructor and
 * replacing it through updateData, which rebinds every row. Entries whose recordId is 0 get an
 * invite icon in place of their avatar. A tap on a cell is forwarded to the listener set with
 * setonItemClickListener, if any, together with the entry and its bind-time position.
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

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.stepteam.StepTeamAddUserInfo;

import java.util.List;

public class StepTeamPeopleRvAdapter extends RecyclerView.Adapter<StepTeamPeopleRvAdapter.ViewHolder> {

    private List<StepTeamAddUserInfo> addUserInfos;
    private Context mContext;
    private OnItemClickListener<StepTeamAddUserInfo> onItemClickListener;

    //构造方法,传入数据
    public StepTeamPeopleRvAdapter(Context mContext, List<StepTeamAddUserInfo> addUserInfos) {
        // Stored by reference; a null list is accepted and yields zero items until updateData
        // supplies one.
        this.addUserInfos = addUserInfos;
        this.mContext = mContext;
    }

    public void setonItemClickListener(OnItemClickListener<StepTeamAddUserInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateData(List<StepTeamAddUserInfo> addUserInfos) {
        this.addUserInfos = addUserInfos;
        notifyDataSetChanged();
    }

    //相当于getView中适配器inflate了一个布局
    @Override
    public StepTeamPeopleRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_step_team_people, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StepTeamAddUserInfo stepTeamAddUserInfo = addUserInfos.get(position);
        // An empty or null URL falls back to the default head image, which also clears a recycled
        // holder's old picture.
        if (!TextUtils.isEmpty(stepTeamAddUserInfo.usernimg)) {
            CommonImageLoader.getInstance()
                    .load(stepTeamAddUserInfo.usernimg).error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        // Runs after the avatar branch, so an entry with recordId 0 ends with the invite icon set
        // on top of whatever that branch applied.
        if (stepTeamAddUserInfo.recordId == 0) {
            holder.ivImg.setImageResource(R.mipmap.icon_step_team_invite);
        }
        holder.tvTitle.setText(stepTeamAddUserInfo.username);
        // The listener is rebuilt on each bind, so it always refers to the entry currently shown
        // in this holder.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(stepTeamAddUserInfo, position);
                }
            }
        });
    }

    //得到总数
    @Override
    public int getItemCount() {
        return addUserInfos == null ? 0 : addUserInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llParent;
        public YLCircleImageView ivImg;
        public TextView tvTitle;

        public ViewHolder(View v) {
            super(v);
            llParent = v.findViewById(R.id.layout_step_team_people_item_rl_parent);
            ivImg = v.findViewById(R.id.layout_step_team_people_item_iv_img);
            tvTitle = v.findViewById(R.id.layout_step_team_people_tv_title);
        }
    }

    /**
     * Declared separately in each adapter, so a listener written for one adapter's interface
     * cannot be passed to another.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
