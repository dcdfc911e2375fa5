/*
 * Stand-in back end (not the real service): the answer of every route without logic of its own. The last
 * word of the path says what the call does: add/save/insert/submit/... store what the app posts,
 * list/query/... read the stored records of that path (and the catalogue records the path names) paged as
 * asked, detail/info/get read one, update/edit/set change one, delete/remove/cancel/un... remove one.
 * A route of kind ONE (routes.tsv) reads one record whatever its last word says (getMenuDetail's detailList).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class GenericLogic {

    private static final String[] CREATE = {"add", "save", "insert", "create", "submit", "apply", "commit", "give", "follow",
            "collect", "attention", "sign", "publish", "release", "upload", "bind", "evaluate", "comment", "feedback", "join"};
    private static final String[] UPDATE = {"update", "modify", "edit", "set", "change", "read", "confirm", "receive"};
    private static final String[] DELETE = {"delete", "del", "remove", "clear", "cancel", "un"};
    /** Request fields that never filter a list. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("pageNum", "pageSize", "page", "number", "size",
            "keyword", "ketword", "name", "userId", "memberId", "createBy", "token", "longitude", "latitude", "city", "plate", "type"));

    private final StandInServer server;

    GenericLogic(StandInServer server) {
        this.server = server;
    }

    /** The stored records of a path: the path without /v1/, path variables and its last word. */
    static String collection(RouteTable.Route r) {
        List<String> parts = new ArrayList<>();
        for (String s : r.segments) {
            if (!s.startsWith("{")) {
                parts.add(s);
            }
        }
        if (!parts.isEmpty() && parts.get(0).equals("v1")) {
            parts.remove(0);
        }
        if (parts.size() > 1) {
            parts.remove(parts.size() - 1);
        }
        return String.join("/", parts).toLowerCase(Locale.ROOT);
    }

    /** The last literal word of the path, in lower case. */
    static String word(RouteTable.Route r) {
        for (int i = r.segments.length - 1; i >= 0; i--) {
            if (!r.segments[i].startsWith("{")) {
                return r.segments[i].toLowerCase(Locale.ROOT);
            }
        }
        return "";
    }

    private static boolean starts(String word, String[] prefixes) {
        for (String p : prefixes) {
            if (word.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    /** The catalogue kind a path or type speaks of, or null. */
    static String catalogueKind(String text) {
        // a type's package names (".modules.", ".menushare.") say nothing of what it holds
        String t = text.replaceAll("\\b[a-z]\\w*\\.", "").toLowerCase(Locale.ROOT);
        if (t.contains("banner") || t.contains("advert") || t.contains("scroll")) {
            return "banners";
        }
        if (t.contains("getcity") || t.contains("listtree")) {
            // the region tree (standin/catalogue_core.json): country, provinces, cities, districts
            return "regions";
        }
        if (t.contains("city")) {
            return "cities";
        }
        if (t.contains("categor") || t.contains("classif") || t.contains("sort") || t.contains("tabbean")) {
            return "categories";
        }
        if (t.contains("recipe") || t.contains("menu") || t.contains("cook")) {
            return "recipes";
        }
        if (t.contains("article") || t.contains("essay") || t.contains("story") || t.contains("culture") || t.contains("topic")) {
            return "articles";
        }
        if (t.contains("module") || t.contains("icon")) {
            return "modules";
        }
        if (t.contains("store") || t.contains("shop") || t.contains("chef")) {
            return "stores";
        }
        if (t.contains("product") || t.contains("goods") || t.contains("commodity") || t.contains("search")
                || t.contains("flow") || t.contains("mall") || t.contains("sku")) {
            return "goods";
        }
        return null;
    }

    /** The id a call names: "id", a path variable or field ending in "Id", else none (-1). */
    static long id(StandInServer.Req q) {
        long id = q.num("id", -1);
        if (id >= 0) {
            return id;
        }
        for (String s : q.route.segments) {
            if (s.startsWith("{") && s.toLowerCase(Locale.ROOT).endsWith("id}")) {
                long v = q.num(s.substring(1, s.length() - 1), -1);
                if (v >= 0) {
                    return v;
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
            if (e.getKey().endsWith("Id") && !e.getKey().equals("userId") && !e.getKey().equals("memberId")) {
                long v = q.num(e.getKey(), -1);
                if (v >= 0) {
                    return v;
                }
            }
        }
        return -1;
    }

    StandInServer.Answer handle(StandInServer.Req q) {
        RouteTable.Route r = q.route;
        DataStore store = server.store;
        String coll = collection(r);
        String word = word(r);
        JsonObject rec = null;
        Object scalar = 0;
        long id = id(q);
        if (r.kind.equals("BYTES")) {
            return StandInServer.Answer.bytes(Media.qr(q.verb + " " + q.path + " " + q.params), "image/png");
        }
        boolean listing = word.contains("list") || word.contains("query") || word.contains("page") || word.contains("search")
                || word.contains("flow") || r.kind.equals("LIST");
        listing = listing && !r.kind.equals("ONE");
        if (!listing && starts(word, DELETE)) {
            scalar = delete(q, coll, id) ? 1 : 0;
        } else if (!listing && starts(word, CREATE) && (q.params.size() > 0 || q.verb.equals("POST"))) {
            JsonObject posted = q.params.deepCopy();
            if (q.user != null) {
                posted.addProperty("userId", q.user.get("id").getAsLong());
                posted.addProperty("memberId", q.user.get("id").getAsLong());
            }
            rec = store.insert(coll, posted);
            scalar = rec.get("id").getAsLong();
        } else if (!listing && starts(word, UPDATE) && id >= 0 && store.get(coll, id) != null) {
            rec = store.update(coll, id, q.params);
            scalar = 1;
        } else if (!listing && id >= 0) {
            rec = store.get(coll, id);
            if (rec == null) {
                // the path's own records first (a list of another path may show the same one)
                rec = store.catalogueById(coll, id);
            }
            if (rec == null) {
                rec = store.catalogueById(catalogueKind(r.template() + " " + r.type), id);
            }
            if (rec == null) {
                rec = store.catalogueById(null, id);
            }
        }
        if (word.equals("querymyrecipesname")) {
            // a recipe user's page header: with type 1 the author the page shows (sent as recipesName), else the caller
            rec = store.user("1".equals(q.str("type")) ? q.num("recipesName", -1) : q.num("userId", -1));
        }
        if (word.equals("updatepersonalizedsignature")) {
            scalar = signature(q) ? 1 : 0;
        }
        if (r.kind.equals("ONE") && rec == null && id < 0) {
            // no one of the server's named: the first of the path's records the request picks (a part's records for it)
            List<JsonObject> all = items(q, coll);
            rec = all.isEmpty() ? null : all.get(0);
        }
        switch (r.kind) {
            case "LIST":
                return StandInServer.Answer.ok(BeanShapes.list(r.type, page(q, items(q, coll))));
            case "OBJECT":
            case "ONE":
            case "RAW": {
                JsonElement data;
                if (r.type.startsWith("List<")) {
                    data = BeanShapes.list(r.type.substring(5, r.type.length() - 1), page(q, items(q, coll)));
                } else if (rec != null && !listing) {
                    data = BeanShapes.object(r, rec, null, new JsonObject());
                } else {
                    List<JsonObject> all = items(q, coll);
                    List<JsonObject> page = page(q, all);
                    data = BeanShapes.object(r, pathRecord(coll, word), page, pageInfo(q, all.size()));
                }
                if (r.kind.equals("RAW")) {
                    if (data.isJsonObject()) {
                        data.getAsJsonObject().addProperty("code", 200);
                        data.getAsJsonObject().addProperty("message", "操作成功");
                    }
                    StandInServer.Answer a = StandInServer.Answer.ok(data);
                    a.raw = true;
                    return a;
                }
                return StandInServer.Answer.ok(data);
            }
            case "STRING":
                return StandInServer.Answer.ok(new JsonPrimitive(String.valueOf(scalar)));
            case "BOOL":
                return StandInServer.Answer.ok(new JsonPrimitive(!Integer.valueOf(0).equals(scalar)));
            default:
                // ANY, INT, NUMBER: a non-null number (the new id, how many changed, or 0)
                return StandInServer.Answer.ok(new JsonPrimitive((Number) scalar));
        }
    }

    /** A recipe user's signature: kept on the server's user the request names, whose header (queryMyRecipesName) then shows it. */
    private boolean signature(StandInServer.Req q) {
        JsonObject user = server.store.user(q.num("userId", -1));
        if (user != null) {
            user.add("personalizedSignature", q.params.get("personalizedSignature"));
        }
        return user != null;
    }

    /** The one record a part keeps for this very path (catalogue_<part>.json), which an object call answers with; else null. */
    private JsonObject pathRecord(String coll, String word) {
        List<JsonObject> own = server.store.catalogue(coll + "/" + word);
        return own.size() == 1 ? own.get(0) : null;
    }

    private boolean delete(StandInServer.Req q, String coll, long id) {
        DataStore store = server.store;
        if (id >= 0 && store.delete(coll, id)) {
            return true;
        }
        // un-doing a toggle (unfollow, unGiveThumbsup): the record with the same fields goes
        if (q.params.size() == 0) {
            return false;
        }
        for (JsonObject o : store.all(coll)) {
            boolean same = true;
            for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
                if (o.has(e.getKey()) && !o.get(e.getKey()).equals(e.getValue()) && !sameNumber(o.get(e.getKey()).toString().replace("\"", ""), e.getValue().toString().replace("\"", ""))) {
                    same = false;
                }
            }
            if (same && store.delete(coll, o.get("id").getAsLong())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The records a list call reads: the stored ones of the path (the caller's own where they have an
     * owner), newest first, then a part's records kept for the path or its collection, else the catalogue records the path names
     * (what the app creates shows up beside what the catalogue holds); filtered by the request fields they share and
     * by the keyword.
     */
    List<JsonObject> items(StandInServer.Req q, String coll) {
        DataStore store = server.store;
        // a part's own records (standin/catalogue_<part>.json): for this very path, else for its collection
        List<JsonObject> source = store.catalogue(coll + "/" + word(q.route));
        if (source.isEmpty()) {
            source = store.catalogue(coll);
        }
        if (source.isEmpty()) {
            source = store.catalogue(catalogueKind(q.route.template() + " " + q.route.type));
        }
        List<JsonObject> stored = store.all(coll);
        source.addAll(0, stored);
        String keyword = q.str("keyword") != null ? q.str("keyword") : q.str("ketword") != null ? q.str("ketword") : q.str("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : source) {
            // what a user stored is theirs alone
            if (o.has("userId") && (q.user == null ? stored.contains(o) : !o.get("userId").getAsString().equals(q.user.get("id").getAsString()))) {
                continue;
            }
            boolean keep = true;
            for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : null;
                if (v == null || v.isEmpty() || v.equals("-1") || NOT_FILTERS.contains(e.getKey()) || !o.has(e.getKey())
                        || !o.get(e.getKey()).isJsonPrimitive()) {
                    continue;
                }
                if (!o.get(e.getKey()).getAsString().equals(v) && !sameNumber(o.get(e.getKey()).getAsString(), v)) {
                    keep = false;
                }
            }
            if (keep && keyword != null && !keyword.isEmpty()) {
                String name = o.has("name") ? o.get("name").getAsString() : o.has("title") ? o.get("title").getAsString() : "";
                keep = name.contains(keyword);
            }
            if (keep) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean sameNumber(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** pageNum/pageSize (1-based), page/number (query, body or path); all of it when not paged. */
    static List<JsonObject> page(StandInServer.Req q, List<JsonObject> all) {
        long[] p = paging(q);
        if (p == null) {
            return all;
        }
        int from = (int) Math.max(0, (p[0] - 1) * p[1]);
        int to = (int) Math.min(all.size(), from + p[1]);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
    }

    private static long[] paging(StandInServer.Req q) {
        if (q.params.has("pageNum")) {
            return new long[]{Math.max(1, q.num("pageNum", 1)), Math.max(1, q.num("pageSize", 10))};
        }
        if (q.params.has("page") && q.params.has("number")) {
            // page/number callers send the count of items already shown as "page" (0, 10, 20...); below
            // one page's size it is read as a page number from 1
            long number = Math.max(1, q.num("number", 10));
            long shown = q.num("page", 1);
            return new long[]{shown >= number ? shown / number + 1 : Math.max(1, shown), number};
        }
        return null;
    }

    static JsonObject pageInfo(StandInServer.Req q, int total) {
        long[] p = paging(q);
        long size = p == null ? Math.max(total, 1) : p[1];
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", p == null ? 1 : p[0]);
        o.addProperty("pageSize", size);
        o.addProperty("total", total);
        o.addProperty("totalPage", (total + size - 1) / size);
        o.addProperty("pages", (total + size - 1) / size);
        return o;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static JsonElement nullToEmpty(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
