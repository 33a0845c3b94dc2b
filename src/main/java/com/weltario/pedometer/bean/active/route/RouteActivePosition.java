/*
 * A named stop of a route challenge with its description and its distance from the start in
 * metres, as Gson reads it from JSON.
 */
package com.weltario.pedometer.bean.active.route;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * 路线挑战上的一个地点
 */
public class RouteActivePosition extends ModelBase implements Serializable {
    @SerializedName("name")
    public String name; // 地点名
    @SerializedName("des")
    public String des; // 地点介绍
    @SerializedName("cumulateDistance")
    public double cumulateDistance; // 距起点的距离(米)
}
