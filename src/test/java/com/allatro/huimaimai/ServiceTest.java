/*
 * Robolectric tests drive the goods-detail service rows, the service centre's claim lists, the
 * customer-service chat, the bundle purchase through to order confirmation, the sale-type sheets
 * and the shipment tabs, each against the backend that AppTestSupport serves. A test enters the
 * app, opens a screen by clicking or by starting a captured Intent by hand, then polls with
 * waitFor until the views show the expected text. The root and collect helpers walk the view tree,
 * so checks can reach every row the activity's window draws.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.allatro.huimaimai.activity.BundlePurchaseActivity;
import com.allatro.huimaimai.activity.ExpressTrackActivity;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.HMYListActivity;
import com.allatro.huimaimai.activity.HMYServiceCentreActivity;
import com.allatro.huimaimai.activity.ServiceActivity;
import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.model.BundlePurchaseComData;
import com.allatro.huimaimai.model.HMYInfo02Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** Goods services, customer service, bundles, sale-type rules, shipment tracking, after-sale lists. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends AppTestSupport {

    /**
     * The decor view is the top of the window's tree, so text searches from it cover the whole
     * activity and not only its content frame.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The ViewGroups under the view (visible) with the id, in tree order. */
    static void collect(View v, int id, ArrayList<View> out) {
        // A hidden view's whole subtree is skipped, so a VISIBLE child inside a GONE parent is
        // never collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // The view is added before its children are visited, which gives pre-order: an earlier
        // row's match always precedes a later row's.
        if (v.getId() == id) {
            out.add(v);
        }
        // Any ViewGroup is descended into, whatever its id, so matches nested under other matches
        // are found too.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void goodsServicesOpenTheSheetAndAServicePage() {
        MainActivity main = enterApp();
        // Goods 101 is the goods whose detail carries the service row, the bundle row and the
        // subsidy row used by these tests.
        GoodsDetailActivity detail = GoodsDetailTest.openGoods(main, 101);
        waitFor("services row", () -> detail.findViewById(R.id.layoutService).getVisibility() == View.VISIBLE);
        assertTrue(text(detail, R.id.txtHMY).contains("贵就返  慢就赔  远就补"));

        click(detail, R.id.layoutService);
        waitFor("services sheet", () -> dialogView() != null && shows(dialogView(), "超时发货赔付"));
        View sheet = dialogView();
        assertTrue(shows(sheet, "完成报装并审核通过后返100慧币")); // the installation rebate
        // The label is a plain text view; clickableAbove climbs to its clickable ancestor so the
        // tap reaches the row's listener.
        tap(clickableAbove(findViewShowing(sheet, "慢就赔")));
        Intent next = nextStarted(detail, ServiceActivity.class);
        assertNotNull(next);
        // The sheet's 慢就赔 row sends that service's data, whose psId is 2.
        assertEquals(2, ((HMYInfo02Data) next.getSerializableExtra("tabData")).getPsId());
        // A started activity does not run by itself under Robolectric, so the captured Intent is
        // started here to check the page's content.
        Activity page = start(ServiceActivity.class, next);
        assertTrue(shows(root(page), "超时发货赔付"));
    }

    @Test
    public void serviceCentreListsClaimableOrdersAndApplications() {
        enterApp();
        Activity centre = start(HMYServiceCentreActivity.class, null);
        // The tab row is filled from the server's answer, so its count reaches 3 only after that
        // request completes.
        waitFor("service tabs", () -> ((ViewGroup) centre.findViewById(R.id.layoutTab)).getChildCount() == 3);
        waitFor("intro video", () -> centre.findViewById(R.id.layoutVideo).getVisibility() == View.VISIBLE);

        // 远就补: the shipped order can still be claimed, no application yet
        click(centre, R.id.btnSQ03);
        // follow starts the activity the centre just asked for, here the 远就补 list.
        HMYListActivity far = (HMYListActivity) follow(centre);
        waitFor("claimable order", () -> shows(root(far), "订单号 M20261210090000902"));
        assertTrue(shows(root(far), "发货单号 F20261210000902"));
        // the search control beside the field reads 搜索
        assertTrue(far.findViewById(R.id.layoutSearch).isShown() && shows(far.findViewById(R.id.layoutSearch), "搜索"));
        click(far, R.id.layoutTab02);
        waitFor("no application", () -> far.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);

        // 慢就赔: the order has an application waiting for the shop, so it is only in the second tab
        Intent slowIntent = new Intent(RuntimeEnvironment.getApplication(), HMYListActivity.class).putExtra("typeList", 2);
        HMYListActivity slow = start(HMYListActivity.class, slowIntent);
        waitFor("nothing to claim", () -> slow.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        click(slow, R.id.layoutTab02);
        waitFor("the application", () -> shows(root(slow), "申请单号 HMY2026121200001"));
        assertTrue(shows(root(slow), "待店铺审核"));

        // the rules sheet of the list shows the service's tab
        click(slow, R.id.txtGZ);
        waitFor("rules sheet", () -> dialogView() != null && shows(dialogView(), "慢就赔"));
    }

    @Test
    public void customerServiceOpensTheChatForTheGoods() {
        MainActivity main = enterApp();
        GoodsDetailActivity detail = GoodsDetailTest.openGoods(main, 101);
        waitFor("detail", () -> shows(root(detail), "清泉天然矿泉水 550ml*24瓶"));
        // Clearing the log first means only entries written after the click can satisfy the wait.
        ShadowLog.clear();
        click(detail, R.id.layoutCall);
        // The chat is checked through its log line under the Unicorn tag rather than through a
        // screen.
        waitFor("chat opened", () -> ShadowLog.getLogsForTag("Unicorn").stream()
                .anyMatch(l -> l.msg.contains("openServiceActivity(平台售前客服)")));
    }

    @Test
    public void bundleRowOpensTheBundleAndBuysItWithTheConfirmScreen() {
        MainActivity main = enterApp();
        GoodsDetailActivity detail = GoodsDetailTest.openGoods(main, 101);
        waitFor("bundle row", () -> detail.findViewById(R.id.layoutBundlePurchase).getVisibility() == View.VISIBLE);
        assertEquals("5", text(detail, R.id.txtBPDiscountMoney));
        assertEquals("茗香乌龙茶 500ml*15瓶", text(detail, R.id.txtBPName02));

        click(detail, R.id.layoutBundlePurchase);
        BundlePurchaseActivity bundle = (BundlePurchaseActivity) follow(detail);
        waitFor("bundle groups", () -> shows(root(bundle), "饮品组合") && shows(root(bundle), "搭配商品"));
        assertEquals(View.VISIBLE, bundle.findViewById(R.id.layoutBottomNo).getVisibility());

        // the magnifier shows the goods' own sheet
        ArrayList<View> magnifiers = new ArrayList<>();
        collect(root(bundle), R.id.imgMagnifier, magnifiers);
        // One magnifier per goods in the bundle: the main goods and the one paired goods.
        assertEquals(2, magnifiers.size());
        // Pre-order puts the second goods' magnifier at index 1, so its sheet names the oolong
        // tea.
        tap(magnifiers.get(1));
        waitFor("goods sheet", () -> dialogView() != null && shows(dialogView(), "茗香乌龙茶 500ml*15瓶"));
        // The sheet is closed so the later taps on pictures reach the bundle screen.
        tap(dialogView().findViewById(R.id.imgClose));

        // one goods of each group
        ArrayList<View> pictures = new ArrayList<>();
        collect(root(bundle), R.id.img, pictures);
        for (View p : pictures) {
            // Only pictures with a listener are tapped, which picks one goods in each group.
            if (p.hasOnClickListeners()) {
                tap(p);
            }
        }
        waitFor("buy bar", () -> bundle.findViewById(R.id.layoutBottomYes).getVisibility() == View.VISIBLE);
        assertEquals("立即购买:￥74.90", text(bundle, R.id.txtBuyNow));
        click(bundle, R.id.txtBuyNow);
        // A one-slot array lets the lambda store the found Intent, since a lambda can only capture
        // an effectively final local.
        Intent[] next = new Intent[1];
        waitFor("confirm order", () -> (next[0] = nextStarted(bundle, ConfirmOrderActivityV2.class)) != null);
        assertTrue(next[0].getBooleanExtra("isCombo", false));
        @SuppressWarnings("unchecked")
        ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> goods =
                (ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO>) next[0].getSerializableExtra("arrayBundlePurchaseGoods");
        // Two goods, one from each group, are carried to the confirm screen.
        assertEquals(2, goods.size());
        Activity confirm = start(ConfirmOrderActivityV2.class, next[0]);
        waitFor("preview of the bundle", () -> shows(root(confirm), "清泉天然矿泉水 550ml*24瓶")
                && shows(root(confirm), "茗香乌龙茶 500ml*15瓶"));
        // the bundle's saving (2 + 3) on its lines and off the sum
        waitFor("bundle saving", () -> shows(root(confirm), "已优惠￥2") && shows(root(confirm), "已优惠￥3"));
        // The line savings 2 and 3 sum to the 5 the detail's bundle row showed, taken off the
        // order total.
        assertEquals("-￥5", text(confirm, R.id.tv_all_discount));
    }

    @Test
    public void saleTypeAndSubsidyRowsOpenTheirSheets() {
        MainActivity main = enterApp();
        GoodsDetailActivity detail = GoodsDetailTest.openGoods(main, 101);
        waitFor("subsidy row", () -> detail.findViewById(R.id.layoutGBInfoAnd69Code).getVisibility() == View.VISIBLE);
        click(detail, R.id.layoutGBInfoAnd69Code);
        waitFor("subsidy sheet", () -> dialogView() != null && shows(dialogView(), "SKU000101"));

        GoodsDetailActivity advance = GoodsDetailTest.openGoods(main, 105);
        // The row gets its listener only once the goods' sale type has loaded, so the wait is on
        // the listener and not on visibility.
        waitFor("advance row", () -> advance.findViewById(R.id.layoutGoodsType).hasOnClickListeners());
        click(advance, R.id.layoutGoodsType);
        waitFor("advance rules", () -> dialogView() != null && shows(dialogView(), "抢购规则"));

        // Goods 105 is sold in advance and goods 108 is on pre-sale, and each row opens its own
        // rules sheet.
        GoodsDetailActivity preSale = GoodsDetailTest.openGoods(main, 108);
        waitFor("pre-sale row", () -> preSale.findViewById(R.id.layoutGoodsType).hasOnClickListeners());
        click(preSale, R.id.layoutGoodsType);
        waitFor("pre-sale rules", () -> dialogView() != null && shows(dialogView(), "预售规则")
                && shows(dialogView(), "2027年/01月/20日"));
    }

    @Test
    public void shipmentTabsCountAndFilterByState() {
        enterApp();
        // as the order list's logistics icon opens it
        Activity track = start(ExpressTrackActivity.class, null);
        // All four counts come from the same answer, so once the total reads 2 the rest are read
        // without waiting; 1 in transit plus 1 signed makes the 2.
        waitFor("counts", () -> "2".equals(text(track, R.id.txtTabAllCount)));
        assertEquals("1", text(track, R.id.txtTabTransportingCount));
        assertEquals("1", text(track, R.id.txtTabSignedCount));
        assertEquals("0", text(track, R.id.txtTabExceptionCount));

        click(track, R.id.layoutTabSigned);
        // The signed tab keeps order 901 and drops 902, the shipped order that is still in
        // transit.
        waitFor("signed only", () -> shows(root(track), "M20261101100000901") && !shows(root(track), "M20261210090000902"));
        click(track, R.id.layoutTabException);
        waitFor("none in 异常", () -> track.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
    }
}
