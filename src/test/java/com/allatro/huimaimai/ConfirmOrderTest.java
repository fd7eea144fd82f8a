/*
 * Checks the confirm-order screen and the pay-method screen it opens, reading the backend store
 * directly to prove what the app sent. The order, coins and couponUsed helpers read the user's
 * JSON record, and closeUnpaidOrders posts the close call for every unpaid order so that coupons,
 * HuiBi and stock held by earlier tests are returned before a new order is made. Each test logs
 * in, clears old orders and the cart, seeds the cart and settles through it with settleCart, or
 * starts a buy-now intent directly. It then compares the preview's figures with what the stored
 * order holds.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Confirm order (ConfirmOrderActivityV2) and the pay choice it opens. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest extends AppTestSupport {

    /** One of the user's orders as the backend holds it, or null. */
    static JsonObject order(String phone, String orderCode) {
        // Linear scan of the user's orders by orderCode; the first match wins.
        for (JsonElement e : server.store().user(phone).getAsJsonArray("orders")) {
            if (orderCode.equals(e.getAsJsonObject().get("orderCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Puts back what earlier tests' unpaid orders hold (coupon, HuiBi, stock), as the order list's cancel does. */
    static void closeUnpaidOrders(String phone, String token) {
        for (JsonElement e : server.store().user(phone).getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Status "1" is the unpaid state, the same value the tests assert right after
            // submitting.
            if ("1".equals(o.get("orderStatus").getAsString())) {
                // The request body is built by string concatenation around the order code.
                postToBackend(token, PersonalAccessor.CloseMOrder, "{\"morderCode\":\"" + o.get("orderCode").getAsString() + "\"}");
            }
        }
    }

    /**
     * Reads the user's current HuiBi balance from the store, not from the screen.
     */
    static int coins(String phone) {
        return server.store().user(phone).get("huiBi").getAsInt();
    }

    static boolean couponUsed(String phone, int crrId) {
        for (JsonElement e : server.store().user(phone).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("crrId").getAsInt() == crrId) {
                return c.get("used").getAsBoolean();
            }
        }
        // Throwing instead of returning false keeps a missing coupon from passing a negated check.
        throw new AssertionError("no coupon " + crrId);
    }

    @Test
    public void previewSubmitsAnUnpaidOrderAndListsPayMethods() {
        String token = logInForToken(PHONE, PASSWORD);
        closeUnpaidOrders(PHONE, token);
        emptyCart(token);
        addToCart(token, 102, 3); // 3 x 35.00 = 105.00
        // Taken before settling so the deduction can be checked exactly.
        int coinsBefore = coins(PHONE);

        Activity confirm = settleCart("清泉天然矿泉水 1.5L*12瓶");
        View root = confirm.getWindow().getDecorView();
        waitFor("preview", () -> shows(root, "清泉天然矿泉水 1.5L*12瓶") && shows(root, "张三"));
        assertTrue(shows(root, "望京西路8号院2号楼301"));
        assertTrue(!root.findViewById(R.id.layoutRedTag).isShown());   // no blank red band in the goods row
        assertEquals("￥105", text(confirm, R.id.tv_total_price));
        // the best coupon (平台满100减10) is chosen, then HuiBi for at most 10% of 95.00
        assertEquals("-￥10", text(confirm, R.id.txtUseCouponMoney));
        // Worked: 105.00 - 10 = 95.00, and 10% of that is 9.50, shown as "-￥9.5".
        waitFor("HuiBi", () -> "-￥9.5".equals(text(confirm, R.id.txtHuiBi02)));
        // Worked: 95.00 - 9.50 = 85.50, shown without the trailing zero.
        assertEquals("￥85.5", text(confirm, R.id.txtFinalPrice));

        click(confirm, R.id.txtGoToPay);
        Intent[] next = new Intent[1];
        // The order is created by the backend before the pay screen starts, so the order code in
        // this intent can be looked up in the store.
        waitFor("order created", () -> (next[0] = nextStarted(confirm, PayChoosePayWayActivity.class)) != null);
        String orderCode = next[0].getStringExtra("orderCode");
        JsonObject order = order(PHONE, orderCode);
        assertNotNull("no order " + orderCode, order);
        assertEquals("1", order.get("orderStatus").getAsString());
        assertEquals("85.50", order.get("finalTotalMoney").getAsString());
        // 9.50 of price equals 950 HuiBi, so this data counts 100 HuiBi to one unit of money.
        assertEquals(950, order.get("huiBiCount").getAsInt());
        assertEquals(coinsBefore - 950, coins(PHONE));
        assertTrue(couponUsed(PHONE, 3001));
        // Submitting removes the settled lines from the cart.
        assertEquals(0, server.store().user(PHONE).getAsJsonArray("cart").size());

        // started as the system would, keeping its controller to come back to it after paying
        org.robolectric.android.controller.ActivityController<PayChoosePayWayActivity> payScreen =
                org.robolectric.Robolectric.buildActivity(PayChoosePayWayActivity.class, next[0]).setup();
        Activity pay = payScreen.get();
        View payRoot = pay.getWindow().getDecorView();
        waitFor("pay methods", () -> shows(payRoot, "微信支付"));
        assertTrue(shows(payRoot, orderCode));

        // pay with the first method (WeChat): the app leaves for the channel and comes back; the
        // stand-in never pays, so the check says unpaid and the order stays unpaid
        click(pay, R.id.layoutConfirmPay);
        waitFor("pay started", () -> order(PHONE, orderCode).has("payChannel"));
        assertEquals("微信APP支付", order(PHONE, orderCode).get("payChannel").getAsString());
        // Pausing and resuming acts out the return from the pay channel, which runs the pay check.
        payScreen.pause().resume();
        waitFor("pay check", () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order(PHONE, orderCode).get("orderStatus").getAsString());
        // An unpaid order starts no pay-result screen.
        assertEquals(null, nextStarted(pay, com.allatro.huimaimai.activity.PayResultWithGoodsActivity.class));
    }

    /** The HuiBi sheet's 暂不使用 row takes the HuiBi off the order (the sheet opens on the maximum). */
    @Test
    public void huiBiSheetNotUsingRowDropsTheHuiBi() {
        String token = logInForToken(PHONE, PASSWORD);
        closeUnpaidOrders(PHONE, token);
        emptyCart(token);
        addToCart(token, 102, 3);

        Activity confirm = settleCart("清泉天然矿泉水 1.5L*12瓶");
        waitFor("HuiBi", () -> "-￥9.5".equals(text(confirm, R.id.txtHuiBi02)));
        click(confirm, R.id.txtHuiBi02);
        View sheet = dialogView();
        // The sheet opens on the maximum of 950 HuiBi, the 9.50 from the preview.
        assertTrue(shows(sheet, "最高使用950个，抵扣"));
        tap(clickableAbove(findViewShowing(sheet, "暂不使用")));
        tap(findViewWithExactText(sheet, "确定"));
        assertEquals("不使用", text(confirm, R.id.txtHuiBi02));
        // Worked: without HuiBi the final price is 105 - 10 = 95.
        assertEquals("￥95", text(confirm, R.id.txtFinalPrice));
    }

    @Test
    public void droppingTheCouponReloadsThePreviewAndTheOrderGoesWithoutIt() {
        String token = logInForToken(PHONE, PASSWORD);
        closeUnpaidOrders(PHONE, token);
        emptyCart(token);
        addToCart(token, 102, 3); // 105.00, the coupon 平台满100减10 fits
        // Worked: 10% of 105.00 is 10.50, that is 1050 HuiBi; a user holding fewer spends all of
        // them.
        int coins = Math.min(coins(PHONE), 1050); // at most 10% of 105.00

        Activity confirm = settleCart("清泉天然矿泉水 1.5L*12瓶");
        waitFor("preview", () -> "-￥10".equals(text(confirm, R.id.txtUseCouponMoney)));

        click(confirm, R.id.layoutCoupon);
        View sheet = dialogView();
        assertNotNull("no coupon sheet", sheet);
        tap(findNearText(sheet, "平台满100减10", R.id.layoutRoot)); // untick it
        tap(sheet.findViewById(R.id.txtBottom));
        // Worked: with 1050 coins, 10500 - 1050 = 9450 cents, which at scale 2 is 94.50 before
        // formatting; the HuiBi cap follows the full 105.00 once the coupon is gone.
        String expected = com.allatro.huimaimai.utilcode.MethodUtils.formatNumber(
                java.math.BigDecimal.valueOf(10500 - coins, 2));
        waitFor("preview without coupon", () -> "-￥0".equals(text(confirm, R.id.txtUseCouponMoney))
                && ("￥" + expected).equals(text(confirm, R.id.txtFinalPrice)));

        click(confirm, R.id.txtGoToPay);
        Intent[] next = new Intent[1];
        waitFor("order created", () -> (next[0] = nextStarted(confirm, PayChoosePayWayActivity.class)) != null);
        JsonObject order = order(PHONE, next[0].getStringExtra("orderCode"));
        // Both sides go through formatNumber, so the stored amount and the expected one are
        // compared in the same form.
        assertEquals(expected, com.allatro.huimaimai.utilcode.MethodUtils.formatNumber(
                order.get("finalTotalMoney").getAsString()));
        // The order carries no coupon id, and the coupon stays unused in the store.
        assertEquals(0, order.getAsJsonArray("crrIds").size());
        assertTrue(!couponUsed(PHONE, 3001));
    }

    @Test
    public void withoutAnAddressTheOrderIsRefusedWithTheServersMessage() {
        // This user's order preview asks for an address to be added, so the submit is refused.
        String token = logInForToken(SMS_PHONE, "654321");
        emptyCart(token);
        addToCart(token, 104, 1);

        Activity confirm = settleCart("麦香全麦饼干");
        View root = confirm.getWindow().getDecorView();
        waitFor("preview", () -> shows(root, "麦香全麦饼干") && shows(root, "请添加收货地址"));

        click(confirm, R.id.txtGoToPay);
        waitFor("refusal", () -> dialogView() != null && shows(dialogView(), "请选择收货地址"));
        assertEquals(null, nextStarted(confirm, PayChoosePayWayActivity.class));
        // The refusal leaves no order behind and keeps the cart line.
        assertEquals(0, server.store().user(SMS_PHONE).getAsJsonArray("orders").size());
        assertEquals(1, countInCart(token, 104));
    }

    // ---- install-with-pictures goods and the HuiBi rule picture ----

    /** Buy-now of one goods 108 (S001), as GoodsDetailBuyDialog.goToConfirmOrder starts it. */
    static ConfirmOrderActivityV2 buyNow108() {
        signIn(PHONE, PASSWORD);
        // The extras give the goods, count, type, sale type, shop and source for a buy-now order
        // of one goods 108.
        Intent buy = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConfirmOrderActivityV2.class)
                .putExtra("proId", "108").putExtra("buyCount", 1).putExtra("proType", 0)
                .putExtra("proSaleType", 1).putExtra("shopSn", "S001").putExtra("source", "商品详情");
        return start(ConfirmOrderActivityV2.class, buy);
    }

    @Test
    public void newspaperGoodsShowTheirInstallPicturesAndTheHuiBiRulePicture() {
        ConfirmOrderActivityV2 confirm = buyNow108();
        View root = confirm.getWindow().getDecorView();
        waitFor("newspaper row", () -> shows(root, "需上传安装照片报装"));
        tap(clickableAbove(findViewShowing(root, "需上传安装照片报装")));
        // Exactly one picture is expected in the install-picture container.
        waitFor("install pictures", () -> dialogView() != null && dialogView().findViewById(R.id.layoutImageContainer) != null
                && ((android.view.ViewGroup) dialogView().findViewById(R.id.layoutImageContainer)).getChildCount() == 1);
        tap(dialogView().findViewById(R.id.imgClose));

        // the HuiBi sheet's rule (规则) shows the rule picture
        waitFor("HuiBi", () -> text(confirm, R.id.txtHuiBi02).startsWith("-￥"));
        click(confirm, R.id.txtHuiBi02);
        waitFor("HuiBi sheet", () -> dialogView() != null && dialogView().findViewById(R.id.txtGZ) != null);
        tap(dialogView().findViewById(R.id.txtGZ));
        // The rule sheet counts as shown once its picture view has a drawable loaded.
        waitFor("rule picture", () -> dialogView() != null && dialogView().findViewById(R.id.iv_advert_img) != null
                && ((android.widget.ImageView) dialogView().findViewById(R.id.iv_advert_img)).getDrawable() != null);
    }

    /** The pre-sale goods' line gives its latest send day, and a tap on it the pre-sale rules. */
    @Test
    public void preSaleLineShowsItsLatestSendDayAndRules() {
        View root = buyNow108().getWindow().getDecorView();
        // The send-day line comes from goods 108's data in the backend.
        waitFor("latest send day", () -> shows(root, "最晚发货01月20日"));
        tap(clickableAbove(findViewShowing(root, "最晚发货01月20日")));
        waitFor("pre-sale rules", () -> dialogView() != null && shows(dialogView(), "预售规则")
                && shows(dialogView(), "2027年/01月/20日"));
    }
}
