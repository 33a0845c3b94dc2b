package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 人
 */
public class RoutePeopleItem extends ModelBase implements Serializable {


    /**
     * 主键
     */
    @SerializedName("customerId")
    public int id;
    /**
     * 昵称
     */
    @SerializedName("nickname")
    public String nickname;

    /**
     * 头像
     */
    @SerializedName("avatarUrl")
    public String avatarUrl;

    /*是否赞我过*/
    public boolean isLike;

}
