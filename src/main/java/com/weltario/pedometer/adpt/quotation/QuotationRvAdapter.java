/*
 * Fills item_quotation_list rows from a list of Quotation items, showing type, author and content,
 * a background cycled by position, and a like icon that follows isLike. Unlike the date-aware
 * variant, this adapter never sets the date views. setChangedData swaps in a new list and rebinds
 * everything; getItemCount returns zero while no list is set. Share and like taps are passed to an
 * optional listener with the item, its position and the background index.
 */
package com.weltario.pedometer.adpt.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.quotation.Quotation;

import java.util.List;

public class QuotationRvAdapter extends RecyclerView.Adapter<QuotationRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<Quotation> quotations;

    public QuotationRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is stored as given, and notifyDataSetChanged rebinds all visible rows.
     */
    public void setChangedData(List<Quotation> quotations) {
        this.quotations = quotations;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Safe to index because RecyclerView only asks for positions below getItemCount.
        final Quotation quotation = quotations.get(position);

        holder.tvType.setText(quotation.type);
        holder.tvAnthor.setText(quotation.author);
        holder.tvContent.setText(quotation.content);

        // position mod 5 gives 0 to 4. For example, position 3 gives the "three" drawable, while
        // positions 0, 5 and 10 give 0 and fall through to the "six" drawable.
        int random = position % 5;
        int bg;
        if (1 == random) {
            bg = R.drawable.bg_rritem_quotation_one;
        } else if (2 == random) {
            bg = R.drawable.bg_rritem_quotation_two;
        } else if (3 == random) {
            bg = R.drawable.bg_rritem_quotation_three;
        } else if (4 == random) {
            bg = R.drawable.bg_rritem_quotation_four;
        } else if (5 == random) {
            bg = R.drawable.bg_rritem_quotation_five;
        } else {
            bg = R.drawable.bg_rritem_quotation_six;
        }
        holder.rlParent.setBackgroundResource(bg);

        // This index is the value reported to listeners as rl, so it follows the mod 5 cycle
        // above.
        final int finalRandom = random;
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the position captured when this row was bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onClickShare(quotation, position, finalRandom);
                }
            }
        });

        // The like icon is set on every bind because recycled holders would otherwise keep the
        // previous item's state.
        holder.ivLike.setImageResource(quotation.isLike ? R.mipmap.icon_quotation_like_s : R.mipmap.icon_quotation_like_n);
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickLikeOrCancel(quotation, position, finalRandom);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return null == quotations ? 0 : quotations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlParent;
        public ImageView ivLike;
        public ImageView ivShare;
        public TextView tvDateDay;
        public TextView tvDateYearMonth;
        public TextView tvAnthor;
        public TextView tvContent;
        public TextView tvType;

        public ViewHolder(View itemView) {
            super(itemView);

            rlParent = itemView.findViewById(R.id.item_quotation);
            ivLike = itemView.findViewById(R.id.item_quotation_list_like);
            ivShare = itemView.findViewById(R.id.item_quotation_list_share);
            tvDateDay = itemView.findViewById(R.id.item_quotation_list_dateDay);
            tvDateYearMonth = itemView.findViewById(R.id.item_quotation_list_dateYearMonth);
            tvAnthor = itemView.findViewById(R.id.item_quotation_list_anthor);
            tvContent = itemView.findViewById(R.id.item_quotation_list_content);
            tvType = itemView.findViewById(R.id.item_quotation_list_type);
        }
    }

    /**
     * Stays null until set. Each tap handler checks it before calling.
     */
    private OnItemClickListener<Quotation> onItemClickListener;

    public void setOnItemClickListener(
            OnItemClickListener<Quotation> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * rl carries the background index that onBindViewHolder computed.
     */
    public interface OnItemClickListener<T> {
        void onClickShare(T t, int position, int rl);

        void onClickLikeOrCancel(T t, int position, int rl);
    }

}
