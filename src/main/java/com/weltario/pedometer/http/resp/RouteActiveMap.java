package com.weltario.pedometer.http.resp;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * A route challenge's map and where the user stands on it.
 */
public class RouteActiveMap extends ModelBase implements Serializable {
    public String mapImg;
    public Double curLatitude;
    public Double curLongitude;
}
