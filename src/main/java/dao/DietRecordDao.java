package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltario.pedometer.db.bean.DietRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The diet records, one table in the app's SQLite database "diet.db". Dates are "yyyy-MM-dd"
 * texts, so a date range is a plain BETWEEN on them.
 */
public class DietRecordDao {
    private static final String TABLE = "diet_record";
    private static DietRecordDao instance;

    private final Context appContext;
    private final SQLiteOpenHelper helper;

    private DietRecordDao(Context appContext) {
        this.appContext = appContext;
        helper = new SQLiteOpenHelper(appContext, "diet.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " food_name TEXT, calories REAL, quantity REAL, unit TEXT, meal_type TEXT,"
                        + " date TEXT, time TEXT, timestamp INTEGER, note TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** One store per application, so every screen sees the others' writes. */
    public static synchronized DietRecordDao getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new DietRecordDao(appContext);
        }
        return instance;
    }

    /** Returns the new row id, or -1. An id above 0 is kept (an imported row keeps its own). */
    public long insert(DietRecord record) {
        ContentValues values = toValues(record);
        if (record.getId() > 0) {
            values.put("_id", record.getId());
        }
        return helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** Rewrites the record with the same id; false when there is none. */
    public boolean update(DietRecord record) {
        return helper.getWritableDatabase().update(TABLE, toValues(record), "_id = ?",
                new String[]{String.valueOf(record.getId())}) > 0;
    }

    public DietRecord getById(long id) {
        List<DietRecord> records = query("_id = ?", new String[]{String.valueOf(id)}, null);
        return records.isEmpty() ? null : records.get(0);
    }

    /** The day's records in the order they were eaten. */
    public List<DietRecord> getRecordsByDate(String date) {
        return query("date = ?", new String[]{date}, "timestamp ASC");
    }

    /** The sum of the day's calories, 0 for a day without records. */
    public double getTotalCaloriesByDate(String date) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT SUM(calories) FROM " + TABLE + " WHERE date = ?", new String[]{date})) {
            return cursor.moveToFirst() ? cursor.getDouble(0) : 0;
        }
    }

    /** Every record, newest first. */
    public List<DietRecord> getAllRecords() {
        return query(null, null, "timestamp DESC");
    }

    /** The records from start to end, both days included, oldest first. */
    public List<DietRecord> getRecordsBetween(String startDate, String endDate) {
        return query("date BETWEEN ? AND ?", new String[]{startDate, endDate}, "timestamp ASC");
    }

    private List<DietRecord> query(String selection, String[] args, String orderBy) {
        List<DietRecord> records = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, args,
                null, null, orderBy)) {
            while (cursor.moveToNext()) {
                DietRecord record = new DietRecord();
                record.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                record.setFoodName(cursor.getString(cursor.getColumnIndexOrThrow("food_name")));
                record.setCalories(cursor.getDouble(cursor.getColumnIndexOrThrow("calories")));
                record.setQuantity(cursor.getDouble(cursor.getColumnIndexOrThrow("quantity")));
                record.setUnit(cursor.getString(cursor.getColumnIndexOrThrow("unit")));
                record.setMealType(cursor.getString(cursor.getColumnIndexOrThrow("meal_type")));
                record.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                record.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
                record.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
                record.setNote(cursor.getString(cursor.getColumnIndexOrThrow("note")));
                records.add(record);
            }
        }
        return records;
    }

    private static ContentValues toValues(DietRecord record) {
        ContentValues values = new ContentValues();
        values.put("food_name", record.getFoodName());
        values.put("calories", record.getCalories());
        values.put("quantity", record.getQuantity());
        values.put("unit", record.getUnit());
        values.put("meal_type", record.getMealType());
        values.put("date", record.getDate());
        values.put("time", record.getTime());
        values.put("timestamp", record.getTimestamp());
        values.put("note", record.getNote());
        return values;
    }
}
