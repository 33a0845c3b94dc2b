/*
 * Keeps the seed's teams in insertion order, each with a member list whose first record is its
 * head (status 1, role 1), and takes record ids from one counter shared by all teams. addTeam
 * refuses a user who has any record in any team, waiting or in, and also refuses when the team's
 * members who are in already reach maxPeople. A team that needs an audit adds the user with status
 * 0. The head's audit with type 1 sets status 1, and any other type removes the request. info
 * builds its figures on a deep copy of the seed object, so they are worked out again on each call.
 * A team's rank sorts all teams by their members' summed steps that day. forget drops a user's
 * records, removes the teams they head, and then the member lists of those removed teams.
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The stand-in's step teams: one team per user, joined directly or after the head's audit. */
class Teams {
    private final Backend b;
    private final Map<Long, JsonObject> teams = new LinkedHashMap<>();
    private final Map<Long, List<Member>> members = new LinkedHashMap<>();
    private long nextRecordId = 1;

    /** A user in a team: status 0 waits for the audit, 1 is in; role 1 is the head. */
    static class Member {
        long recordId;
        int userId;
        int status;
        int role;
        String addTime;
    }

    Teams(Backend backend) {
        b = backend;
        for (JsonObject t : b.seedList("teams")) {
            long id = t.get("teamId").getAsLong();
            teams.put(id, t);
            members.put(id, new ArrayList<>());
            join(id, t.get("teamHeadUserId").getAsInt(), 1, 1);
        }
        b.on("getStepTeamInfo", c -> info(c.num("teamId")));
        b.on("getStepTeamListByName", c -> Backend.page(teams.values().stream()
                        .filter(t -> t.get("title").getAsString().contains(c.str("name"))).collect(Collectors.toList()),
                c.num("pageNum"), c.num("pageSize")).stream().map(t -> info(t.get("teamId").getAsLong()))
                .collect(Collectors.toList()));
        b.on("getStepTeamNoAuditMemberList", c -> people(c, 0));
        b.on("addTeam", c -> {
            User u = c.need();
            long id = c.num("teamId");
            JsonObject t = info(id);
            if (members.values().stream().anyMatch(list -> list.stream().anyMatch(m -> m.userId == u.id))) {
                throw Backend.fail("您已加入或申请了一个团队");
            }
            if (t.get("totalPeople").getAsLong() >= t.get("maxPeople").getAsLong()) {
                throw Backend.fail("团队已满员");
            }
            join(id, u.id, t.get("isNeedAudit").getAsInt() == 1 ? 0 : 1, 0);
            return true;
        });
        b.on("exitTeam", c -> {
            User u = c.need();
            Member m = members(c.num("teamId")).stream().filter(o -> o.userId == u.id).findFirst()
                    .orElseThrow(() -> Backend.fail("您不在该团队中"));
            if (m.role == 1) {
                throw Backend.fail("团长不能退出团队");
            }
            return members.get(c.num("teamId")).remove(m);
        });
        // teams: the own team, member rankings, the head's audit, member list and dissolution
        b.on("getMineStepTeam", c -> {
            for (Map.Entry<Long, List<Member>> e : members.entrySet()) {
                for (Member m : e.getValue()) {
                    if (c.user != null && m.userId == c.user.id) {
                        JsonObject t = info(e.getKey());
                        t.addProperty("status", m.status);
                        return t;
                    }
                }
            }
            return new JsonObject();
        });
        b.on("getStepTeamPeopleRanking", c -> {
            long id = c.num("teamId");
            List<User> in = inTeam(id);
            String today = Backend.today();
            String yesterday = LocalDate.now().minusDays(1).toString();
            double target = teams.get(id).get("targetStep").getAsDouble();
            List<User> byToday = in.stream().sorted(Comparator.comparingInt(u -> -u.steps(today)))
                    .collect(Collectors.toList());
            List<User> byYesterday = in.stream().sorted(Comparator.comparingInt(u -> -u.steps(yesterday)))
                    .collect(Collectors.toList());
            // One target for the whole team: the finish rates rank as the steps do.
            return Backend.page(c.num("type") == 2 ? byYesterday : byToday, c.num("pageNum"), c.num("pageSize"))
                    .stream().map(u -> Backend.obj("teamId", id, "userid", u.id, "username", u.nickname,
                            "gender", u.gender, "role", u.id == head(id) ? 1 : 0, "usernimg", u.avatarUrl,
                            "provinces", u.province, "city", u.city,
                            "step", u.steps(c.num("type") == 2 ? yesterday : today),
                            // today's places as a sorted set gives them, from 0; yesterday's from 1
                            "todayStepRanking", byToday.indexOf(u), "yesterdayStepRanking", byYesterday.indexOf(u) + 1,
                            "todayFinshRate", Math.min(1, u.steps(today) / target),
                            "yesterFinshRate", Math.min(1, u.steps(yesterday) / target),
                            "todayFinshRanking", byToday.indexOf(u), "yesterdayFinshRanking", byYesterday.indexOf(u) + 1))
                    .collect(Collectors.toList());
        });
        b.on("auditStepTeamMember", c -> {
            User u = c.need();
            for (Map.Entry<Long, List<Member>> e : members.entrySet()) {
                for (Member m : e.getValue()) {
                    if (m.recordId != c.num("recordId")) {
                        continue;
                    }
                    if (head(e.getKey()) != u.id) {
                        throw Backend.fail("只有团长可以审核");
                    }
                    if (m.status != 0) {
                        throw Backend.fail("该申请已处理");
                    }
                    if (c.num("type") != 1) {
                        return e.getValue().remove(m);
                    }
                    JsonObject t = info(e.getKey());
                    if (t.get("totalPeople").getAsLong() >= t.get("maxPeople").getAsLong()) {
                        throw Backend.fail("团队已满员");
                    }
                    m.status = 1;
                    return true;
                }
            }
            throw Backend.fail("该申请不存在");
        });
        b.on("getStepTeamMemberList", c -> people(c, 1));
        b.on("dissolutionTeam", c -> {
            User u = c.need();
            long id = c.num("teamId");
            members(id);
            if (head(id) != u.id) {
                throw Backend.fail("只有团长可以解散团队");
            }
            teams.remove(id);
            return members.remove(id) != null;
        });
    }

