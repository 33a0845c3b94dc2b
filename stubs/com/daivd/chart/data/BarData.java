// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry: a
// bar series.
package com.daivd.chart.data;

import java.util.List;

public class BarData extends ColumnData {
    public BarData(String name, String unit, int color, List<Double> chartYDataList) {
        super(name, unit, color, chartYDataList);
    }
}
