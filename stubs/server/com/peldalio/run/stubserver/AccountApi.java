// Stand-in for the school AU service: sign-in, accounts, uploads, notices, feedback, school calendar.
package com.peldalio.run.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.peldalio.run.stubserver.StubServer.*;

final class AccountApi {
    private AccountApi() {}

    static void register() {
        openRoute(AU, "/connect/token", StubServer::token);
        openRoute(AU, "/api/SMS/ValidCodeSend", r -> {
            String phone = r.s("mobile");
            if (phone == null || !phone.matches("1\\d{10}")) throw new No("手机号格式不正确");
            String code = String.format("%06d", rnd.nextInt(1000000));
            sms.put(phone, code);
            return true;
        });
        openRoute(AU, "/api/User/Register", r -> {
            String phone = r.s("mobile") != null ? r.s("mobile") : r.s("loginname");
            String pwd = r.s("password") != null ? r.s("password") : r.s("pwd");
            if (phone == null || !phone.matches("1\\d{10}")) throw new No("手机号格式不正确");
            if (user(phone) != null) throw new No("该手机号已注册");
            checkPassword(pwd);
            checkCode(phone, r.s("validcode"));
            add("users", obj("loginName", phone, "password", pwd, "mobile", phone, "userType", 2, "isRun", false, "nickname", "", "avatar", ""));
            return phone;
        });
        route(AU, "/api/Version/CheckUpdates", r -> {
            JSONObject v = null;
            for (JSONObject o : list("versions"))
                if (o.getIntValue("versionCode") > r.body.getIntValue("versioncode") && (v == null || o.getIntValue("versionCode") > v.getIntValue("versionCode"))) v = o;
            if (v == null) return null;
            byte[] apk = v.getString("apk").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            String id = "apk-" + v.getIntValue("versionCode");
            files.put(id, apk);
            return obj("name", v.getString("name"), "versionNo", v.getString("versionNo"), "versionCode", v.getIntValue("versionCode"),
                    "forceUpdate", v.getIntValue("forceUpdate"), "updateDesc", v.getString("updateDesc"), "fileSize", apk.length,
                    "url", fileUrl(r, id, v.getString("name") + v.getString("versionNo") + ".apk"),
                    "mD5Msg", String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk))));
        });
        route(AU, "/api/User/Personal", r -> {
            JSONObject u = user(r.s("loginname"));
            if (u == null && r.user == null) return obj("userType", -1, "loginName", r.s("loginname"), "fk_Org", ZERO);
            if (u == null) throw new No("用户不存在");
            if (r.user != null && r.user != u) throw new No("无权查看该用户");
            return info(u);
        });
        route(AU, "/api/User/PersonalDetail", r -> {
            JSONObject u = self(r);
            List<JSONObject> out = new ArrayList<>();
            JSONArray kids = u.getJSONArray("children");
            if (kids != null) for (Object k : kids) out.add(detail(u, find("students", "pk", k)));
            else if (u.getString("fkStd") != null) out.add(detail(u, find("students", "pk", u.getString("fkStd"))));
            return rows(out);
        });
        route(AU, "/api/User/UpdatePwd", r -> {
            JSONObject u = me(r);
            if (!String.valueOf(u.getString("password")).equals(r.s("password"))) throw new No("原密码错误");
            checkPassword(r.s("newpwd"));
            u.put("password", r.s("newpwd"));
            return true;
        });
        route(AU, "/api/User/RetrievePwd", r -> {
            JSONObject u = user(r.s("loginname"));
            if (u == null) throw new No("账号不存在");
            checkPassword(r.s("newpwd"));
            if (r.body.getIntValue("uptype") == 0) checkCode(r.s("loginname"), r.s("validcode"));
            else if (r.user != u && !verified.remove(u.getString("loginName"))) throw new No("请先验证身份");
            u.put("password", r.s("newpwd"));
            return true;
        });
        route(AU, "/api/User/UpMobile", r -> {
            JSONObject u = self(r);
            String phone = r.s("mobile");
            if (phone == null || !phone.matches("1\\d{10}")) throw new No("手机号格式不正确");
            JSONObject other = user(phone);
            if (other != null && other != u) throw new No("该手机号已被其他账号使用");
            checkCode(phone, r.s("validcode"));
            for (JSONObject t : tokens.values()) if (u.getString("loginName").equals(t.getString("user"))) t.put("user", phone);
            u.put("mobile", phone);
            u.put("loginName", phone);
            return true;
        });
        route(AU, "/api/User/BindAccount", r -> {
            String phone = r.s("loginname"), union = r.s("account");
            if (phone == null || !phone.matches("1\\d{10}")) throw new No("手机号格式不正确");
            if (union == null || union.isEmpty()) throw new No("微信账号为空");
            checkCode(phone, r.s("validcode"));
            JSONObject u = user(phone), bound = user(union);
            if (bound != null && bound != u) throw new No("该微信已绑定其他账号");
            if (u == null) add("users", u = obj("loginName", phone, "mobile", phone, "userType", 2, "isRun", false, "nickname", "", "avatar", ""));
            u.put("unionid", union);
            return true;
        });
        route(AU, "/api/User/BindCls", r -> {
            JSONObject u = user(r.s("loginname"));
            if (u == null) throw new No("账号不存在");
            if (r.user != u && !(r.user == null && u.getString("unionid") != null && u.getString("fkStd") == null)) throw new No("无权操作该账号");
            JSONObject s = roster(r);
            if (s == null) throw new No("学生信息不匹配，请核对姓名、学号、性别和班级");
            for (JSONObject o : list("users"))
                if (o != u && s.getString("pk").equals(o.getString("fkStd"))) throw new No("该学生已被其他账号绑定");
            if (u.getIntValue("userType") == 3) {
                JSONArray kids = u.getJSONArray("children");
                if (kids == null) u.put("children", kids = new JSONArray());
                if (!kids.contains(s.getString("pk"))) kids.add(s.getString("pk"));
            } else {
                u.put("fkStd", s.getString("pk"));
                u.put("userType", 2);
                u.put("isRun", true);
            }
            return true;
        });
        route(AU, "/api/User/VerificationIdentity", r -> {
            JSONObject u = user(r.s("loginname")), s = roster(r);
            boolean ok = u != null && s != null && s.getString("pk").equals(u.getString("fkStd"));
            if (ok) verified.add(u.getString("loginName"));
            return ok;
        });
        route(AU, "/api/User/VerByIdCard", r -> {
            JSONObject u = user(r.s("loginname"));
            JSONObject s = u == null ? null : find("students", "pk", u.getString("fkStd"));
            boolean ok = s != null && s.getString("fkOrg").equals(r.s("fk_org")) && s.getString("idCard").equalsIgnoreCase(String.valueOf(r.s("idcard")).trim());
            if (ok) verified.add(u.getString("loginName"));
            return ok;
        });
        route(AU, "/api/AliyunOss/PutObject", r -> {
            if (r.file == null || r.file.length == 0) return new Raw(400, err("invalid_request", "没有文件"));
            String id = newPk("f"), name = r.fileName.replaceAll("[^\\w.\\-]", "_");
            files.put(id, r.file);
            return new Raw(200, obj("fileUrl", fileUrl(r, id, name), "fileName", r.fileName, "size", r.file.length));
        });
        openRoute(AU, "/files/", r -> {
            String[] p = r.path.split("/");
            byte[] data = p.length > 2 ? files.get(p[2]) : null;
            if (data == null) return new Raw(404, "{\"error\":\"not_found\"}");
            String n = r.path.toLowerCase();
            return new Raw(200, data, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        });
        route(AU, "/api/User/UpAvatar", r -> {
            JSONObject u = self(r);
            if (r.s("url") != null && !r.s("url").isEmpty()) {
                JSONArray one = new JSONArray();
                one.add(obj("fileurl", r.s("url"), "filename", ""));
                attachments(one);
                u.put("avatar", r.s("url"));
            }
            if (r.s("nickname") != null && !r.s("nickname").isEmpty()) u.put("nickname", r.s("nickname"));
            return true;
        });
        route(AU, "/api/Security/Detail", r -> {
            JSONObject u = user(r.s("loginname"));
            if (u == null) throw new No("账号不存在");
            if (r.user != null && r.user != u) throw new No("无权查看该用户");
            JSONObject sec = u.getJSONObject("security");
            // the app checks the answers itself, so handing them out opens one password reset
            if (sec != null && r.user == null) verified.add(u.getString("loginName"));
            return sec != null ? sec : obj("questionOne", "", "answerOne", "", "questionTwo", "", "answerTwo", "", "questionThree", "", "answerThree", "");
        });
        route(AU, "/api/Security/Save", r -> {
            JSONObject u = self(r), sec = new JSONObject(true);
            boolean any = false;
            for (String n : new String[]{"One", "Two", "Three"}) {
                String q = r.s("question" + n.toLowerCase()), a = r.s("answer" + n.toLowerCase());
                if (q != null && !q.isEmpty() && (a == null || a.isEmpty())) throw new No("请填写问题的答案");
                any |= q != null && !q.isEmpty();
                sec.put("question" + n, q == null ? "" : q);
                sec.put("answer" + n, a == null ? "" : a);
            }
            if (!any) throw new No("请至少设置一个密保问题");
            u.put("security", sec);
            return true;
        });
        route(AU, "/api/Org/Select", r -> {
            String kw = r.s("keyword") == null ? "" : r.s("keyword");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : list("orgs")) if (o.getString("name").contains(kw)) out.add(CentralApi.school(o));
            return rows(out);
        });
        route(AU, "/api/Org/GetGrade", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : where("grades", "fkOrg", r.s("fk_org"))) out.add(obj("grade", g.getIntValue("grade"), "name", g.getString("name")));
            return rows(out);
        });
        route(AU, "/api/Org/GetClass", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : where("classes", "fkOrg", r.s("fk_org")))
                if (c.getIntValue("grade") == r.body.getIntValue("grade"))
                    out.add(obj("fk_Class", c.getString("pk"), "clsName", c.getString("clsName"), "fullName", c.getString("fullName")));
            return rows(out);
        });
        route(AU, "/api/Notice/Query", r -> {
            JSONObject s = stu(r, "fk_recipient");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : notices(s, r.body.getIntValue("nottype"), null)) out.add(notice(n, s));
            return rows(out);
        });
        route(AU, "/api/Notice/Read", r -> {
            int n = 0;
            if (r.body.getIntValue("readtype") == 1) {
                JSONObject s = stu(r, "fk_recipient");
                for (JSONObject o : notices(s, 0, null)) n += mark(o, "readBy", s);
            } else {
                JSONObject o = need("notices", "pk", r.s("pk"), "通知不存在");
                n = mark(o, "readBy", visible(o, stu(r, "fk_recipient")));
            }
            return n;
        });
        route(AU, "/api/Notice/Det", r -> {
            JSONObject o = need("notices", "pk", r.s("pk"), "通知不存在");
            return mark(o, "deletedBy", visible(o, stu(r, "fk_recipient")));
        });
        route(AU, "/api/AppMenu/Query", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : list("menus"))
                if ("*".equals(m.getString("fkProject")) || m.getString("fkProject").equals(r.s("fk_project"))) out.add(m);
            return rows(out);
        });
        route(AU, "/api/Mobile/GetCommitment", r -> {
            return rows(need("orgs", "pk", r.s("fk_org"), "学校不存在").getJSONArray("commitment"));
        });
        route(AU, "/api/CheatRecord/Save", r -> {
            JSONObject s = stu(r, "fk_std"), c = obj("pk", newPk("cheat"), "fkStd", s.getString("pk"), "fkOrg", s.getString("fkOrg"),
                    "remarks", r.s("remarks"), "createTime", now(), "sentToTeacher", false);
            add("cheats", c);
            return c.getString("pk");
        });
        route(AU, "/api/CheatRecord/SendMsg", r -> {
            JSONObject s = stu(r, "fk_std");
            int n = 0;
            for (JSONObject c : where("cheats", "fkStd", s.getString("pk")))
                if (!c.getBooleanValue("sentToTeacher")) { c.put("sentToTeacher", true); n++; }
            if (n == 0) throw new No("没有需要上报的异常记录");
            return n;
        });
        route(AU, "/api/Feedback/GetType", r -> rows(list("feedbackTypes")));
        route(AU, "/api/Feedback/Save", r -> {
            JSONObject s = stu(r, "fk_std");
            need("feedbackTypes", "pk", r.s("fk_type"), "请选择反馈类型");
            if (r.s("content") == null || r.s("content").trim().isEmpty()) throw new No("请填写反馈内容");
            JSONObject f = obj("pk", newPk("fb"), "fkStd", s.getString("pk"), "fkOrg", s.getString("fkOrg"), "fkType", r.s("fk_type"),
                    "content", r.s("content"), "imgs", attachments(r.body.get("imgs")), "createTime", now());
            add("feedbacks", f);
            return f.getString("pk");
        });
        route(AU, "/api/SchCalend/Select", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : where("calendars", "fkOrg", r.s("fkorg")))
                out.add(obj("pk", c.getString("pk"), "isThisYear", c.getBooleanValue("isThisYear"), "schYear", c.getString("schYear"),
                        "term", c.getIntValue("term"), "weeks", c.getIntValue("weeks")));
            return rows(out);
        });
    }

    /** The account named by LoginName; a signed-in caller may only name itself. */
    static JSONObject self(Req r) {
        JSONObject named = user(r.s("loginname"));
        if (r.user == null && named == null) throw new No("用户不存在");
        if (r.user != null && named != null && named != r.user) throw new No("无权操作该用户");
        return r.user != null ? r.user : named;
    }

    /** The roster student matching Fk_Org/Fk_Class/Name/StdNo/Gender, or null. */
    static JSONObject roster(Req r) {
        for (JSONObject s : where("students", "fkClass", r.s("fk_class")))
            if (s.getString("fkOrg").equals(r.s("fk_org")) && s.getString("name").equals(trim(r.s("name")))
                    && s.getString("stdNo").equals(trim(r.s("stdno"))) && s.getIntValue("gender") == r.body.getIntValue("gender")) return s;
        return null;
    }

    private static String trim(String s) { return s == null ? "" : s.trim(); }

    /** The UserInfo shape of an account. */
    static JSONObject info(JSONObject u) {
        String std = stdOf(u);
        JSONObject s = std == null ? null : find("students", "pk", std), org = s == null ? null : find("orgs", "pk", s.getString("fkOrg"));
        String name = u.getString("name") != null ? u.getString("name") : s != null ? s.getString("name") : "";
        return obj("loginName", u.getString("loginName"), "userType", u.getIntValue("userType"), "mobile", u.getString("mobile"),
                "fk_Org", s == null ? ZERO : s.getString("fkOrg"), "fk_Std", std, "fk_Class", s == null ? null : s.getString("fkClass"),
                "name", name, "orgName", org == null ? "" : org.getString("name"), "nickname", u.getString("nickname"),
                "avatar", u.getString("avatar"), "isRun", u.getBooleanValue("isRun"));
    }

    /** The UserInfoDetail shape of a student as seen by account u. */
    static JSONObject detail(JSONObject u, JSONObject s) {
        JSONObject c = find("classes", "pk", s.getString("fkClass")), org = find("orgs", "pk", s.getString("fkOrg"));
        return obj("fk_Std", s.getString("pk"), "fk_Org", s.getString("fkOrg"), "name", s.getString("name"), "stdNo", s.getString("stdNo"),
                "gender", s.getIntValue("gender"), "genderText", s.getIntValue("gender") == 1 ? "男" : "女", "beYear", s.getIntValue("beYear"),
                "orgName", org.getString("name"), "facName", c.getString("facName"), "clsName", c.getString("clsName"),
                "avatar", u.getString("avatar"), "nickname", u.getString("nickname"));
    }

    /** Notices sent to student s (type 0 = all), newest first, minus those s deleted; keyword filters title/content. */
    static List<JSONObject> notices(JSONObject s, int type, String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : list("notices")) {
            JSONArray to = n.getJSONArray("recipients");
            if (!n.getString("fkOrg").equals(s.getString("fkOrg")) || !(to.contains("*") || to.contains(s.getString("pk")))) continue;
            if (n.getJSONArray("deletedBy").contains(s.getString("pk")) || type != 0 && n.getIntValue("notType") != type) continue;
            if (keyword != null && !keyword.isEmpty() && !(n.getString("title") + n.getString("content")).contains(keyword)) continue;
            out.add(n);
        }
        out.sort((a, b) -> b.getString("sendTime").compareTo(a.getString("sendTime")));
        return out;
    }

    static JSONObject visible(JSONObject n, JSONObject s) {
        if (!notices(s, 0, null).contains(n)) throw new No("通知不存在");
        return s;
    }

    private static int mark(JSONObject n, String what, JSONObject s) {
        JSONArray by = n.getJSONArray(what);
        if (by.contains(s.getString("pk"))) return 0;
        by.add(s.getString("pk"));
        return 1;
    }

    /** The MyMessage shape of a notice for student s. */
    static JSONObject notice(JSONObject n, JSONObject s) {
        int t = n.getIntValue("notType");
        return obj("pk", n.getString("pk"), "title", n.getString("title"), "content", n.getString("content"), "notType", t,
                "notTypeText", t == 1 ? "公告" : t == 2 ? "通知" : t == 5 ? "消息" : "其他", "status", n.getJSONArray("readBy").contains(s.getString("pk")) ? 1 : 0,
                "fk_Recipient", s.getString("pk"), "recipient", s.getString("name"), "teacherName", n.getString("teacherName"), "sender", n.getString("teacherName"),
                "sendTime", n.getString("sendTime"), "sendTimeText", n.getString("sendTime").substring(0, 16), "createTime", n.getString("sendTime"),
                "isValid", true, "attachFiles", n.getJSONArray("attachFiles"));
    }
}
