/*
 * Gson fills one period of a step activity from JSON. Every field is boxed or a String, so absent
 * keys give null rather than 0.
 */
package com.weltario.pedometer.bean.active;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * 步数活动的每期 信息
 */
public class StepActivePeriodItem extends ModelBase implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("taskName")
    public String taskName;

    @SerializedName("taskId")
    public Long taskId;

    @SerializedName("taskType")
    public Long taskType;

    @SerializedName("periodNumber")
    public Long periodNumber;

    /**
     * The four time fields are plain strings with no format enforced here. A caller that compares
     * them must parse them itself.
     */
    @SerializedName("activeStartTime")
    public String activeStartTime;

    @SerializedName("activeEndTime")
    public String activeEndTime;

    @SerializedName("signUpStartTime")
    public String signUpStartTime;

    @SerializedName("signUpEndTime")
    public String signUpEndTime;

    @SerializedName("activeStatus")
    public Long activeStatus;

    /**
     * signUpCoins, everyAddCoins and bonusPoolsCoins are coin amounts held as Long, which can hold
     * values past the int range.
     */
    @SerializedName("signUpCoins")
    public Long signUpCoins;

    @SerializedName("everyAddCoins")
    public Long everyAddCoins;

    @SerializedName("bonusPoolsCoins")
    public Long bonusPoolsCoins;

    @SerializedName("conditions")
    public Long conditions;

    @SerializedName("signUpPeopleNumber")
    public Long signUpPeopleNumber;

    @SerializedName("finishPeopleNumber")
    public Long finishPeopleNumber;

    @SerializedName("signUpStatus")
    public Long signUpStatus;
}
