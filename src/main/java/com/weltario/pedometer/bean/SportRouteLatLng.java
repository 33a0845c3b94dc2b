/*
 * One point of a route, read from the JSON keys latitude and longitude into lat and lng.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 路线上的一个坐标点
 */
public class SportRouteLatLng extends ModelBase implements Serializable {
    @SerializedName("latitude")
    public double lat;
    @SerializedName("longitude")
    public double lng;
}
