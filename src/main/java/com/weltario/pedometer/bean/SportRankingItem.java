/*
 * Ranking row for a sport activity with user, step count, team, region, like state and member tag,
 * mapped from JSON by Gson.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 活动排名
 */
public class SportRankingItem extends ModelBase implements Serializable {

    @SerializedName("customerId")
    public int customerId; // 主键
    @SerializedName("rankNum")
    public int number; // 排名
    @SerializedName("avatarUrl")
    public String img; // 用户头像
    @SerializedName("nickname")
    public String name; // 用户名称
    @SerializedName("stepNumber")
    public int step; // 步数
    @SerializedName("teamId")
    public String teamId; // 团队id
    @SerializedName("province")
    public String province; // 省
    @SerializedName("city")
    public String city; // city
    /**
     * An int here, unlike the boolean isLike in RouteRankingItem, so a like check compares it with
     * 1 rather than testing it as a flag.
     */
    @SerializedName("likeFlag")
    public int isLike; // 点赞来判断是否点赞 1:已点赞
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("memberTag")
    public String memberTag; // 用户的普通 / Plus级别	String

    /**
     * Sets only rank, image, name and steps; every other field keeps its default of 0 or null.
     */
    public SportRankingItem(int number, String img, String name, int step) {
        this.number = number;
        this.img = img;
        this.name = name;
        this.step = step;
    }
}
