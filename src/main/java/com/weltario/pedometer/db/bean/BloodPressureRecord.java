/*
 * Holds one blood-pressure reading with its date, time and pulse, plus free-text labels, and
 * supplies fixed Chinese label sets and the rules that grade a reading. calculateStatus grades a
 * systolic/diastolic pair into one of the STATUS_* strings. That string is then the key for
 * getSuggestion(String) and getStatusColorRes, both of which match it by exact string equality.
 * The status and suggestion fields change only through their setters, so a caller must compute and
 * store them; nothing here keeps them in step with the readings. The getAll* methods return the
 * label constants as arrays to choose from.
 */
package com.weltario.pedometer.db.bean;

import java.io.Serializable;

/**
 * 血压测量记录
 */
public class BloodPressureRecord implements Serializable {
    private long id;
    /**
     * Date and time are kept as separate strings exactly as set; this class neither parses nor
     * checks their format, and timestamp is a separate value not derived from them.
     */
    private String date;
    private String time;
    private int systolic;      // 收缩压 mmHg
    private int diastolic;     // 舒张压 mmHg
    private int pulse;         // 脉搏/心率 次/分
    private String bodyCondition; // 身体状况
    private String note;  // 备注
    private String measureMethod; // 测量方式
    /**
     * setStatus stores whatever string it is given, which need not be one of the STATUS_*
     * constants, and the field is not recomputed when systolic or diastolic change.
     */
    private String status;     // 血压状态
    private String suggestion; // 建议
    private long timestamp;     // 时间戳

    // 身体状况选项
    public static final String BODY_GOOD = "良好";
    public static final String BODY_NORMAL = "一般";
    public static final String BODY_TIRED = "疲劳";
    public static final String BODY_UNCOMFORTABLE = "不适";
    public static final String BODY_AFTER_EXERCISE = "运动后";
    public static final String BODY_AFTER_DRINKING = "饮酒后";
    public static final String BODY_EXCITED = "情绪激动";
    public static final String BODY_AFTER_MEAL = "饭后";

    // 测量方式选项
    public static final String MEASURE_MANUAL = "手动输入";
    public static final String MEASURE_MOBILE = "手机测量";
    public static final String MEASURE_DEVICE = "设备同步";

    // 血压状态选项
    public static final String STATUS_LOW = "低血压";
    public static final String STATUS_NORMAL = "正常";
    public static final String STATUS_HIGH_NORMAL = "正常高值";
    public static final String STATUS_HYPERTENSION_1 = "高血压1级";
    public static final String STATUS_HYPERTENSION_2 = "高血压2级";
    public static final String STATUS_HYPERTENSION_3 = "高血压3级";

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    /**
     * Looks up advice text for a status by exact match against the STATUS_* constants; any other
     * string yields an empty string, and a null status throws NullPointerException because a
     * switch on a String dereferences it. It shares its name with the instance getter above but
     * reads no fields.
     */
    public static String getSuggestion(String status) {
        switch (status) {
            case STATUS_NORMAL:
                return "您的血压正常，请继续保持：\n" +
                       "1. 坚持规律运动\n" +
                       "2. 低盐低脂饮食\n" +
                       "3. 保持良好心态\n" +
                       "4. 戒烟限酒\n" +
                       "5. 定期监测血压";
            case STATUS_HIGH_NORMAL:
                return "您的血压处于正常高值，请注意：\n" +
                       "1. 控制盐摄入，每日不超过5克\n" +
                       "2. 多吃蔬菜水果，减少油腻食物\n" +
                       "3. 坚持每周至少150分钟有氧运动\n" +
                       "4. 控制体重，避免超重\n" +
                       "5. 每月至少测量1-2次血压\n" +
                       "6. 如持续升高请就医咨询";
            case STATUS_LOW:
                return "您的血压偏低，建议：\n" +
                       "1. 适当增加盐分摄入\n" +
                       "2. 多喝水，保持血容量\n" +
                       "3. 避免突然站立，防止头晕\n" +
                       "4. 保证充足睡眠，避免过度疲劳\n" +
                       "5. 适当运动增强体质\n" +
                       "如出现头晕、乏力等症状请及时就医。";
            case STATUS_HYPERTENSION_1:
                return "您属于高血压1级，建议：\n" +
                       "1. 立即调整生活方式\n" +
                       "2. 严格控制盐摄入（<5g/天）\n" +
                       "3. 规律监测血压，每日早晚各1次\n" +
                       "4. 适度运动，避免剧烈活动\n" +
                       "5. 建议到医院心血管内科就诊\n" +
                       "6. 遵医嘱可能需要药物治疗";
            case STATUS_HYPERTENSION_2:
                return "您属于高血压2级，请注意：\n" +
                       "1. 必须就医进行规范治疗\n" +
                       "2. 严格遵医嘱服药，不可擅自停药\n" +
                       "3. 每日监测血压并记录\n" +
                       "4. 绝对低盐饮食，戒烟戒酒\n" +
                       "5. 避免情绪激动和过度劳累\n" +
                       "6. 如出现头痛、胸闷等症状立即就医";
            case STATUS_HYPERTENSION_3:
                return "危险！您属于高血压3级，建议：\n" +
                       "1. 立即就医，不要拖延！\n" +
                       "2. 保持安静休息，避免任何剧烈活动\n" +
                       "3. 放松心情，避免情绪激动\n" +
                       "4. 如有头晕、胸痛、呼吸困难等症状，立即拨打120\n" +
                       "5. 严格遵医嘱进行降压治疗\n" +
                       "6. 住院检查排除心脑肾并发症";
            default:
                return "";
        }
    }

