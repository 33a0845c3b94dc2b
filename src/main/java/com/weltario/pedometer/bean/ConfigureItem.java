/*
 * Holds one admin configuration record that Gson fills from JSON, each @SerializedName key landing
 * in the matching public field, including per-platform review flags and version values. The rapp
 * field comes from ModelBase, and toString prints every field declared here but not that inherited
 * one.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 后台管理配置
 */
public class ConfigureItem extends ModelBase implements Serializable {


    /**
     * 主键
     */
    @SerializedName("id")
    public int id;

    /**
     * 安卓更新版本号
     */
    @SerializedName("androidVersionCode")
    public int androidVersionCode;

    //IOS版本号
    @SerializedName("iosVersionCode")
    public String iosVersionCode;

    // true:安卓审核标签,false关闭
    @SerializedName("android")
    public boolean android;

    // true:IOS审核标签，false关闭
    @SerializedName("ios")
    public boolean ios;

    // true:app审核标签,false关闭
    @SerializedName("minApp")
    public boolean minApp;

    //配置项欧标识
    @SerializedName("settingMark")
    public String settingMark;

    //配置项名称
    @SerializedName("settingName")
    public String settingName;

    //微信小程序审核开关  0关,1开
    @SerializedName("miniAppVersionCode")
    public String miniAppVersionCode;

    /**
     * Builds a debug string in declaration order and quotes each String field, so a null String
     * prints as the text null inside the quotes, e.g. settingMark='null'.
     */
    @Override
    public String toString() {
        return "ConfigureItem{" +
                "id=" + id +
                ", androidVersionCode=" + androidVersionCode +
                ", iosVersionCode='" + iosVersionCode + '\'' +
                ", android=" + android +
                ", ios=" + ios +
                ", minApp=" + minApp +
                ", settingMark='" + settingMark + '\'' +
                ", settingName='" + settingName + '\'' +
                ", miniAppVersionCode='" + miniAppVersionCode + '\'' +
                '}';
    }
}
