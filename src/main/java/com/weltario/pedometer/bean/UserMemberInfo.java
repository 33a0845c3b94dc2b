package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息级别
 */
public class UserMemberInfo extends ModelBase implements Serializable {

    //用户ID
    @SerializedName("userId")
    public int id;

    //开始时间
    @SerializedName("startTime")
    public String startTime;

    //到期时间（会员才有结束时间）
    @SerializedName("expireTime")
    public String expireTime;

    //用户标签	String	是	plus
    @SerializedName("memberTag")
    public String memberTag;

}
