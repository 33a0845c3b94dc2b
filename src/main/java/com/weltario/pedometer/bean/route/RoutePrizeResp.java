/*
 * Gson-mapped response for a claimed route reward: the road id and the coin amount.
 */
package com.weltario.pedometer.bean.route;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class RoutePrizeResp extends ModelBase implements Serializable {
    //领取的id
    @SerializedName("roadId")
    public int roadId;
    //领取金币数
    @SerializedName("coins")
    public Long coins;


}
