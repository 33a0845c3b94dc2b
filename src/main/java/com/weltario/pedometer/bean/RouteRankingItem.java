/*
 * Ranking row for a route activity. Gson fills it from JSON keys that differ from several Java
 * names, e.g. rankNum goes into number and likeFlag into isLike.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 活动排名
 */
public class RouteRankingItem extends ModelBase implements Serializable {

    @SerializedName("customerId")
    public int customerId; // 用户id
    @SerializedName("rankNum")
    public int number; // 排名
    @SerializedName("avatarUrl")
    public String img; // 用户头像
    @SerializedName("nickname")
    public String name; // 用户名称
    @SerializedName("stepNumber")
    public int step; // 步数
    @SerializedName("likeFlag")
    public boolean isLike;//是否点赞
    @SerializedName("likeCount")
    public int likeNumber;//点赞人数

    /**
     * Sets every field except customerId, which stays 0 for rows built this way.
     */
    public RouteRankingItem(int number, String img, String name, int step, boolean isLike, int likeNumber) {
        this.number = number;
        this.img = img;
        this.name = name;
        this.step = step;
        this.isLike = isLike;
        this.likeNumber = likeNumber;
    }
}
