/*
 * Gson maps one activity list entry onto these fields, using the JSON keys in @SerializedName.
 * Boxed types stay null when a key is absent.
 */
package com.weltario.pedometer.bean.active;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * 活动信息
 */
public class ActiveItem extends ModelBase implements Serializable {

    @SerializedName("activeId")
    public Long activeId;

    @SerializedName("activeType")
    public Long activeType;

    @SerializedName("activeName")
    public String activeName;

    @SerializedName("activeImg")
    public String activeImg;

    @SerializedName("activeDes")
    public String activeDes;

    @SerializedName("totalAddPeople")
    public Long totalAddPeople;

    @SerializedName("addStatus")
    public Long addStatus;

    @SerializedName("activeStatus")
    public Long activeStatus;

    @SerializedName("medalImg")
    public String medalImg;

    @SerializedName("webUrl")
    public String webUrl;

    public Long type;

    @SerializedName("totalAddNumber")
    public Long totalAddNumber;
}
