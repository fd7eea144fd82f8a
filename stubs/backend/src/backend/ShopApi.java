// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The catalogue side: home tabs and components, goods floors, the category tree, goods search and
 * lists, goods detail with specs, price and attributes, and following goods and shops.
 * Goods are stored as {proId, proName, userSN_S, categoryCode, brandId, brandName, price,
 * marketPrice, tiers, stock, minimumBuy, pieceOfNum, images, spu, specs, attrs, desc, tags}.
 */
final class ShopApi {
    private ShopApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("gethmmapptablist", (r, s) -> Api.ok(J.a(s.root, "homeTabs").deepCopy()));
        m.put("gethomepagecomponentbyhomepageid", ShopApi::components);
        m.put("appgetfloorrecommendbyschemeid", ShopApi::floorGoods);
        m.put("getgiveyougoodsnew", ShopApi::giveYouGoods);
        m.put("rgetshopcategorylevel1", ShopApi::categoryLevel1);
        m.put("rgetshopcategorylevel23", ShopApi::categoryLevel23);
        m.put("queryhmmshopfirstcategoryhotgoods", ShopApi::categoryHotGoods);
        m.put("b2bshop/search", ShopApi::search);
        m.put("searchfilter", ShopApi::searchFilter);
        m.put("elasticanalyzelist", ShopApi::analyze);
        m.put("getcondition", ShopApi::condition);
        m.put("elasticsearchlistnew", ShopApi::elasticSearch);
        m.put("elasticsearchcount", ShopApi::elasticSearchCount);
        m.put("elasticsearchshoplistnew", ShopApi::shopSearch);
        m.put("getgoodsdetails", ShopApi::goodsDetails);
        m.put("getgoodsdesc", ShopApi::goodsDesc);
        m.put("getgoodsaftersales", ShopApi::goodsAfterSales);
        m.put("getgoodsattrlist", ShopApi::goodsAttrList);
        m.put("goodsfocusonedit", ShopApi::goodsFocusEdit);
        m.put("queryrgoodsfocusonlistnew", ShopApi::goodsFocusList);
        m.put("getrgoodsfocusonlist", ShopApi::goodsFocusList);
        m.put("getsuppliershopisfollow", ShopApi::shopIsFollow);
        m.put("suppliershopfollowedit", ShopApi::shopFollowEdit);
        m.put("getsuppliershopfollowlist", ShopApi::shopFollowList);
        m.put("getnewestsupplierscore", ShopApi::shopScore);
    }

    // ---- home ----

    static JsonObject components(Req r, Store s) {
        String tab = r.str("homePageId");
        JsonElement list = J.o(s.root, "homeComponents").get(tab);
        return Api.ok(J.obj("components", list == null ? new JsonArray() : list.deepCopy()));
    }

    private static JsonObject component(Store s, int id) {
        for (Map.Entry<String, JsonElement> e : J.o(s.root, "homeComponents").entrySet()) {
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                JsonObject comp = J.o(c.getAsJsonObject(), "component");
                if (J.i(comp, "id") == id) return comp;
            }
        }
        return null;
    }

    private static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String p : csv.split(",")) {
            try {
                if (!p.trim().isEmpty()) out.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    /** The goods a floor component names in its goodsList (comma-separated proIds). */
    static JsonObject floorGoods(Req r, Store s) {
        JsonObject comp = component(s, r.intv(0, "componentId", "id"));
        List<JsonObject> out = new ArrayList<>();
        if (comp != null) {
            for (int id : ids(J.s(comp, "goodsList"))) {
                JsonObject g = s.goods(id);
                if (g != null) out.add(Api.floorCard(s, g));
            }
        }
        return Api.paged(out, r);
    }

    /** "For you": goods on sale, best sellers first, without those already shown (notInProIds). */
    static JsonObject giveYouGoods(Req r, Store s) {
        List<Integer> not = ids(r.str("notInProIds"));
        List<JsonObject> goods = s.allGoods();
        goods.sort(Comparator.comparingInt((JsonObject g) -> -J.i(g, "salesVolume")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            if (!not.contains(J.i(g, "proId")) && J.i(g, "stock") > 0) out.add(Api.floorCard(s, g));
        }
        return Api.paged(out, r);
    }

    // ---- categories ----

    static JsonObject categoryLevel1(Req r, Store s) {
        JsonArray out = new JsonArray();
        for (JsonElement c : J.a(s.root, "categories")) {
            out.add(J.pick(c.getAsJsonObject(), "id", "name"));
        }
        return Api.ok(out);
    }

    private static JsonObject level1(Store s, String id) {
        for (JsonElement c : J.a(s.root, "categories")) {
            if (id.equals(J.s(c.getAsJsonObject(), "id"))) return c.getAsJsonObject();
        }
        return null;
    }

    static JsonObject categoryLevel23(Req r, Store s) {
        JsonObject c1 = level1(s, r.str("levelId"));
        if (c1 == null) return Api.fail("分类不存在");
        JsonArray level2 = new JsonArray();
        for (JsonElement c2 : J.a(c1, "children")) {
            JsonArray child = new JsonArray();
            for (JsonElement c3 : J.a(c2.getAsJsonObject(), "children")) {
                JsonObject o = c3.getAsJsonObject();
                child.add(J.obj("name", J.s(o, "name"), "image", J.s(o, "image"),
                        "linkToolUrl", "LinkTool://type=3&CategoryCodes=" + J.s(o, "code")));
            }
            level2.add(J.obj("name", J.s(c2.getAsJsonObject(), "name"), "child", child));
        }
        return Api.ok(J.obj("aDImage", J.s(c1, "adImage"), "aDLinkToolUrl", "",
                "isShowAD", J.s(c1, "adImage").isEmpty() ? 0 : 1, "level2", level2));
    }

    static JsonObject categoryHotGoods(Req r, Store s) {
        JsonObject c1 = level1(s, r.str("firstCategoryId"));
        if (c1 == null) return Api.fail("分类不存在");
        return Api.ok(J.obj("linkToolUrl", "LinkTool://type=3&CategoryCodes=" + J.s(c1, "code")));
    }

    // ---- search and lists ----

    private static boolean matchesKey(JsonObject g, JsonObject shop, String key) {
        if (key.isEmpty()) return true;
        String k = key.toLowerCase(Locale.ROOT);
        return J.s(g, "proName").toLowerCase(Locale.ROOT).contains(k)
                || J.s(g, "brandName").toLowerCase(Locale.ROOT).contains(k)
                || J.s(shop, "shopName").toLowerCase(Locale.ROOT).contains(k);
    }

    /** Filters goods by the PutSearch fields the app sets. */
    static List<JsonObject> filter(Req r, Store s) {
        String key = r.str("key", "Key").trim();
        List<String> cats = r.list("categoryCodes", "CategoryCodes");
        List<String> brands = r.list("brandIds", "BrandIds");
        List<String> shops = r.list("shopIds", "ShopIds");
        List<Integer> not = ids(r.str("notInProIds"));
        String first = r.str("firstCategoryId", "FirstCategoryId");
        String shopSN = r.str("userSN_S", "UserSN_S");
        boolean inStock = r.intv(0, "inStock", "InStock") == 1;
        List<String> saleTypes = r.list("proSaleTypes");
        // a coupon's goods (its 去使用): the goods the user's coupon reaches; none for an unknown one
        String crrId = r.str("crrId");
        JsonObject coupon = null;
        for (JsonElement e : J.a(r.user, "coupons")) {
            if (crrId.equals(J.s(e.getAsJsonObject(), "crrId"))) coupon = OrderApi.couponOf(s, e.getAsJsonObject());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.allGoods()) {
            JsonObject shop = s.shopOf(g);
            if (!matchesKey(g, shop, key)) continue;
            if (!cats.isEmpty() && cats.stream().noneMatch(c -> J.s(g, "categoryCode").startsWith(c))) continue;
            if (!brands.isEmpty() && !brands.contains(J.s(g, "brandId"))) continue;
            if (!shops.isEmpty() && !shops.contains(J.s(shop, "id"))) continue;
            if (!first.isEmpty() && !first.equals("0") && !J.s(g, "categoryCode").startsWith(firstCode(s, first))) continue;
            if (!shopSN.isEmpty() && !shopSN.equals(J.s(g, "userSN_S"))) continue;
            if (not.contains(J.i(g, "proId"))) continue;
            if (inStock && J.i(g, "stock") <= 0) continue;
            if (!saleTypes.isEmpty() && !saleTypes.contains(String.valueOf(Api.saleType(g)))) continue;
            if (!crrId.isEmpty() && (coupon == null || !OrderApi.reaches(coupon, g))) continue;
            if (!ZoneApi.meetsCondition(r, g)) continue;
            out.add(g);
        }
        return out;
    }

    private static String firstCode(Store s, String id) {
        JsonObject c1 = level1(s, id);
        return c1 == null ? "\u0000" : J.s(c1, "code");
    }

    private static final Comparator<JsonObject> BY_PRICE = Comparator.comparing((JsonObject g) -> J.dec(g, "price"));
    private static final Comparator<JsonObject> BY_SALES = Comparator.comparingInt((JsonObject g) -> J.i(g, "salesVolume"));

    /** PutSearch.sortType: 0 default, 1 sales (most first), 2 price up, 3 price down. */
    private static void sortB2b(List<JsonObject> list, int sortType) {
        if (sortType == 1) list.sort(BY_SALES.reversed());
        if (sortType == 2) list.sort(BY_PRICE);
        if (sortType == 3) list.sort(BY_PRICE.reversed());
    }

    /** Goods search: SortName 0 default, 1 price, 2 sales; SortType 1 down, 0 up. */
    private static void sortEs(List<JsonObject> list, int sortName, int sortType) {
        Comparator<JsonObject> c = sortName == 1 ? BY_PRICE : sortName == 2 ? BY_SALES : null;
        if (c != null) list.sort(sortType == 1 ? c.reversed() : c);
    }

    static JsonObject search(Req r, Store s) {
        List<JsonObject> goods = filter(r, s);
        sortB2b(goods, r.intv(0, "sortType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(Api.listCard(s, g));
        return Api.paged(out, r);
    }

    /** FilterRootData: the brands, categories and sale types of the goods the same query finds. */
    static JsonObject searchFilter(Req r, Store s) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        Map<String, JsonObject> cats = new LinkedHashMap<>();
        List<JsonObject> goods = filter(r, s);
        for (JsonObject g : goods) {
            brands.putIfAbsent(J.s(g, "brandId"), J.obj("brandId", J.i(g, "brandId"), "brandName", J.s(g, "brandName"), "selected", false));
            String code = J.s(g, "categoryCode");
            cats.putIfAbsent(code, J.obj("code", code, "name", categoryName(s, code), "selected", false));
        }
        return Api.ok(J.obj("brands", Api.toArray(new ArrayList<>(brands.values())),
                "categorys", Api.toArray(new ArrayList<>(cats.values())),
                "saleTypes", Api.saleTypes(goods, "selected")));
    }

    static String categoryName(Store s, String code) {
        for (JsonElement c1 : J.a(s.root, "categories")) {
            for (JsonElement c2 : J.a(c1.getAsJsonObject(), "children")) {
                for (JsonElement c3 : J.a(c2.getAsJsonObject(), "children")) {
                    if (code.equals(J.s(c3.getAsJsonObject(), "code"))) return J.s(c3.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /** Suggestions while typing: names of goods containing the word. */
    static JsonObject analyze(Req r, Store s) {
        String w = r.str("Word").trim();
        JsonArray out = new JsonArray();
        if (!w.isEmpty()) {
            for (JsonObject g : s.allGoods()) {
                if (J.s(g, "proName").contains(w) && out.size() < 10) out.add(J.s(g, "proName"));
            }
        }
        return Api.ok(out);
    }

    /** Condition chips for a keyword: one "brand" condition listing the brands found (minimal). */
    static JsonObject condition(Req r, Store s) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        List<JsonObject> found = filter(r, s);
        for (JsonObject g : found) {
            // SearchConditionData keys: an option is shown by labelName and chosen by isDefault
            brands.putIfAbsent(J.s(g, "brandId"), J.obj("id", J.i(g, "brandId"), "labelName", J.s(g, "brandName"),
                    "beginLabelValue", J.s(g, "brandId"), "imgUrl", "", "isDefault", false));
        }
        JsonArray out = new JsonArray();
        if (!brands.isEmpty()) {
            // labelCondition is an int in the app (2 price, 3/4 option lists, 5 attributes)
            out.add(J.obj("labelName", "品牌", "labelCondition", 3, "imgUrl", "", "isDefault", false,
                    "isMitSelect", true, "conditionList", Api.toArray(new ArrayList<>(brands.values())), "attrList", J.arr()));
        }
        out.add(ZoneApi.priceCondition(found));
        return Api.ok(out);
    }

    static JsonObject elasticSearch(Req r, Store s) {
        long t0 = System.nanoTime();   // extendData.searchTime: the answer time in ms (an int in the app)
        List<JsonObject> out = new ArrayList<>();
        String key = r.str("Key");
        List<JsonObject> goods = filter(r, s);
        sortEs(goods, r.intv(0, "SortName"), r.intv(1, "SortType"));
        for (JsonObject g : goods) {
            JsonObject c = Api.searchCard(s, g);
            c.addProperty("strEditTextWord", key);
            out.add(c);
        }
        JsonObject env = Api.paged(out, r);
        env.add("extendData", J.obj("content", key, "correctWord", "", "searchCount", out.size(),
                "searchTime", (int) ((System.nanoTime() - t0) / 1000000), "level", "1", "preContent", "", "aftContent", "", "latestContent", key));
        env.addProperty("errorMsg", "");
        return env;
    }

    static JsonObject elasticSearchCount(Req r, Store s) {
        return Api.ok(filter(r, s).size());
    }

    /** Shops whose name or goods match the key (SearchShopData). */
    static JsonObject shopSearch(Req r, Store s) {
        String key = r.str("Key").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(s.root, "shops")) {
            JsonObject shop = e.getAsJsonObject();
            JsonArray products = new JsonArray();
            for (JsonObject g : s.allGoods()) {
                if (J.s(g, "userSN_S").equals(J.s(shop, "userSN_S")) && matchesKey(g, shop, key)) {
                    products.add(shopProduct(g));
                }
            }
            if (products.size() == 0) continue;
            out.add(shopRow(shop, products));
        }
        JsonObject env = Api.paged(out, r);
        env.addProperty("errorMsg", "");
        env.add("extendData", ZoneApi.recommendedShops(s, out, key));
        return env;
    }

    /** One goods of a SearchShopData row. */
    static JsonObject shopProduct(JsonObject g) {
        return J.obj("proId", J.i(g, "proId"), "productImgUrl", Api.firstImage(g),
                "priceMarket", J.dbl(J.dec(g, "marketPrice")), "priceMarketNew", "",
                "showPrice", J.s(g, "price"));
    }

    /** A SearchShopData row: the shop and the goods it shows. */
    static JsonObject shopRow(JsonObject shop, JsonArray products) {
        return J.obj("userSN_S", J.s(shop, "userSN_S"), "shopName", J.s(shop, "shopName"),
                "selfSupport", J.s(shop, "isSelfSupport"), "publicityImg", J.s(shop, "logo"),
                "propagandaContent", J.s(shop, "notice"), "starLevel", J.s(shop, "score"),
                "shopProductScore", J.s(shop, "score"), "serviceScore", J.s(shop, "score"),
                "logisticScore", J.s(shop, "score"), "isHHHD", false, "isTips", false, "productList", products);
    }

    // ---- goods detail ----

    static boolean focused(JsonObject user, int proId) {
        for (JsonElement e : J.a(user, "focusGoods")) if (e.getAsInt() == proId) return true;
        return false;
    }

    static int cartCount(JsonObject user) {
        return J.a(user, "cart").size();
    }

    /** The spec sheet: every goods of the same spu, with the spec values that tell them apart. */
    private static JsonObject specList(Store s, JsonObject g) {
        String spu = J.s(g, "spu");
        List<JsonObject> family = new ArrayList<>();
        for (JsonObject x : s.allGoods()) {
            if (!spu.isEmpty() && spu.equals(J.s(x, "spu"))) family.add(x);
        }
        if (family.isEmpty()) family.add(g);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        Map<String, java.util.Set<Integer>> seen = new LinkedHashMap<>();
        JsonArray proList = new JsonArray();
        for (JsonObject x : family) {
            JsonArray info = new JsonArray();
            for (JsonElement e : J.a(x, "specs")) {
                JsonObject sp = e.getAsJsonObject();
                String title = J.s(sp, "title");
                groups.computeIfAbsent(title, t -> new JsonArray());
                if (seen.computeIfAbsent(title, t -> new java.util.HashSet<>()).add(J.i(sp, "id"))) {
                    groups.get(title).add(J.obj("specName", J.s(sp, "name"), "specId", J.i(sp, "id")));
                }
                info.add(J.obj("specName", J.s(sp, "name"), "specId", J.i(sp, "id"), "specTitle", title));
            }
            proList.add(J.obj("proId", J.i(x, "proId"), "proName", J.s(x, "proName"), "proImage", Api.firstImage(x),
                    "proPrice", J.s(x, "price"), "isCurrent", J.i(x, "proId") == J.i(g, "proId") ? 1 : 0,
                    "minimumBuy", Math.max(1, J.i(x, "minimumBuy")), "pieceOfNum", Math.max(1, J.i(x, "pieceOfNum")),
                    "oneDayMaxBuyNum", 0, "taocanId", 0, "proType", 0, "hspId", 0, "isImpower", 0, "crowdId", 0,
                    "specialAreaId", 0, "isFromMoreSpecsPage", false, "specInfo", info));
        }
        JsonArray specInfo = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            specInfo.add(J.obj("specTitle", e.getKey(), "items", e.getValue()));
        }
        return J.obj("proId", J.i(g, "proId"), "proName", J.s(g, "proName"), "proImage", Api.firstImage(g),
                "proPrice", J.s(g, "price"), "userSN_S", J.s(g, "userSN_S"), "minimumBuy", Math.max(1, J.i(g, "minimumBuy")),
                "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")), "oneDayMaxBuyNum", 0, "proType", 0, "taocanId", 0,
                "hspId", 0, "specInfo", specInfo, "proList", proList);
    }

    /** GoodsDetailsData for one goods (ProId). */
    static JsonObject goodsDetails(Req r, Store s) {
        JsonObject g = s.goods(r.intv(0, "ProId", "proId"));
        if (g == null) return Api.fail("商品不存在或已下架");
        JsonObject shop = s.shopOf(g);
        int stock = J.i(g, "stock");
        JsonArray recommend = new JsonArray();
        for (JsonObject x : s.allGoods()) {
            if (x != g && J.s(x, "categoryCode").equals(J.s(g, "categoryCode")) && recommend.size() < 6) {
                recommend.add(J.obj("proId", J.i(x, "proId"), "proName", J.s(x, "proName"), "images", Api.firstImage(x),
                        "linkToolUrl", Api.linkTool(x), "proPrice", J.dbl(J.dec(x, "price")),
                        "priceMarketNew", "", "tagPrice", J.dbl(J.dec(x, "price")),
                        "proSaleType", Api.saleType(x), "standardCode", J.s(x, "standardCode"), "specStr", Api.specStr(x),
                        "tags", Api.tags(x), "isAllowancePrice", false, "isHsp", false, "isImpower", false));
            }
        }
        String code = J.s(g, "categoryCode");
        JsonObject d = J.obj(
                "proId", J.i(g, "proId"), "proName", J.s(g, "proName"), "proType", 0, "proSaleType", Api.saleType(g),
                "proImage", J.a(g, "images").deepCopy(), "proVideo", "", "brandName", J.s(g, "brandName"),
                "standardCode", J.s(g, "standardCode"), "outerSkuCode", J.s(g, "standardCode"),
                "sellingPoint", J.s(g, "sellingPoint"), "specStr", Api.specStr(g),
                "proPrice", J.s(g, "price"), "proPrice1", J.dbl(J.dec(g, "price")), "procurementPrice", J.s(g, "price"),
                "priceMarket", J.s(g, "marketPrice"), "priceMarketNew", "", "priceSection", tierText(g),
                "retailerSalesPrice", J.dbl(J.dec(g, "marketPrice")), "impowerPrice", "", "hspPrice", "",
                "goodsAmount", stock, "amount", stock, "salesVolume", J.i(g, "salesVolume"),
                "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")),
                "oneOrderMaxBuyNum", stock, "oneDayMaxBuyNum", 0,
                "status", 1, "isUndercarriage", false, "goodsIsInArea", 1, "isNotAddShoppingCart", stock <= 0,
                "isFocusOn", focused(r.user, J.i(g, "proId")) ? 1 : 0, "shoppingCartCount", cartCount(r.user),
                "userSN_S", J.s(g, "userSN_S"), "shopName", J.s(shop, "shopName"),
                "shopAttrTypeName", J.s(shop, "shopAttrTypeName"), "companyLogo", J.s(shop, "logo"),
                "isSelfSupport", J.i(shop, "isSelfSupport"), "isShowSelfSeller", J.i(shop, "isSelfSupport"),
                "codeLevelName1", code.length() >= 3 ? firstName(s, code) : "", "codeLevelName2", "",
                "codeLevelName3", categoryName(s, code),
                "goodsAttrList", J.a(g, "attrs").deepCopy(), "specList", specList(s, g),
                "reCommendGoodsList", recommend, "couponInfo", couponInfo(s, g), "couponList", J.arr(),
                "matrixPriceList", matrix(g), "tags", Api.tags(g),
                "isHsp", 0, "isHspTime", 0, "isAdvance", 0, "isAdvanceTime", 0, "isPreSale", 0, "isPreSaleTime", 0,
                "isAllowancePrice", false, "allowancePrice", 0, "isConsumeLevel1", J.b(g, "isConsumeLevel1"), "isActivityRule", false,
                "isControlAreaSales", false, "controlQuantity", 0, "controlQuantityType", 0, "controlAreaDesc", "",
                "fullControlQuantityCanBuy", true, "notExceedControlQuantityCanBuy", true, "exceedControlQuantityCanBuy", true,
                "isShowB2bYJHXShare", false, "isNewspaperLoadingTips", 0, "newspaperLoadingTipsContent", "",
                "promiseSendGoodsTime", 48, "promiseSendGoodsTimeStr", "48小时内发货", "limitBuyMessage", "",
                "exclusiveStatus", 0, "specialAreaStatus", 0, "isManjian", 0, "isGift", 0, "goodsScore", 5);
        ServiceApi.detailExtras(s, g, d);
        return Api.ok(d);
    }

    private static String firstName(Store s, String code) {
        for (JsonElement c1 : J.a(s.root, "categories")) {
            JsonObject o = c1.getAsJsonObject();
            if (!J.s(o, "code").isEmpty() && code.startsWith(J.s(o, "code"))) return J.s(o, "name");
        }
        return "";
    }

    private static String tierText(JsonObject g) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement t : J.a(g, "tiers")) {
            JsonObject tier = t.getAsJsonObject();
            if (sb.length() > 0) sb.append(',');
            sb.append(J.i(tier, "minCount")).append("件起:￥").append(J.s(tier, "price"));
        }
        return sb.toString();
    }

    /**
     * The whole price ladder as the app reads it (AppUtils.showLadderPrice): the base price from the
     * minimum buy, then each tier; proCountMax is a tier's upper bound, 0 for the open last one.
     * Goods without tiers have no ladder.
     */
    private static JsonArray matrix(JsonObject g) {
        JsonArray out = new JsonArray();
        JsonArray tiers = J.a(g, "tiers");
        if (tiers.size() == 0) return out;
        int from = Math.max(1, J.i(g, "minimumBuy"));
        String price = J.s(g, "price");
        for (int i = 0; i <= tiers.size(); i++) {
            int next = i < tiers.size() ? J.i(tiers.get(i).getAsJsonObject(), "minCount") : 0;
            out.add(J.obj("proId", J.i(g, "proId"), "proCount", from, "proCountMin", from,
                    "proCountMax", next == 0 ? 0 : next - 1, "proPrice", price));
            if (i < tiers.size()) {
                from = next;
                price = J.s(tiers.get(i).getAsJsonObject(), "price");
            }
        }
        return out;
    }

    /** Names of the coupons on offer that this goods can use. */
    static JsonArray couponInfo(Store s, JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement c : J.a(s.root, "coupons")) {
            JsonObject cp = c.getAsJsonObject();
            String shop = J.s(cp, "userSN_S");
            if (shop.isEmpty() || shop.equals(J.s(g, "userSN_S"))) out.add(J.s(cp, "couponName"));
        }
        return out;
    }

    /** GoodsDetailActivityData: the goods' tags, the coupons on offer for it and its shop's follow gift. */
    static JsonObject activityInfo(Req r, Store s) {
        JsonObject g = s.goods(r.intv(0, "ProId", "proId"));
        if (g == null) return Api.fail("商品不存在");
        JsonArray infos = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement c : J.a(s.root, "coupons")) {
            JsonObject cp = c.getAsJsonObject();
            String shop = J.s(cp, "userSN_S");
            if (!shop.isEmpty() && !shop.equals(J.s(g, "userSN_S"))) continue;
            names.add(J.s(cp, "couponName"));
            infos.add(J.obj("id", J.s(cp, "cId"), "couponName", J.s(cp, "couponName"), "lssuingPlatform", "0",
                    "couponType", "1", "useTimeType", "1", "useTimeStart", J.s(cp, "start"), "useTimeEnd", J.s(cp, "end"),
                    "useAmount", J.s(cp, "useAmount"), "discountType", "1", "discountMoney", J.s(cp, "discount"),
                    "storeType", String.valueOf(OrderApi.storeType(s.shop(shop))),
                    "couponDisplayTime", J.s(cp, "start") + "-" + J.s(cp, "end")));
        }
        return Api.ok(J.obj("price", J.dbl(J.dec(g, "price")), "tags", Api.tags(g),
                "receiveCouponStr", names.isEmpty() ? "" : "领券 | " + String.join("，", names),
                "receiveCouponInfos", infos, "activityManjianStr", "", "fullGiftActivityInfos", new JsonArray(),
                "signingPolicyInfos", new JsonArray(), "followReturnModel", MemberApi.followReturnModel(s, r.user, s.shopOf(g))));
    }

    static JsonObject goodsDesc(Req r, Store s) {
        JsonObject g = s.goods(r.intv(0, "ProId"));
        return g == null ? Api.fail("商品不存在") : Api.ok(J.s(g, "desc"));
    }

    static JsonObject goodsAfterSales(Req r, Store s) {
        JsonObject g = s.goods(r.intv(0, "ProId"));
        if (g == null) return Api.fail("商品不存在");
        JsonObject shop = s.shopOf(g);
        return Api.ok(J.obj("content", J.s(shop, "afterSales")));
    }

    /** GoodsDetailAttrData: one group "规格参数" holding the goods' attributes. */
    static JsonObject goodsAttrList(Req r, Store s) {
        JsonObject g = s.goods(r.intv(0, "ProId"));
        if (g == null) return Api.fail("商品不存在");
        JsonArray child = new JsonArray();
        for (JsonElement e : J.a(g, "attrs")) {
            JsonObject a = e.getAsJsonObject();
            child.add(J.obj("valueTitle", J.s(a, "valueTitle"), "content", J.s(a, "content"),
                    "Title", J.s(a, "valueTitle"), "Content", J.s(a, "content")));
        }
        return Api.ok(J.arr(J.obj("Title", "规格参数", "Child", child)));
    }

    /** GoodsPriceData: the unit price for the count asked (tier prices apply). */
    static JsonObject goodsPrice(Req r, Store s) {
        JsonObject g = s.goods(r.intv(0, "ProId"));
        if (g == null) return Api.fail("商品不存在");
        int count = Math.max(1, r.intv(1, "ProCount"));
        BigDecimal p = s.price(g, count);
        return Api.ok(J.obj("proPrice", J.money(p), "priceMarketNew", "", "hspPrice", "",
                "oneOrderMaxBuyNum", J.i(g, "stock"), "sampleOneOrderMaxBuyNum", 0,
                "isAllowancePrice", false, "allowancePrice", 0));
    }

    // ---- follow ----

    static JsonObject goodsFocusEdit(Req r, Store s) {
        int proId = r.intv(0, "proId");
        if (s.goods(proId) == null) return Api.fail("商品不存在");
        boolean follow = r.get("IsFollow") == null || r.bool("IsFollow");
        JsonArray list = J.a(r.user, "focusGoods");
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsInt() == proId) list.remove(i);
        if (follow) list.add(proId);
        return Api.ok(true);
    }

    /**
     * UserGoodsData of the followed goods (last followed first) that the search's filter keeps (key,
     * brands, categories, in stock); sortFiled 2 price (sortType 1 low to high, 0 high to low), 3 sales.
     */
    static JsonObject goodsFocusList(Req r, Store s) {
        List<JsonObject> found = filter(r, s);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : J.a(r.user, "focusGoods")) {
            JsonObject g = s.goods(e.getAsInt());
            if (g != null && found.contains(g)) goods.add(0, g);
        }
        int sortFiled = r.intv(1, "sortFiled");
        if (sortFiled == 2) goods.sort(r.intv(0, "sortType") == 1 ? BY_PRICE : BY_PRICE.reversed());
        if (sortFiled == 3) goods.sort(BY_SALES.reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject c = Api.listCard(s, g);
            c.addProperty("images", Api.firstImage(g));
            c.addProperty("price", J.dbl(J.dec(g, "price")));
            c.addProperty("isCanBuy", J.i(g, "stock") > 0);
            c.addProperty("isAmount", J.i(g, "stock") > 0);
            c.addProperty("isOpenSale", true);
            c.addProperty("isAreaSale", true);
            out.add(c);
        }
        return Api.paged(out, r);
    }

    private static boolean followsShop(JsonObject user, String sn) {
        for (JsonElement e : J.a(user, "focusShops")) if (sn.equals(e.getAsString())) return true;
        return false;
    }

    static JsonObject shopIsFollow(Req r, Store s) {
        String sn = r.str("userSN", "userSN_S");
        return Api.ok(J.obj("isFollow", followsShop(r.user, sn)));
    }

    static JsonObject shopFollowEdit(Req r, Store s) {
        String sn = r.str("userSN_S");
        if (s.shop(sn) == null) return Api.fail("店铺不存在");
        JsonArray list = J.a(r.user, "focusShops");
        for (int i = list.size() - 1; i >= 0; i--) if (sn.equals(list.get(i).getAsString())) list.remove(i);
        if (r.bool("isFollow")) list.add(sn);
        return Api.ok(true);
    }

    /** FollowShopData of the followed shops, each with a few of its goods. */
    static JsonObject shopFollowList(Req r, Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(r.user, "focusShops")) {
            JsonObject shop = s.shop(e.getAsString());
            if (shop == null) continue;
            JsonArray goods = new JsonArray();
            for (JsonObject g : s.allGoods()) {
                if (J.s(g, "userSN_S").equals(J.s(shop, "userSN_S")) && goods.size() < 3) {
                    goods.add(J.obj("proId", J.i(g, "proId"), "proName", J.s(g, "proName"),
                            "proPrice", J.dbl(J.dec(g, "price")), "tagPrice", J.dbl(J.dec(g, "price")),
                            "images", Api.firstImage(g), "linkToolUrl", Api.linkTool(g)));
                }
            }
            out.add(J.obj("id", J.i(shop, "id"), "shopId", J.i(shop, "id"), "userSN_S", J.s(shop, "userSN_S"),
                    "userSN_R", r.userSN(), "isFollow", true, "isTopping", false, "shopName", J.s(shop, "shopName"),
                    "companyLogo", J.s(shop, "logo"), "isHHD", false, "comprehensiveScore", J.dbl(J.dec(shop, "score")),
                    "level", J.dbl(J.dec(shop, "score")), "isSelfSupport", J.i(shop, "isSelfSupport"),
                    "shopAttrType", 1, "shopAttrTypeName", J.s(shop, "shopAttrTypeName"), "shopType", 1,
                    "showBuyDesc", "", "isShowSelfSeller", J.i(shop, "isSelfSupport"), "reCommendGoods", goods));
        }
        return Api.paged(out, r);
    }

    /** ShopInfoData: the shop's scores. */
    static JsonObject shopScore(Req r, Store s) {
        JsonObject shop = s.shop(r.str("userSN", "userSN_S"));
        if (shop == null) return Api.fail("店铺不存在");
        double score = J.dbl(J.dec(shop, "score"));
        return Api.ok(J.obj("id", J.i(shop, "id"), "shopName", J.s(shop, "shopName"), "userSN", J.s(shop, "userSN_S"),
                "comprehensiveScore", score, "level", score, "goodsScore", score, "storeServiceScore", score,
                "logisticsPerformanceScore", score, "companyLogo", J.s(shop, "logo"), "isHHD", false,
                "shopAttrTypeName", J.s(shop, "shopAttrTypeName"), "isSelfSupport", J.i(shop, "isSelfSupport"),
                "isShowSelfSeller", J.i(shop, "isSelfSupport"), "isShowFollowGift", MemberApi.followGift(s, r.user, shop).size() > 0, "date", Store.now()));
    }
}
