// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every endpoint without its own handler is answered here from the state, by its name:
 * <ul>
 * <li>an edit rule in the seed's "editRules" (by endpoint name) says what the call changes:
 * "user" copies request values onto the user ({userField: requestKey}), "store" + "set" changes the
 * stored answer of another endpoint for this user, "append" + "item" adds a request-built entry to
 * another endpoint's stored list, "remove" clears another endpoint's stored answer for this user
 * (a popup closed stays closed), "record" only keeps the request;</li>
 * <li>a stored answer in "store" (the user's own "store" first) is read back: a list is paged with
 * pageIndex/pageSize (in data and pagedData), anything else is returned as data;</li>
 * <li>a name that starts with an edit verb (Set, Save, Add, Update, Delete, ...) and has no rule is
 * kept in the user's "edits" log and answered with data true;</li>
 * <li>a name that reads a list (…List…, …Goods…, Query…) with nothing stored answers an empty page;</li>
 * <li>anything else has nothing stored, and answers code "0" with showMsg "暂无数据".</li>
 * </ul>
 */
final class GenericApi {
    private GenericApi() {
    }

    private static final String[] EDIT_VERBS = {"set", "save", "add", "edit", "eidt", "update", "modify", "del",
            "delete", "close", "apply", "cancel", "batch", "receive", "bind", "binding", "create", "upload", "send",
            "withdrawal", "invention", "change", "in", "merchants", "zolpay", "finish"};

    static JsonObject handle(Req r, Store s) {
        String name = r.name;
        JsonObject rule = s.editRule(name);
        if (rule != null) return applyRule(r, s, rule);
        JsonElement stored = s.stored(r.user, name);
        if (stored != null && !stored.isJsonNull()) {
            if (stored.isJsonArray()) {
                List<JsonObject> all = new ArrayList<>();
                JsonArray other = new JsonArray();
                for (JsonElement e : stored.getAsJsonArray()) {
                    if (e.isJsonObject()) all.add(e.getAsJsonObject().deepCopy());
                    else other.add(e.deepCopy());
                }
                if (all.isEmpty()) return Api.ok(other);
                return Api.paged(all, r);
            }
            return Api.ok(stored.deepCopy());
        }
        if (isEdit(name)) {
            log(r);
            return Api.ok(true);
        }
        if (isList(name)) return Api.paged(new ArrayList<>(), r);
        return Api.fail("暂无数据");
    }

    /** A name that reads a list: an empty list is its answer when nothing is stored. */
    static boolean isList(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.contains("list") || n.contains("goods") || n.endsWith("paging")
                || (n.startsWith("query") && !n.contains("info") && !n.contains("setting") && !n.contains("state")
                && !n.contains("byid"));
    }

    static boolean isEdit(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        for (String v : EDIT_VERBS) {
            if (n.startsWith(v) && n.length() > v.length() && Character.isUpperCase(name.charAt(v.length()))) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement value(Req r, String key) {
        if (key.startsWith("=")) return J.el(key.substring(1));
        JsonElement e = r.get(key);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** This user's own copy of another endpoint's stored answer (made on first change). */
    private static JsonElement ownStored(Req r, Store s, String endpoint) {
        JsonObject own = J.o(r.user, "store");
        JsonElement e = Req.find(own, new String[]{endpoint});
        if (e == null) {
            JsonElement shared = s.stored(null, endpoint);
            e = shared == null ? new JsonObject() : shared.deepCopy();
            own.add(endpoint, e);
        }
        return e;
    }

    /** Keeps the request in the user's "edits" log (nothing to keep without a user). */
    private static void log(Req r) {
        if (r.user != null) {
            J.a(r.user, "edits").add(J.obj("endpoint", r.name, "time", Store.now(), "request", r.body.deepCopy()));
        }
    }

    private static JsonObject applyRule(Req r, Store s, JsonObject rule) {
        if (r.user == null && (rule.has("user") || rule.has("store") || rule.has("append") || rule.has("remove"))) {
            return Api.fail("请先登录");
        }
        if (rule.has("user")) {
            for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("user").entrySet()) {
                r.user.add(e.getKey(), value(r, e.getValue().getAsString()));
            }
        }
        if (rule.has("store") && rule.has("set")) {
            JsonElement target = ownStored(r, s, J.s(rule, "store"));
            if (target.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("set").entrySet()) {
                    target.getAsJsonObject().add(e.getKey(), value(r, e.getValue().getAsString()));
                }
            }
        }
        if (rule.has("append")) {
            JsonElement target = ownStored(r, s, J.s(rule, "append"));
            if (!target.isJsonArray()) {
                target = new JsonArray();
                J.o(r.user, "store").add(J.s(rule, "append"), target);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", s.newId());
            item.addProperty("dateAdded", Store.now());
            for (Map.Entry<String, JsonElement> e : J.o(rule, "item").entrySet()) {
                item.add(e.getKey(), value(r, e.getValue().getAsString()));
            }
            JsonArray list = target.getAsJsonArray();
            JsonArray updated = new JsonArray();
            updated.add(item);
            updated.addAll(list);
            J.o(r.user, "store").add(J.s(rule, "append"), updated);
        }
        if (rule.has("remove")) {
            J.o(r.user, "store").add(J.s(rule, "remove"), JsonNull.INSTANCE);
        }
        log(r);
        return Api.ok(rule.has("answer") ? rule.get("answer").deepCopy() : J.el(true));
    }
}
