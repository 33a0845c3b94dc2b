/*
 * One tip ranking entry. Gson fills name from nickName and dateTime from createdAt, so these Java
 * names differ from their JSON keys.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 打赏排行实体
 */
public class RewardRankingInfo extends ModelBase implements Serializable {

    //用户名
    @SerializedName("nickName")
    public String name;

    // 用户头像
    @SerializedName("headImg")
    public String headImg;
    // 打赏金额
    @SerializedName("money")
    public String money;

    //打赏时间
    @SerializedName("createdAt")
    public String dateTime;

    /**
     * Sets all four fields; money and dateTime stay strings exactly as passed.
     */
    public RewardRankingInfo(String name, String headImg, String money, String dateTime) {
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.dateTime = dateTime;
    }
}
