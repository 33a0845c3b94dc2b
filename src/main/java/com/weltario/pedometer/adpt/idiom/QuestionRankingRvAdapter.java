/*
 * Turns the caller's list of ranking entries into rows. The list is held by reference, so the
 * owner changes it in place and then calls notifyDataSetChanged. Each bind reads the entry at the
 * row's position, and the place number comes from that position rather than from the entry.
 */
package com.weltario.pedometer.adpt.idiom;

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
import com.weltario.pedometer.bean.idiom.QuestionRankingItem;

import java.util.List;

/**
 * Rows of the question ranking: place, head image, nickname, region, level and imagination.
 */
public class QuestionRankingRvAdapter extends RecyclerView.Adapter<QuestionRankingRvAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Shared with the caller. The adapter never adds or removes items, so the size and order of
     * the list are the caller's.
     */
    private final List<QuestionRankingItem> rankingItems;

    public QuestionRankingRvAdapter(Context mContext, List<QuestionRankingItem> rankingItems) {
        this.mContext = mContext;
        this.rankingItems = rankingItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuestionRankingItem item = rankingItems.get(position);
        // The place comes from the position alone, so the list's order is the ranking order;
        // position 0 shows "1".
        holder.tvNumber.setText(String.valueOf(position + 1));
        // A null or empty URL skips the loader and shows the default head at once. Otherwise the
        // default head shows while loading and again if loading fails.
        if (TextUtils.isEmpty(item.headImg)) {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        } else {
            CommonImageLoader.getInstance().load(item.headImg).error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(holder.ivImg);
        }
        holder.tvName.setText(item.nickName);
        // A null province or city becomes "" so the formatted text does not print "null" in its
        // place. The level fills the third format argument.
        holder.tvRegion.setText(mContext.getString(R.string.idiom_ranking_region,
                item.province == null ? "" : item.province, item.city == null ? "" : item.city, item.level));
        holder.tvImagination.setText(String.valueOf(item.imagination));
    }

    @Override
    public int getItemCount() {
        return rankingItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNumber;
        public ImageView ivImg;
        public TextView tvName;
        public TextView tvRegion;
        public TextView tvImagination;

        public ViewHolder(View v) {
            super(v);
            // Each view is looked up once per holder, so binding a recycled row does not search
            // the view tree again.
            tvNumber = v.findViewById(R.id.item_question_ranking_tv_number);
            ivImg = v.findViewById(R.id.item_question_ranking_iv_img);
            tvName = v.findViewById(R.id.item_question_ranking_tv_name);
            tvRegion = v.findViewById(R.id.item_question_ranking_tv_region);
            tvImagination = v.findViewById(R.id.item_question_ranking_tv_imagination);
        }
    }
}
