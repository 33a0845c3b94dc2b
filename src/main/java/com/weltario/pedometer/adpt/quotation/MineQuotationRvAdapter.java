/*
 * Binds a list of Quotation items into item_quotation_list rows. Each row shows the type, author
 * and content, the quotation's dateTag split into a day and a year-month, a background chosen from
 * the row position, and a like icon. setChangedData replaces the whole list and redraws every row;
 * until it is first called, getItemCount reports zero, so onBindViewHolder never reads a null
 * list. Share and like taps go to the listener registered through setOnItemClickListener, together
 * with the quotation, its position and the background index. With no listener set, taps do
 * nothing.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MineQuotationRvAdapter extends RecyclerView.Adapter<MineQuotationRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<Quotation> quotations;

    public MineQuotationRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The given list is kept as is and every visible row is rebound. Changes made to that list
     * later only appear after this method or another notify call runs.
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
        // position is always below getItemCount, so it indexes the list most recently passed to
        // setChangedData.
        final Quotation quotation = quotations.get(position);

        holder.tvType.setText(quotation.type);
        holder.tvAnthor.setText(quotation.author);
        holder.tvContent.setText(quotation.content);

        // Two patterns are used for reading dateTag (date with time, and date only) and two for
        // writing the day and the year-month. They are built fresh on every bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatOne = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat formatTwo = new SimpleDateFormat("dd");
        Date date = null;
        try {
            // The full date-time pattern is tried first. A dateTag holding only the date part
            // fails here, leaves date null, and is read by the date-only pattern below.
            date = format.parse(quotation.dateTag);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            try {
                date = format1.parse(quotation.dateTag);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // When dateTag does not parse, both date views are cleared in this bind. The day is shown as
        // "dd" and the month as "yyyy-MM".
        if (date != null) {
            holder.tvDateDay.setText(formatTwo.format(date));
            holder.tvDateYearMonth.setText(formatOne.format(date));
        } else {
            holder.tvDateDay.setText("");
            holder.tvDateYearMonth.setText("");
        }

        // position mod 6 cycles through six backgrounds. For example, position 7 gives 1 and the
        // "one" drawable, while position 6 gives 0 and falls through to the "six" drawable.
        int random = position % 6;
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

        // The background index is handed to both listener callbacks, so the receiver knows which
        // of the six backgrounds this row shows.
        final int finalRandom = random;
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so it is only current as long as
                // the list has not shifted since this row was last bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onClickShare(quotation, position, finalRandom);
                }
            }
        });

        // The icon reflects isLike as of this bind. The like tap does not change it here, so the
        // data must be updated and the row rebound for the icon to flip.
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
        // A null list counts as empty, which keeps RecyclerView from binding anything before data
        // arrives.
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
     * Null until setOnItemClickListener is called. Both tap handlers check for null before calling
     * it.
     */
    private OnItemClickListener<Quotation> onItemClickListener;

    public void setOnItemClickListener(
            OnItemClickListener<Quotation> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The rl argument of both callbacks receives the background index worked out in
     * onBindViewHolder.
     */
    public interface OnItemClickListener<T> {
        void onClickShare(T t, int position, int rl);

        void onClickLikeOrCancel(T t, int position, int rl);
    }

}
