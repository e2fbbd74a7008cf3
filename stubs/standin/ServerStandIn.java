// Stand-in for the app's back-end servers (accounts, codes, donors, points, posts, FCM), which can't be had here: in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** One in-memory server for every host the app names; requests reach it through the system property volley.base.url. */
public class ServerStandIn {

    /** A donor or hospital account; info holds the profile fields as the app sends them (name, city, blood_type, show_info ...). */
    public static class Account {
        public final String id;
        public String type, mobile, password, code, token, fileName, fcmToken;
        public boolean active, blocked, fileUploaded;
        public int points, donationsNo;
        public byte[] file;
        public final Map<String, String> info = new HashMap<>();

        Account(String id, String type, String mobile, String password) {
            this.id = id; this.type = type; this.mobile = mobile; this.password = password;
        }

        public String get(String key) { return info.getOrDefault(key, ""); }

        JSONObject json() throws JSONException {
            return new JSONObject(info).put("id", id).put("mobile", mobile).put("type", type).put("token", token);
        }
    }

    public static class Article {
        public final String id, title, content, createdAt;

        Article(String id, String title, String content) {
            this.id = id; this.title = title; this.content = content;
            createdAt = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
    }

    public final List<Account> accounts = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Map<String, String>> messages = new ArrayList<>();
    private final Map<String, List<JSONObject>> pushes = new HashMap<>();
    private static final Set<String> NOT_PROFILE = Set.of("mobile", "password", "user_id", "code", "referral");
    private final Random random = new Random();
    private int nextId = 1;
    private HttpServer http;

    public static ServerStandIn start() throws IOException {
        ServerStandIn s = new ServerStandIn();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    // ---- seeding and inspection

    public synchronized Account addDonor(String mobile, String password, String name, String city, String bloodType) {
        Account a = add("donor", mobile, password, true);
        a.info.putAll(Map.of("name", name, "city", city, "blood_type", bloodType, "show_info", "1", "donated", "0"));
        return a;
    }

    public synchronized Account addHospital(String mobile, String password, String name, String city) {
        Account a = add("hospital", mobile, password, true);
        a.fileUploaded = true;
        a.info.putAll(Map.of("name", name, "city", city));
        return a;
    }

    public synchronized Account account(String mobile) {
        return accounts.stream().filter(a -> a.mobile.equals(mobile)).findFirst().orElse(null);
    }

    public synchronized Account accountById(String id) {
        return accounts.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    public synchronized Article addArticle(String title, String content) {
        Article article = new Article(String.valueOf(articles.size() + 1), title, content);
        articles.add(article);
        return article;
    }

    /** FCM messages sent to /topics/{topic}, oldest first. */
    public synchronized List<JSONObject> pushes(String topic) {
        return new ArrayList<>(pushes.getOrDefault(topic, List.of()));
    }

    private Account add(String type, String mobile, String password, boolean active) {
        Account a = new Account(String.valueOf(nextId++), type, mobile, password);
        a.active = active;
        accounts.add(a);
        return a;
    }

    private void newCode(Account a) {
        a.code = String.format("%04d", random.nextInt(10000));
        System.out.println("[standin] activation code for " + a.mobile + " (user " + a.id + "): " + a.code);
    }

    private Account bearer(Map<String, String> headers, String type) {
        String auth = headers.getOrDefault("Authorization", "");
        String token = auth.startsWith("Bearer ") ? auth.substring(7) : "";
        return accounts.stream().filter(a -> token.equals(a.token) && (type == null || a.type.equals(type)))
                .findFirst().orElse(null);
    }

    private static String level(int points) {
        return points >= 500 ? "3" : points >= 250 ? "2" : points >= 100 ? "1" : "0";
    }

    /** Active, unblocked donors by points, highest first: a donor's leader value is its position here. */
    private List<Account> ranked() {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) if (a.type.equals("donor") && a.active && !a.blocked) list.add(a);
        list.sort(Comparator.comparingInt((Account a) -> -a.points));
        return list;
    }

    private JSONObject pointsJson(Account a) throws JSONException {
        return o("points", String.valueOf(a.points), "donations_no", String.valueOf(a.donationsNo),
                "level", level(a.points), "leader", String.valueOf(ranked().indexOf(a) + 1));
    }

    private JSONObject articleJson(Article a) throws JSONException {
        return o("id", a.id, "title", a.title, "content", a.content, "image", url() + "/images/" + a.id + ".png", "created_at", a.createdAt);
    }

    private static JSONObject o(Object... keyValues) throws JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) json.put((String) keyValues[i], keyValues[i + 1]);
        return json;
    }

