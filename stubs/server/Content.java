package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The stand-in's quotations (saved per user) and idiom levels (solved for points, hints paid in points). */
class Content {
    static final long TIP_COST = 100;
    static final long ANSWER_COST = 200;
    static final long RETRY_COST = 5;
    static final int TODAY_QUOTATIONS = 5;
    private final Backend b;

    Content(Backend backend) {
        b = backend;
        b.on("getMineQuotations", c -> {
            User u = c.need();
            List<JsonObject> saved = new ArrayList<>();
            for (Map.Entry<Long, String> e : u.quotations.entrySet()) {
                JsonObject q = b.seedItem("quotations", "id", e.getKey());
                q.addProperty("like", true);
                q.addProperty("dateTag", e.getValue());
                saved.add(q);
            }
            Collections.reverse(saved);
            return Backend.page(saved, c.num("pageNum"), c.num("pageSize"));
        });
        b.on("likeQuotation", c -> {
            User u = c.need();
            b.seedItem("quotations", "id", c.num("id"));
            u.quotations.putIfAbsent(c.num("id"), Backend.now());
            return true;
        });
        b.on("cacelQuotation", c -> {
            if (c.need().quotations.remove(c.num("id")) == null) {
                throw Backend.fail("未收藏该语录");
            }
            return true;
        });

        b.on("getIdiomInfo", this::idiom);
        b.on("postQuestionTip", c -> pay(c.need(), TIP_COST));
        b.on("postQuestionAnswer", c -> pay(c.need(), ANSWER_COST));
        b.on("postQuestionCheckPoint", c -> pay(c.need(), RETRY_COST));

        // idiom: the user's counters and the ranking
        b.on("getUserQuestionInfo", c -> counters(c.need()));
        b.on("getQuestionRankingList", this::ranking);

        // mine: today's quotations, TODAY_QUOTATIONS a day going round the seed's, marked when the caller saved them
        b.on("getTodayQuotations", c -> {
            List<JsonObject> all = b.seedList("quotations");
            List<JsonObject> today = new ArrayList<>();
            long day = LocalDate.now().toEpochDay();
            for (int i = 0; i < Math.min(TODAY_QUOTATIONS, all.size()); i++) {
                JsonObject q = all.get((int) ((day + i) % all.size()));
                q.addProperty("like", c.user != null && c.user.quotations.containsKey(q.get("id").getAsLong()));
                today.add(q);
            }
            return today;
        });
    }

    /**
     * The idiom of a level (levels go round the seed's idioms). With isNext the level is solved: the
     * first time it pays the seed's prize, which comes back with the next level's idiom.
     */
    private Object idiom(Call c) {
        long level = c.num("checkpoint");
        if (level < 1) {
            throw Backend.fail("关卡不存在");
        }
        JsonObject prize = b.seed.getAsJsonObject("idiomPrize");
        long wisdom = 0;
        long imagination = 0;
        long levels = 0;
        if (c.flag("isNext")) {
            User u = c.need();
            if (level > u.idiomCheckpoint + 1) {
                throw Backend.fail("请先完成前面的关卡");
            }
            if (level == u.idiomCheckpoint + 1) {
                wisdom = prize.get("prizeWisdom").getAsLong();
                imagination = prize.get("increaseImagination").getAsLong();
                levels = prize.get("increaseLevel").getAsLong();
                u.idiomCheckpoint = level;
                u.wisdom += wisdom;
                u.imagination += imagination;
                u.level += levels;
            }
            level++;
        }
        List<JsonObject> idioms = b.seedList("idioms");
        JsonObject idiom = idioms.get((int) ((level - 1) % idioms.size()));
        idiom.addProperty("id", level);
        idiom.addProperty("prizeWisdom", wisdom);
        idiom.addProperty("increaseImagination", imagination);
        idiom.addProperty("increaseLevel", levels);
        return idiom;
    }

    /** Pays a hint, an answer or a retry from the user's points; the answer is their counters. */
    private Object pay(User u, long cost) {
        if (u.wisdom < cost) {
            throw Backend.fail("智慧币不足");
        }
        u.wisdom -= cost;
        return counters(u);
    }

    /** The user's question counters. */
    private static Object counters(User u) {
        return Backend.obj("userId", u.id, "idiomCheckpoint", u.idiomCheckpoint, "wisdom", u.wisdom,
                "imagination", u.imagination, "level", u.level, "baikeCheckpoint", 0, "songCheckpoint", 0,
                "finddiffCheckpoint", 0, "memory", 0, "observation", 0, "baike", 0);
    }

    /**
     * The country's players (location "country") ranked by imagination (type "3"), then by the
     * idiom levels solved: the first 50.
     */
    private Object ranking(Call c) {
        if (!"country".equals(c.str("location")) || !"3".equals(c.str("type"))) {
            throw Backend.fail("排行榜不存在");
        }
        List<User> all = new ArrayList<>(b.users.values());
        all.sort(Comparator.comparingLong((User u) -> -u.imagination).thenComparingLong(u -> -u.idiomCheckpoint));
        List<JsonObject> rows = new ArrayList<>();
        for (User u : all.subList(0, Math.min(50, all.size()))) {
            rows.add(Backend.obj("userId", u.id, "nickName", u.nickname, "headImg", u.avatarUrl, "province", u.province,
                    "city", u.city, "level", u.level, "idiomCheckpoint", u.idiomCheckpoint, "imagination", u.imagination,
                    "wisdom", u.wisdom));
        }
        return rows;
    }
}
