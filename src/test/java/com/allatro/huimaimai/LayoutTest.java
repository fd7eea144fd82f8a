package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.activity.ControlAreaActivity;
import com.allatro.huimaimai.activity.CouponListActivity;
import com.allatro.huimaimai.activity.GoodsListWithAlwayBuyActivity;
import com.allatro.huimaimai.activity.GuideHxdWorkTableActivity;
import com.allatro.huimaimai.activity.HxdGetCashEnterpriseV2Activity;
import com.allatro.huimaimai.activity.HxdGetCashWXV2Activity;
import com.allatro.huimaimai.activity.HxdGoodsListActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.activity.HxdPosterActivity;
import com.allatro.huimaimai.activity.HxdPromoteManageActivity;
import com.allatro.huimaimai.activity.HxdWalletActivity;
import com.allatro.huimaimai.cart.view.CartMainFragmentV2;
import com.allatro.huimaimai.activity.HmmCertificateActivity;
import com.allatro.huimaimai.personal.PersonalAccountSetActivity;
import com.allatro.huimaimai.personal.PersonalAddressEditActivity;
import com.allatro.huimaimai.personal.PersonalSettingActivity;
import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.LinkUtils;
import com.google.gson.JsonObject;
import com.allatro.huimaimai.personal.view.PersonalMainFragmentV2;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest extends AppTestSupport {

    /**
     * The workbench guide (started as ShopMainFragmentV2 starts it, no extras) shows its four
     * pictures from the app's assets one after another and closes on the tap on the fourth.
     */
    @Test
    public void workbenchGuideShowsItsPicturesAndClosesAfterFourTaps() throws Exception {
        Activity guide = start(GuideHxdWorkTableActivity.class, null);
        for (int i = 1; i <= 4; i++) {
            try (InputStream in = guide.getAssets().open("pic_hxd_tbg_0" + i + ".webp")) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                assertNotNull("pic_hxd_tbg_0" + i + ".webp does not decode", picture);
                assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
            }
        }
        ImageView img = guide.findViewById(R.id.img);
        ImageView bg = guide.findViewById(R.id.imgBg);
        waitFor("the first guide picture", () -> img.getDrawable() != null);
        for (int tap = 1; tap <= 3; tap++) {
            click(guide, R.id.img);
            waitFor("the guide picture behind the next", () -> bg.getDrawable() != null);
            assertTrue("guide closed after " + tap + " taps", !guide.isFinishing());
        }
        click(guide, R.id.img);
        assertTrue("guide still open after the fourth tap", guide.isFinishing());
    }

    /** The wallet's tip icon shows the estimate explanation; its button closes it. */
    @Test
    public void walletTipShowsTheEstimateExplanation() {
        signIn(PHONE, PASSWORD);
        Activity wallet = start(HxdWalletActivity.class, null);
        click(wallet, R.id.imgTips);
        View dialog = dialogView();
        assertNotNull("no dialog after the tip icon", dialog);
        assertTrue(shows(dialog, "预估收入说明"));
        assertTrue(shows(dialog, "订单完成前为预估金额"));
        View ok = findViewWithExactText(dialog, "我知道了");
        assertNotNull(ok);
        assertEquals(R.id.txt, ok.getId());
        tap(ok);
        assertNull("the dialog stays after 我知道了", dialogView());
    }

    /**
     * A cart row's tick picture sits inside its select area, so a tap on the picture reaches the
     * area's listener: unticking the water leaves only the biscuits selected.
     */
    @Test
    public void cartTickPictureIsInsideItsSelectArea() {
        String token = logInForToken(PHONE, PASSWORD);
        emptyCart(token);
        addToCart(token, 102, 2);
        addToCart(token, 104, 1);
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitWithTime("cart list", () -> shows(root, CartTest.BISCUIT) && shows(root, CartTest.WATER));
        look();
        View tick = findNearText(root, CartTest.WATER, R.id.imgGoodsSelect);
        View area = clickableAbove(tick);
        assertEquals(R.id.layoutGoodsSelect, area.getId());
        assertTrue(tick.getParent() == area);
        tap(area);
        assertTrue(shows(root, "已选1件商品"));
    }

    /** The settings rows (as the me tab opens the screen) show their names; a tap on one opens it. */
    @Test
    public void settingsRowsShowTheirNamesAndOpen() {
        signIn(PHONE, PASSWORD);
        Activity settings = start(PersonalSettingActivity.class, null);
        View root = settings.findViewById(android.R.id.content);
        for (String row : new String[]{"个人资料", "账号安全", "检查更新", "关于我们", "会员协议"}) {
            assertNotNull(row + " not shown", findViewShowing(root, row));
        }
        tap(clickableAbove(findViewShowing(root, "个人资料")));
        assertNotNull(nextStarted(settings, PersonalAccountSetActivity.class));
    }

    /**
     * The me tab's entries hold what they show: a tap on a name reaches its entry's listener (the
     * settings, the five order states, the wallet row, the tool rows), and 待付款 opens the order
     * list on its tab.
     */
    @Test
    public void meTabEntriesHoldTheirNamesAndOpenTheirScreens() {
        MainActivity main = enterApp();
        View me = openMeTab(main);
        String[] names = {"设置", "待付款", "接单中", "配货中", "待收货", "退款/售后", "全部订单", "预存款", "优惠券",
                "客户服务", "常购清单", "我的关注", "我的足迹", "发票"};
        int[] entries = {R.id.layoutTopSetting, R.id.rl_personal_main_wait_pay_icon, R.id.rl_personal_main_jdz,
                R.id.rl_personal_main_wait_send_goods, R.id.rl_personal_main_wait_receive_goods,
                R.id.rl_personal_main_refund_money, R.id.layoutMore, R.id.layoutYCK, R.id.tv_personal_main_discount_coupon,
                R.id.tv_personal_main_service_center, R.id.layoutBuy, R.id.layoutHMY, R.id.layoutMyFootprint, R.id.layoutTool01};
        for (int i = 0; i < names.length; i++) {
            View name = findViewWithExactText(me, names[i]);
            assertNotNull(names[i] + " not shown", name);
            assertEquals(names[i], entries[i], clickableAbove(name).getId());
        }
        assertEquals(R.id.layoutHB, clickableAbove(me.findViewById(R.id.txtHBN01)).getId());
        tap(clickableAbove(findViewWithExactText(me, "待付款")));
        Intent list = nextStarted(main, OrderListActivity.class);
        assertNotNull("待付款 did not open the order list", list);
        assertEquals(1, list.getIntExtra("CURRENT_TAB", 0));
    }

    /** 优惠券 on the me tab opens my coupons; its tabs show their titles and a tap on 待激活 selects it. */
    @Test
    public void couponTabsShowTheirTitles() {
        MainActivity main = enterApp();
        tap(clickableAbove(findViewWithExactText(openMeTab(main), "优惠券")));
        CouponListActivity coupons = start(CouponListActivity.class, nextStarted(main, CouponListActivity.class));
        View root = coupons.findViewById(android.R.id.content);
        String[] titles = {"领券中心", "未使用", "待激活", "已使用", "已过期"};
        int[] tabs = {R.id.layoutTab01, R.id.layoutTab02, R.id.layoutTab03, R.id.layoutTab04, R.id.layoutTab05};
        for (int i = 0; i < titles.length; i++) {
            View title = findViewWithExactText(root, titles[i]);
            assertNotNull(titles[i] + " not shown", title);
            assertEquals(titles[i], tabs[i], clickableAbove(title).getId());
        }
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.viewTab02).getVisibility());
        tap(clickableAbove(findViewWithExactText(root, "待激活")));
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.viewTab03).getVisibility());
        assertEquals(View.GONE, coupons.findViewById(R.id.viewTab02).getVisibility());
        assertTrue(shows(root, "助力成功，确认收货后激活红包"));
    }

    /**
     * The control-area screen (from its link) shows its two page tabs and no empty refresh layout;
     * 控区品牌 shows the brand page, whose tabs hold their titles.
     */
    @Test
    public void controlAreaTabsHoldTheirTitles() {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=31", "新首页");
        ControlAreaActivity area = start(ControlAreaActivity.class, nextStarted(main, ControlAreaActivity.class));
        View root = area.findViewById(android.R.id.content);
        assertTrue(shows(root, "控区商品"));
        assertNull(findViewShowing(root, "The content view in SmartRefreshLayout is empty"));
        tap(findViewWithExactText(root, "控区品牌"));
        assertEquals(View.VISIBLE, area.findViewById(R.id.layoutRoot02).getVisibility());
        assertEquals(View.GONE, area.findViewById(R.id.layoutRoot01).getVisibility());
        assertEquals(R.id.layoutBrandTab01, clickableAbove(findViewWithExactText(root, "精选品牌")).getId());
        assertEquals(R.id.layoutBrandTab02, clickableAbove(findViewWithExactText(root, "品牌合作")).getId());
    }

    /**
     * Promoter management (as the workbench starts it): the tools and tabs show their names and a tap
     * on a name reaches them; 销售排行 shows the ranking with its date tabs.
     */
    @Test
    public void promoteManageToolsAndTabsShowTheirNames() {
        signIn(PHONE, PASSWORD);
        HxdPromoteManageActivity manage = start(HxdPromoteManageActivity.class, null);
        View root = manage.findViewById(android.R.id.content);
        String[] tools = {"添加推广员", "邀请推广员", "待结算", "推广指南", "搜索"};
        int[] ids = {R.id.layoutBtn01, R.id.layoutBtn02, R.id.layoutBtn03, R.id.layoutBtn04, R.id.layoutSearch};
        for (int i = 0; i < tools.length; i++) {
            View name = findViewWithExactText(root, tools[i]);
            assertNotNull(tools[i] + " not shown", name);
            assertEquals(tools[i], ids[i], clickableAbove(name).getId());
        }
        assertEquals(R.id.layoutTab02, clickableAbove(findViewWithExactText(root, "累计销售额")).getId());
        tap(findViewWithExactText(root, "销售排行"));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.smartRefreshLayout02).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.smartRefreshLayout).getVisibility());
        for (String tab : new String[]{"今日", "近7天", "近30天", "结算金额"}) {
            assertNotNull(tab + " not shown", findViewWithExactText(root, tab));
        }
        assertTrue(shows(manage.findViewById(R.id.layoutSalesTab03), "结算金额"));
    }

    /** The poster tool (from its link) shows its bottom tabs; 工作台 goes back to the workbench's tab. */
    @Test
    public void posterBottomTabOpensTheWorkbench() {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=126", "新首页");
        HxdPosterActivity poster = start(HxdPosterActivity.class, nextStarted(main, HxdPosterActivity.class));
        View root = poster.findViewById(android.R.id.content);
        assertEquals(R.id.layoutBottomTab01, clickableAbove(findViewWithExactText(root, "推荐")).getId());
        tap(clickableAbove(findViewWithExactText(root, "工作台")));
        Intent index = nextStarted(poster, HxdIndexActivity.class);
        assertNotNull("工作台 did not open the workbench", index);
        assertEquals(3, index.getIntExtra("bottomTabPosition", 0));
    }

    /**
     * The address parse dialog (from a new address's 识别) shows each parsed field in its row; a tap
     * on the phone unticks its row, so 确定 fills the name but leaves the phone empty.
     */
    @Test
    public void addressParseRowsHoldTheirFields() {
        signIn(PHONE, PASSWORD);
        PersonalAddressEditActivity edit = start(PersonalAddressEditActivity.class, null);
        type(edit, R.id.editTextFormat, "赵四 13922223333\n北京市北京市朝阳区望京街道望京西路10号");
        click(edit, R.id.txtFormat02);
        waitFor("parse dialog", () -> dialogView() != null && shows(dialogView(), "13922223333"));
        View dialog = dialogView();
        assertEquals(R.id.layout01, clickableAbove(findViewWithExactText(dialog, "赵四")).getId());
        tap(clickableAbove(findViewWithExactText(dialog, "13922223333")));
        tap(findViewWithExactText(dialog, "确定"));
        assertEquals("赵四", text(edit, R.id.ed_personal_address_name));
        assertEquals("", text(edit, R.id.ed_personal_address_phone));
    }

    /** The certificates screen (as the settings open it): a tap on a section's title shows its pictures. */
    @Test
    public void certificateSectionOpensAtItsTitle() {
        Activity certificates = start(HmmCertificateActivity.class, null);
        View root = certificates.findViewById(android.R.id.content);
        assertEquals(View.GONE, certificates.findViewById(R.id.imgB01).getVisibility());
        tap(clickableAbove(findViewWithExactText(root, "发明专利证书")));
        assertEquals(View.VISIBLE, certificates.findViewById(R.id.imgB01).getVisibility());
        assertEquals(View.VISIBLE, certificates.findViewById(R.id.imgB02).getVisibility());
    }

    /** The HXD wallet's 提现记录 holds its name and opens the withdrawal records page. */
    @Test
    public void walletWithdrawalRecordsOpenAtTheirName() {
        signIn(PHONE, PASSWORD);
        Activity wallet = start(HxdWalletActivity.class, null);
        View root = wallet.findViewById(android.R.id.content);
        assertEquals(R.id.layout02, clickableAbove(findViewWithExactText(root, "余额明细")).getId());
        tap(clickableAbove(findViewWithExactText(root, "提现记录")));
        Intent web = nextStarted(wallet, MyWebActivity.class);
        assertNotNull("提现记录 opened no page", web);
        assertTrue(web.getStringExtra("url").contains("#/hxdWork/record"));
    }

    /** 常购清单 on the me tab opens the list; its bottom 购物车 holds its name and opens the cart tab. */
    @Test
    public void alwaysBuyListCartButtonOpensTheCart() {
        MainActivity main = enterApp();
        tap(clickableAbove(findViewWithExactText(openMeTab(main), "常购清单")));
        Activity list = start(GoodsListWithAlwayBuyActivity.class, nextStarted(main, GoodsListWithAlwayBuyActivity.class));
        View cart = clickableAbove(findViewWithExactText(list.findViewById(android.R.id.content), "购物车"));
        assertEquals(R.id.layoutBottomLeftCart, cart.getId());
        tap(cart);
        Intent next = nextStarted(list, MainActivity.class);
        assertNotNull("购物车 did not open the cart", next);
        assertEquals(3, next.getIntExtra("SelectTab", 0));
    }

    /**
     * The workbench's goods management: 编辑商品 opens the batch bar, whose 全选 holds its name and
     * ticks every goods row.
     */
    @Test
    public void workbenchGoodsBatchBarHoldsItsButtons() {
        HxdIndexActivity index = HxdTest.openWorkbench();
        click(index, R.id.layoutBottomTab03);
        click(index, R.id.layoutTool01);
        Activity goods = follow(index);
        assertTrue(goods instanceof HxdGoodsListActivity);
        View root = goods.findViewById(android.R.id.content);
        waitFor("goods", () -> ((androidx.recyclerview.widget.RecyclerView) goods.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        tap(findViewWithExactText(root, "编辑商品"));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.layoutBottom04).getVisibility());
        View selectAll = clickableAbove(findViewWithExactText(root, "全选"));
        assertEquals(R.id.layoutSelectAll, selectAll.getId());
        tap(selectAll);
        assertTrue(text(goods, R.id.txtSelectCount04).matches("已选 [1-9]\\d* 个商品"));
    }

    /**
     * The company withdrawal (as the withdrawal-type sheet starts it): with a balance, the SMS row
     * shows the phone with its code button, and the invoice area its upload tip and 开票信息.
     */
    @Test
    public void companyWithdrawalRowsHoldTheirControls() {
        signIn(PHONE, PASSWORD);
        Activity company = start(HxdGetCashEnterpriseV2Activity.class, null);
        View root = company.findViewById(android.R.id.content);
        View msg = company.findViewById(R.id.layoutMsg);
        waitFor("the SMS row", () -> msg.getVisibility() == View.VISIBLE);
        View code = findViewWithExactText(msg, "获取验证码");
        assertNotNull("no code button in the SMS row", code);
        assertEquals(R.id.txtPhoneCode, code.getId());
        View upload = company.findViewById(R.id.layoutUploadTax);
        assertTrue(shows(upload, "请上传与提现金额一致的发票"));
        assertEquals(R.id.layoutShowTaxDialog, clickableAbove(findViewWithExactText(upload, "开票信息")).getId());
        tap(clickableAbove(findViewWithExactText(root, "开票信息")));
        assertNotNull("开票信息 showed nothing", dialogView());
    }

    private static View openMeTab(MainActivity main) {
        waitFor("main tabs", () -> main.findViewById(R.id.layoutTab05) != null && AppUtils.getUserData(main) != null);
        tap(main.findViewById(R.id.layoutTab05));
        waitFor("the me tab", () -> meTab(main) != null && meTab(main).getView() != null && meTab(main).getView().isShown());
        return meTab(main).getView();
    }

    private static Fragment meTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalMainFragmentV2) {
                return f;
            }
        }
        return null;
    }
}
