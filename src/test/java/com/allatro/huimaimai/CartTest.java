/*
 * Drives the cart tab end to end under Robolectric against the test backend. Each test logs in for
 * a token, empties the cart, seeds lines through the backend, opens the cart tab and waits until
 * the rows are drawn before it taps anything. A change counts as done only when the backend's
 * count (countInCart) and the drawn row both show it. Settling is checked by catching the intent
 * that the fragment's activity starts next.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.cart.view.CartMainFragmentV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart tab of MainActivity (CartMainFragmentV2). */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestSupport {

    /**
     * The trailing notes give the goods id, shop code and price that the tests rely on; rows are
     * found by these titles through findNearText, so a changed title in the backend data breaks
     * every lookup.
     */
    static final String WATER = "清泉天然矿泉水 1.5L*12瓶"; // 102, shop S002, 35.00
    static final String BISCUIT = "麦香全麦饼干"; // 104, shop S001, 25.80

    // ---- the job ----

    @Test
    public void cartListsGoodsByShopAndSettles() {
        String token = logInForToken(PHONE, PASSWORD);
        // Emptying first keeps lines left by earlier tests from adding rows or changing the
        // counted total.
        emptyCart(token);
        addToCart(token, 102, 2);
        addToCart(token, 104, 1);
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        // Both titles must be drawn before any tap, since findNearText searches the laid-out rows.
        waitWithTime("cart list", () -> shows(root, BISCUIT) && shows(root, WATER));
        look();
        assertTrue(shows(root, "鲜达食品"));
        assertTrue(shows(root, "慧选自营旗舰店"));

        // one more of the water: the backend's line and the row follow
        tap(findNearText(root, WATER, R.id.imgCartJia));
        waitFor("count 3", () -> countInCart(token, 102) == 3);
        // The count is read from the row's text view, and the wait covers the redraw after the
        // backend answers.
        waitFor("row shows 3", () -> "3".equals(((android.widget.TextView) findNearText(root, WATER, R.id.txtGoodsCount)).getText().toString()));

        // untick the biscuits: only the water is left to settle
        tap(findNearText(root, BISCUIT, R.id.layoutGoodsSelect));
        // Worked: with the biscuit unticked, the selection is the 3 waters, not 3 + 1 = 4.
        assertTrue(shows(root, "已选3件商品"));

        tap(root.findViewById(R.id.txtSettlement));
        Activity main = cart.getActivity();
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda hand the found intent out, because a lambda can
        // only capture effectively final locals.
        waitFor("confirm order", () -> (found[0] = nextStarted(main, ConfirmOrderActivityV2.class)) != null);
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
        // With goods of two shops in the selection, settling shows the hint and no confirm-order
        // screen is started.
        assertEquals(null, nextStarted(cart.getActivity(), ConfirmOrderActivityV2.class));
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
        // Edit mode shows the bottom bar that holds the delete control.
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutBottomSelect).getVisibility());
        tap(root.findViewById(R.id.txtBottomDel));
        waitFor("confirm", () -> dialogView() != null);
        View dialog = dialogView();
        assertTrue(shows(dialog, "确定将这2个商品删除吗"));
        tap(dialog.findViewById(R.id.txt02));
        waitFor("cart emptied", () -> countInCart(token, 102) == 0 && countInCart(token, 104) == 0);
        // The empty-state layout is checked only after the backend has dropped both lines.
        waitWithTime("no-data view", () -> root.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void quantityStaysWithinStockAndMinimum() {
        String token = logInForToken(PHONE, PASSWORD);
        emptyCart(token);
        // Seeding the cart at the stock level makes the very first plus tap go past it.
        addToCart(token, 106, 5); // stock 5
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitWithTime("cart list", () -> shows(root, "柠檬"));
        look();

        // The minus view is kept so a rebuilt row can be told apart: a different view object means
        // the list was drawn again from the backend's answer.
        View minusBefore = findNearText(root, "柠檬", R.id.imgCartJian);
        tap(findNearText(root, "柠檬", R.id.imgCartJia));
        waitFor("toast", () -> "已达最大购买数量".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // the capped count is still sent, and the row is drawn again from the answer
        waitFor("row redrawn", () -> findNearText(root, "柠檬", R.id.imgCartJian) != minusBefore);
        assertEquals(5, countInCart(token, 106));

        // down to the minimum (1): minus is then off
        for (int i = 5; i > 1; i--) {
            // Copied into a final local so the lambda captures this round's target.
            final int want = i - 1;
            tap(findNearText(root, "柠檬", R.id.imgCartJian));
            waitFor("count " + want, () -> countInCart(token, 106) == want
                    && String.valueOf(want).equals(((android.widget.TextView) findNearText(root, "柠檬", R.id.txtGoodsCount)).getText().toString()));
        }
        // At the minimum of 1 the minus control is disabled.
        assertTrue(!findNearText(root, "柠檬", R.id.imgCartJian).isEnabled());
    }

    // ---- the shop's promotions sheet ----

    @Test
    public void shopCouponTagShowsTheCouponsForTheShop() {
        String token = logInForToken(PHONE, PASSWORD);
        emptyCart(token);
        addToCart(token, 102, 1);
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitWithTime("cart list", () -> shows(root, WATER));
        look();
        // The coupon tag is the one in the shop's header row, found by the shop name.
        tap(findNearText(root, "鲜达食品", R.id.txtShopCoupon));
        waitFor("promotions sheet", () -> dialogView() != null && shows(dialogView(), "鲜达满50减5")
                && shows(dialogView(), "平台满100减10"));
        // The listed coupons are the shop's own and the platform's; the other shop's offer must
        // not appear.
        assertTrue(!shows(dialogView(), "自营满200减30"));
        // and the shop's follow gift with 关注
        assertTrue(shows(dialogView().findViewById(R.id.layoutGzylCoupon), "满50可用") && findViewWithExactText(dialogView(), "关注").isShown());
    }
}
