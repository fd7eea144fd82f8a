package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.HxdCBActivity;
import com.allatro.huimaimai.activity.HxdCustomerListActivity;
import com.allatro.huimaimai.activity.HxdGoodsDetailActivity;
import com.allatro.huimaimai.activity.HxdGoodsListActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.activity.HxdLiveListActivity;
import com.allatro.huimaimai.activity.HxdLiveShareActivity;
import com.allatro.huimaimai.activity.HxdPosterActivity;
import com.allatro.huimaimai.activity.SaleVideoActivity;
import com.allatro.huimaimai.activity.SaleVideoDetailsActivity;
import com.allatro.huimaimai.model.HxdLiveData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.activity.HxdPromoteManageActivity;
import com.allatro.huimaimai.activity.HxdSetCommissionRatioDialogActivity;
import com.allatro.huimaimai.activity.HxdShareGoodsYJHXDialogActivity;
import com.allatro.huimaimai.activity.HxdSharePromoteDialogActivity;
import com.allatro.huimaimai.activity.HxdUpdatePriceDialogActivity;
import com.allatro.huimaimai.activity.HxdYJHXActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The shop owner's workbench: home statistics, goods on/off the shop, detail and retail price. */
@RunWith(RobolectricTestRunner.class)
public class HxdTest extends AppTestSupport {

    static final String WATER = "清泉天然矿泉水 550ml*24瓶";

    /** Accepts the national-subsidy agreement dialog shown now, once its countdown ends; the server keeps it. */
    static void signAgreement() {
        View agreement = dialogView();
        // the confirm button counts down 8 seconds before the agreement can be accepted
        waitFor("countdown", () -> agreement.findViewById(R.id.layoutSelect).isEnabled());
        tap(agreement.findViewById(R.id.layoutSelect));
        tap(agreement.findViewById(R.id.txt02));
        waitFor("agreement stored", () -> server.store().user(PHONE).getAsJsonObject("hxd")
                .getAsJsonObject("workbench").get("isAgreeSignContract").getAsBoolean());
    }

    /**
     * The first page set to the workbench (what HxdFristPageSortDialog sends), then a login: the
     * main screen opens the workbench, which is returned once started.
     */
    static HxdIndexActivity openWorkbench() {
        return workbench().get();
    }

    /** openWorkbench, kept resumable (the workbench reloads for another area when it comes back). */
    static ActivityController<HxdIndexActivity> workbench() {
        ActivityController<HxdIndexActivity> workbench = workbenchWithItsNotices();
        closeOpeningNotices(workbench.get());
        return workbench;
    }

    /**
     * Closes the notices the owner's workbench opens with, the top one first, as a user does: the
     * expiring materials by their close icon, the subsidy agreement (while unsigned) by 取消. They
     * are up once the materials and the workbench setting (its subsidy tip) have come and nothing
     * is loading; the activation reminder, which would close the workbench with it, is not among them.
     */
    static void closeOpeningNotices(HxdIndexActivity index) {
        waitFor("the opening notices", () -> !text(index, R.id.txtYJHXTips).isEmpty()
                && dialogsOver(index).stream().anyMatch(d -> d instanceof com.allatro.huimaimai.view.QueryMaterialDialog)
                && dialogsOver(index).stream().noneMatch(d -> d instanceof com.allatro.huimaimai.view.LoadingJsonDialog));
        java.util.List<Dialog> notices = dialogsOver(index);
        for (int i = notices.size() - 1; i >= 0; i--) {
            Dialog d = notices.get(i);
            assertFalse("the activation reminder shows to an owner", d instanceof com.allatro.huimaimai.shopping.view.BigFinishImageDialog);
            tap(d instanceof com.allatro.huimaimai.shopping.view.GbAgreementDialog
                    ? findViewWithExactText(d.getWindow().getDecorView(), "取消") : d.findViewById(R.id.imgClose));
        }
        assertTrue(dialogsOver(index).isEmpty());
    }

