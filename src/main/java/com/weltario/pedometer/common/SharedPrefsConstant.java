/*
 * Lists string keys, each one's value identical to its constant name, in loose groups: login and
 * token, a temporary AES key and its timing, install and activity dates, upload flags, step, foot
 * and route data, drinking water tips, weather caches, and fitness settings. Any code that looks
 * up or compares by value must use the exact spelling. Changing a value means an entry written
 * under the old text is no longer found under the new one.
 */
package com.weltario.pedometer.common;

public class SharedPrefsConstant {

    /**
     * The lowercase l in lOGIN appears in both the name and the value and must be kept exactly.
     */
    public static final String KEY_USER_IS_lOGIN = "KEY_USER_IS_lOGIN";
    public static final String KEY_USER_INFO = "KEY_USER_INFO";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    /**
     * This key and the next two share the AESKEY part of their names but are three separate
     * entries with separate values.
     */
    public static final String KEY_TEMP_AESKEY = "KEY_TEMP_AESKEY";
    public static final String KEY_AESKEY_TIME = "KEY_AESKEY_TIME";
    public static final String KEY_AESKEY_TIME_EXPIRESINTIME = "KEY_AESKEY_TIME_EXPIRESINTIME";
    public static final String KEY_TODAY_TIME = "KEY_TODAY_TIME";
    public static final String KEY_NEW_ACTIVE_CUN = "KEY_NEW_ACTIVE_CUN";
    /**
     * A different value from KEY_IS_FIRST_START further down, so the two names never refer to the
     * same entry.
     */
    public static final String KEY_IS_FIRST = "KEY_IS_FIRST";
    /**
     * Each KEY_IS_UPLOAD_ variant below is its own key with its own value, not a sub-entry of this
     * one.
     */
    public static final String KEY_IS_UPLOAD = "KEY_IS_UPLOAD";
    public static final String KEY_IS_NEW_MESSAGE = "KEY_IS_NEW_MESSAGE";
    public static final String KEY_IS_NOTIFY = "KEY_IS_NOTIFY";
    /**
     * KEY_INSTALL_TIME and KEY_INSTALL_DATE are separate keys, so each one has to be written and
     * read on its own.
     */
    public static final String KEY_INSTALL_TIME = "KEY_INSTALL_TIME";
    public static final String KEY_INSTALL_DATE = "KEY_INSTALL_DATE";
    public static final String KEY_MESSAGES = "KEY_MESSAGES";
    public static final String KEY_PUSH_DATE = "KEY_PUSH_DATE";
    /**
     * Separate from KEY_GET_BY_SYS_STEP on the next line, although both names contain SYS_STEP.
     */
    public static final String KEY_SYS_STEP = "KEY_SYS_STEP";
    public static final String KEY_GET_BY_SYS_STEP = "KEY_GET_BY_SYS_STEP";
    public static final String KEY_IS_REWARD = "KEY_IS_REWARD";
    public static final String KEY_IS_PHONE_LOGIN = "KEY_IS_PHONE_LOGIN";
    public static final String KEY_IS_SHOW_GOOD = "KEY_IS_SHOW_GOOD";
    public static final String KEY_IS_SHOW_STEP_WIDGET = "KEY_IS_SHOW_STEP_WIDGET";
    /**
     * Separate from KEY_UPLOAD_ACTIVE_DAY_NEXT at the end of the list, so the two never share an
     * entry.
     */
    public static final String KEY_ACTIVE_DAY = "KEY_ACTIVE_DAY";
    public static final String KEY_ALBUM_HISTORY_LIST = "KEY_ALBUM_HISTORY_LIST";
    public static final String KEY_OAID = "KEY_OAID";
    public static final String KEY_IS_REACTIVATION = "KEY_IS_REACTIVATION";
    public static final String KEY_IS_FIRST_START = "KEY_IS_FIRST_START";
    public static final String KEY_CHAPING_SHOW_TIME = "KEY_CHAPING_SHOW_TIME";
    public static final String KEY_LOCATION_IP = "KEY_LOCATION_IP";
    public static final String KEY_FOOT_TARGET = "KEY_FOOT_TARGET";
    public static final String KEY_FOOT_CUR_TOTAL_TIME = "KEY_FOOT_CUR_TOTAL_TIME";
    public static final String KEY_FOOT_CUR_TOTAL_DISTANCE = "KEY_FOOT_CUR_TOTAL_DISTANCE";
    public static final String KEY_ROUTE_LIST = "KEY_ROUTE_LIST";
    /**
     * These five upload keys each have their own value; adding a new one needs a value not already
     * used here.
     */
    public static final String KEY_IS_UPLOAD_REGISTER = "KEY_IS_UPLOAD_REGISTER";
    public static final String KEY_IS_UPLOAD_PAY = "KEY_IS_UPLOAD_PAY";
    public static final String KEY_IS_UPLOAD_MI = "KEY_IS_UPLOAD_MI";
    public static final String KEY_IS_UPLOAD_XINGWEI = "KEY_IS_UPLOAD_XINGWEI";
    public static final String KEY_IS_UPLOAD_NEXT_DAY = "KEY_IS_UPLOAD_NEXT_DAY";

    public static final String KEY_SHOW_MINI = "KEY_SHOW_MINI";
    public static final String KEY_DRING_WATER_TIPS_LIST = "KEY_DRING_WATER_TIPS_LIST";
    public static final String KEY_SHOW_LOGIN_INDEX = "KEY_SHOW_LOGIN_INDEX";
    /**
     * The value repeats the name, including the BEI_RONG_LIANG part, as written.
     */
    public static final String KEY_WATER_BEI_RONG_LIANG = "KEY_WATER_BEI_RONG_LIANG";
    public static final String KEY_WEATHER_CITY_LIST = "KEY_WEATHER_CITY_LIST";
    /**
     * The FUTRUE spelling and the 15 are part of both the name and the value.
     */
    public static final String KEY_WEATHER_FUTRUE_15 = "KEY_WEATHER_FUTRUE_15";
    public static final String KEY_WEATHER_NOW = "KEY_WEATHER_NOW";
    public static final String KEY_INIT_CONFIG = "KEY_INIT_CONFIG";
    //我的角标
    public static final String KEY_SHOW_MINE_NUMBER = "KEY_SHOW_MINE_NUMBER";
    public static final String KEY_FULLVEDIO_RED = "KEY_FULLVEDIO_RED";
    public static final String KEY_VIDEO_RECORD_DATE = "KEY_VIDEO_RECORD_DATE";
    public static final String KEY_CLICK_YINSI = "KEY_CLICK_YINSI";
    public static final String KEY_SHOW_FIRST_UPLOAD_DATE = "KEY_SHOW_FIRST_UPLOAD_DATE";
    /**
     * The _CHUN suffix makes this a separate entry from KEY_SHOW_FIRST_UPLOAD_DATE on the line
     * above.
     */
    public static final String KEY_SHOW_FIRST_UPLOAD_DATE_CHUN = "KEY_SHOW_FIRST_UPLOAD_DATE_CHUN";
    public static final String KEY_FITNESS_AUDIO_SWITCH = "KEY_FITNESS_AUDIO_SWITCH";
    public static final String KEY_FITNESS_COURSE_UNLOCK = "KEY_FITNESS_COURSE_UNLOCK";
    /**
     * The last key; like every other key here, its value equals its name.
     */
    public static final String KEY_UPLOAD_ACTIVE_DAY_NEXT = "KEY_UPLOAD_ACTIVE_DAY_NEXT";
}
