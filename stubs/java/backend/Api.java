package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 替代后端的请求解析、会话、路由表、内存状态与通用应答（见 BackendServer） */
class Api {
    static final Gson GSON = new Gson();
    static final String IMG = "http://main.example/";
    static final SecureRandom RANDOM = new SecureRandom();

    interface H {
        Object on(Req r) throws Exception;
    }

    /** 未登录：各接口统一回 data=请登录 */
    static class NotLoggedIn extends RuntimeException {
    }

    static class Upload {
        String name;
        byte[] bytes;
    }

    static class Session {
        String userId;
    }

    static class Req {
        final String method, path, query;
        final Map<String, String> headers;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        String route, setCookie;
        Session session;
        Api api;

        Req(String method, String target, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.headers = headers;
            int s = target.indexOf("://");
            if (s >= 0) target = target.indexOf('/', s + 3) < 0 ? "/" : target.substring(target.indexOf('/', s + 3));
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            query = q < 0 ? "" : target.substring(q + 1);
            for (String part : query.split("&")) {
                int e = part.indexOf('=');
                if (e > 0) params.put(BackendServer.decode(part.substring(0, e)), BackendServer.decode(part.substring(e + 1)));
            }
            String ct = headers.containsKey("content-type") ? headers.get("content-type") : "";
            if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            else if (body.length > 0 && !ct.contains("json"))
                for (String part : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int e = part.indexOf('=');
                    if (e > 0) params.put(BackendServer.decode(part.substring(0, e)), BackendServer.decode(part.substring(e + 1)));
                }
            String first = query.split("&")[0];
            if (params.containsKey("controller") && params.containsKey("action"))
                route = params.get("controller") + "/" + params.get("action");
            else if (first.startsWith("/")) route = BackendServer.decode(first).substring(1);
            else route = path.replaceAll("^/+", "");
        }

