/*
 * Price-only payment option whose boxed Integer money comes from the money JSON key through Gson
 * or from the constructor.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付实体
 */
public class RewardConfignfo extends ModelBase implements Serializable {

    //价格
    @SerializedName("money")
    public Integer money;

    public RewardConfignfo(Integer money) {
        this.money = money;
    }

}
