/*
 * Holds one step team: its id and date tag, title, image, description, region and leader details,
 * plus membership counts and limits, an audit flag, a target step count, a share code, and today's
 * and yesterday's ranking and completion figures. No field has a default, so each one stays null
 * until set.
 */
package com.weltario.pedometer.bean.stepteam;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class StepTeam extends ModelBase implements Serializable {
    public static final long serialVersionUID = 1L;

    public Long teamId;
    public String dateTag;
    public String title;
    public String img;
    public String provinces;
    public String city;
    public String area;
    public String des;
    public Long teamHeadUserId;
    public String teamHeadImg;
    public String teamHeadName;
    public String teamHeadphone;
    /**
     * An Integer, while femaleNumber, maleNumber and maxPeople are Long, so comparing these counts
     * needs matching unboxing.
     */
    public Integer totalPeople;
    public Long femaleNumber;
    public Long maleNumber;
    public Long maxPeople;
    public Integer isNeedAudit;
    public String createdAt;
    public Long targetStep;
    public Integer type;
    public String shareCode;
    public Integer status;
    public Integer todayRankingNumber;
    public Integer yesterdayRankingNumber;
    public Integer todayTotalStep;
    public Integer todayFinishPeople;
    public Integer yesterdayFinishPeople;
}
