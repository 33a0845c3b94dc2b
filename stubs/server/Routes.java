package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The stand-in's virtual routes (walked with the day's unspent steps, 100 at least, one route at a
 * time) and route challenges (the day's steps exchanged for metres towards the challenge's length).
 */
class Routes {
    /** Metres a step, as the app counts them. */
    static final double STEP_METRES = 0.6;
    private final Backend b;
    private long nextRecordId = 1;

    /** A user's run on a virtual route. */
    static class Run {
        double walked;
        /** 2 running, 3 finished. */
        int status = 2;
        String runDate;
        int todayRunStep;
        /** 0 none, 1 to be claimed (the route is finished), 2 claimed. */
        int prize;
    }

    /** A user's record in a route challenge; distances in metres. */
    static class Record {
        long id;
        String addTime;
        double totalRunKM;
        long totalRunStep;
        /** The day's step count at the last exchange, on lastRunDate. */
        int lastRunStep;
        String lastRunDate;
        double lastRunKM;
        double todayRunKM;
        int finishStatus;
    }

    Routes(Backend backend) {
        b = backend;
        b.on("getCurRoute", c -> {
            User u = c.user;
            boolean running = u != null && u.currentRoute != null;
            return route(running ? road(u.currentRoute) : b.seedList("routes").get(0), u, false);
        });
        b.on("getRRouteList", c -> b.seedList("routes").stream().map(r -> route(r, c.user, false))
                .collect(Collectors.toList()));
        b.on("getRRouteDetailBase", c -> route(road(c.num("routeId")), c.user, false));
        b.on("getRRouteDetail", c -> route(road(c.num("routeId")), c.user, true));
        b.on("getLatLng", c -> {
            JsonObject r = road(c.num("roadId"));
            return Backend.obj("roadId", r.get("roadId"), "latLngList", r.get("latLngList"));
        });
        b.on("doRAddRoute", c -> {
            User u = c.need();
            JsonObject r = road(c.num("routeId"));
            int id = r.get("roadId").getAsInt();
            Run run = u.routes.computeIfAbsent(id, k -> new Run());
            if (run.status == 3) {
                throw Backend.fail("该路线已完成");
            }
            u.currentRoute = id;
            return going(r, u);
        });
        b.on("doRGoRoute", this::go);
        b.on("getRRoutePrizeStatus", c -> {
            Run run = c.need().routes.get((int) c.num("roadId"));
            return Backend.obj("roadId", c.num("roadId"), "status", run == null ? 0 : run.prize);
        });
        // A finished route's prize, once: its medal and its gold.
        b.on("getRRoutePrize", c -> {
            User u = c.need();
            JsonObject r = road(c.num("roadId"));
            Run run = u.routes.get(r.get("roadId").getAsInt());
            if (run == null || run.prize != 1) {
                throw Backend.fail(run != null && run.prize == 2 ? "奖励已领取" : "路线未完成");
            }
            run.prize = 2;
            u.medals.putIfAbsent(r.get("medalId").getAsInt(), Backend.now());
            u.gold += r.get("bonusGold").getAsLong();
            return Backend.obj("roadId", r.get("roadId"), "coins", r.get("bonusGold"));
        });

        b.on("getActiveRouteList", c -> Backend.page(b.seedList("activities"), c.num("pageNum"), c.num("pageSize"))
                .stream().map(a -> activeItem(a, c.user)).collect(Collectors.toList()));
        b.on("getRouteActiveDetail", c -> activity(c.num("activeId"), c.user));
        b.on("updateRouteActiveRecord", this::exchange);
        b.on("getActiveRouteRankingList", c -> {
            List<User> ranking = ranking(c.num("activeId"), "2".equals(c.str("type")));
            return Backend.page(ranking, c.num("pageNum"), c.num("pageSize")).stream()
                    .map(u -> runner(u, u.records.get(c.num("activeId")))).collect(Collectors.toList());
        });
        b.on("getActiveRouteMapInfo", c -> {
            JsonObject a = b.seedItem("activities", "id", c.num("activeId"));
            Record rec = c.user == null ? null : c.user.records.get(c.num("activeId"));
            double[] at = along(a.getAsJsonArray("positions"), rec == null ? 0 : rec.totalRunKM / a.get("totalKm").getAsDouble());
            return Backend.obj("mapImg", a.get("bgImg"), "curLatitude", at[0], "curLongitude", at[1]);
        });

        // routes: a virtual route's walkers, most steps on it first, with today's likes as the day's
        // ranking has them; and the route challenges of one type
        b.on("getRRouteRankingList", c -> {
            int id = road(c.num("routeId")).get("roadId").getAsInt();
            String today = Backend.today();
            List<User> walkers = b.users.values().stream().filter(u -> u.routes.containsKey(id))
                    .sorted(Comparator.comparingDouble((User u) -> -u.routes.get(id).walked).thenComparingInt(u -> u.id))
                    .collect(Collectors.toList());
            List<JsonObject> rows = new ArrayList<>();
            for (User u : walkers) {
                rows.add(Backend.obj("customerId", u.id, "rankNum", rows.size() + 1, "nickname", u.nickname,
                        "avatarUrl", u.avatarUrl, "stepNumber", Math.round(u.routes.get(id).walked * 1000 / STEP_METRES),
                        "likeFlag", c.user != null && b.likes.stream().anyMatch(l -> l.from == c.user.id && l.to == u.id && l.date.equals(today)),
                        "likeCount", b.likes.stream().filter(l -> l.to == u.id && l.date.equals(today)).count()));
            }
            return rows;
        });
        b.on("getActiveListByType", c -> Backend.page(b.seedList("activities").stream()
                        .filter(a -> a.get("type").getAsLong() == c.num("type")).collect(Collectors.toList()),
                c.num("pageNum"), c.num("pageSize")).stream().map(a -> activeItem(a, c.user)).collect(Collectors.toList()));
    }

