package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.utils.LinkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The supplier shop home (ShopTabHostActivity) opened by its link tool (type 12). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestSupport {

    static Activity openShop(String userSN) {
        signIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=12&UserSN=" + userSN, "");
        Intent next = nextStarted(main, ShopTabHostActivity.class);
        assertNotNull("shop home not started", next);
        return start(ShopTabHostActivity.class, next);
    }

    /** The shop home lists the shop's goods of its first category; a row opens the goods. */
    @Test
    public void shopHomeListsItsGoods() {
        Activity shop = openShop("S002");
        View list = shop.findViewById(R.id.recyclerView);
        waitWithTime("shop goods", () -> shows(list, "清泉天然矿泉水 550ml*24瓶"));
        assertTrue(shows(list, "清泉天然矿泉水 1.5L*12瓶"));
        assertFalse("another shop's goods", shows(list, "柔云抽纸"));
        assertFalse("another category's goods", shows(list, "茗香乌龙茶"));

        clickableAbove(findViewShowing(list, "清泉天然矿泉水 1.5L*12瓶")).performClick();
        Intent detail = nextStarted(shop, GoodsDetailActivity.class);
        assertNotNull("no goods detail", detail);
        assertEquals("102", detail.getStringExtra("ProId"));
    }
}
