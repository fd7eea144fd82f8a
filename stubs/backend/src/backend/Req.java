// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: the endpoint name (last path segment), the JSON body merged
 * with the query string, and the logged-in user (null when the token is missing or unknown).
 * The app sends keys in mixed case ("AreaCode", "areaCode"), and list requests wrap their filter in
 * a "data" object, so every lookup ignores case and falls back to the nested "data" object.
 */
public final class Req {
    public final String path;
    public final String name;
    public final JsonObject body;
    public final String token;
    public JsonObject user;

    Req(String path, String query, String rawBody, String token) {
        this.path = path;
        int slash = path.lastIndexOf('/');
        this.name = slash >= 0 ? path.substring(slash + 1) : path;
        this.token = token;
        JsonObject b = new JsonObject();
        if (rawBody != null && !rawBody.trim().isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(rawBody);
                if (e.isJsonObject()) {
                    b = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // a form body: key=value&...
                parseQuery(rawBody, b);
            }
        }
        if (query != null) {
            parseQuery(query, b);
        }
        this.body = b;
    }

    private static void parseQuery(String q, JsonObject into) {
        for (String part : q.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq >= 0 ? part.substring(0, eq) : part, StandardCharsets.UTF_8);
            String v = eq >= 0 ? URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8) : "";
            if (!into.has(k)) into.addProperty(k, v);
        }
    }

    /** The value under any of the keys (case-insensitive), top level first, then inside "data". */
    public JsonElement get(String... keys) {
        JsonElement e = find(body, keys);
        if (e == null) {
            JsonElement d = find(body, new String[]{"data"});
            if (d != null && d.isJsonObject()) {
                e = find(d.getAsJsonObject(), keys);
            }
        }
        return e;
    }

    static JsonElement find(JsonObject o, String[] keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k);
        }
        for (String k : keys) {
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (en.getKey().equalsIgnoreCase(k) && !en.getValue().isJsonNull()) return en.getValue();
            }
        }
        return null;
    }

    public String str(String... keys) {
        JsonElement e = get(keys);
        if (e == null) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    public int intv(int def, String... keys) {
        String s = str(keys).trim();
        if (s.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public boolean bool(String... keys) {
        String s = str(keys).trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    /** A list of values: a JSON array, or a comma-separated string. Empty entries are dropped. */
    public List<String> list(String... keys) {
        List<String> out = new ArrayList<>();
        JsonElement e = get(keys);
        if (e == null) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String s = x.isJsonPrimitive() ? x.getAsString() : x.toString();
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        } else if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    public JsonArray array(String... keys) {
        JsonElement e = get(keys);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public int pageIndex() {
        return Math.max(1, intv(1, "pageIndex", "PageIndex", "page"));
    }

    public int pageSize() {
        int s = intv(10, "pageSize", "PageSize");
        return s <= 0 ? 10 : s;
    }

    public String userSN() {
        return user == null ? "" : J.s(user, "userSN");
    }
}
