/*
 * Robolectric tests for each blood pressure screen, together with static helpers that
 * BloodPressureRecordsTest imports. Readings are stored through the repository singleton by seed,
 * which dates them a number of days back and grades them with the record's own status and
 * suggestion rules. Each test seeds data, builds a screen with setup(), drives its views with
 * click or dialog picks (each of which runs the main looper afterwards), and then checks the text
 * shown or the intent started next. Screens that open others are followed by building the next
 * activity from the recorded intent.
 */
package com.weltario.pedometer.act.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodPressureRecord;
import com.weltario.pedometer.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import repository.BloodPressureRepository;

/** The blood pressure screens, each started by the host with its intent. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {

    /**
     * Every test and helper goes through this repository singleton for the application, so seeded
     * data and the screens' data live in the same store.
     */
    static BloodPressureRepository store() {
        return BloodPressureRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The long literal keeps the product from overflowing int: 45 days is 3,888,000,000 ms, more
     * than Integer.MAX_VALUE.
     */
    static String daysAgo(int days) {
        return DateUtils.dateFormat(System.currentTimeMillis() - days * 86400000L, "yyyy-MM-dd");
    }

    /** Stores a reading taken the given days ago at the given time, graded as the screens do. */
    static BloodPressureRecord seed(int days, String time, int sys, int dia, int pulse, String method, String note) {
        BloodPressureRecord r = new BloodPressureRecord();
        r.setDate(daysAgo(days));
        r.setTime(time);
        // The hour of the time is added as milliseconds, so "09:00" adds 9 ms: readings on the
        // same day then sort by hour while staying within their date.
        r.setTimestamp(System.currentTimeMillis() - days * 86400000L + Integer.parseInt(time.substring(0, 2)));
        r.setSystolic(sys);
        r.setDiastolic(dia);
        r.setPulse(pulse);
        r.setStatus(BloodPressureRecord.calculateStatus(sys, dia));
        r.setSuggestion(BloodPressureRecord.getSuggestion(r.getStatus()));
        r.setMeasureMethod(method);
        r.setBodyCondition("");
        r.setNote(note);
        // The id returned by insert is set on the record so that tests can open or edit it later.
        r.setId(store().insert(r));
        return r;
    }

    /**
     * Runs every task posted to the main looper, such as work that a click posts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife takes the next click only once the main looper has run. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Takes the latest dialog as an AppCompat AlertDialog and clicks the list row at the given
     * position, with the row's view, position and id all taken from that index.
     */
    static void chooseInLatestDialog(int item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, item);
        idle();
    }

    /**
     * Consumes the next started activity, so successive calls see successive starts.
     */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTodayAndCountsByRange() {
        seed(0, "07:00", 118, 76, 0, "手动输入", "");
        seed(0, "09:00", 150, 85, 72, "手机测量", "");
        seed(3, "08:00", 130, 85, 0, "手动输入", "");
        seed(20, "08:00", 100, 65, 0, "手动输入", "");
        seed(45, "08:00", 100, 65, 0, "手动输入", "");
        BloodPressureActivity home = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();

        // Of today's two readings, the 09:00 one is shown because its timestamp is later.
        assertEquals("150 / 85", home.tvTodayValue.getText().toString());
        assertEquals("高血压1级", home.tvTodayStatus.getText().toString());
        assertEquals("脉搏: 72 次/分", home.tvTodayPulse.getText().toString());
        assertEquals(2, home.rvRecords.getAdapter().getItemCount());
        assertEquals("1", home.tvNormalCount.getText().toString());
        assertEquals("2", home.tvAbnormalCount.getText().toString());
        assertEquals("3", home.tvTotalCount.getText().toString());

        click(home.btn1Month);
        assertEquals("2", home.tvNormalCount.getText().toString());
        assertEquals("4", home.tvTotalCount.getText().toString());

        // "查看更多" opens all records over the range the counts show.
        click(home.btnViewMore);
        Intent more = shadowOf(home).getNextStartedActivity();
        // The view-more intent carries the range, so all records lists the four one-month readings
        // and not the 45-day one.
        BloodPressureAllRecordsActivity all = Robolectric.buildActivity(BloodPressureAllRecordsActivity.class, more).setup().get();
        RecyclerView list = all.findViewById(R.id.act_bp_all_rv_records);
        assertEquals(4 + 1, list.getAdapter().getItemCount()); // the records and the "没有更多了" footer

        // Item 0 of the add dialog opens manual entry and item 1 opens phone measurement.
        click(home.fabAdd);
        chooseInLatestDialog(0);
        assertEquals(AddBloodPressureActivity.class.getName(), started(home));
        click(home.fabAdd);
        chooseInLatestDialog(1);
        assertEquals(MobileMeasureActivity.class.getName(), started(home));
        click(home.ivCalendarList);
        assertEquals(BloodPressureCalendarActivity.class.getName(), started(home));
    }

    @Test
    public void addChecksTheValuesThenSaves() {
        AddBloodPressureActivity add = Robolectric.buildActivity(AddBloodPressureActivity.class).setup().get();
        click(add.btnSave);
        assertEquals("请输入有效的收缩压和舒张压", ShadowToast.getTextOfLatestToast());
        add.etSystolic.setText("80");
        add.etDiastolic.setText("80");
        click(add.btnSave);
        assertEquals("收缩压应大于舒张压", ShadowToast.getTextOfLatestToast());
        assertTrue(store().getAllRecords().isEmpty());

        add.etSystolic.setText("150");
        add.etDiastolic.setText("85");
        // The preview status updates as the values are typed: 150/85 is graded 高血压1级.
        assertEquals("高血压1级", add.tvPreviewStatus.getText().toString());
        add.cbBodyTired.setChecked(true);
        add.cbBodyMeal.setChecked(true);
        add.etNote.setText("晨起");
        click(add.btnSave);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        BloodPressureRecord saved = store().getAllRecords().get(0);
        assertEquals("高血压1级", saved.getStatus());
        // Ticked body conditions are joined with commas; the method defaults to manual entry and
        // the date to today.
        assertEquals("疲劳,饭后", saved.getBodyCondition());
        assertEquals("手动输入", saved.getMeasureMethod());
        assertEquals(DateUtils.getCurTodayDateStr(), saved.getDate());
        assertEquals(BloodPressureRecord.getSuggestion("高血压1级"), saved.getSuggestion());
    }

    @Test
    public void detailEditsItsRecordAndShowsTheChange() {
        BloodPressureRecord r = seed(1, "08:30", 125, 82, 0, "设备同步", "");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BloodPressureRecordDetailActivity.class)
                .putExtra(BloodPressureRecordDetailActivity.extraRecordId, r.getId());
        ActivityController<BloodPressureRecordDetailActivity> c = Robolectric.buildActivity(BloodPressureRecordDetailActivity.class, open).setup();
        BloodPressureRecordDetailActivity detail = c.get();
        assertEquals("正常高值", detail.tvStatus.getText().toString());
        assertEquals(daysAgo(1) + " 08:30", detail.tvDateTime.getText().toString());
        assertEquals("--", detail.tvBodyCondition.getText().toString());
        assertEquals(View.GONE, detail.tvPulse.getVisibility());
        assertEquals(View.GONE, detail.llNote.getVisibility());

        click(detail.ivEdit);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        // The edit intent from the detail screen opens the add screen with the record's values and
        // device method filled in; saving updates that record, so the store still holds one.
        AddBloodPressureActivity add = Robolectric.buildActivity(AddBloodPressureActivity.class, edit).setup().get();
        assertEquals("125", add.etSystolic.getText().toString());
        assertTrue(add.rbDevice.isChecked());
        add.etSystolic.setText("165");
        add.etNote.setText("复测");
        click(add.btnSave);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store().getAllRecords().size());

        // Pausing and resuming makes the detail screen reload, so it shows 165/82, now graded
        // 高血压2级, and the new note.
        c.pause().resume();
        assertEquals("165", detail.tvSystolic.getText().toString());
        assertEquals("高血压2级", detail.tvInfoStatus.getText().toString());
        assertEquals("复测", detail.tvNote.getText().toString());
        assertEquals(View.VISIBLE, detail.llNote.getVisibility());
    }

    @Test
    public void phoneMeasureRunsWhileHeldThenSaves() {
        // Letting go right after pressing interrupts the measurement with a toast.
        MobileMeasureActivity m = Robolectric.buildActivity(MobileMeasureActivity.class).setup().get();
        m.ivButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        m.ivButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals("测量中断，请按住按钮保持10秒", ShadowToast.getTextOfLatestToast());

        m.ivButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // Moving startTime back by the full duration makes the next progress tick find the ten
        // seconds elapsed; idling 200 ms lets that tick run.
        m.startTime -= MobileMeasureActivity.MEASURE_DURATION_MS;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(View.VISIBLE, m.llResult.getVisibility());
        assertEquals("100%", m.tvProgress.getText().toString());
        // The simulated reading falls within 110–130 over 70–85.
        assertTrue(m.systolic >= 110 && m.systolic <= 130 && m.diastolic >= 70 && m.diastolic <= 85);

        click(m.btnSave);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        BloodPressureRecord saved = store().getAllRecords().get(0);
        assertEquals(m.systolic + "/" + m.diastolic + "/" + m.pulse,
                saved.getSystolic() + "/" + saved.getDiastolic() + "/" + saved.getPulse());
        assertEquals("手机测量", saved.getMeasureMethod());
        // A phone measurement is saved with method 手机测量 and body condition 良好.
        assertEquals("良好", saved.getBodyCondition());
        assertEquals(BloodPressureRecord.calculateStatus(m.systolic, m.diastolic), saved.getStatus());
    }

    private static MotionEvent touch(int action) {
        // A single-pointer event at (5, 5) with no meta state, timed now.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0);
    }

    @Test
    public void chartSumsUpItsRangeAndTakesTheFilter() {
        seed(0, "08:00", 110, 70, 70, "手动输入", "");
        seed(2, "08:00", 150, 95, 0, "手机测量", "");
        seed(40, "08:00", 190, 100, 0, "手动输入", "");
        BloodPressureChartActivity chart = Robolectric.buildActivity(BloodPressureChartActivity.class).setup().get();
        assertEquals("150/95 mmHg", chart.tvMax.getText().toString());
        assertEquals("110/70 mmHg", chart.tvMin.getText().toString());
        assertEquals("130/82 mmHg", chart.tvAvg.getText().toString());
        assertEquals("1 次", chart.tvAbnormal.getText().toString());
        assertEquals("70 次/分", chart.tvAvgPulse.getText().toString());
        // Oldest first, left to right.
        List<BloodPressureRecord> drawn = ((BloodPressureChartActivity.ChartView) chart.chartContainer.getChildAt(0)).records;
        // The day-2 reading, the older of the two, is drawn first.
        assertEquals(150, drawn.get(0).getSystolic());

        click(chart.llTabAll);
        assertEquals("190/100 mmHg", chart.tvMax.getText().toString());
        // Changing the range replaces the chart view instead of adding a second one.
        assertEquals(1, chart.chartContainer.getChildCount());

        click(chart.ivFilter);
        Intent filter = shadowOf(chart).getNextStartedActivityForResult().intent;
        assertEquals(BloodPressureFilterActivity.class.getName(), filter.getComponent().getClassName());
        // Under the all tab, the manual-entry filter keeps the readings from day 0 and day 40: max
        // 190/100, min 110/70, one abnormal.
        shadowOf(chart).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("startDate", "")
                .putExtra("endDate", "").putExtra("status", "").putExtra("measureMethod", "手动输入"));
        assertEquals("190/100 mmHg", chart.tvMax.getText().toString());
        assertEquals("110/70 mmHg", chart.tvMin.getText().toString());
        assertEquals("1 次", chart.tvAbnormal.getText().toString());
    }

    @Test
    public void calendarShowsTheDayTapped() {
        seed(0, "07:00", 118, 76, 0, "手动输入", "");
        seed(0, "09:00", 135, 88, 66, "手动输入", "");
        BloodPressureRecord other = seed(1, "08:00", 170, 95, 0, "手动输入", "");
        BloodPressureCalendarActivity cal = Robolectric.buildActivity(BloodPressureCalendarActivity.class).setup().get();
        assertEquals("135 / 88", cal.tvBpValue.getText().toString());
        assertEquals(2, cal.dayRecords.size());

        // dayCells holds the date strings of the grid, so a miss means yesterday lies in the
        // previous month.
        int cell = cal.dayCells.indexOf(other.getDate());
        if (cell < 0) { // yesterday is in last month
            click(cal.ivPrev);
            cell = cal.dayCells.indexOf(other.getDate());
        }
        ViewGroup dayView = (ViewGroup) cal.calendarAdapter.getView(cell, null, cal.gvCalendar);
        // The day's second child is the marker that shows the day has readings.
        assertEquals(View.VISIBLE, dayView.getChildAt(1).getVisibility());
        cal.gvCalendar.performItemClick(dayView, cell, cell);
        assertEquals("170 / 95", cal.tvBpValue.getText().toString());
        assertEquals("高血压2级", cal.tvStatus.getText().toString());
        assertEquals(1, cal.dayRecords.size());

        // The day list must be measured and laid out before it has a child view to click.
        cal.rvDayRecords.measure(0, 0);
        cal.rvDayRecords.layout(0, 0, 1000, 1000);
        cal.rvDayRecords.getChildAt(0).performClick();
        Intent detail = shadowOf(cal).getNextStartedActivity();
        assertEquals(BloodPressureRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole record as a serializable extra.
        assertEquals(170, ((BloodPressureRecord) detail.getSerializableExtra("extra_record")).getSystolic());
    }

    @Test
    public void reportAveragesTheWeekAndAdvises() {
        // With no readings, the value shows "-- / --" and the advice suggests starting to measure.
        BloodPressureReportActivity empty = Robolectric.buildActivity(BloodPressureReportActivity.class).setup().get();
        assertEquals("-- / --", empty.tvValue.getText().toString());
        assertEquals("您还没有记录血压数据，建议您开始定期监测血压，了解自己的身体状况。", empty.tvSuggestion.getText().toString());

        // The 9-day reading falls outside the week. Averages: systolic 385/3 = 128.3 shows as 128,
        // diastolic 247/3 = 82.3 shows as 82, and the pulse (80+70)/2 = 75, which skips the zero.
        seed(0, "08:00", 150, 95, 80, "手动输入", "");
        seed(2, "08:00", 110, 70, 0, "手动输入", "");
        seed(3, "08:00", 125, 82, 70, "手动输入", "");
        seed(9, "08:00", 200, 120, 90, "手动输入", "");
        BloodPressureReportActivity report = Robolectric.buildActivity(BloodPressureReportActivity.class).setup().get();
        assertEquals("150 / 95", report.tvValue.getText().toString());
        assertEquals("高血压1级", report.tvStatus.getText().toString());
        assertEquals("128", report.tv7dAvgSystolic.getText().toString());
        assertEquals("82", report.tv7dAvgDiastolic.getText().toString());
        assertEquals("75", report.tv7dAvgPulse.getText().toString());
        // The advice is today's paragraph and the week's paragraph, separated by a blank line.
        assertEquals("今日血压偏高，请注意放松心情，避免剧烈运动，如持续偏高请及时就医。\n\n"
                + "近7天血压异常次数较多，建议注意饮食清淡，减少盐分摄入，保证充足睡眠。", report.tvSuggestion.getText().toString());
    }
}
