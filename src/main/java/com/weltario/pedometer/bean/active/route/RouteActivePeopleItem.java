/*
 * Gson decodes one participant of a route activity. Today's and total distances are Double, and
 * the last run date is an unparsed string. Absent keys leave null.
 */
package com.weltario.pedometer.bean.active.route;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * 路线活动  活动详情中最新参与用户信息集合
 */
public class RouteActivePeopleItem extends ModelBase implements Serializable {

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
}
