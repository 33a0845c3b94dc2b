/*
 * Exports the repository's blood pressure records to a CSV or pretty-printed JSON file in the
 * app's external files directory, shares the most recently exported file through a FileProvider
 * URI, and imports CSV rows from a file picked with the system chooser. Each button except back
 * goes through runActionWithPermission. That method calls dispatchAction at once on API 33 and
 * above or when write permission is already held. Otherwise it parks the action in pendingAction,
 * shows a consent dialog, and replays the action from onRequestPermissionsResult once permission
 * is granted. refreshSummary loads records, the list both exports write, and it runs again after
 * an import. exportedFile, set only by a successful export, is what sharing sends.
 */
package com.weltario.pedometer.act.health;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodPressureRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import repository.BloodPressureRepository;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BloodPressureImportExportActivity extends AbsMActivity {

    @BindView(R.id.act_bp_ie_iv_back) public ImageView ivBack;
    @BindView(R.id.act_bp_ie_tv_total_count) public TextView tvTotalCount;
    @BindView(R.id.act_bp_ie_tv_export_date) public TextView tvExportDate;
    @BindView(R.id.act_bp_ie_btn_export_csv) public Button btnExportCsv;
    @BindView(R.id.act_bp_ie_btn_export_json) public Button btnExportJson;
    @BindView(R.id.act_bp_ie_btn_share) public Button btnShare;
    @BindView(R.id.act_bp_ie_btn_import_csv) public Button btnImportCsv;
    @BindView(R.id.act_bp_ie_tv_import_result) public TextView tvImportResult;

    /**
     * Assigned in initData; every load, lookup, insert and update in this screen goes through it.
     */
    public BloodPressureRepository recordDao;
    /**
     * Snapshot taken by refreshSummary; both exports write this list rather than querying again,
     * so they reflect the last refresh.
     */
    public List<BloodPressureRecord> records;
    /**
     * Null until an export succeeds; each later successful export replaces it, and share refuses
     * to run while it is null or the file is gone.
     */
    public File exportedFile;
    /**
     * Action key held while the consent dialog or permission request is pending; the empty string
     * means nothing is pending.
     */
    public String pendingAction = "";

    public static final int PERMISSION_REQUEST_CODE = 1001;
    public static final int FILE_PICKER_REQUEST_CODE = 1002;
    /**
     * Column order must match toCsvLine and the indexes 0 to 10 read by parseCsvLine; on import
     * the first row is skipped whatever it contains.
     */
    public static final String CSV_HEADER = "_id,systolic,diastolic,pulse,status,body_condition,measure_method,date,time,note,suggestion";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BloodPressureImportExportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blood_pressure_import_export;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void initData() {
        // The repository must be assigned before refreshSummary, which dereferences it
        // immediately.
        recordDao = BloodPressureRepository.getInstance(this);
        refreshSummary();
    }

    /**
     * Each button except back passes a string key, and these keys must match the cases in
     * dispatchAction exactly.
     */
    @OnClick({R.id.act_bp_ie_iv_back, R.id.act_bp_ie_btn_export_csv, R.id.act_bp_ie_btn_export_json,
            R.id.act_bp_ie_btn_share, R.id.act_bp_ie_btn_import_csv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_bp_ie_iv_back:
                finish();
                break;
            case R.id.act_bp_ie_btn_export_csv:
                runActionWithPermission("export_csv");
                break;
            case R.id.act_bp_ie_btn_export_json:
                runActionWithPermission("export_json");
                break;
            case R.id.act_bp_ie_btn_share:
                runActionWithPermission("share");
                break;
            case R.id.act_bp_ie_btn_import_csv:
                runActionWithPermission("import_csv");
                break;
            default:
                break;
        }
    }

    /**
     * The range label takes the last record's date as its start and the first record's date as its
     * end, so it assumes getAllRecords returns the newest record first: for a list [D3, D2, D1] it
     * shows "D1~D3".
     */
    public final void refreshSummary() {
        records = recordDao.getAllRecords();
        tvTotalCount.setText(String.valueOf(records.size()));
        if (!records.isEmpty()) {
            String min = records.get(records.size() - 1).getDate();
            String max = records.get(0).getDate();
            tvExportDate.setText(min + "~" + max);
        } else {
            tvExportDate.setText("--");
        }
    }

    public final void exportCsv() {
        // Only the cached list is checked, so an empty repository shows the no-data toast and no
        // file is created.
        if (records == null || records.isEmpty()) {
            Toast.makeText(this, "暂无数据可导出", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // File names resolve to the second, so two exports of the same type within one second
            // share a name, and FileOutputStream overwrites the earlier file.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(new Date());
            File file = new File(getExportDir(), "bp_records_" + timestamp + ".csv");
            // try-with-resources closes the writer and the stream even when a write throws; the
            // IOException then reaches the outer catch and exportedFile keeps its previous value.
            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF-8")) {
                // Rows end with a bare '\n'; fields containing line breaks are quoted by escapeCsv
                // so the importer can rejoin them.
                writer.write(CSV_HEADER + '\n');
                for (BloodPressureRecord record : records) {
                    writer.write(toCsvLine(record) + '\n');
                }
                writer.flush();
            }

            // Set only after the file has been fully written and closed.
            exportedFile = file;
            Toast.makeText(this, "导出成功：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "导出失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void exportJson() {
        if (records == null || records.isEmpty()) {
            Toast.makeText(this, "暂无数据可导出", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(new Date());
            File file = new File(getExportDir(), "bp_records_" + timestamp + ".json");
            // Gson serialises the beans' own fields, so the JSON keys follow the record class
            // rather than CSV_HEADER, and the CSV import cannot read this file.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(records);

            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF-8")) {
                writer.write(json);
                writer.flush();
            }

            exportedFile = file;
            Toast.makeText(this, "导出成功：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "导出失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareExportedFile() {
        if (exportedFile == null || !exportedFile.exists()) {
            Toast.makeText(this, "请先导出数据再分享", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/octet-stream");
            // The authority must match a FileProvider declared for this package whose paths cover
            // the export directory; otherwise getUriForFile throws IllegalArgumentException, which
            // the catch below reports.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", exportedFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI without holding any
            // storage permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "分享血压数据"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "分享失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/comma-separated-values,text/csv,text/plain,application/csv");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // The picked file comes back through onActivityResult under FILE_PICKER_REQUEST_CODE;
            // a failure to start the chooser shows the hint toast instead.
            startActivityForResult(Intent.createChooser(intent, "选择CSV文件"), FILE_PICKER_REQUEST_CODE);
        } catch (Exception e) {
            Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data or URI is ignored without any message.
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                importCsvFromUri(uri);
            }
        }
    }

    /**
     * Reads UTF-8 text and skips the header row, blank rows and any row parseCsvLine rejects. The
     * counters only count rows the repository reports as written. An exception stops the remaining
     * rows, but rows already written stay in the database, and the summary is not refreshed.
     */
    public final void importCsvFromUri(Uri uri) {
        try (InputStream is = getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
            String line;
            int insertCount = 0;
            int updateCount = 0;
            boolean isFirstLine = true;

            while ((line = reader.readLine()) != null) {
                // A quoted field may hold line breaks (every suggestion does): while the line's
                // quotes are unbalanced, the row goes on in the next line.
                String next;
                // The length difference counts the double quotes in the line: `1,"a` holds one
                // quote, an odd count, so the next line is appended to it. A doubled quote adds
                // two and leaves the parity unchanged. If the file ends while the count is still
                // odd, the partial row is parsed as it is.
                while ((line.length() - line.replace("\"", "").length()) % 2 == 1
                        && (next = reader.readLine()) != null) {
                    line += "\n" + next;
                }
                // The header check runs after rejoining, so a header that spans several physical
                // lines is still skipped as a single row.
                if (isFirstLine) {
                    isFirstLine = false;
                    continue;
                }
                if (TextUtils.isEmpty(line.trim())) {
                    continue;
                }

                BloodPressureRecord record = parseCsvLine(line);
                if (record == null) {
                    continue;
                }

                // Rows are matched by id alone: a positive id that exists in the database
                // overwrites that record's values with the row's values.
                if (record.getId() > 0 && recordDao.getRecordById(record.getId()) != null) {
                    if (recordDao.update(record)) {
                        updateCount++;
                    }
                } else {
                    // The id is reset to 0 so the insert carries no id from the file; an insert
                    // result greater than 0 counts as success.
                    record.setId(0);
                    if (recordDao.insert(record) > 0) {
                        insertCount++;
                    }
                }
            }

            String result = "导入完成：新增" + insertCount + "条，更新" + updateCount + "条";
            tvImportResult.setText(result);
            tvImportResult.setVisibility(View.VISIBLE);
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            // Reloads records as well, so the count, the date range and the next export all
            // include the imported rows.
            refreshSummary();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "导入失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Splits one logical row with a small quote-aware state machine and maps it onto a new record.
     * It returns null when there are fewer than 9 fields, when systolic or diastolic is not
     * positive, or when any unexpected exception occurs. For example, `0,"a,""b""",x` yields the
     * fields "0", `a,"b"` and "x".
     */
    public final BloodPressureRecord parseCsvLine(String line) {
        try {
            List<String> fields = new ArrayList<>();
            StringBuilder field = new StringBuilder();
            boolean inQuotes = false;

            // Commas inside quotes belong to the field; a doubled quote inside quotes is a literal quote.
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (inQuotes) {
                    if (c == '"') {
                        if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
                            field.append('"');
                            i++;
                        } else {
                            inQuotes = false;
                        }
                    } else {
                        field.append(c);
                    }
                } else {
                    if (c == ',') {
                        fields.add(field.toString());
                        field = new StringBuilder();
                    } else if (c == '"') {
                        // A quote opens a quoted run anywhere in a field, and text after the
                        // closing quote joins the same field: `ab"c,d"e` gives the single field
                        // `abc,de`.
                        inQuotes = true;
                    } else {
                        field.append(c);
                    }
                }
            }
            // The last field is always added, so a trailing comma yields an empty final field:
            // "a,b," has three fields.
            fields.add(field.toString());

            // Indexes 0 to 8 are required; note and suggestion at 9 and 10 are optional.
            if (fields.size() < 9) {
                return null;
            }

            BloodPressureRecord record = new BloodPressureRecord();
            try {
                // A non-numeric id becomes 0, which forces the insert path during import.
                record.setId(Long.parseLong(fields.get(0).trim()));
            } catch (NumberFormatException e) {
                record.setId(0);
            }
            try {
                // An unparsable reading leaves the value the new record already has; for systolic
                // and diastolic, the positivity check below rejects it if it is not greater than
                // 0, while pulse is never checked.
                record.setSystolic(Integer.parseInt(fields.get(1).trim()));
            } catch (NumberFormatException ignored) {
            }
            try {
                record.setDiastolic(Integer.parseInt(fields.get(2).trim()));
            } catch (NumberFormatException ignored) {
            }
            try {
                record.setPulse(Integer.parseInt(fields.get(3).trim()));
            } catch (NumberFormatException ignored) {
            }
            // Text fields are stored untrimmed, with their quoting already removed by the loop
            // above.
            record.setStatus(fields.get(4));
            record.setBodyCondition(fields.get(5));
            record.setMeasureMethod(fields.get(6));
            record.setDate(fields.get(7));
            record.setTime(fields.get(8));
            if (fields.size() > 9) record.setNote(fields.get(9));
            if (fields.size() > 10) record.setSuggestion(fields.get(10));

            try {
                // The timestamp uses the default locale and time zone. parse(String) need not
                // consume the whole text, so a time of "08:30:15" is read as 08:30. When the text
                // does not match the pattern, the import time is used instead.
                Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .parse(record.getDate() + " " + record.getTime());
                if (parsedDate != null) {
                    record.setTimestamp(parsedDate.getTime());
                }
            } catch (Exception e) {
                record.setTimestamp(System.currentTimeMillis());
            }

            if (record.getSystolic() <= 0 || record.getDiastolic() <= 0) {
                return null;
            }

            // The status is filled first because the fallback suggestion is derived from it,
            // including from a status that was just calculated.
            if (TextUtils.isEmpty(record.getStatus())) {
                record.setStatus(BloodPressureRecord.calculateStatus(record.getSystolic(), record.getDiastolic()));
            }
            if (TextUtils.isEmpty(record.getSuggestion())) {
                record.setSuggestion(BloodPressureRecord.getSuggestion(record.getStatus()));
            }

            return record;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Numbers are written raw and text fields go through escapeCsv, in CSV_HEADER order. A null
     * text field becomes an empty field, so a re-import recalculates the status and suggestion for
     * it.
     */
    public final String toCsvLine(BloodPressureRecord record) {
        return String.join(",",
                String.valueOf(record.getId()),
                String.valueOf(record.getSystolic()),
                String.valueOf(record.getDiastolic()),
                String.valueOf(record.getPulse()),
                escapeCsv(record.getStatus()),
                escapeCsv(record.getBodyCondition()),
                escapeCsv(record.getMeasureMethod()),
                escapeCsv(record.getDate()),
                escapeCsv(record.getTime()),
                escapeCsv(record.getNote()),
                escapeCsv(record.getSuggestion())
        );
    }

    /**
     * Values containing a comma, a quote or '\n' are wrapped in quotes with any inner quotes
     * doubled: `say "hi"` becomes `"say ""hi"""`.
     */
    public final String escapeCsv(String value) {
        if (value == null) return "";
        if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    public final File getExportDir() {
        File dir = new File(getExternalFilesDir(null), "BloodPressure");
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if creating the directory fails, the problem
            // surfaces as an IOException when the export opens its FileOutputStream.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * On API 33 (TIRAMISU) and above no check is made at all. Below that, only write permission is
     * checked, for imports as well as exports.
     */
    public final void runActionWithPermission(String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dispatchAction(action);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The action is saved before the dialog because the permission result arrives later,
            // in a separate callback.
            pendingAction = action;
            showPermissionDialog();
            return;
        }
        dispatchAction(action);
    }

    public final void dispatchAction(String action) {
        switch (action) {
            case "export_csv":
                exportCsv();
                break;
            case "export_json":
                exportJson();
                break;
            case "share":
                shareExportedFile();
                break;
            case "import_csv":
                openFilePicker();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be dismissed without a choice: agree requests write and read storage, and
     * refuse clears the pending action.
     */
    public final void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("为了能够正常导入和导出血压数据，我们需要获取您的存储权限。授权后，您的数据将安全地保存到设备中，不会上传到任何服务器。")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(BloodPressureImportExportActivity.this,
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                }, PERMISSION_REQUEST_CODE);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(BloodPressureImportExportActivity.this,
                                "需要存储权限才能进行导入导出", Toast.LENGTH_SHORT).show();
                        pendingAction = "";
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result decides, which is write permission, the first entry in the
            // request; an empty array from an interrupted request counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(pendingAction)) {
                    dispatchAction(pendingAction);
                    // Cleared after dispatching so that a later permission result cannot replay
                    // the same action.
                    pendingAction = "";
                }
            } else {
                Toast.makeText(this, "需要存储权限才能进行导入导出", Toast.LENGTH_SHORT).show();
                pendingAction = "";
            }
        }
    }
}
