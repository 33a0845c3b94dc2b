// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry: a
// bar chart; each column holds one bar per series, side by side, and the tapped bar is outlined.
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.daivd.chart.data.BarData;

import java.util.List;

public class BarChart extends BaseChart<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarData> bars = chartData.getColumnDataList();
        float groupWidth = chartRect.width() / columnCount() * 0.6f;
        float barWidth = groupWidth / Math.max(1, bars.size());
        for (int s = 0; s < bars.size(); s++) {
            BarData bar = bars.get(s);
            List<Double> values = bar.getChartYDataList();
            for (int i = 0; i < Math.min(values.size(), columnCount()); i++) {
                float left = columnX(i) - groupWidth / 2 + s * barWidth;
                float y = valueY(values.get(i));
                paint.setStyle(bar == selectedData && i == selectedColumn ? Paint.Style.STROKE : Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(bar.getColor());
                canvas.drawRect(left, Math.min(y, baseY()), left + barWidth, Math.max(y, baseY()), paint);
            }
        }
    }
}
