/*
 * Stand-in back end (not the real service): the recipe paths whose answers join records of several paths.
 * A recipe's detail counts and lists its comments (catalogue and posted) and shows its works (catalogue and
 * posted, insertRecipesWork); a comment list marks the comments the caller likes (recipesLike keeps the like,
 * recipesNotLike drops it) and carries no reply where none was written; a topic (recipesSpecial) pages its
 * recipes; the old detail (/RmsRecipesDetails/detailList) reads its own record of a recipe, and shares (type 0) its name,
 * introduction, picture and link; a purchase list is
 * kept per user and read back by recipe or merged by ingredient, its ingredients ticked off (scribingStatus), and deleted;
 * a user's recipes are the catalogue's by that author and the ones they sent, published or (to them alone) drafts;
 * the recipes a user opened are kept once each (their last opening) and listed by day, newest first, with the
 * recipe's name and picture, until deleted; the old detail shows the works of the recipe (/RmsPortalRecipesWork/...); adding a purchase list and following or unfollowing a user answer the message the screen shows, and a detail shows whether the
 * caller follows its author.
 * Every recipe is one record per id (recipes/recipesinfo: the catalogue's and those users publish): the new detail
 * answers its steps and author (a published one's from what was sent), the old detail the same recipe in its own
 * shape. A like or a collect of a recipe (and a like of an old work) toggles: the first adds the caller's, the next
 * takes it back, and counts and flags read them. Follows (new and old paths) are one list: the detail, the author's
 * page, the works and 我的关注/我的粉丝 read it; a collect is one of the user's favourites (member/collection, type 1),
 * which the recipes' 我的收藏, Mine's 我的收藏 and its count read. A work keeps its poster's name and picture, one posted
 * by the old path (/RmsPortalRecipesWork/create) its time and its recipe's kind too, and so does a comment on an old
 * work (/RmsPortalWorkEvaluate/create), which its list and the work's page show with its likes (kept per user, as
 * the new path's comments' are); a home module's 更多 shows its recipes as their own records do.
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
    static final String FOOTPRINTS = "recipes/recipesfootprint";
    private static final String RECIPES = "recipes/recipesinfo";
    private static final String THUMBS = "recipes/recipesworksthumbsup";
    private static final String COLLECTIONS = "member/collection";
    private static final String WORK_THUMBS = "rmsportalrecipeswork/thumbs";
    /** The comments of the old works (/RmsPortalWorkEvaluate/...). */
    private static final String WORK_COMMENTS = "rmsportalworkevaluate";
    /** The new form's time and people codes (0-4) in minutes and persons, as the old detail shows them. */
    private static final int[] MINUTES = {15, 30, 60, 90, 1440};
    private static final int[] PERSONS = {2, 4, 6, 10, 12};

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
        if (path.startsWith("/v1/recipes/recipesEvaluate/recipesLike/") || path.startsWith("/v1/recipes/recipesEvaluate/recipesNotLike/")
                || path.equals("/RmsPortalWorkEvaluate/giveThumbsup") || path.equals("/RmsPortalWorkEvaluate/unGiveThumbsup")) {
            return like(q, path.contains("recipesLike") || path.endsWith("/giveThumbsup"));
        }
        if (path.equals("/RmsPortalWorkEvaluate/create")) {
            // a work's comment with its commenter and time, for everyone to see
            StandInServer.Answer a = server.generic.handle(q);
            poster(a, WORK_COMMENTS, "evaluatePerName", "evaluatePerPic");
            return a;
        }
        if (path.equals("/RmsPortalWorkEvaluate/list")) {
            StandInServer.Answer a = server.generic.handle(q);
            for (JsonElement e : a.data.getAsJsonObject().getAsJsonArray("list")) {
                workComment(caller(q), e.getAsJsonObject());
            }
            return a;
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
            // the old detail's record of the recipe, else the recipe's own record in the old shape; with its
            // comments, its works and whether the caller follows its author (0: follows)
            JsonObject rec = store.catalogueById("rmsrecipesdetails/detaillist", q.num("id", -1));
            rec = rec != null ? rec.deepCopy() : oldDetail(q.num("id", -1));
            if (rec == null) {
                return null;
            }
            rec.addProperty("isFollow", follows(caller(q), rec.get("userId").getAsLong()) ? 0 : 1);
            List<JsonObject> comments = ofRecipe(COMMENTS, q.num("id", -1));
            JsonObject evaluates = new JsonObject();
            evaluates.add("list", GenericLogic.array(comments.subList(0, Math.min(10, comments.size()))));
            evaluates.addProperty("totalCount", comments.size());
            rec.add("evaluates", evaluates);
            List<JsonObject> works = ofRecipe(OLD_WORKS, q.num("id", -1));
            JsonObject userWorks = new JsonObject();
            userWorks.add("list", GenericLogic.array(works.subList(0, Math.min(3, works.size()))));
            userWorks.addProperty("totalCount", works.size());
            rec.add("userWorks", userWorks);
            return StandInServer.Answer.ok(BeanShapes.object(q.route, rec, null, new JsonObject()));
        }
        if (path.equals("/share/share") && "0".equals(q.str("type")) && recipe(q.num("id", -1)) != null) {
            // a recipe's share (type 0, the old detail's): its name, introduction and picture, and the link of its H5 page
            JsonObject r = recipe(q.num("id", -1));
            JsonObject o = new JsonObject();
            o.add("name", r.get("recipesName"));
            o.add("describe", r.has("introduction") ? r.get("introduction") : r.get("description"));
            o.add("pic", r.has("recipesPic") ? r.get("recipesPic") : r.get("pic"));
            o.addProperty("url", server.baseUrl() + "H5/menuArticle.html?recipesId=" + r.get("id").getAsString());
            return StandInServer.Answer.ok(o);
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
            return follows(caller(q), q.num("followedMember", -1)) ? StandInServer.Answer.ok(new JsonPrimitive("关注成功")) : said(q, "关注成功");
        }
        if (path.equals("/RmsRecipesDetails/follow") || path.equals("/RmsRecipesDetails/unfollow")) {
            return oldFollow(q, path.endsWith("/follow"));
        }
        if (path.equals("/v1/recipes/recipesworksthumbsup/saveRecipesWorksThumbsUp")) {
            return toggle(q, THUMBS, "giveTheThumbsup");
        }
        if (path.equals("/v1/recipes/recipescollection/insertRecipesCollection")) {
            return toggle(q, COLLECTIONS, "collectionCount");
        }
        if (path.equals("/v1/recipes/recipesworksthumbsup/deleteRecipesWorksThumbsUp")) {
            return undo(q, THUMBS, "giveTheThumbsup");
        }
        if (path.equals("/v1/recipes/recipescollection/deleteRecipesCollection")) {
            return undo(q, COLLECTIONS, "collectionCount");
        }
        if (path.equals("/v1/recipes/recipesattention/queryRecipesAttentionOrFans")) {
            return people(q);
        }
        if (path.equals("/v1/recipes/recipescollection/queryRecipesCollection")) {
            return collected(q);
        }
        if (path.equals("/v1/recipes/myrecipes/queryMyRecipesName")) {
            return header(q);
        }
        if (path.equals("/v1/recipes/recipesUserWorks/insertRecipesWork")) {
            return postWork(q);
        }
        if (path.equals("/RmsPortalRecipesWork/create")) {
            return oldPost(q);
        }
        if (path.equals("/appIndex/moduleMoreProductList")) {
            // a module's recipes with their own records' name, picture, author and views
            StandInServer.Answer a = server.generic.handle(q);
            for (JsonElement e : a.data.getAsJsonObject().getAsJsonArray("moduleMoreContentList")) {
                JsonObject row = e.getAsJsonObject();
                JsonObject r = store.catalogueById(RECIPES, row.get("id").getAsLong());
                for (String[] k : r == null ? new String[0][] : new String[][]{{"name", "recipesName"}, {"pic", "recipesPic"},
                        {"userName", "userName"}, {"userPic", "userPic"}, {"browseCount", "browseCount"}}) {
                    row.add(k[0], r.get(k[1]));
                }
            }
            return a;
        }
        if (path.equals("/v1/recipes/recipesUserWorks/recipesUserWorksInfo")) {
            // a work's page (its poster's name and picture kept with it): whether the caller follows its poster
            StandInServer.Answer a = server.generic.handle(q);
            JsonObject w = a.data.isJsonObject() ? a.data.getAsJsonObject() : null;
            if (w != null && text(w, "userId").matches("\\d+")) {
                w.addProperty("ifFollowed", follows(caller(q), w.get("userId").getAsLong()) ? "1" : "0");
                w.addProperty("returnPic", served(text(w, "returnPic")));
            }
            return a;
        }
        if (path.equals("/RmsPortalRecipesWork/giveThumbsup") || path.equals("/RmsPortalRecipesWork/unGiveThumbsup")) {
            JsonObject mine = mark(WORK_THUMBS, caller(q), q.num("workId", -1));
            if (path.endsWith("/giveThumbsup") && mine == null && caller(q) != null) {
                addMark(WORK_THUMBS, caller(q), q.num("workId", -1));
            } else if (path.endsWith("/unGiveThumbsup") && mine != null) {
                store.delete(WORK_THUMBS, mine.get("id").getAsLong());
            }
            return StandInServer.Answer.ok(new JsonPrimitive(1));
        }
        if (path.equals("/RmsPortalRecipesWork/listById") || path.equals("/RmsPortalRecipesWork/list")) {
            StandInServer.Answer a = server.generic.handle(q);
            for (JsonElement e : a.data.isJsonArray() ? a.data.getAsJsonArray() : GenericLogic.array(a.data.isJsonObject()
                    ? java.util.Collections.singletonList(a.data.getAsJsonObject()) : new ArrayList<>())) {
                oldWork(q, e.getAsJsonObject());
            }
            return a;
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
            JsonObject recipe = store.catalogueById(RECIPES, o.get("recipesId").getAsLong());
            JsonObject f = new JsonObject();
            f.add("id", o.get("id"));
            f.addProperty("recipesId", o.get("recipesId").getAsString());
            f.addProperty("dateTime", o.get("dateTime").getAsString());
            for (String[] k : new String[][]{{"recipesName", "recipesName"}, {"recipesPic", "recipesPic"}, {"userName", "userName"},
                    {"headImg", "userPic"}, {"browseCount", "browseCount"}}) {
                f.addProperty(k[0], recipe != null && recipe.has(k[1]) ? recipe.get(k[1]).getAsString() : "");
            }
            // its favourites, counted as the detail and 我的收藏 count them
            f.addProperty("collectionCount", String.valueOf(count(COLLECTIONS, o.get("recipesId").getAsLong(), "collectionCount")));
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
        JsonObject recipe = store.catalogueById(RECIPES, list.get("recipesId").getAsLong());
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

    /** The caller: the token's user, else the user the request names. */
    private static String caller(StandInServer.Req q) {
        return q.user != null ? q.user.get("id").getAsString() : q.str("userId") != null ? q.str("userId") : q.str("createBy");
    }

    /** Whether the user follows the member. */
    private boolean follows(String user, long member) {
        return follow(user, member) != null;
    }

    private JsonObject follow(String user, long member) {
        for (JsonObject o : store.all(ATTENTION)) {
            if (user != null && o.get("followedMember").getAsLong() == member && o.get("userId").getAsString().equals(user)) {
                return o;
            }
        }
        return null;
    }

    /** The old paths' follow and unfollow (followedId), kept in the one list of follows. */
    private StandInServer.Answer oldFollow(StandInServer.Req q, boolean follow) {
        JsonObject mine = follow(caller(q), q.num("followedId", -1));
        if (follow && mine == null && caller(q) != null) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", Long.parseLong(caller(q)));
            o.addProperty("followedMember", q.num("followedId", -1));
            store.insert(ATTENTION, o);
        } else if (!follow && mine != null) {
            store.delete(ATTENTION, mine.get("id").getAsLong());
        }
        return StandInServer.Answer.ok(new JsonPrimitive(1));
    }

    /** The user's mark (a like, a collect) of a recipe or work, or null. */
    private JsonObject mark(String coll, String user, long of) {
        for (JsonObject o : store.all(coll)) {
            if (of(o) == of && o.get("userId").getAsString().equals(user)) {
                return o;
            }
        }
        return null;
    }

    /** The recipe's count of a mark: its record's own, plus the users' marks. */
    private long count(String coll, long recipe, String field) {
        JsonObject r = recipe(recipe);
        long n = r != null && r.has(field) && !r.get(field).getAsString().isEmpty() ? r.get(field).getAsLong() : 0;
        return n + marks(coll, recipe);
    }

    /** How many users marked the recipe or work. */
    private long marks(String coll, long of) {
        long n = 0;
        for (JsonObject o : store.all(coll)) {
            n += of(o) == of ? 1 : 0;
        }
        return n;
    }

    /** What a mark is of: its recipe or work, a favourite's collectedId where it is a recipe (type 1), else -1. */
    private static long of(JsonObject o) {
        return o.has("of") ? o.get("of").getAsLong() : o.get("type").getAsLong() == 1 ? o.get("collectedId").getAsLong() : -1;
    }

    /** Keeps the user's mark (a like, a collect) of a recipe or work; a collect as one of the user's favourites. */
    private void addMark(String coll, String user, long of) {
        if (coll.equals(COLLECTIONS)) {
            server.shop.keep(COLLECTIONS, Long.parseLong(user), 1, of);
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", user);
        o.addProperty("of", of);
        store.insert(coll, o);
    }

    /** A like or collect of a recipe (recipesId): the caller's first adds it, the next takes it back; the answer carries the count and whether it stands (status 1). */
    private StandInServer.Answer toggle(StandInServer.Req q, String coll, String field) {
        long recipe = q.num("recipesId", -1);
        JsonObject mine = mark(coll, caller(q), recipe);
        if (mine != null) {
            store.delete(coll, mine.get("id").getAsLong());
        } else if (caller(q) != null) {
            addMark(coll, caller(q), recipe);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(count(coll, recipe, field)));
        o.addProperty("status", mine == null && caller(q) != null ? 1 : 0);
        return StandInServer.Answer.ok(o);
    }

    /** Takes the caller's like or collect of the recipe back; the answer is the recipe's count. */
    private StandInServer.Answer undo(StandInServer.Req q, String coll, String field) {
        JsonObject mine = mark(coll, caller(q), q.num("recipesId", -1));
        if (mine != null) {
            store.delete(coll, mine.get("id").getAsLong());
        }
        return StandInServer.Answer.ok(new JsonPrimitive(count(coll, q.num("recipesId", -1), field)));
    }

    /** A recipe by id: one a user sent, else the catalogue's (its detail record, else its listing). */
    JsonObject recipe(long id) {
        JsonObject r = store.get(RECIPES, id);
        r = r != null ? r : store.catalogueById(RECIPES, id);
        return r != null ? r : store.catalogueById("recipes", id);
    }

    /** A recipe user's name and picture: the app's user, else the catalogue's recipe author (recipes/myrecipes). */
    private JsonObject person(long id) {
        JsonObject u = store.user(id);
        JsonObject a = u != null ? null : store.catalogueById("recipes/myrecipes", id);
        JsonObject o = new JsonObject();
        o.addProperty("userName", u != null ? u.get("username").getAsString() : a != null ? a.get("userName").getAsString() : "");
        o.addProperty("headImg", u != null ? u.get("icon").getAsString() : a != null ? a.get("headImg").getAsString() : "");
        return o;
    }

    /** 我的关注 (type 0: whom the user follows) or 我的粉丝 (type 1: who follows the user, and whether the user follows back), newest first. */
    private StandInServer.Answer people(StandInServer.Req q) {
        String user = q.str("userId");
        boolean fans = "1".equals(q.str("type"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all(ATTENTION)) {
            String from = o.get("userId").getAsString();
            String to = o.get("followedMember").getAsString();
            if (!(fans ? to : from).equals(user)) {
                continue;
            }
            JsonObject row = person(Long.parseLong(fans ? from : to));
            row.add("id", o.get("id"));
            row.addProperty("userId", Long.parseLong(from));
            row.addProperty("member", Long.parseLong(from));
            row.addProperty("createBy", Long.parseLong(from));
            row.addProperty("updateBy", Long.parseLong(from));
            row.addProperty("followedMember", Long.parseLong(to));
            row.addProperty("ifFollowed", !fans || follows(user, Long.parseLong(from)) ? "1" : "0");
            out.add(row);
        }
        return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, out)));
    }

    /** 我的收藏: the recipes the user collected, newest first, with their names, pictures, authors and counts. */
    private StandInServer.Answer collected(StandInServer.Req q) {
        String user = q.str("userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all(COLLECTIONS)) {
            if (o.get("userId").getAsString().equals(user) && of(o) >= 0) {
                out.add(favourite(o));
            }
        }
        return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, out)));
    }

    /** A collected recipe (a favourite of type 1) as the lists of favourites show it: the recipe's name, picture, author and counts. */
    JsonObject favourite(JsonObject o) {
        long id = of(o);
        // the copy kept with it where the recipe is gone
        JsonObject r = recipe(id) != null ? recipe(id) : o;
        JsonObject row = person(r.has("createBy") ? r.get("createBy").getAsLong() : -1);
        row.addProperty("recipesId", String.valueOf(id));
        row.add("recipesName", r.get("recipesName"));
        row.add("recipesPic", r.has("recipesPic") ? r.get("recipesPic") : r.get("pic"));
        row.addProperty("browseCount", r.has("browseCount") ? r.get("browseCount").getAsString() : "0");
        row.addProperty("collectionCount", String.valueOf(count(COLLECTIONS, id, "collectionCount")));
        row.addProperty("ifThumbsUp", mark(THUMBS, o.get("userId").getAsString(), id) != null ? "1" : "0");
        row.addProperty("isExistVideo", r.has("releaseContent") && r.get("releaseContent").getAsInt() == 1 ? "1" : "0");
        return row;
    }

    /** A recipe user's page header (type 1: the author sent as recipesName, else the caller) with its counts and whether the caller follows the author. */
    private StandInServer.Answer header(StandInServer.Req q) {
        StandInServer.Answer a = server.generic.handle(q);
        String user = "1".equals(q.str("type")) ? q.str("recipesName") : q.str("userId");
        if (a.data.isJsonObject() && user != null && user.matches("\\d+")) {
            JsonObject h = a.data.getAsJsonObject();
            long follows = 0;
            long fans = 0;
            for (JsonObject o : store.all(ATTENTION)) {
                follows += o.get("userId").getAsString().equals(user) ? 1 : 0;
                fans += o.get("followedMember").getAsString().equals(user) ? 1 : 0;
            }
            long collects = 0;
            for (JsonObject o : store.all(COLLECTIONS)) {
                collects += o.get("userId").getAsString().equals(user) && of(o) >= 0 ? 1 : 0;
            }
            h.addProperty("attentionCount", follows);
            h.addProperty("funsCount", fans);
            h.addProperty("collectCount", collects);
            h.addProperty("ifAttention", follows(caller(q), Long.parseLong(user)) ? 1 : 0);
        }
        return a;
    }

    /** A posted work (content, picList) kept with what its lists and page read: its words, pictures, recipe's name and poster. */
    private StandInServer.Answer postWork(StandInServer.Req q) {
        StandInServer.Answer a = server.generic.handle(q);
        JsonObject w = a.data.isJsonPrimitive() ? store.get(WORKS, a.data.getAsLong()) : null;
        if (w != null) {
            JsonObject r = recipe(q.num("recipesId", -1));
            JsonObject who = person(text(w, "userId").matches("\\d+") ? w.get("userId").getAsLong() : -1);
            w.add("userName", who.get("userName"));
            w.add("headImg", who.get("headImg"));
            w.add("contentDes", q.params.get("content"));
            w.addProperty("returnPic", pictures(w));
            w.addProperty("contentPic", w.get("returnPic").getAsString());
            w.addProperty("recipesName", r != null ? r.get("recipesName").getAsString() : "");
        }
        return a;
    }

    /**
     * A work posted by the old path (recipesId, contentDes, pic) kept with what its lists and page read: its poster
     * (memberId, name, picture), time and kind (the recipe's top class, which the works' tabs name), no views or likes
     * yet, and its recipe; everyone's to see.
     */
    private StandInServer.Answer oldPost(StandInServer.Req q) {
        StandInServer.Answer a = server.generic.handle(q);
        JsonObject r = oldDetail(q.num("recipesId", -1));
        JsonObject w = r != null ? poster(a, OLD_WORKS, "memberName", "memberIcon") : null;
        if (w != null) {
            w.addProperty("cookTypeName", kind(recipe(q.num("recipesId", -1))));
            w.addProperty("browseCount", "0");
            w.addProperty("workBrowseCount", "0");
            w.addProperty("giveTheThumbsup", 0);
            for (String[] k : new String[][]{{"recipesName", "recipesName"}, {"recipesPic", "recipesPic"}, {"recipesMemberId", "userId"},
                    {"recipesMemberName", "userName"}, {"recipesMemberIcon", "userPic"}, {"recipesBrowseCount", "browseCount"}}) {
                w.add(k[0], r.get(k[1]));
            }
        }
        return a;
    }

    /**
     * The record an old path's write stored (its answer: the new id) kept for everyone to see, with its poster's
     * (memberId: the caller) name and picture under the names its readers read, and its time; null where none.
     */
    private JsonObject poster(StandInServer.Answer a, String coll, String name, String pic) {
        JsonObject o = a.data.isJsonPrimitive() ? store.get(coll, a.data.getAsLong()) : null;
        if (o == null || !o.has("memberId")) {
            return null;
        }
        JsonObject who = person(o.get("memberId").getAsLong());
        o.remove("userId");
        o.add(name, who.get("userName"));
        o.add(pic, who.get("headImg"));
        o.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        return o;
    }

    /** A recipe's kind: the name of the top class whose tree holds its class (recipesClassId), else "". */
    private String kind(JsonObject recipe) {
        for (JsonObject top : store.catalogue("recipes/recipesclass")) {
            if (holds(top, text(recipe, "recipesClassId"))) {
                return top.get("name").getAsString();
            }
        }
        return "";
    }

    private static boolean holds(JsonObject c, String id) {
        boolean held = text(c, "id").equals(id);
        for (JsonElement e : c.has("children") ? c.getAsJsonArray("children") : new JsonArray()) {
            held |= holds(e.getAsJsonObject(), id);
        }
        return held;
    }

    /**
     * An old work as the caller sees it: whether the caller follows its poster and the recipe's author (0: follows),
     * its likes with the caller's (isSelfThumb 0: liked); on its page its comments (the first ten) and their count.
     */
    private void oldWork(StandInServer.Req q, JsonObject w) {
        String me = caller(q);
        if (w.has("memberId")) {
            w.addProperty("isFollowWorker", follows(me, w.get("memberId").getAsLong()) ? 0 : 1);
        }
        if (w.has("recipesMemberId")) {
            w.addProperty("isFollowRecipes", follows(me, w.get("recipesMemberId").getAsLong()) ? 0 : 1);
        }
        long id = w.has("id") ? w.get("id").getAsLong() : q.num("workId", -1);
        if (w.has("giveTheThumbsup")) {
            w.addProperty("giveTheThumbsup", w.get("giveTheThumbsup").getAsLong() + marks(WORK_THUMBS, id));
            w.addProperty("isSelfThumb", mark(WORK_THUMBS, me, id) != null ? 0 : 1);
        }
        if (w.has("workEvaluateList")) {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : store.all(WORK_COMMENTS)) {
                if (c.has("workId") && c.get("workId").getAsLong() == id) {
                    comments.add(workComment(me, c.deepCopy()));
                }
            }
            w.add("workEvaluateList", GenericLogic.array(comments.subList(0, Math.min(10, comments.size()))));
            w.addProperty("workEvaluateTotalCount", comments.size());
        }
    }

    /** A work's comment as the caller sees it: no empty reply, its likes counted and the caller's own (isSelfThumb 0: liked). */
    private JsonObject workComment(String me, JsonObject c) {
        noEmptyReply(c);
        long id = c.get("id").getAsLong();
        long likes = 0;
        for (JsonObject o : store.all(LIKES)) {
            likes += o.get("evaluateId").getAsLong() == id ? 1 : 0;
        }
        c.addProperty("giveTheThumbsup", likes);
        c.addProperty("isSelfThumb", liked(me, id) ? 0 : 1);
        return c;
    }

    /** The recipe's steps as the new detail parses them: its graphicSteps, else the graphicStepDto a user sent. */
    private JsonObject steps(JsonObject r) {
        if (r.has("graphicSteps") && r.get("graphicSteps").isJsonPrimitive() && !r.get("graphicSteps").getAsString().isEmpty()) {
            return com.google.gson.JsonParser.parseString(served(r.get("graphicSteps").getAsString())).getAsJsonObject();
        }
        return r.has("graphicStepDto") && r.get("graphicStepDto").isJsonObject() ? r.getAsJsonObject("graphicStepDto") : new JsonObject();
    }

    /** The pictures a recipe's JSON text names as the catalogue does ("img/...") as this server's URLs, as the catalogue's others are. */
    private String served(String json) {
        return json.replace("\"img/", "\"" + server.baseUrl() + "img/");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** A recipe in the old detail's shape (MenuDetailBean): its steps, its ingredients by kind and its author. */
    private JsonObject oldDetail(long id) {
        JsonObject r = recipe(id);
        if (r == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"recipesName", "recipesPic", "browseCount", "shareCount", "introduction", "difficultyLevel", "userLevelName"}) {
            o.addProperty(k, text(r, k));
        }
        o.addProperty("id", id);
        o.addProperty("collectionCount", String.valueOf(count(COLLECTIONS, id, "collectionCount")));
        long author = r.has("createBy") ? r.get("createBy").getAsLong() : -1;
        JsonObject who = person(author);
        o.addProperty("userId", author);
        o.addProperty("userName", who.get("userName").getAsString());
        o.addProperty("userPic", who.get("headImg").getAsString());
        o.addProperty("estimateTime", String.valueOf(MINUTES[Math.min(4, (int) Math.max(0, r.has("estimateTime") ? r.get("estimateTime").getAsLong() : 0))]));
        o.addProperty("estimatePer", PERSONS[Math.min(4, (int) Math.max(0, r.has("estimatePer") ? r.get("estimatePer").getAsLong() : 0))]);
        JsonObject g = steps(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : g.has("graphicStepSubList") ? g.getAsJsonArray("graphicStepSubList") : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            JsonArray details = new JsonArray();
            for (JsonElement d : s.has("graphicStepSubDetailDtoList") ? s.getAsJsonArray("graphicStepSubDetailDtoList") : new JsonArray()) {
                JsonObject detail = new JsonObject();
                detail.addProperty("describe", text(d.getAsJsonObject(), "desc"));
                detail.addProperty("pic", text(d.getAsJsonObject(), "pic"));
                details.add(detail);
            }
            JsonObject step = new JsonObject();
            step.addProperty("stepName", text(s, "stepName"));
            step.addProperty("describe", s.has("desc") || details.size() == 0 ? text(s, "desc") : text(details.get(0).getAsJsonObject(), "describe"));
            step.addProperty("pic", s.has("pic") || details.size() == 0 ? text(s, "pic") : text(details.get(0).getAsJsonObject(), "pic"));
            step.add("stepDetailList", details);
            list.add(step);
        }
        o.add("videoStepList", list);
        JsonArray kinds = new JsonArray();
        String[] names = {"主料", "辅料", "调料"};
        for (int k = 0; k < names.length; k++) {
            JsonArray items = new JsonArray();
            for (JsonElement e : r.has("recipesRelatedIngredientsDtoList") ? r.getAsJsonArray("recipesRelatedIngredientsDtoList") : new JsonArray()) {
                if (text(e.getAsJsonObject(), "type").equals(String.valueOf(k))) {
                    items.add(e);
                }
            }
            if (items.size() > 0) {
                JsonObject kind = new JsonObject();
                kind.addProperty("id", String.valueOf(k + 1));
                kind.addProperty("typeName", names[k]);
                kind.add("ingredientsList", items);
                kinds.add(kind);
            }
        }
        o.add("reqIngredientsDtoList", kinds);
        JsonObject preparation = new JsonObject();
        preparation.addProperty("tips", text(g, "desc"));
        preparation.add("stepList", new JsonArray());
        o.add("reqFoodPreparationDto", preparation);
        return o;
    }

    /** A like of a comment (evaluateId, a work's workEvaluateId) kept per user: the caller's, or the user the path names. */
    private StandInServer.Answer like(StandInServer.Req q, boolean like) {
        long evaluate = q.num("evaluateId", q.num("workEvaluateId", -1));
        String user = q.str("userId") != null ? q.str("userId") : caller(q);
        JsonObject mine = null;
        for (JsonObject o : store.all(LIKES)) {
            if (o.get("evaluateId").getAsLong() == evaluate && o.get("userId").getAsString().equals(user)) {
                mine = o;
            }
        }
        if (like && mine == null && user != null) {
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
        if (recipe(recipe) == null) {
            // no such recipe: no data, which the screen leaves unbound
            return StandInServer.Answer.ok(JsonNull.INSTANCE);
        }
        JsonObject sent = store.get(RECIPES, recipe);
        if (sent != null) {
            // a recipe a user published: its steps, preparation and cover as sent, its author the user
            d.addProperty("graphicSteps", steps(sent).toString());
            d.addProperty("videoSteps", sent.has("videoStepDto") ? sent.get("videoStepDto").toString() : "{}");
            d.addProperty("foodPreparation", sent.has("foodPreparationStepList") ? sent.get("foodPreparationStepList").toString() : "");
            long by = sent.has("createBy") ? sent.get("createBy").getAsLong() : sent.get("userId").getAsLong();
            JsonObject who = person(by);
            JsonObject author = d.has("memberDto") && d.get("memberDto").isJsonObject() ? d.getAsJsonObject("memberDto") : new JsonObject();
            author.addProperty("id", by);
            author.addProperty("userId", by);
            author.addProperty("username", who.get("userName").getAsString());
            author.addProperty("headImg", who.get("headImg").getAsString());
            JsonObject user = store.user(by);
            author.addProperty("personalizedSignature", user != null && user.has("personalizedSignature") ? user.get("personalizedSignature").getAsString() : "");
            d.add("memberDto", author);
            for (String k : new String[]{"browseCount", "shareCount", "rebateAmount", "rebateAmountIngredients"}) {
                // none yet
                d.addProperty(k, text(d, k).isEmpty() ? "0" : text(d, k));
            }
        }
        d.addProperty("graphicSteps", served(text(d, "graphicSteps")));
        d.addProperty("videoSteps", served(text(d, "videoSteps")));
        String me = caller(q);
        d.addProperty("giveTheThumbsup", String.valueOf(count(THUMBS, recipe, "giveTheThumbsup")));
        d.addProperty("giveTheThumbsupFlag", mark(THUMBS, me, recipe) != null);
        d.addProperty("collectionCount", String.valueOf(count(COLLECTIONS, recipe, "collectionCount")));
        d.addProperty("collectionFlag", mark(COLLECTIONS, me, recipe) != null);
        if (d.has("memberDto") && d.get("memberDto").isJsonObject()) {
            JsonObject author = d.getAsJsonObject("memberDto");
            author.addProperty("followFlag", follows(me, author.get("id").getAsLong()) ? "1" : "0");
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
    private String pictures(JsonObject w) {
        if (w.has("returnPic")) {
            return served(w.get("returnPic").getAsString());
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
