/*
 * Stand-in back end (not the real service): the recipe paths whose answers join records of several paths.
 * A recipe's detail counts and lists its comments (catalogue and posted) and shows its works (catalogue and
 * posted, insertRecipesWork); a comment list marks the comments the caller likes (recipesLike keeps the like,
 * recipesNotLike drops it) and carries no reply where none was written; a topic (recipesSpecial) pages its
 * recipes; the old detail (/RmsRecipesDetails/detailList) reads its own record of a recipe; adding a purchase
 * list and following or unfollowing a user answer the message the screen shows, and a detail shows whether the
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
    private static final String ATTENTION = "recipes/recipesattention";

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
            // the old detail's record of the recipe (the new detail keeps its own under the same id)
            JsonObject rec = store.catalogueById("rmsrecipesdetails/detaillist", q.num("id", -1));
            return rec == null ? null : StandInServer.Answer.ok(BeanShapes.object(q.route, rec, null, new JsonObject()));
        }
        if (path.equals("/v1/recipes/purchaselist/createPurchaseList")) {
            return said(q, "已加入采购清单");
        }
        if (path.equals("/v1/recipes/recipesattention/saveRecipesAttentionOrFans")) {
            return said(q, "关注成功");
        }
        if (path.equals("/v1/recipes/recipesattention/deleteRecipesAttentionOrFans")) {
            return said(q, "已取消关注");
        }
        return null;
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
