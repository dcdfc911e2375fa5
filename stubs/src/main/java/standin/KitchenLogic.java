/*
 * Stand-in back end (not the real service): the kitchen's calls that need logic of their own, from the
 * records of standin/catalogue_kitchen.json. The kitchen banners (banner type 9); a chef is the user
 * whose phone a chef record holds; kitchen orders listed by status for the user and for the chef, their
 * details with the contact, the chef or shop and the service steps, cancelled (unpaid ones cancelled,
 * paid ones into refund), refunds withdrawn, taken, confirmed at home and completed, deleted, rated; the
 * likes of chefs, restaurants and dine shops by user with their counts and the user's favourites by kind; the
 * search of each kind by keyword; the combos of each chef, dining room and dine shop, and the feasts by the list's filters;
 * a dine shop's address and its free time slots of a day; the ratings of a chef, dining room, dine shop or feast combo on its page;
 * a chef's week schedule; a chef's or a distributor's income less what was withdrawn; a rebate goods by id, the rebate
 * goods with their coupons and income (in the order a tab asks, the 人气 list the best sold first), and the rebate
 * orders of the dates asked.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import standin.StandInServer.Answer;
import standin.StandInServer.Req;

class KitchenLogic {

    private static final String ORDERS = "ordercombo";
    private static final String LIKES = "thumbsup";
    private static final String RATINGS = "evaluate";
    private static final String SCHEDULE = "chefschedule";
    /** The income records: the rebates' (channel 1) and each chef's (channel 2, with the chef's id). */
    private static final String INCOME = "passport/income/incomedate";
    /** thumbsUp's type -> the kind of record liked; myLikeKitchen's type -> thumbsUp's type. */
    private static final String[] LIKED = {null, "chefintention", "store", "storefield"};
    private static final int[] FAVOURITE_TO_LIKE = {0, 1, 2, 0, 3};
    private static final java.util.Set<String> ACTIONS = new java.util.HashSet<>(java.util.Arrays.asList("add", "info", "cancelOrder",
            "cancelRefund", "checkStepRefund", "orderReceive", "confirmHome", "confirmCompletion", "delete", "updateKitchenPic"));

    private final StandInServer server;
    private final DataStore store;

    KitchenLogic(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The answer of a kitchen call with logic of its own, or null. */
    Answer handle(Req q) {
        String p = q.path;
        if (p.equals("/v1/experience/home/appBannerQuery") && q.num("type", -1) == 9) {
            // in the fields of both callers' types (the banner and the scroll banner)
            JsonArray banners = new JsonArray();
            store.catalogue("kitchen/banners").forEach(b -> banners.add(BeanShapes.object(q.route, b, null, new JsonObject())));
            return Answer.ok(banners);
        }
        if (p.equals("/chefIntention/checkKitchenChefStatus")) {
            return Answer.ok(new JsonPrimitive(chef(q.user) == null ? 0 : 1));
        }
        if (p.equals("/orderCombo/list") || p.equals("/orderCombo/listChef")) {
            return orderList(q, p.endsWith("Chef"));
        }
        if (p.startsWith("/orderCombo/notRatedOrder/")) {
            List<JsonObject> unrated = new ArrayList<>();
            for (JsonObject o : orders(q.user, null)) {
                if (status(o) == 4 && !o.has("commentTime")) {
                    unrated.add(o);
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, unrated));
        }
        if (p.equals("/evaluate/list")) {
            return ratings(q);
        }
        if (p.startsWith("/orderCombo/") || p.startsWith("/evaluate/")) {
            JsonObject order = order(q.num(p.startsWith("/orderCombo/updateKitchenPic") ? "id" : "orderId", -1));
            if (p.startsWith("/orderCombo/info/")) {
                return order == null ? Answer.fail(500, "订单不存在") : Answer.ok(details(q, order));
            }
            Answer a = orderAction(q, p.substring(p.indexOf('/', 1) + 1).split("/")[0], order);
            if (a != null) {
                return a;
            }
        }
        if (p.equals("/v1/goods/promotion/goodsInfoQuery")) {
            return rebateGoods(q);
        }
        if (p.equals("/v1/goods/promotion/rebateGoodsQuery") || p.equals("/v1/goods/promotion/hotGoodsQuery")) {
            List<JsonObject> rebates = rebateList(store);
            rebates.removeIf(r -> q.str("name") != null && !r.get("name").getAsString().contains(q.str("name")));
            rebates.sort(rebateOrder(q, p.endsWith("hotGoodsQuery")));
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, rebates)));
        }
        if (p.equals("/v1/passport/order/userOrderQuery")) {
            return rebateOrders(q);
        }
        if (p.equals("/combo/list")) {
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, combos(q))));
        }
        if (p.startsWith("/orderCombo/getStoreAddressByStoreFieldId/") || p.startsWith("/orderCombo/getStoreAddressByComboId/")) {
            // a dine shop's store (its address, by the dine shop's id), or the dine shops where the combo is served
            List<JsonObject> fields = new ArrayList<>();
            for (JsonObject f : store.catalogue("storefield")) {
                if (p.contains("ByStoreFieldId") ? f.get("id").getAsLong() == q.num("storeFieldId", -1) : owns(store.catalogueById("combo", q.num("comboId", -1)), "storeFieldIds", f.get("id").getAsLong())) {
                    JsonObject o = f.getAsJsonObject("kmsStore").deepCopy();
                    o.add("id", f.get("id"));
                    o.add("storeFieldId", f.get("id"));
                    o.add("storeFieldName", f.get("storeFieldName"));
                    fields.add(o);
                }
            }
            return p.contains("ByComboId") ? Answer.ok(BeanShapes.list(q.route.type, fields))
                    : fields.isEmpty() ? Answer.fail(500, "场地不存在") : Answer.ok(BeanShapes.object(q.route.type, fields.get(0), null, new JsonObject()));
        }
        if (p.startsWith("/storeFieldSchedule/getStoreFieldScheduleByDate/")) {
            // the day's four slots: taken (0) where an order of the dine shop, paid and not yet served, has it, else free (1)
            List<JsonObject> all = store.all(ORDERS);
            all.addAll(store.catalogue(ORDERS));
            JsonArray slots = new JsonArray();
            for (int t = 1; t <= 4; t++) {
                boolean taken = false;
                for (JsonObject o : all) {
                    taken |= o.has("storeFieldId") && o.get("storeFieldId").getAsString().equals(q.str("storeFieldId")) && status(o) > 0 && status(o) < 4
                            && q.str("scheduleDate").equals(o.get("eatTime").getAsString()) && o.get("eatTimeSlot").getAsInt() == t;
                }
                JsonObject s = new JsonObject();
                s.addProperty("scheduleDate", q.str("scheduleDate"));
                s.addProperty("timeSlot", t);
                s.addProperty("scheduleStatus", taken ? 0 : 1);
                slots.add(s);
            }
            return Answer.ok(slots);
        }
        if (p.equals("/thumbsup/thumbsUp") && q.user != null) {
            return like(q);
        }
        if (p.startsWith("/chefIntention/info/") || p.startsWith("/store/info/") || p.startsWith("/storeField/info/") || p.startsWith("/combo/info/")) {
            Answer a = server.generic.handle(q);
            int type = p.startsWith("/chef") ? 1 : p.startsWith("/store/") ? 2 : p.startsWith("/storeField/") ? 3 : 0;
            if (a.data.isJsonObject()) {
                if (type > 0) {
                    // a feast combo is not liked
                    a.data.getAsJsonObject().addProperty("thumbsUpCount", likes(type, q.num("id", -1)));
                    a.data.getAsJsonObject().addProperty("thumbsUpStatus", liked(q.user, type, q.num("id", -1)) ? 1 : 0);
                }
                // its ratings (of the ratings list's types: 3 the feast combo, 4 the dine shop), their count and the share of good ones
                List<JsonObject> ratings = rated(type == 0 ? 3 : type == 3 ? 4 : type, q.num("id", -1));
                long good = ratings.stream().filter(KitchenLogic::praised).count();
                a.data.getAsJsonObject().addProperty("kmsEvaluateCount", ratings.size());
                a.data.getAsJsonObject().addProperty("evaluateScoreRatio", ratings.isEmpty() ? 0 : good * 100.0 / ratings.size());
                a.data.getAsJsonObject().add("kmsEvaluateList", BeanShapes.list("com.example.kitchen.bean.ChenIntentionInfoBean$KmsEvaluateListBean", ratings));
            }
            return a;
        }
        if (p.equals("/v1/experience/chef/protalSearch")) {
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, search(q))));
        }
        if (p.equals("/v1/experience/chef/myLikeKitchen")) {
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, favourites(q))));
        }
        if (p.equals("/chefSchedule/weekList") || p.startsWith("/chefSchedule/list/") || p.equals("/chefSchedule/save")) {
            return schedule(q);
        }
        if (p.startsWith("/v1/passport/withdrawal/chefIncome/")) {
            JsonObject user = store.user(q.num("userId", -1));
            return Answer.ok(new JsonPrimitive(income(user, "2")));
        }
        if (p.startsWith("/v1/passport/income/incomeDate/") || p.startsWith("/v1/passport/income/userIncomeQuery/")) {
            // the user's income on the channel (1 the rebates, 2 the chef's): the record of the chef or of the path
            JsonObject user = store.user(q.num("userId", -1));
            String channel = p.startsWith("/v1/passport/income/incomeDate/") ? q.str("channel") : "1";
            JsonObject rec = "2".equals(channel) ? chefIncome(user)
                    : store.catalogue(GenericLogic.collection(q.route) + "/" + GenericLogic.word(q.route)).stream().filter(r -> !r.has("chefId")).findFirst().orElse(null);
            JsonObject o = rec == null ? new JsonObject() : rec.deepCopy();
            o.addProperty("availableIncome", income(user, channel));
            if (p.startsWith("/v1/passport/income/userIncomeQuery/")) {
                // today, this week (from Monday) and this month, which the centre's date filters ask the orders of
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Calendar c = Calendar.getInstance();
                o.addProperty("dayStart", day.format(c.getTime()) + " 00:00:00");
                o.addProperty("dayEnd", day.format(c.getTime()) + " 23:59:59");
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                o.addProperty("weekStart", day.format(c.getTime()) + " 00:00:00");
                c.add(Calendar.DAY_OF_MONTH, 6);
                o.addProperty("weekEnd", day.format(c.getTime()) + " 23:59:59");
                c = Calendar.getInstance();
                c.set(Calendar.DAY_OF_MONTH, 1);
                o.addProperty("monthStart", day.format(c.getTime()) + " 00:00:00");
                c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                o.addProperty("monthEnd", day.format(c.getTime()) + " 23:59:59");
            }
            return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        return null;
    }

    // ---- chefs and their income ----

    /** The chef record whose phone is the user's, or null. */
    private JsonObject chef(JsonObject user) {
        for (JsonObject c : store.catalogue("chefintention")) {
            if (user != null && c.has("phone") && c.get("phone").getAsString().equals(user.get("phone").getAsString())) {
                return c;
            }
        }
        return null;
    }

    private JsonObject chefIncome(JsonObject user) {
        JsonObject chef = chef(user);
        for (JsonObject r : store.catalogue(INCOME)) {
            if (chef != null && r.has("chefId") && r.get("chefId").getAsLong() == chef.get("id").getAsLong()) {
                return r;
            }
        }
        return null;
    }

    /** What a user may withdraw on a channel (2 the chef's income): the income record's, less the user's withdrawals. */
    String income(JsonObject user, String channel) {
        JsonObject rec = "2".equals(channel) ? chefIncome(user) : store.catalogue(INCOME).stream().filter(r -> !r.has("chefId")).findFirst().orElse(null);
        if (user == null || rec == null) {
            return "0.00";
        }
        BigDecimal left = new BigDecimal(rec.get("availableIncome").getAsString());
        for (JsonObject w : store.all("passport/withdrawal")) {
            if (w.get("userId").getAsString().equals(user.get("id").getAsString())
                    && channel.equals(w.has("withdrawalChannel") ? w.get("withdrawalChannel").getAsString() : "1")) {
                left = left.subtract(new BigDecimal(w.get("withdrawalAmount").getAsString()));
            }
        }
        return left.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    // ---- orders ----

    private static int status(JsonObject o) {
        return o.get("orderStatus").getAsInt();
    }

    /** A kitchen order, stored or the catalogue's, by id. */
    private JsonObject order(long id) {
        JsonObject o = store.get(ORDERS, id);
        return o != null ? o : store.catalogueById(ORDERS, id);
    }

    /** The orders the user placed (the catalogue's are everyone's), or with the chef's id the chef's, newest first. */
    private List<JsonObject> orders(JsonObject user, JsonObject chef) {
        List<JsonObject> all = store.all(ORDERS);
        all.addAll(store.catalogue(ORDERS));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            boolean mine = chef != null ? o.has("chefId") && o.get("chefId").getAsString().equals(chef.get("id").getAsString()) && status(o) > 0
                    : !o.has("userId") || user != null && o.get("userId").getAsString().equals(user.get("id").getAsString());
            if (mine && !o.has("deleted")) {
                out.add(o);
            }
        }
        return out;
    }

    /** A list tab: all of them, or one status ("6" the refunds, in process or done). */
    private Answer orderList(Req q, boolean chef) {
        if (q.user == null) {
            return Answer.fail(401, "请先登录");
        }
        String status = q.str("status");
        List<JsonObject> out = new ArrayList<>();
        JsonObject me = chef ? chef(q.user) : null;
        for (JsonObject o : chef && me == null ? new ArrayList<JsonObject>() : orders(q.user, me)) {
            int s = status(o);
            if (status == null || status.isEmpty() || String.valueOf(s).equals(status) || "6".equals(status) && s == 7) {
                out.add(o);
            }
        }
        JsonArray list = BeanShapes.list(q.route.type, GenericLogic.page(q, out));
        list.forEach(e -> unrated(e.getAsJsonObject()));
        return Answer.ok(list);
    }

    /** An order not yet rated has no comment time (the app tells the two apart by null). */
    private static void unrated(JsonObject shaped) {
        if (shaped.has("commentTime") && (shaped.get("commentTime").isJsonNull() || shaped.get("commentTime").getAsString().isEmpty())) {
            shaped.add("commentTime", JsonNull.INSTANCE);
        }
    }

    /** An order's details: its own fields, the contact its address gives, the chef, restaurant or dine shop, the steps so far. */
    private JsonElement details(Req q, JsonObject order) {
        JsonObject o = order.deepCopy();
        if (o.has("contactId")) {
            JsonObject address = store.get("member/address", o.get("contactId").getAsLong());
            if (address != null) {
                o.add("contactName", address.get("name"));
                o.add("contactPhone", address.get("phoneNumber"));
                o.add("contactProvince", address.get("province"));
                o.add("contactCity", address.get("city"));
                o.add("contactRegion", address.get("region"));
                o.add("contactDetailAddress", address.get("detailAddress"));
            }
        }
        if (o.has("chefId")) {
            o.add("kmsChefIntention", store.catalogueById("chefintention", o.get("chefId").getAsLong()));
        }
        if (o.has("storeId") && !o.get("storeId").getAsString().isEmpty()) {
            o.add("kmsStore", store.catalogueById("store", o.get("storeId").getAsLong()));
        }
        if (o.has("storeFieldId") && !o.get("storeFieldId").getAsString().isEmpty()) {
            JsonObject field = store.catalogueById("storefield", o.get("storeFieldId").getAsLong());
            o.add("kmsStoreFieldDto", field);
            if (!o.has("kmsStore") && field != null) {
                // an in-store order is served at the dine shop's store
                o.add("kmsStore", field.get("kmsStore"));
            }
        }
        if (!o.has("incrementServiceInfo")) {
            // placed with no value-added service chosen (the form sends none): none, as the catalogue's orders
            o.addProperty("incrementServiceInfo", "[]");
        }
        if (status(o) == 0 && o.has("deadtime")) {
            o.add("cancelTime", o.get("deadtime"));
        }
        JsonObject shaped = BeanShapes.object(q.route.type, o, null, new JsonObject()).getAsJsonObject();
        unrated(shaped);
        return shaped;
    }

    private static void step(JsonObject order, String name) {
        if (!order.has("serviceTrackInfo")) {
            order.add("serviceTrackInfo", new JsonArray());
        }
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("date", DataStore.now());
        order.getAsJsonArray("serviceTrackInfo").add(s);
    }

    /** The order's actions: each changes the order from the states it may be in, else the order has changed meanwhile. */
    private Answer orderAction(Req q, String action, JsonObject order) {
        if (!ACTIONS.contains(action)) {
            return null;
        }
        if (action.equals("add") && q.path.equals("/evaluate/add")) {
            return rate(q, order);
        }
        if (action.equals("info") && q.path.startsWith("/evaluate/info/")) {
            List<JsonObject> ratings = store.all(RATINGS);
            ratings.addAll(store.catalogue(RATINGS));
            for (JsonObject r : ratings) {
                if (r.get("orderId").getAsLong() == q.num("id", -1)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("message", "评价获得" + r.get("points").getAsString() + "积分");
                    o.add("kmsEvaluate", r);
                    return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
                }
            }
            return Answer.fail(500, "该订单还没有评价");
        }
        if (order == null) {
            return Answer.fail(500, "订单不存在");
        }
        int s = status(order);
        switch (action) {
            case "cancelOrder":
                if (s > 2) {
                    break;
                }
                // unpaid: cancelled; paid (waiting to be taken or served): refunded
                order.addProperty("statusBeforeRefund", s);
                order.addProperty("orderStatus", s == 0 ? 5 : 6);
                order.addProperty("reason", q.str("reason"));
                step(order, s == 0 ? "订单已取消" : "已申请退款");
                return Answer.ok(new JsonPrimitive(1));
            case "cancelRefund":
                if (s != 6) {
                    break;
                }
                order.addProperty("orderStatus", order.has("statusBeforeRefund") ? order.get("statusBeforeRefund").getAsInt() : 1);
                step(order, "已撤销退款");
                return Answer.ok(new JsonPrimitive(1));
            case "checkStepRefund": {
                // an order the chef has taken is refunded by steps: the user confirms first
                JsonObject o = new JsonObject();
                o.addProperty("stepRefundFlag", s == 2 ? 1 : 0);
                o.addProperty("message", s == 2 ? "厨师已接单，取消后将按服务规则退款，是否继续？" : "");
                return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
            }
            case "orderReceive":
            case "confirmHome":
            case "confirmCompletion": {
                int from = action.equals("orderReceive") ? 1 : action.equals("confirmHome") ? 2 : 3;
                if (s != from) {
                    break;
                }
                order.addProperty("orderStatus", from + 1);
                if (from == 1) {
                    order.addProperty("receiveStatus", 1);
                }
                step(order, from == 1 ? "厨师已接单" : from == 2 ? "厨师已上门" : "服务已完成");
                return Answer.ok(new JsonPrimitive(1));
            }
            case "delete":
                if (s != 4 && s != 5 && s != 7) {
                    break;
                }
                if (!store.delete(ORDERS, order.get("id").getAsLong())) {
                    order.addProperty("deleted", true);
                }
                return Answer.ok(new JsonPrimitive(1));
            default:
                // updateKitchenPic
                order.add("kitchenPic", q.params.get("kitchenPic"));
                return Answer.ok(new JsonPrimitive(1));
        }
        return Answer.fail(500, "订单状态已变更");
    }

    /**
     * The ratings of a chef (type 1), dining room (2), feast combo (3) or dine shop (4): those of the orders of that
     * relationId; status 2 the good ones (four or five stars), 3 with pictures, 4 with a video, else all.
     */
    private Answer ratings(Req q) {
        long status = q.num("status", 1);
        List<JsonObject> all = rated(q.num("type", 0), q.num("relationId", -1));
        List<JsonObject> listed = new ArrayList<>();
        int good = 0;
        for (JsonObject r : all) {
            String pic = r.has("pic") ? r.get("pic").getAsString() : "[]";
            good += praised(r) ? 1 : 0;
            if (status == 2 ? praised(r) : status == 3 ? pic.matches(".*\\.(png|jpg|jpeg).*") : status == 4 ? pic.contains(".mp4") : true) {
                listed.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.addProperty("praiseCount", good);
        return Answer.ok(BeanShapes.object(q.route.type, o, GenericLogic.page(q, listed), new JsonObject()));
    }

    /** The ratings of the orders of a chef (type 1), dining room (2), feast combo (3) or dine shop (4), newest first. */
    private List<JsonObject> rated(long type, long relationId) {
        String field = type == 1 ? "chefId" : type == 3 ? "comboId" : type == 4 ? "storeFieldId" : "storeId";
        List<JsonObject> all = store.all(RATINGS);
        all.addAll(store.catalogue(RATINGS));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all) {
            JsonObject order = order(r.get("orderId").getAsLong());
            if (order != null && order.has(field) && !order.get(field).getAsString().isEmpty() && order.get(field).getAsLong() == relationId) {
                out.add(r);
            }
        }
        return out;
    }

    /** A good rating: four or five stars. */
    private static boolean praised(JsonObject rating) {
        return rating.get("score").getAsInt() >= 80;
    }

    /** A rating of a completed order: kept with its order, the order marked rated, the points it earns given to the user. */
    private Answer rate(Req q, JsonObject order) {
        if (order == null || status(order) != 4 || order.has("commentTime")) {
            return Answer.fail(500, order == null ? "订单不存在" : "该订单不能评价");
        }
        JsonObject r = q.params.deepCopy();
        String points = store.catalogue("evaluate/points").get(0).get("points").getAsString();
        r.addProperty("points", points);
        r.addProperty("createTime", DataStore.now());
        if (q.user != null) {
            r.addProperty("memberName", q.user.get("nickName").getAsString());
            r.addProperty("memberPic", q.user.get("icon").getAsString());
        }
        store.insert(RATINGS, r);
        order.addProperty("commentTime", DataStore.now());
        if (q.user != null) {
            q.user.addProperty("integration", q.user.get("integration").getAsLong() + Long.parseLong(points));
        }
        return Answer.ok(new JsonPrimitive(points));
    }

    // ---- likes and favourites ----

    private boolean liked(JsonObject user, long type, long id) {
        return user != null && mine(user, type, id) != null;
    }

    private JsonObject mine(JsonObject user, long type, long id) {
        for (JsonObject l : store.all(LIKES)) {
            if (l.get("userId").getAsLong() == user.get("id").getAsLong() && l.get("type").getAsLong() == type
                    && l.get("relationId").getAsLong() == id) {
                return l;
            }
        }
        return null;
    }

    /** The record's own count and the users who like it now. */
    private long likes(long type, long id) {
        JsonObject rec = type > 0 && type < LIKED.length ? store.catalogueById(LIKED[(int) type], id) : null;
        long n = rec == null || !rec.has("thumbsUpCount") ? 0 : rec.get("thumbsUpCount").getAsLong();
        for (JsonObject l : store.all(LIKES)) {
            if (l.get("type").getAsLong() == type && l.get("relationId").getAsLong() == id) {
                n++;
            }
        }
        return n;
    }

    /** A like (thumbsUpStatus 1) or its undoing (0); answers the count now. */
    private Answer like(Req q) {
        long type = q.num("type", -1);
        long id = q.num("relationId", -1);
        JsonObject had = mine(q.user, type, id);
        if (q.num("thumbsUpStatus", 0) == 1 && had == null) {
            JsonObject l = new JsonObject();
            l.addProperty("userId", q.user.get("id").getAsLong());
            l.addProperty("type", type);
            l.addProperty("relationId", id);
            store.insert(LIKES, l);
        } else if (q.num("thumbsUpStatus", 0) == 0 && had != null) {
            store.delete(LIKES, had.get("id").getAsLong());
        }
        return Answer.ok(new JsonPrimitive(String.valueOf(likes(type, id))));
    }

    /** The user's favourites of the kind the tab asks for (1 chefs, 2 restaurants, 3 feasts, 4 dine shops), newest first. */
    private List<JsonObject> favourites(Req q) {
        List<JsonObject> out = new ArrayList<>();
        int kind = (int) q.num("type", 1);
        int type = kind > 0 && kind < FAVOURITE_TO_LIKE.length ? FAVOURITE_TO_LIKE[kind] : 0;
        for (JsonObject l : store.all(LIKES)) {
            if (q.user != null && type > 0 && l.get("userId").getAsLong() == q.user.get("id").getAsLong() && l.get("type").getAsLong() == type) {
                JsonObject rec = store.catalogueById(LIKED[type], l.get("relationId").getAsLong());
                if (rec != null) {
                    out.add(item(kind, rec));
                }
            }
        }
        return out;
    }

    /** A chef (1), restaurant (2), feast combo (3) or dine shop (4) as a row of the search and the favourites. */
    private JsonObject item(int kind, JsonObject rec) {
        int type = kind > 0 && kind < FAVOURITE_TO_LIKE.length ? FAVOURITE_TO_LIKE[kind] : 0;
        JsonObject o = new JsonObject();
        o.add("id", rec.get("id"));
        o.addProperty("type", kind);
        o.add("pic", rec.get("pic"));
        o.add("name", rec.get(kind == 2 ? "storeName" : kind == 4 ? "storeFieldName" : "name"));
        o.add("content", rec.get(kind == 1 ? "chefProfile" : kind == 3 ? "feature" : kind == 2 ? "content" : "subTitle"));
        o.add("tag", rec.get(kind == 1 ? "label" : "cuisineName"));
        o.add("useNum", rec.get("useNum"));
        o.addProperty("thumbsUpCount", type == 0 ? 0 : likes(type, rec.get("id").getAsLong()));
        return o;
    }

    /** The search: the chefs (1), restaurants (2), feast combos (3) or dine shops (4) whose name, cuisine or feature holds the keyword. */
    private List<JsonObject> search(Req q) {
        int kind = (int) q.num("type", 1);
        String[] kinds = {null, "chefintention", "store", "combo", "storefield"};
        String keyword = q.str("keyword") == null ? "" : q.str("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : kind > 0 && kind < kinds.length ? store.catalogue(kinds[kind]) : new ArrayList<JsonObject>()) {
            JsonObject o = item(kind, rec);
            if ((o.get("name") + " " + o.get("tag") + " " + o.get("content")).contains(keyword)) {
                out.add(o);
            }
        }
        return out;
    }

    // ---- combos ----

    /**
     * The combos of a chef (type 1), dining room (2) or dine shop (3), the typeId's; else the feasts (type 0) for the
     * people picked (a grade for that many), the cuisines, the price range and the service type (1 at home, 2 in store).
     */
    private List<JsonObject> combos(Req q) {
        long type = q.num("type", 0);
        JsonObject people = store.catalogueById("usenum", q.num("useNumId", -1));
        List<String> cuisines = new ArrayList<>();
        if (q.params.has("cuisineIds") && q.params.get("cuisineIds").isJsonArray()) {
            for (JsonElement id : q.params.getAsJsonArray("cuisineIds")) {
                JsonObject cuisine = store.catalogueById("cuisine", id.getAsLong());
                cuisines.add(cuisine == null ? "" : cuisine.get("name").getAsString());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.catalogue("combo")) {
            boolean keep = type < 1 || type > 3 || owns(c, type == 1 ? "chefIds" : type == 2 ? "storeIds" : "storeFieldIds", q.num("typeId", -1));
            if (people != null) {
                boolean seats = false;
                for (JsonElement g : c.getAsJsonArray("kmsComboGradeList")) {
                    seats |= g.getAsJsonObject().get("useNum").getAsString().equals(people.get("useNum").getAsString());
                }
                keep &= seats;
            }
            keep &= cuisines.isEmpty() || cuisines.contains(c.get("cuisineName").getAsString());
            keep &= q.num("comAmountMin", -1) < 0 || c.get("comboAmountMax").getAsLong() >= q.num("comAmountMin", -1);
            keep &= q.num("comAmountMax", -1) < 0 || c.get("comboAmountMin").getAsLong() <= q.num("comAmountMax", -1);
            keep &= q.str("serviceType") == null || c.get("serviceType").getAsString().contains(q.str("serviceType"));
            if (keep) {
                out.add(c);
            }
        }
        return out;
    }

    /** Whether the combo is one of the owner's (its list of chef, dining room or dine shop ids holds the id). */
    private static boolean owns(JsonObject combo, String owners, long id) {
        return combo != null && combo.has(owners) && combo.getAsJsonArray(owners).contains(new JsonPrimitive(id));
    }

    // ---- rebate goods ----

    /** The rebate centre's goods: those of its two lists (pull-new and home), each with its exclusive price, coupon and brokerage. */
    static List<JsonObject> rebateList(DataStore store) {
        List<JsonObject> rebates = store.catalogue("goods/promotion/pullnewgoodsquery");
        rebates.addAll(store.catalogue("goods/promotion/homegoodsquery"));
        return rebates;
    }

    /**
     * The order a list of rebate goods is asked in: by brokerage (fixBrokerageType), sales (saleType, the goods' sale)
     * or exclusive price (exclusivePriceType), highest first as the tab's down arrow shows it (fixBrokerageType and
     * saleType 1, exclusivePriceType 2), else lowest first; with none of them the 人气 list (hot) the best sold first,
     * the others as the centre lists them.
     */
    private Comparator<JsonObject> rebateOrder(Req q, boolean hot) {
        long brokerage = q.num("fixBrokerageType", 0);
        long sales = q.num("saleType", 0);
        long price = q.num("exclusivePriceType", 0);
        Function<JsonObject, BigDecimal> figure = brokerage > 0 ? r -> new BigDecimal(r.get("fixBrokerage").getAsString())
                : price > 0 ? r -> new BigDecimal(r.get("exclusivePrice").getAsString())
                : sales > 0 || hot ? r -> store.catalogueById("goods", r.get("id").getAsLong()).get("sale").getAsBigDecimal() : null;
        if (figure == null) {
            return (a, b) -> 0;
        }
        boolean highestFirst = brokerage == 1 || sales == 1 || price == 2 || brokerage + sales + price == 0;
        return highestFirst ? Comparator.comparing(figure).reversed() : Comparator.comparing(figure);
    }

    /** A rebate goods by its id: its own record, else the goods with the rebate the centre's lists give it. */
    private Answer rebateGoods(Req q) {
        long id = q.num("id", -1);
        JsonObject o = store.catalogueById("goods/promotion/goodsinfoquery", id);
        JsonObject goods = store.catalogueById("goods", id);
        if (o == null && goods != null) {
            o = goods.deepCopy();
            o.remove("pmsSkuStockList");
            for (JsonObject r : rebateList(store)) {
                if (r.get("id").getAsString().equals(String.valueOf(id))) {
                    for (String f : new String[]{"exclusivePrice", "preferentialQuota", "fixBrokerage"}) {
                        o.add(f, r.get(f));
                    }
                    // what sharing it earns: its fixed brokerage; its preferential price the exclusive one it is sold at
                    o.add("income", r.get("fixBrokerage"));
                    o.add("preferentialPrice", r.get("exclusivePrice"));
                }
            }
            JsonArray pics = new JsonArray();
            pics.add(goods.get("pic"));
            o.addProperty("picDetail", pics.toString());
            o.addProperty("services", "[]");
        }
        return o == null ? Answer.fail(500, "商品不存在") : Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    /**
     * The distributor's rebate orders (the groups of the record of the path) made between startTime and endTime
     * (days, either end open) and, where orderState is sent, of that settlement state (0 待结算, 1 已结算: their
     * promotionGoodsState, a cancelled order, orderStatus 5, in neither), with their count and income; the next
     * pages are empty.
     */
    private Answer rebateOrders(Req q) {
        JsonObject rec = store.catalogue("passport/order/userorderquery").stream().findFirst().orElse(new JsonObject()).deepCopy();
        JsonArray groups = new JsonArray();
        BigDecimal income = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement g : rec.has("o") && q.num("pageIndex", 1) <= 1 ? rec.getAsJsonArray("o") : new JsonArray()) {
            JsonArray kept = new JsonArray();
            for (JsonElement e : g.getAsJsonArray()) {
                String day = e.getAsJsonObject().get("createTime").getAsString().substring(0, 10);
                boolean state = q.str("orderState") == null || e.getAsJsonObject().get("orderStatus").getAsInt() != 5
                        && e.getAsJsonObject().get("promotionGoodsState").getAsLong() == q.num("orderState", -1);
                if (state && (q.str("startTime") == null || day.compareTo(q.str("startTime")) >= 0) && (q.str("endTime") == null || day.compareTo(q.str("endTime")) <= 0)) {
                    kept.add(e);
                    income = income.add(new BigDecimal(e.getAsJsonObject().get("income").getAsString()));
                    count++;
                }
            }
            if (kept.size() > 0) {
                groups.add(kept);
            }
        }
        rec.add("o", groups);
        rec.addProperty("total", count);
        rec.addProperty("totalIncome", income);
        return Answer.ok(BeanShapes.object(q.route.type, rec, null, new JsonObject()));
    }

    // ---- the chef's schedule ----

    /**
     * The weeks from this one on (their Mondays as ids); a week's days with their four slots, booked
     * (state 2) where the chef has an order to serve, else free (1) or busy (0) as last saved; a save keeps the states.
     */
    private Answer schedule(Req q) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (q.path.equals("/chefSchedule/weekList")) {
            List<JsonObject> weeks = new ArrayList<>();
            for (int w = 0; w < 4; w++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", day.format(c.getTime()));
                String from = new SimpleDateFormat("M月d日", Locale.CHINA).format(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 6);
                o.addProperty("name", from + "-" + new SimpleDateFormat("M月d日", Locale.CHINA).format(c.getTime()));
                c.add(Calendar.DAY_OF_MONTH, 1);
                weeks.add(o);
            }
            return Answer.ok(BeanShapes.list(q.route.type, weeks));
        }
        JsonObject chef = chef(q.user);
        if (q.path.equals("/chefSchedule/save")) {
            for (JsonElement d : q.params.getAsJsonArray("kmsChefScheduleDtoList")) {
                for (JsonElement slot : d.getAsJsonObject().getAsJsonArray("kmsChefScheduleList")) {
                    JsonObject s = slot.getAsJsonObject().deepCopy();
                    s.add("scheduleDate", d.getAsJsonObject().get("scheduleDate"));
                    s.addProperty("userId", q.user.get("id").getAsLong());
                    store.insert(SCHEDULE, s);
                }
            }
            return Answer.ok(new JsonPrimitive(1));
        }
        List<JsonObject> days = new ArrayList<>();
        try {
            c.setTime(day.parse(q.str("week")));
        } catch (java.text.ParseException | NullPointerException e) {
            return Answer.fail(500, "日期有误");
        }
        for (int d = 0; d < 7; d++) {
            String date = day.format(c.getTime());
            JsonArray slots = new JsonArray();
            for (int t = 1; t <= 4; t++) {
                JsonObject s = new JsonObject();
                s.addProperty("scheduleDate", date);
                s.addProperty("timeSlot", t);
                s.addProperty("state", state(q.user, chef, date, t));
                slots.add(s);
            }
            JsonObject o = new JsonObject();
            o.addProperty("scheduleDate", date);
            o.add("kmsChefScheduleList", slots);
            days.add(o);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Answer.ok(BeanShapes.list(q.route.type, days));
    }

    /** A slot's state: 2 booked (the chef has an order to serve then), else as the chef saved it last (1 free, 0 busy), free at first. */
    private int state(JsonObject user, JsonObject chef, String date, int slot) {
        if (chef != null) {
            for (JsonObject o : orders(null, chef)) {
                if ((status(o) == 2 || status(o) == 3) && date.equals(o.get("eatTime").getAsString()) && o.get("eatTimeSlot").getAsInt() == slot) {
                    return 2;
                }
            }
        }
        for (JsonObject s : store.all(SCHEDULE)) {
            if (user != null && s.get("userId").getAsLong() == user.get("id").getAsLong() && s.get("scheduleDate").getAsString().equals(date)
                    && s.get("timeSlot").getAsInt() == slot) {
                return s.get("state").getAsInt();
            }
        }
        return 1;
    }
}
