/*
 * Stand-in for the app's server (member accounts, wave feed, banners, games, toy names, rooms,
 * issues, feedback and firmware), which cannot be reached from here. Plain Java on the JDK's HTTP
 * server, in memory, on localhost. Every answer comes from its store.
 *
 * Wire rules the app relies on: application errors are HTTP 200 with {"code", "message"}; results
 * are {"code":200, "message", "data"}; the session token travels raw in "Authorization"; a missing
 * or unknown token on a member endpoint answers code 401. Bodies may be JSON, form or multipart.
 *
 * The app reaches it when the system property "app.server.url" (ServerUrl.PROPERTY) holds
 * baseUrl(): NetworkManager then swaps the scheme and host of each URL and keeps the path. So the
 * base paths arrive as "/api/client/api/v1/..." and "/api/authentication/api/v1/...", the firmware
 * ones as "/api/v1/firmware/...", the old feedback form as "/feedback".
 *
 * Endpoints (under the base):
 *   POST /authentication/api/v1/client/login      {email, password} -> data: member + tokenValue
 *   POST /authentication/api/v1/client/logout     (auth) ends the session
 *   POST /client/api/v1/member/register           {email, password[, nickname]} -> like login
 *   GET  /client/api/v1/member                    (auth) -> data: member
 *   PUT  /client/api/v1/member                    (auth) any of nickname, hideName, gender, age, address
 *   POST /client/api/v1/member/photo              (auth) multipart "file" -> photo URL in the member
 *   DELETE /client/api/v1/member/logoff           (auth) deletes the account and its waves
 *   POST /client/api/v1/member/verify-email-code  (auth) {email} -> mails a 6-digit code
 *   POST /client/api/v1/member/verify-email       (auth) {[email,] code} -> verifyEmail = true
 *   PUT  /client/api/v1/member/password           (auth) {oldPassword, newPassword}; ends all sessions
 *   POST /client/api/v1/member/forget-password-code {email} -> mails a 6-digit code
 *   POST /client/api/v1/member/forget-password    {email, code, password}
 *   POST /client/api/v1/openLog                   stores the app-open log
 *   GET  /client/api/v1/banner-release            -> data: {resources: [{path, link, name}]}
 *   GET  /client/api/v1/waveform/list             (auth) ?type=0..3&page=P[&size=10] -> data: [wave]
 *   GET  /client/api/v1/waveform/visitors-list    ?type=0|1&page=P -> data: [wave]
 *   POST /client/api/v1/waveform/upload/{0|1}     (auth) multipart "file" -> data: file URL
 *   POST /client/api/v1/waveform                  (auth) {name, toyCoding, wavePath, waveThumbnail, waveTime} -> data: id
 *   POST /client/api/v1/waveform-release          (auth) {waveformId, description, topic (JSON text)}
 *   POST|PUT /client/api/v1/waveform-log/favorite/{id}, .../collect/{id}  (auth) like / unlike
 *   GET  /client/api/v1/waveform-topic/list       -> data: [{id, topic}]
 *   GET|POST|PUT /client/api/v1/member-toys       (auth) toy names -> data: [{id, toyId, name, customName}]
 *   POST /client/api/v1/room/create               (auth) {name, type, toys, maxPeople} -> data: room id
 *   GET  /client/api/v1/room/{id}
 *   GET  /client/api/v1/games[?type=T]            -> data: [game] (seeded by the test)
 *   POST /client/api/v1/games-log                 stores a game log
 *   POST /client/api/v1/issue                     (Diagnosis_URL) stores an issue, files included -> data: id
 *   POST /api/v1/firmware/new                     {coding, version, user} -> data: newer firmware or null
 *   GET|POST /api/v1/firmware/download            ?id= or coding[&version] -> the firmware file
 *   POST /feedback                                stores the old feedback form
 *   GET  /files/{id}/{name}                       uploaded and seeded files
 *   GET  /games/play/{id}                         a plain HTML page for a game
 *
 * Run alone (for the start command): java ... com.fentero.stubs.server.AppServer [port]
 */
