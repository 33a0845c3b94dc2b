/*
 * Holds one blood-sugar reading in mmol/L with the kind of measurement, and maps a value and kind
 * to one of four status strings. calculateStatus picks the status, and getStatusBgRes,
 * getStatusColor and getSuggestion turn it into a drawable, a colour and advice text. These
 * compare through the constants' equals, so a null status falls to their defaults. The record's
 * own status and suggestion fields change only through setters, so callers store these results
 * themselves.
 */
package com.weltario.pedometer.db.bean;

import com.weltario.pedometer.R;

import java.io.Serializable;

/**
 * Blood Sugar Record Bean
 */
public class BloodSugarRecord implements Serializable {
    private long _id;
    private String date;
    private String time;
    private double value;         // Blood sugar value mmol/L
    /**
     * Only TYPE_FASTING and TYPE_AFTER_MEAL change how calculateStatus and getSuggestion treat a
     * value; the other types, null or any other string take the general rule.
     */
    private String sugarType;     // 空腹, 餐前, 餐后2小时, 睡前, 随机
    private String status;        // 低血糖, 正常, 偏高, 糖尿病
    private String suggestion;    // 建议
    private String bodyCondition; // 身体状况
    private String note;          // 备注
    private long timestamp;       // 时间戳

    // 血糖类型
    public static final String TYPE_FASTING = "空腹";
    public static final String TYPE_BEFORE_MEAL = "餐前";
    public static final String TYPE_AFTER_MEAL = "餐后2小时";
    public static final String TYPE_BEFORE_SLEEP = "睡前";
    public static final String TYPE_RANDOM = "随机";

    // 血糖状态
    public static final String STATUS_LOW = "低血糖";
    public static final String STATUS_NORMAL = "正常";
    public static final String STATUS_HIGH = "偏高";
    public static final String STATUS_DANGER = "糖尿病";

    // 计算血糖状态
    public static String calculateStatus(double value, String sugarType) {
        // This floor applies before the type is checked, so 3.5 is low whether fasting or after a
        // meal.
        if (value < 3.9) {
            return STATUS_LOW;
        }
        
        // 根据不同血糖类型判断
        if (TYPE_FASTING.equals(sugarType)) {
            // 空腹血糖标准
            if (value >= 3.9 && value <= 6.1) {
                // The high band stops just below 7.0, so 6.5 goes on to high and 7.0 to diabetic.
                return STATUS_NORMAL;
            } else if (value > 6.1 && value < 7.0) {
                return STATUS_HIGH;
            } else {
                return STATUS_DANGER;
            }
        } else if (TYPE_AFTER_MEAL.equals(sugarType)) {
            // 餐后2小时血糖标准
            if (value < 7.8) {
                // The normal band starts at the 3.9 floor checked above, so 7.5 is normal, 9.0 is
                // high and 11.1 is diabetic.
                return STATUS_NORMAL;
            } else if (value >= 7.8 && value < 11.1) {
                return STATUS_HIGH;
            } else {
                return STATUS_DANGER;
            }
        } else {
            // 其他情况使用通用标准
            if (value >= 3.9 && value < 11.1) {
                // The general rule has no high band: a random reading of 10.0 counts as normal,
                // and only 11.1 or more is diabetic.
                return STATUS_NORMAL;
            } else if (value >= 11.1) {
                return STATUS_DANGER;
            } else {
                return STATUS_LOW;
            }
        }
    }

    // 获取状态对应的背景资源ID
    public static int getStatusBgRes(String status) {
        // An unknown or null status gets the normal background, whereas getStatusColor falls back
        // to grey for the same input.
        if (STATUS_LOW.equals(status)) return R.drawable.bg_blood_sugar_status_low;
        if (STATUS_NORMAL.equals(status)) return R.drawable.bg_blood_sugar_status_normal;
        if (STATUS_HIGH.equals(status)) return R.drawable.bg_blood_sugar_status_high;
        if (STATUS_DANGER.equals(status)) return R.drawable.bg_blood_sugar_status_danger;
        return R.drawable.bg_blood_sugar_status_normal;
    }

    // 获取状态对应的颜色
    public static int getStatusColor(String status) {
        if (STATUS_LOW.equals(status)) return 0xFF4A90E2;
        if (STATUS_NORMAL.equals(status)) return 0xFF3AB53C;
        if (STATUS_HIGH.equals(status)) return 0xFFF5A623;
        if (STATUS_DANGER.equals(status)) return 0xFFFF5656;
        return 0xFF999999;
    }

    // 获取建议
    public static String getSuggestion(double value, String sugarType, String status) {
        // Status chooses the first sentence, and sugarType may add its target range on a new line;
        // with neither matching the result is empty, and with only the type matching it starts
        // with that newline.
        StringBuilder sb = new StringBuilder();
        
        if (STATUS_LOW.equals(status)) {
            sb.append("血糖偏低，建议立即进食糖果、饼干或饮用含糖饮料。若出现头晕、出汗、心慌等症状，请及时就医。");
        } else if (STATUS_NORMAL.equals(status)) {
            sb.append("血糖正常，请继续保持良好的饮食习惯和规律运动。");
        } else if (STATUS_HIGH.equals(status)) {
            sb.append("血糖偏高，建议控制饮食，减少高糖高脂食物摄入，增加运动，定期监测血糖。");
        } else if (STATUS_DANGER.equals(status)) {
            sb.append("血糖超标，请尽快就医检查。日常需严格控制饮食，遵医嘱用药，定期监测血糖变化。");
        }
        
        // 根据血糖类型给出特定建议
        if (TYPE_FASTING.equals(sugarType)) {
            sb.append("\n空腹血糖理想范围：3.9-6.1 mmol/L");
        } else if (TYPE_AFTER_MEAL.equals(sugarType)) {
            sb.append("\n餐后2小时血糖理想范围：<7.8 mmol/L");
        }
        
        return sb.toString();
    }

    // Getters and Setters
    public long getId() { return _id; }
    public void setId(long id) { this._id = id; }
    
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    
    public double getValue() { return value; }
    public void setValue(double value) { this.value = value; }
    
    public String getSugarType() { return sugarType; }
    public void setSugarType(String sugarType) { this.sugarType = sugarType; }
    
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    
    public String getSuggestion() { return suggestion; }
    public void setSuggestion(String suggestion) { this.suggestion = suggestion; }
    
    public String getBodyCondition() { return bodyCondition; }
    public void setBodyCondition(String bodyCondition) { this.bodyCondition = bodyCondition; }
    
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
