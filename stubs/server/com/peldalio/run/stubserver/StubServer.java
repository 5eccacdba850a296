// Stand-in for the app's backend (central service, school AU/API/CLUB services, WeChat sign-in) on an in-memory store.
package com.peldalio.run.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/** Tests call start()/stop(); start() reloads the store from seed.json. */
public final class StubServer {
    public static final int CENTRAL = 12010, AU = 12011, API = 12012, CLUB = 12013, WX = 12014;
    static final String ZERO = "00000000-0000-0000-0000-000000000000";

    interface Api { Object call(Req r) throws Exception; }

    /** A refusal: isError true with message [why]. */
    static final class No extends RuntimeException {
        final int code;
        No(String why) { this(1, why); }
        No(int code, String why) { super(why); this.code = code; }
    }

    /** A reply sent as is (token, upload, WeChat and file replies). */
    static final class Raw {
        final int status; final Object body; final String type;
        Raw(int status, Object body) { this(status, body, null); }
        Raw(int status, Object body, String type) { this.status = status; this.body = body; this.type = type; }
    }

    static final class Req {
        int port; String path, host;
        JSONObject body = new JSONObject();           // JSON body, keys lower-cased
        Map<String, String> params = new HashMap<>(); // query and form fields
        JSONObject user;                              // caller; null = anonymous (client token)
        byte[] file; String fileName;                 // multipart field "file"
        String s(String k) { return body.getString(k); }
    }

    static JSONObject db;
    static final Map<String, JSONObject> tokens = new HashMap<>();
    static final Map<String, String> sms = new HashMap<>(), wxCodes = new HashMap<>(), wxTokens = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, No> failNext = new HashMap<>();
    static final Set<String> verified = new HashSet<>();
    static final Random rnd = new Random();
    private static final Map<Integer, Map<String, Api>> routes = new HashMap<>();
    private static final Set<String> open = new HashSet<>();
    private static final List<HttpServer> servers = new ArrayList<>();
    /** Guards the store; start/stop lock the class instead, so stop never waits on a handler holding this. */
    static final Object LOCK = new Object();

    private StubServer() {}

