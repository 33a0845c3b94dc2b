/*
 * Robolectric tests for each blood sugar screen: home, add and edit, all records with filter and
 * share, detail, chart, calendar, report, and import/export. Readings are inserted directly
 * through the DAO singleton with the status and suggestion that BloodSugarRecord computes, dated
 * by day offsets from today. Each test starts screens with setup(), runs the main looper after
 * every click or dialog button, and follows started intents into the next screen or back through
 * receiveResult. The FileProvider root cache is cleared around each test because exports land in
 * folders that differ from test to test.
 */
package com.weltario.pedometer.act.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.weltario.pedometer.db.bean.BloodSugarRecord;
import com.weltario.pedometer.util.DateUtils;

import dao.BloodSugarDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Each blood sugar screen's job, through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarScreensTest {
    /**
     * Context and DAO come from the Robolectric application, so the screens read the same store
     * the tests write.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final BloodSugarDao dao = BloodSugarDao.getInstance(context);

    /**
     * FileProvider keeps the roots it found in a static map, but each test has new folders: forget
     * them before and after, so no test here or elsewhere meets another test's roots.
     */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Shifts today by offset days through Calendar, so negative offsets give past dates across
     * month and year borders.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return DateUtils.dateFormat(c.getTimeInMillis(), "yyyy-MM-dd");
    }

    /**
     * Grades the value with BloodSugarRecord's own rules and parses the timestamp from date and
     * time in the default locale, so the timestamp matches the date and time text.
     */
    private BloodSugarRecord add(String date, String time, double value, String type) throws Exception {
        BloodSugarRecord r = new BloodSugarRecord();
        r.setDate(date);
        r.setTime(time);
        r.setValue(value);
        r.setSugarType(type);
        r.setStatus(BloodSugarRecord.calculateStatus(value, type));
        r.setSuggestion(BloodSugarRecord.getSuggestion(value, type, r.getStatus()));
        r.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date + " " + time).getTime());
        r.setId(dao.insert(r));
        return r;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The no-intent overload starts the screen with a plain explicit intent to itself.
     */
    private <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(context, screen));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * which is an AlertDialog button constant such as BUTTON_POSITIVE; the looper then runs the
     * handler's posted work.
     */
    private static void confirmLatestDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTodaysLatestReadingItsListAndCountsByRange() throws Exception {
        add(day(0), "08:00", 5.0, "空腹");
        add(day(0), "20:00", 8.0, "餐后2小时");
        add(day(-10), "08:00", 7.5, "空腹");
        BloodSugarActivity home = start(BloodSugarActivity.class);

        assertEquals("8.0", text(home.tvTodayValue));
        assertEquals("偏高", text(home.tvTodayStatus));
        assertEquals(2, home.rvRecords.getAdapter().getItemCount());
        assertEquals("1 1 2", text(home.tvNormalCount) + " " + text(home.tvAbnormalCount) + " " + text(home.tvTotalCount));
        click(home.tvRange1m);
        assertEquals("1 2 3", text(home.tvNormalCount) + " " + text(home.tvAbnormalCount) + " " + text(home.tvTotalCount));

        // Position 0 is the newest reading, 8.0; confirming the delete removes it from the list,
        // the store and the counts, and today's value falls back to 5.0.
        home.rvRecords.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirmLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, home.rvRecords.getAdapter().getItemCount());
        assertEquals(2, dao.getAll().size());
        assertEquals("2", text(home.tvTotalCount));
        assertEquals("5.0", text(home.tvTodayValue));

        click(home.fabAdd);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent add = next(home);
        assertEquals(AddBloodSugarActivity.class.getName(), add.getComponent().getClassName());
        // RECORD_ID -1 tells the add screen to create a new reading rather than edit one.
        assertEquals(-1L, add.getLongExtra("RECORD_ID", 0));
        click(home.ivSettings);
        assertEquals(BloodSugarImportExportActivity.class.getName(), next(home).getComponent().getClassName());
        click(home.tvViewMore);
        assertEquals(BloodSugarAllRecordsActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void addSavesTheReadingWithItsStatusAndEditUpdatesIt() {
        AddBloodSugarActivity add = start(AddBloodSugarActivity.class,
                new Intent(context, AddBloodSugarActivity.class).putExtra("RECORD_ID", -1L));
        // 30.1 is rejected as out of range, and no record is stored.
        add.etValue.setText("30.1");
        click(add.btnSave);
        assertEquals("血糖值超出合理范围", ShadowToast.getTextOfLatestToast());
        add.etValue.setText("7.0");
        add.rbFasting.setChecked(true);
        add.cbTired.setChecked(true);
        add.cbSick.setChecked(true);
        // The status preview updates from the value and type: fasting 7.0 is graded 糖尿病.
        assertEquals("糖尿病", text(add.tvStatus));
        click(add.btnSave);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        BloodSugarRecord saved = dao.getAll().get(0);
        assertEquals("空腹 糖尿病 疲劳,不适 " + day(0), saved.getSugarType() + " " + saved.getStatus() + " "
                + saved.getBodyCondition() + " " + saved.getDate());

        // Opening with a stored id turns the screen into edit mode with the title changed and the
        // fields filled in; saving updates in place, so the count stays 1.
        AddBloodSugarActivity edit = start(AddBloodSugarActivity.class,
                new Intent(context, AddBloodSugarActivity.class).putExtra("RECORD_ID", saved.getId()));
        assertEquals("编辑血糖记录", text(edit.tvTitle));
        assertEquals("7.0", text(edit.etValue));
        assertTrue(edit.rbFasting.isChecked() && edit.cbSick.isChecked());
        edit.etValue.setText("5.5");
        click(edit.btnSave);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.getAll().size());
        assertEquals("正常", dao.getRecordById(saved.getId()).getStatus());
    }

    @Test
    public void allRecordsPagesFiltersAndSharesCsv() throws Exception {
        // Even offsets are random 5.0 readings and odd offsets are fasting 6.5 readings, 25 in all
        // across 25 days.
        for (int i = 0; i < 25; i++) {
            add(day(-i), "08:00", i % 2 == 0 ? 5.0 : 6.5, i % 2 == 0 ? "随机" : "空腹");
        }
        BloodSugarAllRecordsActivity all = start(BloodSugarAllRecordsActivity.class);
        // The first page holds 20 records; scrolling to the end loads the remaining 5.
        assertEquals(20, all.rv.getAdapter().getItemCount());
        all.rv.scrollBy(0, 100000);
        assertEquals(25, all.rv.getAdapter().getItemCount());

        click(all.ivFilter);
        ShadowActivity.IntentForResult toFilter = shadowOf(all).getNextStartedActivityForResult();
        assertEquals(BloodSugarAllRecordsActivity.REQUEST_FILTER, toFilter.requestCode);
        BloodSugarFilterActivity filter = start(BloodSugarFilterActivity.class, toFilter.intent);
        // The filter's end date defaults to today.
        assertEquals(day(0), text(filter.tvEnd));
        filter.cbTypeFasting.setChecked(true);
        filter.cbStatusHigh.setChecked(true);
        filter.cbStatusDanger.setChecked(true);
        click(filter.btnConfirm);
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Each ticked group comes back as one comma-joined string extra.
        assertEquals("空腹", result.getStringExtra("sugarTypeList"));
        assertEquals("偏高,糖尿病", result.getStringExtra("statusList"));
        shadowOf(all).receiveResult(toFilter.intent, Activity.RESULT_OK, result);
        // the odd days back, 1..23, are the fasting 6.5 readings: 偏高
        assertEquals(12, all.rv.getAdapter().getItemCount());
        for (BloodSugarRecord r : all.shownRecords) {
            assertEquals("空腹偏高", r.getSugarType() + r.getStatus());
        }

        click(all.ivShare);
        Intent share = next(all).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.weltario.pedometer.fileprovider", uri.getAuthority());
        // The share writes a file into the export folder, and files[0] is read as that file. Its
        // 26 lines are the header plus all 25 records, not only the 12 that the filter shows.
        File[] files = new File(all.getExternalFilesDir(null), "bloodsugar_export").listFiles();
        List<String> lines = Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8);
        // The header starts with a UTF-8 byte order mark.
        assertEquals("\ufeff日期,时间,血糖值(mmol/L),类型,状态,身体状况,备注", lines.get(0));
        assertEquals(26, lines.size());
    }

    @Test
    public void detailShowsTheRecordReloadsOnResumeAndOpensEdit() throws Exception {
        BloodSugarRecord r = add(day(0), "07:30", 6.5, "空腹");
        r.setBodyCondition("疲劳,不适");
        r.setNote("早饭前");
        dao.update(r);
        ActivityController<BloodSugarRecordDetailActivity> controller = Robolectric.buildActivity(
                BloodSugarRecordDetailActivity.class,
                new Intent(context, BloodSugarRecordDetailActivity.class).putExtra("RECORD_OBJ", r)).setup();
        BloodSugarRecordDetailActivity detail = controller.get();
        // Stored body conditions separated by commas are shown joined with 、.
        assertEquals("6.5 偏高 空腹 疲劳、不适 早饭前", text(detail.tvValue) + " " + text(detail.tvStatus) + " "
                + text(detail.tvSugarType) + " " + text(detail.tvCondition) + " " + text(detail.tvNote));
        assertEquals(day(0) + " 07:30", text(detail.tvTime));
        assertTrue(text(detail.tvSuggestion).startsWith("血糖偏高"));

        r.setValue(5.0);
        r.setStatus("正常");
        r.setNote("");
        dao.update(r);
        // The intent still holds the old record, so showing 5.0 after resume means the screen
        // reloads the record from the store.
        controller.pause().resume();
        assertEquals("5.0", text(detail.tvValue));
        assertEquals(View.GONE, detail.noteContainer.getVisibility());

        click(detail.ivEdit);
        // Edit passes the record's id under RECORD_ID.
        assertEquals(r.getId(), next(detail).getLongExtra("RECORD_ID", 0));
    }

    @Test
    public void chartSummarisesTheChosenRange() throws Exception {
        // The default 7-day range holds today's 5.0 and 9.0, averaging 7.0 with one abnormal. The
        // 30-day tab adds the 12.0 bedtime reading: 26/3 = 8.67, shown as 8.7, with two abnormal.
        add(day(0), "07:00", 5.0, "空腹");
        add(day(0), "09:00", 9.0, "餐后2小时");
        add(day(-10), "22:00", 12.0, "睡前");
        BloodSugarChartActivity chart = start(BloodSugarChartActivity.class);
        assertEquals("9.0 5.0 7.0 1", text(chart.tvMax) + " " + text(chart.tvMin) + " " + text(chart.tvAvg)
                + " " + text(chart.tvAbnormal));
        assertEquals(7, chart.buildDateLabels().size());
        click(chart.tab30d);
        assertEquals("12.0 5.0 8.7 2", text(chart.tvMax) + " " + text(chart.tvMin) + " " + text(chart.tvAvg)
                + " " + text(chart.tvAbnormal));
        assertEquals(30, chart.buildDateLabels().size());
    }

    @Test
    public void calendarMarksDaysWithRecordsAndShowsTheChosenDay() throws Exception {
        add(day(0), "07:00", 5.0, "空腹");
        add(day(0), "21:00", 12.0, "随机");
        BloodSugarCalendarActivity cal = start(BloodSugarCalendarActivity.class);
        // 42 cells are six weeks of seven days; only today's cell is marked as having readings.
        assertEquals(42, cal.calendarAdapter.getCount());
        int todayCell = -1;
        for (int i = 0; i < 42; i++) {
            BloodSugarCalendarActivity.CalendarDay d = cal.calendarAdapter.getItem(i);
            assertEquals(d.date.equals(day(0)), d.hasRecord);
            if (d.date.equals(day(0))) todayCell = i;
        }
        // The calendar opens on today and shows its later reading, 12.0 random, graded 糖尿病.
        assertEquals("12.0 糖尿病", text(cal.tvSugarValue) + " " + text(cal.tvStatus));
        assertEquals(2, cal.rvRecords.getAdapter().getItemCount());

        // Any other cell is a day without readings; the neighbour to the left is used, or the
        // right one when today is the first cell.
        int otherCell = todayCell == 0 ? 1 : todayCell - 1;
        cal.gvCalendar.performItemClick(null, otherCell, otherCell);
        assertEquals("-- 无记录", text(cal.tvSugarValue) + " " + text(cal.tvStatus));
        assertEquals(View.VISIBLE, cal.tvEmpty.getVisibility());

        cal.gvCalendar.performItemClick(null, todayCell, todayCell);
        cal.rvRecords.measure(0, 0);
        cal.rvRecords.layout(0, 0, 480, 800);
        // Position 0 is the later 12.0 reading; deleting it leaves 5.0, graded normal, as the
        // day's value.
        cal.rvRecords.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirmLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5.0 正常", text(cal.tvSugarValue) + " " + text(cal.tvStatus));
        assertEquals(1, dao.getAll().size());
    }

    @Test
    public void reportShowsTodayTheWeekAndAdvice() throws Exception {
        BloodSugarReportActivity empty = start(BloodSugarReportActivity.class);
        assertTrue(text(empty.tvSuggestion).startsWith("您还没有记录血糖数据"));

        // The 20.0 reading 8 days back is outside the week, so the 7-day average is (8.0 + 4.0) /
        // 2 = 6.0, with high 8.0 and low 4.0.
        add(day(0), "07:00", 8.0, "空腹");
        add(day(-3), "07:00", 4.0, "空腹");
        add(day(-8), "07:00", 20.0, "空腹");
        BloodSugarReportActivity report = start(BloodSugarReportActivity.class);
        assertEquals("8.0 糖尿病", text(report.tvValue) + " " + text(report.tvStatus));
        assertEquals("6.0 8.0 4.0", text(report.tv7dAvg) + " " + text(report.tv7dHigh) + " " + text(report.tv7dLow));
        // Today's 8.0 fasting reading brings the danger advice, and the week's paragraph follows
        // after a blank line.
        assertEquals("血糖值处于危险范围，请立即就医咨询专业医生！\n\n近7天血糖控制良好，继续保持当前的饮食和运动习惯。",
                text(report.tvSuggestion));
    }

    @Test
    public void exportThenImportRestoresTheRecords() throws Exception {
        // The removed reading's note holds quotes, a comma and a newline, so the CSV must quote
        // and escape it for the import to restore it exactly.
        BloodSugarRecord kept = add(day(-1), "07:00", 5.6, "空腹");
        BloodSugarRecord removed = add(day(0), "21:00", 8.2, "睡前");
        removed.setBodyCondition("疲劳,不适");
        removed.setNote("晚饭 \"加餐\",\n吃了水果");
        dao.update(removed);
        BloodSugarImportExportActivity ie = start(BloodSugarImportExportActivity.class);
        assertEquals("当前共有 2 条血糖记录", text(ie.tvTotalCount));

        click(ie.findViewById(com.weltario.pedometer.R.id.bs_ie_btn_export_json));
        assertTrue(ie.exportedFile.getName().endsWith(".json"));
        // The JSON export writes the id under "_id".
        assertTrue(new String(Files.readAllBytes(ie.exportedFile.toPath()), StandardCharsets.UTF_8).contains("\"_id\": "));
        click(ie.findViewById(com.weltario.pedometer.R.id.bs_ie_btn_export_csv));
        File csv = ie.exportedFile;
        click(ie.findViewById(com.weltario.pedometer.R.id.bs_ie_btn_share));
        Intent share = next(ie).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", share.getType());

        // Opens the exported CSV in append mode and adds a row whose value "abc" is not a number,
        // so the import must count one failure.
        try (FileWriter extra = new FileWriter(csv, StandardCharsets.UTF_8, true)) {
            extra.write("99," + day(0) + ",08:00,abc,空腹\n");
        }
        // Deleting one reading and changing the other makes the import add one record, restore one
        // and fail on the appended row.
        dao.delete(removed.getId());
        kept.setValue(9.9);
        dao.update(kept);

        click(ie.findViewById(com.weltario.pedometer.R.id.bs_ie_btn_import_csv));
        ShadowActivity.IntentForResult pick = shadowOf(ie).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(ie).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));

        assertEquals("导入完成：新增1条，更新1条，失败1条", text(ie.tvResult));
        assertEquals("当前共有 2 条血糖记录", text(ie.tvTotalCount));
        // The updated reading goes back to its exported value of 5.6.
        assertEquals(5.6, dao.getRecordById(kept.getId()).getValue(), 0);
        BloodSugarRecord back = dao.getRecordByDate(day(0));
        // The restored reading is inserted again with a new id, while its value, type, status,
        // conditions, note, suggestion and timestamp match the export.
        assertFalse(back.getId() == removed.getId());
        assertEquals("8.2 睡前 正常 疲劳,不适 " + removed.getNote(), back.getValue() + " " + back.getSugarType() + " "
                + back.getStatus() + " " + back.getBodyCondition() + " " + back.getNote());
        assertEquals(removed.getSuggestion(), back.getSuggestion());
        assertEquals(removed.getTimestamp(), back.getTimestamp());
    }
}
