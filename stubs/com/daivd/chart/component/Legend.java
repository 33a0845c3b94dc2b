// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// the row of series names under the chart.
package com.daivd.chart.component;

import com.daivd.chart.provider.component.point.LegendPoint;
import com.daivd.chart.provider.component.point.Point;

public class Legend {
    private final Point point = new LegendPoint();
    private boolean display = true;
    private float percent = 0.3f;

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isDisplay() {
        return display;
    }

    /** The share of the chart's width the legend may take. */
    public void setPercent(float percent) {
        this.percent = percent;
    }

    public float getPercent() {
        return percent;
    }

    public Point getPoint() {
        return point;
    }
}
