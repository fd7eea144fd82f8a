package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.GuideActivity;
import com.allatro.huimaimai.activity.GuideHxdWorkTableActivity;
import com.allatro.huimaimai.activity.H5RuleActivity;
import com.allatro.huimaimai.activity.HmmCertificateActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.personal.PersonalSettingActivity;
import com.allatro.huimaimai.activity.MemberCenterActivity;
import com.allatro.huimaimai.personal.view.PersonalMainFragmentV2;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.view.FollowCouponDialogV2;
import com.allatro.huimaimai.view.MemberRightsIconDialog;
import com.allatro.huimaimai.view.SampleSubsidyRemindDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberTest extends AppTestSupport {

    /** The showing dialog of the class (other dialogs the start-up chain may show are passed over), or null. */
    static View shownDialog(Class<? extends Dialog> cls) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    static PersonalMainFragmentV2 meTab(MainActivity main) {
        waitFor("main tabs", () -> main.findViewById(R.id.layoutTab05) != null);
        tap(main.findViewById(R.id.layoutTab05));
        PersonalMainFragmentV2[] me = new PersonalMainFragmentV2[1];
        waitFor("me tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalMainFragmentV2 && f.getView() != null) {
                    me[0] = (PersonalMainFragmentV2) f;
                }
            }
            return me[0] != null;
        });
        return me[0];
    }

    /** Me tab -> member entry -> member centre at the user's level -> rules page, benefit dialog. */
    @Test
    public void memberEntryOpensMemberCentreWithRulesAndBenefits() {
        MainActivity main = enterApp();
        View me = meTab(main).getView();
        View entry = me.findViewById(R.id.layoutMemberTopRightRZ);
        waitFor("member entry", () -> entry.getVisibility() == View.VISIBLE && shows(entry, "银卡会员"));
        // the level sits in its tappable container; no "重置" placeholder shows
        assertFalse(shows(me, "重置"));
        assertEquals(View.GONE, me.findViewById(R.id.layoutMemberTopRightPreset).getVisibility());
        tap(clickableAbove(me.findViewById(R.id.txtMemberLevelName)));
        Intent next = nextStarted(main, MemberCenterActivity.class);
        assertNotNull("member centre not started", next);
        MemberCenterActivity centre = start(MemberCenterActivity.class, next);

        // the user's level (银卡会员): its card and its two benefits; the progress toward 金卡会员
        waitFor("member data", () -> text(centre, R.id.txtMemberRightsCount).equals("银卡会员可享2项权益"));
        assertEquals("银卡会员", text(centre, R.id.txtProgressTop01));
        assertEquals("金卡会员", text(centre, R.id.txtProgressTop03));
        // 2 paid orders in the last 90 days: 99.80 + 89.70
        assertEquals("还差4810.50元升级金卡会员", text(centre, R.id.txtPb01));

        // one header at a time: the transparent one with its back icon and 规则; the fold icon starts unfolded
        View rules = centre.findViewById(R.id.txtTopRuleBgTransparent);
        assertTrue(rules.getParent() == centre.findViewById(R.id.layoutTopBgTransparent)
                && centre.findViewById(R.id.imgBackBgTransparent).getParent() == rules.getParent());
        assertFalse(centre.findViewById(R.id.txtTopRuleBgWhite).isShown() || centre.findViewById(R.id.imgBackBgWhite).isShown());
        assertFalse(centre.findViewById(R.id.imgTurnOn).isShown());
        // the progress card holds its fold icons, level names and bars; each bar its title and tip (no third bar is sent)
        View card = centre.findViewById(R.id.layoutRootProgress);
        for (int id : new int[]{R.id.imgTurnOff, R.id.imgTurnOn, R.id.layoutProgressContent, R.id.txtProgressTop03, R.id.imgProgressCardLeftUpIcon})
            assertNotNull(card.findViewById(id));
        assertTrue(centre.findViewById(R.id.imgQuestion01).isShown() && !centre.findViewById(R.id.imgQuestion03).isShown());
        assertEquals("累计实付金额", text(centre, R.id.txtLineTitle01));
        assertEquals("有效订单天数", text(centre, R.id.txtLineTitle02));
        click(centre, R.id.imgTurnOff);
        assertFalse(centre.findViewById(R.id.imgTurnOff).isShown() || centre.findViewById(R.id.layoutProgressContent).isShown()
                || centre.findViewById(R.id.imgQuestion01).isShown());
        assertTrue(centre.findViewById(R.id.imgTurnOn).isShown());

        click(centre, R.id.txtTopRuleBgTransparent);
        Intent rule = nextStarted(centre, H5RuleActivity.class);
        assertNotNull("rules not opened", rule);
        assertEquals("会员中心规则", rule.getStringExtra("title"));
        assertTrue(rule.getStringExtra("content").contains("银卡会员：满1000元"));

        ViewGroup icons = centre.findViewById(R.id.layoutRootMemberRights);
        assertEquals(4, icons.getChildCount());
        tap(icons.getChildAt(0));
        waitFor("benefit dialog", () -> shownDialog(MemberRightsIconDialog.class) != null
                && shows(shownDialog(MemberRightsIconDialog.class), "银卡会员权益"));
        assertTrue(shows(shownDialog(MemberRightsIconDialog.class), "银卡会员可领"));
        assertTrue(shows(shownDialog(MemberRightsIconDialog.class), "每张券每月限领1张"));
    }

    /** A monthly member coupon is taken once: the backend keeps it and the centre greys it out. */
    @Test
    public void memberCouponIsTakenOnceAMonth() {
        MainActivity main = enterApp();
        View me = meTab(main).getView();
        waitFor("member entry", () -> me.findViewById(R.id.layoutMemberTopRightRZ).getVisibility() == View.VISIBLE);
        tap(clickableAbove(me.findViewById(R.id.txtMemberLevelName)));
        MemberCenterActivity centre = start(MemberCenterActivity.class, nextStarted(main, MemberCenterActivity.class));
        View coupons = centre.findViewById(R.id.layoutRootCoupon);
        waitWithTime("member coupons", () -> shows(coupons, "立即领取"));
        assertEquals("银卡会员可领", text(centre, R.id.txtCouponTips01));
        assertFalse(memberCouponHeld("1"));

        tap(findViewWithExactText(coupons, "立即领取"));
        waitWithTime("taken", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(memberCouponHeld("1"));
        // the reload shows it taken for this month
        waitWithTime("greyed out", () -> shows(coupons, "本月已领") && !shows(coupons, "立即领取"));
    }

    /** Me tab: the purchase right's days left come from serviceEndTime; 样机专区 reminds of a waiting subsidy once a day. */
    @Test
    public void meTabExpiryTipAndSampleSubsidyReminder() {
        MainActivity main = enterApp();
        View me = meTab(main).getView();
        waitFor("profile", () -> shows(me, "张三便利店") && me.findViewById(R.id.layoutMemberTopRightRZ).getVisibility() == View.VISIBLE);
        // service ends 2027-12-31, far beyond the 30 alert days: no "N天后到期" tip
        String token = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        JsonObject profile = postToBackend(token, PersonalAccessor.HmmAppRetailerGet, "{}").getAsJsonObject("data");
        assertEquals(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2027, 12, 31)), profile.get("deadLineOfPaidRetailerDay").getAsLong());
        assertEquals(30, profile.get("alertDayFirst").getAsInt());
        assertEquals(View.GONE, me.findViewById(R.id.layoutTips).getVisibility());
        assertFalse(shows(me, "天后到期"));

        View sample = clickableAbove(findViewWithExactText(me, "样机专区"));
        tap(sample);
        waitFor("subsidy reminder", () -> shownDialog(SampleSubsidyRemindDialog.class) != null
                && shows(shownDialog(SampleSubsidyRemindDialog.class), "样机补贴待申请"));
        assertTrue(shows(shownDialog(SampleSubsidyRemindDialog.class), "立即前往"));
        waitFor("reminder closed for today", () -> server.store().user(PHONE).has("samplePopUpClosed"));
        tap(shownDialog(SampleSubsidyRemindDialog.class).findViewById(R.id.imgClose));

        // the same day the entry opens the sample page straight away
        tap(sample);
        Intent[] page = new Intent[1];
        waitFor("sample page", () -> (page[0] = nextStarted(main, MyWebActivity.class)) != null);
        assertTrue(page[0].getStringExtra("url").endsWith("#/sampleActivity"));
    }

    /** Goods detail -> 关注有礼: the shop is followed and its follow-gift coupon given, shown in the gift dialog. */
    @Test
    public void followGiftFollowsTheShopAndGivesItsCoupon() {
        MainActivity main = enterApp();
        GoodsDetailActivity detail = GoodsDetailTest.openGoods(main, 101);
        waitFor("follow gift button", () -> detail.findViewById(R.id.imgShopFollowOffGift).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.imgShopFollowOff).getVisibility());

        click(detail, R.id.imgShopFollowOffGift);
        waitFor("gift dialog", () -> shownDialog(FollowCouponDialogV2.class) != null
                && shows(shownDialog(FollowCouponDialogV2.class), "关注礼"));
        assertTrue(shows(shownDialog(FollowCouponDialogV2.class), "满50可用"));
        JsonObject user = server.store().user(PHONE);
        assertTrue(user.getAsJsonArray("focusShops").toString().contains("\"S002\""));
        assertTrue(user.getAsJsonArray("coupons").toString().contains("\"followGift\""));
        // followed: the button turns to "enter the shop"
        waitFor("followed", () -> detail.findViewById(R.id.imgShopSeeSee).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.imgShopFollowOffGift).getVisibility());
    }

    /** 关注有礼 on a goods page opened before its coupon was taken: no gift, but the shop is followed. */
    @Test
    public void followGiftAlreadyTakenStillFollowsTheShop() {
        String token = signIn("13800000004", "445566");
        GoodsDetailActivity detail = GoodsDetailTest.openGoods(start(MainActivity.class, null), 101);
        waitFor("follow gift button", () -> detail.findViewById(R.id.imgShopFollowOffGift).getVisibility() == View.VISIBLE);
        // the gift coupon taken meanwhile, as the goods' coupon sheet takes it
        postToBackend(token, PersonalAccessor.ReceiveCoupon, "{\"couponId\":2,\"pushCouponType\":1}");

        click(detail, R.id.imgShopFollowOffGift);
        waitFor("no gift", () -> "关注礼已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().user("13800000004").getAsJsonArray("focusShops").toString().contains("\"S002\""));
    }

    /**
     * A member of the authorised zone who owns a 慧小店 has both entries on the me tab: one opens
     * the zone, the other the shop's workbench, which stays open.
     */
    @Test
    public void authorisedZoneAndShopEntriesOpenTheirScreens() {
        MainActivity main = enterApp();
        View me = meTab(main).getView();
        waitFor("授权专区 entry", () -> findViewWithExactText(me, "授权专区") != null);
        tap(clickableAbove(findViewWithExactText(me, "授权专区")));
        assertNotNull(nextStarted(main, com.allatro.huimaimai.activity.ImpowerActivity.class));
        waitFor("慧小店 entry", () -> findViewWithExactText(me, "慧小店") != null);
        tap(clickableAbove(findViewWithExactText(me, "慧小店")));
        HxdIndexActivity index = start(HxdIndexActivity.class, nextStarted(main, HxdIndexActivity.class));
        HxdTest.closeOpeningNotices(index);
        waitFor("the shop", () -> "张三便利店".equals(text(index, R.id.txtShopName)));
        assertFalse(index.isFinishing());
    }

    /** A user's first start of this version: the guide pages, then the workbench guide; both only once. */
    @Test
    public void firstStartShowsTheGuidePagesAndTheWorkbenchGuideOnce() {
        MainActivity main = (MainActivity) logIn(SMS_PHONE, "654321");
        Intent[] guide = new Intent[1];
        Intent[] workbench = new Intent[1];
        waitFor("the guides", () -> {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                String cls = i.getComponent().getClassName();
                if (cls.equals(GuideActivity.class.getName())) guide[0] = i;
                if (cls.equals(GuideHxdWorkTableActivity.class.getName())) workbench[0] = i;
            }
            return guide[0] != null && workbench[0] != null;
        });
        JsonObject user = server.store().user(SMS_PHONE);
        assertEquals(1, user.get("guideSeenVersion").getAsInt());
        assertTrue(user.get("hxdGuideClosed").getAsBoolean());

        GuideActivity pages = start(GuideActivity.class, guide[0]);
        assertEquals("下一步（1/2）", text(pages, R.id.txtSkip02));
        click(pages, R.id.txtSkip02);
        waitWithTime("last page", () -> text(pages, R.id.txtSkip02).equals("立即体验"));
        click(pages, R.id.txtSkip02);
        assertTrue(pages.isFinishing());

        GuideHxdWorkTableActivity overlay = start(GuideHxdWorkTableActivity.class, workbench[0]);
        for (int i = 0; i < 4; i++) {
            assertFalse(overlay.isFinishing());
            click(overlay, R.id.img);
        }
        assertTrue(overlay.isFinishing());

        // started again: neither guide comes back
        String token = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        assertEquals(0, postToBackend(token, PersonalAccessor.GetUpCustomGuidance, "{\"AppType\":\"1\",\"IsLhp\":false,\"VersionNum\":1}")
                .getAsJsonArray("data").size());
        assertFalse(postToBackend(token, PersonalAccessor.GetGuidePageAndClose, "{}").get("data").getAsBoolean());
    }

    /** Me tab -> 设置: the edit interval tip has its number; 公司资质 loads the certificates the backend serves. */
    @Test
    public void settingsShowTheEditIntervalAndTheCompanyCertificates() {
        MainActivity main = enterApp();
        View me = meTab(main).getView();
        tap(me.findViewById(R.id.layoutTopSetting));
        PersonalSettingActivity settings = start(PersonalSettingActivity.class, nextStarted(main, PersonalSettingActivity.class));
        waitFor("edit interval tip", () -> text(settings, R.id.txtTips).equals("（30天内可修改1次）"));

        click(settings, R.id.layout06);
        HmmCertificateActivity certificates = start(HmmCertificateActivity.class, nextStarted(settings, HmmCertificateActivity.class));
        ImageView picture = certificates.findViewById(R.id.imgGXJS);
        waitWithTime("certificate picture", () -> picture.getDrawable() != null
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.image_placeholder);
    }

    static boolean memberCouponHeld(String cId) {
        for (JsonElement e : server.store().user(PHONE).getAsJsonArray("coupons")) {
            if (cId.equals(e.getAsJsonObject().get("cId").getAsString())
                    && "member".equals(e.getAsJsonObject().has("source") ? e.getAsJsonObject().get("source").getAsString() : "")) {
                return true;
            }
        }
        return false;
    }
}
