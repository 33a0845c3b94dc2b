/*
 * Binds each option character into a cell of the shared idiom grid.
 */
package com.weltario.pedometer.adpt.idiom;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.idiom.IdiomOptionsInfo;

import java.util.List;

/**
 * The option characters: one placed in a slot leaves an empty grey cell behind.
 */
public class IdiomOptionsRvAdapter extends IdiomWordRvAdapter<IdiomOptionsInfo> {

    public IdiomOptionsRvAdapter(Context mContext, List<IdiomOptionsInfo> optionsInfos) {
        super(mContext, optionsInfos);
    }

    @Override
    protected void bind(TextView tvWord, IdiomOptionsInfo data) {
        // A used option keeps its place in the list with empty text and the used colour, so later
        // options keep their positions; clearing isSelect and rebinding restores it.
        tvWord.setText(data.isSelect ? "" : data.content);
        tvWord.setBackgroundColor(ContextCompat.getColor(mContext, data.isSelect ? R.color.idiom_option_used : R.color.idiom_option));
    }
}
