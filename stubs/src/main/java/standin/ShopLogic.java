/*
 * Stand-in back end (not the real service): the calls that need logic of their own. SMS-code login
 * (the code is written to the log) issuing token, user id and IM account; calls that need a login
 * answer 401 without a valid token; cart lines merge by SKU and group by flash sale or full-reduction activity; orders
 * are made from the cart with their amount computed (reductions, coupons), by express or self-pickup, listed,
 * cancelled, confirmed; payment stays unpaid (a billing stand-in) and card
 * payment fails for want of balance; a chef's withdrawals (kept as being processed) and their records;
 * kitchen orders priced from their combo grade and placed (the rest of the kitchen: KitchenLogic);
 * the exchange picks of a full-reduction line and the pick chosen; favourites by type;
 * QR codes; the update check (no update); the suits a goods is in and a suit's order; a goods' share data;
 * periodic-purchase plans; orders of distribution goods; the goods mall's 分类 tree (main category 1); the goods lists
 * by main category, price range, attribute values and sort (the member goods by their sort bar's code), and the
 * search's filter (brands, attribute values);
 * the rankings; the new-user gift pack's goods and the new-user dialog's coupons; the adverts' links.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Answer;
import standin.StandInServer.Req;

class ShopLogic {

    /** Paths that act for the logged-in user: without a valid token they answer 401. */
    private static final String[] NEED_LOGIN = {"/cart/", "/order/", "/personal/", "/pay/", "/returnApply/"};
    private static final String CART = "cart";
    private static final String ORDERS = "order";
    private static final String EXCHANGES = "cart/exchange";
    private static final String FAVOURITES = "member/collection";
    private static final String READ_HISTORY = "member/readhistory";

    private final StandInServer server;
    private final DataStore store;

    ShopLogic(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The answer of a call with logic of its own, or null for the generic engine. */
    Answer handle(Req q) {
        String p = q.path;
        if (p.equals("/v1/passport/tool/appQuery")) {
            return Answer.ok(JsonNull.INSTANCE);
        }
        if (p.startsWith("/sysConfig/getValueByKey/")) {
            return configValue(q);
        }
        if (p.startsWith("/sso/")) {
            Answer a = sso(q);
            if (a != null) {
                return a;
            }
        }
        if (p.equals("/personal/appStay")) {
            // the app's stay timer: 0 = start, 2 = leave (logout ends the token)
            if ("2".equals(q.str("type")) && q.user != null) {
                store.expire(q.user.get("token").getAsString());
            }
            return Answer.ok(new JsonPrimitive(1));
        }
        for (String prefix : NEED_LOGIN) {
            if (p.startsWith(prefix) && q.user == null) {
                return Answer.fail(401, "请先登录");
            }
        }
        Answer kitchen = new KitchenLogic(server).handle(q);
        if (kitchen != null) {
            return kitchen;
        }
        if (p.equals("/member/collection/hasProduct")) {
            // 1 when the user's favourites of the type hold the thing, else 0
            boolean held = q.user != null && mine(FAVOURITES, q.user.get("id").getAsLong(), q.num("type", 0)).stream()
                    .anyMatch(o -> o.get("collectedId").getAsLong() == q.num("id", -1));
            return Answer.ok(new JsonPrimitive(held ? 1 : 0));
        }
        if (p.equals("/member/collection/count") && q.user != null) {
            JsonObject o = new JsonObject();
            o.addProperty("collectionCount", countOf(FAVOURITES, q.user.get("id").getAsLong()));
            o.addProperty("readHistoryCount", countOf(READ_HISTORY, q.user.get("id").getAsLong()));
            return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        if (p.startsWith("/member/collection/") && q.user != null && !p.endsWith("/count") && !p.endsWith("/hasProduct")) {
            return collection(q, FAVOURITES);
        }
        if (p.equals("/info/info")) {
            // the cart badge: the user's cart lines
            JsonObject o = new JsonObject();
            o.addProperty("cartCount", q.user == null ? 0 : cartLines(q).size());
            return Answer.ok(o);
        }
        if (p.startsWith("/product/getCouponV1/")) {
            return Answer.ok(BeanShapes.list(q.route.type, goodsCoupons(q)));
        }
        if (p.equals("/product/getProductSelling")) {
            return Answer.ok(BeanShapes.list(q.route.type, selling()));
        }
        if (p.equals("/makeUpGroup/alreadyGroupList")) {
            JsonObject group = ofGoods("groupbuy", q.num("productId", -1));
            return Answer.ok(BeanShapes.object(q.route.type, group == null ? new JsonObject() : group, null, new JsonObject()));
        }
        if (p.equals("/product/productDetail") && q.user != null) {
            // a logged-in user's look at a goods page goes into their browsing history
            keep(READ_HISTORY, q.user.get("id").getAsLong(), 0, q.num("productId", 0));
        }
        if (p.startsWith("/member/readHistory/") && q.user != null) {
            if (p.endsWith("/clear")) {
                // the whole history: the recipes the user opened go with the goods and articles
                for (JsonObject o : store.all(RecipeLogic.FOOTPRINTS)) {
                    if (o.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                        store.delete(RecipeLogic.FOOTPRINTS, o.get("id").getAsLong());
                    }
                }
            }
            return collection(q, READ_HISTORY);
        }
        if (p.startsWith("/cart/addExchange/") || p.startsWith("/fullReduction/fullReductionChangeList/")) {
            return exchange(q);
        }
        if (p.startsWith("/cart/")) {
            return cart(q);
        }
        if (p.startsWith("/order/") || p.startsWith("/pay/")) {
            return order(q);
        }
        if (p.startsWith("/personal/")) {
            return personal(q);
        }
        if (p.equals("/orderStatistics/getOrderStatistics")) {
            return Answer.ok(orderCounts(q));
        }
        if (p.equals("/productComment/queryById") && q.route != null) {
            return Answer.ok(review(q));
        }
        if (p.equals("/productComment/queryAllComment")) {
            return Answer.ok(comments(q));
        }
        if (p.startsWith("/productDiscountSubscribe/view/")) {
            return Answer.ok(discountSubscription(q));
        }
        if (p.equals("/appIndex/moduleMoreThemeProductList")) {
            return Answer.ok(ranking(q));
        }
        if (p.equals("/share/share") && "1".equals(q.str("type")) && store.catalogueById("goods", q.num("id", -1)) != null) {
            // a goods' share: its name, description and picture, and the link of its H5 page
            JsonObject goods = store.catalogueById("goods", q.num("id", -1));
            JsonObject o = new JsonObject();
            o.add("name", goods.get("name"));
            o.add("describe", goods.get("description"));
            o.add("pic", goods.get("pic"));
            o.addProperty("url", server.baseUrl() + "H5/goods.html?id=" + goods.get("id").getAsString() + "&skuCode=" + q.str("skuCode"));
            return Answer.ok(o);
        }
        if (p.startsWith("/packagePromotion/")) {
            return Answer.ok(BeanShapes.list(q.route.type, suits(q.num("productId", -1))));
        }
        if (p.equals("/product/productDetail") && q.route != null) {
            // the goods page lists the suits the goods is in
            Answer a = server.generic.handle(q);
            if (a.data.isJsonObject()) {
                a.data.getAsJsonObject().add("packagePromotionDtoList", BeanShapes.list(
                        "com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean$PackagePromotionDtoListBean", suits(q.num("productId", -1))));
                goodsPage(a.data.getAsJsonObject(), q);
                periodicBuy(a.data.getAsJsonObject(), q.num("productId", -1));
                fullReductionOffer(a.data.getAsJsonObject(), q.num("productId", -1));
            }
            return a;
        }
        if (p.equals("/fullReduction/fullReductionList") && q.route != null) {
            // the goods of a full-reduction activity (its record's productIds), as its pages list them (the cart's, POST; a
            // goods' 促销 page, GET): those whose name holds the keyword searched,
            // of the brand (brandId, 0 none picked) and origin (brandType) picked in its 筛选, sorted and filtered by price as asked (sortedGoods)
            JsonObject activity = store.catalogueById("fullreduction/activity", q.num("fullReductionId", -1));
            if (activity == null) {
                return Answer.fail(500, "活动不存在");
            }
            JsonObject o = new JsonObject();
            o.add("fullDiscountStr", activity.get("fullDiscountStr"));
            String keyword = q.str("keyword") == null ? "" : q.str("keyword");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : activityGoods(activity)) {
                if (g.get("name").getAsString().contains(keyword)) {
                    goods.add(g);
                }
            }
            if (q.verb.equals("GET")) {
                // the 促销 page's rows: each goods under the activity's words, put in the cart as its first SKU
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject g : sortedGoods(q, goods)) {
                    JsonObject row = g.deepCopy();
                    JsonObject sku = g.getAsJsonArray("pmsSkuStockList").get(0).getAsJsonObject();
                    row.add("fullDiscount", activity.get("fullDiscountStr"));
                    row.add("productSkuId", sku.get("id"));
                    row.add("productSkuAttr", sku.get("spData"));
                    row.add("productSkuKey", sku.get("key"));
                    rows.add(row);
                }
                return Answer.ok(BeanShapes.object(q.route.type, o, GenericLogic.page(q, rows), new JsonObject()));
            }
            o.add("productListDtoList", GenericLogic.array(sortedGoods(q, goods)));
            return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        if ((p.startsWith("/fullReduction/fullReductionListCondition/") || p.equals("/fullReduction/getBrandList")) && q.route != null) {
            // a full-reduction activity's 筛选 (the cart's: the brands and attribute values of its goods; a goods' 促销 page's: their brands)
            JsonObject activity = store.catalogueById("fullreduction/activity", q.num("fullReductionId", -1));
            JsonObject conditions = conditions(activity == null ? new ArrayList<>() : activityGoods(activity));
            return Answer.ok(p.endsWith("getBrandList") ? conditions.get("pmsBrandDtoList")
                    : BeanShapes.object(q.route.type, conditions, null, new JsonObject()));
        }
        if (p.equals("/v1/order/goodsOrder/previewPromotionGoodsOrder") || p.equals("/v1/order/goodsOrder/addPromotionGoodsOrder")) {
            return promotionOrder(q);
        }
        if (p.startsWith("/installmentBuy/getInstallmentBuy")) {
            JsonObject plan = store.catalogueById("periodicbuy", q.num("activityId", -1));
            if (plan == null) {
                return Answer.fail(500, "定期购活动不存在");
            }
            return Answer.ok(p.endsWith("TimeSlotList") ? plan.get("timeSlots") : installmentPlan(q, plan));
        }
        if (p.startsWith("/v1/passport/home/newUser/") && q.route != null) {
            // the user the path names: new (the home tab's gift shows), the gift pack claimed (1) or not (0)
            JsonObject user = store.user(q.num("userId", -1));
            JsonObject o = new JsonObject();
            o.addProperty("userIsNewPeople", 0);
            o.addProperty("newPeopleHomePageStatus", user != null && user.has("newPeopleClaimed") ? 1 : 0);
            return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        if (p.equals("/portalCouponBuryingPoint/newPeopleCoupons")) {
            // the new-user dialog's line: the coupons of the gift pack (newPeople/info/1), which the
            // read gives the user (the app's 新人优惠券领取; its 领取 then opens the wallet), once
            List<String> names = new ArrayList<>();
            JsonArray ids = new JsonArray();
            for (JsonElement c : store.catalogue("newpeople/info/1").get(0).getAsJsonArray("indexCouponList")) {
                names.add(c.getAsJsonObject().get("name").getAsString());
                ids.add(c.getAsJsonObject().get("id"));
            }
            if (q.user != null) {
                claimNewPeople(q, ids);
            }
            JsonObject o = new JsonObject();
            o.addProperty("info", names.size() + "张优惠券：" + String.join("、", names));
            return Answer.ok(o);
        }
        if (p.equals("/spMall/getProductCategoryList") && q.str("mainCategory") == null) {
            // the goods mall's 分类 sends no main category: its tree is the goods' (1), as the food mall's sends 2
            q.params.addProperty("mainCategory", "1");
        }
        if ((p.equals("/product/search") || p.equals("/appIndexVas/fastFood")) && q.route != null) {
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, sortedGoods(q, server.generic.items(q, GenericLogic.collection(q.route))))));
        }
        if (p.startsWith("/product/searchCondition/") && q.route != null) {
            // the search's 筛选: the brands and attribute values of the goods of the category of the goods named (the first found)
            JsonObject named = store.catalogueById("goods", q.num("productId", -1));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.catalogue("goods")) {
                if (named != null && g.get("productCategoryId").equals(named.get("productCategoryId"))) {
                    goods.add(g);
                }
            }
            return Answer.ok(BeanShapes.object(q.route.type, conditions(goods), null, new JsonObject()));
        }
        if ((p.equals("/appIndexVas/fastFoodCondition") || p.startsWith("/appIndexVas/offLineShopCondition/")) && q.route != null) {
            // the 筛选 of 生鲜速食 and of a partner shop: the brands and attribute values of the goods their lists show
            JsonObject shop = store.catalogueById("appindexvas/offlineshop", q.num("offLineShopId", -1));
            List<JsonObject> goods = p.endsWith("fastFoodCondition") ? catalogued(store.catalogue("appindexvas/fastfood"))
                    : catalogued(shop == null ? new JsonArray() : shop.getAsJsonArray("productList"));
            return Answer.ok(BeanShapes.object(q.route.type, conditions(goods), null, new JsonObject()));
        }
        if (p.equals("/memberproduct/memberProductList") && q.route != null) {
            // the member goods (mainCategory 1: members', no main category) by the sort bar's screenCode: 2 the newest
            // (the last listed) first, as the goods lists' 新品优选, 3 the best sold first, 4 the cheapest first, 5 the dearest first, else as listed
            String code = q.str("screenCode") == null ? "" : q.str("screenCode");
            q.params.remove("mainCategory");
            if (code.equals("3") || code.equals("4") || code.equals("5")) {
                q.params.addProperty(code.equals("3") ? "saleSort" : "priceSort", code.equals("4") ? "0" : "1");
            }
            if (code.equals("2")) {
                q.params.addProperty("combinedSort", "2");
            }
            // the 筛选's price range (minPrice, maxPrice), as the other lists' priceStart, priceEnd; its categories
            // picked (categoryId, their ids as a list: "[]" none picked)
            if ("[]".equals(q.str("categoryId"))) {
                q.params.remove("categoryId");
            }
            for (String[] bound : new String[][]{{"minPrice", "priceStart"}, {"maxPrice", "priceEnd"}}) {
                if (q.str(bound[0]) != null) {
                    q.params.addProperty(bound[1], q.str(bound[0]));
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, sortedGoods(q, server.generic.items(q, GenericLogic.collection(q.route))))));
        }
        if (p.equals("/appIndex/search") && q.route != null) {
            // the all tab: the goods found (main category 1) and the ingredients (2) each in their own list
            Answer a = server.generic.handle(q);
            for (String[] list : new String[][]{{"productList", "1"}, {"foodList", "2"}}) {
                JsonArray kept = new JsonArray();
                for (JsonElement e : a.data.getAsJsonObject().getAsJsonArray(list[0])) {
                    JsonObject goods = store.catalogueById("goods", e.getAsJsonObject().get("id").getAsLong());
                    if (goods != null && goods.get("mainCategoryId").getAsString().equals(list[1])) {
                        kept.add(e);
                    }
                }
                a.data.getAsJsonObject().add(list[0], kept);
            }
            return a;
        }
        if (p.startsWith("/appIndexVas/offLineShop/") && q.route != null) {
            // a partner shop's goods, as sorted and filtered
            JsonObject shop = store.catalogueById("appindexvas/offlineshop", q.num("offLineShopId", -1));
            if (shop == null) {
                return Answer.fail(500, "店铺不存在");
            }
            List<JsonObject> goods = new ArrayList<>();
            shop.getAsJsonArray("productList").forEach(e -> goods.add(e.getAsJsonObject()));
            JsonObject o = shop.deepCopy();
            o.add("productList", GenericLogic.array(GenericLogic.page(q, sortedGoods(q, goods))));
            return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        if (p.equals("/v1/goods/promotion/newPeopleGoodsInfoQuery")) {
            // a goods of the new-user gift pack (its skuId) as its page reads it
            JsonObject goods = store.catalogueById("goods/promotion/newpeoplegoodsinfoquery", q.num("id", -1));
            return goods == null ? Answer.fail(500, "商品不存在") : Answer.ok(BeanShapes.object(q.route.type, goods, null, new JsonObject()));
        }
        if (p.equals("/advertising/getAdvertising") && q.route != null) {
            // an advert links the page its record names, on this server
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject o : server.generic.items(q, GenericLogic.collection(q.route))) {
                JsonObject ad = o.deepCopy();
                ad.add("url", o.has("contentUrl") ? o.get("contentUrl") : new JsonPrimitive(""));
                ads.add(ad);
            }
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, ads)));
        }
        if (p.startsWith("/smsCoupon/") || p.startsWith("/member/coupon/")) {
            Answer a = coupons(q);
            if (a != null) {
                return a;
            }
        }
        if (q.body.isJsonPrimitive() && q.body.getAsString().startsWith("(multipart")) {
            // an uploaded file: kept as a placeholder image of this server
            String url = server.baseUrl() + "img/upload" + store.newId() + ".png";
            JsonObject o = new JsonObject();
            o.addProperty("url", url);
            o.addProperty("fileUrl", url);
            boolean object = q.route != null && q.route.kind.equals("OBJECT");
            return Answer.ok(object ? BeanShapes.object(q.route.type, o, null, new JsonObject()) : new JsonPrimitive(url));
        }
        if (p.startsWith("/v1/passport/withdrawal/") && q.route != null) {
            return withdrawal(q);
        }
        if (p.startsWith("/orderCombo/") && q.route != null) {
            Answer a = kitchenOrder(q);
            if (a != null) {
                return a;
            }
        }
        if (p.startsWith("/qrCode/")) {
            String value = (q.user == null ? "guest" : q.user.get("id").getAsString()) + ":" + q.params;
            if (p.contains("InviteCode")) {
                String invite = q.user == null ? "" : "INV" + q.user.get("id").getAsString();
                JsonObject o = new JsonObject();
                // the text the app's scanner opens (RichScanPassUtil): InviteQRCode:<the owner's name>:<code>
                o.addProperty("baseStr", Media.qrDataUri("InviteQRCode:" + (q.user == null ? "" : AccountLogic.nickName(q.user)) + ":" + invite));
                o.addProperty("inviteCode", invite);
                return Answer.ok(o);
            }
            return Answer.ok(new JsonPrimitive(Media.qrDataUri(value)));
        }
        return null;
    }

    // ---- favourites and browsing history ----

    /**
     * Favourites (and the browsing history, kept the same way) by type (0 goods, 1 recipes,
     * 2 articles): add and delete take the ids of what is collected, clear empties the user's, the
     * list answers those records with the collected thing's id as theirs (a recipe as RecipeLogic shows it).
     */
    private Answer collection(Req q, String kind) {
        long user = q.user.get("id").getAsLong();
        long type = q.num("type", 0);
        List<Long> ids = new ArrayList<>();
        if (q.params.has("ids") && q.params.get("ids").isJsonArray()) {
            q.params.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsLong()));
        }
        List<JsonObject> mine = mine(kind, user, type);
        if (q.path.endsWith("/add")) {
            for (long id : ids) {
                keep(kind, user, type, id);
            }
            return Answer.ok(new JsonPrimitive(ids.size()));
        }
        if (q.path.endsWith("/delete") || q.path.endsWith("/clear")) {
            int n = 0;
            for (JsonObject o : q.path.endsWith("/clear") ? store.all(kind) : mine) {
                boolean chosen = q.path.endsWith("/clear") ? o.get("userId").getAsLong() == user : ids.contains(o.get("collectedId").getAsLong());
                if (chosen && store.delete(kind, o.get("id").getAsLong())) {
                    n++;
                }
            }
            return Answer.ok(new JsonPrimitive(n));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : GenericLogic.page(q, mine)) {
            JsonObject c = type == 1 ? new RecipeLogic(server).favourite(o) : o.deepCopy();
            c.addProperty("id", o.get("collectedId").getAsLong());
            list.add(c);
        }
        return Answer.ok(GenericLogic.array(list));
    }

    private int countOf(String kind, long user) {
        return (int) store.all(kind).stream().filter(o -> o.get("userId").getAsLong() == user).count();
    }

    private List<JsonObject> mine(String kind, long user, long type) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.all(kind)) {
            if (o.get("userId").getAsLong() == user && o.get("type").getAsLong() == type) {
                mine.add(o);
            }
        }
        return mine;
    }

    /** Keeps a copy of a catalogue thing (0 goods, 1 recipes, users' too, 2 articles) for the user, once. */
    void keep(String kind, long user, long type, long id) {
        JsonObject thing = type == 1 ? new RecipeLogic(server).recipe(id) : store.catalogueById(type == 0 ? "goods" : "articles", id);
        boolean known = mine(kind, user, type).stream().anyMatch(o -> o.get("collectedId").getAsLong() == id);
        if (thing != null && !known) {
            JsonObject o = thing.deepCopy();
            o.remove("id");
            o.addProperty("collectedId", id);
            o.addProperty("type", type);
            o.addProperty("userId", user);
            o.addProperty("createTime", DataStore.now());
            store.insert(kind, o);
        }
    }

    // ---- full-reduction exchange picks (换购) ----

    /**
     * The exchange picks of a full-reduction line: the line's goods, the picks (catalogue kind
     * "fullreduction") and the one chosen before; addExchange keeps the user's choice ("0" = none).
     */
    private Answer exchange(Req q) {
        String skuCode = q.str("skuCode");
        JsonObject chosen = null;
        for (JsonObject o : store.all(EXCHANGES)) {
            if (o.get("skuCode").getAsString().equals(skuCode) && q.user != null
                    && o.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                chosen = o;
            }
        }
        if (q.path.startsWith("/cart/addExchange/")) {
            String pick = q.str("selectExchangeSkuCode");
            boolean known = "0".equals(pick);
            for (JsonObject o : store.catalogue("fullreduction")) {
                known |= o.get("skuCode").getAsString().equals(pick);
            }
            if (!known) {
                return Answer.fail(500, "换购商品不存在");
            }
            if (chosen != null) {
                store.delete(EXCHANGES, chosen.get("id").getAsLong());
            }
            JsonObject o = new JsonObject();
            o.addProperty("skuCode", skuCode);
            o.addProperty("selectExchangeSkuCode", pick);
            o.addProperty("userId", q.user.get("id").getAsLong());
            store.insert(EXCHANGES, o);
            return Answer.ok(new JsonPrimitive(1));
        }
        JsonObject o = new JsonObject();
        JsonObject line = store.sku(skuCode);
        o.add("fullReductionProduct", line == null ? new JsonObject() : line);
        JsonObject activity = store.catalogueById("fullreduction/activity", q.num("fullReductionId", -1));
        o.addProperty("fullDiscountStr", activity == null ? "满99元可加价换购" : activity.get("exchangeStr").getAsString());
        JsonArray picks = new JsonArray();
        store.catalogue("fullreduction").forEach(picks::add);
        o.add("fullReductionExchangeProductList", picks);
        o.addProperty("selectExchangeSkuCode", chosen == null ? "" : chosen.get("selectExchangeSkuCode").getAsString());
        return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    // ---- the chef's withdrawals ----

    /**
     * A withdrawal application is kept as being processed (status "1") with its time in ms; the record
     * query pages the user's applications, newest first, with the sum of their amounts; no more than
     * the user's income on the channel is taken.
     */
    private Answer withdrawal(Req q) {
        String coll = GenericLogic.collection(q.route);
        if (q.path.endsWith("/userWithdrawal")) {
            BigDecimal amount;
            try {
                amount = new BigDecimal(q.str("withdrawalAmount"));
            } catch (RuntimeException e) {
                amount = BigDecimal.ZERO;
            }
            String channel = q.str("withdrawalChannel") == null ? "1" : q.str("withdrawalChannel");
            if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(new KitchenLogic(server).income(q.user != null ? q.user : store.user(q.num("userId", -1)), channel))) > 0) {
                return Answer.fail(500, "可提现金额不足");
            }
            JsonObject rec = q.params.deepCopy();
            rec.addProperty("status", "1");
            rec.addProperty("applicationTime", String.valueOf(System.currentTimeMillis()));
            return Answer.ok(new JsonPrimitive(store.insert(coll, rec).get("id").getAsLong()));
        }
        if (q.path.endsWith("/withdrawalsRecordQuery")) {
            List<JsonObject> mine = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject o : store.all(coll)) {
                if (o.has("userId") && o.get("userId").getAsString().equals(q.str("userId"))) {
                    mine.add(o);
                    total = total.add(new BigDecimal(o.get("withdrawalAmount").getAsString()));
                }
            }
            // pageIndex counts from 1, pageSize records a page
            int size = (int) Math.max(1, q.num("pageSize", 10));
            int from = (int) Math.max(0, (q.num("pageIndex", 1) - 1) * size);
            JsonObject page = new JsonObject();
            page.addProperty("totalAmount", total);
            return Answer.ok(BeanShapes.object(q.route.type, null, mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())), page));
        }
        return null;
    }

    // ---- kitchen orders ----

    /**
     * A kitchen order's price: the combo grade's amount times the quantity, plus the options of the chosen
     * extra services; the preview takes one table (a grade of type 2 its least number). The order placed
     * is kept unpaid with a deadline half an hour on, with what its row and details show; the service
     * city is one the service_city setting names (the order's later steps: KitchenLogic).
     */
    private Answer kitchenOrder(Req q) {
        String p = q.path;
        if (p.startsWith("/orderCombo/checkServiceCity/")) {
            JsonObject cities = store.catalogue("kmssysconfig/getinfobykey/service_city").stream().findFirst().orElse(null);
            boolean served = cities != null && q.str("city") != null
                    && java.util.Arrays.asList(cities.get("desc").getAsString().split(",")).contains(q.str("city"));
            return Answer.ok(new JsonPrimitive(served ? 1 : 0));
        }
        boolean preview = p.equals("/orderCombo/preview");
        if (!preview && !p.equals("/orderCombo/orderAmountHandle") && !p.equals("/orderCombo/submit")) {
            return null;
        }
        long gradeId = q.num(p.endsWith("orderAmountHandle") ? "comboId" : "comboGradeId", -1);
        JsonObject combo = null;
        JsonObject grade = null;
        for (JsonObject c : store.catalogue("combo")) {
            for (JsonElement g : c.getAsJsonArray("kmsComboGradeList")) {
                if (g.getAsJsonObject().get("id").getAsLong() == gradeId) {
                    combo = c;
                    grade = g.getAsJsonObject();
                }
            }
        }
        if (grade == null) {
            return Answer.fail(500, "套餐不存在");
        }
        long quantity = q.num("quantity", 1);
        if (preview) {
            quantity = 1;
            if (grade.has("comboLimit")) {
                quantity = com.google.gson.JsonParser.parseString(grade.get("comboLimit").getAsString()).getAsJsonObject().get("min").getAsLong();
            }
        }
        BigDecimal total = new BigDecimal(grade.get("amount").getAsString()).multiply(BigDecimal.valueOf(quantity));
        BigDecimal extras = BigDecimal.ZERO;
        if (q.str("incrementServiceInfo") != null) {
            for (JsonElement service : com.google.gson.JsonParser.parseString(q.str("incrementServiceInfo")).getAsJsonArray()) {
                for (JsonElement option : service.getAsJsonObject().getAsJsonArray("options")) {
                    extras = extras.add(new BigDecimal(option.getAsJsonObject().get("amount").getAsString()));
                }
            }
        }
        BigDecimal pay = total.add(extras);
        JsonObject o = new JsonObject();
        if (p.endsWith("/submit")) {
            JsonObject rec = q.params.deepCopy();
            rec.addProperty("orderStatus", 0);
            rec.addProperty("amount", pay);
            rec.addProperty("comboName", combo.get("name").getAsString());
            rec.addProperty("comboGradeName", grade.get("name").getAsString());
            // what the order's row and details show: the combo, the chef, the amounts, the first step
            rec.add("comboId", combo.get("id"));
            rec.add("comboPic", combo.get("pic"));
            rec.add("feature", combo.get("feature"));
            JsonObject chef = q.str("chefId") == null ? null : store.catalogueById("chefintention", q.num("chefId", -1));
            rec.add("chefName", chef == null ? new JsonPrimitive("") : chef.get("name"));
            rec.addProperty("totalAmount", total);
            rec.addProperty("incrementServiceAmout", extras);
            rec.addProperty("couponAmount", "0");
            rec.addProperty("cardAmount", "0");
            rec.addProperty("payAmount", pay);
            JsonObject submitted = new JsonObject();
            submitted.addProperty("name", "订单已提交");
            submitted.addProperty("date", DataStore.now());
            JsonArray steps = new JsonArray();
            steps.add(submitted);
            rec.add("serviceTrackInfo", steps);
            if (q.user != null) {
                rec.addProperty("userId", q.user.get("id").getAsLong());
            }
            rec.addProperty("deadtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                    .format(new java.util.Date(System.currentTimeMillis() + 30 * 60_000L)));
            rec.add("cancelTime", rec.get("deadtime"));
            rec = store.insert("ordercombo", rec);
            rec.addProperty("orderSn", "KO" + rec.get("id").getAsLong());
            o.add("orderId", rec.get("id"));
            o.add("orderSn", rec.get("orderSn"));
            o.addProperty("amount", pay);
            o.add("deadtime", rec.get("deadtime"));
            return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        // the user's stored-value cards, the chosen ones paying what they can (as on the shop's order form)
        JsonObject cards = q.user == null ? new JsonObject() : storedValueCards(q, pay);
        BigDecimal byCard = cards.has("selectCardAmount") ? cards.get("selectCardAmount").getAsBigDecimal() : BigDecimal.ZERO;
        o.addProperty("comboGradeId", gradeId);
        o.addProperty("quantity", quantity);
        o.addProperty("totalAmount", total);
        o.addProperty("incrementServiceAmout", extras.toPlainString());
        o.addProperty("couponAmount", "0");
        o.addProperty("cardAmount", byCard.toPlainString());
        o.addProperty("payAmount", pay.subtract(byCard));
        o.addProperty("comboInfo", grade.get("name").getAsString() + " " + grade.get("useNum").getAsString() + "人");
        o.add("kmsCombo", combo);
        o.add("kmsComboGrade", grade);
        JsonObject coupons = new JsonObject();
        coupons.add("couponList", new JsonArray());
        o.add("couponComboWrapperDto", coupons);
        o.add("storedValueCardWrapperDto", cards);
        return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    // ---- login ----

    private Answer sso(Req q) {
        String p = q.path;
        String phone = q.str("telephone") != null ? q.str("telephone") : q.str("phone");
        if (p.equals("/sso/getAuthCode")) {
            if (phone == null || phone.isEmpty()) {
                return Answer.fail(500, "手机号不能为空");
            }
            String code = store.newSmsCode(phone);
            StandInServer.log("SMS code for " + phone + ": " + code);
            return Answer.ok(new JsonPrimitive("验证码已发送"));
        }
        if (p.equals("/sso/registerOrLogin") || p.equals("/sso/loginByPhoneAndAuthCode") || p.equals("/sso/register")) {
            if (!store.useSmsCode(phone, q.str("authCode"))) {
                return Answer.fail(500, "验证码错误");
            }
            JsonObject user = store.userByPhone(phone, true);
            store.bind(q.str("loginType"), q.str("account"), user);
            return Answer.ok(login(user));
        }
        if (p.equals("/sso/login")) {
            String account = phone != null && !phone.isEmpty() ? phone : q.str("username");
            if (account == null || account.isEmpty()) {
                return Answer.fail(500, "账号不能为空");
            }
            if (q.str("authCode") != null && !q.str("authCode").isEmpty()) {
                if (!store.useSmsCode(account, q.str("authCode"))) {
                    return Answer.fail(500, "验证码错误");
                }
            } else {
                JsonObject known = store.userByPhone(account, false);
                String password = q.str("password");
                if (known != null && known.has("password") && !known.get("password").getAsString().equals(password)) {
                    return Answer.fail(500, "账号或密码错误");
                }
            }
            JsonObject user = store.userByPhone(account, true);
            if (!user.has("password") && q.str("password") != null) {
                user.addProperty("password", q.str("password"));
            }
            return Answer.ok(login(user));
        }
        if (p.equals("/sso/threeLoginCheck")) {
            return Answer.ok(new JsonPrimitive(store.bound(q.str("loginType"), q.str("account")) == null ? 1 : 0));
        }
        if (p.equals("/sso/threeLogin")) {
            JsonObject user = store.bound(q.str("loginType"), q.str("account"));
            return user == null ? Answer.fail(500, "账号未绑定") : Answer.ok(login(user));
        }
        if (p.equals("/sso/refreshToken")) {
            String old = q.str("Authorization");
            JsonObject user = old == null ? q.user : store.userByToken(old.substring(old.lastIndexOf(' ') + 1));
            if (user == null) {
                return Answer.fail(401, "登录已过期，请重新登录");
            }
            JsonObject o = new JsonObject();
            o.addProperty("token", store.issueToken(user));
            o.addProperty("tokenHead", "Bearer");
            return Answer.ok(o);
        }
        if (p.startsWith("/sso/cardPay/")) {
            if (q.user == null) {
                return Answer.fail(401, "请先登录");
            }
            String password = p.substring(p.lastIndexOf('/') + 1);
            return payPasswordIs(q.user, password) ? Answer.fail(500, "储值卡余额不足") : Answer.fail(500, "支付密码错误");
        }
        return null;
    }

    private static boolean payPasswordIs(JsonObject user, String password) {
        return user.has("payPassword") && user.get("payPassword").getAsString().equals(password);
    }

    private JsonObject login(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("token", store.issueToken(user));
        o.addProperty("tokenHead", "Bearer");
        o.addProperty("userId", user.get("id").getAsLong());
        o.addProperty("accid", user.get("accid").getAsString());
        o.addProperty("imToken", user.get("imToken").getAsString());
        // 0 = the new-user coupon is still to be offered (first login), 1 = offered
        o.addProperty("newPeopleReceivingStatus", user.has("logins") ? 1 : 0);
        user.addProperty("logins", user.has("logins") ? user.get("logins").getAsInt() + 1 : 1);
        JsonObject u = user.deepCopy();
        u.remove("password");
        u.remove("payPassword");
        u.remove("token");
        o.add("user", u);
        return o;
    }

    private static final int SIGN_POINTS = 10;

    private static boolean signedToday(JsonObject user) {
        return user.has("signDate") && user.get("signDate").getAsString().equals(java.time.LocalDate.now().toString());
    }

    private Answer personal(Req q) {
        String word = q.path.substring(q.path.lastIndexOf('/') + 1).toLowerCase(java.util.Locale.ROOT);
        if (q.path.equals("/personal/savePayPassword")) {
            q.user.addProperty("payPassword", q.str("password"));
            return Answer.ok(new JsonPrimitive(1));
        }
        if (q.path.equals("/personal/setOrNotPsw")) {
            // 0 = a pay password is set, 1 = none yet
            return Answer.ok(new JsonPrimitive(q.user.has("payPassword") ? 0 : 1));
        }
        if (q.path.equals("/personal/checkOriginalPsw")) {
            return payPasswordIs(q.user, q.str("originalPassword")) ? Answer.ok(new JsonPrimitive(1)) : Answer.fail(500, "原支付密码错误");
        }
        if (q.path.equals("/personal/memberIntegrationInfo")) {
            JsonObject o = new JsonObject();
            o.addProperty("integration", q.user.has("integration") ? q.user.get("integration").getAsLong() : 0);
            o.addProperty("signToday", signedToday(q.user));
            return Answer.ok(BeanShapes.object(q.route == null ? "" : q.route.type, o, null, new JsonObject()));
        }
        if (q.path.equals("/personal/signIn")) {
            // one sign-in a day, worth SIGN_POINTS points
            if (signedToday(q.user)) {
                return Answer.fail(500, "今日已签到");
            }
            q.user.addProperty("signDate", java.time.LocalDate.now().toString());
            q.user.addProperty("integration", (q.user.has("integration") ? q.user.get("integration").getAsLong() : 0) + SIGN_POINTS);
            return Answer.ok(new JsonPrimitive(SIGN_POINTS));
        }
        if (q.path.equals("/personal/integralAndCoupon")) {
            // the wallet's counts: the user's unused coupons, points and kitchen beans; its balance
            int unused = 0;
            for (JsonObject c : myCoupons(q)) {
                unused += c.get("useStatus").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("couponCount", unused);
            o.addProperty("integralCount", q.user.has("integration") ? q.user.get("integration").getAsLong() : 0);
            o.addProperty("kitchenBean", q.user.has("kitchenBean") ? q.user.get("kitchenBean").getAsLong() : 0);
            o.addProperty("cardBalance", q.user.has("cardBalance") ? q.user.get("cardBalance").getAsBigDecimal() : BigDecimal.ZERO);
            // as it is: the path is read as two beans (the mine tab's counts and the wallet's)
            return Answer.ok(o);
        }
        if (q.path.equals("/personal/getPersonalInfo")) {
            // the user record, with the referrer it saved (inviterId) by name and picture
            JsonObject info = q.user.deepCopy();
            JsonObject referrer = AccountLogic.referrer(store, q.user);
            if (referrer != null) {
                info.add("inviteUserNickname", referrer.get("nickName"));
                info.add("inviteUserPic", referrer.get("headImg"));
            }
            return Answer.ok(BeanShapes.object(q.route == null ? "" : q.route.type, info, null, new JsonObject()));
        }
        if (word.startsWith("update") || word.startsWith("save")) {
            for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("token")) {
                    q.user.add(e.getKey(), e.getValue());
                }
            }
            return Answer.ok(new JsonPrimitive(1));
        }
        return null;
    }

    // ---- reviews ----

    /**
     * A goods' reviews: ifState 1 all, 2 praise (4 stars and up), 3 with pictures, 4 with video;
     * the counts and the satisfaction (praise share, in %) are over all its reviews.
     */
    private JsonElement comments(Req q) {
        long product = q.num("productId", -1);
        String state = q.str("ifState") == null ? "1" : q.str("ifState");
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> shown = new ArrayList<>();
        int good = 0;
        for (JsonObject c : store.catalogue("comments")) {
            if (c.get("productId").getAsLong() != product) {
                continue;
            }
            all.add(c);
            boolean praise = c.get("productStar").getAsInt() >= 4;
            good += praise ? 1 : 0;
            boolean pics = c.has("pic") && c.getAsJsonArray("pic").size() > 0;
            if (state.equals("1") || (state.equals("2") && praise) || (state.equals("3") && pics)) {
                shown.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.add("commentList", GenericLogic.array(GenericLogic.page(q, shown)));
        o.addProperty("commentCount", all.size());
        o.addProperty("goodCommentCount", good);
        o.addProperty("satisfaction", all.isEmpty() ? 0 : Math.round(good * 1000.0 / all.size()) / 10.0);
        return BeanShapes.object(q.route.type, o, null, new JsonObject());
    }

    /** A review's detail, its time as the detail screen reads it: the date, then the time in Date's English form. */
    private JsonElement review(Req q) {
        JsonObject c = store.catalogueById("comments", q.num("id", -1));
        if (c == null) {
            return server.generic.handle(q).data;
        }
        JsonObject o = c.deepCopy();
        String time = c.get("createTime").getAsString();
        java.time.ZonedDateTime at = java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault());
        o.addProperty("createTime", time.substring(0, 10)
                + java.time.format.DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.ENGLISH).format(at));
        return BeanShapes.object(q.route.type, o, null, new JsonObject());
    }

    // ---- price-drop subscriptions ----

    /** The user's price-drop subscription of a SKU (as /productDiscountSubscribe/create stored it), or id 0. */
    private JsonElement discountSubscription(Req q) {
        JsonObject found = new JsonObject();
        found.addProperty("id", 0);
        String sku = q.str("skuId");
        for (JsonObject o : store.all(GenericLogic.collection(q.route))) {
            if (q.user != null && o.has("userId") && o.get("userId").getAsLong() == q.user.get("id").getAsLong()
                    && o.has("skuId") && o.get("skuId").getAsString().equals(sku)) {
                found = o;
                break;
            }
        }
        return BeanShapes.object(q.route.type, found, null, new JsonObject());
    }

    // ---- suits (package promotions) ----

    /** The suits a goods is in. */
    private List<JsonObject> suits(long product) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject suit : store.catalogue("suits")) {
            for (JsonElement e : suit.getAsJsonArray("packagePromotionProductList")) {
                if (e.getAsJsonObject().get("productId").getAsLong() == product) {
                    list.add(suit);
                    break;
                }
            }
        }
        return list;
    }

    // ---- full reduction (满减) and exchange (换购) ----

    /** The full-reduction activity the goods is in (catalogue kind "fullreduction/activity"), or null. */
    private JsonObject fullReduction(long product) {
        for (JsonObject a : store.catalogue("fullreduction/activity")) {
            for (JsonElement id : a.getAsJsonArray("productIds")) {
                if (id.getAsLong() == product) {
                    return a;
                }
            }
        }
        return null;
    }

    /** A goods in a full-reduction activity, and in no other, is offered as such on its page (its sales popup). */
    private void fullReductionOffer(JsonObject detail, long product) {
        JsonObject activity = fullReduction(product);
        JsonElement flag = detail.get("activityFlag");
        if (activity == null || (flag != null && !flag.isJsonNull() && flag.getAsInt() != 0)) {
            return;
        }
        detail.addProperty("activityFlag", 4);
        detail.add("activityId", activity.get("id"));
        detail.add("fullDiscountStr", activity.get("fullDiscountStr"));
        JsonObject offer = new JsonObject();
        offer.addProperty("title", "满减");
        offer.addProperty("name", "满减");
        offer.add("des", activity.get("fullDiscountStr"));
        offer.add("desc", activity.get("fullDiscountStr"));
        offer.addProperty("fullReductionId", activity.get("id").getAsString());
        JsonArray offers = new JsonArray();
        offers.add(offer);
        detail.add("fullDiscountDtoList", offers);
    }

    /** The exchange pick the user chose for a cart line's SKU, as a cart line, or null ("0" or none). */
    private JsonObject exchangeLine(Req q, String skuCode) {
        for (JsonObject o : store.all(EXCHANGES)) {
            if (o.get("skuCode").getAsString().equals(skuCode) && o.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                for (JsonObject pick : store.catalogue("fullreduction")) {
                    if (pick.get("skuCode").getAsString().equals(o.get("selectExchangeSkuCode").getAsString())) {
                        JsonObject line = pick.deepCopy();
                        line.add("productName", pick.get("name"));
                        line.add("productPic", pick.get("pic"));
                        line.add("productSkuCode", pick.get("skuCode"));
                        line.add("productAttr", pick.get("spData"));
                        line.addProperty("quantity", 1);
                        return line;
                    }
                }
            }
        }
        return null;
    }

    // ---- the goods page ----

    /**
     * A goods page's own fields: its catalogue store (进店, cart lines), where it ships from, its first
     * coupon, its reviews, goods like it (same category) and the best sellers, the store's other goods,
     * and its activity: group buy or pre-sale where the part's records (groupbuy, presale) name it, a
     * flash sale under way where a seckill record has it on sale, else none.
     */
    private void goodsPage(JsonObject d, Req q) {
        JsonObject goods = store.catalogueById("goods", q.num("productId", -1));
        if (goods == null) {
            return;
        }
        JsonObject shop = store.catalogueById("stores", goods.get("storeId").getAsLong());
        JsonObject online = new JsonObject();
        online.add("idX", goods.get("storeId"));
        online.add("nameX", shop.get("name"));
        online.add("pic", shop.get("pic"));
        online.add("qrCodeUrl", shop.get("qrCodeUrl"));
        d.add("merchantOnlineShop", online);
        d.add("shipmentPlacePrivinceName", shop.get("province"));
        d.add("activityFlag", JsonNull.INSTANCE);
        d.addProperty("activityTypeName", "");
        d.addProperty("beltPic", "");
        List<JsonObject> coupons = goodsCoupons(q);
        d.addProperty("couponName", coupons.isEmpty() ? "" : coupons.get(0).get("name").getAsString());
        List<JsonObject> reviews = new ArrayList<>();
        int good = 0;
        for (JsonObject c : store.catalogue("comments")) {
            if (c.get("productId").getAsLong() == goods.get("id").getAsLong()) {
                JsonObject r = c.deepCopy();
                r.addProperty("memberLevelName", "VIP" + c.get("memberLevel").getAsString());
                reviews.add(r);
                good += c.get("productStar").getAsInt() >= 4 ? 1 : 0;
            }
        }
        d.add("commentList", BeanShapes.list("com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean$CommentListBean", reviews));
        d.addProperty("commentCount", reviews.size());
        d.addProperty("satisfaction", reviews.isEmpty() ? "0" : String.valueOf(Math.round(good * 1000.0 / reviews.size()) / 10.0));
        List<JsonObject> like = new ArrayList<>();
        List<JsonObject> storeGoods = new ArrayList<>();
        for (JsonObject g : store.catalogue("goods")) {
            if (g.get("id").equals(goods.get("id"))) {
                continue;
            }
            if (g.get("categoryId").equals(goods.get("categoryId"))) {
                JsonObject r = new JsonObject();
                r.add("productIdX", g.get("id"));
                r.add("productNameX", g.get("name"));
                r.add("productPicX", g.get("pic"));
                r.add("productSubTitle", g.get("subTitle"));
                r.addProperty("productPrice", g.get("price").getAsString());
                r.add("storeId", g.get("storeId"));
                like.add(r);
            }
            if (g.get("storeId").equals(goods.get("storeId"))) {
                storeGoods.add(g);
            }
        }
        d.add("recommandList", BeanShapes.list("com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean$CommentListBean$RecommandListBean", like));
        d.add("sellingList", BeanShapes.list("com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean$SellingListBean", selling()));
        d.add("productMerchantRecommandList", BeanShapes.list("com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean$ProductMerchantRecommandList", storeGoods));
        JsonObject group = ofGoods("groupbuy", goods.get("id").getAsLong());
        JsonObject presale = ofGoods("presale", goods.get("id").getAsLong());
        for (JsonObject activity : new JsonObject[]{group, presale}) {
            if (activity != null) {
                for (Map.Entry<String, JsonElement> e : activity.entrySet()) {
                    if (!e.getKey().equals("productId") && !e.getKey().equals("recordDtoList") && !e.getKey().equals("groupCount")) {
                        d.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        JsonObject sale = PromotionLogic.flashSale(store, goods.get("id").getAsLong(), null);
        if (sale != null) {
            PromotionLogic.flashSaleFields(d, sale);
        }
        if (group != null) {
            // the groups under way, as /makeUpGroup/alreadyGroupList lists them
            JsonObject open = new JsonObject();
            open.add("groupCount", group.get("groupCount"));
            open.add("recordDtoList", group.get("recordDtoList"));
            d.add("openingRecordMainDto", open);
        }
    }

    /** The part's record of that kind (groupbuy, presale) for a goods, or null. */
    private JsonObject ofGoods(String kind, long product) {
        return store.catalogue(kind).stream().filter(o -> o.get("productId").getAsLong() == product).findFirst().orElse(null);
    }

    /** The best sellers: the catalogue's goods by sales, with the count as their heat. */
    private List<JsonObject> selling() {
        List<JsonObject> goods = new ArrayList<>(store.catalogue("goods"));
        goods.sort((a, b) -> Long.compare(b.get("sale").getAsLong(), a.get("sale").getAsLong()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject r = new JsonObject();
            r.add("productId", g.get("id"));
            r.add("productName", g.get("name"));
            r.add("productPic", g.get("pic"));
            r.addProperty("productPrice", g.get("price").getAsString());
            r.add("storeId", g.get("storeId"));
            r.add("sellingFinger", g.get("sale"));
            rows.add(r);
        }
        return rows;
    }

    /**
     * A goods' coupons: the coupon centre's coupons for all goods (useType 0) or for the goods' category
     * (useType 1), getStatus 3 once the user holds one.
     */
    private List<JsonObject> goodsCoupons(Req q) {
        JsonObject goods = store.catalogueById("goods", q.num("productId", -1));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.catalogue("coupons")) {
            boolean category = goods != null && c.get("useType").getAsInt() == 1 && c.has("productCategoryId")
                    && c.get("productCategoryId").equals(goods.get("categoryId"));
            if (c.get("useType").getAsInt() == 0 || category) {
                JsonObject o = c.deepCopy();
                boolean held = myCoupons(q).stream().anyMatch(m -> m.get("couponId").getAsLong() == c.get("id").getAsLong());
                o.addProperty("getStatus", held ? 3 : 1);
                list.add(o);
            }
        }
        return list;
    }

    // ---- periodic purchase (定期购) ----

    /** A goods in a periodic-purchase activity is offered as such on its page, with the activity's rules. */
    private void periodicBuy(JsonObject detail, long product) {
        for (JsonObject plan : store.catalogue("periodicbuy")) {
            if (plan.get("productId").getAsLong() == product) {
                StringBuilder perMonth = new StringBuilder();
                for (JsonElement e : plan.getAsJsonArray("planNumList")) {
                    perMonth.append(perMonth.length() == 0 ? "" : ",").append(e.getAsJsonObject().get("planNum").getAsString());
                }
                JsonObject rule = new JsonObject();
                rule.addProperty("minPhaseNum", plan.get("minPhaseNum").getAsString());
                rule.addProperty("planNum", perMonth.toString());
                rule.addProperty("planType", "2");
                rule.addProperty("minOrderNum", plan.get("minOrderNum").getAsString());
                detail.addProperty("activityFlag", 6);
                detail.add("activityId", plan.get("id"));
                detail.add("minOrderNum", plan.get("minOrderNum"));
                detail.addProperty("activityRuleStr", rule.toString());
            }
        }
    }

    /**
     * The plan of a periodic purchase: the activity's plans and bounds, the number of deliveries
     * (phaseNum, within the activity's bounds, else the least) of phaseQuantity each; the dates chosen
     * in the first month recur monthly until each delivery has one; the amount is the SKU's price for
     * all of them.
     */
    private JsonElement installmentPlan(Req q, JsonObject plan) {
        long least = plan.get("minPhaseNum").getAsLong();
        long phases = Math.max(least, Math.min(plan.get("maxPhaseNum").getAsLong(), q.num("phaseNum", least)));
        long each = Math.max(plan.get("minOrderNum").getAsLong(), q.num("phaseQuantity", 0));
        List<java.time.LocalDate> first = new ArrayList<>();
        JsonElement chosen = q.params.get("selectDateList");
        if (chosen != null && chosen.isJsonArray()) {
            for (JsonElement e : chosen.getAsJsonArray()) {
                first.add(java.time.LocalDate.parse(e.getAsString(), java.time.format.DateTimeFormatter.ofPattern("y-M-d")));
            }
        }
        java.util.Collections.sort(first);
        JsonArray dates = new JsonArray();
        for (int month = 0; !first.isEmpty() && dates.size() < phases; month++) {
            for (int i = 0; i < first.size() && dates.size() < phases; i++) {
                dates.add(first.get(i).plusMonths(month).toString());
            }
        }
        JsonObject sku = store.sku(q.str("skuCode"));
        BigDecimal price = sku == null ? BigDecimal.ZERO : sku.get("price").getAsBigDecimal();
        JsonObject o = plan.deepCopy();
        o.addProperty("productCount", phases * each);
        o.addProperty("totalAmount", price.multiply(BigDecimal.valueOf(phases * each)));
        o.add("planDateList", dates);
        return BeanShapes.object(q.route.type, o, null, new JsonObject());
    }

    // ---- goods lists: main category, price range, sort ----

    /**
     * The goods of a list as the app asks them: of the main category sent (mainCategory: 1 goods, 2
     * ingredients; the records' mainCategoryId; a store's home lists all the store's goods), priced within
     * priceStart..priceEnd, holding each attribute value picked (productAttributeList), of the brand (brandId, 0 none)
     * and origin (brandType) picked (its catalogue goods' where a list's row lacks them), by price or sales (priceSort,
     * saleSort: "0" ascending, "1" descending), else by the 综合 menu's choice (combinedSort: 2 新品优选, the last
     * listed first; 3 会员专享, the goods of a member deal, at their member price, first), else as listed.
     */
    private List<JsonObject> sortedGoods(Req q, List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        String main = q.str("storeId") == null || q.str("storeId").isEmpty() ? q.str("mainCategory") : null;
        long brand = q.num("brandId", 0);
        String origin = q.str("brandType") == null || q.str("brandType").isEmpty() ? null : q.str("brandType");
        BigDecimal from = q.str("priceStart") == null || q.str("priceStart").isEmpty() ? null : new BigDecimal(q.str("priceStart"));
        BigDecimal to = q.str("priceEnd") == null || q.str("priceEnd").isEmpty() ? null : new BigDecimal(q.str("priceEnd"));
        List<JsonElement> picked = new ArrayList<>();
        if (q.params.has("productAttributeList") && q.params.get("productAttributeList").isJsonArray()) {
            q.params.getAsJsonArray("productAttributeList").forEach(picked::add);
        }
        for (JsonObject g : goods) {
            BigDecimal price = g.get("price").getAsBigDecimal();
            if ((main == null || main.equals("0") || !g.has("mainCategoryId") || g.get("mainCategoryId").getAsString().equals(main))
                    && (from == null || price.compareTo(from) >= 0) && (to == null || price.compareTo(to) <= 0)
                    && attributeValues(g).containsAll(picked)
                    && (brand == 0 || branded(g).get("brandId").getAsLong() == brand)
                    && (origin == null || branded(g).get("brandType").getAsString().equals(origin))) {
                out.add(g);
            }
        }
        String by = q.str("priceSort") != null ? q.str("priceSort") : q.str("saleSort");
        if (by != null && !by.isEmpty()) {
            boolean price = q.str("priceSort") != null;
            java.util.Comparator<JsonObject> order = price ? java.util.Comparator.comparing(g -> g.get("price").getAsBigDecimal())
                    : java.util.Comparator.comparingLong(this::sales);
            out.sort(by.equals("1") ? order.reversed() : order);
        } else if ("2".equals(q.str("combinedSort"))) {
            out.sort(java.util.Comparator.comparingLong((JsonObject g) -> g.get("id").getAsLong()).reversed());
        } else if ("3".equals(q.str("combinedSort"))) {
            java.util.Set<Long> deals = new java.util.HashSet<>();
            store.catalogue("memberUnion/vipProducts").forEach(d -> deals.add(d.get("productId").getAsLong()));
            out.sort(java.util.Comparator.comparing(g -> !deals.contains(g.get("id").getAsLong())));
        }
        return out;
    }

    /** The record that carries a list row's brand and origin: the row's own, else its catalogue goods'. */
    private JsonObject branded(JsonObject g) {
        return g.has("brandType") ? g : store.catalogueById("goods", g.get("id").getAsLong());
    }

    /** The catalogue goods of a list's rows (a partner shop's, 生鲜速食's). */
    private List<JsonObject> catalogued(Iterable<? extends JsonElement> rows) {
        List<JsonObject> goods = new ArrayList<>();
        rows.forEach(r -> goods.add(store.catalogueById("goods", r.getAsJsonObject().get("id").getAsLong())));
        return goods;
    }

    /** A full-reduction activity's goods (its productIds), as catalogued. */
    private List<JsonObject> activityGoods(JsonObject activity) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : activity.getAsJsonArray("productIds")) {
            goods.add(store.catalogueById("goods", id.getAsLong()));
        }
        return goods;
    }

    /** The values of all the goods' attributes (pmsProductAttributeValueList's subLists). */
    private static List<JsonElement> attributeValues(JsonObject g) {
        List<JsonElement> values = new ArrayList<>();
        for (JsonElement a : g.has("pmsProductAttributeValueList") ? g.getAsJsonArray("pmsProductAttributeValueList") : new JsonArray()) {
            a.getAsJsonObject().getAsJsonArray("subList").forEach(values::add);
        }
        return values;
    }

    /**
     * A goods list's 筛选 (HomeProductQueryConditionBean): the goods' brands and each of their attributes with its
     * values, each once, in the goods' order; a row starts folded (ifBrand, as the app's bean starts).
     */
    private static JsonObject conditions(List<JsonObject> goods) {
        JsonArray brands = new JsonArray();
        java.util.Set<JsonElement> brandIds = new java.util.HashSet<>();
        Map<String, JsonArray> attributes = new LinkedHashMap<>();
        for (JsonObject g : goods) {
            if (g.has("brandId") && brandIds.add(g.get("brandId"))) {
                JsonObject brand = new JsonObject();
                brand.add("id", g.get("brandId"));
                brand.add("name", g.get("brandName"));
                brands.add(brand);
            }
            for (JsonElement a : g.has("pmsProductAttributeValueList") ? g.getAsJsonArray("pmsProductAttributeValueList") : new JsonArray()) {
                JsonArray values = attributes.computeIfAbsent(a.getAsJsonObject().get("productAttributeName").getAsString(), k -> new JsonArray());
                a.getAsJsonObject().getAsJsonArray("subList").forEach(v -> {
                    if (!values.contains(v)) {
                        values.add(v);
                    }
                });
            }
        }
        JsonArray rows = new JsonArray();
        attributes.forEach((name, values) -> {
            JsonObject row = new JsonObject();
            row.addProperty("productAttributeName", name);
            row.add("subList", values);
            row.addProperty("ifBrand", true);
            rows.add(row);
        });
        JsonObject o = new JsonObject();
        o.add("pmsBrandDtoList", brands);
        o.add("pmsProductAttributeValueDtoList", rows);
        return o;
    }

    /** The goods' sales: the record's, else its catalogue goods'. */
    private long sales(JsonObject g) {
        JsonObject goods = g.has("sale") ? g : store.catalogueById("goods", g.get("id").getAsLong());
        return goods == null || !goods.has("sale") ? 0 : goods.get("sale").getAsLong();
    }

    // ---- ranking ----

    /** A ranking's list (catalogue kind "rankings", by the resourcesId asked): its title and its goods in their places, numbered, paged as asked. */
    private JsonElement ranking(Req q) {
        JsonObject ranking = store.catalogueById("rankings", q.num("resourcesId", -1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : ranking == null ? new JsonArray() : ranking.getAsJsonArray("productIds")) {
            JsonObject g = store.catalogueById("goods", id.getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("id", g.get("id").getAsString());
            row.addProperty("skuId", g.getAsJsonArray("pmsSkuStockList").get(0).getAsJsonObject().get("id").getAsString());
            row.add("pic", g.get("pic"));
            row.addProperty("beltPic", "");
            row.add("name", g.get("name"));
            row.addProperty("price", g.get("price").getAsString());
            row.addProperty("originalPrice", g.get("originalPrice").getAsString());
            row.addProperty("ranking", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("moduleTitle", ranking == null ? "" : ranking.get("title").getAsString());
        o.addProperty("contentCoverBigPic", "");
        o.add("moduleMoreContentList", GenericLogic.array(GenericLogic.page(q, rows)));
        return BeanShapes.object(q.route.type, o, null, new JsonObject());
    }

    // ---- coupons ----

    private static final String MY_COUPONS = "member/coupon";

    private List<JsonObject> myCoupons(Req q) {
        List<JsonObject> mine = new ArrayList<>();
        if (q.user != null) {
            for (JsonObject c : store.all(MY_COUPONS)) {
                if (c.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                    mine.add(c);
                }
            }
        }
        return mine;
    }

    /**
     * The coupon centre lists the catalogue's coupons (getStatus 3 once the user holds one); receiving
     * copies one into the user's coupons, unused; the user's list and counts are by useStatus
     * (0 unused, 1 used, 2 expired).
     */
    private Answer coupons(Req q) {
        String p = q.path;
        if (p.equals("/smsCoupon/listV1")) {
            List<JsonObject> list = new ArrayList<>();
            String type = q.str("couponType");
            for (JsonObject c : store.catalogue("coupons")) {
                if (type == null || type.isEmpty() || type.equals("-1") || c.get("couponType").getAsString().equals(type)) {
                    JsonObject o = c.deepCopy();
                    boolean held = false;
                    for (JsonObject m : myCoupons(q)) {
                        held |= m.get("couponId").getAsLong() == c.get("id").getAsLong();
                    }
                    o.addProperty("getStatus", held ? 3 : 1);
                    o.addProperty("isReceived", held ? 1 : 0);
                    list.add(o);
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, list)));
        }
        if (q.user == null) {
            return Answer.fail(401, "请先登录");
        }
        if (p.equals("/smsCoupon/getCoupon")) {
            JsonObject c = store.catalogueById("coupons", q.num("couponId", -1));
            if (c == null) {
                return Answer.fail(500, "优惠券不存在");
            }
            receive(q, c);
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.startsWith("/smsCoupon/getCoupon/")) {
            if (!claimNewPeople(q, q.body.isJsonArray() ? q.body.getAsJsonArray() : new JsonArray())) {
                return Answer.fail(500, "新人礼包已领取");
            }
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.equals("/member/coupon/list")) {
            String status = q.str("useStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : myCoupons(q)) {
                if (status == null || status.isEmpty() || c.get("useStatus").getAsString().equals(status)) {
                    // listed under the coupon's own id, which its usable goods are asked by
                    JsonObject o = c.deepCopy();
                    o.add("id", c.get("couponId"));
                    list.add(o);
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, list)));
        }
        if (p.equals("/member/coupon/getCount")) {
            int[] n = new int[3];
            for (JsonObject c : myCoupons(q)) {
                n[Math.min(2, c.get("useStatus").getAsInt())]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("useing", n[0]);
            o.addProperty("used", n[1]);
            o.addProperty("usePast", n[2]);
            return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        return null;
    }

    /**
     * The new-user gift pack (newPeople/info/1): each of its coupons that ids names into the user's
     * wallet, once a user (false when claimed before); the home tab's newUser then answers it claimed.
     */
    private boolean claimNewPeople(Req q, JsonArray ids) {
        if (q.user.has("newPeopleClaimed")) {
            return false;
        }
        for (JsonElement c : store.catalogue("newpeople/info/1").get(0).getAsJsonArray("indexCouponList")) {
            if (ids.contains(c.getAsJsonObject().get("id"))) {
                receive(q, c.getAsJsonObject());
            }
        }
        q.user.addProperty("newPeopleClaimed", 1);
        return true;
    }

    /** A copy of the coupon among the user's, unused. */
    private void receive(Req q, JsonObject c) {
        JsonObject mine = c.deepCopy();
        mine.remove("id");
        mine.addProperty("couponId", c.get("id").getAsLong());
        mine.addProperty("useStatus", 0);
        mine.addProperty("getStatus", 3);
        mine.addProperty("userId", q.user.get("id").getAsLong());
        mine.addProperty("memberId", q.user.get("id").getAsLong());
        store.insert(MY_COUPONS, mine);
    }

    /**
     * The order form's coupons: the unused ones the user holds that fit the order's amount (calcAmount)
     * are usable, marked chosen (isSelect 0) when the request chose them, else 1; the others are not.
     */
    private Answer orderCoupons(Req q) {
        JsonObject o = new JsonObject();
        BigDecimal amount = new BigDecimal(q.str("calcAmount") == null ? "0" : q.str("calcAmount"));
        o.add("couponList", orderCoupons(q, amount, true));
        o.add("unUsableCouponList", orderCoupons(q, amount, false));
        return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    private JsonArray orderCoupons(Req q, BigDecimal amount, boolean usable) {
        List<Long> chosen = chosenCoupons(q);
        JsonArray list = new JsonArray();
        for (JsonObject c : myCoupons(q)) {
            if ((couponOff(c, amount) != null) == usable) {
                JsonObject o = c.deepCopy();
                o.addProperty("isSelect", !usable ? 2 : chosen.contains(c.get("id").getAsLong()) ? 0 : 1);
                o.addProperty("subDateStr", c.get("effectiveEndTime").getAsString().substring(0, 10) + "到期");
                list.add(o);
            }
        }
        return list;
    }

    /** The coupons a request chose: ids, or coupons marked isSelect 0. */
    private static List<Long> chosenCoupons(Req q) {
        List<Long> ids = new ArrayList<>();
        for (String k : new String[]{"couponIdList", "couponList"}) {
            if (q.params.has(k) && q.params.get(k).isJsonArray()) {
                for (JsonElement e : q.params.getAsJsonArray(k)) {
                    if (e.isJsonPrimitive()) {
                        ids.add(e.getAsLong());
                    } else if (e.isJsonObject() && e.getAsJsonObject().has("id") && e.getAsJsonObject().has("isSelect")
                            && e.getAsJsonObject().get("isSelect").getAsInt() == 0) {
                        ids.add(e.getAsJsonObject().get("id").getAsLong());
                    }
                }
            }
        }
        return ids;
    }

    /**
     * What an unused coupon takes off an amount that reaches its threshold (conditionTotal): a
     * full-reduction coupon its conditionSub, a discount coupon (conditionSub 9 = 90%) the rest, a cash
     * coupon its amount, a freight coupon nothing here; null when it does not fit.
     */
    private static BigDecimal couponOff(JsonObject c, BigDecimal amount) {
        if (c.get("useStatus").getAsInt() != 0 || amount.compareTo(c.get("conditionTotal").getAsBigDecimal()) < 0) {
            return null;
        }
        BigDecimal value = c.get(c.get("couponType").getAsInt() == 2 ? "amount" : "conditionSub").getAsBigDecimal();
        switch (c.get("couponType").getAsInt()) {
            case 1:
                return amount.subtract(amount.multiply(value).divide(BigDecimal.TEN, 2, java.math.RoundingMode.HALF_UP));
            case 3:
                return BigDecimal.ZERO;
            default:
                return value.min(amount);
        }
    }

    /** What the full-reduction activities of the items take off: each activity whose goods reach its threshold. */
    private BigDecimal fullReductionAmount(List<JsonObject> items) {
        BigDecimal off = BigDecimal.ZERO;
        for (JsonObject a : store.catalogue("fullreduction/activity")) {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject i : items) {
                if (a.equals(fullReduction(i.get("productId").getAsLong()))) {
                    in.add(i);
                }
            }
            if (!in.isEmpty() && amount(in).compareTo(a.get("conditionAmount").getAsBigDecimal()) >= 0) {
                off = off.add(a.get("reduceAmount").getAsBigDecimal());
            }
        }
        return off;
    }

    /**
     * The order form's stored-value cards: the cards the user holds (newStoredValueCardMember/list),
     * each with its balance; the cards the request chose pay what they can of the amount. Whether the
     * user has a pay password decides if the card row asks for it or sends the user to set one.
     */
    private JsonObject storedValueCards(Req q, BigDecimal amount) {
        List<Long> chosen = new ArrayList<>();
        if (q.params.has("storedValueCardIds") && q.params.get("storedValueCardIds").isJsonArray()) {
            q.params.getAsJsonArray("storedValueCardIds").forEach(e -> chosen.add(e.getAsLong()));
        }
        List<JsonObject> held = new ArrayList<>(store.catalogue("newstoredvaluecardmember/list"));
        for (JsonObject c : store.all("newstoredvaluecardmember")) {
            if (c.has("userId") && c.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                held.add(c);
            }
        }
        JsonArray cards = new JsonArray();
        JsonArray selected = new JsonArray();
        BigDecimal left = amount;
        for (JsonObject c : held) {
            JsonObject card = new JsonObject();
            card.add("id", c.get("id"));
            card.add("cardName", c.get("cardName"));
            card.add("cardType", c.get("cardType"));
            card.add("picBright", c.get("picBright"));
            card.add("picDark", c.get("picBright"));
            BigDecimal balance = new BigDecimal(c.has("cardBalance") ? c.get("cardBalance").getAsString() : c.get("cardMoney").getAsString());
            card.addProperty("cardBalance", balance);
            card.addProperty("effectiveStartTime", c.has("effectiveStartTime") ? c.get("effectiveStartTime").getAsString() : "2026-01-01 00:00:00");
            card.addProperty("effectiveEndTime", c.has("effectiveEndTime") ? c.get("effectiveEndTime").getAsString() : "2027-12-31 23:59:59");
            BigDecimal use = chosen.contains(c.get("id").getAsLong()) ? balance.min(left) : BigDecimal.ZERO;
            left = left.subtract(use);
            card.addProperty("useAmount", use.toPlainString());
            card.addProperty("isSelect", use.signum() > 0 ? 1 : 0);
            if (use.signum() > 0) {
                selected.add(c.get("id"));
            }
            cards.add(card);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isPayPassword", q.user.has("payPassword") ? "1" : "0");
        o.addProperty("messagePassword", "请先设置支付密码，设置后即可使用储值卡支付");
        o.addProperty("isSelect", "1");
        o.add("enableCardList", cards);
        o.add("selectCardIds", selected);
        o.addProperty("selectCardAmount", amount.subtract(left));
        o.addProperty("payAmount", left.toPlainString());
        o.add("cardSkuIds", new JsonArray());
        return o;
    }

    /**
     * The stores an order can be picked up at: every store of the catalogue, with stock ("1") when it
     * sells each SKU asked for (skuCodes, purchaseQuantity) in that quantity, and its distance when the
     * app knows where the user is ("latitude,longitude", not 0,0).
     */
    private List<JsonObject> pickupStores(Req q) {
        JsonObject wanted = q.params.has("purchaseQuantity") && q.params.get("purchaseQuantity").isJsonObject()
                ? q.params.getAsJsonObject("purchaseQuantity") : new JsonObject();
        if (q.params.has("skuCodes") && q.params.get("skuCodes").isJsonArray()) {
            for (JsonElement e : q.params.getAsJsonArray("skuCodes")) {
                if (!wanted.has(e.getAsString())) {
                    wanted.addProperty(e.getAsString(), 1);
                }
            }
        }
        String[] at = q.str("position") == null ? new String[0] : q.str("position").split(",");
        List<JsonObject> list = new ArrayList<>();
        // an offline shop's order (intent_tag 16) is picked up at that shop, which holds its goods
        JsonObject own = q.str("offlineShopId") == null ? null : store.catalogueById("appindexshop/getofflineshoplist", q.num("offlineShopId", -1));
        for (JsonObject shop : own != null ? List.of(own) : store.catalogue("stores")) {
            boolean stocked = wanted.size() > 0;
            for (Map.Entry<String, JsonElement> e : wanted.entrySet()) {
                JsonObject sku = store.sku(e.getKey());
                stocked &= own != null || sku != null && sku.get("storeId").getAsLong() == shop.get("id").getAsLong()
                        && sku.get("stock").getAsLong() >= e.getValue().getAsLong();
            }
            JsonObject o = shop.deepCopy();
            o.addProperty("pickUpEnabale", 1);
            o.addProperty("isInventory", stocked ? "1" : "0");
            if (own == null && at.length == 2 && Double.parseDouble(at[0]) != 0 && Double.parseDouble(at[1]) != 0) {
                double dLat = Math.toRadians(shop.get("latitude").getAsDouble() - Double.parseDouble(at[0]));
                double dLng = Math.toRadians(shop.get("longitude").getAsDouble() - Double.parseDouble(at[1]));
                double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(Double.parseDouble(at[0])))
                        * Math.cos(Math.toRadians(shop.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
                o.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1fkm", 12742 * Math.asin(Math.sqrt(h))));
            }
            list.add(o);
        }
        return list;
    }

    /** A store's pickup times: the next three days, each in three-hour slots of its business hours. */
    private static List<JsonObject> pickupTimes(JsonObject shop) {
        String[] hours = shop.has("businessHours") ? shop.get("businessHours").getAsString().split("-")
                : new String[]{shop.get("pickUpStartHour").getAsString(), shop.get("pickUpEndHour").getAsString()};
        java.time.LocalTime open = java.time.LocalTime.parse(hours[0]);
        java.time.LocalTime close = java.time.LocalTime.parse(hours[1]);
        List<JsonObject> days = new ArrayList<>();
        for (int d = 1; d <= 3; d++) {
            JsonArray slots = new JsonArray();
            for (java.time.LocalTime t = open; t.isBefore(close); t = t.plusHours(3)) {
                java.time.LocalTime end = t.plusHours(3).isAfter(close) || t.plusHours(3).isBefore(t) ? close : t.plusHours(3);
                slots.add(t + "-" + end);
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", java.time.LocalDate.now().plusDays(d).toString());
            day.add("timeSlotList", slots);
            days.add(day);
        }
        return days;
    }

    // ---- cart ----

    private List<JsonObject> cartLines(Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.all(CART)) {
            if (o.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                mine.add(o);
            }
        }
        java.util.Collections.reverse(mine);
        return mine;
    }

    /**
     * Puts a SKU in the user's cart; a SKU already there gets its quantity added. A line added under a flash
     * sale (activityTyep 1, as the goods page sends it) keeps the sale's activityId.
     */
    private JsonObject addToCart(Req q, JsonObject sku, long quantity) {
        for (JsonObject line : cartLines(q)) {
            if (line.get("productSkuCode").getAsString().equals(sku.get("productSkuCode").getAsString())) {
                line.addProperty("quantity", line.get("quantity").getAsLong() + quantity);
                return line;
            }
        }
        JsonObject line = new JsonObject();
        for (String k : new String[]{"productId", "productSkuId", "productSkuCode", "storeId", "storeName", "price", "spData", "stock"}) {
            line.add(k, sku.get(k));
        }
        line.add("productName", sku.get("name"));
        line.add("productPic", sku.get("pic"));
        line.add("productAttr", sku.get("spData"));
        line.add("productAttrKey", sku.get("spData"));
        line.addProperty("quantity", quantity);
        line.addProperty("checked", 1);
        line.addProperty("userId", q.user.get("id").getAsLong());
        line.addProperty("memberId", q.user.get("id").getAsLong());
        if ("1".equals(q.str("activityTyep"))) {
            line.addProperty("activityId", q.num("activityId", 0));
        }
        JsonObject saved = store.insert(CART, line);
        saved.addProperty("cartId", saved.get("id").getAsLong());
        return saved;
    }

    /** The flash sale under way that a cart line was added under, with its SKU on sale; else null. */
    private JsonObject flashSale(JsonObject line) {
        JsonObject sale = line.has("activityId") ? PromotionLogic.flashSale(store, line.get("productId").getAsLong(), line.get("productSkuCode").getAsString()) : null;
        return sale != null && sale.get("activityId").getAsLong() == line.get("activityId").getAsLong() ? sale : null;
    }

    /** The SKU lines a request names (a list of items, or one SKU with a count), with their quantities. */
    private List<JsonObject> requested(JsonElement e, List<JsonObject> out) {
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                requested(x, out);
            }
            return out;
        }
        if (!e.isJsonObject()) {
            return out;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("list") && o.get("list").isJsonArray()) {
            return requested(o.get("list"), out);
        }
        String key = null;
        for (String k : new String[]{"productSkuId", "skuId", "productSkuCode", "skuCode", "productSku"}) {
            if (o.has(k) && o.get(k).isJsonPrimitive() && !o.get(k).getAsString().isEmpty()) {
                key = o.get(k).getAsString();
                break;
            }
        }
        JsonObject sku = store.sku(key);
        if (sku == null && o.has("id")) {
            sku = store.sku(o.get("id").getAsString());
        }
        if (sku == null && o.has("productId")) {
            JsonObject goods = store.catalogueById("goods", o.get("productId").getAsLong());
            if (goods != null) {
                sku = store.sku(goods.getAsJsonArray("pmsSkuStockList").get(0).getAsJsonObject().get("id").getAsString());
            }
        }
        if (sku != null) {
            long n = 1;
            for (String k : new String[]{"quantity", "productQuantity", "productCount", "purchaseQuantity", "count", "num"}) {
                if (o.has(k) && o.get(k).isJsonPrimitive()) {
                    n = (long) o.get(k).getAsDouble();
                    break;
                }
            }
            sku.addProperty("quantity", n);
            out.add(sku);
        }
        return out;
    }

    private Answer cart(Req q) {
        String p = q.path;
        if (p.equals("/cart/add") || p.equals("/cart/addItems") || p.startsWith("/cart/addExchange")) {
            List<JsonObject> items = requested(q.body, new ArrayList<>());
            if (items.isEmpty()) {
                return Answer.fail(500, "商品不存在");
            }
            for (JsonObject sku : items) {
                addToCart(q, sku, sku.get("quantity").getAsLong());
            }
            return Answer.ok(new JsonPrimitive(cartLines(q).size()));
        }
        if (p.equals("/cart/addList")) {
            JsonObject order = store.get(ORDERS, q.num("orderId", -1));
            if (order == null) {
                return Answer.fail(500, "订单不存在");
            }
            // an order made here lists its items as orderItemList, one the account held before (MineLogic) as list
            for (JsonObject sku : requested(order.has("orderItemList") ? order.get("orderItemList") : order.get("list"), new ArrayList<>())) {
                addToCart(q, sku, sku.get("quantity").getAsLong());
            }
            return Answer.ok(new JsonPrimitive(cartLines(q).size()));
        }
        if (p.equals("/cart/list")) {
            return Answer.ok(cartList(q));
        }
        if (p.equals("/cart/update/quantity")) {
            JsonObject line = store.get(CART, q.num("id", -1));
            if (line == null) {
                return Answer.fail(500, "购物车中没有该商品");
            }
            line.addProperty("quantity", q.num("quantity", 1));
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.equals("/cart/delete") || p.equals("/cart/select")) {
            for (long id : ids(q)) {
                if (p.endsWith("delete")) {
                    store.delete(CART, id);
                } else if (store.get(CART, id) != null) {
                    store.get(CART, id).addProperty("checked", q.num("status", 1));
                }
            }
            return Answer.ok(new JsonPrimitive(cartLines(q).size()));
        }
        if (p.equals("/cart/update/attr")) {
            JsonObject line = store.get(CART, q.num("id", -1));
            List<JsonObject> sku = requested(q.body, new ArrayList<>());
            if (line == null || sku.isEmpty()) {
                return Answer.fail(500, "购物车中没有该商品");
            }
            long n = line.get("quantity").getAsLong();
            store.delete(CART, line.get("id").getAsLong());
            addToCart(q, sku.get(0), n);
            return Answer.ok(new JsonPrimitive(1));
        }
        return null;
    }

    /**
     * The cart tab's ShoppingCarDataBean2: the lines grouped by store, and in a store by activity (a line
     * added under a flash sale under way in that sale's group, of type 1, at its flash-sale price; the
     * lines of a full-reduction activity in a group of type 11 with its text, its exchange offer and the
     * pick chosen, the others in one plain group), lines with selectStatus from their check mark, and
     * totalAmount of the checked lines.
     */
    private JsonElement cartList(Req q) {
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        java.util.Set<Long> picked = new java.util.HashSet<>();
        for (JsonObject kept : cartLines(q)) {
            JsonObject line = kept.deepCopy();
            JsonObject group = byStore.computeIfAbsent(line.get("storeId").getAsString(), k -> {
                JsonObject g = new JsonObject();
                g.add("storeId", line.get("storeId"));
                g.add("storeName", line.get("storeName"));
                g.add("cartStoreActivityList", new JsonArray());
                return g;
            });
            JsonObject sale = flashSale(line);
            JsonObject activity = sale == null ? fullReduction(line.get("productId").getAsLong()) : null;
            long activityId = sale != null ? sale.get("activityId").getAsLong() : activity == null ? 0 : activity.get("id").getAsLong();
            int type = sale != null ? 1 : activity == null ? 0 : 11;
            JsonObject part = null;
            for (JsonElement e : group.getAsJsonArray("cartStoreActivityList")) {
                if (e.getAsJsonObject().get("activieyId").getAsLong() == activityId) {
                    part = e.getAsJsonObject();
                }
            }
            if (part == null) {
                part = new JsonObject();
                part.addProperty("activieyId", activityId);
                part.addProperty("activieyType", type);
                if (activity != null) {
                    part.add("fullDiscountStr", activity.get("fullDiscountStr"));
                    part.addProperty("exchangeFlag", 1);
                    part.add("exchangeStr", activity.get("exchangeStr"));
                }
                part.add("resOmsCartItemDtoList", new JsonArray());
                group.getAsJsonArray("cartStoreActivityList").add(part);
            }
            if (activity != null && !part.has("exchangeCartItemDto")) {
                JsonObject pick = exchangeLine(q, line.get("productSkuCode").getAsString());
                if (pick != null) {
                    part.add("exchangeCartItemDto", pick);
                }
            }
            line.add("selectStatus", line.get("checked"));
            line.addProperty("activityType", type);
            line.addProperty("activityid", activityId);
            if (sale != null) {
                PromotionLogic.flashSaleFields(line, sale);
            }
            part.getAsJsonArray("resOmsCartItemDtoList").add(line);
            if (line.get("checked").getAsLong() == 1) {
                total = total.add(line.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(line.get("quantity").getAsLong())));
                // the exchange pick of the activity counts once with its checked goods
                if (part.has("exchangeCartItemDto") && picked.add(activityId)) {
                    total = total.add(part.getAsJsonObject("exchangeCartItemDto").get("price").getAsBigDecimal());
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("cartStoreDtoList", GenericLogic.array(new ArrayList<>(byStore.values())));
        o.addProperty("totalAmount", total.toPlainString());
        return BeanShapes.object("com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2", o, null, new JsonObject());
    }

    private static List<Long> ids(Req q) {
        List<Long> ids = new ArrayList<>();
        JsonElement e = q.params.get("ids");
        if (e == null && q.body.isJsonArray()) {
            e = q.body;
        }
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                ids.add(x.getAsLong());
            }
        } else if (e != null && e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) {
                if (!s.trim().isEmpty()) {
                    ids.add(Long.parseLong(s.trim()));
                }
            }
        } else if (q.params.has("id")) {
            ids.add(q.num("id", -1));
        }
        return ids;
    }

    // ---- orders and payment ----

    /** The items an order is made of: those the request names, else the checked lines of the cart. */
    private List<JsonObject> orderItems(Req q) {
        List<JsonObject> items = requested(q.body, new ArrayList<>());
        JsonObject suit = q.num("orderType", 0) == 12 ? store.catalogueById("suits", q.num("activityId", -1)) : null;
        if (suit != null) {
            // a suit (the app names its first goods): one of each of its goods, at the goods' share of the suit's price
            items.clear();
            for (JsonElement e : suit.getAsJsonArray("packagePromotionProductList")) {
                JsonObject sku = store.sku(e.getAsJsonObject().get("productSkuCode").getAsString());
                sku.addProperty("quantity", 1);
                sku.add("price", e.getAsJsonObject().get("promotionPrice"));
                items.add(sku);
            }
        }
        if (items.isEmpty() && q.str("offlineShopId") != null) {
            // an offline shop's order (intent_tag 16): the lines of that shop's cart, which a placed order takes,
            // under that shop (not the goods' own store)
            String user = q.user.get("id").getAsString();
            JsonObject shop = store.catalogueById("appindexshop/getofflineshoplist", q.num("offlineShopId", -1));
            for (JsonObject line : MallLogic.shopCart(store, user, q.str("offlineShopId"), q.path.endsWith("/generateOrder"))) {
                JsonObject sku = store.sku(line.get("productSkuCode").getAsString());
                sku.add("quantity", line.get("quantity"));
                if (shop != null) {
                    sku.add("storeId", shop.get("id"));
                    sku.add("storeName", shop.get("name"));
                }
                items.add(sku);
            }
        }
        if (items.isEmpty()) {
            // the cart's checked lines, and the exchange picks of their activities that the request names (ids, list[].ids)
            JsonArray ids = new JsonArray();
            for (JsonElement e : q.params.has("list") && q.params.get("list").isJsonArray() ? q.params.getAsJsonArray("list") : new JsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("ids") && e.getAsJsonObject().get("ids").isJsonArray()) {
                    ids.addAll(e.getAsJsonObject().getAsJsonArray("ids"));
                }
            }
            if (q.params.has("ids") && q.params.get("ids").isJsonArray()) {
                ids.addAll(q.params.getAsJsonArray("ids"));
            }
            List<JsonObject> picks = new ArrayList<>();
            for (JsonObject line : cartLines(q)) {
                if (line.get("checked").getAsLong() == 1) {
                    JsonObject sku = store.sku(line.get("productSkuCode").getAsString());
                    sku.add("quantity", line.get("quantity"));
                    JsonObject sale = flashSale(line);
                    if (sale != null) {
                        // a line added under a flash sale under way goes at its flash-sale price, under its sale
                        PromotionLogic.flashSaleFields(sku, sale);
                    }
                    items.add(sku);
                    JsonObject pick = exchangeLine(q, line.get("productSkuCode").getAsString());
                    if (pick != null && ids.contains(pick.get("id")) && picks.stream().noneMatch(x -> x.get("id").equals(pick.get("id")))) {
                        picks.add(pick);
                    }
                }
            }
            items.addAll(picks);
        }
        for (JsonObject item : items) {
            // a flash-sale order's SKU on sale (orderType 1) goes under its sale (activityId, activityFlag 2, which the
            // order form sends back)
            JsonObject sale = q.num("orderType", 0) == 1 && item.has("productSkuCode")
                    ? PromotionLogic.flashSale(store, item.get("productId").getAsLong(), item.get("productSkuCode").getAsString()) : null;
            if (sale != null) {
                PromotionLogic.flashSaleFields(item, sale);
            }
            item.add("price", PromotionLogic.activityPrice(store, item, q.num("orderType", 0), q.num("priceType", 0)));
            item.add("productQuantity", item.get("quantity"));
            item.add("productName", item.get("name"));
            item.add("productPic", item.get("pic"));
            item.add("productPrice", item.get("price"));
            item.add("productAttr", item.get("spData"));
        }
        // a trial's deposit (去支付 on a held trial names the user's trial order, ontrailOrderId): its goods, as many as it holds, at that deposit
        JsonObject trial = PromotionLogic.trialGoods(store, q.user, q.num("ontrailOrderId", -1));
        for (JsonObject item : trial == null ? new ArrayList<JsonObject>() : items) {
            item.add("quantity", trial.get("productQuantity"));
            item.add("productQuantity", trial.get("productQuantity"));
            item.add("price", trial.get("depositPrice"));
            item.add("productPrice", trial.get("depositPrice"));
        }
        return items;
    }

    /** The user's delivery addresses (those the app saved through /member/address/add). */
    private List<JsonObject> addresses(Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : store.all("member/address")) {
            if (a.has("userId") && a.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                mine.add(a);
            }
        }
        return mine;
    }

    /** The order's items grouped by store, as the order form lists them (cartStoreList). */
    private static JsonArray byStore(List<JsonObject> items) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject i : items) {
            JsonObject store = stores.computeIfAbsent(i.get("storeId").getAsString(), k -> {
                JsonObject g = new JsonObject();
                g.add("storeId", i.get("storeId"));
                g.add("storeName", i.get("storeName"));
                g.add("list", new JsonArray());
                return g;
            });
            JsonObject line = i.deepCopy();
            line.add("productMainCategoryId", i.get("categoryId"));
            store.getAsJsonArray("list").add(line);
        }
        return GenericLogic.array(new ArrayList<>(stores.values()));
    }

    private static BigDecimal amount(List<JsonObject> items) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject i : items) {
            sum = sum.add(i.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(i.get("quantity").getAsLong())));
        }
        return sum;
    }

    /**
     * The mine part's order screens read an order's items under other names: the lists (OrderBean) as
     * "list", the order detail (OrderDetailsBean) as "orderList"[0]."orderItmeList".
     */
    private static void mineOrderShapes(JsonObject o, List<JsonObject> items) {
        o.add("list", GenericLogic.array(items));
        JsonObject part = new JsonObject();
        part.add("orderItmeList", GenericLogic.array(items));
        JsonArray parts = new JsonArray();
        parts.add(part);
        o.add("orderList", parts);
    }

    private Answer order(Req q) {
        String p = q.path;
        if (p.equals("/order/getOrderCoupon")) {
            return orderCoupons(q);
        }
        if (p.equals("/order/querySelfTakeList")) {
            return Answer.ok(BeanShapes.list(q.route.type, pickupStores(q)));
        }
        if (p.startsWith("/order/querySelfTakeTimeSlotList/")) {
            JsonObject shop = store.catalogueById("stores", q.num("id", -1));
            shop = shop != null ? shop : store.catalogueById("appindexshop/getofflineshoplist", q.num("id", -1));
            return shop == null ? Answer.fail(500, "门店不存在") : Answer.ok(BeanShapes.list(q.route.type, pickupTimes(shop)));
        }
        if (p.equals("/order/generateConfirmOrder") || p.equals("/order/generateOrder")) {
            List<JsonObject> items = orderItems(q);
            if (items.isEmpty()) {
                return Answer.fail(500, "请选择商品");
            }
            BigDecimal goods = amount(items);
            // an order of full-reduction goods (orderType 11) gets the reductions its activities reach
            BigDecimal reduction = q.num("orderType", 0) == 11 ? fullReductionAmount(items) : BigDecimal.ZERO;
            List<JsonObject> coupons = new ArrayList<>();
            BigDecimal couponAmount = BigDecimal.ZERO;
            List<Long> chosen = chosenCoupons(q);
            for (JsonObject c : myCoupons(q)) {
                BigDecimal off = couponOff(c, goods.subtract(reduction).subtract(couponAmount));
                if (off != null && chosen.contains(c.get("id").getAsLong())) {
                    couponAmount = couponAmount.add(off);
                    coupons.add(c);
                }
            }
            BigDecimal amount = goods.subtract(reduction).subtract(couponAmount);
            JsonObject o = new JsonObject();
            o.add("orderItemList", GenericLogic.array(items));
            o.add("cartPromotionItemList", GenericLogic.array(items));
            mineOrderShapes(o, items);
            o.addProperty("totalAmount", goods);
            o.addProperty("payAmount", amount);
            o.addProperty("amount", amount);
            o.addProperty("freightAmount", 0);
            o.addProperty("promotionAmount", 0);
            o.addProperty("fullReductionAmount", reduction);
            o.addProperty("couponAmount", couponAmount);
            o.addProperty("productCount", items.size());
            o.add("cartStoreList", byStore(items));
            if (p.endsWith("generateConfirmOrder")) {
                // the form's address: the one picked on it (addressId), else the user's, of which it takes the default
                List<JsonObject> receivers = addresses(q);
                receivers.removeIf(a -> a.get("id").getAsLong() != q.num("addressId", -1));
                o.add("memberReceiveAddressList", GenericLogic.array(receivers.isEmpty() ? addresses(q) : receivers));
                JsonObject cards = storedValueCards(q, amount);
                JsonObject calc = new JsonObject();
                calc.addProperty("totalAmount", goods);
                calc.addProperty("payAmount", amount.subtract(cards.get("selectCardAmount").getAsBigDecimal()));
                calc.addProperty("freightAmount", 0);
                calc.addProperty("promotionAmount", reduction);
                calc.addProperty("fullReductionAmount", reduction);
                calc.addProperty("couponAmount", couponAmount);
                calc.addProperty("couponCount", coupons.size());
                o.add("calcAmount", calc);
                o.add("storedValueCardWrapperDto", cards);
                // no activity of the stand-in gives gifts
                o.addProperty("fullReductionGiftFlag", 1);
                JsonObject offered = new JsonObject();
                offered.add("couponList", orderCoupons(q, goods.subtract(reduction), true));
                o.add("couponDto", offered);
                // the goods may be invoiced, electronically or as a VAT invoice
                o.addProperty("invoiceLimit", 2);
                // the ways every goods of the order can go (deliveryMode): 0 express, 1 self-pickup, 2 either
                boolean express = true;
                boolean pickup = true;
                for (JsonObject i : items) {
                    String mode = i.has("deliveryMode") ? i.get("deliveryMode").getAsString() : "[\"0\"]";
                    express &= mode.contains("\"0\"");
                    pickup &= mode.contains("\"1\"");
                }
                o.addProperty("deliveryTypes", express && pickup ? 2 : pickup ? 1 : 0);
                return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
            }
            // the chosen coupons are used by the order; self-pickup keeps its store and time, a group order the group it joins
            for (JsonObject c : coupons) {
                c.addProperty("useStatus", 1);
            }
            for (String k : new String[]{"orderDeliveryType", "offlineShopId", "pickUpTime", "note", "invoiceId", "invoiceType", "openGroupFlag", "parentOrderId", "priceType", "ontrailOrderId", "activityId"}) {
                if (q.params.has(k)) {
                    o.add(k, q.params.get(k));
                }
            }
            o.addProperty("status", 0);
            o.addProperty("orderStatus", 0);
            o.addProperty("orderType", q.num("orderType", 0));
            o.add("addressId", GenericLogic.nullToEmpty(q.params.get("addressId")));
            // what the form sent: courier (0) or pickup (1), the note, the receiver of the address it names
            o.addProperty("orderDeliveryType", q.str("orderDeliveryType") == null ? "0" : q.str("orderDeliveryType"));
            o.addProperty("note", q.str("note") == null ? "" : q.str("note"));
            for (JsonObject a : addresses(q)) {
                if (a.get("id").getAsLong() == q.num("memberReceiveAddressId", -1)) {
                    for (String[] k : new String[][]{{"receiverName", "name"}, {"receiverPhone", "phoneNumber"}, {"receiverProvince", "province"},
                            {"receiverCity", "city"}, {"receiverRegion", "region"}, {"receiverDetailAddress", "detailAddress"}}) {
                        o.add(k[0], a.get(k[1]));
                    }
                }
            }
            // whether the user has a pay password (the result page asks one without it to set one)
            o.addProperty("isPayPassword", q.user.has("payPassword") ? "1" : "0");
            o.addProperty("createDate", DataStore.now());
            o.addProperty("userId", q.user.get("id").getAsLong());
            o.addProperty("memberId", q.user.get("id").getAsLong());
            JsonObject saved = store.insert(ORDERS, o);
            saved.addProperty("orderId", saved.get("id").getAsLong());
            saved.addProperty("orderSn", "SN" + saved.get("id").getAsLong());
            saved.addProperty("orderNumber", "SN" + saved.get("id").getAsLong());
            // the bought SKUs leave the cart
            for (JsonObject line : cartLines(q)) {
                for (JsonObject i : items) {
                    if (line.get("productSkuCode").getAsString().equals(i.get("productSkuCode").getAsString())) {
                        store.delete(CART, line.get("id").getAsLong());
                    }
                }
            }
            return Answer.ok(BeanShapes.object(q.route.type, saved, null, new JsonObject()));
        }
        if (p.equals("/order/list")) {
            List<JsonObject> mine = new ArrayList<>();
            String status = q.str("orderStatus") != null ? q.str("orderStatus") : q.str("status");
            // the statuses a tab's value means (routes.tsv: 1 待付款 the unpaid...; 全部 sends none)
            List<String> wanted = status == null || status.isEmpty() || status.equals("-1") ? null : GenericLogic.wanted(q.route, "orderStatus", status);
            // the order search's keyword: a goods of the order or its number
            String keyword = q.str("keyword") == null ? "" : q.str("keyword").trim();
            for (JsonObject o : store.all(ORDERS)) {
                if (o.get("userId").getAsLong() == q.user.get("id").getAsLong()
                        && (wanted == null || wanted.contains(o.get("status").getAsString()))
                        && (keyword.isEmpty() || o.get("orderSn").getAsString().contains(keyword) || names(o).contains(keyword))) {
                    mine.add(o);
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, mine)));
        }
        long id = q.params.has("orderId") ? q.num("orderId", -1) : q.num("id", -1);
        JsonObject order = store.get(ORDERS, id);
        if (order != null && order.get("userId").getAsLong() != q.user.get("id").getAsLong()) {
            order = null;
        }
        if (p.startsWith("/order/orderInfo/")) {
            return order == null ? Answer.fail(500, "订单不存在") : Answer.ok(BeanShapes.object(q.route.type, order, null, new JsonObject()));
        }
        if (p.equals("/order/cancel") || p.equals("/order/confirm") || p.equals("/order/delete")) {
            if (order == null) {
                return Answer.fail(500, "订单不存在");
            }
            int status = order.get("status").getAsInt();
            if (p.endsWith("cancel")) {
                if (status != 0) {
                    return Answer.fail(500, "订单状态不允许取消");
                }
                // 5 is a cancelled order (the detail's 已取消; 4 is one closed unpaid)
                setStatus(order, 5);
            } else if (p.endsWith("confirm")) {
                // the stand-in does not ship: any open order can be confirmed as received
                if (status >= 3) {
                    return Answer.fail(500, "订单已完成或已关闭");
                }
                setStatus(order, 3);
            } else {
                store.delete(ORDERS, id);
            }
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.equals("/pay/pay")) {
            // a billing stand-in: well-formed parameters, but the order stays unpaid
            JsonObject o = new JsonObject();
            String sn = q.str("orderSn") != null ? q.str("orderSn") : "SN" + q.str("orderId");
            JsonObject pay = new JsonObject();
            pay.addProperty("aliPayRes", "out_trade_no=" + sn + "&total_amount=" + q.str("orderAmount") + "&standin=unpaid");
            o.add("payResponse", pay);
            o.addProperty("appid", "standin");
            o.addProperty("partnerid", "standin");
            o.addProperty("prepayid", "prepay-" + sn);
            o.addProperty("packageX", "Sign=WXPay");
            o.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            o.addProperty("nonceStr", o.get("noncestr").getAsString());
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("timeStamp", o.get("timestamp").getAsString());
            o.addProperty("sign", "unsigned");
            o.addProperty("paySign", "unsigned");
            // the WeChat caller reads its fields inside payResponse
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getKey().equals("payResponse")) {
                    pay.add(e.getKey(), e.getValue());
                }
            }
            // both pay methods share the path: payType 2 (Alipay) is read as the Alipay bean, whose payResponse holds aliPayRes
            String type = "2".equals(q.str("payType")) ? "com.fenvitec.dwxc.commonlibrary.bean.PayZfbBean" : q.route.type;
            return Answer.ok(BeanShapes.object(type, o, null, new JsonObject()));
        }
        if (p.startsWith("/pay/notify/storeValueCard")) {
            return Answer.fail(500, "储值卡余额不足");
        }
        return null;
    }

    /**
     * A distribution (promotion) goods bought at its preferential price, one of it, no freight: the
     * preview tells the amounts, the order is made for the user, unpaid, sent to the receiver given.
     */
    private Answer promotionOrder(Req q) {
        long id = q.num("promotionGoodsId", -1);
        JsonObject goods = store.catalogueById("goods/promotion/goodsinfoquery", id);
        if (goods == null) {
            // a goods of the new-user gift pack, at its new-user price
            goods = store.catalogueById("goods/promotion/newpeoplegoodsinfoquery", id);
        }
        // a goods of the rebate centre's lists is sold at the exclusive price the lists give it
        for (JsonObject r : KitchenLogic.rebateList(store)) {
            if (goods == null && r.get("id").getAsString().equals(String.valueOf(id)) && store.catalogueById("goods", id) != null) {
                goods = store.catalogueById("goods", id).deepCopy();
                goods.add("preferentialPrice", r.get("exclusivePrice"));
            }
        }
        if (goods == null) {
            return Answer.fail(500, "商品不存在");
        }
        String price = goods.has("preferentialPrice") ? goods.get("preferentialPrice").getAsString() : goods.get("price").getAsString();
        JsonObject o = new JsonObject();
        o.add("goodsName", goods.get("name"));
        o.add("goodsPic", goods.get("pic"));
        o.addProperty("amount", price);
        o.addProperty("freight", "0");
        o.addProperty("couponAmount", "0");
        o.addProperty("payAmount", price);
        if (q.path.endsWith("previewPromotionGoodsOrder")) {
            return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        if (q.user == null) {
            return Answer.fail(401, "请先登录");
        }
        JsonObject item = new JsonObject();
        item.add("productId", goods.get("id"));
        item.add("productName", goods.get("name"));
        item.add("productPic", goods.get("pic"));
        item.addProperty("productPrice", price);
        item.addProperty("productQuantity", 1);
        List<JsonObject> items = new ArrayList<>();
        items.add(item);
        o.add("orderItemList", GenericLogic.array(items));
        mineOrderShapes(o, items);
        for (String k : new String[]{"receiverName", "receiverPhone", "receiverProvince", "receiverCity", "receiverRegion",
                "receiverDetailAddress", "promotionUserId", "promotionGoodsType", "sourceType", "note"}) {
            o.add(k, GenericLogic.nullToEmpty(q.params.get(k)));
        }
        o.addProperty("totalAmount", price);
        o.addProperty("status", 0);
        o.addProperty("orderStatus", 0);
        o.addProperty("createDate", DataStore.now());
        o.addProperty("cancelTime", java.time.LocalDateTime.now().plusMinutes(30).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        o.addProperty("userId", q.user.get("id").getAsLong());
        o.addProperty("memberId", q.user.get("id").getAsLong());
        JsonObject saved = store.insert(ORDERS, o);
        saved.addProperty("orderId", saved.get("id").getAsLong());
        saved.addProperty("orderSn", "SN" + saved.get("id").getAsLong());
        saved.addProperty("orderNumber", "SN" + saved.get("id").getAsLong());
        return Answer.ok(BeanShapes.object(q.route.type, saved, null, new JsonObject()));
    }

    /** The mine tab's order counts: 0 to pay, 1 and 2 to receive, 3 to review (of the user's orders). */
    private JsonElement orderCounts(Req q) {
        int[] n = new int[4];
        int all = 0;
        for (JsonObject o : store.all(ORDERS)) {
            if (q.user != null && o.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                int status = o.get("status").getAsInt();
                all++;
                n[status == 0 ? 0 : status <= 2 ? 1 : status == 3 ? 2 : 3]++;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("orderCount", all);
        c.addProperty("toBePaidCount", n[0]);
        c.addProperty("toBeReceivedCount", n[1]);
        c.addProperty("toBeEvaluatedCount", n[2]);
        c.addProperty("customerServiceCount", 0);
        return BeanShapes.object(q.route.type, c, null, new JsonObject());
    }

    private static void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("orderStatus", status);
    }

    /** The names of the order's goods, one a line. */
    private static String names(JsonObject order) {
        StringBuilder names = new StringBuilder();
        for (JsonElement i : order.has("list") ? order.getAsJsonArray("list") : new JsonArray()) {
            names.append(i.getAsJsonObject().get("productName").getAsString()).append('\n');
        }
        return names.toString();
    }

    /** A config text by its key (the path's last word), from the records parts keep under "sysconfig/getvaluebykey"; else null. */
    private Answer configValue(Req q) {
        String key = q.path.substring(q.path.lastIndexOf('/') + 1);
        for (JsonObject o : store.catalogue("sysconfig/getvaluebykey")) {
            if (o.get("key").getAsString().equals(key)) {
                return Answer.ok(o.get("value"));
            }
        }
        return null;
    }
}
