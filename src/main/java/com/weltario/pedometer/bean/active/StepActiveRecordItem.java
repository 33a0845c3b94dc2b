/*
 * Gson maps a step-activity period record, with several fields renamed from their JSON keys.
 */
package com.weltario.pedometer.bean.active;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * 步数活动  期
 */
public class StepActiveRecordItem extends ModelBase implements Serializable {

    @SerializedName("periodId")
    public Long periodId;

    /**
     * The JSON key periodNumber lands in period. Likewise prizeStatus fills status,
     * finishPeopleNumber fills finishPeople and bonusPoolsCoins fills bonusPoolCoins.
     */
    @SerializedName("periodNumber")
    public Long period;

    @SerializedName("activeStatus")
    public Long activeStatus;

    @SerializedName("prizeCoins")
    public Long prizeCoins;

    /**
     * This is an int, so a missing prizeStatus decodes as 0.
     */
    @SerializedName("prizeStatus")
    public int status;

    @SerializedName("finishPeopleNumber")
    public Long finishPeople;

    @SerializedName("bonusPoolsCoins")
    public Long bonusPoolCoins;

}
