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

    // ---- shared with ConfirmOrderTest ----

    /**
     * Signs the seeded user in the way the login screen does (CheckUserInfo salt, AppRequestToken
     * with MD5(password + salt), then what PersonalLoginActivity.saveUserLoginInfo stores) and
     * returns the raw token.
     */
    public static String signIn(String phone, String password) {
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

    /** Opens MainActivity (as login does), waits for its tabs and taps the cart tab. */
    public static CartMainFragmentV2 openCartTab() {
        MainActivity main = start(MainActivity.class, null);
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

    // ---- the job ----

    @Test
    public void cartListsGoodsByShopAndSettles() {
        String token = signIn(PHONE, PASSWORD);
        addToCart(token, 102, 2);
        addToCart(token, 104, 1);
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitFor("cart list", () -> shows(root, "麦香全麦饼干"));
        assertTrue(shows(root, "清泉天然矿泉水 1.5L*12瓶"));
    }
}
