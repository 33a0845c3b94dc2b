package com.weltario.pedometer.widget.recy;

import android.content.Context;

import com.weltario.pedometer.widget.ItemDecoration;

/**
 * A divider of the same width beside and below each cell of a list or grid, in one colour
 * (built by DividerUtil).
 */
public class DividerDecoration extends ItemDecoration {

    public DividerDecoration(Context context, int color, int widthDp) {
        super(context, color, widthDp, widthDp);
    }
}
