package com.weltario.pedometer.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The route challenge sets its progress bars with Integer.parseInt(getZeroPointText(km)): the
 * text has no decimals and no grouping.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolUtilTest {

    @Test
    public void zeroPointTextParsesAsWholeNumber() {
        assertEquals(12346, Integer.parseInt(ToolUtil.getZeroPointText(12345.6)));
        assertEquals("3.00", ToolUtil.getTwoPointText(1500 / 500.0));
    }
}
