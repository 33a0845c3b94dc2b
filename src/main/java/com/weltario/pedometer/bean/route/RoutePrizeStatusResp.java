/*
 * Gson-mapped reward status for one road id; status is a raw int whose values are not defined
 * here.
 */
package com.weltario.pedometer.bean.route;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class RoutePrizeStatusResp extends ModelBase implements Serializable {
    //领取的id
    @SerializedName("roadId")
    public int roadId;
    @SerializedName("status")
    public int status;

}
