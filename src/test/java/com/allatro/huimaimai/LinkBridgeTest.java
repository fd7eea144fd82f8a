package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.allatro.huimaimai.activity.ControlAreaActivity;
import com.allatro.huimaimai.activity.HxdCBActivity;
import com.allatro.huimaimai.activity.HxdCustomerListActivity;
import com.allatro.huimaimai.activity.HxdGoodsDetailActivity;
import com.allatro.huimaimai.activity.HxdGoodsListActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.activity.HxdLiveListActivity;
import com.allatro.huimaimai.activity.HxdWalletActivity;
import com.allatro.huimaimai.activity.HxdYJHXActivity;
import com.allatro.huimaimai.activity.ShareImageWithYJHXActivity;
import com.allatro.huimaimai.activity.ImpowerActivity;
import com.allatro.huimaimai.activity.ModuleListActivity;
import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.activity.SaleVideoActivity;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;

import com.allatro.huimaimai.activity.H5ShareActivityActivity;
import com.allatro.huimaimai.activity.ShareActivityWithYJHXActivity;
import com.allatro.huimaimai.activity.ShareImageWithHDZXActivity;
import com.allatro.huimaimai.activity.ShareImageWithZLActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The H5 pages' calls into the app (MyWebActivity's bridge) and link-tool routes. */
@RunWith(RobolectricTestRunner.class)
public class LinkBridgeTest extends AppTestSupport {

    /** The member-fee page pays: the pay channels come for the member fee, and the refused payment's reason shows. */
    @Test
    public void memberPaymentGetsThePayChannelsAndShowsWhyItIsNotPaid() {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/certifiedMemberActivation?userSN=R1001");
        bridge(web).memberPayment("{\"userSN\":\"R1001\",\"platformType\":\"1\",\"packageId\":2,\"feeId\":1,"
                + "\"isContinue\":0,\"retailerRole\":1,\"style\":1}");
        waitFor("pay answer", () -> dialogView() != null && shows(dialogView(), "温馨提示"));
        assertTrue(shows(dialogView(), "未完成：本环境未接入银行或支付渠道"));
    }

    /** A decorated activity page shares itself: its share copy and poster, with the page's served code. */
    @Test
    public void platformActivityShareOpensThePagesPoster() throws Exception {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/activity?id=21");
        bridge(web).platformActivityShare("{\"activityID\":\"21\"}");
        Intent next = nextStarted(web, ShareImageWithHDZXActivity.class);
        assertNotNull("platformActivityShare opened no poster", next);
        ShareImageWithHDZXActivity poster = start(ShareImageWithHDZXActivity.class, next);
        String link = "pages/webview/webviewMain?scene=21";
        waitFor("page share code", () -> ShareTest.shareCode(link) != null);
        assertEquals(link, ShareTest.decodeQr(ShareTest.shareCode(link).get("picture").getAsString()));
        click(poster, R.id.layoutBottom02);
        assertEquals("冬季饮品节开始啦，热饮整箱特价，扫码进店抢购！", ShareTest.clipboard());
    }

    /** Customer service from an order page: the user's profile is read and the chat is opened with it. */
    @Test
    public void openQiyuWithOrderReachesCustomerService() {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/orderDetail?orderCode=M20261101100000901");
        ShadowLog.clear();
        bridge(web).openQiyuWithOrder("{\"order_code\":\"M20261101100000901\",\"order_status\":\"已完成\","
                + "\"title\":\"柔云抽纸 3层120抽*24包\",\"price\":\"99.80\",\"groupName\":\"订单咨询\",\"sourceTitle\":\"订单详情\"}");
        waitFor("customer service", () -> ShadowLog.getLogsForTag("Unicorn").stream()
                .anyMatch(l -> l.msg.contains("openServiceActivity(订单咨询) for user R1001")));
    }

    /** Customer service from a goods page: the user's profile is read and the pre-sales chat is opened with the goods. */
    @Test
    public void openQiyuWithGoodsReachesCustomerService() {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/special?id=3");
        ShadowLog.clear();
        bridge(web).openQiyuWithGoods("{\"ProId\":\"101\",\"ProName\":\"清泉天然矿泉水 550ml*24瓶\",\"ProImage\":[\""
                + server.baseUrl() + "/static/goods-101-1.png\"],\"PriceSection\":\"29.90\",\"spec\":\"550ml*24瓶\","
                + "\"WangYi_PreSalesName\":\"售前咨询\",\"sourceTitle\":\"专题页\"}");
        waitFor("customer service", () -> ShadowLog.getLogsForTag("Unicorn").stream()
                .anyMatch(l -> l.msg.contains("openServiceActivity(售前咨询) for user R1001")));
    }

