/*
 * Lets the user write all stored blood sugar records to a timestamped CSV or JSON file in the
 * app's external files folder, send that file through a share chooser, and read records back from
 * a picked CSV file. initData sets up the DAO and loads the record list into records; export
 * writes that list out and the count line shows its size. Import writes through the DAO and then
 * calls refreshSummary, so both follow the new rows. exportedFile links export to share. The CSV
 * writer (toCsvLine, escapeCsv) and reader (parseCsv) agree on quoting, so a note with commas,
 * quotes or line breaks survives the round trip.
 */
package com.weltario.pedometer.act.health;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.weltario.baselib.act.AbsMActivity;

import com.google.gson.GsonBuilder;
import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodSugarRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.BloodSugarDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Exports the blood sugar records to CSV or JSON, shares the file exported last, and imports
 * records from a CSV file of the exported form: a row whose id exists here updates that record,
 * any other row is added as a new one.
 */
public class BloodSugarImportExportActivity extends AbsMActivity {

    /**
     * Marks a result as coming from the file chooser opened by the import button; onActivityResult
     * ignores results with any other code.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 1002;
    /** Column order of toCsvLine and importCsvFromUri. The file starts with a UTF-8 BOM. */
    public static final String CSV_HEADER = "ID,日期,时间,血糖值(mmol/L),类型,状态,身体状况,备注";

    public TextView tvTotalCount;
    public TextView tvResult;
    public BloodSugarDao dao;
    /**
     * Filled by refreshSummary from dao.getAll(). Export writes this list as it stood at the last
     * refresh, so it is reloaded after each import.
     */
    public List<BloodSugarRecord> records;
    /** The file exported last; share sends it. */
    public File exportedFile;

    @Override
    public int getLayoutId() {
        return R.layout.act_blood_sugar_import_export;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        tvTotalCount = findViewById(R.id.bs_ie_tv_total_count);
        tvResult = findViewById(R.id.bs_ie_tv_result);
        for (int id : new int[]{R.id.bs_ie_tv_back, R.id.bs_ie_btn_export_csv, R.id.bs_ie_btn_export_json,
                R.id.bs_ie_btn_share, R.id.bs_ie_btn_import_csv}) {
            // Every button goes to onClick, which tells them apart by view id.
            findViewById(id).setOnClickListener(this::onClick);
        }
    }

