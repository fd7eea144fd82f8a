// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * The /newapi envelope ({code, showMsg, data, pagedData:{data, toTal, toTalPage}}) and the goods
 * shapes the app's list models read. Booleans and numbers follow each model's field types, since
 * Gson rejects a number for a boolean field.
 */
final class Api {
    private Api() {
    }

    static JsonObject ok(Object data) {
        return J.obj("code", "1", "showMsg", "", "data", data);
    }

    static JsonObject fail(String msg) {
        return J.obj("code", "0", "showMsg", msg, "data", null);
    }

    /** One page of a list: in pagedData.data (and in data, for callers that read it there). */
    static JsonObject paged(List<JsonObject> all, Req r) {
        return paged(all, r.pageIndex(), r.pageSize());
    }

    static JsonObject paged(List<JsonObject> all, int pageIndex, int pageSize) {
        JsonArray page = new JsonArray();
        int from = (pageIndex - 1) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) page.add(all.get(i));
        int pages = (all.size() + pageSize - 1) / pageSize;
        JsonObject env = ok(page);
        env.add("pagedData", J.obj("data", page.deepCopy(), "toTal", all.size(), "toTalPage", pages,
                "pageIndex", pageIndex, "pageSize", pageSize));
        return env;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static String firstImage(JsonObject g) {
        JsonArray imgs = J.a(g, "images");
        return imgs.size() > 0 ? imgs.get(0).getAsString() : "";
    }

    static String linkTool(JsonObject g) {
        return "LinkTool://type=1&ProId=" + J.i(g, "proId") + "&GoodsType=0&HspId=0&CrowdId=0&SpecialAreaId=0"
                + "&IsImpower=0&IsSample=0&source=0&remarks=0";
    }

