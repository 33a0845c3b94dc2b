/*
 * One choosable daily step goal, kept as a string.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 每天步数目标
 */
public class TodayTargetItem extends ModelBase implements Serializable {


    @SerializedName("target")
    public String target;//步数目标

    /**
     * A transient selection flag; Gson skips it, so each parsed item starts false.
     */
    public transient boolean isSelect = false;
}
