/*
 * Holds one answer slot for an idiom puzzle: the text now shown and the correct answer, both
 * filled in by the constructor.
 */
package com.weltario.pedometer.bean.idiom;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class IdiomAnswerInfo extends ModelBase implements Serializable {

    public String content;

    public String realAnswer;

    public IdiomAnswerInfo(String content, String realAnswer) {
        this.content = content;
        this.realAnswer = realAnswer;
    }
}
