// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// the label axis; with showFullValue the first and last columns sit half a step in from the edges.
package com.daivd.chart.component.axis;

public class HorizontalAxis extends BaseAxis {
    private boolean showFullValue;

    public void setShowFullValue(boolean showFullValue) {
        this.showFullValue = showFullValue;
    }

    public boolean isShowFullValue() {
        return showFullValue;
    }
}
