package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 走路加入或者会是否异常
 * */
public class RouteGoResp extends ModelBase implements Serializable {

    /**
     * 当前行程
     * */
    @SerializedName("roadId")
    public int roadId;

    /**
     * true:加入线路成功,false:走路线异常
     * */
    @SerializedName("joinStatus")
    public int joinStatus;

    /**
     * 剩余里程
     * */
    @SerializedName("surplusMileage")
    public double surplusMileage;

    /**
     * 当前纬度
     * */
    @SerializedName("nowLatitude")
    public double nowLatitude;

    /**
     * 当前经度
     * */
    @SerializedName("nowLongitude")
    public double nowLongitude;
}
