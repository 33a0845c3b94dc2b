/*
 * Holds one idiom record with its image, explanation and extra text, plus the wisdom, level and
 * imagination gains tied to it. Every field starts null.
 */
package com.weltario.pedometer.bean.idiom;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class UserIdiomInfo extends ModelBase implements Serializable {

    private static final long serialVersionUID = 1L;


    public Long id;

    public String idiom;

    public Long prizeWisdom;

    public String imgUrl;

    public String idiomExplain;

    public Long increaseLevel;

    public Long increaseImagination;

    public String extra;
}
