/*
 * One selectable option for an idiom question: its text and whether it is selected. The
 * constructor sets both, and the public fields stay writable afterwards.
 */
package com.weltario.pedometer.bean.idiom;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class IdiomOptionsInfo extends ModelBase implements Serializable {

    public String content;

    public boolean isSelect;

    public IdiomOptionsInfo(String content, boolean isSelect) {
        this.content = content;
        this.isSelect = isSelect;
    }
}