    @Override
    public void initData() {
        // dao must be set before refreshSummary, which reads all records through it. Export reads
        // records, so it depends on this having run.
        dao = BloodSugarDao.getInstance(this);
        refreshSummary();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bs_ie_tv_back) {
            finish();
        } else if (id == R.id.bs_ie_btn_export_csv) {
            export(false);
        } else if (id == R.id.bs_ie_btn_export_json) {
            export(true);
        } else if (id == R.id.bs_ie_btn_share) {
            shareExportedFile();
        } else if (id == R.id.bs_ie_btn_import_csv) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("text/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择CSV文件"), FILE_PICKER_REQUEST_CODE);
        }
    }

    public final void refreshSummary() {
        records = dao.getAll();
        tvTotalCount.setText("当前共有 " + records.size() + " 条血糖记录");
    }

    public final void export(boolean json) {
        // An empty list writes no file and leaves exportedFile as it was.
        if (records.isEmpty()) {
            Toast.makeText(this, "暂无数据可导出", Toast.LENGTH_SHORT).show();
            return;
        }
        // mkdirs returns false when the folder already exists, which is not an error. If the
        // folder cannot be made, the FileOutputStream below throws and the catch shows the
        // failure.
        File dir = new File(getExternalFilesDir(null), "bloodsugar_export");
        dir.mkdirs();
        // The name is precise to the second, e.g. bloodsugar_ plus yyyyMMdd_HHmmss plus .csv, so
        // two exports of the same kind within one second write to the same file.
        String name = "bloodsugar_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(dir, name + (json ? ".json" : ".csv"));
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            if (json) {
                writer.write(new GsonBuilder().setPrettyPrinting().create().toJson(records));
            } else {
                // The byte order mark tells programs that open the CSV that it is UTF-8. On import
                // it lands in the header's first field, which is skipped.
                writer.write('\ufeff');
                writer.write(CSV_HEADER + "\n");
                for (BloodSugarRecord record : records) {
                    writer.write(toCsvLine(record) + "\n");
                }
            }
        } catch (IOException e) {
            Toast.makeText(this, "导出失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after the writer closed without error, so after a failed export, share still
        // sends the previous file.
        exportedFile = file;
        tvResult.setText("导出成功：" + file.getAbsolutePath());
        Toast.makeText(this, "导出成功", Toast.LENGTH_SHORT).show();
    }

    public final void shareExportedFile() {
        if (exportedFile == null || !exportedFile.exists()) {
            Toast.makeText(this, "请先导出数据再分享", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The MIME type follows the extension that export chose: .json gives application/json,
            // anything else text/csv.
            intent.setType(exportedFile.getName().endsWith(".json") ? "application/json" : "text/csv");
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority; the catch below turns that into a toast.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", exportedFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant the receiving app could not open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "分享血糖数据"));
        } catch (Exception e) {
            Toast.makeText(this, "分享失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns RESULT_CANCELED or no data, so nothing is imported.
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            importCsvFromUri(data.getData());
        }
    }

    /**
     * The first row is the header. A row needs a date and a value above 0, else it fails; an
     * empty status is computed, and the suggestion always comes from value, type and status.
     */
    public final void importCsvFromUri(Uri uri) {
        StringBuilder text = new StringBuilder();
        try (InputStream is = getContentResolver().openInputStream(uri);
             Reader reader = new InputStreamReader(is, "UTF-8")) {
            char[] buffer = new char[4096];
            // read returns -1 at the end of the stream, which ends the loop. The whole file is
            // held in memory before parsing because a quoted field may span lines.
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
        } catch (Exception e) {
            // Covers a Uri that cannot be opened or read. No record has been touched yet, so the
            // whole import stops.
            Toast.makeText(this, "导入失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<List<String>> rows = parseCsv(text.toString());
        int insertCount = 0;
        int updateCount = 0;
        int failCount = 0;
        // Skips the header row. Math.min keeps subList in range when the text is empty and
        // parseCsv returns no rows.
        for (List<String> fields : rows.subList(Math.min(1, rows.size()), rows.size())) {
            // Rows with fewer than five fields are dropped without counting as failures. An empty
            // line parses to one empty field.
            if (fields.size() < 5) {
                continue; // a blank line
            }
            BloodSugarRecord record = new BloodSugarRecord();
            try {
                record.setId(Long.parseLong(fields.get(0).trim()));
            } catch (NumberFormatException e) {
                // An id that is not a number, such as an empty field, makes the row a new record.
                record.setId(0);
            }
            record.setDate(fields.get(1).trim());
            record.setTime(fields.get(2).trim());
            try {
                record.setValue(Double.parseDouble(fields.get(3).trim()));
            } catch (NumberFormatException ignored) {
            }
            // A value that did not parse keeps whatever the new record starts with, so the row
            // fails unless that is above 0. The time may be empty.
            if (record.getValue() <= 0 || TextUtils.isEmpty(record.getDate())) {
                failCount++;
                continue;
            }
            // Type, status, body condition and note are taken untrimmed, unlike id, date, time and
            // value.
            record.setSugarType(fields.get(4));
            record.setStatus(fields.size() > 5 ? fields.get(5) : "");
            // The status is computed only when the file left it empty. The suggestion below is
            // recomputed for every row, so it matches the final value, type and status.
            if (TextUtils.isEmpty(record.getStatus())) {
                record.setStatus(BloodSugarRecord.calculateStatus(record.getValue(), record.getSugarType()));
            }
            record.setSuggestion(BloodSugarRecord.getSuggestion(record.getValue(), record.getSugarType(), record.getStatus()));
            record.setBodyCondition(fields.size() > 6 ? fields.get(6) : "");
            record.setNote(fields.size() > 7 ? fields.get(7) : "");
            try {
                // Date and time are joined with a space and read as yyyy-MM-dd HH:mm. Text after
                // the minutes, such as seconds, is ignored by parse; any parse failure stamps the
                // record with the current time instead.
                record.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .parse(record.getDate() + " " + record.getTime()).getTime());
            } catch (Exception e) {
                record.setTimestamp(System.currentTimeMillis());
            }
            // An id above 0 updates only if that record exists. Otherwise the id is reset to 0 so
            // insert makes a new record; e.g. a row with id 12 that is not in the database is
            // added, not matched.
            if (record.getId() > 0 && dao.getRecordById(record.getId()) != null) {
                // A row is counted only when the DAO result is above 0; other results are counted
                // neither as done nor as failed.
                if (dao.update(record) > 0) {
                    updateCount++;
                }
            } else {
                record.setId(0);
                if (dao.insert(record) > 0) {
                    insertCount++;
                }
            }
        }
        String result = "导入完成：新增" + insertCount + "条，更新" + updateCount + "条，失败" + failCount + "条";
        tvResult.setText(result);
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        // Reloads records so that a later export includes the imported rows.
        refreshSummary();
    }

    public static String toCsvLine(BloodSugarRecord record) {
        // Id and value are written unquoted as String.valueOf gives them, e.g. 5.6; the text
        // columns pass through escapeCsv.
        return String.join(",", String.valueOf(record.getId()), escapeCsv(record.getDate()),
                escapeCsv(record.getTime()), String.valueOf(record.getValue()), escapeCsv(record.getSugarType()),
                escapeCsv(record.getStatus()), escapeCsv(record.getBodyCondition()), escapeCsv(record.getNote()));
    }

    /** Quotes a value holding a comma, quote or line break, doubling inner quotes; null is empty. */
    public static String escapeCsv(String value) {
        if (value == null) return "";
        // E.g. a note a,b is written as "a,b", and a"b is written as "a""b".
        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    /** Rows of fields; a quoted field may hold commas, doubled quotes and line breaks. */
    public static List<List<String>> parseCsv(String text) {
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        // inQuotes tracks whether commas and line breaks count as field text. A quote opens a
        // quoted part even in the middle of a field, and text after the closing quote is appended
        // to the same field.
        boolean inQuotes = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inQuotes) {
                if (c != '"') {
                    field.append(c);
                } else if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
                    field.append('"');
                    i++;
                } else {
                    inQuotes = false;
                }
            } else if (c == '"') {
                inQuotes = true;
            } else if (c == ',' || c == '\n') {
                row.add(field.toString());
                field.setLength(0);
                if (c == '\n') {
                    rows.add(row);
                    row = new ArrayList<>();
                }
            } else if (c != '\r') {
                field.append(c);
            }
        }
        // Adds the last row when the text does not end in a newline. After a final newline, field
        // and row are both empty, so no extra row is made. Trace: a,"b,""c""" gives one row with
        // the fields a and b,"c".
        if (field.length() > 0 || !row.isEmpty()) {
            row.add(field.toString());
            rows.add(row);
        }
        return rows;
    }
}
