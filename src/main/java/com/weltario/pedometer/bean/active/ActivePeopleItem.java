/*
 * Gson decodes one participant entry of an activity: user id, nickname, avatar URL and distance.
 */
package com.weltario.pedometer.bean.active;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * 活动中的  最新参与用户信息集合 前十条
 */
public class ActivePeopleItem extends ModelBase implements Serializable {

    @SerializedName("userId")
    public Long userId;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    /**
     * Double, so the distance keeps its decimals. It is null when the key is absent.
     */
    @SerializedName("runKM")
    public Double runKM;

}
