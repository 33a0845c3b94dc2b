/*
 * One member row in a step team ranking: user id, profile and region, step count, and today's and
 * yesterday's step ranking, completion rate and completion ranking. Counts and rates default to
 * zero and strings to empty, but teamId, userid, role and memberTag start null.
 */
package com.weltario.pedometer.bean.stepteam;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class StepTeamRankingUserInfo extends ModelBase implements Serializable {

    public static final long serialVersionUID = 1L;

    public Long teamId;
    public Long userid ;
    public String username = "";
    public String gender = "0";
    public Integer role;
    public String usernimg = "";
    public String provinces = "";
    public String city = "";
    public String area = "";
    public Integer step = 0;
    public String memberTag;
    //今日排名
    public Integer todayStepRanking = 0;
    //昨日排名
    public Integer yesterdayStepRanking = 0;
    //今日完成率
    public Double todayFinshRate = 0.0;
    //昨日完成率
    public Double yesterFinshRate = 0.0;
    //今日完成排名
    public Integer todayFinshRanking = 0;
    //昨日完成排名
    public Integer yesterdayFinshRanking = 0;
}
