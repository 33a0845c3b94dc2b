/*
 * Gson-mapped quotation with its id, text, author, type, date tag and a like flag.
 */
package com.weltario.pedometer.bean.quotation;

import com.google.gson.annotations.SerializedName;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

public class Quotation extends ModelBase implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("content")
    public String content;
    //作者
    @SerializedName("author")
    public String author;
    @SerializedName("type")
    public String type;
    //是否喜欢
    @SerializedName("like")
    public boolean isLike = false;
    @SerializedName("dateTag")
    public String dateTag;

}
