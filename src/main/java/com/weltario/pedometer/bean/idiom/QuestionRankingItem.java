/*
 * Gson-mapped row of a question ranking list: the user's profile fields, the checkpoint reached in
 * four games, five ability scores, and like data. Every numeric field except isLike is a boxed
 * Long with no default, so a value missing from the JSON stays null and must be checked before
 * unboxing.
 */
package com.weltario.pedometer.bean.idiom;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class QuestionRankingItem extends ModelBase implements Serializable {

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("headImg")
    public String headImg;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("memberTag")
    public String memberTag;

    @SerializedName("level")
    public Long level;

    @SerializedName("userId")
    public Long userId;


    @SerializedName("idiomCheckpoint")
    public Long idiomCheckpoint;

    @SerializedName("baikeCheckpoint")
    public Long baikeCheckpoint;

    @SerializedName("songCheckpoint")
    public Long songCheckpoint;

    @SerializedName("finddiffCheckpoint")
    public Long finddiffCheckpoint;

    @SerializedName("imagination")
    public Long imagination;

    @SerializedName("wisdom")
    public Long wisdom;

    @SerializedName("memory")
    public Long memory;

    @SerializedName("observation")
    public Long observation;

    @SerializedName("baike")
    public Long baike;

    @SerializedName("likeCount")
    public Long likeCount;

    /**
     * Plain int, so an absent value reads as 0 rather than null.
     */
    @SerializedName("isLike")
    public int isLike;
}
