/*
 * Robolectric tests of the order list, run against a backend whose stored data the tests read
 * directly. Orders are made either through the cart and pay flow in the UI or by posting the
 * create request straight to the backend. createOrder hands back the order code, and orderStatus
 * later looks that code up in the phone's stored orders. The list is opened by intent or through
 * the "me" tab, and each test checks the rows shown and then the status the server kept. Product
 * ids, address 2001 and the two seeded orders must all exist in the backend's data.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order list (OrderListActivity, as the "me" tab opens it) and closing an unpaid order. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.umeng"})
public class OrderListTest extends AppTestSupport {

    /** Creates an unpaid buy-now order the way ConfirmOrderActivityV2.commitOrder sends it. */
    static String createOrder(String token, int proId, int count, int addressId) {
        // The body is built by concatenation: proId goes in quoted while buyCount and addressId
        // stay bare numbers. For example, proId 104, count 1 and address 2001 give
        // "proId":"104","buyCount":1 … "addressId":2001. HuiBiCount 0 and empty crrIds spend no
        // coins and pick no coupon ids.
        JsonObject answer = postToBackend(token, PersonalAccessor.OrderCreateNew,
                "{\"proInfo\":[{\"proId\":\"" + proId + "\",\"buyCount\":" + count + ",\"proType\":1}],"
                        + "\"isReCoupon\":1,\"crrIds\":\"\",\"logisticsId\":0,\"addressId\":" + addressId
                        + ",\"HuiBiCount\":0,\"Message\":\"\"}");
        // The whole answer is the assertion message, so a refused order fails here showing the
        // server's reply, before data is read.
        assertEquals(answer.toString(), "1", answer.get("code").getAsString());
        return answer.getAsJsonObject("data").get("orderCode").getAsString();
    }

    // Reads the server's store, not the app. It returns null when no stored order has the code, so
    // waits written as "0".equals(...) just keep waiting.
    static String orderStatus(String phone, String orderCode) {
        for (JsonElement e : server.store().user(phone).getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderCode").getAsString().equals(orderCode)) {
                return o.get("orderStatus").getAsString();
            }
        }
        return null;
    }

    /** Opens the list the way the "me" tab's order icons do (CURRENT_TAB 0 all, 1 to pay). */
    static OrderListActivity openOrders(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        // Tab 0 leaves the extra out. The tests also use 1 (to pay) and 5 (to receive).
        if (tab != 0) {
            intent.putExtra("CURRENT_TAB", tab);
        }
        return start(OrderListActivity.class, intent);
    }

    /** Taps the "me" tab of MainActivity and there the given order entry. */
    static OrderListActivity openFromMeTab(Activity main, int entry) {
        waitFor("main tabs", () -> main.findViewById(R.id.layoutTab05) != null);
        tap(main.findViewById(R.id.layoutTab05));
        waitFor("the me tab", () -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        tap(main.findViewById(entry));
        // The tap may start other activities first, so started intents are drained until one
        // targets OrderListActivity. A null means none did, which the assertion reports.
        Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(OrderListActivity.class.getName())) {
            next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the me tab did not open the order list", next);
        // Robolectric only records the started intent, so the list is launched here by hand from
        // it.
        return start(OrderListActivity.class, next);
    }

    /** An order made from the cart shows under 待付款, as a plain order (no 锁货, no sale-type mark); a 抢购 goods' order says 抢购, a pre-sale one 预售 and its latest shipping time. */
    @Test
    public void newOrderShowsUnderToPayAndClosingMovesIt() {
        String token = logInForToken(PHONE, PASSWORD);
        addToCart(token, 103, 2);
        Activity preview = settleCart("茗香乌龙茶");
        waitFor("preview", () -> shows(preview.getWindow().getDecorView(), "张三"));
        click(preview, R.id.txtGoToPay);
        Intent[] pay = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda captures
        // only effectively final locals.
        waitFor("order created", () -> (pay[0] = nextStarted(preview, PayChoosePayWayActivity.class)) != null);
        String code = pay[0].getStringExtra("orderCode");

        OrderListActivity list = openFromMeTab(mainScreen, R.id.rl_personal_main_wait_pay_icon);
        RecyclerView orders = list.findViewById(R.id.recyclerViewOrder);
        waitFor("the new order under 待付款", () -> shows(orders, "茗香乌龙茶"));
        // The first child is taken as the new order, which relies on it sitting at the top.
        View row = orders.getChildAt(0);
        // an unpaid order shows its pay countdown in place of the state, and the pay button
        assertTrue(shows(row, "分钟"));
        assertFalse(shows(row, "锁货") || shows(row, "抢购") || shows(row, "预售"));
        assertNotNull(findViewWithExactText(row, "立即支付"));

        // Closing goes through the row's button and then the confirmation dialog, whose txt02
        // confirms.
        View close = findViewWithExactText(row, "关闭订单");
        assertNotNull("no 关闭订单 button", close);
        tap(close);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.txt02));

        // Status "0" is the closed state, the same value the second test reads after a server-side
        // close.
        waitFor("the order closed", () -> "0".equals(orderStatus(PHONE, code)));
        waitFor("the list without it", () -> !shows(orders, "茗香乌龙茶"));

        // the tab strip's first tab, 全部
        ViewGroup tabs = list.findViewById(R.id.layoutTab);
        assertTrue(shows(tabs.getChildAt(0), "全部"));
        tap(tabs.getChildAt(0));
        // Under 全部 the closed order stays listed, now marked 已取消.
        waitFor("the closed order under 全部", () -> shows(orders, "已取消") && shows(orders, "茗香乌龙茶"));

        // These orders are posted directly, so the list only learns of them when the 待付款 tab is
        // tapped again below.
        createOrder(token, 105, 1, 2001);   // 洁亮洗衣液, an advance (抢购) goods
        createOrder(token, 108, 1, 2001);   // 暖居电水壶, a pre-sale goods
        assertTrue(shows(tabs.getChildAt(1), "待付款"));
        tap(tabs.getChildAt(1));
        waitFor("the new orders under 待付款", () -> shows(orders, "暖居电水壶"));
        // Row 0 is expected to be the pre-sale order created last and row 1 the advance one, so
        // the newest order lists first.
        String preSale = ZoneTest.row(orders, 0), advance = ZoneTest.row(orders, 1);
        assertTrue(preSale, preSale.contains("|预售|") && preSale.contains("最晚发货时间 2027-01-20"));
        assertTrue(advance, advance.contains("洁亮洗衣液") && advance.contains("|抢购|"));
    }

    @Test
    public void closingAnOrderNoLongerUnpaidShowsTheServersMessage() {
        String token = signIn(PHONE, PASSWORD);
        String code = createOrder(token, 104, 1, 2001);
        OrderListActivity list = openOrders(1);
        RecyclerView orders = list.findViewById(R.id.recyclerViewOrder);
        waitFor("the new order", () -> shows(orders, "麦香全麦饼干"));

        // closed meanwhile elsewhere (another device)
        postToBackend(token, PersonalAccessor.CloseMOrder, "{\"morderCode\":\"" + code + "\",\"orderType\":10}");
        // The row still offers 关闭订单 because the list loaded before the close, so the app sends a
        // close the server refuses.
        tap(findViewWithExactText(orders.getChildAt(0), "关闭订单"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt02));
        waitFor("the refusal", () -> "只有待付款订单可以取消".equals(ShadowToast.getTextOfLatestToast()));
        // The status is still "0" from the earlier close; the refused request changed nothing.
        assertEquals("0", orderStatus(PHONE, code));
    }

    /** 慧小店订单 alone lists only the 慧小店 order (M...902); 慧买卖订单 alone the other one. */
    @Test
    public void sourceTagsListTheirOwnOrders() {
        Activity main = logIn(PHONE, PASSWORD);
        closePopUps(main);
        OrderListActivity list = openFromMeTab(main, R.id.layoutMore);
        RecyclerView orders = list.findViewById(R.id.recyclerViewOrder);
        View root = list.findViewById(android.R.id.content);
        // Both seeded orders must be loaded before any tag is tapped, or the count checks below
        // could pass early.
        waitFor("both orders", () -> orders.getAdapter().getItemCount() == 2 && shows(orders, "清泉天然矿泉水"));
        // The tags act as toggles. With both on, tapping 慧买卖订单 leaves the 慧小店 order alone. Tapping
        // it again and then 慧小店订单 reverses the choice.
        tap(findViewWithExactText(root, "慧买卖订单"));
        waitFor("only the 慧小店 order", () -> orders.getAdapter().getItemCount() == 1 && shows(orders, "清泉天然矿泉水"));
        assertTrue("no commission chip", shows(orders, "￥11.70"));   // its line's commission
        tap(findViewWithExactText(root, "慧买卖订单"));
        tap(findViewWithExactText(root, "慧小店订单"));
        waitFor("only the 慧买卖 order", () -> shows(orders, "柔云抽纸") && !shows(orders, "清泉天然矿泉水"));
    }

    @Test
    public void toReceiveTabListsShippedOrdersAndConfirmingMovesThem() {
        signIn(PHONE, PASSWORD);
        // the seeded orders: M...902 shipped ("4", 清泉天然矿泉水), M...901 done ("6", 柔云抽纸)
        OrderListActivity list = openOrders(5);
        RecyclerView orders = list.findViewById(R.id.recyclerViewOrder);
        waitFor("the shipped order", () -> shows(orders, "清泉天然矿泉水"));
        assertTrue(shows(orders, "待收货"));
        assertFalse(shows(orders, "柔云抽纸"));

        tap(findViewWithExactText(orders.getChildAt(0), "确认收货"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt02));
        // Confirming receipt moves the order from "4" to "6", the done state, after which this tab
        // drops it.
        waitFor("received", () -> "6".equals(orderStatus(PHONE, "M20261210090000902")));
        waitFor("the tab without it", () -> !shows(orders, "清泉天然矿泉水"));
    }
}
