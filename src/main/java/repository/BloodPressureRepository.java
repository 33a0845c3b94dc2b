/*
 * Keeps blood pressure records in one SQLite table behind an anonymous SQLiteOpenHelper, with
 * toValues turning records into rows and query turning rows back into records. Every read ends in
 * query, and each caller passes its own order: newest first for full lists, day lists and the
 * latest-of-day lookup, oldest first for date ranges. queryByFilter builds its WHERE clause step
 * by step, with addAnyOf adding the list conditions. Every filter value stays a bound argument
 * rather than part of the SQL text. getInstance keeps one instance per application context.
 */
package repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.weltario.pedometer.db.bean.BloodPressureRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The blood pressure records, one table in the app's SQLite database "blood_pressure.db". Its
 * columns are the ones the CSV header names, plus the timestamp. Dates are "yyyy-MM-dd" texts, so
 * a date range is a plain BETWEEN on them.
 */
public class BloodPressureRepository {
    private static final String TABLE = "blood_pressure_record";
    private static BloodPressureRepository instance;

    private final Context appContext;
    private final SQLiteOpenHelper helper;

    private BloodPressureRepository(Context appContext) {
        this.appContext = appContext;
        // Nothing touches the file until the first getReadableDatabase or getWritableDatabase
        // call; onCreate runs then only if the file is new.
        helper = new SQLiteOpenHelper(appContext, "blood_pressure.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // These column names must match the ones used in query and toValues, because
                // getColumnIndexOrThrow throws on any name it cannot find.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " systolic INTEGER, diastolic INTEGER, pulse INTEGER, status TEXT,"
                        + " body_condition TEXT, measure_method TEXT, date TEXT, time TEXT,"
                        + " note TEXT, suggestion TEXT, timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** One store per application, so every screen sees the others' writes. */
    public static synchronized BloodPressureRepository getInstance(Context context) {
        // The application context lives as long as the process, so the shared instance keeps no
        // activity alive.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new BloodPressureRepository(appContext);
        }
        return instance;
    }

    /** Returns the new row id, or -1; the record's own id is not used. */
    public long insert(BloodPressureRecord record) {
        // toValues has no _id column, so AUTOINCREMENT assigns the row id.
        return helper.getWritableDatabase().insert(TABLE, null, toValues(record));
    }

    /** Rewrites the record with the same id; false when there is none. */
    public boolean update(BloodPressureRecord record) {
        // Turns the changed-row count into a boolean: a count of 0 means no row had that id.
        return helper.getWritableDatabase().update(TABLE, toValues(record), "_id = ?",
                new String[]{String.valueOf(record.getId())}) > 0;
    }

    public void delete(long id) {
        // The removed-row count is dropped, so deleting an unknown id passes silently.
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    public BloodPressureRecord getRecordById(long id) {
        // _id is the primary key, so there is at most one row and no ordering is needed.
        List<BloodPressureRecord> records = query("_id = ?", new String[]{String.valueOf(id)}, null);
        return records.isEmpty() ? null : records.get(0);
    }

    /** Every record, newest first. */
    public List<BloodPressureRecord> getAllRecords() {
        // _id DESC orders records that share a timestamp, putting the later insert first.
        return query(null, null, "timestamp DESC, _id DESC");
    }

    /** The day's records, newest first. */
    public List<BloodPressureRecord> getRecordsByDate(String date) {
        return query("date = ?", new String[]{date}, "timestamp DESC, _id DESC");
    }

    /** The day's latest record, or null. */
    public BloodPressureRecord getLatestRecordByDate(String date) {
        // This depends on getRecordsByDate sorting newest first: with records at 08:00 and 20:00,
        // index 0 is the 20:00 one.
        List<BloodPressureRecord> records = getRecordsByDate(date);
        return records.isEmpty() ? null : records.get(0);
    }

    /** The records from start to end, both days included, oldest first (the chart's order). */
    public List<BloodPressureRecord> getRecordsBetween(String start, String end) {
        // The ascending order, with _id as the tie-breaker, gives a stable oldest-first sequence.
        return query("date BETWEEN ? AND ?", new String[]{start, end}, "timestamp ASC, _id ASC");
    }

    /**
     * The records that match every given condition, newest first. An empty value sets no
     * condition; status and method may be comma-joined lists of values.
     */
    public List<BloodPressureRecord> queryByFilter(String start, String end, String status, String method) {
        // Starting from "1 = 1" lets each condition begin with " AND " whether or not another
        // comes before it. With all four filters empty, the clause matches every row.
        StringBuilder where = new StringBuilder("1 = 1");
        List<String> args = new ArrayList<>();
        // Both ends are needed; if only one is given, no date condition is added.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            where.append(" AND date BETWEEN ? AND ?");
            args.add(start);
            args.add(end);
        }
        addAnyOf(where, args, "status", status);
        addAnyOf(where, args, "measure_method", method);
        // Example: start "2024-03-01", end "2024-03-07", status "a,b" and an empty method give "1
        // = 1 AND date BETWEEN ? AND ? AND status IN (?,?)" with the args 2024-03-01, 2024-03-07,
        // a, b.
        return query(where.toString(), args.toArray(new String[0]), "timestamp DESC, _id DESC");
    }

    private static void addAnyOf(StringBuilder where, List<String> args, String column, String values) {
        if (TextUtils.isEmpty(values)) {
            return;
        }
        // Values are not trimmed, so "a, b" matches " b". A trailing comma adds nothing, because
        // split drops trailing empty strings.
        String[] each = values.split(",");
        where.append(" AND ").append(column).append(" IN (")
                .append(TextUtils.join(",", Collections.nCopies(each.length, "?"))).append(")");
        // The values are added to args in the same order their placeholders were added to the SQL,
        // which keeps each argument bound to its own "?".
        Collections.addAll(args, each);
    }

    private List<BloodPressureRecord> query(String selection, String[] args, String orderBy) {
        List<BloodPressureRecord> records = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup below throws.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, orderBy)) {
            while (c.moveToNext()) {
                BloodPressureRecord r = new BloodPressureRecord();
                r.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                r.setSystolic(c.getInt(c.getColumnIndexOrThrow("systolic")));
                r.setDiastolic(c.getInt(c.getColumnIndexOrThrow("diastolic")));
                r.setPulse(c.getInt(c.getColumnIndexOrThrow("pulse")));
                r.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                r.setBodyCondition(c.getString(c.getColumnIndexOrThrow("body_condition")));
                r.setMeasureMethod(c.getString(c.getColumnIndexOrThrow("measure_method")));
                r.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                r.setTime(c.getString(c.getColumnIndexOrThrow("time")));
                r.setNote(c.getString(c.getColumnIndexOrThrow("note")));
                r.setSuggestion(c.getString(c.getColumnIndexOrThrow("suggestion")));
                r.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
                records.add(r);
            }
        }
        return records;
    }

    /**
     * Leaving out _id means update never changes the key of the row it rewrites.
     */
    private static ContentValues toValues(BloodPressureRecord r) {
        ContentValues v = new ContentValues();
        v.put("systolic", r.getSystolic());
        v.put("diastolic", r.getDiastolic());
        v.put("pulse", r.getPulse());
        v.put("status", r.getStatus());
        v.put("body_condition", r.getBodyCondition());
        v.put("measure_method", r.getMeasureMethod());
        v.put("date", r.getDate());
        v.put("time", r.getTime());
        v.put("note", r.getNote());
        v.put("suggestion", r.getSuggestion());
        v.put("timestamp", r.getTimestamp());
        return v;
    }
}
