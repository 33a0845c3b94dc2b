/*
 * Gson decodes one activity's detail JSON into these public fields, matching each JSON key named
 * in @SerializedName. The class only holds data and has no logic. Times stay as raw strings, and
 * most flags and counters are boxed Long, so a key missing from the JSON leaves null rather than
 * 0.
 */
package com.weltario.pedometer.bean.active;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;
import java.util.List;

/**
 * 活动信息
 */
public class ActiveDetailItem extends ModelBase implements Serializable {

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

    /**
     * status and the add, finish and prize status fields below are numeric codes. Check them for
     * null before unboxing, since an absent key leaves null.
     */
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
     * conditions and runKM are Double, so fractional values survive decoding. Both are null when
     * their key is absent.
     */
    @SerializedName("conditions")
    public Double conditions;

    @SerializedName("runKM")
    public Double runKM;

    //最新参与用户信息集合 前十条
    @SerializedName("addPeoples")
    public List<ActivePeopleItem>addPeoples;

}
