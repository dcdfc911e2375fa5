/*
 * Stand-in back end (not the real service): the recipe paths whose answers join records of several paths.
 * A recipe's detail counts and lists its comments (catalogue and posted) and shows its works (catalogue and
 * posted, insertRecipesWork); a comment list marks the comments the caller likes (recipesLike keeps the like,
 * recipesNotLike drops it) and carries no reply where none was written; a topic (recipesSpecial) pages its
 * recipes; the old detail (/RmsRecipesDetails/detailList) reads its own record of a recipe; a purchase list is
 * kept per user and read back by recipe or merged by ingredient, its ingredients ticked off (scribingStatus), and deleted;
 * a user's recipes are the catalogue's by that author and the ones they sent, published or (to them alone) drafts;
 * the recipes a user opened are kept once each (their last opening) and listed by day, newest first, with the
 * recipe's name and picture, until deleted; the old detail shows the works of the recipe (/RmsPortalRecipesWork/...); adding a purchase list and following or unfollowing a user answer the message the screen shows, and a detail shows whether the
 * caller follows its author.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class RecipeLogic {

    private static final String COMMENTS = "recipes/recipesevaluate";
    private static final String LIKES = "recipes/recipesevaluate/likes";
    private static final String WORKS = "recipes/recipesuserworks";
    /** The works of the old detail's paths (/RmsPortalRecipesWork/...). */
    private static final String OLD_WORKS = "rmsportalrecipeswork";
    private static final String ATTENTION = "recipes/recipesattention";
    private static final String PURCHASES = "recipes/purchaselist";
    private static final String FOOTPRINTS = "recipes/recipesfootprint";
    private static final String RECIPES = "recipes/recipesinfo";

    private final StandInServer server;
    private final DataStore store;

    RecipeLogic(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The answer of a recipe path that needs more than the generic rules, or null. */
    StandInServer.Answer handle(StandInServer.Req q) {
        if (q.route == null) {
            return null;
        }
        String path = q.route.template();
        if (path.startsWith("/v1/recipes/recipesEvaluate/recipesLike/") || path.startsWith("/v1/recipes/recipesEvaluate/recipesNotLike/")) {
            return like(q, path.contains("recipesLike"));
        }
        if (path.equals("/appIndexRecipes/recipesSpecial")) {
            return special(q);
        }
        if (path.startsWith("/v1/recipes/recipesInfo/recipesInfoDetail/")) {
            return detail(q);
        }
        if (path.equals("/v1/recipes/recipesEvaluate/recipesEvaluateListByPage")) {
            return comments(q);
        }
        if (path.equals("/RmsRecipesDetails/detailList")) {
            // the old detail's record of the recipe (the new detail keeps its own under the same id), with its works
            JsonObject rec = store.catalogueById("rmsrecipesdetails/detaillist", q.num("id", -1));
            if (rec == null) {
                return null;
            }
            rec = rec.deepCopy();
            List<JsonObject> works = ofRecipe(OLD_WORKS, q.num("id", -1));
            JsonObject userWorks = new JsonObject();
            userWorks.add("list", GenericLogic.array(works.subList(0, Math.min(3, works.size()))));
            userWorks.addProperty("totalCount", works.size());
            rec.add("userWorks", userWorks);
            return StandInServer.Answer.ok(BeanShapes.object(q.route, rec, null, new JsonObject()));
        }
        if (path.equals("/v1/recipes/purchaselist/createPurchaseList")) {
            JsonObject list = q.params.deepCopy();
            if (q.user != null) {
                list.add("userId", q.user.get("id"));
            }
            store.insert(PURCHASES, list);
            return StandInServer.Answer.ok(new JsonPrimitive("已加入采购清单"));
        }
        if (path.equals("/v1/recipes/recipesstatus/queryStatusList")) {
            return recipesOf(q);
        }
        if (path.equals("/v1/recipes/recipesfootprint/insertRecipesFootprint")) {
            return footprint(q);
        }
        if (path.equals("/v1/recipes/recipesfootprint/queryRecipesFootprintList")) {
            return footprints(q);
        }
        if (path.equals("/v1/recipes/recipesfootprint/deleteRecipesFootprintList")) {
            int n = 0;
            for (JsonElement id : q.params.getAsJsonArray("ids")) {
                JsonObject o = store.get(FOOTPRINTS, id.getAsLong());
                if (o != null && q.user != null && o.get("userId").getAsLong() == q.user.get("id").getAsLong() && store.delete(FOOTPRINTS, id.getAsLong())) {
                    n++;
                }
            }
            return StandInServer.Answer.ok(new JsonPrimitive(n));
        }
        if (path.equals("/v1/recipes/purchaselist/deletePurchaseList")) {
            JsonObject list = store.get(PURCHASES, q.num("id", -1));
            boolean mine = list != null && q.user != null && list.get("userId").getAsLong() == q.user.get("id").getAsLong();
            return StandInServer.Answer.ok(new JsonPrimitive(mine && store.delete(PURCHASES, q.num("id", -1)) ? 1 : 0));
        }
        if (path.equals("/v1/recipes/purchaselist/getPurchaseList")) {
            return purchases(q);
        }
        if (path.equals("/recipes/scribingStatus")) {
            return scribe(q);
        }
        if (path.equals("/v1/recipes/purchaselist/queryUmsFood")) {
            return food(q);
        }
        if (path.equals("/v1/recipes/recipesattention/saveRecipesAttentionOrFans")) {
            return said(q, "关注成功");
        }
        if (path.equals("/v1/recipes/recipesattention/deleteRecipesAttentionOrFans")) {
            return said(q, "已取消关注");
        }
        return null;
    }

    /**
     * A user's recipes (userId): published (type 1: the catalogue's by that author and the ones the user sent
     * with commitStatus 3) or drafts (type 2: sent with commitStatus 2, shown to their author alone), newest first.
     */
    private StandInServer.Answer recipesOf(StandInServer.Req q) {
        String user = q.str("userId");
        boolean drafts = "2".equals(q.str("type"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.all(RECIPES)) {
            boolean own = o.has("userId") && o.get("userId").getAsString().equals(user);
            int status = o.has("commitStatus") ? o.get("commitStatus").getAsInt() : 3;
            if (own && (drafts ? status == 2 && q.user != null && q.user.get("id").getAsString().equals(user) : status == 3)) {
                mine.add(o);
            }
        }
        if (!drafts) {
            for (JsonObject o : store.catalogue(RECIPES)) {
                if (o.get("createBy").getAsString().equals(user)) {
                    mine.add(o);
                }
            }
        }
        return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, mine)));
    }

    /** A recipe the caller opened: kept once, at the time of its last opening. */
    private StandInServer.Answer footprint(StandInServer.Req q) {
        if (q.user == null) {
            return StandInServer.Answer.ok(new JsonPrimitive(0));
        }
        long user = q.user.get("id").getAsLong();
        for (JsonObject o : store.all(FOOTPRINTS)) {
            if (o.get("userId").getAsLong() == user && o.get("recipesId").getAsLong() == q.num("recipesId", -1)) {
                store.delete(FOOTPRINTS, o.get("id").getAsLong());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", user);
        o.addProperty("recipesId", q.num("recipesId", -1));
        o.addProperty("dateTime", System.currentTimeMillis());
        return StandInServer.Answer.ok(new JsonPrimitive(store.insert(FOOTPRINTS, o).get("id").getAsLong()));
    }

    /** The recipes the caller opened, newest first, with their names and pictures, grouped by day (page = days shown, number = days a page). */
    private StandInServer.Answer footprints(StandInServer.Req q) {
        JsonArray days = new JsonArray();
        String day = null;
        JsonArray group = null;
        for (JsonObject o : store.all(FOOTPRINTS)) {
            if (q.user == null || o.get("userId").getAsLong() != q.user.get("id").getAsLong()) {
                continue;
            }
            String d = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(o.get("dateTime").getAsLong()));
            if (!d.equals(day)) {
                day = d;
                group = new JsonArray();
                days.add(group);
            }
            JsonObject recipe = store.catalogueById("recipes/recipesinfo", o.get("recipesId").getAsLong());
            JsonObject f = new JsonObject();
            f.add("id", o.get("id"));
            f.addProperty("recipesId", o.get("recipesId").getAsString());
            f.addProperty("dateTime", o.get("dateTime").getAsString());
            for (String[] k : new String[][]{{"recipesName", "recipesName"}, {"recipesPic", "recipesPic"}, {"userName", "userName"},
                    {"headImg", "userPic"}, {"browseCount", "browseCount"}, {"collectionCount", "collectionCount"}}) {
                f.addProperty(k[0], recipe != null && recipe.has(k[1]) ? recipe.get(k[1]).getAsString() : "");
            }
            group.add(f);
        }
        JsonArray page = new JsonArray();
        long from = q.num("page", 0);
        for (int i = (int) from; i < days.size() && i < from + q.num("number", 10); i++) {
            page.add(days.get(i));
        }
        return StandInServer.Answer.ok(page);
    }

    /** The caller's purchase lists, newest first: one per recipe (type 1), or their ingredients summed in one (type 0). */
    private StandInServer.Answer purchases(StandInServer.Req q) {
        JsonArray lists = new JsonArray();
        JsonObject merged = new JsonObject();
        merged.addProperty("id", 0);
        merged.addProperty("recipesName", "全部食材");
        JsonArray all = new JsonArray();
        for (JsonObject o : store.all(PURCHASES)) {
            if (q.user == null || !o.has("userId") || o.get("userId").getAsLong() != q.user.get("id").getAsLong()) {
                continue;
            }
            JsonObject list = new JsonObject();
            for (String k : new String[]{"id", "recipesId", "recipesName"}) {
                list.add(k, o.get(k));
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("contentList")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("name", i.get("name"));
                item.addProperty("unit", i.get("unitCount").getAsString());
                item.add("unitName", i.get("unitName"));
                // posted as type "1" (still to buy); ticking off sets its flag
                item.addProperty("flag", i.has("flag") ? i.get("flag").getAsInt() : i.get("type").getAsInt());
                items.add(item);
                add(all, item);
            }
            list.add("contentList", items);
            lists.add(list);
        }
        merged.add("contentList", all);
        if ("0".equals(q.str("type"))) {
            lists = new JsonArray();
            if (all.size() > 0) {
                lists.add(merged);
            }
        }
        return StandInServer.Answer.ok(lists);
    }

    /** An ingredient added to the merged list: to the amount of the same name and unit, else as a line of its own. */
    private static void add(JsonArray all, JsonObject item) {
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("name").equals(item.get("name")) && o.get("unitName").equals(item.get("unitName"))) {
                o.addProperty("unit", String.valueOf(Double.parseDouble(o.get("unit").getAsString()) + Double.parseDouble(item.get("unit").getAsString())));
                return;
            }
        }
        all.add(item.deepCopy());
    }

    /** One of the caller's purchase lists for its picture: the recipe's name and picture and the list's ingredients (as JSON text). */
    private StandInServer.Answer food(StandInServer.Req q) {
        JsonObject list = store.get(PURCHASES, q.num("id", -1));
        if (list == null || q.user == null || list.get("userId").getAsLong() != q.user.get("id").getAsLong()) {
            return StandInServer.Answer.ok(JsonNull.INSTANCE);
        }
        JsonObject recipe = store.catalogueById("recipes/recipesinfo", list.get("recipesId").getAsLong());
        JsonObject o = new JsonObject();
        o.add("recipesName", list.get("recipesName"));
        o.addProperty("recipesPic", recipe != null ? recipe.get("recipesPic").getAsString() : "");
        JsonArray items = new JsonArray();
        for (JsonElement e : list.getAsJsonArray("contentList")) {
            JsonObject item = new JsonObject();
            item.add("name", e.getAsJsonObject().get("name"));
            item.addProperty("unit", e.getAsJsonObject().get("unitCount").getAsString());
            item.add("unitName", e.getAsJsonObject().get("unitName"));
            items.add(item);
        }
        o.addProperty("returnContentList", items.toString());
        return StandInServer.Answer.ok(o);
    }

    /** Ticks an ingredient of the caller's list of the recipe off (flag 0) or back on (flag 1). */
    private StandInServer.Answer scribe(StandInServer.Req q) {
        int changed = 0;
        for (JsonObject o : store.all(PURCHASES)) {
            if (q.user != null && o.has("userId") && o.get("userId").getAsLong() == q.user.get("id").getAsLong()
                    && o.get("recipesId").getAsLong() == q.num("recipesId", -1)) {
                for (JsonElement e : o.getAsJsonArray("contentList")) {
                    if (e.getAsJsonObject().get("name").getAsString().equals(q.str("name"))) {
                        e.getAsJsonObject().addProperty("flag", q.num("flag", 1));
                        changed++;
                    }
                }
            }
        }
        return StandInServer.Answer.ok(new JsonPrimitive(changed));
    }

    /** The generic answer (what is kept, kept) with the message the screen shows as its data. */
    private StandInServer.Answer said(StandInServer.Req q, String message) {
        StandInServer.Answer a = server.generic.handle(q);
        a.data = new JsonPrimitive(message);
        return a;
    }

    /** Whether the caller follows the user. */
    private boolean follows(StandInServer.Req q, long member) {
        for (JsonObject o : store.all(ATTENTION)) {
            if (q.user != null && o.get("followedMember").getAsLong() == member && o.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private StandInServer.Answer like(StandInServer.Req q, boolean like) {
        long evaluate = q.num("evaluateId", -1);
        String user = q.str("userId");
        JsonObject mine = null;
        for (JsonObject o : store.all(LIKES)) {
            if (o.get("evaluateId").getAsLong() == evaluate && o.get("userId").getAsString().equals(user)) {
                mine = o;
            }
        }
        if (like && mine == null) {
            JsonObject o = new JsonObject();
            o.addProperty("evaluateId", evaluate);
            o.addProperty("userId", user);
            store.insert(LIKES, o);
        } else if (!like && mine != null) {
            store.delete(LIKES, mine.get("id").getAsLong());
        }
        return StandInServer.Answer.ok(new JsonPrimitive(1));
    }

    /** The generic page of comments, each marked liked or not for the caller, with no empty reply. */
    private StandInServer.Answer comments(StandInServer.Req q) {
        StandInServer.Answer a = server.generic.handle(q);
        if (a.data.isJsonArray()) {
            for (JsonElement e : a.data.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("isLike", liked(q.str("userId"), c.get("id").getAsLong()) ? 1 : 0);
                noEmptyReply(c);
            }
        }
        return a;
    }

    private boolean liked(String user, long evaluate) {
        for (JsonObject o : store.all(LIKES)) {
            if (o.get("evaluateId").getAsLong() == evaluate && o.get("userId").getAsString().equals(user)) {
                return true;
            }
        }
        return false;
    }

    private static void noEmptyReply(JsonObject c) {
        for (String k : new String[]{"authorReply", "replyUserName"}) {
            if (c.has(k) && c.get(k).isJsonPrimitive() && c.get(k).getAsString().isEmpty()) {
                c.add(k, JsonNull.INSTANCE);
            }
        }
    }

    /** The generic detail with the recipe's comments (their count and the first ten) and its works. */
    private StandInServer.Answer detail(StandInServer.Req q) {
        StandInServer.Answer a = server.generic.handle(q);
        if (!a.data.isJsonObject()) {
            return a;
        }
        JsonObject d = a.data.getAsJsonObject();
        long recipe = q.num("id", -1);
        if (d.has("memberDto") && d.get("memberDto").isJsonObject()) {
            JsonObject author = d.getAsJsonObject("memberDto");
            author.addProperty("followFlag", follows(q, author.get("id").getAsLong()) ? "1" : "0");
        }
        List<JsonObject> comments = ofRecipe(COMMENTS, recipe);
        d.addProperty("recipesEvaluateCount", String.valueOf(comments.size()));
        JsonArray list = new JsonArray();
        for (JsonObject c : comments.subList(0, Math.min(10, comments.size()))) {
            JsonObject o = c.deepCopy();
            noEmptyReply(o);
            list.add(o);
        }
        d.add("recipesEvaluateDtoList", list);
        JsonArray works = new JsonArray();
        for (JsonObject w : ofRecipe(WORKS, recipe)) {
            JsonObject o = new JsonObject();
            o.add("id", w.get("id"));
            o.addProperty("recipesName", d.has("recipesName") ? d.get("recipesName").getAsString() : "");
            JsonObject poster = w.has("userId") ? store.user(w.get("userId").getAsLong()) : null;
            o.addProperty("memberName", w.has("userName") ? w.get("userName").getAsString() : poster != null ? poster.get("username").getAsString() : "");
            o.addProperty("memberIcon", w.has("headImg") ? w.get("headImg").getAsString() : poster != null ? poster.get("icon").getAsString() : "");
            o.addProperty("browseCount", w.has("browseCount") ? w.get("browseCount").getAsString() : "0");
            o.addProperty("contentPic", pictures(w));
            works.add(o);
        }
        d.add("recipesUserWorksDtoList", works);
        return a;
    }

    /** A work's pictures as the JSON text [{"pic": ...}] the detail reads: kept as written, or made from the posted picList. */
    private static String pictures(JsonObject w) {
        if (w.has("returnPic")) {
            return w.get("returnPic").getAsString();
        }
        JsonArray pics = new JsonArray();
        if (w.has("picList") && w.get("picList").isJsonArray()) {
            for (JsonElement p : w.getAsJsonArray("picList")) {
                JsonObject o = new JsonObject();
                o.add("pic", p.getAsJsonObject().get("url"));
                pics.add(o);
            }
        }
        return pics.toString();
    }

    /** The posted records of a recipe, newest first, then the catalogue's. */
    private List<JsonObject> ofRecipe(String coll, long recipe) {
        List<JsonObject> all = new ArrayList<>(store.all(coll));
        all.addAll(store.catalogue(coll));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (o.has("recipesId") && o.get("recipesId").getAsLong() == recipe) {
                out.add(o);
            }
        }
        return out;
    }

    /** A topic with one page (pageNum, pageSize) of its recipes. */
    private StandInServer.Answer special(StandInServer.Req q) {
        JsonObject topic = store.catalogueById("appindexrecipes/recipesspecial", q.num("specialId", -1));
        if (topic == null) {
            return null;
        }
        JsonObject page = topic.deepCopy();
        List<JsonObject> recipes = new ArrayList<>();
        for (JsonElement e : topic.getAsJsonArray("indexRecipesList")) {
            recipes.add(e.getAsJsonObject());
        }
        page.add("indexRecipesList", GenericLogic.array(GenericLogic.page(q, recipes)));
        return StandInServer.Answer.ok(BeanShapes.object(q.route, page, null, new JsonObject()));
    }
}
