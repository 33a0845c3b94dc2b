package server;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** The stand-in's step calls: the day's steps and ranking, likes, the week's records and medals. */
class Steps {
    /** The most steps a day can hold; more than that is reported as faulty data. */
    static final int MAX_STEPS = 50000;
    /** The most steps a second a walker makes (a runner's pace). */
    static final int MAX_PACE = 5;
    private final Backend b;

    Steps(Backend backend) {
        b = backend;
        b.on("getTodayStepInfo", c -> todayInfo(c.need()));
        b.on("updateTodayStep", c -> {
            User u = c.need();
            long steps;
            try {
                steps = Long.parseLong(c.str("stepNumber"));
            } catch (NumberFormatException e) {
                steps = -1;
            }
            int[] day = u.day(Backend.today());
            Long last = u.stepUploads.get(Backend.today());
            long now = System.currentTimeMillis();
            // home: a day's count that rose faster than a runner steps since its last upload (a
            // minute's grace) is the app's count of another day or a broken one
            boolean tooFast = last != null && steps - day[0] > MAX_PACE * ((now - last) / 1000 + 60);
            if (steps < 0 || steps > MAX_STEPS || tooFast) {
                throw Backend.fail("当天数据存在异常");
            }
            u.stepUploads.put(Backend.today(), now);
            day[0] = Math.max(day[0], (int) steps);
            grantSportMedals(u);
            return todayInfo(u);
        });
        b.on("getCustomerStepByTime", c -> week(c.need(), c.str("startTime")));
        b.on("getOtherCustomerStepByTime", c -> week(b.user(c.num("userId")), c.str("startTime")));
        b.on("getTodayStepRankLike", c -> {
            String today = Backend.today();
            List<User> ranking = ranking(today);
            List<JsonObject> rows = new ArrayList<>();
            for (User u : Backend.page(ranking, c.num("pageNum"), c.num("pageSize"))) {
                Long team = b.teams.teamOf(u.id);
                rows.add(Backend.obj("customerId", u.id, "rankNum", ranking.indexOf(u) + 1, "nickname", u.nickname,
                        "avatarUrl", u.avatarUrl, "stepNumber", u.steps(today), "province", u.province, "city", u.city,
                        "teamId", team == null ? null : String.valueOf(team),
                        "likeCount", b.likes.stream().filter(l -> l.to == u.id && l.date.equals(today)).count(),
                        "likeFlag", c.user != null && like(c.user, u.id) != null ? 1 : 0));
            }
            return rows;
        });
        b.on("getMineTodayLikeList", c -> {
            User me = c.need();
            String today = Backend.today();
            return b.likes.stream().filter(l -> l.from == me.id && l.date.equals(today))
                    .map(l -> Backend.obj("likeId", l.id, "customerId", l.from, "targetId", l.to))
                    .collect(Collectors.toList());
        });
        b.on("doTodayStepRankLikeOrCancel", c -> {
            User me = c.need();
            User target = b.user(c.num("customerId"));
            Backend.Like like = like(me, target.id);
            if (like != null) {
                b.likes.remove(like);
                return Backend.obj("value", false);
            }
            like = new Backend.Like();
            like.id = b.nextLikeId++;
            like.from = me.id;
            like.to = target.id;
            like.date = Backend.today();
            b.likes.add(like);
            return Backend.obj("value", true);
        });

        b.on("getMedals", c -> {
            if (c.user != null) {
                grantSportMedals(c.user);
            }
            return b.seedList("medals").stream().map(m -> medal(m, c.user)).collect(Collectors.toList());
        });
        b.on("getMineReceivedMedal", c -> received(c.need()));
        b.on("getOtherPeopleMedal", c -> received(b.user(c.num("userId"))));
        b.on("checkNSportMedal", c -> {
            User u = c.need();
            grantSportMedals(u);
            for (JsonObject m : b.seedList("medals")) {
                int id = m.get("id").getAsInt();
                if (m.get("medalType").getAsInt() == 6 && u.medals.containsKey(id) && u.medalsShown.add(id)) {
                    return medal(m, u);
                }
            }
            throw Backend.fail("暂无新勋章");
        });
        b.on("checkHasReceivedMedal", c -> Backend.obj("received", c.need().medals.containsKey((int) c.num("medalId"))));

        // home: the app's own ads of a place (the home banner), from the seed
        b.on("getCustomerAd", c -> b.seedList("customerAds").stream()
                .filter(ad -> ad.get("adPosition").getAsString().equals(c.str("adPosition")))
                .collect(Collectors.toList()));
    }

    /** Users with steps on a day, most steps first. */
    List<User> ranking(String date) {
        return b.users.values().stream().filter(u -> u.steps(date) > 0)
                .sorted(Comparator.comparingInt((User u) -> -u.steps(date)).thenComparingInt(u -> u.id))
                .collect(Collectors.toList());
    }

    private Backend.Like like(User from, int to) {
        String today = Backend.today();
        return b.likes.stream().filter(l -> l.from == from.id && l.to == to && l.date.equals(today))
                .findFirst().orElse(null);
    }

    private JsonObject todayInfo(User u) {
        String today = Backend.today();
        int[] day = u.days.getOrDefault(today, new int[2]);
        return Backend.obj("customerId", u.id, "stepNumber", day[0], "consumeStepNumber", day[1],
                "kilometre", Backend.kilometre(day[0]), "calorie", Backend.calorie(day[0]),
                "rankNum", ranking(today).indexOf(u) + 1, "dateStr", today);
    }

    /** Monday to Sunday of the week that holds startTime (yyyy-MM-dd), days without steps as 0. */
    private List<JsonObject> week(User u, String startTime) {
        LocalDate monday;
        try {
            monday = LocalDate.parse(startTime.length() > 10 ? startTime.substring(0, 10) : startTime)
                    .with(DayOfWeek.MONDAY);
        } catch (DateTimeParseException e) {
            throw Backend.fail("日期格式不正确");
        }
        List<JsonObject> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate date = monday.plusDays(i);
            int steps = u.steps(date.toString());
            days.add(Backend.obj("stepNumber", steps, "dailyGoal", u.dailyGoal, "time", date.toString(),
                    "timeString", date.format(DateTimeFormatter.ofPattern("MM-dd")),
                    "kilometre", Backend.kilometre(steps), "calorie", Backend.calorie(steps)));
        }
        return days;
    }

    /** Sport medals (type 6): reached on as many days as the medal's "day" with at least its "step". */
    private void grantSportMedals(User u) {
        for (JsonObject m : b.seedList("medals")) {
            long days = u.days.values().stream().filter(d -> d[0] >= m.get("step").getAsInt()).count();
            if (m.get("medalType").getAsInt() == 6 && days >= m.get("day").getAsInt()) {
                u.medals.putIfAbsent(m.get("id").getAsInt(), Backend.now());
            }
        }
    }

    private List<JsonObject> received(User u) {
        return b.seedList("medals").stream().filter(m -> u.medals.containsKey(m.get("id").getAsInt()))
                .map(m -> medal(m, u)).collect(Collectors.toList());
    }

    private JsonObject medal(JsonObject m, User u) {
        String time = u == null ? null : u.medals.get(m.get("id").getAsInt());
        m.addProperty("received", time != null);
        m.addProperty("createdAt", time);
        return m;
    }
}
