/*
 * Draws the tab line as a rounded rectangle along its bottom edge. onPageScrolled only stores the
 * page and offset and requests a redraw; onDraw then reads the current and next titles' bounds
 * from the list set by setTitleViews and interpolates the line's left and right edges between
 * them. Title bounds are used as they are, in the coordinates of the row they sit in.
 */
package cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the strip under the selected title. By default it is as wide as the
 * title; in MODE_EXACTLY it is lineWidth wide, centred under it. While the pager scrolls, the
 * line's left edge moves by the start interpolator and its right edge by the end interpolator,
 * so the line can stretch on its way. With several colours, page i uses colour i modulo their
 * number.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Any other mode value, including the default 0, makes the line as wide as its title.
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors;
    private List<View> mTitleViews;
    private int mPosition;
    private float mPositionOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // Default height 3 dp, e.g. 9 px at density 3; setLineHeight takes pixels.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    public void setTitleViews(List<View> titleViews) {
        mTitleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleViews == null || mTitleViews.isEmpty()) {
            return;
        }
        // Clamping keeps positions in range; on the last page the next title is the current one,
        // so the line holds still.
        View current = mTitleViews.get(Math.min(mPosition, mTitleViews.size() - 1));
        View next = mTitleViews.get(Math.min(mPosition + 1, mTitleViews.size() - 1));
        float currentLeft = lineLeft(current);
        float nextLeft = lineLeft(next);
        float currentRight = lineRight(current);
        float nextRight = lineRight(next);
        // E.g. titles spanning 0 to 100 and 100 to 240 at offset 0.5 with linear interpolators
        // give a line from 50 to 170; in MODE_EXACTLY with lineWidth 40 the ends are 30 to 70 and
        // 150 to 190, so it runs from 90 to 130.
        mLineRect.set(currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(mPositionOffset),
                getHeight() - mLineHeight,
                currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(mPositionOffset),
                getHeight());
        if (mColors != null && !mColors.isEmpty()) {
            // The colour follows the page index, not the offset: with three colours, page 4 uses
            // colour 1. Without colours the paint keeps its previous colour.
            mPaint.setColor(mColors.get(mPosition % mColors.size()));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float lineLeft(View title) {
        return mMode == MODE_EXACTLY ? (title.getLeft() + title.getRight() - mLineWidth) / 2 : title.getLeft();
    }

    private float lineRight(View title) {
        return mMode == MODE_EXACTLY ? (title.getLeft() + title.getRight() + mLineWidth) / 2 : title.getRight();
    }
}
