/*
 * Robolectric tests of the pay-method screen and the screens shown after paying. Orders come from
 * OrderListTest.createOrder, and the pay screen starts with the extras the order list's pay button
 * puts. After each UI step the test reads the order back from the server's store, checking
 * channel, status and proof fields. Offline transfer leads to the proof upload screen, where the
 * picture picker's result is faked. Prestore pay walks through the password sheet, the shown
 * methods follow the amount and balance, and the result and notice screens start directly with
 * their callers' extras.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.activity.PayResultWithGoodsActivity;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.payment.PaymentNotificationActivity;
import com.allatro.huimaimai.personal.OrderUploadActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The pay choice's offline and prestore methods, and the pay result screens. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestSupport {

    /**
     * Same lookup as OrderListTest.orderStatus but returns the whole stored order, or null.
     * Callers chain .get on it, so a missing order fails with a NullPointerException.
     */
    static JsonObject order(String orderCode) {
        for (JsonElement e : server.store().user(PHONE).getAsJsonArray("orders")) {
            if (orderCode.equals(e.getAsJsonObject().get("orderCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The pay screen as the order list's 立即支付 opens it, with all pay methods shown (更多). */
    static PayChoosePayWayActivity payScreen(String orderCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayChoosePayWayActivity.class)
                .putExtra("orderCode", orderCode).putExtra("realName", "张三").putExtra("proType", 10)
                .putExtra("source", "其他");
        PayChoosePayWayActivity pay = start(PayChoosePayWayActivity.class, intent);
        View root = pay.getWindow().getDecorView();
        // 微信支付 showing means the method list has loaded. Only then is 更多 (layoutShowMore) clicked
        // to reveal the rest.
        waitFor("pay methods", () -> shows(root, "微信支付"));
        click(pay, R.id.layoutShowMore);
        return pay;
    }

    static void sleepAWhile() {
        try {
            // 2100 ms is just past the 2 s window in which the pay button ignores taps. An
            // interrupt becomes a test failure.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger on the picture of a cell of the upload grid: the grid's own touch handling reports the item tap. */
    static void touchCell(GridView grid, int position) {
        View picture = grid.getChildAt(position).findViewById(R.id.pic_iv);
        assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
        // The picture's bounds are relative to its cell, so the cell's left is added to half the
        // picture's right edge. For example, cell left 120 and picture right 100 give x = 170.
        float x = grid.getChildAt(position).getLeft() + picture.getRight() / 2f;
        float y = grid.getChildAt(position).getTop() + picture.getBottom() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a short tap for the grid's own
        // handling.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        look();
    }

    @Test
    public void offlineTransferOpensTheProofUpload() throws Exception {
        String token = logInForToken(PHONE, PASSWORD);
        // 35.00 is at least the 30.00 offline minimum, so 线下对公转账 is offered.
        String code = OrderListTest.createOrder(token, 102, 1, 2001); // 35.00, offline from 30.00 up
        PayChoosePayWayActivity pay = payScreen(code);
        View root = pay.getWindow().getDecorView();
        waitFor("all methods", () -> shows(root, "线下对公转账") && shows(root, "预存款支付"));

        tap(clickableAbove(findViewShowing(root, "线下对公转账")));
        click(pay, R.id.layoutConfirmPay);
        Intent[] next = new Intent[1];
        waitFor("proof upload", () -> (next[0] = nextStarted(pay, OrderUploadActivity.class)) != null);
        // Confirming already stores the channel on the server, while the status stays "1", unpaid.
        assertEquals("线下转账", order(code).get("payChannel").getAsString());
        assertEquals("1", order(code).get("orderStatus").getAsString());
        Activity upload = start(OrderUploadActivity.class, next[0]);
        waitFor("the account: " + GoodsDetailTest.shown(upload.getWindow().getDecorView()),
                () -> shows(upload.getWindow().getDecorView(), "35.00"));

        // the proof: the add cell opens the picture picker, whose (compressed) picture is listed and sent with 提交
        tap(dialogView().findViewById(R.id.tv_know));
        GridView grid = upload.findViewById(R.id.gv_upLoading_parent);
        // Cell 0 is the add cell while no picture is listed yet.
        touchCell(grid, 0);
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(upload.getCacheDir(), "proof.jpg");
        // A real 60x40 JPEG is written so the upload has a file to send.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        // Marking it compressed, with the compress path set to the same file, hands the app a
        // finished picture.
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        // The picker's answer is returned as PictureSelector packs it.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // Two cells are expected, the picture plus the add cell, with the picture's close button
        // visible.
        waitWithTime("the proof listed", () -> grid.getChildCount() == 2
                && grid.getChildAt(0).findViewById(R.id.iv_close).getVisibility() == View.VISIBLE);
        click(upload, R.id.btn_pay_offline);
        waitFor("proof kept", () -> order(code).has("proof"));
        String proof = order(code).getAsJsonObject("proof").get("ProofImages").getAsString();
        // The stored link points at this server's /files/ path, showing the picture was uploaded
        // there.
        assertTrue(proof, proof.startsWith(server.baseUrl() + "/files/"));
        assertEquals("待审核", order(code).get("proofStatus").getAsString());
    }

    @Test
    public void prestorePayTakesThePasswordAndTheBankIsNotConnected() {
        String token = logInForToken(PHONE, PASSWORD);
        String code = OrderListTest.createOrder(token, 104, 1, 2001);
        PayChoosePayWayActivity pay = payScreen(code);
        View root = pay.getWindow().getDecorView();
        waitFor("prestore balance", () -> shows(root, "余额￥200.0"));

        tap(clickableAbove(findViewShowing(root, "预存款支付")));
        click(pay, R.id.layoutConfirmPay);
        waitFor("password", () -> dialogView() != null && dialogView().findViewById(R.id.editText) != null);
        View sheet = dialogView();
        EditText entry = sheet.findViewById(R.id.editText);
        // Three digits should show three dots: view03 drawn and view04 still hidden.
        entry.setText("654");
        // one dot a digit; the digits themselves are not drawn
        View dot = sheet.findViewById(R.id.view03);
        assertTrue(dot.isShown() && dot.getWidth() > 0 && dot.getBackground() != null && !sheet.findViewById(R.id.view04).isShown());
        // Alpha 0 keeps the typed digits invisible behind the dots.
        assertEquals(0, Color.alpha(entry.getCurrentTextColor()));
        // The sixth digit submits the password by itself, with no button tapped.
        entry.setText("654321");
        waitFor("wrong password", () -> dialogView() != null && shows(dialogView(), "支付密码不正确"));
        sleepAWhile(); // the user reads the message (the pay button ignores taps within 2 s)
        tap(dialogView().findViewById(R.id.txt02)); // 重新输入: the pay button again
        waitFor("password again", () -> dialogView() != null && dialogView().findViewById(R.id.editText) != null);
        ((EditText) dialogView().findViewById(R.id.editText)).setText("135790");
        // The right password gets as far as the bank answer, yet the order stays unpaid and no
        // result screen starts.
        waitFor("bank answer", () -> dialogView() != null && shows(dialogView(), "本环境未接入银行或支付渠道"));
        assertEquals("1", order(code).get("orderStatus").getAsString());
        assertEquals(null, nextStarted(pay, PayResultWithGoodsActivity.class));
    }

    @Test
    public void methodsFollowTheOrderAmountAndTheBalance() {
        String token = logInForToken(PHONE, PASSWORD);
        // 6 × 89.00 = 534.00, above the 200.00 prestore balance.
        String big = OrderListTest.createOrder(token, 108, 6, 2001); // 534.00 > the balance 200.00
        PayChoosePayWayActivity pay = payScreen(big);
        View root = pay.getWindow().getDecorView();
        waitFor("prestore row", () -> shows(root, "余额不足，余额￥200.0"));
        assertTrue(shows(root, "线下对公转账"));
        // the bank pay itself refuses more than the balance, as the app would send it
        JsonObject answer = postToBackend(token, com.allatro.huimaimai.personal.api.PersonalAccessor.MerchantsBankPay,
                "{\"userSN\":\"R1001\",\"source\":1,\"money\":\"534.00\",\"orderCode\":\"" + big
                        + "\",\"payPassWord\":\"" + com.allatro.huimaimai.utilcode.MethodUtils.getMD5("135790") + "\"}");
        assertEquals("预存款余额不足", answer.get("showMsg").getAsString());

        // 25.80 is below the 30.00 offline minimum, so that method must not be shown at all.
        String small = OrderListTest.createOrder(token, 104, 1, 2001); // 25.80: under the offline minimum
        PayChoosePayWayActivity pay2 = payScreen(small);
        View root2 = pay2.getWindow().getDecorView();
        waitFor("all methods", () -> shows(root2, "预存款支付") && shows(root2, "农业银行"));
        assertEquals(null, findViewShowing(root2, "线下对公转账"));
    }

    @Test
    public void payResultOfAPaidOrderShowsItsRedBag() {
        enterApp();   // the start-up keeps the user's member type, which the page checks again
        // as PayChoosePayWayActivity.jumpToPayNoticePage(1) starts it once the pay check says paid
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultWithGoodsActivity.class)
                .putExtra("NotifyType", 1).putExtra("FinalMoney", "89.70").putExtra("orderCode", "M20261210090000902");
        // Started directly with seeded order 902, as the pay check would start it once the order
        // is paid.
        Activity result = start(PayResultWithGoodsActivity.class, intent);
        waitFor("red bag", () -> result.findViewById(R.id.layoutHB01).getVisibility() == View.VISIBLE);
        // The red bag amount is read from txtR01.
        assertEquals("5元", text(result, R.id.txtR01));
        // the coupon the order earned
        waitFor("order coupons", () -> shows(result.findViewById(R.id.recyclerViewCoupon), "下单返券满300减20"));
        // 查看订单 (the help red bag's dialog over the page closed first): the order list
        closePopUps(result);
        tap(findViewWithExactText(result.getWindow().getDecorView(), "查看订单"));
        assertNotNull(nextStarted(result, OrderListActivity.class));

        // an unpaid order has no red bag
        String code = OrderListTest.createOrder(signIn(PHONE, PASSWORD), 104, 1, 2001);
        Activity unpaid = start(PayResultWithGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayResultWithGoodsActivity.class).putExtra("NotifyType", 1).putExtra("FinalMoney", "25.80")
                .putExtra("orderCode", code));
        waitFor("the amount", () -> shows(unpaid.getWindow().getDecorView(), "25.80"));
        // Without this wait the GONE check below could pass before the red bag answer arrives.
        sleepAWhile(); // the red bag answer comes back meanwhile
        look();
        assertEquals(View.GONE, unpaid.findViewById(R.id.layoutHB01).getVisibility());
    }

    @Test
    public void paymentNoticeShowsTheAmountItsCallerPuts() {
        // PayChoosePayWayActivity.jumpToPayNoticePage puts FinalMoney as a String
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentNotificationActivity.class)
                .putExtra("NotifyType", 2).putExtra("FinalMoney", "25.80").putExtra("orderCode", "M1");
        Activity notice = start(PaymentNotificationActivity.class, intent);
        // The string extra 25.80 is shown as 25.8.
        assertEquals("25.8", text(notice, R.id.tv_payment_money));
    }
}
