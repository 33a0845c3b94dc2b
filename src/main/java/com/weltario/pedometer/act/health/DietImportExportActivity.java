/*
 * Lets the user export every stored diet record to a CSV or JSON file, share either format through
 * the system share sheet, and import records back from a chosen CSV. Each button goes through
 * runWithStoragePermission, which either dispatches an action string at once or parks it in
 * pendingAction until the permission result arrives. dispatchAction then routes that string to an
 * exporter, shareFile or the file picker. Exports read all rows from DietRecordDao and write them
 * with escapeCsv or Gson; on Android 10 and later they are also copied into Downloads through
 * MediaStore. Imports return through onActivityResult, are split by parseCsvLine, and are inserted
 * or updated row by row before the count label is refreshed.
 */
package com.weltario.pedometer.act.health;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.google.gson.Gson;
import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.DietRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.DietRecordDao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 饮食数据导入导出页面 - 支持CSV和JSON格式
 */
public class DietImportExportActivity extends AbsMActivity {

    /**
     * No extras are passed; the screen loads everything itself from the DAO.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DietImportExportActivity.class);
        context.startActivity(intent);
    }

    /**
     * onRequestPermissionsResult and onActivityResult each match on one of these codes, so the two
     * values must stay distinct.
     */
    public static final int REQUEST_PERMISSIONS = 1001;
    public static final int REQUEST_IMPORT_FILE = 1002;

    @BindView(R.id.diet_ie_iv_back)
    public ImageView ivBack;
    @BindView(R.id.diet_ie_tv_title)
    public TextView tvTitle;
    @BindView(R.id.diet_ie_tv_count)
    public TextView tvCount;
    @BindView(R.id.diet_ie_export_csv)
    public LinearLayout exportCsv;
    @BindView(R.id.diet_ie_export_json)
    public LinearLayout exportJson;
    @BindView(R.id.diet_ie_import_csv)
    public LinearLayout importCsv;
    @BindView(R.id.diet_ie_share_csv)
    public LinearLayout shareCsv;
    @BindView(R.id.diet_ie_share_json)
    public LinearLayout shareJson;
    @BindView(R.id.diet_ie_tv_path)
    public TextView tvPath;