    /** A challenge in a list, with the caller's part in it, in ActiveItem's JSON. */
    private JsonObject activeItem(JsonObject a, User u) {
        long n = records(a.get("id").getAsLong()).size();
        boolean joined = u != null && u.records.containsKey(a.get("id").getAsLong());
        return Backend.obj("activeId", a.get("id"), "activeType", a.get("type"), "type", a.get("type"),
                "activeName", a.get("name"), "activeImg", a.get("coverImg"), "activeDes", a.get("des"),
                "webUrl", a.get("webUrl"), "totalAddPeople", n, "totalAddNumber", n,
                "addStatus", joined ? 1 : 0, "activeStatus", ended(a) ? 2 : 1);
    }

    private JsonObject road(long id) {
        return b.seedItem("routes", "roadId", id);
    }

    private int joinStatus(User u, int id) {
        Run run = u == null ? null : u.routes.get(id);
        if (run != null && run.status == 3) {
            return 3;
        }
        return u != null && Objects.equals(u.currentRoute, id) ? 2 : 1;
    }

    /** A virtual route as the caller sees it, in SportRouteItem's JSON; the points only when asked. */
    private JsonObject route(JsonObject r, User u, boolean withPoints) {
        int id = r.get("roadId").getAsInt();
        List<User> onIt = b.users.values().stream().filter(o -> Objects.equals(o.currentRoute, id))
                .collect(Collectors.toList());
        Run run = u == null ? null : u.routes.get(id);
        r.addProperty("joinStatus", joinStatus(u, id));
        r.addProperty("addStatus", 0);
        r.addProperty("isDelete", 0);
        r.addProperty("surplusMileage", r.get("mileage").getAsDouble() - (run == null ? 0 : run.walked));
        r.addProperty("nowPartNum", onIt.size());
        r.addProperty("cumulativePartNum", b.users.values().stream().filter(o -> o.routes.containsKey(id)).count());
        r.addProperty("nowPartAllRoadCount", b.users.values().stream().filter(o -> o.currentRoute != null).count());
        r.addProperty("historyPartAllRoadCount", b.users.values().stream().filter(o -> !o.routes.isEmpty()).count());
        r.add("userList", Backend.GSON.toJsonTree(onIt.stream().limit(5).map(o -> walker(r, o))
                .collect(Collectors.toList())));
        if (u != null) {
            r.add("userInfo", walker(r, u));
        }
        if (!withPoints) {
            r.remove("latLngList");
        }
        return r;
    }

    /** A user on a virtual route, in SportRouteUserInfo's JSON. */
    private JsonObject walker(JsonObject r, User u) {
        Run run = u.routes.getOrDefault(r.get("roadId").getAsInt(), new Run());
        double[] at = along(r.getAsJsonArray("latLngList"), run.walked / r.get("mileage").getAsDouble());
        return Backend.obj("customerId", u.id, "avatarUrl", u.avatarUrl, "nickname", u.nickname, "gender", u.gender,
                "nowLatitude", at[0], "nowLongitude", at[1], "cumulateDistance", run.walked,
                "todayRunStep", Backend.today().equals(run.runDate) ? run.todayRunStep : 0);
    }

