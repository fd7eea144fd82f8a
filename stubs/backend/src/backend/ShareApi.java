// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Share codes, posters, share materials and the H5 bridge's calls.
 * <p>
 * A share code is a QR picture of the share link (the mini-program page and its query as the
 * request names them, or the content GenerateQCcode is given); it is drawn once, kept with the
 * uploaded files and served under /files/. Every code a user asked for is kept in the user's
 * "shareCodes" list. Share copy saved from the share settings is kept in "shareContents" under
 * the key the answer gives.
 */
final class ShareApi {
    private ShareApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        // share codes: data = the picture's address (GetHXDShareCode: HxdCodeData)
        for (String name : new String[]{"getsharecode", "getnewsharecode", "getactivityinfosharecode",
                "getinvitefriendsactivitysharecode", "gethelpactivitysharecode",
                "getzolhmmdistributionactivitysharecode", "generateqccode"}) {
            m.put(name, (r, s) -> link(r).isEmpty() ? Api.fail("分享路径不能为空") : Api.ok(shareCode(r, s, link(r))));
        }
        m.put("gethxdsharecode", (r, s) -> {
            String link = link(r);
            if (link.isEmpty()) return Api.fail("分享路径不能为空");
            return Api.ok(J.obj("wxCode", shareCode(r, s, link), "zfbCode", shareCode(r, s, "alipays:" + link)));
        });
        // goods share sheets
        m.put("getappmaterialsbyproid", ShareApi::materials);
        m.put("getwxashortlink", ShareApi::shortLink);
        m.put("savesharesccontent", ShareApi::saveContent);
        // poster tool
        m.put("getpostgoodscategorylist", (r, s) -> Api.paged(list(s, "goodsCategories"), r));
        m.put("getpostshopcategorylist", (r, s) -> Api.paged(list(s, "shopCategories"), r));
        m.put("pgetjdhpostgoodslist", (r, s) -> Api.ok(J.obj("data", backgrounds(r, s, "goodsBackgrounds"))));
        m.put("cgetjdhpostershoplist", (r, s) -> Api.ok(J.obj("shopPosterList", backgrounds(r, s, "shopBackgrounds"))));
        m.put("gettplatformthemetemplateclassifylist", (r, s) -> Api.ok(Api.toArray(list(s, "themeClassifies"))));
        m.put("getplatformthemetemplate", ShareApi::themeTemplates);
        // activity shares
        m.put("getspecialactivityshare", ShareApi::specialActivityShare);
        m.put("getresactivitypageframeworkbypageid", ShareApi::activityPage);
        m.put("queryhxdsetting", ShareApi::tradeInSetting);
        // invite friends
        m.put("getinvitefriendsactivitybyid", ShareApi::inviteActivity);
        m.put("queryinvitefriendsactivitydatabyinviteusersn", ShareApi::invitees);
        // H5 bridge
        m.put("zolpay/getpaymethod", ShareApi::payMethods);
        m.put("getcustomerserviceuserinfo", ShareApi::customerServiceUser);
        m.put("zolpayforservicefee", ShareApi::payServiceFee);
    }

    // ---- share codes ----

    /** The share link a code request stands for: GenerateQCcode's content, or the page and its query. */
    static String link(Req r) {
        String content = r.str("content");
        if (!content.isEmpty()) return content;
        String path = r.str("path", "page");
        String query = r.str("queryStr");
        if (query.isEmpty() && !r.str("scene").isEmpty()) query = "scene=" + r.str("scene");
        if (query.isEmpty()) {
            // the request's own parameters, in a fixed order, as the page's query
            Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                String k = e.getKey();
                if (k.equalsIgnoreCase("path") || k.equalsIgnoreCase("environmentVersion") || k.equalsIgnoreCase("isApp")
                        || e.getValue().isJsonNull()) {
                    continue;
                }
                params.put(k, e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            query = sb.toString();
        }
        return query.isEmpty() ? path : path + (path.contains("?") ? "&" : "?") + query;
    }

    /** Draws (once) the QR picture of the link, keeps it with the served files and records it for the user. */
    static String shareCode(Req r, Store s, String link) throws IOException {
        String name = "qr-" + Store.md5(link).substring(0, 16) + ".png";
        if (!s.files.containsKey(name)) s.files.put(name, qrPng(link));
        String url = J.s(J.o(s.root, "meta"), "baseUrl") + "/files/" + name;
        JsonArray codes = J.a(r.user, "shareCodes");
        for (JsonElement e : codes) {
            if (url.equals(J.s(e.getAsJsonObject(), "picture"))) return url;
        }
        codes.add(J.obj("endpoint", r.name, "link", link, "picture", url, "time", Store.now()));
        return url;
    }

    /** A black-on-white QR code of the text as a PNG, 4 pixels a module. */
    static byte[] qrPng(String text) throws IOException {
        BitMatrix m;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
        int scale = 4;
        int w = m.getWidth() * scale;
        int h = m.getHeight() * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0); // no filter
                for (int x = 0; x < w; x++) z.write(m.get(x / scale, y / scale) ? 0 : 255);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 0, 0, 0, 0}); // 8-bit greyscale
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- goods share sheets ----

    /** HxdScDialogData of the goods: the share copy kept for it in the seed's "shareMaterials". */
    static JsonObject materials(Req r, Store s) {
        int proId = r.intv(0, "cProId", "proId");
        JsonObject g = s.goods(proId);
        if (g == null) return Api.fail("商品不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(J.o(s.root, "shareMaterials"), String.valueOf(proId))) {
            JsonObject m = e.getAsJsonObject();
            out.add(J.obj("id", J.i(m, "id"), "name", J.s(m, "name"), "copywriting", J.s(m, "copywriting"), "select", false));
        }
        return Api.ok(out);
    }

    /** HxdScUrlData: a short link to the page, kept in the user's "shortLinks". */
    static JsonObject shortLink(Req r, Store s) {
        String page = r.str("page_url", "pageUrl");
        if (page.isEmpty()) return Api.fail("页面地址不能为空");
        JsonArray links = J.a(r.user, "shortLinks");
        for (JsonElement e : links) {
            if (page.equals(J.s(e.getAsJsonObject(), "pageUrl"))) return Api.ok(J.obj("link", J.s(e.getAsJsonObject(), "link")));
        }
        String link = J.s(J.o(s.root, "meta"), "baseUrl") + "/s/" + Integer.toString(s.newId(), 36);
        links.add(J.obj("pageUrl", page, "link", link, "permanent", r.bool("is_permanent"), "time", Store.now()));
        return Api.ok(J.obj("link", link));
    }

    /** Keeps the edited share copy of a goods; data = its key (the detail link's "key"). */
    static JsonObject saveContent(Req r, Store s) {
        JsonObject g = s.goods(r.intv(0, "proId"));
        if (g == null) return Api.fail("商品不存在");
        if (r.str("title").trim().isEmpty()) return Api.fail("标题不能为空");
        if (r.str("price").trim().isEmpty()) return Api.fail("价格不能为空");
        String key = "SC" + s.newId();
        J.a(r.user, "shareContents").add(J.obj("key", key, "proId", J.i(g, "proId"), "title", r.str("title"),
                "price", r.str("price"), "contacts", r.str("contacts"), "phone", r.str("phone"), "time", Store.now()));
        return Api.ok(key);
    }

    // ---- poster tool (the seed's "posters") ----

    static List<JsonObject> list(Store s, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(J.o(s.root, "posters"), key)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    /** The poster backgrounds of one category (CategoryId): [{posterBgImage}]. */
    static JsonArray backgrounds(Req r, Store s, String key) {
        int category = r.intv(0, "CategoryId", "categoryId");
        JsonArray out = new JsonArray();
        for (JsonObject b : list(s, key)) {
            if (J.i(b, "categoryId") == category) out.add(J.obj("posterBgImage", J.s(b, "posterBgImage")));
        }
        return out;
    }

    /** PosterMoreGoodsData of one theme class (ClassId). */
    static JsonObject themeTemplates(Req r, Store s) {
        int classId = r.intv(0, "ClassId", "classId");
        JsonArray out = new JsonArray();
        for (JsonObject t : list(s, "themeTemplates")) {
            if (J.i(t, "classId") == classId) {
                out.add(J.pick(t, "id", "name", "bgColor", "shareImage", "templateImage", "themeImage"));
            }
        }
        return Api.ok(out);
    }

    // ---- activity shares ----

    static JsonObject findById(Store s, String key, String id) {
        for (JsonElement e : J.a(s.root, key)) {
            if (J.s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** ShareImageWithAllData of an activity in the seed's "shareActivities". */
    static JsonObject specialActivityShare(Req r, Store s) {
        JsonObject a = findById(s, "shareActivities", r.str("activityId", "id"));
        if (a == null) return Api.fail("活动不存在");
        return Api.ok(J.pick(a, "appBackgroundPic", "appShareDesc", "appletBackgroundPic", "appletShareDesc"));
    }

    /** HDZXH5ShareData of a decorated page: its share component (type 11) among its components. */
    static JsonObject activityPage(Req r, Store s) {
        JsonObject p = findById(s, "activityPages", r.str("ActivityPageId", "pageId", "id"));
        if (p == null) return Api.fail("页面不存在");
        JsonArray components = new JsonArray();
        components.add(J.obj("componentType", 1, "component", J.obj("title", J.s(p, "title"))));
        components.add(J.obj("componentType", 11, "component", J.obj(
                "friendsCircleSharingWord", J.s(p, "friendsCircleSharingWord"),
                "posterBackgroundImage", J.s(p, "posterBackgroundImage"))));
        return Api.ok(J.obj("id", J.i(p, "id"), "title", J.s(p, "title"), "components", components));
    }

    /**
     * QueryHxdSettingData: the suppliers whose trade-in (national subsidy) zone covers the user's
     * area (the seed's "tradeInSuppliers", each with the area codes it serves), for the subsidy poster.
     */
    static JsonObject tradeInSetting(Req r, Store s) {
        List<String> path = new ArrayList<>();
        for (JsonObject a : s.areaPath(r.str("areaCode"))) path.add(J.s(a, "areaCode"));
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(s.root, "tradeInSuppliers")) {
            JsonObject t = e.getAsJsonObject();
            boolean covers = false;
            for (JsonElement a : J.a(t, "areaCodes")) covers |= path.contains(a.getAsString());
            if (covers) out.add(J.pick(t, "id", "userSN", "shareImg", "shareTitle"));
        }
        return Api.ok(J.obj("isEnableBanner", out.size() > 0, "supplierSNList", out));
    }

    // ---- invite friends ----

    /** CallNewInfoData of an invite activity in the seed's "inviteActivities". */
    static JsonObject inviteActivity(Req r, Store s) {
        JsonObject a = findById(s, "inviteActivities", r.str("id", "activityId"));
        if (a == null) return Api.fail("活动不存在");
        return Api.ok(a.deepCopy());
    }

    /**
     * CallNewListData of the users this user invited to the activity: status 0 = invited, not yet
     * registered (no user with that phone); 1 = registered (a user with that phone exists).
     */
    static JsonObject invitees(Req r, Store s) {
        String activityId = r.str("activityId");
        JsonObject a = findById(s, "inviteActivities", activityId);
        if (a == null) return Api.fail("活动不存在");
        boolean registered = r.intv(0, "status") == 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(s.root, "invitations")) {
            JsonObject i = e.getAsJsonObject();
            if (!J.s(i, "activityId").equals(activityId) || !J.s(i, "inviterSN").equals(r.userSN())) continue;
            JsonObject invitee = s.userByAccount(J.s(i, "phone"));
            if ((invitee != null) != registered) continue;
            String phone = J.s(i, "phone");
            out.add(J.obj("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                    "shopName", invitee != null ? J.s(invitee, "shopName") : "",
                    "userImage", invitee != null ? J.s(invitee, "userImage") : "",
                    "dateAdded", J.s(i, "dateAdded"), "inviteType", J.i(i, "inviteType"),
                    "redEnvelopeValue", registered ? J.money(J.dec(a, "redEnvelopeValue")) : "0.00",
                    "statusDesc", registered ? "注册成功" : "待注册"));
        }
        return Api.paged(out, r);
    }

    // ---- H5 bridge ----

    /**
     * The member-fee request of the H5 page (memberPayment: requestPlatform + userSn, no order) gets
     * the pay channels; an order's request is answered as the order pay flow answers it.
     */
    static JsonObject payMethods(Req r, Store s) {
        if (r.str("mOrderCode", "orderCode").isEmpty() && !r.str("requestPlatform").isEmpty()) {
            if (!r.str("userSn").equals(r.userSN())) return Api.fail("用户不存在");
            return Api.ok(J.obj("payTypeList", J.a(s.root, "payMethods").deepCopy()));
        }
        return OrderApi.payMethods(r, s);
    }

    /**
     * The member fee's payment: no pay channel is connected here, so it is refused; the page shows
     * the answer's data as the reason.
     */
    static JsonObject payServiceFee(Req r, Store s) {
        if (!r.str("userSN").equals(r.userSN())) return Api.fail("用户不存在");
        String reason = "未完成：本环境未接入银行或支付渠道";
        JsonObject answer = Api.fail(reason);
        answer.addProperty("data", reason);
        return answer;
    }

    /** KFUserInfoData of the user the customer service chat is opened for. */
    static JsonObject customerServiceUser(Req r, Store s) {
        JsonObject u = r.user;
        String sn = r.str("userSN");
        if (!sn.isEmpty() && !sn.equals(r.userSN())) return Api.fail("用户不存在");
        JsonObject addr = AddressApi.defaultAddress(s, u);
        List<JsonObject> path = s.areaPath(addr == null ? "" : J.s(addr, "areaCode"));
        StringBuilder area = new StringBuilder();
        String prev = "";
        for (JsonObject a : path) {
            // a city that bears its province's name (北京市 北京市) is said once
            if (!J.s(a, "areaName").equals(prev)) area.append(J.s(a, "areaName"));
            prev = J.s(a, "areaName");
        }
        String last = "";
        for (JsonElement o : s.orders(u)) {
            String t = J.s(o.getAsJsonObject(), "createTime");
            if (t.compareTo(last) > 0) last = t;
        }
        return Api.ok(J.obj("userSN", r.userSN(), "realName", J.s(u, "realName"), "phone", J.s(u, "phone"),
                "email", "", "userImage", J.s(u, "userImage"), "memberLevelName", J.s(u, "memberLevelName"),
                "roleName", J.s(u, "shopName"), "retailerType", J.i(u, "retailerType"), "areaName", area.toString(),
                "owner", J.s(u, "customerManager"), "lastOrderTime", last, "lifeCycleName", "",
                "curLifeLevel", ""));
    }
}
