/*
 * Stand-in back end (not the real service): the account part's calls that keep state per user. The
 * e-mail binding (a code sent to the address, written to the log, checked when the address is
 * submitted); the write-off (an SMS code to the user's phone; the right code frees the phone, so its
 * next login is a new account); the real-name and rebate certifications (each user's own, none at
 * first, as the user submits them; the rebate form's phone gets an SMS code that its submission must
 * carry); the goods a coupon can be used on; the points records of the sign-ins and exchanges, and the points
 * a task gives; the stored-value cards each user holds (with their uses), buys (unpaid) and gives; the
 * balance's detail; the Mine tab's counts; the referrer a user saves by its invite code and the
 * owner's invitation records.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer.Answer;
import standin.StandInServer.Req;

class AccountLogic {

    private static final String USER_AUTH = "/v1/passport/userAuth/";
    private static final String POINTS = "personal/integration";
    private static final String CARDS = "newstoredvaluecardmember";
    private static final String BALANCE = "toredvaluecard/storecarddetails";
    private static final String INVITES = "personal/invitationrecord";

    private final StandInServer server;
    private final DataStore store;

    AccountLogic(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The answer of one of the account part's calls, or null for the other logic. */
    Answer handle(Req q) {
        String p = q.path;
        boolean mine = p.startsWith("/personal/email") || p.startsWith("/sso/writeOff") || p.startsWith(USER_AUTH + "chefCheckPhone/")
                || p.equals(USER_AUTH + "userAttestationQuery") || p.equals(USER_AUTH + "updateUser") || p.startsWith(USER_AUTH + "userAuthInfoQuery/")
                || p.equals(USER_AUTH + "getRebateAuthInfo") || p.equals(USER_AUTH + "rebateAuthAdd") || p.equals(USER_AUTH + "updateAuthRebateAuth");
        if ((p.equals("/smsCoupon/listV1") || p.equals("/member/coupon/list")) && q.route != null) {
            // a coupon's amounts as its record gives them (20.00, not the 20.0 of the general shapes)
            Answer a = server.shop.handle(q);
            if (a != null && a.data.isJsonArray()) {
                for (JsonElement e : a.data.getAsJsonArray()) {
                    JsonObject c = store.catalogueById("coupons", e.getAsJsonObject().get("id").getAsLong());
                    for (String f : c == null ? new String[0] : new String[]{"amount", "conditionSub", "conditionTotal"}) {
                        e.getAsJsonObject().add(f, c.get(f));
                    }
                }
            }
            return a;
        }
        if (p.equals("/smsCoupon/getProduct")) {
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, couponGoods(q.num("couponId", -1)))));
        }
        if (p.equals("/personal/signIn") || p.equals("/personal/integrationList") || p.equals("/personal/integrationTotal")) {
            return q.user == null ? null : points(q);
        }
        if (q.user != null && (p.startsWith("/newStoredValueCardMember/") || p.startsWith("/sso/getMemberByPhone/")
                || (p.equals("/order/generateOrder") && q.num("orderType", 0) == 3 && q.params.get("list") != null))) {
            return cards(q);
        }
        if (q.user != null && (p.equals("/memberexchange/payExchange") || p.equals("/buyMembers/pointExchange"))) {
            // the points an exchange spends are an expense record of the points detail
            int before = q.user.get("integration").getAsInt();
            Answer a = new PromotionLogic(server).handle(q);
            int spent = before - q.user.get("integration").getAsInt();
            if (spent > 0) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", q.user.get("id").getAsLong());
                r.addProperty("operateNote", "积分兑换");
                r.addProperty("changeType", 1);
                r.addProperty("changeCount", spent);
                store.insert(POINTS, r);
            }
            return a;
        }
        if (p.equals("/personal/getPointByCode")) {
            // the points the task of that code gives
            for (JsonObject t : store.catalogue("personal/dailytasklist")) {
                if (t.get("confCode").getAsString().equals(q.str("code"))) {
                    return Answer.ok(new JsonPrimitive(t.get("taskIntegration").getAsString()));
                }
            }
            return Answer.ok(new JsonPrimitive("0"));
        }
        if (p.equals("/sso/saveInviteCode") || p.equals("/sso/getRecommendInfo") || p.equals("/personal/invitationRecord")) {
            return q.user == null ? Answer.fail(401, "请先登录") : invites(q);
        }
        if (q.user != null && p.equals("/toredValueCard/storeCardDetails")) {
            return balance(q);
        }
        if (q.user != null && (p.equals("/personal/integralAndCoupon") || p.equals("/member/collection/count"))) {
            return counts(q);
        }
        if (!mine) {
            return null;
        }
        if (p.startsWith(USER_AUTH + "chefCheckPhone/")) {
            return sendCode(p.substring(p.lastIndexOf('/') + 1));
        }
        if (q.user == null) {
            return Answer.fail(401, "请先登录");
        }
        if (p.equals("/personal/emailCode")) {
            return sendCode(q.str("email"));
        }
        if (p.equals("/personal/emailStatus")) {
            // 0 = an address is bound, 1 = none
            return Answer.ok(new JsonPrimitive(q.user.has("email") ? 0 : 1));
        }
        if (p.equals("/personal/emailSubmit")) {
            if (!store.useSmsCode(q.str("email"), q.str("emailAuthCode"))) {
                return Answer.fail(500, "验证码错误");
            }
            q.user.addProperty("email", q.str("email"));
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.equals("/sso/writeOffSendSms")) {
            return sendCode(q.user.get("phone").getAsString());
        }
        if (p.startsWith("/sso/writeOff/")) {
            if (!store.useSmsCode(q.user.get("phone").getAsString(), p.substring(p.lastIndexOf('/') + 1))) {
                return Answer.fail(500, "验证码错误");
            }
            // the account is closed: its phone is free again (its token ends when the app leaves)
            q.user.addProperty("phone", "");
            return Answer.ok(new JsonPrimitive("用户注销"));
        }
        return certification(q);
    }

    /**
     * Points: a sign-in (the shop's rule: once a day) is kept as an income record; the detail lists
     * the user's records, newest first, and the totals add them up by kind (0 income, 1 expense).
     */
    private Answer points(Req q) {
        if (q.path.endsWith("/signIn")) {
            Answer a = server.shop.handle(q);
            if (a.code == 200) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", q.user.get("id").getAsLong());
                r.addProperty("operateNote", "每日签到");
                r.addProperty("changeType", 0);
                r.add("changeCount", a.data);
                store.insert(POINTS, r);
            }
            return a;
        }
        List<JsonObject> mine = new ArrayList<>();
        int[] total = new int[2];
        for (JsonObject r : store.all(POINTS)) {
            if (r.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                mine.add(r);
                total[r.get("changeType").getAsInt()] += r.get("changeCount").getAsInt();
            }
        }
        if (q.path.endsWith("/integrationList")) {
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, mine)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("incomeIntegraion", total[0]);
        o.addProperty("expenseIntegraion", total[1]);
        return Answer.ok(o);
    }

    /**
     * The balance's detail: the user's balance records (none while every payment stays unpaid), newest
     * first, and their sums by kind (0 income, 1 expense).
     */
    private Answer balance(Req q) {
        List<JsonObject> mine = new ArrayList<>();
        java.math.BigDecimal[] total = {java.math.BigDecimal.ZERO.setScale(2), java.math.BigDecimal.ZERO.setScale(2)};
        for (JsonObject r : store.all(BALANCE)) {
            if (r.get("userId").getAsLong() == q.user.get("id").getAsLong()) {
                mine.add(0, r);
                total[r.get("type").getAsInt()] = total[r.get("type").getAsInt()].add(r.get("transactionAmount").getAsBigDecimal());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("income", total[0].toPlainString());
        o.addProperty("expenditure", total[1].toPlainString());
        return Answer.ok(BeanShapes.object(q.route.type, o, GenericLogic.page(q, mine), new JsonObject()));
    }

    /**
     * Stored-value cards: a user holds the catalogue's cards from the first look (own copies); a card
     * order (a template's price times the count, or a card's top-up) stays unpaid like the others;
     * a card given to a phone is the giver's no more (useStatus 5, listed as given) and the
     * receiver's (useStatus 0, getType 2: not to be given on).
     */
    private Answer cards(Req q) {
        String p = q.path;
        long uid = q.user.get("id").getAsLong();
        if (p.startsWith("/sso/getMemberByPhone/")) {
            return Answer.ok(new JsonPrimitive(store.userByPhone(p.substring(p.lastIndexOf('/') + 1), false) == null ? 0 : 1));
        }
        if (p.equals("/order/generateOrder")) {
            return cardOrder(q);
        }
        if (p.startsWith("/newStoredValueCardMember/give/")) {
            String[] parts = p.split("/");
            String phone = parts[parts.length - 1];
            JsonObject card = store.get(CARDS, Long.parseLong(parts[parts.length - 2]));
            if (card == null || card.get("userId").getAsLong() != uid || card.get("useStatus").getAsInt() != 0) {
                return Answer.fail(500, "该卡不可转赠");
            }
            if (phone.equals(q.user.get("phone").getAsString())) {
                return Answer.fail(500, "不能转赠给自己");
            }
            JsonObject given = card.deepCopy();
            given.remove("id");
            given.addProperty("userId", store.userByPhone(phone, true).get("id").getAsLong());
            given.addProperty("getType", 2);
            given = store.insert(CARDS, given);
            card.addProperty("useStatus", 5);
            card.addProperty("givePhone", phone);
            JsonObject o = new JsonObject();
            o.addProperty("count", "1");
            String link = server.baseUrl() + "H5/card.html?id=" + given.get("id").getAsLong();
            o.addProperty("shareURL", link);
            o.addProperty("forwardURL", link);
            o.addProperty("WxAppURL", link);
            return Answer.ok(o);
        }
        if (p.startsWith("/newStoredValueCardMember/getUseHistoryListByCardId/")) {
            // the uses and top-ups of the user's card, newest first
            JsonObject card = store.get(CARDS, Long.parseLong(p.substring(p.lastIndexOf('/') + 1)));
            List<JsonObject> uses = new ArrayList<>();
            if (card != null && card.get("userId").getAsLong() == uid && card.has("uses")) {
                card.getAsJsonArray("uses").forEach(e -> uses.add(e.getAsJsonObject()));
            }
            return Answer.ok(BeanShapes.list(q.route.type, uses));
        }
        // the list: 1 usable (0 usable, 1 in use, 4 being given), 2 unusable (2, 3 expired), 3 given (5)
        String kinds = q.num("type", 1) == 1 ? "014" : q.num("type", 1) == 2 ? "23" : "5";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : memberCards(q.user)) {
            if (kinds.contains(c.get("useStatus").getAsString())) {
                list.add(c);
            }
        }
        return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, list)));
    }

    private List<JsonObject> memberCards(JsonObject user) {
        long uid = user.get("id").getAsLong();
        if (!user.has("cardsHeld")) {
            user.addProperty("cardsHeld", true);
            List<JsonObject> held = new ArrayList<>(store.catalogue("newstoredvaluecardmember/list"));
            held.addAll(store.catalogue("newstoredvaluecardmember/held"));
            for (JsonObject c : held) {
                // a card in use (with its uses) is held by the phones it names
                if (c.has("userPhones") && !c.getAsJsonArray("userPhones").contains(user.get("phone"))) {
                    continue;
                }
                JsonObject o = c.deepCopy();
                o.remove("id");
                o.remove("userPhones");
                o.addProperty("userId", uid);
                store.insert(CARDS, o);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.all(CARDS)) {
            if (c.get("userId").getAsLong() == uid) {
                list.add(c);
            }
        }
        return list;
    }

    /** An unpaid order of stored-value cards: the templates' prices times their counts, or a top-up's amount. */
    private Answer cardOrder(Req q) {
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        if (q.num("tag", 0) == 1 && q.str("rechargeAmount") != null && !q.str("rechargeAmount").matches("\\d+(\\.\\d+)?")) {
            // a top-up with no amount (the 充值 sheet's field stays empty until an amount is picked or typed)
            return Answer.fail(500, "请输入充值金额");
        }
        for (JsonElement e : q.params.get("list").getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject card = store.catalogueById("newstoredvaluecardtemplate/list", line.has("productId") ? Long.parseLong(line.get("productId").getAsString()) : -1);
            int count = line.has("productCount") && line.get("productCount").getAsString().matches("\\d+") ? line.get("productCount").getAsInt() : 0;
            java.math.BigDecimal price = q.num("tag", 0) == 1 && q.str("rechargeAmount") != null ? new java.math.BigDecimal(q.str("rechargeAmount"))
                    : card == null ? null : card.get("payAmount").getAsBigDecimal();
            if (price == null || count < 1) {
                return Answer.fail(500, "请选择商品");
            }
            JsonObject item = new JsonObject();
            item.add("productId", line.get("productId"));
            item.addProperty("productName", card == null ? "储值卡充值" : card.get("cardName").getAsString());
            item.add("productPic", card == null ? null : card.get("picBright"));
            item.addProperty("productPrice", price);
            item.addProperty("productQuantity", count);
            items.add(item);
            amount = amount.add(price.multiply(java.math.BigDecimal.valueOf(count)));
        }
        JsonObject o = new JsonObject();
        o.add("orderItemList", items);
        o.addProperty("totalAmount", amount);
        o.addProperty("payAmount", amount);
        o.addProperty("amount", amount);
        o.addProperty("status", 0);
        o.addProperty("orderStatus", 0);
        o.addProperty("orderType", 3);
        o.addProperty("createDate", DataStore.now());
        o.addProperty("userId", q.user.get("id").getAsLong());
        o.addProperty("memberId", q.user.get("id").getAsLong());
        JsonObject saved = store.insert("order", o);
        saved.addProperty("orderId", saved.get("id").getAsLong());
        saved.addProperty("orderSn", "SN" + saved.get("id").getAsLong());
        saved.addProperty("orderNumber", "SN" + saved.get("id").getAsLong());
        return Answer.ok(BeanShapes.object(q.route.type, saved, null, new JsonObject()));
    }

    /** The Mine tab's counts: the wallet's (with the user's usable cards), the favourites, the history and the purchase lists. */
    private Answer counts(Req q) {
        long uid = q.user.get("id").getAsLong();
        if (q.path.equals("/personal/integralAndCoupon")) {
            Answer a = server.shop.handle(q);
            int usable = 0;
            for (JsonObject c : memberCards(q.user)) {
                usable += "014".contains(c.get("useStatus").getAsString()) ? 1 : 0;
            }
            a.data.getAsJsonObject().addProperty("cardCount", usable);
            return a;
        }
        // favourites; history: the goods and the recipes opened; purchase lists
        int[] n = new int[4];
        String[] kinds = {"member/collection", "member/readhistory", "recipes/recipesfootprint", "recipes/purchaselist"};
        for (int i = 0; i < 4; i++) {
            for (JsonObject o : store.all(kinds[i])) {
                n[i] += o.has("userId") && o.get("userId").getAsLong() == uid ? 1 : 0;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("collectionCount", n[0]);
        o.addProperty("readHistoryCount", n[1] + n[2]);
        o.addProperty("purchaseListCount", n[3]);
        return Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    /**
     * The referrer: a user who saves another's invite code ("INV" and the owner's id, as the invite QR
     * carries it) is that owner's invitee, once; 我的推荐人 answers the owner (none: null), and the
     * owner's 邀请记录 lists the invitees, newest first.
     */
    private Answer invites(Req q) {
        long uid = q.user.get("id").getAsLong();
        if (q.path.endsWith("/saveInviteCode")) {
            String code = q.str("inviteCode") == null ? "" : q.str("inviteCode");
            JsonObject owner = code.matches("INV\\d{1,18}") ? store.user(Long.parseLong(code.substring(3))) : null;
            if (owner == null || owner == q.user) {
                return Answer.fail(500, "邀请码无效");
            }
            if (q.user.has("inviterId")) {
                return Answer.fail(500, "已填写过邀请码");
            }
            q.user.add("inviterId", owner.get("id"));
            JsonObject r = new JsonObject();
            r.add("userId", owner.get("id"));
            r.addProperty("memberId", uid);
            r.addProperty("inviteTime", DataStore.now());
            store.insert(INVITES, r);
            return Answer.ok(new JsonPrimitive(1));
        }
        if (q.path.endsWith("/getRecommendInfo")) {
            JsonObject o = referrer(store, q.user);
            return Answer.ok(o == null ? JsonNull.INSTANCE : o);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : store.all(INVITES)) {
            if (r.get("userId").getAsLong() == uid) {
                JsonObject o = new JsonObject();
                o.add("id", r.get("memberId"));
                o.addProperty("nickName", nickName(store.user(r.get("memberId").getAsLong())));
                o.add("inviteTime", r.get("inviteTime"));
                mine.add(o);
            }
        }
        return Answer.ok(BeanShapes.object(q.route.type, null, GenericLogic.page(q, mine), new JsonObject()));
    }

    /** 我的推荐人: the owner of the code the user saved, by picture, nickname and phone (none: null). */
    static JsonObject referrer(DataStore store, JsonObject user) {
        JsonObject owner = user.has("inviterId") ? store.user(user.get("inviterId").getAsLong()) : null;
        if (owner == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("headImg", owner.has("headImg") ? owner.get("headImg") : owner.get("icon"));
        o.addProperty("nickName", nickName(owner));
        o.add("phoneNum", owner.get("phone"));
        return o;
    }

    /** The user's nickname: the one the profile saved, else the one given at registration. */
    static String nickName(JsonObject user) {
        return user.get(user.has("nickname") ? "nickname" : "nickName").getAsString();
    }

    /** The goods a coupon can be used on: all for useType 0, else those of its category. */
    private List<JsonObject> couponGoods(long couponId) {
        JsonObject coupon = store.catalogueById("coupons", couponId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : coupon == null ? new ArrayList<JsonObject>() : store.catalogue("goods")) {
            if (coupon.get("useType").getAsInt() == 0 || g.get("productCategoryId").equals(coupon.get("productCategoryId"))) {
                JsonObject o = new JsonObject();
                o.add("productId", g.get("id"));
                o.add("productName", g.get("name"));
                o.add("productPic", g.get("pic"));
                o.add("productPrice", g.get("price"));
                list.add(o);
            }
        }
        return list;
    }

    /** Sends a code to the phone or address (the stand-in writes it to the log). */
    private Answer sendCode(String to) {
        if (to == null || to.isEmpty()) {
            return Answer.fail(500, "请输入手机号或邮箱");
        }
        StandInServer.log("SMS code for " + to + ": " + store.newSmsCode(to));
        return Answer.ok(new JsonPrimitive("验证码已发送"));
    }

    /**
     * The user's certifications: idCardAuth 1 once a real name is submitted (with the card the last
     * recognition read), rebateAuth 1 (not yet reviewed) once a rebate certification is submitted.
     */
    private Answer certification(Req q) {
        String p = q.path;
        JsonObject u = q.user;
        if (p.endsWith("/userAttestationQuery")) {
            JsonObject o = new JsonObject();
            o.addProperty("idCardAuth", u.has("realName") ? 1 : 0);
            o.addProperty("chefAuth", 0);
            o.addProperty("rebateAuth", u.has("rebateAuth") ? u.getAsJsonObject("rebateAuth").get("state").getAsInt() : 0);
            return Answer.ok(o);
        }
        if (p.endsWith("/updateUser")) {
            JsonObject card = store.catalogue("passport/userauth/ocr").get(0).deepCopy();
            card.addProperty("name", q.str("realName"));
            u.add("realName", card);
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.contains("/userAuthInfoQuery/")) {
            return u.has("realName") ? Answer.ok(u.get("realName")) : Answer.fail(500, "未实名认证");
        }
        if (p.endsWith("/getRebateAuthInfo")) {
            return u.has("rebateAuth") ? Answer.ok(u.get("rebateAuth")) : Answer.fail(500, "暂无返利认证");
        }
        // rebateAuthAdd, updateAuthRebateAuth: the form's phone must carry the code sent to it
        if (!store.useSmsCode(q.str("phone"), q.str("code"))) {
            return Answer.fail(500, "验证码错误");
        }
        JsonObject rebate = new JsonObject();
        rebate.addProperty("id", u.get("id").getAsLong());
        rebate.addProperty("realName", q.str("authName"));
        rebate.addProperty("authIdentityType", q.num("authIdentityType", 0));
        rebate.addProperty("authIdentityName", q.str("authIdentityName"));
        rebate.addProperty("phone", q.str("phone"));
        JsonElement urls = q.params.get("urls");
        rebate.add("urls", urls == null || !urls.isJsonArray() ? new com.google.gson.JsonArray() : urls);
        rebate.addProperty("state", 1);
        u.add("rebateAuth", rebate);
        return Answer.ok(rebate);
    }
}
