// Stand-in for the app's backend (the HTTP API behind ApiService, the OSS upload host and the file
// download host): a small in-memory server on 127.0.0.1, seeded from seed.json, answering in the
// {code, msg, data} envelope (0 = success, HTTP 401 with code 401 for a missing or unknown token).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static volatile Backend last;

    private HttpServer server;
    private ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    /** Seeded tables (accounts, streams, articles, ...), each a list of JSON records. */
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Scalars of the seed (library version, latest app version...). */
    JsonObject meta = new JsonObject();
    /** Objects of the OSS bucket and the file host, by key. */
    public final Map<String, byte[]> blobs = new ConcurrentHashMap<>();
    /** token -> uid */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** phone -> last issued SMS code */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Host the app's MQTT client connects to (tcp://chatHost:1883). */
    public String chatHost = "127.0.0.1";
    /** Public file domain the app writes into uploaded file URLs; served here. */
    public String publicFileHost = "http://files.example/";
    static boolean verbose = Boolean.getBoolean("backend.verbose");

    // ------------------------------------------------------------------ lifecycle

    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot bind port " + port, e);
        }
        b.load();
        new AccountApi(b);
        new PreachApi(b);
        new MessageApi(b);
        new ContentApi(b);
        b.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::handle);
        b.server.start();
        last = b;
        log("started on " + b.baseUrl() + " (" + b.routes.size() + " routes)");
        return b;
    }

    /** The instance started last in this JVM (for hosts that did not keep the reference). */
    public static Backend last() {
        return last;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + b.baseUrl());
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ hooks for tests

    /** The SMS code issued last to this phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Forgets every token, so the next authorised call answers 401 (an expired login). */
    public void expireTokens() {
        tokens.clear();
    }

    /** Logs the account with this phone in (as a password login would) and returns its token. */
    public String issueToken(String phone) {
        JsonObject acc = find("accounts", "phone", phone);
        String token = randomHex();
        tokens.put(token, s(acc, "uid"));
        return token;
    }

    /** Sets the app versions the version check compares against (latest, and the lowest still allowed). */
    public synchronized void setAppVersions(String latest, String min) {
        meta.getAsJsonObject("app").addProperty("latestAppVersion", latest);
        meta.getAsJsonObject("app").addProperty("minAppVersion", min);
    }

    /** From now on the route answers this error, with that HTTP status (a server refusing the call); a null msg lifts it. */
    public void refuse(String method, String path, int status, String msg) {
        if (msg == null) refused.remove(method + " " + path);
        else refused.put(method + " " + path, new ApiError(status, msg, status));
    }

    private final Map<String, ApiError> refused = new ConcurrentHashMap<>();

    /** Bytes a second the file host sends a file at (a slow line; 0: at once). */
    public volatile int fileRate;

    /** The Range header of each file fetched from the file host, "key range" ("key -" without one). */
    public final List<String> fileRanges = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** How many requests this path has had (e.g. "/files/apk/x.apk"). */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    private final Map<String, Integer> hits = new ConcurrentHashMap<>();

    /** Moderates an article the way the platform's reviewers would: pass, or refuse with a reason. */
    public synchronized void reviewArticle(String articleId, boolean pass, String reason) {
        JsonObject a = find("articles", "id", articleId);
        if (a != null) {
            a.addProperty("status", pass ? "pass" : "refused");
            a.addProperty("exoInfo", pass ? "" : reason);
        }
    }

    /** A student's private message reaching the organisation (as the student's app would send it). */
    public synchronized void receivePrivateMessage(String orgId, String userUid, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", newId("pm"));
        m.addProperty("org", orgId);
        m.addProperty("user", userUid);
        m.addProperty("orgUser", "");
        m.addProperty("type", 2);
        m.addProperty("msg", text);
        m.addProperty("createdAt", now());
        m.addProperty("read", false);
        table("privateMsgs").add(m);
    }

    // ------------------------------------------------------------------ seed and store

    private void load() {
        String text = readSeed().replace("{base}", baseUrl());
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && !"blobs".equals(e.getKey()) && !"tags".equals(e.getKey())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement el : e.getValue().getAsJsonArray()) rows.add(el.getAsJsonObject());
                tables.put(e.getKey(), rows);
            } else if (!"blobs".equals(e.getKey())) {
                meta.add(e.getKey(), e.getValue());
            }
        }
        for (JsonElement el : seed.getAsJsonArray("blobs")) {
            JsonObject o = el.getAsJsonObject();
            byte[] data;
            if (o.has("color")) data = png(o.get("color").getAsString(), o.has("size") ? o.get("size").getAsInt() : 64);
            else if (o.has("pdf")) data = pdf(o.get("pdf").getAsString());
            else data = o.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
            blobs.put(o.get("path").getAsString(), data);
        }
        for (JsonObject f : table("files")) {
            byte[] data = blobs.get(blobKey(s(f, "url")));
            if (data != null) f.addProperty("size", data.length);
        }
    }

    private String readSeed() {
        try {
            String file = System.getProperty("backend.seed");
            if (file != null) return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            InputStream in = Backend.class.getResourceAsStream("/backend/seed.json");
            if (in != null) {
                try (InputStream is = in) {
                    return new String(is.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
                Path seed = p.resolve("stubs/backend/backend/seed.json");
                if (Files.exists(seed)) return new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend seed unreadable", e);
        }
        throw new IllegalStateException("backend seed.json not found (class path /backend/seed.json or stubs/backend/backend/)");
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : table(table)) if (value.equals(s(o, field))) return o;
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static int n(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    JsonObject account(String uid) {
        return find("accounts", "uid", uid);
    }

    JsonObject org(String id) {
        return find("orgs", "id", id);
    }

    /** The UserItem shape: {id, displayName, avatarUrl}. */
    JsonObject userItem(String uid) {
        JsonObject a = account(uid);
        return obj("id", uid, "displayName", s(a, "displayName", ""), "avatarUrl", s(a, "avatarUrl", ""));
    }

    /** Key in the blob store of a URL this server serves (…/files/<key> or the public file host), or null. */
    String blobKey(String url) {
        if (url == null) return null;
        String local = baseUrl() + "/files/";
        if (url.startsWith(local)) return url.substring(local.length());
        if (url.startsWith(publicFileHost)) return url.substring(publicFileHost.length());
        return null;
    }

    /** One page of a list in the ListItemsResult shape; page/limit (or resultsPerPage) from the request. */
    static JsonObject page(List<? extends JsonElement> all, Req r) {
        int page = Math.max(1, r.i("page", 1));
        int size = r.i("limit", r.i("resultsPerPage", 20));
        if (size <= 0) size = 20;
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        int to = (int) Math.min((long) from + size, all.size());
        JsonArray items = new JsonArray();
        for (JsonElement e : all.subList(from, to)) items.add(e);
        return obj("totalItems", all.size(), "resultsPerPage", size, "pageNumber", page,
                "nextPageAvailable", to < all.size(), "items", items);
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed call: HTTP 200 with {code, msg}, or another HTTP status (401) with the same body. */
    static class ApiError extends RuntimeException {
        final int code;
        final int status;

        ApiError(int code, String msg) {
            this(code, msg, 200);
        }

        ApiError(int code, String msg, int status) {
            super(msg);
            this.code = code;
            this.status = status;
        }
    }

    /** A success whose msg says more than the default. */
    static class Said {
        final String msg;
        final Object data;

        Said(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A reply outside the envelope (files, XML of the OSS API, CSV). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** Sent at the file host's rate. */
        boolean slow;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Raw header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        boolean auth;
        Handler handler;
    }

    /** Registers a route; {name} matches one path segment, {name+} the rest of the path. */
    void route(String method, String path, boolean auth, Handler h) {
        Route r = new Route();
        r.method = method;
        StringBuilder re = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)(\\+?)\\}").matcher(path);
        int at = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(at, m.start())));
            re.append(m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
            r.names.add(m.group(1));
            at = m.end();
        }
        re.append(Pattern.quote(path.substring(at)));
        r.pattern = Pattern.compile(re.toString());
        r.auth = auth;
        r.handler = h;
        routes.add(r);
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req req = new Req(ex);
            Route match = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(req.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(req.method) && !("HEAD".equals(req.method) && "GET".equals(r.method))) continue;
                for (int i = 0; i < r.names.size(); i++) req.pathParams.put(r.names.get(i), m.group(i + 1));
                match = r;
                break;
            }
            if (match == null) throw new ApiError(404, pathKnown ? "method not allowed" : "not found", pathKnown ? 405 : 404);
            hits.merge(req.path, 1, Integer::sum);
            ApiError refusal = refused.get(req.method + " " + req.path);
            if (refusal != null) throw refusal;
            if (match.auth) authorise(req);
            synchronized (this) {
                out = match.handler.handle(req);
            }
        } catch (ApiError e) {
            out = new Raw(e.status, "application/json;charset=utf-8",
                    GSON.toJson(obj("code", e.code, "msg", e.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "application/json;charset=utf-8",
                    GSON.toJson(obj("code", 500, "msg", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw;
        if (out instanceof Raw) {
            raw = (Raw) out;
        } else {
            String msg = "成功";
            if (out instanceof Said) {
                msg = ((Said) out).msg;
                out = ((Said) out).data;
            }
            JsonObject env = obj("code", 0, "msg", msg);
            if (out != null) env.add("data", out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
            raw = new Raw(200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
        if (verbose) log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + raw.status);
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        exactContentType(ex.getResponseHeaders(), raw.type);
        boolean noBody = "HEAD".equals(ex.getRequestMethod()) || raw.status == 204 || raw.body.length == 0;
        if (noBody && raw.body.length > 0) ex.getResponseHeaders().set("Content-Length", String.valueOf(raw.body.length));
        ex.sendResponseHeaders(raw.status, noBody ? -1 : raw.body.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                // a tenth of the rate every 100 ms on a slow line, else all at once
                int chunk = raw.slow && fileRate > 0 ? Math.max(1, fileRate / 10) : raw.body.length;
                for (int at = 0; at < raw.body.length; at += chunk) {
                    if (at > 0) Thread.sleep(100);
                    os.write(raw.body, at, Math.min(raw.body.length - at, chunk));
                }
            } catch (IOException e) {
                // the client stopped reading (a paused download)
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ex.close();
    }

    private void authorise(Req r) {
        String t = r.header("Authorization");
        if (t == null || t.isEmpty()) t = r.query.get("token");
        if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
        String uid = t == null ? null : tokens.get(t.trim());
        JsonObject user = uid == null ? null : account(uid);
        if (user == null) throw new ApiError(401, "登录已过期,请重新登录", 401);
        r.token = t.trim();
        r.user = user;
        r.uid = uid;
    }

    /**
     * Sends the header as "Content-Type": the JDK server would write "Content-type", and the OSS SDK
     * reads the name case-sensitively (it refuses a multipart-complete answer without it).
     */
    @SuppressWarnings("unchecked")
    private static void exactContentType(com.sun.net.httpserver.Headers headers, String type) {
        try {
            java.lang.reflect.Field uf = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            uf.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) uf.get(null);
            Map<String, List<String>> map = (Map<String, List<String>>) unsafe.getObject(headers,
                    unsafe.objectFieldOffset(com.sun.net.httpserver.Headers.class.getDeclaredField("map")));
            map.remove("Content-type");
            map.put("Content-Type", new ArrayList<>(List.of(type)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            headers.set("Content-Type", type);
        }
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ------------------------------------------------------------------ requests

    /** One request: query, path parameters, and a JSON, url-encoded or multipart body. */
    static class Req {
        final String method, path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> pathParams = new HashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        final HttpExchange ex;
        final byte[] body;
        JsonObject json;
        JsonObject user;
        String uid, token;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            decodePairs(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                parseMultipart(type);
            } else if (text.startsWith("{")) {
                json = JsonParser.parseString(text).getAsJsonObject();
            } else if (type.contains("x-www-form-urlencoded")) {
                decodePairs(text, form);
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A parameter from the path, the query, the form or the JSON body, in that order. */
        String p(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (parts.containsKey(name) && parts.get(name).filename == null) return parts.get(name).text();
            return json == null ? null : s(json, name);
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        /** A parameter that must be there. */
        String need(String name, String msg) {
            String v = p(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, msg);
            return v.trim();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        JsonObject json() {
            return json == null ? new JsonObject() : json;
        }

        private static void decodePairs(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String type) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(header("Content-Type"));
            if (!m.find()) return;
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                part.name = name.find() ? name.group(1) : "";
                part.filename = file.find() ? file.group(1) : null;
                part.type = ct.find() ? ct.group(1) : null;
                int dataEnd = next - 2; // CRLF before the next delimiter
                part.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                parts.put(part.name, part);
                at = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    static class Part {
        String name, filename, type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    // ------------------------------------------------------------------ seeded media

    /** A solid-colour square PNG ("#rrggbb"). */
    static byte[] png(String color, int size) {
        int rgb = Integer.parseInt(color.replace("#", ""), 16);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + size * 3];
                for (int x = 0; x < size; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < size; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            ihdr.write(new byte[]{0, 0, (byte) (size >> 8), (byte) size, 0, 0, (byte) (size >> 8), (byte) size, 8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    /** A one-page PDF showing an ASCII line of text. */
    static byte[] pdf(String line) {
        String stream = "BT /F1 18 Tf 40 760 Td (" + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String randomHex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String base64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }
}
