// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// shape and size of a data point (shape 1 is a square, any other a circle).
package com.daivd.chart.data.style;

public class PointStyle {
    private static float defaultPointSize = 10;
    private int shape;

    public static void setDefaultPointSize(float size) {
        defaultPointSize = size;
    }

    public static float getDefaultPointSize() {
        return defaultPointSize;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getShape() {
        return shape;
    }
}
