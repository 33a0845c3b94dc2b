/*
 * Inserts four blood pressure records and checks which ones, and in what order, the repository's
 * filter query and date-range query return.
 */
package repository;

import static org.junit.Assert.assertEquals;

import com.weltario.pedometer.db.bean.BloodPressureRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The filter of the all-records screen and the orders the screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureRepositoryTest {

    /**
     * Each row's systolic value equals its timestamp and its day number, so this list shows both
     * which rows came back and in what order.
     */
    private static List<Integer> systolics(List<BloodPressureRecord> records) {
        List<Integer> out = new ArrayList<>();
        for (BloodPressureRecord r : records) {
            out.add(r.getSystolic());
        }
        return out;
    }

    @Test
    public void filterMatchesEveryGivenCondition() {
        BloodPressureRepository store = BloodPressureRepository.getInstance(RuntimeEnvironment.getApplication());
        Object[][] rows = {
                {"2024-01-01", 101, "正常", "手动输入"}, {"2024-01-02", 102, "低血压", "手机测量"},
                {"2024-01-03", 103, "正常", "手机测量"}, {"2024-01-04", 104, "高血压1级", "手动输入"},
        };
        for (Object[] row : rows) {
            BloodPressureRecord r = new BloodPressureRecord();
            r.setDate((String) row[0]);
            r.setTimestamp((int) row[1]);
            r.setSystolic((int) row[1]);
            r.setStatus((String) row[2]);
            r.setMeasureMethod((String) row[3]);
            store.insert(r);
        }
        // Empty arguments apply no condition, so all rows come back, newest first.
        assertEquals(List.of(104, 103, 102, 101), systolics(store.queryByFilter("", "", "", "")));
        // Both date bounds are inclusive.
        assertEquals(List.of(103, 102), systolics(store.queryByFilter("2024-01-02", "2024-01-03", "", "")));
        // A comma-separated status list matches any status in it, so only 104 drops out.
        assertEquals(List.of(103, 102, 101), systolics(store.queryByFilter("", "", "正常,低血压", "")));
        // Conditions combine: of 102 to 104 only 103 has both the status and the method.
        assertEquals(List.of(103), systolics(store.queryByFilter("2024-01-02", "2024-01-04", "正常", "手机测量")));
        // The range query returns oldest first, bounds inclusive.
        assertEquals(List.of(102, 103, 104), systolics(store.getRecordsBetween("2024-01-02", "2024-01-04")));
    }
}
