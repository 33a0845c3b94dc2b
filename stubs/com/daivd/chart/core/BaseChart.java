// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// what both charts share. It draws the name, the value grid and labels, the column labels (a "|"
// starts a new line) and the legend, leaves the series to the subclass, and on a tap selects the
// nearest column and calls the click listener. No animation, no zoom.
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daivd.chart.component.Legend;
import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.ColumnData;
import com.daivd.chart.listener.OnClickColumnListener;

import java.util.List;

/**
 * Each onDraw lays out the title, legend, value range, grid with value labels and column labels,
 * then hands the series to drawData, and an ACTION_UP selects the nearest column and series,
 * redraws and calls the listener. setZoom only stores a flag that nothing reads, so its argument
 * has no effect, whereas in SmartChart it turns on pinch zoom of the chart.
 */
public abstract class BaseChart<C extends ColumnData> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF chartRect = new RectF();
    private final VerticalAxis leftVerticalAxis = new VerticalAxis();
    private final HorizontalAxis horizontalAxis = new HorizontalAxis();
    private final Legend legend = new Legend();
    protected ChartData<C> chartData;
    protected int selectedColumn = -1;
    protected C selectedData;
    private boolean showChartName = true;
    private boolean zoom;
    private OnClickColumnListener<C> onClickColumnListener;
    private double minValue;
    private double maxValue;

    public BaseChart(Context context) {
        super(context);
    }

    public BaseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalAxis getLeftVerticalAxis() {
        return leftVerticalAxis;
    }

    public HorizontalAxis getHorizontalAxis() {
        return horizontalAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public void setOnClickColumnListener(OnClickColumnListener<C> listener) {
        onClickColumnListener = listener;
    }

    public void setChartData(ChartData<C> chartData) {
        this.chartData = chartData;
        selectedColumn = -1;
        selectedData = null;
        invalidate();
    }

    protected abstract void drawData(Canvas canvas);

    protected int columnCount() {
        return chartData.getCharXDataList().size();
    }

    protected float columnX(int index) {
        int count = columnCount();
        if (horizontalAxis.isShowFullValue() || count < 2) {
            return chartRect.left + chartRect.width() * (index + 0.5f) / count;
        }
        return chartRect.left + chartRect.width() * index / (count - 1);
    }

    protected float valueY(double value) {
        double range = maxValue - minValue;
        return (float) (chartRect.bottom - (value - minValue) / range * chartRect.height());
    }

    protected float baseY() {
        return valueY(Math.max(minValue, Math.min(0, maxValue)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chartData == null || columnCount() == 0) {
            return;
        }
        List<C> columns = chartData.getColumnDataList();
        leftVerticalAxis.getScaleStyle().fillPaint(paint);
        float line = paint.getFontSpacing();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        if (showChartName) {
            canvas.drawText(chartData.getChartName(), getPaddingLeft(), top + line, paint);
            top += line * 1.5f;
        }
        if (legend.isDisplay()) {
            float x = getPaddingLeft();
            for (C column : columns) {
                legend.getPoint().drawPoint(canvas, x + line / 2, bottom - line / 2, column.getColor(), paint);
                leftVerticalAxis.getScaleStyle().fillPaint(paint);
                canvas.drawText(column.getName(), x + line * 1.2f, bottom - paint.descent(), paint);
                x += line * 2 + paint.measureText(column.getName());
            }
            bottom -= line * 1.5f;
        }
        computeRange(columns);

        int scales = Math.max(1, chartData.getScaleData().totalScale);
        String[] labels = new String[scales + 1];
        float labelWidth = 0;
        for (int i = 0; i <= scales; i++) {
            double value = minValue + (maxValue - minValue) * i / scales;
            labels[i] = format(value);
            labelWidth = Math.max(labelWidth, paint.measureText(labels[i]));
        }
        float left = getPaddingLeft() + labelWidth + leftVerticalAxis.getScaleStyle().getPadding();
        horizontalAxis.getScaleStyle().fillPaint(paint);
        int labelLines = 1;
        for (String label : chartData.getCharXDataList()) {
            labelLines = Math.max(labelLines, label.split("\\|").length);
        }
        bottom -= labelLines * paint.getFontSpacing() + horizontalAxis.getScaleStyle().getPadding();
        chartRect.set(left, top + line / 2, getWidth() - getPaddingRight(), bottom);

        for (int i = 0; i <= scales; i++) {
            float y = valueY(minValue + (maxValue - minValue) * i / scales);
            if (leftVerticalAxis.isDrawGrid()) {
                leftVerticalAxis.getGridStyle().fillPaint(paint);
                canvas.drawLine(chartRect.left, y, chartRect.right, y, paint);
            }
            leftVerticalAxis.getScaleStyle().fillPaint(paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(labels[i], left - leftVerticalAxis.getScaleStyle().getPadding(), y + line / 3, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        if (leftVerticalAxis.isShowAxisLine()) {
            leftVerticalAxis.getAxisStyle().fillPaint(paint);
            canvas.drawLine(chartRect.left, chartRect.top, chartRect.left, chartRect.bottom, paint);
        }
        if (horizontalAxis.isShowAxisLine()) {
            horizontalAxis.getAxisStyle().fillPaint(paint);
            canvas.drawLine(chartRect.left, chartRect.bottom, chartRect.right, chartRect.bottom, paint);
        }
        horizontalAxis.getScaleStyle().fillPaint(paint);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < columnCount(); i++) {
            float y = chartRect.bottom + horizontalAxis.getScaleStyle().getPadding();
            for (String part : chartData.getCharXDataList().get(i).split("\\|")) {
                y += paint.getFontSpacing();
                canvas.drawText(part, columnX(i), y - paint.descent(), paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        drawData(canvas);
    }

    /** Whole values without decimals, others with one. */
    protected static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    /** The axis's set bounds, else 0 up to the largest value (or down to the smallest). */
    private void computeRange(List<C> columns) {
        double min = 0;
        double max = 0;
        for (C column : columns) {
            for (Double value : column.getChartYDataList()) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        minValue = Double.isNaN(leftVerticalAxis.getMinValue()) ? min : leftVerticalAxis.getMinValue();
        maxValue = Double.isNaN(leftVerticalAxis.getMaxValue()) ? max : leftVerticalAxis.getMaxValue();
        if (maxValue <= minValue) {
            maxValue = minValue + 1;
        }
    }

    /** A tap selects the nearest column, and in it the series whose point is nearest. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chartData == null || columnCount() == 0 || chartRect.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < columnCount(); i++) {
                if (Math.abs(columnX(i) - event.getX()) < Math.abs(columnX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            C nearestData = null;
            for (C column : chartData.getColumnDataList()) {
                if (nearest < column.getChartYDataList().size() && (nearestData == null
                        || Math.abs(valueY(column.getChartYDataList().get(nearest)) - event.getY())
                        < Math.abs(valueY(nearestData.getChartYDataList().get(nearest)) - event.getY()))) {
                    nearestData = column;
                }
            }
            selectedColumn = nearest;
            selectedData = nearestData;
            invalidate();
            if (onClickColumnListener != null && nearestData != null) {
                onClickColumnListener.onClickColumn(nearestData, nearest);
            }
        }
        return true;
    }
}
