/*
 * Gson fills four boxed Long counters from JSON: the per-unit step and coin caps plus the pending
 * totals. Each is null when its key is absent.
 */
package com.weltario.pedometer.bean.active;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * 用户活动信息 关于步数宝 参数
 */
public class UserActivInfoItem extends ModelBase implements Serializable {

    @SerializedName("everyFiveMaxStep")
    public Long everyFiveMaxStep;//每5步活动最大参与步数

    @SerializedName("everyFiveMaxPrizeCoins")
    public Long everyFiveMaxPrizeCoins;//每5步活动最大参与步数奖励

    @SerializedName("totalEveryFiveNumber")
    public Long totalEveryFiveNumber;//总共待转换为5步活动步数数

    @SerializedName("totalEveryFivePrizeCoins")
    public Long totalEveryFivePrizeCoins;//每5步活动总共参与时产生的奖励数

}
