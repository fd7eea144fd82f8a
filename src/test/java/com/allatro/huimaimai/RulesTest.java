package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendServer;

/** The rules and error paths the jobs rest on that the job tests leave open. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.umeng"})
public class RulesTest extends AppTestSupport {

    /**
     * The environment chosen in the login screen's dialog is stored (kept over the logout that
     * clears the other preferences), loaded by the next login screen, and every address follows
     * it; "默认环境" goes back to the configured default.
     */
    @Test
    public void chosenEnvironmentIsUsedNextTimeAndDefaultRestoresIt() throws Exception {
        BackendServer other = BackendServer.start(0);
        try {
            Activity login = loginScreen();
            boolean[] called = new boolean[1];
            Constants.showChangeEnvironmentDialog(login, () -> called[0] = true);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            editText(dialog.getWindow().getDecorView()).setText(" " + other.baseUrl() + "/ ");
            tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(called[0]);
            assertEquals(other.baseUrl(), Constants.SOCKET_URL);
            assertEquals(other.baseUrl() + "/h5", Constants.SOCKET_URL_H5);
            assertEquals(other.baseUrl(), Constants.SOCKET_PIC);
            assertFalse(Constants.isReleaseUrl());

            // logIn starts from the launcher after clearing the app's preferences, as logout does:
            // the login screen loads the stored environment and the other server issues the token
            Activity main = logIn(PHONE, PASSWORD);
            String token = SharedPreferencesUtils.getString(main, "token", "");
            assertEquals(200, status(other.baseUrl(), token));
            assertEquals(401, status(server.baseUrl(), token));

            Constants.showChangeEnvironmentDialog(login, null);
            tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(server.baseUrl(), Constants.SOCKET_URL);
            Constants.initEnvironmentUrl(RuntimeEnvironment.getApplication());
            assertEquals(server.baseUrl(), Constants.SOCKET_URL);
            assertEquals(server.baseUrl() + "/h5", Constants.SOCKET_URL_H5);
            assertTrue(Constants.isReleaseUrl());
        } finally {
            other.stop();
        }
    }

    /** A token the server no longer knows (HTTP 401) asks the user to log in again, and the button opens login. */
    @Test
    public void unknownTokenAsksToLogInAgain() {
        String token = signIn(PHONE, PASSWORD);
        postToBackend(token, PersonalAccessor.HMMLoginOut, "{}"); // logged out elsewhere
        OrderListActivity list = start(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        Dialog[] ask = new Dialog[1];
        waitFor("the re-login prompt", () -> (ask[0] = shown("当前登录已失效，请重新登录")) != null);
        assertTrue(shows(ask[0].getWindow().getDecorView(), "重新登录"));
        tap(ask[0].findViewById(R.id.txt));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PersonalLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("PersonalLoginActivity_reLogin", false));
    }

    /**
     * An order takes stock, coupon and HuiBi; submitting more than is then left is refused with the
     * server's message and creates nothing; closing the first order gives stock, coupon and HuiBi
     * back, so the same submission then goes through.
     */
    @Test
    public void stockTakenByAnOrderRefusesTheNextUntilItIsClosed() {
        String token = signIn(PHONE, PASSWORD);
        emptyCart(token);
        addToCart(token, 106, 5); // all 5 in stock
        int coins = huiBi(token);
        ConfirmOrderActivityV2 confirm = settleCart("洁亮洗衣液 3kg 柠檬");
        View root = confirm.getWindow().getDecorView();
        waitFor("preview", () -> shows(root, "洁亮洗衣液 3kg 柠檬") && shows(root, "张三"));

        // meanwhile a buy-now order (as ConfirmOrderActivityV2 sends it) takes 1 of them,
        // with the 满100减10 coupon and 1000 HuiBi: 39.90 + 3 x 35.00 - 10 - 10
        JsonObject made = postToBackend(token, PersonalAccessor.OrderCreateNew,
                "{\"proInfo\":[{\"proId\":\"106\",\"buyCount\":1,\"proType\":1},{\"proId\":\"102\",\"buyCount\":3,\"proType\":1}],"
                        + "\"isReCoupon\":1,\"crrIds\":\"\",\"logisticsId\":0,\"addressId\":2001,\"HuiBiCount\":1000,\"Message\":\"\"}");
        assertEquals(made.toString(), "1", made.get("code").getAsString());
        String first = made.getAsJsonObject("data").get("orderCode").getAsString();
        assertEquals("124.90", made.getAsJsonObject("data").get("finalTotalMoney").getAsString());
        assertEquals(first, couponOrder());
        assertEquals(coins - 1000, huiBi(token));
        int orders = server.store().user(PHONE).getAsJsonArray("orders").size();

        click(confirm, R.id.txtGoToPay);
        Dialog[] refusal = new Dialog[1];
        waitFor("the refusal", () -> (refusal[0] = shown("库存不足")) != null);
        assertEquals("洁亮洗衣液 3kg 柠檬：库存不足",
                ((android.widget.TextView) refusal[0].findViewById(R.id.txtContent)).getText().toString());
        assertNull(nextStarted(confirm, PayChoosePayWayActivity.class));
        assertEquals(orders, server.store().user(PHONE).getAsJsonArray("orders").size());
        assertEquals(5, countInCart(token, 106));

        // the first order is closed as the order list sends it: all comes back
        JsonObject closed = postToBackend(token, PersonalAccessor.CloseMOrder, "{\"morderCode\":\"" + first + "\",\"orderType\":10}");
        assertEquals(closed.toString(), "1", closed.get("code").getAsString());
        assertNull(couponOrder());
        assertEquals(coins, huiBi(token));

        tap(refusal[0].findViewById(R.id.txt)); // reloads the preview
        shadowOf(Looper.getMainLooper()).idle();
        click(confirm, R.id.txtGoToPay);
        waitFor("order created", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = nextStarted(confirm, PayChoosePayWayActivity.class);
        assertNotNull(pay);
        assertNotNull(unpaidOrder(token, pay.getStringExtra("orderCode")));
        assertEquals(0, countInCart(token, 106));
    }

    /** The HuiBi balance as the app reads it (GetHuiBiStaticByUserSN). */
    private static int huiBi(String token) {
        JsonObject answer = postToBackend(token, PersonalAccessor.GetHuiBiStaticByUserSN, "{}");
        return answer.getAsJsonObject("data").get("count5").getAsInt();
    }

    /** One of the user's unpaid orders as the order list reads it, or null. */
    private static JsonObject unpaidOrder(String token, String orderCode) {
        JsonObject answer = postToBackend(token, PersonalAccessor.HmmOrderQueryPOrder, "{\"PageIndex\":1,\"PageSize\":50}");
        for (JsonElement e : answer.getAsJsonObject("pagedData").getAsJsonArray("data")) {
            if (orderCode.equals(e.getAsJsonObject().get("orderCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order the user's coupon 3001 is used on, null while unused. */
    private static String couponOrder() {
        for (JsonElement e : server.store().user(PHONE).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("crrId").getAsInt() == 3001) {
                return c.get("used").getAsBoolean() ? c.get("orderCode").getAsString() : null;
            }
        }
        throw new AssertionError("no coupon 3001");
    }

    /** A showing dialog that shows the text. */
    private static Dialog shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) {
                return d;
            }
        }
        return null;
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** HTTP status of an authenticated call to the given server. */
    private static int status(String base, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + PersonalAccessor.HmmAppRetailerGet).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes());
        return c.getResponseCode();
    }
}
