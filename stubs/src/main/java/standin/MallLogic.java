/*
 * Stand-in back end (not the real service): the cart of an offline shop (/cartShop/...). A line is kept
 * per user, shop and SKU (saving the same SKU again adds to its quantity), with the product's name,
 * picture and price taken from the catalogue's goods; the list of a shop gives its lines, the number of
 * pieces and the total amount; a quantity of 0 removes the line; clear empties the shop's cart.
 * The mall's topic pages (/spMall/getSpSpecial: banners and modules nested four deep) answer the
 * record kept for that path in catalogue_mall.json as it stands.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.List;

class MallLogic {

    private static final String LINES = "cartshop";

    private final StandInServer server;
    private final DataStore store;

    MallLogic(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The answer of an offline-shop cart call, or null for any other path. */
    StandInServer.Answer handle(StandInServer.Req q) {
        if (q.path.equals("/spMall/getSpSpecial")) {
            List<JsonObject> special = store.catalogue("spmall/getspspecial");
            return special.isEmpty() ? null : StandInServer.Answer.ok(special.get(0));
        }
        String[] s = q.path.split("/");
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
}
