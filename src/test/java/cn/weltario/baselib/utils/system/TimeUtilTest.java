package cn.weltario.baselib.utils.system;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home and profile week charts ask for Monday to Sunday, and the week buttons step by seven
 * days, across month and year ends.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void weekRunsMondayToSundayAcrossMonthAndYearEnds() {
        assertEquals("2025-12-29", TimeUtil.getWeekStartTime("2025-12-31"));
        assertEquals("2026-01-04", TimeUtil.getWeekEndTime("2025-12-31"));
        // a Sunday belongs to the week that started the Monday before
        assertEquals("2026-02-23", TimeUtil.getWeekStartTime("2026-03-01"));
        assertEquals("2026-03-01", TimeUtil.getWeekEndTime("2026-03-01"));
        // a Monday starts its own week
        assertEquals("2024-01-01", TimeUtil.getWeekStartTime("2024-01-01"));
    }

    @Test
    public void weekButtonsStepSevenDays() {
        assertEquals("2024-02-26", TimeUtil.getBeforeDate("2024-03-04", 7));
        assertEquals("2026-01-05", TimeUtil.getAfterDate("2025-12-29", 7));
        assertEquals(TimeUtil.getCurDate(), TimeUtil.getBeforeDate(TimeUtil.getAfterDate(TimeUtil.getCurDate(), 7), 7));
    }
}
