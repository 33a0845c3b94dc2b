/*
 * Shows a challenge's ranking from a list swapped in by setChangedData, which rebinds every row.
 * The type fixed at construction picks the distance field for every row. The rank shown is the
 * list position plus one, so the list has to arrive already in ranking order. Rows have no click
 * handling.
 */
package com.weltario.pedometer.adpt.active;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.view.CircleImageView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.active.route.RouteActiveRankingItem;
import com.weltario.pedometer.util.CalcUtils;

import java.util.List;

/**
 * A route challenge's ranking: rank, avatar, name and the distance in 里 (metres / 500), all of it
 * for type 1 and today's for type 2, and whether the runner has finished.
 */
public class RouteActiveRankingRvAdapter extends RecyclerView.Adapter<RouteActiveRankingRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * 1 selects totalRunKM; any other value selects todayRunKM, not only 2.
     */
    private final int type;
    private List<RouteActiveRankingItem> rankingItems;

    public RouteActiveRankingRvAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    public void setChangedData(List<RouteActiveRankingItem> rankingItems) {
        this.rankingItems = rankingItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_route_active_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RouteActiveRankingItem item = rankingItems.get(position);
        // The rank is position + 1, so the third item shows 3; the item's place in the list alone
        // decides it.
        holder.tvNumber.setText(String.valueOf(position + 1));
        // A null or empty avatarUrl sets the default head directly, so a recycled row loses the
        // previous avatar; a failed load also falls back to it.
        if (!TextUtils.isEmpty(item.avatarUrl)) {
            CommonImageLoader.getInstance().load(item.avatarUrl).error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvName.setText(item.nickname);
        // The value is divided by 500 before CalcUtils.getTwoPoint formats it, then 里 is appended;
        // 1500 gives 3 before formatting.
        holder.tvKm.setText(CalcUtils.getTwoPoint((type == 1 ? item.totalRunKM : item.todayRunKM) / 500) + "里");
        // Only finishStatus 1 shows the status view; any other value removes it with GONE.
        holder.tvStatus.setVisibility(item.finishStatus == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return rankingItems == null ? 0 : rankingItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNumber;
        final CircleImageView ivImg;
        final TextView tvName;
        final TextView tvKm;
        final TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.item_route_active_ranking_tv_number);
            ivImg = view.findViewById(R.id.item_route_active_ranking_iv_img);
            tvName = view.findViewById(R.id.item_route_active_ranking_tv_name);
            tvKm = view.findViewById(R.id.item_route_active_ranking_tv_km);
            tvStatus = view.findViewById(R.id.item_route_active_ranking_tv_status);
        }
    }
}
