/*
 * Result of a like on the activity ranking, with like id, customerId and targetId as the server
 * sends them.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 活动排名点赞后
 */
public class TodayLikeItem extends ModelBase implements Serializable {

    @SerializedName("likeId")
    public int likeId; // 主键
    @SerializedName("customerId")
    public int customerId; // customerId
    @SerializedName("targetId")
    public int targetId;
}
