/*
 * Entry with id, title, objective, scenario and tag, filled by Gson from the annotated keys or
 * built by the constructor.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoList extends ModelBase implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title; /*标题*/
    @SerializedName("objective")
    public String objective;  /*目标*/
    @SerializedName("scenario")
    public String scenario;  /*场景*/
    @SerializedName("tag")
    public String tag;  /*标签*/


    /**
     * Sets all five declared fields; only the inherited rapp stays null.
     */
    public UserInfoList(int id, String title, String objective, String scenario, String tag) {
        this.id = id;
        this.title = title;
        this.objective = objective;
        this.scenario = scenario;
        this.tag = tag;
    }
}
