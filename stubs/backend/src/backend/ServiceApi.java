// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Goods detail extras, pay results, shipment tracking and after-sale services.
 * <ul>
 * <li>platform services ("platformServices": psId, title, icon, serviceDetails, remark...) and the
 * goods' "serviceIds", the service centre's setting ("normalSettings" by ClassName);</li>
 * <li>customer service: the shop's "kf" settings (a chat seller) or the platform's;</li>
 * <li>bundle purchases ("bundles": comId, activityId, comType, groups of goods with a discount);</li>
 * <li>goods flags: consume level 1, advance (抢购), pre-sale with a send time, installation rebate,
 * allowance price (the price after the best coupon the goods reaches);</li>
 * <li>after-sale services (贵就返 1 / 慢就赔 2 / 远就补 3): orders that can still be claimed, and the
 * user's "hmyApplies";</li>
 * <li>pay results: the help (red bag) activity of a paid order and the coupons an order brought.</li>
 * </ul>
 */
final class ServiceApi {
    private ServiceApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getpservicenameandid", ServiceApi::services);
        m.put("getnormalsetting", ServiceApi::normalSetting);
        m.put("rgetplatformcustomerserviceconfig", ServiceApi::customerService);
        m.put("getfirstactivitybyproid", ServiceApi::firstBundle);
        m.put("getallactivitybyproid", ServiceApi::allBundles);
        m.put("bundlepurchase/buynow", ServiceApi::bundleBuyNow);
        m.put("getdetailsactivityinfo", ServiceApi::activityInfo);
        m.put("rgetgoodsprice", ServiceApi::goodsPrice);
        m.put("getallowancepriceinfo", ServiceApi::allowanceInfo);
        m.put("getspuservices", ServiceApi::spuServices);
        m.put("getreturnforexpensiveapplylist", (r, s) -> claimable(r, s, 1));
        m.put("getreturnforlateapplylist", (r, s) -> claimable(r, s, 2));
        m.put("getreturnforfarapplylist", (r, s) -> claimable(r, s, 3));
        m.put("getapplyreturnforexpensiveapplylist", (r, s) -> applies(r, s, 1));
        m.put("getapplyreturnforlateapplylist", (r, s) -> applies(r, s, 2));
        m.put("getapplyreturnforfarapplylist", (r, s) -> applies(r, s, 3));
        m.put("createhelpactivitydata", ServiceApi::helpActivity);
        m.put("getordercouponlist", ServiceApi::orderCoupons);
        m.put("merchantsbankpay", ServiceApi::bankPay);
    }

    // ---- platform services ----

    /** HMYInfo02Data of the platform's services, or of the ids asked (psIds). */
    static JsonObject services(Req r, Store s) {
        List<String> ids = r.list("psIds");
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(s.root, "platformServices")) {
            JsonObject ps = e.getAsJsonObject();
            if (ids.isEmpty() || ids.contains(J.s(ps, "psId"))) out.add(ps.deepCopy());
        }
        return Api.ok(out);
    }

    /** A setting group by ClassName: data {settingAttribute: its JSON as text}; others as stored. */
    static JsonObject normalSetting(Req r, Store s) throws Exception {
        JsonElement v = Req.find(J.o(s.root, "normalSettings"), new String[]{r.str("ClassName")});
        if (v == null) return GenericApi.handle(r, s);
        return Api.ok(J.obj("className", r.str("ClassName"), "settingAttribute", v.toString()));
    }

    // ---- customer service ----

    /** KFData: the shop's chat seller (sellerType 2) for a goods or shop, else the platform's. */
    static JsonObject customerService(Req r, Store s) {
        JsonObject shop = s.shop(r.str("UserSN"));
        JsonObject kf = shop != null && shop.has("kf") ? shop.getAsJsonObject("kf") : null;
        if (kf == null) kf = s.root.has("platformKf") ? s.root.getAsJsonObject("platformKf") : null;
        if (kf == null) return Api.fail("暂无客服");
        JsonObject out = kf.deepCopy();
        out.addProperty("userSN", r.str("UserSN"));
        out.addProperty("realName", J.s(r.user, "realName"));
        out.addProperty("retailerEnterpriseName", J.s(r.user, "shopName"));
        return Api.ok(out);
    }

    // ---- bundle purchase ----

    private static List<JsonObject> bundlesOf(Store s, int proId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(s.root, "bundles")) {
            JsonObject b = e.getAsJsonObject();
            boolean has = false;
            for (JsonElement g : J.a(b, "groups")) {
                for (JsonElement x : J.a(g.getAsJsonObject(), "goods")) {
                    if (J.i(x.getAsJsonObject(), "proId") == proId) has = true;
                }
            }
            if (has) out.add(b);
        }
        return out;
    }

    private static JsonObject bundle(Store s, int comId) {
        for (JsonElement e : J.a(s.root, "bundles")) {
            if (J.i(e.getAsJsonObject(), "comId") == comId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The goods' saving (discountMoney) in the bundle of the activity; zero for goods outside it. */
    static BigDecimal bundleSaving(Store s, int activityId, int proId) {
        for (JsonElement e : J.a(s.root, "bundles")) {
            if (activityId == 0 || J.i(e.getAsJsonObject(), "activityId") != activityId) continue;
            for (JsonElement ge : J.a(e.getAsJsonObject(), "groups")) {
                for (JsonElement x : J.a(ge.getAsJsonObject(), "goods")) {
                    if (J.i(x.getAsJsonObject(), "proId") == proId) return J.dec(x.getAsJsonObject(), "discountMoney");
                }
            }
        }
        return BigDecimal.ZERO;
    }

    /** GoodsDetailBundlePurchaseData: the first bundle with the goods, the first goods of each group. */
    static JsonObject firstBundle(Req r, Store s) {
        List<JsonObject> list = bundlesOf(s, r.intv(0, "proId"));
        if (list.isEmpty()) return Api.ok(J.obj("activityId", 0, "comType", 0, "discountMoney", "0", "comGoods", new JsonArray()));
        JsonObject b = list.get(0);
        JsonArray com = new JsonArray();
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement ge : J.a(b, "groups")) {
            JsonArray goods = J.a(ge.getAsJsonObject(), "goods");
            if (goods.size() == 0) continue;
            JsonObject item = goods.get(0).getAsJsonObject();
            JsonObject g = s.goods(J.i(item, "proId"));
            if (g == null) continue;
            discount = discount.add(J.dec(item, "discountMoney"));
            com.add(J.obj("proId", J.i(g, "proId"), "proName", J.s(g, "proName"), "image", Api.firstImage(g),
                    "proPrice", J.dbl(J.dec(g, "price")), "discountMoney", J.dbl(J.dec(item, "discountMoney"))));
        }
        return Api.ok(J.obj("activityId", J.i(b, "activityId"), "comType", J.i(b, "comType"),
                "discountMoney", J.money(discount), "comGoods", com));
    }

    /** BundlePurchaseComData of every bundle with the goods: its groups' goods from the catalogue. */
    static JsonObject allBundles(Req r, Store s) {
        JsonArray names = new JsonArray();
        JsonArray infos = new JsonArray();
        for (JsonObject b : bundlesOf(s, r.intv(0, "proId"))) {
            names.add(J.s(b, "comName"));
            JsonArray groups = new JsonArray();
            for (JsonElement ge : J.a(b, "groups")) {
                JsonObject grp = ge.getAsJsonObject();
                JsonArray goods = new JsonArray();
                for (JsonElement x : J.a(grp, "goods")) {
                    JsonObject item = x.getAsJsonObject();
                    JsonObject g = s.goods(J.i(item, "proId"));
                    if (g == null) continue;
                    int stock = J.i(g, "stock");
                    JsonArray matrix = new JsonArray();
                    for (JsonElement t : J.a(g, "tiers")) {
                        JsonObject tier = t.getAsJsonObject();
                        matrix.add(J.obj("proPrice", J.s(tier, "price"), "minCount", J.i(tier, "minCount"), "maxCount", 999999));
                    }
                    goods.add(J.obj("ComBuyActivityId", J.i(b, "activityId"), "proId", J.i(g, "proId"),
                            "proName", J.s(g, "proName"), "images", Api.firstImage(g),
                            "proPrice", J.s(g, "price"), "priceMarket", J.s(g, "marketPrice"), "priceMarketNew", "",
                            "userSN", J.s(g, "userSN_S"), "specStr", Api.specStr(g), "linkTool", Api.linkTool(g),
                            "status", 1, "amount", stock, "proSaleType", Api.saleType(g), "goodsType", 0, "isImpower", 0,
                            "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")),
                            "oneOrderMaxBuyNum", stock, "oneDayMaxBuyNum", 0, "failureType", stock > 0 ? 0 : 1,
                            "failureCause", stock > 0 ? "" : "商品已售罄", "discountMoney", J.s(item, "discountMoney"),
                            "matrixPrices", matrix));
                }
                groups.add(J.obj("groupName", J.s(grp, "groupName"), "isMainPush", J.b(grp, "isMainPush"), "goods", goods));
            }
            infos.add(J.obj("comId", J.i(b, "comId"), "activityId", J.i(b, "activityId"), "comName", J.s(b, "comName"),
                    "comType", J.i(b, "comType"), "numType", J.i(b, "numType"), "canFreeCom", J.b(b, "canFreeCom"),
                    "canBuy", J.b(b, "canBuy"), "canBuyNum", J.i(b, "canBuyNum"), "activityDesc", J.s(b, "activityDesc"),
                    "timeStamp", J.s(b, "timeStamp"), "comSetings", J.a(b, "comSetings").deepCopy(), "allGroupByComId", groups));
        }
        return Api.ok(J.obj("comNames", names, "allComInfos", infos));
    }

    /**
     * CheckBundlePurchaseResponseData: the goods chosen must belong to the bundle (one goods of
     * every group for a fixed-price bundle, comType 2), in stock and at least their minimum buy.
     */
    static JsonObject bundleBuyNow(Req r, Store s) {
        JsonObject b = bundle(s, r.intv(0, "comId"));
        if (b == null) return Api.ok(J.obj("isHaveError", true, "isRefresh", true, "errorMsg", "该组合活动已结束"));
        int groupsChosen = 0;
        for (JsonElement ge : J.a(b, "groups")) {
            boolean chosen = false;
            for (JsonElement x : J.a(ge.getAsJsonObject(), "goods")) {
                int id = J.i(x.getAsJsonObject(), "proId");
                for (JsonElement c : r.array("comGoods")) {
                    if (J.i(c.getAsJsonObject(), "proId") == id) chosen = true;
                }
            }
            if (chosen) groupsChosen++;
        }
        int all = J.a(b, "groups").size();
        for (JsonElement c : r.array("comGoods")) {
            JsonObject item = c.getAsJsonObject();
            JsonObject g = s.goods(J.i(item, "proId"));
            if (g == null) return Api.ok(J.obj("isHaveError", true, "isRefresh", true, "errorMsg", "商品已下架"));
            int count = J.i(item, "buyCount");
            if (count > J.i(g, "stock")) {
                return Api.ok(J.obj("isHaveError", true, "isRefresh", true, "errorMsg", J.s(g, "proName") + " 库存不足"));
            }
            if (count < Math.max(1, J.i(g, "minimumBuy"))) {
                return Api.ok(J.obj("isHaveError", true, "isRefresh", false, "errorMsg", J.s(g, "proName") + " 未达起订量"));
            }
        }
        if (J.i(b, "comType") == 2 && groupsChosen < all) {
            return Api.ok(J.obj("isHaveError", true, "isRefresh", false, "errorMsg", "请每组选择一个商品"));
        }
        return Api.ok(J.obj("isHaveError", false, "isRefresh", false, "errorMsg", ""));
    }

    // ---- goods flags ----

    /** Adds the goods' services, sale type, subsidy and allowance flags to its GoodsDetailsData. */
    static void detailExtras(Store s, JsonObject g, JsonObject d) {
        JsonArray labels = new JsonArray();
        for (JsonElement id : J.a(g, "serviceIds")) {
            for (JsonElement e : J.a(s.root, "platformServices")) {
                JsonObject ps = e.getAsJsonObject();
                if (J.i(ps, "psId") == id.getAsInt()) {
                    labels.add(J.obj("psId", J.i(ps, "psId"), "title", J.s(ps, "title"), "sort", labels.size() + 1));
                }
            }
        }
        d.add("serviceLabels", labels);
        // an advance (抢购) sale runs until advanceEnd; a pre-sale until its send time
        d.addProperty("isAdvance", J.i(g, "isAdvance"));
        d.addProperty("isAdvanceTime", J.i(g, "isAdvance") == 1 && J.s(g, "advanceEnd").compareTo(Store.now()) > 0 ? 1 : 0);
        d.addProperty("isPreSale", J.i(g, "isPreSale"));
        d.addProperty("isPreSaleTime", J.i(g, "isPreSale") == 1 && J.s(g, "preSaleSendGoodsTime").compareTo(Store.now()) > 0 ? 1 : 0);
        d.addProperty("preSaleSendGoodsTime", J.s(g, "preSaleSendGoodsTime"));
        JsonObject allowance = allowance(s, g, Math.max(1, J.i(g, "minimumBuy")));
        d.addProperty("isAllowancePrice", allowance != null);
        d.addProperty("allowancePrice", allowance == null ? 0 : J.dbl(J.dec(allowance, "allowancePrice")));
        if (allowance != null) d.add("allowancePriceInfo", allowance);
    }

    /** GoodsDetailActivityData from the catalogue, plus the goods' installation rebate. */
    static JsonObject activityInfo(Req r, Store s) {
        JsonObject env = ShopApi.activityInfo(r, s);
        JsonObject g = s.goods(r.intv(0, "ProId", "proId"));
        if (g != null && g.has("installation") && env.get("data").isJsonObject()) {
            JsonObject in = J.o(g, "installation");
            env.getAsJsonObject("data").add("installationRebate", J.obj("isNewspaperLoading", true,
                    "newspaperLoadingCoinId", J.i(in, "coinId"), "installDesc", J.s(in, "installDesc"),
                    "ruleDetail", J.s(in, "ruleDetail"), "returnMoney", J.i(in, "returnMoney"), "returnCoin", J.i(in, "returnCoin")));
        }
        return env;
    }

    /**
     * AllowancePriceInfoData for a goods flagged "allowancePrice" and a count: the best coupon on
     * offer (the platform's or the goods' shop's) that the amount reaches; null when none does.
     */
    static JsonObject allowance(Store s, JsonObject g, int count) {
        if (!J.b(g, "allowancePrice")) return null;
        BigDecimal total = Api.lineTotal(s, g, count);
        JsonObject best = null;
        for (JsonElement e : J.a(s.root, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            String sn = J.s(c, "userSN_S");
            if (!sn.isEmpty() && !sn.equals(J.s(g, "userSN_S"))) continue;
            if (OrderApi.expired(c) || total.compareTo(J.dec(c, "useAmount")) < 0) continue;
            if (best == null || J.dec(c, "discount").compareTo(J.dec(best, "discount")) > 0) best = c;
        }
        if (best == null) return null;
        BigDecimal unit = total.subtract(J.dec(best, "discount")).divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP);
        return J.obj("proId", J.i(g, "proId"), "totalPrice", J.dbl(total), "manjianDiscountAmount", 0,
                "couponDiscountAmount", J.dbl(J.dec(best, "discount")), "allowancePrice", J.dbl(unit),
                "infos", J.obj("mId", 0, "cId", J.i(best, "cId"), "rId", 0));
    }

    /** GoodsPriceData for the count, with the allowance price when a coupon brings one. */
    static JsonObject goodsPrice(Req r, Store s) {
        JsonObject env = ShopApi.goodsPrice(r, s);
        JsonObject g = s.goods(r.intv(0, "ProId"));
        if (g == null || !env.get("data").isJsonObject()) return env;
        JsonObject a = allowance(s, g, Math.max(1, r.intv(1, "ProCount")));
        JsonObject d = env.getAsJsonObject("data");
        d.addProperty("isAllowancePrice", a != null);
        d.addProperty("allowancePrice", a == null ? 0 : J.dbl(J.dec(a, "allowancePrice")));
        if (a != null) d.add("allowancePriceInfo", a);
        return env;
    }

    /** OptimalDiscountData for the AllowancePriceInfoData sent (proId and the amount). */
    static JsonObject allowanceInfo(Req r, Store s) {
        JsonObject g = s.goods(r.intv(0, "proId"));
        if (g == null) return Api.fail("商品不存在");
        BigDecimal total = new BigDecimal(r.str("totalPrice").isEmpty() ? "0" : r.str("totalPrice"));
        BigDecimal unit = s.price(g, 1);
        int count = unit.signum() > 0 ? Math.max(1, total.divide(unit, 0, RoundingMode.DOWN).intValue()) : 1;
        JsonObject a = allowance(s, g, count);
        if (a == null) return Api.ok(J.obj("isAllowancePrice", false, "totalPrice", J.dbl(total), "allowancePrice", 0));
        JsonObject c = s.coupon(J.s(J.o(a, "infos"), "cId"));
        String crrId = "";
        for (JsonElement e : J.a(r.user, "coupons")) {
            if (J.s(c, "cId").equals(J.s(e.getAsJsonObject(), "cId"))) crrId = J.s(e.getAsJsonObject(), "crrId");
        }
        JsonObject shop = s.shop(J.s(c, "userSN_S"));
        JsonObject info = J.obj("id", J.s(c, "cId"), "crrId", crrId, "discountMoney", J.s(c, "discount"),
                "useAmount", J.s(c, "useAmount"), "lssuingPlatform", "0", "couponType", "1",
                "scopeDesc", shop == null ? "全场通用" : "限" + J.s(shop, "shopName") + "商品",
                "couponDisplayTime", J.s(c, "end"));
        return Api.ok(J.obj("totalPrice", J.dbl(total), "isAllowancePrice", true,
                "allowancePrice", J.dbl(J.dec(a, "allowancePrice")), "manjianDiscountAmount", 0,
                "couponDiscountAmount", J.dbl(J.dec(c, "discount")),
                "couponInfos", crrId.isEmpty() ? J.arr(info) : new JsonArray(),
                "receiveCouponInfos", crrId.isEmpty() ? new JsonArray() : J.arr(info)));
    }

    /** GoodsOtherInfoData: the stored services answer, with the goods' own pre-sale send time. */
    static JsonObject spuServices(Req r, Store s) throws Exception {
        JsonObject env = GenericApi.handle(r, s);
        JsonObject g = s.goods(r.intv(0, "proId"));
        if (g != null && env.get("data") != null && env.get("data").isJsonObject()) {
            env.getAsJsonObject("data").addProperty("preSaleSendGoodsTime", J.s(g, "preSaleSendGoodsTime"));
            // an advance sale's hours to take the order and days to send it, as the preview sends them
            if (J.i(g, "isAdvance") == 1) {
                env.getAsJsonObject("data").addProperty("orderReceivingTime", J.s(g, "advanceHours"));
                env.getAsJsonObject("data").addProperty("sendGoodsWithinDay", J.s(g, "advanceDays"));
            }
        }
        return env;
    }

    /** ReceiveCouponInfosDTO of the coupons on offer for a shop's goods (the platform's and its own). */
    static JsonArray shopCoupons(Store s, String sn) {
        JsonArray infos = new JsonArray();
        for (JsonElement c : J.a(s.root, "coupons")) {
            JsonObject cp = c.getAsJsonObject();
            String shop = J.s(cp, "userSN_S");
            if (!shop.isEmpty() && !shop.equals(sn)) continue;
            if (OrderApi.expired(cp)) continue;
            JsonObject owner = s.shop(shop);
            infos.add(J.obj("id", J.s(cp, "cId"), "couponName", J.s(cp, "couponName"), "lssuingPlatform", "0",
                    "couponType", "1", "useTimeType", "1", "useTimeStart", J.s(cp, "start"), "useTimeEnd", J.s(cp, "end"),
                    "useAmount", J.s(cp, "useAmount"), "discountType", "1", "discountMoney", J.s(cp, "discount"),
                    "storeType", String.valueOf(OrderApi.storeType(owner)), "shopName", owner == null ? "平台券" : J.s(owner, "shopName"),
                    "couponDisplayTime", OrderApi.displayTime(cp)));
        }
        return infos;
    }

    /** The preview line's newspaper (install with pictures) fields from the goods' "newspaper". */
    static void newspaper(JsonObject line, JsonObject g) {
        JsonObject n = g.has("newspaper") ? g.getAsJsonObject("newspaper") : new JsonObject();
        line.addProperty("newspaperInstallType", J.i(n, "installType"));
        line.addProperty("newspaperShowMessage", J.s(n, "showMessage"));
        line.add("newspaperLoadingImages", n.has("images") ? n.get("images").deepCopy() : new JsonArray());
        line.addProperty("newspaperTel", J.s(n, "tel"));
    }

    // ---- after-sale services (贵就返 1, 慢就赔 2, 远就补 3) ----

    private static JsonObject row(JsonObject o, JsonObject d) {
        return J.obj("orderCode", J.s(o, "orderCode"), "orderStatusName", OrderApi.statusDesc(J.s(o, "orderStatus")),
                "payTime", J.s(o, "payTime"), "proCount", J.s(d, "proCount"), "proImage", J.s(d, "proImage"),
                "proName", J.s(d, "proName"), "proPrice", J.s(d, "proPrice"), "specStr", J.s(d, "specStr"),
                "sendCode", J.s(o, "sendCode"), "sendTime", J.s(o, "sendTime"), "applyCode", "", "status", 0);
    }

    private static boolean applied(JsonObject user, String orderCode, int type) {
        for (JsonElement e : J.a(user, "hmyApplies")) {
            JsonObject a = e.getAsJsonObject();
            if (J.i(a, "type") == type && orderCode.equals(J.s(a, "orderCode")) && J.i(a, "status") >= -1) return true;
        }
        return false;
    }

    /**
     * Orders that can still be claimed under the service: paid ones for 贵就返, shipped ones (with
     * a send code) for 慢就赔 and 远就补, without an open application of that type; by order code or goods name.
     */
    static JsonObject claimable(Req r, Store s, int type) {
        String key = r.str("searchValue1").trim();
        List<JsonObject> out = new ArrayList<>();
        JsonArray orders = s.orders(r.user);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String st = J.s(o, "orderStatus");
            boolean ok = type == 1 ? (st.equals("2") || st.equals("4")) : st.equals("4") && !J.s(o, "sendCode").isEmpty();
            if (!ok || applied(r.user, J.s(o, "orderCode"), type) || !OrderApi.matches(o, key)) continue;
            for (JsonElement d : J.a(o, "orderDetails")) out.add(row(o, d.getAsJsonObject()));
        }
        return Api.paged(out, r);
    }

    /** The user's applications under the service, newest first (HMYListData with applyCode and status). */
    static JsonObject applies(Req r, Store s, int type) {
        String key = r.str("searchValue1").trim();
        List<JsonObject> out = new ArrayList<>();
        JsonArray list = J.a(r.user, "hmyApplies");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject a = list.get(i).getAsJsonObject();
            if (J.i(a, "type") != type) continue;
            JsonObject o = s.order(r.user, J.s(a, "orderCode"));
            if (o == null) continue;
            if (!key.isEmpty() && !J.s(a, "applyCode").contains(key) && !OrderApi.matches(o, key)) continue;
            for (JsonElement d : J.a(o, "orderDetails")) {
                JsonObject v = row(o, d.getAsJsonObject());
                v.addProperty("applyCode", J.s(a, "applyCode"));
                v.addProperty("status", J.i(a, "status"));
                out.add(v);
            }
        }
        return Api.paged(out, r);
    }

    // ---- pay ----

    /**
     * The pay methods the order allows: one with "minOrderMoney" (offline transfer) from that
     * amount up, one with "prestore" only for a user who has a prestore account.
     */
    static JsonArray payTypes(Store s, JsonObject user, JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(s.root, "payMethods")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("minOrderMoney") && J.dec(order, "finalTotalMoney").compareTo(J.dec(m, "minOrderMoney")) < 0) continue;
            if (J.b(m, "prestore") && !user.has("prestore")) continue;
            out.add(m.deepCopy());
        }
        return out;
    }

    /**
     * Prestore (bank) pay: the account, its pay password (MD5, as the app sends it), the order and
     * the balance are checked; then the bank answers, which is not connected here: nothing is paid.
     */
    static JsonObject bankPay(Req r, Store s) {
        JsonObject pre = r.user.has("prestore") ? r.user.getAsJsonObject("prestore") : null;
        if (pre == null) return Api.fail("暂未开通预存款账户");
        if (!Store.md5(J.s(r.user, "payPassword")).equalsIgnoreCase(r.str("payPassWord"))) return Api.fail("支付密码不正确");
        JsonObject o = s.order(r.user, r.str("orderCode"));
        if (o != null && !J.s(o, "orderStatus").equals("1")) return Api.fail("订单已支付或已关闭");
        String money = r.str("money");
        if (!money.isEmpty() && new BigDecimal(money).compareTo(J.dec(r.user, "advance")) > 0) return Api.fail("预存款余额不足");
        return Api.fail("未完成：本环境未接入银行或支付渠道");
    }

    // ---- pay results ----

    /**
     * HelpActivityData for a paid order: the help (red bag) activity of the seed's "helpActivity"
     * when the order reaches its minimum (isInvalid 1, which the app reads as "show it"); an
     * unpaid order has none (0).
     */
    static JsonObject helpActivity(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("orderCode"));
        if (o == null) return Api.fail("订单不存在");
        JsonObject h = J.o(s.root, "helpActivity");
        String st = J.s(o, "orderStatus");
        boolean paid = !st.equals("1") && !st.equals("0");
        boolean valid = paid && h.size() > 0 && J.dec(o, "finalTotalMoney").compareTo(J.dec(h, "minOrderMoney")) >= 0;
        JsonArray d = J.a(o, "orderDetails");
        JsonObject first = d.size() > 0 ? d.get(0).getAsJsonObject() : new JsonObject();
        return Api.ok(J.obj("isInvalid", valid ? 1 : 0, "redEnvelopesPrice", J.dbl(J.dec(h, "redEnvelopesPrice")),
                "helpCount", J.i(h, "helpCount"), "invalidTime", J.s(h, "invalidTime"), "activityDataId", J.i(h, "id"),
                "sharingText", J.s(h, "sharingText"), "sharingMainImgUrl", J.s(h, "image"),
                "miniProSharingText", J.s(h, "sharingText"), "activityRule", J.s(h, "rule"),
                "orderCode", J.s(o, "orderCode"), "proName", J.s(first, "proName"), "proImage", J.s(first, "proImage"),
                "specStr", J.s(first, "specStr"), "isInvalid_InviteFriendsActivity", 0));
    }

    /** OrderCouponData of the coupons the user received for the order (coupon records with fromOrder). */
    static JsonObject orderCoupons(Req r, Store s) {
        String code = r.str("orderCode");
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(r.user, "coupons")) {
            JsonObject rec = e.getAsJsonObject();
            if (code.isEmpty() || !code.equals(J.s(rec, "fromOrder"))) continue;
            JsonObject c = s.coupon(J.s(rec, "cId"));
            if (c == null) continue;
            out.add(J.obj("couponTypeName", J.s(c, "userSN_S").isEmpty() ? "平台券" : "店铺券", "discount", J.s(c, "discount"),
                    "discountUseCondition", "满" + J.s(c, "useAmount") + "元可用", "end", J.s(c, "end"), "remark", J.s(c, "couponName")));
        }
        return Api.ok(out);
    }
}
