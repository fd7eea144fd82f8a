package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.ShopDetailActivity;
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

    /**
     * The shop home opens on its special activity, listing the activity's goods; its 商品 tab
     * lists the shop's goods of the first category; a row opens the goods.
     */
    @Test
    public void shopHomeListsItsGoods() {
        Activity shop = openShop("S002");
        View list = shop.findViewById(R.id.recyclerView);
        View tabs = shop.findViewById(R.id.layoutTab01);
        waitWithTime("special activity goods", () -> shows(tabs, "饮品节") && shows(list, "茗香乌龙茶"));
        assertTrue(shows(list, "清泉天然矿泉水 550ml*24瓶"));
        assertFalse("not in the activity", shows(list, "清泉天然矿泉水 1.5L*12瓶"));
        // the shop's platform services
        assertTrue(shows(shop.findViewById(R.id.layoutServiceRoot), "贵就返"));

        tap(clickableAbove(findViewWithExactText(tabs, "商品")));
        waitWithTime("shop goods", () -> shows(list, "清泉天然矿泉水 1.5L*12瓶"));
        assertTrue(shows(list, "清泉天然矿泉水 550ml*24瓶"));
        assertFalse("another shop's goods", shows(list, "柔云抽纸"));
        assertFalse("another category's goods", shows(list, "茗香乌龙茶"));
        // the sort tabs and the 品牌 chip stand above the goods; 价格 puts the cheapest (350ml, 25.00) first
        RecyclerView goods = (RecyclerView) list;
        assertTrue(screenTop(shop.findViewById(R.id.layoutCondition)) < screenTop(goods.getChildAt(0)));
        tap(clickableAbove(findViewWithExactText(shop.findViewById(R.id.layoutCondition), "价格")));
        waitWithTime("price low to high", () -> shows(goods.getChildAt(0), "350ml"));

        tap(clickableAbove(findViewShowing(list, "清泉天然矿泉水 1.5L*12瓶")));
        Intent detail = nextStarted(shop, GoodsDetailActivity.class);
        assertNotNull("no goods detail", detail);
        assertEquals("102", detail.getStringExtra("ProId"));

        // another sub-category of the shop lists its own goods
        View subs = shop.findViewById(R.id.recyclerViewGoodsCategorySub);
        tap(clickableAbove(findViewWithExactText(subs, "茶饮料")));
        waitWithTime("other sub-category", () -> shows(list, "茗香乌龙茶") && !shows(list, "清泉天然矿泉水"));
    }

    /** The videos tab lists the shop's videos of the chosen category. */
    /** The services row's sheet explains the services the row shows; the name carries its type once. */
    @Test
    public void servicesRowOpensTheSheetOfItsServices() {
        Activity shop = openShop("S002");
        View row = shop.findViewById(R.id.layoutServiceRoot);
        waitWithTime("services row", () -> shows(row, "贵就返") && shows(row, "慢就赔"));
        assertEquals("鲜达食品专营店", text(shop, R.id.txtShopName));
        tap(row);
        waitFor("services sheet", () -> dialogView() != null && shows(dialogView(), "买贵了返差价"));
        assertTrue(shows(dialogView(), "超时发货赔付"));
        assertFalse(shows(dialogView(), "远就补"));
    }

    @Test
    public void videosTabListsTheShopsVideos() {
        Activity shop = openShop("S002");
        View list = shop.findViewById(R.id.recyclerView);
        waitWithTime("shop home", () -> shows(shop.findViewById(R.id.layoutTab01), "商品"));
        click(shop, R.id.layoutBottom02);
        waitWithTime("videos tab", () -> shows(shop.findViewById(R.id.layoutTab03), "产品知识"));
        // 全部 first: every video of the shop
        waitWithTime("all videos", () -> shows(list, "饮料货架陈列要点") && shows(list, "清泉水源地介绍"));
        tap(clickableAbove(findViewWithExactText(shop.findViewById(R.id.layoutTab03), "产品知识")));
        waitWithTime("other category's video", () -> shows(list, "清泉水源地介绍") && !shows(list, "饮料货架陈列要点"));
    }

    /** The shop's profile: its brand description tab holds the introductions of the brands it sells. */
    @Test
    public void shopProfileShowsBrandDescription() {
        Activity shop = openShop("S002");
        // the header shows the shop's name and scores on the drawn screen
        waitWithTime("shop name", () -> text(shop, R.id.txtShopName).startsWith("鲜达食品专营店"));
        assertTrue(shop.findViewById(R.id.txtShopName).getGlobalVisibleRect(new Rect()));
        assertTrue(text(shop, R.id.txtFS), text(shop, R.id.txtFS).contains("4.7"));
        // the star rating is as wide as its stars, within the screen's width
        View rating = shop.findViewById(R.id.ratingBar);
        int[] at = new int[2];
        rating.getLocationOnScreen(at);
        int screen = shop.getResources().getDisplayMetrics().widthPixels;
        assertTrue(at[0] + "+" + rating.getWidth() + " px", at[0] >= 0 && at[0] + rating.getWidth() <= screen && rating.getWidth() < screen / 2);
        click(shop, R.id.layoutShop);
        Intent next = nextStarted(shop, ShopDetailActivity.class);
        assertNotNull("no shop profile", next);
        Activity detail = start(ShopDetailActivity.class, next);
        waitFor("brand tab", () -> detail.findViewById(R.id.layoutTab02).getVisibility() == View.VISIBLE);
        click(detail, R.id.layoutTab02);
        WebView web = detail.findViewById(R.id.webView02);
        assertEquals(View.VISIBLE, web.getVisibility());
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("清泉：源自深层山泉的天然矿泉水品牌"));
        assertTrue(html, html.contains("茗香：专注茶饮料的饮品品牌"));
    }

    /** The shop's authorised goods tab lists its goods the member may buy, at the authorised price. */
    @Test
    public void authorisedGoodsTabListsTheShopsAuthorisedGoods() {
        Activity shop = openShop("S002");
        waitWithTime("authorised tab", () -> shop.findViewById(R.id.layoutBottom03).getVisibility() == View.VISIBLE);
        click(shop, R.id.layoutBottom03);
        View list = shop.findViewById(R.id.recyclerView);
        waitWithTime("authorised goods", () -> shows(list, "茗香乌龙茶") && shows(list, "清泉天然矿泉水 1.5L*12瓶"));
        assertTrue(shows(list, "￥40.00"));
        assertTrue(shows(list, "￥32.00"));
        assertFalse("not authorised", shows(list, "清泉天然矿泉水 550ml*24瓶"));
        assertFalse("another shop's", shows(list, "洁亮洗衣液"));
    }
}
