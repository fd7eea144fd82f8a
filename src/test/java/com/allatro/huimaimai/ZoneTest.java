package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.ControlAreaActivity;
import com.allatro.huimaimai.activity.ControlAreaApplyActivity;
import com.allatro.huimaimai.activity.ControlAreaApplyDetailsActivity;
import com.allatro.huimaimai.activity.GoodsListWithAlwayBuyActivity;
import com.allatro.huimaimai.activity.HspActivity;
import com.allatro.huimaimai.activity.ImpowerActivity;
import com.allatro.huimaimai.activity.MemberGoodsListActivity;
import com.allatro.huimaimai.activity.ModuleListActivity;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.shopping.view.BigImageDialog;
import com.allatro.huimaimai.shopping.view.NewMemberGiftDialog;
import com.allatro.huimaimai.shopping.view.PastDueDialog;
import com.allatro.huimaimai.shopping.view.ReviewUserInformationDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.view.MemberUpCouponDialog;
import com.allatro.huimaimai.view.MemberUpNoCouponDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** Home pop-ups and goods zones: what the user's state on the server makes the app show. */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest extends AppTestSupport {

    /** Waits until MainActivity's start-up has kept the profile (the member type the chain reads). */
    static void profileKept(Activity main) {
        waitFor("profile kept", () -> AppUtils.getUserData(main) != null && AppUtils.getMemberType(main) == 2);
    }

    /** The last shown dialog of the class that is still showing (other dialogs may come later), or null. */
    static Dialog shown(Class<? extends Dialog> cls) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) found = d;
        }
        return found;
    }

    static boolean showing(Class<? extends Dialog> cls) {
        return shown(cls) != null;
    }

    static View viewOf(Class<? extends Dialog> cls) {
        return shown(cls).getWindow().getDecorView();
    }

    /**
     * The second user (service ended, new member, profile incomplete): the service notice, then
     * the new-member gift bag (claimed on the server), then the new-customer life-cycle advert;
     * the 大众专区 link shows the profile review dialog.
     */
    @Test
    public void newMemberWithEndedServiceSeesTheChain() {
        Activity main = logIn(SMS_PHONE, "654321");
        waitFor("service notice", () -> showing(PastDueDialog.class));
        assertTrue(shows(viewOf(PastDueDialog.class), "2026-12-01您的服务已到期，请及时续费"));
        profileKept(main);   // the user reads the notice while the start-up keeps the profile
        tap(viewOf(PastDueDialog.class).findViewById(R.id.iv_close));

        waitFor("gift bag", () -> showing(NewMemberGiftDialog.class));
        waitFor("gift bag claimed", () -> server.store().user(SMS_PHONE).has("giftBagsReceived"));
        assertEquals("[31]", server.store().user(SMS_PHONE).get("giftBagsReceived").toString());
        tap(viewOf(NewMemberGiftDialog.class).findViewById(R.id.iv_close));
        waitFor("life-cycle advert", () -> showing(BigImageDialog.class));
        tap(viewOf(BigImageDialog.class).findViewById(R.id.iv_close));

        // a claimed gift bag is not offered again
        String token = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        JsonObject again = postToBackend(token, PersonalAccessor.GetVIPGiftBag, "{}");
        assertEquals(0, again.getAsJsonObject("data").get("isShowHyfl").getAsInt());

        // the next start (the app keeps what it showed): the notice again, then no gift bag and no
        // life-cycle advert, but the new customers' home screen advert
        signIn(SMS_PHONE, "654321");
        MainActivity again2 = start(MainActivity.class, null);
        waitFor("service notice again", () -> showing(PastDueDialog.class));
        profileKept(again2);
        int shownBefore = ShadowDialog.getShownDialogs().size();
        tap(viewOf(PastDueDialog.class).findViewById(R.id.iv_close));
        waitFor("screen advert", () -> showing(BigImageDialog.class)
                && viewOf(BigImageDialog.class).findViewById(R.id.iv_advert_img).getHeight() > 0); // its picture loaded
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shownBefore, ShadowDialog.getShownDialogs().size())) {
            assertTrue("gift bag offered again", !(d instanceof NewMemberGiftDialog));
        }
        tap(clickableAbove(viewOf(BigImageDialog.class).findViewById(R.id.iv_advert_img)));
        android.content.Intent ad = nextStarted(again2, com.allatro.huimaimai.activity.FilterGoodsListActivity.class);
        assertNotNull("advert opened nothing", ad);
        assertTrue(ad.getStringExtra("strLinkToolUrl").endsWith("CategoryCodes=102"));

        LinkUtils.getLinkTool(main, "LinkTool://type=15&name=大众专区", "");
        waitFor("review dialog", () -> showing(ReviewUserInformationDialog.class));
        assertTrue(shows(viewOf(ReviewUserInformationDialog.class), "尽快完善资料"));
    }

    /** The first user's level change shows its coupons once; the pop-up is closed on the server. */
    @Test
    public void levelUpPopupShowsOnceAndStaysClosed() {
        logIn(PHONE, PASSWORD);
        waitFor("level-up pop-up", () -> showing(MemberUpCouponDialog.class));
        assertTrue(shows(viewOf(MemberUpCouponDialog.class), "银卡会员"));
        waitFor("closed on the server", () -> server.store().user(PHONE).getAsJsonArray("levelUps")
                .get(0).getAsJsonObject().get("closed").getAsBoolean());
        String token = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        JsonObject again = postToBackend(token, PersonalAccessor.UpLevelUpPop, "{}");
        assertTrue(!again.getAsJsonObject("data").get("isUpPoP").getAsBoolean());
    }

    /** A level change without coupons shows the plain level-up pop-up, closed on the server. */
    @Test
    public void levelChangeWithoutCouponsShowsThePlainPopup() {
        signIn("13800000004", "445566");
        start(MainActivity.class, null);
        waitFor("level-up pop-up", () -> showing(MemberUpNoCouponDialog.class));
        assertTrue(shows(viewOf(MemberUpNoCouponDialog.class), "升至金卡会员"));
        waitFor("closed on the server", () -> server.store().user("13800000004").getAsJsonArray("levelUps")
                .get(0).getAsJsonObject().get("closed").getAsBoolean());
    }

    /** The texts of one row, scrolled into view as the user would (rows are taller than the list). */
    static String row(RecyclerView list, int p) {
        list.scrollToPosition(p);
        look();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
        StringBuilder sb = new StringBuilder();
        if (h != null) texts(h.itemView, sb);
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    static int position(RecyclerView list, String text) {
        View v = findViewShowing(list, text);
        assertNotNull(text, v);
        while (v.getParent() != list) v = (View) v.getParent();
        return list.getChildAdapterPosition(v);
    }

    /** Frequently bought: each row tells how often and when it was bought; price sorts both ways. */
    @Test
    public void frequentlyBoughtCountsAndSortsByPrice() {
        signIn(PHONE, PASSWORD);
        Activity screen = start(GoodsListWithAlwayBuyActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("bought goods", () -> shows(list, "柔云抽纸") && shows(list, "清泉天然矿泉水 550ml*24瓶"));
        long days = ChronoUnit.DAYS.between(LocalDate.parse("2026-12-10"), LocalDate.now());
        String water = days == 0 ? "已采购1次，今日采购过" : days == 1 ? "已采购1次，昨日采购过"
                : days <= 30 ? "已采购1次，间隔" + days + "天" : "已采购1次，进货日期2026-12-10";
        assertTrue(shows(list, water));
        // the sort tabs and the 销售方式/品牌/分类 chips stand above the goods
        int first = screenTop(list.getChildAt(0));
        assertTrue(screenTop(screen.findViewById(R.id.layoutSortPrice)) < first);
        assertTrue(screenTop(screen.findViewById(R.id.layoutConditionBrand)) < first);

        tap(clickableAbove(findViewWithExactText(screen.findViewById(android.R.id.content), "价格")));
        waitFor("price high to low", () -> shows(list, "柔云抽纸") && position(list, "柔云抽纸") < position(list, "清泉天然"));
        click(screen, R.id.layoutSortPrice);
        waitFor("price low to high", () -> shows(list, "柔云抽纸") && position(list, "柔云抽纸") > position(list, "清泉天然"));
    }

    /** Frequently bought: the search keeps the bought goods it finds; 销售方式 and 品牌 offer only theirs. */
    @Test
    public void frequentlyBoughtSearchKeepsWhatItFinds() {
        signIn(PHONE, PASSWORD);
        Activity screen = start(GoodsListWithAlwayBuyActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("bought goods", () -> shows(list, "柔云抽纸") && shows(list, "清泉天然"));
        click(screen, R.id.layoutSearch);
        waitWithTime("search box", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) popup.findViewById(R.id.editText)).setText("抽纸");
        tap(popup.findViewById(R.id.layoutSearch));
        waitFor("only 抽纸", () -> shows(list, "柔云抽纸") && !shows(list, "清泉天然"));
        click(screen, R.id.layoutConditionProSale);
        look();
        View sale = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shows(sale, "现货"));
        tap(sale.findViewById(R.id.txt02));   // 确定 closes it
        // 品牌 offers only the brand of what the key keeps
        click(screen, R.id.layoutConditionBrand);
        look();
        View brands = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shows(brands, "柔云") && !shows(brands, "清泉"));
    }

    /** The authorised-goods zone (link type 42) lists the authorised goods of the chosen brand at their authorised price. */
    @Test
    public void authorisedZoneListsAuthorisedGoods() {
        signIn(PHONE, PASSWORD);
        // as link type 42 opens it (no extras)
        Activity zone = start(ImpowerActivity.class, null);
        View root = zone.getWindow().getDecorView();
        // 全部 categories, the first brand (清泉) chosen
        waitWithTime("authorised goods", () -> shows(root, "清泉天然矿泉水 1.5L*12瓶") && shows(root, "￥32.00"));
        closePopUps(zone);   // the zone's first rules
        assertTrue(!shows(root, "清泉天然矿泉水 550ml*24瓶"));
        // the category, brand and sort bars stand above the goods
        RecyclerView goods = zone.findViewById(R.id.recyclerView);
        assertTrue(screenTop(zone.findViewById(R.id.layoutSortRoot)) < screenTop(goods.getChildAt(0)));
        tap(clickableAbove(findViewWithExactText(root, "洁亮")));
        waitWithTime("another brand", () -> shows(root, "洁亮洗衣液 3kg 薰衣草") && shows(root, "￥36.00")
                && !shows(root, "清泉天然矿泉水 1.5L*12瓶"));

        // the top tab 店铺 lists the authorised shops, without the goods' bars
        tap(findViewWithExactText(root, "店铺"));
        waitWithTime("authorised shops", () -> shows(zone.findViewById(R.id.recyclerViewShop), "鲜达"));
        assertTrue(!zone.findViewById(R.id.layoutSortRoot).isShown() && !goods.isShown());
        tap(findViewWithExactText(root, "商品"));
        assertTrue(zone.findViewById(R.id.layoutSortRoot).isShown() && shows(goods, "洁亮洗衣液 3kg 薰衣草"));
    }

    /** The authorised zone's search sent by the keyboard's search action: a keyword that matches nothing says so above the zone's other goods. */
    @Test
    public void authorisedZoneSearchWithoutMatchSaysSoAboveTheGoods() {
        signIn(PHONE, PASSWORD);
        Activity zone = start(ImpowerActivity.class, null);
        View root = zone.getWindow().getDecorView();
        waitWithTime("authorised goods", () -> shows(root, "清泉天然矿泉水 1.5L*12瓶"));
        EditText search = zone.findViewById(R.id.editSearch);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        assertEquals(0, search.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        type(zone, R.id.editSearch, "咖啡");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // nothing authorised is called 咖啡: the notice, then every authorised goods
        RecyclerView goods = zone.findViewById(R.id.recyclerView);
        waitWithTime("the notice and every goods", () -> shows(root, "没有找到相关商品") && shows(goods, "洁亮洗衣液 3kg 薰衣草")
                && shows(goods, "清泉天然矿泉水 1.5L*12瓶"));
        View notice = findViewShowing(root, "没有找到相关商品");
        assertTrue(notice.getHeight() > 0 && screenTop(notice) + notice.getHeight() <= screenTop(goods.getChildAt(0)));
    }

    /** A marketing activity (link type 144): its main goods on top, its goods below; price sorts them. */
    @Test
    public void marketingActivityListsItsGoods() {
        signIn(PHONE, PASSWORD);
        Activity page = start(ModuleListActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                ModuleListActivity.class).putExtra("ActivityId", "1"));
        RecyclerView main = page.findViewById(R.id.recyclerViewTopLine);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitWithTime("activity goods", () -> shows(main, "清泉天然矿泉水 550ml*24瓶")
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(row(list, 0).contains("清泉天然矿泉水 550ml*24瓶"));
        assertTrue(row(list, 1).contains("茗香乌龙茶"));
        assertTrue(row(list, 2).contains("麦香全麦饼干"));
        assertTrue(screenTop(page.findViewById(R.id.layoutSortPrice)) < screenTop(list));   // the sort row stands above the goods

        click(page, R.id.layoutSortPrice);
        waitWithTime("price low to high", () -> row(list, 0).contains("麦香全麦饼干"));
        assertTrue(row(list, 1).contains("清泉天然矿泉水 550ml*24瓶"));
        assertTrue(row(list, 2).contains("茗香乌龙茶"));
        click(page, R.id.layoutSortPrice);
        waitWithTime("price high to low", () -> row(list, 0).contains("茗香乌龙茶"));
        assertTrue(row(list, 2).contains("麦香全麦饼干"));
    }

    /** A marketing activity's coupon: 领取 takes it (领券成功), then its 去使用 lists the goods it reaches. */
    @Test
    public void marketingActivityCouponIsReceivedThenUsed() {
        signIn(PHONE, PASSWORD);
        Activity page = start(ModuleListActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                ModuleListActivity.class).putExtra("ActivityId", "1"));
        View coupons = page.findViewById(R.id.layoutRootCoupon);
        waitWithTime("activity coupon", () -> shows(coupons, "满200元可用") && shows(coupons, "平台店铺券"));
        tap(findNearText(coupons, "满200元可用", R.id.txtLQ));
        waitWithTime("received", () -> "领券成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                && findNearText(coupons, "满200元可用", R.id.txtSY).isShown());
        assertTrue(server.store().user(PHONE).getAsJsonArray("coupons").toString().contains("\"cId\":\"3\""));

        tap(findNearText(coupons, "满200元可用", R.id.txtSY));
        Activity goods = start(com.allatro.huimaimai.activity.FilterGoodsListActivity.class,
                nextStarted(page, com.allatro.huimaimai.activity.FilterGoodsListActivity.class));
        RecyclerView rows = goods.findViewById(R.id.recyclerView);
        // 自营满200减30 reaches the self-operated shop's goods only
        waitWithTime("the coupon's goods", () -> shows(rows, "麦香全麦饼干"));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(shows(rows, "柔云抽纸") && shows(rows, "暖居电水壶"));
    }

    /**
     * The controlled area (link type 31): its recommended goods and categories; a brand's page
     * takes an application, which the server keeps in review and "my applications" lists.
     */
    @Test
    public void controlledAreaApplicationIsStoredAndListed() {
        signIn(PHONE, PASSWORD);
        Activity area = start(ControlAreaActivity.class, null);   // link type 31 sends no extras
        View root = area.getWindow().getDecorView();
        waitWithTime("recommended goods", () -> shows(area.findViewById(R.id.recyclerViewMainGoods), "茗香乌龙茶")
                && shows(area.findViewById(R.id.layoutTab), "食品饮料"));
        assertTrue(!shows(root, "The content view in SmartRefreshLayout is empty"));

        click(area, R.id.txtTab02);
        RecyclerView brands = area.findViewById(R.id.recyclerViewBrand01);
        waitWithTime("brands", () -> findViewWithExactText(brands, "茗香") != null);
        tap(clickableAbove(findViewWithExactText(brands, "茗香")));
        android.content.Intent next = nextStarted(area, ControlAreaApplyDetailsActivity.class);
        assertNotNull("brand page not opened", next);
        assertEquals("2", next.getStringExtra("id"));
        Activity brand = start(ControlAreaApplyDetailsActivity.class, next);
        waitWithTime("not joined", () -> "申请加盟".equals(text(brand, R.id.txtApply)));
        click(brand, R.id.txtApply);
        waitWithTime("in review", () -> "审核中".equals(text(brand, R.id.txt03)));
        assertEquals("资料提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        JsonObject join = server.store().user(PHONE).getAsJsonArray("controlAreaJoins").get(0).getAsJsonObject();
        assertEquals(2, join.get("caId").getAsInt());
        assertEquals(0, join.get("status").getAsInt());

        Activity mine = start(ControlAreaApplyActivity.class, null);
        waitWithTime("my application", () -> findViewWithExactText(mine.getWindow().getDecorView(), "茗香") != null);
    }

    /** The HSP channel (link type 4): its sessions as tabs, each listing its goods at the HSP price. */
    @Test
    public void hspChannelListsEachSessionsGoods() {
        signIn(PHONE, PASSWORD);
        Activity hsp = start(HspActivity.class, null);
        View root = hsp.getWindow().getDecorView();
        RecyclerView list = hsp.findViewById(R.id.recyclerView);
        waitWithTime("first session", () -> "本期特卖".equals(text(hsp, R.id.txtTab01))
                && shows(list, "洁亮洗衣液 3kg 薰衣草") && shows(root, "麦香全麦饼干"));
        assertEquals("下期预告", text(hsp, R.id.txtTab02));
        assertTrue(!shows(list, "暖居电水壶"));
        click(hsp, R.id.txtTab02);
        waitWithTime("second session", () -> shows(list, "暖居电水壶") && !shows(list, "洁亮洗衣液"));
        // a session still to come (from 2027-02-01 in the seed) names when its buying begins
        if (LocalDate.now().isBefore(LocalDate.of(2027, 2, 1))) {
            assertTrue("not-started bar", hsp.findViewById(R.id.layoutNotStart).isShown());
            assertEquals("2月01日00:00开抢", text(hsp, R.id.txtBeginTime));
        }
    }

    /** The certified special zone: a certified member sees the zone's approved goods at the certified price. */
    @Test
    public void certifiedZoneListsApprovedGoods() {
        String token = signIn(PHONE, PASSWORD);
        // what MainActivity's start-up keeps of the profile (the member type the zone is chosen by)
        JsonObject profile = postToBackend(token, PersonalAccessor.HmmAppRetailerGet, "{}");
        AppUtils.updateUserData(RuntimeEnvironment.getApplication(),
                new com.google.gson.Gson().fromJson(profile.get("data"), PersonalData.class));
        Activity zone = start(MemberGoodsListActivity.class, null);   // its callers send no extras
        RecyclerView list = zone.findViewById(R.id.recyclerView);
        waitWithTime("zone goods", () -> shows(list, "洁亮洗衣液 3kg 柠檬") && shows(list, "￥32.9"));
        assertTrue("not approved", !shows(list, "清泉天然矿泉水 1.5L*12瓶"));
        assertTrue("the public zone's", !shows(list, "麦香全麦饼干"));
    }
}
