/*
 * Stand-in back end (not the real service): the answer of every route without logic of its own. The words of
 * the path's last word say what the call does: a write verb anywhere in it (recipesEvaluateSave,
 * createPurchaseList) stores what the app posts (add/save/insert/submit/...), changes the record named
 * (update/edit/set/...), sets what the row's values name on it (cancel: the status the lists read as
 * cancelled) or removes it (delete/remove/un.../not...); else list/query/... read the path's records paged as
 * asked and detail/info/get read one. A route of kind LIST always reads a list, one of kind ONE (routes.tsv)
 * one record whatever its words (getMenuDetail's detailList, queryById).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class GenericLogic {

    private static final Set<String> CREATE = words("add", "save", "insert", "create", "creat", "submit", "apply", "commit", "give",
            "upload", "publish", "release", "feedback", "follow", "collect", "attention", "sign", "bind", "join", "like");
    private static final Set<String> UPDATE = words("update", "modify", "edit", "set", "change", "read", "confirm", "receive");
    private static final Set<String> DELETE = words("delete", "del", "remove", "clear");
    /** The verbs that count on a route answering a bean: the others name a read there too (ocr/sign, likeModule, guessYouLike). */
    private static final Set<String> STRONG = words("add", "save", "insert", "create", "submit", "apply", "give", "upload",
            "update", "modify", "edit", "delete", "remove", "cancel");
    /** Words after a create verb that make the path a read of what was created (applyDetail, signInfo, recipesInfoAddUI). */
    private static final Set<String> OF = words("detail", "details", "info", "status", "count", "ui");
    /** Request fields that never filter a list. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("pageNum", "pageSize", "page", "number", "size",
            "keyword", "ketword", "name", "userId", "memberId", "createBy", "token", "longitude", "latitude", "city", "plate", "type"));

    private final StandInServer server;

    GenericLogic(StandInServer server) {
        this.server = server;
    }

    private static Set<String> words(String... w) {
        return new HashSet<>(Arrays.asList(w));
    }

    /** The stored records of a path: its routes.tsv records column, else the path without /v1/, path variables and its last word. */
    static String collection(RouteTable.Route r) {
        if (!r.records.isEmpty()) {
            return r.records;
        }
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

    /**
     * What a call does to its records: "create", "update", "cancel" or "delete" by the write verb among the words
     * of its last literal word (camel case): the first word where it is one (createPurchaseList), else the last
     * (recipesEvaluateSave, orderReturnApplyStateUpdate); after un/not it undoes (unfollow, recipesNotLike). Else
     * null (a read). LIST and ONE routes read.
     */
    static String action(RouteTable.Route r) {
        if (r.kind.equals("LIST") || r.kind.equals("ONE")) {
            return null;
        }
        String last = "";
        for (int i = r.segments.length - 1; i >= 0 && last.isEmpty(); i--) {
            last = r.segments[i].startsWith("{") ? "" : r.segments[i];
        }
        List<String> w = new ArrayList<>();
        for (String s : last.split("(?<=[a-z0-9])(?=[A-Z])|_")) {
            w.add(s.toLowerCase(Locale.ROOT));
        }
        boolean bean = r.kind.equals("OBJECT") || r.kind.equals("RAW");
        String found = null;
        for (int i = 0; i < w.size(); i++) {
            String v = w.get(i);
            boolean undo = v.equals("un") || v.equals("not") || (v.startsWith("un") && (CREATE.contains(v.substring(2)) || UPDATE.contains(v.substring(2))));
            if (bean && !STRONG.contains(v) || !(undo || v.equals("cancel") || CREATE.contains(v) || UPDATE.contains(v) || DELETE.contains(v))
                    || CREATE.contains(v) && !Collections.disjoint(OF, w.subList(i + 1, w.size()))) {
                continue;
            }
            boolean negated = i > 0 && (w.get(i - 1).equals("not") || w.get(i - 1).equals("un"));
            found = undo || negated || DELETE.contains(v) ? "delete" : v.equals("cancel") ? "cancel" : CREATE.contains(v) ? "create" : "update";
            if (i == 0) {
                break;
            }
        }
        return found;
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
            // {userId}, {memberId}: whose records, not which (owner(q))
            if (s.startsWith("{") && s.toLowerCase(Locale.ROOT).endsWith("id}") && owner(s) == null) {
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

    /** The user a path variable names ({userId}, {memberId}) as the one whose records are read, else null. */
    private static String owner(String segment) {
        return segment.equals("{userId}") || segment.equals("{memberId}") ? segment.substring(1, segment.length() - 1) : null;
    }

    static String owner(StandInServer.Req q) {
        for (String s : q.route.segments) {
            if (owner(s) != null && q.str(owner(s)) != null) {
                return q.str(owner(s));
            }
        }
        return null;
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
        String act = action(r);
        boolean listing = act == null && !r.kind.equals("ONE") && (word.contains("list") || word.contains("query")
                || word.contains("page") || word.contains("search") || word.contains("flow") || r.kind.equals("LIST"));
        JsonObject sets = sets(r);
        if ("delete".equals(act) || "cancel".equals(act) && sets.size() == 0) {
            scalar = delete(q, coll, id) ? 1 : 0;
        } else if ("create".equals(act) && (q.params.size() > 0 || q.verb.equals("POST"))) {
            JsonObject posted = q.params.deepCopy();
            if (q.user != null) {
                posted.addProperty("userId", q.user.get("id").getAsLong());
                posted.addProperty("memberId", q.user.get("id").getAsLong());
            }
            sets.entrySet().forEach(e -> posted.add(e.getKey(), copied(e.getValue(), q.params)));
            List<JsonObject> like = store.catalogue(source(r, coll));
            if (!like.isEmpty() && like.get(0).has("createTime") && like.get(0).get("createTime").getAsJsonPrimitive().isNumber()) {
                // kept in the form the path's records hold their time (milliseconds)
                posted.addProperty("createTime", System.currentTimeMillis());
            }
            rec = store.insert(coll, posted);
            scalar = rec.get("id").getAsLong();
        } else if (act != null && !act.equals("create") && id >= 0 && own(r, coll, id) != null) {
            // an update or cancel of a catalogue record keeps the changed copy among the path's own
            store.keep(coll, own(r, coll, id));
            JsonObject changed = act.equals("cancel") ? new JsonObject() : q.params.deepCopy();
            sets.entrySet().forEach(e -> changed.add(e.getKey(), copied(e.getValue(), q.params)));
            rec = store.update(coll, id, changed);
            scalar = 1;
        } else if (!listing && id >= 0) {
            rec = find(r, coll, id);
        }
        String answer = r.values.length > 0 && r.values[r.values.length - 1].startsWith(">") ? r.values[r.values.length - 1].substring(1) : null;
        if (answer != null && act != null && !Integer.valueOf(0).equals(scalar)) {
            // what the caller reads from a write's answer, by the row's ">field" (the points an evaluation earns), else ">text"
            scalar = rec != null && rec.has(answer) ? rec.get(answer).getAsNumber() : answer;
        }
        if (word.equals("querymyrecipesname")) {
            // a recipe user's page header: with type 1 the author the page shows (sent as recipesName), else the caller
            rec = store.user("1".equals(q.str("type")) ? q.num("recipesName", -1) : q.num("userId", -1));
        }
        if (word.equals("updatepersonalizedsignature")) {
            scalar = signature(q) ? 1 : 0;
        }
        if ((r.kind.equals("ONE") || owner(q) != null && !listing && act == null) && rec == null && id < 0) {
            // no one of the server's named: the first of the path's records the request picks (a part's records for
            // it; the user's own where the path names one)
            List<JsonObject> all = items(q, coll);
            all.sort((a, b) -> Boolean.compare(!a.has("userId"), !b.has("userId")));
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
                    data = BeanShapes.object(r, ownKinds(q, pathRecord(coll, word)), page, pageInfo(q, all.size()));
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
                // ANY, INT, NUMBER: a non-null number (the new id, how many changed, or 0), or the row's answer
                return StandInServer.Answer.ok(scalar instanceof Number ? new JsonPrimitive((Number) scalar) : new JsonPrimitive(String.valueOf(scalar)));
        }
    }

    /** The record an id names: the path's own (stored, then its catalogue's), then, where the row names no records, any of that id. */
    private JsonObject find(RouteTable.Route r, String coll, long id) {
        DataStore store = server.store;
        JsonObject rec = store.get(coll, id);
        if (rec == null) {
            // the path's own records first (a list of another path may show the same one)
            rec = store.catalogueById(coll, id);
        }
        if (rec == null && r.records.isEmpty()) {
            rec = store.catalogueById(catalogueKind(r.template() + " " + r.type), id);
            if (rec == null) {
                rec = store.catalogueById(null, id);
            }
        }
        return rec;
    }

    /** The record of that id among the path's own: stored, or of the catalogue key its row or a part keeps for it. */
    private JsonObject own(RouteTable.Route r, String coll, long id) {
        JsonObject rec = server.store.get(coll, id);
        String key = source(r, coll);
        return rec != null || key == null || !key.startsWith(coll) ? rec : server.store.catalogueById(key, id);
    }

    /** A value a write sets: "@field" is the request's value of that field (kept under the name the lists read). */
    private static JsonElement copied(JsonElement v, JsonObject params) {
        String s = v.getAsString();
        return s.startsWith("@") ? nullToEmpty(params.get(s.substring(1))) : v;
    }

    /** What a write row's values set on the record ("field=value", "field=@posted field"). */
    static JsonObject sets(RouteTable.Route r) {
        JsonObject o = new JsonObject();
        for (String v : r.values) {
            int eq = v.indexOf('=');
            if (eq > 0 && v.indexOf('>') < 0) {
                String value = v.substring(eq + 1);
                o.add(v.substring(0, eq), value.matches("-?\\d+") ? new JsonPrimitive(Long.parseLong(value)) : new JsonPrimitive(value));
            }
        }
        return o;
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

    /**
     * Of a bean with several lists, each that holds another kind than the path's is filled with that kind's records
     * the keyword names (a search's recipes list holds recipes, its goods list the page of goods).
     */
    private JsonObject ownKinds(StandInServer.Req q, JsonObject record) {
        JsonObject o = record == null ? new JsonObject() : record.deepCopy();
        String kind = source(q.route, collection(q.route));
        String keyword = q.str("keyword") != null ? q.str("keyword") : q.str("name");
        Map<String, String> lists = BeanShapes.lists(q.route.type);
        for (Map.Entry<String, String> f : lists.entrySet()) {
            String own = catalogueKind(f.getKey() + " " + f.getValue());
            if (lists.size() < 2 || own == null || kind == null || own.equals(kind) || o.has(f.getKey())
                    || q.route.records.isEmpty() && kind.startsWith(collection(q.route))) {
                // a part's own records for the path fill its lists as they are
                continue;
            }
            List<JsonObject> named = new ArrayList<>();
            for (JsonObject c : server.store.catalogue(own)) {
                String name = c.has("name") ? c.get("name").getAsString() : c.has("title") ? c.get("title").getAsString() : "";
                if (keyword == null || name.contains(keyword)) {
                    named.add(c);
                }
            }
            o.add(f.getKey(), array(page(q, named)));
        }
        return o;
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
     * The records a list call reads: the stored ones of the path (the caller's own where they have an owner: the
     * user a {userId} of the path names, else the caller), newest first, then the catalogue's: those its row's
     * records column names, else a part's records kept for the path or its collection, else those the path's
     * words name (a stored copy stands for the catalogue record it changed). Filtered by the request fields the
     * records carry (one that lacks a field others carry does not match; a name, a field ending in "Name", by the
     * part sent), each value read as the row's values say ("cardType=0>*": 0 is all), and by the keyword.
     */
    List<JsonObject> items(StandInServer.Req q, String coll) {
        DataStore store = server.store;
        RouteTable.Route r = q.route;
        List<JsonObject> source = store.catalogue(source(r, coll));
        List<JsonObject> stored = store.all(coll);
        Set<String> ids = new HashSet<>();
        stored.forEach(o -> ids.add(o.get("id").getAsString()));
        source.removeIf(o -> o.has("id") && ids.contains(o.get("id").getAsString()));
        source.addAll(0, stored);
        String owner = owner(q) != null ? owner(q) : q.user != null ? q.user.get("id").getAsString() : null;
        // what a user stored is theirs alone
        source.removeIf(o -> o.has("userId") && (owner == null ? stored.contains(o) : !o.get("userId").getAsString().equals(owner)));
        // the fields the collection's records carry: the catalogue's where it has some (a post may add any)
        Set<String> fields = new HashSet<>();
        boolean catalogued = source.stream().anyMatch(o -> !stored.contains(o));
        source.stream().filter(o -> !catalogued || !stored.contains(o)).forEach(o -> fields.addAll(o.keySet()));
        String keyword = q.str("keyword") != null ? q.str("keyword") : q.str("ketword") != null ? q.str("ketword") : q.str("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : source) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : null;
                List<String> wanted = v == null ? null : wanted(r, e.getKey(), v);
                if (wanted == null || v.isEmpty() || v.equals("-1") || NOT_FILTERS.contains(e.getKey()) || !fields.contains(e.getKey())) {
                    continue;
                }
                String has = o.has(e.getKey()) && o.get(e.getKey()).isJsonPrimitive() ? o.get(e.getKey()).getAsString() : null;
                boolean match = false;
                for (String w : wanted) {
                    // a name sent to a list is searched for: a record whose name holds it matches (西兰花, 清炒虾仁西兰花)
                    match |= has != null && (has.equals(w) || sameNumber(has, w) || e.getKey().endsWith("Name") && has.contains(w));
                }
                keep &= match;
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

    /**
     * The catalogue key of a path's records: its records column, else a part's own records (standin/catalogue_<part>.json)
     * for this very path or its collection, else the kind its words name.
     */
    String source(RouteTable.Route r, String coll) {
        if (!r.records.isEmpty() || !server.store.catalogue(coll + "/" + word(r)).isEmpty()) {
            return r.records.isEmpty() ? coll + "/" + word(r) : coll;
        }
        return !server.store.catalogue(coll).isEmpty() ? coll : catalogueKind(r.template() + " " + r.type);
    }

    /** The stored values a sent one selects: the row's "field=sent>a|b" ("*": any, then null), else the value itself. */
    static List<String> wanted(RouteTable.Route r, String field, String sent) {
        for (String v : r.values) {
            if (v.startsWith(field + "=" + sent + ">")) {
                String to = v.substring(v.indexOf('>') + 1);
                return to.equals("*") ? null : Arrays.asList(to.split("\\|"));
            }
        }
        return Collections.singletonList(sent);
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