    // 计算血压状态（从低到高依次判断，两值分属不同级别时取较高者）
    public static String calculateStatus(int systolic, int diastolic) {
        // 低血压
        if ((systolic < 90 || diastolic < 60) && systolic < 120 && diastolic < 80) {
            // Either reading alone is enough here while the other value stays below the
            // high-normal band: 85/70 is low, while 130/55 goes on to high-normal.
            return STATUS_LOW;
        }

        // 正常 (高压<120 且 低压<80)
        if (systolic < 120 && diastolic < 80) {
            // Reached only when the low test failed, so both values sit in their normal ranges, as
            // with 110/70; values are not range-checked, so 0/0 has already returned as low.
            return STATUS_NORMAL;
        }

        // 正常高值
        if (systolic <= 139 && diastolic <= 89) {
            // Each band takes a reading only when neither value lies above it, so the higher of
            // the two values' grades counts: 150/85 goes on to grade 1.
            return STATUS_HIGH_NORMAL;
        }

        // 高血压1级
        if (systolic <= 159 && diastolic <= 99) {
            // Reached only when a value lies above the high-normal band. 115/95 lands here
            // through the diastolic alone.
            return STATUS_HYPERTENSION_1;
        }

        // 高血压2级
        if (systolic <= 179 && diastolic <= 109) {
            // Grade 2 covers systolic 160–179 or diastolic 100–109 when neither value is above
            // those ranges, so 170/95 lands here through the systolic alone; readings past this,
            // such as 185/90 or 150/115, end as grade 3.
            return STATUS_HYPERTENSION_2;
        }

        if (systolic < 180 && diastolic < 110) {
            return STATUS_NORMAL;
        }

        // 高血压3级
        return STATUS_HYPERTENSION_3;
    }

    // Getters and Setters
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    
    public int getSystolic() { return systolic; }
    public void setSystolic(int systolic) { this.systolic = systolic; }
    
    public int getDiastolic() { return diastolic; }
    public void setDiastolic(int diastolic) { this.diastolic = diastolic; }
    
    public int getPulse() { return pulse; }
    public void setPulse(int pulse) { this.pulse = pulse; }
    
    public String getBodyCondition() { return bodyCondition; }
    public void setBodyCondition(String bodyCondition) { this.bodyCondition = bodyCondition; }
    
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    
    public String getMeasureMethod() { return measureMethod; }
    public void setMeasureMethod(String measureMethod) { this.measureMethod = measureMethod; }
    
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    // 获取所有身体状况选项
    public static String[] getAllBodyConditions() {
        // Builds a new array on every call, so a caller may reorder or overwrite it without
        // touching the constants or later results; the order here is the order callers receive.
        return new String[]{
            BODY_GOOD, BODY_NORMAL, BODY_TIRED, BODY_UNCOMFORTABLE,
            BODY_AFTER_EXERCISE, BODY_AFTER_DRINKING, BODY_EXCITED, BODY_AFTER_MEAL
        };
    }

    // 获取所有测量方式选项
    public static String[] getAllMeasureMethods() {
        return new String[]{MEASURE_MANUAL, MEASURE_MOBILE, MEASURE_DEVICE};
    }

    // 获取所有血压状态
    public static String[] getAllStatuses() {
        // Ordered from low through grade 3, the same order in which calculateStatus tests its
        // bands.
        return new String[]{
            STATUS_LOW, STATUS_NORMAL, STATUS_HIGH_NORMAL,
            STATUS_HYPERTENSION_1, STATUS_HYPERTENSION_2, STATUS_HYPERTENSION_3
        };
    }

    /**
     * Returns a literal ARGB colour with full alpha; STATUS_NORMAL and any unrecognised string
     * share the default green, and a null status throws NullPointerException as in getSuggestion.
     */
    public static int getStatusColorRes(String status) {
        switch (status) {
            case STATUS_HYPERTENSION_1:
                return 0xFFFAAD14; // 橙色
            case STATUS_HYPERTENSION_2:
                return 0xFFFA8C16; // 深橙色
            case STATUS_HYPERTENSION_3:
                return 0xFFF5222D; // 红色
            case STATUS_LOW:
                return 0xFF4A90D9; // 蓝色
            case STATUS_HIGH_NORMAL:
                return 0xFF95DE64; // 浅绿色
            default:
                return 0xFF52C41A; // 绿色
        }
    }
}