    /** The answer to add and Go, in RouteGoResp's JSON. */
    private JsonObject going(JsonObject r, User u) {
        JsonObject w = walker(r, u);
        int id = r.get("roadId").getAsInt();
        return Backend.obj("roadId", id, "joinStatus", joinStatus(u, id),
                "surplusMileage", r.get("mileage").getAsDouble() - w.get("cumulateDistance").getAsDouble(),
                "nowLatitude", w.get("nowLatitude"), "nowLongitude", w.get("nowLongitude"));
    }

    /** Go: all of the day's unspent steps, at least 100, become distance on the current route. */
    private Object go(Call c) {
        User u = c.need();
        JsonObject r = road(c.num("routeId"));
        int id = r.get("roadId").getAsInt();
        Run run = u.routes.get(id);
        if (run == null || run.status != 2 || !Objects.equals(u.currentRoute, id)) {
            throw Backend.fail("请先加入该路线");
        }
        String today = Backend.today();
        int[] day = u.day(today);
        int free = day[0] - day[1];
        if (free < 100) {
            throw Backend.fail("可用步数不足100步，再走走吧");
        }
        day[1] += free;
        if (!today.equals(run.runDate)) {
            run.runDate = today;
            run.todayRunStep = 0;
        }
        run.todayRunStep += free;
        double mileage = r.get("mileage").getAsDouble();
        run.walked = Math.min(mileage, run.walked + free * STEP_METRES / 1000);
        if (run.walked >= mileage) {
            run.status = 3;
            run.prize = 1;
            u.currentRoute = null;
        }
        return going(r, u);
    }

    /** The point at a fraction (0 to 1) of the way along a line of {latitude, longitude} points. */
    static double[] along(JsonArray points, double fraction) {
        double[][] p = new double[points.size()][];
        double total = 0;
        for (int i = 0; i < p.length; i++) {
            JsonObject o = points.get(i).getAsJsonObject();
            p[i] = new double[]{o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble()};
            total += i == 0 ? 0 : Math.hypot(p[i][0] - p[i - 1][0], p[i][1] - p[i - 1][1]);
        }
        double left = total * Math.max(0, Math.min(1, fraction));
        for (int i = 1; i < p.length; i++) {
            double length = Math.hypot(p[i][0] - p[i - 1][0], p[i][1] - p[i - 1][1]);
            if (left <= length && length > 0) {
                double f = left / length;
                return new double[]{p[i - 1][0] + f * (p[i][0] - p[i - 1][0]), p[i - 1][1] + f * (p[i][1] - p[i - 1][1])};
            }
            left -= length;
        }
        return p[p.length - 1];
    }

    // Route challenges

    private static boolean ended(JsonObject a) {
        return LocalDateTime.parse(a.get("activeEndTime").getAsString(), Backend.TIME).isBefore(LocalDateTime.now());
    }

