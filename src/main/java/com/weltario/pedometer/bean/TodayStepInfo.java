/*
 * Today's step details with counted and consumed steps, distance and calories, user id, current
 * rank and a date string, mapped from JSON by Gson.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 今日运动步数详情
 */
public class TodayStepInfo extends ModelBase implements Serializable {

    @SerializedName("stepNumber")
    public int stepNumber; // 步数
    @SerializedName("consumeStepNumber")
    public int consumeStepNumber; // 消耗步数
    /**
     * Distance and calories are strings, so arithmetic on them needs parsing first.
     */
    @SerializedName("kilometre")
    public String kilometre;// 公里数
    @SerializedName("calorie")
    public String calorie;// 卡路里
    @SerializedName("customerId")
    public int customerId;// 用户id
    @SerializedName("rankNum")
    public int rankNum;//当前排名
    @SerializedName("dateStr")
    public String dateStr;//当前日期字符串
}
