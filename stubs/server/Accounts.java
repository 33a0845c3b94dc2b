/*
 * Registers the start-up, login, SMS, profile, follow, report and feedback calls on the shared
 * Backend. Each is a lambda or method that reads the Call's params and caller, changes the
 * backend's in-memory users, tokens, likes and lists, and either returns the answer's data or
 * throws Backend.fail. Login matches a password, or checks and spends an SMS code from sendSms, or
 * treats a code given without a phone as a WeChat openId. A user it does not find is built from
 * the seed's newUser with the next id, and then signIn issues a token. info derives the totals
 * from the user's days and likes each time it is asked, and shows the phone only to the user
 * themself.
 */
package server;

import com.google.gson.JsonObject;

/** The stand-in's start-up, account, profile, follow and feedback calls. */
class Accounts {
    private final Backend b;

    Accounts(Backend backend) {
        b = backend;
        b.on("init", c -> Backend.obj("aesKey", b.aesKey, "expiresIn", Backend.KEY_SECONDS,
                "timestamp", System.currentTimeMillis() / 1000, "configure", b.seed.get("configure")));
        b.on("doLogin", this::login);
        b.on("sendVerifySms", this::sendSms);
        b.on("updatePassByPhoneCode", c -> {
            checkSms(c.str("mobile"), c.str("code"));
            User u = b.users.values().stream().filter(o -> c.str("mobile").equals(o.phone)).findFirst()
                    .orElseThrow(() -> Backend.fail("该手机号未注册"));
            u.password = c.str("password");
            return true;
        });
        b.on("cancellation", c -> {
            User u = c.need();
            b.users.remove(u.id);
            b.tokens.values().removeIf(id -> id == u.id);
            b.likes.removeIf(l -> l.from == u.id || l.to == u.id);
            b.users.values().forEach(o -> o.follows.remove(u.id));
            b.teams.forget(u.id);
            return true;
        });
        b.on("getUserInfo", c -> info(c.need(), c.user));
        b.on("updateDailyGoal", c -> {
            User u = c.need();
            long goal = c.num("dailyGoal");
            if (goal <= 0 || goal > 100000) {
                throw Backend.fail("目标步数不正确");
            }
            u.dailyGoal = (int) goal;
            return info(u, u);
        });
        b.on("getOtherCustomerInfo", c -> info(b.user(c.num("userId")), c.user));
        b.on("postFocusUser", c -> {
            User u = c.need();
            User target = b.user(c.num("userId"));
            if (target == u) {
                throw Backend.fail("不能关注自己");
            }
            if (!u.follows.add(target.id)) {
                throw Backend.fail("已关注");
            }
            return true;
        });
        b.on("uploadChannelInfo", c -> b.reports.add(device(c)));
        b.on("uploadAdEvent", c -> b.reports.add(device(c)));
        b.on("getOssSTS", c -> {
            c.need();
            String token = b.randomText(64);
            b.stsTokens.put(token, System.currentTimeMillis() + 3600_000L);
            return Backend.obj("accessKeyId", "STS." + b.randomText(20), "accessKeySecret", b.randomText(30),
                    "securityToken", token);
        });
        b.on("addFeedback", c -> {
            if (c.str("content").isEmpty()) {
                throw Backend.fail("请输入反馈内容");
            }
            JsonObject row = device(c);
            row.addProperty("content", c.str("content"));
            row.addProperty("imgUrl", c.str("imgUrl"));
            return b.feedback.add(row);
        });
        // account: the settings screen's profile edits, one field a call
        b.on("updateUserInfo", c -> {
            User u = c.need();
            if (c.params.has("nickname")) {
                u.nickname = text(c.str("nickname"), 1, 20, "昵称");
            } else if (c.params.has("des")) {
                u.des = text(c.str("des"), 0, 50, "个人说说");
            } else if (c.params.has("city")) {
                u.city = text(c.str("city"), 1, 20, "城市");
            } else if (c.params.has("avatarUrl")) {
                u.avatarUrl = text(c.str("avatarUrl"), 1, 500, "头像");
            } else if (c.params.has("gender")) {
                if (!c.str("gender").matches("[12]")) {
                    throw Backend.fail("性别不正确");
                }
                u.gender = c.str("gender");
            } else if (c.params.has("age")) {
                u.age = number(c, "age", 1, 120, "年龄");
            } else if (c.params.has("height")) {
                u.height = number(c, "height", 50, 250, "身高");
            } else if (c.params.has("weight")) {
                u.weight = number(c, "weight", 20, 300, "体重");
            } else if (c.params.has("noticeFlag")) {
                u.noticeFlag = c.flag("noticeFlag");
            } else {
                throw Backend.fail("没有可修改的资料");
            }
            return info(u, u);
        });
    }

