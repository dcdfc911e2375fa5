/*
 * Stand-in back end (not the real service): the reads of the promotions and the member union (flash
 * sale, group buy, pre-sale, crowdfunding, trial, discounts, VIP card, privileges, points mall,
 * exchanges). Their records are those of standin/catalogue_promotions.json, one kind per path (the path
 * without its leading "/"): a list call reads the kind's records, paged and filtered by the request
 * fields they share; a detail reads the record of the id asked for; any other bean is the kind's first
 * record, whose "items" (when it has them) fill the bean's lists as one page. Calls that change
 * something (reminders, activation, gifts, coupons, exchanges) are left to the generic engine. Buying a
 * VIP card and topping up the wallet keep an order that stays unpaid; my likes keep what the user cancels.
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
        if (q.path.equals("/membershipcard/getShipCardCount")) {
            // not activated (isLive 1), activated (0), given away (2)
            int[] n = new int[3];
            for (JsonObject c : server.store.catalogue("membershipcard/getUserShipCard")) {
                n[c.get("isLive").getAsInt()]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("liveCount", n[1]);
            o.addProperty("livedCount", n[0]);
            o.addProperty("sendCount", n[2]);
            return StandInServer.Answer.ok(o);
        }
        String kind = r.template().substring(1);
        List<JsonObject> records = server.store.catalogue(kind);
        if (records.isEmpty()) {
            return null;
        }
        if (r.kind.equals("LIST")) {
            return StandInServer.Answer.ok(BeanShapes.list(r.type, GenericLogic.page(q, filter(q, records))));
        }
        if (!r.kind.equals("OBJECT")) {
            return null;
        }
        long id = GenericLogic.id(q);
        if (id >= 0 && kind.toLowerCase().contains("detail")) {
            JsonObject rec = byId(records, id);
            if (rec == null) {
                rec = server.store.catalogueById(null, id);
            }
            return rec == null ? StandInServer.Answer.fail(500, "记录不存在")
                    : StandInServer.Answer.ok(BeanShapes.object(r.type, rec, null, new JsonObject()));
        }
        JsonObject first = records.get(0).deepCopy();
        if (kind.equals("memberUnion/memberShipCardInfo") && vipLevel(q) > 0) {
            // 0 = a member, at the level of the card activated
            first.addProperty("vipFlag", 0);
            first.addProperty("memberLevelId", vipLevel(q));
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
        items = filter(q, items);
        return StandInServer.Answer.ok(BeanShapes.object(r.type, first, GenericLogic.page(q, items), GenericLogic.pageInfo(q, items.size())));
    }

    /**
     * Activating a card (with the code sent to the member's phone) or giving it to another phone: the
     * card moves to the activated (isLive 0) or given (isLive 2) list.
     */
    private StandInServer.Answer card(StandInServer.Req q) {
        JsonObject card = byId(server.store.catalogue("membershipcard/getUserShipCard"), q.num("id", -1));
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
                q.user.addProperty("vipLevel", card.get("levelId").getAsInt());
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
