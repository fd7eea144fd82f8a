package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.CallNewActivity;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.HspActivity;
import com.allatro.huimaimai.activity.HxdCBActivity;
import com.allatro.huimaimai.activity.HxdGoodsListActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.activity.HxdPosterActivity;
import com.allatro.huimaimai.activity.HxdShareGoodsCBDialogActivity;
import com.allatro.huimaimai.activity.HxdShareGoodsDialogActivity;
import com.allatro.huimaimai.activity.ShareImageActivity;
import com.allatro.huimaimai.activity.ShareImageWithAllActivity;
import com.allatro.huimaimai.activity.ShareImageWithHSPActivity;
import com.allatro.huimaimai.activity.ShareImageWithHxdShopCodeActivity;
import com.allatro.huimaimai.activity.ShareImageWithYXActivity;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.model.ShareImageData;
import com.allatro.huimaimai.model.ShareImageWithHSPData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.ImageHolder;
import com.allatro.huimaimai.utils.LinkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.youth.banner.Banner;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/** Share codes, share sheets, posters and the invite-friends activity. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestSupport {

    /** Invite friends from its link: the activity, invitees by state, its poster with the served share code. */
    @Test
    public void inviteFriendsActivityListsInviteesAndSharesItsPoster() throws Exception {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=36&Acitivity=5", "新首页");
        Intent next = nextStarted(main, CallNewActivity.class);
        assertNotNull("link 36 opened no CallNewActivity", next);
        CallNewActivity callNew = start(CallNewActivity.class, next);
        // one invitee has registered (a user with that phone exists), one has not
        waitFor("invite lists", () -> text(callNew, R.id.txtTab01).equals("待完成1人")
                && text(callNew, R.id.txtTab02).equals("注册成功1人"));
        RecyclerView pending = callNew.findViewById(R.id.recyclerView01);
        RecyclerView registered = callNew.findViewById(R.id.recyclerView02);
        assertTrue(pending.isShown() && !registered.isShown());
        click(callNew, R.id.txtTab02);
        assertTrue(registered.isShown() && !pending.isShown());
        assertEquals(1, registered.getAdapter().getItemCount());
        click(callNew, R.id.txtGZ);
        assertTrue(shows(dialogView(), "好友注册成功，你可获得5元红包"));
        tap(dialogView().findViewById(R.id.txt));   // the rules' button closes them

        click(callNew, R.id.img02);
        ShareImageWithYXActivity poster = (ShareImageWithYXActivity) follow(callNew);
        assertEquals("邀请码：A1001", text(poster, R.id.txtCode));
        String link = "/pages/invitedRegister/invitedRegisterMain?activityId=5&invitaCode=A1001&userSN=R1001";
        waitFor("share code", () -> shareCode(link) != null);
        assertEquals(link, decodeQr(shareCode(link).get("picture").getAsString()));
        // the poster has the size its content gives it, so 朋友圈 reaches the WeChat call
        View shot = poster.findViewById(R.id.layoutScreenShot);
        assertTrue(shot.getWidth() > 0 && shot.getHeight() > 0);
        click(poster, R.id.layoutBottom02);
        assertEquals("我在慧买卖进货，邀你一起注册领红包", clipboard());
    }

    /** A goods share sheet: the goods' share copy and a short link; 复制, 微信 and 朋友圈 reach their result. */
    @Test
    public void goodsShareSheetCopiesTheGoodsCopyWithItsShortLink() {
        signIn(PHONE, PASSWORD);
        // what RGetHXDGoodsPriceData gives the goods detail before it opens the sheet
        HxdShareGoodsData goods = new Gson().fromJson("{\"proId\":101,\"proName\":\"清泉天然矿泉水 550ml*24瓶\","
                + "\"specStr\":\"550ml*24瓶\",\"salesPrice\":\"29.90\",\"hxdCommission\":\"1.50\","
                + "\"shopName\":\"鲜达食品专营店\"}", HxdShareGoodsData.class);
        HxdShareGoodsDialogActivity sheet = start(HxdShareGoodsDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HxdShareGoodsDialogActivity.class)
                        .putExtra("hxdShareGoodsData", goods).putExtra("source", "慧买卖-商品详情页"));
        waitFor("share copy and link", () -> text(sheet, R.id.txtDefault).contains("限量抢购链接：http"));
        RecyclerView materials = sheet.findViewById(R.id.recyclerView);
        assertEquals(2, materials.getAdapter().getItemCount());
        JsonObject link = null;
        for (JsonElement e : server.store().user(PHONE).getAsJsonArray("shortLinks")) {
            if (e.getAsJsonObject().get("pageUrl").getAsString().equals("pages/goods/goodsDetail/goodsDetail?clubSN=R1001&proId=101")) {
                link = e.getAsJsonObject();
            }
        }
        assertNotNull("no short link kept for the goods page", link);

        click(sheet, R.id.txtCopy);
        assertEquals("清泉天然矿泉水 550ml*24瓶，天然水源，整箱更划算，今日特价仅需29.9元！\n限量抢购链接："
                + link.get("link").getAsString(), clipboard());
        assertEquals("已自动复制文案", ShadowToast.getTextOfLatestToast());
        // 微信: the card is drawn from the mini-program layout and handed to the WeChat call
        click(sheet, R.id.layoutWX);
        // 朋友圈: the goods' share code is asked for, to be drawn on the poster
        click(sheet, R.id.layoutWXPYQ);
        waitFor("goods share code", () -> shareCode("pages/goods/goodsDetail/goodsDetail?clubSN=R1001&proId=101") != null);
    }

    /** The poster tool from its link: poster categories and backgrounds; a shop poster goes to the share screen with the shop's code. */
    @Test
    public void posterToolSharesAShopPoster() {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=126", "新首页");
        Intent next = nextStarted(main, HxdPosterActivity.class);
        assertNotNull("link 126 opened no HxdPosterActivity", next);
        HxdPosterActivity poster = start(HxdPosterActivity.class, next);
        assertEquals("单品海报", text(poster, R.id.txtTab01));
        assertEquals("多品海报", text(poster, R.id.txtTab02));
        assertEquals("店铺海报", text(poster, R.id.txtTab03));
        View goodsTabs = poster.findViewById(R.id.layoutTab01);
        waitFor("goods poster categories", () -> shows(goodsTabs, "节日") && shows(goodsTabs, "促销"));
        RecyclerView themes = poster.findViewById(R.id.recyclerView02);
        waitFor("theme templates", () -> themes.getAdapter() != null && themes.getAdapter().getItemCount() == 1);

        click(poster, R.id.txtTab03);
        View shopTabs = poster.findViewById(R.id.layoutTab03);
        Banner<?, ?> shopPosters = poster.findViewById(R.id.banner02);
        waitFor("shop posters", () -> shows(shopTabs, "开业") && shopPosters.getAdapter() != null
                && shopPosters.getRealCount() == 2 && shareCode("pages/index/index?clubSN=R1001") != null);
        look();
        click(poster, R.id.txtBottom);
        Intent share = nextStarted(poster, ShareImageActivity.class);
        assertNotNull("no share screen for the shop poster", share);
        ShareImageData data = (ShareImageData) share.getSerializableExtra("shareImageData");
        assertEquals(3, data.getType());
    }

    /** 工作台 → 营销海报: a goods picked for the single-goods poster draws inside the banner page, and 分享 captures it with the goods; its close icon takes the goods off the page. */
    @Test
    public void goodsPosterShowsThePickedGoodsInsideItsPage() {
        HxdIndexActivity index = HxdTest.openWorkbench();
        click(index, R.id.layoutBottomTab02);
        HxdPosterActivity poster = start(HxdPosterActivity.class, nextStarted(index, HxdPosterActivity.class));
        Banner<?, ?> banner = poster.findViewById(R.id.banner01);
        waitFor("goods poster backgrounds", () -> banner.findViewWithTag("layoutRoot0") != null);
        View page = banner.findViewWithTag("layoutRoot0");
        tap(page.findViewById(R.id.imgAdd));
        Activity list = start(HxdGoodsListActivity.class, nextStarted(poster, HxdGoodsListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("goods rows", () -> shows(rows, HxdTest.WATER));
        tap(HxdTest.rowOf(rows, HxdTest.WATER).findViewById(R.id.layoutSelect));
        click(list, R.id.txtBottom01);
        waitFor("the picked goods on the poster", () -> shows(page, HxdTest.WATER) && shows(page, "￥32.9"));
        // at the Beijing address the national subsidy (20 %) covers it: the 国补 card with its percent and price
        View card = page.findViewById(R.id.layoutGBCard);
        assertTrue(card.isShown() && shows(card, "20%") && shows(card, "26.32"));
        // the name and price draw inside the banner page, which is what 分享 captures
        assertTrue(screenTop(page) >= screenTop(banner) && screenTop(page) + page.getHeight() <= screenTop(banner) + banner.getHeight());
        for (View v : new View[]{findViewShowing(page, HxdTest.WATER), findViewShowing(page, "￥32.9")}) {
            int top = screenTop(v) - screenTop(page);
            assertTrue(v + " draws " + v.getWidth() + "x" + v.getHeight() + " at " + top + " in a " + page.getHeight() + " px page",
                    v.getWidth() > 0 && v.getHeight() > 0 && top >= 0 && top + v.getHeight() <= page.getHeight());
        }
        click(poster, R.id.txtBottom);
        assertNotNull("no share screen for the goods poster", nextStarted(poster, ShareImageActivity.class));
        assertEquals(page.getHeight(), ImageHolder.getInstance().getImage().getHeight());
        // its close icon removes the goods: the add icon is back, with no goods name or price left on the page
        tap(page.findViewById(R.id.imgClose));
        View empty = banner.findViewWithTag("layoutRoot0");
        assertTrue(empty.findViewById(R.id.imgAdd).isShown());
        assertFalse(shows(empty, HxdTest.WATER) || shows(empty, "￥32.9"));
        // a goods outside the subsidy shows its plain price, no card
        tap(empty.findViewById(R.id.imgAdd));
        Activity again = start(HxdGoodsListActivity.class, nextStarted(poster, HxdGoodsListActivity.class));
        RecyclerView goods = again.findViewById(R.id.recyclerView);
        waitFor("goods rows", () -> shows(goods, "1.5L*12瓶"));
        tap(HxdTest.rowOf(goods, "1.5L*12瓶").findViewById(R.id.layoutSelect));
        click(again, R.id.txtBottom01);
        View plain = banner.findViewWithTag("layoutRoot0");
        waitFor("the plain price", () -> shows(plain, "￥38"));
        assertFalse(plain.findViewById(R.id.layoutGBCard).isShown());
        // another category's backgrounds come without the goods, so 分享 is gone until one is picked
        assertTrue(poster.findViewById(R.id.txtBottom).isShown());
        tap(clickableAbove(findViewWithExactText(poster.findViewById(R.id.layoutTab01), "促销")));
        waitFor("the other backgrounds", () -> banner.findViewWithTag("layoutRoot0") != null
                && banner.findViewWithTag("layoutRoot0").findViewById(R.id.imgAdd).isShown());
        assertFalse(poster.findViewById(R.id.txtBottom).isShown());
    }

    /** The multi-goods poster: a theme, two goods picked in the goods list, and 分享 captures the poster for the share screen. */
    @Test
    public void multiGoodsPosterSharesThePickedGoods() {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=126", "新首页");
        HxdPosterActivity poster = start(HxdPosterActivity.class, nextStarted(main, HxdPosterActivity.class));
        click(poster, R.id.txtTab02);
        RecyclerView themes = poster.findViewById(R.id.recyclerView02);
        waitFor("theme templates", () -> themes.getAdapter() != null && themes.getChildCount() == 1);
        tap(themes.getChildAt(0));
        Activity more = follow(poster);
        tap(clickableAbove(findViewWithExactText(more.findViewById(R.id.layoutAdd), "添加商品")));
        Activity list = start(HxdGoodsListActivity.class, nextStarted(more, HxdGoodsListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("goods rows", () -> rows.getChildCount() >= 2);
        // picking for a poster: the on/off-shelf switch is hidden
        assertFalse(shows(list.findViewById(android.R.id.content), "已下架"));
        tap(rows.getChildAt(0).findViewById(R.id.layoutSelect));
        tap(rows.getChildAt(1).findViewById(R.id.layoutSelect));
        assertEquals("确定", text(list, R.id.txtBottom02));
        click(list, R.id.txtBottom02);
        RecyclerView picked = more.findViewById(R.id.recyclerView);
        waitFor("picked goods", () -> picked.getAdapter() != null && picked.getChildCount() == 2);
        assertEquals("分享", text(more, R.id.txtBottom02));
        click(more, R.id.txtBottom02);
        Intent[] share = new Intent[1];
        waitWithTime("share screen", () -> (share[0] = nextStarted(more, ShareImageActivity.class)) != null);
        assertEquals("101,102", ((ShareImageData) share[0].getSerializableExtra("shareImageData")).getStrContent());
        assertEquals(more.findViewById(R.id.sv_shop_main_parent).getHeight(), ImageHolder.getInstance().getImage().getHeight());
    }

    /** Share settings from the goods detail: the edited copy is kept under a key, which the detail link and the poster's QR code carry; the editor's 文案 is copied as edited. */
    @Test
    public void shareSettingsKeepTheCopyAndThePosterCodeCarriesItsKey() throws Exception {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=1&ProId=101&GoodsType=0&HspId=0&CrowdId=0&SpecialAreaId=0"
                + "&IsImpower=0&IsSample=0&source=0&remarks=0", "新首页");
        GoodsDetailActivity detail = (GoodsDetailActivity) start(GoodsDetailActivity.class, nextStarted(main, GoodsDetailActivity.class));
        waitFor("goods detail", () -> shows(detail.getWindow().getDecorView(), "清泉天然矿泉水"));
        click(detail, R.id.imgTopShare01);
        ShareSettingsActivity settings = (ShareSettingsActivity) follow(detail);
        type(settings, R.id.editTitle, "清泉矿泉水 调查特价");
        // a price begun with its point reads as 0.
        type(settings, R.id.editPrice, ".");
        assertEquals("0.", text(settings, R.id.editPrice));
        type(settings, R.id.editPrice, "36.00");
        tap(findViewWithExactText(settings.findViewById(android.R.id.content), "下一步"));
        Intent[] started = new Intent[1];
        waitFor("share editor", () -> (started[0] = nextStarted(settings, ShareEditManagerActivity.class)) != null);
        Intent next = started[0];
        JsonObject saved = server.store().user(PHONE).getAsJsonArray("shareContents").get(0).getAsJsonObject();
        assertEquals("清泉矿泉水 调查特价", saved.get("title").getAsString());
        assertEquals("36.00", saved.get("price").getAsString());
        String h5Url = next.getStringExtra("h5Url");
        assertTrue(h5Url, h5Url.endsWith("#/goodsDetailCheck?key=" + saved.get("key").getAsString()));

        ShareEditManagerActivity editor = start(ShareEditManagerActivity.class, next);
        waitFor("poster code", () -> shareCode(h5Url) != null);
        assertEquals(h5Url, decodeQr(shareCode(h5Url).get("picture").getAsString()));

        // 文案: the copy as edited goes to the clipboard
        click(editor, R.id.action_share_document);
        type(editor, R.id.text_document_input, "清泉矿泉水 调查特价 36元");
        tap(findViewWithExactText(editor.findViewById(android.R.id.content), "复制文案"));
        assertEquals("清泉矿泉水 调查特价 36元", clipboard());
        assertEquals("分享文案已复制", ShadowToast.getTextOfLatestToast());

        // 下一步: the poster share sheet
        click(editor, R.id.action_share_next);
        waitFor("poster share sheet", () -> dialogView() != null && dialogView().findViewById(R.id.action_share_wx) != null);
    }

    /** An activity's share poster (from the marketing activity page): its picture and copy, its served code; 朋友圈 reaches the WeChat call. */
    @Test
    public void activitySharePosterCopiesItsTextAndSharesThePoster() throws Exception {
        signIn(PHONE, PASSWORD);
        ShareImageWithAllActivity poster = start(ShareImageWithAllActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareImageWithAllActivity.class).putExtra("activityId", "1"));
        String link = "/pages/activity/activityMain?activityId=1&areaCode=110105001";
        waitFor("activity share code", () -> shareCode(link) != null);
        assertEquals(link, decodeQr(shareCode(link).get("picture").getAsString()));
        click(poster, R.id.layoutBottom02);
        assertEquals("年货节 全场满199减20，快来囤货！", clipboard());
    }

    /** The shop-code poster: the shop's code is served for the user's shop page and the poster can be shared. */
    @Test
    public void shopCodePosterShowsTheShopsCode() throws Exception {
        signIn(PHONE, PASSWORD);
        ShareImageWithHxdShopCodeActivity poster = start(ShareImageWithHxdShopCodeActivity.class, null);
        String link = "pages/index/index?clubSN=R1001";
        waitFor("shop code", () -> shareCode(link) != null);
        assertEquals(link, decodeQr(shareCode(link).get("picture").getAsString()));
        View shot = poster.findViewById(R.id.layoutScreenShot);
        assertTrue(shot.getWidth() > 0 && shot.getHeight() > 0);
        click(poster, R.id.layoutBottom02);
    }

    /** Rules of the share answers: unknown goods and activities are refused, a short link is issued once per page. */
    @Test
    public void shareAnswersRefuseWhatIsNotThereAndKeepOneLinkAPage() {
        String token = signIn(PHONE, PASSWORD);
        JsonObject none = postToBackend(token, PersonalAccessor.GetAPPMaterialsByProId, "{\"cProId\":999}");
        assertEquals("商品不存在", none.get("showMsg").getAsString());
        JsonObject empty = postToBackend(token, PersonalAccessor.GetAPPMaterialsByProId, "{\"cProId\":104}");
        assertEquals(0, empty.getAsJsonArray("data").size());
        assertEquals("活动不存在", postToBackend(token, PersonalAccessor.GetSpecialActivityShare,
                "{\"activityId\":\"77\"}").get("showMsg").getAsString());
        String body = "{\"page_url\":\"pages/goods/goodsDetail/goodsDetail?clubSN=R1001&proId=102\",\"is_permanent\":false}";
        String first = postToBackend(token, PersonalAccessor.GetWXAShortLink, body).getAsJsonObject("data").get("link").getAsString();
        String again = postToBackend(token, PersonalAccessor.GetWXAShortLink, body).getAsJsonObject("data").get("link").getAsString();
        assertEquals(first, again);
        JsonObject noTitle = postToBackend(token, PersonalAccessor.SaveShareSCContent,
                "{\"proId\":\"101\",\"title\":\"\",\"price\":\"36.00\"}");
        assertEquals("0", noTitle.get("code").getAsString());
        assertEquals("分享路径不能为空", postToBackend(token, PersonalAccessor.GetShareCode, "{\"isApp\":\"1\"}")
                .get("showMsg").getAsString());
        // the trade-in suppliers of the subsidy poster: only those serving the user's area
        JsonObject beijing = postToBackend(token, PersonalAccessor.QueryHxdSetting, "{\"userSN_R\":\"R1001\",\"areaCode\":\"110105001\"}");
        assertEquals("S002", beijing.getAsJsonObject("data").getAsJsonArray("supplierSNList").get(0).getAsJsonObject().get("userSN").getAsString());
        JsonObject shanghai = postToBackend(token, PersonalAccessor.QueryHxdSetting, "{\"userSN_R\":\"R1001\",\"areaCode\":\"310101001\"}");
        assertEquals(0, shanghai.getAsJsonObject("data").getAsJsonArray("supplierSNList").size());
    }

    /** The HSP page's share entry (link 4) opens its poster: the page's background and served code; 朋友圈 copies its text. */
    @Test
    public void hspPosterSharesToMomentsWithItsCode() {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=4", "新首页");
        HspActivity hsp = start(HspActivity.class, nextStarted(main, HspActivity.class));
        waitWithTime("share entry", () -> hsp.findViewById(R.id.layoutShare).isShown());
        click(hsp, R.id.layoutShare);
        Intent next = nextStarted(hsp, ShareImageWithHSPActivity.class);
        assertNotNull("no HSP poster", next);
        assertEquals(server.baseUrl() + "/static/hsp-poster.png",
                ((ShareImageWithHSPData) next.getSerializableExtra("data")).getSharePosterBKG());
        ShareImageWithHSPActivity poster = start(ShareImageWithHSPActivity.class, next);
        waitFor("HSP code", () -> shareCode("/pages/huishanpi/huishanpiMain") != null);
        View shot = poster.findViewById(R.id.layoutScreenShot);
        assertTrue(shot.getWidth() > 0 && shot.getHeight() > 0);
        click(poster, R.id.layoutBottom02);
        assertEquals("慧闪批 尖货特卖，扫码抢购！", clipboard());
    }

    /**
     * The factory-subsidy goods share sheet, from the activity's goods (link 141): the subsidy's
     * share of the price, the label before the goods' copy, and 朋友圈 draws the poster with the goods' code.
     */
    @Test
    public void subsidyGoodsShareSheetCopiesTheLabelledCopy() {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=141&ActivityId=1", "新首页");
        HxdCBActivity cb = start(HxdCBActivity.class, nextStarted(main, HxdCBActivity.class));
        RecyclerView goods = cb.findViewById(R.id.recyclerView);
        waitFor("the activity's goods", () -> shows(goods, "清泉天然矿泉水 1.5L*12瓶"));
        tap(HxdTest.rowOf(goods, "清泉天然矿泉水 1.5L*12瓶").findViewById(R.id.txtFxz));
        Intent[] next = new Intent[1];
        waitFor("share sheet", () -> (next[0] = nextStarted(cb, HxdShareGoodsCBDialogActivity.class)) != null);
        HxdShareGoodsCBDialogActivity sheet = start(HxdShareGoodsCBDialogActivity.class, next[0]);
        assertEquals("补贴7.9%", text(sheet, R.id.txtCB02)); // 3.00 of 38.00
        waitFor("share copy and link", () -> text(sheet, R.id.txtDefault).contains("限量抢购链接：http"));
        click(sheet, R.id.txtCopy);
        assertTrue(clipboard(), clipboard().startsWith("厂补\n清泉天然矿泉水 1.5L*12瓶，家庭饮用大瓶装，送货上门。\n限量抢购链接：http"));
        ImageView code = sheet.findViewById(R.id.imgScreenshotCode);
        Drawable placeholder = code.getDrawable();
        click(sheet, R.id.layoutWX);
        click(sheet, R.id.layoutWXPYQ);
        waitFor("goods share code", () -> shareCode("pages/goods/goodsDetail/goodsDetail?clubSN=R1001&proId=102") != null);
        // the code drawn on the poster, which then goes to the WeChat call
        waitFor("code on the poster", () -> code.getDrawable() != placeholder);
    }

    // ---- helpers ----

    /** The share code the backend issued to the user for the link, or null. */
    static JsonObject shareCode(String link) {
        JsonObject user = server.store().user(PHONE);
        if (!user.has("shareCodes")) return null;
        for (JsonElement e : user.getAsJsonArray("shareCodes")) {
            if (link.equals(e.getAsJsonObject().get("link").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Fetches the served picture and reads the QR code in it. */
    static String decodeQr(String url) throws Exception {
        BufferedImage img;
        try (InputStream in = new URL(url).openStream()) {
            img = ImageIO.read(in);
        }
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(img.getWidth(), img.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip() == null ? "" : cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
