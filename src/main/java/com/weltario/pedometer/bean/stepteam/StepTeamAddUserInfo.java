/*
 * Links one user to a step team with a status, role and add time. Every field starts at 0 or an
 * empty string, so a newly built object holds no nulls.
 */
package com.weltario.pedometer.bean.stepteam;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class StepTeamAddUserInfo extends ModelBase implements Serializable {
    public static final long serialVersionUID = 1L;

    public Long recordId = 0L;
    public Long teamId = 0L;
    public Long userid = 0L;
    public String username = "";
    public String usernimg = "";
    public Integer status = 0;
    public Integer role = 0;

    public String addTime = "";
}
