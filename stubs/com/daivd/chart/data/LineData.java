// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry: a
// line series; it may carry the day records its values come from.
package com.daivd.chart.data;

import com.daivd.chart.entity.StepRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class LineData extends ColumnData {
    private ArrayList<StepRecordInfo> stepRecordInfos;

    public LineData(String name, String unit, int color, List<Double> chartYDataList) {
        super(name, unit, color, chartYDataList);
    }

    public void setStepRecordInfos(ArrayList<StepRecordInfo> stepRecordInfos) {
        this.stepRecordInfos = stepRecordInfos;
    }

    public ArrayList<StepRecordInfo> getStepRecordInfos() {
        return stepRecordInfos;
    }
}
