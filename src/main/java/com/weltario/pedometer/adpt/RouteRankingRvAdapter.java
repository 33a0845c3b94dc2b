/*
 * Fills a ranking of route walkers from a list swapped in through setChangedData, which rebinds
 * every row. Each row shows the item's own number as the rank, the avatar or a default head, the
 * step count, and a like label whose text and selected state both follow isLike. Only the like
 * text is clickable. A tap hands the item and its bound position to onClickLike. The adapter never
 * changes isLike or likeNumber itself, so the caller has to update the item and rebind to show the
 * new state.
 */
package com.weltario.pedometer.adpt;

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
import com.weltario.pedometer.bean.RouteRankingItem;

import java.util.List;

/**
 * The walkers of a virtual route: rank, avatar, name, steps and today's likes, with a like button.
 */
public class RouteRankingRvAdapter extends RecyclerView.Adapter<RouteRankingRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Null until setChangedData runs, and getItemCount reports zero rows for null.
     */
    private List<RouteRankingItem> routeRankingItems;
    private OnItemClickListener<RouteRankingItem> onItemClickListener;

    public RouteRankingRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setChangedData(List<RouteRankingItem> routeRankingItems) {
        this.routeRankingItems = routeRankingItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<RouteRankingItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_route_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RouteRankingItem item = routeRankingItems.get(position);
        // The rank text is item.number, not position + 1, so the displayed rank is whatever the
        // item carries, whatever its place in the list.
        holder.tvNumber.setText(String.valueOf(item.number));
        // A null or empty img skips the loader and sets the default head at once, so a recycled
        // row never shows the previous walker's avatar.
        if (!TextUtils.isEmpty(item.img)) {
            CommonImageLoader.getInstance().load(item.img).error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvName.setText(item.name);
        holder.tvStep.setText(item.step + "步");
        // The prefix and the selected state both come from isLike: likeNumber 5 gives "已赞 5" when
        // liked and "点赞 5" when not. The selected flag drives any state-dependent styling the
        // layout defines.
        holder.tvLike.setText((item.isLike ? "已赞 " : "点赞 ") + item.likeNumber);
        holder.tvLike.setSelected(item.isLike);
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickLike(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return routeRankingItems == null ? 0 : routeRankingItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNumber;
        final CircleImageView ivImg;
        final TextView tvName;
        final TextView tvStep;
        final TextView tvLike;

        ViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.item_route_ranking_tv_number);
            ivImg = view.findViewById(R.id.item_route_ranking_iv_img);
            tvName = view.findViewById(R.id.item_route_ranking_tv_name);
            tvStep = view.findViewById(R.id.item_route_ranking_tv_step);
            tvLike = view.findViewById(R.id.item_route_ranking_tv_like);
        }
    }

    /**
     * A tap on a row's like.
     */
    public interface OnItemClickListener<T> {
        void onClickLike(T bean, int position);
    }
}
