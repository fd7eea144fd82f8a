// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shopping cart of the logged-in user: lines {id, proId, count, selected, addTime}, one per
 * goods. Adding checks stock and the minimum buy; the list is grouped by shop (CartListData with
 * CartGoodsListData goods).
 */
final class CartApi {
    private CartApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("addshoppingcar", CartApi::add);
        m.put("getshoppingcarnum", (r, s) -> Api.ok(J.a(r.user, "cart").size()));
        m.put("getshoppingcarsys", (r, s) -> Api.ok(J.o(s.root, "cartSettings").deepCopy()));
        m.put("getshoppingcarlist", CartApi::list);
        m.put("getshoppingcar", CartApi::one);
        m.put("delshoppingcar", CartApi::delete);
        m.put("vailshoppingcarlist", CartApi::validate);
    }

    static JsonObject line(JsonObject user, int proId) {
        for (JsonElement e : J.a(user, "cart")) {
            if (J.i(e.getAsJsonObject(), "proId") == proId) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject lineById(JsonObject user, int id) {
        for (JsonElement e : J.a(user, "cart")) {
            if (J.i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    static void removeLine(JsonObject user, int proId) {
        JsonArray cart = J.a(user, "cart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            if (J.i(cart.get(i).getAsJsonObject(), "proId") == proId) cart.remove(i);
        }
    }

    private static JsonObject addFail(String msg) {
        JsonObject env = Api.fail("");
        env.addProperty("data", false);
        env.addProperty("errorMsg", msg);
        return env;
    }

    /**
     * inCartType 2 sets the line's count; 1 with hotstoryProId swaps that line for another spec
     * with the given count; any other type adds the count to the line (or makes a new line).
     */
    static JsonObject add(Req r, Store s) {
        int proId = r.intv(0, "proId");
        int count = r.intv(0, "proCount");
        int type = r.intv(0, "inCartType");
        int oldProId = r.intv(0, "hotstoryProId");
        JsonObject g = s.goods(proId);
        if (g == null) return addFail("商品不存在或已下架");
        if (count <= 0) return addFail("请选择购买数量");
        JsonObject line = line(r.user, proId);
        int newCount;
        if (type == 2 || (type == 1 && oldProId != 0)) {
            newCount = count;
        } else {
            newCount = (line == null ? 0 : J.i(line, "count")) + count;
        }
        int min = Math.max(1, J.i(g, "minimumBuy"));
        if (newCount < min) return addFail("该商品" + min + "件起购");
        if (newCount > J.i(g, "stock")) return addFail("库存不足，当前库存" + J.i(g, "stock") + "件");
        if (type == 1 && oldProId != 0 && oldProId != proId) {
            JsonObject old = line(r.user, oldProId);
            removeLine(r.user, oldProId);
            if (line == null && old != null) {
                old.addProperty("proId", proId);
                J.a(r.user, "cart").add(old);
                line = old;
            }
        }
        if (line == null) {
            line = J.obj("id", s.newId(), "proId", proId, "count", 0, "selected", true, "addTime", Store.now());
            J.a(r.user, "cart").add(line);
        }
        line.addProperty("count", newCount);
        JsonObject env = Api.ok(true);
        env.addProperty("errorMsg", "");
        return env;
    }

    /** CartGoodsListData for one line. */
    static JsonObject goodsView(Store s, JsonObject line) {
        JsonObject g = s.goods(J.i(line, "proId"));
        int count = J.i(line, "count");
        int stock = J.i(g, "stock");
        String cause = stock <= 0 ? "已售罄" : count > stock ? "库存不足" : "";
        return J.obj("id", J.i(line, "id"), "proId", J.i(g, "proId"), "proName", J.s(g, "proName"),
                "images", Api.firstImage(g), "status", 1, "amount", stock, "buyCount", count, "goodsAmount", stock,
                "proSaleType", Api.saleType(g), "goodsType", 0, "activityType", 0, "comType", 0, "hspId", 0,
                "proPrice", J.money(s.price(g, count)), "priceMarket", J.s(g, "marketPrice"),
                "priceMarketNew", "", "priceSection", "", "specStr", Api.specStr(g),
                "userSN", J.s(g, "userSN_S"), "selected", J.b(line, "selected"),
                "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")),
                "oneOrderMaxBuyNum", stock, "oneDayMaxBuyNum", 0, "controlQuantity", 0, "controlQuantityType", 0,
                "controlAreaDesc", "", "isControlAreaSales", false, "isHsp", false, "isBlack", false,
                "isNotAddShoppingCart", false, "isSelfSupport", J.i(s.shopOf(g), "isSelfSupport"),
                "failureCause", cause, "failureType", cause.isEmpty() ? 0 : 1, "otherErrMsg", "", "limitBuyMessage", "",
                "linkToolUrl", Api.linkTool(g), "tag1", "", "tag2", "", "tag3", "",
                "codeLevel3", J.s(g, "categoryCode"), "sortCartDate", J.s(line, "addTime"));
    }

    /** CartListData: lines grouped by shop, newest group first; paged by shop groups. */
    static JsonObject list(Req r, Store s) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray cart = J.a(r.user, "cart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject line = cart.get(i).getAsJsonObject();
            JsonObject g = s.goods(J.i(line, "proId"));
            if (g == null) continue;
            String sn = J.s(g, "userSN_S");
            JsonObject group = groups.get(sn);
            if (group == null) {
                JsonObject shop = s.shopOf(g);
                group = J.obj("userSN_S", sn, "shopName", J.s(shop, "shopName"),
                        "isSelfSupport", J.i(shop, "isSelfSupport"), "changeDate", J.s(line, "addTime"),
                        "isShowCouponTag", hasCoupons(s, sn), "showOpenMoreLayout", false,
                        "receiveCouponInfos", ServiceApi.shopCoupons(s, sn),
                        "followReturnModel", MemberApi.followReturnModel(s, r.user, shop), "goods", new JsonArray());
                groups.put(sn, group);
            }
            J.a(group, "goods").add(goodsView(s, line));
        }
        return Api.paged(new ArrayList<>(groups.values()), r);
    }

    private static boolean hasCoupons(Store s, String sn) {
        for (JsonElement c : J.a(s.root, "coupons")) {
            String shop = J.s(c.getAsJsonObject(), "userSN_S");
            if (shop.isEmpty() || shop.equals(sn)) return true;
        }
        return false;
    }

    /** One line by proId (after a count or spec change). */
    static JsonObject one(Req r, Store s) {
        List<String> ids = r.list("proIds");
        if (ids.isEmpty()) return Api.fail("请选择商品");
        JsonObject line = line(r.user, Integer.parseInt(ids.get(0)));
        return line == null ? Api.fail("购物车中没有该商品") : Api.ok(goodsView(s, line));
    }

    static JsonObject delete(Req r, Store s) {
        List<String> ids = r.list("proIds");
        if (ids.isEmpty()) return Api.fail("请选择要删除的商品");
        for (String id : ids) removeLine(r.user, Integer.parseInt(id));
        return Api.ok(true);
    }

    /** CartVailData: every chosen line must be in the cart, on sale and within stock. */
    static JsonObject validate(Req r, Store s) {
        List<String> ids = r.list("proIds");
        JsonArray errors = new JsonArray();
        for (String id : ids) {
            int proId = Integer.parseInt(id);
            JsonObject line = line(r.user, proId);
            JsonObject g = s.goods(proId);
            String err = null;
            if (line == null || g == null) err = "商品已不在购物车";
            else if (J.i(line, "count") > J.i(g, "stock")) err = "库存不足，仅剩" + J.i(g, "stock") + "件";
            else if (J.i(line, "count") < Math.max(1, J.i(g, "minimumBuy"))) err = J.i(g, "minimumBuy") + "件起购";
            if (err != null) {
                errors.add(J.obj("proId", proId, "error", err, "errorType", 1, "proName", g == null ? "" : J.s(g, "proName")));
            }
        }
        if (ids.isEmpty()) return Api.fail("请选择商品");
        for (JsonElement e : J.a(r.user, "cart")) {
            JsonObject l = e.getAsJsonObject();
            l.addProperty("selected", ids.contains(J.s(l, "proId")));
        }
        String msg = errors.size() == 0 ? "" : J.s(errors.get(0).getAsJsonObject(), "proName") + "："
                + J.s(errors.get(0).getAsJsonObject(), "error");
        return Api.ok(J.obj("isHaveError", errors.size() > 0, "errorMsg", msg, "errors", errors));
    }
}
