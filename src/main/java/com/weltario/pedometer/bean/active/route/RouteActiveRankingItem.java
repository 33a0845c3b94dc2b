/*
 * Gson maps one ranking row, with the same fields as a route participant plus finishStatus.
 */
package com.weltario.pedometer.bean.active.route;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * 用戶排行榜
 */
public class RouteActiveRankingItem extends ModelBase implements Serializable {

    @SerializedName("userId")
    public Long userId;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("todayRunKM")
    public Double todayRunKM;

    @SerializedName("totalRunKM")
    public Double totalRunKM;

    @SerializedName("lastRunDate")
    public String lastRunDate;

    /**
     * This is a primitive int, unlike the boxed fields above, so a missing key decodes as 0
     * instead of null.
     */
    @SerializedName("finishStatus")
    public int finishStatus;
}
