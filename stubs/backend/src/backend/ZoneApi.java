// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Home pop-ups, search filters, goods zones and the supplier shop.
 * The server's own data for them is the seed's "zones" object: the new-member gift bag, the
 * life-cycle pop-up strategies, the shops' special activities, services, videos and brand texts.
 * Whether a pop-up shows is computed from the user's state (orders, gift bags received, level-up
 * records closed, service end, profile state).
 */
final class ZoneApi {
    private ZoneApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        put(m, "GetVIPGiftBag", ZoneApi::giftBag);
        put(m, "ReceiveBenefitsPackage", ZoneApi::receiveGiftBag);
        put(m, "GetRetailLifeCycle", ZoneApi::lifeCycle);
        put(m, "UpLevelUpPop", ZoneApi::upLevelPop);
        put(m, "CloseUpLevelUpPop", ZoneApi::closeUpLevelPop);
        put(m, "APPGetAdvertisingManagement", ZoneApi::adverts);
        // supplier shop home
        put(m, "GetSupplierSpecialActivityList", ZoneApi::shopSpecialTabs);
        put(m, "GetSupplierSpecialActivityGoodsListByApp", ZoneApi::shopSpecialModules);
        put(m, "QueryRetailerPlatformServices", ZoneApi::shopServices);
        put(m, "GetSupplierCourseCategory", ZoneApi::shopCourseCategories);
        put(m, "GetSupplierCourseList", ZoneApi::shopCourses);
        // authorised goods (ImpowerActivity and the shop home's third tab)
        put(m, "MobileQueryImpowerProduceType", ZoneApi::impowerTypes);
        put(m, "MobileQueryImpowerProduceBrand", ZoneApi::impowerBrands);
        put(m, "MobileQueryImpowerProduces", ZoneApi::impowerGoods);
        put(m, "MobileQueryResImpowerRetailers", ZoneApi::impowerShops);
        put(m, "GetImpowerAppAreaManager", ZoneApi::impowerArea);
        // marketing activity (ModuleListActivity)
        put(m, "MobileGetActivityInfo", ZoneApi::activityInfo);
        put(m, "MobileGetActivityMainGoodsInfo", ZoneApi::activityMainGoods);
        put(m, "MobileGetActivityGoodsInfo", ZoneApi::activityGoods);
        put(m, "MobileGetActivityGoodsInfoFilter", ZoneApi::activityGoodsFilter);
        // controlled area (ControlAreaActivity, ControlAreaApplyActivity, ControlAreaApplyDetailsActivity)
        put(m, "QueryHmmControlArea", ZoneApi::controlArea);
        put(m, "QueryHmmControlAreaGoods", ZoneApi::controlAreaGoods);
        put(m, "QueryHmmControlAreaBrand", ZoneApi::controlAreaBrands);
        put(m, "QueryRetailersHmmControlAreaBrand", ZoneApi::controlAreaJoinedBrands);
        put(m, "QueryHmmRetailersJoinInfo", ZoneApi::controlAreaApplications);
        put(m, "QueryHmmControlAreaBrandById", ZoneApi::controlAreaBrand);
        put(m, "QueryControlAreaBrandJoinState", ZoneApi::controlAreaJoinState);
        put(m, "QueryHmmControlAreaBrandGoods", ZoneApi::controlAreaBrandGoods);
        put(m, "AddHmmControlAreaBrandRetailers", ZoneApi::controlAreaApply);
        // HSP channel (HspActivity)
        put(m, "GetChannelHSPSetting", (r, s) -> Api.ok(J.o(J.o(zones(s), "hsp"), "setting").deepCopy()));
        put(m, "GetHspTitle", ZoneApi::hspTitles);
        put(m, "GetHspList", ZoneApi::hspList);
        // special (certified / public) zone (MemberGoodsListActivity)
        put(m, "GetSpecialAreaBackgroundDecoration", (r, s) -> Api.ok(J.o(J.o(zones(s), "specialArea"), "decoration").deepCopy()));
        put(m, "GetSpecialAreaAuditListSuccess", ZoneApi::specialAreaGoods);
    }

    private static void put(Map<String, BackendServer.Handler> m, String name, BackendServer.Handler h) {
        m.put(name.toLowerCase(Locale.ROOT), h);
    }

    static JsonObject zones(Store s) {
        return J.o(s.root, "zones");
    }

    // ---- account state read at start (AuthApi) ----

    /** Days from today to the user's service end (negative once it has passed); null without one. */
    static Long daysToServiceEnd(JsonObject u) {
        return MemberApi.daysLeft(J.s(u, "serviceEndTime"));
    }

    /**
     * Personal02Data.isShow: 1 when the service is stopped (serviceStatus 3), has ended or ends
     * within the settings' PaidRetailerAlertDays.
     */
    static int serviceNotice(JsonObject u, Store s) {
        if (J.i(u, "serviceStatus") == 3) return 1;
        Long days = daysToServiceEnd(u);
        int warn = Math.max(0, J.i(J.o(s.root, "settings"), "PaidRetailerAlertDays"));
        return days != null && days <= warn ? 1 : 0;
    }

    /** Personal02Data.showDesc: the text after "您账号于：{end}"; a stopped service's reason alone. */
    static String serviceNoticeText(JsonObject u, Store s) {
        if (J.i(u, "serviceStatus") == 3) return J.s(u, "serviceStatusDesc");
        if (serviceNotice(u, s) == 0) return "";
        Long days = daysToServiceEnd(u);
        return days < 0 ? "您的服务已到期，请及时续费" : "您的服务即将到期，请及时续费";
    }

    /** PersonalData.showType from the user's profile state: 1 incomplete, 2 in review, 3 rejected. */
    static int reviewShowType(JsonObject u) {
        switch (J.s(u, "profileState")) {
            case "incomplete":
                return 1;
            case "reviewing":
                return 2;
            case "rejected":
                return 3;
            default:
                return 0;
        }
    }

    // ---- home pop-up chain ----

    private static int paidOrders(Store s, JsonObject u) {
        int n = 0;
        for (JsonElement e : s.orders(u)) {
            String st = J.s(e.getAsJsonObject(), "orderStatus");
            if (!st.equals("0") && !st.equals("1")) n++;
        }
        return n;
    }

    private static boolean received(JsonObject u, int id) {
        for (JsonElement e : J.a(u, "giftBagsReceived")) if (e.getAsInt() == id) return true;
        return false;
    }

    /** IndexGiftBagData: the new-member gift bag, shown to a user without orders who has not received it. */
    static JsonObject giftBag(Req r, Store s) {
        JsonObject bag = J.o(zones(s), "giftBag");
        if (J.i(bag, "id") == 0) return Api.fail("暂无数据");
        boolean show = paidOrders(s, r.user) == 0 && !received(r.user, J.i(bag, "id"));
        return Api.ok(J.obj("id", J.i(bag, "id"), "hyflTitle", J.s(bag, "hyflTitle"),
                "popImage", J.s(bag, "popImage"), "isShowHyfl", show ? 1 : 0));
    }

    static JsonObject receiveGiftBag(Req r, Store s) {
        JsonObject bag = J.o(zones(s), "giftBag");
        int id = r.intv(0, "Id", "id");
        if (id == 0 || id != J.i(bag, "id")) return Api.fail("礼包不存在");
        if (received(r.user, id)) return Api.fail("礼包已领取");
        if (paidOrders(s, r.user) > 0) return Api.fail("仅限新会员领取");
        J.a(r.user, "giftBagsReceived").add(id);
        return Api.ok(true);
    }

    /** LifeCycleDialogData: the first strategy whose order range holds the user's paid orders. */
    static JsonObject lifeCycle(Req r, Store s) {
        int orders = paidOrders(s, r.user);
        for (JsonElement e : J.a(zones(s), "lifeCycles")) {
            JsonObject c = e.getAsJsonObject();
            if (orders >= J.i(c, "minOrders") && orders <= J.i(c, "maxOrders")) {
                return Api.ok(J.obj("isPopWinow", true, "popWindowPic", J.s(c, "popWindowPic"),
                        "linkToolUrl", J.s(c, "linkToolUrl"), "lifeCycleConfigId", J.i(c, "lifeCycleConfigId"),
                        "lifeCycleStrategyId", J.i(c, "lifeCycleStrategyId"), "popWindowName", J.s(c, "popWindowName")));
            }
        }
        return Api.ok(J.obj("isPopWinow", false, "popWindowPic", "", "linkToolUrl", "", "lifeCycleConfigId", 0,
                "lifeCycleStrategyId", 0, "popWindowName", ""));
    }

    /** MemberUpLevelDialogData: the user's oldest level change whose pop-up is not closed yet. */
    static JsonObject upLevelPop(Req r, Store s) {
        for (JsonElement e : J.a(r.user, "levelUps")) {
            JsonObject l = e.getAsJsonObject();
            if (J.b(l, "closed")) continue;
            return Api.ok(J.obj("changeRecordId", J.i(l, "changeRecordId"), "isUpPoP", true,
                    "levelName", J.s(l, "levelName"), "coupons", J.a(l, "coupons").deepCopy()));
        }
        return Api.ok(J.obj("changeRecordId", 0, "isUpPoP", false, "levelName", J.s(r.user, "memberLevelName"),
                "coupons", new JsonArray()));
    }

    static JsonObject closeUpLevelPop(Req r, Store s) {
        int id = r.intv(0, "id");
        for (JsonElement e : J.a(r.user, "levelUps")) {
            JsonObject l = e.getAsJsonObject();
            if (J.i(l, "changeRecordId") == id) {
                l.addProperty("closed", true);
                return Api.ok(true);
            }
        }
        return Api.fail("记录不存在");
    }

    /**
     * AdManagementData: the stored adverts, with the home screen pop-up adverts (homeHapeScreen)
     * of the crowds the user is in ("全部", or "新客" without paid orders) while they run.
     */
    static JsonObject adverts(Req r, Store s) {
        JsonElement stored = s.stored(r.user, "APPGetAdvertisingManagement");
        JsonObject d = stored != null && stored.isJsonObject() ? stored.getAsJsonObject().deepCopy() : new JsonObject();
        JsonArray screens = new JsonArray();
        String now = Store.now();
        boolean newCustomer = paidOrders(s, r.user) == 0;
        for (JsonElement e : J.a(zones(s), "screenAds")) {
            JsonObject a = e.getAsJsonObject();
            String crowd = J.s(a, "crowd");
            if (!crowd.equals("全部") && !(crowd.equals("新客") && newCustomer)) continue;
            if (now.compareTo(J.s(a, "start")) < 0 || now.compareTo(J.s(a, "end")) > 0) continue;
            JsonObject o = J.pick(a, "title", "imageUrl", "linkTool", "adTitle", "venuName", "crowd");
            o.addProperty("venuTime", J.s(a, "start") + "至" + J.s(a, "end"));
            screens.add(o);
        }
        d.add("homeHapeScreen", screens);
        return Api.ok(d);
    }

    // ---- search filter (ShopApi.filter, condition, shopSearch) ----

    /**
     * The search's chosen Condition (SearchBigDialog): brands (labelCondition 3, the options with
     * isDefault true, beginLabelValue = brandId) and the price section (labelCondition 2,
     * conditionList[0] begin/end, or a chosen preset).
     */
    static boolean meetsCondition(Req r, JsonObject g) {
        JsonElement cond = r.get("Condition");
        if (cond == null || !cond.isJsonArray()) return true;
        for (JsonElement e : cond.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject c = e.getAsJsonObject();
            JsonArray options = J.a(c, "conditionList");
            int label = J.i(c, "labelCondition");
            if (label == 3) {
                Set<String> chosen = new HashSet<>();
                for (JsonElement o : options) {
                    if (o.isJsonObject() && J.b(o.getAsJsonObject(), "isDefault")) {
                        chosen.add(J.s(o.getAsJsonObject(), "beginLabelValue"));
                    }
                }
                if (!chosen.isEmpty() && !chosen.contains(J.s(g, "brandId"))) return false;
            } else if (label == 2) {
                JsonObject range = null;
                for (int i = 1; i < options.size(); i++) {
                    JsonObject o = options.get(i).getAsJsonObject();
                    if (J.b(o, "isDefault")) range = o;
                }
                if (range == null && options.size() > 0) range = options.get(0).getAsJsonObject();
                if (range == null) continue;
                BigDecimal price = J.dec(g, "price");
                String from = J.s(range, "beginLabelValue").trim();
                String to = J.s(range, "endLabelValue").trim();
                if (!from.isEmpty() && price.compareTo(J.dec(range, "beginLabelValue")) < 0) return false;
                if (!to.isEmpty() && price.compareTo(J.dec(range, "endLabelValue")) > 0) return false;
            }
        }
        return true;
    }

    /** The price section of GetCondition: typed range first, then three presets over the goods' prices. */
    static JsonObject priceCondition(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        list.add(J.obj("labelName", "自定义", "beginLabelValue", "", "endLabelValue", "", "isDefault", false));
        if (!goods.isEmpty()) {
            BigDecimal min = null, max = null;
            for (JsonObject g : goods) {
                BigDecimal p = J.dec(g, "price");
                if (min == null || p.compareTo(min) < 0) min = p;
                if (max == null || p.compareTo(max) > 0) max = p;
            }
            BigDecimal step = max.subtract(min).divide(BigDecimal.valueOf(3), 0, java.math.RoundingMode.UP);
            BigDecimal from = min.setScale(0, java.math.RoundingMode.DOWN);
            for (int i = 0; i < 3 && step.signum() > 0; i++) {
                BigDecimal to = from.add(step);
                String a = from.toPlainString(), b = to.toPlainString();
                list.add(J.obj("labelName", a + "-" + b, "beginLabelValue", a, "endLabelValue", b, "isDefault", false));
                from = to;
            }
        }
        return J.obj("labelName", "价格", "labelCondition", 2, "imgUrl", "", "isDefault", false, "isMitSelect", false,
                "conditionList", list, "attrList", J.arr());
    }

    /**
     * ElasticSearchShopListNew.extendData (SearchShopData): shops not in the result that sell in the
     * same first-level categories as the matching goods, best score first.
     */
    static JsonArray recommendedShops(Store s, List<JsonObject> found, String key) {
        Set<String> shown = new HashSet<>();
        for (JsonObject o : found) shown.add(J.s(o, "userSN_S"));
        Set<String> firstCodes = new HashSet<>();
        for (JsonObject g : s.allGoods()) {
            if (shown.contains(J.s(g, "userSN_S")) && matches(g, key) && J.s(g, "categoryCode").length() >= 3) {
                firstCodes.add(J.s(g, "categoryCode").substring(0, 3));
            }
        }
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement e : J.a(s.root, "shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!shown.contains(J.s(shop, "userSN_S"))) shops.add(shop);
        }
        shops.sort((a, b) -> J.dec(b, "score").compareTo(J.dec(a, "score")));
        JsonArray out = new JsonArray();
        for (JsonObject shop : shops) {
            JsonArray products = new JsonArray();
            for (JsonObject g : s.allGoods()) {
                String code = J.s(g, "categoryCode");
                if (J.s(g, "userSN_S").equals(J.s(shop, "userSN_S")) && code.length() >= 3
                        && firstCodes.contains(code.substring(0, 3))) {
                    products.add(ShopApi.shopProduct(g));
                }
            }
            if (products.size() == 0) continue;
            out.add(ShopApi.shopRow(shop, products));
        }
        return out;
    }

    private static boolean matches(JsonObject g, String key) {
        return key.isEmpty() || J.s(g, "proName").contains(key) || J.s(g, "brandName").contains(key);
    }

    // ---- supplier shop home ----

    private static JsonObject shopOf(Req r, Store s) {
        return s.shop(r.str("userSN", "supplierUserSN", "userSN_S", "supplierSN"));
    }

    private static List<JsonObject> specials(Store s, String shopSN) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(zones(s), "shopSpecials")) {
            JsonObject a = e.getAsJsonObject();
            if (J.s(a, "userSN").equals(shopSN)) out.add(a);
        }
        return out;
    }

    /** ShopSpecialTabData: the shop's enabled special activities, by sort. */
    static JsonObject shopSpecialTabs(Req r, Store s) {
        JsonObject shop = shopOf(r, s);
        if (shop == null) return Api.fail("店铺不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : specials(s, J.s(shop, "userSN_S"))) {
            if (!J.b(a, "isEnable")) continue;
            out.add(J.obj("id", J.i(a, "id"), "userSN", J.s(a, "userSN"), "activityName", J.s(a, "activityName"),
                    "activityNickName", J.s(a, "activityNickName"), "status", "1", "sort", J.i(a, "sort"),
                    "isEnable", true, "isDel", false, "enableCount", J.a(a, "goods").size()));
        }
        out.sort((a, b) -> Integer.compare(J.i(a, "sort"), J.i(b, "sort")));
        return Api.paged(out, r);
    }

    /** ShopSpecialData: one goods module (two columns) holding the activity's goods still on sale. */
    static JsonObject shopSpecialModules(Req r, Store s) {
        int id = r.intv(0, "specialActivityId");
        for (JsonElement e : J.a(zones(s), "shopSpecials")) {
            JsonObject a = e.getAsJsonObject();
            if (J.i(a, "id") != id) continue;
            JsonArray goods = new JsonArray();
            for (JsonElement pe : J.a(a, "goods")) {
                JsonObject g = s.goods(pe.getAsInt());
                if (g == null) continue;
                goods.add(J.obj("id", J.i(g, "proId"), "proId", J.i(g, "proId"), "proName", J.s(g, "proName"),
                        "image", Api.firstImage(g), "brandName", J.s(g, "brandName"),
                        "proPrice", J.dbl(J.dec(g, "price")), "priceMarket", J.dbl(J.dec(g, "marketPrice")),
                        "priceMarketNew", "", "tagPrice", J.dbl(J.dec(g, "price")), "linkToolUrl", Api.linkTool(g),
                        "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")),
                        "amountSum", J.i(g, "stock"), "proSaleType", Api.saleType(g), "proStatus", 1, "proStatusDesc", "在售",
                        "specStr", Api.specStr(g), "standardCode", J.s(g, "standardCode"), "specialActivityId", id,
                        "tags", Api.tags(g), "isHsp", false, "isImpower", false, "isAllowancePrice", false,
                        "isRecommend", false, "isHaveHighGradePrice", false, "matrixPriceStr", "", "hspPrice", ""));
            }
            JsonObject module = J.obj("componentType", 2, "componentValue", 2,
                    "componentGoodsModels", J.obj("id", id, "componentCount", goods.size(), "goodsModels", goods));
            return Api.ok(J.arr(module));
        }
        return Api.fail("活动不存在");
    }

    /** ShopServiceData: the platform services (by their psId in "platformServices") the shop offers. */
    static JsonObject shopServices(Req r, Store s) {
        JsonObject shop = shopOf(r, s);
        List<JsonObject> out = new ArrayList<>();
        if (shop != null) {
            for (JsonElement e : J.a(zones(s), "shopServices")) {
                JsonObject sv = e.getAsJsonObject();
                if (!J.s(sv, "userSN").equals(J.s(shop, "userSN_S"))) continue;
                for (JsonElement p : J.a(s.root, "platformServices")) {
                    JsonObject ps = p.getAsJsonObject();
                    if (J.i(ps, "psId") == J.i(sv, "psId")) {
                        out.add(J.obj("psId", J.i(ps, "psId"), "title", J.s(ps, "title"), "remark", J.s(ps, "remark"),
                                "icon", J.s(ps, "icon")));
                    }
                }
            }
        }
        return Api.paged(out, r);
    }

    /** ShopVideoTabData: the categories of the shop's videos. */
    static JsonObject shopCourseCategories(Req r, Store s) {
        JsonObject shop = shopOf(r, s);
        List<JsonObject> out = new ArrayList<>();
        if (shop != null) {
            Set<Integer> seen = new HashSet<>();
            for (JsonElement e : J.a(zones(s), "shopCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (J.s(c, "userSN").equals(J.s(shop, "userSN_S")) && seen.add(J.i(c, "categoryId"))) {
                    out.add(J.obj("id", J.i(c, "categoryId"), "name", J.s(c, "categoryName")));
                }
            }
        }
        return Api.paged(out, r);
    }

    /** ShopVideoData: the shop's videos of one category. */
    static JsonObject shopCourses(Req r, Store s) {
        JsonObject shop = shopOf(r, s);
        int category = r.intv(0, "categoryId");
        List<JsonObject> out = new ArrayList<>();
        if (shop != null) {
            for (JsonElement e : J.a(zones(s), "shopCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (!J.s(c, "userSN").equals(J.s(shop, "userSN_S"))) continue;
                if (category != 0 && J.i(c, "categoryId") != category) continue;
                out.add(J.obj("id", J.i(c, "id"), "userSN", J.s(c, "userSN"), "courseName", J.s(c, "courseName"),
                        "categoryId", J.i(c, "categoryId"), "name", J.s(c, "categoryName"), "sort", J.i(c, "id"),
                        "isEnable", true, "videoCover", J.s(c, "videoCover"), "videoUpload", J.s(c, "videoUpload"),
                        "userName", J.s(shop, "shopName"), "dateModify", J.s(c, "date")));
            }
        }
        return Api.paged(out, r);
    }

    /** The shop's brand description: the introduction of each brand it sells. */
    static String brandDesc(Store s, JsonObject shop) {
        StringBuilder sb = new StringBuilder();
        Set<String> seen = new HashSet<>();
        JsonObject intros = J.o(zones(s), "brandIntros");
        for (JsonObject g : s.allGoods()) {
            String id = J.s(g, "brandId");
            if (!J.s(g, "userSN_S").equals(J.s(shop, "userSN_S")) || !seen.add(id)) continue;
            String intro = J.s(intros, id);
            if (!intro.isEmpty()) sb.append("<p>").append(J.s(g, "brandName")).append("：").append(intro).append("</p>");
        }
        return sb.toString();
    }

    // ---- authorised goods ----

    /**
     * The goods of the seed's "impowerGoods" a certified member (retailerType 2) may buy at their
     * authorised price, limited to one supplier (supplierSN or shopId), a first-level category
     * (codeLevel1), a brand (brandId) and a name (proName) when sent.
     */
    static List<JsonObject[]> impowered(Req r, Store s) {
        List<JsonObject[]> out = new ArrayList<>();
        if (J.i(r.user, "retailerType") != 2) return out;
        String supplier = r.str("supplierSN", "shopId");
        String code = r.str("codeLevel1");
        int brand = r.intv(0, "brandId");
        String name = r.str("proName").trim();
        for (JsonElement e : J.a(zones(s), "impowerGoods")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject g = s.goods(J.i(a, "proId"));
            if (g == null) continue;
            if (!supplier.isEmpty() && !supplier.equals(J.s(g, "userSN_S"))) continue;
            if (!code.isEmpty() && !J.s(g, "categoryCode").startsWith(code)) continue;
            if (brand != 0 && brand != J.i(g, "brandId")) continue;
            if (!name.isEmpty() && !J.s(g, "proName").contains(name)) continue;
            out.add(new JsonObject[]{g, a});
        }
        return out;
    }

    private static String firstCode(JsonObject g) {
        String c = J.s(g, "categoryCode");
        return c.length() >= 3 ? c.substring(0, 3) : c;
    }

    private static String firstName(Store s, String code) {
        for (JsonElement c : J.a(s.root, "categories")) {
            if (code.equals(J.s(c.getAsJsonObject(), "code"))) return J.s(c.getAsJsonObject(), "name");
        }
        return "";
    }

    /** ImpowerTabData: the first-level categories of the authorised goods. */
    static JsonObject impowerTypes(Req r, Store s) {
        Map<String, JsonObject> tabs = new java.util.LinkedHashMap<>();
        for (JsonObject[] p : impowered(r, s)) {
            String code = firstCode(p[0]);
            tabs.putIfAbsent(code, J.obj("codeLevel1", code, "codeLevelName1", firstName(s, code)));
        }
        return Api.ok(Api.toArray(new ArrayList<>(tabs.values())));
    }

    /** ImpowerBrandData: the brands of the authorised goods of the category. */
    static JsonObject impowerBrands(Req r, Store s) {
        Map<String, JsonObject> brands = new java.util.LinkedHashMap<>();
        for (JsonObject[] p : impowered(r, s)) {
            brands.putIfAbsent(J.s(p[0], "brandId"), J.obj("brandId", J.i(p[0], "brandId"), "brandName", J.s(p[0], "brandName")));
        }
        return Api.ok(Api.toArray(new ArrayList<>(brands.values())));
    }

    private static JsonObject impowerCard(Store s, JsonObject g, JsonObject a) {
        JsonObject shop = s.shopOf(g);
        String code = firstCode(g);
        return J.obj("proId", J.i(g, "proId"), "supplierSN", J.s(g, "userSN_S"), "proName", J.s(g, "proName"),
                "brandId", J.i(g, "brandId"), "brandName", J.s(g, "brandName"), "codeLevel1", code,
                "codeLevelName1", firstName(s, code), "proSaleType", Api.saleType(g), "comType", 0,
                "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "proPrice", J.s(a, "impowerPrice"),
                "impowerPrice", J.dbl(J.dec(a, "impowerPrice")),
                "isSelfSupport", J.i(shop, "isSelfSupport"), "isShowSelfSeller", J.i(shop, "isSelfSupport"),
                "images", Api.firstImage(g), "specStr", Api.specStr(g), "standardCode", J.s(g, "standardCode"),
                "linkToolUrl", Api.linkTool(g).replace("IsImpower=0", "IsImpower=1"), "dateAdded", J.s(a, "dateAdded"));
    }

    /** ImpowerGoodsData, sorted: sortType 1 price, 2 sales; sortDirection 0 high first, 1 low first. */
    static JsonObject impowerGoods(Req r, Store s) {
        List<JsonObject[]> list = impowered(r, s);
        int sortType = r.intv(0, "sortType");
        boolean low = r.intv(0, "sortDirection") == 1;
        java.util.Comparator<JsonObject[]> c = null;
        if (sortType == 1) c = java.util.Comparator.comparing((JsonObject[] p) -> J.dec(p[1], "impowerPrice"));
        if (sortType == 2) c = java.util.Comparator.comparingInt((JsonObject[] p) -> J.i(p[0], "salesVolume"));
        if (c != null) list.sort(low ? c : c.reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] p : list) out.add(impowerCard(s, p[0], p[1]));
        return Api.paged(out, r);
    }

    /** ImpowerShopData: the suppliers of the authorised goods, each with its goods. */
    static JsonObject impowerShops(Req r, Store s) {
        Map<String, JsonObject> shops = new java.util.LinkedHashMap<>();
        for (JsonObject[] p : impowered(r, s)) {
            JsonObject shop = s.shopOf(p[0]);
            JsonObject o = shops.computeIfAbsent(J.s(shop, "userSN_S"), k -> J.obj("shopId", J.i(shop, "id"),
                    "supplierSN", J.s(shop, "userSN_S"), "shopName", J.s(shop, "shopName"), "companyLogo", J.s(shop, "logo"),
                    "isHHD", 0, "isSelfSupport", J.i(shop, "isSelfSupport"), "isShowSelfSeller", J.i(shop, "isSelfSupport"),
                    "shopAttrType", 1, "shopAttrTypeDesc", J.s(shop, "shopAttrTypeName"), "comprehensiveScore", J.s(shop, "score"),
                    "level", J.dbl(J.dec(shop, "score")), "shopUrl", "LinkTool://type=12&UserSN=" + J.s(shop, "userSN_S"),
                    "latestCreateOrderTime", "", "dateAdded", "", "impowerProduceList", new JsonArray()));
            J.a(o, "impowerProduceList").add(impowerCard(s, p[0], p[1]));
        }
        return Api.paged(new ArrayList<>(shops.values()), r);
    }

    /** ImpowerManagerData: the zone's description and carousel (status 1 = open). */
    static JsonObject impowerArea(Req r, Store s) {
        JsonObject area = J.o(zones(s), "impowerArea");
        return Api.ok(J.obj("status", 1, "description", J.s(area, "description"),
                "resImpowerAPPAreaCarousel", J.a(area, "carousel").deepCopy(), "resImpowerAppAreaNoOrderDialog", null));
    }

    // ---- marketing activity ----

    private static JsonObject activity(Req r, Store s) {
        int id = r.intv(0, "activityId");
        for (JsonElement e : J.a(zones(s), "activities")) {
            if (J.i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * ModuleIndexInfoData: the activity, its state from its dates, its decoration (its coupons, named by
     * cId, as the user holds them) and categories.
     */
    static JsonObject activityInfo(Req r, Store s) {
        JsonObject a = activity(r, s);
        if (a == null) return Api.fail("活动不存在");
        String now = Store.now();
        String begin = J.s(a, "activityBeginTime"), end = J.s(a, "activityEndTime");
        boolean ended = now.compareTo(end) > 0;
        String state = now.compareTo(begin) < 0 ? "未开始" : ended ? "已结束" : "进行中";
        JsonArray cats = new JsonArray();
        for (JsonElement c : J.a(a, "categories")) cats.add(J.pick(c.getAsJsonObject(), "id", "name"));
        JsonObject d = J.pick(a, "id", "name", "type", "typeDesc", "image", "briefIntroduction", "introduction",
                "activityBeginTime", "activityEndTime");
        d.addProperty("activityStatus", state);
        d.addProperty("isEnd", ended);
        JsonObject deco = J.o(a, "decoration").deepCopy();
        JsonArray coupons = new JsonArray();
        for (JsonElement id : J.a(deco, "coupons")) {
            JsonObject c = s.coupon(id.getAsString());
            if (c == null) continue;
            JsonObject rec = OrderApi.held(r.user, J.s(c, "cId"));
            coupons.add(J.obj("couponId", J.i(c, "cId"), "couponType", J.s(c, "userSN_S").isEmpty() ? 1 : 5,
                    "useAmount", J.dbl(J.dec(c, "useAmount")), "discountMoney", J.dbl(J.dec(c, "discount")),
                    "isReceived", rec != null, "crrId", rec == null ? 0 : J.i(rec, "crrId")));
        }
        deco.add("coupons", coupons);
        d.add("resSpecialActivityDecorationSeller", deco);
        d.add("resSpecialCategorySellers", cats);
        return Api.ok(d);
    }

    private static JsonObject moduleCard(Store s, JsonObject g, JsonObject ag) {
        JsonObject shop = s.shopOf(g);
        return J.obj("activityGoodsId", J.i(ag, "proId"), "activityGoodsCACategoryId", J.i(ag, "caCategoryId"),
                "proId", J.s(g, "proId"), "proName", J.s(g, "proName"), "brandId", J.i(g, "brandId"),
                "brandName", J.s(g, "brandName"), "codeLevel3", J.s(g, "categoryCode"),
                "codeLevelName3", ShopApi.categoryName(s, J.s(g, "categoryCode")), "shopName", J.s(shop, "shopName"),
                "proSaleType", Api.saleType(g), "proPrice", J.s(g, "price"), "priceMarket", J.s(g, "marketPrice"), "priceMarketNew", "",
                "tagPrice", J.dbl(J.dec(g, "price")), "amount", J.i(g, "stock"), "minimumBuy", Math.max(1, J.i(g, "minimumBuy")),
                "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")), "status", 1, "isSelfSupport", J.i(shop, "isSelfSupport"),
                "isShowSelfSeller", J.i(shop, "isSelfSupport"), "images", Api.firstImage(g), "specStr", Api.specStr(g),
                "standardCode", J.s(g, "standardCode"), "linkToolUrl", Api.linkTool(g), "tags", Api.tags(g),
                "hspPrice", "", "isHsp", false, "isImpower", false, "isAllowancePrice", false, "autoSendCoupon", "");
    }

    /** ModuleGoodsData of the activity's main goods. */
    static JsonObject activityMainGoods(Req r, Store s) {
        JsonObject a = activity(r, s);
        if (a == null) return Api.fail("活动不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(a, "mainGoods")) {
            JsonObject g = s.goods(e.getAsInt());
            if (g != null) out.add(moduleCard(s, g, J.obj("proId", J.i(g, "proId"))));
        }
        return Api.ok(out);
    }

    private static List<JsonObject[]> activityGoodsOf(Req r, Store s, JsonObject a, boolean filtered) {
        String cat = r.str("caCategoryId");
        List<String> brands = filtered ? r.list("brandIds") : new ArrayList<>();
        List<String> codes = filtered ? r.list("codeLevel1s") : new ArrayList<>();
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement e : J.a(a, "goods")) {
            JsonObject ag = e.getAsJsonObject();
            JsonObject g = s.goods(J.i(ag, "proId"));
            if (g == null) continue;
            if (!cat.isEmpty() && !cat.equals("0") && !cat.equals(J.s(ag, "caCategoryId"))) continue;
            if (!brands.isEmpty() && !brands.contains(J.s(g, "brandId"))) continue;
            if (!codes.isEmpty() && codes.stream().noneMatch(c -> J.s(g, "categoryCode").startsWith(c))) continue;
            out.add(new JsonObject[]{g, ag});
        }
        return out;
    }

    /** ModuleGoodsData of one category (caCategoryId, 0 = all), filtered; sortFileds 1 price (sortType 1 high first), 2 sales. */
    static JsonObject activityGoods(Req r, Store s) {
        JsonObject a = activity(r, s);
        if (a == null) return Api.fail("活动不存在");
        List<JsonObject[]> list = activityGoodsOf(r, s, a, true);
        int field = r.intv(0, "sortFileds");
        if (field == 1) {
            java.util.Comparator<JsonObject[]> c = java.util.Comparator.comparing((JsonObject[] p) -> J.dec(p[0], "price"));
            list.sort(r.intv(1, "sortType") == 1 ? c.reversed() : c);
        } else if (field == 2) {
            list.sort((x, y) -> Integer.compare(J.i(y[0], "salesVolume"), J.i(x[0], "salesVolume")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] p : list) out.add(moduleCard(s, p[0], p[1]));
        return Api.paged(out, r);
    }

    static JsonObject activityGoodsFilter(Req r, Store s) {
        JsonObject a = activity(r, s);
        if (a == null) return Api.fail("活动不存在");
        List<Integer> ids = new ArrayList<>();
        for (JsonObject[] p : activityGoodsOf(r, s, a, false)) ids.add(J.i(p[0], "proId"));
        return MoreApi.filterOf(s, ids);
    }

    // ---- controlled area ----

    private static JsonArray caBrands(Store s) {
        return J.a(J.o(zones(s), "controlArea"), "brands");
    }

    private static JsonObject caBrand(Store s, int id) {
        for (JsonElement e : caBrands(s)) if (J.i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /** The controlled-area brand a goods belongs to (by its brand), or null. */
    private static JsonObject caBrandOf(Store s, JsonObject g) {
        for (JsonElement e : caBrands(s)) {
            for (JsonElement b : J.a(e.getAsJsonObject(), "brandIds")) {
                if (b.getAsInt() == J.i(g, "brandId")) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's application for a brand ({caId, status 0 review / 1 joined / 2 refused, ...}), or null. */
    private static JsonObject caJoin(JsonObject u, int caId) {
        for (JsonElement e : J.a(u, "controlAreaJoins")) if (J.i(e.getAsJsonObject(), "caId") == caId) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject caGoodsCard(Store s, JsonObject g) {
        JsonObject b = caBrandOf(s, g);
        JsonObject shop = s.shopOf(g);
        String code = J.s(g, "categoryCode");
        return J.obj("proId", J.s(g, "proId"), "skuCode", J.s(g, "standardCode"), "skuName", J.s(g, "proName"),
                "specStr", Api.specStr(g), "images", Api.firstImage(g), "linkTool", Api.linkTool(g), "isControlArea", "1",
                "controlAreaBrandId", J.s(b, "id"), "controlAreaBrandName", J.s(b, "name"),
                "brandId", J.s(g, "brandId"), "brandName", J.s(g, "brandName"),
                "codeLevel1", code.length() >= 3 ? code.substring(0, 3) : code, "codeLevel2", code.length() >= 5 ? code.substring(0, 5) : code,
                "codeLevel3", code, "codeLevelName3", ShopApi.categoryName(s, code), "proPrice", J.s(g, "price"),
                "isHaveHighGradePrice", "0", "amount", J.s(g, "stock"), "minimumBuy", String.valueOf(Math.max(1, J.i(g, "minimumBuy"))),
                "pieceOfNum", String.valueOf(Math.max(1, J.i(g, "pieceOfNum"))), "oneOrderMaxBuyNum", J.s(g, "stock"),
                "shopName", J.s(shop, "shopName"), "isSelfSupport", J.s(shop, "isSelfSupport"), "status", "1");
    }

    private static List<JsonObject> caGoods(Store s, String codeLevel1, int caId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.allGoods()) {
            JsonObject b = caBrandOf(s, g);
            if (b == null) continue;
            if (caId != 0 && J.i(b, "id") != caId) continue;
            if (!codeLevel1.isEmpty() && !J.s(g, "categoryCode").startsWith(codeLevel1)) continue;
            out.add(caGoodsCard(s, g));
        }
        return out;
    }

    /** {resControlAreaGoods: the recommended goods, resHmmCodeLeves: the first-level categories of the area's goods}. */
    static JsonObject controlArea(Req r, Store s) {
        JsonArray recommend = new JsonArray();
        for (JsonElement e : J.a(J.o(zones(s), "controlArea"), "recommend")) {
            JsonObject g = s.goods(e.getAsInt());
            if (g != null && caBrandOf(s, g) != null) recommend.add(caGoodsCard(s, g));
        }
        Map<String, JsonObject> tabs = new java.util.LinkedHashMap<>();
        for (JsonObject c : caGoods(s, "", 0)) {
            String code = J.s(c, "codeLevel1");
            tabs.putIfAbsent(code, J.obj("codeLevel1", code, "codeLevelName1", firstName(s, code)));
        }
        return Api.ok(J.obj("resControlAreaGoods", recommend, "resHmmCodeLeves", Api.toArray(new ArrayList<>(tabs.values()))));
    }

    static JsonObject controlAreaGoods(Req r, Store s) {
        return Api.paged(caGoods(s, r.str("codeLevel1"), 0), r);
    }

    private static JsonObject caBrandCard(Req r, Store s, JsonObject b, boolean withGoods) {
        JsonObject join = caJoin(r.user, J.i(b, "id"));
        JsonObject o = J.obj("id", J.i(b, "id"), "name", J.s(b, "name"), "logoUrl", J.s(b, "logoUrl"),
                "introducTiton", J.s(b, "introduction"), "rules", J.s(b, "rules"),
                "joinState", join == null ? -1 : J.i(join, "status"));
        List<JsonObject> goods = caGoods(s, "", J.i(b, "id"));
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) if (withGoods || list.size() < 3) list.add(g);
        o.add("controlAreaBrandGoods", list);
        return o;
    }

    /** ControlAreaBrandData of every brand of the area, each with a few of its goods. */
    static JsonObject controlAreaBrands(Req r, Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : caBrands(s)) out.add(caBrandCard(r, s, e.getAsJsonObject(), false));
        return Api.paged(out, r);
    }

    /** ControlAreaBrandJoinData of the brands the user has joined. */
    static JsonObject controlAreaJoinedBrands(Req r, Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : caBrands(s)) {
            JsonObject b = e.getAsJsonObject();
            JsonObject join = caJoin(r.user, J.i(b, "id"));
            if (join != null && J.i(join, "status") == 1) {
                out.add(J.obj("id", J.i(b, "id"), "name", J.s(b, "name"), "logoUrl", J.s(b, "logoUrl")));
            }
        }
        return Api.paged(out, r);
    }

    /** ControlAreaApplyData of the user's applications with the status of the tab (state 0 review, 1 joined, 2 refused). */
    static JsonObject controlAreaApplications(Req r, Store s) {
        int state = r.intv(0, "state");
        List<JsonObject> out = new ArrayList<>();
        JsonArray joins = J.a(r.user, "controlAreaJoins");
        for (int i = joins.size() - 1; i >= 0; i--) {
            JsonObject j = joins.get(i).getAsJsonObject();
            if (J.i(j, "status") != state) continue;
            JsonObject b = caBrand(s, J.i(j, "caId"));
            out.add(J.obj("controlAreaBrandName", J.s(b, "name"), "logoUrl", J.s(b, "logoUrl"), "status", J.i(j, "status"),
                    "dateAppler", J.s(j, "dateAppler"), "dateAudit", J.s(j, "dateAudit"), "failureType", J.s(j, "failureType"),
                    "reMark", J.s(j, "reMark")));
        }
        return Api.paged(out, r);
    }

    static JsonObject controlAreaBrand(Req r, Store s) {
        JsonObject b = caBrand(s, r.intv(0, "id"));
        return b == null ? Api.fail("品牌不存在") : Api.ok(caBrandCard(r, s, b, true));
    }

    /** {status: -1 not applied, 0 in review, 1 joined, 2 refused (failureType)}. */
    static JsonObject controlAreaJoinState(Req r, Store s) {
        int caId = r.intv(0, "caId");
        if (caBrand(s, caId) == null) return Api.fail("品牌不存在");
        JsonObject join = caJoin(r.user, caId);
        return Api.ok(join == null ? J.obj("status", -1) : J.obj("status", J.i(join, "status"),
                "failureType", J.s(join, "failureType")));
    }

    static JsonObject controlAreaBrandGoods(Req r, Store s) {
        return Api.paged(caGoods(s, "", r.intv(0, "controlAreaBrandId")), r);
    }

    /** An application to join a brand: stored in review (a refused one may be sent again). */
    static JsonObject controlAreaApply(Req r, Store s) {
        int caId = r.intv(0, "caId");
        if (caBrand(s, caId) == null) return Api.fail("品牌不存在");
        JsonObject join = caJoin(r.user, caId);
        if (join != null && J.i(join, "status") != 2) return Api.fail(J.i(join, "status") == 1 ? "已加盟该品牌" : "申请审核中");
        if (join == null) {
            join = new JsonObject();
            join.addProperty("caId", caId);
            J.a(r.user, "controlAreaJoins").add(join);
        }
        join.addProperty("status", 0);
        join.addProperty("dateAppler", Store.now());
        join.addProperty("dateAudit", "");
        join.addProperty("failureType", "");
        join.addProperty("reMark", "");
        return Api.ok(true);
    }

    // ---- HSP channel ----

    /** HspTitleData: the sessions; a session is open while it has not ended. */
    static JsonObject hspTitles(Req r, Store s) {
        JsonArray out = new JsonArray();
        String now = Store.now();
        for (JsonElement e : J.a(J.o(zones(s), "hsp"), "sessions")) {
            JsonObject h = e.getAsJsonObject();
            out.add(J.obj("hspType", J.i(h, "hspType"), "title", J.s(h, "title"),
                    "isOpen", now.compareTo(J.s(h, "end")) <= 0));
        }
        return Api.ok(out);
    }

    private static JsonObject hspCard(Store s, JsonObject g, JsonObject hg, boolean over) {
        return J.obj("proId", J.i(g, "proId"), "hspId", J.i(hg, "hspId"), "proType", 0, "isExclusive", 0,
                "proName", J.s(g, "proName"), "proPrice", J.s(g, "price"), "hspPrice", J.s(hg, "hspPrice"),
                "priceMarketNew", "", "images", Api.firstImage(g), "specStr", Api.specStr(g),
                "standardCode", J.s(g, "standardCode"), "amount", J.i(g, "stock"), "pieceOfNum", Math.max(1, J.i(g, "pieceOfNum")),
                "minimumBuy", Math.max(1, J.i(g, "minimumBuy")), "oneDayMaxBuyNum", 0, "maxBuyNumPeriods", J.i(hg, "maxBuyNum"),
                "saleCount", J.i(g, "salesVolume"), "saleNumVirtual", 0, "userSN", J.s(g, "userSN_S"), "isOver", over ? 1 : 0,
                "linkToolUrl", Api.linkTool(g).replace("HspId=0", "HspId=" + J.i(hg, "hspId")), "autoSendCoupon", "",
                "tags", Api.tags(g));
    }

    /** HspListData of one session (hspType): its period, its featured goods and one page of its goods. */
    static JsonObject hspList(Req r, Store s) {
        int type = r.intv(1, "hspType");
        for (JsonElement e : J.a(J.o(zones(s), "hsp"), "sessions")) {
            JsonObject h = e.getAsJsonObject();
            if (J.i(h, "hspType") != type) continue;
            boolean over = Store.now().compareTo(J.s(h, "end")) > 0;
            JsonArray focus = new JsonArray();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement ge : J.a(h, "goods")) {
                JsonObject hg = ge.getAsJsonObject();
                JsonObject g = s.goods(J.i(hg, "proId"));
                if (g == null) continue;
                if (J.b(hg, "featured")) focus.add(hspCard(s, g, hg, over));
                else all.add(hspCard(s, g, hg, over));
            }
            JsonObject page = Api.paged(all, r);
            return Api.ok(J.obj("start", J.s(h, "start"), "end", J.s(h, "end"), "goodList", focus,
                    "hspInfo", J.obj("data", page.get("data"))));
        }
        return Api.fail("场次不存在");
    }

    // ---- special zone ----

    /** MemberGoodsData of the zone asked (specialAreaType 1 certified, 2 public) whose audit status is one of auditStatus. */
    static JsonObject specialAreaGoods(Req r, Store s) {
        int type = r.intv(0, "specialAreaType");
        List<String> statuses = r.list("auditStatus");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(J.o(zones(s), "specialArea"), "goods")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject g = s.goods(J.i(a, "proId"));
            if (g == null || (type != 0 && J.i(a, "specialAreaType") != type)) continue;
            if (!statuses.isEmpty() && !statuses.contains(J.s(a, "auditStatus"))) continue;
            out.add(J.obj("id", J.i(a, "id"), "proId", J.s(g, "proId"), "proName", J.s(g, "proName"),
                    "mainImage", Api.firstImage(g), "specStr", Api.specStr(g), "isSelfSupport", J.i(s.shopOf(g), "isSelfSupport"),
                    "authenticationPrice", J.dbl(J.dec(a, "authenticationPrice")), "publicPrice", J.dbl(J.dec(a, "publicPrice")),
                    "scribingPrice", J.dbl(J.dec(g, "marketPrice")), "maxBuyNumPeriods", J.i(a, "maxBuyNumPeriods")));
        }
        return Api.paged(out, r);
    }
}
