package com.weltario.pedometer.http.resp;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * The result of exchanging steps in a route challenge: status 1 is done, otherwise des says why not.
 */
public class RouteActiveStatus extends ModelBase implements Serializable {
    public int status;
    public boolean isFinish;
    public String des;
}
