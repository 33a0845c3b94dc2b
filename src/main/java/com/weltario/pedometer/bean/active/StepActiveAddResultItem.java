/*
 * Holds four boxed Long values decoded by Gson. Any key missing from the JSON leaves its field
 * null, so unbox only after a null check.
 */
package com.weltario.pedometer.bean.active;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 *步数活动加入活动 结果
 */
public class StepActiveAddResultItem extends ModelBase implements Serializable {

    @SerializedName("periodId")
    public Long periodId;//期数id

    @SerializedName("periodNumber")
    public Long periodNumber;//期数

    @SerializedName("bonusPoolsCoins")
    public Long bonusPoolsCoins;//奖池金币数

    @SerializedName("prizeCoins")
    public Long prizeCoins;//奖励金币数
}
