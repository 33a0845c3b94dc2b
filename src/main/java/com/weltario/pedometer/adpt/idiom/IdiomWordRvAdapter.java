/*
 * Shares the cell grid of the idiom game between the answer and option adapters: it holds the
 * list, inflates one single-character cell per item, and lets each subclass fill the TextView
 * through bind. Taps on the TextView go to the optional listener with the item and the position
 * captured at bind. updateData swaps in a new list and rebinds every cell.
 */
package com.weltario.pedometer.adpt.idiom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.R;

import java.util.List;

/**
 * A grid of one-character cells of the idiom game (the answer slots and the option characters):
 * a tap hands the cell's item and position to the listener.
 */
public abstract class IdiomWordRvAdapter<T> extends RecyclerView.Adapter<IdiomWordRvAdapter.ViewHolder> {

    protected final Context mContext;
    /**
     * May be null, whether from the constructor or from updateData; getItemCount then reports zero
     * cells.
     */
    private List<T> datas;
    private OnItemClickListener<T> onItemClickListener;

    public IdiomWordRvAdapter(Context mContext, List<T> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Read at tap time, so it may be set after the first bind; null makes taps do nothing.
     */
    public void setonItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the list by reference and rebinds every cell.
     */
    public void updateData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Shows the item in its cell.
     */
    protected abstract void bind(TextView tvWord, T data);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_idiom_word, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T data = datas.get(position);
        bind(holder.tvWord, data);
        // The listener is on the TextView, not itemView, so only taps on the text cell count.
        holder.tvWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvWord;

        public ViewHolder(View v) {
            super(v);
            tvWord = v.findViewById(R.id.item_idiom_word_tv);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
