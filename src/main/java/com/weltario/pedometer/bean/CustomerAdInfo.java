/*
 * Carries one ad material entry, with Gson mapping each annotated JSON key to a public field.
 * Unlike most beans here it does not extend ModelBase, so it has no rapp field.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告素材实体
 */
public class CustomerAdInfo implements Serializable {

    /**
     * A boxed Long, so it is null when the key is absent. adType is a primitive and reads as 0
     * then, which is neither listed play type.
     */
    @SerializedName("id")
    public Long id;
    // 广告位置
    @SerializedName("adPosition")
    public String adPosition;
    // 广告id
    @SerializedName("adId")
    public String adId;
    //广告名称
    @SerializedName("adName")
    public String adName;
    //广告目标路径
    @SerializedName("adPath")
    public String adPath;
    //广告图片
    @SerializedName("adImg")
    public String adImg;
    //广告播放类型(1：视频，2：图片)
    @SerializedName("adType")
    public int adType;

    /**
     * Sets all seven fields; the class has no no-argument constructor.
     */
    public CustomerAdInfo(Long id, String adPosition, String adId, String adName, String adPath, String adImg, int adType) {
        this.id = id;
        this.adPosition = adPosition;
        this.adId = adId;
        this.adName = adName;
        this.adPath = adPath;
        this.adImg = adImg;
        this.adType = adType;
    }
}
