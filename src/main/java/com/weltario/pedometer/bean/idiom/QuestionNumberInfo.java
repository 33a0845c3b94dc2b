/*
 * Carries a single boxed totalNumber count, which stays null until it is assigned.
 */
package com.weltario.pedometer.bean.idiom;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class QuestionNumberInfo extends ModelBase implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long totalNumber;

}