    /** workbench, with the notices it opens with still up. */
    static ActivityController<HxdIndexActivity> workbenchWithItsNotices() {
        String token = signIn(PHONE, PASSWORD);
        JsonObject set = postToBackend(token, PersonalAccessor.SetHmmOrHxdSort,
                "{\"hmmOrHxdSort\":2,\"userSN_R\":\"R1001\",\"areaCode\":\"110105001\"}");
        assertEquals("1", set.get("code").getAsString());
        MainActivity main = enterApp();
        Intent[] next = new Intent[1];
        waitFor("the workbench", () -> (next[0] = nextStarted(main, HxdIndexActivity.class)) != null);
        ActivityController<HxdIndexActivity> workbench = Robolectric.buildActivity(HxdIndexActivity.class, next[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return workbench;
    }

    /** The row of a list that shows the text (the list's direct child holding it). */
    static View rowOf(RecyclerView list, String text) {
        View v = findViewShowing(list, text);
        assertNotNull("no row shows " + text, v);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The user waits a second before tapping again (the app's double-tap guard keeps real time). */
    static void pause() {
        long until = System.currentTimeMillis() + 1000;
        waitFor("a pause", () -> System.currentTimeMillis() > until);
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
        // recommend tab: the first category's goods on the shop (3 food and drink), then the materials
        RecyclerView recommend = index.findViewById(R.id.recyclerView);
        waitFor("recommended goods", () -> "老板都在推".equals(text(index, R.id.txtTabBigTitle01))
                && recommend.getAdapter() != null && recommend.getAdapter().getItemCount() == 3 && shows(recommend, WATER));
        pause(); // the big titles ignore a tap within 800 ms of the last one
        click(index, R.id.layoutTabBigTitle03);
        waitFor("materials", () -> recommend.getAdapter().getItemCount() == 2 && shows(recommend, "整箱囤货"));

        click(index, R.id.layoutBottomTab03);
        // the workbench tab shows the shop and its figures, and nothing of the recommended list
        View screen = index.findViewById(android.R.id.content);
        assertFalse(shows(screen, "老板都在推") || shows(screen, "整箱囤货") || shows(screen, "预售") || shows(screen, "品牌"));
        assertTrue(index.findViewById(R.id.txtCount01).isShown() && shows(screen, "近7天"));
        waitFor("shop name", () -> "张三便利店".equals(text(index, R.id.txtShopName)));
        // today: 2 shares, 2 visitors, 2 buyers, 2 deals (one finished, one waiting to be sent)
        waitFor("today's figures", () -> "2".equals(text(index, R.id.txtCount01)) && "2".equals(text(index, R.id.txtCount02))
                && "2".equals(text(index, R.id.txtCount03)) && "2".equals(text(index, R.id.txtCount04)));
        // 2 * 32.90 + 49.00 = 114.80 sold, (32.90 - 26.00) * 2 + (49.00 - 40.00) = 22.80 commission
        assertTrue(text(index, R.id.txtCount05), text(index, R.id.txtCount05).contains("114.8"));
        assertTrue(text(index, R.id.txtCount06), text(index, R.id.txtCount06).contains("22.8"));
        assertEquals("1", text(index, R.id.txtOrder01));
        // the last 30 days add the orders of 3 and 20 days ago (42.90, 99.00); the after-sale one is no deal
        tap(findViewWithExactText(index.findViewById(android.R.id.content), "近30天"));
        waitFor("30 days", () -> "4".equals(text(index, R.id.txtCount04)) && text(index, R.id.txtCount05).contains("256.7"));
        // back on 推荐: the materials again, without the figures and tools
        click(index, R.id.layoutBottomTab01);
        assertTrue(shows(recommend, "整箱囤货") && shows(screen, "老板都在推"));
        assertFalse(index.findViewById(R.id.txtCount01).isShown() || shows(screen, "近30天") || shows(screen, "商品管理"));
    }

    /** Workbench: the 预售/现货/品牌 chips stand above the goods; 预售 lists only the goods on pre-sale (the kettle), 现货 only the goods in stock. */
    @Test
    public void saleTypeChipsNarrowTheGoods() {
        HxdIndexActivity index = openWorkbench();
        RecyclerView recommend = index.findViewById(R.id.recyclerView);
        View screen = index.findViewById(android.R.id.content);
        View noData = index.findViewById(R.id.layoutNoData);
        waitFor("recommended goods", () -> recommend.getChildCount() > 0 && shows(recommend, WATER));
        int first = screenTop(recommend.getChildAt(0));
        assertTrue(screenTop(index.findViewById(R.id.layoutTabBigTitle03)) < first);
        View brand = index.findViewById(R.id.layoutConditionBrand);
        assertTrue(screenTop(brand) + brand.getHeight() + " / " + first, screenTop(brand) + brand.getHeight() <= first);
        assertTrue(screenTop(index.findViewById(R.id.layoutCondition01)) < screenTop(brand));
        // no food is on pre-sale
        tap(clickableAbove(findViewWithExactText(screen, "预售")));
        waitFor("no pre-sale food", () -> noData.isShown() && !shows(recommend, WATER));
        // the appliances: the kettle alone, on pre-sale
        tap(clickableAbove(findViewWithExactText(screen, "家用电器")));
        waitFor("the kettle", () -> shows(recommend, "暖居电水壶 1.7L"));
        tap(clickableAbove(findViewWithExactText(screen, "现货")));
        waitFor("no appliance in stock", () -> noData.isShown() && !shows(recommend, "暖居电水壶 1.7L"));
        tap(clickableAbove(findViewWithExactText(screen, "现货")));
        tap(clickableAbove(findViewWithExactText(screen, "预售")));
        waitFor("the kettle on pre-sale", () -> recommend.getAdapter().getItemCount() == 1 && shows(recommend, "暖居电水壶 1.7L"));
    }

    /** Workbench tab: 分享店铺 opens the share panel, whose 店铺海报 opens the shop's poster. */
    @Test
    public void shareShopPanelOpensTheShopPoster() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutBottomTab03);
        View root = index.findViewById(android.R.id.content);
        tap(clickableAbove(findViewWithExactText(root, "分享店铺")));
        tap(clickableAbove(findViewWithExactText(root, "店铺海报")));
        Intent poster = nextStarted(index, HxdPosterActivity.class);
        assertTrue(poster.getBooleanExtra("selectShopTab", false));
        assertEquals(View.GONE, index.findViewById(R.id.layoutShare).getVisibility());
    }

    /** Goods management: the off-shelf goods is put on the shop, and the lists follow. */
    @Test
    public void goodsPutOnTheShopMovesBetweenTheLists() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutBottomTab03);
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

        // scrolled down to the last goods, the other list opens at its top
        NestedScrollView page = goods.findViewById(R.id.stickyScrollView);
        page.scrollTo(0, list.getBottom());
        assertTrue(page.getScrollY() > 0);
        click(goods, R.id.layoutSJ02);
        waitFor("the off-shelf goods from the top", () -> list.getAdapter().getItemCount() == 1 && page.getScrollY() == 0);
    }

