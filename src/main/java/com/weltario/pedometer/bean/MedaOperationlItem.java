package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 荣誉勋章-运营
 */
public class MedaOperationlItem extends ModelBase implements Serializable {

    /*领取状态,false:去完成,true:已领取*/
    @SerializedName("received")
    public boolean isReceived;

}
