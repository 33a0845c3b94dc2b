/*
 * Parameters for a WeChat Pay app request: app id, partner and prepay ids, package value, nonce,
 * timestamp and signature, all kept as strings from the matching JSON keys.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付对象
 */
public class WxPayRewardinfo extends ModelBase implements Serializable {


    @SerializedName("appid")
    public String appid;

    @SerializedName("partnerId")
    public String partnerId;

    @SerializedName("prepayId")
    public String prepayId;

    @SerializedName("packageVal")
    public String packageVal;

    //随机串
    @SerializedName("nonceStr")
    public String nonceStr;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("sign")
    public String sign;
}
