// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The HXD workbench: home, goods, customers, promoters, live and videos.
 * <p>
 * Each shop owner's workbench (seed "hxdWorkbench".shops by userSN) is copied into the owner's
 * user object ("hxd") on first use, with every "daysAgo" turned into a date; the handlers read and
 * change that copy. Counts and sums (statistics, commissions, customers' orders) are computed from
 * it: the commission of an order is (retail price - settlement price) * count.
 */
final class HxdApi {
    private HxdApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        // home
        m.put("rhxdworkbenchdatastatis", HxdApi::workbenchStatis);
        m.put("getrecommendinfo", HxdApi::recommendInfo);
        m.put("rhxdshopdataanalysis", HxdApi::shopAnalysis);
        m.put("queryhxdworkbanchsetting", (r, s) -> Api.ok(J.o(shop(r, s), "workbench").deepCopy()));
        m.put("savehxdworkbanchagreementyjhx", HxdApi::saveAgreement);
        m.put("gettabsettings", (r, s) -> Api.ok(J.a(root(s), "tabs").deepCopy()));
        m.put("gethxdworkbenchnotification", HxdApi::notification);
        m.put("getcategorysbytabid", HxdApi::categoriesByTab);
        m.put("queryqwyxgoodstoc", (r, s) -> recommendGoods(r, s, false));
        m.put("gethxdhighcommissions", (r, s) -> recommendGoods(r, s, true));
        m.put("getbrandbyreq", HxdApi::brandsByReq);
        m.put("querymaterialgoods", HxdApi::materialGoods);
        m.put("querymaterialexpiredlist", HxdApi::materialExpired);
        m.put("getenterpriseareainfo", HxdApi::enterpriseArea);
        // goods
        m.put("queryqwyxgoodscolumn", HxdApi::columns);
        m.put("queryworkbenchhxdgoodsonoff", HxdApi::goodsOnOff);
        m.put("hxdfilterpanel", HxdApi::filterPanel);
        m.put("batchonhxdgoods", (r, s) -> shelve(r, s, true));
        m.put("batchoffhxdgoods", (r, s) -> shelve(r, s, false));
        m.put("delhxdgoodspricechange", HxdApi::restorePrice);
        m.put("getgoodsdetailshxd", HxdApi::goodsDetail);
        m.put("rgethxdgoodspricedata", HxdApi::priceData);
        m.put("rupdatehxdgoodsprice", HxdApi::updatePrice);
        // factory subsidy (CB) activities, national-subsidy (YJHX) filter
        m.put("queryhmmcbactivity", HxdApi::cbActivities);
        m.put("queryhmmcbactivitydetails", HxdApi::cbDetails);
        m.put("queryhmmcbcategorylist", HxdApi::cbCategories);
        m.put("queryhmmcbactivitybrandlist", HxdApi::cbBrands);
        m.put("queryhmmcbgoodslist", HxdApi::cbGoods);
        m.put("queryyjhxbrandlist", HxdApi::filterPanel);
        m.put("queryyjhxcategorylist", HxdApi::yjhxCategories);
        m.put("esqueryqwyxgoodsyjhx", HxdApi::yjhxGoods);
        // customers
        m.put("gethxdcustomlist", HxdApi::customers);
        m.put("getcustomstatic", HxdApi::customStatic);
        m.put("savecustomname", HxdApi::saveCustomName);
        // promoters
        m.put("getpromotersbyclub", HxdApi::promoters);
        m.put("getsummarybyclub", HxdApi::promoterSummary);
        m.put("getsaleranks", HxdApi::saleRanks);
        m.put("getsaleranktotal", HxdApi::saleRankTotal);
        m.put("updateratio", HxdApi::updateRatio);
        m.put("inventionpromoter", HxdApi::inventionPromoter);
        m.put("queryinventionpromoter", HxdApi::queryInvention);
        m.put("getrecordbyidandtype", HxdApi::ratioRecords);
        // live and videos
        m.put("getlivestreamlist", HxdApi::lives);
        m.put("getgetsharedcode", HxdApi::liveCode);
        m.put("gethelpcenterbannerlist", (r, s) -> Api.ok(J.a(root(s), "videoTabs").deepCopy()));
        m.put("pgethelpcenterlistandpaging", HxdApi::videos);
    }

    // ---- state ----

    static JsonObject root(Store s) {
        return J.o(s.root, "hxdWorkbench");
    }

    static JsonObject shop(Req r, Store s) {
        return shopOf(s, r.user);
    }

    /** The owner's workbench, copied from the seed on first use ("daysAgo" becomes a date). */
    static JsonObject shopOf(Store s, JsonObject user) {
        JsonElement own = user.get("hxd");
        if (own != null && own.isJsonObject()) return own.getAsJsonObject();
        JsonElement seed = J.o(root(s), "shops").get(J.s(user, "userSN"));
        JsonObject shop = seed != null && seed.isJsonObject() ? seed.getAsJsonObject().deepCopy() : new JsonObject();
        if (!shop.has("shopName")) shop.addProperty("shopName", J.s(user, "shopName"));
        if (!shop.has("shopLogo")) shop.addProperty("shopLogo", J.s(user, "userImage"));
        for (JsonElement e : J.a(shop, "orders")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("createTime", daysAgo(J.i(o, "daysAgo")) + " 10:00:00");
            if (o.has("materialDaysLeft")) {
                o.addProperty("materialDeadline", daysAgo(-J.i(o, "materialDaysLeft")));
                o.addProperty("materialSubmitted", false);
            }
        }
        for (JsonElement e : J.a(shop, "customers")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("lastLoginTime", daysAgo(J.i(c, "lastLoginDaysAgo")) + " 09:00:00");
        }
        for (JsonElement e : J.a(shop, "shares")) {
            JsonObject sh = e.getAsJsonObject();
            sh.addProperty("time", daysAgo(J.i(sh, "daysAgo")) + " 08:00:00");
        }
        user.add("hxd", shop);
        return shop;
    }

    /** Whether the user owns a 慧小店: a shop of the seed's workbench shops. */
    static boolean ownsShop(Store s, JsonObject user) {
        return J.o(root(s), "shops").has(J.s(user, "userSN"));
    }

    /** isOpenPromoter of GetRetailerStatusBeforeAppIndex: the owner's promoter programme is open. */
    static boolean promoterOpen(Store s, JsonObject user) {
        return J.b(shopOf(s, user), "promoterOpen");
    }

    static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Days from a "yyyy-MM-dd..." date to today (0 = today). */
    static int ageDays(String time) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            long then = f.parse(time.substring(0, 10)).getTime();
            long today = f.parse(daysAgo(0)).getTime();
            return (int) Math.round((today - then) / 86400000.0);
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    /** statisType/dateType: 1 today, 2 the last 7 days, 3 the last 30 days, anything else all time. */
    static boolean inPeriod(String time, int type) {
        int age = ageDays(time);
        switch (type) {
            case 1: return age == 0;
            case 2: return age < 7;
            case 3: return age < 30;
            default: return true;
        }
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(o, key)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject entry(JsonObject shop, int proId) {
        for (JsonObject g : list(shop, "goods")) if (J.i(g, "proId") == proId) return g;
        return null;
    }

    static BigDecimal commissionOf(JsonObject goodsEntry) {
        BigDecimal c = J.dec(goodsEntry, "salesPrice").subtract(J.dec(goodsEntry, "settlementPrice"));
        return c.signum() < 0 ? BigDecimal.ZERO : c;
    }

    static BigDecimal orderAmount(JsonObject o) {
        return J.dec(o, "salesPrice").multiply(BigDecimal.valueOf(J.i(o, "count")));
    }

    static BigDecimal orderCommission(JsonObject o) {
        return J.dec(o, "salesPrice").subtract(J.dec(o, "settlementPrice")).multiply(BigDecimal.valueOf(J.i(o, "count")));
    }

    /** A paid order that counts as a deal (after-sale orders do not). */
    static boolean isDeal(JsonObject o) {
        String st = J.s(o, "status");
        return st.equals("finished") || st.equals("waitSend") || st.equals("waitAccept");
    }

    static boolean materialPending(JsonObject o) {
        return o.has("materialDeadline") && !J.b(o, "materialSubmitted");
    }

    static JsonObject ok(Object data, String msg) {
        JsonObject env = Api.ok(data);
        env.addProperty("showMsg", msg);
        return env;
    }

    // ---- home ----

    static JsonObject workbenchStatis(Req r, Store s) {
        JsonObject shop = shop(r, s);
        int finished = 0;
        BigDecimal amount = BigDecimal.ZERO, commission = BigDecimal.ZERO, today = BigDecimal.ZERO;
        for (JsonObject o : list(shop, "orders")) {
            if (!isDeal(o)) continue;
            if (J.s(o, "status").equals("finished")) finished++;
            amount = amount.add(orderAmount(o));
            commission = commission.add(orderCommission(o));
            if (ageDays(J.s(o, "createTime")) == 0) today = today.add(orderCommission(o));
        }
        return Api.ok(J.obj("shopName", J.s(shop, "shopName"), "shopDesc", J.s(shop, "shopDesc"),
                "shopLogo", J.s(shop, "shopLogo"), "finishOrderCount", String.valueOf(finished),
                "orderAmount", J.dbl(amount), "commissionAmountAddUp", J.dbl(commission),
                "todayCommissionAmountAddUp", J.dbl(today)));
    }

    static JsonObject recommendInfo(Req r, Store s) {
        JsonObject shop = shop(r, s);
        int waitSend = 0, waitAccept = 0, afterSale = 0, materials = 0;
        for (JsonObject o : list(shop, "orders")) {
            String st = J.s(o, "status");
            if (st.equals("waitSend")) waitSend++;
            if (st.equals("waitAccept")) waitAccept++;
            if (st.equals("afterSale")) afterSale++;
            if (materialPending(o)) materials++;
        }
        int liveStatus = 0;
        for (JsonObject l : list(root(s), "lives")) {
            if (J.i(l, "live_status") == 101) liveStatus = 101;
        }
        JsonObject lives = list(root(s), "lives").isEmpty() ? new JsonObject() : list(root(s), "lives").get(0);
        return Api.ok(J.obj("hmmOrHxdSort", J.i(r.user, "hmmOrHxdSort"), "workTableImage", J.s(lives, "cover_Img"),
                "pendingCommission", J.dbl(HxdWalletApi.commissions(r.user, 0)),
                "withdrawableBalance", J.dbl(HxdWalletApi.balance(r.user)), "orderCount", materials,
                "liveStatus", liveStatus, "waitSendCount", waitSend, "waitAcceptCount", waitAccept,
                "afterSaleCount", afterSale));
    }

    static JsonObject shopAnalysis(Req r, Store s) {
        JsonObject shop = shop(r, s);
        int type = r.intv(0, "statisType");
        int shares = 0, access = 0, deals = 0;
        Set<String> buyers = new LinkedHashSet<>();
        BigDecimal amount = BigDecimal.ZERO, commission = BigDecimal.ZERO;
        for (JsonObject sh : list(shop, "shares")) if (inPeriod(J.s(sh, "time"), type)) shares++;
        for (JsonObject c : list(shop, "customers")) if (inPeriod(J.s(c, "lastLoginTime"), type)) access++;
        for (JsonObject o : list(shop, "orders")) {
            if (!isDeal(o) || !inPeriod(J.s(o, "createTime"), type)) continue;
            deals++;
            buyers.add(J.s(o, "userSN_C"));
            amount = amount.add(orderAmount(o));
            commission = commission.add(orderCommission(o));
        }
        return Api.ok(J.obj("accessCount", access, "shopShareCount", shares, "buyCount", buyers.size(),
                "finishOrderCount", deals, "orderAmount", J.dbl(amount), "commissionAmount", J.dbl(commission)));
    }

    static JsonObject saveAgreement(Req r, Store s) {
        J.o(shop(r, s), "workbench").addProperty("isAgreeSignContract", true);
        return ok(true, "签署成功");
    }

    static JsonObject notification(Req r, Store s) {
        List<JsonObject> path = s.areaPath(r.str("areaCode"));
        String province = path.isEmpty() ? "" : J.s(path.get(0), "areaName");
        JsonArray cb = new JsonArray();
        for (JsonObject a : cbActivitiesIn(s, r.str("areaCode"))) {
            cb.add(J.obj("id", J.i(a, "id"), "hxdBackgroundImage", J.s(a, "hxdBackgroundImage")));
        }
        // the national subsidy is open where the seed's "yjhxSubsidy" covers the area's province
        List<String> provinces = new ArrayList<>();
        boolean open = false;
        for (JsonElement a : J.a(J.o(root(s), "yjhxSubsidy"), "areas")) {
            JsonObject p = s.area(a.getAsString());
            if (p != null) provinces.add(J.s(p, "areaName"));
            open |= sameProvince(a.getAsString(), r.str("areaCode"));
        }
        return Api.ok(J.obj("bannerImage", "", "cbActivityList", cb, "popupImage", "", "provinceName", province,
                "provinceNameList", provinces, "showSubsidePolicy", open));
    }

    /** The first-level categories of the goods on the shop (the recommend tabs' chips). */
    static JsonObject categoriesByTab(Req r, Store s) {
        JsonObject shop = shop(r, s);
        if (r.intv(0, "tabId") == 3) {
            // the materials' own categories (the app puts "全部" first)
            Map<String, String> cats = new LinkedHashMap<>();
            for (JsonObject m : list(shop, "materials")) cats.put(J.s(m, "categoryId"), J.s(m, "categoryName"));
            JsonArray out = new JsonArray();
            cats.forEach((code, name) -> out.add(J.obj("code", code, "name", name)));
            return Api.ok(out);
        }
        Set<String> codes = new LinkedHashSet<>();
        for (JsonObject e : list(shop, "goods")) {
            JsonObject g = s.goods(J.i(e, "proId"));
            if (g != null && J.b(e, "onShelf")) codes.add(level1(g));
        }
        JsonArray out = new JsonArray();
        for (JsonElement c : J.a(s.root, "categories")) {
            JsonObject cat = c.getAsJsonObject();
            if (codes.contains(J.s(cat, "code"))) out.add(J.obj("code", J.s(cat, "code"), "name", J.s(cat, "name")));
        }
        return Api.ok(out);
    }

    /** HxdWorkTableListData of the shop's goods on sale: by shares (tab 1) or by commission (tab 2). */
    static JsonObject recommendGoods(Req r, Store s, boolean byCommission) {
        JsonObject shop = shop(r, s);
        List<String> codes = r.list("codeLevel1s");
        String code = r.str("codeLevel1");
        if (!code.isEmpty()) codes.add(code);
        codes.remove("0");
        List<Integer> brands = ints(r.list("brandIds"));
        int saleType = r.intv(0, "proSaleType");   // the chips: 4 预售, 1 现货, 0 both
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : list(shop, "goods")) {
            JsonObject g = s.goods(J.i(e, "proId"));
            if (g == null || !J.b(e, "onShelf")) continue;
            if (!codes.isEmpty() && !codes.contains(level1(g))) continue;
            if (!brands.isEmpty() && !brands.contains(J.i(g, "brandId"))) continue;
            if (saleType != 0 && saleType != Api.saleType(g)) continue;
            JsonObject o = goodsRow(r, s, shop, e, g);
            o.addProperty("proPrice", J.dbl(J.dec(e, "salesPrice")));
            o.addProperty("salesPrice", J.dbl(J.dec(e, "salesPrice")));
            if (J.i(o, "allowanceId") == 0) {
                o.addProperty("allowancePrice", 0);
                o.addProperty("allowanceDiscountAmount", 0);
            }
            rows.add(o);
        }
        rows.sort(byCommission
                ? Comparator.comparing((JsonObject o) -> J.dec(o, "hxD_Commission")).reversed()
                : Comparator.comparing((JsonObject o) -> J.i(o, "hxD_ShareCount")).reversed());
        return Api.paged(rows, r);
    }

    /** The first n characters of a category code (the code of the level above). */
    static String head(String code, int n) {
        return code.length() >= n ? code.substring(0, n) : code;
    }

    static String level1(JsonObject g) {
        return head(J.s(g, "categoryCode"), 3);
    }

    static List<Integer> ints(List<String> in) {
        List<Integer> out = new ArrayList<>();
        for (String x : in) {
            try {
                out.add((int) Double.parseDouble(x));
            } catch (NumberFormatException ignored) {
                // not a number: no filter
            }
        }
        return out;
    }

    /** HxdBrandData: the brands of the shop's goods on sale in the asked first-level category ("0": all). */
    static JsonObject brandsByReq(Req r, Store s) {
        String code = r.str("codeLevel1");
        Map<Integer, String> brands = new LinkedHashMap<>();
        for (JsonObject[] p : shopGoods(s, shop(r, s), true)) {
            if (code.isEmpty() || code.equals("0") || code.equals(level1(p[1]))) brands.put(J.i(p[1], "brandId"), J.s(p[1], "brandName"));
        }
        JsonArray out = new JsonArray();
        brands.forEach((id, name) -> out.add(J.obj("brandId", id, "brandName", name, "selected", false)));
        return Api.ok(out);
    }

    static JsonObject materialGoods(Req r, Store s) {
        JsonObject shop = shop(r, s);
        String category = r.str("categoryId");
        int saleType = r.intv(0, "proSaleType");   // the chips: 4 预售, 1 现货, 0 both
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : list(shop, "materials")) {
            if (!category.isEmpty() && !category.equals("0") && !category.equals(J.s(m, "categoryId"))) continue;
            JsonObject e = entry(shop, J.i(m, "proId"));
            JsonObject g = s.goods(J.i(m, "proId"));
            if (e == null || g == null || !J.b(e, "onShelf")) continue;
            if (saleType != 0 && saleType != Api.saleType(g)) continue;
            JsonArray images = J.a(m, "images");
            rows.add(J.obj("proId", J.i(g, "proId"), "proName", J.s(g, "proName"),
                    "salesPrice", J.dbl(J.dec(e, "salesPrice")), "images", Api.firstImage(g), "linkTool", linkTool(r, g),
                    "hxD_Commission", J.dbl(commissionOf(e)), "hxD_MaxSalesPrice", J.dbl(J.dec(e, "maxSalesPrice")),
                    "hxD_ShareCount", shareCount(shop, J.i(g, "proId")), "hxD_IsRecomand", false, "status", 1,
                    "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")),
                    "oneOrderMaxBuyNum", 0, "specStr", Api.specStr(g), "standardCode", J.s(g, "standardCode"),
                    "materialId", J.s(m, "materialId"), "materialName", J.s(m, "materialName"),
                    "materialImage", images.size() > 0 ? images.get(0).getAsString() : "", "materialImages", images.deepCopy(),
                    "copywriting", J.s(m, "copywriting"), "mainSort", 0, "materialSort", 0,
                    "imagesList", Api.firstImage(g), "dateModify", Store.now(), "categoryImage", "",
                    "categoryId", J.i(m, "categoryId"), "categoryName", J.s(m, "categoryName")));
        }
        return Api.paged(rows, r);
    }

    /** Orders whose national-subsidy materials are still to be sent: days left to the deadline. */
    static JsonObject materialExpired(Req r, Store s) {
        JsonObject shop = shop(r, s);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : list(shop, "orders")) {
            if (!materialPending(o)) continue;
            int left = -ageDays(J.s(o, "materialDeadline"));
            if (left < 0) continue;
            JsonObject g = s.goods(J.i(o, "proId"));
            rows.add(J.obj("orderCode", J.s(o, "orderCode"), "proName", g == null ? "" : J.s(g, "proName"),
                    "materialSubmitDeadline", J.s(o, "materialDeadline") + " 23:59:59",
                    "materialSubmitDeadlineDays", left, "imagesList", g == null ? "" : Api.firstImage(g)));
        }
        return Api.paged(rows, r);
    }

    /** Whether the goods may be shared in the user's area: each goods' (or the shop's) authorised areas. */
    static JsonObject enterpriseArea(Req r, Store s) {
        JsonObject shop = shop(r, s);
        String area = r.str("AreaCode", "areaCode");
        boolean shareable = true;
        Set<String> names = new LinkedHashSet<>();
        for (int id : ints(r.list("ProIds", "proIds"))) {
            JsonObject e = entry(shop, id);
            JsonArray areas = e != null && e.has("authorizedAreas") ? J.a(e, "authorizedAreas") : J.a(shop, "authorizedAreas");
            boolean inArea = false;
            for (JsonElement a : areas) {
                JsonObject ar = s.area(a.getAsString());
                if (ar != null) names.add(J.s(ar, "areaName"));
                if (sameProvince(a.getAsString(), area)) inArea = true;
            }
            shareable &= inArea;
        }
        return Api.ok(J.obj("authorizationAreaNameList", new ArrayList<>(names), "isShareable", shareable,
                "enterpriseType", 1));
    }

    static boolean sameProvince(String authorised, String area) {
        return area.length() >= 2 && authorised.length() >= 2 && area.substring(0, 2).equals(authorised.substring(0, 2));
    }

    // ---- goods management ----

    static String linkTool(Req r, JsonObject g) {
        return "LinkTool://type=107&ProId=" + J.i(g, "proId") + "&AreaCode=" + r.str("areaCode", "AreaCode")
                + "&RetailerSN=" + r.userSN() + "&Source=";
    }

    static int shareCount(JsonObject shop, int proId) {
        int n = 0;
        for (JsonObject sh : list(shop, "shares")) if (J.i(sh, "proId") == proId) n++;
        return n;
    }

    static int soldCount(JsonObject shop, int proId) {
        int n = 0;
        for (JsonObject o : list(shop, "orders")) if (isDeal(o) && J.i(o, "proId") == proId) n += J.i(o, "count");
        return n;
    }

    static boolean priceChanged(JsonObject e) {
        return J.dec(e, "salesPrice").compareTo(J.dec(e, "suggestedPrice")) != 0;
    }

    /** HxdGoodsData (and the fields HxdWorkTableListData shares with it) of one goods of the shop. */
    static JsonObject goodsRow(Req r, Store s, JsonObject shop, JsonObject e, JsonObject g) {
        JsonObject seller = s.shopOf(g);
        String code = J.s(g, "categoryCode");
        int proId = J.i(g, "proId");
        JsonObject cb = cbInfo(s, e, g);
        JsonObject sub = J.o(root(s), "yjhxSubsidy");
        BigDecimal off = yjhxDiscount(s, e, g, areaOf(r, s));
        return J.obj("proId", proId, "proName", J.s(g, "proName"), "brandId", J.i(g, "brandId"),
                "brandName", J.s(g, "brandName"), "codeLevel1", head(code, 3), "codeLevel2", head(code, 5),
                "codeLevel3", code, "codeLevelName3", ShopApi.categoryName(s, code), "amount", J.i(g, "stock"),
                "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")),
                "oneOrderMaxBuyNum", 0, "shopName", J.s(seller, "shopName"), "isSelfSupport", J.i(seller, "isSelfSupport") == 1,
                "status", 1, "dateModify", Store.now(), "imagesList", Api.firstImage(g), "images", Api.firstImage(g),
                "specStr", Api.specStr(g), "userSN_S", J.s(g, "userSN_S"), "salesPrice", J.money(J.dec(e, "salesPrice")),
                "hxD_GoodsQuantity", soldCount(shop, proId), "hxD_IsRecomand", false,
                "hxD_ShareCount", shareCount(shop, proId), "hxD_MaxSalesPrice", J.money(J.dec(e, "maxSalesPrice")),
                "hxD_MinSalesPrice", J.money(J.dec(e, "suggestedPrice")), "hxD_Commission", J.money(commissionOf(e)),
                "isPriceChange", priceChanged(e) ? 1 : 0, "isRecommend", false,
                "resQueryHMMCBGoodsInfos", cb,
                "allowancePercent", off == null ? "" : J.dec(sub, "ratio").multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString(),
                "allowanceId", off == null ? 0 : J.i(sub, "id"),
                "allowancePrice", off == null ? cb.get("cB_DSJ") : J.el(J.dbl(J.dec(e, "salesPrice").subtract(off))),
                "allowanceDiscountAmount", off == null ? cb.get("cB_YHJ") : J.el(J.dbl(off)),
                "proSaleType", Api.saleType(g), "strategyType", J.b(e, "onShelf") ? 0 : 1, "isPreSale", J.i(g, "isPreSale"),
                "standardCode", J.s(g, "standardCode"), "isEditPrice", true, "linkTool", linkTool(r, g),
                "isAllowanceGoods_b", false, "sendGoodsTimeStr", "", "selected", false);
    }

    /** The area a workbench request is for: its areaCode, else that of the user's address in use. */
    static String areaOf(Req r, Store s) {
        String area = r.str("areaCode", "AreaCode");
        JsonObject a = AddressApi.inUse(s, r.user);
        return !area.isEmpty() || a == null ? area : J.s(a, "areaCode");
    }

    static List<JsonObject[]> shopGoods(Store s, JsonObject shop, boolean onShelf) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject e : list(shop, "goods")) {
            JsonObject g = s.goods(J.i(e, "proId"));
            if (g != null && J.b(e, "onShelf") == onShelf) out.add(new JsonObject[]{e, g});
        }
        return out;
    }

    /** The columns (HxdGoodsCategoryTabData) that hold goods of the asked status; "全部" always. */
    static JsonObject columns(Req r, Store s) {
        JsonObject shop = shop(r, s);
        List<JsonObject[]> goods = shopGoods(s, shop, r.intv(1, "goodsStatus") == 1);
        JsonArray out = new JsonArray();
        for (JsonObject c : list(root(s), "columns")) {
            String prefix = J.s(c, "codePrefix");
            boolean any = prefix.isEmpty() || goods.stream().anyMatch(p -> J.s(p[1], "categoryCode").startsWith(prefix));
            if (any) out.add(J.obj("id", J.i(c, "id"), "name", J.s(c, "name")));
        }
        return Api.ok(out);
    }

    static JsonObject goodsOnOff(Req r, Store s) {
        JsonObject shop = shop(r, s);
        boolean onShelf = r.intv(1, "goodsStatus") == 1;
        String prefix = "";
        int column = r.intv(0, "distributionColumnId");
        for (JsonObject c : list(root(s), "columns")) if (J.i(c, "id") == column) prefix = J.s(c, "codePrefix");
        String key = r.str("proName").trim().toLowerCase(Locale.ROOT);
        List<Integer> brands = ints(r.list("brandIds"));
        List<Integer> priceChanges = ints(r.list("priceChanges"));
        List<Integer> saleTypes = ints(r.list("proSaleTypes"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] p : shopGoods(s, shop, onShelf)) {
            JsonObject e = p[0], g = p[1];
            if (!J.s(g, "categoryCode").startsWith(prefix)) continue;
            if (!key.isEmpty() && !J.s(g, "proName").toLowerCase(Locale.ROOT).contains(key)
                    && !J.s(g, "brandName").toLowerCase(Locale.ROOT).contains(key)) continue;
            if (!brands.isEmpty() && !brands.contains(J.i(g, "brandId"))) continue;
            if (!priceChanges.isEmpty() && !priceChanges.contains(priceChanged(e) ? 1 : 0)) continue;
            if (!saleTypes.isEmpty() && !saleTypes.contains(Api.saleType(g))) continue;
            if (r.bool("isCBGoods") && cbActivity(s, g) == null) continue;
            if (r.bool("isAllowanceGoods")) continue;
            rows.add(goodsRow(r, s, shop, e, g));
        }
        boolean desc = r.intv(1, "orderType") == 1;
        Comparator<JsonObject> cmp = null;
        if (r.intv(0, "isProPrice") == 1) cmp = Comparator.comparing((JsonObject o) -> J.dec(o, "salesPrice"));
        if (r.intv(0, "isCommission") == 1) cmp = Comparator.comparing((JsonObject o) -> J.dec(o, "hxD_Commission"));
        if (cmp != null) rows.sort(desc ? cmp.reversed() : cmp);
        return Api.paged(rows, r);
    }

    /** The names of the three category levels above a goods' category code. */
    static String[] categoryPath(Store s, String code) {
        for (JsonElement c1 : J.a(s.root, "categories")) {
            for (JsonElement c2 : J.a(c1.getAsJsonObject(), "children")) {
                for (JsonElement c3 : J.a(c2.getAsJsonObject(), "children")) {
                    if (code.equals(J.s(c3.getAsJsonObject(), "code"))) {
                        return new String[]{J.s(c1.getAsJsonObject(), "name"), J.s(c2.getAsJsonObject(), "name"),
                                J.s(c3.getAsJsonObject(), "name")};
                    }
                }
            }
        }
        return new String[]{"", "", ""};
    }

    static JsonObject cbActivity(Store s, JsonObject g) {
        for (JsonObject a : list(root(s), "cbActivities")) {
            for (JsonElement id : J.a(a, "proIds")) if (id.getAsInt() == J.i(g, "proId")) return a;
        }
        return null;
    }

    /** The options of the goods list's filter panel, from the shop's goods matching the keyword. */
    static JsonObject filterPanel(Req r, Store s) {
        JsonObject shop = shop(r, s);
        String key = r.str("proName").trim().toLowerCase(Locale.ROOT);
        Map<Integer, String> brands = new LinkedHashMap<>();
        Set<String> categories = new LinkedHashSet<>();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject e : list(shop, "goods")) {
            JsonObject g = s.goods(J.i(e, "proId"));
            if (g == null || (!key.isEmpty() && !J.s(g, "proName").toLowerCase(Locale.ROOT).contains(key))) continue;
            goods.add(g);
            brands.put(J.i(g, "brandId"), J.s(g, "brandName"));
            categories.add(ShopApi.categoryName(s, J.s(g, "categoryCode")));
        }
        JsonArray b = new JsonArray();
        brands.forEach((id, name) -> b.add(J.obj("brandId", id, "brandName", name, "select", false)));
        JsonArray c = new JsonArray();
        for (String n : categories) c.add(J.obj("name", n, "select", false));
        return Api.ok(J.obj("resHXDBrandInfos", b,
                "resHXDChangePriceInfos", J.arr(J.obj("text", "已改价", "value", 1, "select", false),
                        J.obj("text", "未改价", "value", 0, "select", false)),
                "resHXDProSaleTypeInfos", Api.saleTypes(goods, "select"),
                "resQueryHMMCBDiscountLevelList", new JsonArray(), "resHXDCategoryInfos", c));
    }

    static JsonObject shelve(Req r, Store s, boolean on) {
        JsonObject shop = shop(r, s);
        List<Integer> ids = ints(r.list("proIds"));
        if (ids.isEmpty()) return Api.fail("请选择商品");
        int n = 0;
        for (int id : ids) {
            JsonObject e = entry(shop, id);
            if (e != null && J.b(e, "onShelf") != on) {
                e.addProperty("onShelf", on);
                n++;
            }
        }
        if (n == 0) return Api.fail(on ? "商品已在售" : "商品已下架");
        return ok(true, on ? "上架成功" : "下架成功");
    }

    static JsonObject restorePrice(Req r, Store s) {
        JsonObject shop = shop(r, s);
        for (int id : ints(r.list("proIds"))) {
            JsonObject e = entry(shop, id);
            if (e != null) e.addProperty("salesPrice", J.s(e, "suggestedPrice"));
        }
        return ok(true, "已恢复平台价");
    }

    static JsonObject goodsDetail(Req r, Store s) {
        JsonObject shop = shop(r, s);
        JsonObject g = s.goods(r.intv(0, "proId"));
        if (g == null) return Api.fail("商品不存在");
        JsonObject e = entry(shop, J.i(g, "proId"));
        BigDecimal price = e != null ? J.dec(e, "salesPrice") : J.dec(g, "marketPrice");
        BigDecimal commission = e != null ? commissionOf(e) : BigDecimal.ZERO;
        JsonObject seller = s.shopOf(g);
        String code = J.s(g, "categoryCode");
        JsonArray attrs = new JsonArray();
        for (JsonElement a : J.a(g, "attrs")) attrs.add(a.deepCopy());
        JsonObject d = J.obj("proId", J.i(g, "proId"), "proName", J.s(g, "proName"), "proImage", J.a(g, "images").deepCopy(),
                "proVideo", "", "brandName", J.s(g, "brandName"), "specStr", Api.specStr(g),
                "standardCode", J.s(g, "standardCode"), "sellingPoint", J.s(g, "sellingPoint"),
                "proPrice", J.money(price), "priceMarket", J.s(g, "marketPrice"), "hxdMarketPrice", J.dbl(price),
                "retailerSalesPrice", J.dbl(price), "hxdCommission", J.money(commission), "hxdIsSales", e != null && J.b(e, "onShelf"),
                "isUndercarriage", e == null || !J.b(e, "onShelf"), "allowanceProPrice", "", "allowanceDiscountMoney", "",
                "isPreSale", J.i(g, "isPreSale"), "preSaleSendGoodsTime", J.s(g, "preSaleSendGoodsTime"),
                "promiseSendGoodsTimeStr", "48小时内发货", "salesVolume", J.i(g, "salesVolume"),
                "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")),
                "proSaleType", Api.saleType(g), "status", 1, "userSN_S", J.s(g, "userSN_S"), "shopName", J.s(seller, "shopName"),
                "companyLogo", J.s(seller, "logo"), "codeLevelName1", categoryPath(s, code)[0],
                "codeLevelName2", categoryPath(s, code)[1], "codeLevelName3", categoryPath(s, code)[2],
                "goodsAttrList", attrs);
        if (e != null) d.add("cbInfo", cbInfo(s, e, g));
        for (JsonObject m : list(shop, "materials")) {
            if (J.i(m, "proId") == J.i(g, "proId")) {
                d.add("materialInfo", J.obj("id", J.i(m, "categoryId"), "name", J.s(m, "materialName"),
                        "copywriting", J.s(m, "copywriting"), "images", J.a(m, "images").deepCopy()));
            }
        }
        return Api.ok(d);
    }

    /** HxdShareGoodsData: the owner's retail price, its range and the commission it gives. */
    static JsonObject priceData(Req r, Store s) {
        JsonObject shop = shop(r, s);
        JsonObject g = s.goods(r.intv(0, "proId"));
        JsonObject e = g == null ? null : entry(shop, J.i(g, "proId"));
        if (e == null) return Api.fail("该商品不在您的店铺中");
        BigDecimal suggested = J.dec(e, "suggestedPrice");
        JsonObject cb = cbInfo(s, e, g);
        BigDecimal price = J.dec(e, "salesPrice"), off = yjhxDiscount(s, e, g, r.str("areaCode"));
        String percent = J.b(cb, "isCB") ? J.dec(cb, "cB_YHJ").multiply(BigDecimal.valueOf(100))
                .divide(price, 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() : "";
        BigDecimal ratio = J.dec(J.o(root(s), "yjhxSubsidy"), "ratio");
        return Api.ok(J.obj("proId", J.i(g, "proId"), "proName", J.s(g, "proName"), "specStr", Api.specStr(g),
                "standardCode", J.s(g, "standardCode"), "proImage", Api.firstImage(g), "sellingPoint", J.s(g, "sellingPoint"),
                "shopDesc", J.s(shop, "shopDesc"), "shopName", J.s(shop, "shopName"), "shopLogo", J.s(shop, "shopLogo"),
                "salesPrice", J.money(J.dec(e, "salesPrice")), "retailerSalesPrice", J.money(J.dec(e, "salesPrice")),
                "hxdCommission", J.money(commissionOf(e)), "minSalesPrice", J.money(J.dec(e, "minSalesPrice")),
                "maxSalesPrice", J.money(J.dec(e, "maxSalesPrice")), "hxdSettlementGoodPrice", J.money(J.dec(e, "settlementPrice")),
                "originalRetailerSalesPrice", J.money(suggested),
                "originalHXDCommission", J.money(suggested.subtract(J.dec(e, "settlementPrice"))),
                "cbActivityLabel", J.b(cb, "isCB") ? J.s(cb, "cB_BQ") : "", "cbDiscountAmount", J.b(cb, "isCB") ? J.s(cb, "cB_YHJ") : "",
                "cbDiscountPercent", percent, "cbSalesPrice", J.b(cb, "isCB") ? J.s(cb, "cB_DSJ") : "",
                "priceTakeEffectArea", "", "allowanceRatio", off == null ? "" : ratio.toPlainString(),
                "allowancePrice", off == null ? "" : J.money(price.subtract(off)),
                "allowancePercent", off == null ? "" : ratio.multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString(),
                "allowanceDiscountAmount", off == null ? "" : J.money(off), "allowanceGovernmentDiscountAmount", off == null ? "" : J.money(off),
                "allowancePlateformDiscountAmount", off == null ? "" : "0.00",
                "isEditPrice", true, "sharePosterImage", "", "hxdMarketPrice", J.money(J.dec(e, "salesPrice"))));
    }

    static JsonObject updatePrice(Req r, Store s) {
        JsonObject shop = shop(r, s);
        JsonObject e = entry(shop, r.intv(0, "proId"));
        if (e == null) return Api.fail("该商品不在您的店铺中");
        BigDecimal price;
        try {
            price = new BigDecimal(r.str("salesPrice"));
        } catch (NumberFormatException ex) {
            return Api.fail("请输入正确的价格");
        }
        if (price.compareTo(J.dec(e, "minSalesPrice")) < 0 || price.compareTo(J.dec(e, "maxSalesPrice")) > 0) {
            return Api.fail("零售价需在" + J.money(J.dec(e, "minSalesPrice")) + "-" + J.money(J.dec(e, "maxSalesPrice")) + "元之间");
        }
        e.addProperty("salesPrice", J.money(price));
        return ok(true, "改价成功");
    }

    // ---- factory subsidy activities ----

    /** The activities that cover the asked area (its province). */
    static List<JsonObject> cbActivitiesIn(Store s, String area) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list(root(s), "cbActivities")) {
            for (JsonElement ar : J.a(a, "areas")) {
                if (sameProvince(ar.getAsString(), area)) {
                    out.add(a);
                    break;
                }
            }
        }
        return out;
    }

    static JsonObject cbActivityById(Store s, int id) {
        for (JsonObject a : list(root(s), "cbActivities")) if (J.i(a, "id") == id) return a;
        return null;
    }

    static JsonObject cbActivities(Req r, Store s) {
        JsonArray out = new JsonArray();
        for (JsonObject a : cbActivitiesIn(s, r.str("areaCode"))) {
            out.add(J.obj("id", J.i(a, "id"), "activityName", J.s(a, "activityName")));
        }
        return Api.ok(out);
    }

    static JsonObject cbDetails(Req r, Store s) {
        JsonObject a = cbActivityById(s, r.intv(0, "id"));
        if (a == null) return Api.fail("活动不存在");
        String area = r.str("areaCode");
        List<JsonObject> path = s.areaPath(area);
        List<String> provinces = new ArrayList<>();
        boolean covered = false;
        for (JsonElement ar : J.a(a, "areas")) {
            JsonObject p = s.area(ar.getAsString());
            if (p != null) provinces.add(J.s(p, "areaName"));
            covered |= sameProvince(ar.getAsString(), area);
        }
        return Api.ok(J.obj("provinceName", path.isEmpty() ? "" : J.s(path.get(0), "areaName"),
                "provinceNameList", provinces, "isShowSubsidePolicy", covered,
                "activityInfo", J.obj("hxdWorkbenchGoodsListBannerImage", J.s(a, "hxdBackgroundImage"),
                        "hxdWorkbenchGoodsListBannerLinkTool", "")));
    }

    /** The shop's goods taking part in the activity: [entry, goods]. */
    static List<JsonObject[]> cbShopGoods(Req r, Store s) {
        JsonObject shop = shop(r, s);
        JsonObject a = cbActivityById(s, r.intv(0, "id"));
        List<JsonObject[]> out = new ArrayList<>();
        if (a == null) return out;
        for (JsonElement id : J.a(a, "proIds")) {
            JsonObject e = entry(shop, id.getAsInt());
            JsonObject g = s.goods(id.getAsInt());
            if (e != null && g != null) out.add(new JsonObject[]{e, g});
        }
        return out;
    }

    static int level1Id(Store s, JsonObject g) {
        for (JsonElement c : J.a(s.root, "categories")) {
            if (J.s(g, "categoryCode").startsWith(J.s(c.getAsJsonObject(), "code"))) return J.i(c.getAsJsonObject(), "id");
        }
        return 0;
    }

    static JsonObject cbCategories(Req r, Store s) {
        Map<Integer, String> cats = new LinkedHashMap<>();
        for (JsonObject[] p : cbShopGoods(r, s)) cats.put(level1Id(s, p[1]), categoryPath(s, J.s(p[1], "categoryCode"))[0]);
        JsonArray out = new JsonArray();
        cats.forEach((id, name) -> out.add(J.obj("categoryId", id, "categoryName", name, "selected", false)));
        return Api.ok(out);
    }

    static JsonObject cbBrands(Req r, Store s) {
        int category = r.intv(0, "categoryId");
        Map<Integer, String> brands = new LinkedHashMap<>();
        for (JsonObject[] p : cbShopGoods(r, s)) {
            if (category == 0 || level1Id(s, p[1]) == category) brands.put(J.i(p[1], "brandId"), J.s(p[1], "brandName"));
        }
        JsonArray b = new JsonArray();
        brands.forEach((id, name) -> b.add(J.obj("brandId", id, "brandName", name, "select", false)));
        return Api.ok(J.obj("resHXDBrandInfos", b, "resHXDChangePriceInfos", new JsonArray(),
                "resHXDProSaleTypeInfos", new JsonArray(), "resQueryHMMCBDiscountLevelList", new JsonArray(),
                "resHXDCategoryInfos", new JsonArray()));
    }

    static JsonObject cbGoods(Req r, Store s) {
        JsonObject shop = shop(r, s);
        int category = r.intv(0, "categoryId");
        String key = r.str("proName").trim();
        List<Integer> brands = ints(r.list("brandIds"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] p : cbShopGoods(r, s)) {
            if (category != 0 && level1Id(s, p[1]) != category) continue;
            if (!key.isEmpty() && !J.s(p[1], "proName").contains(key)) continue;
            if (!brands.isEmpty() && !brands.contains(J.i(p[1], "brandId"))) continue;
            rows.add(goodsRow(r, s, shop, p[0], p[1]));
        }
        return Api.paged(rows, r);
    }

    /** The shop's national-subsidy goods (flagged isConsumeLevel1), on or off the shelf: [entry, goods]. */
    static List<JsonObject[]> yjhxShopGoods(Req r, Store s) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject e : list(shop(r, s), "goods")) {
            JsonObject g = s.goods(J.i(e, "proId"));
            if (g != null && J.b(g, "isConsumeLevel1")) out.add(new JsonObject[]{e, g});
        }
        return out;
    }

    /** HxdYJHXCategoryData: the first-level categories the shop's national-subsidy goods are in. */
    static JsonObject yjhxCategories(Req r, Store s) {
        Map<String, String> cats = new LinkedHashMap<>();
        for (JsonObject[] p : yjhxShopGoods(r, s)) {
            String code = J.s(p[1], "categoryCode");
            cats.put(head(code, 3), categoryPath(s, code)[0]);
        }
        JsonArray out = new JsonArray();
        cats.forEach((code, name) -> out.add(J.obj("adminCategoryCode", code, "adminCategoryName", name)));
        return Api.ok(out);
    }

    /**
     * The national-subsidy goods of the chosen category ("" for all), keyword and filter panel (brands,
     * price changed or not, sale type), at the price after the subsidy.
     */
    static JsonObject yjhxGoods(Req r, Store s) {
        JsonObject shop = shop(r, s);
        String category = r.str("allowanceCategoryCode");
        String key = r.str("proName").trim().toLowerCase(Locale.ROOT);
        List<Integer> brands = ints(r.list("brandIds"));
        List<Integer> priceChanges = ints(r.list("priceChanges"));
        List<Integer> saleTypes = ints(r.list("proSaleTypes"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject[] p : yjhxShopGoods(r, s)) {
            JsonObject e = p[0], g = p[1];
            if (!J.s(g, "categoryCode").startsWith(category)) continue;
            if (!key.isEmpty() && !J.s(g, "proName").toLowerCase(Locale.ROOT).contains(key)
                    && !J.s(g, "brandName").toLowerCase(Locale.ROOT).contains(key)) continue;
            if (!brands.isEmpty() && !brands.contains(J.i(g, "brandId"))) continue;
            if (!priceChanges.isEmpty() && !priceChanges.contains(priceChanged(e) ? 1 : 0)) continue;
            if (!saleTypes.isEmpty() && !saleTypes.contains(Api.saleType(g))) continue;
            JsonObject row = goodsRow(r, s, shop, e, g);
            BigDecimal off = yjhxDiscount(s, e, g, r.str("areaCode"));
            row.addProperty("allowancePrice", J.dbl(J.dec(e, "salesPrice").subtract(off == null ? BigDecimal.ZERO : off)));
            row.addProperty("isAllowanceGoods_b", true);
            rows.add(row);
        }
        return Api.paged(rows, r);
    }

    /**
     * The national subsidy of a trade-in goods (flagged isConsumeLevel1) in the area: its retail
     * price times the ratio of the seed's "yjhxSubsidy" when that covers the area's province, else null.
     */
    static BigDecimal yjhxDiscount(Store s, JsonObject e, JsonObject g, String area) {
        JsonObject sub = J.o(root(s), "yjhxSubsidy");
        if (!J.b(g, "isConsumeLevel1")) return null;
        for (JsonElement a : J.a(sub, "areas")) {
            if (sameProvince(a.getAsString(), area)) return J.dec(e, "salesPrice").multiply(J.dec(sub, "ratio")).setScale(2, RoundingMode.HALF_UP);
        }
        return null;
    }

    /** The factory subsidy of a goods in an activity: {isCB, cB_YHJ (subsidy), cB_DSJ (price after it), cB_BQ, isGJ}. */
    static JsonObject cbInfo(Store s, JsonObject e, JsonObject g) {
        JsonObject a = cbActivity(s, g);
        if (a == null) {
            return J.obj("proId", J.i(g, "proId"), "isCB", false, "cB_YHJ", 0, "cB_DSJ", 0, "cB_BQ", "", "isGJ", false);
        }
        BigDecimal off = J.dec(a, "discountAmount");
        return J.obj("proId", J.i(g, "proId"), "isCB", true, "cB_YHJ", J.dbl(off),
                "cB_DSJ", J.dbl(J.dec(e, "salesPrice").subtract(off)), "cB_BQ", J.s(a, "label"), "isGJ", true);
    }

    // ---- customers ----

    static List<JsonObject> ordersOf(JsonObject shop, String userSN_C, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(shop, "orders")) {
            if (isDeal(o) && J.s(o, "userSN_C").equals(userSN_C) && inPeriod(J.s(o, "createTime"), type)) out.add(o);
        }
        return out;
    }

    static String displayName(JsonObject c) {
        return J.s(c, "remarkName").isEmpty() ? J.s(c, "nickName") : J.s(c, "remarkName");
    }

    /** The customers of the period: visitors (isFilter false) or buyers (isFilter true), by keyword. */
    static List<JsonObject> customerRows(Req r, Store s, int type, boolean buyersOnly) {
        JsonObject shop = shop(r, s);
        String key = r.str("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : list(shop, "customers")) {
            List<JsonObject> orders = ordersOf(shop, J.s(c, "userSN_C"), type);
            if (buyersOnly ? orders.isEmpty() : !inPeriod(J.s(c, "lastLoginTime"), type)) continue;
            if (!key.isEmpty() && !displayName(c).contains(key) && !J.s(c, "nickName").contains(key)
                    && !J.s(c, "userName").contains(key)) continue;
            BigDecimal amount = BigDecimal.ZERO;
            String last = "";
            for (JsonObject o : orders) {
                amount = amount.add(orderAmount(o));
                if (J.s(o, "createTime").compareTo(last) > 0) last = J.s(o, "createTime");
            }
            String promoter = "";
            for (JsonObject p : list(shop, "promoters")) if (J.i(p, "id") == J.i(c, "promoterId")) promoter = J.s(p, "name");
            rows.add(J.obj("userName_T", promoter, "userName", J.s(c, "userName"), "nickName", displayName(c),
                    "userImage", J.s(c, "userImage"), "userSN_C", J.s(c, "userSN_C"), "orderAmount", J.dbl(amount),
                    "lastestOrderTime", last, "lastestLoginTime", J.s(c, "lastLoginTime"), "orderCount", orders.size(),
                    "browseGoodsCount", J.i(c, "browseGoodsCount"), "inviteWayDesc", J.s(c, "inviteWayDesc")));
        }
        return rows;
    }

    static JsonObject customers(Req r, Store s) {
        return Api.paged(customerRows(r, s, r.intv(0, "statisType"), r.bool("isFilter")), r);
    }

    static JsonObject customStatic(Req r, Store s) {
        int type = r.intv(0, "statisType");
        return Api.ok(J.obj("customCount", customerRows(r, s, type, false).size(),
                "orderCount", customerRows(r, s, type, true).size()));
    }

    static JsonObject saveCustomName(Req r, Store s) {
        String name = r.str("remarkName").trim();
        if (name.isEmpty()) return Api.fail("内容不能为空");
        for (JsonObject c : list(shop(r, s), "customers")) {
            if (J.s(c, "userSN_C").equals(r.str("userSN_C"))) {
                c.addProperty("remarkName", name);
                return ok(true, "修改成功");
            }
        }
        return Api.fail("客户不存在");
    }

    // ---- promoters ----

    static JsonObject promoter(JsonObject shop, int id) {
        for (JsonObject p : list(shop, "promoters")) if (J.i(p, "id") == id) return p;
        return null;
    }

    /** A promoter's deals in the period: [amount, settled commission to the promoter, customers, pending materials]. */
    static Object[] promoterStats(JsonObject shop, JsonObject p, int type) {
        BigDecimal amount = BigDecimal.ZERO, settlement = BigDecimal.ZERO;
        int materials = 0, members = 0;
        for (JsonObject c : list(shop, "customers")) if (J.i(c, "promoterId") == J.i(p, "id")) members++;
        for (JsonObject o : list(shop, "orders")) {
            if (J.i(o, "promoterId") != J.i(p, "id") || !isDeal(o) || !inPeriod(J.s(o, "createTime"), type)) continue;
            amount = amount.add(orderAmount(o));
            settlement = settlement.add(orderCommission(o).multiply(J.dec(p, "ratio")).divide(BigDecimal.valueOf(100)));
            if (materialPending(o)) materials++;
        }
        return new Object[]{amount, settlement, members, materials};
    }

    static JsonObject promoters(Req r, Store s) {
        JsonObject shop = shop(r, s);
        String key = r.str("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list(shop, "promoters")) {
            if (!key.isEmpty() && !J.s(p, "name").contains(key) && !J.s(p, "phone_T").contains(key)) continue;
            Object[] st = promoterStats(shop, p, 0);
            rows.add(J.obj("id", J.i(p, "id"), "userSN_T", J.s(p, "userSN_T"), "phone_T", J.s(p, "phone_T"),
                    "name", J.s(p, "name"), "headImage", J.s(p, "headImage"), "memberNum", st[2],
                    "ratio", J.dec(p, "ratio").doubleValue(), "totalMoney", J.dbl((BigDecimal) st[0]),
                    "waitSubmitAllowanceData", st[3]));
        }
        sortRows(rows, r, "totalMoney");
        return Api.paged(rows, r);
    }

    /** sortField 1 sorts by members, anything else by sales; sortord 1 ascending, else descending. */
    static void sortRows(List<JsonObject> rows, Req r, String money) {
        Comparator<JsonObject> cmp = r.intv(0, "sortField") == 1
                ? Comparator.comparing((JsonObject o) -> J.i(o, "memberNum"))
                : Comparator.comparing((JsonObject o) -> J.dec(o, money));
        rows.sort(r.intv(0, "sortord") == 1 ? cmp : cmp.reversed());
    }

    static JsonObject promoterSummary(Req r, Store s) {
        JsonObject shop = shop(r, s);
        BigDecimal total = BigDecimal.ZERO;
        int materials = 0;
        for (JsonObject p : list(shop, "promoters")) {
            Object[] st = promoterStats(shop, p, r.intv(0, "dateType"));
            total = total.add((BigDecimal) st[0]);
            materials += (Integer) st[3];
        }
        return Api.ok(J.obj("customerCount", list(shop, "promoters").size(), "waitSubmitAllowanceData", materials,
                "orderTotalMoney", J.money(total)));
    }

    static JsonObject saleRanks(Req r, Store s) {
        JsonObject shop = shop(r, s);
        int type = r.intv(0, "dateType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list(shop, "promoters")) {
            Object[] st = promoterStats(shop, p, type);
            rows.add(J.obj("id", J.i(p, "id"), "name", J.s(p, "name"), "memberNum", st[2],
                    "totalMoney", J.dbl((BigDecimal) st[0]), "totalSettlementMoney", J.dbl((BigDecimal) st[1]),
                    "headImage", J.s(p, "headImage"), "phone_T", J.s(p, "phone_T"), "userSN_T", J.s(p, "userSN_T")));
        }
        sortRows(rows, r, "totalMoney");
        return Api.paged(rows, r);
    }

    static JsonObject saleRankTotal(Req r, Store s) {
        JsonObject shop = shop(r, s);
        int type = r.intv(0, "dateType");
        BigDecimal total = BigDecimal.ZERO, settlement = BigDecimal.ZERO;
        int selling = 0;
        for (JsonObject p : list(shop, "promoters")) {
            Object[] st = promoterStats(shop, p, type);
            if (((BigDecimal) st[0]).signum() > 0) selling++;
            total = total.add((BigDecimal) st[0]);
            settlement = settlement.add((BigDecimal) st[1]);
        }
        return Api.ok(J.obj("customerCount", selling, "orderTotalMoney", J.money(total), "totalSettlement", J.money(settlement)));
    }

    static BigDecimal ratioOf(Req r) {
        try {
            BigDecimal v = new BigDecimal(r.str("ratio", "commissionRatio"));
            return v.signum() < 0 || v.compareTo(BigDecimal.valueOf(100)) > 0 ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject updateRatio(Req r, Store s) {
        JsonObject shop = shop(r, s);
        JsonObject p = promoter(shop, r.intv(0, "id"));
        if (p == null) return Api.fail("推广员不存在");
        BigDecimal ratio = ratioOf(r);
        if (ratio == null) return Api.fail("点位需在0-100之间");
        J.a(p, "ratioLog").add(J.obj("businessJson", J.obj("from", J.dec(p, "ratio").doubleValue(), "to", ratio.doubleValue()).toString(),
                "dateAdded", Store.now(), "remark", "佣金点位由" + J.dec(p, "ratio").stripTrailingZeros().toPlainString()
                        + "%改为" + ratio.stripTrailingZeros().toPlainString() + "%"));
        p.addProperty("ratio", ratio.doubleValue());
        return ok(true, "设置成功");
    }

    static JsonObject inventionPromoter(Req r, Store s) {
        BigDecimal ratio = ratioOf(r);
        if (ratio == null) return Api.fail("点位需在0-100之间");
        shop(r, s).addProperty("invitationRatio", ratio.doubleValue());
        return ok(true, "设置成功");
    }

    static JsonObject queryInvention(Req r, Store s) {
        JsonObject shop = shop(r, s);
        String base = J.s(J.o(s.root, "meta"), "baseUrl");
        return Api.ok(J.obj("title", J.s(shop, "shopName") + "邀请您成为推广员",
                "cardShareImage", base + "/static/promoter-card.png",
                "circleOfFriendsShareWord", "加入" + J.s(shop, "shopName") + "推广员，分享赚佣金",
                "sharePath", "pages/promoter/invite?ClubSN=" + r.userSN(),
                "commissionRatio", J.dec(shop, "invitationRatio").doubleValue(),
                "posterImageUrl", base + "/static/promoter-poster.png"));
    }

    /** Type 8: the ratio changes of a promoter; other record types are not the workbench's. */
    static JsonObject ratioRecords(Req r, Store s) {
        if (r.intv(0, "type") != 8) return GenericApi.handle(r, s);
        JsonObject p = promoter(shop(r, s), r.intv(0, "id"));
        JsonArray out = new JsonArray();
        if (p != null) for (JsonElement e : J.a(p, "ratioLog")) out.add(e.deepCopy());
        return Api.ok(out);
    }

    // ---- live and videos ----

    static JsonObject lives(Req r, Store s) {
        List<Integer> states = ints(r.list("liveStatus"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : list(root(s), "lives")) {
            if (states.isEmpty() || states.contains(J.i(l, "live_status"))) rows.add(l.deepCopy());
        }
        rows.sort(Comparator.comparing((JsonObject o) -> J.i(o, "liveSort")));
        return Api.paged(rows, r);
    }

    /** The share code picture of a live room for this shop (a placeholder picture here). */
    static JsonObject liveCode(Req r, Store s) {
        String path = r.str("path");
        int at = path.indexOf("room_id=");
        if (at < 0) return Api.fail("直播间不存在");
        String room = path.substring(at + 8).split("&")[0];
        for (JsonObject l : list(root(s), "lives")) {
            if (J.s(l, "roomId").equals(room)) {
                return Api.ok(J.s(J.o(s.root, "meta"), "baseUrl") + "/static/live-code-" + room + "-" + r.userSN() + ".png");
            }
        }
        return Api.fail("直播间不存在");
    }

    static JsonObject videos(Req r, Store s) {
        String banner = r.str("BannerId", "bannerId");
        List<JsonObject> rows = new ArrayList<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject t : list(root(s), "videoTabs")) names.put(J.s(t, "id"), J.s(t, "bannerName"));
        for (JsonObject v : list(root(s), "videos")) {
            if (!banner.isEmpty() && !banner.equals("0") && !banner.equals(J.s(v, "bannerId"))) continue;
            JsonObject o = v.deepCopy();
            o.addProperty("bannerName", names.getOrDefault(J.s(v, "bannerId"), ""));
            rows.add(o);
        }
        JsonObject page = Api.paged(rows, r);
        JsonObject paged = page.getAsJsonObject("pagedData");
        return Api.ok(J.obj("data", paged.get("data"), "toTal", paged.get("toTal"), "toTalPage", paged.get("toTalPage")));
    }
}