    // ---- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> query = decode(ex.getRequestURI().getRawQuery());
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.get(0)));
        Object answer;
        try {
            String text = new String(body, StandardCharsets.UTF_8);
            answer = route(ex.getRequestMethod() + " " + path, path, query,
                    text.startsWith("{") ? Map.of() : decode(text), text, headers);
        } catch (Exception e) {
            e.printStackTrace();
            answer = 500;
        }
        byte[] out;
        int status = 200;
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            if (answer instanceof Integer) {
                status = (Integer) answer;
                answer = "{\"error\":\"" + (status == 401 ? "Unauthorised" : "Error " + status) + "\"}";
            }
            out = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        System.out.println("[standin] " + ex.getRequestMethod() + " " + path + " -> " + status);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Form bodies and queries are URL-encoded ('+' is a space, "%2B" a plus). */
    private static Map<String, String> decode(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private Object route(String route, String path, Map<String, String> q, Map<String, String> p, String body,
                         Map<String, String> headers) throws Exception {
        Account a;
        switch (route) {
            case "POST /api/v1/user/login": {
                a = account(p.get("mobile"));
                if (a == null) return 401;
                String r = !a.password.equals(p.get("password")) ? "4" : a.blocked ? "5" : !a.active ? "2"
                        : a.type.equals("hospital") && !a.fileUploaded ? "3" : "1";
                if (r.equals("1") && a.token == null) a.token = UUID.randomUUID().toString();
                JSONObject data = r.equals("1") ? a.json() : r.equals("2") || r.equals("3") ? o("id", a.id) : new JSONObject();
                return o("type", a.type, "response", r, "data", data);
            }
            case "POST /api/v1/user/active":
                a = accountById(p.get("user_id"));
                if (a == null) return 404;
                if (a.code == null || !a.code.equals(p.get("code")))
                    return o("type", a.type, "response", "6", "data", new JSONObject());
                a.active = true;
                a.code = null;
                if (a.token == null) a.token = UUID.randomUUID().toString();
                return o("type", a.type, "response", a.type.equals("hospital") && !a.fileUploaded ? "3" : "1", "data", a.json());
            case "POST /api/v1/user/send_code":
                a = accountById(p.get("user_id"));
                if (a != null) newCode(a);
                return o("success", a != null);
            case "POST /api/v1/user/register":
                return register("donor", p);
            case "POST /api/v1/hospital/register":
                return register("hospital", p);
            case "POST /api/v1/user/update":
                a = bearer(headers, null);
                if (a == null) return 401;
                if (a.blocked) return o("response", "5", "data", new JSONObject());
                for (Map.Entry<String, String> e : p.entrySet())
                    if (!NOT_PROFILE.contains(e.getKey())) a.info.put(e.getKey(), e.getValue());
                if (!p.getOrDefault("password", "").isEmpty()) a.password = p.get("password");
                return o("response", "1", "data", a.json());
            case "POST /api/v1/user/fcm_token":
                a = bearer(headers, null);
                if (a == null) return 401;
                a.fcmToken = p.get("fcm_token");
                return o("success", true);
            case "POST /api/v1/user/delete":
                a = bearer(headers, null);
                if (a == null) return 401;
                accounts.remove(a);
                return o("success", true);
            case "POST /api/v1/hospital/upload": {
                a = accountById(p.get("user_id"));
                byte[] file;
                try { file = Base64.getMimeDecoder().decode(p.getOrDefault("file", "")); }
                catch (IllegalArgumentException e) { file = new byte[0]; }
                if (a == null || !a.type.equals("hospital") || file.length == 0) return o("success", false);
                a.file = file;
                a.fileName = p.getOrDefault("file_name", "");
                a.fileUploaded = true;
                return o("success", true, "file", a.fileName);
            }
            case "GET /api/v1/donor/bloodtype":
                for (Account d : ranked())
                    if (d.get("city").equals(q.get("city")) && d.get("blood_type").equals(q.get("blood_type")))
                        return o("code", "true");
                return o("code", "false");
            case "GET /api/v1/donors/leaders": {
                JSONArray list = new JSONArray();
                for (Account d : ranked())
                    list.put(pointsJson(d).put("id", d.id).put("name", d.get("name")).put("blood_type", d.get("blood_type"))
                            .put("city", d.get("city")).put("last_donation", d.get("donated")).put("phone", d.mobile));
                return o("donors", list);
            }
            case "GET /api/v1/donor/mypoints":
                a = bearer(headers, "donor");
                return a == null ? 401 : o("donor", pointsJson(a));
            case "GET /api/v1/donors/donor_point":
                a = accountById(q.get("id"));
                return a == null || !a.type.equals("donor") ? 404 : o("donor", pointsJson(a));
            case "POST /api/v1/donors/points":
                a = bearer(headers, "donor");
                if (a == null) return 401;
                a.points += Integer.parseInt(q.getOrDefault("points", "0"));
                return o("success", true, "points", String.valueOf(a.points));
            case "GET /api/v1/donors/message":
                messages.add(q);
                a = accountById(q.get("id"));
                if (a == null || !a.type.equals("donor")) return o("success", false);
                a.points += Integer.parseInt(q.getOrDefault("points", "0"));
                if ("1".equals(q.get("donated_to"))) {
                    a.donationsNo++;
                    a.info.put("donated", LocalDate.now().toString());
                }
                return o("success", true);
            case "GET /api/v1/posts": {
                JSONArray list = new JSONArray();
                for (int i = articles.size() - 1; i >= 0; i--) list.put(articleJson(articles.get(i)));
                return o("posts", list);
            }
            case "GET /api/v1/postcontent":
                for (Article article : articles) if (article.id.equals(q.get("id"))) return articleJson(article);
                return 404;
            // Unlike FCM, which rejects a send without a valid server key and delivers the message
            // to devices, this checks no Authorization header and only stores the message under
            // its topic; a "to" without the /topics/ prefix is kept under that whole string, and
            // the message_id returned is the running count of all stored messages.
            case "POST /fcm/send": {
                JSONObject message = new JSONObject(body);
                String topic = message.optString("to").replaceFirst("^/topics/", "");
                pushes.computeIfAbsent(topic, t -> new ArrayList<>()).add(message);
                return o("message_id", pushes.values().stream().mapToInt(List::size).sum());
            }
        }
        String[] part = path.split("/");
        // /api/v1/list/{public|private}/donors/{city}/{blood}
        if (route.startsWith("GET /api/v1/list/") && part.length == 8 && part[5].equals("donors")) {
            boolean all = part[4].equals("private");
            if (all && bearer(headers, "hospital") == null) return 401;
            JSONArray list = new JSONArray();
            for (Account d : ranked())
                if (d.get("city").equals(part[6]) && d.get("blood_type").equals(part[7]) && (all || d.get("show_info").equals("1")))
                    list.put(o("id", d.id, "name", d.get("name"), "mobile", d.mobile, "address", d.get("district"),
                            "city", d.get("city"), "blood_type", d.get("blood_type"), "show_info", d.get("show_info"),
                            "availability_time", d.get("availability_time"), "donated", d.get("donated"), "active", "1"));
            return o("donors", list);
        }
        if (route.startsWith("GET /images/") && part.length == 3) return png(part[2].hashCode());
        return 404;
    }

    /** Donor or hospital registration: 2 created (code sent), 3 hospital still to upload its file, 9 registered and active, 4 failed, 10 invalid mobile. */
    private JSONObject register(String type, Map<String, String> p) throws JSONException {
        String mobile = p.getOrDefault("mobile", "");
        if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("password", "").isEmpty())
            return o("response", "4", "data", new JSONObject());
        if (!mobile.matches("\\d{9,15}")) return o("response", "10", "data", new JSONObject());
        Account a = account(mobile);
        if (a != null && a.active) {
            boolean upload = type.equals("hospital") && a.type.equals("hospital") && !a.fileUploaded;
            return o("response", upload ? "3" : "9", "data", o("user_id", a.id));
        }
        if (a == null) a = add(type, mobile, p.get("password"), false);
        a.type = type;
        a.password = p.get("password");
        a.info.clear();
        for (Map.Entry<String, String> e : p.entrySet())
            if (!NOT_PROFILE.contains(e.getKey())) a.info.put(e.getKey(), e.getValue());
        newCode(a);
        return o("response", "2", "data", o("user_id", a.id));
    }

    /** A tiny 8x8 one-colour PNG, colour taken from the seed. */
    private static byte[] png(int seed) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) { raw.write(seed >> 16); raw.write(seed >> 8); raw.write(seed); }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) { raw.writeTo(z); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(d, "IDAT", idat.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