package com.fentero.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class AppServer {

    /** The system property the app reads (com.garnetec.base_network_library.ServerUrl.PROPERTY). */
    public static final String URL_PROPERTY = "app.server.url";
    public static final int PAGE_SIZE = 10;

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();
    private long nextId = 1;

    // ---- the store ----
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();          // token -> member id
    private final Map<String, String> mailCodes = new LinkedHashMap<>();       // purpose|email -> code
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final List<Wave> waves = new ArrayList<>();
    private final List<Map<String, Object>> topics = new ArrayList<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final List<Map<String, Object>> games = new ArrayList<>();
    private final List<Map<String, Object>> gameLogs = new ArrayList<>();
    private final List<Map<String, Object>> toys = new ArrayList<>();          // {id, memberId, toyId, name, customName}
    private final List<Map<String, Object>> rooms = new ArrayList<>();
    private final List<Map<String, Object>> issues = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> openLogs = new ArrayList<>();
    private final List<Firmware> firmwares = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();

    /** An account. */
    public static class Member {
        public final String id;
        public String email;
        public String password;
        public String nickname;
        public String photo;
        public boolean hideName;
        public int gender;
        public int age;
        public String address;
        public boolean verifyEmail;

        Member(String id) {
            this.id = id;
        }
    }

    /** A waveform; released once waveform-release names it. */
    public static class Wave {
        public final String id;
        public final String memberId;
        public String name;
        public String toyCoding;
        public String wavePath;
        public String waveThumbnail;
        public String waveTime;
        public String description;
        public List<Map<String, Object>> topics = new ArrayList<>();
        public boolean released;
        public final long order;
        public final Set<String> favoriteBy = new HashSet<>();
        public final Set<String> collectBy = new HashSet<>();

        Wave(String id, String memberId, long order) {
            this.id = id;
            this.memberId = memberId;
            this.order = order;
        }
    }

    /** One request as it arrived: for tests that check what the app sent. */
    public static class Call {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Call(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    private static class StoredFile {
        final String name;
        final String contentType;
        final byte[] data;

        StoredFile(String name, String contentType, byte[] data) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static class Firmware {
        final String id;
        final String coding;
        final String version;
        final Map<String, Object> fields;
        final byte[] file;

        Firmware(String id, String coding, String version, Map<String, Object> fields, byte[] file) {
            this.id = id;
            this.coding = coding;
            this.version = version;
            this.fields = fields;
            this.file = file;
        }
    }

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    // =====================================================================================
    // API for tests and the start command
    // =====================================================================================

    /** Starts on a free localhost port. */
    public static AppServer start() {
        return start(0);
    }

    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot start", e);
        }
    }

    /** Sets the app's setting to this server; do it before the Application is created. */
    public AppServer pointApp() {
        previousUrl = System.setProperty(URL_PROPERTY, baseUrl());
        return this;
    }

    // the setting as it was before pointApp (the build points it at a closed local port)
    private String previousUrl;

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (baseUrl().equals(System.getProperty(URL_PROPERTY))) {
            if (previousUrl == null) System.clearProperty(URL_PROPERTY);
            else System.setProperty(URL_PROPERTY, previousUrl);
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** Creates an account directly, as if it had registered. Returns its id. */
    public String addMember(String email, String password, String nickname) {
        synchronized (lock) {
            Member m = new Member(newId());
            m.email = email;
            m.password = password;
            m.nickname = nickname;
            members.put(m.id, m);
            return m.id;
        }
    }

    public Member member(String email) {
        synchronized (lock) {
            return findByEmail(email);
        }
    }

    /** Logs an account in without the app and returns the token. */
    public String login(String email) {
        synchronized (lock) {
            Member m = findByEmail(email);
            return m == null ? null : newToken(m);
        }
    }

    /** Ends every session of the account, so its next member call answers 401. */
    public void expireSessions(String email) {
        synchronized (lock) {
            Member m = findByEmail(email);
            if (m != null) {
                tokens.values().removeIf(id -> id.equals(m.id));
            }
        }
    }

    public int sessionCount(String email) {
        synchronized (lock) {
            Member m = findByEmail(email);
            if (m == null) {
                return 0;
            }
            int n = 0;
            for (String id : tokens.values()) {
                if (id.equals(m.id)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** The last code "mailed" to the address for purpose "reset" or "verify" (null if none). */
    public String mailedCode(String purpose, String email) {
        synchronized (lock) {
            return mailCodes.get(purpose + "|" + email);
        }
    }

    public Map<String, Object> addBanner(String path, String link, String name) {
        synchronized (lock) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", newId());
            b.put("path", path);
            b.put("link", link);
            b.put("name", name);
            banners.add(b);
            return b;
        }
    }

    public Map<String, Object> addTopic(String topic) {
        synchronized (lock) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", newId());
            t.put("topic", topic);
            topics.add(t);
            return t;
        }
    }

    /** A game entry as the games list returns it; "id" is added when missing. */
    public Map<String, Object> addGame(Map<String, Object> fields) {
        synchronized (lock) {
            Map<String, Object> g = new LinkedHashMap<>(fields);
            g.putIfAbsent("id", newId());
            games.add(g);
            return g;
        }
    }

    /** The plain page this server shows for a game (its "name" as title). */
    public String gamePageUrl(Object gameId) {
        return baseUrl() + "/games/play/" + gameId;
    }

    /**
     * A firmware the check answers with when the asked coding matches and the version is newer.
     * fields are returned as the "data" object, plus coding, version and id (kept if given).
     */
    public Map<String, Object> addFirmware(String coding, String version, Map<String, Object> fields, byte[] file) {
        synchronized (lock) {
            Map<String, Object> f = new LinkedHashMap<>(fields == null ? Collections.emptyMap() : fields);
            f.put("coding", coding);
            f.put("version", version);
            // The id the download asks for (?id=), unless the test gave one.
            f.putIfAbsent("id", newId());
            firmwares.add(new Firmware(String.valueOf(f.get("id")), coding, version, f, file == null ? new byte[0] : file));
            return f;
        }
    }

    /** The download URL of a seeded firmware. */
    public String firmwareDownloadUrl(String coding, String version) {
        return baseUrl() + "/api/v1/firmware/download?coding=" + enc(coding) + "&version=" + enc(version);
    }

    /** Puts a file on the server and returns its URL. */
    public String putFile(String name, String contentType, byte[] data) {
        synchronized (lock) {
            return storeFile(name, contentType, data);
        }
    }

    public byte[] fileBytes(String url) {
        synchronized (lock) {
            StoredFile f = fileByUrl(url);
            return f == null ? null : f.data;
        }
    }

    /**
     * A released wave by an existing account, as if posted from the app. points become its data
     * file; topics are topic names (new ones get an id). Returns the wave id.
     */
    public String addWave(String authorEmail, String name, float[] points, String... topicNames) {
        synchronized (lock) {
            Member m = findByEmail(authorEmail);
            if (m == null) {
                throw new IllegalArgumentException("no account " + authorEmail);
            }
            StringBuilder json = new StringBuilder("[");
            for (int i = 0; i < points.length; i++) {
                json.append(i == 0 ? "" : ",").append(points[i]);
            }
            json.append(']');
            Wave w = new Wave(newId(), m.id, nextId++);
            w.name = name;
            w.toyCoding = "";
            w.wavePath = storeFile("data.json", "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
            w.waveThumbnail = storeFile("curve_chart.png", "image/png", new byte[0]);
            w.waveTime = String.valueOf(Math.max(0, points.length - 1) * 17);
            w.description = "";
            for (String topicName : topicNames) {
                Map<String, Object> t = null;
                for (Map<String, Object> known : topics) {
                    if (topicName.equals(known.get("topic"))) {
                        t = known;
                    }
                }
                if (t == null) {
                    t = new LinkedHashMap<>();
                    t.put("id", newId());
                    t.put("topic", topicName);
                }
                w.topics.add(t);
            }
            w.released = true;
            waves.add(w);
            return w.id;
        }
    }

    public Wave wave(String id) {
        synchronized (lock) {
            return findWave(id);
        }
    }

    public List<Wave> waves() {
        synchronized (lock) {
            return new ArrayList<>(waves);
        }
    }

    /** Toy names of an account: {id, toyId, name, customName}. */
    public List<Map<String, Object>> toys(String email) {
        synchronized (lock) {
            Member m = findByEmail(email);
            return m == null ? new ArrayList<>() : toyList(m);
        }
    }

    public List<Map<String, Object>> rooms() {
        synchronized (lock) {
            return copy(rooms);
        }
    }

    public List<Map<String, Object>> issues() {
        synchronized (lock) {
            return copy(issues);
        }
    }

    public List<Map<String, Object>> feedbacks() {
        synchronized (lock) {
            return copy(feedbacks);
        }
    }

    public List<Map<String, Object>> openLogs() {
        synchronized (lock) {
            return copy(openLogs);
        }
    }

    public List<Map<String, Object>> gameLogs() {
        synchronized (lock) {
            return copy(gameLogs);
        }
    }

    /** Every request so far, oldest first. */
    public List<Call> calls() {
        synchronized (lock) {
            return new ArrayList<>(calls);
        }
    }

    /** Requests whose path ends with pathEnd (e.g. "/client/api/v1/openLog"). */
    public List<Call> calls(String method, String pathEnd) {
        List<Call> out = new ArrayList<>();
        for (Call c : calls()) {
            if (c.method.equals(method) && c.path.endsWith(pathEnd)) {
                out.add(c);
            }
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("app server stand-in on " + server.baseUrl());
        Thread.currentThread().join();
    }

    // =====================================================================================
    // HTTP
    // =====================================================================================

    private static class Req {
        String method;
        String path;
        String query;
        Map<String, String> queryParams = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        JsonObject json;
        JsonElement jsonRoot;
        List<Part> parts = new ArrayList<>();
        String token;
        byte[] body;

        /** A parameter from the JSON body, the form, the multipart fields or the query. */
        String str(String name) {
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            for (Part p : parts) {
                if (p.filename == null && name.equals(p.name)) {
                    return new String(p.data, StandardCharsets.UTF_8);
                }
            }
            return queryParams.get(name);
        }

        boolean has(String name) {
            return (json != null && json.has(name)) || form.containsKey(name) || queryParams.containsKey(name)
                    || parts.stream().anyMatch(p -> name.equals(p.name));
        }

        Part file(String name) {
            for (Part p : parts) {
                if (p.filename != null && (name == null || name.equals(p.name))) {
                    return p;
                }
            }
            return null;
        }
    }

    private static class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    /** A reply: an envelope, or raw bytes. */
    private static class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] bytes;

        static Reply json(Object o) {
            Reply r = new Reply();
            r.bytes = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply raw(int status, String contentType, byte[] bytes) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = contentType;
            r.bytes = bytes;
            return r;
        }
    }

    private static Reply ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "success");
        m.put("data", data);
        return Reply.json(m);
    }

    private static Reply fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", null);
        return Reply.json(m);
    }

    private static Reply unauthorized() {
        return fail(401, "Your session has expired. Please log in again.");
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = read(ex);
            synchronized (lock) {
                reply = route(req);
            }
        } catch (Exception e) {
            reply = fail(500, "Server error: " + e);
        }
        if (reply == null) {
            reply = Reply.raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        if (reply.bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.bytes);
            }
        }
        ex.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        req.path = ex.getRequestURI().getRawPath();
        req.query = ex.getRequestURI().getRawQuery();
        parseUrlEncoded(req.query, req.queryParams);
        req.body = ex.getRequestBody().readAllBytes();
        req.token = ex.getRequestHeaders().getFirst("Authorization");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String bodyText = null;
        if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            if (b >= 0) {
                String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
                req.parts = parseMultipart(req.body, boundary);
            }
            bodyText = "(multipart)";
        } else if (req.body.length > 0) {
            bodyText = new String(req.body, StandardCharsets.UTF_8);
            if (lower.contains("x-www-form-urlencoded")) {
                parseUrlEncoded(bodyText, req.form);
            } else {
                try {
                    req.jsonRoot = JsonParser.parseString(bodyText);
                    if (req.jsonRoot.isJsonObject()) {
                        req.json = req.jsonRoot.getAsJsonObject();
                    }
                } catch (RuntimeException notJson) {
                    parseUrlEncoded(bodyText, req.form);
                }
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h : new String[]{"Authorization", "Client", "App-Client", "Accept-Language", "Content-Type", "DEShead"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null) {
                headers.put(h, v);
            }
        }
        synchronized (lock) {
            calls.add(new Call(req.method, req.path, req.query, headers, bodyText));
        }
        return req;
    }

    private Reply route(Req req) {
        String p = req.path;
        if (p.startsWith("/api/client/") || p.startsWith("/api/authentication/")) {
            p = p.substring(4);
        }
        String m = req.method;

        // ---- accounts ----
        if (p.equals("/authentication/api/v1/client/login") && m.equals("POST")) return login(req);
        if (p.equals("/authentication/api/v1/client/logout") && m.equals("POST")) return logout(req);
        if (p.equals("/client/api/v1/member/register") && m.equals("POST")) return register(req);
        if (p.equals("/client/api/v1/member")) {
            if (m.equals("GET")) return getMember(req);
            if (m.equals("PUT")) return updateMember(req);
        }
        if (p.equals("/client/api/v1/member/photo") && m.equals("POST")) return uploadPhoto(req);
        if (p.equals("/client/api/v1/member/logoff") && m.equals("DELETE")) return logoff(req);
        if (p.equals("/client/api/v1/member/verify-email-code") && m.equals("POST")) return verifyEmailCode(req);
        if (p.equals("/client/api/v1/member/verify-email") && m.equals("POST")) return verifyEmail(req);
        if (p.equals("/client/api/v1/member/password") && (m.equals("PUT") || m.equals("POST"))) return changePassword(req);
        if (p.equals("/client/api/v1/member/forget-password-code") && m.equals("POST")) return resetCode(req);
        if (p.equals("/client/api/v1/member/forget-password") && m.equals("POST")) return resetPassword(req);
        if (p.equals("/client/api/v1/openLog") && m.equals("POST")) return openLog(req);

        // ---- home ----
        if (p.equals("/client/api/v1/banner-release") && m.equals("GET")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resources", copy(banners));
            return ok(data);
        }

        // ---- waves ----
        if (p.equals("/client/api/v1/waveform/list") && m.equals("GET")) return waveList(req, true);
        if (p.equals("/client/api/v1/waveform/visitors-list") && m.equals("GET")) return waveList(req, false);
        if (p.startsWith("/client/api/v1/waveform/upload/") && m.equals("POST")) return waveUpload(req);
        if (p.equals("/client/api/v1/waveform") && m.equals("POST")) return waveCreate(req);
        if (p.equals("/client/api/v1/waveform-release") && m.equals("POST")) return waveRelease(req);
        if (p.startsWith("/client/api/v1/waveform-log/favorite/")) return waveMark(req, p, true);
        if (p.startsWith("/client/api/v1/waveform-log/collect/")) return waveMark(req, p, false);
        if (p.equals("/client/api/v1/waveform-topic/list") && m.equals("GET")) return ok(copy(topics));

        // ---- toys, rooms, games ----
        if (p.equals("/client/api/v1/member-toys")) return memberToys(req);
        if (p.equals("/client/api/v1/room/create") && m.equals("POST")) return roomCreate(req);
        if (p.startsWith("/client/api/v1/room/") && m.equals("GET")) {
            Map<String, Object> room = findRoom(lastSegment(p));
            return room == null ? fail(404, "Room not found") : ok(new LinkedHashMap<>(room));
        }
        if (p.equals("/client/api/v1/games") && m.equals("GET")) return gameList(req);
        if (p.equals("/client/api/v1/games-log") && m.equals("POST")) return record(req, gameLogs);
        if (p.startsWith("/games/play/") && m.equals("GET")) return gamePage(lastSegment(p));

        // ---- issues, feedback, firmware ----
        if (p.equals("/client/api/v1/issue") && m.equals("POST")) return record(req, issues);
        if (p.equals("/feedback") && m.equals("POST")) return record(req, feedbacks);
        if (p.equals("/api/v1/firmware/new") && m.equals("POST")) return firmwareNew(req);
        if (p.equals("/api/v1/firmware/download")) return firmwareDownload(req);

        // ---- files ----
        if (p.startsWith("/files/") && m.equals("GET")) {
            StoredFile f = fileByPath(p);
            return f == null ? null : Reply.raw(200, f.contentType, f.data);
        }
        return null;
    }

    // =====================================================================================
    // accounts
    // =====================================================================================

    private Member auth(Req req) {
        if (req.token == null || req.token.isEmpty()) {
            return null;
        }
        String id = tokens.get(req.token);
        return id == null ? null : members.get(id);
    }

    private Member findByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Member m : members.values()) {
            if (m.email.equalsIgnoreCase(email.trim())) {
                return m;
            }
        }
        return null;
    }

    private String newToken(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m.id);
        return token;
    }

    private Map<String, Object> memberJson(Member m) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", m.id);
        o.put("email", m.email);
        o.put("nickname", m.nickname);
        o.put("photo", m.photo);
        o.put("hideName", m.hideName);
        o.put("gender", m.gender);
        o.put("age", m.age);
        o.put("address", m.address);
        o.put("verifyEmail", m.verifyEmail);
        return o;
    }

    private Reply session(Member m) {
        Map<String, Object> o = memberJson(m);
        o.put("tokenValue", newToken(m));
        return ok(o);
    }

    private static String checkEmail(String email) {
        if (email == null || email.trim().isEmpty()) {
            return "Please enter your e-mail address.";
        }
        if (!EMAIL.matcher(email.trim()).matches()) {
            return "Please enter a valid e-mail address.";
        }
        return null;
    }

    private static String checkPassword(String password) {
        if (password == null || password.isEmpty()) {
            return "Please enter a password.";
        }
        if (password.length() < 6 || password.length() > 18) {
            return "The password must have 6 to 18 characters.";
        }
        return null;
    }

    private Reply login(Req req) {
        String email = req.str("email");
        String error = checkEmail(email);
        if (error != null) return fail(400, error);
        String password = req.str("password");
        if (password == null || password.isEmpty()) return fail(400, "Please enter a password.");
        Member m = findByEmail(email);
        if (m == null || !m.password.equals(password)) return fail(400, "Wrong e-mail or password.");
        return session(m);
    }

    private Reply logout(Req req) {
        if (req.token != null) {
            tokens.remove(req.token);
        }
        return ok(null);
    }

    private Reply register(Req req) {
        String email = req.str("email");
        String error = checkEmail(email);
        if (error == null) error = checkPassword(req.str("password"));
        if (error != null) return fail(400, error);
        if (findByEmail(email) != null) return fail(400, "This e-mail is already registered.");
        String nickname = req.str("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            nickname = email.trim().substring(0, email.trim().indexOf('@'));
        }
        Member m = new Member(newId());
        m.email = email.trim();
        m.password = req.str("password");
        m.nickname = nickname;
        members.put(m.id, m);
        return session(m);
    }

    private Reply getMember(Req req) {
        Member m = auth(req);
        return m == null ? unauthorized() : ok(memberJson(m));
    }

    private Reply updateMember(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        String nickname = req.has("nickname") ? req.str("nickname") : null;
        if (req.has("nickname") && (nickname == null || nickname.isEmpty() || nickname.length() > 30)) {
            return fail(400, "The nickname must have 1 to 30 characters.");
        }
        Integer gender = null;
        if (req.has("gender") && req.str("gender") != null) {
            try {
                gender = Integer.parseInt(req.str("gender").trim());
            } catch (NumberFormatException e) {
                gender = -1;
            }
            if (gender < 0 || gender > 2) return fail(400, "Unknown gender.");
        }
        Integer age = null;
        if (req.has("age") && req.str("age") != null) {
            try {
                age = Integer.parseInt(req.str("age").trim());
            } catch (NumberFormatException e) {
                age = -1;
            }
            if (age < 0 || age > 99) return fail(400, "The age must be a number from 0 to 99.");
        }
        String address = req.str("address");
        if (address != null && address.length() > 20) return fail(400, "The address may have at most 20 characters.");

        if (nickname != null) m.nickname = nickname;
        if (req.has("hideName") && req.str("hideName") != null) m.hideName = Boolean.parseBoolean(req.str("hideName"));
        if (gender != null) m.gender = gender;
        if (age != null) m.age = age;
        if (req.has("address")) m.address = address;
        return ok(memberJson(m));
    }

    private Reply uploadPhoto(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        Part file = req.file("file");
        if (file == null || file.data.length == 0) return fail(400, "No picture received.");
        m.photo = storeFile(file.filename, file.contentType == null ? "image/jpeg" : file.contentType, file.data);
        return ok(m.photo);
    }

    private Reply logoff(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        members.remove(m.id);
        tokens.values().removeIf(id -> id.equals(m.id));
        waves.removeIf(w -> w.memberId.equals(m.id));
        for (Wave w : waves) {
            w.favoriteBy.remove(m.id);
            w.collectBy.remove(m.id);
        }
        toys.removeIf(t -> m.id.equals(t.get("memberId")));
        return ok(null);
    }

    /**
     * No mail goes out from here: the code is only kept in mailCodes, where tests read it back
     * through mailedCode.
     */
    private String newCode(String purpose, String email) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        mailCodes.put(purpose + "|" + email.trim().toLowerCase(Locale.ROOT), code);
        return code;
    }

    private String code(String purpose, String email) {
        return email == null ? null : mailCodes.get(purpose + "|" + email.trim().toLowerCase(Locale.ROOT));
    }

    private Reply verifyEmailCode(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        String email = req.str("email");
        String error = checkEmail(email);
        if (error != null) return fail(400, error);
        Member other = findByEmail(email);
        if (other != null && other != m) return fail(400, "This e-mail is already registered.");
        if (m.verifyEmail && m.email.equalsIgnoreCase(email.trim())) return fail(400, "This e-mail is already verified.");
        newCode("verify", email);
        return ok(null);
    }

    private Reply verifyEmail(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        String email = req.str("email") == null ? m.email : req.str("email").trim();
        String expected = code("verify", email);
        if (expected == null || !expected.equals(req.str("code"))) return fail(400, "The verification code is wrong.");
        mailCodes.remove("verify|" + email.toLowerCase(Locale.ROOT));
        m.email = email;
        m.verifyEmail = true;
        return ok(memberJson(m));
    }

    private Reply changePassword(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        if (!m.password.equals(req.str("oldPassword"))) return fail(400, "The current password is wrong.");
        String error = checkPassword(req.str("newPassword"));
        if (error != null) return fail(400, error);
        m.password = req.str("newPassword");
        // Every session ends: the app asks for a new login with the new password.
        tokens.values().removeIf(id -> id.equals(m.id));
        return ok(null);
    }

    private Reply resetCode(Req req) {
        String email = req.str("email");
        String error = checkEmail(email);
        if (error != null) return fail(400, error);
        if (findByEmail(email) == null) return fail(400, "No account uses this e-mail.");
        newCode("reset", email);
        return ok(null);
    }

    private Reply resetPassword(Req req) {
        String email = req.str("email");
        Member m = findByEmail(email);
        if (m == null) return fail(400, "No account uses this e-mail.");
        String expected = code("reset", email);
        if (expected == null || !expected.equals(req.str("code"))) return fail(400, "The verification code is wrong.");
        String error = checkPassword(req.str("password"));
        if (error != null) return fail(400, error);
        mailCodes.remove("reset|" + email.trim().toLowerCase(Locale.ROOT));
        m.password = req.str("password");
        tokens.values().removeIf(id -> id.equals(m.id));
        return ok(null);
    }

    private Reply openLog(Req req) {
        Map<String, Object> log = fields(req);
        Member m = auth(req);
        if (m != null) log.put("sessionMemberId", m.id);
        openLogs.add(log);
        return ok(null);
    }

    // =====================================================================================
    // waves
    // =====================================================================================

    private Wave findWave(String id) {
        for (Wave w : waves) {
            if (w.id.equals(id)) {
                return w;
            }
        }
        return null;
    }

    private Map<String, Object> waveJson(Wave w, Member viewer) {
        Member author = members.get(w.memberId);
        int memberFavorite = 0;
        int memberCollect = 0;
        for (Wave other : waves) {
            if (other.memberId.equals(w.memberId) && other.released) {
                memberFavorite += other.favoriteBy.size();
                memberCollect += other.collectBy.size();
            }
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", w.id);
        o.put("name", w.name);
        o.put("description", w.description);
        o.put("toyCoding", w.toyCoding);
        o.put("wavePath", w.wavePath);
        o.put("waveThumbnail", w.waveThumbnail);
        o.put("waveTime", w.waveTime);
        // A hidden name is shown masked.
        o.put("memberName", author == null ? "" : author.hideName ? "***" : author.nickname);
        o.put("memberAvatar", author == null ? null : author.photo);
        o.put("topics", copy(w.topics));
        o.put("favorite", viewer != null && w.favoriteBy.contains(viewer.id));
        o.put("favoriteCount", w.favoriteBy.size());
        o.put("memberFavorite", memberFavorite);
        o.put("collect", viewer != null && w.collectBy.contains(viewer.id));
        o.put("collectCount", w.collectBy.size());
        o.put("memberCollect", memberCollect);
        return o;
    }

    private Reply waveList(Req req, boolean member) {
        Member viewer = null;
        if (member) {
            viewer = auth(req);
            if (viewer == null) return unauthorized();
        }
        int type = parseInt(req.str("type"), 0);
        int page = Math.max(1, parseInt(req.str("page"), 1));
        int size = Math.max(1, parseInt(req.str("size"), PAGE_SIZE));
        List<Wave> list = new ArrayList<>();
        for (Wave w : waves) {
            if (!w.released) continue;
            if (type == 2 && (viewer == null || !w.collectBy.contains(viewer.id))) continue;
            if (type == 3 && (viewer == null || !w.memberId.equals(viewer.id))) continue;
            list.add(w);
        }
        Comparator<Wave> newest = Comparator.comparingLong((Wave w) -> w.order).reversed();
        if (type == 1) {
            list.sort(Comparator.comparingInt((Wave w) -> w.favoriteBy.size()).reversed()
                    .thenComparing(Comparator.comparingInt((Wave w) -> w.collectBy.size()).reversed())
                    .thenComparing(newest));
        } else {
            list.sort(newest);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
            out.add(waveJson(list.get(i), viewer));
        }
        return ok(out);
    }

    private Reply waveUpload(Req req) {
        if (auth(req) == null) return unauthorized();
        Part file = req.file("file");
        if (file == null || file.data.length == 0) return fail(400, "No file received.");
        String kind = lastSegment(req.path);
        String type = file.contentType != null ? file.contentType : kind.equals("1") ? "image/png" : "application/json";
        if (kind.equals("0")) {
            try {
                JsonElement e = JsonParser.parseString(new String(file.data, StandardCharsets.UTF_8));
                if (!e.isJsonArray()) return fail(400, "The wave data must be a JSON array.");
            } catch (RuntimeException e) {
                return fail(400, "The wave data must be a JSON array.");
            }
        }
        return ok(storeFile(file.filename, type, file.data));
    }

    private Reply waveCreate(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        String name = req.str("name");
        String wavePath = req.str("wavePath");
        if (name == null || name.trim().isEmpty()) return fail(400, "The wave needs a name.");
        if (wavePath == null || fileByUrl(wavePath) == null) return fail(400, "The wave data was not uploaded.");
        Wave w = new Wave(newId(), m.id, nextId++);
        w.name = name;
        w.toyCoding = req.str("toyCoding");
        w.wavePath = wavePath;
        w.waveThumbnail = req.str("waveThumbnail");
        w.waveTime = req.str("waveTime");
        waves.add(w);
        return ok(w.id);
    }

    private Reply waveRelease(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        Wave w = findWave(req.str("waveformId"));
        if (w == null || !w.memberId.equals(m.id)) return fail(404, "Wave not found.");
        List<Map<String, Object>> chosen = new ArrayList<>();
        String topicText = req.str("topic");
        if (topicText != null && !topicText.isEmpty()) {
            JsonElement e;
            try {
                e = JsonParser.parseString(topicText);
            } catch (RuntimeException bad) {
                return fail(400, "Unreadable topics.");
            }
            if (e.isJsonArray()) {
                for (JsonElement t : e.getAsJsonArray()) {
                    if (!t.isJsonObject() || !t.getAsJsonObject().has("topic")) continue;
                    String id = t.getAsJsonObject().has("id") && !t.getAsJsonObject().get("id").isJsonNull()
                            ? t.getAsJsonObject().get("id").getAsString() : "";
                    Map<String, Object> topic = new LinkedHashMap<>();
                    // A custom topic (no id) gets one here.
                    topic.put("id", id.isEmpty() ? newId() : id);
                    topic.put("topic", t.getAsJsonObject().get("topic").getAsString());
                    chosen.add(topic);
                }
            }
        }
        if (chosen.size() > 6) return fail(400, "At most 6 topics.");
        w.topics = chosen;
        w.description = req.str("description") == null ? "" : req.str("description");
        w.released = true;
        return ok(w.id);
    }

    private Reply waveMark(Req req, String path, boolean favorite) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        Wave w = findWave(lastSegment(path));
        if (w == null || !w.released) return fail(404, "Wave not found.");
        Set<String> set = favorite ? w.favoriteBy : w.collectBy;
        if (req.method.equals("POST")) {
            if (!set.add(m.id)) return fail(400, favorite ? "Already liked." : "Already saved.");
        } else if (req.method.equals("PUT") || req.method.equals("DELETE")) {
            if (!set.remove(m.id)) return fail(400, favorite ? "Not liked." : "Not saved.");
        } else {
            return null;
        }
        return ok(null);
    }

    // =====================================================================================
    // toys, rooms, games, records, firmware
    // =====================================================================================

    private List<Map<String, Object>> toyList(Member m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : toys) {
            if (m.id.equals(t.get("memberId"))) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", t.get("id"));
                o.put("toyId", t.get("toyId"));
                o.put("name", t.get("name"));
                o.put("customName", t.get("customName"));
                out.add(o);
            }
        }
        return out;
    }

    private Reply memberToys(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        if (req.method.equals("POST")) {
            if (req.json == null || !req.json.has("toys") || !req.json.get("toys").isJsonArray()) {
                return fail(400, "No toys given.");
            }
            for (JsonElement e : req.json.getAsJsonArray("toys")) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                String name = o.has("name") && !o.get("name").isJsonNull() ? o.get("name").getAsString() : null;
                // The toy is named by the entry's other key (the app sends its MAC there).
                String toyId = null;
                for (Map.Entry<String, JsonElement> kv : o.entrySet()) {
                    if (!kv.getKey().equals("name") && kv.getValue().isJsonPrimitive()) {
                        toyId = kv.getValue().getAsString();
                    }
                }
                if (toyId == null || toyId.isEmpty()) continue;
                Map<String, Object> known = null;
                for (Map<String, Object> t : toys) {
                    if (m.id.equals(t.get("memberId")) && toyId.equals(t.get("toyId"))) known = t;
                }
                if (known == null) {
                    known = new LinkedHashMap<>();
                    known.put("id", newId());
                    known.put("memberId", m.id);
                    known.put("toyId", toyId);
                    known.put("customName", null);
                    toys.add(known);
                }
                known.put("name", name);
            }
        } else if (req.method.equals("PUT")) {
            Map<String, Object> known = null;
            for (Map<String, Object> t : toys) {
                if (m.id.equals(t.get("memberId")) && String.valueOf(t.get("id")).equals(req.str("id"))) known = t;
            }
            if (known == null) return fail(404, "Toy not found.");
            String customName = req.str("customName");
            if (customName == null || customName.trim().isEmpty()) return fail(400, "Please enter a name.");
            known.put("customName", customName);
        } else if (!req.method.equals("GET")) {
            return null;
        }
        return ok(toyList(m));
    }

    private Map<String, Object> findRoom(String id) {
        for (Map<String, Object> r : rooms) {
            if (String.valueOf(r.get("id")).equals(id)) return r;
        }
        return null;
    }

    private Reply roomCreate(Req req) {
        Member m = auth(req);
        if (m == null) return unauthorized();
        String name = req.str("name");
        if (name == null || name.trim().isEmpty()) return fail(400, "Please enter a room name.");
        String type = req.str("type");
        int maxPeople = parseInt(req.str("maxPeople") == null ? null : req.str("maxPeople").trim(), -1);
        if ("1".equals(type)) {
            if (maxPeople != 2) return fail(400, "A two-person room holds 2 people.");
        } else if ("2".equals(type)) {
            if (maxPeople < 3 || maxPeople > 50) return fail(400, "A group room holds 3 to 50 people.");
        } else {
            return fail(400, "Unknown room type.");
        }
        String id;
        do {
            id = String.format(Locale.ROOT, "%09d", random.nextInt(1000000000));
        } while (findRoom(id) != null);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("id", id);
        room.put("name", name);
        room.put("type", Integer.parseInt(type));
        room.put("toys", req.str("toys"));
        room.put("maxPeople", maxPeople);
        room.put("ownerId", m.id);
        room.put("ownerName", m.nickname);
        rooms.add(room);
        return ok(id);
    }

    private Reply gameList(Req req) {
        String type = req.str("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : games) {
            if (type != null && g.containsKey("type") && !numEq(g.get("type"), type)) continue;
            out.add(new LinkedHashMap<>(g));
        }
        return ok(out);
    }

    private Reply gamePage(String id) {
        for (Map<String, Object> g : games) {
            if (String.valueOf(g.get("id")).equals(id)) {
                String name = String.valueOf(g.getOrDefault("name", "Game " + id))
                        .replace("&", "&amp;").replace("<", "&lt;");
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h1>" + name + "</h1><p id=\"game\">Game " + id + "</p></body></html>";
                return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    /** Stores the request's fields (files become URLs) and answers with the record id. */
    private Reply record(Req req, List<Map<String, Object>> into) {
        Map<String, Object> r = fields(req);
        Member m = auth(req);
        if (m != null) r.put("sessionMemberId", m.id);
        String id = newId();
        r.put("id", id);
        into.add(r);
        return ok(id);
    }

    private Reply firmwareNew(Req req) {
        String coding = req.str("coding");
        // An empty coding is a coding too: the app's encoding format is blanked, so it sends "".
        if (coding == null) return fail(400, "No device coding given.");
        double current = parseVersion(req.str("version"));
        Firmware best = null;
        for (Firmware f : firmwares) {
            if (f.coding.equals(coding) && parseVersion(f.version) > current
                    && (best == null || parseVersion(f.version) > parseVersion(best.version))) {
                best = f;
            }
        }
        return ok(best == null ? null : new LinkedHashMap<>(best.fields));
    }

    private Reply firmwareDownload(Req req) {
        String id = req.str("id");
        String coding = req.str("coding");
        String version = req.str("version");
        Firmware found = null;
        for (Firmware f : firmwares) {
            if (id != null ? f.id.equals(id)
                    : f.coding.equals(coding) && (version == null || f.version.equals(version))) {
                if (found == null || parseVersion(f.version) > parseVersion(found.version)) found = f;
            }
        }
        if (found == null) return fail(404, "Firmware not found.");
        return Reply.raw(200, "application/octet-stream", found.file);
    }

    // =====================================================================================
    // helpers
    // =====================================================================================

    private String newId() {
        return String.valueOf(nextId++);
    }

    private String storeFile(String name, String contentType, byte[] data) {
        String id = UUID.randomUUID().toString().replace("-", "");
        String safe = name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, new StoredFile(safe, contentType, data));
        return baseUrl() + "/files/" + id + "/" + safe;
    }

    private StoredFile fileByPath(String path) {
        String[] seg = path.split("/");
        return seg.length >= 3 ? files.get(seg[2]) : null;
    }

    private StoredFile fileByUrl(String url) {
        if (url == null) return null;
        int i = url.indexOf("/files/");
        return i < 0 ? null : fileByPath(url.substring(i));
    }

    private Map<String, Object> fields(Req req) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (req.json != null) {
            r.putAll(GSON.fromJson(req.json, Map.class));
        } else if (req.jsonRoot != null) {
            r.put("body", GSON.fromJson(req.jsonRoot, Object.class));
        }
        r.putAll(req.form);
        List<String> fileUrls = new ArrayList<>();
        for (Part p : req.parts) {
            if (p.filename == null) {
                r.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            } else {
                String url = storeFile(p.filename, p.contentType == null ? "application/octet-stream" : p.contentType, p.data);
                fileUrls.add(url);
                r.put(p.name, url);
            }
        }
        if (!fileUrls.isEmpty()) r.put("files", fileUrls);
        return r;
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) out.add(new LinkedHashMap<>(m));
        return out;
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double parseVersion(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean numEq(Object value, String text) {
        String v = String.valueOf(value);
        if (v.equals(text)) return true;
        try {
            return Double.parseDouble(v) == Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) break;
            Part part = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headerEnd + 4, Math.max(0, dataEnd - (headerEnd + 4)));
            part.data = data.toByteArray();
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
