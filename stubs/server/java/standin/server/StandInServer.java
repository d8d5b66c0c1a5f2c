// Stand-in for the app's backend: a small HTTP server on the JDK's com.sun.net.httpserver, bound to
// 127.0.0.1, serving the app's API paths from a JSON data file and in-memory state.
// Usage: StandInServer <data.json> [port]   (port 0 or none picks a free port)
// Every API answer is {"resultCode":"000","message":"...","data":...}; "504" = not logged in,
// "505" = no phone bound. Besides the API it serves /img/* and /media/* from the data file's
// folder, uploads (POST /upload?name=..., GET /files/<name>), /page/<name> and /h5/<kind>?id=.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Path prefixes the server answers itself; strings in answers that start with them become absolute URLs. */
    static final String[] SERVED = {"/img/", "/media/", "/files/", "/page/", "/h5/"};

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A refusal answered in the envelope with its own resultCode. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API request: its parameters (query, form or JSON body merged), user and base URL. */
    static final class Req {
        final String path;
        final Map<String, String> p;
        final Map<String, Object> user;
        final String base;

        Req(String path, Map<String, String> p, Map<String, Object> user, String base) {
            this.path = path;
            this.p = p;
            this.user = user;
            this.base = base;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Map<String, Object> user() {
            if (user == null) {
                throw new Fail("504", "请先登录");
            }
            return user;
        }

        /** The user, who must have a phone bound (writes that publish content). */
        Map<String, Object> userWithPhone() {
            Map<String, Object> u = user();
            if (Store.s(u, "phone").isEmpty()) {
                throw new Fail("505", "请先绑定手机号");
            }
            return u;
        }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> needUser = new HashSet<>();

    private StandInServer(Path dataFile, int port) throws IOException {
        store = new Store(dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        ContentRoutes.register(this);
        AccountRoutes.register(this);
        ClinicRoutes.register(this);
    }

    public static StandInServer start(Path dataFile, int port) throws IOException {
        StandInServer server = new StandInServer(dataFile, port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** A copy of one list of the server's data as it now stands (posts, tipoffs, feedback...). */
    public List<Map<String, Object>> list(String key) {
        synchronized (store) {
            return new ArrayList<>(store.list(key));
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StandInServer <data.json> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StandInServer server = start(Paths.get(args[0]), port);
        System.out.println("listening on " + server.baseUrl());
    }

    /** A path that answers without a token (a token, if valid, still identifies the user). */
    void pub(String path, Route route) {
        routes.put(path, route);
    }

    /** A path that needs a valid token; without one it answers "504". */
    void auth(String path, Route route) {
        routes.put(path, route);
        needUser.add(path);
    }

    // ---------------------------------------------------------------- answers

    static Map<String, Object> answer(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", code);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return answer("000", "成功", data);
    }

    static Map<String, Object> ok(String message, Object data) {
        return answer("000", message, data);
    }

    /** Laravel-style page of all: {current_page, last_page, per_page, total, data}. */
    static Map<String, Object> pageOf(List<?> all, int page, int size) {
        page = Math.max(page, 1);
        size = size <= 0 ? 10 : size;
        int last = Math.max(1, (all.size() + size - 1) / size);
        return Store.obj("current_page", page, "last_page", last, "per_page", size, "total", all.size(),
                "data", slice(all, (page - 1) * size, size));
    }

    /** Plain page number paging (page starts at 1). */
    static List<Object> pageList(List<?> all, int page, int size) {
        return slice(all, (Math.max(page, 1) - 1) * size, size);
    }

    static List<Object> slice(List<?> all, int from, int size) {
        List<Object> out = new ArrayList<>();
        for (int i = Math.max(from, 0); i < all.size() && out.size() < size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /**
     * Cursor paging on "currentNumber" (an offset; the answer's currentNumber is the next offset).
     * Answers the cursor and total both at the top level and inside data, with the page in
     * data.list, since the callers read them from either place.
     */
    static Map<String, Object> cursorPage(Req r, List<?> all, int defSize) {
        int from = Math.max(r.i("currentNumber", 0), 0);
        int size = r.i("count", r.i("limit", defSize));
        List<Object> page = slice(all, from, size <= 0 ? defSize : size);
        int next = Math.min(from, all.size()) + page.size();
        Map<String, Object> m = ok(Store.obj("currentNumber", next, "total", all.size(), "list", page));
        m.put("currentNumber", next);
        m.put("total", all.size());
        return m;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/img/") || path.startsWith("/media/")) {
                serveFile(ex, path);
            } else if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.uploads.get(path.substring("/files/".length()));
                }
                send(ex, bytes == null ? 404 : 200, contentType(path), bytes == null ? new byte[0] : bytes);
            } else if (path.equals("/upload")) {
                String name = query(ex).getOrDefault("name", "").replaceAll("^/+", "");
                if (name.isEmpty() || name.contains("..")) {
                    sendJson(ex, answer("400", "缺少文件名", null));
                    return;
                }
                synchronized (store) {
                    store.uploads.put(name, body);
                }
                sendJson(ex, answer("000", "ok", Store.obj("url", baseUrl() + "/files/" + encodePath(name))));
            } else if (path.startsWith("/page/") || path.startsWith("/h5/")) {
                String html;
                synchronized (store) {
                    html = path.startsWith("/page/") ? store.page(path.substring(6))
                            : store.h5(path.substring(4), query(ex).getOrDefault("id", ""));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex, path, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, answer("500", "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Route route = routes.get(path);
        if (route == null) {
            send(ex, 404, "application/json; charset=utf-8",
                    Json.write(answer("404", "no such path: " + path, null), null).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = query(ex);
        params.putAll(bodyParams(ex, body));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        Object result;
        synchronized (store) {
            Req req = new Req(path, params, store.userByToken(token), baseUrl());
            try {
                if (needUser.contains(path)) {
                    req.user();
                }
                result = route.handle(req);
            } catch (Fail f) {
                result = answer(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                result = answer("500", "服务器错误: " + e, null);
            }
        }
        sendJson(ex, result);
    }

    private void sendJson(HttpExchange ex, Object value) throws IOException {
        send(ex, 200, "application/json; charset=utf-8",
                Json.write(value, baseUrl(), SERVED).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Path root = store.dir.toAbsolutePath().normalize();
        Path file = root.resolve(path.substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, contentType(path), Files.readAllBytes(file));
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    /** Form (x-www-form-urlencoded) or JSON object body, as string values. */
    private static Map<String, String> bodyParams(HttpExchange ex, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> out = new HashMap<>();
        if (text.isEmpty()) {
            return out;
        }
        if (type.contains("json") || text.startsWith("{")) {
            Object parsed = Json.parse(text);
            if (parsed instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) parsed).entrySet()) {
                    Object v = e.getValue();
                    if (v != null) {
                        out.put(String.valueOf(e.getKey()), v instanceof String ? (String) v : Json.write(v, null));
                    }
                }
            }
            return out;
        }
        if (type.contains("form") || text.contains("=")) {
            out.putAll(form(text));
        }
        return out;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String encodePath(String name) {
        StringBuilder sb = new StringBuilder();
        for (String seg : name.split("/")) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            try {
                sb.append(URLEncoder.encode(seg, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                sb.append(seg);
            }
        }
        return sb.toString();
    }
}
