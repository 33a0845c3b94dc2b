/*
 * Spaces RecyclerView cells and paints the spaces: sizes are converted from dp to pixels once in
 * the constructor, getItemOffsets reserves them on each cell's right and bottom, and onDraw fills
 * them under the cells.
 */
package com.weltario.pedometer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.view.viewpagerindicator.buildins.UIUtil;

/**
 * Gaps between the cells of a list or grid: horizontalSpace dp right of each cell and
 * verticalSpace dp below it, filled with the colour.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    public ItemDecoration(Context context, int color, int horizontalSpace, int verticalSpace) {
        mPaint.setColor(color);
        // E.g. 8 dp at density 3 becomes 24 px; offsets and drawing both use these pixel values.
        mHorizontalSpace = UIUtil.dip2px(context, horizontalSpace);
        mVerticalSpace = UIUtil.dip2px(context, verticalSpace);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // No left or top space, so the first column and row touch the RecyclerView's edges.
        outRect.set(0, 0, mHorizontalSpace, mVerticalSpace);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This strip reaches down to the bottom of the vertical gap, so the corner where the
            // two gaps meet is also filled.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mHorizontalSpace, child.getBottom() + mVerticalSpace, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mVerticalSpace, mPaint);
        }
    }
}
