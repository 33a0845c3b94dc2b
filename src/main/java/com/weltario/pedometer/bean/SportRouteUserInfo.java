/*
 * One participant on a route with id, avatar, nickname, gender, current coordinates, accumulated
 * distance and today's run steps, filled from JSON by Gson.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 活动用户信息实体
 */
public class SportRouteUserInfo extends ModelBase implements Serializable {

    @SerializedName("customerId")
    public int customerId;
    @SerializedName("avatarUrl")
    public String avatarUrl;//用户头像地址
    @SerializedName("nickname")
    public String nickname;//用户昵称
    /**
     * Kept as the raw string sent, with no mapping to an enum.
     */
    @SerializedName("gender")
    public String gender;//性别(male男,female女)

    /**
     * 当前纬度
     */
    @SerializedName("nowLatitude")
    public double nowLatitude;

    /**
     * 当前经度
     */
    @SerializedName("nowLongitude")
    public double nowLongitude;

    /**
     * 累计里程
     */
    @SerializedName("cumulateDistance")
    public double cumulateDistance;

    /**
     * 当日跑步消耗总步数
     */
    @SerializedName("todayRunStep")
    public int todayRunStep;
}
