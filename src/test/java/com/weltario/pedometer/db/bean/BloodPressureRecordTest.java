/*
 * Checks BloodPressureRecord.calculateStatus against a table of value pairs. A pair gets the
 * higher of the grades its two values would earn alone: 130/55 is graded by its first value,
 * 110/89 by its second.
 */
package com.weltario.pedometer.db.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grading every blood pressure screen shows. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureRecordTest {

    @Test
    public void gradingTakesTheHigherGradeOfTheTwoValues() {
        Object[][] cases = {
                {85, 70, "低血压"}, {130, 55, "正常高值"}, {160, 55, "高血压2级"}, {119, 79, "正常"},
                {120, 70, "正常高值"}, {110, 89, "正常高值"},
                {150, 85, "高血压1级"}, {115, 95, "高血压1级"},
                {170, 95, "高血压2级"}, {125, 105, "高血压2级"},
                {185, 70, "高血压3级"}, {150, 110, "高血压3级"},
        };
        for (Object[] c : cases) {
            // The message names the failing pair, for example "130/55".
            assertEquals(c[0] + "/" + c[1], c[2], BloodPressureRecord.calculateStatus((int) c[0], (int) c[1]));
        }
    }
}