    private int head(long teamId) {
        return teams.get(teamId).get("teamHeadUserId").getAsInt();
    }

    /** A page of the team's people with a status (0 waiting, 1 in), in StepTeamAddUserInfo's JSON. */
    private List<JsonObject> people(Call c, int status) {
        return Backend.page(members(c.num("teamId")).stream().filter(m -> m.status == status)
                .collect(Collectors.toList()), c.num("pageNum"), c.num("pageSize")).stream().map(m -> {
                    User u = b.users.get(m.userId);
                    return Backend.obj("recordId", m.recordId, "teamId", c.num("teamId"), "userid", m.userId,
                            "username", u.nickname, "usernimg", u.avatarUrl, "status", m.status, "role", m.role,
                            "addTime", m.addTime);
                }).collect(Collectors.toList());
    }

    private void join(long teamId, int userId, int status, int role) {
        Member m = new Member();
        m.recordId = nextRecordId++;
        m.userId = userId;
        m.status = status;
        m.role = role;
        m.addTime = Backend.now();
        members.get(teamId).add(m);
    }

    private List<Member> members(long teamId) {
        if (!teams.containsKey(teamId)) {
            throw Backend.fail("团队不存在");
        }
        return members.get(teamId);
    }

    private List<User> inTeam(long teamId) {
        return members(teamId).stream().filter(m -> m.status == 1).map(m -> b.users.get(m.userId))
                .collect(Collectors.toList());
    }

    private int stepsOn(long teamId, String date) {
        return inTeam(teamId).stream().mapToInt(u -> u.steps(date)).sum();
    }

    /** The team's place among all teams by its members' steps on a day, from 1. */
    private int rank(long teamId, String date) {
        return teams.keySet().stream().sorted(Comparator.comparingInt(id -> -stepsOn(id, date)))
                .collect(Collectors.toList()).indexOf(teamId) + 1;
    }

    /** A team with its figures, in StepTeam's JSON. */
    private JsonObject info(long teamId) {
        List<User> in = inTeam(teamId);
        JsonObject t = teams.get(teamId).deepCopy();
        User head = b.users.get(t.get("teamHeadUserId").getAsInt());
        String today = Backend.today();
        String yesterday = LocalDate.now().minusDays(1).toString();
        int target = t.get("targetStep").getAsInt();
        t.addProperty("teamHeadName", head.nickname);
        t.addProperty("teamHeadImg", head.avatarUrl);
        t.addProperty("teamHeadphone", head.phone);
        t.addProperty("status", 1);
        t.addProperty("dateTag", today);
        t.addProperty("totalPeople", in.size());
        t.addProperty("maleNumber", in.stream().filter(u -> "1".equals(u.gender)).count());
        t.addProperty("femaleNumber", in.stream().filter(u -> "2".equals(u.gender)).count());
        t.addProperty("todayTotalStep", stepsOn(teamId, today));
        t.addProperty("todayRankingNumber", rank(teamId, today));
        t.addProperty("yesterdayRankingNumber", rank(teamId, yesterday));
        t.addProperty("todayFinishPeople", in.stream().filter(u -> u.steps(today) >= target).count());
        t.addProperty("yesterdayFinishPeople", in.stream().filter(u -> u.steps(yesterday) >= target).count());
        return t;
    }

    /** The team a user is in (not waiting), or null. */
    Long teamOf(int userId) {
        return members.entrySet().stream()
                .filter(e -> e.getValue().stream().anyMatch(m -> m.userId == userId && m.status == 1))
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** A user who leaves the service leaves their team; a team whose head leaves goes too. */
    void forget(int userId) {
        members.values().forEach(list -> list.removeIf(m -> m.userId == userId));
        teams.values().removeIf(t -> t.get("teamHeadUserId").getAsInt() == userId);
        members.keySet().retainAll(teams.keySet());
    }
}
