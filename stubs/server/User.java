package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** A user of the stand-in backend and what the calls keep for them (seed.json's users read into it). */
class User {
    int id;
    String openId;
    String phone;
    /** The lowercase MD5 hex of the password, as the app sends it. */
    String password;
    String nickname;
    String avatarUrl;
    /** "1" male, "2" female, "0" unknown. */
    String gender = "0";
    String city;
    String province;
    String des;
    Integer age;
    Integer height;
    Integer weight;
    /** Whether the user takes the app's message notifications. */
    boolean noticeFlag = true;
    String createTime;
    String lastLoginTime;
    int dailyGoal;
    long gold;
    /** Steps by day (yyyy-MM-dd): {steps counted, steps spent on virtual routes}. */
    final TreeMap<String, int[]> days = new TreeMap<>();
    /** When each day's steps were last uploaded (ms). */
    final Map<String, Long> stepUploads = new HashMap<>();
    final Set<Integer> follows = new LinkedHashSet<>();
    /** Medals received: id to the time it was received. */
    final Map<Integer, String> medals = new LinkedHashMap<>();
    /** Sport medals already announced by checkNSportMedal. */
    final Set<Integer> medalsShown = new HashSet<>();
    Integer currentRoute;
    final Map<Integer, Routes.Run> routes = new HashMap<>();
    final Map<Long, Routes.Record> records = new HashMap<>();
    /** Saved quotations: id to the time saved, oldest first. */
    final Map<Long, String> quotations = new LinkedHashMap<>();
    long idiomCheckpoint;
    long wisdom;
    long imagination;
    long level;

    int steps(String date) {
        int[] day = days.get(date);
        return day == null ? 0 : day[0];
    }

    int[] day(String date) {
        return days.computeIfAbsent(date, d -> new int[2]);
    }
}
