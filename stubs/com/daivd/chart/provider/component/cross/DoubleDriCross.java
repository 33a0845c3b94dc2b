// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// the horizontal and vertical lines through the tapped point.
package com.daivd.chart.provider.component.cross;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.daivd.chart.data.style.LineStyle;

public class DoubleDriCross {
    private final LineStyle crossStyle = new LineStyle();

    public LineStyle getCrossStyle() {
        return crossStyle;
    }

    public void drawCross(Canvas canvas, float x, float y, RectF rect, Paint paint) {
        crossStyle.fillPaint(paint);
        canvas.drawLine(x, rect.top, x, rect.bottom, paint);
        canvas.drawLine(rect.left, y, rect.right, y, paint);
    }
}
