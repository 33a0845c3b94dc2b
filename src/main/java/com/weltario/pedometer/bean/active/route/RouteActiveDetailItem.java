/*
 * Gson decodes one route activity's detail. It nests the latest participants as
 * RouteActivePeopleItem and the current and next positions as RouteActivePosition objects. Besides
 * the fields shared with the plain activity detail, it carries the route length, the user's
 * progress, rankings and coordinates. Every field is a reference type, so any key absent from the
 * JSON leaves null.
 */
package com.weltario.pedometer.bean.active.route;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;
import java.util.List;

/**
 * 活动信息
 */
public class RouteActiveDetailItem extends ModelBase implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("type")
    public Long type;

    @SerializedName("name")
    public String name;

    @SerializedName("activeStartTime")
    public String activeStartTime;

    @SerializedName("activeEndTime")
    public String activeEndTime;

    @SerializedName("signUpStartTime")
    public String signUpStartTime;

    @SerializedName("signUpEndTime")
    public String signUpEndTime;

    @SerializedName("coverImg")
    public String coverImg;

    @SerializedName("bgImg")
    public String bgImg;

    @SerializedName("posterImg")
    public String posterImg;

    @SerializedName("des")
    public String des;

    @SerializedName("medalId")
    public Long medalId;

    @SerializedName("medalName")
    public String medalName;

    @SerializedName("medalPicUrl")
    public String medalPicUrl;

    @SerializedName("status")
    public Long status;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("webUrl")
    public String webUrl;

    @SerializedName("totalAddPeople")
    public Long totalAddPeople;

    @SerializedName("totalFinishPeople")
    public Long totalFinishPeople;

    @SerializedName("addStatus")
    public Long addStatus;

    @SerializedName("finishStatus")
    public Long finishStatus;

    @SerializedName("prizeStatus")
    public Long prizeStatus;

    @SerializedName("isFinishNotify")
    public Long isFinishNotify;

    @SerializedName("available")
    public Long available;

    @SerializedName("recordId")
    public Long recordId;

    @SerializedName("prizeCoins")
    public Long prizeCoins;

    /**
     * Gson builds a list of RouteActivePeopleItem here. The list is null, not empty, when the key
     * is missing.
     */
    @SerializedName("addPeoples")
    public List<RouteActivePeopleItem> addPeoples;

    /**
     * totalKm and totalRunKM are Double, so fractional kilometres survive, while the step counts
     * below use Long.
     */
    @SerializedName("totalKm")
    public Double totalKm;

    @SerializedName("rule")
    public String rule;

    @SerializedName("totalRunKM")
    public Double totalRunKM;

    /**
     * Both rankings are boxed Long and are null when the key is absent or null in the JSON.
     */
    @SerializedName("curTotalRanking")
    public Long curTotalRanking;

    @SerializedName("curTodayRanking")
    public Long curTodayRanking;

    @SerializedName("lastRunStep")
    public Long lastRunStep;

    @SerializedName("totalRunStep")
    public Long totalRunStep;

    /**
     * Coordinates are Double, and both stay null when the server omits them, so check them before
     * using them as a map position.
     */
    @SerializedName("curLongitude")
    public Double curLongitude;

    @SerializedName("curLatitude")
    public Double curLatitude;

    /**
     * curPositionId and nextPositionId sit alongside the full curPositionInfo and nextPositionInfo
     * objects below, and nothing here keeps them in step.
     */
    @SerializedName("curPositionId")
    public Long curPositionId;

    @SerializedName("nextPositionId")
    public Long nextPositionId;

    @SerializedName("addTime")
    public String addTime;

    @SerializedName("lastRunKM")
    public Double lastRunKM;

    @SerializedName("lastRunString")
    public String lastRunString;

    @SerializedName("curPositionInfo")
    public RouteActivePosition curPositionInfo;

    @SerializedName("nextPositionInfo")
    public RouteActivePosition nextPositionInfo;

}
