// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Account extras, start-up adverts and guides, the member centre and coupons.
 */
final class MemberApi {
    private MemberApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getmemberlevelcenter", MemberApi::memberCenter);
        m.put("memberlevel/receivecoupon", MemberApi::receiveMemberCoupon);
        m.put("getsamplepopup", MemberApi::samplePopUp);
        m.put("getpiccodeandcode", MemberApi::picCode);
        m.put("sendcoupons", MemberApi::sendFollowCoupons);
        m.put("tobeactivatedcoupon", MemberApi::toBeActivated);
        m.put("getupcustomguidance", MemberApi::guidance);
        m.put("getguidepageandclose", MemberApi::hxdGuide);
        m.put("closesamplepopup", MemberApi::closeSamplePopUp);
        m.put("getallmembers", MemberApi::allMembers);
    }

    /** GetAllMembers: the user's stored member flags; isShowHXD says whether the user owns a 慧小店. */
    static JsonObject allMembers(Req r, Store s) {
        JsonElement stored = s.stored(r.user, "GetAllMembers");
        JsonObject d = stored != null && stored.isJsonObject() ? stored.getAsJsonObject().deepCopy() : new JsonObject();
        d.addProperty("isShowHXD", HxdApi.ownsShop(s, r.user));
        return Api.ok(d);
    }

    // ---- member centre ----

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The seed's level of the user (by the level name the server assessed), or the lowest one. */
    static JsonObject levelOf(Store s, JsonObject user) {
        JsonArray levels = J.a(s.root, "memberLevels");
        for (JsonElement e : levels) {
            if (J.s(e.getAsJsonObject(), "levelName").equals(J.s(user, "memberLevelName"))) return e.getAsJsonObject();
        }
        return levels.get(0).getAsJsonObject();
    }

    static JsonObject levelByNumber(Store s, int level) {
        for (JsonElement e : J.a(s.root, "memberLevels")) {
            if (J.i(e.getAsJsonObject(), "level") == level) return e.getAsJsonObject();
        }
        return null;
    }

    /** Paid orders of the last 90 days (not cancelled): the amount and the number of order days. */
    static BigDecimal paidAmount90(Store s, JsonObject user, Set<String> days) {
        BigDecimal sum = BigDecimal.ZERO;
        String from = LocalDateTime.now().minusDays(90).format(TIME);
        for (JsonElement e : s.orders(user)) {
            JsonObject o = e.getAsJsonObject();
            String paid = J.s(o, "payTime");
            if (paid.isEmpty() || paid.compareTo(from) < 0 || J.s(o, "orderStatus").equals("0")) continue;
            sum = sum.add(J.dec(o, "finalTotalMoney"));
            days.add(paid.substring(0, 10));
        }
        return sum;
    }

    /** The member coupons of the month this user took (records received from the member centre). */
    private static int takenThisMonth(JsonObject user, String cId) {
        String month = LocalDate.now().format(DAY).substring(0, 7);
        int n = 0;
        for (JsonElement e : J.a(user, "coupons")) {
            JsonObject rec = e.getAsJsonObject();
            if (J.s(rec, "source").equals("member") && cId.equals(J.s(rec, "cId"))
                    && J.s(rec, "receiveTime").startsWith(month)) n++;
        }
        return n;
    }

    /** MemberLevelData: the user's level, the level cards, benefits, progress and monthly coupons. */
    static JsonObject memberCenter(Req r, Store s) {
        JsonObject user = r.user;
        JsonObject mine = levelOf(s, user);
        int level = J.i(mine, "level");
        JsonArray levels = J.a(s.root, "memberLevels");
        int top = J.i(levels.get(levels.size() - 1).getAsJsonObject(), "level");
        LocalDate now = LocalDate.now();
        // the level is assessed each quarter: it holds until the end of the current quarter
        LocalDate quarterEnd = now.withMonth(((now.getMonthValue() - 1) / 3) * 3 + 3);
        quarterEnd = quarterEnd.withDayOfMonth(quarterEnd.lengthOfMonth());

        JsonArray benefits = new JsonArray();
        for (JsonElement e : levels) {
            JsonObject l = e.getAsJsonObject();
            int lv = J.i(l, "level");
            String colour = J.s(l, "colour");
            JsonArray icons = new JsonArray();
            int count = 0;
            for (JsonElement b : J.a(s.root, "memberBenefits")) {
                JsonObject bo = b.getAsJsonObject();
                boolean has = J.i(bo, "unlockLevel") > 0 && lv >= J.i(bo, "unlockLevel");
                if (has) count++;
                icons.add(J.obj("benefitType", J.i(bo, "benefitType"), "name", J.s(bo, "name"), "isBenefit", has,
                        "lockStatus", J.s(bo, "icon"), "unLockStatus", J.s(bo, "icon")));
            }
            int slide = lv < level ? 1 : lv > level ? -1 : lv == top ? 9 : 0;
            benefits.add(J.obj("level", lv, "name", J.s(l, "levelName"), "benefitCount", String.valueOf(count),
                    "slideType", slide, "expirationDate", lv == level ? quarterEnd.format(DAY) : "",
                    "memberBenefits", icons,
                    "levelCardBackgroundImage1", J.s(l, "cardImage"), "levelCardBackgroundImage2", J.s(l, "cardImage"),
                    "levelCardBackgroundImage3", J.s(l, "cardImage"), "topPageBackgroundImage", J.s(l, "topImage"),
                    "benifitStaticColorValue", colour, "bubbleFrameColorValue", colour, "bubbleWordColorValue", colour,
                    "leftDownWordColorValue", "#FFFFFF", "lookDetailButtonBackgroundColorValue", "#FFFFFF",
                    "lookDetailButtonFrameColorValue", colour, "lookDetailButtonWordColorValue", colour,
                    "moneyAndDaysColorValue", colour, "pickGoodsWordColorValue", "#333333",
                    "progressBottomColorValue", "#EEEEEE", "progressFinishColorValue1", colour,
                    "progressFinishColorValue2", colour, "upProgressCardBackgroundColorValue", "#FFFFFF",
                    "upProgressWordColorValue", "#333333", "rightUpButton1", "", "rightUpButton2", "",
                    "tipsIcon", "", "upProgressCardLeftUpIcon", ""));
        }

        JsonArray upPop = new JsonArray();
        for (JsonElement b : J.a(s.root, "memberBenefits")) {
            JsonObject bo = b.getAsJsonObject();
            JsonObject unlock = levelByNumber(s, J.i(bo, "unlockLevel"));
            JsonObject service = J.o(bo, "service").deepCopy();
            JsonObject kf = J.o(bo, "customer").deepCopy();
            kf.addProperty("image", J.s(bo, "image"));
            upPop.add(J.obj("benefitType", J.i(bo, "benefitType"),
                    "unlockLevelName", unlock == null ? "锁定状态" : J.s(unlock, "levelName"),
                    "benefitImage", J.s(bo, "image"), "customerBenefit", kf, "getPServiceNameAndId", service));
        }

        // progress toward the next level: the paid amount of the last 90 days against its minimum
        Set<String> days = new HashSet<>();
        BigDecimal amount = paidAmount90(s, user, days);
        JsonObject next = levelByNumber(s, level + 1);
        JsonObject progress;
        if (next == null) {
            progress = J.obj("isProgressModule", false, "memberlevels", new JsonArray(), "progressDeatils", new JsonArray());
        } else {
            BigDecimal min = J.dec(next, "minAmount");
            BigDecimal left = min.subtract(amount).max(BigDecimal.ZERO);
            int ratio = min.signum() == 0 ? 100
                    : amount.multiply(BigDecimal.valueOf(100)).divide(min, 0, java.math.RoundingMode.DOWN).min(BigDecimal.valueOf(100)).intValue();
            String wan = amount.divide(BigDecimal.valueOf(10000), 2, java.math.RoundingMode.HALF_UP).toPlainString() + "万";
            progress = J.obj("isProgressModule", true,
                    "memberlevels", J.arr(J.s(mine, "levelName"), J.s(next, "levelName")),
                    "progressDeatils", J.arr(
                            J.obj("typeProgressBar", 1, "progressBarName", wan, "levelSection", 1, "ratio", ratio,
                                    "distance", left.signum() == 0 ? "" : "还差" + J.money(left) + "元升级" + J.s(next, "levelName")),
                            J.obj("typeProgressBar", 2, "progressBarName", String.valueOf(days.size()), "levelSection", 1,
                                    "ratio", Math.min(100, days.size() * 100 / 30), "distance", "")));
        }

        JsonObject coupon = J.obj("isMonthMCouponModule", false, "coupons", new JsonArray(), "isSameLevelGift", false,
                "levelName", J.s(mine, "levelName"), "receiveLimitCount", 1, "couponTypes", new JsonArray());
        JsonArray coupons = J.a(mine, "coupons");
        if (coupons.size() > 0) {
            JsonArray list = new JsonArray();
            JsonArray types = new JsonArray();
            for (JsonElement e : coupons) {
                JsonObject mc = e.getAsJsonObject();
                JsonObject c = s.coupon(J.s(mc, "cId"));
                if (c == null || OrderApi.expired(c)) continue;
                boolean can = takenThisMonth(user, J.s(c, "cId")) < 1;
                list.add(J.obj("couponId", J.i(c, "cId"), "couponType", J.i(mc, "couponType"),
                        "discountMoney", J.s(c, "discount"), "useTypeName", "满" + J.s(c, "useAmount") + "元可用",
                        "isCanReceive", can, "grayDesc", can ? "" : "本月已领"));
                if (!types.contains(mc.get("couponType"))) types.add(mc.get("couponType"));
            }
            coupon = J.obj("isMonthMCouponModule", true, "coupons", list, "isSameLevelGift", true,
                    "levelName", J.s(mine, "levelName"), "receiveLimitCount", 1, "couponTypes", types);
        }

        return Api.ok(J.obj("level", level, "levelName", J.s(mine, "levelName"),
                "ruleDescription", J.s(s.root, "memberRule"), "benefits", benefits, "upPopInfo", upPop,
                "progress", progress, "coupon", coupon,
                "hotArea", J.obj("isShowHotArea", false, "hotAreaImage", "", "areas", new JsonArray()),
                "upLevelGift", J.obj("isShowUpGift", false, "activityImage", "")));
    }

    /** A monthly member coupon of the user's level: one of each a month. */
    static JsonObject receiveMemberCoupon(Req r, Store s) {
        String cId = r.str("id", "couponId");
        boolean offered = false;
        for (JsonElement e : J.a(levelOf(s, r.user), "coupons")) {
            if (cId.equals(J.s(e.getAsJsonObject(), "cId"))) offered = true;
        }
        JsonObject c = s.coupon(cId);
        if (!offered || c == null) return Api.fail("您的会员等级不可领取该券");
        if (OrderApi.expired(c)) return Api.fail("优惠券已过期");
        if (takenThisMonth(r.user, cId) >= 1) return Api.fail("本月已领取");
        JsonObject rec = J.obj("crrId", s.newId(), "cId", cId, "used", false, "receiveTime", Store.now(), "source", "member");
        J.a(r.user, "coupons").add(rec);
        return Api.ok(true);
    }

    // ---- "me" tab ----

    /** Whole days from today to the day (yyyy-MM-dd…) given (negative once it has passed); null without one. */
    static Long daysLeft(String day) {
        try {
            return java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(day.substring(0, 10)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Sample subsidies the user has not applied for: 1 when one's deadline is within 7 days, 2 when
     * one waits, 0 (straight to the sample page) when none waits or the reminder was closed today.
     */
    static JsonObject samplePopUp(Req r, Store s) {
        String today = LocalDate.now().format(DAY);
        if (today.equals(J.s(r.user, "samplePopUpClosed"))) return Api.ok(0);
        int popUp = 0;
        for (JsonElement e : J.a(r.user, "sampleSubsidies")) {
            JsonObject o = e.getAsJsonObject();
            String deadline = J.s(o, "applyDeadline");
            if (J.b(o, "applied") || deadline.compareTo(today) < 0) continue;
            if (daysLeft(deadline) <= 7) return Api.ok(1);
            popUp = 2;
        }
        return Api.ok(popUp);
    }

    static JsonObject closeSamplePopUp(Req r, Store s) {
        r.user.addProperty("samplePopUpClosed", LocalDate.now().format(DAY));
        return Api.ok(true);
    }

    // ---- picture code (forgotten password) ----

    /** A new 4-digit picture code: data.data is the address of its picture, data.code the text on it. */
    static JsonObject picCode(Req r, Store s) {
        String code = String.format("%04d", new java.security.SecureRandom().nextInt(10000));
        String id = String.valueOf(s.newId());
        J.o(s.root, "picCodes").addProperty(id, code);
        System.out.println("backend: picture code " + id + ": " + code);
        return Api.ok(J.obj("data", J.s(J.o(s.root, "meta"), "baseUrl") + "/piccode/" + id + ".png", "code", code));
    }

    /** Digits 0-9 as 3x5 dot patterns (rows top to bottom, 3 bits each). */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** The picture of a picture code (its digits drawn dark on light grey, as a PNG), or null for an unknown one. */
    static byte[] picCodePng(Store s, String file) {
        String code = J.s(J.o(s.root, "picCodes"), file.replace(".png", ""));
        if (code.isEmpty()) return null;
        int scale = 6, w = (code.length() * 4 + 1) * scale, h = 7 * scale;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xE8E8E8);
        for (int i = 0; i < code.length(); i++) {
            int[] rows = DIGITS[code.charAt(i) - '0'];
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((rows[row] >> (2 - col) & 1) == 0) continue;
                    int x0 = (1 + i * 4 + col) * scale, y0 = (1 + row) * scale;
                    for (int y = y0; y < y0 + scale; y++) for (int x = x0; x < x0 + scale; x++) img.setRGB(x, y, 0x333366);
                }
            }
        }
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- follow-shop gift ----

    /** The shop's follow-gift coupons a user not following it can still get (none once followed). */
    static java.util.List<JsonObject> followGift(Store s, JsonObject user, JsonObject shop) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        String sn = J.s(shop, "userSN_S");
        for (JsonElement e : J.a(user, "focusShops")) if (sn.equals(e.getAsString())) return out;
        for (JsonElement id : J.a(shop, "followGiftCoupons")) {
            JsonObject c = s.coupon(id.getAsString());
            if (c == null || OrderApi.expired(c)) continue;
            boolean held = false;
            for (JsonElement e : J.a(user, "coupons")) if (J.s(c, "cId").equals(J.s(e.getAsJsonObject(), "cId"))) held = true;
            if (!held) out.add(c);
        }
        return out;
    }

    /** 关注有礼: follows the shop and gives its follow-gift coupons; data.couponModels lists them. */
    static JsonObject sendFollowCoupons(Req r, Store s) {
        JsonObject shop = s.shop(r.str("userSN", "userSN_S"));
        if (shop == null) return Api.fail("店铺不存在");
        java.util.List<JsonObject> gift = followGift(s, r.user, shop);
        JsonArray follows = J.a(r.user, "focusShops");
        if (!follows.contains(shop.get("userSN_S"))) follows.add(J.s(shop, "userSN_S"));
        if (gift.isEmpty()) return Api.fail("关注礼已领取");
        JsonArray models = new JsonArray();
        for (JsonObject c : gift) {
            J.a(r.user, "coupons").add(J.obj("crrId", s.newId(), "cId", J.s(c, "cId"), "used", false,
                    "receiveTime", Store.now(), "source", "followGift"));
            models.add(giftModel(c));
        }
        return Api.ok(J.obj("couponModels", models));
    }

    /** One follow-gift coupon as the gift dialog and the promotion sheet show it. */
    static JsonObject giftModel(JsonObject c) {
        return J.obj("couponTypeName", "关注礼", "useAmount", J.s(c, "discount"), "couponTypeDesc", "店铺券",
                "condition", "满" + J.s(c, "useAmount") + "可用", "time", "截止" + OrderApi.displayTime(c));
    }

    /**
     * followReturnModel of a shop's goods (the goods page's promotions, the cart's shop group): the
     * shop's follow-gift coupons and whether the user follows it; null for a shop without a gift.
     */
    static JsonObject followReturnModel(Store s, JsonObject user, JsonObject shop) {
        JsonArray models = new JsonArray();
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (JsonElement id : J.a(shop, "followGiftCoupons")) {
            JsonObject c = s.coupon(id.getAsString());
            if (c == null || OrderApi.expired(c)) continue;
            models.add(giftModel(c));
            ids.add(J.s(c, "cId"));
        }
        if (models.isEmpty()) return null;
        String sn = J.s(shop, "userSN_S");
        boolean follows = false;
        for (JsonElement e : J.a(user, "focusShops")) if (sn.equals(e.getAsString())) follows = true;
        return J.obj("isFollow", follows, "couponModels", models,
                "followActivity", J.obj("name", "关注有礼", "coupons", String.join(",", ids), "userSN_S", sn));
    }

    // ---- coupons waiting for activation ----

    /**
     * The red envelopes of the user's orders that are paid but not yet completed (CouponListData[],
     * newest order first): each is activated when its order completes; a cancelled order drops it.
     */
    static JsonObject toBeActivated(Req r, Store s) {
        JsonArray out = new JsonArray();
        JsonArray orders = s.orders(r.user);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String st = J.s(o, "orderStatus");
            if (J.dec(o, "redEnvelopesPrice").signum() <= 0 || !(st.equals("2") || st.equals("4"))) continue;
            out.add(J.obj("crrId", 0, "cId", 0, "couponName", "订单红包", "titleName", "订单红包", "couponType", 1,
                    "lssuingPlatform", 1, "storeType", 0, "supperShopName", "平台券",
                    "redEnvelopesPrice", J.s(o, "redEnvelopesPrice"), "discount", J.s(o, "redEnvelopesPrice"),
                    "discountUseCondition", "无门槛", "orderCode", J.s(o, "orderCode"),
                    "orderStatusDesc", OrderApi.statusDesc(st), "orderChannelType", "1", "useTimeType", 1,
                    "couponDisplayTime", "", "remark", "订单完成后激活", "rrStatus", 0,
                    "labelBgImage", "", "labelBgColor", "", "leftBgImage", "", "rightBgImage", "", "buttonFtColor", ""));
        }
        return Api.ok(out);
    }

    // ---- guides ----

    /**
     * The guide pictures of the app version (the stored list), once per user and version: the
     * version is recorded when they are handed out, so later starts (other devices too) get none.
     */
    static JsonObject guidance(Req r, Store s) {
        int version = r.intv(0, "VersionNum");
        JsonElement pics = s.stored(null, "GetUpCustomGuidance");
        if (pics == null || !pics.isJsonArray() || version <= J.i(r.user, "guideSeenVersion")) return Api.ok(new JsonArray());
        r.user.addProperty("guideSeenVersion", version);
        return Api.ok(pics.deepCopy());
    }

    /** The workbench guide: true the first time (and it is closed for good from then on). */
    static JsonObject hxdGuide(Req r, Store s) {
        boolean show = !J.b(r.user, "hxdGuideClosed");
        r.user.addProperty("hxdGuideClosed", true);
        return Api.ok(show);
    }
}
