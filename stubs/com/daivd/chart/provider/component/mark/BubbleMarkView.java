// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry: a
// bubble with the tapped value above its point.
package com.daivd.chart.provider.component.mark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.daivd.chart.data.ColumnData;

public class BubbleMarkView<C extends ColumnData> {
    private final float density;

    public BubbleMarkView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void drawMark(Canvas canvas, float x, float y, String text, int color, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        float pad = 6 * density;
        float width = paint.measureText(text) + 2 * pad;
        float height = paint.getTextSize() + 2 * pad;
        RectF bubble = new RectF(x - width / 2, y - height - pad, x + width / 2, y - pad);
        paint.setColor(color);
        canvas.drawRoundRect(bubble, pad, pad, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, bubble.left + pad, bubble.bottom - pad - paint.descent(), paint);
    }
}
