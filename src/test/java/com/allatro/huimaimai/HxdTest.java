package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.HxdGoodsDetailActivity;
import com.allatro.huimaimai.activity.HxdGoodsListActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.activity.HxdUpdatePriceDialogActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop owner's workbench: home statistics, goods on/off the shop, detail and retail price. */
@RunWith(RobolectricTestRunner.class)
public class HxdTest extends AppTestSupport {

    static final String WATER = "清泉天然矿泉水 550ml*24瓶";

    /**
     * The first page set to the workbench (what HxdFristPageSortDialog sends), then a login: the
     * main screen opens the workbench, which is returned once started.
     */
    static HxdIndexActivity openWorkbench() {
        String token = signIn(PHONE, PASSWORD);
        JsonObject set = postToBackend(token, PersonalAccessor.SetHmmOrHxdSort,
                "{\"hmmOrHxdSort\":2,\"userSN_R\":\"R1001\",\"areaCode\":\"110105001\"}");
        assertEquals("1", set.get("code").getAsString());
        MainActivity main = enterApp();
        Intent[] next = new Intent[1];
        waitFor("the workbench", () -> (next[0] = nextStarted(main, HxdIndexActivity.class)) != null);
        return start(HxdIndexActivity.class, next[0]);
    }

    /** The row of a list that shows the text (the list's direct child holding it). */
    static View rowOf(RecyclerView list, String text) {
        View v = findViewShowing(list, text);
        assertNotNull("no row shows " + text, v);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    static JsonObject hxdGoods(int proId) {
        for (JsonElement e : server.store().user(PHONE).getAsJsonObject("hxd").getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("proId").getAsInt() == proId) return e.getAsJsonObject();
        }
        return null;
    }

    static void confirmDialog(String button) {
        View dialog = dialogView();
        assertNotNull("no dialog", dialog);
        tap(clickableAbove(findViewWithExactText(dialog, button)));
    }