    /**
     * Assigned in initView before any click can reach it; every export, share, import and count
     * goes through this one DAO instance.
     */
    public DietRecordDao dao;
    /**
     * Working copy of all records, reloaded by refreshCount, both exporters and shareFile; no
     * method relies on it staying current between calls.
     */
    public List<DietRecord> records;
    /**
     * Holds the action while the explanation dialog or the system permission request is open.
     * Empty means nothing is waiting, and it is reset to empty after the action runs or after a
     * refusal.
     */
    public String pendingAction = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_diet_import_export;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        dao = DietRecordDao.getInstance(this);
        // dao must already be assigned here, because refreshCount reads from it.
        refreshCount();
    }

    @Override
    public void initData() {}

    @OnClick({R.id.diet_ie_iv_back, R.id.diet_ie_export_csv, R.id.diet_ie_export_json,
            R.id.diet_ie_import_csv, R.id.diet_ie_share_csv, R.id.diet_ie_share_json})
    public void onClick(View v) {
        // Each button maps to one action string, and these strings must match the cases in
        // dispatchAction exactly or the click does nothing.
        switch (v.getId()) {
            case R.id.diet_ie_iv_back:
                finish();
                break;

            case R.id.diet_ie_export_csv:
                runWithStoragePermission("export_csv");
                break;

            case R.id.diet_ie_export_json:
                runWithStoragePermission("export_json");
                break;

            case R.id.diet_ie_import_csv:
                runWithStoragePermission("import_csv");
                break;

            case R.id.diet_ie_share_csv:
                runWithStoragePermission("share_csv");
                break;

            case R.id.diet_ie_share_json:
                runWithStoragePermission("share_json");
                break;
        }
    }

    /**
     * 检查存储权限
     */
    public final void runWithStoragePermission(String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 直接执行，不申请存储权限
            dispatchAction(action);
            return;
        }

        // Below Android 13 only the write permission is checked. If it is missing, the action is
        // parked and the dialog is shown, so nothing runs until onRequestPermissionsResult reports
        // a grant.
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            pendingAction = action;
            showPermissionDialog();
            return;
        }
        dispatchAction(action);
    }

    /**
     * 显示权限申请对话框
     */
    public final void showPermissionDialog() {
        // Not cancelable, so the user must press a button: the parked action is either passed on
        // to the system request or cleared.
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("为了能够正常导入和导出饮食数据，我们需要获取您的存储权限。授权后，您的数据将安全地保存到设备中，不会上传到任何服务器。")
                .setPositiveButton("同意", (dialog, which) -> {
                    // Both write and read are requested, but onRequestPermissionsResult checks
                    // only the first result, which is the write permission.
                    ActivityCompat.requestPermissions(
                            DietImportExportActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_PERMISSIONS
                    );
                })
                .setNegativeButton("拒绝", (dialog, which) -> {
                    Toast.makeText(DietImportExportActivity.this, "需要存储权限才能进行导入导出", Toast.LENGTH_SHORT).show();
                    pendingAction = "";
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 分发操作
     */
    public final void dispatchAction(String action) {
        // Unknown strings fall through with no effect; share_csv and share_json both go to
        // shareFile, with the format passed as its argument.
        switch (action) {
            case "export_csv":
                exportToCsv();
                break;
            case "export_json":
                exportToJson();
                break;
            case "import_csv":
                openCsvPicker();
                break;
            case "share_csv":
                shareFile("csv");
                break;
            case "share_json":
                shareFile("json");
                break;
        }
    }

    /**
     * 导出为CSV
     */
    public final void exportToCsv() {
        try {
            records = dao.getAllRecords();
            // An empty table stops here with a toast, so no header-only file is created.
            if (records.isEmpty()) {
                Toast.makeText(this, "暂无数据可导出", Toast.LENGTH_SHORT).show();
                return;
            }

            // The name follows the pattern Diet_yyyyMMdd_HHmmss.csv and is built from the current
            // local time.
            String fileName = "Diet_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".csv";
            // getExportDir creates the Diet folder if it is missing; on every version the file is
            // written there first.
            File file = new File(getExportDir(), fileName);

            // The writer encodes the leading U+FEFF as a UTF-8 byte order mark so readers can
            // detect the encoding. On import this mark falls inside the header line and is skipped
            // along with it.
            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {

                // 写入BOM头
                osw.write('\ufeff');

                // 写入表头
                osw.write("ID,食物名称,热量(kcal),摄入量,单位,餐次类型,日期,时间,时间戳,备注\n");

                // 写入数据
                for (DietRecord record : records) {
                    // The column order must match the header and the indexes read in
                    // importFromUri. Text fields pass through escapeCsv, while numeric fields are
                    // written by plain string concatenation.
                    osw.write(record.getId() + ",");
                    osw.write(escapeCsv(record.getFoodName()) + ",");
                    osw.write(record.getCalories() + ",");
                    osw.write(record.getQuantity() + ",");
                    osw.write(escapeCsv(record.getUnit()) + ",");
                    osw.write(escapeCsv(record.getMealType()) + ",");
                    osw.write(escapeCsv(record.getDate()) + ",");
                    osw.write(escapeCsv(record.getTime()) + ",");
                    osw.write(record.getTimestamp() + ",");
                    osw.write(escapeCsv(record.getNote()) + "\n");
                }

                osw.flush();
            }

            // 如果是Android 10+，使用MediaStore保存
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later the file is also copied into the public Downloads
                // folder. saveToDownloads only logs a failed copy, so the success message below
                // still appears.
                saveToDownloads(file, fileName, "text/csv");
            }

            // The path shown is the file this method wrote, which on Android 10 and later is the
            // app-specific copy, not the Downloads entry.
            String path = file.getAbsolutePath();
            tvPath.setText("导出成功：" + path);
            Toast.makeText(this, "CSV导出成功", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "导出失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 导出为JSON
     */
    public final void exportToJson() {
        try {
            // Follows the same flow as exportToCsv, but Gson serializes the whole list into one
            // JSON array. Its keys therefore come from DietRecord's fields, not from the CSV
            // header.
            records = dao.getAllRecords();
            if (records.isEmpty()) {
                Toast.makeText(this, "暂无数据可导出", Toast.LENGTH_SHORT).show();
                return;
            }

            String fileName = "Diet_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".json";
            File file = new File(getExportDir(), fileName);

            Gson gson = new Gson();
            String json = gson.toJson(records);

            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {
                osw.write(json);
                osw.flush();
            }

            // 如果是Android 10+，使用MediaStore保存
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToDownloads(file, fileName, "application/json");
            }

            String path = file.getAbsolutePath();
            tvPath.setText("导出成功：" + path);
            Toast.makeText(this, "JSON导出成功", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "导出失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 导入CSV
     */
    public final void openCsvPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择CSV文件"), REQUEST_IMPORT_FILE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri are ignored without any
        // message.
        if (requestCode == REQUEST_IMPORT_FILE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                importFromUri(uri);
            }
        }
    }

    /**
     * 从Uri导入数据
     */
    public final void importFromUri(Uri uri) {
        // The stream is read as UTF-8, building one logical CSV record per pass of the outer loop.
        // Errors in a row are counted, while an error opening or reading the stream aborts the
        // whole import.
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {

            String line;
            boolean isFirstLine = true;
            int successCount = 0;
            int failCount = 0;

            while ((line = reader.readLine()) != null) {
                // A quoted field may span several lines; join them into one record.
                String next;
                // An odd number of double quotes means a quoted field is still open, so the
                // following lines are appended with the newline restored. Example: 5,"rice has one
                // quote; appending bowl",300 brings the count to two and the loop stops. At end of
                // file the unbalanced text is kept as it is.
                while ((line.length() - line.replace("\"", "").length()) % 2 == 1
                        && (next = reader.readLine()) != null) {
                    line = line + "\n" + next;
                }
                // The first logical record is dropped as the header whatever it contains, and this
                // happens after joining, so a file without a header loses its first data row.
                if (isFirstLine) {
                    isFirstLine = false;
                    continue; // 跳过表头
                }

                try {
                    // 解析CSV行，列数不足的行直接跳过，不计入失败
                    String[] parts = parseCsvLine(line);
                    if (parts.length >= 6) {
                        DietRecord record = new DietRecord();

                        // 尝试设置ID（如果有）
                        if (parts.length > 0) {
                            try {
                                // A non-numeric id is ignored, and the record keeps the id a new
                                // DietRecord starts with.
                                record.setId(Long.parseLong(parts[0].trim()));
                            } catch (Exception ignored) {}
                        }

                        // 基本信息
                        if (parts.length > 1) record.setFoodName(parts[1].trim());
                        // Calories or quantity text that is not a number throws here, and the
                        // outer catch counts the row as failed.
                        if (parts.length > 2) record.setCalories(Double.parseDouble(parts[2].trim()));
                        if (parts.length > 3) record.setQuantity(Double.parseDouble(parts[3].trim()));
                        if (parts.length > 4) record.setUnit(parts[4].trim());
                        if (parts.length > 5) record.setMealType(parts[5].trim());
                        if (parts.length > 6) record.setDate(parts[6].trim());
                        if (parts.length > 7) record.setTime(parts[7].trim());
                        if (parts.length > 8) {
                            try {
                                // A bad timestamp is ignored here and may be rebuilt from the date
                                // and time below.
                                record.setTimestamp(Long.parseLong(parts[8].trim()));
                            } catch (Exception ignored) {}
                        }
                        if (parts.length > 9) record.setNote(parts[9].trim());

                        // 验证必填字段
                        if (!TextUtils.isEmpty(record.getFoodName()) && record.getCalories() > 0 && !TextUtils.isEmpty(record.getDate())) {
                            // 如果时间戳为空，根据日期和时间生成
                            if (record.getTimestamp() == 0) {
                                // Expects the date as yyyy-MM-dd and the time as HH:mm, with a
                                // missing time taken as 00:00. If parsing fails the timestamp
                                // stays 0 and the row is still saved.
                                try {
                                    String dateTimeStr = record.getDate() + " " +
                                            (TextUtils.isEmpty(record.getTime()) ? "00:00" : record.getTime());
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                                    Date date = sdf.parse(dateTimeStr);
                                    if (date != null) {
                                        record.setTimestamp(date.getTime());
                                    }
                                } catch (Exception ignored) {}
                            }

                            // A row whose id is stored already replaces that record, so importing
                            // an export again neither duplicates nor collides; others keep their id.
                            boolean saved = dao.getById(record.getId()) != null ? dao.update(record) : dao.insert(record) > 0;
                            // A true result from update, or a positive result from insert, counts
                            // as success; any other result counts as a failure.
                            if (saved) successCount++; else failCount++;
                        } else {
                            // Rows with an empty food name, an empty date, or calories of zero or
                            // less land here.
                            failCount++;
                        }
                    }
                } catch (Exception e) {
                    failCount++;
                }
            }


            // Reloads all rows so the label shows the new total.
            refreshCount();
            tvPath.setText("导入完成：成功 " + successCount + " 条，失败 " + failCount + " 条");
            Toast.makeText(this, "导入完成：成功" + successCount + "条", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Rows saved before the error stay saved, and the success/fail summary is not shown.
            e.printStackTrace();
            Toast.makeText(this, "导入失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解析CSV行（处理引号）
     */
    public final String[] parseCsvLine(String line) {
        // Splits on commas outside quotes, removes the enclosing quotes, and turns a doubled quote
        // inside them into one. Example: 1,"a,b","say ""hi""" yields the three values 1, a,b and
        // say "hi". An empty line yields one empty value, and a trailing comma yields a final
        // empty value.
        List<String> values = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inQuotes = false;

        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);

            if (inQuotes) {
                if (c == '"') {
                    // Looks ahead for an escaped pair; i is advanced past the second quote so it
                    // is not taken as the closing quote.
                    if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
                        current.append('"');
                        i++;
                    } else {
                        inQuotes = false;
                    }
                } else {
                    current.append(c);
                }
            } else {
                // A quote outside quotes opens quoting even in the middle of a field, and the
                // quoted text is joined to what came before it.
                if (c == '"') {
                    inQuotes = true;
                } else if (c == ',') {
                    values.add(current.toString());
                    current.setLength(0);
                } else {
                    current.append(c);
                }
            }
        }

        // Adds the last field, which has no trailing comma to trigger the add above.
        values.add(current.toString());
        return values.toArray(new String[0]);
    }

    /**
     * 分享文件
     */
    public final void shareFile(String type) {
        try {
            File file;
            String mimeType;

            // Writes a fixed-name file in the cache directory, overwritten on each share, and then
            // hands it out through FileProvider instead of as a file path.
            if ("csv".equals(type)) {
                records = dao.getAllRecords();
                if (records.isEmpty()) {
                    Toast.makeText(this, "暂无数据可分享", Toast.LENGTH_SHORT).show();
                    return;
                }

                file = new File(getCacheDir(), "Diet_Share.csv");
                try (FileOutputStream fos = new FileOutputStream(file);
                     OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {

                    osw.write('\ufeff');
                    osw.write("ID,食物名称,热量(kcal),摄入量,单位,餐次类型,日期,时间,时间戳,备注\n");

                    for (DietRecord record : records) {
                        // Uses the same columns and escaping as exportToCsv; both writers must
                        // stay in step with each other and with the import indexes.
                        osw.write(record.getId() + "," + escapeCsv(record.getFoodName()) + "," +
                                record.getCalories() + "," + record.getQuantity() + "," +
                                escapeCsv(record.getUnit()) + "," + escapeCsv(record.getMealType()) + "," +
                                escapeCsv(record.getDate()) + "," + escapeCsv(record.getTime()) + "," +
                                record.getTimestamp() + "," + escapeCsv(record.getNote()) + "\n");
                    }

                    osw.flush();
                }

                mimeType = "text/csv";
            } else {
                records = dao.getAllRecords();
                if (records.isEmpty()) {
                    Toast.makeText(this, "暂无数据可分享", Toast.LENGTH_SHORT).show();
                    return;
                }

                file = new File(getCacheDir(), "Diet_Share.json");
                Gson gson = new Gson();
                String json = gson.toJson(records);

                try (FileOutputStream fos = new FileOutputStream(file);
                     OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {
                    osw.write(json);
                    osw.flush();
                }

                mimeType = "application/json";
            }

            // The authority must match the FileProvider registered for the app with the
            // .fileprovider suffix, and its paths must cover the cache directory. Otherwise
            // getUriForFile throws and the catch shows the failure toast.
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(mimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // Gives the receiving app temporary read access to the content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, "分享饮食数据"));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "分享失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // 辅助方法
    public final void refreshCount() {
        // Loads every record only to count them, and replaces the shared records list.
        records = dao.getAllRecords();
        tvCount.setText("当前共有 " + records.size() + " 条饮食记录");
    }

    public final String escapeCsv(String value) {
        // Null or empty values become an empty field. A value with a comma, quote or newline is
        // wrapped in quotes with inner quotes doubled: say "hi", ok becomes "say ""hi"", ok".
        // Other values are returned unchanged.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    public final File getExportDir() {
        // Android 10 and later use a Diet folder in app-specific external storage; older versions
        // use a Diet folder under public Downloads. The result of mkdirs is not checked, so a
        // failure shows up only when the file is opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用应用专属目录
            File dir = new File(getExternalFilesDir(null), "Diet");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        } else {
            // Android 10以下使用公共目录
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Diet");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }
    }

    public final void saveToDownloads(File file, String fileName, String mimeType) {
        try {
            // Inserts a new MediaStore Downloads entry named fileName and copies the file into it
            // in 1024-byte chunks. Errors are only printed and never reported to the caller.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            }

            // insert may return null, and in that case nothing is copied.
            Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
                    if (outputStream != null) {
                        try (FileInputStream inputStream = new FileInputStream(file)) {
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, length);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Only the first result is checked, which is the write permission requested first in
            // showPermissionDialog. On a grant the parked action runs once and is then cleared.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(pendingAction)) {
                    dispatchAction(pendingAction);
                    pendingAction = "";
                }
            } else {
                Toast.makeText(this, "需要存储权限才能进行导入导出", Toast.LENGTH_SHORT).show();
                pendingAction = "";
            }
        }
    }
}
