/*
 * Stores blood sugar records in one SQLite table, turning each record into a row through toValues
 * on the way in and each row back into a record through query on the way out. Every read goes
 * through query with the same ORDER, so first() always picks the newest match. getInstance keeps
 * one instance for the application context and closes the old helper before replacing it when a
 * different application context arrives. The database file is opened lazily by the first
 * getReadableDatabase or getWritableDatabase call, which also runs onCreate when the file is new.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltario.pedometer.db.bean.BloodSugarRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The blood sugar records, one table in the app's own SQLite file. Dates are "yyyy-MM-dd" and
 * times "HH:mm", so date ranges compare as text. Lists come newest first.
 */
public class BloodSugarDao extends SQLiteOpenHelper {
    private static final String TABLE = "blood_sugar_record";
    /**
     * _id DESC breaks ties between records with the same timestamp, so the later insert comes
     * first: two records at timestamp 1000 with ids 3 and 5 come out as 5, then 3.
     */
    private static final String ORDER = "timestamp DESC, _id DESC";
    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static BloodSugarDao instance;
    private final Context appContext;

    private BloodSugarDao(Context appContext) {
        super(appContext, "blood_sugar.db", null, 1);
        this.appContext = appContext;
    }

    /** One store per application. */
    public static synchronized BloodSugarDao getInstance(Context context) {
        // The application context lives as long as the process, so the shared instance holds on to
        // no activity.
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            // A different application context closes the old helper first, so its open database is
            // released before the new instance takes over.
            if (instance != null) {
                instance.close();
            }
            instance = new BloodSugarDao(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, time TEXT,"
                + " value REAL, sugar_type TEXT, status TEXT, suggestion TEXT, body_condition TEXT, note TEXT,"
                + " timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The record gets a new id; returns it, or -1 on failure. */
    public long insert(BloodSugarRecord record) {
        // toValues carries no _id, so AUTOINCREMENT picks it; the record object is not changed
        // here, and the caller has only the returned value.
        return getWritableDatabase().insert(TABLE, null, toValues(record));
    }

    /** Returns the number of rows changed: 1 when the record's id exists. */
    public int update(BloodSugarRecord record) {
        // Every column from toValues is overwritten, so a null field in the record clears that
        // column in the row.
        return getWritableDatabase().update(TABLE, toValues(record), "_id = ?",
                new String[]{String.valueOf(record.getId())});
    }

    public int delete(long id) {
        // Returns the number of rows removed: 0 when no row has that id.
        return getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    public BloodSugarRecord getRecordById(long id) {
        // _id is the primary key, so the list holds at most one record; an unknown id gives null.
        return first(query("_id = ?", String.valueOf(id)));
    }

    public List<BloodSugarRecord> getAll() {
        // The single null binds to selection, and args becomes an empty array, so every row is
        // read.
        return query(null);
    }

    public List<BloodSugarRecord> queryByDate(String date) {
        return query("date = ?", date);
    }

    /** The latest record of that day, or null. */
    public BloodSugarRecord getRecordByDate(String date) {
        return first(queryByDate(date));
    }

    /** Both days included. */
    public List<BloodSugarRecord> getRecordsBetween(String startDate, String endDate) {
        // Zero-padded "yyyy-MM-dd" text sorts like the date it stands for, so "2024-03-01" to
        // "2024-03-31" takes in every day of March.
        return query("date BETWEEN ? AND ?", startDate, endDate);
    }

    private static BloodSugarRecord first(List<BloodSugarRecord> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private List<BloodSugarRecord> query(String selection, String... args) {
        List<BloodSugarRecord> records = new ArrayList<>();
        // Passing null for the columns reads all of them. try-with-resources closes the cursor
        // even when a column lookup below throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, ORDER)) {
            while (c.moveToNext()) {
                BloodSugarRecord r = new BloodSugarRecord();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column name here
                // differs from the one in onCreate.
                r.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                r.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                r.setTime(c.getString(c.getColumnIndexOrThrow("time")));
                r.setValue(c.getDouble(c.getColumnIndexOrThrow("value")));
                r.setSugarType(c.getString(c.getColumnIndexOrThrow("sugar_type")));
                r.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                r.setSuggestion(c.getString(c.getColumnIndexOrThrow("suggestion")));
                r.setBodyCondition(c.getString(c.getColumnIndexOrThrow("body_condition")));
                r.setNote(c.getString(c.getColumnIndexOrThrow("note")));
                r.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
                records.add(r);
            }
        }
        return records;
    }

    /**
     * Leaving out _id means update never changes a row's key.
     */
    private static ContentValues toValues(BloodSugarRecord r) {
        ContentValues v = new ContentValues();
        v.put("date", r.getDate());
        v.put("time", r.getTime());
        v.put("value", r.getValue());
        v.put("sugar_type", r.getSugarType());
        v.put("status", r.getStatus());
        v.put("suggestion", r.getSuggestion());
        v.put("body_condition", r.getBodyCondition());
        v.put("note", r.getNote());
        v.put("timestamp", r.getTimestamp());
        return v;
    }
}
