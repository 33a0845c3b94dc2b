package com.weltario.pedometer.db.bean;

/**
 * Diet Record Bean: one food eaten at one meal. Gson writes these field names as the JSON export's
 * keys.
 */
public class DietRecord {
    private long id;
    private String foodName;
    private double calories;      // 热量 kcal
    private double quantity;      // 摄入量
    private String unit;          // g ml 个 ...
    private String mealType;      // 早餐, 午餐, 晚餐, 加餐
    private String date;          // yyyy-MM-dd
    private String time;          // HH:mm
    private long timestamp;       // 时间戳
    private String note;          // 备注

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getFoodName() { return foodName; }
    public void setFoodName(String foodName) { this.foodName = foodName; }

    public double getCalories() { return calories; }
    public void setCalories(double calories) { this.calories = calories; }

    public double getQuantity() { return quantity; }
    public void setQuantity(double quantity) { this.quantity = quantity; }

    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }

    public String getMealType() { return mealType; }
    public void setMealType(String mealType) { this.mealType = mealType; }

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
