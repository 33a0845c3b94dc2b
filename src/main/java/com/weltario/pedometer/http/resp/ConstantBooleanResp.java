package com.weltario.pedometer.http.resp;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * A yes or no answer, such as whether a like is now given.
 */
public class ConstantBooleanResp extends ModelBase implements Serializable {
    public boolean value;
}