    /** Workbench tab: the shop and today's figures computed from its orders, shares and visits. */
    @Test
    public void workbenchHomeShowsTheShopAndItsFigures() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutBottomTab03);
        waitFor("shop name", () -> "张三便利店".equals(text(index, R.id.txtShopName)));
        // today: 2 shares, 2 visitors, 2 buyers, 2 deals (one finished, one waiting to be sent)
        waitFor("today's figures", () -> "2".equals(text(index, R.id.txtCount01)) && "2".equals(text(index, R.id.txtCount02))
                && "2".equals(text(index, R.id.txtCount03)) && "2".equals(text(index, R.id.txtCount04)));
        // 2 * 32.90 + 49.00 = 114.80 sold, (32.90 - 26.00) * 2 + (49.00 - 40.00) = 22.80 commission
        assertTrue(text(index, R.id.txtCount05), text(index, R.id.txtCount05).contains("114.8"));
        assertTrue(text(index, R.id.txtCount06), text(index, R.id.txtCount06).contains("22.8"));
        assertEquals("1", text(index, R.id.txtOrder01));
        // the last 30 days add the orders of 3 and 20 days ago (42.90, 99.00); the after-sale one is no deal
        click(index, R.id.txtTabCount03);
        waitFor("30 days", () -> "4".equals(text(index, R.id.txtCount04)) && text(index, R.id.txtCount05).contains("256.7"));
    }

    /** Goods management: the off-shelf goods is put on the shop, and the lists follow. */
    @Test
    public void goodsPutOnTheShopMovesBetweenTheLists() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutTool01);
        Activity goods = follow(index);
        assertTrue(goods instanceof HxdGoodsListActivity);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor("goods on the shop", () -> list.getAdapter().getItemCount() == 5 && shows(list, WATER));

        click(goods, R.id.layoutSJ02);
        waitFor("goods off the shop", () -> list.getAdapter().getItemCount() == 2 && shows(list, "麦香全麦饼干 1kg"));
        tap(rowOf(list, "麦香全麦饼干 1kg").findViewById(R.id.txtSJ));
        confirmDialog("确认");
        waitFor("one goods left off the shop", () -> list.getAdapter().getItemCount() == 1 && !shows(list, "麦香全麦饼干 1kg"));
        assertTrue(hxdGoods(104).get("onShelf").getAsBoolean());

        click(goods, R.id.layoutSJ01);
        waitFor("six goods on the shop", () -> list.getAdapter().getItemCount() == 6 && shows(list, "麦香全麦饼干 1kg"));
    }

    /** A goods row opens the HXD goods detail (link type 107) with the owner's retail price. */
    @Test
    public void goodsRowOpensTheHxdDetailWithTheRetailPrice() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutTool01);
        Activity goods = follow(index);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor("goods", () -> shows(list, WATER));
        tap(rowOf(list, WATER).findViewById(R.id.layoutRoot));
        Activity detail = follow(goods);
        assertTrue(detail instanceof HxdGoodsDetailActivity);
        waitFor("detail", () -> WATER.equals(text(detail, R.id.txtTitle)));
        assertTrue(text(detail, R.id.txtProPrice), text(detail, R.id.txtProPrice).contains("32.9"));
        assertEquals("550ml*24瓶", text(detail, R.id.txtSpec));
    }

    /** Change price: the new retail price is stored and the list shows it with the new commission. */
    @Test
    public void changedRetailPriceIsStoredAndReadBack() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutTool01);
        Activity goods = follow(index);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor("goods", () -> shows(list, WATER));
        tap(rowOf(list, WATER).findViewById(R.id.txtModifyPrice));
        Intent[] next = new Intent[1];
        waitFor("the price editor", () -> (next[0] = nextStarted(goods, HxdUpdatePriceDialogActivity.class)) != null);
        Activity editor = start(HxdUpdatePriceDialogActivity.class, next[0]);
        assertEquals("29.9-39.9元", text(editor, R.id.txtRange));

        // out of the range: the tip shows and nothing can be sent
        type(editor, R.id.editText, "45");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.txtTips).getVisibility());
        assertFalse(editor.findViewById(R.id.txtBottom02).isClickable());

        type(editor, R.id.editText, "35.00");
        assertEquals("9.00", text(editor, R.id.txtCommission));
        click(editor, R.id.txtBottom02);
        waitFor("price stored", () -> "35.00".equals(hxdGoods(101).get("salesPrice").getAsString()));
        waitFor("list reloaded", () -> shows(list, "分享赚￥9.00"));
    }

    /** The backend keeps a retail price inside the goods' range, and only for the shop's goods. */
    @Test
    public void priceOutsideTheRangeOrOfOtherGoodsIsRefused() {
        String token = signIn(PHONE, PASSWORD);
        String before = hxdGoods(101).get("salesPrice").getAsString();
        JsonObject high = postToBackend(token, PersonalAccessor.RUpdateHXDGoodsPrice, "{\"proId\":101,\"salesPrice\":45.0}");
        assertEquals("0", high.get("code").getAsString());
        assertEquals("零售价需在29.90-39.90元之间", high.get("showMsg").getAsString());
        JsonObject other = postToBackend(token, PersonalAccessor.RUpdateHXDGoodsPrice, "{\"proId\":106,\"salesPrice\":40.0}");
        assertEquals("0", other.get("code").getAsString());
        assertEquals(before, hxdGoods(101).get("salesPrice").getAsString());
        assertNull(hxdGoods(106));
    }

    /** The search keyword the workbench hands to goods management filters the list. */
    @Test
    public void searchKeywordFiltersTheGoods() {
        HxdIndexActivity index = openWorkbench();
        Intent search = new Intent(index, HxdGoodsListActivity.class).putExtra("strKey", "矿泉水");
        Activity goods = start(HxdGoodsListActivity.class, search);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor("the water goods", () -> list.getAdapter().getItemCount() == 2 && shows(list, WATER)
                && shows(list, "清泉天然矿泉水 1.5L*12瓶"));
    }
}
