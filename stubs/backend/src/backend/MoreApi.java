// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers beyond the main flow that need more than a stored answer: named settings, the shop
 * page, the HuiBi ledger, shipped-order tracking, goods bought before, account settings, and the
 * calls that would move money outside the pay flow (bank pay, money applications), which fail here
 * because no bank or pay channel is connected.
 */
final class MoreApi {
    private MoreApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getvaluebykey", MoreApi::setting);
        m.put("gethxdvaluebykey", MoreApi::setting);
        m.put("getip", (r, s) -> Api.ok("127.0.0.1"));
        m.put("getretailerrole", (r, s) -> Api.ok(J.i(r.user, "retailerRole")));
        m.put("getappaccountsettinginfo", MoreApi::accountSetting);
        // shop page
        m.put("getsuppliershopfixinfo", MoreApi::shopFixInfo);
        m.put("getsuppliernotice", MoreApi::shopNotice);
        m.put("getsupplierallgoodslist", MoreApi::shopGoods);
        m.put("getsuppliercustomercategorygoodslist", MoreApi::shopGoods);
        m.put("getsupplierallgoodscategory", MoreApi::shopCategories);
        m.put("getsupplierallgoodsbrands", MoreApi::shopBrands);
        m.put("getsuppliercompanyintorducedtails", MoreApi::shopIntroduce);
        // HuiBi (and the advance deposit, with its own balance and ledger)
        m.put("gethuibistaticbyusersn", (r, s) -> ledgerStats(r, "huiBiLog", J.i(r.user, "huiBi")));
        m.put("huibi/advancepersonalstats", (r, s) -> ledgerStats(r, "advanceLog", J.dbl(J.dec(r.user, "advance"))));
        m.put("appgethbdtailslist", (r, s) -> ledgerList(r, "huiBiLog"));
        m.put("huibi/getmobileadvancedetailslist", (r, s) -> ledgerList(r, "advanceLog"));
        m.put("gethuibidetail", (r, s) -> ledgerDetail(r, "huiBiLog"));
        m.put("huibi/getmobileadvancedetail", (r, s) -> ledgerDetail(r, "advanceLog"));
        m.put("getmerchantbankaccountinfo", MoreApi::huiBiAccount);
        // shipped orders
        m.put("getorderexpressnewtotal", MoreApi::expressTotal);
        m.put("getorderexpresslist", MoreApi::expressList);
        // goods bought before, and the filter panels of lists
        m.put("rgetboughtgoodsnewv2", MoreApi::boughtGoods);
        m.put("rgetboughtgoodsnewv2filter", (r, s) -> filterOf(s, boughtIds(r, s)));
        m.put("queryrgoodsfocusonlistnewfilter", MoreApi::focusFilter);
        m.put("rhmmcouponexchangepromocode", MoreApi::promoCode);
        // money outside the pay flow: not connected here
        for (String name : new String[]{
                "zolpayforb2border", "zolpayforb2badvanceorder", "zolpayforb2blockgoodorder"}) {
            m.put(name, (r, s) -> Api.fail("未完成：本环境未接入银行或支付渠道"));
        }
        m.put("zolpaycheckb2border", (r, s) -> Api.fail("订单未支付"));
    }

    /** A named setting (sName) from the seed's "settings": data {sName, tValue}. */
    static JsonObject setting(Req r, Store s) {
        String name = r.str("sName");
        JsonElement v = Req.find(J.o(s.root, "settings"), new String[]{name});
        if (v == null) return Api.fail("暂无数据");
        return Api.ok(J.obj("sName", name, "tValue", v.isJsonPrimitive() ? v.getAsString() : v.toString()));
    }

    static JsonObject accountSetting(Req r, Store s) {
        JsonObject u = r.user;
        return Api.ok(J.obj("nickName", J.s(u, "nickName"), "realName", J.s(u, "realName"), "phone", J.s(u, "phone"),
                "userImage", J.s(u, "userImage"), "companyName", J.s(u, "shopName"), "companyAddress", "",
                "legalPerson", J.s(u, "realName"), "registeredCapital", "", "scopeOfOperation", "", "isEntry", 1));
    }

    // ---- shop page ----

    private static JsonObject shopFrom(Req r, Store s) {
        return s.shop(r.str("userSN", "supplierUserSN", "userSN_S"));
    }

    static JsonObject shopFixInfo(Req r, Store s) {
        JsonObject shop = shopFrom(r, s);
        if (shop == null) return Api.fail("店铺不存在");
        return Api.ok(J.obj("backGroundImage", J.s(shop, "logo"), "showStyle", 1, "shopName", J.s(shop, "shopName")));
    }

    static JsonObject shopNotice(Req r, Store s) {
        JsonObject shop = shopFrom(r, s);
        if (shop == null) return Api.fail("店铺不存在");
        return Api.ok(J.obj("isOpen", !J.s(shop, "notice").isEmpty(), "title", "店铺公告", "content", J.s(shop, "notice")));
    }

    /** ShopGoodsData of the shop, filtered by category code and brands, sorted by price or sales. */
    static JsonObject shopGoods(Req r, Store s) {
        JsonObject shop = shopFrom(r, s);
        if (shop == null) return Api.fail("店铺不存在");
        String code = r.str("codeLevel3");
        if (code.isEmpty()) code = r.str("codeLevel2");
        if (code.isEmpty()) code = r.str("categoryId");
        List<String> brands = r.list("brandIds");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : s.allGoods()) {
            if (!J.s(g, "userSN_S").equals(J.s(shop, "userSN_S"))) continue;
            if (!code.isEmpty() && !J.s(g, "categoryCode").startsWith(code)) continue;
            if (!brands.isEmpty() && !brands.contains(J.s(g, "brandId"))) continue;
            goods.add(g);
        }
        int sortFiled = r.intv(0, "sortFiled");
        boolean desc = r.intv(0, "sortType") == 1;
        if (sortFiled == 1) {
            goods.sort((a, b) -> (desc ? -1 : 1) * J.dec(a, "price").compareTo(J.dec(b, "price")));
        } else if (sortFiled == 2) {
            goods.sort((a, b) -> (desc ? -1 : 1) * Integer.compare(J.i(a, "salesVolume"), J.i(b, "salesVolume")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            out.add(J.obj("id", J.i(g, "proId"), "proId", J.i(g, "proId"), "proName", J.s(g, "proName"),
                    "image", Api.firstImage(g), "proSaleType", Api.saleType(g), "brandName", J.s(g, "brandName"),
                    "codeLevelName3", ShopApi.categoryName(s, J.s(g, "categoryCode")),
                    "priceMarket", J.dbl(J.dec(g, "marketPrice")), "proPrice", J.dbl(J.dec(g, "price")),
                    "priceMarketNew", "", "proStatus", 1, "proStatusDesc", "在售",
                    "amountSum", J.i(g, "stock"), "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")),
                    "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "salesVolume", J.i(g, "salesVolume"),
                    "isRecommend", false, "isHaveHighGradePrice", false, "matrixPriceStr", "", "hspPrice", "",
                    "linkToolUrl", Api.linkTool(g), "isHsp", false, "tagPrice", J.dbl(J.dec(g, "price")),
                    "standardCode", J.s(g, "standardCode"), "tags", Api.tags(g), "isAllowancePrice", false,
                    "isImpower", false));
        }
        return Api.paged(out, r);
    }

    /** ShopGoodsTab01Data: the category tree limited to the shop's goods. */
    static JsonObject shopCategories(Req r, Store s) {
        JsonObject shop = shopFrom(r, s);
        if (shop == null) return Api.fail("店铺不存在");
        JsonArray out = new JsonArray();
        for (JsonElement c1 : J.a(s.root, "categories")) {
            for (JsonElement c2e : J.a(c1.getAsJsonObject(), "children")) {
                JsonObject c2 = c2e.getAsJsonObject();
                JsonArray subs = new JsonArray();
                String pCode = "";
                for (JsonElement c3e : J.a(c2, "children")) {
                    JsonObject c3 = c3e.getAsJsonObject();
                    String code = J.s(c3, "code");
                    boolean has = s.allGoods().stream().anyMatch(g -> J.s(g, "userSN_S").equals(J.s(shop, "userSN_S"))
                            && J.s(g, "categoryCode").equals(code));
                    if (!has) continue;
                    pCode = code.substring(0, Math.max(0, code.length() - 2));
                    subs.add(J.obj("code", code, "name", J.s(c3, "name"), "pCode", pCode, "recommended", false,
                            "selected", false));
                }
                if (subs.size() > 0) {
                    out.add(J.obj("name", J.s(c2, "name"), "icon", "", "childCategorys", subs));
                }
            }
        }
        return Api.ok(out);
    }

    static JsonObject shopBrands(Req r, Store s) {
        JsonObject shop = shopFrom(r, s);
        if (shop == null) return Api.fail("店铺不存在");
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        for (JsonObject g : s.allGoods()) {
            if (J.s(g, "userSN_S").equals(J.s(shop, "userSN_S"))) {
                brands.putIfAbsent(J.s(g, "brandId"), J.obj("brandId", J.i(g, "brandId"), "brandName", J.s(g, "brandName"),
                        "selected", false));
            }
        }
        return Api.ok(Api.toArray(new ArrayList<>(brands.values())));
    }

    static JsonObject shopIntroduce(Req r, Store s) {
        JsonObject shop = shopFrom(r, s);
        if (shop == null) return Api.fail("店铺不存在");
        return Api.ok(J.obj("id", J.i(shop, "id"), "userSN", J.s(shop, "userSN_S"), "shopAttrType", 1,
                "shopCategory", "", "shopBrand", "", "shopDesc", J.s(shop, "notice"),
                "isSelfSupport", J.i(shop, "isSelfSupport"), "openEnterpriseDesc", true,
                "enterpriseDesc", J.s(shop, "notice"), "openBrandDesc", !ZoneApi.brandDesc(s, shop).isEmpty(), "brandDesc", ZoneApi.brandDesc(s, shop)));
    }

    // ---- HuiBi ledger ----

    /** Adds one ledger line (count > 0 income, < 0 spending) to the user's log. */
    static void ledger(Store s, JsonObject user, String log, int count, String message, String orderCode, int type) {
        J.a(user, log).add(J.obj("detailCode", s.newCode("H"), "hbCount", Math.abs(count), "isInCome", count > 0,
                "money", Math.abs(count), "dateAdded", Store.now(), "operationType", type,
                "operationMessage", message, "orderCode", orderCode, "isfreeze", false));
    }

    /**
     * Income, spending and frozen totals of the month asked for (searchTime, or appSearchTime for
     * the prestore; empty: all time) and the balance. HuiBi counts are whole coins; the prestore
     * ledger counts money (yuan).
     */
    static JsonObject ledgerStats(Req r, String log, Object balance) {
        boolean coins = log.equals("huiBiLog");
        String month = r.str("searchTime", "appSearchTime");
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO, frozen = BigDecimal.ZERO;
        for (JsonElement e : J.a(r.user, log)) {
            JsonObject l = e.getAsJsonObject();
            if (!inMonth(l, month)) continue;
            BigDecimal v = coins ? BigDecimal.valueOf(J.i(l, "hbCount")) : J.dec(l, "money");
            if (J.b(l, "isfreeze")) frozen = frozen.add(v);
            else if (J.b(l, "isInCome")) in = in.add(v);
            else out = out.add(v);
        }
        if (coins) return Api.ok(J.obj("count1", in.intValue(), "count2", out.intValue(), "count4", frozen.intValue(), "count5", balance));
        return Api.ok(J.obj("count1", J.dbl(in), "count2", J.dbl(out), "count4", J.dbl(frozen), "count5", balance));
    }

    /** A ledger line of the month "yyyy-M" (a day after it, "yyyy-M-d", is ignored); all when empty. */
    static boolean inMonth(JsonObject line, String month) {
        String[] want = month.trim().split("-");
        if (want.length < 2) return true;
        String[] at = J.s(line, "dateAdded").split("[- ]");
        try {
            return at.length >= 2 && Integer.parseInt(at[0]) == Integer.parseInt(want[0])
                    && Integer.parseInt(at[1]) == Integer.parseInt(want[1]);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Ledger lines, newest first, of the month (searchTime) and kinds (searchType: 1 income, 2 spending, 3 frozen). */
    static JsonObject ledgerList(Req r, String log) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray lines = J.a(r.user, log);
        List<String> types = r.list("searchType");
        String month = r.str("searchTime");
        for (int i = lines.size() - 1; i >= 0; i--) {
            JsonObject src = lines.get(i).getAsJsonObject();
            String kind = J.b(src, "isfreeze") ? "3" : J.b(src, "isInCome") ? "1" : "2";
            if (!types.isEmpty() && !types.contains(kind)) continue;
            if (!inMonth(src, month)) continue;
            JsonObject l = src.deepCopy();
            l.addProperty("userSN", J.s(r.user, "userSN"));
            out.add(l);
        }
        return Api.paged(out, r);
    }

    static JsonObject ledgerDetail(Req r, String log) {
        String code = r.str("detailCode");
        for (JsonElement e : J.a(r.user, log)) {
            JsonObject l = e.getAsJsonObject();
            if (code.equals(J.s(l, "detailCode"))) {
                JsonObject d = l.deepCopy();
                d.addProperty("accountId", J.s(r.user, "userSN"));
                d.addProperty("operationTypeName", J.b(l, "isInCome") ? "收入" : "支出");
                return Api.ok(d);
            }
        }
        return Api.fail("明细不存在");
    }

    /** HBAndBankData: the HuiBi count, the prestore balance (its own figure) and the first bank card. */
    static JsonObject huiBiAccount(Req r, Store s) {
        int coins = J.i(r.user, "huiBi");
        JsonArray cards = J.a(r.user, "bankCards");
        JsonObject card = cards.size() > 0 ? cards.get(0).getAsJsonObject() : new JsonObject();
        // the prestore account's state (-3 none, 0/-1 opening, -2 frozen, 1 open)
        JsonObject pre = r.user.has("prestore") ? r.user.getAsJsonObject("prestore") : null;
        return Api.ok(J.obj("title", "慧币", "huiBiCount", coins,
                "money", J.dbl(J.dec(r.user, "advance")),
                "rebateRatio", 0, "imageUrl", "", "isSetPassWord", !J.s(r.user, "payPassword").isEmpty(),
                "status", pre != null ? J.i(pre, "status") : -3, "maxRebateDesc", "",
                "accountInfo", J.obj("transactionBank", J.s(card, "transactionBank"),
                        "transactionAccountName", J.s(card, "transactionAccountName"),
                        "transactionAccountCode", J.s(card, "transactionAccountCode"))));
    }

    // ---- shipped orders ----

    /** expressState of a shipped (4) or received (6) order: its own, else 1 (运输中) or 3 (已签收). */
    static String expressState(JsonObject o) {
        if (!J.s(o, "expressState").isEmpty()) return J.s(o, "expressState");
        return J.s(o, "orderStatus").equals("4") ? "1" : "3";
    }

    private static final String[] EXPRESS_NAMES = {"", "运输中", "派件中", "已签收", "退回", "异常"};

    /** Shipped or received orders matching the key, newest first. */
    static List<JsonObject> expressOrders(Req r, Store s) {
        String key = r.str("key").trim();
        List<JsonObject> out = new ArrayList<>();
        JsonArray orders = s.orders(r.user);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String st = J.s(o, "orderStatus");
            if ((st.equals("4") || st.equals("6")) && OrderApi.matches(o, key)) out.add(o);
        }
        return out;
    }

    /** ExpressTrackCountData: the count per state in the fields the tabs show (107, 5, 3, 64, 2). */
    static JsonObject expressTotal(Req r, Store s) {
        int[] n = new int[6];
        List<JsonObject> list = expressOrders(r, s);
        for (JsonObject o : list) {
            int st = Integer.parseInt(expressState(o));
            if (st >= 1 && st <= 5) n[st]++;
        }
        return Api.ok(J.obj("total", list.size(), "logisticsStatus107", n[1], "logisticsStatus5", n[2],
                "logisticsStatus3", n[3], "logisticsStatus64", n[4], "logisticsStatus2", n[5]));
    }

    /** ExpressTrackData: one entry per shipped (or received) order, filtered by key and expressState. */
    static JsonObject expressList(Req r, Store s) {
        String state = r.str("expressState").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : expressOrders(r, s)) {
            String st = expressState(o);
            if (!state.isEmpty() && !state.equals(st)) continue;
            String name = EXPRESS_NAMES[Math.max(0, Math.min(5, Integer.parseInt(st)))];
            JsonArray d = J.a(o, "orderDetails");
            out.add(J.obj("orderCode", J.s(o, "orderCode"), "expressCode", "SF" + J.s(o, "orderCode").replaceAll("\\D", ""),
                    "logisticsName", "顺丰速运", "logisticsStatusName", name,
                    "advancedLogisticsStatusDesc", st.equals("3") ? "已签收" : "包裹" + name,
                    "expressDesc", st.equals("3") ? "快件已签收" : st.equals("1") ? "快件已发出" : "快件" + name,
                    "orderImage", d.size() > 0 ? J.s(d.get(0).getAsJsonObject(), "proImage") : "",
                    "sendName", J.s(o, "shopName"), "sendPhone", ""));
        }
        return Api.paged(out, r);
    }

    // ---- bought before ----

    /** The goods from the user's orders (not closed) that the search's filter keeps (key, sale types, ...). */
    static List<Integer> boughtIds(Req r, Store s) {
        List<JsonObject> found = ShopApi.filter(r, s);
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : J.a(r.user, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (J.s(o, "orderStatus").equals("0")) continue;
            for (JsonElement d : J.a(o, "orderDetails")) {
                int id = J.i(d.getAsJsonObject(), "proId");
                if (!ids.contains(id) && found.contains(s.goods(id))) ids.add(id);
            }
        }
        return ids;
    }

    /**
     * UserGoodsData of goods from the user's orders: how often and when last bought (buyCount,
     * lastBuyTime, dateDiff in days) that the search's filter keeps (key, sale types, brands,
     * categories, in stock); sortFiled 1 last bought first, 2 price (sortType 1 low to high, 0 high
     * to low), 3 sales.
     */
    static JsonObject boughtGoods(Req r, Store s) {
        List<JsonObject> out = new ArrayList<>();
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        Map<Integer, String> last = new LinkedHashMap<>();
        for (JsonElement e : J.a(r.user, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (J.s(o, "orderStatus").equals("0")) continue;
            String day = J.s(o, "createTime").length() >= 10 ? J.s(o, "createTime").substring(0, 10) : "";
            for (JsonElement d : J.a(o, "orderDetails")) {
                int id = J.i(d.getAsJsonObject(), "proId");
                counts.computeIfAbsent(id, k -> new int[1])[0]++;
                if (day.compareTo(last.getOrDefault(id, "")) > 0) last.put(id, day);
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (int id : boughtIds(r, s)) goods.add(s.goods(id));
        int sortFiled = r.intv(1, "sortFiled");
        if (sortFiled == 2) {
            java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparing((JsonObject g) -> J.dec(g, "price"));
            goods.sort(r.intv(0, "sortType") == 1 ? byPrice : byPrice.reversed());
        } else if (sortFiled == 3) {
            goods.sort((a, b) -> Integer.compare(J.i(b, "salesVolume"), J.i(a, "salesVolume")));
        } else {
            goods.sort((a, b) -> last.getOrDefault(J.i(b, "proId"), "").compareTo(last.getOrDefault(J.i(a, "proId"), "")));
        }
        for (JsonObject g : goods) {
            int id = J.i(g, "proId");
            JsonObject c = Api.listCard(s, g);
            String day = last.getOrDefault(id, "");
            c.addProperty("buyCount", counts.containsKey(id) ? counts.get(id)[0] : 0);
            c.addProperty("lastBuyTime", day);
            c.addProperty("dateDiff", day.isEmpty() ? 0
                    : (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(day), java.time.LocalDate.now()));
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

    /** The filter panel of my follows: of the followed goods that the search's filter keeps (key, ...). */
    static JsonObject focusFilter(Req r, Store s) {
        List<JsonObject> found = ShopApi.filter(r, s);
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : J.a(r.user, "focusGoods")) if (found.contains(s.goods(e.getAsInt()))) ids.add(e.getAsInt());
        return filterOf(s, ids);
    }

    /** FilterRootData for a set of goods: their brands, categories and sale types. */
    static JsonObject filterOf(Store s, List<Integer> ids) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        Map<String, JsonObject> cats = new LinkedHashMap<>();
        List<JsonObject> goods = new ArrayList<>();
        for (int id : ids) {
            JsonObject g = s.goods(id);
            if (g == null) continue;
            goods.add(g);
            brands.putIfAbsent(J.s(g, "brandId"), J.obj("brandId", J.i(g, "brandId"), "brandName", J.s(g, "brandName"), "selected", false));
            String code = J.s(g, "categoryCode");
            cats.putIfAbsent(code, J.obj("code", code, "name", ShopApi.categoryName(s, code), "selected", false));
        }
        return Api.ok(J.obj("brands", Api.toArray(new ArrayList<>(brands.values())),
                "categorys", Api.toArray(new ArrayList<>(cats.values())), "saleTypes", Api.saleTypes(goods, "selected")));
    }

    /** Exchanges a promo code for the coupon it stands for. */
    static JsonObject promoCode(Req r, Store s) {
        String code = r.str("PromoCode").trim();
        for (JsonElement e : J.a(s.root, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!code.isEmpty() && code.equalsIgnoreCase(J.s(c, "promoCode"))) {
                r.body.addProperty("couponId", J.s(c, "cId"));
                JsonObject env = OrderApi.receiveCoupon(r, s);
                if (J.s(env, "code").equals("1")) env.addProperty("showMsg", "兑换成功");
                return env;
            }
        }
        return Api.fail("兑换码无效");
    }
}