    private List<Record> records(long activeId) {
        return b.users.values().stream().map(u -> u.records.get(activeId)).filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private static boolean today(Record r) {
        return Backend.today().equals(r.lastRunDate);
    }

    /** The challenge's users by distance, in all (by totalRunKM) or today (by todayRunKM, today's only). */
    private List<User> ranking(long activeId, boolean todayOnly) {
        Comparator<User> order = Comparator.comparingDouble(u -> {
            Record r = u.records.get(activeId);
            return -(todayOnly ? r.todayRunKM : r.totalRunKM);
        });
        return b.users.values().stream().filter(u -> u.records.containsKey(activeId))
                .filter(u -> !todayOnly || today(u.records.get(activeId)))
                .sorted(order.thenComparingInt(u -> u.id)).collect(Collectors.toList());
    }

    /** A user in a challenge, in RouteActiveRankingItem's JSON. */
    private JsonObject runner(User u, Record r) {
        return Backend.obj("userId", u.id, "nickname", u.nickname, "avatarUrl", u.avatarUrl,
                "todayRunKM", today(r) ? r.todayRunKM : 0, "totalRunKM", r.totalRunKM, "lastRunDate", r.lastRunDate,
                "finishStatus", r.finishStatus);
    }

    /** A challenge with the caller's record (a fresh one if they have none yet), in RouteActiveDetailItem's JSON. */
    private JsonObject activity(long id, User u) {
        JsonObject a = b.seedItem("activities", "id", id);
        JsonArray positions = a.remove("positions").getAsJsonArray();
        JsonObject medal = b.seedItem("medals", "id", a.get("medalId").getAsLong());
        Record rec = u == null ? null : u.records.get(id);
        Record shown = rec != null ? rec : new Record();
        if (rec == null) {
            shown.addTime = Backend.now();
        }
        List<Record> all = records(id);
        a.add("medalName", medal.get("medalName"));
        a.add("medalPicUrl", medal.get("medalPicUrl"));
        a.addProperty("status", ended(a) ? 2 : 1);
        a.addProperty("totalAddPeople", all.size());
        a.addProperty("totalFinishPeople", all.stream().filter(r -> r.finishStatus == 1).count());
        a.add("addPeoples", Backend.GSON.toJsonTree(b.users.values().stream().filter(o -> o.records.containsKey(id))
                .limit(5).map(o -> runner(o, o.records.get(id))).collect(Collectors.toList())));
        a.addProperty("addStatus", rec == null ? 0 : 1);
        a.addProperty("finishStatus", shown.finishStatus);
        a.addProperty("prizeStatus", shown.finishStatus);
        a.addProperty("available", 1);
        a.addProperty("recordId", shown.id);
        a.addProperty("addTime", shown.addTime);
        a.addProperty("totalRunKM", shown.totalRunKM);
        a.addProperty("totalRunStep", shown.totalRunStep);
        a.addProperty("lastRunStep", today(shown) ? shown.lastRunStep : 0);
        a.addProperty("lastRunKM", shown.lastRunKM);
        a.addProperty("curTotalRanking", u == null ? 0 : ranking(id, false).indexOf(u) + 1);
        a.addProperty("curTodayRanking", u == null ? 0 : ranking(id, true).indexOf(u) + 1);
        JsonObject cur = null;
        JsonObject next = null;
        for (JsonElement e : positions) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("cumulateDistance").getAsDouble() <= shown.totalRunKM) {
                cur = p;
            } else if (next == null) {
                next = p;
            }
        }
        a.add("curPositionInfo", cur);
        a.add("nextPositionInfo", next);
        a.add("curPositionId", cur == null ? null : cur.get("id"));
        a.add("nextPositionId", next == null ? null : next.get("id"));
        double[] at = along(positions, shown.totalRunKM / a.get("totalKm").getAsDouble());
        a.addProperty("curLatitude", at[0]);
        a.addProperty("curLongitude", at[1]);
        return a;
    }

    /** Exchange: the day's steps not yet exchanged become metres; the first exchange joins the challenge. */
    private Object exchange(Call c) {
        User u = c.need();
        long id = c.num("activeId");
        JsonObject a = b.seedItem("activities", "id", id);
        if (ended(a)) {
            return Backend.obj("status", 0, "isFinish", false, "des", "活动已结束");
        }
        Record rec = u.records.get(id);
        if (rec == null) {
            rec = new Record();
            rec.id = nextRecordId++;
            rec.addTime = Backend.now();
        }
        if (rec.finishStatus == 1) {
            return Backend.obj("status", 0, "isFinish", false, "des", "您已完成挑战");
        }
        String today = Backend.today();
        int steps = u.steps(today) - (today(rec) ? rec.lastRunStep : 0);
        if (steps <= 0) {
            return Backend.obj("status", 0, "isFinish", false, "des", "暂无可兑换的步数");
        }
        u.records.put(id, rec);
        if (!today(rec)) {
            rec.todayRunKM = 0;
            rec.lastRunDate = today;
        }
        double metres = steps * STEP_METRES;
        double totalKm = a.get("totalKm").getAsDouble();
        rec.lastRunStep = u.steps(today);
        rec.totalRunStep += steps;
        rec.lastRunKM = metres;
        rec.todayRunKM += metres;
        rec.totalRunKM = Math.min(totalKm, rec.totalRunKM + metres);
        if (rec.totalRunKM >= totalKm) {
            rec.finishStatus = 1;
            u.medals.putIfAbsent(a.get("medalId").getAsInt(), Backend.now());
            u.gold += a.get("prizeCoins").getAsLong();
        }
        return Backend.obj("status", 1, "isFinish", rec.finishStatus == 1, "des", "兑换成功");
    }
}
