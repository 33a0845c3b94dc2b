/*
 * Shows medals from a list the caller swaps in with setChangedData, which also rebinds every cell.
 * Each bind loads the received or unreceived picture, tints the name by isReceived, and wires the
 * cell's parent layout to the optional click listener. The listener is read at tap time, so one
 * set after the data reaches cells already bound.
 */
package com.weltario.pedometer.adpt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.MedalItem;

import java.util.List;

/**
 * One medal a cell: its picture (received: medalPicUrl, otherwise medalPicDUrl, as the detail
 * screen shows it) and its name, dark when received and grey when not.
 */
public class RRMedalRvAdapter extends RecyclerView.Adapter<RRMedalRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Null until setChangedData runs, and getItemCount treats null as zero cells, so binding has
     * nothing to read from.
     */
    private List<MedalItem> medalItems;

    public RRMedalRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference and rebinds all cells. A null list gives zero cells.
     */
    public void setChangedData(List<MedalItem> medalItems) {
        this.medalItems = medalItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rr_medal_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is within 0..size-1 because getItemCount reports the size of this same list.
        final MedalItem medalItem = medalItems.get(position);

        // An empty URL shows the loading image.
        CommonImageLoader.getInstance().load(medalItem.isReceived ? medalItem.medalPicUrl : medalItem.medalPicDUrl)
                .error(R.mipmap.image_loading_img)
                .placeholder(R.mipmap.image_loading_img)
                .into(holder.ivImg);
        holder.tvName.setText(medalItem.medalName);
        // The colour is resolved through the constructor's Context, not the parent's, so that
        // Context has to stay usable while the list is shown.
        holder.tvName.setTextColor(mContext.getResources().getColor(medalItem.isReceived ? R.color.common_color_333333 : R.color.common_color_999999));

        // The listener sits on the parent layout rather than itemView, so only taps inside that
        // layout count. The position passed on is the bound value, not one re-read at tap time.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(medalItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == medalItems ? 0 : medalItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llParent;
        public ImageView ivImg;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);

            llParent = itemView.findViewById(R.id.layout_rr_medal_item_ll_parent);
            ivImg = itemView.findViewById(R.id.layout_rr_medal_item_iv_img);
            tvName = itemView.findViewById(R.id.layout_rr_medal_item_tv_name);
        }
    }

    /**
     * Null by default, and a tap with no listener set does nothing.
     */
    private OnItemClickListener<MedalItem> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<MedalItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position is the value captured at bind time.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T t, int position);
    }
}