    /** The shop card's picture (fixed art under /hmmMp/images/) is served as a picture. */
    @Test
    public void shareHxdShopCardPictureIsServed() throws Exception {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/hxdWork");
        bridge(web).shareHxdShopCard("{}");
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.SOCKET_PIC + "/hmmMp/images/ShopSharePic.png").openConnection();
        assertEquals("image/png", c.getContentType());
        try (InputStream in = c.getInputStream()) {
            byte[] head = in.readNBytes(4);
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }
    }

    /** GetPayMethod: an order's request is still answered as an order; the member fee only for the user's own SN. */
    @Test
    public void payMethodsTellTheMemberFeeFromAnOrder() {
        String token = signIn(PHONE, PASSWORD);
        JsonObject order = postToBackend(token, PersonalAccessor.GetPayMethod, "{\"mOrderCode\":\"M0\"}");
        assertEquals("订单不存在", order.get("showMsg").getAsString());
        JsonObject other = postToBackend(token, PersonalAccessor.GetPayMethod, "{\"userSn\":\"R1002\",\"requestPlatform\":1}");
        assertEquals("0", other.get("code").getAsString());
        JsonObject own = postToBackend(token, PersonalAccessor.GetPayMethod, "{\"userSn\":\"R1001\",\"requestPlatform\":1}");
        assertTrue(own.getAsJsonObject("data").getAsJsonArray("payTypeList").size() > 0);
        JsonObject kf = postToBackend(token, PersonalAccessor.GetCustomerServiceUserInfo, "{\"userSN\":\"R1001\"}");
        assertEquals("北京市朝阳区望京街道", kf.getAsJsonObject("data").get("areaName").getAsString());
        assertEquals("2026-12-10 09:00:00", kf.getAsJsonObject("data").get("lastOrderTime").getAsString());
    }

    /** An H5 activity shares itself to 朋友圈: its served code for the activity page, then the poster goes to the WeChat call. */
    @Test
    public void shareActivityDrawsThePosterWithTheActivitysCode() throws Exception {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/activity?id=8");
        bridge(web).shareActivity("{\"id\":\"8\",\"title\":\"冬季饮品节\",\"codePath\":\"pages/webview/webviewMain\","
                + "\"sharePath\":\"pages/webview/webviewMain?id=8\",\"cardShareWord\":\"冬季饮品节 热饮特价\","
                + "\"circleOfFriendsShareWord\":\"冬季饮品节开始啦\"}");
        Intent next = nextStarted(web, H5ShareActivityActivity.class);
        assertNotNull("shareActivity opened no share sheet", next);
        H5ShareActivityActivity sheet = start(H5ShareActivityActivity.class, next);
        assertTrue(shows(sheet.getWindow().getDecorView(), "冬季饮品节开始啦"));
        click(sheet, R.id.layoutWXPYQ);
        String link = "pages/webview/webviewMain?classId=8&clubSN=R1001";
        waitFor("activity code", () -> ShareTest.shareCode(link) != null);
        assertEquals(link, ShareTest.decodeQr(ShareTest.shareCode(link).get("picture").getAsString()));
        // the code drawn on the poster: its copy is put on the clipboard and the poster goes to the WeChat call
        waitFor("poster shared", () -> "冬季饮品节开始啦".equals(ShareTest.clipboard()));
    }

    /** The national-subsidy list page shares itself: the subsidy list's served code; 朋友圈 copies its text and hands the poster on. */
    @Test
    public void shareYjhxActivitySharesTheSubsidyListPoster() throws Exception {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/subsidyList?isHXD=1");
        bridge(web).shareYjhxActivity("{\"title\":\"国补榜单\",\"codePath\":\"pages/webview/webview\","
                + "\"sharePath\":\"pages/webview/webview?url=subsidyList\",\"circleOfFriendsShareWord\":\"国补商品 以旧换新立减\"}");
        Intent next = nextStarted(web, ShareActivityWithYJHXActivity.class);
        assertNotNull("shareYjhxActivity opened no poster", next);
        ShareActivityWithYJHXActivity poster = start(ShareActivityWithYJHXActivity.class, next);
        String link = "pages/webview/webview?/subsidyList?isHXD=1";
        ImageView code = poster.findViewById(R.id.imgCode);
        waitFor("subsidy list code", () -> ShareTest.shareCode(link) != null);
        waitFor("code on the poster", () -> showsPicture(code));
        click(poster, R.id.layoutBottom02);
        assertEquals("国补商品 以旧换新立减", ShareTest.clipboard());
    }

    /** A help activity's poster from its page: the poster has the size of its content, so 朋友圈 reaches the WeChat call. */
    @Test
    public void helpActivityPosterIsSharedToMoments() {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/helpingActivities?activityDataId=11");
        bridge(web).shareMomentsWithHelpActivity("{\"sharingText\":\"帮我助力领红包\",\"proName\":\"清泉天然矿泉水\","
                + "\"specStr\":\"550ml*24瓶\",\"activityDataId\":\"11\"}");
        ShareImageWithZLActivity poster = start(ShareImageWithZLActivity.class, nextStarted(web, ShareImageWithZLActivity.class));
        View shot = poster.findViewById(R.id.layoutScreenShot);
        assertTrue(shows(shot, "清泉天然矿泉水") && shows(shot, "规格:550ml*24瓶"));
        assertTrue(shot.getWidth() > 0 && shot.getHeight() > 0);
        click(poster, R.id.layoutBottom02);
        assertEquals("帮我助力领红包", ShareTest.clipboard());
    }

    /** An order page's link to the order list with an empty status opens the order list. */
    @Test
    public void orderListLinkWithEmptyStatusOpensTheOrderList() {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/orderDetail?orderCode=M20261101100000901");
        WebView wv = web.findViewById(R.id.wv);
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "app://toOrderList/status="));
        assertNotNull("no order list", nextStarted(web, OrderListActivity.class));
    }

    /** A link to another site, followed in place, leaves the page without the app's bridge. */
    @Test
    public void linkToAnotherSiteGetsNoBridge() {
        signIn(PHONE, PASSWORD);
        MyWebActivity web = webPage("#/hxdWork");
        WebView wv = web.findViewById(R.id.wv);
        bridge(web);
        assertFalse(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://example.com/x"));
        assertNull(shadowOf(wv).getJavascriptInterface("WebViewJsBridge"));
    }

    // ---- link-tool routes whose screens now have their data ----

    /** A web link (15) to a page with its own query keeps it; the area is added after it. */
    @Test
    public void webLinkKeepsItsPagesQueryAndAddsTheArea() {
        MainActivity main = linkHome();
        LinkUtils.getLinkTool(main, "LinkTool://type=15&url=https://www.example.com/page?id=3", "");
        Intent next = nextStarted(main, MyWebActivity.class);
        assertNotNull("no web page", next);
        Uri page = Uri.parse(next.getStringExtra("url"));
        assertEquals("3", page.getQueryParameter("id"));
        assertEquals(UserUtil.getUserAreaCode(main), page.getQueryParameter("AreaCode"));
    }

    /** Marketing activity (19/30/34/144), controlled area (31) and authorised goods (42) open with their goods. */
    @Test
    public void zoneLinksOpenTheirGoods() {
        MainActivity main = linkHome();
        for (String type : new String[]{"19", "30", "34", "144"}) {
            Activity page = open(main, "LinkTool://type=" + type + "&ActivityId=1", ModuleListActivity.class);
            RecyclerView list = page.findViewById(R.id.recyclerView);
            waitWithTime("activity goods of type " + type, () -> shows(page.findViewById(R.id.recyclerViewTopLine), WATER)
                    && list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        }
        Activity area = open(main, "LinkTool://type=31", ControlAreaActivity.class);
        waitWithTime("controlled area goods", () -> shows(area.findViewById(R.id.recyclerViewMainGoods), "茗香乌龙茶"));
        Activity impower = open(main, "LinkTool://type=42", ImpowerActivity.class);
        waitWithTime("authorised goods", () -> shows(impower.getWindow().getDecorView(), "清泉天然矿泉水 1.5L*12瓶"));
    }

    /** The shop workbench's links: workbench (37/38/124/125), goods, customers, videos, wallet, lives, goods detail, subsidy activity. */
    @Test
    public void workbenchLinksOpenWithTheirContent() {
        MainActivity main = linkHome();
        for (String type : new String[]{"37", "38", "125"}) {
            HxdIndexActivity index = open(main, "LinkTool://type=" + type, HxdIndexActivity.class);
            waitWithTime("shop of type " + type, () -> "张三便利店".equals(text(index, R.id.txtShopName)));
        }
        HxdIndexActivity recommend = open(main, "LinkTool://type=124", HxdIndexActivity.class);
        waitWithTime("recommended goods", () -> shows(recommend.findViewById(R.id.recyclerView), WATER));
        Activity goods = open(main, "LinkTool://type=130", HxdGoodsListActivity.class);
        waitWithTime("goods on the shop", () -> shows(goods.findViewById(R.id.recyclerView), WATER));
        Activity customers = open(main, "LinkTool://type=131", HxdCustomerListActivity.class);
        waitWithTime("customers", () -> shows(customers.findViewById(R.id.recyclerView), "小李"));
        Activity videos = open(main, "LinkTool://type=132", SaleVideoActivity.class);
        waitWithTime("videos", () -> shows(videos.findViewById(R.id.viewPagerForYou), "三分钟开通慧小店"));
        Activity wallet = open(main, "LinkTool://type=133", HxdWalletActivity.class);
        waitWithTime("wallet figures", () -> !text(wallet, R.id.txt01).isEmpty());
        Activity lives = open(main, "LinkTool://type=57", HxdLiveListActivity.class);
        waitWithTime("live streams", () -> shows(lives.findViewById(R.id.recyclerView), "清泉矿泉水整箱特惠直播"));
        Activity detail = open(main, "LinkTool://type=107&ProId=101&AreaCode=110105001&RetailerSN=R1001", HxdGoodsDetailActivity.class);
        waitWithTime("goods detail", () -> WATER.equals(text(detail, R.id.txtTitle)));
        Activity cb = open(main, "LinkTool://type=141&ActivityId=1", HxdCBActivity.class);
        waitWithTime("subsidy activity goods", () -> shows(cb.findViewById(R.id.recyclerView), WATER));
    }

    /** Trade-in (127/135): the agreement first; once it is signed, the subsidy goods and the trade-in poster open. */
    @Test
    public void tradeInLinksAskForTheAgreementThenOpen() {
        MainActivity main = linkHome();
        LinkUtils.getLinkTool(main, "LinkTool://type=135", "");
        waitWithTime("the agreement", () -> dialogView() != null && shows(dialogView(), "确认参与"));
        HxdTest.signAgreement();

        LinkUtils.getLinkTool(main, "LinkTool://type=127", "");
        Intent[] next = new Intent[1];
        waitWithTime("subsidy goods", () -> (next[0] = nextStarted(main, HxdYJHXActivity.class)) != null);
        LinkUtils.getLinkTool(main, "LinkTool://type=135", "");
        waitWithTime("trade-in poster", () -> (next[0] = nextStarted(main, ShareImageWithYJHXActivity.class)) != null);
        ShareImageWithYJHXActivity poster = start(ShareImageWithYJHXActivity.class, next[0]);
        ImageView code = poster.findViewById(R.id.imgCode);
        waitWithTime("code on the poster", () -> showsPicture(code));
        click(poster, R.id.layoutBottom02);
        assertEquals("以旧换新 国家补贴", ShareTest.clipboard());
    }

    /** Customer service (53 a shop's, 54 the platform's): the chat opens for the user. */
    @Test
    public void customerServiceLinksOpenTheChat() {
        MainActivity main = linkHome();
        for (String link : new String[]{"LinkTool://type=53&UserSN=S002", "LinkTool://type=54"}) {
            ShadowLog.clear();
            LinkUtils.getLinkTool(main, link, "");
            waitWithTime("chat of " + link, () -> ShadowLog.getLogsForTag("Unicorn").stream()
                    .anyMatch(l -> l.msg.contains("openServiceActivity(") && l.msg.contains("for user R1001")));
        }
    }

    // ---- helpers ----

    static final String WATER = "清泉天然矿泉水 550ml*24瓶";

    static MainActivity linkHome() {
        signIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class, null);
        // the start-up chain stores the user data that the links read before a user can tap one
        waitFor("the start-up chain", () -> main.tabManager != null && AppUtils.getUser02Data(main) != null);
        return main;
    }

    /** Calls the link tool on the home screen and opens the screen it started. */
    static <T extends Activity> T open(MainActivity main, String link, Class<T> cls) {
        LinkUtils.getLinkTool(main, link, "");
        Intent next = nextStarted(main, cls);
        assertNotNull(link + " started no " + cls.getSimpleName(), next);
        return start(cls, next);
    }

    /** True once the view shows a loaded picture (the code may come before the test first looks). */
    static boolean showsPicture(ImageView view) {
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.image_placeholder;
    }

    /** An H5 page of the app, as AppUtils opens them. */
    static MyWebActivity webPage(String route) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class)
                .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(RuntimeEnvironment.getApplication()) + route)
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE");
        return start(MyWebActivity.class, i);
    }

    /** The bridge object the page's script calls (window.WebViewJsBridge). */
    static MyWebActivity.Js bridge(MyWebActivity web) {
        WebView wv = web.findViewById(R.id.wv);
        Object js = shadowOf(wv).getJavascriptInterface("WebViewJsBridge");
        assertNotNull("no WebViewJsBridge on the page", js);
        return (MyWebActivity.Js) js;
    }
}
