/*
 * Describes one sport medal with its type, level, day and step values, two pictures, text and
 * claim state, filled by Gson from the annotated JSON keys. The JSON key received lands in
 * isReceived, so Java code uses that name, not the key.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 荣誉勋章-运动
 */
public class MedalItem extends ModelBase implements Serializable {
    /*主键*/
    @SerializedName("id")
    public int id;

    /*勋章类型*/
    @SerializedName("medalType")
    public int medalType;

    /*勋章等级*/
    @SerializedName("medalLevel")
    public int medalLevel;

    /* 天数*/
    @SerializedName("day")
    public int day;

    /*未激活-图片*/
    @SerializedName("medalPicUrl")
    public String medalPicUrl;

    /*激活-图片*/
    @SerializedName("medalPicDUrl")
    public String medalPicDUrl;

    /*名称*/
    @SerializedName("medalName")
    public String medalName;

    /*描述*/
    @SerializedName("medalDes")
    public String medalDes;

    /*创建时间*/
    @SerializedName("createdAt")
    public String createdAt;

    /* 步数 */
    @SerializedName("step")
    public int step;

    /*领取状态,false:去完成,true:已领取*/
    @SerializedName("received")
    public boolean isReceived;

    /**
     * Lists every declared field in order and quotes Strings, so an empty name shows as '' and a
     * null one as 'null'; the inherited rapp is left out.
     */
    @Override
    public String toString() {
        return "MedalItem{" +
                "id=" + id +
                ", medalType=" + medalType +
                ", medalLevel=" + medalLevel +
                ", day=" + day +
                ", medalPicUrl='" + medalPicUrl + '\'' +
                ", medalPicDUrl='" + medalPicDUrl + '\'' +
                ", medalName='" + medalName + '\'' +
                ", medalDes='" + medalDes + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", step=" + step +
                ", isReceived=" + isReceived +
                '}';
    }
}
