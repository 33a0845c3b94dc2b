/*
 * Shows one round avatar per partner on the current route, from a list swapped in with
 * setChangedData, which rebinds every cell. Only each item's img is read, and the cells have no
 * click handling.
 */
package com.weltario.pedometer.adpt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.view.CircleImageView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.SportRunPeopleItem;

import java.util.List;

/**
 * The avatars of the partners travelling the current route, in a row on the home tab.
 */
public class SportRoutePeopleRvAdapter extends RecyclerView.Adapter<SportRoutePeopleRvAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Null until setChangedData runs, and getItemCount reports zero cells for null.
     */
    private List<SportRunPeopleItem> peoples;

    public SportRoutePeopleRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setChangedData(List<SportRunPeopleItem> peoples) {
        this.peoples = peoples;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sport_route_people, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String img = peoples.get(position).img;
        // A null or empty img skips the loader and sets the default head directly, so a recycled
        // cell never keeps the previous partner's avatar. A non-empty URL that fails to load also
        // falls back to the default head through error().
        if (!TextUtils.isEmpty(img)) {
            CommonImageLoader.getInstance().load(img).error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
    }

    @Override
    public int getItemCount() {
        return peoples == null ? 0 : peoples.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivImg;

        public ViewHolder(View v) {
            super(v);
            ivImg = v.findViewById(R.id.item_sport_route_people_iv_img);
        }
    }
}
