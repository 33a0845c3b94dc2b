/*
 * Monthly step analysis result with totals, goal, text values and daily records. It has no
 * @SerializedName, so under Gson its JSON keys are the field names themselves.
 */
package com.weltario.pedometer.bean;

import com.daivd.chart.entity.StepRecordInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分析月信息返回实体
 */
public class MonthStepRecordInfo extends ModelBase implements Serializable {
    public int stepNumber;
    public int dailyGoal;
    public String calorie;
    public String kilometre;
    public String timeString;
    public String time;
    /**
     * The element type comes from the chart library's entity package, not from this bean package.
     */
    public ArrayList<StepRecordInfo> customerSteps;

}
