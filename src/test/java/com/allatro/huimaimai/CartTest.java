package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.cart.view.CartMainFragmentV2;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.User;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.FastJSONHelper;
import com.allatro.huimaimai.utils.UserUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 6: the cart tab of MainActivity (CartMainFragmentV2). */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestSupport {

    @org.junit.Before
    public void showAppLog() {
        com.allatro.huimaimai.utilcode.LogUtils.isOpen = true;
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    // ---- shared with ConfirmOrderTest ----

    /** The main screen the last logInForToken opened. */
    static MainActivity mainScreen;

    /**
     * Logs the user in through the login screen (AppTestSupport.logIn) and returns the token the
     * app stored, to seed the cart through the backend's own endpoints before the cart tab opens.
     */
    public static String logInForToken(String phone, String password) {
        mainScreen = (MainActivity) logIn(phone, password);
        return SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
    }

    /**
     * Signs the user in without the screens: what the login screen does (CheckUserInfo salt,
     * AppRequestToken with MD5(password + salt), then what PersonalLoginActivity.saveUserLoginInfo
     * stores); returns the raw token. (Used by other job tests.)
     */
    public static String signIn(String phone, String password) {
        mainScreen = null;
        JsonObject salt = post(null, PersonalAccessor.CheckUserInfo, "{\"id\":\"" + phone + "\"}");
        String body = "{\"UserName\":\"" + phone + "\",\"Password\":\""
                + MethodUtils.getMD5(password + salt.get("data").getAsString()) + "\",\"client\":\"3\"}";
        JsonObject answer = post(null, PersonalAccessor.AppRequestToken, body);
        Context context = RuntimeEnvironment.getApplication();
        User user = FastJSONHelper.deserialize(answer.get("data").toString(), User.class);
        String token = user.getToken();
        user.setToken("app" + token);
        SharedPreferencesUtils.putString(context, "token", token);
        user.setDefaultAddressDetails(user.getDefaultAddressDetails().replaceAll("(?:/|&)", ""));
        UserUtil.saveUserLoginInfo(context, user);
        UserUtil.saveUserAddressDefId(context, user.getDefaultAddressId());
        UserUtil.saveUserAreaCode(context, user.getDefaultAreaCode());
        UserUtil.saveUserAddress(context, user.getDefaultAddressDetails());
        return token;
    }

    /** Puts goods into the cart through the backend's add-to-cart endpoint, as the app calls it. */
    public static void addToCart(String token, int proId, int count) {
        JsonObject answer = post(token, PersonalAccessor.AddShoppingCar,
                "{\"inCartType\":0,\"proId\":" + proId + ",\"proCount\":" + count + "}");
        assertEquals(answer.toString(), "1", answer.get("code").getAsString());
    }

    static JsonObject post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    /** Taps the cart tab of the main screen login opened (after signIn: opens it as login does). */
    public static CartMainFragmentV2 openCartTab() {
        MainActivity main = mainScreen != null ? mainScreen : start(MainActivity.class, null);
        waitFor("main tabs", () -> main.findViewById(R.id.layoutTab04) != null);
        main.findViewById(R.id.layoutTab04).performClick();
        waitFor("cart tab", () -> cartFragment(main) != null && cartFragment(main).getView() != null);
        return cartFragment(main);
    }

    static CartMainFragmentV2 cartFragment(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartMainFragmentV2) {
                return (CartMainFragmentV2) f;
            }
        }
        return null;
    }

    /** Removes every line left in the cart (the backend lives for the whole test class). */
    public static void emptyCart(String token) {
        JsonObject list = post(token, PersonalAccessor.GetShoppingCarList, "{\"pageIndex\":1,\"pageSize\":100}");
        StringBuilder ids = new StringBuilder();
        for (com.google.gson.JsonElement group : list.getAsJsonObject("pagedData").getAsJsonArray("data")) {
            for (com.google.gson.JsonElement g : group.getAsJsonObject().getAsJsonArray("goods")) {
                ids.append(ids.length() == 0 ? "" : ",").append(g.getAsJsonObject().get("proId").getAsInt());
            }
        }
        if (ids.length() > 0) {
            post(token, PersonalAccessor.DelShoppingCar, "{\"proIds\":[" + ids + "]}");
        }
    }

    /** The count of one cart line as the backend holds it (0 when the line is gone). */
    public static int countInCart(String token, int proId) {
        JsonObject one = post(token, PersonalAccessor.GetShoppingCar, "{\"proIds\":[" + proId + "],\"SelectType\":2}");
        return "1".equals(one.get("code").getAsString())
                ? one.getAsJsonObject("data").get("buyCount").getAsInt() : 0;
    }

    /** The nearest ancestor of the view showing the text that holds a view with the given id. */
    static View find(View root, String text, int id) {
        View label = label(root, text);
        assertNotNull("nothing shows " + text, label);
        for (View v = label; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no " + root.getResources().getResourceEntryName(id) + " near " + text);
    }

    static View label(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView
                && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = label(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Like waitFor, but lets the app's clock run too (50 ms a round), for what the app does after
     * a delay or an animation (the pull-to-refresh the cart uses to reload itself).
     */
    public static void waitWithTime(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The user looks at the screen for a second: running animations (the refresh header) end. */
    public static void look() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The next activity of the class the given one started (MainActivity also opens the ad screen). */
    public static Intent started(Activity from, Class<?> cls) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The dialog the app showed last, as a view tree. */
    static View dialogView() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    static final String WATER = "清泉天然矿泉水 1.5L*12瓶"; // 102, shop S002, 35.00
    static final String BISCUIT = "麦香全麦饼干"; // 104, shop S001, 25.80

    // ---- the job ----

    @Test
    public void cartListsGoodsByShopAndSettles() {
        String token = logInForToken(PHONE, PASSWORD);
        emptyCart(token);
        addToCart(token, 102, 2);
        addToCart(token, 104, 1);
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitWithTime("cart list", () -> shows(root, BISCUIT) && shows(root, WATER));
        look();
        assertTrue(shows(root, "鲜达食品专营店"));
        assertTrue(shows(root, "慧选自营旗舰店"));

        // one more of the water: the backend's line and the row follow
        tap(find(root, WATER, R.id.imgCartJia));
        waitFor("count 3", () -> countInCart(token, 102) == 3);
        waitFor("row shows 3", () -> "3".equals(((android.widget.TextView) find(root, WATER, R.id.txtGoodsCount)).getText().toString()));

        // untick the biscuits: only the water is left to settle
        tap(find(root, BISCUIT, R.id.layoutGoodsSelect));
        assertTrue(shows(root, "已选3件商品"));

        tap(root.findViewById(R.id.txtSettlement));
        Activity main = cart.getActivity();
        Intent[] found = new Intent[1];
        waitFor("confirm order", () -> (found[0] = started(main, ConfirmOrderActivityV2.class)) != null);
        Intent next = found[0];
        assertEquals("S002", next.getStringExtra("shopSn"));
        @SuppressWarnings("unchecked")
        java.util.ArrayList<com.allatro.huimaimai.model.ProInfoCartData> lines =
                (java.util.ArrayList<com.allatro.huimaimai.model.ProInfoCartData>) next.getSerializableExtra("arrayProInfoCartData");
        assertEquals(1, lines.size());
        assertEquals("102", lines.get(0).getTempProId());
    }

    @Test
    public void goodsOfTwoShopsAreNotSettledTogether() {
        String token = logInForToken(PHONE, PASSWORD);
        emptyCart(token);
        addToCart(token, 102, 1);
        addToCart(token, 104, 1);
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitWithTime("cart list", () -> shows(root, BISCUIT) && shows(root, WATER));
        look();

        tap(root.findViewById(R.id.txtSettlement));
        waitFor("hint", () -> dialogView() != null);
        assertTrue(shows(dialogView(), "请选择同一店铺的商品"));
        assertEquals(null, started(cart.getActivity(), ConfirmOrderActivityV2.class));
    }

    @Test
    public void deleteInEditModeAsksThenEmptiesTheCart() {
        String token = logInForToken(PHONE, PASSWORD);
        emptyCart(token);
        addToCart(token, 102, 1);
        addToCart(token, 104, 1);
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitWithTime("cart list", () -> shows(root, BISCUIT) && shows(root, WATER));
        look();

        tap(root.findViewById(R.id.txtTopEdit));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutBottomSelect).getVisibility());
        tap(root.findViewById(R.id.txtBottomDel));
        waitFor("confirm", () -> dialogView() != null);
        View dialog = dialogView();
        assertTrue(shows(dialog, "确定将这2个商品删除吗"));
        tap(dialog.findViewById(R.id.txt02));
        waitFor("cart emptied", () -> countInCart(token, 102) == 0 && countInCart(token, 104) == 0);
        waitWithTime("no-data view", () -> root.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void quantityStaysWithinStockAndMinimum() {
        String token = logInForToken(PHONE, PASSWORD);
        emptyCart(token);
        addToCart(token, 106, 5); // stock 5
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitWithTime("cart list", () -> shows(root, "柠檬"));
        look();

        tap(find(root, "柠檬", R.id.imgCartJia));
        waitFor("toast", () -> "已达最大购买数量".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(5, countInCart(token, 106));

        // down to the minimum (1): minus is then off
        for (int i = 5; i > 1; i--) {
            final int want = i - 1;
            tap(find(root, "柠檬", R.id.imgCartJian));
            waitFor("count " + want, () -> countInCart(token, 106) == want
                    && String.valueOf(want).equals(((android.widget.TextView) find(root, "柠檬", R.id.txtGoodsCount)).getText().toString()));
        }
        assertTrue(!find(root, "柠檬", R.id.imgCartJian).isEnabled());
    }
}
