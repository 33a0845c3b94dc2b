package server;

import billing.Billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The stand-in's social calls: a user's follows and fans, the step history by month, and
 * membership and tips. An order is paid through the payment service (its stand-in, stubs/billing,
 * never takes a payment); the server asks it before it marks an order paid and grants what the
 * order bought.
 */
class Social {
    static final String TIP = "打赏会员";
    /** The app's WeChat id (MApp registers the same placeholder) and this merchant's. */
    static final String APP_ID = "YOUR_WX_APP_ID";
    static final String MERCHANT_ID = "YOUR_WX_MCH_ID";

    private final Backend b;
    private final String merchantKey;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Member> members = new HashMap<>();
    private long nextOrderId = 1;

    /** An order: a member plan (days 0 for life) or a tip (days -1); status 0 created, 1 paid. */
    static class Order {
        long id;
        int userId;
        String orderNumber;
        String title;
        String des;
        double money;
        int days;
        int status;
        String createdAt;
        JsonObject wx;
    }

    /** A membership: its tag, and its end unless it is for life. */
    static class Member {
        String tag;
        String startTime;
        String expireTime;

        boolean active() {
            return tag != null && (expireTime == null || expireTime.compareTo(Backend.now()) > 0);
        }
    }

    Social(Backend backend) {
        b = backend;
        // A WeChat Pay merchant signs with the API key set in its merchant account; this key is
        // random text made anew for each Social, so WeChat could not verify any sign made with it.
        merchantKey = b.randomText(32);
        b.on("getFocusList", c -> {
            User u = who(c);
            List<Integer> ids = new ArrayList<>(u.follows);
            Collections.reverse(ids);
            return Backend.page(ids.stream().map(id -> record(u, b.users.get(id))).collect(Collectors.toList()),
                    c.num("pageNum"), c.num("pageSize"));
        });
        b.on("getFansList", c -> {
            User u = who(c);
            return Backend.page(b.users.values().stream().filter(o -> o.follows.contains(u.id))
                    .map(o -> record(o, u)).collect(Collectors.toList()), c.num("pageNum"), c.num("pageSize"));
        });
        b.on("getCustomerMonthStep", c -> months(c.need()));
        b.on("getUserMemberInfo", c -> {
            User u = c.need();
            Member m = members.getOrDefault(u.id, new Member());
            boolean active = m.active();
            return Backend.obj("userId", u.id, "memberTag", active ? m.tag : null,
                    "startTime", active ? m.startTime : null, "expireTime", active ? m.expireTime : null);
        });
        b.on("getMemberConfig", c -> b.seedList("memberPlans"));
        b.on("getRewardConfig", c -> rewardMoney().stream().map(m -> Backend.obj("money", m)).collect(Collectors.toList()));
        b.on("createMemberOrder", c -> {
            User u = c.need();
            JsonObject plan = b.seedList("memberPlans").stream().filter(p -> p.get("title").getAsString().equals(c.str("title")))
                    .findFirst().orElseThrow(() -> Backend.fail("会员套餐不存在"));
            return order(u, plan.get("title").getAsString(), plan.get("des").getAsString(),
                    plan.get("money").getAsDouble(), plan.get("days").getAsInt());
        });
        b.on("createRewardOrder", c -> {
            User u = c.need();
            long money = c.num("money");
            if (!rewardMoney().contains(money)) {
                throw Backend.fail("打赏金额不正确");
            }
            return order(u, "打赏", "打赏" + money + "元", money, -1);
        });
        b.on("getRewardOrder", c -> {
            User u = c.need();
            Order o = orders.get(c.str("orderNumber"));
            if (o == null || o.userId != u.id) {
                throw Backend.fail("订单不存在");
            }
            if (o.status == 0 && Billing.isPaid(o.wx.get("prepayId").getAsString())) {
                o.status = 1;
                grant(u, o);
            }
            return json(o);
        });
        b.on("getRewardRanking", c -> paidTips().filter(o -> b.users.containsKey(o.userId))
                .sorted(Comparator.comparingDouble((Order o) -> -o.money))
                .map(o -> Backend.obj("nickName", b.users.get(o.userId).nickname, "headImg", b.users.get(o.userId).avatarUrl,
                        "money", String.format("%.2f", o.money), "createdAt", o.createdAt))
                .collect(Collectors.toList()));
        b.on("getRewardTotalMoney", c -> Backend.obj("money", paidTips().mapToDouble(o -> o.money).sum()));
    }

