// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Delivery addresses of the logged-in user and the area tree (province, city, district, street).
 * An address is stored as {id, name, phone, zipCode, areaCode (the finest level), detailsAddress,
 * isDefault}; the names of its levels are looked up in the area tree when it is read.
 */
final class AddressApi {
    private AddressApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("getuseraddresspagelistapp", AddressApi::pageList);
        m.put("getuseraddresslistbyid", AddressApi::byId);
        m.put("eidtuseraddresslist", AddressApi::edit);
        m.put("deleteuseraddresslist", AddressApi::delete);
        m.put("deleteuseraddressbatch", AddressApi::deleteBatch);
        m.put("setdefaultuseraddresslist", AddressApi::setDefault);
        m.put("chooseaddress", AddressApi::choose);
        m.put("getareainfobywx", AddressApi::areas);
        m.put("getuseraddresslist", AddressApi::inputTips);
        m.put("parseaddress", AddressApi::parse);
    }

    static JsonObject defaultAddress(Store s, JsonObject user) {
        JsonObject first = null;
        for (JsonElement e : J.a(user, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (first == null) first = a;
            if (J.i(a, "isDefault") == 1) return a;
        }
        return first;
    }

    /** The address in use: the one last chosen (ChooseAddress), else the default. */
    static JsonObject inUse(Store s, JsonObject user) {
        JsonObject chosen = find(user, J.i(user, "chosenAddressId"));
        return chosen != null ? chosen : defaultAddress(s, user);
    }

    static JsonObject find(JsonObject user, int id) {
        for (JsonElement e : J.a(user, "addresses")) {
            if (J.i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    static String sSQ(Store s, JsonObject a) {
        StringBuilder sb = new StringBuilder();
        List<JsonObject> path = s.areaPath(J.s(a, "areaCode"));
        for (int i = 0; i < Math.min(3, path.size()); i++) sb.append(J.s(path.get(i), "areaName"));
        return sb.toString();
    }

    static String street(Store s, JsonObject a) {
        List<JsonObject> path = s.areaPath(J.s(a, "areaCode"));
        return path.size() >= 4 ? J.s(path.get(3), "areaName") : "";
    }

    static String realFullAddress(Store s, JsonObject a) {
        return sSQ(s, a) + street(s, a) + J.s(a, "detailsAddress");
    }

    /** The address as personal.model.AddressListBean (and PreviewData.AddressListBean) read it. */
    static JsonObject view(Store s, JsonObject a) {
        List<JsonObject> path = s.areaPath(J.s(a, "areaCode"));
        JsonObject o = J.obj("id", J.i(a, "id"), "name", J.s(a, "name"), "phone", J.s(a, "phone"),
                "zipCode", J.s(a, "zipCode"), "isDefault", J.i(a, "isDefault"), "areaCode", J.s(a, "areaCode"),
                "detailsAddress", J.s(a, "detailsAddress"), "fullAddressStr", J.s(a, "detailsAddress"),
                "realFullAddress", realFullAddress(s, a), "sSQ", sSQ(s, a), "SSQ", sSQ(s, a),
                "streetAndDetails", street(s, a) + J.s(a, "detailsAddress"),
                "detailsAddress2", street(s, a) + J.s(a, "detailsAddress"), "selected", false);
        StringBuilder merger = new StringBuilder();
        for (int i = 0; i < path.size(); i++) {
            if (i < 3) o.addProperty("areaCode" + (i + 1), J.s(path.get(i), "areaCode"));
            if (i > 0) merger.append(' ');
            merger.append(J.s(path.get(i), "areaName"));
        }
        o.addProperty("areaMergerName", merger.toString());
        // areaName is the finest level (the street), areaName2/3 the city and district
        o.addProperty("areaName", path.isEmpty() ? "" : J.s(path.get(path.size() - 1), "areaName"));
        if (path.size() > 1) o.addProperty("areaName2", J.s(path.get(1), "areaName"));
        if (path.size() > 2) o.addProperty("areaName3", J.s(path.get(2), "areaName"));
        return o;
    }

    /** The addresses: the one last chosen (ChooseAddress) first, else the default, then the others. */
    static List<JsonObject> views(Store s, JsonObject user) {
        JsonObject first = inUse(s, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(user, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a == first) out.add(0, view(s, a));
            else out.add(view(s, a));
        }
        return out;
    }

    static JsonObject pageList(Req r, Store s) {
        return Api.paged(views(s, r.user), r);
    }

    static JsonObject byId(Req r, Store s) {
        JsonObject a = find(r.user, r.intv(0, "id"));
        return a == null ? Api.fail("地址不存在") : Api.ok(view(s, a));
    }

    /** Adds (id 0) or changes an address; data = its id. The first address becomes the default. */
    static JsonObject edit(Req r, Store s) {
        String name = r.str("name").trim();
        String phone = r.str("phone").trim();
        String areaCode = r.str("areaCode").trim();
        String details = r.str("detailsAddress").trim();
        if (name.isEmpty()) return Api.fail("请填写收货人");
        if (!phone.matches("1\\d{10}")) return Api.fail("请填写正确的手机号");
        if (s.area(areaCode) == null) return Api.fail("请选择所在地区");
        if (details.isEmpty()) return Api.fail("请填写详细地址");
        int id = r.intv(0, "id");
        JsonObject a;
        if (id == 0) {
            a = new JsonObject();
            id = s.newId();
            a.addProperty("id", id);
            a.addProperty("isDefault", J.a(r.user, "addresses").size() == 0 ? 1 : 0);
            J.a(r.user, "addresses").add(a);
        } else {
            a = find(r.user, id);
            if (a == null) return Api.fail("地址不存在");
        }
        a.addProperty("name", name);
        a.addProperty("phone", phone);
        a.addProperty("zipCode", r.str("zipCode"));
        a.addProperty("areaCode", areaCode);
        a.addProperty("detailsAddress", details);
        return Api.ok(id);
    }

    private static boolean remove(Store s, JsonObject user, int id) {
        JsonArray list = J.a(user, "addresses");
        for (int i = 0; i < list.size(); i++) {
            JsonObject a = list.get(i).getAsJsonObject();
            if (J.i(a, "id") == id) {
                list.remove(i);
                if (J.i(a, "isDefault") == 1 && list.size() > 0) {
                    list.get(0).getAsJsonObject().addProperty("isDefault", 1);
                }
                return true;
            }
        }
        return false;
    }

    static JsonObject delete(Req r, Store s) {
        return remove(s, r.user, r.intv(0, "id")) ? Api.ok(true) : Api.fail("地址不存在");
    }

    static JsonObject deleteBatch(Req r, Store s) {
        int n = 0;
        for (String id : r.list("ids")) {
            try {
                if (remove(s, r.user, Integer.parseInt(id))) n++;
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return n > 0 ? Api.ok(true) : Api.fail("地址不存在");
    }

    static JsonObject setDefault(Req r, Store s) {
        int id = r.intv(0, "id");
        if (find(r.user, id) == null) return Api.fail("地址不存在");
        for (JsonElement e : J.a(r.user, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("isDefault", J.i(a, "id") == id ? 1 : 0);
        }
        return Api.ok(true);
    }

    /** Picks the address in use (for orders and the home city). */
    static JsonObject choose(Req r, Store s) {
        JsonObject a = find(r.user, r.intv(0, "addressId", "id"));
        if (a == null) return Api.fail("地址不存在");
        r.user.addProperty("chosenAddressId", J.i(a, "id"));
        return Api.ok(view(s, a));
    }

    /** Children of an area code (0 = provinces), as AddressAreaListBean {areaCode, areaName}. */
    static JsonObject areas(Req r, Store s) {
        String p = r.str("pCode");
        if (p.isEmpty()) p = "0";
        JsonArray out = new JsonArray();
        for (JsonObject a : s.areasUnder(p)) {
            out.add(J.obj("areaCode", Long.parseLong(J.s(a, "areaCode")), "areaName", J.s(a, "areaName")));
        }
        return Api.ok(out);
    }

    /** Names and phones used before, offered while typing (AddressInputTipsData). */
    static JsonObject inputTips(Req r, Store s) {
        Set<String> seen = new LinkedHashSet<>();
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(r.user, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (seen.add(J.s(a, "name") + "|" + J.s(a, "phone"))) {
                out.add(J.obj("name", J.s(a, "name"), "phone", J.s(a, "phone")));
            }
        }
        return Api.ok(out);
    }

    /**
     * Splits pasted text into name, phone, area levels and the rest (AddressParseData): the phone is
     * the 11-digit number, the area levels are the deepest chain of area names found in the text,
     * the name is the remaining short word, the rest is the detail address.
     */
    static JsonObject parse(Req r, Store s) {
        String text = r.str("text");
        String phone = "";
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("1\\d{10}").matcher(text);
        if (m.find()) {
            phone = m.group();
            text = text.replace(phone, " ");
        }
        JsonObject d = J.obj("phone", phone);
        String parent = "0";
        int level = 0;
        while (level < 4) {
            JsonObject hit = null;
            for (JsonObject a : s.areasUnder(parent)) {
                if (text.contains(J.s(a, "areaName"))) {
                    hit = a;
                    break;
                }
            }
            if (hit == null && level > 0 && level < 3) {
                // the text may leave out a level (北京市海淀区…: the city of a municipality): a
                // grandchild found in the text fills that level with its parent
                for (JsonObject a : s.areasUnder(parent)) {
                    for (JsonObject g : s.areasUnder(J.s(a, "areaCode"))) {
                        if (hit == null && text.contains(J.s(g, "areaName"))) hit = a;
                    }
                }
                if (hit != null) {
                    level++;
                    d.addProperty("areaCode" + level, J.s(hit, "areaCode"));
                    d.addProperty("areaName" + level, J.s(hit, "areaName"));
                    parent = J.s(hit, "areaCode");
                    continue;
                }
            }
            if (hit == null) break;
            level++;
            d.addProperty("areaCode" + level, J.s(hit, "areaCode"));
            d.addProperty("areaName" + level, J.s(hit, "areaName"));
            // only the first occurrence: a municipality names itself again at the next level
            text = text.replaceFirst(java.util.regex.Pattern.quote(J.s(hit, "areaName")), " ");
            parent = J.s(hit, "areaCode");
        }
        if (level == 0) return Api.fail("未能识别地址");
        String name = "";
        StringBuilder rest = new StringBuilder();
        for (String part : text.split("[\\s,，;；:：]+")) {
            if (part.isEmpty()) continue;
            if (name.isEmpty() && part.length() <= 4 && !part.matches(".*\\d.*")) name = part;
            else rest.append(part);
        }
        d.addProperty("name", name);
        d.addProperty("detailsAddres", rest.toString());
        d.addProperty("areaCode", J.s(d, "areaCode" + level));
        return Api.ok(d);
    }
}
