// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// what both axes hold.
package com.daivd.chart.component.axis;

import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;

/**
 * Holds an axis's styles and flags; setAxisDirection is stored but never read here, whereas
 * SmartChart places the axis by it.
 */
public abstract class BaseAxis {
    private final LineStyle axisStyle = new LineStyle();
    private final LineStyle gridStyle = new LineStyle();
    private FontStyle scaleStyle = new FontStyle();
    private int axisDirection;
    private boolean drawGrid;
    private boolean showAxisLine = true;

    public void setAxisDirection(int axisDirection) {
        this.axisDirection = axisDirection;
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
    }

    public boolean isDrawGrid() {
        return drawGrid;
    }

    public void setShowAxisLine(boolean showAxisLine) {
        this.showAxisLine = showAxisLine;
    }

    public boolean isShowAxisLine() {
        return showAxisLine;
    }

    public void setScaleStyle(FontStyle scaleStyle) {
        this.scaleStyle = scaleStyle;
    }

    public FontStyle getScaleStyle() {
        return scaleStyle;
    }

    public LineStyle getAxisStyle() {
        return axisStyle;
    }

    public LineStyle getGridStyle() {
        return gridStyle;
    }
}