    /** The user that "userId" names, or the caller when it is empty. */
    private User who(Call c) {
        return c.str("userId").isEmpty() ? c.need() : b.user(c.num("userId"));
    }

    private static JsonObject record(User from, User to) {
        return Backend.obj("fromUserId", from.id, "fromName", from.nickname, "fromHeadImg", from.avatarUrl,
                "toUserId", to.id, "toName", to.nickname, "toHeadImg", to.avatarUrl);
    }

    /** Days with steps by month, the latest first, with the month's totals. */
    private List<JsonObject> months(User u) {
        Map<String, List<String>> byMonth = new LinkedHashMap<>();
        for (Map.Entry<String, int[]> day : u.days.descendingMap().entrySet()) {
            if (day.getValue()[0] > 0) {
                byMonth.computeIfAbsent(day.getKey().substring(0, 7), m -> new ArrayList<>()).add(day.getKey());
            }
        }
        List<JsonObject> months = new ArrayList<>();
        byMonth.forEach((month, days) -> {
            JsonArray steps = new JsonArray();
            long total = 0;
            for (String day : days) {
                total += u.steps(day);
                steps.add(Backend.obj("stepNumber", u.steps(day), "dailyGoal", u.dailyGoal,
                        "timeString", day.substring(5)));
            }
            months.add(Backend.obj("time", month, "timeString", month.replace("-", "年") + "月",
                    "stepNumber", total, "dailyGoal", u.dailyGoal, "kilometre", Backend.kilometre(total),
                    "calorie", Backend.calorie(total), "customerSteps", steps));
        });
        return months;
    }

    private List<Long> rewardMoney() {
        List<Long> money = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("rewardMoney")) {
            money.add(e.getAsLong());
        }
        return money;
    }

    private Stream<Order> paidTips() {
        return orders.values().stream().filter(o -> o.days < 0 && o.status == 1);
    }

    /** A new order and the WeChat pay request for it, signed with the merchant key. */
    private JsonObject order(User u, String title, String des, double money, int days) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = u.id;
        o.orderNumber = System.currentTimeMillis() + String.format("%04d", o.id);
        o.title = title;
        o.des = des;
        o.money = money;
        o.days = days;
        o.createdAt = Backend.now();
        String nonce = b.randomText(16);
        // WeChat Pay hands out a prepay id only from its unified order call; this one is random
        // text that WeChat never issued.
        String prepayId = "wx" + b.randomText(28);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        o.wx = Backend.obj("appid", APP_ID, "partnerId", MERCHANT_ID, "prepayId", prepayId, "packageVal", "Sign=WXPay",
                "nonceStr", nonce, "timestamp", timestamp, "sign", md5("appid=" + APP_ID + "&noncestr=" + nonce
                        + "&package=Sign=WXPay&partnerid=" + MERCHANT_ID + "&prepayid=" + prepayId
                        + "&timestamp=" + timestamp + "&key=" + merchantKey));
        orders.put(o.orderNumber, o);
        return json(o);
    }

    /** The order in Rewardinfo's JSON: WeChat pay (payType 2), its request as text in wxpayinfo. */
    private static JsonObject json(Order o) {
        return Backend.obj("id", o.id, "userId", o.userId, "payType", 2, "orderNumber", o.orderNumber,
                "payinfo", o.title + " " + String.format("%.2f", o.money) + "元", "wxpayinfo", o.wx.toString(),
                "money", o.money, "des", o.des, "status", o.status, "title", o.title);
    }

    /**
     * What a paid order gives: a plan makes the user that member, from the end of the membership
     * they hold or from now, and a life membership stays; a tip makes a user with no membership a
     * tipping member.
     */
    private void grant(User u, Order o) {
        Member m = members.computeIfAbsent(u.id, id -> new Member());
        boolean active = m.active();
        if (!active) {
            m.startTime = Backend.now();
            m.expireTime = null;
        }
        if (o.days < 0) {
            if (!active) {
                m.tag = TIP;
            }
            return;
        }
        if (active && m.expireTime == null && !TIP.equals(m.tag)) {
            return;
        }
        LocalDateTime from = m.expireTime == null ? LocalDateTime.now() : LocalDateTime.parse(m.expireTime, Backend.TIME);
        m.tag = o.title;
        m.expireTime = o.days == 0 ? null : from.plusDays(o.days).format(Backend.TIME);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
