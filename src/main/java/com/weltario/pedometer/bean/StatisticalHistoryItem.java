/*
 * Historical step record for a day or month, with goal, steps and distance, filled by Gson, plus a
 * local marker of the day's place in a list.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *历史计步信息实体：用于修改日期和步数目标、查询历史计步数据
 */
public class StatisticalHistoryItem extends ModelBase implements Serializable {

    @SerializedName("yearMonth")
    public String yearMonth;//年月
    @SerializedName("monthKM")
    public String monthKM;//月活动公里数
    @SerializedName("day")
    public String day;//日期
    @SerializedName("dayTarget")
    public int dayTarget;//日步数目标
    @SerializedName("dayStep")
    public int dayStep;//日活动步数
    @SerializedName("dayKM")
    public String dayKM;//日活动公里数

    /**
     * FIRST, MID and LAST are the values isDayPosition takes.
     */
    public static final int FIRST = 3;
    public static final int MID = 2;
    public static final int LAST = 1;

    /**
     * Starts at LAST through the initializer. Being transient, Gson skips it. After Java
     * deserialization it is 0, which matches no constant, because this class's initializers do not
     * run then.
     */
    public transient int isDayPosition = LAST; //区分日子在列表里的位置 1:底部 2:中间 3:头部
}
