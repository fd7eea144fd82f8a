package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.CouponListActivity;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.view.PersonalMainFragmentV2;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AppTestSupport {

    /** Whether the backend keeps the coupon among the user's coupons. */
    static boolean userHolds(String cId) {
        for (JsonElement e : server.store().user(PHONE).getAsJsonArray("coupons")) {
            if (cId.equals(e.getAsJsonObject().get("cId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void goodsCouponSheetReceivesCoupon() {
        MainActivity main = enterApp();
        GoodsDetailActivity detail = GoodsDetailTest.openGoods(main, 101);
        waitFor("goods name", () -> text(detail, R.id.txtTitle).contains("550ml*24瓶"));
        click(detail, R.id.layoutCoupon);
        // the shop's coupon (not yet held) is on offer with its receive button
        waitWithTime("coupon sheet", () -> dialogView() != null && shows(dialogView(), "鲜达满50减5"));
        assertEquals(View.VISIBLE, findNearText(dialogView(), "鲜达满50减5", R.id.txtLQ).getVisibility());
        assertFalse(userHolds("2"));
        // the shop is not self-operated
        assertTrue(((TextView) findNearText(dialogView(), "鲜达满50减5", R.id.txt04)).getText().toString().startsWith("仅限入驻店铺可用"));

        tap(findNearText(dialogView(), "鲜达满50减5", R.id.txtLQ));
        // the row turns to "received": receive button gone, use button shown; the backend keeps it
        waitWithTime("coupon received", () -> findNearText(dialogView(), "鲜达满50减5", R.id.txtSY).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, findNearText(dialogView(), "鲜达满50减5", R.id.txtLQ).getVisibility());
        assertTrue(userHolds("2"));

        // 去使用 lists the goods the coupon can be used on: 鲜达's three in stock, no other shop's
        View sheet = dialogView();
        tap(findNearText(sheet, "鲜达满50减5", R.id.txtSY));
        FilterGoodsListActivity goods = start(FilterGoodsListActivity.class, nextStarted(detail, FilterGoodsListActivity.class));
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        waitWithTime("the coupon's goods", () -> shows(rows, "茗香乌龙茶"));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(shows(rows, "550ml*24瓶") && shows(rows, "1.5L*12瓶"));
        tap(findViewWithExactText(sheet, "完成"));
        assertFalse("the sheet stays after 完成", sheet.isShown());
    }

    @Test
    public void myCouponsShowsReceivedCouponUnderUnused() {
        MainActivity main = enterApp();
        String token = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        JsonObject answer = postToBackend(token, PersonalAccessor.ReceiveCoupon, "{\"couponId\":3,\"pushCouponType\":1}");
        assertEquals(answer.toString(), "1", answer.get("code").getAsString());

        CouponListActivity coupons = openCoupons(main);

        // the "unused" tab opens first and lists the coupon just received next to the one held before
        waitWithTime("unused coupons", () -> shows(coupons.findViewById(R.id.recyclerView), "自营满200减30"));
        assertTrue(shows(coupons.findViewById(R.id.recyclerView), "平台满100减10"));
        assertEquals(View.VISIBLE, findNearText(coupons.findViewById(R.id.recyclerView), "自营满200减30", R.id.txtSY).getVisibility());
        // its last day
        assertTrue(((TextView) findNearText(coupons.findViewById(R.id.recyclerView), "自营满200减30", R.id.txt04))
                .getText().toString().endsWith("截止2027.12.31 23:59"));

        // 去使用 opens the goods list for the coupon held; a goods row there opens the goods
        String crrId = "";
        for (JsonElement e : server.store().user(PHONE).getAsJsonArray("coupons")) {
            if ("3".equals(e.getAsJsonObject().get("cId").getAsString())) crrId = e.getAsJsonObject().get("crrId").getAsString();
        }
        tap(findNearText(coupons.findViewById(R.id.recyclerView), "自营满200减30", R.id.txtSY));
        FilterGoodsListActivity goods = (FilterGoodsListActivity) follow(coupons);
        assertEquals(crrId, goods.getIntent().getStringExtra("CrrID"));
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        waitWithTime("the coupon's goods", () -> rows.getChildCount() > 0);
        tap(rows.getChildAt(0).findViewById(R.id.viewRoot));
        assertNotNull(nextStarted(goods, GoodsDetailActivity.class));
    }

    /** Me tab -> 优惠券. */
    static CouponListActivity openCoupons(MainActivity main) {
        waitFor("main tabs", () -> main.findViewById(R.id.layoutTab05) != null && AppUtils.getUserData(main) != null);
        tap(main.findViewById(R.id.layoutTab05));
        waitFor("me tab", () -> personal(main) != null && personal(main).getView() != null);
        tap(personal(main).getView().findViewById(R.id.tv_personal_main_discount_coupon));
        return start(CouponListActivity.class, nextStarted(main, CouponListActivity.class));
    }

    /** My coupons: a code is exchanged for its coupon, which the screen says and lists under unused. */
    @Test
    public void promoCodeExchangeSaysItSucceeded() {
        MainActivity main = (MainActivity) logIn(SMS_PHONE, "654321");
        closePopUps(main);
        CouponListActivity coupons = openCoupons(main);
        type(coupons, R.id.editTextCode, "HM2026");
        click(coupons, R.id.txtUseCode);
        waitWithTime("exchanged", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        waitWithTime("listed", () -> shows(coupons.findViewById(R.id.recyclerView), "平台满100减10"));
    }

    /** My coupons -> 待激活: the red envelope of the order still on its way, not the held coupons. */
    @Test
    public void toBeActivatedTabListsRedEnvelopesOfOpenOrders() {
        CouponListActivity coupons = openCoupons(enterApp());
        View list = coupons.findViewById(R.id.recyclerView);
        waitWithTime("unused coupons", () -> shows(list, "平台满100减10"));

        click(coupons, R.id.layoutTab03);
        // order 902 (shipped, 5.00 red envelope) waits; the completed order 901 has none
        waitWithTime("coupons to activate", () -> shows(list, "订单号:M20261210090000902  待收货"));
        assertFalse(shows(list, "平台满100减10"));
        assertFalse(shows(list, "M20261101100000901"));
        assertTrue(shows(list, "无门槛"));
    }

    private static Fragment personal(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalMainFragmentV2) {
                return f;
            }
        }
        return null;
    }
}
