/*
 * Persists the app's small user and device state in key-value storage through SpManager, behind
 * one shared instance obtained from getInstance. Simple flags, numbers and strings go straight to
 * SpManager under fixed keys. Lists and objects are turned into JSON with JsonUtils on save and
 * parsed back with Gson or JsonUtils on read, and an absent entry gives an empty list or null.
 * Several values are compared against today's date, so that a flag holds only for the current day.
 * Logging in writes the token, the user record and a login flag, which the logout methods reset
 * before restarting the app at a login or splash screen.
 */
package com.weltario.pedometer.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.weltario.baselib.utils.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.act.SplashActivity;
import com.weltario.pedometer.act.user.LoginActivity;
import com.weltario.pedometer.bean.ConfigureItem;
import com.weltario.pedometer.bean.MessageItem;
import com.weltario.pedometer.bean.SportRouteLatLng;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.http.resp.LoginResp;
import com.weltario.pedometer.http.resp.RouteActiveMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds no fields of its own, and every getter and setter reads or writes SpManager directly, so
 * callers see each other's writes without any in-memory copy kept here.
 */
public class UserDataCacheManager {

    /**
     * Delegates to CacheHolder, whose static field is created when that class is first
     * initialised, so the instance is built lazily and class initialisation runs only once even
     * under concurrent first calls.
     */
    public static UserDataCacheManager getInstance() {
        return UserDataCacheManager.CacheHolder.getInstance();
    }

    public static class CacheHolder {
        /**
         * Created during CacheHolder's static initialisation; the private constructor makes this
         * the only instance.
         */
        private static final UserDataCacheManager mInstance = new UserDataCacheManager();

        public static UserDataCacheManager getInstance() {
            return mInstance;
        }
    }

