/*
 * Collects app-wide constants: two default targets and a set of string keys. Each string's value
 * repeats its constant name except MUSICPLAYER, whose value is lowercase, so any code matching on
 * the value must use that exact text. The values must stay distinct, because two keys that share a
 * value could not be told apart wherever they are compared.
 */
package com.weltario.pedometer.common;

public class Constants {

    /**
     * Default daily target of 1000; the DEFAUT spelling is part of the identifier, so callers must
     * use it exactly as written.
     */
    public static final int DEFAUT_TODAY_TARGET = 1000;
    /**
     * The distance target defaults to 0, unlike the step default above.
     */
    public static final int DEFAUT_DISTANCE_TARGET = 0;


    public static final String USER_DATA_UPDATE = "USER_DATA_UPDATE";
    public static final String USER_MONEY_DATA_UPDATE = "USER_MONEY_DATA_UPDATE";
    public static final String CLEAN_STEP = "CLEAN_STEP";

    public static final String UPDATE_COIN_TASK = "UPDATE_COIN_TASK";
    public static final String WX_CALLBACK = "WX_CALLBACK";
    public static final String WX_CALLBACK_ON_KEY = "WX_CALLBACK_ON_KEY";
    public static final String QQ_CALLBACK_ON_KEY = "QQ_CALLBACK_ON_KEY";
    public static final String RX_FOOT_RESUME = "RX_FOOT_RESUME";
    public static final String RX_FOOT_STOP = "RX_FOOT_STOP";
    public static final String TO_GO_ROUTE = "TO_GO_ROUTE";
    public static final String TO_FITNESS_TAB = "TO_FITNESS_TAB";
    public static final String TO_SPORT_FITNESS_TAB = "TO_SPORT_FITNESS_TAB";
    public static final String TO_NEW_TAB = "TO_NEW_TAB";
    public static final String WX_PAY_CALLBACK = "WX_PAY_CALLBACK";
    public static final String CHANGE_RUN_ROUTE = "CHANGE_RUN_ROUTE";
    /**
     * The DRING spelling is in both the name and the value of this key and the next one;
     * correcting it in one place only would make the text differ from what other code compares
     * against.
     */
    public static final String UPDATE_DRING_WATER_INFO = "UPDATE_DRING_WATER_INFO";
    public static final String UPDATE_NEXT_DRING_WATER_TIPS = "UPDATE_NEXT_DRING_WATER_TIPS";
    public static final String TO_DISSOLUTIONTEAM = "TO_DISSOLUTIONTEAM";
    public static final String UPDATE_COIN_TASK_PROGRESS = "UPDATE_COIN_TASK_PROGRESS";
    public static final String UPDATE_COIN_TASK_SHARE_STEP = "UPDATE_COIN_TASK_SHARE_STEP";
    public static final String UPDATE_TODAY_LIKE = "UPDATE_TODAY_LIKE";
    public static final String TO_REFRESH_MINE_STEPTEAM = "TO_REFRESH_MINE_STEPTEAM";
    public static final String TO_REFRESH_FIND_DATA = "TO_REFRESH_FIND_DATA";
    public static final String MUSIC_PROGRESS = "MUSIC_PROGRESS";//音乐播放的进度
    public static final String ADD_ROUTE_ACTIVE = "ADD_ROUTE_ACTIVE";
    public static final String UPDATE_CUR_ROUTE = "UPDATE_CUR_ROUTE";
    public static final String MUSICPLAYER = "musicplayer";//声乐播放器
    public static final String UPDATE_NOTIFY_SERVICES = "UPDATE_NOTIFY_SERVICES";
    public static final String SELECT_CITY = "SELECT_CITY";

}
