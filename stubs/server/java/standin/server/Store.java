// Stand-in for the app's backend: its state. The data file's collections (news, videos, lives,
// posts, users, comments, ...) are loaded as mutable maps and lists, and every write changes them
// in place; tokens, SMS codes, anonymous search history and uploads live beside them. Also builds
// the item views (the JSON shapes the app's beans read) shared by several paths.
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** object_type as the app sends it -> collection in the data file. */
    static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("1", "news");
        TYPES.put("2", "videos");
        TYPES.put("5", "lives");
        TYPES.put("6", "posts");
        TYPES.put("7", "channels");
    }

    final Path dir;
    final Map<String, Object> data;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, List<Object>> anonSearch = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    Store(Path dataFile) throws IOException {
        dir = dataFile.toAbsolutePath().getParent();
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        // Live start times may be given relative to now ("+90m", "-2h", "+1d").
        for (Map<String, Object> live : list("lives")) {
            String t = s(live, "start_time");
            if (t.startsWith("+") || t.startsWith("-")) {
                long unit = t.endsWith("d") ? 86400000L : t.endsWith("h") ? 3600000L : 60000L;
                long n = Long.parseLong(t.substring(0, t.length() - 1).replace("+", ""));
                live.put("start_time", format(System.currentTimeMillis() / 60000 * 60000 + n * unit));
            }
        }
        for (Map<String, Object> u : list("users")) {
            seedNotices(u);
        }
    }

    // ---------------------------------------------------------------- generic access

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        Object v = data.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<>();
            data.put(key, v);
        }
        return (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String key) {
        Object v = data.get(key);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<>();
            data.put(key, v);
        }
        return (Map<String, Object>) v;
    }

    @SuppressWarnings("unchecked")
    static List<Object> listIn(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<>();
            m.put(key, v);
        }
        return (List<Object>) v;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> mapsIn(Map<String, Object> m, String key) {
        return (List<Map<String, Object>>) (List<?>) listIn(m, key);
    }

    Map<String, Object> find(String key, Object id) {
        String want = id(id);
        for (Map<String, Object> m : list(key)) {
            if (id(m.get("id")).equals(want)) {
                return m;
            }
        }
        return null;
    }

    /** The item of an object_type, or a "404"-coded refusal. */
    Map<String, Object> item(String type, String id) {
        String key = TYPES.get(type);
        Map<String, Object> m = key == null ? null : find(key, id);
        if (m == null) {
            throw new StandInServer.Fail("404", "内容不存在");
        }
        return m;
    }

    long nextId(String key) {
        long max = 0;
        for (Map<String, Object> m : list(key)) {
            max = Math.max(max, n(m, "id"));
        }
        return max + 1;
    }

    static String id(Object o) {
        if (o instanceof Number) {
            return String.valueOf(((Number) o).longValue());
        }
        return o == null ? "" : String.valueOf(o).trim();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    static String s(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : v instanceof Number ? id(v) : String.valueOf(v);
    }

    static long n(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds delta to a count field (kept as a number, never below 0). */
    static void add(Map<String, Object> m, String key, int delta) {
        m.put(key, Math.max(0, n(m, key) + delta));
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat(time.length() > 10 ? TIME : "yyyy-MM-dd").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static boolean contains(Map<String, Object> m, String keyword, String... keys) {
        for (String k : keys) {
            if (s(m, k).toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** Items newest first by the given time field (of equal times, the later added first). */
    static <T extends Map<String, Object>> List<T> newest(List<T> items, String timeKey) {
        List<T> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        out.sort((a, b) -> s(b, timeKey).compareTo(s(a, timeKey)));
        return out;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    int randomInt(int bound) {
        return random.nextInt(bound);
    }

    // ---------------------------------------------------------------- users

    Map<String, Object> userByToken(String token) {
        String uid = token == null || token.isEmpty() ? null : tokens.get(token);
        return uid == null ? null : find("users", uid);
    }

    Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : list("users")) {
            if (!phone.isEmpty() && phone.equals(s(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    Map<String, Object> newUser(String phone, String nick, String image, long gender) {
        long id = nextId("users");
        Map<String, Object> u = obj("id", id, "phone", phone,
                "nick_name", nick.isEmpty() ? "用户" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : id) : nick,
                "image", image, "gender", gender, "create_time", now());
        list("users").add(u);
        seedNotices(u);
        return u;
    }

    /** A user's list of notices starts with the data file's system notices, unread. */
    private void seedNotices(Map<String, Object> u) {
        if (u.containsKey("notices")) {
            return;
        }
        List<Object> notices = listIn(u, "notices");
        for (Map<String, Object> sys : list("systemNotices")) {
            Map<String, Object> copy = new LinkedHashMap<>(sys);
            copy.put("type", 1L);
            notices.add(copy);
        }
    }

    /** Adds a notice of type (1 system, 2 appointment, 3 interaction) to a user. */
    void notify(Map<String, Object> u, long type, Map<String, Object> notice) {
        List<Map<String, Object>> notices = mapsIn(u, "notices");
        long max = 0;
        for (Map<String, Object> n : notices) {
            max = Math.max(max, n(n, "id"));
        }
        notice.put("id", max + 1);
        notice.put("type", type);
        notice.put("create_time", now());
        notices.add(notice);
    }

    String issueToken(Map<String, Object> u) {
        String token = randomHex(16);
        tokens.put(token, id(u.get("id")));
        return token;
    }

    /** LoginVO: the user with a fresh token in auth_key. */
    Map<String, Object> loginVO(Map<String, Object> u) {
        String phone = s(u, "phone");
        return obj("id", u.get("id"), "name", phone.isEmpty() ? s(u, "nick_name") : phone, "phone", phone,
                "nick_name", s(u, "nick_name"), "image", s(u, "image"), "flag", "1", "status", "1",
                "create_time", s(u, "create_time"), "member_id", id(u.get("id")), "auth_key", issueToken(u),
                "gender", n(u, "gender"), "is_bind", !phone.isEmpty());
    }

    static boolean liked(Map<String, Object> u, String type, Object id) {
        return u != null && listIn(u, "likes").contains(type + ":" + id(id));
    }

    static Map<String, Object> collection(Map<String, Object> u, String type, Object id) {
        if (u != null) {
            for (Map<String, Object> c : mapsIn(u, "collections")) {
                if (s(c, "object_type").equals(type) && id(c.get("object_id")).equals(id(id))) {
                    return c;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- item views

    static Map<String, Object> newsView(Map<String, Object> m) {
        String t = s(m, "publish_time");
        return obj("id", m.get("id"), "title", s(m, "title"), "icon", s(m, "icon"), "publish_time", t,
                "update_time", t, "create_time", t, "content", s(m, "content"), "event_type", n(m, "event_type"));
    }

    static Map<String, Object> videoView(Map<String, Object> m) {
        String t = s(m, "publish_time");
        return obj("id", m.get("id"), "title", s(m, "title"), "cover", s(m, "cover"), "icon", s(m, "cover"),
                "publish_time", t, "update_time", t, "create_time", t);
    }

    /** 10 = on air, 3 = upcoming, 1 = ended (from start_time and duration in minutes). */
    static int liveStatus(Map<String, Object> m) {
        long start = parse(s(m, "start_time"));
        long end = start + Math.max(n(m, "duration"), 1) * 60000L;
        long now = System.currentTimeMillis();
        return now < start ? 3 : now < end ? 10 : 1;
    }

    static Map<String, Object> liveView(Map<String, Object> m) {
        return obj("id", m.get("id"), "stream_id", id(m.get("id")), "title", s(m, "title"),
                "coverimage", s(m, "coverimage"), "headpic", s(m, "coverimage"), "frontcover", s(m, "coverimage"),
                "start_time", s(m, "start_time"), "update_time", s(m, "start_time"), "address", s(m, "address"),
                "play_url", s(m, "hls_play_url"), "video_url", s(m, "video_url"), "status", liveStatus(m),
                "is_playback", s(m, "video_url").isEmpty() ? 0 : 1, "appointment_count", n(m, "appointment_count"),
                "number", n(m, "viewer_count"));
    }

    Map<String, Object> author(Map<String, Object> m) {
        Map<String, Object> u = find("users", m.get("user_id"));
        return u != null ? u : obj("nick_name", s(m, "nick_name"), "image", s(m, "image_url"));
    }

    List<Map<String, Object>> commentsOf(String type, Object objectId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : list("comments")) {
            if (s(c, "object_type").equals(type) && id(c.get("object_id")).equals(id(objectId))) {
                out.add(c);
            }
        }
        return newest(out, "create_time");
    }

    Map<String, Object> postView(Map<String, Object> m, Map<String, Object> viewer) {
        Map<String, Object> a = author(m);
        List<Object> replies = new ArrayList<>();
        List<Map<String, Object>> comments = commentsOf("6", m.get("id"));
        for (Map<String, Object> c : comments.subList(0, Math.min(2, comments.size()))) {
            replies.add(obj("nick_name", s(author(c), "nick_name"), "content", s(c, "content")));
        }
        return obj("id", m.get("id"), "nick_name", s(a, "nick_name"), "image_url", s(a, "image"),
                "content", s(m, "content"), "update_time", s(m, "create_time"), "create_time", s(m, "create_time"),
                "like_count", n(m, "like_count"), "comment_count", comments.size(),
                "is_like", liked(viewer, "6", m.get("id")), "image", listIn(m, "image"), "reply", replies);
    }

    /** MyCollectVO, the row of collected or viewed news and videos. */
    static Map<String, Object> collectVO(String type, Map<String, Object> m, String time) {
        boolean news = "1".equals(type);
        return obj("id", m.get("id"), "title", s(m, "title"), "icon", s(m, news ? "icon" : "cover"),
                "create_time", time, "content", s(m, news ? "content" : "des"),
                "event_type", news ? n(m, "event_type") : 1L);
    }

    Map<String, Object> commentView(Map<String, Object> c, Map<String, Object> viewer) {
        Map<String, Object> a = author(c);
        boolean mine = viewer != null && listIn(c, "liked_by").contains(viewer.get("id"));
        return obj("content_id", c.get("id"), "nick_name", s(a, "nick_name"), "image", s(a, "image"),
                "content", s(c, "content"), "create_time", s(c, "create_time"),
                "praise_count", n(c, "praise_count"), "isprise", mine);
    }

    // ---------------------------------------------------------------- web pages

    /** /page/<name>: a page from the data file's "pages". */
    String page(String name) {
        Object p = map("pages").get(name);
        if (!(p instanceof Map)) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) p;
        return html(s(m, "title"), s(m, "body"));
    }

    /** /h5/<kind>?id=: the shared page of a news, video, live or post item. */
    String h5(String kind, String id) {
        String key = kind.equals("news") ? "news" : kind.equals("video") ? "videos"
                : kind.equals("live") ? "lives" : kind.equals("interact") ? "posts" : null;
        Map<String, Object> m = key == null ? null : find(key, id);
        if (m == null) {
            return null;
        }
        String body = s(m, "content").isEmpty() ? s(m, "des") : s(m, "content");
        return html(s(m, "title").isEmpty() ? "分享" : s(m, "title"), body);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
