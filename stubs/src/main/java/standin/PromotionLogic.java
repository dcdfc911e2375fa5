/*
 * Stand-in back end (not the real service): the reads of the promotions and the member union (flash
 * sale, group buy, pre-sale, crowdfunding, trial, discounts, VIP card, privileges, points mall,
 * exchanges). Their records are those of standin/catalogue_promotions.json, one kind per path (the path
 * without its leading "/"): a list call reads the kind's records, paged and filtered by the request
 * fields they share; a detail reads the record of the id asked for; any other bean is the kind's first
 * record, whose "items" (when it has them) fill the bean's lists as one page; a time slot's goods are
 * those of the record of that slot (activityId). A user's reminders of a slot's goods are kept (set
 * again, cancelled) and marked on the goods not yet on sale; a member coupon is received once into the
 * user's coupons; an exchange paid in points is the user's (first in my exchanges) and spends the
 * points, as a VIP card bought with points makes the user a member of its level. Buying a VIP card, and
 * an exchange's cash, and topping up the wallet keep an order that stays unpaid; my likes keep what the
 * user cancels. A full-reduction activity's cart price is what the user's cart lines of its goods cost; a
 * goods on sale in a flash sale under way has its flash-sale price on its SKUs and in its order (orderType 1).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PromotionLogic {

    private final StandInServer server;

    PromotionLogic(StandInServer server) {
        this.server = server;
    }

    /** The answer of a promotion read, or null when the path is not one of them. */
    StandInServer.Answer handle(StandInServer.Req q) {
        RouteTable.Route r = q.route;
        // a path the search or cart screens also read under another type stays theirs
        if (r == null || (r.caller.startsWith("SearchApi.") && !r.caller.equals("SearchApi.getCardTitle"))
                || r.caller.startsWith("ShopCarApi.")) {
            return null;
        }
        if (q.path.equals("/membershipcard/updateCardIsLive") || q.path.equals("/membershipcard/sendCard")) {
            return card(q);
        }
        if (q.path.equals("/personal/getMemberLevel")) {
            return StandInServer.Answer.ok(new com.google.gson.JsonPrimitive(vipLevel(q)));
        }
        if (q.path.equals("/buyMembers/buyMember")) {
            return buyMember(q);
        }
        if (q.path.equals("/toredValueCard/storeCardPay")) {
            return refill(q);
        }
        if (q.path.equals("/member/thumbsup/list") || q.path.equals("/member/thumbsup/delete")) {
            return likes(q);
        }
        if (q.path.equals("/product/productSkuDetail")) {
            // the SKUs of a group buy (type 1) at the group price; of a pre-sale, the deposit and the full price; of a
            // flash sale under way, its price
            long order = q.num("type", 0) == 1 ? 5 : 8;
            StandInServer.Answer a = server.generic.handle(q);
            if (a.data.isJsonObject() && a.data.getAsJsonObject().has("pmsSkuStockList")) {
                for (JsonElement sku : a.data.getAsJsonObject().getAsJsonArray("pmsSkuStockList")) {
                    JsonObject o = sku.getAsJsonObject();
                    o.addProperty("productId", q.num("productId", -1));
                    JsonElement full = activityPrice(server.store, o, order, 2);
                    if (full != o.get("price") && order == 8) {
                        o.addProperty("activityFlag", 5);
                        o.addProperty("preSalePrice", full.getAsString());
                        // the pre-sale's label, ways to pay and end, which the page reads from the SKU picked
                        JsonObject presale = server.store.catalogue("presale").stream().filter(m -> m.get("productId").getAsLong() == q.num("productId", -1)).findFirst().get();
                        for (String f : new String[]{"activityTypeName", "priceType", "timeLimitFlag", "timeLimitEndTime"}) {
                            o.add(f, presale.get(f));
                        }
                    }
                    if (order == 5) {
                        // a group buy's SKU: bought alone (单独购买) at its own price
                        o.add("vipPrice", o.get("price"));
                    }
                    o.add("price", activityPrice(server.store, o, order, 0));
                    JsonObject sale = flashSale(server.store, o.get("productId").getAsLong(), o.get("skuCode").getAsString());
                    if (sale != null) {
                        // the SKU on sale in a flash sale under way: at its flash-sale price, counting down to the end
                        flashSaleFields(o, sale);
                    }
                }
            }
            return a;
        }
        if (q.path.startsWith("/order/makeUpGroupValidate/")) {
            return joinable(q);
        }
        if (q.path.endsWith("/setReminders")) {
            return remind(q);
        }
        if (q.path.equals("/memberUnion/receiveCoupon")) {
            return receiveCoupon(q);
        }
        if (q.path.equals("/memberexchange/payExchange") || q.path.equals("/buyMembers/pointExchange")) {
            return exchange(q);
        }
        if (q.path.equals("/fullReduction/getItemCarPrice")) {
            return cartPrice(q);
        }
        if (q.path.equals("/membershipcard/getShipCardCount")) {
            // not activated (isLive 1), activated (0), given away (2)
            int[] n = new int[3];
            for (JsonObject c : cards(q)) {
                n[c.get("isLive").getAsInt()]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("liveCount", n[1]);
            o.addProperty("livedCount", n[0]);
            o.addProperty("sendCount", n[2]);
            return StandInServer.Answer.ok(o);
        }
        points(q);
        String kind = r.template().substring(1);
        List<JsonObject> records = server.store.catalogue(kind);
        if (records.isEmpty()) {
            return null;
        }
        if (r.kind.equals("LIST")) {
            if (kind.equals("memberUnion/freeReceipt")) {
                records = received(q, records);
            } else if (kind.equals("membershipcard/getUserShipCard")) {
                records = cards(q);
            } else if (kind.equals("memberexchange/list")) {
                List<JsonObject> mine = new ArrayList<>(mine(q, "memberexchange"));
                mine.addAll(records);
                records = mine;
            }
            return StandInServer.Answer.ok(BeanShapes.list(r.type, GenericLogic.page(q, filter(q, records))));
        }
        if (!r.kind.equals("OBJECT")) {
            return null;
        }
        long id = GenericLogic.id(q);
        if (id >= 0 && kind.toLowerCase().contains("detail")) {
            JsonObject rec = byId(records, id);
            if (rec == null && kind.equals("memberexchange/listDetail")) {
                rec = byId(mine(q, "memberexchange"), id);
            }
            if (rec != null && kind.startsWith("pointProduct/detail")) {
                rec = rec.deepCopy();
                rec.addProperty("integration", points(q));
            }
            if (rec == null) {
                rec = server.store.catalogueById(null, id);
            }
            return rec == null ? StandInServer.Answer.fail(500, "记录不存在")
                    : StandInServer.Answer.ok(BeanShapes.object(r.type, rec, null, new JsonObject()));
        }
        JsonObject first = slot(q, records).deepCopy();
        if (kind.equals("memberUnion/memberShipCardInfo")) {
            first.addProperty("integration", points(q));
        }
        if (kind.equals("memberUnion/memberShipCardInfo") && vipLevel(q) > 0) {
            // 0 = a member, at the level of the card activated; that card is the member's (openFlag 0)
            first.addProperty("vipFlag", 0);
            first.addProperty("memberLevelId", vipLevel(q));
            for (JsonElement c : first.getAsJsonArray("cardList")) {
                JsonObject card = c.getAsJsonObject();
                if (card.get("cardLevel").getAsInt() == vipLevel(q)) {
                    String since = q.user.get("vipSince").getAsString();
                    card.addProperty("openFlag", 0);
                    card.addProperty("expireFlag", 1);
                    card.addProperty("openTime", since);
                    card.addProperty("expireTime", (Integer.parseInt(since.substring(0, 4)) + 1) + since.substring(4));
                }
            }
        }
        if (!first.has("items")) {
            // two interfaces read some paths (the VIP card) under beans of their own: the record's
            // fields the route's bean lacks go out as they are
            JsonElement shaped = BeanShapes.object(r.type, first, null, new JsonObject());
            if (shaped.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : first.entrySet()) {
                    if (!shaped.getAsJsonObject().has(e.getKey())) {
                        shaped.getAsJsonObject().add(e.getKey(), e.getValue());
                    }
                }
            }
            return StandInServer.Answer.ok(shaped);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : first.remove("items").getAsJsonArray()) {
            items.add(e.getAsJsonObject());
        }
        items = reminded(q, filter(q, items));
        return StandInServer.Answer.ok(BeanShapes.object(r.type, first, GenericLogic.page(q, items), GenericLogic.pageInfo(q, items.size())));
    }

    /**
     * Activating a card (with the code sent to the member's phone) or giving it to another phone: the
     * card moves to the activated (isLive 0) or given (isLive 2) list.
     */
    private StandInServer.Answer card(StandInServer.Req q) {
        JsonObject card = byId(cards(q), q.num("id", -1));
        if (card == null || card.get("isLive").getAsInt() != 1) {
            return StandInServer.Answer.fail(500, "会员卡不存在或已使用");
        }
        if (q.path.endsWith("updateCardIsLive")) {
            if (!card.get("activateCode").getAsString().equals(q.str("code"))) {
                return StandInServer.Answer.fail(500, "激活码错误");
            }
            card.addProperty("isLive", 0);
            card.addProperty("liveTime", DataStore.now());
            // the member now holds the card's level
            if (q.user != null) {
                member(q.user, card.get("levelId").getAsInt());
            }
        } else {
            String phone = q.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return StandInServer.Answer.fail(500, "手机号格式不正确");
            }
            card.addProperty("isLive", 2);
            card.addProperty("sendMemberPhone", phone);
            card.addProperty("sendTime", DataStore.now());
        }
        return StandInServer.Answer.ok(new com.google.gson.JsonPrimitive(1));
    }

    /**
     * Buying a card the chosen way (a type of one of the cards): an order is kept and the payment
     * parameters go back; the billing stand-in leaves the order unpaid.
     */
    private StandInServer.Answer buyMember(StandInServer.Req q) {
        JsonObject type = null;
        for (JsonObject info : server.store.catalogue("memberUnion/memberShipCardInfo")) {
            for (JsonElement card : info.getAsJsonArray("cardList")) {
                JsonObject t = byId(toList(card.getAsJsonObject().getAsJsonArray("typeList")), q.num("id", -1));
                type = t != null ? t : type;
            }
        }
        if (type == null) {
            return StandInServer.Answer.fail(500, "开卡方式不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("typeId", type.get("id").getAsLong());
        order.addProperty("amount", type.get("cardIssuingAmount").getAsString());
        order.addProperty("payType", q.num("payType", 0));
        order.addProperty("status", 0);
        if (q.user != null) {
            order.addProperty("userId", q.user.get("id").getAsLong());
        }
        order = server.store.insert("buymembers", order);
        return unpaid("VIP" + order.get("id").getAsLong(), order.get("amount").getAsString());
    }

    /**
     * Topping up the wallet by one of its amounts (toredvaluecard/storegift, the "id" asked for) and
     * the chosen way: an order is kept and the payment parameters go back, unpaid as above.
     */
    private StandInServer.Answer refill(StandInServer.Req q) {
        JsonObject gift = byId(server.store.catalogue("toredvaluecard/storegift"), q.num("id", -1));
        if (gift == null) {
            return StandInServer.Answer.fail(500, "充值金额不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("giftId", gift.get("id").getAsLong());
        order.addProperty("amount", gift.get("amount").getAsString());
        order.addProperty("payType", q.num("payType", 0));
        order.addProperty("status", 0);
        if (q.user != null) {
            order.addProperty("userId", q.user.get("id").getAsLong());
        }
        order = server.store.insert("refillorders", order);
        return unpaid("CZ" + order.get("id").getAsLong(), order.get("amount").getAsString());
    }

    /**
     * My likes: the liked articles of member/thumbsup/list (catalogue_account.json) of the type asked
     * for; a like cancelled (delete, its ids) is kept for the user and leaves the user's list.
     */
    private StandInServer.Answer likes(StandInServer.Req q) {
        long user = q.user == null ? 0 : q.user.get("id").getAsLong();
        List<Long> cancelled = new ArrayList<>();
        for (JsonObject o : server.store.all("member/thumbsup/cancelled")) {
            if (o.get("userId").getAsLong() == user) {
                cancelled.add(o.get("likeId").getAsLong());
            }
        }
        if (q.path.endsWith("/delete")) {
            int n = 0;
            for (JsonElement id : q.params.has("ids") ? q.params.getAsJsonArray("ids") : new com.google.gson.JsonArray()) {
                if (!cancelled.contains(id.getAsLong()) && byId(server.store.catalogue("member/thumbsup/list"), id.getAsLong()) != null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("userId", user);
                    c.addProperty("likeId", id.getAsLong());
                    server.store.insert("member/thumbsup/cancelled", c);
                    n++;
                }
            }
            return StandInServer.Answer.ok(new com.google.gson.JsonPrimitive(n));
        }
        List<JsonObject> liked = new ArrayList<>();
        for (JsonObject o : filter(q, server.store.catalogue("member/thumbsup/list"))) {
            if (!cancelled.contains(o.get("id").getAsLong())) {
                liked.add(o);
            }
        }
        return StandInServer.Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, liked)));
    }

    /**
     * A SKU's price in a group order (orderType 5) or a pre-sale one (8: the deposit, priceType 0, or
     * the full price, 2), where the goods part's records (groupbuy, presale) sell its goods so: the
     * goods' activity price, in proportion for a SKU dearer than the goods; else the SKU's price.
     */
    static JsonElement activityPrice(DataStore store, JsonObject sku, long orderType, long priceType) {
        JsonObject sale = orderType == 1 && sku.has("productId") ? flashSale(store, sku.get("productId").getAsLong(), sku.get("skuCode").getAsString()) : null;
        if (sale != null) {
            // a flash-sale order (orderType 1) of a SKU on sale: its flash-sale price
            return sale.get("price");
        }
        String kind = orderType == 5 ? "groupbuy" : orderType == 8 ? "presale" : null;
        for (JsonObject mode : store.catalogue(kind)) {
            if (sku.has("productId") && mode.get("productId").getAsLong() == sku.get("productId").getAsLong()) {
                java.math.BigDecimal goods = store.catalogueById("goods", sku.get("productId").getAsLong()).get("price").getAsBigDecimal();
                java.math.BigDecimal price = mode.get(orderType == 8 && priceType == 2 ? "preSalePrice" : "price").getAsBigDecimal();
                return new com.google.gson.JsonPrimitive(price.multiply(sku.get("price").getAsBigDecimal())
                        .divide(goods, 2, java.math.RoundingMode.HALF_UP).doubleValue());
            }
        }
        return sku.get("price");
    }

    /**
     * The goods of the user's trial order of that id (its line: the count held), with the deposit of the
     * trial activity it names (activityId: OnTrial/list's depositPrice, by onTrialRelateId); null for no such trial.
     */
    static JsonObject trialGoods(DataStore store, JsonObject user, long trialOrderId) {
        JsonObject trial = store.get("ontrial", trialOrderId);
        if (trial == null || trial.get("userId").getAsLong() != user.get("id").getAsLong()) {
            return null;
        }
        JsonObject goods = trial.getAsJsonArray("list").get(0).getAsJsonObject().deepCopy();
        for (JsonObject page : store.catalogue("OnTrial/list")) {
            for (String part : new String[]{"onTrialList", "comingEndList"}) {
                for (JsonElement e : page.getAsJsonArray(part)) {
                    if (e.getAsJsonObject().get("onTrialRelateId").getAsLong() == goods.get("activityId").getAsLong()) {
                        goods.addProperty("depositPrice", e.getAsJsonObject().get("depositPrice").getAsBigDecimal());
                        return goods;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The flash-sale record (seckill/seckillProducts) of a goods, or of its SKU when skuCode is not null, on
     * sale (productStatus 1) in a slot under way now, with its slot's id (activityId) and times; else null.
     */
    static JsonObject flashSale(DataStore store, long productId, String skuCode) {
        String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (JsonObject slot : store.catalogue("seckill/seckillProducts")) {
            JsonObject activity = store.catalogueById("seckill/seckillActivitys", slot.get("activityId").getAsLong());
            if (activity == null || now.compareTo(activity.get("startTime").getAsString()) < 0 || now.compareTo(activity.get("endTime").getAsString()) >= 0) {
                continue;
            }
            for (JsonElement e : slot.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("productId").getAsLong() == productId && item.get("productStatus").getAsInt() == 1
                        && (skuCode == null || skuCode.equals(item.get("skuCode").getAsString()))) {
                    JsonObject sale = item.deepCopy();
                    sale.add("activityId", slot.get("activityId"));
                    sale.add("startTime", activity.get("startTime"));
                    sale.add("endTime", activity.get("endTime"));
                    return sale;
                }
            }
        }
        return null;
    }

    /** A goods page's or SKU's flash-sale fields (activityFlag 2): its price, struck price and the slot's end. */
    static void flashSaleFields(JsonObject o, JsonObject sale) {
        o.addProperty("activityFlag", 2);
        o.add("activityId", sale.get("activityId"));
        o.addProperty("activityTypeName", "秒杀");
        o.add("price", sale.get("price"));
        o.add("originalPrice", sale.get("originalPrice"));
        o.addProperty("timeLimitFlag", 2);
        o.add("timeLimitStartTime", sale.get("startTime"));
        o.add("timeLimitEndTime", sale.get("endTime"));
    }

    /**
     * Whether the user may join the group under way (the group's order, a groupbuy record's
     * recordDtoList): data "1", or "0" when an order of the user already joins it.
     */
    private StandInServer.Answer joinable(StandInServer.Req q) {
        String group = q.path.substring(q.path.lastIndexOf('/') + 1);
        boolean known = false;
        for (JsonObject mode : server.store.catalogue("groupbuy")) {
            for (JsonElement r : mode.getAsJsonArray("recordDtoList")) {
                known |= r.getAsJsonObject().get("orderId").getAsString().equals(group);
            }
        }
        boolean joined = false;
        for (JsonObject order : mine(q, "order")) {
            joined |= order.has("parentOrderId") && order.get("parentOrderId").getAsString().equals(group);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", known ? 200 : 500);
        o.addProperty("message", known ? "操作成功" : "拼团不存在");
        o.addProperty("data", known && !joined ? "1" : "0");
        StandInServer.Answer a = StandInServer.Answer.ok(o);
        a.raw = true;
        return a;
    }

    /** The user becomes a member of the level from today. */
    private static void member(JsonObject user, int level) {
        user.addProperty("vipLevel", level);
        user.addProperty("vipSince", DataStore.now().substring(0, 10));
    }

    /** The record of the time slot asked for ("id" = its activityId), else the kind's first. */
    private static JsonObject slot(StandInServer.Req q, List<JsonObject> records) {
        for (JsonObject o : records) {
            if (o.has("activityId") && o.get("activityId").getAsLong() == q.num("id", -1)) {
                return o;
            }
        }
        return records.get(0);
    }

    /** The user's member cards: copies of the catalogue's cards (membershipcard/getUserShipCard), the user's own from the first call. */
    private List<JsonObject> cards(StandInServer.Req q) {
        List<JsonObject> mine = mine(q, "membershipcards");
        if (mine.isEmpty() && q.user != null) {
            List<JsonObject> held = server.store.catalogue("membershipcard/getUserShipCard");
            for (int i = held.size() - 1; i >= 0; i--) {
                JsonObject copy = held.get(i).deepCopy();
                copy.addProperty("userId", q.user.get("id").getAsLong());
                server.store.insert("membershipcards", copy);
            }
            mine = mine(q, "membershipcards");
        }
        return mine;
    }

    /** The stored records of the collection that are the user's. */
    private List<JsonObject> mine(StandInServer.Req q, String coll) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : server.store.all(coll)) {
            if (q.user != null && o.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                mine.add(o);
            }
        }
        return mine;
    }

    /** The reminder of the user for the goods of the slot, or null. */
    private JsonObject reminder(StandInServer.Req q, long slot, long product) {
        for (JsonObject o : mine(q, "reminders")) {
            if (o.get("activityId").getAsLong() == slot && o.get("productId").getAsLong() == product) {
                return o;
            }
        }
        return null;
    }

    /**
     * A reminder of a slot's goods (a flash sale's, a member-only one's): set for the user, or
     * cancelled when the user has it; the slot's goods then show it (remindFlag 1).
     */
    private StandInServer.Answer remind(StandInServer.Req q) {
        if (q.user == null) {
            return StandInServer.Answer.fail(401, "请先登录");
        }
        long slot = q.num("id", -1);
        long product = q.num("productId", -1);
        JsonObject held = reminder(q, slot, product);
        if (held != null) {
            server.store.delete("reminders", held.get("id").getAsLong());
            return StandInServer.Answer.ok(new com.google.gson.JsonPrimitive("已取消提醒"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", q.user.get("id").getAsLong());
        o.addProperty("activityId", slot);
        o.addProperty("productId", product);
        o.addProperty("skuCode", q.str("skuCode"));
        server.store.insert("reminders", o);
        return StandInServer.Answer.ok(new com.google.gson.JsonPrimitive("设置成功"));
    }

    /** The goods of the slot asked for, those the user is reminded of marked so. */
    private List<JsonObject> reminded(StandInServer.Req q, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (o.has("remindFlag") && reminder(q, q.num("id", -1), o.get("productId").getAsLong()) != null) {
                o = o.deepCopy();
                o.addProperty("remindFlag", 1);
            }
            out.add(o);
        }
        return out;
    }

    /** The member coupons, those the user has received marked so (isReceived 1, getStatus 3). */
    private List<JsonObject> received(StandInServer.Req q, List<JsonObject> coupons) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : coupons) {
            if (heldCoupon(q, c.get("id").getAsLong())) {
                c = c.deepCopy();
                c.addProperty("isReceived", 1);
                c.addProperty("getStatus", 3);
            }
            out.add(c);
        }
        return out;
    }

    private boolean heldCoupon(StandInServer.Req q, long coupon) {
        for (JsonObject m : mine(q, "member/coupon")) {
            if (m.get("couponId").getAsLong() == coupon) {
                return true;
            }
        }
        return false;
    }

    /** A member coupon goes into the user's coupons (member/coupon, as the coupon centre's do), once. */
    private StandInServer.Answer receiveCoupon(StandInServer.Req q) {
        if (q.user == null) {
            return StandInServer.Answer.fail(401, "请先登录");
        }
        JsonObject c = byId(server.store.catalogue("memberUnion/freeReceipt"), q.num("id", -1));
        if (c == null) {
            return StandInServer.Answer.fail(500, "优惠券不存在");
        }
        if (heldCoupon(q, c.get("id").getAsLong())) {
            return StandInServer.Answer.fail(500, "您已领取过该优惠券");
        }
        JsonObject mine = c.deepCopy();
        mine.remove("id");
        mine.addProperty("couponId", c.get("id").getAsLong());
        mine.addProperty("useStatus", 0);
        mine.addProperty("getStatus", 3);
        mine.addProperty("isReceived", 1);
        mine.addProperty("userId", q.user.get("id").getAsLong());
        mine.addProperty("memberId", q.user.get("id").getAsLong());
        server.store.insert("member/coupon", mine);
        return StandInServer.Answer.ok(new com.google.gson.JsonPrimitive(1));
    }

    /**
     * The user's points (the user's "integration", as the wallet's); an account that
     * catalogue_promotions.json's "points/held" names (userPhones) holds its points from its first call.
     */
    private int points(StandInServer.Req q) {
        if (q.user == null) {
            return 0;
        }
        if (!q.user.has("pointsHeld")) {
            q.user.addProperty("pointsHeld", 1);
            for (JsonObject held : server.store.catalogue("points/held")) {
                if (held.getAsJsonArray("userPhones").contains(q.user.get("phone"))) {
                    q.user.addProperty("integration", q.user.get("integration").getAsInt() + held.get("integration").getAsInt());
                }
            }
        }
        return q.user.get("integration").getAsInt();
    }

    /**
     * Exchanging points (and cash) for a points-mall goods (exchangeId, type 0 points, 1 WeChat, 2
     * Alipay), or points for a VIP card's way of opening (pointExchange, id). Points alone are paid at
     * once: the exchange is the user's (or the user a member of the card's level) and the points are
     * spent; with cash, the order stays unpaid, as the billing stand-in leaves it.
     */
    private StandInServer.Answer exchange(StandInServer.Req q) {
        if (q.user == null) {
            return StandInServer.Answer.fail(401, "请先登录");
        }
        boolean card = q.path.endsWith("pointExchange");
        JsonObject goods = null;
        int level = 0;
        if (card) {
            for (JsonElement c : server.store.catalogue("memberUnion/memberShipCardInfo").get(0).getAsJsonArray("cardList")) {
                JsonObject t = byId(toList(c.getAsJsonObject().getAsJsonArray("typeList")), q.num("id", -1));
                if (t != null) {
                    goods = t;
                    level = c.getAsJsonObject().get("cardLevel").getAsInt();
                }
            }
        } else {
            goods = byId(server.store.catalogue("pointProduct/detail/{id}"), q.num("exchangeId", -1));
        }
        if (goods == null) {
            return StandInServer.Answer.fail(500, "兑换商品不存在");
        }
        int cost = goods.get(card ? "integration" : "exchangePrice").getAsInt();
        if (cost > points(q)) {
            return StandInServer.Answer.fail(500, "当前积分不足");
        }
        long payType = card ? 0 : q.num("type", 0);
        if (payType != 0) {
            JsonObject order = new JsonObject();
            order.addProperty("exchangeId", goods.get("id").getAsLong());
            order.addProperty("amount", goods.get("exchangePoint").getAsString());
            order.addProperty("payType", payType);
            order.addProperty("status", 0);
            order.addProperty("userId", q.user.get("id").getAsLong());
            order = server.store.insert("exchangeorders", order);
            StandInServer.Answer a = unpaid("EX" + order.get("id").getAsLong(), order.get("amount").getAsString());
            a.data.getAsJsonObject().addProperty("order", "EX" + order.get("id").getAsLong());
            return a;
        }
        q.user.addProperty("integration", points(q) - cost);
        if (card) {
            member(q.user, level);
            return StandInServer.Answer.ok(new com.google.gson.JsonPrimitive(1));
        }
        JsonObject ex = new JsonObject();
        ex.addProperty("userId", q.user.get("id").getAsLong());
        ex.addProperty("exchangeType", goods.get("exchangeType").getAsInt());
        ex.addProperty("exchangeClass", 0);
        ex.addProperty("relationId", goods.get("productId").getAsLong());
        ex.add("relationPic", goods.get("pic"));
        ex.add("relationName", goods.get("title"));
        ex.add("exchangePrice", goods.get("exchangePrice"));
        ex.add("exchangePoint", goods.get("exchangePoint"));
        ex.addProperty("exchangeTotal", 1);
        ex.addProperty("addressId", q.num("addressId", 0));
        ex = server.store.insert("memberexchange", ex);
        ex.addProperty("exchangeSn", "EX" + ex.get("id").getAsLong());
        JsonObject o = new JsonObject();
        o.addProperty("order", ex.get("exchangeSn").getAsString());
        return StandInServer.Answer.ok(o);
    }

    /** What the user's cart lines of the full-reduction activity's goods cost (fullReductionId). */
    private StandInServer.Answer cartPrice(StandInServer.Req q) {
        if (q.user == null) {
            return StandInServer.Answer.fail(401, "请先登录");
        }
        JsonObject activity = byId(server.store.catalogue("fullreduction/activity"), q.num("fullReductionId", -1));
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (JsonObject line : mine(q, "cart")) {
            if (activity != null && activity.getAsJsonArray("productIds").contains(line.get("productId"))) {
                sum = sum.add(line.get("price").getAsBigDecimal().multiply(line.get("quantity").getAsBigDecimal()));
            }
        }
        return StandInServer.Answer.ok(new com.google.gson.JsonPrimitive(sum.setScale(2, java.math.RoundingMode.HALF_UP)));
    }

    /** The Alipay and WeChat parameters of an order that the billing stand-in leaves unpaid. */
    private static StandInServer.Answer unpaid(String sn, String amount) {
        JsonObject pay = new JsonObject();
        pay.addProperty("aliPayRes", "out_trade_no=" + sn + "&total_amount=" + amount + "&standin=unpaid");
        pay.addProperty("partnerid", "standin");
        pay.addProperty("prepayid", "prepay-" + sn);
        pay.addProperty("packageX", "Sign=WXPay");
        pay.addProperty("nonceStr", Long.toHexString(System.nanoTime()));
        pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("paySign", "unsigned");
        JsonObject o = new JsonObject();
        o.add("payResponse", pay);
        return StandInServer.Answer.ok(o);
    }

    private static List<JsonObject> toList(com.google.gson.JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        if (a != null) {
            a.forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    private static int vipLevel(StandInServer.Req q) {
        return q.user != null && q.user.has("vipLevel") ? q.user.get("vipLevel").getAsInt() : 0;
    }

    private static JsonObject byId(List<JsonObject> records, long id) {
        for (JsonObject o : records) {
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /** The records whose fields agree with the request's (a field the record lacks does not filter). */
    private static List<JsonObject> filter(StandInServer.Req q, List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
                String k = e.getKey();
                if (k.equals("id") || k.startsWith("page") || !o.has(k) || !e.getValue().isJsonPrimitive()
                        || !o.get(k).isJsonPrimitive()) {
                    continue;
                }
                String v = e.getValue().getAsString();
                if (!v.isEmpty() && !o.get(k).getAsString().equals(v)) {
                    keep = false;
                }
            }
            if (keep) {
                out.add(o);
            }
        }
        return out;
    }
}