        void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = part.substring(0, end);
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (name == null) continue;
                if (filename != null) {
                    Upload u = new Upload();
                    u.name = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    u.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                    files.put(name, u);
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** 参数（缺省为 ""） */
        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !p(k).isEmpty();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(p(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** 当前用户：会话登录者，否则请求里的身份参数；都没有为 null */
        JsonObject user() {
            if (session != null && session.userId != null) return api.byId("users", session.userId, "user_id");
            for (String k : new String[]{"user_id", "uid", "userid", "userId", "sysUserId", "newuid", "staffId",
                    "createdBy", "draweeId"}) {
                JsonObject u = api.byId("users", p(k), "user_id");
                if (u != null) return u;
            }
            return null;
        }

        JsonObject me() {
            JsonObject u = user();
            if (u == null) throw new NotLoggedIn();
            return u;
        }

        String uid() {
            return s(me(), "user_id");
        }
    }

    static class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;

        static Resp json(int status, JsonElement e) {
            Resp r = new Resp();
            r.status = status;
            r.body = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp bytes(String type, byte[] b) {
            Resp r = new Resp();
            r.type = type;
            r.body = b;
            return r;
        }
    }

    final Map<String, H> routes = new HashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** 短信验证码：手机号 → 码（"发送"即写入此处并打印到日志） */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    final JsonObject db;
    final File imgDir;

    Api(File dataDir) throws Exception {
        db = readJson(new File(dataDir, "data.json"));
        // 地区名取自应用地区选择器的同一份数据（src/main/assets/area.json）
        JsonObject regions = new JsonObject();
        regions(readJson(new File(dataDir, "../../src/main/assets/area.json")).getAsJsonArray("data"), regions);
        db.add("regions", regions);
        imgDir = new File(dataDir, "img");
        ShopApi.register(this);
        OrderApi.register(this);
        SocialApi.register(this);
        MoreApi.register(this);
        SellerApi.register(this);
        OaApi.register(this);
    }

    static JsonObject readJson(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** 省 → citys → areas：编码（sort）→ 名称 */
    static void regions(JsonArray l, JsonObject out) {
        for (JsonElement e : l) {
            JsonObject r = e.getAsJsonObject();
            out.addProperty(s(r, "sort"), s(r, "area_name"));
            for (String k : new String[]{"citys", "areas"}) if (r.has(k)) regions(r.getAsJsonArray(k), out);
        }
    }

    /** 同一处理登记到多个路由（空格分隔） */
    void on(String names, H h) {
        for (String n : names.split(" ")) routes.put(n, h);
    }

    Resp handle(Req r) throws Exception {
        r.api = this;
        if (r.method.equals("GET") && !r.path.startsWith("/index.php") && r.path.matches(".*\\.(png|jpg|jpeg|gif|mp4)$")) {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            Upload u = uploads.get(name);
            if (u != null) return Resp.bytes(name.endsWith(".png") ? "image/png" : "application/octet-stream", u.bytes);
            File f = new File(imgDir, name);
            if (f.isFile()) {
                try (InputStream in = new FileInputStream(f)) {
                    return Resp.bytes("image/png", BackendServer.readAll(in));
                }
            }
            return Resp.json(404, fail("没有这个文件"));
        }
        String sid = null;
        String cookie = r.headers.get("cookie");
        if (cookie != null)
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("PHPSESSID") && sessions.containsKey(kv[1])) sid = kv[1];
            }
        if (sid == null) {
            sid = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
            sessions.put(sid, new Session());
            r.setCookie = "PHPSESSID=" + sid + "; path=/";
        }
        r.session = sessions.get(sid);
        H h = routes.get(r.route);
        if (h == null) {
            System.err.println("[backend] unknown route " + r.method + " " + r.route);
            return Resp.json(404, fail("未知接口 " + r.route));
        }
        Object out;
        try {
            synchronized (this) {
                out = h.on(r);
            }
        } catch (NotLoggedIn e) {
            out = fail("请登录");
        }
        if (out instanceof Resp) return (Resp) out;
        if (out instanceof String) return Resp.bytes("text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        return Resp.json(200, (JsonElement) out);
    }

    // ---------- 应答 ----------

    /** 成功：各调用方所认的成功码的并集 */
    static JsonObject ok(Object data) {
        return o("return_code", "success", "error_code", "0", "ecode", "200", "message", "操作成功",
                "msg", "操作成功", "return_message", "操作成功", "data", data);
    }

    static JsonObject okMsg(String msg, Object data) {
        JsonObject j = ok(data);
        j.addProperty("message", msg);
        j.addProperty("msg", msg);
        j.addProperty("return_message", msg);
        return j;
    }

    /** 失败：各调用方所读的提示键都带上，data 也是提示文字 */
    static JsonObject fail(String msg) {
        return o("return_code", "fail", "error_code", "1", "ecode", "500", "message", msg, "msg", msg,
                "return_message", msg, "return_msg", msg, "data", msg);
    }

    /** 列表：rows 也放一份（.do 列表读 rows） */
    static JsonObject okList(List<JsonObject> list) {
        JsonObject j = ok(list);
        j.add("rows", tree(list));
        j.addProperty("total", list.size());
        return j;
    }

    // ---------- JSON 小工具 ----------

    static JsonElement tree(Object v) {
        if (v == null) return new com.google.gson.JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    /** 复制记录的若干键（缺的键为 ""） */
    static JsonObject pick(JsonObject src, String keys) {
        JsonObject j = new JsonObject();
        for (String k : keys.split(",")) {
            JsonElement v = src.get(k);
            j.add(k, v == null || v instanceof JsonNull ? tree("") : v.deepCopy());
        }
        return j;
    }

    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double n(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    static String img(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? (name == null ? "" : name) : IMG + "img/" + name;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long unix() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------- 状态 ----------

    JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(table)) l.add(e.getAsJsonObject());
        return l;
    }

    /** 某键等于某值的记录（多组键值同时满足） */
    List<JsonObject> where(String table, String... kv) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject j : all(table)) {
            boolean m = true;
            for (int i = 0; i < kv.length; i += 2) m &= s(j, kv[i]).equals(kv[i + 1]);
            if (m) l.add(j);
        }
        return l;
    }

    JsonObject byId(String table, String id) {
        return byId(table, id, "id");
    }

    JsonObject byId(String table, String id, String key) {
        if (id == null || id.isEmpty()) return null;
        for (JsonObject j : all(table)) if (s(j, key).equals(id)) return j;
        return null;
    }

    String nextId(String table, String key) {
        long max = 0;
        for (JsonObject j : all(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(j, key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** 新增一条记录，id 取该表最大值 + 1 */
    JsonObject insert(String table, JsonObject rec) {
        if (!rec.has("id")) rec.addProperty("id", nextId(table, "id"));
        t(table).add(rec);
        return rec;
    }

    void remove(String table, JsonObject rec) {
        t(table).remove(rec);
    }

    /** 分页：page（从 1 起）、pagesize（缺省 10） */
    static <T> List<T> page(List<T> l, Req r) {
        int size = r.i("pagesize", r.i("pageSize", r.i("rows", 10)));
        int page = r.i("page", r.i("pageNumber", r.i("pageNo", 1)));
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())));
    }

    /** 保存上传文件，回绝对 URL */
    String store(Upload u) {
        String ext = u.name.contains(".") ? u.name.substring(u.name.lastIndexOf('.')) : ".png";
        String name = "up" + (uploads.size() + 1) + "_" + Long.toHexString(RANDOM.nextInt() & 0xffffffL) + ext;
        uploads.put(name, u);
        return IMG + "upload/" + name;
    }

    /** 发短信验证码：存下并打印（替代短信网关） */
    String sendSms(String mobile) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        smsCodes.put(mobile, code);
        System.out.println("[sms] " + mobile + " " + code);
        return code;
    }

    boolean checkSms(String mobile, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(mobile));
    }

    /** 用户的公开资料 */
    static JsonObject profile(JsonObject u) {
        JsonObject j = pick(u, "user_id,true_name,username,mobile,sex");
        j.addProperty("id", s(u, "user_id"));
        j.addProperty("head_ico", img(s(u, "head_ico")));
        return j;
    }

    JsonObject userOf(String id) {
        return byId("users", id, "user_id");
    }
}
