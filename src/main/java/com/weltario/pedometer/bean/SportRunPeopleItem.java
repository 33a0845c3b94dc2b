/*
 * Holds only an avatar image string, set by the constructor or from the img JSON key.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 人
 */
public class SportRunPeopleItem extends ModelBase implements Serializable {


    /**
     * 头像
     */
    @SerializedName("img")
    public String img;

    public SportRunPeopleItem(String img) {
        this.img = img;
    }
}
