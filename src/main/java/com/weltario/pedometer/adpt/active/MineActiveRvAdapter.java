/*
 * Lists route challenges from a list swapped in by setChangedData, which rebinds every row. Each
 * row loads the cover or a default image and shows the name, the description and the participant
 * count. Its status label tests activeStatus 2 before addStatus, so an ended challenge shows 已结束
 * even when joined. A tap anywhere on the row goes to a listener of ActiveRouteRvAdapter's
 * interface with the item and its bound position.
 */
package com.weltario.pedometer.adpt.active;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.active.ActiveItem;

import java.util.List;

/**
 * The route challenges of one kind: cover, name, what it is, how many take part and the caller's
 * state in each.
 */
public class MineActiveRvAdapter extends RecyclerView.Adapter<MineActiveRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<ActiveItem> activeItems;
    /**
     * Shares the route list's listener type, so one handler class can serve both lists; null makes
     * taps do nothing.
     */
    private ActiveRouteRvAdapter.OnItemClickListener<ActiveItem> onItemClickListener;

    public MineActiveRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setChangedData(List<ActiveItem> activeItems) {
        this.activeItems = activeItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ActiveRouteRvAdapter.OnItemClickListener<ActiveItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_active, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ActiveItem item = activeItems.get(position);
        // A null or empty activeImg sets the default image directly, so a recycled row drops the
        // previous cover; a failed load falls back to the same default.
        if (!TextUtils.isEmpty(item.activeImg)) {
            CommonImageLoader.getInstance().load(item.activeImg).error(R.mipmap.icon_common_defaut)
                    .placeholder(R.mipmap.icon_common_defaut).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_common_defaut);
        }
        holder.tvName.setText(item.activeName);
        holder.tvDes.setText(item.activeDes);
        // The count is appended as it stands: totalAddPeople 42 gives "42人参加".
        holder.tvPeople.setText(item.totalAddPeople + "人参加");
        // activeStatus 2 ended; addStatus 1 joined
        holder.tvStatus.setText(item.activeStatus == 2 ? "已结束" : item.addStatus == 1 ? "已参加" : "去参加");
        // The position is the value captured at bind, not one re-read when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setChangedData runs, gives zero rows.
        return activeItems == null ? 0 : activeItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvName;
        final TextView tvDes;
        final TextView tvPeople;
        final TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.item_mine_active_iv_img);
            tvName = view.findViewById(R.id.item_mine_active_tv_name);
            tvDes = view.findViewById(R.id.item_mine_active_tv_des);
            tvPeople = view.findViewById(R.id.item_mine_active_tv_people);
            tvStatus = view.findViewById(R.id.item_mine_active_tv_status);
        }
    }
}
