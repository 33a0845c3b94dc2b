// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// the value axis; without a set minimum or maximum the chart takes them from the data.
package com.daivd.chart.component.axis;

public class VerticalAxis extends BaseAxis {
    private double minValue = Double.NaN;
    private double maxValue = Double.NaN;

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getMaxValue() {
        return maxValue;
    }
}
