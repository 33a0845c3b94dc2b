/*
 * Describes one idiom question: its level number, picture URL, idiom text, explanation and
 * candidate options. Gson fills it from the matching JSON keys, or code builds it directly through
 * the constructor.
 */
package com.weltario.pedometer.bean.idiom;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;
import java.util.List;

public class IdiomInfo extends ModelBase implements Serializable {
    @SerializedName("checkpoint")
    public int checkpoint;
    @SerializedName("idiomPicUrl")
    public String idiomPicUrl;
    @SerializedName("idiom")
    public String idiom;
    @SerializedName("idiomParse")
    public String idiomParse;
    /**
     * The constructor stores the caller's list itself, so later changes to that list show here.
     */
    @SerializedName("idiomOptions")
    public List<String> idiomOptions;

    public IdiomInfo(int checkpoint, String idiomPicUrl, String idiom,String idiomParse,List<String> idiomOptions) {
        this.checkpoint = checkpoint;
        this.idiomPicUrl = idiomPicUrl;
        this.idiom = idiom;
        this.idiomParse = idiomParse;
        this.idiomOptions = idiomOptions;
    }
}