    public static synchronized void start() throws Exception {
        stop();
        reset();
        for (int port : new int[]{CENTRAL, AU, API, CLUB, WX}) {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", ex -> serve(port, ex));
            s.start();
            servers.add(s);
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    /** Reloads the store from the seed and forgets tokens, codes and uploads. */
    public static void reset() throws Exception {
        synchronized (LOCK) { load(); }
    }

    private static void load() throws Exception {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        byte[] seed = in != null ? read(in) : Files.readAllBytes(new File("stubs/server/com/peldalio/run/stubserver/seed.json").toPath());
        db = JSON.parseObject(new String(seed, StandardCharsets.UTF_8));
        tokens.clear(); sms.clear(); wxCodes.clear(); wxTokens.clear(); files.clear(); failNext.clear(); verified.clear();
        files.put("seed", "体质测试安排：请按预约时间到场，携带学生证。".getBytes(StandardCharsets.UTF_8));
        if (routes.isEmpty()) {
            for (int p : new int[]{CENTRAL, AU, API, CLUB, WX}) routes.put(p, new HashMap<>());
            CentralApi.register();
            AccountApi.register();
            SportApi.register();
            ClubApi.register();
        }
    }

    // ---- test hooks ----

    /** The last code ValidCodeSend "sent" to this phone, or null. */
    public static String lastSmsCode(String phone) { synchronized (LOCK) { return sms.get(phone); } }

    /** The next call to this path is refused with this errorCode (1000 included) and message. */
    public static void failNext(String path, int errorCode, String message) { synchronized (LOCK) { failNext.put(path, new No(errorCode, message)); } }

    /** A WeChat authorization code for this unionid, as the WeChat app would hand it to WXEntryActivity. */
    public static String wxCode(String unionid) {
        String code = "wxc-" + UUID.randomUUID();
        synchronized (LOCK) { wxCodes.put(code, unionid); }
        return code;
    }

    /** Decides a pending club membership or application (by its pk), as a teacher would. */
    public static void approve(String pk, boolean ok, String why) {
        synchronized (LOCK) { decide(pk, ok, why); }
    }

    private static void decide(String pk, boolean ok, String why) {
        for (String c : new String[]{"clubMembers", "applications"})
            for (JSONObject o : list(c))
                if (pk.equals(o.getString("pk")) && o.getIntValue("status") == 1) {
                    o.put("status", ok ? 2 : 3);
                    o.put("auditIntruction", why);
                    return;
                }
        throw new IllegalArgumentException("no pending item " + pk);
    }

    /** Makes every issued token expired. */
    public static void expireTokens() { synchronized (LOCK) { for (JSONObject t : tokens.values()) t.put("exp", 0L); } }

    /** The live store (for assertions; lock StubServer.LOCK while a request may run). */
    public static JSONObject store() { synchronized (LOCK) { return db; } }

    // ---- routing ----

    static void route(int port, String path, Api api) { routes.get(port).put(path, api); }

    static void openRoute(int port, String path, Api api) { route(port, path, api); open.add(port + path); }

    private static void serve(int port, HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, Api> m = routes.get(port);
            Api api = m.get(path);
            if (api == null && path.startsWith("/files/")) api = m.get("/files/");
            if (api == null) { send(ex, new Raw(404, "{\"error\":\"not_found\"}")); return; }
            Req r = new Req();
            r.port = port; r.path = path; r.host = ex.getRequestHeaders().getFirst("Host");
            parse(ex, r);
            Object out;
            synchronized (LOCK) {
                if (!open.contains(port + (api == m.get("/files/") ? "/files/" : path)) && !authorize(ex, r)) {
                    send(ex, new Raw(401, "{\"error\":\"invalid_token\"}"));
                    return;
                }
                try {
                    No hook = failNext.remove(path);
                    if (hook != null) throw hook;
                    out = api.call(r);
                    if (!(out instanceof Raw)) out = new Raw(200, envelope(false, 0, null, out));
                } catch (No n) {
                    out = new Raw(200, envelope(true, n.code, n.getMessage(), null));
                }
            }
            send(ex, (Raw) out);
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(ex, new Raw(500, JSON.toJSONString(err("server_error", String.valueOf(t))))); } catch (Exception ignored) { }
        }
    }

