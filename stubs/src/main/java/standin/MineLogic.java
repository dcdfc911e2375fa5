/*
 * Stand-in back end (not the real service): what the mine part's order screens need beyond the shop's
 * orders. The orders the server already holds for an account (shipped, completed, an installment order;
 * catalogue_mine.json "order/history", each naming the phones of its accounts) and that account's
 * after-sale requests ("returnapply/held", of those orders) become the user's own records at their first call, so the
 * user's actions change them; an order's items carry their review and after-sale state. A waybill's
 * tracking (/delivery/query) is the record kept for that waybill and company. The pay-password SMS
 * code is checked as the login paths check it. A goods of a completed order may be exchanged, returned
 * or repaired while no request of it is open (a cancelled one frees it). A refund or after-sale application is
 * kept as the user's request, listed by its state and by the words searched, with the return waybill the user sends; a refund puts the
 * order in refund and its cancel takes it back. A review is of a goods of the user's completed order,
 * once, and is listed as the user's. An order's invoice is read with its order and keeps the mailbox given and the
 * kind, title and fields its form sends; a booking's invoice keeps the mailbox given too. An installment order's deliveries are postponed by
 * one period or moved to the day and time slot chosen; their pickup codes are theirs. A trial order is
 * the user's, listed by its state, and received once shipped. The user's pre-sale orders are listed in
 * 我的预售's states. The help centre lists the questions of the category picked whose titles hold the words searched.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer.Answer;
import standin.StandInServer.Req;

class MineLogic {

    private static final String ORDERS = "order";
    private static final String AFTER_SALES = "returnapply";
    private static final String REVIEWS = "productcomment";
    private static final String TRIALS = "ontrial";

    private final DataStore store;

    MineLogic(StandInServer server) {
        this.store = server.store;
    }

    /** The answer of a call with logic of its own, or null to go on (to the shop's and the generic logic). */
    Answer handle(Req q) {
        String p = q.path;
        if (q.user != null) {
            held(q.user);
        }
        if (p.equals("/delivery/query")) {
            for (JsonObject w : store.catalogue("delivery/query")) {
                if (w.get("deliveryNo").getAsString().equals(q.str("delivery_no"))
                        && w.get("deliveryCompany").getAsString().equals(q.str("delivery_company"))) {
                    return Answer.ok(BeanShapes.object(q.route.type, w, null, new JsonObject()));
                }
            }
            return Answer.fail(500, "暂无物流信息");
        }
        if (p.equals("/personal/checkAuthCode")) {
            return store.useSmsCode(q.str("phoneNumber"), q.str("authCode")) ? Answer.ok(new JsonPrimitive(1)) : Answer.fail(500, "验证码错误");
        }
        if (p.equals("/singlePage/getSinglePage")) {
            // the help centre: its categories and service link, and the questions of the category sent whose titles
            // hold the words sent (all of them where nothing is sent), paged
            JsonObject help = store.catalogue("singlepage/getsinglepage").get(0).deepCopy();
            String words = q.str("title") == null ? "" : q.str("title").trim();
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject s : store.catalogue("singlepage")) {
                boolean held = q.str("categoryId") == null || s.get("categoryId").getAsString().equals(q.str("categoryId"));
                for (String w : words.split("\\s+")) {
                    held &= s.get("title").getAsString().contains(w);
                }
                if (held) {
                    questions.add(s);
                }
            }
            JsonObject common = new JsonObject();
            common.add("list", GenericLogic.array(GenericLogic.page(q, questions)));
            help.add("commonPage", common);
            return Answer.ok(BeanShapes.object(q.route.type, help, null, new JsonObject()));
        }
        if (q.user == null) {
            return null;
        }
        long user = q.user.get("id").getAsLong();
        if (p.equals("/order/list") || p.startsWith("/order/orderInfo/")) {
            for (JsonObject o : store.all(ORDERS)) {
                if (o.get("userId").getAsLong() == user) {
                    shape(o);
                }
            }
        }
        if (p.equals("/productComment/addProductComment")) {
            // a review of a goods of the user's completed order, to be reviewed: kept with the goods' name and picture
            JsonObject item = item(order(user, q.num("orderid", -1)), q.num("productId", -1));
            if (item == null || !item.has("commentStatus") || item.get("commentStatus").getAsInt() != 1) {
                return Answer.fail(500, "该商品不能评价");
            }
            item.addProperty("commentStatus", 0);
            JsonObject review = q.params.deepCopy();
            review.addProperty("userId", user);
            review.add("productName", item.get("productName"));
            review.add("productPic", item.get("productPic"));
            store.insert(REVIEWS, review);
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.equals("/OnTrial/orderList")) {
            // the tabs send their status; 全部 sends none: it lists them all
            long status = q.num("orderStatus", -1);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : store.all(TRIALS)) {
                if (o.get("userId").getAsLong() == user && (status == -1 || o.get("orderStatus").getAsLong() == status)) {
                    mine.add(o);
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, mine)));
        }
        if (p.equals("/VmsPreSale/orderList")) {
            // 我的预售: the user's pre-sale orders (orderType 8) in the states its tabs send (全部 none): 0 the
            // deposit or full price to pay, 2 to ship, 3 shipped, 4 completed (after-sale too), 5 closed or cancelled
            // (1, a final payment to pay, follows a paid deposit: no payment is taken here); a line shows what its order charges
            long tab = q.num("orderStatus", -1);
            int[] states = {0, 2, 3, 4, 5, 5, 4};
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : store.all(ORDERS)) {
                if (o.get("userId").getAsLong() == user && o.has("orderType") && o.get("orderType").getAsInt() == 8) {
                    shape(o);
                    JsonObject r = o.deepCopy();
                    r.addProperty("orderStatus", states[Math.min(o.get("status").getAsInt(), 6)]);
                    for (JsonElement i : r.getAsJsonArray("list")) {
                        i.getAsJsonObject().add("promotionPrice", i.getAsJsonObject().get("productPrice"));
                    }
                    if (tab == -1 || tab == r.get("orderStatus").getAsInt()) {
                        mine.add(r);
                    }
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, mine)));
        }
        JsonObject trial = p.equals("/order/confirm") ? store.get(TRIALS, q.num("id", -1)) : null;
        if (trial != null && trial.get("userId").getAsLong() == user) {
            if (trial.get("orderStatus").getAsInt() != 2) {
                return Answer.fail(500, "订单状态不允许确认收货");
            }
            // 3 is the trial tabs' 已完成
            trial.addProperty("orderStatus", 3);
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.equals("/productComment/selectProductCommentByUser")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : store.all(REVIEWS)) {
                if (r.get("userId").getAsLong() == user) {
                    mine.add(r);
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, mine)));
        }
        if (p.equals("/invoice/updateInvoice")) {
            // the order's invoice takes the kind, title and fields the form sends (type1 the kind, type2 the title)
            JsonObject o = order(user, q.num("orderId", -1));
            JsonElement invoice = o == null ? null : o.get("umsInvoice");
            if (invoice == null || !invoice.isJsonObject() || invoice.getAsJsonObject().get("id").getAsLong() != q.num("invoiceId", -1)) {
                return Answer.fail(500, "发票不存在");
            }
            JsonObject kept = invoice.getAsJsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : q.params.entrySet()) {
                if (!e.getKey().endsWith("Id") && !e.getKey().startsWith("type") && !e.getValue().isJsonNull()) {
                    kept.add(e.getKey(), e.getValue());
                }
            }
            kept.addProperty("type", q.num("type1", kept.get("type").getAsLong()));
            kept.addProperty("title", q.num("type2", kept.get("title").getAsLong()));
            return Answer.ok(BeanShapes.object(q.route.type, kept, null, new JsonObject()));
        }
        if (p.equals("/invoice/getInvoice") || p.equals("/order/updateReceiverMail")) {
            // the invoice of one of the user's orders, with that order's number, state and time, and the rules of invoices
            for (JsonObject o : store.all(ORDERS)) {
                JsonElement invoice = o.get("umsInvoice");
                if (o.get("userId").getAsLong() == user && invoice != null && invoice.isJsonObject()
                        && invoice.getAsJsonObject().get("id").getAsLong() == q.num("invoiceId", -1)) {
                    if (p.equals("/order/updateReceiverMail")) {
                        invoice.getAsJsonObject().addProperty("receiverMail", q.str("receivermail"));
                        return Answer.ok(new JsonPrimitive(1));
                    }
                    JsonObject d = invoice.getAsJsonObject().deepCopy();
                    // names the record lacks are empty (not the title's number)
                    for (String k : new String[]{"businessName", "receiverName"}) {
                        if (!d.has(k)) {
                            d.addProperty(k, "");
                        }
                    }
                    d.add("orderSn", o.get("orderSn"));
                    d.add("orderStatus", o.get("status"));
                    d.add("createTime", o.get("createTime"));
                    for (JsonObject c : store.catalogue("sysconfig/getvaluebykey")) {
                        if (c.get("key").getAsString().equals("invoiceRule")) {
                            d.add("ruleContent", c.get("value"));
                        }
                    }
                    return Answer.ok(BeanShapes.object(q.route.type, d, null, new JsonObject()));
                }
            }
            JsonObject booking = store.catalogueById("invoice/getbookinginvoice", q.num("invoiceId", -1));
            if (p.equals("/order/updateReceiverMail") && booking != null) {
                // a booking's invoice: kept among /invoice/getBookingInvoice/{invoiceId}'s own records with the mailbox
                store.keep("invoice", booking);
                store.get("invoice", booking.get("id").getAsLong()).addProperty("receiverMail", q.str("receivermail"));
                return Answer.ok(new JsonPrimitive(1));
            }
            return Answer.fail(500, "发票不存在");
        }
        if (p.startsWith("/order/orderReturnInfo/")) {
            JsonObject o = order(user, q.num("orderId", -1));
            return o == null ? Answer.fail(500, "订单不存在") : Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        if (p.equals("/order/refundApply")) {
            JsonObject o = order(user, q.num("id", -1));
            if (o == null || o.get("status").getAsInt() != 1 && o.get("status").getAsInt() != 2) {
                return Answer.fail(500, "订单状态不允许退款");
            }
            JsonObject first = o.getAsJsonArray("list").get(0).getAsJsonObject();
            JsonObject r = request(user, o, first, q.str("returnReason"), q.str("returnDesc"));
            r.addProperty("isApply", 0);
            r.addProperty("changeType", 0);
            r.add("productCount", first.get("productQuantity"));
            r.addProperty("productRealPrice", o.get("payAmount").getAsString());
            status(o, 8);
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.startsWith("/order/cancelOrderReturn/")) {
            JsonObject o = order(user, q.num("orderId", -1));
            if (o == null || o.get("status").getAsInt() != 8) {
                return Answer.fail(500, "订单不在退款中");
            }
            for (JsonObject r : store.all(AFTER_SALES)) {
                if (r.get("userId").getAsLong() == user && r.get("orderId").getAsLong() == o.get("id").getAsLong() && r.get("status").getAsInt() < 2) {
                    r.addProperty("status", 4);
                }
            }
            status(o, 1);
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.startsWith("/returnApply/productCanToAfterSale/")) {
            // exchange (1), return (2) and repair (3) of a goods of the user's completed order with no request open; no repair out of warranty (4)
            JsonObject o = order(user, q.num("orderId", -1));
            JsonObject item = item(o, q.num("productId", -1));
            boolean can = item != null && o.get("status").getAsInt() == 3 && !(item.has("afterSalesStatus") && "0".equals(item.get("afterSalesStatus").getAsString()));
            JsonObject kinds = new JsonObject();
            for (String kind : new String[]{"1", "2", "3"}) {
                kinds.addProperty(kind, can);
            }
            kinds.addProperty("4", false);
            return Answer.ok(kinds);
        }
        if (p.equals("/returnApply/create")) {
            JsonObject o = order(user, q.num("orderId", -1));
            JsonObject item = item(o, q.num("productId", -1));
            if (item == null) {
                return Answer.fail(500, "订单商品不存在");
            }
            JsonObject r = request(user, o, item, q.str("reason"), q.str("description"));
            r.addProperty("isApply", q.num("isApply", 0));
            r.addProperty("changeType", q.num("changeType", 0));
            r.addProperty("productCount", q.num("productCount", item.get("productQuantity").getAsLong()));
            r.addProperty("productRealPrice", item.get("productPrice").getAsString());
            item.addProperty("afterSalesStatus", "0");
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.equals("/returnApply/list")) {
            // the tabs: 0 all, 1 being handled (applied or accepted), 2 done, 3 refused, 4 cancelled; the search's
            // words in the goods' name or the service or order number
            long tab = q.num("orderStatus", 0);
            String words = q.str("keyword") == null ? "" : q.str("keyword");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : store.all(AFTER_SALES)) {
                int s = r.get("status").getAsInt();
                boolean found = (r.get("productName").getAsString() + " " + r.get("afterSalesSn").getAsString() + " " + r.get("orderSn").getAsString()).contains(words);
                if (r.get("userId").getAsLong() == user && found && (tab == 0 || tab == 1 && s <= 1 || tab > 1 && s == tab)) {
                    mine.add(r);
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, GenericLogic.page(q, mine)));
        }
        if (p.startsWith("/returnApply/detail/") || p.equals("/returnApply/uploadDeliverySn") || p.startsWith("/returnApply/cancel")) {
            JsonObject r = store.get(AFTER_SALES, q.num("id", -1));
            if (r == null || r.get("userId").getAsLong() != user) {
                return Answer.fail(500, "售后单不存在");
            }
            if (p.equals("/returnApply/uploadDeliverySn")) {
                if (q.str("deliverySn") == null || q.str("deliverySn").trim().isEmpty()) {
                    return Answer.fail(500, "请填写物流单号");
                }
                r.addProperty("userDeliverySn", q.str("deliverySn").trim());
                r.addProperty("userDeliveryName", q.str("deliveryName"));
                return Answer.ok(new JsonPrimitive(1));
            }
            if (p.startsWith("/returnApply/cancel")) {
                r.addProperty("status", 4);
                // its goods may be applied for again
                JsonObject item = item(order(user, r.get("orderId").getAsLong()), r.get("productId").getAsLong());
                if (item != null) {
                    item.addProperty("afterSalesStatus", "1");
                }
                return Answer.ok(new JsonPrimitive(1));
            }
            return Answer.ok(BeanShapes.object(q.route.type, r, null, new JsonObject()));
        }
        if (p.startsWith("/installmentBuy/delayInstallmentDeliveryTime/")) {
            // the deliveries not sent yet move by one period of the plan (a week, or a month)
            JsonObject o = order(user, q.num("orderId", -1));
            if (o == null || !o.has("omsInstallmentOrderSubDtoList")) {
                return Answer.fail(500, "订单不存在");
            }
            for (JsonElement e : o.getAsJsonArray("omsInstallmentOrderSubDtoList")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("orderStatus").getAsInt() == 1) {
                    LocalDate day = LocalDate.parse(d.get("installmentDeliveryTime").getAsString().substring(0, 10));
                    day = o.get("planType").getAsInt() == 1 ? day.plusWeeks(1) : day.plusMonths(1);
                    d.addProperty("installmentDeliveryTime", day + d.get("installmentDeliveryTime").getAsString().substring(10));
                }
            }
            return Answer.ok(new JsonPrimitive(1));
        }
        JsonObject[] delivery = delivery(user, q.num(p.equals("/installmentBuy/updateInstallmentDeliveryTime") ? "id" : "orderId", -1));
        if (p.equals("/installmentBuy/updateInstallmentDeliveryTime")) {
            if (delivery == null || delivery[1].get("orderStatus").getAsInt() != 1) {
                return Answer.fail(500, "该期不能修改");
            }
            String day = q.str("planDeliveryTime") == null ? "" : q.str("planDeliveryTime");
            if (day.length() < 10 || q.str("pickupTime") == null) {
                return Answer.fail(500, "请选择日期和时间");
            }
            delivery[1].addProperty("installmentDeliveryTime", day.substring(0, 10) + " " + q.str("pickupTime"));
            return Answer.ok(new JsonPrimitive(1));
        }
        if (p.startsWith("/installmentBuy/getInstallmentDeliveryTime/") && delivery != null) {
            // a delivery can move between the day after the one before it and the day before the next
            JsonArray all = delivery[0].getAsJsonArray("omsInstallmentOrderSubDtoList");
            int i = 0;
            while (all.get(i).getAsJsonObject() != delivery[1]) {
                i++;
            }
            LocalDate day = day(delivery[1]);
            LocalDate from = i == 0 ? LocalDate.now() : day(all.get(i - 1).getAsJsonObject());
            LocalDate to = i == all.size() - 1 ? day.plusMonths(1) : day(all.get(i + 1).getAsJsonObject());
            JsonObject range = new JsonObject();
            range.addProperty("startTime", from.plusDays(1) + " 00:00:00");
            range.addProperty("endTime", to.minusDays(1) + " 00:00:00");
            range.add("timeSlotList", delivery[0].get("timeSlotList"));
            return Answer.ok(BeanShapes.object(q.route.type, range, null, new JsonObject()));
        }
        if (p.startsWith("/installmentBuy/getInstallmentPickupCodeList/")) {
            JsonObject o = order(user, q.num("orderId", -1));
            List<JsonObject> codes = new ArrayList<>();
            for (JsonElement e : o == null || !o.has("omsInstallmentOrderSubDtoList") ? new JsonArray() : o.getAsJsonArray("omsInstallmentOrderSubDtoList")) {
                JsonObject d = e.getAsJsonObject();
                if (d.has("pickupCode") && d.get("orderStatus").getAsInt() <= 2) {
                    JsonObject c = d.deepCopy();
                    c.addProperty("planDeliveryTime", day(d) + " 00:00:00");
                    c.addProperty("pickupTime", d.get("installmentDeliveryTime").getAsString().substring(11));
                    codes.add(c);
                }
            }
            return Answer.ok(BeanShapes.list(q.route.type, codes));
        }
        if (p.startsWith("/order/getPickupCode/")) {
            // an order picked up at a shop, or one delivery of an installment order
            JsonObject o = delivery == null ? order(user, q.num("orderId", -1)) : delivery[0];
            JsonObject code = delivery == null ? o : delivery[1];
            if (code == null || !code.has("pickupCode")) {
                return Answer.fail(500, "暂无提货码");
            }
            JsonObject c = new JsonObject();
            c.add("pickupCode", code.get("pickupCode"));
            c.add("offlineShop", o.get("merchantOfflineShop"));
            return Answer.ok(BeanShapes.object(q.route.type, c, null, new JsonObject()));
        }
        return null;
    }

    /** The records the server already holds for this account become the user's own, once. */
    private void held(JsonObject user) {
        synchronized (user) {
            if (user.has("heldRecords")) {
                return;
            }
            user.addProperty("heldRecords", true);
        }
        String phone = user.get("phone").getAsString();
        long id = user.get("id").getAsLong();
        // a held request names its order by the server's number: the user's copy of that order
        java.util.Map<Long, JsonObject> orders = new java.util.HashMap<>();
        for (String[] kind : new String[][]{{"order/history", ORDERS}, {"returnapply/held", AFTER_SALES}, {"ontrial/held", TRIALS}}) {
            for (JsonObject c : store.catalogue(kind[0])) {
                if (c.getAsJsonArray("userPhones").contains(new JsonPrimitive(phone))) {
                    JsonObject r = c.deepCopy();
                    r.remove("userPhones");
                    r.addProperty("userId", id);
                    r.addProperty("memberId", id);
                    JsonObject order = kind[1].equals(AFTER_SALES) ? orders.get(r.get("orderId").getAsLong()) : null;
                    if (order != null) {
                        r.add("orderId", order.get("id"));
                        r.add("orderSn", order.get("orderSn"));
                    }
                    JsonObject saved = store.insert(kind[1], r);
                    if (kind[1].equals(TRIALS)) {
                        // a trial's goods name their trial order (the order its deposit is paid for)
                        for (JsonElement i : saved.getAsJsonArray("list")) {
                            i.getAsJsonObject().add("orderId", saved.get("id"));
                        }
                    }
                    if (kind[1].equals(ORDERS)) {
                        orders.put(c.get("id").getAsLong(), saved);
                        saved.addProperty("orderSn", "SN" + saved.get("id").getAsLong());
                        // an installment order's deliveries get ids of this server
                        for (JsonElement d : saved.has("omsInstallmentOrderSubDtoList") ? saved.getAsJsonArray("omsInstallmentOrderSubDtoList") : new JsonArray()) {
                            d.getAsJsonObject().addProperty("id", store.newId());
                        }
                    }
                }
            }
        }
    }

    /**
     * What the mine screens read of an order that the shop's records lack: its store, the time left to
     * pay, each line's order and its review and after-sale state (a completed order's lines are to be
     * reviewed), and the lines again as the detail's one store part (orderList[0].orderItmeList).
     */
    private static void shape(JsonObject o) {
        JsonArray items = o.getAsJsonArray("list");
        if (items == null || items.size() == 0) {
            return;
        }
        JsonObject first = items.get(0).getAsJsonObject();
        for (String k : new String[]{"storeId", "storeName"}) {
            if (!o.has(k) && first.has(k)) {
                o.add(k, first.get(k));
            }
        }
        if (!o.has("cardAmount")) {
            o.addProperty("cardAmount", 0);
        }
        if (!o.has("cancelTime") && o.has("createDate")) {
            o.addProperty("cancelTime", java.time.LocalDateTime.parse(o.get("createDate").getAsString().replace(' ', 'T'))
                    .plusMinutes(30).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            i.add("orderId", o.get("id"));
            i.add("orderSn", o.get("orderSn"));
            if (!i.has("afterSalesStatus")) {
                i.addProperty("afterSalesStatus", "1");
            }
            if (!i.has("commentStatus") && o.get("status").getAsInt() == 3) {
                i.addProperty("commentStatus", 1);
            }
        }
        JsonObject part = new JsonObject();
        part.add("storeId", o.get("storeId"));
        part.add("storeName", o.get("storeName"));
        part.add("orderItmeList", items);
        JsonArray parts = new JsonArray();
        parts.add(part);
        o.add("orderList", parts);
    }

    /** The user's order, or null. */
    private JsonObject order(long user, long id) {
        JsonObject o = store.get(ORDERS, id);
        return o != null && o.get("userId").getAsLong() == user ? o : null;
    }

    /** The order's line of the goods, or null. */
    private static JsonObject item(JsonObject order, long productId) {
        if (order != null) {
            for (JsonElement e : order.getAsJsonArray("list")) {
                if (e.getAsJsonObject().get("productId").getAsLong() == productId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The user's installment order and its delivery of that id, or null. */
    private JsonObject[] delivery(long user, long id) {
        for (JsonObject o : store.all(ORDERS)) {
            if (o.get("userId").getAsLong() == user && o.has("omsInstallmentOrderSubDtoList")) {
                for (JsonElement e : o.getAsJsonArray("omsInstallmentOrderSubDtoList")) {
                    if (e.getAsJsonObject().get("id").getAsLong() == id) {
                        return new JsonObject[]{o, e.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    private static LocalDate day(JsonObject delivery) {
        return LocalDate.parse(delivery.get("installmentDeliveryTime").getAsString().substring(0, 10));
    }

    /** A new after-sale request of the user for the goods of the order, waiting to be handled. */
    private JsonObject request(long user, JsonObject order, JsonObject item, String reason, String description) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", user);
        r.add("orderId", order.get("id"));
        r.add("orderSn", order.get("orderSn"));
        r.add("storeId", order.get("storeId"));
        r.add("storeName", order.get("storeName"));
        for (String k : new String[]{"productId", "productName", "productPic", "productPrice", "productSkuId"}) {
            r.add(k, item.get(k));
        }
        r.add("skuId", item.get("productSkuId"));
        r.addProperty("reason", reason);
        r.addProperty("description", description);
        r.addProperty("status", 0);
        JsonObject saved = store.insert(AFTER_SALES, r);
        saved.addProperty("afterSalesSn", "AS" + saved.get("id").getAsLong());
        return saved;
    }

    private static void status(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("orderStatus", status);
    }
}
