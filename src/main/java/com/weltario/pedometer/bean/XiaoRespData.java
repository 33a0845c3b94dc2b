/*
 * Holds a Gson-decoded server reply: a numeric code, a failure message and a success flag.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class XiaoRespData extends ModelBase implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("failMsg")
    public String failMsg;

    /**
     * This is a primitive field, so a missing key reads as false, the same as an explicit false.
     */
    @SerializedName("success")
    public boolean success;

}
