/*
 * Stand-in back end (not the real service): the cart of an offline shop (/cartShop/...). A line is kept
 * per user, shop and SKU (saving the same SKU again adds to its quantity), with the product's name,
 * picture and price taken from the catalogue's goods; the list of a shop gives its lines, the number of
 * pieces and the total amount; a quantity of 0 removes the line; clear empties the shop's cart.
 * The mall's topic pages (/spMall/getSpSpecial: banners and modules nested four deep) answer the
 * record kept for that path in catalogue_mall.json as it stands. A mall module's "more" page
 * (/appIndexGoods|Food|Vas/moduleMoreProductList) is the module the moduleId names, with its title, cover
 * and goods paged; the value-added pre-sale page (/appIndexVas/preSaleVas) gives the months its goods
 * come in and the goods of the month asked (all before a month is). An offline shop's goods
 * (/appIndexShop/productFlow) are those catalogue_mall.json keeps for that shop, of the category asked
 * (0: all), under the shop's name. A goods as the shop's detail page and spec popup read it
 * (/product/shopProductDetail, shopProductSkuDetail): the SKU asked (skuCode, else the first) as
 * pmsSkuStockDto, whose spec values the popup starts from, and each SKU's spec values as the list the
 * popup matches the picked values against.
 * An experience order (/orderBooking/preview, /orderBooking/submit): the preview echoes what is booked
 * (orderType, the chef or the event and its item) with that chef's or event's name, picture, shop and
 * price from the catalogue, an event's or course's day as ExperienceLogic schedules it; no promotion or
 * stored-value card is kept here, so the whole price is to pay.
 * Submit keeps the order, unpaid, with that price as its amount, the day and slot picked (a chef's slot by its
 * name) and half an hour to pay.
 * A booking's code for the store (orderCodeVerification) is the address of a QR image (/orderCodeQr/...)
 * of its order number and the code's type.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

class MallLogic {

    private static final String LINES = "cartshop";
    /** A chef's time slots by their number (NewFuWuTimeActivity's list). */
    private static final String[] CHEF_SLOTS = {"", "早上", "中午", "下午", "晚上"};

    private final StandInServer server;
    private final DataStore store;

    MallLogic(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The answer of an offline-shop cart call, or null for any other path. */
    StandInServer.Answer handle(StandInServer.Req q) {
        if (q.path.equals("/orderBooking/preview") || q.path.equals("/orderBooking/submit")) {
            return booking(q);
        }
        if (q.path.equals("/spMall/getSpSpecial")) {
            List<JsonObject> special = store.catalogue("spmall/getspspecial");
            return special.isEmpty() ? null : StandInServer.Answer.ok(special.get(0));
        }
        if (q.path.matches("/appIndex(Goods|Food|Vas)/moduleMoreProductList")) {
            return moduleMore(q);
        }
        if (q.path.equals("/appIndexVas/preSaleVas")) {
            return preSale(q);
        }
        if (q.path.equals("/appIndexShop/productFlow")) {
            return shopGoods(q);
        }
        if (q.path.equals("/product/shopProductDetail") || q.path.equals("/product/shopProductSkuDetail")) {
            return shopProduct(q);
        }
        String[] s = q.path.split("/");
        if (q.path.startsWith("/v1/order/appointment/orderCodeVerification/") && s.length == 8) {
            // a booking's code the store scans: the address of a QR image of its order number and the code's type
            return StandInServer.Answer.ok(new JsonPrimitive(server.baseUrl() + "orderCodeQr/" + s[5] + "-" + s[7] + ".png"));
        }
        if (q.path.startsWith("/orderCodeQr/")) {
            return StandInServer.Answer.bytes(Media.qr(q.path.substring(13, q.path.length() - 4)), "image/png");
        }
        if (!q.path.startsWith("/cartShop/") || s.length < 3) {
            return null;
        }
        String user = q.user == null ? "guest" : q.user.get("id").getAsString();
        switch (s[2]) {
            case "save":
                if (s.length < 6) {
                    return null;
                }
                save(user, s[3], Integer.parseInt(s[4]), s[5]);
                return StandInServer.Answer.ok(new JsonPrimitive(1));
            case "list":
                return StandInServer.Answer.ok(list(user, s.length > 3 ? s[3] : ""));
            case "updateQuantity": {
                long id = q.num("id", -1);
                int quantity = (int) q.num("quantity", 0);
                if (quantity <= 0) {
                    store.delete(LINES, id);
                } else if (store.get(LINES, id) != null) {
                    JsonObject change = new JsonObject();
                    change.addProperty("quantity", quantity);
                    store.update(LINES, id, change);
                }
                return StandInServer.Answer.ok(new JsonPrimitive(1));
            }
            case "clear":
                for (JsonObject line : store.all(LINES)) {
                    if (mine(line, user, s.length > 3 ? s[3] : "")) {
                        store.delete(LINES, line.get("id").getAsLong());
                    }
                }
                return StandInServer.Answer.ok(new JsonPrimitive(1));
            default:
                return null;
        }
    }

    /** The lines of the user's cart in an offline shop, which an order of that shop is made of; taken, they leave the cart. */
    static List<JsonObject> shopCart(DataStore store, String user, String shop, boolean take) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : store.all(LINES)) {
            if (mine(line, user, shop)) {
                lines.add(line);
                if (take) {
                    store.delete(LINES, line.get("id").getAsLong());
                }
            }
        }
        return lines;
    }

    private static boolean mine(JsonObject line, String user, String shop) {
        return line.get("userId").getAsString().equals(user) && line.get("offlineShopId").getAsString().equals(shop);
    }

    private void save(String user, String sku, int quantity, String shop) {
        for (JsonObject line : store.all(LINES)) {
            if (mine(line, user, shop) && line.get("productSkuCode").getAsString().equals(sku)) {
                JsonObject change = new JsonObject();
                change.addProperty("quantity", line.get("quantity").getAsInt() + quantity);
                store.update(LINES, line.get("id").getAsLong(), change);
                return;
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("userId", user);
        line.addProperty("offlineShopId", shop);
        line.addProperty("productSkuCode", sku);
        line.addProperty("quantity", quantity);
        JsonObject goods = goodsOfSku(sku);
        line.addProperty("productName", goods == null ? sku : goods.get("name").getAsString());
        line.addProperty("productPic", goods == null || !goods.has("pic") ? "" : goods.get("pic").getAsString());
        line.addProperty("price", goods == null ? "0" : price(goods, sku).toPlainString());
        line.addProperty("productAttr", "[]");
        store.insert(LINES, line);
    }

    private JsonObject list(String user, String shop) {
        JsonArray lines = new JsonArray();
        int pieces = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : store.all(LINES)) {
            if (mine(line, user, shop)) {
                lines.add(line);
                pieces += line.get("quantity").getAsInt();
                total = total.add(new BigDecimal(line.get("price").getAsString()).multiply(BigDecimal.valueOf(line.get("quantity").getAsInt())));
            }
        }
        JsonObject cart = new JsonObject();
        cart.add("shopCartList", lines);
        cart.addProperty("productCount", String.valueOf(pieces));
        cart.addProperty("totalAmount", total);
        return cart;
    }

    /** The catalogue goods one of whose SKUs has this code. */
    private JsonObject goodsOfSku(String sku) {
        for (JsonObject g : store.catalogue("goods")) {
            if (g.has("pmsSkuStockList")) {
                for (JsonElement e : g.getAsJsonArray("pmsSkuStockList")) {
                    if (sku.equals(e.getAsJsonObject().get("skuCode").getAsString())) {
                        return g;
                    }
                }
            }
        }
        return null;
    }

    private static BigDecimal price(JsonObject goods, String sku) {
        for (JsonElement e : goods.getAsJsonArray("pmsSkuStockList")) {
            JsonObject s = e.getAsJsonObject();
            if (sku.equals(s.get("skuCode").getAsString()) && s.has("price")) {
                return s.get("price").getAsBigDecimal();
            }
        }
        return goods.get("price").getAsBigDecimal();
    }

    /** The module the moduleId names (of the goods, food or value-added mall) with its goods paged, or null. */
    private StandInServer.Answer moduleMore(StandInServer.Req q) {
        JsonObject module = null;
        for (String kind : new String[]{"mallmodules", "foodmodules", "vasmodules"}) {
            module = module != null ? module : store.catalogueById(kind, q.num("moduleId", -1));
        }
        if (module == null) {
            return null;
        }
        List<JsonObject> goods = new ArrayList<>();
        if (module.has("indexProductList")) {
            module.getAsJsonArray("indexProductList").forEach(e -> goods.add(e.getAsJsonObject()));
        }
        JsonObject o = new JsonObject();
        o.addProperty("moduleTitle", field(module, "", "moduleTitle"));
        o.addProperty("contentCoverBigPic", field(module, "", "contentCoverPic"));
        o.add("moduleMoreProductList", GenericLogic.array(GenericLogic.page(q, goods)));
        return StandInServer.Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    /** The months of the pre-sale goods and the goods of the month sent (all of them when none is). */
    private StandInServer.Answer preSale(StandInServer.Req q) {
        Set<Integer> months = new TreeSet<>();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : store.catalogue("appindexvas/presalevas")) {
            months.add(g.get("month").getAsInt());
            if (q.str("month") == null || q.str("month").equals(g.get("month").getAsString())) {
                goods.add(g);
            }
        }
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        months.forEach(list::add);
        o.add("monthList", list);
        o.add("productList", GenericLogic.array(GenericLogic.page(q, goods)));
        return StandInServer.Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    /** An offline shop's goods of the category sent (0: all) and the shop's name. */
    private StandInServer.Answer shopGoods(StandInServer.Req q) {
        long shop = q.num("offlineShopId", -1);
        long category = q.num("categoryId", 0);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : store.catalogue("appindexshop/productflow")) {
            if (g.get("offlineShopId").getAsLong() == shop && (category == 0 || g.get("categoryId").getAsLong() == category)) {
                goods.add(g);
            }
        }
        JsonObject rec = store.catalogueById("appindexshop/getofflineshoplist", shop);
        JsonObject o = new JsonObject();
        o.addProperty("offlineShopName", rec == null ? "" : rec.get("name").getAsString());
        o.add("productFlowList", GenericLogic.array(GenericLogic.page(q, goods)));
        return StandInServer.Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    /** The goods with the SKU asked as pmsSkuStockDto and each SKU's spec values (spData) as a list, or null for goods the catalogue lacks. */
    private StandInServer.Answer shopProduct(StandInServer.Req q) {
        JsonObject goods = store.catalogueById("goods", q.num("productId", -1));
        if (goods == null) {
            return null;
        }
        JsonObject o = goods.deepCopy();
        for (JsonElement e : o.getAsJsonArray("pmsSkuStockList")) {
            JsonObject sku = e.getAsJsonObject();
            sku.add("spDataList", JsonParser.parseString(sku.get("spData").getAsString()));
            if (sku.get("skuCode").getAsString().equals(q.str("skuCode")) || !o.getAsJsonObject("pmsSkuStockDto").has("spData")) {
                o.add("pmsSkuStockDto", sku);
            }
        }
        return StandInServer.Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
    }

    /** The preview or the new order of a chef (chefId) or an event (bookingId) booking. */
    private StandInServer.Answer booking(StandInServer.Req q) {
        long chef = q.num("chefId", -1);
        long booked = chef >= 0 ? chef : q.num("bookingId", -1);
        JsonObject rec = bookedRecord(booked);
        if (rec == null) {
            return StandInServer.Answer.fail(500, "预约项目不存在");
        }
        BigDecimal price = new BigDecimal(field(rec, "0", "price", "serviceAmount", "amount"));
        String date = rec.has("dateList") && rec.getAsJsonArray("dateList").size() > 0 ? rec.getAsJsonArray("dateList").get(0).getAsString() : "";
        String slot = rec.has("stime") ? rec.get("stime").getAsString() + "-" + field(rec, "", "etime") : "";
        JsonObject o = new JsonObject();
        o.addProperty("orderType", q.num("orderType", 0));
        o.addProperty(chef >= 0 ? "chefId" : "bookingId", booked);
        if (q.num("bookingItemId", -1) >= 0) {
            o.addProperty("bookingItemId", q.num("bookingItemId", -1));
        }
        o.addProperty("bookingName", field(rec, "", "name", "chefName", "username"));
        o.addProperty("bookingPic", field(rec, "", "pic", "pictureUrl", "activityCover"));
        o.addProperty("shopName", field(rec, "", "storeName", "company", "shopName"));
        o.addProperty("shopAddress", field(rec, "", "address", "shopAddress"));
        if (q.path.endsWith("/preview")) {
            o.addProperty("bookingDescription", field(rec, "", "chefProfile", "describes", "description"));
            o.addProperty("bookingPrice", price);
            o.addProperty("bookingDate", date);
            o.addProperty("bookingTimeSlot", slot);
            o.addProperty("promotionAmount", 0);
            o.addProperty("rightsCardAmount", "0.0");
            JsonObject cards = new JsonObject();
            cards.add("enableCardList", new JsonArray());
            cards.add("selectCardIds", new JsonArray());
            cards.addProperty("selectCardAmount", "0");
            cards.addProperty("payAmount", price.toPlainString());
            o.add("storedValueCardWrapperDto", cards);
            return StandInServer.Answer.ok(BeanShapes.object(q.route.type, o, null, new JsonObject()));
        }
        // the time the user picked (a chef's date and slot, named as the time screen names its number), else the event's own
        // an event's form sends its day as bookingDate; only the day before any slot text is read
        String day = field(q.params, date, "bookingDate").split(" ")[0];
        String picked = field(q.params, slot, "bookingTimeSlot");
        picked = chef >= 0 && picked.matches("[1-4]") ? CHEF_SLOTS[Integer.parseInt(picked)] : picked;
        o.addProperty("bookingTime", day + " " + picked);
        o.addProperty("bookingDate", day);
        o.addProperty("bookingTimeSlot", picked);
        o.addProperty("bookingPrice", price);
        o.addProperty("discountAmount", 0);
        for (String k : new String[]{"contactName", "contactPhone", "remark", "billType"}) {
            o.addProperty(k, field(q.params, "", k));
        }
        if (q.user != null) {
            o.addProperty("userId", q.user.get("id").getAsLong());
        }
        o.addProperty("payAmount", price.toPlainString());
        o.addProperty("orderStatus", "0");
        o.addProperty("cancelTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 30 * 60_000L)));
        JsonObject order = store.insert("orderbooking", o);
        String sn = "EX" + order.get("id").getAsString();
        JsonObject change = new JsonObject();
        change.addProperty("orderSn", sn);
        store.update("orderbooking", order.get("id").getAsLong(), change);
        JsonObject a = new JsonObject();
        a.addProperty("orderId", order.get("id").getAsString());
        a.addProperty("orderSn", sn);
        a.addProperty("amount", price.toPlainString());
        a.addProperty("orderStatus", "0");
        a.addProperty("deadtime", o.get("cancelTime").getAsString());
        return StandInServer.Answer.ok(a);
    }

    /** The catalogue record of the chef or event booked: a chef's, else an event's or a course's, else any of that id. */
    private JsonObject bookedRecord(long id) {
        for (String kind : new String[]{"chefintention", "lecturers",
                "events", "courses"}) {
            JsonObject rec = store.catalogueById(kind, id);
            if (rec != null) {
                return kind.equals("events") || kind.equals("courses") ? new ExperienceLogic(server).dated(rec, null) : rec;
            }
        }
        return id < 0 ? null : store.catalogueById(null, id);
    }

    /** The first of these fields the record holds, as text, else def. */
    private static String field(JsonObject rec, String def, String... keys) {
        for (String k : keys) {
            if (rec.has(k) && rec.get(k).isJsonPrimitive() && !rec.get(k).getAsString().isEmpty()) {
                return rec.get(k).getAsString();
            }
        }
        return def;
    }
}
