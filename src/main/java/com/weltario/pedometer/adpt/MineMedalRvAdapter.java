/*
 * Binds one medal a row on top of RVAbstractAdapter, which owns the list, the row inflation and
 * the tap callback, so this class supplies only the layout and the per-row binding. Each bind
 * picks the lit or unlit picture by isReceived and sets the name.
 */
package com.weltario.pedometer.adpt;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.MedalItem;

/**
 * A row of medals, a user's own (Mine tab) or another's (profile): each with its picture, the lit
 * one once received, and its name.
 */
public class MineMedalRvAdapter extends RVAbstractAdapter<MedalItem> {

    public MineMedalRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_mine_medal;
    }

    @Override
    protected void bindData(ViewHolder holder, MedalItem medal, int position) {
        ImageView ivMedal = holder.getView(R.id.item_mine_medal_iv);
        String url = medal.isReceived ? medal.medalPicUrl : medal.medalPicDUrl;
        if (!TextUtils.isEmpty(url)) {
            CommonImageLoader.getInstance().load(url).error(R.mipmap.icon_common_defaut)
                    .placeholder(R.mipmap.icon_common_defaut).into(ivMedal);
        } else {
            ivMedal.setImageResource(R.mipmap.icon_common_defaut);
        }
        ((TextView) holder.getView(R.id.item_mine_medal_tv_name)).setText(medal.medalName);
    }
}
