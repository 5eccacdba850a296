// Stand-in for the school API service: run tasks, running areas, run records and their statistics, appeals.
package com.peldalio.run.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.peldalio.run.stubserver.StubServer.*;

final class SportApi {
    private SportApi() {}

    static void register() {
        openRoute(API, "/api/Login/QueryOrg", r -> {
            String kw = r.s("keyword") != null ? r.s("keyword") : r.s("name") != null ? r.s("name") : "";
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : list("orgs")) if (o.getString("name").contains(kw)) out.add(CentralApi.school(o));
            return rows(out);
        });
        route(API, "/api/Mobile/GetTask", r -> {
            JSONObject s = stu(r, "fk_std");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : tasks(s)) {
                double done = dayDone(s, t, today());
                int status = done >= t.getDoubleValue("dayTarget") ? 3 : hm().compareTo(t.getString("endTime")) > 0 ? 2 : 1;
                out.add(obj("pk", t.getString("pk"), "fk_Strategy", t.getString("fkStrategy"), "groupName", t.getString("groupName"),
                        "target", t.get("target"), "maxSpeed", t.getDoubleValue("maxSpeed"), "minSpeed", t.getDoubleValue("minSpeed"),
                        "startMileage", t.getDoubleValue("startMileage"), "status", status, "dayComMileage", round(done)));
            }
            return rows(out);
        });
        route(API, "/api/Mobile/Statistics", r -> {
            JSONObject s = stu(r, "fk_std"), t = task(s, r.s("fk_task"));
            if (r.s("fk_strategy") != null && !r.s("fk_strategy").equals(t.getString("fkStrategy"))) throw new No("跑步策略不匹配");
            double total = 0, com = 0, day = dayDone(s, t, today());
            long secs = 0;
            int n = 0;
            for (JSONObject run : runs(s, t)) {
                n++;
                total += run.getDoubleValue("realAchv");
                secs += run.getLongValue("time");
                if (run.getBooleanValue("effective")) com += run.getDoubleValue("achv");
            }
            JSONObject lv = t.getJSONObject("levels");
            int level = com < lv.getDoubleValue("pass") ? 1 : com < lv.getDoubleValue("good") ? 3 : 2;
            double next = lv.getDoubleValue(level == 1 ? "pass" : level == 3 ? "good" : "excellent");
            double dayTarget = t.getDoubleValue("dayTarget");
            return obj("totalMileage", round(total), "totalNum", n, "totalTime", secs, "comMileage", round(com),
                    "dayComMileage", round(day), "dayTarget", dayTarget, "dayMileage", round(Math.max(0, dayTarget - day)),
                    "gapMileage", round(next - com), "level", level, "levelText", level == 1 ? "达标" : level == 3 ? "良好" : "优秀",
                    "scores", round(Math.min(100, com / lv.getDoubleValue("excellent") * 100)),
                    "speed", secs == 0 ? 0 : round(total / (secs / 3600.0)), "pace", total == 0 ? 0 : round(secs / 60.0 / total));
        });
        route(API, "/api/Mobile/GetPlace", r -> {
            JSONObject s = stu(r, "fk_std");
            List<JSONObject> types = new ArrayList<>(), zones = new ArrayList<>();
            for (JSONObject p : where("patTypes", "fkOrg", s.getString("fkOrg"))) types.add(obj("name", p.getString("name"), "type", p.getIntValue("type")));
            for (JSONObject z : where("zones", "fkOrg", s.getString("fkOrg"))) zones.add(zone(z));
            return obj("patType", types, "zones", zones);
        });
        route(API, "/api/Mobile/SubmitAchv", SportApi::submit);
        route(API, "/api/Appeal/Save", r -> {
            JSONObject s = stu(r, "fk_std"), run = need("runs", "pk", r.s("fk_track"), "跑步记录不存在");
            if (!run.getString("fkStd").equals(s.getString("pk"))) throw new No("只能申诉自己的跑步记录");
            double achv;
            try { achv = Double.parseDouble(String.valueOf(r.s("achv")).trim()); } catch (NumberFormatException e) { throw new No("请填写正确的申诉里程"); }
            if (achv <= 0 || achv > run.getDoubleValue("realAchv")) throw new No("申诉里程须大于0且不超过实际里程");
            if (r.s("summary") == null || r.s("summary").trim().isEmpty()) throw new No("请填写申诉说明");
            for (JSONObject a : where("appeals", "fkTrack", run.getString("pk")))
                if (a.getIntValue("status") == 1) throw new No("该记录已有待审核的申诉");
            JSONObject a = obj("pk", newPk("apl"), "fkStd", s.getString("pk"), "fkTrack", run.getString("pk"), "achv", achv,
                    "summary", r.s("summary"), "imgs", attachments(r.body.get("imgs")), "status", 1, "createTime", now());
            add("appeals", a);
            return a.getString("pk");
        });
        route(API, "/api/Mobile/AchvTrack", r -> rows(history(r)));
        route(API, "/api/Mobile/MotionTrack", r -> {
            if (r.s("pk") == null) return rows(history(r));
            JSONObject run = need("runs", "pk", r.s("pk"), "跑步记录不存在");
            if (!stu(r, "fk_std").getString("pk").equals(run.getString("fkStd"))) throw new No("无权查看该记录");
            return achievement(run);
        });
        route(API, "/api/Mobile/TaskCalendar", r -> {
            JSONObject s = stu(r, "fk_std");
            // the app sends Year and Month as numbers; "yyyy-MM" in Month is taken too
            String month = r.body.containsKey("year") ? String.format("%d-%02d", r.body.getIntValue("year"), r.body.getIntValue("month"))
                    : r.s("month") != null ? r.s("month") : today().substring(0, 7);
            int grade = find("classes", "pk", s.getString("fkClass")).getIntValue("grade");
            List<JSONObject> out = new ArrayList<>();
            for (String d = month + "-01"; d.startsWith(month); d = plusDays(d, 1)) {
                double sum = 0, target = 0;
                for (JSONObject t : where("tasks", "fkOrg", s.getString("fkOrg")))
                    if (t.getJSONArray("grades").contains(grade) && d.compareTo(t.getString("beginDate")) >= 0 && d.compareTo(t.getString("endDate")) <= 0) {
                        sum += dayDone(s, t, d);
                        target += t.getDoubleValue("dayTarget");
                    }
                // a day with a task or a run: 3 completed, 2 missed (past), 1 still to run
                if (target > 0 || sum > 0) out.add(obj("date", d, "achv", round(sum), "status", sum >= target ? 3 : d.compareTo(today()) < 0 ? 2 : 1));
            }
            return rows(out);
        });
        route(API, "/api/SportTips/Query", r -> {
            return obj("summary", need("orgs", "pk", r.s("fk_org"), "学校不存在").getString("sportTips"));
        });
    }

    /** Tasks of the student's org and grade that run today. */
    static List<JSONObject> tasks(JSONObject s) {
        JSONObject c = find("classes", "pk", s.getString("fkClass"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : where("tasks", "fkOrg", s.getString("fkOrg")))
            if (t.getJSONArray("grades").contains(c.getIntValue("grade")) && today().compareTo(t.getString("beginDate")) >= 0 && today().compareTo(t.getString("endDate")) <= 0)
                out.add(t);
        return out;
    }

    static JSONObject task(JSONObject s, String pk) {
        for (JSONObject t : tasks(s)) if (t.getString("pk").equals(pk)) return t;
        throw new No("跑步任务不存在或不在有效期内");
    }

    static List<JSONObject> runs(JSONObject s, JSONObject t) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject run : where("runs", "fkStd", s.getString("pk"))) if (t == null || t.getString("pk").equals(run.getString("fkTask"))) out.add(run);
        return out;
    }

    static double dayDone(JSONObject s, JSONObject t, String ymd) {
        double sum = 0;
        for (JSONObject run : runs(s, t)) if (run.getBooleanValue("effective") && run.getString("createTime").startsWith(ymd)) sum += run.getDoubleValue("achv");
        return sum;
    }

    static List<JSONObject> history(Req r) {
        JSONObject s = stu(r, "fk_std");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject run : runs(s, null))
            if ((r.s("fk_task") == null || r.s("fk_task").equals(run.getString("fkTask"))) && (r.s("date") == null || run.getString("createTime").startsWith(r.s("date"))))
                out.add(achievement(run));
        out.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return out;
    }

    /** The RunAchievement shape of a run. */
    static JSONObject achievement(JSONObject run) {
        return obj("pk", run.getString("pk"), "createTime", run.getString("createTime"), "achv", run.getDoubleValue("achv"), "realAchv", run.getDoubleValue("realAchv"),
                "time", run.getLongValue("time"), "speed", run.getDoubleValue("speed"), "pace", run.getDoubleValue("pace"), "pattern", run.getIntValue("pattern"),
                "isEffective", run.getBooleanValue("effective"), "motionTrack", run.getString("motionTrack") == null ? "[]" : run.getString("motionTrack"), "errorList", run.getJSONArray("errorList"));
    }

    /** A zone in the Zones shape; routes get their places in order, each leading to the next. */
    static JSONObject zone(JSONObject z) {
        List<JSONObject> routes = new ArrayList<>();
        for (Object o : z.getJSONArray("routes")) {
            JSONObject rt = (JSONObject) o;
            JSONArray order = rt.getJSONArray("order");
            List<JSONObject> places = new ArrayList<>();
            for (int i = 0; i < order.size(); i++) {
                JSONObject p = (JSONObject) place(z, order.getIntValue(i)).clone();
                p.put("succeeds", JSON.parseArray(JSON.toJSONString(java.util.Collections.singletonList(
                        obj("succeed", order.getIntValue((i + 1) % order.size()), "timeWt", rt.getDoubleValue("timeWt"))))));
                places.add(p);
            }
            routes.add(obj("no", rt.getIntValue("no"), "img", rt.getString("img"), "places", places));
        }
        return obj("pk", z.getString("pk"), "name", z.getString("name"), "patternType", z.getJSONArray("patternType"),
                "fence", z.getJSONArray("fence"), "places", z.getJSONArray("places"), "routes", routes);
    }

    static JSONObject place(JSONObject z, int start) {
        for (Object o : z.getJSONArray("places")) if (((JSONObject) o).getIntValue("start") == start) return (JSONObject) o;
        throw new No("打卡点不存在: " + start);
    }

    /** SubmitAchv: Type 1 keeps a checkpoint segment, Type 2 checks and records the whole run. */
    static Object submit(Req r) {
        JSONObject s = stu(r, "fk_std"), t = task(s, r.s("fk_task"));
        int pattern = r.body.getIntValue("pattern");
        boolean allowed = false;
        for (JSONObject p : where("patTypes", "fkOrg", s.getString("fkOrg"))) allowed |= p.getIntValue("type") == pattern;
        if (!allowed) throw new No("不支持的跑步模式");
        JSONObject z = null;
        if (pattern != 1) {
            z = need("zones", "pk", r.s("fk_zone"), "跑区不存在");
            boolean ok = false;
            for (Object o : z.getJSONArray("patternType")) ok |= ((JSONObject) o).getIntValue("type") == pattern;
            if (!ok) throw new No("该跑区不支持此跑步模式");
        }
        String stamp = String.valueOf(r.s("stamp"));
        List<JSONObject> track = track(r.s("motiontrack"));
        if (r.body.getIntValue("type") == 1) {
            if (z == null) throw new No("自由跑没有打卡点");
            JSONObject p = place(z, r.body.getIntValue("placeno"));
            JSONObject last = track.isEmpty() ? null : track.get(track.size() - 1);
            boolean near = last != null && dist(last, p.getDoubleValue("latitude"), p.getDoubleValue("longitude")) * 1000 <= p.getDoubleValue("deviation") * 2;
            JSONObject seg = obj("pk", newPk("seg"), "fkStd", s.getString("pk"), "stamp", stamp, "placeNo", p.getIntValue("start"),
                    "achv", r.body.getDoubleValue("achv"), "time", r.body.getLongValue("time"), "effective", near && r.body.getBooleanValue("iseffective"), "createTime", now());
            add("segments", seg);
            return obj("placeNo", seg.getIntValue("placeNo"), "effective", seg.getBooleanValue("effective"), "count", segments(s, stamp).size());
        }
        double total = 0, inside = 0;
        for (int i = 1; i < track.size(); i++) {
            double d = dist(track.get(i - 1), track.get(i).getDoubleValue("lat"), track.get(i).getDoubleValue("lng"));
            total += d;
            if (z == null || in(z, track.get(i - 1)) && in(z, track.get(i))) inside += d;
        }
        double effective = inside;
        if (pattern == 2 || pattern == 3) {
            double segs = 0;
            for (JSONObject seg : segments(s, stamp)) if (seg.getBooleanValue("effective")) segs += seg.getDoubleValue("achv");
            effective = Math.min(inside, segs);
        }
        long secs = r.body.getLongValue("time");
        double speed = secs == 0 ? 0 : total / (secs / 3600.0);
        JSONArray errors = new JSONArray();
        if (track.size() < 2) errors.add("没有有效的运动轨迹");
        if (secs > 0 && speed > t.getDoubleValue("maxSpeed")) errors.add("平均速度过快");
        if (secs > 0 && speed < t.getDoubleValue("minSpeed")) errors.add("平均速度过慢");
        if (effective < t.getDoubleValue("startMileage")) errors.add("有效里程不足" + t.getDoubleValue("startMileage") + "公里");
        if (r.body.getBooleanValue("issimulator")) errors.add("检测到模拟器运行");
        boolean ok = errors.isEmpty();
        JSONObject run = find("runs", "stamp", stamp);
        if (run != null && !run.getString("fkStd").equals(s.getString("pk"))) run = null;
        if (run == null) add("runs", run = obj("pk", newPk("run"), "stamp", stamp, "createTime", now()));
        run.putAll(obj("fkStd", s.getString("pk"), "fkTask", t.getString("pk"), "fkStrategy", t.getString("fkStrategy"), "fkZone", z == null ? null : z.getString("pk"),
                "pattern", pattern, "achv", ok ? round(effective) : 0.0, "realAchv", round(total), "time", secs, "speed", round(speed),
                "pace", effective == 0 ? 0.0 : round(secs / 60.0 / effective), "effective", ok, "motionTrack", r.s("motiontrack"), "errorList", errors,
                "simulatorNo", r.s("simulatorno")));
        return obj("pk", run.getString("pk"), "errorList", errors, "realAchv", run.getDoubleValue("achv"), "achv", round(total),
                "speed", run.getDoubleValue("speed"), "pace", run.getDoubleValue("pace"), "dayComMileage", round(dayDone(s, t, today())));
    }

    private static List<JSONObject> segments(JSONObject s, String stamp) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject seg : where("segments", "stamp", stamp)) if (seg.getString("fkStd").equals(s.getString("pk"))) out.add(seg);
        return out;
    }

    private static List<JSONObject> track(String text) {
        try {
            return text == null ? new ArrayList<>() : JSON.parseArray(text, JSONObject.class);
        } catch (Exception e) {
            throw new No("运动轨迹格式错误");
        }
    }

    /** Great-circle distance in km. */
    static double dist(JSONObject a, double lat, double lng) {
        double la1 = Math.toRadians(a.getDoubleValue("lat")), la2 = Math.toRadians(lat), dla = la2 - la1, dlo = Math.toRadians(lng - a.getDoubleValue("lng"));
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 6371.0088 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Point in the zone's fence polygon (ray casting). */
    static boolean in(JSONObject z, JSONObject p) {
        JSONArray f = z.getJSONArray("fence");
        double x = p.getDoubleValue("lng"), y = p.getDoubleValue("lat");
        boolean inside = false;
        for (int i = 0, j = f.size() - 1; i < f.size(); j = i++) {
            JSONObject a = f.getJSONObject(i), b = f.getJSONObject(j);
            if ((a.getDoubleValue("lat") > y) != (b.getDoubleValue("lat") > y)
                    && x < (b.getDoubleValue("lng") - a.getDoubleValue("lng")) * (y - a.getDoubleValue("lat")) / (b.getDoubleValue("lat") - a.getDoubleValue("lat")) + a.getDoubleValue("lng"))
                inside = !inside;
        }
        return inside;
    }
}
