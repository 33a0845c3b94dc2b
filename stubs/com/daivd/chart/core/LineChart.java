// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry: a
// line chart; each series is drawn as straight lines (model 0) or curves (model 1), with an
// optional filled area and points, and the tapped point gets the cross and the bubble mark.
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.daivd.chart.data.LineData;
import com.daivd.chart.entity.StepRecordInfo;
import com.daivd.chart.provider.component.cross.DoubleDriCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.Point;

import java.util.List;

public class LineChart extends BaseChart<LineData> {
    private final LineProvider provider = new LineProvider();
    private int lineModel;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
    }

    public LineProvider getProvider() {
        return provider;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineData line : chartData.getColumnDataList()) {
            List<Double> values = line.getChartYDataList();
            int count = Math.min(values.size(), columnCount());
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            path.moveTo(columnX(0), valueY(values.get(0)));
            for (int i = 1; i < count; i++) {
                float x = columnX(i);
                float y = valueY(values.get(i));
                if (lineModel == 1) {
                    float midX = (columnX(i - 1) + x) / 2;
                    path.cubicTo(midX, valueY(values.get(i - 1)), midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (provider.area) {
                Path area = new Path(path);
                area.lineTo(columnX(count - 1), baseY());
                area.lineTo(columnX(0), baseY());
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(line.getColor());
                paint.setAlpha(provider.areaAlpha);
                canvas.drawPath(area, paint);
            }
            if (provider.drawLine) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(null);
                paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                paint.setColor(line.getColor());
                canvas.drawPath(path, paint);
            }
            if (provider.point != null) {
                for (int i = 0; i < count; i++) {
                    provider.point.drawPoint(canvas, columnX(i), valueY(values.get(i)), line.getColor(), paint);
                }
            }
        }
        if (selectedData != null && selectedColumn < selectedData.getChartYDataList().size()) {
            double value = selectedData.getChartYDataList().get(selectedColumn);
            float x = columnX(selectedColumn);
            float y = valueY(value);
            if (provider.openCross && provider.cross != null) {
                provider.cross.drawCross(canvas, x, y, chartRect, paint);
            }
            if (provider.openMark && provider.markView != null) {
                String text = format(value) + selectedData.getUnit();
                List<StepRecordInfo> records = selectedData.getStepRecordInfos();
                if (records != null && selectedColumn < records.size()) {
                    text = records.get(selectedColumn).timeString + " " + text;
                }
                getLeftVerticalAxis().getScaleStyle().fillPaint(paint);
                provider.markView.drawMark(canvas, x, y, text, selectedData.getColor(), paint);
            }
        }
    }

    /** The line chart's drawing options. */
    public static class LineProvider {
        private DoubleDriCross cross;
        private boolean openCross;
        private boolean openMark;
        private BubbleMarkView<?> markView;
        private int areaAlpha = 125;
        private Point point;
        private boolean drawLine = true;
        private boolean area;

        public void setCross(DoubleDriCross cross) {
            this.cross = cross;
        }

        public void setOpenCross(boolean openCross) {
            this.openCross = openCross;
        }

        public void setOpenMark(boolean openMark) {
            this.openMark = openMark;
        }

        public void setMarkView(BubbleMarkView<?> markView) {
            this.markView = markView;
        }

        public void setAreaAlpha(int areaAlpha) {
            this.areaAlpha = areaAlpha;
        }

        public void setPoint(Point point) {
            this.point = point;
        }

        public void setDrawLine(boolean drawLine) {
            this.drawLine = drawLine;
        }

        public void setArea(boolean area) {
            this.area = area;
        }
    }
}
