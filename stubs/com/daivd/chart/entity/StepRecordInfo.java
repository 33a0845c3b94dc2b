// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// one day's steps as the server sends them.
package com.daivd.chart.entity;

import java.io.Serializable;

public class StepRecordInfo implements Serializable {
    public int stepNumber;
    public int dailyGoal;
    public String timeString;
}
