/*
 * Shared step-team settings: a needRead string, a count named canCreateTeamPeople and a list of
 * step target values, all null until set.
 */
package com.weltario.pedometer.bean.stepteam;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;
import java.util.ArrayList;

public class StepTeamCommonInfo extends ModelBase implements Serializable {
    public static final long serialVersionUID = 1L;

    public String needRead;

    public Long canCreateTeamPeople;

    public ArrayList<Integer> teamStepTargets;
}