    private static String text(String value, int min, int max, String name) {
        if (value.length() < min || value.length() > max) {
            throw Backend.fail(name + "应为" + min + "到" + max + "个字");
        }
        return value;
    }

    private static int number(Call c, String key, int min, int max, String name) {
        long value = c.num(key);
        if (value < min || value > max) {
            throw Backend.fail(name + "应在" + min + "到" + max + "之间");
        }
        return (int) value;
    }

    /** The caller and the device the call names. */
    private JsonObject device(Call c) {
        JsonObject row = c.params.deepCopy();
        row.addProperty("userId", c.user == null ? 0 : c.user.id);
        row.addProperty("time", Backend.now());
        return row;
    }

    /**
     * WeChat login gives the auth code (the stand-in takes it as the WeChat identity); phone login a
     * phone and its SMS code, or a phone and the password set by updatePassByPhoneCode.
     */
    private Object login(Call c) {
        String phone = c.str("phone");
        String code = c.str("code");
        String password = c.str("password");
        if (!password.isEmpty()) {
            return signIn(b.users.values().stream().filter(o -> phone.equals(o.phone) && password.equals(o.password))
                    .findFirst().orElseThrow(() -> Backend.fail("手机号或密码错误")));
        }
        if (code.isEmpty()) {
            throw Backend.fail("登录失败：缺少授权码");
        }
        if (!phone.isEmpty()) {
            checkSms(phone, code);
        }
        User u = b.users.values().stream()
                .filter(o -> phone.isEmpty() ? code.equals(o.openId) : phone.equals(o.phone)).findFirst().orElse(null);
        if (u == null) {
            u = Backend.GSON.fromJson(b.seed.get("newUser"), User.class);
            u.id = b.nextUserId++;
            u.nickname = u.nickname + u.id;
            u.createTime = Backend.now();
            u.openId = phone.isEmpty() ? code : null;
            u.phone = phone.isEmpty() ? null : phone;
            b.users.put(u.id, u);
        }
        return signIn(u);
    }

    /** A new token for u, with u's profile. */
    private Object signIn(User u) {
        u.lastLoginTime = Backend.now();
        String token = b.randomText(32);
        b.tokens.put(token, u.id);
        JsonObject resp = info(u, u);
        resp.addProperty("token", token);
        return resp;
    }

    private Object sendSms(Call c) {
        String phone = c.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw Backend.fail("请输入正确的手机号");
        }
        String code = String.format("%06d", b.random.nextInt(1_000_000));
        b.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000L)});
        Backend.SMS_INBOX.put(phone, code);
        System.out.println("[sms] " + phone + ": 验证码 " + code);
        return true;
    }

    /** An SMS code is good once, for five minutes. */
    private void checkSms(String phone, String code) {
        String[] sent = b.smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw Backend.fail("验证码错误或已过期");
        }
        b.smsCodes.remove(phone);
    }

    /** A user's profile as viewer sees it, in UserInfo's JSON. */
    private JsonObject info(User u, User viewer) {
        String today = Backend.today();
        long total = u.days.values().stream().mapToLong(d -> d[0]).sum();
        return Backend.obj("customerId", u.id, "nickname", u.nickname, "avatarUrl", u.avatarUrl,
                "phone", u == viewer ? u.phone : null, "dailyGoal", u.dailyGoal, "gender", u.gender, "city", u.city,
                "province", u.province, "des", u.des, "age", u.age, "height", u.height, "weight", u.weight,
                "noticeFlag", u.noticeFlag, "createTime", u.createTime,
                "lastLoginTime", u.lastLoginTime, "totalSteps", total,
                "totalExerciseDays", u.days.values().stream().filter(d -> d[0] > 0).count(),
                "totalKilometre", Backend.kilometre(total), "totalCalorie", Backend.calorie(total),
                "likeCount", b.likes.stream().filter(l -> l.to == u.id).count(),
                "todayLikeCount", b.likes.stream().filter(l -> l.to == u.id && l.date.equals(today)).count(),
                "focus", viewer != null && viewer.follows.contains(u.id), "focusCount", u.follows.size(),
                "fansCount", b.users.values().stream().filter(o -> o.follows.contains(u.id)).count());
    }
}
