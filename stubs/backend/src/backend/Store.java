// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's whole state, in memory. It starts as a copy of the seed file
 * (class path "/backend-seed.json") and every handler reads and changes it under one lock
 * (the server calls handlers while holding this object's monitor).
 * Per-user data (addresses, cart, orders, coupons, HuiBi, follows, per-user stored answers) lives
 * inside each user object; shared data (areas, categories, shops, goods, home page, coupons on
 * offer, generic stored answers) lives at the top level.
 */
public final class Store {
    final JsonObject root;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by name, served back under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    Store(JsonObject seed) {
        this.root = seed;
        int max = 1000;
        for (JsonElement u : J.a(root, "users")) {
            JsonObject user = u.getAsJsonObject();
            J.a(user, "cart");
            J.a(user, "orders");
            J.a(user, "addresses");
            J.a(user, "focusGoods");
            J.a(user, "focusShops");
            J.a(user, "coupons");
            J.o(user, "store");
            for (JsonElement a : J.a(user, "addresses")) max = Math.max(max, J.i(a.getAsJsonObject(), "id"));
            for (JsonElement c : J.a(user, "coupons")) max = Math.max(max, J.i(c.getAsJsonObject(), "crrId"));
        }
        nextId = max + 1;
    }

    static Store load(String baseUrl) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IOException("backend-seed.json not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // "{base}" in the seed stands for this server's own address (placeholder images).
            text = text.replace("{base}", baseUrl);
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        }
    }

    synchronized int newId() {
        return nextId++;
    }

    String newCode(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + newId();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users and tokens ----

    JsonObject userByAccount(String account) {
        for (JsonElement u : J.a(root, "users")) {
            JsonObject o = u.getAsJsonObject();
            if (account.equals(J.s(o, "phone")) || account.equals(J.s(o, "userName"))) return o;
        }
        return null;
    }

    JsonObject userById(String id) {
        for (JsonElement u : J.a(root, "users")) {
            if (id.equals(J.s(u.getAsJsonObject(), "userId"))) return u.getAsJsonObject();
        }
        return null;
    }

    String issueToken(JsonObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String t = sb.toString();
        tokens.put(t, J.s(user, "userId"));
        return t;
    }

    /** The user of a token; the old API's "app" + token form is accepted too. */
    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String id = tokens.get(token);
        if (id == null && token.startsWith("app")) id = tokens.get(token.substring(3));
        return id == null ? null : userById(id);
    }

    /** A copy of a user's saved state (addresses, cart, orders, ...), for checking what was saved. */
    public synchronized JsonObject user(String account) {
        JsonObject u = userByAccount(account);
        return u == null ? null : u.deepCopy();
    }

    /** The SMS code last sent to a phone (what the text message would have said). */
    public synchronized String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    /** The text of the picture code issued last (what its picture shows), or null. */
    public synchronized String latestPicCode() {
        String code = null;
        for (Map.Entry<String, JsonElement> e : J.o(root, "picCodes").entrySet()) code = e.getValue().getAsString();
        return code;
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // same narrowing as the app's MethodUtils.getMD5: each char to its low 8 bits
            char[] cs = s.toCharArray();
            byte[] bytes = new byte[cs.length];
            for (int i = 0; i < cs.length; i++) bytes[i] = (byte) cs[i];
            StringBuilder sb = new StringBuilder();
            for (byte x : md.digest(bytes)) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- catalogue ----

    JsonObject goods(int proId) {
        for (JsonElement g : J.a(root, "goods")) {
            if (J.i(g.getAsJsonObject(), "proId") == proId) return g.getAsJsonObject();
        }
        return null;
    }

    List<JsonObject> allGoods() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : J.a(root, "goods")) out.add(g.getAsJsonObject());
        return out;
    }

    JsonObject shop(String userSN_S) {
        for (JsonElement s : J.a(root, "shops")) {
            JsonObject o = s.getAsJsonObject();
            if (userSN_S.equals(J.s(o, "userSN_S")) || userSN_S.equals(J.s(o, "id"))) return o;
        }
        return null;
    }

    JsonObject shopOf(JsonObject goods) {
        JsonObject s = shop(J.s(goods, "userSN_S"));
        return s != null ? s : new JsonObject();
    }

    JsonObject area(String code) {
        for (JsonElement a : J.a(root, "areas")) {
            if (code.equals(J.s(a.getAsJsonObject(), "areaCode"))) return a.getAsJsonObject();
        }
        return null;
    }

    List<JsonObject> areasUnder(String pCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement a : J.a(root, "areas")) {
            if (pCode.equals(J.s(a.getAsJsonObject(), "pCode"))) out.add(a.getAsJsonObject());
        }
        return out;
    }

    /** The chain of areas from the province down to the given code. */
    List<JsonObject> areaPath(String code) {
        List<JsonObject> path = new ArrayList<>();
        JsonObject a = area(code);
        while (a != null) {
            path.add(0, a);
            String p = J.s(a, "pCode");
            if (p.isEmpty() || p.equals("0")) break;
            a = area(p);
        }
        return path;
    }

    JsonObject coupon(String cId) {
        for (JsonElement c : J.a(root, "coupons")) {
            if (cId.equals(J.s(c.getAsJsonObject(), "cId"))) return c.getAsJsonObject();
        }
        return null;
    }

    /** Unit price of a goods for a count: the lowest tier whose minimum the count reaches. */
    BigDecimal price(JsonObject g, int count) {
        BigDecimal p = J.dec(g, "price");
        for (JsonElement t : J.a(g, "tiers")) {
            JsonObject tier = t.getAsJsonObject();
            if (count >= J.i(tier, "minCount")) p = J.dec(tier, "price");
        }
        return p;
    }

    // ---- generic stored answers ----

    /** The stored answer of an endpoint: the user's own first, then the shared one. */
    JsonElement stored(JsonObject user, String name) {
        if (user != null) {
            // a key present with null means this user cleared it (a closed popup)
            for (Map.Entry<String, JsonElement> en : J.o(user, "store").entrySet()) {
                if (en.getKey().equalsIgnoreCase(name)) return en.getValue();
            }
        }
        return Req.find(J.o(root, "store"), new String[]{name});
    }

    JsonObject editRule(String name) {
        JsonElement e = Req.find(J.o(root, "editRules"), new String[]{name});
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    JsonArray orders(JsonObject user) {
        return J.a(user, "orders");
    }

    JsonObject order(JsonObject user, String code) {
        for (JsonElement o : orders(user)) {
            JsonObject order = o.getAsJsonObject();
            if (code.equals(J.s(order, "orderCode")) || code.equals(J.s(order, "payOrderCode"))) return order;
        }
        return null;
    }
}
