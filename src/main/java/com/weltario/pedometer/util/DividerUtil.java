package com.weltario.pedometer.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.weltario.pedometer.widget.recy.DividerDecoration;

/**
 * Dividers of the lists and grids from resources.
 */
public class DividerUtil {

    /**
     * A divider as wide as the dimension resource, in the colour resource.
     */
    public static DividerDecoration linearDivider(Context context, int dimenRes, int colorRes) {
        float density = context.getResources().getDisplayMetrics().density;
        int widthDp = Math.round(context.getResources().getDimension(dimenRes) / density);
        return new DividerDecoration(context, ContextCompat.getColor(context, colorRes), widthDp);
    }
}
