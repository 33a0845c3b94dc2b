/*
 * One follow record linking a follower and a followed user, each with id, nickname and avatar,
 * filled from JSON by Gson.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 关注任务记录相关信息
 */
public class UserFocusRecord extends ModelBase implements Serializable {

    /**
     * The ids are boxed Long, so missing keys leave them null.
     */
    @SerializedName("id")
    public Long id;
    //关注人id
    @SerializedName("fromUserId")
    public Long fromUserId;
    //关注人昵称
    @SerializedName("fromName")
    public String fromName;
    //关注人头像
    @SerializedName("fromHeadImg")
    public String fromHeadImg;
    //被关注人id
    @SerializedName("toUserId")
    public Long toUserId;
    //被关注人昵称
    @SerializedName("toName")
    public String toName;
    //被关注人头像
    @SerializedName("toHeadImg")
    public String toHeadImg;
}
