/*
 * Lists virtual routes from a list swapped in by setChangedData, which rebinds every row. Each row
 * loads the thumbnail or the map background and builds its length, walker count and coin prize
 * texts by concatenation. It maps lockStatus to a label, and any value but 2 or 3 shows 未加入. A tap
 * anywhere on the row hands the item and its bound position to the optional listener, whose
 * interface MineActiveRvAdapter also uses.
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
import com.weltario.pedometer.bean.SportRouteItem;

import java.util.List;

/**
 * The virtual routes: thumbnail, title, length, walkers, prize and the caller's state on each.
 */
public class ActiveRouteRvAdapter extends RecyclerView.Adapter<ActiveRouteRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<SportRouteItem> sportRouteItems;
    /**
     * Read at tap time, and null makes taps do nothing.
     */
    private OnItemClickListener<SportRouteItem> onItemClickListener;

    public ActiveRouteRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setChangedData(List<SportRouteItem> sportRouteItems) {
        this.sportRouteItems = sportRouteItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<SportRouteItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_active_route, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SportRouteItem item = sportRouteItems.get(position);
        // A null or empty thumbnail sets the map background directly, so a recycled row drops the
        // old route's image; a failed load falls back to the same background.
        if (!TextUtils.isEmpty(item.thumbnail)) {
            CommonImageLoader.getInstance().load(item.thumbnail).error(R.mipmap.map_bg).placeholder(R.mipmap.map_bg).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.map_bg);
        }
        holder.tvTitle.setText(item.title);
        // Fields are appended as they stand: mileage 12, nowPartNum 30 and bonusGold 100 give
        // "全程12KM", "30人正在走" and "奖励100金币".
        holder.tvMileage.setText("全程" + item.mileage + "KM");
        holder.tvPeople.setText(item.nowPartNum + "人正在走");
        holder.tvCoins.setText("奖励" + item.bonusGold + "金币");
        // 2 joined, 3 finished (as RunRouteActivity reads lockStatus)
        holder.tvStatus.setText(item.lockStatus == 2 ? "进行中" : item.lockStatus == 3 ? "已完成" : "未加入");
        // The position passed on is the value at bind, captured in the final parameter, not one
        // re-read when tapped.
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
        return sportRouteItems == null ? 0 : sportRouteItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvTitle;
        final TextView tvMileage;
        final TextView tvPeople;
        final TextView tvCoins;
        final TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.item_active_route_iv_img);
            tvTitle = view.findViewById(R.id.item_active_route_tv_title);
            tvMileage = view.findViewById(R.id.item_active_route_tv_mileage);
            tvPeople = view.findViewById(R.id.item_active_route_tv_people);
            tvCoins = view.findViewById(R.id.item_active_route_tv_coins);
            tvStatus = view.findViewById(R.id.item_active_route_tv_status);
        }
    }

    /**
     * Fires on a tap on a whole row; MineActiveRvAdapter uses this same interface for its rows.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T item, int position);
    }
}
