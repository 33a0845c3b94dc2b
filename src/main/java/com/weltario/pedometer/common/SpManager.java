/*
 * Keeps typed key/value pairs in one private preferences file, behind a single shared instance.
 * put branches on the runtime type of the value and get on the runtime type of the default, over
 * Boolean, Integer, Long and Float, with strings as the fallback for everything else.
 */
package com.weltario.pedometer.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltario.pedometer.MApp;

/**
 * The app's key/value store over SharedPreferences. A value is read back with a default of the
 * same type it was stored with.
 */
public class SpManager {
    private static final String SP_NAME = "weltario_pedometer";
    private static final SpManager INSTANCE = new SpManager();

    public static SpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched from the app instance on every call instead of being kept in a field.
     */
    private SharedPreferences sp() {
        return MApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text, so a Double 1.5 is stored as "1.5". A
            // null value is passed to putString as null.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply returns at once and writes in the background; a get right after it still sees the
        // value through the in-memory copy.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
        }
        // Any other default, null included, is cast to String, so a default of another type such
        // as Double throws ClassCastException here.
        return (T) sp.getString(key, (String) defaultValue);
    }
}
