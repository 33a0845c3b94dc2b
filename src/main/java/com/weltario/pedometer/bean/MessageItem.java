/*
 * Holds one push message with title, body, send time, both user ids and the sender's nickname and
 * avatar, all mapped from JSON by Gson.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Does not extend ModelBase, so it carries no rapp field.
 */
public class MessageItem implements Serializable {

    /*推送标题*/
    @SerializedName("title")
    public String title;

    /*推送内容*/
    @SerializedName("content")
    public String content;

    /*推送时间 yyyy-MM-dd HH:mm*/
    @SerializedName("pushTime")
    public String pushTime;

    /*接收人id*/
    @SerializedName("toUser")
    public int toUser;

    /*发送人id*/
    @SerializedName("customerId")
    public int customerId;

    /*昵称*/
    @SerializedName("nickname")
    public String nickname;

    /*头像*/
    @SerializedName("avatarUrl")
    public String avatarUrl;
}
