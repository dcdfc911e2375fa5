/*
 * Stand-in back end (not the real service): the in-memory store (what the app posts, users, tokens, SMS
 * codes) and the catalogue the app browses, read from standin/catalogue.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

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
import java.util.UUID;

class DataStore {

    private final Map<String, LinkedHashMap<Long, JsonObject>> colls = new HashMap<>();
    private final JsonObject catalogue;
    private long nextId = 10000;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /** token -> [user id, expiry in ms] */
    private final Map<String, long[]> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** the last code sent to each phone, used or not (what the SMS would show) */
    private final Map<String, String> smsSent = new HashMap<>();
    /** "loginType:account" of a third-party login -> user id */
    private final Map<String, Long> bindings = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long tokenTtl = Long.getLong("standin.tokenTtlMinutes", 7 * 24 * 60L) * 60_000L;

    DataStore(String baseUrl) {
        JsonElement c = JsonParser.parseReader(new InputStreamReader(
                DataStore.class.getResourceAsStream("/standin/catalogue.json"), StandardCharsets.UTF_8));
        catalogue = absoluteImages(c, baseUrl).getAsJsonObject();
        // Each part of the app may keep its records in a file of its own: standin/catalogue_<part>.json; the
        // records two files keep under one key are one list.
        for (String part : new String[]{"core", "account", "goods", "home", "search", "mine", "mall", "recipes",
                "experience", "kitchen", "promotions"}) {
            java.io.InputStream in = DataStore.class.getResourceAsStream("/standin/catalogue_" + part + ".json");
            if (in != null) {
                JsonObject more = absoluteImages(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)), baseUrl)
                        .getAsJsonObject();
                for (Map.Entry<String, JsonElement> en : more.entrySet()) {
                    if (en.getValue().isJsonArray() && catalogue.has(en.getKey()) && catalogue.get(en.getKey()).isJsonArray()) {
                        catalogue.getAsJsonArray(en.getKey()).addAll(en.getValue().getAsJsonArray());
                    } else {
                        catalogue.add(en.getKey(), en.getValue());
                    }
                }
            }
        }
    }

    /** Image paths in the catalogue ("img/...") become URLs of this server. */
    private static JsonElement absoluteImages(JsonElement e, String baseUrl) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), absoluteImages(en.getValue(), baseUrl));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absoluteImages(x, baseUrl));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("img/") || e.getAsString().startsWith("H5/"))) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        return e;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    synchronized long newId() {
        return nextId++;
    }

    // ---- records the app posts ----

    synchronized JsonObject insert(String coll, JsonObject rec) {
        long id = newId();
        JsonObject r = rec.deepCopy();
        r.addProperty("id", id);
        if (!r.has("createTime")) {
            r.addProperty("createTime", now());
        }
        colls.computeIfAbsent(coll, k -> new LinkedHashMap<>()).put(id, r);
        return r;
    }

    /** A copy of a catalogue record kept among the stored ones under its own id (before it is changed), unless one is. */
    synchronized void keep(String coll, JsonObject rec) {
        long id = rec.get("id").getAsLong();
        colls.computeIfAbsent(coll, k -> new LinkedHashMap<>()).putIfAbsent(id, rec.deepCopy());
    }

    /** Newest first. */
    synchronized List<JsonObject> all(String coll) {
        List<JsonObject> list = new ArrayList<>(colls.getOrDefault(coll, new LinkedHashMap<>()).values());
        java.util.Collections.reverse(list);
        return list;
    }

    synchronized JsonObject get(String coll, long id) {
        LinkedHashMap<Long, JsonObject> c = colls.get(coll);
        return c == null ? null : c.get(id);
    }

    synchronized JsonObject update(String coll, long id, JsonObject fields) {
        JsonObject r = get(coll, id);
        if (r != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                if (!e.getKey().equals("id")) {
                    r.add(e.getKey(), e.getValue());
                }
            }
        }
        return r;
    }

    synchronized boolean delete(String coll, long id) {
        LinkedHashMap<Long, JsonObject> c = colls.get(coll);
        return c != null && c.remove(id) != null;
    }

    // ---- catalogue ----

    List<JsonObject> catalogue(String kind) {
        List<JsonObject> list = new ArrayList<>();
        if (kind != null && catalogue.has(kind) && catalogue.get(kind).isJsonArray()) {
            for (JsonElement e : catalogue.getAsJsonArray(kind)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A catalogue record by its id (ids are unique across the catalogue). */
    JsonObject catalogueById(String kind, long id) {
        for (String k : kind == null ? catalogue.keySet() : java.util.Collections.singleton(kind)) {
            for (JsonObject o : catalogue(k)) {
                if (o.has("id") && o.get("id").getAsLong() == id) {
                    return o;
                }
            }
        }
        return null;
    }

    /** The goods line of a SKU, by SKU id or SKU code: the goods record with the SKU's own fields over it. */
    JsonObject sku(String skuIdOrCode) {
        if (skuIdOrCode == null) {
            return null;
        }
        for (JsonObject g : catalogue("goods")) {
            for (JsonElement s : g.getAsJsonArray("pmsSkuStockList")) {
                JsonObject sku = s.getAsJsonObject();
                if (skuIdOrCode.equals(sku.get("id").getAsString()) || skuIdOrCode.equals(sku.get("skuCode").getAsString())) {
                    JsonObject line = g.deepCopy();
                    line.remove("pmsSkuStockList");
                    for (Map.Entry<String, JsonElement> e : sku.entrySet()) {
                        line.add(e.getKey(), e.getValue());
                    }
                    line.addProperty("productSkuId", sku.get("id").getAsLong());
                    line.addProperty("productSkuCode", sku.get("skuCode").getAsString());
                    return line;
                }
            }
        }
        return null;
    }

    // ---- users, tokens, SMS codes ----

    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        smsSent.put(phone, code);
        return code;
    }

    synchronized String smsCode(String phone) {
        return smsSent.get(phone);
    }

    /** Checks the code sent to the phone and uses it up. */
    synchronized boolean useSmsCode(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    synchronized JsonObject userByPhone(String phone, boolean create) {
        for (JsonObject u : users.values()) {
            if (phone != null && phone.equals(u.get("phone").getAsString())) {
                return u;
            }
        }
        if (!create) {
            return null;
        }
        long id = users.size() + 1;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("userId", id);
        u.addProperty("memberId", id);
        u.addProperty("phone", phone);
        u.addProperty("username", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("nickName", u.get("username").getAsString());
        u.addProperty("accid", "im" + id);
        u.addProperty("memberLevelId", 1);
        u.addProperty("memberLevelName", "普通会员");
        u.addProperty("integration", 0);
        u.addProperty("balance", 0);
        u.addProperty("city", "");
        u.addProperty("icon", "");
        u.addProperty("createTime", now());
        users.put(id, u);
        return u;
    }

    synchronized JsonObject user(long id) {
        return users.get(id);
    }

    synchronized void bind(String loginType, String account, JsonObject user) {
        if (loginType != null && account != null) {
            bindings.put(loginType + ":" + account, user.get("id").getAsLong());
        }
    }

    synchronized JsonObject bound(String loginType, String account) {
        Long id = bindings.get(loginType + ":" + account);
        return id == null ? null : users.get(id);
    }

    /** A new token (and IM token) for the user; older ones stay valid until they expire. */
    synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new long[]{user.get("id").getAsLong(), System.currentTimeMillis() + tokenTtl});
        user.addProperty("token", token);
        user.addProperty("imToken", "imt" + token.substring(0, 16));
        return token;
    }

    synchronized JsonObject userByToken(String token) {
        long[] t = tokens.get(token);
        if (t == null || t[1] < System.currentTimeMillis()) {
            return null;
        }
        return users.get(t[0]);
    }

    synchronized JsonObject userByImToken(String imToken) {
        for (JsonObject u : users.values()) {
            if (u.has("imToken") && imToken.equals(u.get("imToken").getAsString()) && userByToken(u.get("token").getAsString()) != null) {
                return u;
            }
        }
        return null;
    }

    /** Ends one token, or every token when null; returns how many ended. */
    synchronized int expire(String token) {
        int n = 0;
        for (Map.Entry<String, long[]> e : tokens.entrySet()) {
            if ((token == null || token.equals(e.getKey())) && e.getValue()[1] > 0) {
                e.getValue()[1] = 0;
                n++;
            }
        }
        return n;
    }
}
