/*
 * Holds a user's quiz progress: the checkpoints reached in four games, five ability scores, a
 * level and a last sign date tag. The boxed Longs start null, so callers must check them before
 * unboxing.
 */
package com.weltario.pedometer.bean.idiom;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class UserQuestionInfo extends ModelBase implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long userId;

    public Long idiomCheckpoint;

    public Long baikeCheckpoint;

    public Long songCheckpoint;

    public Long finddiffCheckpoint;

    public Long imagination;

    public Long wisdom;

    public Long memory;

    public Long observation;

    public Long baike;

    public Long level;
    public String lastSignDatetag;
}
