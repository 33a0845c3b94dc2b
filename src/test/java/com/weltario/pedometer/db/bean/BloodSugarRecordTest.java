package com.weltario.pedometer.db.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The status a reading gets from its value and measure type, and the advice that follows. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarRecordTest {

    @Test
    public void statusByValueAndMeasureType() {
        // below 3.9 is low whatever the type
        assertEquals("低血糖", BloodSugarRecord.calculateStatus(3.8, "餐后2小时"));
        // fasting: 3.9-6.1 normal, up to 7.0 high, from 7.0 diabetic
        assertEquals("正常", BloodSugarRecord.calculateStatus(6.1, "空腹"));
        assertEquals("偏高", BloodSugarRecord.calculateStatus(6.5, "空腹"));
        assertEquals("糖尿病", BloodSugarRecord.calculateStatus(7.0, "空腹"));
        // two hours after a meal: below 7.8 normal, up to 11.1 high, from 11.1 diabetic
        assertEquals("正常", BloodSugarRecord.calculateStatus(7.7, "餐后2小时"));
        assertEquals("偏高", BloodSugarRecord.calculateStatus(7.8, "餐后2小时"));
        assertEquals("糖尿病", BloodSugarRecord.calculateStatus(11.1, "餐后2小时"));
        // the other types share one band with no "high"
        assertEquals("正常", BloodSugarRecord.calculateStatus(10.0, "随机"));
        assertEquals("糖尿病", BloodSugarRecord.calculateStatus(11.1, "睡前"));
    }

    @Test
    public void suggestionFollowsStatusAndAddsTheTypesRange() {
        String fasting = BloodSugarRecord.getSuggestion(6.5, "空腹", "偏高");
        assertTrue(fasting.startsWith("血糖偏高"));
        assertTrue(fasting.endsWith("\n空腹血糖理想范围：3.9-6.1 mmol/L"));
        assertEquals("血糖正常，请继续保持良好的饮食习惯和规律运动。", BloodSugarRecord.getSuggestion(5, "随机", "正常"));
    }
}