    static String specStr(JsonObject g) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : J.a(g, "specs")) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(J.s(e.getAsJsonObject(), "name"));
        }
        return sb.toString();
    }

    static JsonArray tags(JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement t : J.a(g, "tags")) {
            out.add(J.obj("name", t.getAsString(), "showName", t.getAsString(), "tagType", 1, "type", 1, "labelStyle", 1));
        }
        return out;
    }

    /** A goods' sale type (proSaleType): 2 an advance (抢购) sale, 4 a pre-sale, 1 goods in stock. */
    static int saleType(JsonObject g) {
        return J.i(g, "isAdvance") == 1 ? 2 : J.i(g, "isPreSale") == 1 ? 4 : 1;
    }

    /** The sale types of the goods, as a filter panel offers them (selected under the panel's key). */
    static JsonArray saleTypes(Iterable<JsonObject> goods, String selectedKey) {
        JsonArray out = new JsonArray();
        for (int t : new int[]{1, 4, 2}) {
            for (JsonObject g : goods) {
                if (saleType(g) != t) continue;
                out.add(J.obj("text", t == 1 ? "现货" : t == 4 ? "预售" : "抢购", "value", t, selectedKey, false));
                break;
            }
        }
        return out;
    }

    /** Fields common to the list cards (IndexForYouGoodsData, SearchData, SearchGoodsData...). */
    private static JsonObject base(Store s, JsonObject g) {
        JsonObject shop = s.shopOf(g);
        JsonObject o = new JsonObject();
        o.addProperty("proId", J.i(g, "proId"));
        o.addProperty("proName", J.s(g, "proName"));
        o.addProperty("proImage", firstImage(g));
        o.addProperty("specStr", specStr(g));
        o.addProperty("standardCode", J.s(g, "standardCode"));
        o.addProperty("linkToolUrl", linkTool(g));
        o.addProperty("userSN_S", J.s(g, "userSN_S"));
        o.addProperty("shopName", J.s(shop, "shopName"));
        o.addProperty("proSaleType", saleType(g));
        o.addProperty("comType", 0);
        o.addProperty("isShowSelfSeller", J.i(shop, "isSelfSupport"));
        o.addProperty("priceMarketNew", "");
        o.addProperty("tagPrice", J.dbl(J.dec(g, "price")));
        o.add("tags", tags(g));
        o.addProperty("isAllowancePrice", false);
        o.addProperty("isImpower", false);
        o.addProperty("isNotAddShoppingCart", J.i(g, "stock") <= 0);
        return o;
    }

    /** IndexForYouGoodsData / SearchData: String flags, String prices. */
    static JsonObject listCard(Store s, JsonObject g) {
        JsonObject o = base(s, g);
        JsonObject shop = s.shopOf(g);
        o.addProperty("proPrice", J.s(g, "price"));
        o.addProperty("proPrice2", J.s(g, "price"));
        o.addProperty("priceMarket", J.s(g, "marketPrice"));
        o.addProperty("priceSection", "");
        o.addProperty("isSelfSupport", String.valueOf(J.i(shop, "isSelfSupport")));
        o.addProperty("isControlAreaGoods", "0");
        o.addProperty("isControlAreaRetailers", "0");
        o.addProperty("isHHD", 0);
        o.addProperty("hotGoodsOrderBy", 0);
        o.addProperty("couponInfo", "");
        o.addProperty("autoSendCoupon", "");
        o.addProperty("returnCoinLabel", "");
        return o;
    }

    /** SearchGoodsData: int flags, double prices. */
    static JsonObject searchCard(Store s, JsonObject g) {
        JsonObject o = base(s, g);
        JsonObject shop = s.shopOf(g);
        o.addProperty("goodId", J.i(g, "proId"));
        o.addProperty("proPrice", J.dbl(J.dec(g, "price")));
        o.addProperty("priceMarket", J.dbl(J.dec(g, "marketPrice")));
        o.addProperty("brandName", J.s(g, "brandName"));
        o.addProperty("brandId", J.i(g, "brandId"));
        o.addProperty("isSelfSupport", J.i(shop, "isSelfSupport"));
        o.addProperty("isHsp", 0);
        o.addProperty("isHHD", 0);
        o.addProperty("isControlAreaGoods", 0);
        o.addProperty("isControlAreaRetailers", 0);
        o.addProperty("isHaveAmount", J.i(g, "stock") > 0 ? 1 : 0);
        o.addProperty("minimumBuy", Math.max(1, J.i(g, "minimumBuy")));
        o.addProperty("pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")));
        o.addProperty("salesVolume", J.i(g, "salesVolume"));
        o.addProperty("codeLevel3", J.s(g, "categoryCode"));
        o.addProperty("isBuy", J.i(g, "stock") > 0);
        o.addProperty("isStageTips", false);
        o.addProperty("isEndTips", false);
        o.addProperty("strategy1HasPrimaryGoods", false);
        o.addProperty("searchStrategy", 1);
        return o;
    }

    /** IndexFloorGoodsData / RecommendedForYouData: boolean hsp/impower/allowancePrice, tags as ListTagData. */
    static JsonObject floorCard(Store s, JsonObject g) {
        JsonObject shop = s.shopOf(g);
        JsonObject o = new JsonObject();
        o.addProperty("proId", J.i(g, "proId"));
        o.addProperty("proName", J.s(g, "proName"));
        o.addProperty("proImage", firstImage(g));
        o.addProperty("images", firstImage(g));
        o.addProperty("linkToolUrl", linkTool(g));
        o.addProperty("proPrice", J.s(g, "price"));
        o.addProperty("priceMarket", J.s(g, "marketPrice"));
        o.addProperty("priceMarketNew", "");
        o.addProperty("tagPrice", J.dbl(J.dec(g, "price")));
        o.addProperty("proSaleType", saleType(g));
        o.addProperty("isSelfSupport", J.i(shop, "isSelfSupport"));
        o.addProperty("isShowSelfSeller", J.i(shop, "isSelfSupport"));
        o.addProperty("hsp", false);
        o.addProperty("impower", false);
        o.addProperty("allowancePrice", false);
        o.add("tags", tags(g));   // RecommendedForYouData.tags is a list of ListTagData
        return o;
    }

    static java.util.List<String> tagNames(JsonObject g) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement t : J.a(g, "tags")) out.add(t.getAsString());
        return out;
    }

    static BigDecimal lineTotal(Store s, JsonObject g, int count) {
        return s.price(g, count).multiply(BigDecimal.valueOf(count));
    }
}
