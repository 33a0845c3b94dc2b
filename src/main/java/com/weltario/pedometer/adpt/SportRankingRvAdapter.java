/*
 * Binds the day's step ranking rows from a list swapped in by setChangedData, which rebinds every
 * row. Each row takes its rank from item.number, loads the avatar or a default head, and maps
 * memberTag to a crown image through crownOf, hiding the crown when there is none. It also shows
 * steps and the like count. The heart image and the count share one click handler, and both take
 * the selected state from isLike == 1. Likes reuse RouteRankingRvAdapter's listener interface, so
 * one onClickLike implementation can serve both adapters.
 */
package com.weltario.pedometer.adpt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.view.CircleImageView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.SportRankingItem;

import java.util.List;

/**
 * The day's step ranking rows (home tab top 5, and the full ranking): rank, avatar, name with the
 * member crown, steps and likes. Tapping the heart or the count tells the listener's onClickLike.
 */
public class SportRankingRvAdapter extends RecyclerView.Adapter<SportRankingRvAdapter.ViewHolder> {

    private final Context mContext;
    private List<SportRankingItem> items;
    /**
     * Read at tap time, so it may be set after binding, and null makes taps do nothing.
     */
    private RouteRankingRvAdapter.OnItemClickListener<SportRankingItem> onItemClickListener;

    public SportRankingRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setChangedData(List<SportRankingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RouteRankingRvAdapter.OnItemClickListener<SportRankingItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sport_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SportRankingItem item = items.get(position);
        holder.tvNumber.setText(String.valueOf(item.number));
        if (!TextUtils.isEmpty(item.img)) {
            CommonImageLoader.getInstance().load(item.img).error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvName.setText(item.name);
        // crownOf returns 0 for no crown, which both hides the view and skips setImageResource
        // below. For example, "月费会员" gives icon_member_huangguan_yue and a visible crown, while an
        // unknown tag gives GONE.
        int crown = crownOf(item.memberTag);
        holder.ivHuangGuan.setVisibility(crown == 0 ? View.GONE : View.VISIBLE);
        if (crown != 0) {
            holder.ivHuangGuan.setImageResource(crown);
        }
        holder.tvStep.setText(item.step + "步");
        holder.tvLikeNumber.setText(String.valueOf(item.likeCount));
        // isLike is an int here, and only 1 counts as liked; any other value shows unliked.
        holder.ivLike.setSelected(item.isLike == 1);
        holder.tvLikeNumber.setSelected(item.isLike == 1);
        // The position is read from the holder when tapped, not captured at bind, so it follows
        // inserts or moves made since the last bind. getAdapterPosition gives
        // RecyclerView.NO_POSITION (-1) when the holder no longer maps to an item.
        View.OnClickListener like = v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClickLike(item, holder.getAdapterPosition());
            }
        };
        holder.ivLike.setOnClickListener(like);
        holder.tvLikeNumber.setOnClickListener(like);
    }

    /** The crown of a member level, 0 for none. */
    private static int crownOf(String memberTag) {
        // A switch on a null String throws NullPointerException, so null is checked first.
        if (memberTag == null) {
            return 0;
        }
        switch (memberTag) {
            case "打赏会员":
                return R.mipmap.icon_member_huangguang_dashang;
            case "体验会员":
                return R.mipmap.icon_member_huangguan_tiyan;
            case "月费会员":
                return R.mipmap.icon_member_huangguan_yue;
            case "年费会员":
                return R.mipmap.icon_member_huangguan_nian;
            case "永久会员":
                return R.mipmap.icon_member_huangguang_yongjiu;
            // Any tag outside the five listed, including an empty one, means no crown.
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNumber;
        public CircleImageView ivImg;
        public TextView tvName;
        public ImageView ivHuangGuan;
        public TextView tvStep;
        public ImageView ivLike;
        public TextView tvLikeNumber;

        public ViewHolder(View v) {
            super(v);
            tvNumber = v.findViewById(R.id.item_sport_ranking_tv_number);
            ivImg = v.findViewById(R.id.item_sport_ranking_iv_img);
            tvName = v.findViewById(R.id.item_sport_ranking_tv_name);
            ivHuangGuan = v.findViewById(R.id.item_sport_ranking_iv_huangGuan);
            tvStep = v.findViewById(R.id.item_sport_ranking_tv_step);
            ivLike = v.findViewById(R.id.item_sport_ranking_iv_like);
            tvLikeNumber = v.findViewById(R.id.item_sport_ranking_tv_likeNumber);
        }
    }
}
