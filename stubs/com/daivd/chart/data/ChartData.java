// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// the column labels and the series of one chart.
package com.daivd.chart.data;

import java.util.List;

public class ChartData<C extends ColumnData> {
    private final String chartName;
    private final List<String> charXDataList;
    private final List<C> columnDataList;
    private ScaleData scaleData = new ScaleData();

    public ChartData(String chartName, List<String> charXDataList, List<C> columnDataList) {
        this.chartName = chartName;
        this.charXDataList = charXDataList;
        this.columnDataList = columnDataList;
    }

    public String getChartName() {
        return chartName;
    }

    public List<String> getCharXDataList() {
        return charXDataList;
    }

    public List<C> getColumnDataList() {
        return columnDataList;
    }

    public ScaleData getScaleData() {
        return scaleData;
    }

    public void setScaleData(ScaleData scaleData) {
        this.scaleData = scaleData;
    }
}