    /** A goods row shows its retail price and subsidy, and opens the HXD goods detail (link type 107) with the owner's retail price. */
    @Test
    public void goodsRowOpensTheHxdDetailWithTheRetailPrice() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutBottomTab03);
        click(index, R.id.layoutTool01);
        Activity goods = follow(index);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor("goods", () -> shows(list, WATER));
        // the row shows the owner's retail price (32.90 unless changed) and the activity's 3.00 subsidy
        View other = rowOf(list, WATER).findViewById(R.id.layoutPriceOther);
        String retail = new java.math.BigDecimal(hxdGoods(101).get("salesPrice").getAsString()).stripTrailingZeros().toPlainString();
        assertTrue(shows(other, "￥" + retail));
        assertEquals("￥3", ((TextView) other.findViewById(R.id.txtPriceOther02)).getText().toString());
        tap(rowOf(list, WATER).findViewById(R.id.layoutRoot));
        Activity detail = follow(goods);
        assertTrue(detail instanceof HxdGoodsDetailActivity);
        waitFor("detail", () -> WATER.equals(text(detail, R.id.txtTitle)));
        // in the factory-subsidy activity: 32.90 retail, 3.00 subsidy
        assertTrue(text(detail, R.id.txtProPrice), text(detail, R.id.txtProPrice).contains("29.9"));
        assertTrue(text(detail, R.id.txtPriceOther01), text(detail, R.id.txtPriceOther01).contains("32.9"));
        assertEquals("550ml*24瓶", text(detail, R.id.txtSpec));
    }

    /** Change price: the new retail price is stored and the list shows it with the new commission. */
    @Test
    public void changedRetailPriceIsStoredAndReadBack() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutBottomTab03);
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
        View root = editor.findViewById(android.R.id.content);
        type(editor, R.id.editText, "45");
        assertTrue(shows(root, "价格超出可调整范围"));
        assertFalse(findViewWithExactText(root, "确定").isClickable());

        type(editor, R.id.editText, "35.00");
        assertEquals("9.00", text(editor, R.id.txtCommission));
        tap(findViewWithExactText(root, "确定"));
        waitFor("price stored", () -> "35.00".equals(hxdGoods(101).get("salesPrice").getAsString()));
        waitFor("list reloaded", () -> shows(list, "分享赚￥9.00"));

        // 取消 closes the editor and keeps the price
        pause();
        tap(rowOf(list, WATER).findViewById(R.id.txtModifyPrice));
        waitFor("the price editor again", () -> (next[0] = nextStarted(goods, HxdUpdatePriceDialogActivity.class)) != null);
        Activity again = start(HxdUpdatePriceDialogActivity.class, next[0]);
        type(again, R.id.editText, "36.00");
        tap(findViewWithExactText(again.findViewById(android.R.id.content), "取消"));
        assertTrue(again.isFinishing());
        assertEquals("35.00", hxdGoods(101).get("salesPrice").getAsString());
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

    /** The workbench's search opens goods management with the keyword, which filters the list. */
    @Test
    public void searchKeywordFiltersTheGoods() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutSearch);
        // the search box drops down after 300 ms
        waitWithTime("search box", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) popup.findViewById(R.id.editText)).setText("矿泉水");
        tap(popup.findViewById(R.id.layoutSearch));
        Intent search = nextStarted(index, HxdGoodsListActivity.class);
        assertNotNull(search);
        assertEquals("矿泉水", search.getStringExtra("strKey"));
        Activity goods = start(HxdGoodsListActivity.class, search);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor("the water goods", () -> list.getAdapter().getItemCount() == 2 && shows(list, WATER)
                && shows(list, "清泉天然矿泉水 1.5L*12瓶"));
    }

    static JsonObject hxdEntry(String list, String key, String value) {
        for (JsonElement e : server.store().user(PHONE).getAsJsonObject("hxd").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Customers: the shop's customers and buyers; a remark name is stored and found by search. */
    @Test
    public void customerRemarkNameIsStoredAndShown() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutBottomTab03);
        click(index, R.id.layoutTool02);
        Activity customers = follow(index);
        assertTrue(customers instanceof HxdCustomerListActivity);
        RecyclerView list = customers.findViewById(R.id.recyclerView);
        // 4 customers have visited, 3 of them bought
        waitFor("customers", () -> list.getAdapter().getItemCount() == 4 && shows(list, "小李")
                && "4".equals(text(customers, R.id.txtFilter01)) && "3".equals(text(customers, R.id.txtFilter02)));

        tap(rowOf(list, "小李").findViewById(R.id.layoutEditRemark));
        View dialog = dialogView();
        assertTrue(shows(dialog, "微信昵称: 小李"));
        tap(dialog.findViewById(R.id.txtBottom02));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) dialog.findViewById(R.id.editText)).setText("老李头");
        tap(dialog.findViewById(R.id.txtBottom02));
        waitFor("remark saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老李头", hxdEntry("customers", "userSN_C", "C3001").get("remarkName").getAsString());

        type(customers, R.id.editText, "老李");
        click(customers, R.id.layoutSearch);
        waitFor("found by the remark", () -> list.getAdapter().getItemCount() == 1 && shows(list, "老李头")
                && "1".equals(text(customers, R.id.txtFilter01)));
    }

    /** Promoters: the tool opens the management (promoters open), a promoter's ratio is changed; the invitation poster goes to moments. */
    @Test
    public void promoterRatioIsChangedAndReadBack() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutBottomTab03);
        click(index, R.id.layoutToolPromote);
        Activity manage = follow(index);
        assertTrue(manage instanceof HxdPromoteManageActivity);
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        waitFor("promoters", () -> list.getAdapter().getItemCount() == 2 && shows(list, "刘小燕") && shows(list, "佣金3%"));
        // 2 promoters; their deals: 65.80 + 42.90 (刘小燕), 99.00 + 32.90 (赵大勇)
        waitFor("summary", () -> text(manage, R.id.txtCountInfo).contains("推广员2人") && text(manage, R.id.txtCountInfo).contains("240.60"));
        assertFalse(shows(manage.findViewById(android.R.id.content), "The content view in SmartRefreshLayout is empty"));

        tap(rowOf(list, "刘小燕").findViewById(R.id.layoutTips));
        Activity ratio = follow(manage);
        assertTrue(ratio instanceof HxdSetCommissionRatioDialogActivity);
        click(ratio, R.id.txtCustom);
        type(ratio, R.id.editText, "6");
        click(ratio, R.id.txtBottom02);
        waitFor("ratio stored", () -> hxdEntry("promoters", "id", "1").get("ratio").getAsDouble() == 6.0);
        waitFor("list reloaded", () -> shows(list, "佣金6%"));

        // the invitation poster shows the ratio new promoters get
        click(manage, R.id.layoutBtn02);
        Activity share = follow(manage);
        assertTrue(share instanceof HxdSharePromoteDialogActivity);
        waitFor("invitation ratio", () -> "3%".equals(text(share, R.id.txtPoints)));
        // the poster holds its picture, ratio and code, so 朋友圈 shares it with the invitation copy
        waitWithTime("code on the poster", () -> LinkBridgeTest.showsPicture(share.findViewById(R.id.imgCode)));
        View shot = share.findViewById(R.id.layoutScreenShot);
        assertTrue(shows(shot, "3%") && shot.getWidth() > 0 && shot.getHeight() > 0);
        click(share, R.id.layoutBottom02);
        assertEquals("加入张三便利店推广员，分享赚佣金", ShareTest.clipboard());
    }

    /**
     * National subsidy, open in the owner's province (Beijing): the workbench shows its rule, the
     * agreement is signed once, then the subsidy goods screen opens with the shop's subsidy goods by
     * category, narrowed to the brand chosen in its filter panel. With the Guangdong address picked
     * on the workbench it is not open: the workbench shows the factory-subsidy banner, which opens
     * the activity with the shop's goods in it, and the subsidy goods screen the provinces where it
     * is open instead of goods; its own address switch back to Beijing brings the goods back without
     * the provinces.
     */
    @Test
    public void subsidyActivityAndSignedAgreement() {
        ActivityController<HxdIndexActivity> workbench = workbench();
        HxdIndexActivity index = workbench.get();
        click(index, R.id.layoutBottomTab03);
        waitFor("the subsidy open", () -> index.findViewById(R.id.txtGBGoToRule).isShown()
                && !index.findViewById(R.id.txtGBNoOpen).isShown() && "北京市".equals(text(index, R.id.txtGBAddress)));
        assertFalse(index.findViewById(R.id.imgCBBg).isShown());
        assertTrue(shows(index.findViewById(R.id.layoutGBRule), "已开通"));

        click(index, R.id.txtYJHX01);
        waitFor("the agreement", () -> dialogView() != null && shows(dialogView(), "确认参与"));
        signAgreement();
        click(index, R.id.txtYJHX01);
        Intent[] next = new Intent[1];
        waitFor("subsidy goods", () -> (next[0] = nextStarted(index, HxdYJHXActivity.class)) != null);
        // the shop's subsidy goods of the first category; another category lists that one's
        HxdYJHXActivity yjhx = start(HxdYJHXActivity.class, next[0]);
        RecyclerView categories = yjhx.findViewById(R.id.recyclerViewCategory);
        RecyclerView list = yjhx.findViewById(R.id.recyclerView);
        waitFor("the first category's goods", () -> shows(categories, "家用电器") && shows(list, WATER)
                && list.getAdapter().getItemCount() == 1 && !yjhx.findViewById(R.id.txtGBNoOpen).isShown());
        // its share opens the national-subsidy sheet, at the retail price less the 20 % subsidy
        tap(rowOf(list, WATER).findViewById(R.id.txtFxz));
        Intent[] sheet = new Intent[1];
        waitFor("subsidy share sheet", () -> (sheet[0] = nextStarted(yjhx, HxdShareGoodsYJHXDialogActivity.class)) != null);
        Activity share = start(HxdShareGoodsYJHXDialogActivity.class, sheet[0]);
        String subsidised = new BigDecimal(hxdGoods(101).get("salesPrice").getAsString()).multiply(new BigDecimal("0.8"))
                .stripTrailingZeros().toPlainString();
        assertTrue(text(share, R.id.txtProPrice), text(share, R.id.txtProPrice).contains(subsidised));
        tap(findViewWithExactText(categories, "家用电器"));
        waitFor("the appliances", () -> shows(list, "暖居电水壶 1.7L") && !shows(list, WATER)
                && list.getAdapter().getItemCount() == 1);

        // all subsidy goods, then the right filter panel: a brand ticked, 重置 clears it, 确定 keeps the brand chosen
        tap(findViewWithExactText(categories, "全部"));
        waitFor("all subsidy goods", () -> list.getAdapter().getItemCount() == 2);
        tap(clickableAbove(findViewWithExactText(yjhx.findViewById(android.R.id.content), "筛选")));
        View panel = dialogView();
        // wide enough to read: more than half the screen, a brand's name on one line
        assertTrue(panel.getWidth() + " px", panel.getWidth() > yjhx.getResources().getDisplayMetrics().widthPixels / 2);
        assertEquals(1, ((TextView) findViewWithExactText(panel, "暖居")).getLineCount());
        tap(findViewWithExactText(panel, "暖居"));
        waitWithTime("brand ticked", () -> ((TextView) findViewWithExactText(panel, "暖居")).getCurrentTextColor() == Color.parseColor("#342800"));
        tap(findViewWithExactText(panel, "重置"));
        waitWithTime("brand cleared", () -> ((TextView) findViewWithExactText(panel, "暖居")).getCurrentTextColor() == Color.parseColor("#666666"));
        tap(findViewWithExactText(panel, "清泉"));
        tap(findViewWithExactText(panel, "确定"));
        assertFalse(panel.isShown());
        waitFor("the brand's subsidy goods", () -> list.getAdapter().getItemCount() == 1 && shows(list, WATER));

        // the workbench's address switch: the Guangdong address
        click(index, R.id.layoutCity);
        PersonalAddressListActivity addresses = start(PersonalAddressListActivity.class, nextStarted(index, PersonalAddressListActivity.class));
        RecyclerView rows = addresses.findViewById(R.id.rv_personal_address_list);
        waitFor("the addresses", () -> rows.getAdapter().getItemCount() == 2);
        rows.scrollToPosition(1); // the user scrolls to the second one
        waitFor("the Guangdong address", () -> shows(rows, "天河路385号"));
        tap(rowOf(rows, "天河路385号").findViewById(R.id.layoutRoot));
        waitFor("the address chosen", addresses::isFinishing);
        workbench.pause().resume();
        waitWithTime("the subsidy not open", () -> index.findViewById(R.id.txtGBNoOpen).isShown()
                && "广东省".equals(text(index, R.id.txtGBAddress)) && index.findViewById(R.id.imgCBBg).isShown());
        assertFalse(index.findViewById(R.id.txtGBGoToRule).isShown());
        // the factory-subsidy activity covers Guangdong: its goods at the retail price less 3.00 (38.00 -> 35)
        click(index, R.id.imgCBBg);
        Activity cb = follow(index);
        assertTrue(cb instanceof HxdCBActivity);
        RecyclerView goods = cb.findViewById(R.id.recyclerView);
        waitFor("the activity's goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2
                && shows(goods, WATER) && "广东省".equals(text(cb, R.id.txtGBAddress)));
        TextView price = rowOf(goods, "清泉天然矿泉水 1.5L*12瓶").findViewById(R.id.txtPrice);
        assertTrue(price.getText().toString(), price.getText().toString().contains("35"));
        // the subsidy goods screen: where it is open (北京市), no goods
        click(index, R.id.txtYJHX01);
        waitFor("subsidy goods again", () -> (next[0] = nextStarted(index, HxdYJHXActivity.class)) != null);
        ActivityController<HxdYJHXActivity> yjhxAgain = Robolectric.buildActivity(HxdYJHXActivity.class, next[0]).setup();
        HxdYJHXActivity closed = yjhxAgain.get();
        waitFor("the open provinces", () -> shows(closed.findViewById(R.id.recyclerViewGBAddress), "北京市")
                && closed.findViewById(R.id.txtGBNoOpen).isShown() && closed.findViewById(R.id.layoutGBAddressTips).isShown());
        assertFalse(closed.findViewById(R.id.recyclerView).isShown() || shows(closed.findViewById(android.R.id.content), WATER));
        // its 切换地址 back to the Beijing address: the goods again, and no province grid above them
        tap(clickableAbove(findViewWithExactText(closed.findViewById(R.id.layoutGBAddressTips), "切换地址")));
        PersonalAddressListActivity again = start(PersonalAddressListActivity.class, nextStarted(closed, PersonalAddressListActivity.class));
        RecyclerView rows2 = again.findViewById(R.id.rv_personal_address_list);
        waitFor("the addresses again", () -> rows2.getAdapter() != null && rows2.getAdapter().getItemCount() == 2);
        rows2.scrollToPosition(1); // the Guangdong address in use comes first now: the user scrolls to the Beijing one
        waitFor("the Beijing address", () -> shows(rows2, "望京西路8号院2号楼301"));
        tap(rowOf(rows2, "望京西路8号院2号楼301").findViewById(R.id.layoutRoot));
        waitFor("the address chosen", again::isFinishing);
        yjhxAgain.pause().resume();
        waitWithTime("the subsidy goods again", () -> shows(closed.findViewById(R.id.recyclerView), WATER)
                && closed.findViewById(R.id.txtGBGoToRule).isShown());
        assertFalse(closed.findViewById(R.id.recyclerViewGBAddress).isShown());
    }

    /**
     * Goods management: the bottom filter panel keeps the goods of the brand chosen (确定) and
     * shows all again after 重置; the goods ticked in edit mode show in the selected-goods grid.
     */
    @Test
    public void goodsFilterPanelAndSelectedGoodsGrid() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutBottomTab03);
        click(index, R.id.layoutTool01);
        Activity goods = follow(index);
        View root = goods.findViewById(android.R.id.content);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor("goods on the shop", () -> list.getAdapter().getItemCount() > 2 && shows(list, "暖居电水壶 1.7L"));
        tap(clickableAbove(findViewWithExactText(root, "筛选")));
        tap(findViewWithExactText(dialogView(), "清泉"));
        tap(findViewWithExactText(dialogView(), "确定"));
        waitFor("the brand's goods", () -> list.getAdapter().getItemCount() == 2 && !shows(list, "暖居电水壶 1.7L"));
        tap(clickableAbove(findViewWithExactText(root, "筛选")));
        tap(findViewWithExactText(dialogView(), "重置"));
        tap(findViewWithExactText(dialogView(), "确定"));
        waitFor("all goods again", () -> list.getAdapter().getItemCount() > 2 && shows(list, "暖居电水壶 1.7L"));

        tap(findViewWithExactText(root, "编辑商品"));
        tap(clickableAbove(findViewWithExactText(root, "全选")));
        tap(findViewWithExactText(root, "已选商品"));
        View grid = dialogView();
        assertTrue(shows(grid, WATER) && shows(grid, "暖居电水壶 1.7L"));
        tap(findViewWithExactText(grid, "确定"));
        assertFalse(grid.isShown());
    }

    /** The home tab's switch is named and opens the workbench, whose brand condition filters the goods by brand. */
    @Test
    public void homeSwitchOpensTheWorkbenchWhoseBrandsFilterTheGoods() {
        // the first page set back to the mall (other tests here set it to the workbench)
        postToBackend(signIn(PHONE, PASSWORD), PersonalAccessor.SetHmmOrHxdSort, "{\"hmmOrHxdSort\":1}");
        MainActivity main = enterApp();
        waitFor("switch names", () -> "商城".equals(text(main, R.id.txtTopTab01)) && "工作台".equals(text(main, R.id.txtTopTab02)));
        click(main, R.id.txtTopTab02);
        HxdIndexActivity index = start(HxdIndexActivity.class, nextStarted(main, HxdIndexActivity.class));
        // the owner's workbench opens without the activation reminder, and stays open
        closeOpeningNotices(index);
        assertFalse(index.isFinishing());
        assertEquals("工作台", text(index, R.id.txtTopTab02));
        RecyclerView recommend = index.findViewById(R.id.recyclerView);
        waitFor("recommended goods", () -> recommend.getAdapter() != null && shows(recommend, WATER));
        // the brands of the shop's food and drink goods
        click(index, R.id.layoutConditionBrand);
        waitWithTime("brands", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shows(popup, "清泉") && shows(popup, "茗香"));
        tap(findViewWithExactText(popup, "茗香"));
        tap(findViewWithExactText(popup, "确定"));
        waitFor("one brand's goods", () -> recommend.getAdapter().getItemCount() == 1 && shows(recommend, "茗香乌龙茶"));
        // 重置 clears the tick kept from before; 确定 then lists every brand's goods again
        click(index, R.id.layoutConditionBrand);
        waitWithTime("brands again", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != popup);
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(findViewWithExactText(again, "重置"));
        tap(findViewWithExactText(again, "确定"));
        waitFor("all brands' goods", () -> recommend.getAdapter().getItemCount() > 1 && shows(recommend, WATER));
    }

    /**
     * A user without a shop opens the workbench by the home's switch too (once the home's notices
     * are closed): the activation reminder shows over it, and closing it closes the workbench.
     */
    @Test
    public void userWithoutAShopGetsTheActivationReminder() {
        MainActivity main = (MainActivity) logIn(SMS_PHONE, "654321");
        waitFor("the profile kept", () -> com.allatro.huimaimai.utilcode.AppUtils.getMemberType(main) == 2);
        for (Class<? extends Dialog> notice : java.util.List.of(com.allatro.huimaimai.shopping.view.PastDueDialog.class,
                com.allatro.huimaimai.shopping.view.NewMemberGiftDialog.class, com.allatro.huimaimai.shopping.view.BigImageDialog.class)) {
            waitFor(notice.getSimpleName(), () -> MemberTest.shownDialog(notice) != null);
            tap(MemberTest.shownDialog(notice).findViewById(R.id.iv_close));
        }
        waitFor("the switch", () -> "工作台".equals(text(main, R.id.txtTopTab02)));
        click(main, R.id.txtTopTab02);
        HxdIndexActivity index = start(HxdIndexActivity.class, nextStarted(main, HxdIndexActivity.class));
        waitFor("the activation reminder", () -> dialogsOver(index).size() == 1
                && dialogsOver(index).get(0) instanceof com.allatro.huimaimai.shopping.view.BigFinishImageDialog);
        tap(dialogsOver(index).get(0).findViewById(R.id.iv_close));
        assertTrue(index.isFinishing());
    }

    /** An owner whose province subsidy is on and who is not on its whitelist gets the qualification card on the workbench. */
    @Test
    public void ownerNotWhitelistedGetsTheSubsidyCard() {
        Activity main = logIn("13800000005", "246810");
        Intent[] next = new Intent[1];
        waitFor("the workbench", () -> (next[0] = nextStarted(main, HxdIndexActivity.class)) != null);
        start(HxdIndexActivity.class, next[0]);
        Dialog[] card = new Dialog[1];
        waitFor("qualification card", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && shows(d.getWindow().getDecorView(), "购买补贴资格卡")) card[0] = d;
            }
            return card[0] != null;
        });
        // buying opens once the province agreement (a PDF) is signed
        assertFalse(card[0].findViewById(R.id.txtBuy).isEnabled());
    }

    /** Live: the live and coming streams are listed and one opens its poster; videos by tab. */
    @Test
    public void liveStreamsAndSalesVideos() {
        HxdIndexActivity index = openWorkbench();
        click(index, R.id.layoutBottomTab03);
        click(index, R.id.layoutTool04);
        Activity live = follow(index);
        assertTrue(live instanceof HxdLiveListActivity);
        RecyclerView lives = live.findViewById(R.id.recyclerView);
        // the ended stream (status 103) is not asked for
        waitFor("streams", () -> lives.getAdapter().getItemCount() == 2 && shows(lives, "清泉矿泉水整箱特惠直播"));
        tap(rowOf(lives, "清泉矿泉水整箱特惠直播").findViewById(R.id.txtShare));
        Intent poster = nextStarted(live, HxdLiveShareActivity.class);
        assertNotNull(poster);
        assertEquals(1001, ((HxdLiveData) poster.getSerializableExtra("data")).getRoomId());

        click(index, R.id.layoutTool03);
        Activity videos = follow(index);
        assertTrue(videos instanceof SaleVideoActivity);
        View tabs = videos.findViewById(R.id.layoutTab);
        waitFor("video tabs", () -> shows(tabs, "全部") && shows(tabs, "新手入门") && shows(tabs, "卖货技巧"));
        View pager = videos.findViewById(R.id.viewPagerForYou);
        waitFor("videos of all tabs", () -> shows(pager, "三分钟开通慧小店") && shows(pager, "朋友圈卖货的三个技巧"));
        tap(clickableAbove(findViewShowing(pager, "三分钟开通慧小店")));
        Intent video = nextStarted(videos, SaleVideoDetailsActivity.class);
        assertNotNull(video);
    }

    /**
     * Expiring materials: the workbench reminds of the order whose subsidy materials are due in 3
     * days. Area notice: goods sold only in another province cannot be shared here.
     */
    @Test
    public void expiringMaterialsAndTheAreaNotice() {
        HxdIndexActivity index = workbenchWithItsNotices().get();
        Dialog[] reminder = new Dialog[1];
        waitFor("materials reminder", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && shows(d.getWindow().getDecorView(), "剩余3天")) reminder[0] = d;
            }
            return reminder[0] != null;
        });
        assertTrue(shows(reminder[0].getWindow().getDecorView(), "订单号:H20261126000005"));
        closeOpeningNotices(index);

        click(index, R.id.layoutBottomTab03);
        click(index, R.id.layoutTool01);
        Activity goods = follow(index);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor("goods", () -> shows(list, "暖居电水壶 1.7L"));
        tap(rowOf(list, "暖居电水壶 1.7L").findViewById(R.id.txtFxz));
        waitFor("area notice", () -> dialogView() != null && shows(dialogView(), "国补商户要求：需有 广东省 本地注册的 (企业个实体门店体工商户)方可参与国补分享"));
    }
}
