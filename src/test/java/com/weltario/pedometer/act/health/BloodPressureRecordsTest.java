/*
 * Robolectric tests for three blood pressure screens: the all-records list with its filter screen
 * and CSV share, and the import/export screen's CSV and JSON files. Readings come from the seed,
 * store and click helpers of BloodPressureTest, so each test builds its own data before starting a
 * screen. Shared files are followed from the chooser intent to the wrapped ACTION_SEND and read
 * back through the content resolver. Export and import are checked as a round trip: the test
 * changes the store between them and compares every column but the id.
 */
package com.weltario.pedometer.act.health;

import static com.weltario.pedometer.act.health.BloodPressureTest.chooseInLatestDialog;
import static com.weltario.pedometer.act.health.BloodPressureTest.click;
import static com.weltario.pedometer.act.health.BloodPressureTest.seed;
import static com.weltario.pedometer.act.health.BloodPressureTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodPressureRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** All records with the filter and the share, and the import/export screen. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureRecordsTest {

    /** FileProvider keeps the roots it met first, and each test has other folders. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // Reflection reaches the private static map, and get(null) reads it without an instance;
        // clearing it both before and after keeps this class's roots out of other test classes.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Reads the whole stream as UTF-8 through the application's resolver, which serves both the
     * provider's content URIs and the file URI of an exported file.
     */
    private static String read(Uri uri) throws Exception {
        // Left open: closing a provider's stream needs java.io opened to Robolectric.
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The file the chooser's ACTION_SEND hands on. */
    private static Uri sharedFile(Activity from) {
        // This consumes the next started activity, which is the chooser, so call it once per
        // share; the real ACTION_SEND sits in the chooser's EXTRA_INTENT and must grant read
        // access for the receiver to open the stream.
        Intent send = shadowOf(from).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Months are zero-based as in DatePicker: pick(dialog, 2024, 0, 5) shows 2024-01-05.
     */
    private static void pick(DatePickerDialog dialog, int year, int month, int day) {
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    @Test
    public void filterSendsEveryTickedBoxAndAWholeRange() {
        BloodPressureFilterActivity f = Robolectric.buildActivity(BloodPressureFilterActivity.class).setup().get();
        click(f.tvStartDate);
        pick((DatePickerDialog) ShadowDialog.getLatestDialog(), 2024, 0, 5);
        assertEquals("2024-01-05", f.tvStartDate.getText().toString());
        click(f.btnApply);
        // With only a start date, apply is refused with a toast and no result is set.
        assertEquals("请同时选择开始和结束日期", ShadowToast.getTextOfLatestToast());

        click(f.tvEndDate);
        // Month 1 is February, giving 2024-02-20 as the end date.
        pick((DatePickerDialog) ShadowDialog.getLatestDialog(), 2024, 1, 20);
        f.cbLow.setChecked(true);
        f.cbHypertension3.setChecked(true);
        f.cbMobile.setChecked(true);
        click(f.btnApply);
        Intent result = shadowOf(f).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        assertEquals("2024-01-05~2024-02-20", result.getStringExtra("startDate") + "~" + result.getStringExtra("endDate"));
        // The ticked statuses come back as one comma-joined string, low first and then grade 3.
        assertEquals("低血压,高血压3级", result.getStringExtra("status"));
        assertEquals("手机测量", result.getStringExtra("measureMethod"));
    }

    @Test
    public void allRecordsTakeTheFilterAndShareCsv() throws Exception {
        // Only the 190/115 and 80/50 phone readings match "low or grade 3, phone": 85/55 is low
        // but manual, and 120/70 has neither status.
        seed(0, "08:00", 85, 55, 0, "手动输入", "");
        seed(1, "08:00", 190, 115, 0, "手机测量", "");
        seed(2, "08:00", 120, 70, 0, "手机测量", "");
        seed(3, "08:00", 80, 50, 0, "手机测量", "");
        BloodPressureAllRecordsActivity all = Robolectric.buildActivity(BloodPressureAllRecordsActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.act_bp_all_rv_records);
        assertEquals(4 + 1, list.getAdapter().getItemCount()); // the records and the footer

        click(all.findViewById(R.id.act_bp_all_iv_filter));
        // The recorded intent is later the key that receiveResult matches, so it must be taken
        // before the next start.
        Intent filter = shadowOf(all).getNextStartedActivityForResult().intent;
        assertEquals(BloodPressureFilterActivity.class.getName(), filter.getComponent().getClassName());
        // Calls the static starter directly to check that it passes the request code through.
        BloodPressureFilterActivity.startActivity(all, 1001);
        assertEquals(1001, shadowOf(all).getNextStartedActivityForResult().requestCode);
        // Status and method filter without a date range, and two statuses at once.
        shadowOf(all).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("startDate", "").putExtra("endDate", "")
                .putExtra("status", "低血压,高血压3级").putExtra("measureMethod", "手机测量"));
        assertEquals(2 + 1, list.getAdapter().getItemCount());
        // The list has no child views until measured and laid out, so getChildAt would return null
        // without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Newest first: the 190 reading from one day ago comes before the 80 reading from three
        // days ago.
        assertEquals("190", ((TextView) list.getChildAt(0).findViewById(R.id.item_bp_systolic)).getText().toString());
        assertEquals("80", ((TextView) list.getChildAt(1).findViewById(R.id.item_bp_systolic)).getText().toString());

        // The share holds every record, whatever the filter.
        click(all.findViewById(R.id.act_bp_all_iv_share));
        chooseInLatestDialog(0);
        String[] csv = read(sharedFile(all)).split("\n");
        assertEquals("_id,systolic,diastolic,pulse,status,body_condition,measure_method,date,time,note,suggestion", csv[0]);
        // The first data row is the 85/55 manual reading that the filter hid, so the CSV is built
        // from the store rather than the shown list.
        assertTrue(csv[1].startsWith("1,85,55,0,低血压,,手动输入,"));
    }

    @Test
    public void exportThenImportGivesTheSameRecords() throws Exception {
        // The note holds a comma, quotes and a newline, so the CSV must quote and escape it for
        // the round trip to match.
        BloodPressureRecord kept = seed(0, "08:00", 150, 85, 70, "手动输入", "头晕, 服药前 \"早\"\n午后复测");
        BloodPressureRecord lost = seed(5, "21:15", 118, 75, 0, "手机测量", "");
        List<BloodPressureRecord> before = store().getAllRecords();
        BloodPressureImportExportActivity ie = Robolectric.buildActivity(BloodPressureImportExportActivity.class).setup().get();
        assertEquals("2", ie.tvTotalCount.getText().toString());
        // The export range runs from the oldest reading, five days back, to the newest, today.
        assertEquals(lost.getDate() + "~" + kept.getDate(), ie.tvExportDate.getText().toString());
        click(ie.btnExportCsv);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("导出成功："));

        // Deleting one reading and changing the other makes the import add exactly one record and
        // overwrite one.
        store().delete(lost.getId());
        kept.setNote("改过");
        store().update(kept);
        click(ie.btnImportCsv);
        Intent chooser = shadowOf(ie).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(ie).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ie.exportedFile)));
        assertEquals("导入完成：新增1条，更新1条", ie.tvImportResult.getText().toString());
        assertEquals("2", ie.tvTotalCount.getText().toString());
        // The re-added reading gets a new id, so the comparison leaves ids out but keeps the
        // store's order.
        assertEquals(fields(before), fields(store().getAllRecords()));
    }

    /**
     * Builds one string per record from every column but the id.
     */
    private static List<String> fields(List<BloodPressureRecord> records) {
        List<String> out = new ArrayList<>();
        for (BloodPressureRecord r : records) {
            out.add(r.getSystolic() + "|" + r.getDiastolic() + "|" + r.getPulse() + "|" + r.getStatus() + "|" + r.getBodyCondition()
                    + "|" + r.getMeasureMethod() + "|" + r.getDate() + " " + r.getTime() + "|" + r.getNote() + "|" + r.getSuggestion());
        }
        return out;
    }

    @Test
    public void exportJsonThenShareIt() throws Exception {
        BloodPressureImportExportActivity ie = Robolectric.buildActivity(BloodPressureImportExportActivity.class).setup().get();
        click(ie.btnExportJson);
        // With no records, the JSON export is refused and nothing exists to share.
        assertEquals("暂无数据可导出", ShadowToast.getTextOfLatestToast());
        click(ie.btnShare);
        assertEquals("请先导出数据再分享", ShadowToast.getTextOfLatestToast());

        seed(0, "08:00", 128, 84, 66, "设备同步", "");
        // A new screen is built after seeding so that it starts with the stored reading.
        ie = Robolectric.buildActivity(BloodPressureImportExportActivity.class).setup().get();
        click(ie.btnExportJson);
        click(ie.btnShare);
        String json = read(sharedFile(ie));
        // The exported JSON puts a space after each colon; passing json as the message prints it
        // when the check fails.
        assertTrue(json, json.contains("\"systolic\": 128") && json.contains("\"measureMethod\": \"设备同步\""));
    }
}
