/*
 * Payment option with title, description and price, filled from JSON by Gson or built directly
 * with the three-argument constructor.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付实体
 */
public class MemberConfignfo extends ModelBase implements Serializable {

    //标题
    @SerializedName("title")
    public String title;
    // 描述
    @SerializedName("des")
    public String des;
    //价格
    @SerializedName("money")
    public Double money;

    /**
     * Stores the arguments as given; money is a boxed Double and may be null.
     */
    public MemberConfignfo(String title, String des, Double money) {
        this.title = title;
        this.des = des;
        this.money = money;
    }
}
