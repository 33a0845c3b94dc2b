package com.weltario.pedometer.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The step ring of the home tab: a grey track with a green arc for the steps walked against the
 * day's goal (full once the goal is reached), today's steps in the middle and the goal below them.
 */
public class SportProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int maxValue = 1000;
    private int value;

    public SportProgress(Context context) {
        this(context, null);
    }

    public SportProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        describe();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        describe();
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        describe();
        invalidate();
    }

    /** The numbers are drawn, so they are also said for screen readers. */
    private void describe() {
        setContentDescription("今日" + value + "步，目标" + maxValue + "步");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 10 * density;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        ring.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(0xFF10C988);
        float sweep = maxValue <= 0 ? 360 : 360f * Math.min(value, maxValue) / maxValue;
        canvas.drawArc(ring, -90, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(32 * density);
        canvas.drawText(String.valueOf(value), getWidth() / 2f, getHeight() / 2f, paint);
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(13 * density);
        canvas.drawText("目标 " + maxValue + " 步", getWidth() / 2f, getHeight() / 2f + 24 * density, paint);
    }
}
