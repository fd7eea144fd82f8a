// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Order preview and creation (from cart lines or one buy-now goods, with address, coupon and
 * HuiBi), coupons, pay methods and the pay checks, and the order list with cancel/confirm/delete.
 * Money only moves through payment SDK stand-ins, which answer "unpaid": a pay request records the
 * chosen channel and hands back the channel's payload, and the pay check says the order is unpaid.
 * Order states: "1" unpaid, "2" paid (to ship), "4" shipped, "6" done, "0" cancelled.
 */
final class OrderApi {
    private OrderApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("previewnew", OrderApi::preview);
        m.put("ordercreatenew", OrderApi::create);
        m.put("batchverifygoodsprotype", OrderApi::verifyProType);
        m.put("gethuibiuserinfonew", OrderApi::huiBiPreview);
        m.put("getreceivedstatus", OrderApi::receivedStatus);
        m.put("checkcoupon", OrderApi::checkCoupon);
        m.put("rgethmmcouponlist", OrderApi::couponList);
        m.put("rgethmmcouponcanreceivelist", OrderApi::couponCanReceive);
        m.put("couponoptimize/receivecoupon", OrderApi::receiveCoupon);
        m.put("querycouponlist", OrderApi::goodsCoupons);
        m.put("getpaymethod", OrderApi::payMethods);
        m.put("mcheckpayfororder", OrderApi::checkPayOrder);
        m.put("mpayfororder", OrderApi::makePayOrder);
        m.put("hmmpayfororder", OrderApi::pay);
        m.put("paycheckmorder", OrderApi::payCheck);
        m.put("hmmorderquery", (r, s) -> orderList(r, s, false));
        m.put("hmmorderquerypOrder".toLowerCase(), (r, s) -> orderList(r, s, true));
        m.put("closemorder", OrderApi::close);
        m.put("rconfirmgoods", OrderApi::confirm);
        m.put("rhmmorderdelete", OrderApi::delete);
        // old /api pay channels (NetContent, ResponseID envelope)
        m.put("paywechatpayappnew", OrderApi::oldWechat);
        m.put("payadvanceorderforwechatappPaynew".toLowerCase(), OrderApi::oldWechat);
        m.put("payalipaynew", OrderApi::oldAlipay);
        m.put("payadvanceorderforalipaynew", OrderApi::oldAlipay);
        m.put("payoffline", OrderApi::offline);
        m.put("uploadofflinepayproofbefore", OrderApi::offlineBefore);
        m.put("uploadofflinepayproof", OrderApi::offlineProof);
    }

    /** One goods line of an order being previewed or created. */
    static final class Line {
        JsonObject goods;
        int count;
        int cartId;
        String failure = "";
        /** The bundle's saving on the line (its discountMoney times the count), zero outside a bundle. */
        BigDecimal saving = BigDecimal.ZERO;
    }

    /** The lines from proInfo: cart lines (shoppingCarId) or buy-now goods (proId + buyCount). */
    static List<Line> lines(Req r, Store s) {
        List<Line> out = new ArrayList<>();
        for (JsonElement e : r.array("proInfo")) {
            JsonObject p = e.getAsJsonObject();
            Line l = new Line();
            String cartId = J.s(p, "shoppingCarId");
            if (!cartId.isEmpty()) {
                JsonObject cl = CartApi.lineById(r.user, Integer.parseInt(cartId));
                if (cl == null) cl = CartApi.line(r.user, J.i(p, "tempProId"));
                if (cl == null) continue;
                l.cartId = J.i(cl, "id");
                l.count = J.i(cl, "count");
                l.goods = s.goods(J.i(cl, "proId"));
            } else {
                l.goods = s.goods(J.i(p, "proId"));
                l.count = J.i(p, "buyCount");
            }
            if (l.goods == null) continue;
            l.saving = ServiceApi.bundleSaving(s, J.i(p, "ComBuyActivityId"), J.i(l.goods, "proId"))
                    .multiply(BigDecimal.valueOf(l.count));
            if (J.i(l.goods, "stock") <= 0) l.failure = "商品已售罄";
            else if (l.count > J.i(l.goods, "stock")) l.failure = "库存不足";
            else if (l.count < Math.max(1, J.i(l.goods, "minimumBuy"))) l.failure = J.i(l.goods, "minimumBuy") + "件起购";
            out.add(l);
        }
        return out;
    }

    static BigDecimal total(Store s, List<Line> lines) {
        BigDecimal t = BigDecimal.ZERO;
        for (Line l : lines) if (l.failure.isEmpty()) t = t.add(Api.lineTotal(s, l.goods, l.count));
        return t;
    }

    static BigDecimal saving(List<Line> lines) {
        BigDecimal t = BigDecimal.ZERO;
        for (Line l : lines) if (l.failure.isEmpty()) t = t.add(l.saving);
        return t;
    }

    // ---- coupons ----

    static JsonObject couponOf(Store s, JsonObject record) {
        return s.coupon(J.s(record, "cId"));
    }

    static boolean expired(JsonObject c) {
        return J.s(c, "end").compareTo(Store.now()) < 0;
    }

    /** Whether a coupon reaches a goods: its shop's goods, or every goods for a platform coupon. */
    static boolean reaches(JsonObject c, JsonObject g) {
        String shop = J.s(c, "userSN_S");
        return shop.isEmpty() || shop.equals(J.s(g, "userSN_S"));
    }

    /** Amount of the lines a coupon applies to (the lines it reaches). */
    static BigDecimal applicable(Store s, JsonObject c, List<Line> lines) {
        BigDecimal t = BigDecimal.ZERO;
        for (Line l : lines) {
            if (l.failure.isEmpty() && reaches(c, l.goods)) {
                t = t.add(Api.lineTotal(s, l.goods, l.count));
            }
        }
        return t;
    }

    static boolean usable(Store s, JsonObject rec, List<Line> lines) {
        JsonObject c = couponOf(s, rec);
        if (c == null || J.b(rec, "used") || expired(c)) return false;
        BigDecimal amount = applicable(s, c, lines);
        return amount.signum() > 0 && amount.compareTo(J.dec(c, "useAmount")) >= 0;
    }

    /** The coupon records used: the best usable one (isReCoupon 1) or the chosen crrIds (2). */
    static List<JsonObject> chosenCoupons(Req r, Store s, List<Line> lines) {
        List<JsonObject> out = new ArrayList<>();
        if (r.intv(1, "isReCoupon") == 2) {
            for (String id : r.list("crrIds")) {
                for (JsonElement e : J.a(r.user, "coupons")) {
                    JsonObject rec = e.getAsJsonObject();
                    if (id.equals(J.s(rec, "crrId")) && usable(s, rec, lines) && out.isEmpty()) out.add(rec);
                }
            }
        } else {
            JsonObject best = null;
            for (JsonElement e : J.a(r.user, "coupons")) {
                JsonObject rec = e.getAsJsonObject();
                if (!usable(s, rec, lines)) continue;
                if (best == null || J.dec(couponOf(s, rec), "discount").compareTo(J.dec(couponOf(s, best), "discount")) > 0) {
                    best = rec;
                }
            }
            if (best != null) out.add(best);
        }
        return out;
    }

    static BigDecimal discount(Store s, List<JsonObject> chosen) {
        BigDecimal d = BigDecimal.ZERO;
        for (JsonObject rec : chosen) d = d.add(J.dec(couponOf(s, rec), "discount"));
        return d;
    }

    /** The coupon's storeType: 1 for a self-operated shop's, 2 for another shop's, 0 for the platform's. */
    static int storeType(JsonObject shop) {
        return shop == null ? 0 : J.i(shop, "isSelfSupport") == 1 ? 1 : 2;
    }

    /** couponDisplayTime, which the coupon row shows after "截止": the end as yyyy.MM.dd HH:mm. */
    static String displayTime(JsonObject c) {
        String end = J.s(c, "end");
        return end.length() < 16 ? end : end.substring(0, 16).replace('-', '.');
    }

    /** PreviewData.CouponListBean. */
    static JsonObject previewCoupon(Store s, JsonObject rec, boolean selected) {
        JsonObject c = couponOf(s, rec);
        JsonObject shop = s.shop(J.s(c, "userSN_S"));
        return J.obj("crrId", J.s(rec, "crrId"), "cId", J.s(c, "cId"), "couponName", J.s(c, "couponName"),
                "couponType", 1, "discount", J.dbl(J.dec(c, "discount")),
                "couponDiscountContent", "减" + J.s(c, "discount") + "元",
                "couponDiscountUseCondition", "满" + J.s(c, "useAmount") + "元可用", "isAllowUseMany", "0",
                "isSelected", selected ? "1" : "0", "useStartDateTime", J.s(c, "start"), "useEndDateTime", J.s(c, "end"),
                "lssuingPlatform", 0, "storeType", storeType(shop),
                "supperShopName", shop == null ? "平台券" : J.s(shop, "shopName"), "titleName", J.s(c, "couponName"),
                "remark", "", "labelBgImage", "", "leftBgImage", "", "rightBgImage", "", "buttonFtColor", "");
    }

    /** CouponListData (the coupon centre). */
    static JsonObject couponView(Store s, JsonObject rec, JsonObject c) {
        JsonObject shop = s.shop(J.s(c, "userSN_S"));
        return J.obj("crrId", rec == null ? 0 : J.i(rec, "crrId"), "cId", J.i(c, "cId"), "couponName", J.s(c, "couponName"),
                "couponType", 1, "useAmount", J.dbl(J.dec(c, "useAmount")), "discount", J.s(c, "discount"),
                "discountUseCondition", "满" + J.s(c, "useAmount") + "元可用", "discountContent", "减" + J.s(c, "discount") + "元",
                "start", J.s(c, "start"), "end", J.s(c, "end"), "useDesc", J.s(c, "useDesc"), "isAllowUseMany", 0,
                "lssuingPlatform", 0, "storeType", storeType(shop),
                "supperShopName", shop == null ? "平台券" : J.s(shop, "shopName"), "titleName", J.s(c, "couponName"),
                "remark", "", "rrStatus", rec == null ? 0 : J.b(rec, "used") ? 2 : 1, "useTimeType", 1,
                "useDayNum", "", "scopeDesc", shop == null ? "全场通用" : "限" + J.s(shop, "shopName") + "商品",
                "couponCode_Num", "", "couponDisplayTime", displayTime(c),
                "labelBgImage", "", "labelBgColor", "", "leftBgImage", "", "rightBgImage", "", "buttonFtColor", "");
    }

    static JsonObject couponList(Req r, Store s) {
        int status = r.intv(1, "status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(r.user, "coupons")) {
            JsonObject rec = e.getAsJsonObject();
            JsonObject c = couponOf(s, rec);
            if (c == null) continue;
            int st = J.b(rec, "used") ? 2 : expired(c) ? 3 : 1;
            if (st == status) out.add(couponView(s, rec, c));
        }
        JsonObject env = Api.paged(out, r);
        return Api.ok(J.obj("data", env.get("data"), "totalRows", out.size()));
    }

    private static boolean hasCoupon(JsonObject user, String cId) {
        return held(user, cId) != null;
    }

    /** The user's record of a coupon (its crrId), or null when not held. */
    static JsonObject held(JsonObject user, String cId) {
        for (JsonElement e : J.a(user, "coupons")) if (cId.equals(J.s(e.getAsJsonObject(), "cId"))) return e.getAsJsonObject();
        return null;
    }

    /** Coupons on offer not yet taken, grouped by issuer (CouponGroupListData) in data.data. */
    static JsonObject couponCanReceive(Req r, Store s) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonElement e : J.a(s.root, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (hasCoupon(r.user, J.s(c, "cId")) || expired(c)) continue;
            String sn = J.s(c, "userSN_S");
            JsonObject shop = s.shop(sn);
            JsonObject g = groups.computeIfAbsent(sn, k -> J.obj("lssuingPlatform", "0", "supperUserSN", sn,
                    "supperShopName", shop == null ? "平台券" : J.s(shop, "shopName"),
                    "companyLogo", shop == null ? "" : J.s(shop, "logo"), "supplierCouponList", new JsonArray()));
            J.a(g, "supplierCouponList").add(couponView(s, null, c));
        }
        List<JsonObject> list = new ArrayList<>(groups.values());
        JsonObject page = Api.paged(list, r);
        return Api.ok(J.obj("data", page.get("data"), "toTal", list.size()));
    }

    static JsonObject receiveCoupon(Req r, Store s) {
        String cId = r.str("couponId", "cId", "id");
        JsonObject c = s.coupon(cId);
        if (c == null) return Api.fail("优惠券不存在");
        if (expired(c)) return Api.fail("优惠券已过期");
        if (hasCoupon(r.user, cId)) return Api.fail("您已领取过该优惠券");
        JsonObject rec = J.obj("crrId", s.newId(), "cId", cId, "used", false, "receiveTime", Store.now());
        J.a(r.user, "coupons").add(rec);
        return Api.ok(J.obj("crrId", rec.get("crrId"), "couponCode_Num", ""));
    }

    /** Coupons a goods can use (GoodsDetailCouponData), for the coupon sheet on the detail page. */
    static JsonObject goodsCoupons(Req r, Store s) {
        JsonObject g = s.goods(r.intv(0, "proId"));
        if (g == null) return Api.fail("商品不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(s.root, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!reaches(c, g)) continue;
            JsonObject shop = s.shop(J.s(c, "userSN_S"));
            out.add(J.obj("id", J.s(c, "cId"), "couponName", J.s(c, "couponName"), "lssuingPlatform", "0",
                    "couponType", "1", "useTimeType", "1", "useTimeStart", J.s(c, "start"), "useTimeEnd", J.s(c, "end"),
                    "useAmount", J.s(c, "useAmount"), "discountType", "1", "discountMoney", J.s(c, "discount"),
                    "useDesc", J.s(c, "useDesc"), "storeType", String.valueOf(storeType(shop)),
                    "couponCode_Num", hasCoupon(r.user, J.s(c, "cId")) ? "已领取" : "",
                    "shopName", shop == null ? "平台券" : J.s(shop, "shopName"), "titleName", J.s(c, "couponName")));
        }
        return Api.ok(out);
    }

    static JsonObject receivedStatus(Req r, Store s) {
        String id = r.str("id");
        for (JsonElement e : J.a(r.user, "coupons")) {
            JsonObject rec = e.getAsJsonObject();
            if (id.equals(J.s(rec, "crrId")) || id.equals(J.s(rec, "cId"))) return Api.ok(J.obj("receivedStatu", 1));
        }
        return Api.ok(J.obj("receivedStatu", 0));
    }

    /**
     * Whether the chosen coupons (crrIds) can be used on the previewed goods (mPreviewItemList, as
     * the preview gave it): each must be the user's, unused and reached by its goods; one per order.
     */
    static JsonObject checkCoupon(Req r, Store s) {
        List<String> ids = r.list("crrIds", "crrId");
        if (ids.size() > 1) return Api.fail("优惠券不可叠加使用");
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : r.array("mPreviewItemList")) {
            JsonObject item = e.getAsJsonObject();
            Line l = new Line();
            l.goods = s.goods(J.i(item, "proId"));
            l.count = J.i(item, "buyCount");
            if (l.goods != null) lines.add(l);
        }
        for (String id : ids) {
            JsonObject rec = null;
            for (JsonElement e : J.a(r.user, "coupons")) {
                if (id.equals(J.s(e.getAsJsonObject(), "crrId"))) rec = e.getAsJsonObject();
            }
            if (rec == null || !usable(s, rec, lines)) return Api.fail("该优惠券不满足使用条件");
        }
        return Api.ok(true);
    }

    // ---- preview and create ----

    static JsonObject address(Req r, Store s) {
        int id = r.intv(0, "addressId", "defaultAddressId");
        JsonObject a = AddressApi.find(r.user, id);
        return a != null ? a : AddressApi.defaultAddress(s, r.user);
    }

    static String shopName(Store s, List<Line> lines) {
        Set<String> names = new LinkedHashSet<>();
        for (Line l : lines) names.add(J.s(s.shopOf(l.goods), "shopName"));
        return names.size() == 1 ? names.iterator().next() : names.isEmpty() ? "" : "多个商家";
    }

    /** PreviewData: lines, totals, coupons and the address for the order being confirmed. */
    static JsonObject preview(Req r, Store s) {
        List<Line> lines = lines(r, s);
        if (lines.isEmpty()) return Api.fail("请选择要购买的商品");
        BigDecimal total = total(s, lines);
        BigDecimal saving = saving(lines);
        List<JsonObject> chosen = chosenCoupons(r, s, lines);
        BigDecimal disc = discount(s, chosen).min(total.subtract(saving));
        JsonArray coupons = new JsonArray();
        JsonArray noCoupons = new JsonArray();
        for (JsonElement e : J.a(r.user, "coupons")) {
            JsonObject rec = e.getAsJsonObject();
            if (couponOf(s, rec) == null || J.b(rec, "used")) continue;
            if (usable(s, rec, lines)) coupons.add(previewCoupon(s, rec, chosen.contains(rec)));
            else noCoupons.add(previewCoupon(s, rec, false));
        }
        JsonArray details = new JsonArray();
        JsonArray items = new JsonArray();
        JsonArray failures = new JsonArray();
        JsonArray remove = new JsonArray();
        boolean allFail = true;
        for (Line l : lines) {
            JsonObject g = l.goods;
            String price = J.money(s.price(g, l.count));
            JsonObject pro = J.obj("proId", J.i(g, "proId"), "proName", J.s(g, "proName"), "proImage", Api.firstImage(g),
                    "proSpec", Api.specStr(g), "proPrice", price, "buyCount", l.count, "proCount", l.count, "proType", 0,
                    "taocanId", 0, "hspId", "0", "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "oneDayMaxBuyNum", 0,
                    "isFailure", l.failure.isEmpty() ? 0 : 1, "failureCause", l.failure, "cartId", l.cartId,
                    "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")), "isFreeTransFee", 1, "gifts", new JsonArray());
            JsonObject d = pro.deepCopy();
            d.addProperty("hspId", 0);
            d.addProperty("proSaleType", Api.saleType(g));
            d.addProperty("activityType", 0);
            d.addProperty("showType", 0);
            d.addProperty("title", "");
            d.addProperty("ruleDesc", "");
            d.addProperty("packgeType", 1);
            d.addProperty("promiseSendGoodsTime", 48);
            d.addProperty("latestsendTime", J.i(g, "isPreSale") == 1 ? J.s(g, "preSaleSendGoodsTime") : "");
            d.addProperty("time", J.i(g, "isAdvance") == 1 ? J.i(g, "advanceHours") : 0);
            d.addProperty("day", J.i(g, "isAdvance") == 1 ? J.i(g, "advanceDays") : 0);
            d.addProperty("isControlAreaFailure", 0);
            d.addProperty("isControlAreaSales", false);
            d.addProperty("controlQuantity", 0);
            d.addProperty("controlQuantityType", 0);
            d.addProperty("controlAreaDesc", "");
            d.addProperty("discount", J.money(l.saving));
            d.addProperty("couponAmount", 0);
            d.addProperty("discountCoupon", J.dbl(l.saving));
            d.addProperty("totalReturnCoinText", "");
            d.addProperty("returnCoinLabel", "");
            ServiceApi.newspaper(d, g);
            d.addProperty("isShowReturnCashCustomLabel", false);
            d.add("proList", J.arr(pro));
            details.add(d);
            items.add(J.obj("proId", J.i(g, "proId"), "buyCount", l.count, "proPrice", price,
                    "userSN_S", J.s(g, "userSN_S")));
            if (l.failure.isEmpty()) {
                allFail = false;
            } else {
                failures.add(J.obj("proId", J.i(g, "proId"), "proName", J.s(g, "proName"), "proImage", Api.firstImage(g),
                        "proCount", l.count, "failureCause", l.failure, "isControlAreaFailure", 0));
                remove.add(J.obj("proId", J.i(g, "proId"), "buyCount", l.count, "proType", 0, "taocanId", 0));
            }
        }
        JsonObject addr = address(r, s);
        JsonArray addresses = new JsonArray();
        if (addr != null) addresses.add(AddressApi.view(s, addr));
        JsonObject shop = lines.size() > 0 ? s.shopOf(lines.get(0).goods) : new JsonObject();
        // "discount" is the promotions' discount besides coupons (a bundle's saving): the app
        // subtracts the chosen coupons (couponList isSelected) from the total on top of it
        return Api.ok(J.obj("total", J.money(total), "transFeeTotal", "0.00", "depositTotalMoney", "0.00",
                "discount", J.money(saving), "discountCoupon", J.money(disc),
                "finalTotal", J.money(total.subtract(saving).subtract(disc)),
                "isSelfSupport", J.i(shop, "isSelfSupport"), "shopName", shopName(s, lines),
                "shopAttrTypeName", "", "isHHD", false, "canMessage", true, "newspaperLoadingTipsContent", "",
                "totalReturnCoinText", "", "returnCoinLabel", "", "hBCount", J.i(r.user, "huiBi"),
                "allGoodsFailure", allFail ? 1 : 0, "addressList", addresses,
                "logisticsList", J.arr(J.obj("id", 1, "logisticsName", "商家配送")),
                "shopDetails", details, "couponList", coupons, "noCouponList", noCoupons,
                "failureGoodsList", failures, "removeFailureInfo", remove, "proType", 0, "mPreviewItemList", items));
    }

    /** HuiBi rule: coinsPerYuan coins make one yuan; at most maxPercent of the order may be paid so. */
    static int huiBiUsable(Store s, JsonObject user, BigDecimal payable) {
        JsonObject rule = J.o(s.root, "huiBiRule");
        int perYuan = Math.max(1, J.i(rule, "coinsPerYuan"));
        int percent = J.i(rule, "maxPercent");
        int byOrder = payable.multiply(BigDecimal.valueOf((long) perYuan * percent))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).intValue();
        return Math.max(0, Math.min(J.i(user, "huiBi"), byOrder));
    }

    static BigDecimal huiBiMoney(Store s, int count) {
        int perYuan = Math.max(1, J.i(J.o(s.root, "huiBiRule"), "coinsPerYuan"));
        return BigDecimal.valueOf(count).divide(BigDecimal.valueOf(perYuan), 2, RoundingMode.DOWN);
    }

    /** HuiBiPreviewData for the previewed order (mPreview = the preview's data). */
    static JsonObject huiBiPreview(Req r, Store s) {
        JsonElement p = r.get("mPreview");
        BigDecimal payable = p != null && p.isJsonObject() ? J.dec(p.getAsJsonObject(), "finalTotal") : BigDecimal.ZERO;
        int usable = huiBiUsable(s, r.user, payable);
        JsonObject rule = J.o(s.root, "huiBiRule");
        int perYuan = Math.max(1, J.i(rule, "coinsPerYuan"));
        return Api.ok(J.obj("totalCount", J.i(r.user, "huiBi"), "countByOrder", usable,
                "discountMoney", J.dbl(huiBiMoney(s, usable)), "deductibleRatio", 1.0 / perYuan,
                "minUserCountByOrder", J.i(rule, "minCount"), "ruleImage", J.s(rule, "ruleImage"),
                "scopeOfUse", J.arr(1, 2, 3), "isFreeze", false, "isOutLimitCountByDay", false));
    }

    static JsonObject verifyProType(Req r, Store s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.array("reVerifyGoodsProTypes")) {
            JsonObject v = e.getAsJsonObject();
            out.add(J.obj("proId", J.i(v, "proId"), "isValid", s.goods(J.i(v, "proId")) != null));
        }
        return Api.ok(out);
    }

    /** Creates one unpaid order from the lines; stock, coupon and HuiBi are held until it closes. */
    static JsonObject create(Req r, Store s) {
        List<Line> lines = lines(r, s);
        if (lines.isEmpty()) return Api.fail("请选择要购买的商品");
        for (Line l : lines) {
            if (!l.failure.isEmpty()) return Api.fail(J.s(l.goods, "proName") + "：" + l.failure);
        }
        JsonObject addr = AddressApi.find(r.user, r.intv(0, "addressId"));
        if (addr == null) addr = AddressApi.find(r.user, r.intv(0, "defaultAddressId"));
        if (addr == null) return Api.fail("请选择收货地址");
        BigDecimal total = total(s, lines);
        BigDecimal saving = saving(lines);
        List<JsonObject> chosen = chosenCoupons(r, s, lines);
        BigDecimal disc = discount(s, chosen).min(total.subtract(saving));
        BigDecimal afterCoupon = total.subtract(saving).subtract(disc);
        int huiBi = r.intv(0, "HuiBiCount");
        if (huiBi < 0 || huiBi > huiBiUsable(s, r.user, afterCoupon)) return Api.fail("可用的慧币数量不足");
        BigDecimal huiBiMoney = huiBiMoney(s, huiBi);
        BigDecimal fin = afterCoupon.subtract(huiBiMoney).max(BigDecimal.ZERO);

        String code = s.newCode("M");
        JsonArray details = new JsonArray();
        int goodsNum = 0;
        for (Line l : lines) {
            JsonObject g = l.goods;
            g.addProperty("stock", J.i(g, "stock") - l.count);
            g.addProperty("salesVolume", J.i(g, "salesVolume") + l.count);
            goodsNum += l.count;
            details.add(J.obj("proId", String.valueOf(J.i(g, "proId")), "proName", J.s(g, "proName"),
                    "proImage", Api.firstImage(g), "proPrice", J.money(s.price(g, l.count)), "proCount", String.valueOf(l.count),
                    "specStr", Api.specStr(g), "proType", 0, "proSaleType", Api.saleType(g), "comType", 0, "isHsp", "0",
                    "isManjian", "0", "isTaocan", "0", "isUseCoupon", chosen.isEmpty() ? "0" : "1", "isFreeTransFee", 1,
                    "isHaveGift", 0, "subOrderCode", code, "goodsStandCode", J.s(g, "standardCode"),
                    "commission", "", "isEstimate", false, "isNewComerZone", false, "isPreSale", J.i(g, "isPreSale"),
                    "preSaleSendGoodsTime", J.i(g, "isPreSale") == 1 ? J.s(g, "preSaleSendGoodsTime") : "", "preSaleSendGoodsTimeStr", "", "userSN_S", J.s(g, "userSN_S"),
                    "giftDetails", new JsonArray(), "taocanList", new JsonArray()));
            if (l.cartId != 0) {
                CartApi.removeLine(r.user, J.i(g, "proId"));
            }
        }
        JsonArray crr = new JsonArray();
        for (JsonObject rec : chosen) {
            rec.addProperty("used", true);
            rec.addProperty("orderCode", code);
            crr.add(J.s(rec, "crrId"));
        }
        r.user.addProperty("huiBi", J.i(r.user, "huiBi") - huiBi);
        if (huiBi > 0) MoreApi.ledger(s, r.user, "huiBiLog", -huiBi, "订单抵扣", code, 2);
        JsonObject first = s.shopOf(lines.get(0).goods);
        // timeStamp: the pay deadline in seconds (the order list counts down to it), as closeTime
        // orderType 0: a plain order (10, lock goods, comes only from the H5 lock-goods flow)
        JsonObject order = J.obj("orderCode", code, "orderStatus", "1", "createTime", Store.now(), "payTime", "",
                "timeStamp", System.currentTimeMillis() / 1000 + 30 * 60, "orderType", 0, "shopName", shopName(s, lines), "userSN_S", J.s(first, "userSN_S"),
                "isSelfSupport", J.i(first, "isSelfSupport"), "totalMoney", J.money(total), "discountCoupon", J.money(disc),
                "huiBiCount", huiBi, "huiBiMoney", J.money(huiBiMoney), "finalTotalMoney", J.money(fin),
                "totalGoodsNum", goodsNum, "addressId", J.i(addr, "id"), "address", AddressApi.view(s, addr),
                "message", r.str("Message"), "channelSource", r.str("channelSource"), "crrIds", crr,
                "payOrderCode", "", "orderDetails", details);
        s.orders(r.user).add(order);
        return Api.ok(J.obj("orderCode", code, "finalTotalMoney", J.money(fin)));
    }

    // ---- pay ----

    static JsonObject payMethods(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("mOrderCode", "orderCode"));
        if (o == null) return Api.fail("订单不存在");
        if (!J.s(o, "orderStatus").equals("1")) return Api.fail("订单已支付或已关闭");
        return Api.ok(J.obj("orderCode", J.s(o, "orderCode"), "finalTotalMoney", J.s(o, "finalTotalMoney"),
                "orderCloseTime", closeTime(o), "payTypeList", ServiceApi.payTypes(s, r.user, o)));
    }

    static String closeTime(JsonObject o) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date created = f.parse(J.s(o, "createTime"));
            return f.format(new Date(created.getTime() + 30 * 60 * 1000L));
        } catch (Exception e) {
            return "";
        }
    }

    static JsonObject checkPayOrder(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("morderCode"));
        if (o == null) return Api.fail("订单不存在");
        return Api.ok(J.obj("payOrderCode", J.s(o, "payOrderCode"), "mOrderCode", J.s(o, "orderCode")));
    }

    static JsonObject makePayOrder(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("morderCode"));
        if (o == null) return Api.fail("订单不存在");
        if (!J.s(o, "orderStatus").equals("1")) return Api.fail("订单已支付或已关闭");
        if (J.s(o, "payOrderCode").isEmpty()) o.addProperty("payOrderCode", s.newCode("P"));
        return Api.ok(J.s(o, "payOrderCode"));
    }

    /** Starts a payment on the chosen channel; the order stays unpaid (the SDK stand-ins never pay). */
    static JsonObject pay(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("orderCode"));
        if (o == null) return Api.fail("订单不存在");
        if (!J.s(o, "orderStatus").equals("1")) return Api.fail("订单已支付或已关闭");
        JsonObject method = null;
        for (JsonElement e : J.a(s.root, "payMethods")) {
            if (J.i(e.getAsJsonObject(), "paymentChannelId") == r.intv(0, "payId")) method = e.getAsJsonObject();
        }
        if (method == null || !J.b(method, "isEnable")) return Api.fail("该支付方式暂不可用");
        o.addProperty("payChannel", J.s(method, "payType"));
        String payCode = J.s(o, "payOrderCode");
        String type = J.s(method, "payType");
        String base = J.s(J.o(s.root, "meta"), "baseUrl");
        if (type.equals("微信APP支付")) {
            // The appId and partnerId here are fixed strings, and paySign is only an MD5 of the
            // pay code and the amount. WeChat Pay signs an APP payment with the merchant key over
            // the sent fields, so WeChat would not accept this payload as a real payment request.
            return Api.ok(J.obj("appId", "wx-stand-in", "partnerId", "stand-in", "prepayid", payCode,
                    "packageX", "Sign=WXPay", "nonceStr", payCode, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "paySign", Store.md5(payCode + J.s(o, "finalTotalMoney"))));
        }
        if (type.equals("农业银行商E付")) {
            JsonObject app = J.obj("appid", "abc-stand-in", "channel", "app", "marketCode", payCode, "random", payCode,
                    "rst", "", "sign", Store.md5(payCode), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return Api.ok(J.obj("AppPara", app.toString()));
        }
        if (type.equals("招行聚合支付数字人民币支付")) {
            return Api.ok(J.obj("invokeUrl", base + "/pay/" + payCode).toString());
        }
        return Api.ok(base + "/pay/" + payCode);
    }

    /** Whether the order is paid; it never is here, since no payment channel completes. */
    static JsonObject payCheck(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("OrderCode"));
        if (o == null) return Api.fail("订单不存在");
        String st = J.s(o, "orderStatus");
        if (st.equals("1")) return Api.fail("订单未支付");
        if (st.equals("0")) return Api.fail("订单已关闭");
        return Api.ok(true);
    }

    // ---- old /api pay channels ----

    static JsonObject oldWechat(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("OrderCode"));
        if (o == null || !J.s(o, "orderStatus").equals("1")) return Api.fail("订单不存在或已支付");
        o.addProperty("payChannel", "微信支付");
        // This answer is like the one at the new pay endpoint: fixed app and partner ids, and a
        // sign that is just an MD5 of the order code rather than a WeChat Pay signature made with
        // a merchant key.
        return Api.ok(J.obj("WxPayData", J.obj("appid", "wx-stand-in", "partnerid", "stand-in",
                "prepayid", J.s(o, "orderCode"), "package", "Sign=WXPay", "noncestr", J.s(o, "orderCode"),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Store.md5(J.s(o, "orderCode")))));
    }

    static JsonObject oldAlipay(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("OrderCode"));
        if (o == null || !J.s(o, "orderStatus").equals("1")) return Api.fail("订单不存在或已支付");
        o.addProperty("payChannel", "支付宝");
        String url = J.s(J.o(s.root, "meta"), "baseUrl") + "/pay/" + J.s(o, "orderCode");
        return Api.ok(J.obj("FormHtml", "<form action=\"" + url + "\" method=\"get\"></form>", "PayUrl", url));
    }

    static JsonObject offlineBefore(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("OrderCode", "orderCode"));
        if (o == null) return Api.fail("订单不存在");
        JsonObject bank = J.o(s.root, "offlineBank").deepCopy();
        bank.addProperty("OrderCode", J.s(o, "orderCode"));
        bank.addProperty("PayMoney", J.s(o, "finalTotalMoney"));
        // OfflineBankinfoEntity's names (the pay screen hands it to the proof upload)
        bank.addProperty("mOffLineAccountName", J.s(bank, "AccountName"));
        bank.addProperty("mOpenAccountBank", J.s(bank, "BankName"));
        bank.addProperty("mOffLineAccountNum", J.s(bank, "AccountNo"));
        bank.addProperty("RealName", J.s(J.o(o, "address"), "name"));
        bank.addProperty("FinalTotalMoney", J.s(o, "finalTotalMoney"));
        return Api.ok(bank);
    }

    static JsonObject offline(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("OrderCode", "orderCode"));
        if (o == null || !J.s(o, "orderStatus").equals("1")) return Api.fail("订单不存在或已支付");
        o.addProperty("payChannel", "线下转账");
        return Api.ok(J.obj("OrderCode", J.s(o, "orderCode")));
    }

    /** Records the transfer proof; the order waits for the (absent) finance check and stays unpaid. */
    static JsonObject offlineProof(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("OrderCode", "orderCode"));
        if (o == null) return Api.fail("订单不存在");
        o.addProperty("proofStatus", "待审核");
        o.add("proof", r.body.deepCopy());
        return Api.ok(true);
    }

    // ---- order list ----

    static String statusDesc(String st) {
        switch (st) {
            case "1":
                return "待付款";
            case "2":
                return "待发货";
            case "4":
                return "待收货";
            case "6":
                return "已完成";
            default:
                return "已取消";
        }
    }

    /** An order's sale type: the one its lines share (each keeps Api.saleType of its goods), else 1 (in stock). */
    static String saleType(JsonObject o) {
        String type = null;
        for (JsonElement d : J.a(o, "orderDetails")) {
            String line = J.s(d.getAsJsonObject(), "proSaleType");
            if (type != null && !type.equals(line)) return "1";
            type = line;
        }
        return type == null ? "1" : type;
    }

    /** OrderListBean.DataBean. */
    static JsonObject view(JsonObject user, JsonObject o) {
        String st = J.s(o, "orderStatus");
        JsonObject v = J.obj("orderCode", J.s(o, "orderCode"), "orderStatus", st, "orderStatusDesc", statusDesc(st),
                "orderMiniStatusDesc", "", "shopName", J.s(o, "shopName"), "userSN_S", J.s(o, "userSN_S"),
                "userSN_R", J.s(user, "userSN"), "isSelfSupport", J.i(o, "isSelfSupport"),
                "isShowSelfSeller", J.i(o, "isSelfSupport"), "createTime", J.s(o, "createTime"), "payTime", J.s(o, "payTime"),
                "timeStamp", o.has("timeStamp") ? o.get("timeStamp").getAsLong() : 0L,
                "totalMoney", J.s(o, "totalMoney"), "orderTotalMoney", J.s(o, "totalMoney"),
                "discountCoupon", J.s(o, "discountCoupon"), "discountManjian", "0.00",
                "finalTotalMoney", J.s(o, "finalTotalMoney"),
                "paySuccessAmount", st.equals("1") || st.equals("0") ? "0.00" : J.s(o, "finalTotalMoney"),
                "totalGoodsNum", J.s(o, "totalGoodsNum"), "realName", J.s(J.o(o, "address"), "name"),
                "phone", J.s(J.o(o, "address"), "phone"),
                "isShowPayBtn", st.equals("1") ? 1 : 2, "isShowCancelBtn", st.equals("1") ? 1 : 2,
                "isShowConfirmGoodsBtn", st.equals("4") ? 1 : 2, "isShowSearchExpressBtn", st.equals("4") || st.equals("6") ? 1 : 2,
                "isShowRetailerDeleteBtn", st.equals("0") || st.equals("6") ? 1 : 2, "isShowExtendCollectGoodsBtn", 2,
                "isShowProofUploadBtn", 2, "proofStatus", J.s(o, "proofStatus"), "btnType", 0, "orderType", J.i(o, "orderType"),
                "orderChannelType", 0, "proSaleType", saleType(o), "applyId", 0, "level", 0, "loadingStatus", 0,
                "newspaperInstallType", 0, "newspaperTel", "", "afterSaleTip", "", "isReCouponOrder", false,
                "isFullOrderAfterSales", false, "isHXD", J.b(o, "isHXD"), "isYJHXOrder", false, "isSample", false,
                "isAppTaxTicket", false, "isApplyReturn", false, "isShowAfterSaleDesc", false, "showOpenMoreLayout", true,
                "orderDetails", J.a(o, "orderDetails").deepCopy(), "orderModel", new JsonArray());
        return v;
    }

    static boolean matches(JsonObject o, String key) {
        if (key.isEmpty()) return true;
        if (J.s(o, "orderCode").contains(key)) return true;
        for (JsonElement d : J.a(o, "orderDetails")) {
            if (J.s(d.getAsJsonObject(), "proName").contains(key)) return true;
        }
        return false;
    }

    /**
     * Orders, newest first. The unpaid ones come from the parent-order query (HmmOrderQueryPOrder),
     * which the list puts ahead of the rest, so HmmOrderQuery leaves them out. sourceType 1 lists the
     * 慧买卖 orders, 2 the 慧小店 ones (isHXD), 0 both.
     */
    static JsonObject orderList(Req r, Store s, boolean unpaid) {
        String status = r.str("status", "orderStatus");
        String key = r.str("key", "strKey", "Key").trim();
        int source = r.intv(0, "sourceType");
        List<JsonObject> out = new ArrayList<>();
        JsonArray orders = s.orders(r.user);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String st = J.s(o, "orderStatus");
            if (unpaid != st.equals("1")) continue;
            if (!unpaid && !status.isEmpty() && !status.equals(st)) continue;
            if (!matches(o, key)) continue;
            if (source != 0 && J.b(o, "isHXD") != (source == 2)) continue;
            JsonObject v = view(r.user, o);
            // an unpaid (parent) order carries its sub-orders, whose goods the list shows
            if (unpaid) v.add("orderModel", J.arr(view(r.user, o)));
            out.add(v);
        }
        return Api.paged(out, r);
    }

    /** Cancels an unpaid order: stock, coupon and HuiBi go back. */
    static JsonObject close(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("morderCode", "orderCode"));
        if (o == null) return Api.fail("订单不存在");
        if (!J.s(o, "orderStatus").equals("1")) return Api.fail("只有待付款订单可以取消");
        o.addProperty("orderStatus", "0");
        for (JsonElement e : J.a(o, "orderDetails")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject g = s.goods(J.i(d, "proId"));
            if (g != null) {
                g.addProperty("stock", J.i(g, "stock") + J.i(d, "proCount"));
                g.addProperty("salesVolume", Math.max(0, J.i(g, "salesVolume") - J.i(d, "proCount")));
            }
        }
        for (JsonElement e : J.a(r.user, "coupons")) {
            JsonObject rec = e.getAsJsonObject();
            if (J.s(o, "orderCode").equals(J.s(rec, "orderCode"))) {
                rec.addProperty("used", false);
                rec.remove("orderCode");
            }
        }
        r.user.addProperty("huiBi", J.i(r.user, "huiBi") + J.i(o, "huiBiCount"));
        if (J.i(o, "huiBiCount") > 0) {
            MoreApi.ledger(s, r.user, "huiBiLog", J.i(o, "huiBiCount"), "订单取消退回", J.s(o, "orderCode"), 3);
        }
        return Api.ok(true);
    }

    static JsonObject confirm(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("OrderCode"));
        if (o == null) return Api.fail("订单不存在");
        if (!J.s(o, "orderStatus").equals("4")) return Api.fail("订单当前不能确认收货");
        o.addProperty("orderStatus", "6");
        return Api.ok(true);
    }

    static JsonObject delete(Req r, Store s) {
        JsonObject o = s.order(r.user, r.str("OrderCode", "orderCode"));
        if (o == null) return Api.fail("订单不存在");
        String st = J.s(o, "orderStatus");
        if (!st.equals("0") && !st.equals("6")) return Api.fail("该订单不能删除");
        s.orders(r.user).remove(o);
        return Api.ok(true);
    }
}