    private static boolean authorize(HttpExchange ex, Req r) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return false;
        JSONObject t = tokens.get(h.substring(7).trim());
        if (t == null || t.getLongValue("exp") < System.currentTimeMillis()) return false;
        if (!t.getString("realm").equals(r.port == CENTRAL ? "central" : "school")) return false;
        r.user = t.getString("user") == null ? null : user(t.getString("user"));
        return true;
    }

    static JSONObject envelope(boolean isError, int code, String why, Object data) {
        JSONObject res = new JSONObject(true);
        res.put("isError", isError);
        res.put("errorCode", code);
        res.put("message", why == null ? new JSONArray() : new JSONArray(java.util.Collections.<Object>singletonList(why)));
        JSONObject o = new JSONObject(true);
        o.put("result", res);
        o.put("data", data);
        return o;
    }

    static JSONObject err(String error, String why) { return obj("error", error, "error_description", why); }

    private static void send(HttpExchange ex, Raw raw) throws Exception {
        byte[] body = raw.body instanceof byte[] ? (byte[]) raw.body
                : (raw.body instanceof String ? (String) raw.body
                : JSON.toJSONString(raw.body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw.type != null ? raw.type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(raw.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    private static void parse(HttpExchange ex, Req r) throws Exception {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.params);
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return;
        if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.params);
        else {
            Object o = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (o instanceof JSONObject) r.body = (JSONObject) lower(o);
        }
    }

    private static Object lower(Object o) {
        if (o instanceof JSONObject) {
            JSONObject l = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) l.put(e.getKey().toLowerCase(), lower(e.getValue()));
            return l;
        }
        if (o instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (Object x : (JSONArray) o) a.add(lower(x));
            return a;
        }
        return o;
    }

    private static void form(String s, Map<String, String> into) throws Exception {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Takes the part named "file" (bytes kept 1:1 through ISO-8859-1). */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            if (!head.matches("(?is).*name=\"file\".*")) continue;
            java.util.regex.Matcher fm = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            r.fileName = fm.find() ? new String(fm.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "file";
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            r.file = content.getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    // ---- tokens ----

    static JSONObject issue(String realm, String loginName) {
        String at = UUID.randomUUID().toString().replace("-", "");
        JSONObject t = obj("realm", realm, "user", loginName, "exp", System.currentTimeMillis() + 7200_000L);
        tokens.put(at, t);
        JSONObject out = obj("access_token", at, "expires_in", 7200, "token_type", "Bearer", "scope", "api");
        if (loginName != null) {
            String rt = UUID.randomUUID().toString().replace("-", "");
            tokens.put("refresh:" + rt, obj("realm", realm, "user", loginName, "exp", Long.MAX_VALUE));
            out.put("refresh_token", rt);
        }
        return out;
    }

    /** POST /connect/token: client_credentials, password (school only) and refresh_token grants. */
    static Object token(Req r) {
        JSONObject c = db.getJSONObject("client");
        if (!c.getString("id").equals(r.params.get("client_id")) || !c.getString("secret").equals(r.params.get("client_secret")))
            return new Raw(400, err("invalid_client", "客户端认证失败"));
        String grant = String.valueOf(r.params.get("grant_type"));
        String realm = r.port == CENTRAL ? "central" : "school";
        if (grant.equals("client_credentials")) return new Raw(200, issue(realm, null));
        if (r.port != CENTRAL && grant.equals("password")) {
            JSONObject u = user(r.params.get("username"));
            if (u != null && !r.params.get("username").equals(u.getString("loginName")) && !r.params.get("username").equals(u.getString("mobile"))) u = null;
            if (u == null || u.getString("password") == null || !u.getString("password").equals(r.params.get("password")))
                return new Raw(400, err("invalid_grant", "用户名或密码错误"));
            return new Raw(200, issue(realm, u.getString("loginName")));
        }
        if (r.port != CENTRAL && grant.equals("refresh_token")) {
            JSONObject t = tokens.remove("refresh:" + r.params.get("refresh_token"));
            if (t == null) return new Raw(400, err("invalid_grant", "刷新令牌无效"));
            return new Raw(200, issue(realm, t.getString("user")));
        }
        return new Raw(400, err("unsupported_grant_type", "不支持的授权方式"));
    }

    // ---- store helpers ----

    static List<JSONObject> list(String coll) {
        JSONArray a = db.getJSONArray(coll);
        if (a == null) db.put(coll, a = new JSONArray());
        return cast(a);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> cast(JSONArray a) { return (List<JSONObject>) (List<?>) a; }

    static JSONObject find(String coll, String key, Object val) {
        if (val == null) return null;
        for (JSONObject o : list(coll)) if (String.valueOf(val).equals(o.getString(key))) return o;
        return null;
    }

    static JSONObject need(String coll, String key, Object val, String why) {
        JSONObject o = find(coll, key, val);
        if (o == null) throw new No(why);
        return o;
    }

    static List<JSONObject> where(String coll, String key, Object val) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(coll)) if (String.valueOf(val).equals(o.getString(key))) out.add(o);
        return out;
    }

    static void add(String coll, JSONObject o) { list(coll).add(o); }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject rows(List<?> rows) { return obj("rows", rows, "total", rows.size()); }

    static String newPk(String prefix) { return prefix + "-" + UUID.randomUUID().toString().substring(0, 8); }

    /** An account by login name, mobile or bound WeChat unionid. */
    static JSONObject user(String name) {
        if (name == null || name.isEmpty()) return null;
        for (JSONObject u : list("users"))
            if (name.equals(u.getString("loginName")) || name.equals(u.getString("mobile")) || name.equals(u.getString("unionid"))) return u;
        return null;
    }

    static JSONObject me(Req r) {
        if (r.user == null) throw new No("请先登录");
        return r.user;
    }

    /** The student named by body key k (default: the caller's own). A signed-in caller may name only
     *  its own student or children; a client token (the app's WeChat sign-in path) acts for the named one. */
    static JSONObject stu(Req r, String k) {
        JSONObject u = r.user;
        String pk = r.s(k);
        if ((pk == null || pk.isEmpty()) && u != null) pk = stdOf(u);
        JSONArray kids = u == null ? null : u.getJSONArray("children");
        if (u != null && (pk == null || !(pk.equals(u.getString("fkStd")) || kids != null && kids.contains(pk)))) throw new No("无权访问该学生信息");
        return need("students", "pk", pk, "学生不存在");
    }

    static String stdOf(JSONObject u) {
        JSONArray kids = u.getJSONArray("children");
        return u.getString("fkStd") != null ? u.getString("fkStd") : kids != null && !kids.isEmpty() ? kids.getString(0) : null;
    }

    static String fileUrl(Req r, String id, String name) { return "http://" + (r.host == null ? "127.0.0.1:" + AU : r.host) + "/files/" + id + "/" + name; }

    /** Checks that each attached file was uploaded here; returns them as {fileName,fileUrl}. */
    static JSONArray attachments(Object list) {
        JSONArray out = new JSONArray();
        if (!(list instanceof JSONArray)) return out;
        for (Object o : (JSONArray) list) {
            JSONObject f = (JSONObject) o;
            String url = f.getString("fileurl");
            if (url == null || !url.contains("/files/") || !files.containsKey(url.substring(url.indexOf("/files/") + 7).split("/")[0]))
                throw new No("附件不存在: " + url);
            out.add(obj("fileName", f.getString("filename"), "fileUrl", url));
        }
        return out;
    }

    /** Password rule of the app (Utils.isPassword): letters, digits and a special character, 8 or more. */
    static void checkPassword(String p) {
        if (p == null || p.length() < 8 || !p.matches(".*[A-Za-z].*") || !p.matches(".*\\d.*") || !p.matches(".*[^A-Za-z0-9].*"))
            throw new No("密码须不少于8位，且包含字母、数字和特殊字符");
    }

    static void checkCode(String phone, String code) {
        if (code == null || !code.equals(sms.get(phone))) throw new No("验证码错误");
        sms.remove(phone);
    }

    // ---- time ----

    static String fmt(Date d, String p) { return new SimpleDateFormat(p).format(d); }

    static String today() { return fmt(new Date(), "yyyy-MM-dd"); }

    static String now() { return fmt(new Date(), "yyyy-MM-dd HH:mm:ss"); }

    static String hm() { return fmt(new Date(), "HH:mm"); }

    static Date day(String ymd) {
        try { return new SimpleDateFormat("yyyy-MM-dd").parse(ymd); } catch (Exception e) { throw new No("日期格式错误: " + ymd); }
    }

    /** 1 = Monday ... 7 = Sunday. */
    static int weekday(String ymd) {
        Calendar c = Calendar.getInstance();
        c.setTime(day(ymd));
        int d = c.get(Calendar.DAY_OF_WEEK) - 1;
        return d == 0 ? 7 : d;
    }

    static String plusDays(String ymd, int n) {
        Calendar c = Calendar.getInstance();
        c.setTime(day(ymd));
        c.add(Calendar.DATE, n);
        return fmt(c.getTime(), "yyyy-MM-dd");
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }
}
