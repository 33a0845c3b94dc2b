// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// draws a data point in its series colour.
package com.daivd.chart.provider.component.point;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.daivd.chart.data.style.PointStyle;

public class Point {
    private final PointStyle pointStyle = new PointStyle();
    private Context context;

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void drawPoint(Canvas canvas, float x, float y, int color, Paint paint) {
        float half = PointStyle.getDefaultPointSize() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        if (pointStyle.getShape() == 1) {
            canvas.drawRect(x - half, y - half, x + half, y + half, paint);
        } else {
            canvas.drawCircle(x, y, half, paint);
        }
    }
}
