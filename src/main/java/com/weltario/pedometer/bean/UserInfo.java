/*
 * User profile from the server that combines account data (id, token, phone), body data, daily
 * goal, totals, social counts and flags, filled from JSON by Gson through the annotated keys.
 */
package com.weltario.pedometer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo extends ModelBase implements Serializable {
    /**
     * Filled from the JSON key customerId, so Java code reads it as id.
     */
    @SerializedName("customerId")
    public int id; // 用户id
    @SerializedName("nickname")
    public String nickname; // 会员昵称
    @SerializedName("avatarUrl")
    public String avatarUrl; // 头像
    @SerializedName("phone")
    public String phone; // 绑定手机
    @SerializedName("dailyGoal")
    public int dailyGoal; // 每日目标设置步数
    @SerializedName("token")
    public String token; // 用户唯一token
    @SerializedName("totalSteps")
    public int totalSteps; // 累计系统总步数(所有明细里面的步数累计)
    @SerializedName("gender")
    public String gender; // 性别(male男,female女)
    @SerializedName("verifyFlag")
    public boolean verifyFlag; // （true:已实名,false:未实名）
    @SerializedName("noticeFlag")
    public boolean noticeFlag;
    @SerializedName("noticeStampsFlag")
    public boolean noticeStampsFlag;
    @SerializedName("likeCount")
    public int likeCount; // 总点赞数
    @SerializedName("todayLikeCount")
    public int todayLikeCount; // 今日点赞数
    @SerializedName("currentRoadLevel")
    public int currentRoadLevel; // 已领取章节
    /**
     * height, weight and age are boxed Integer and stay null when not sent, while the int fields
     * read as 0.
     */
    @SerializedName("height")
    public Integer height; // 身高
    @SerializedName("weight")
    public Integer weight; // 体重
    @SerializedName("age")
    public Integer age; // 年龄
    @SerializedName("createTime")
    public String createTime; // 创建时间,目前用于区分粉丝
    @SerializedName("des")
    public String des; // 个人说说
    @SerializedName("city")
    public String city; // 城市
    @SerializedName("province")
    public String province; //省
    @SerializedName("lastLoginTime")
    public String lastLoginTime; // 最后一次登录时间
    @SerializedName("totalExerciseDays")
    public int totalExerciseDays; // 总运动天数(明细里记录一次视为1天)
    @SerializedName("totalCalorie")
    public String totalCalorie; // 总运动卡路里
    @SerializedName("totalKilometre")
    public String totalKilometre; // 总运动公里数
    /**
     * The JSON key focus maps to isFocus.
     */
    @SerializedName("focus")
    public boolean isFocus; // 是否关注当前用户
    /**
     * Starts at 0L through the initializer, which runs when the object is built with the implicit
     * no-argument constructor, so a missing key leaves 0 rather than null; fansCount works the
     * same way.
     */
    @SerializedName("focusCount")
    public Long focusCount = 0L; // 关注数量
    @SerializedName("fansCount")
    public Long fansCount = 0L; // 粉丝数量
}
