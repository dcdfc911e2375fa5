/*
 * Stand-in back end (not the real service): a plain HTTP server on 127.0.0.1 that answers the app's two
 * hosts (ApiConfig.BASE_URL and ApiConfig.EXPERIENCE_STORE_URL) so the app's own code can run here.
 * Every answer is HTTP 200 with {"code","message","data"}; data is computed from what the app sends and
 * from the small catalogue in standin/catalogue.json, in the shape the calling interface reads
 * (standin/routes.tsv). Run alone: see the README ("Stand-ins").
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server: HTTP on two ports sharing one handler, request parsing, the envelope, the stand-in's own
 * admin paths (/__standin/...), placeholder images (/img/...) and H5 pages (/H5/...).
 */
public class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final RouteTable routes = RouteTable.load();
    final DataStore store;
    final ShopLogic shop;
    final MineLogic mine;
    final GenericLogic generic;
    final OssLogic oss = new OssLogic();
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<JsonObject> received = new ArrayList<>();
    private final List<String> unmatched = new ArrayList<>();
    private String baseUrl;

    /** Runs alone: ports from -Dstandin.basePort (18085) and -Dstandin.experiencePort (18112). */
    public static void main(String[] args) throws IOException {
        StandInServer s = start(Integer.getInteger("standin.basePort", 18085),
                Integer.getInteger("standin.experiencePort", 18112));
        System.out.println("stand-in back end: BASE_URL " + s.baseUrl() + "  EXPERIENCE_STORE_URL " + s.experienceUrl());
    }

    /** Starts on the two ports (0 = a free one). */
    public static StandInServer start(int basePort, int experiencePort) throws IOException {
        return new StandInServer(basePort, experiencePort);
    }

    private StandInServer(int basePort, int experiencePort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        for (int port : new int[]{basePort, experiencePort}) {
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            server.createContext("/", this::handle);
            server.start();
            servers.add(server);
        }
        baseUrl = "http://127.0.0.1:" + servers.get(0).getAddress().getPort() + "/";
        store = new DataStore(baseUrl);
        shop = new ShopLogic(this);
        mine = new MineLogic(this);
        generic = new GenericLogic(this);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public String experienceUrl() {
        return "http://127.0.0.1:" + servers.get(1).getAddress().getPort() + "/";
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        oss.stop();
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    /** One request as the handlers see it. */
    static class Req {
        String verb;
        String path;
        JsonObject query = new JsonObject();
        JsonElement body = JsonNull.INSTANCE;
        /** query, JSON body fields and path variables in one object. */
        JsonObject params = new JsonObject();
        String authorization;
        String imToken;
        JsonObject user;
        RouteTable.Route route;

        String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The number the field starts with ("401?type=1" when the app appends a second query), else def. */
        long num(String key, long def) {
            String s = str(key);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*(-?\\d+)").matcher(s == null ? "" : s);
            return m.find() ? Long.parseLong(m.group(1)) : def;
        }
    }

    /** What goes back: an envelope (code, message, data), or raw bytes, or raw JSON. */
    static class Answer {
        int code = 200;
        String message = "操作成功";
        JsonElement data = JsonNull.INSTANCE;
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        boolean raw;

        static Answer ok(JsonElement data) {
            Answer a = new Answer();
            a.data = data == null ? JsonNull.INSTANCE : data;
            return a;
        }

        static Answer fail(int code, String message) {
            Answer a = new Answer();
            a.code = code;
            a.message = message;
            return a;
        }

        static Answer bytes(byte[] bytes, String contentType) {
            Answer a = new Answer();
            a.bytes = bytes;
            a.contentType = contentType;
            return a;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (oss.serve(ex)) {
            return;
        }
        Answer answer;
        try {
            answer = answer(ex);
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.fail(500, "stand-in error: " + e);
        }
        byte[] out;
        if (answer.bytes != null) {
            out = answer.bytes;
        } else if (answer.raw) {
            out = GSON.toJson(answer.data).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject env = new JsonObject();
            env.addProperty("code", answer.code);
            env.addProperty("message", answer.message);
            env.add("data", answer.data);
            out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Answer answer(HttpExchange ex) throws IOException {
        Req q = parse(ex);
        if (q.path.startsWith("/__standin/")) {
            return admin(q);
        }
        record(q);
        if (q.path.startsWith("/img/")) {
            return Answer.bytes(Media.placeholder(q.path), "image/png");
        }
        if (q.path.startsWith("/H5/") || q.path.endsWith(".html")) {
            return Answer.bytes(Media.h5(this, q).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        q.route = routes.match(q.verb, q.path, q.params);
        // who is calling: "Authorization: <head> <token>", else RequestClient's "token" header (the IM token)
        if (q.authorization != null && !q.authorization.trim().isEmpty()) {
            String token = q.authorization.trim();
            token = token.substring(token.lastIndexOf(' ') + 1);
            q.user = store.userByToken(token);
            if (q.user == null && !q.path.startsWith("/sso/")) {
                return Answer.fail(401, "登录已过期，请重新登录");
            }
        } else if (q.imToken != null && !q.imToken.isEmpty()) {
            q.user = store.userByImToken(q.imToken);
        }
        Answer a = new AccountLogic(this).handle(q);
        if (a == null) {
            a = mine.handle(q);
        }
        if (a == null) {
            a = shop.handle(q);
        }
        if (a == null) {
            a = new PromotionLogic(this).handle(q);
        }
        if (a == null) {
            a = new MallLogic(this).handle(q);
        }
        if (a == null) {
            a = new ExperienceLogic(this).handle(q);
        }
        if (a == null) {
            a = new RecipeLogic(this).handle(q);
        }
        if (a == null) {
            if (q.route == null) {
                synchronized (unmatched) {
                    unmatched.add(q.verb + " " + q.path);
                }
                log("no route for " + q.verb + " " + q.path);
                return Answer.fail(404, "no such path: " + q.path);
            }
            a = generic.handle(q);
        }
        return a;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.verb = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        // stray spaces and doubled slashes in the app's paths ("/H5/..." after a base URL ending in "/")
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8").replaceAll("\\s*/\\s*", "/").trim().replaceAll("/+", "/");
        // a GET whose JSON was appended to the path with no "?" (the poster QR)
        int brace = path.indexOf('{');
        if (brace > 0 && path.endsWith("}")) {
            try {
                q.body = JsonParser.parseString(path.substring(brace));
                path = path.substring(0, brace);
            } catch (RuntimeException ignored) {
                // not JSON: keep the path
            }
        }
        q.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                q.query.addProperty(k, v);
            }
        }
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (contentType != null && contentType.startsWith("multipart/")) {
                q.body = new JsonPrimitive("(multipart " + raw.length + " bytes)");
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                JsonObject form = new JsonObject();
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                q.body = form;
            } else {
                try {
                    q.body = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    q.body = new JsonPrimitive(text);
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : q.query.entrySet()) {
            q.params.add(e.getKey(), e.getValue());
        }
        if (q.body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : q.body.getAsJsonObject().entrySet()) {
                q.params.add(e.getKey(), e.getValue());
            }
        }
        q.authorization = ex.getRequestHeaders().getFirst("Authorization");
        q.imToken = ex.getRequestHeaders().getFirst("token");
        return q;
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

    private void record(Req q) {
        JsonObject r = new JsonObject();
        r.addProperty("verb", q.verb);
        r.addProperty("path", q.path);
        r.add("query", q.query);
        r.add("body", q.body);
        r.addProperty("authorization", q.authorization);
        synchronized (received) {
            received.add(r);
        }
        log(q.verb + " " + q.path + (q.query.size() > 0 ? " " + q.query : "") + (q.body.isJsonNull() ? "" : " " + q.body));
    }

    /**
     * The stand-in's own paths, for tests and for a person trying the app: GET /__standin/requests (what
     * arrived), /__standin/sms?phone= (the last SMS code), /__standin/unmatched, POST /__standin/expire
     * (?token=, or every token), /__standin/reset (forgets the received requests).
     */
    private Answer admin(Req q) {
        switch (q.path) {
            case "/__standin/requests":
                synchronized (received) {
                    return Answer.ok(GSON.toJsonTree(received));
                }
            case "/__standin/sms":
                String code = store.smsCode(q.str("phone"));
                return Answer.ok(code == null ? JsonNull.INSTANCE : new JsonPrimitive(code));
            case "/__standin/unmatched":
                synchronized (unmatched) {
                    return Answer.ok(GSON.toJsonTree(unmatched));
                }
            case "/__standin/expire":
                return Answer.ok(new JsonPrimitive(store.expire(q.str("token"))));
            case "/__standin/reset":
                synchronized (received) {
                    received.clear();
                }
                return Answer.ok(new JsonArray());
            default:
                return Answer.fail(404, "no such path: " + q.path);
        }
    }
}
