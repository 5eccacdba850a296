// Stand-in for the school CLUB service: classes and sign-in, clubs, teams, activities, applications, tests, scores, notice centre.
package com.peldalio.run.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.peldalio.run.stubserver.StubServer.*;

final class ClubApi {
    private ClubApi() {}

    static final String[] WEEK = {"", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    static void register() {
        classesAndSigns();
        clubs();
        applications();
        exams();
        scores();
        route(CLUB, "/api/NoticeAppStu/NoticeCenter", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : AccountApi.notices(s, r.body.getIntValue("nottype"), r.s("keyword"))) out.add(AccountApi.notice(n, s));
            int unread = 0;
            for (JSONObject n : AccountApi.notices(s, 0, null)) if (!n.getJSONArray("readBy").contains(s.getString("pk"))) unread++;
            JSONObject d = rows(out);
            d.put("footer", obj("unReadCount", unread));
            return d;
        });
    }

    // ---- classes, activities and signing ----

    private static void classesAndSigns() {
        route(CLUB, "/api/App/StuGetCoz", r -> {
            JSONObject s = stu(r, "personpk");
            boolean onlyToday = r.body.getBooleanValue("istoday");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : list("courses")) {
                if (!c.getJSONArray("members").contains(s.getString("pk"))) continue;
                for (Object d : c.getJSONArray("days")) {
                    String date = dateOfWeek((Integer) d);
                    if (onlyToday && !date.equals(today())) continue;
                    String key = c.getString("pk") + "@" + date;
                    out.add(obj("pk", c.getString("pk"), "selPk", c.getString("pk") + "-" + s.getString("pk"), "cozName", c.getString("cozName"),
                            "retake", c.getBooleanValue("retake"), "weekTimes", d, "weekTimesName", WEEK[(Integer) d], "beginSects", c.getIntValue("beginSects"),
                            "endSects", c.getIntValue("endSects"), "teacherName", c.getJSONArray("teacherName"), "maleCount", count(c, 1), "femaleCount", count(c, 2),
                            "schVenueName", c.getString("schVenueName"), "startClassTime", c.getString("beginTime"), "fkAttendCalend", key,
                            "canSign", next(key, s) <= 2));
                }
            }
            return rows(out);
        });
        route(CLUB, "/api/App/StuHaveSignInStatus", r -> {
            JSONObject s = stu(r, "personpk"), rec = record(key(r), s);
            return rec != null && rec.getString("outTime") == null;
        });
        route(CLUB, "/api/AttendCalend/CanManualSign", r -> {
            JSONObject s = stu(r, "personpk");
            String key = key(r);
            JSONObject t = target(key);
            return obj("nextStatus", next(key, s), "lat", t.getDoubleValue("lat"), "lng", t.getDoubleValue("lng"));
        });
        route(CLUB, "/api/App/StuCozSign", r -> {
            JSONObject s = stu(r, "personpk");
            String key = key(r);
            JSONObject t = target(key);
            int ns = next(key, s);
            Boolean in = r.body.containsKey("issignin") ? r.body.getBoolean("issignin") : ns == 1 ? Boolean.TRUE : ns == 2 ? Boolean.FALSE : null;
            if (in == null || in && ns != 1 || !in && ns != 2)
                throw new No(in != null && in && ns == 2 ? "已签到，请勿重复签到" : in != null && !in && ns == 1 ? "请先签到" : "不在打卡时间内");
            JSONObject here = obj("lat", r.body.getDoubleValue("lat"), "lng", r.body.getDoubleValue("lng"));
            double m = SportApi.dist(here, t.getDoubleValue("lat"), t.getDoubleValue("lng")) * 1000;
            int range = t.containsKey("range") ? t.getIntValue("range") : t.getIntValue("attendRangeError");
            if (m > range) throw new No("不在打卡范围内（距离" + Math.round(m) + "米）");
            JSONArray files = attachments(r.body.get("attachfiles"));
            String now = hm();
            JSONObject rec = record(key, s);
            if (in) {
                add("signs", rec = obj("key", key, "fkStu", s.getString("pk"), "club", t.containsKey("fkClubInfo"), "day", key.split("@")[1],
                        "inTime", now, "inStatus", now.compareTo(begin(t)) <= 0 ? 1 : 2, "outTime", null, "outStatus", 0, "files", files));
            } else {
                rec.put("outTime", now);
                rec.put("outStatus", now.compareTo(end(t)) >= 0 ? 1 : 5);
                rec.getJSONArray("files").addAll(files);
            }
            rec.put("lat", here.getDoubleValue("lat"));
            rec.put("lng", here.getDoubleValue("lng"));
            return signInfo(rec);
        });
        route(CLUB, "/api/App/StuAttendLog", r -> {
            JSONObject s = stu(r, "personpk");
            boolean club = r.body.getBooleanValue("isclubsign");
            String cal = r.s("fkattendcalend"), ofClub = r.s("fkclubinfo"), day = r.s("attendday");
            int status = r.body.getIntValue("attendstatus");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject rec : where("signs", "fkStu", s.getString("pk"))) {
                if (rec.getBooleanValue("club") != club || cal != null && !rec.getString("key").split("@")[0].equals(cal.split("@")[0])) continue;
                if (ofClub != null && !ofClub.equals(target(rec.getString("key")).getString("fkClubInfo")) || day != null && !day.equals(rec.getString("day"))) continue;
                JSONObject row = signInfo(rec);
                if (status <= 0 || row.getIntValue("status") == status) out.add(row);
            }
            out.sort((a, b) -> b.getString("signDay").compareTo(a.getString("signDay")));
            return rows(out);
        });
        route(CLUB, "/api/ClubStuAppAttend/GetAttendActs", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : myActs(s))
                if (a.getJSONArray("days").contains(weekday(today()))) out.add(clubAct(a, today()));
            return rows(out);
        });
    }

    static String dateOfWeek(int d) { return plusDays(today(), d - weekday(today())); }

    private static int count(JSONObject c, int gender) {
        int n = 0;
        for (Object m : c.getJSONArray("members")) if (find("students", "pk", m).getIntValue("gender") == gender) n++;
        return n;
    }

    /** The sign key ("pk@yyyy-MM-dd") named by FkAttendCalend or FkClubActivityTimeTable. */
    static String key(Req r) {
        String k = r.s("fkattendcalend") != null ? r.s("fkattendcalend") : r.s("fkclubactivitytimetable");
        if (k == null || !k.contains("@")) throw new No("考勤信息不存在");
        return k;
    }

    /** The course or club activity a sign key belongs to. */
    static JSONObject target(String key) {
        String pk = key.split("@")[0];
        JSONObject t = find("courses", "pk", pk);
        if (t == null) t = find("activities", "pk", pk);
        if (t == null || !t.getJSONArray("days").contains(weekday(key.split("@")[1]))) throw new No("考勤信息不存在");
        return t;
    }

    static String begin(JSONObject t) { return t.containsKey("beginTime") ? t.getString("beginTime") : t.getString("beginTimes"); }

    static String end(JSONObject t) { return t.containsKey("endTime") ? t.getString("endTime") : t.getString("endTimes"); }

    static JSONObject record(String key, JSONObject s) {
        for (JSONObject rec : where("signs", "key", key)) if (rec.getString("fkStu").equals(s.getString("pk"))) return rec;
        return null;
    }

    /** Next step for student s on key: 1 sign in, 2 sign out, 3 finished, 4 not yet open. */
    static int next(String key, JSONObject s) {
        JSONObject t = target(key);
        if (!t.getJSONArray("members").contains(s.getString("pk"))) throw new No("未参加该课程或活动");
        String day = key.split("@")[1];
        if (!day.equals(today())) return day.compareTo(today()) < 0 ? 3 : 4;
        int now = minutes(hm()), b = minutes(begin(t)), e = minutes(end(t));
        JSONObject rec = record(key, s);
        if (rec == null) return now < b - 30 ? 4 : now <= e ? 1 : 3;
        return rec.getString("outTime") == null && now <= e + 30 ? 2 : 3;
    }

    private static int minutes(String hm) { return Integer.parseInt(hm.substring(0, 2)) * 60 + Integer.parseInt(hm.substring(3, 5)); }

    /** The SignInfo shape of a sign record. */
    static JSONObject signInfo(JSONObject rec) {
        JSONObject t = target(rec.getString("key"));
        int in = rec.getIntValue("inStatus"), out = rec.getIntValue("outStatus"), st = in == 2 ? 2 : out == 5 ? 5 : 1, wd = weekday(rec.getString("day"));
        return obj("signDay", rec.getString("day"), "weekTimes", wd, "weekTimesName", WEEK[wd], "signInHour", rec.getString("inTime"),
                "signOutHour", rec.getString("outTime") == null ? "" : rec.getString("outTime"), "status", st,
                "statusText", st == 1 ? "正常" : st == 2 ? "迟到" : "早退", "signInStatus", in == 1 ? 1 : 3, "signOutStatus", out == 0 ? 0 : out == 1 ? 1 : 3,
                "activityName", t.containsKey("activityName") ? t.getString("activityName") : t.getString("cozName"), "fkClubActivity", t.getString("pk"));
    }

    // ---- clubs, teams, activities ----

    private static void clubs() {
        route(CLUB, "/api/ClubStuAppClub/ClubQuery", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : where("clubs", "fkOrg", s.getString("fkOrg"))) {
                JSONObject row = (JSONObject) c.clone();
                row.put("person", names(c.getJSONArray("persons")));
                row.put("campus", names(c.getJSONArray("campus")));
                row.put("mebNum", members(c).size());
                out.add(row);
            }
            return rows(out);
        });
        route(CLUB, "/api/ClubInfo/Detail", r -> {
            JSONObject c = (JSONObject) need("clubs", "pk", r.s("pk"), "俱乐部不存在").clone();
            c.put("num", members(c).size());
            c.put("status", 1);
            return c;
        });
        route(CLUB, "/api/ClubStuApp/Apply", r -> {
            JSONObject s = stu(r, "fkstu"), c = need("clubs", "pk", r.s("fkclubinfo"), "俱乐部不存在");
            if (!c.getString("fkOrg").equals(s.getString("fkOrg"))) throw new No("不能加入其他学校的俱乐部");
            JSONObject level = null;
            for (Object o : c.getJSONArray("memberLevels")) if (((JSONObject) o).getIntValue("memberLevel") == r.body.getIntValue("memberlevel")) level = (JSONObject) o;
            if (level == null) throw new No("请选择会员级别");
            JSONObject mine = membership(s);
            if (mine != null) throw new No(mine.getIntValue("status") == 1 ? "已有待审核的俱乐部申请" : "已加入俱乐部，不能重复申请");
            if (members(c).size() >= c.getIntValue("num")) throw new No("俱乐部人数已满");
            JSONObject m = obj("pk", newPk("cm"), "fkClubInfo", c.getString("pk"), "fkStu", s.getString("pk"), "memberLevel", level.getIntValue("memberLevel"),
                    "status", c.getIntValue("registerType") == 1 ? 2 : 1, "applyTime", now());
            add("clubMembers", m);
            return m.getString("pk");
        });
        route(CLUB, "/api/ClubStuAppClub/Select", r -> {
            JSONObject s = stu(r, "personpk"), m = latest(s);
            if (m == null) throw new No("未找到俱乐部申请信息");
            JSONObject c = find("clubs", "pk", m.getString("fkClubInfo"));
            return obj("pk", c.getString("pk"), "status", m.getIntValue("status"), "clubIcon", c.getString("clubIcon"), "clubName", c.getString("clubName"),
                    "clubCode", c.getString("clubCode"), "teacherName", c.getString("teacherName"), "orgName", find("orgs", "pk", c.getString("fkOrg")).getString("name"),
                    "memberLevelText", levelText(c, m.getIntValue("memberLevel")), "auditIntruction", m.getString("auditIntruction"));
        });
        route(CLUB, "/api/ClubInfo/SelectByStudent", r -> {
            JSONObject s = stu(r, "fkstu"), m = membership(s);
            List<JSONObject> out = new ArrayList<>();
            if (m != null && m.getIntValue("status") == 2) {
                JSONObject c = find("clubs", "pk", m.getString("fkClubInfo"));
                out.add(obj("pk", c.getString("pk"), "clubName", c.getString("clubName"), "status", 2));
            }
            return rows(out);
        });
        route(CLUB, "/api/ClubStuAppClub/ActivitySelEnd", r -> {
            JSONObject s = stu(r, "personpk");
            return !myActs(s).isEmpty();
        });
        route(CLUB, "/api/ClubStuAppClub/ActivitySelect", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : where("activities", "fkClubInfo", r.s("pk")))
                for (Object d : a.getJSONArray("days")) { // one row per weekday, as the day picker filters on weekTimes
                    JSONObject row = clubAct(a, dateOfWeek((Integer) d));
                    row.put("selected", a.getJSONArray("members").contains(s.getString("pk")));
                    out.add(row);
                }
            return rows(out);
        });
        route(CLUB, "/api/ClubStuAppActivityMember/Save", r -> {
            JSONObject s = stu(r, "personpk"), a = need("activities", "pk", r.s("fkclubactivity"), "活动不存在"), m = membership(s);
            if (m == null || m.getIntValue("status") != 2 || !m.getString("fkClubInfo").equals(a.getString("fkClubInfo"))) throw new No("请先加入该活动所属的俱乐部");
            if (a.getJSONArray("members").contains(s.getString("pk"))) throw new No("已报名该活动");
            if (a.getJSONArray("members").size() >= a.getIntValue("totalCount")) throw new No("活动人数已满");
            a.getJSONArray("members").add(s.getString("pk"));
            return a.getJSONArray("members").size();
        });
        route(CLUB, "/api/ClubStuAppClub/ActivityDelete", r -> {
            JSONObject s = stu(r, "personpk"), a = need("activities", "pk", r.s("pkactivity"), "活动不存在");
            if (!a.getJSONArray("members").remove(s.getString("pk"))) throw new No("未报名该活动");
            return true;
        });
        route(CLUB, "/api/ClubStuAppClub/ActivityQuery", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            String date = r.s("date");
            for (JSONObject a : myActs(s))
                if (date == null) out.add(clubAct(a, null));
                else if (a.getJSONArray("days").contains(weekday(date))) out.add(myAct(a, date, s));
            return rows(out);
        });
        route(CLUB, "/api/ClubStuAppClub/ActivityWeekQuery", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (int d = 1; d <= 7; d++)
                for (JSONObject a : myActs(s)) if (a.getJSONArray("days").contains(d)) out.add(myAct(a, dateOfWeek(d), s));
            return rows(out);
        });
        route(CLUB, "/api/ClubStuAppClub/ActivityDateRelation", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (int d = 1; d <= 7; d++) {
                boolean have = false;
                for (JSONObject a : myActs(s)) have |= a.getJSONArray("days").contains(d);
                out.add(obj("date", dateOfWeek(d), "haveActivity", have, "isExpired", dateOfWeek(d).compareTo(today()) < 0));
            }
            return rows(out);
        });
        route(CLUB, "/api/ClubStuAppClub/HistoryActivityQuery", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject rec : where("signs", "fkStu", s.getString("pk")))
                if (rec.getBooleanValue("club")) {
                    JSONObject a = target(rec.getString("key")), row = clubAct(a, rec.getString("day"));
                    row.put("activityTime", rec.getString("day") + " " + a.getString("beginTimes") + "-" + a.getString("endTimes"));
                    out.add(row);
                }
            out.sort((a, b) -> b.getString("activityTime").compareTo(a.getString("activityTime")));
            return rows(out);
        });
        route(CLUB, "/api/ClubTeam/Select", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : where("teams", "fkClubInfo", r.s("fkclubinfo")))
                if (!r.body.containsKey("teamlevel") || t.getIntValue("teamLevel") == r.body.getIntValue("teamlevel"))
                    out.add(obj("pk", t.getString("pk"), "teamName", t.getString("teamName"), "fkClubInfo", t.getString("fkClubInfo")));
            return rows(out);
        });
        route(CLUB, "/api/ClubTeam/Detail", r -> {
            JSONObject t = need("teams", "pk", r.s("pk"), "团队不存在"), c = find("clubs", "pk", t.getString("fkClubInfo"));
            JSONArray persons = new JSONArray();
            for (Object o : c.getJSONArray("persons")) {
                JSONObject p = (JSONObject) ((JSONObject) o).clone();
                p.put("checked", p.getString("fk_Person").equals(t.getString("fk_Person")) ? 1 : 0);
                persons.add(p);
            }
            return obj("pk", t.getString("pk"), "teamName", t.getString("teamName"), "teamLevel", t.getIntValue("teamLevel"),
                    "teamLevelText", db.getJSONArray("teamLevels").getString(t.getIntValue("teamLevel")), "createTeamTime", t.getString("createTeamTime"),
                    "fk_Person", t.getString("fk_Person"), "fkClubInfo", c.getString("pk"), "clubName", c.getString("clubName"), "clubType", c.getString("clubTypeText"),
                    "itemName", c.getString("itemName"), "persons", persons, "campus", c.getJSONArray("campus"));
        });
        route(CLUB, "/api/ClubTeamMember/Add", r -> {
            JSONObject s = stu(r, "fkstu"), t = need("teams", "pk", r.s("fkclubteam"), "团队不存在"), m = membership(s);
            if (m == null || m.getIntValue("status") != 2 || !m.getString("fkClubInfo").equals(t.getString("fkClubInfo"))) throw new No("请先加入该团队所属的俱乐部");
            boolean leader = r.body.getIntValue("isleader") == 1 || Boolean.TRUE.equals(r.body.get("isleader"));
            for (Object o : t.getJSONArray("members")) {
                JSONObject x = (JSONObject) o;
                if (x.getString("fkStu").equals(s.getString("pk"))) throw new No("已是该团队成员");
                if (leader && x.getBooleanValue("leader")) throw new No("该团队已有队长");
            }
            t.getJSONArray("members").add(obj("fkStu", s.getString("pk"), "leader", leader));
            return t.getJSONArray("members").size();
        });
        route(CLUB, "/api/ClubStuAppTeamMember/Query", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : list("teams"))
                for (Object o : t.getJSONArray("members")) {
                    JSONObject x = (JSONObject) o;
                    if (!x.getString("fkStu").equals(s.getString("pk"))) continue;
                    JSONObject c = find("clubs", "pk", t.getString("fkClubInfo")), m = membership(s);
                    out.add(obj("fkClubTeam", t.getString("pk"), "teamName", t.getString("teamName"), "teamLevel", t.getIntValue("teamLevel"),
                            "clubName", c.getString("clubName"), "clubCode", c.getString("clubCode"), "itemName", c.getString("itemName"),
                            "teacherName", c.getString("teacherName"), "orgNames", find("orgs", "pk", c.getString("fkOrg")).getString("name"),
                            "memberLevelText", m == null ? "" : levelText(c, m.getIntValue("memberLevel")), "isLeader", x.getBooleanValue("leader")));
                }
            return rows(out);
        });
    }

    private static String names(JSONArray a) {
        StringBuilder b = new StringBuilder();
        for (Object o : a) b.append(b.length() == 0 ? "" : "、").append(((JSONObject) o).getString("name"));
        return b.toString();
    }

    private static List<JSONObject> members(JSONObject club) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : where("clubMembers", "fkClubInfo", club.getString("pk"))) if (m.getIntValue("status") == 2) out.add(m);
        return out;
    }

    /** The student's pending or accepted membership, or null. */
    static JSONObject membership(JSONObject s) {
        for (JSONObject m : where("clubMembers", "fkStu", s.getString("pk"))) if (m.getIntValue("status") == 1 || m.getIntValue("status") == 2) return m;
        return null;
    }

    private static JSONObject latest(JSONObject s) {
        JSONObject m = membership(s);
        if (m != null) return m;
        List<JSONObject> all = where("clubMembers", "fkStu", s.getString("pk"));
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static String levelText(JSONObject c, int level) {
        for (Object o : c.getJSONArray("memberLevels")) if (((JSONObject) o).getIntValue("memberLevel") == level) return ((JSONObject) o).getString("memberLevelText");
        return "";
    }

    static List<JSONObject> myActs(JSONObject s) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : list("activities")) if (a.getJSONArray("members").contains(s.getString("pk"))) out.add(a);
        return out;
    }

    private static String daysText(JSONArray days) {
        if (days.size() == 7) return "每天";
        StringBuilder b = new StringBuilder();
        for (Object d : days) b.append(b.length() == 0 ? "" : "、").append(WEEK[(Integer) d]);
        return b.toString();
    }

    /** The ClubAct shape; with a date it carries that day's attendance key. */
    static JSONObject clubAct(JSONObject a, String date) {
        JSONObject c = find("clubs", "pk", a.getString("fkClubInfo"));
        int wd = date == null ? a.getJSONArray("days").getIntValue(0) : weekday(date);
        return obj("pk", a.getString("pk"), "fkClubActivity", a.getString("pk"), "activityName", a.getString("activityName"), "clubName", c.getString("clubName"),
                "beginTimes", a.getString("beginTimes"), "endTimes", a.getString("endTimes"), "venueName", a.getString("venueName"),
                "teacherName", a.getString("teacherName"), "weekTimes", wd, "weekTimesText", daysText(a.getJSONArray("days")),
                "fkAttendCalend", date == null ? null : a.getString("pk") + "@" + date, "selNum", a.getJSONArray("members").size(), "totalCount", a.getIntValue("totalCount"));
    }

    /** The MyAct shape of activity a on date for student s. */
    static JSONObject myAct(JSONObject a, String date, JSONObject s) {
        String key = a.getString("pk") + "@" + date;
        int ns = next(key, s), wd = weekday(date);
        JSONObject rec = record(key, s), row = clubAct(a, date);
        row.putAll(obj("fkClubActivityTimeTable", key, "date", date, "temporary", false, "isToday", date.equals(today()), "weekTime", wd,
                "weekTimeText", WEEK[wd], "startCozTimeText", date + " " + a.getString("beginTimes"), "canSignIn", ns == 1, "canSignOut", ns == 2,
                "expiredFlag", ns == 1 || ns == 2 ? 3 : ns == 3 && date.compareTo(today()) < 0 ? 2 : 1, "haveSignInData", rec != null,
                "signInStatus", rec == null ? 0 : rec.getIntValue("inStatus"), "signOutStatus", rec == null ? 0 : rec.getIntValue("outStatus"),
                "signInStatusText", rec == null ? "未签到" : rec.getIntValue("inStatus") == 1 ? "正常" : "迟到",
                "signOutStatusText", rec == null || rec.getString("outTime") == null ? "未签退" : rec.getIntValue("outStatus") == 1 ? "正常" : "早退",
                "lat", a.getDoubleValue("lat"), "lng", a.getDoubleValue("lng"), "attendRangeError", a.getIntValue("attendRangeError"), "attendType", 1));
        return row;
    }

    // ---- applications ----

    private static void applications() {
        route(CLUB, "/api/ApproApply/ApplyTypeList", r -> rows(list("applyTypes")));
        route(CLUB, "/api/SportStage/Select", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject st : where("stages", "fkOrg", r.s("fkorg"))) out.add(obj("pk", st.getString("pk"), "stageName", st.getString("stageName")));
            return rows(out);
        });
        route(CLUB, "/api/SportsTest/TestSelect", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : where("sportTests", "fkOrg", r.s("fkorg"))) out.add(testBody(t));
            return rows(out);
        });
        route(CLUB, "/api/AppApply/StuBaseInfo", r -> {
            JSONObject s = stu(r, "personpk"), c = find("classes", "pk", s.getString("fkClass")), m = membership(s), cal = null;
            for (JSONObject x : where("calendars", "fkOrg", s.getString("fkOrg"))) if (x.getBooleanValue("isThisYear")) cal = x;
            JSONObject club = m == null || m.getIntValue("status") != 2 ? null : find("clubs", "pk", m.getString("fkClubInfo"));
            return obj("stuName", s.getString("name"), "stuNo", s.getString("stdNo"), "facultyName", c.getString("facName"), "majorsName", c.getString("majorsName"),
                    "className", c.getString("clsName"), "genderText", s.getIntValue("gender") == 1 ? "男" : "女",
                    "member", club == null ? "无" : club.getString("clubName") + levelText(club, m.getIntValue("memberLevel")),
                    "schYearTerm", cal == null ? "" : cal.getString("schYear") + "学年第" + cal.getIntValue("term") + "学期");
        });
        route(CLUB, "/api/AppApply/AppSave", r -> {
            JSONObject s = stu(r, "personpk"), type = need("applyTypes", "value", r.body.getIntValue("apptype"), "申请类型不存在");
            int t = type.getIntValue("value");
            if (r.s("appintruction") == null || r.s("appintruction").trim().isEmpty()) throw new No("请填写申请说明");
            JSONArray files = attachments(r.body.get("attachfiles")), stages = new JSONArray();
            JSONObject a = obj("pk", newPk("app"), "fkStu", s.getString("pk"), "stuName", s.getString("name"), "appType", t, "appTypeText", type.getString("key"),
                    "appIntruction", r.s("appintruction"), "dataSource", r.body.getIntValue("datasource"), "attachFiles", files, "status", 1, "applyTime", now(),
                    "revoke", false, "sportStageList", stages);
            if (t == 1) {
                String b = r.s("begindatetime"), e = r.s("enddatetime");
                if (b == null || e == null || !b.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2})?") || !e.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2})?")) throw new No("请选择开始和结束时间");
                if (e.compareTo(b) < 0) throw new No("结束时间不能早于开始时间");
                a.put("beginDateTime", b);
                a.put("endDateTime", e);
            } else if (t < 7) {
                JSONArray pks = r.body.getJSONArray("sportstages");
                if (pks == null || pks.isEmpty() || t != 2 && pks.size() > 1) throw new No(t == 2 ? "请选择阶段" : "请选择一个阶段");
                for (Object pk : pks) stages.add(obj("pk", pk, "name", need("stages", "pk", pk, "阶段不存在").getString("stageName")));
                if (t == 2 && files.isEmpty()) throw new No("请上传证明材料");
            } else {
                JSONObject test = need("sportTests", "pk", r.s("fksporttes"), "请选择体测");
                a.put("fkSportTes", test.getString("pk"));
                a.put("sportsTestName", test.getString("name"));
            }
            for (JSONObject o : where("applications", "fkStu", s.getString("pk")))
                if (o.getIntValue("status") == 1 && o.getIntValue("appType") == t) throw new No("已有同类型的申请正在审核");
            add("applications", a);
            return a.getString("pk");
        });
        route(CLUB, "/api/AppApply/StuAppList", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : where("applications", "fkStu", s.getString("pk"))) {
                JSONObject row = (JSONObject) a.clone();
                int st = a.getIntValue("status");
                row.put("statusText", st == 1 ? "待审核" : st == 2 ? "已通过" : st == 3 ? "已驳回" : "已撤销");
                out.add(0, row);
            }
            return rows(out);
        });
        route(CLUB, "/api/AppApply/StuApplyRevoke", r -> {
            JSONObject s = stu(r, "personpk"), a = need("applications", "pk", r.s("pk"), "申请不存在");
            if (!a.getString("fkStu").equals(s.getString("pk"))) throw new No("无权撤销该申请");
            if (a.getIntValue("status") > 2) throw new No("只有待审核或已通过的申请可以撤销");
            a.put("status", 4);
            a.put("revoke", true);
            if (r.s("appintruction") != null) a.put("revokeIntruction", r.s("appintruction"));
            return true;
        });
        route(CLUB, "/api/SportsTest/MakeList", r -> {
            JSONObject s = stu(r, "fkstu");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : where("sportTests", "fkOrg", s.getString("fkOrg")))
                if (t.getJSONArray("makes").contains(s.getString("pk")) == (r.body.getIntValue("type") == 1)) out.add(testBody(t));
            return rows(out);
        });
        route(CLUB, "/api/SportsTest/Make", r -> {
            JSONObject s = stu(r, "fkstu"), t = need("sportTests", "pk", r.s("fksporttes"), "体测不存在");
            if (!t.getString("fkOrg").equals(s.getString("fkOrg"))) throw new No("体测不存在");
            if (t.getJSONArray("makes").contains(s.getString("pk"))) throw new No("已预约该体测");
            if (t.getJSONArray("makes").size() >= t.getIntValue("totalNum")) throw new No("预约人数已满");
            t.getJSONArray("makes").add(s.getString("pk"));
            return t.getJSONArray("makes").size();
        });
    }

    private static JSONObject testBody(JSONObject t) {
        return obj("pk", t.getString("pk"), "name", t.getString("name"), "addr", t.getString("addr"), "makeNum", t.getJSONArray("makes").size(),
                "totalNum", t.getIntValue("totalNum"), "times", t.getJSONArray("times"), "items", t.getJSONArray("items"));
    }

    // ---- online exams ----

    private static void exams() {
        route(CLUB, "/api/OnlineExam/GetPaperList", r -> {
            JSONObject s = stu(r, "fkstu");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : where("papers", "fkOrg", s.getString("fkOrg")))
                if (now().compareTo(p.getString("endTime")) <= 0)
                    out.add(obj("pk", p.getString("pk"), "name", p.getString("name"), "paperType", p.getIntValue("paperType"), "paperTypeText", p.getString("paperTypeText"),
                            "endTime", p.getString("endTime"), "times", attempts(p, s).size(), "frequency", p.getIntValue("frequency")));
            return rows(out);
        });
        route(CLUB, "/api/OnlineExam/GetPaper", r -> {
            JSONObject s = stu(r, "fkstu"), p = paper(r, s);
            JSONArray qs = new JSONArray();
            for (Object o : p.getJSONArray("questions")) {
                JSONObject q = (JSONObject) ((JSONObject) o).clone();
                q.remove("key");
                JSONArray ans = new JSONArray();
                for (Object a : q.getJSONArray("answers")) ans.add(obj("pk", ((JSONObject) a).getString("pk"), "option", ((JSONObject) a).getString("option"), "ans_state", 0));
                q.put("answers", ans);
                q.put("que_state", 0);
                qs.add(q);
            }
            return obj("pk", p.getString("pk"), "name", p.getString("name"), "summary", p.getString("summary"), "startTime", p.getString("startTime"),
                    "endTime", p.getString("endTime"), "answerTime", p.getIntValue("answerTime"), "frequency", p.getIntValue("frequency"),
                    "isShowScr", p.getBooleanValue("isShowScr"), "singleChoice", p.getDoubleValue("singleChoice"), "multipleChoice", p.getDoubleValue("multipleChoice"),
                    "textQut", p.getDoubleValue("judge"), "completion", p.getDoubleValue("completion"), "questions", qs);
        });
        route(CLUB, "/api/OnlineExam/SubmitAnswer", r -> {
            JSONObject s = stu(r, "fkstu"), p = paper(r, s), given = new JSONObject();
            if (r.body.getJSONArray("answers") != null)
                for (Object o : r.body.getJSONArray("answers")) given.put(((JSONObject) o).getString("fkquestion"), ((JSONObject) o).getJSONArray("options"));
            double score = 0;
            int right = 0;
            for (Object o : p.getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                JSONArray opts = given.getJSONArray(q.getString("fkQuestion"));
                Set<String> got = new HashSet<>(), want = new HashSet<>();
                if (opts != null) for (Object x : opts) got.add(q.getIntValue("questionType") == 5 ? String.valueOf(x).trim().toLowerCase() : String.valueOf(x));
                for (Object x : q.getJSONArray("key")) want.add(q.getIntValue("questionType") == 5 ? String.valueOf(x).toLowerCase() : String.valueOf(x));
                boolean ok = q.getIntValue("questionType") == 5 ? !got.isEmpty() && want.containsAll(got) : got.equals(want);
                if (ok) {
                    right++;
                    int qt = q.getIntValue("questionType");
                    score += p.getDoubleValue(qt == 1 ? "singleChoice" : qt == 2 ? "multipleChoice" : qt == 4 ? "judge" : "completion");
                }
            }
            add("examRecords", obj("pk", newPk("exam"), "fkStu", s.getString("pk"), "fkPaper", p.getString("pk"), "startTime", r.s("starttime"),
                    "endTime", r.s("endtime"), "answers", r.body.getJSONArray("answers"), "scr", score, "right", right, "submitTime", now()));
            return obj("isShowScr", p.getBooleanValue("isShowScr"), "scr", score, "rightCount", right, "total", p.getJSONArray("questions").size());
        });
    }

    private static JSONObject paper(Req r, JSONObject s) {
        JSONObject p = need("papers", "pk", r.s("fktestpaper"), "试卷不存在");
        if (!p.getString("fkOrg").equals(s.getString("fkOrg"))) throw new No("试卷不存在");
        String now = now();
        if (now.compareTo(p.getString("startTime")) < 0 || now.compareTo(p.getString("endTime")) > 0) throw new No("不在答题时间内");
        if (attempts(p, s).size() >= p.getIntValue("frequency")) throw new No("答题次数已用完");
        return p;
    }

    private static List<JSONObject> attempts(JSONObject p, JSONObject s) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : where("examRecords", "fkPaper", p.getString("pk"))) if (e.getString("fkStu").equals(s.getString("pk"))) out.add(e);
        return out;
    }

    // ---- fitness scores ----

    private static void scores() {
        route(CLUB, "/api/ClubStuAppAchv/AchvList", r -> {
            JSONObject s = stu(r, "personpk");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : where("achievements", "fkStu", s.getString("pk")))
                if (a.getString("fkSchCalend").equals(r.s("fkschcalend"))) {
                    JSONObject cal = find("calendars", "pk", a.getString("fkSchCalend"));
                    out.add(obj("pk", a.getString("pk"), "schYearTermText", cal.getString("schYear") + "学年第" + cal.getIntValue("term") + "学期",
                            "sportStageText", a.getString("sportStageText"), "statusText", a.getString("statusText")));
                }
            return rows(out);
        });
        route(CLUB, "/api/ClubStuAppAchv/AchvSummary", r -> {
            JSONObject s = stu(r, "personpk"), a = achv(r, s), cal = find("calendars", "pk", a.getString("fkSchCalend"));
            JSONArray models = new JSONArray();
            for (Object o : a.getJSONArray("scenes")) {
                JSONObject sc = (JSONObject) o;
                JSONArray items = new JSONArray();
                for (Object i : sc.getJSONArray("items")) {
                    JSONObject it = (JSONObject) i;
                    items.add(obj("fkIndex", it.getString("fkIndex"), "indexName", it.getString("indexName"), "indexScore", scoreText(score(it)), "haveChild", it.containsKey("children")));
                }
                models.add(obj("sportScence", sc.getIntValue("sportScence"), "scenceName", sc.getString("scenceName"), "scorePercent", sc.getIntValue("weight") + "%", "dataItem", items));
            }
            JSONObject st = stats(a, null);
            return obj("fkStuAchv", a.getString("pk"), "schYearText", cal.getString("schYear") + "学年第" + cal.getIntValue("term") + "学期",
                    "sportStageText", a.getString("sportStageText"), "stuName", s.getString("name"), "totalScore", total(a),
                    "lowestScore", st.get("lowestScore"), "highestScore", st.get("highestScore"), "avgScore", st.get("avgScore"),
                    "rankingClass", st.get("classRanking"), "rankingGrade", st.get("gradeRanking"), "modelList", models);
        });
        route(CLUB, "/api/ClubStuAppAchv/AchvSummaryDetail", r -> {
            JSONObject s = stu(r, "personpk"), a = achv(r, s), it = item(a, r.s("fkindex"));
            JSONArray list = new JSONArray();
            for (Object c : it.containsKey("children") ? it.getJSONArray("children") : java.util.Collections.singletonList(it)) {
                JSONObject ch = (JSONObject) c, row = stats(a, ch.getString("fkIndex"));
                row.put("fkIndex", ch.getString("fkIndex"));
                row.put("indexName", ch.getString("indexName"));
                list.add(row);
            }
            return obj("indexName", it.getString("indexName"), "indexScore", scoreText(score(it)), "totalScore", score(it),
                    "scorePercent", scene(a, it).getIntValue("weight") + "%", "indexList", list);
        });
        route(CLUB, "/api/ClubStuAppAchv/IndexSummary", r -> {
            JSONObject s = stu(r, "personpk"), a = achv(r, s);
            item(a, r.s("fkindex"));
            return stats(a, r.s("fkindex"));
        });
    }

    private static JSONObject achv(Req r, JSONObject s) {
        JSONObject a = need("achievements", "pk", r.s("fkstuachv"), "成绩不存在");
        if (!a.getString("fkStu").equals(s.getString("pk"))) throw new No("无权查看该成绩");
        return a;
    }

    /** The index (top level or child) with this pk in achievement a, or null when absent and quiet. */
    private static JSONObject item(JSONObject a, String pk) {
        for (Object o : a.getJSONArray("scenes"))
            for (Object i : ((JSONObject) o).getJSONArray("items")) {
                JSONObject it = (JSONObject) i;
                if (it.getString("fkIndex").equals(pk)) return it;
                if (it.containsKey("children"))
                    for (Object c : it.getJSONArray("children")) if (((JSONObject) c).getString("fkIndex").equals(pk)) return (JSONObject) c;
            }
        throw new No("成绩指标不存在");
    }

    private static JSONObject scene(JSONObject a, JSONObject it) {
        for (Object o : a.getJSONArray("scenes")) if (((JSONObject) o).getJSONArray("items").contains(it)) return (JSONObject) o;
        return obj("weight", 0);
    }

    static double score(JSONObject it) {
        if (!it.containsKey("children")) return it.getDoubleValue("score");
        double sum = 0;
        for (Object c : it.getJSONArray("children")) sum += ((JSONObject) c).getDoubleValue("score");
        return round(sum / it.getJSONArray("children").size());
    }

    static double total(JSONObject a) {
        double t = 0;
        for (Object o : a.getJSONArray("scenes")) {
            JSONObject sc = (JSONObject) o;
            double sum = 0;
            for (Object i : sc.getJSONArray("items")) sum += score((JSONObject) i);
            t += sc.getDoubleValue("weight") / 100 * sum / sc.getJSONArray("items").size();
        }
        return round(t);
    }

    private static String scoreText(double v) { return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v); }

    /** Lowest/highest/average and class/grade ranking of an index (null = total score) among the term's results. */
    static JSONObject stats(JSONObject a, String index) {
        double mine = index == null ? total(a) : score(item(a, index)), lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE, sum = 0;
        int n = 0, cls = 1, grade = 1;
        JSONObject me = find("students", "pk", a.getString("fkStu")), myCls = find("classes", "pk", me.getString("fkClass"));
        for (JSONObject o : where("achievements", "fkSchCalend", a.getString("fkSchCalend"))) {
            double v;
            try { v = index == null ? total(o) : score(item(o, index)); } catch (No e) { continue; }
            lo = Math.min(lo, v); hi = Math.max(hi, v); sum += v; n++;
            JSONObject st = find("students", "pk", o.getString("fkStu")), c = find("classes", "pk", st.getString("fkClass"));
            if (v > mine && c.getIntValue("grade") == myCls.getIntValue("grade")) { grade++; if (c == myCls) cls++; }
        }
        return obj("lowestScore", lo, "highestScore", hi, "avgScore", round(sum / n), "classRanking", cls, "gradeRanking", grade);
    }
}