    /**
     * One-way flag, only ever written as true here, so isUploadXingWei reads false until this has
     * run once.
     */
    public void setUploadXingWei() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_XINGWEI", true);
    }

    public boolean isUploadXingWei() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_XINGWEI", false);
    }

    //获取插屏广告显示时间
    public long getChaPingShowTime() {
        // Returns 0 when no show time has been stored yet.
        return SpManager.getInstance().get("KEY_CHAPING_SHOW_TIME", 0L);
    }

    public void setChaPingShowTime(long showTime) {
        SpManager.getInstance().put("KEY_CHAPING_SHOW_TIME", showTime);
    }

    /**
     * Private so that the only instance is the one CacheHolder creates.
     */
    private UserDataCacheManager() {
    }

    //获取配置文件
    public ArrayList<ConfigureItem> getInitConfig() {
        // Starts from an empty list so that a missing or empty entry returns an empty list rather
        // than null; otherwise Gson parses the stored JSON array, with a TypeToken that keeps the
        // ConfigureItem element type.
        ArrayList<ConfigureItem> list = new ArrayList<>();
        String config = SpManager.getInstance().get("KEY_INIT_CONFIG", "");
        if (!TextUtils.isEmpty(config)) {
            list = new Gson().fromJson(config, new TypeToken<ArrayList<ConfigureItem>>() {}.getType());
            return list;
        }
        return list;
    }

    public void setInitConfig(ArrayList<ConfigureItem> list) {
        // A null list is ignored and leaves the previously stored configuration in place.
        if (list != null) {
            SpManager.getInstance().put("KEY_INIT_CONFIG", JsonUtils.toJsonString(list));
        }
    }

    public String getUserInfoListDes(String key) {
        // The key is supplied by the caller, so this pair reads and writes an arbitrary string
        // entry; a missing key reads as an empty string.
        return SpManager.getInstance().get(key, "");
    }

    public void setUserInfoListDes(String key, String value) {
        SpManager.getInstance().put(key, value);
    }

    /**
     * Returns 0 until setAesKeyTime has stored a value; the expiry getter below behaves the same
     * way with its own key.
     */
    public long getAesKeyTime() {
        return SpManager.getInstance().get("KEY_AESKEY_TIME", 0L);
    }

    public void setAesKeyTime(long value) {
        SpManager.getInstance().put("KEY_AESKEY_TIME", value);
    }

    public long getAesKeyTimeExpiresInTime() {
        return SpManager.getInstance().get("KEY_AESKEY_TIME_EXPIRESINTIME", 0L);
    }

    public void setAesKeyTimeExpiresInTime(long value) {
        SpManager.getInstance().put("KEY_AESKEY_TIME_EXPIRESINTIME", value);
    }

    public void saveLoginInfo(LoginResp item) {
        // Writes the full response JSON under the same key that saveUserInfo uses and getUserInfo
        // parses as UserInfo. It then copies the token out so that getToken needs no JSON parsing,
        // and finally sets the flag that isLogin reads. A null response changes nothing.
        if (item != null) {
            SpManager.getInstance().put("KEY_USER_INFO", JsonUtils.toJsonString(item));
            SpManager.getInstance().put("KEY_TOKEN", item.token);
            SpManager.getInstance().put("KEY_USER_IS_lOGIN", true);
        }
    }

    public int getTodayPlayTime() {
        // The stored value has the form date|count, with the date as yyyy-MM-dd. The count is
        // returned only when that date matches today, so a value saved on an earlier day reads as
        // 0; for example, an entry for today ending in |45 returns 45.
        int playTime = 0;
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String todayTime = SpManager.getInstance().get("KEY_TODAY_TIME", "");
        if (!TextUtils.isEmpty(todayTime)) {
            // Splits on a literal pipe, which has to be escaped because split takes a regular
            // expression.
            String[] time = todayTime.split("\\|");
            if (time[0].equals(dateformat.format(date))) {
                playTime = Integer.parseInt(time[1]);
            }
        }

        return playTime;
    }

    public void setTodayPlayTime(int time) {
        // Overwrites the entry with today's date and the given count, replacing whatever day was
        // stored before, so getTodayPlayTime returns it only until the date changes.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String todayTime = SpManager.getInstance().get("KEY_TODAY_TIME", "");
        String oldStr = "";
        if (TextUtils.isEmpty(todayTime)) {
            oldStr = dateformat.format(date) + "|" + time;
        } else {
            oldStr = dateformat.format(date) + "|" + time;
        }
        SpManager.getInstance().put("KEY_TODAY_TIME", oldStr);
    }

    public void setPhone(boolean isPhone) {
        SpManager.getInstance().put("KEY_IS_PHONE_LOGIN", isPhone);
    }

    public boolean isPhoneLogin() {
        return SpManager.getInstance().get("KEY_IS_PHONE_LOGIN", false);
    }

    public String getInstallDate() {
        return SpManager.getInstance().get("KEY_INSTALL_DATE", "");
    }

    public void setInstallDate(String installDate) {
        SpManager.getInstance().put("KEY_INSTALL_DATE", installDate);
    }

    /**
     * Only ever writes false. Because isShowStepWidget defaults to true, the widget flag starts on
     * and stays off once this has been called.
     */
    public void setShowStepWidget() {
        SpManager.getInstance().put("KEY_IS_SHOW_STEP_WIDGET", false);
    }

    public boolean isShowStepWidget() {
        return SpManager.getInstance().get("KEY_IS_SHOW_STEP_WIDGET", true);
    }

    /**
     * Defaults to true, so notifications count as on until setNotify(false) is stored.
     */
    public boolean getNotify() {
        return SpManager.getInstance().get("KEY_IS_NOTIFY", true);
    }

    public void setNotify(boolean isShow) {
        SpManager.getInstance().put("KEY_IS_NOTIFY", isShow);
    }

    public boolean isGetBySysStep() {
        return SpManager.getInstance().get("KEY_GET_BY_SYS_STEP", false);
    }

    public void setGetBySysStep(boolean isGet) {
        SpManager.getInstance().put("KEY_GET_BY_SYS_STEP", isGet);
    }

    public long getInstallTime() {
        // A result of 0 means no install time has been stored.
        return SpManager.getInstance().get("KEY_INSTALL_TIME", 0l);
    }

    public void setInstallTime(long installTime) {
        SpManager.getInstance().put("KEY_INSTALL_TIME", installTime);
    }

    public int getSysStep() {
        return SpManager.getInstance().get("KEY_SYS_STEP", 0);
    }

    public void setSysStep(int step) {
        SpManager.getInstance().put("KEY_SYS_STEP", step);
    }

    public int getFootTarget() {
        // Returns 0 when no target has been set.
        return SpManager.getInstance().get("KEY_FOOT_TARGET", 0);
    }

    public void setFootTarget(int m) {
        SpManager.getInstance().put("KEY_FOOT_TARGET", m);
    }

    /**
     * A one-way switch like setShowStepWidget: isFirst reads true until this stores false.
     */
    public void setFirst() {
        SpManager.getInstance().put("KEY_IS_FIRST", false);
    }

    public boolean isFirst() {
        return SpManager.getInstance().get("KEY_IS_FIRST", true);
    }

    public void setFirstStart() {
        SpManager.getInstance().put("KEY_IS_FIRST_START", false);
    }

    // 读取缓存值但始终返回 false
    public boolean isFirstStart() {
        SpManager.getInstance().get("KEY_IS_FIRST_START", true);
        return false;
    }

    /**
     * 用户是否已经登录
     *
     * @return
     */
    public boolean isLogin() {
        // Reads the flag that saveLoginInfo sets to true and logoutAndClearUserInfo sets to false;
        // setToken alone does not change it.
        return SpManager.getInstance().get("KEY_USER_IS_lOGIN", false);
    }

    /**
     * 退出登录扫除记录
     */
    public void logoutAndClearUserInfo() {
        // Writes empty strings instead of removing entries. The readers here treat an empty string
        // like a missing entry, so getToken returns empty, getUserInfo returns null and
        // getMessages returns an empty list afterwards.
        SpManager.getInstance().put("KEY_USER_IS_lOGIN", false);
        SpManager.getInstance().put("KEY_TOKEN", "");
        SpManager.getInstance().put("KEY_USER_INFO", "");
        SpManager.getInstance().put("KEY_MESSAGES", "");
        MApp.getInstance().setStepTeamCommonInfo(null);
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getToken() {
        // Empty string when the user has never logged in or after logout, which stores an empty
        // token.
        return SpManager.getInstance().get("KEY_TOKEN", "");
    }

    public void setToken(String token) {
        SpManager.getInstance().put("KEY_TOKEN", token);
    }

    public String getTempAesKey(){
        // Empty string until a temporary key has been stored.
        return SpManager.getInstance().get("KEY_TEMP_AESKEY", "");
    }

    public void setTempAesKey(String aesKey) {
        SpManager.getInstance().put("KEY_TEMP_AESKEY", aesKey);
    }


    /**
     * 获取运动记录列表
     *
     * @return
     */
    public synchronized List<String> getRouteList() {
        // Synchronized on the singleton, so concurrent callers of this method run one at a time.
        // An empty or absent entry yields a new empty list.
        List<String> list = new ArrayList<>();
        String config = SpManager.getInstance().get("KEY_ROUTE_LIST", "");
        if (!TextUtils.isEmpty(config)) {
            Gson gson = new Gson();
            list = gson.fromJson(config, new TypeToken<List<String>>() {}.getType());
            return list;
        }
        return list;
    }

    /**
     * 添加运动列表记录
     *
     * @param routes
     */
    public void saveRouteList(List<String> routes) {
        // Replaces the whole stored list with the given one; a null argument is ignored rather
        // than clearing it.
        if (routes != null) {
            String data = JsonUtils.toJsonString(routes);
            SpManager.getInstance().put("KEY_ROUTE_LIST", data);
        }
    }

    /**
     * 获取运动轨迹的经纬度
     *
     * @param routeId
     * @return
     */
    public List<SportRouteLatLng> getRouteLatLng(int routeId) {
        // Each route has its own entry keyed by its id, so route 7 is read from routeId_7. No
        // entry gives an empty list.
        List<SportRouteLatLng> list = new ArrayList<>();
        String config = SpManager.getInstance().get("routeId_" + routeId, "");
        if (!TextUtils.isEmpty(config)) {
            Gson gson = new Gson();
            list = gson.fromJson(config, new TypeToken<List<SportRouteLatLng>>() {}.getType());
            return list;
        }
        return list;
    }

    public void saveRouteLatLng(int routeId, ArrayList<SportRouteLatLng> path) {
        // Writes the whole path for the route as one entry, overwriting any earlier path under the
        // same routeId_ key.
        if (path != null) {
            String newPath = JsonUtils.toJsonString(path);
            SpManager.getInstance().put("routeId_" + routeId, newPath);
        }
    }


    /**
     * 获取路线的活动地图记录
     *
     * @param routeId
     * @return
     */
    public RouteActiveMap getRouteActiveMap(int routeId) {
        // Unlike the list readers, this returns null when nothing is stored for the route, so
        // callers must check for null. The key uses the route_activeId_ prefix, so route 7 maps to
        // route_activeId_7.
        String config = SpManager.getInstance().get("route_activeId_" + routeId, "");
        if (!TextUtils.isEmpty(config)) {
            return new Gson().fromJson(config, RouteActiveMap.class);
        }
        return null;
    }

    public void saveRouteActiveMap(int routeId, RouteActiveMap map) {
        // Null maps are ignored, so a stored map cannot be cleared through this method.
        if (map != null) {
            String newPath = JsonUtils.toJsonString(map);
            SpManager.getInstance().put("route_activeId_" + routeId, newPath);
        }
    }

    /**
     * 保存新的消息记录
     *
     * @param messageItem
     */
    public void saveMessage(MessageItem messageItem) {
        // Loads the whole list, appends the item at the end, raises the unread flag and stores the
        // whole list again. Messages are kept in arrival order with the newest last, and
        // duplicates are not filtered.
        if (messageItem != null) {
            List<MessageItem> list = getMessages();
            list.add(messageItem);
            setIsNewMessge(true);
            SpManager.getInstance().put("KEY_MESSAGES", JsonUtils.toJsonString(list));
        }
    }

    /**
     * 设置是否包含未读消息
     */
    public void setIsNewMessge(boolean isNewMessage) {
        // saveMessage sets this to true; setting it back to false is left to the caller.
        SpManager.getInstance().put("KEY_IS_NEW_MESSAGE", isNewMessage);
    }

    /**
     * 是否有新消息
     *
     * @return
     */
    public boolean isNewMessge() {
        return SpManager.getInstance().get("KEY_IS_NEW_MESSAGE", false);
    }

    /**
     * 获取全部的消息
     *
     * @return
     */
    public List<MessageItem> getMessages() {
        // A missing entry gives an empty ArrayList. Gson also builds an ArrayList for a List type,
        // so the result can take the append that saveMessage performs.
        List<MessageItem> list = new ArrayList<>();
        String config = SpManager.getInstance().get("KEY_MESSAGES", "");
        if (!TextUtils.isEmpty(config)) {
            list = new Gson().fromJson(config, new TypeToken<List<MessageItem>>() {}.getType());
            return list;
        }
        return list;
    }

    /**
     * 设置查询推送消息的时间
     */
    public void setPushDate() {
        // Builds a day stamp by appending the year, the zero-based month and the day of month with
        // no separators or padding. isDiffPushDate builds the same string to compare, so the two
        // must stay in step.
        Calendar date = Calendar.getInstance();
        StringBuffer cacheDate = new StringBuffer();
        cacheDate.append(date.get(Calendar.YEAR))
                .append(date.get(Calendar.MONTH))
                .append(date.get(Calendar.DAY_OF_MONTH));
        SpManager.getInstance().put("KEY_PUSH_DATE", cacheDate.toString());
    }

    /**
     * 获得查询推送消息的时间
     *
     * @return
     */
    public String getPushDate() {
        return SpManager.getInstance().get("KEY_PUSH_DATE", "");
    }

    /**
     * 今天是否与查询推送消息的时间不同
     *
     * @return
     */
    public boolean isDiffPushDate() {
        // Returns true when nothing has been stored yet, because the empty default never equals a
        // built stamp, and whenever the stored stamp is from another day.
        Calendar date = Calendar.getInstance();
        StringBuffer cacheDate = new StringBuffer();
        cacheDate.append(date.get(Calendar.YEAR))
                .append(date.get(Calendar.MONTH))
                .append(date.get(Calendar.DAY_OF_MONTH));
        String currentDate = SpManager.getInstance().get("KEY_PUSH_DATE", "");
        return !cacheDate.toString().equals(currentDate);
    }


    /**
     * 保存用户数据
     *
     * @param userInfo
     */
    public void saveUserInfo(UserInfo userInfo) {
        // Shares KEY_USER_INFO with saveLoginInfo, so whichever of the two was called last decides
        // what getUserInfo parses.
        if (userInfo != null) {
            String user = JsonUtils.toJsonString(userInfo);
            SpManager.getInstance().put("KEY_USER_INFO", user);
        }
    }

    /***
     * 获取用户信息
     * @return
     */
    public UserInfo getUserInfo() {
        // Returns null when no user is stored, including after logout, which writes an empty
        // string to this key.
        UserInfo userInfo = null;
        String userData = SpManager.getInstance().get("KEY_USER_INFO", "");
        if (!TextUtils.isEmpty(userData)) {
            userInfo = JsonUtils.gsonToBean(userData, UserInfo.class);
        }
        return userInfo;
    }

    /**
     * 清空用户数据，退出登录
     *
     * @param context
     */
    public void tokenInvalidTip(Context context) {
        // Clears the stored login before starting the login screen. NEW_TASK lets a non-Activity
        // context start it, and CLEAR_TASK together with NEW_TASK empties the existing task, so
        // the login screen becomes its root and back cannot return to earlier pages. NO_HISTORY
        // keeps the login screen out of the stack once the user leaves it.
        logoutAndClearUserInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Does the same clearing with the same flags as tokenInvalidTip but opens the splash screen
     * and then finishes the caller. Because of the cast, context must be an Activity, or a
     * ClassCastException is thrown after the splash screen has already been started.
     */
    public void logout(Context context) {
        // 退出到闪屏页面
        logoutAndClearUserInfo();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }


    /**
     * 清除与天气相关的缓存信息
     */
    public void clearWeatherCache() {
        // Writes empty strings rather than deleting, so anything reading these keys afterwards
        // finds an empty string.
        SpManager.getInstance().put("KEY_WEATHER_NOW", "");
        SpManager.getInstance().put("KEY_WEATHER_FUTRUE_15", "");
    }


    /**
     * 保存相册搜索的历史记录
     */
    public void saveAlbumHistory(String key) {
        // Keeps each search term once: the loop sets hasSave on an exact, case-sensitive match,
        // and the term is appended at the end only when it is new. The whole list is written back
        // even when nothing changed.
        List<String> list = getAlbumHistory();
        boolean hasSave = false;
        for (String item : list) {
            if (item.equals(key)) {
                hasSave = true;
            }
        }
        if (!hasSave) {
            list.add(key);
        }
        if (list != null) {
            SpManager.getInstance().put("KEY_ALBUM_HISTORY_LIST", JsonUtils.toJsonString(list));
        }
    }

    /**
     * 获取相册搜索的历史记录
     */
    public List<String> getAlbumHistory() {
        // An absent entry gives an empty list; otherwise JsonUtils converts the stored JSON array
        // into strings.
        List<String> list = new ArrayList<>();
        String config = SpManager.getInstance().get("KEY_ALBUM_HISTORY_LIST", "");
        if (!TextUtils.isEmpty(config)) {
            //noinspection unchecked
            list = (List<String>) JsonUtils.jsonToList(config, String.class);
            return list;
        }
        return list;
    }

    /**
     * 设置今天不再显示影音壁纸的红点
     */
    public void setFullVedioRed() {
        // Stores today's stamp in the same form as the push date (year, zero-based month and day
        // concatenated), which hides the red dot for the rest of today.
        Calendar date = Calendar.getInstance();
        StringBuffer cacheDate = new StringBuffer();
        cacheDate.append(date.get(Calendar.YEAR))
                .append(date.get(Calendar.MONTH))
                .append(date.get(Calendar.DAY_OF_MONTH));
        SpManager.getInstance().put("KEY_FULLVEDIO_RED", cacheDate.toString());
    }

    /**
     * 是否显示影音壁纸的红点
     */
    public boolean isSHowFullVedioRed() {
        // Shows the dot when no stamp is stored or the stamp is from another day, so the dot stays
        // hidden only on the day setFullVedioRed was called.
        Calendar date = Calendar.getInstance();
        StringBuffer cacheDate = new StringBuffer();
        cacheDate.append(date.get(Calendar.YEAR))
                .append(date.get(Calendar.MONTH))
                .append(date.get(Calendar.DAY_OF_MONTH));
        String currentDate = SpManager.getInstance().get("KEY_FULLVEDIO_RED", "");
        return !cacheDate.toString().equals(currentDate);
    }

    /**
     * 获取当前计步运动的时间
     *
     * @return
     */
    public String getCurFootTotalTime() {
        // Defaults to 00:00 when no time has been stored.
        return SpManager.getInstance().get("KEY_FOOT_CUR_TOTAL_TIME", "00:00");
    }

    public void setCurFootTotalTime(String time) {
        SpManager.getInstance().put("KEY_FOOT_CUR_TOTAL_TIME", time);
    }

    /***
     * 获取当前计步运动的距离
     * @return
     */
    public float getCurFootTotalDistance() {
        // Returns 0 until a distance has been stored.
        return SpManager.getInstance().get("KEY_FOOT_CUR_TOTAL_DISTANCE", 0f);
    }

    public void setCurFootTotalDistance(float distance) {
        SpManager.getInstance().put("KEY_FOOT_CUR_TOTAL_DISTANCE", distance);
    }

    /**
     * 返回上次视频录制时间
     * @return
     */
    public String getVideoRecordDate() {
        return SpManager.getInstance().get("KEY_VIDEO_RECORD_DATE", "");
    }

    public void setVideoRecordDate(String date) {
        SpManager.getInstance().put("KEY_VIDEO_RECORD_DATE", date);
    }

    public boolean getFitnessAudioSwitch() {
        return SpManager.getInstance().get("KEY_FITNESS_AUDIO_SWITCH", false);
    }

    public void setFitnessAudioSwitch(boolean isOn) {
        SpManager.getInstance().put("KEY_FITNESS_AUDIO_SWITCH", isOn);
    }

    /**
     * Uses the same dedupe-and-append steps as saveAlbumHistory, applied to unlocked course ids;
     * an id already present leaves the list unchanged.
     */
    public void saveFitnessCourseUnlock(String courseId) {
        List<String> list = getFitnessCourseUnlock();
        boolean hasSave = false;
        for (String item : list) {
            if (item.equals(courseId)) {
                hasSave = true;
            }
        }
        if (!hasSave) {
            list.add(courseId);
        }
        if (list != null) {
            SpManager.getInstance().put("KEY_FITNESS_COURSE_UNLOCK", JsonUtils.toJsonString(list));
        }
    }

    public List<String> getFitnessCourseUnlock() {
        // An empty list means no course has been unlocked yet.
        List<String> list = new ArrayList<>();
        String config = SpManager.getInstance().get("KEY_FITNESS_COURSE_UNLOCK", "");
        if (!TextUtils.isEmpty(config)) {
            list = JsonUtils.jsonToList(config, String.class);
            return list;
        }
        return list;
    }

    /**
     * 获取我的页面需要显示的样式
     *
     * @return
     */
    public int getShowMineNumber() {
        // Returns 0 when no style has been chosen.
        return SpManager.getInstance().get("KEY_SHOW_MINE_NUMBER", 0);
    }

    /**
     * 设置我的页面需要显示的样式
     */
    public void setShowMineNumber(int mineNumber) {
        SpManager.getInstance().put("KEY_SHOW_MINE_NUMBER", mineNumber);
    }

    /**
     * 是否上传过唤醒量
     */
    public void setUploadREACTIVATION() {
        SpManager.getInstance().put("KEY_IS_REACTIVATION", true);
    }

    /**
     * Reads false until setUploadREACTIVATION runs; nothing in this class resets it.
     */
    public boolean isUploadREACTIVATION() {
        return SpManager.getInstance().get("KEY_IS_REACTIVATION", false);
    }

    public void setNewActiveCun() {
        // One-way flag, only ever written as true, so isNewActiveCun reads false until this has
        // run.
        SpManager.getInstance().put("KEY_NEW_ACTIVE_CUN", true);
    }

    public boolean isNewActiveCun() {
        return SpManager.getInstance().get("KEY_NEW_ACTIVE_CUN", false);
    }

    /**
     * 是否上传过oppo激活
     */
    public void setUploadOppo() {
        // One-way flag, only ever written as true here; the reader below returns false until then.
        SpManager.getInstance().put("KEY_IS_UPLOAD", true);
    }

    public boolean isUploadOppo() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD", false);
    }

    /**
     * 是否上传过oppo激活次日留存
     */
    public boolean isUploadOppoNextDay() {
        // Only ever set to true by the setter below, so once it is set it stays set.
        return SpManager.getInstance().get("KEY_IS_UPLOAD_NEXT_DAY", false);
    }

    public void setUploadOppoNextDay() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_NEXT_DAY", true);
    }

    /**
     * 是否上传过oppo激活付费
     */
    public boolean isUploadOppoPay() {
        // Reads false until the setter below records the upload.
        return SpManager.getInstance().get("KEY_IS_UPLOAD_PAY", false);
    }

    public void setUploadOppoPay() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_PAY", true);
    }

    /**
     * 是否上传过oppo激活注册
     */
    public void setUploadOppoRegister() {
        // One-way flag written as true only here; the reader below returns false until then.
        SpManager.getInstance().put("KEY_IS_UPLOAD_REGISTER", true);
    }

    public boolean isUploadOppoRegister() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_REGISTER", false);
    }

    /**
     * 首次激活日期
     *
     * @return
     */
    public String getFirstInstallDay() {
        // Empty until a date string is stored; the format is whatever the caller passes in.
        return SpManager.getInstance().get("KEY_SHOW_FIRST_UPLOAD_DATE", "");
    }

    public void setFirstInstallDay(String date) {
        SpManager.getInstance().put("KEY_SHOW_FIRST_UPLOAD_DATE", date);
    }

    /**
     * 首次激活回传日期
     *
     * @return
     */
    public String getFirstInstallDayCun() {
        // Kept under a separate key from getFirstInstallDay, so the two dates are stored and read
        // independently.
        return SpManager.getInstance().get("KEY_SHOW_FIRST_UPLOAD_DATE_CHUN", "");
    }

    public void setFirstInstallDayCun(String date) {
        SpManager.getInstance().put("KEY_SHOW_FIRST_UPLOAD_DATE_CHUN", date);
    }

    /**
     * 是否上传次日留存
     *
     * @return
     */
    public boolean getIsUploadActiveDayNext() {
        // Reads false until setUploadActiveDayNext records the upload, and stays true after that.
        return SpManager.getInstance().get("KEY_UPLOAD_ACTIVE_DAY_NEXT", false);
    }

    public void setUploadActiveDayNext() {
        SpManager.getInstance().put("KEY_UPLOAD_ACTIVE_DAY_NEXT", true);
    }

    /**
     * 是否累加存活天数
     */
    public boolean getAtiveDay() {
        // Returns true whenever the stored KEY_ACTIVE_DAY is not today's yyyy-MM-dd date,
        // including when nothing is stored. setAtiveDay then records today, so further calls on
        // the same day return false.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date date = new Date();
        if (SpManager.getInstance().get("KEY_ACTIVE_DAY", "").equals(df.format(date))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否有存活天数
     */
    public boolean isCanAtiveDayNext() {
        // Returns true once setAtiveDay has stored any date, whether today or an earlier day.
        if (TextUtils.isEmpty(SpManager.getInstance().get("KEY_ACTIVE_DAY", ""))) {
            return false;
        } else {
            return true;
        }
    }

    public void setAtiveDay() {
        // Uses the same yyyy-MM-dd format that getAtiveDay compares against, so changing one means
        // changing the other.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date date = new Date();
        SpManager.getInstance().put("KEY_ACTIVE_DAY", df.format(date));
    }

    /**
     * 是否上传过小米激活
     */
    public void setUploadMi() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_MI", true);
    }

    public boolean isUploadMi() {
        // Reads false until the setter above records the upload; nothing in this class resets it.
        return SpManager.getInstance().get("KEY_IS_UPLOAD_MI", false);
    }

    public String getOaid() {
        // Empty string until an id has been stored.
        return SpManager.getInstance().get("KEY_OAID", "");
    }

    public void setOaid(String id) {
        SpManager.getInstance().put("KEY_OAID", id);
    }

    public int getWaterBeiRongLiang() {
        // Defaults to 100 when no capacity has been set.
        return SpManager.getInstance().get("KEY_WATER_BEI_RONG_LIANG", 100);
    }

    public void setWaterBeiRongLiang(int value) {
        SpManager.getInstance().put("KEY_WATER_BEI_RONG_LIANG", value);
    }

    public String getOpenMiniDay() {
        return SpManager.getInstance().get("KEY_SHOW_MINI", "");
    }

    public void setOpenMiniDay(String openMiniDay) {
        SpManager.getInstance().put("KEY_SHOW_MINI", openMiniDay);
    }

    public String getLoginIndex() {
        return SpManager.getInstance().get("KEY_SHOW_LOGIN_INDEX", "");
    }

    public void setLoginIndex(String open) {
        SpManager.getInstance().put("KEY_SHOW_LOGIN_INDEX", open);
    }

    //是否打赏完成
    public boolean isReward() {
        return SpManager.getInstance().get("KEY_IS_REWARD", false);
    }

    public void setReward(boolean isReward) {
        SpManager.getInstance().put("KEY_IS_REWARD", isReward);
    }

    //是否显示好评
    public boolean isShowhaop() {
        // Defaults to true, so the prompt stays on until setShowhaop(false) is stored.
        return SpManager.getInstance().get("KEY_IS_SHOW_GOOD", true);
    }

    public void setShowhaop(boolean isShow) {
        SpManager.getInstance().put("KEY_IS_SHOW_GOOD", isShow);
    }

    //协议是否提示过
    public boolean getKeyYinSi() {
        // Reads false until setKeyYinSi(true) stores the click.
        return SpManager.getInstance().get("KEY_CLICK_YINSI", false);

    }

    public void setKeyYinSi(boolean isClick) {
        SpManager.getInstance().put("KEY_CLICK_YINSI", isClick);
    }

}
