/*
 * Robolectric tests for the goods detail page, driven against the test backend. openGoods opens a
 * page the way a goods card does: it clears any pending start intents, fires a link through
 * LinkUtils and starts the GoodsDetailActivity it asked for. The tests cover the data the page
 * binds, follow and unfollow, the promotion sheet, the buy sheet's specs, quantities and tier
 * prices, pre-sale notices, stock limits, the number dialog, the shop's goods rows and the
 * allowance price. post sends JSON to the backend, optionally as the logged-in user.
 * cartCountOnServer uses it to read the cart, and findCount walks the reply. shown gathers visible
 * texts for failure messages, and CouponTest reuses openGoods.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.model.GoodsDetailBannerData;
import com.allatro.huimaimai.view.GoodsActivityDialog;
import com.allatro.huimaimai.view.GoodsDetailBuyDialog;
import com.youth.banner.Banner;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends AppTestSupport {

    /**
     * Sends the request without an Authorization header.
     */
    static JSONObject post(String path, JSONObject body) throws Exception {
        return post(path, body, null);
    }

    /**
     * Posts the JSON body to server.baseUrl() + path and parses the reply as a JSON object. An
     * HTTP error status makes getInputStream throw, so the test fails on that exception rather
     * than parsing an error body.
     */
    static JSONObject post(String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // With a null token no Authorization header is set; otherwise the token goes out as a
        // Bearer token.
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Closing the output stream ends the UTF-8 body before the reply is read below.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The reply is decoded as UTF-8 and must be a JSON object; anything else throws
            // JSONException.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The token the login screen stored (sent as the Bearer token). */
    static String token() {
        // Returns an empty string when no token has been stored.
        return SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
    }

    /** Opens the goods detail from the given screen as a goods card does: through its link tool. */
    static GoodsDetailActivity openGoods(Activity from, int proId) {
        // The empty loop body is meant: each getNextStartedActivity() call removes one queued
        // intent. This leaves the detail intent as the next one read below.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // what the screen started before (the open-screen ad)
        }
        LinkUtils.getLinkTool(from, "LinkTool://type=1&ProId=" + proId
                + "&GoodsType=0&HspId=0&CrowdId=0&SpecialAreaId=0&IsImpower=0&IsSample=0&source=0&remarks=0", "商品卡片");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the link tool started the goods detail; start then builds that activity
        // from the same intent.
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return start(GoodsDetailActivity.class, intent);
    }

    /** All texts the screen shows, for failure messages. */
    static String shown(View v) {
        // Texts are joined with " | " in depth-first order, for example "清泉 | 29.90 | ".
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is INVISIBLE or GONE is skipped along with all of its children, as is a null
        // child.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as buttons and edit fields are included; empty texts are left
        // out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Lets the main looper's clock run on (refresh animations, delayed posts). */
    static void settle() {
        // Advances the main looper's clock by 3 seconds and runs whatever is posted to fall due
        // within it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    static ImageView image(Activity a, int id) {
        return a.findViewById(id);
    }

    static int drawableRes(ImageView v) {
        // Returns the resource id Robolectric recorded when the drawable was made, so it can be
        // compared with R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** How many of the goods the backend holds in the user's cart (0 when none). */
    static int cartCountOnServer(String token, int proId) throws Exception {
        // Only the first page of up to 50 cart rows is read, so goods beyond it count as 0.
        JSONObject answer = post("/newapi/ShoppingCart/GetShoppingCarList", new JSONObject().put("pageIndex", 1).put("pageSize", 50), token);
        // When the reply has no data, opt returns null and the count is 0.
        return findCount(answer.opt("data"), proId);
    }

    /**
     * Depth-first search. An object with the wanted proId and a buyCount gives that count;
     * otherwise its values and then array items are searched in order, and the first positive
     * count wins. For example, in {"x":[{"proId":102,"buyCount":2}]}, searching for 102 returns 2.
     * A match whose buyCount is 0 gives 0, and the search carries on elsewhere.
     */
    private static int findCount(Object node, int proId) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            // The -1 default means an object without proId never matches a real goods id.
            if (o.optInt("proId", -1) == proId && o.has("buyCount")) {
                return o.optInt("buyCount");
            }
            for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
                int n = findCount(o.opt(it.next()), proId);
                if (n > 0) {
                    return n;
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.length(); i++) {
                int n = findCount(a.opt(i), proId);
                if (n > 0) {
                    return n;
                }
            }
        }
        return 0;
    }

    /** The buy sheet 立即购买 opens once the questionnaire check has answered. */
    static Dialog buySheet() {
        // Passes only once the latest dialog is a showing GoodsDetailBuyDialog; if another dialog
        // opens later, the wait fails.
        waitFor("buy sheet", () -> ShadowDialog.getLatestDialog() instanceof GoodsDetailBuyDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The option of the buy sheet's spec rows that shows the text. */
    static TextView specOption(Dialog sheet, String text) {
        // Walks each spec row's chip group and returns the first chip whose text equals the given
        // text exactly, so "1.5L" would not match "1.5L*12瓶".
        ViewGroup rows = sheet.findViewById(R.id.layoutSpecRoot);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup chips = rows.getChildAt(i).findViewById(R.id.chipGroup);
            for (int j = 0; j < chips.getChildCount(); j++) {
                TextView t = chips.getChildAt(j).findViewById(R.id.txt);
                if (t.getText().toString().equals(text)) {
                    return t;
                }
            }
        }
        // Failing here names the missing option in the test report.
        throw new AssertionError("no spec option " + text);
    }

    /**
     * Checks what goods 101's page binds from the backend, then follows and unfollows it,
     * reopening the page each time to show that the backend kept the change.
     */
    @Test
    public void detailShowsServerDataAndFollowGoesToServer() {
        MainActivity main = enterApp();
        GoodsDetailActivity detail = openGoods(main, 101);
        waitFor("goods name", () -> text(detail, R.id.txtTitle).contains("清泉天然矿泉水 550ml*24瓶"));
        // The price text itself is the failure message.
        assertTrue(text(detail, R.id.txtProPrice), text(detail, R.id.txtProPrice).contains("29.90"));
        // the price ladder: 29.90 from the minimum buy, 27.90 from 10
        // (GoodsDetailActivity binds the ladder text to mTvPriceN and the price to mTvCountN)
        assertEquals("1台起订", text(detail, R.id.mTvPrice1));
        assertTrue(text(detail, R.id.mTvCount1).contains("29.9"));
        assertEquals("≥ 10台", text(detail, R.id.mTvPrice2));
        assertTrue(text(detail, R.id.mTvCount2).contains("27.9"));
        Banner banner = detail.findViewById(R.id.banner);
        // 101 has two banner images; the first is served from the backend's static path.
        assertEquals(2, banner.getRealCount());
        assertEquals(server.baseUrl() + "/static/goods-101-1.png",
                ((GoodsDetailBannerData) banner.getAdapter().getRealData(0)).getUrl());
        assertEquals("品牌", text(detail, R.id.txtAttrKey01));
        assertEquals("清泉", text(detail, R.id.txtAttrVal01));
        assertEquals("产地", text(detail, R.id.txtAttrKey02));
        assertEquals("浙江", text(detail, R.id.txtAttrVal02));
        assertEquals("24个月", text(detail, R.id.txtAttrVal03));
        // Before the follow, the top collection icon uses its off drawable.
        assertEquals(R.drawable.icon_top_new_collection_off, drawableRes(image(detail, R.id.imgTopCollection01)));

        // follow: the icon turns on, and the server keeps it (a new detail page shows it followed)
        click(detail, R.id.imgTopCollection01);
        waitFor("followed", () -> drawableRes(image(detail, R.id.imgTopCollection01)) == R.drawable.icon_top_new_collection_on);
        // A new detail page reads the follow state afresh, so the on icon here comes from the
        // backend and not from the first page.
        GoodsDetailActivity again = openGoods(main, 101);
        waitFor("followed on reopen", () -> text(again, R.id.txtTitle).contains("550ml*24瓶"));
        assertEquals(R.drawable.icon_top_new_collection_on, drawableRes(image(again, R.id.imgTopCollection01)));

        // unfollow
        click(again, R.id.imgTopCollection01);
        waitFor("unfollowed", () -> drawableRes(image(again, R.id.imgTopCollection01)) == R.drawable.icon_top_new_collection_off);
        GoodsDetailActivity third = openGoods(main, 101);
        waitFor("unfollowed on reopen", () -> text(third, R.id.txtTitle).contains("550ml*24瓶"));
        assertEquals(R.drawable.icon_top_new_collection_off, drawableRes(image(third, R.id.imgTopCollection01)));
    }

    /** The title reads in full width, and the third tab (售后) scrolls the page to the after-sales part. */
    @Test
    public void afterSalesTabScrollsToItsPart() {
        GoodsDetailActivity detail = openGoods(enterApp(), 101);
        waitFor("goods", () -> text(detail, R.id.txtTitle).contains("550ml*24瓶"));
        // The title has been laid out with a non-zero width.
        assertTrue(detail.findViewById(R.id.txtTitle).getWidth() > 0);
        ViewGroup page = detail.findViewById(R.id.scrollView);
        // Starting away from the top shows that the tab moves the page, rather than the page
        // already resting at the part.
        page.scrollTo(0, 1000); // the user has swiped down the page
        click(detail, R.id.layoutTab03);
        // The target is webView02's top, capped at the farthest the scroll view can go: content
        // height minus viewport height. For example, a top of 2400 with content 2600 high and a
        // 480 viewport gives 2120.
        int part = Math.min(detail.findViewById(R.id.webView02).getTop(), page.getChildAt(0).getHeight() - page.getHeight());
        // The bitmap only serves as a target for drawing the decor view.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        waitWithTime("after-sales part", () -> {
            detail.getWindow().getDecorView().draw(frame); // the frames run the page's smooth scroll
            return page.getScrollY() == part;
        });
    }

    /**
     * The promotion tags open the promotion sheet; 鲜达's coupon reads the scope of a shop that is not
     * self-operated, and the shop's follow gift is offered: 关注 follows the shop and gives the gift.
     */
    @Test
    public void promotionTagsOpenThePromotionSheet() {
        // Logged in as SMS_PHONE, so the shop follow and its gift coupon are stored on that user's
        // record.
        GoodsDetailActivity detail = openGoods(logIn(SMS_PHONE, "654321"), 101);
        waitFor("promotion tags", () -> shows(detail.findViewById(R.id.layoutActivity), "平台满100减10")
                && shows(detail.findViewById(R.id.layoutActivity), "关注有礼"));
        click(detail, R.id.layoutActivity);
        waitFor("promotion sheet", () -> ShadowDialog.getLatestDialog() instanceof GoodsActivityDialog
                && dialogView() != null && shows(dialogView(), "平台满100减10") && shows(dialogView(), "鲜达满50减5"));
        View sheet = dialogView();
        // txt04 in the 鲜达 coupon's row holds its usage scope.
        String scope = ((TextView) findNearText(sheet, "鲜达满50减5", R.id.txt04)).getText().toString();
        assertTrue(scope, scope.startsWith("仅限入驻店铺可用"));
        // the follow gift (¥5 off from 50) with 关注, not yet 已关注
        assertTrue(shown(sheet), shows(sheet.findViewById(R.id.layoutGzylCoupon), "满50可用"));
        assertFalse(shows(sheet, "已关注"));
        // The tap goes to the clickable view found from the 关注 text, not to the text view itself.
        tap(clickableAbove(findViewWithExactText(sheet, "关注")));
        waitFor("followed", () -> shows(sheet, "已关注")
                && server.store().user(SMS_PHONE).getAsJsonArray("coupons").toString().contains("\"followGift\""));
        // The followed shop is S002, stored in the user's focusShops.
        assertTrue(server.store().user(SMS_PHONE).getAsJsonArray("focusShops").toString().contains("\"S002\""));
        assertFalse(findViewWithExactText(sheet, "关注").isShown());
    }

    /** A self-operated goods' shop has no follow gift: its promotion sheet offers neither 关注 nor 已关注. */
    @Test
    public void promotionSheetWithoutFollowGiftOffersNoFollow() {
        // Goods 104 belongs to a self-operated shop, which has no follow gift, so no 关注有礼 tag is
        // shown.
        GoodsDetailActivity detail = openGoods(enterApp(), 104);
        waitFor("promotion tags", () -> shows(detail.findViewById(R.id.layoutActivity), "自营满200减30"));
        assertFalse(shows(detail.findViewById(R.id.layoutActivity), "关注有礼"));
        click(detail, R.id.layoutActivity);
        waitFor("promotion sheet", () -> ShadowDialog.getLatestDialog() instanceof GoodsActivityDialog
                && dialogView() != null && shows(dialogView(), "自营满200减30"));
        assertFalse(shown(dialogView()), shows(dialogView(), "关注"));
    }

    /**
     * Opens 101's buy sheet from 加入购物车, switches to the 1.5L spec (goods 102), takes 2 pieces and
     * adds them. The backend then holds 2 of 102.
     */
    @Test
    public void buySheetChoosesSpecAndQuantityAndAddsToCart() throws Exception {
        MainActivity main = enterApp();
        String token = token();
        GoodsDetailActivity detail = openGoods(main, 101);
        waitFor("goods", () -> text(detail, R.id.txtTitle).contains("550ml*24瓶"));

        // 101 has other specs: 加入购物车 opens the sheet
        click(detail, R.id.txtAddCart);
        // The sheet is read right after the click, without waiting as buySheet does.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof GoodsDetailBuyDialog && sheet.isShowing());
        waitFor("sheet price", () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().contains("29.90"));

        tap(specOption(sheet, "1.5L*12瓶"));
        // the sheet reloads the chosen goods and the page behind it refreshes to it too
        settle();
        waitFor("spec 1.5L chosen", () -> ((TextView) sheet.findViewById(R.id.txtSpec)).getText().toString().contains("1.5L*12瓶")
                && ((TextView) sheet.findViewById(R.id.txt01)).getText().toString().equals("清泉天然矿泉水 1.5L*12瓶")
                && text(detail, R.id.txtTitle).contains("清泉天然矿泉水 1.5L*12瓶"));
        settle();
        tap(sheet.findViewById(R.id.tv_goods_plus));
        try {
            // 2 pieces of 102 at 35.00 each give 70.00.
            waitFor("2 pieces priced", () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().equals("共2件商品  总金额￥70.00"));
        } catch (AssertionError e) {
            throw new AssertionError(shown(sheet.getWindow().getDecorView()), e);
        }

        // A sheet opened from 加入购物车 has no 立即购买, so its txtBuy below adds to the cart.
        assertFalse(shown(sheet.getWindow().getDecorView()), shows(sheet.getWindow().getDecorView(), "立即购买"));
        tap(sheet.findViewById(R.id.txtBuy));
        // The badge reads 1 while the backend holds 2 pieces of goods 102.
        waitFor("cart badge", () -> text(detail, R.id.txtCartCount).equals("1")
                && detail.findViewById(R.id.txtCartCount).getVisibility() == View.VISIBLE);
        assertEquals("加购成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cartCountOnServer(token, 102));
    }

    @Test
    public void buyNowOpensConfirmOrderWithTheGoods() {
        MainActivity main = enterApp();
        GoodsDetailActivity detail = openGoods(main, 107);
        waitFor("goods", () -> text(detail, R.id.txtTitle).contains("柔云抽纸"));

        click(detail, R.id.txtBuy);
        Dialog sheet = buySheet();
        assertTrue(sheet instanceof GoodsDetailBuyDialog && sheet.isShowing());
        waitFor("sheet price", () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().contains("49.90"));
        // one step at a time, as a user taps: each step's price answer comes back before the next
        String[] totals = {"99.80", "149.70", "199.60"};
        // 49.90 times 2, 3 and 4 gives 99.80, 149.70 and 199.60.
        for (String total : totals) {
            tap(sheet.findViewById(R.id.tv_goods_plus));
            waitFor(total, () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().endsWith("￥" + total));
        }
        // The fifth piece: 5 × 46.90 = 234.50.
        tap(sheet.findViewById(R.id.tv_goods_plus));
        // 5 pieces reach the tier price 46.90
        waitFor("tier price", () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().equals("共5件商品  总金额￥234.50"));
        tap(sheet.findViewById(R.id.txtBuy));
        // peek leaves the intent queued, so follow(detail) below can still take it.
        waitFor("confirm order started", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).peekNextStartedActivity();
        assertEquals(ConfirmOrderActivityV2.class.getName(), next.getComponent().getClassName());
        // The order preview gets the goods id, the count of 5 and shop S001 as extras.
        assertEquals("107", next.getStringExtra("proId"));
        assertEquals(5, next.getIntExtra("buyCount", 0));
        assertEquals("S001", next.getStringExtra("shopSn"));
        Activity confirm = follow(detail);
        try {
            // The preview shows the total as ￥234.5, without the trailing zero.
            waitFor("order preview", () -> shows(confirm.getWindow().getDecorView(), "柔云抽纸 3层120抽*24包")
                    && shows(confirm.getWindow().getDecorView(), "￥234.5"));
        } catch (AssertionError e) {
            throw new AssertionError(shown(confirm.getWindow().getDecorView()), e);
        }
    }

    /** Pre-sale goods (108): 加入购物车 shows the pre-sale notice, and its 确定 puts the goods in the cart. */
    @Test
    public void preSaleNoticeConfirmAddsTheGoodsToTheCart() throws Exception {
        MainActivity main = enterApp();
        String token = token();
        GoodsDetailActivity detail = openGoods(main, 108);
        waitFor("goods", () -> text(detail, R.id.txtTitle).contains("暖居电水壶"));
        click(detail, R.id.txtAddCart);
        View notice = dialogView();
        // 108 is a pre-sale goods, so 加入购物车 first shows the notice with 取消 and 确定.
        assertTrue(shown(notice), shows(notice, "该商品为预售商品") && shows(notice, "取消"));
        tap(findViewWithExactText(notice, "确定"));
        waitFor("added", () -> "加购成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming the notice adds one piece of 108.
        assertEquals(1, cartCountOnServer(token, 108));
    }

    /** Pre-sale goods (108): the buy sheet's 立即购买 shows the pre-sale notice, and its 确定 opens the order preview. */
    @Test
    public void preSaleNoticeConfirmOpensTheOrderPreview() throws Exception {
        MainActivity main = enterApp();
        // what 108's questionnaire page sends once the user has answered it (the page is not here)
        post("/newapi/Questionnaire/SubmitQuestionnaire", new JSONObject().put("questionnaireId", 7), token());
        GoodsDetailActivity detail = openGoods(main, 108);
        waitFor("goods", () -> text(detail, R.id.txtTitle).contains("暖居电水壶"));
        click(detail, R.id.txtBuy);
        Dialog sheet = buySheet();
        // Goods 108 is priced at 89.00 in the sheet.
        waitFor("sheet price", () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().contains("89.00"));
        tap(sheet.findViewById(R.id.txtBuy));
        View notice = dialogView();
        // The notice opened by 立即购买 states the latest shipping date.
        assertTrue(shown(notice), shows(notice, "最晚发货时间：2027年01月20日"));
        tap(findViewWithExactText(notice, "确定"));
        waitFor("order preview started", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivityV2.class.getName(), shadowOf(detail).peekNextStartedActivity().getComponent().getClassName());
        Activity confirm = follow(detail);
        waitFor("order preview", () -> shows(confirm.getWindow().getDecorView(), "暖居电水壶 1.7L"));
    }

    @Test
    public void soldOutGoodsCannotBeBoughtAndTheQuantityStaysWithinStock() {
        MainActivity main = enterApp();
        GoodsDetailActivity soldOut = openGoods(main, 109);
        waitFor("goods", () -> text(soldOut, R.id.txtTitle).contains("350ml*24瓶"));
        // Goods 109 is sold out: the buy button says so and is disabled, and 加入购物车 is hidden.
        assertEquals("商品已售罄", text(soldOut, R.id.txtBuy));
        assertFalse(soldOut.findViewById(R.id.txtBuy).isEnabled());
        assertEquals(View.GONE, soldOut.findViewById(R.id.txtAddCart).getVisibility());
        assertEquals("该区域库存不足", text(soldOut, R.id.txtAddressTips));

        // 106 has 5 in stock
        GoodsDetailActivity lemon = openGoods(main, 106);
        waitFor("goods", () -> text(lemon, R.id.txtTitle).contains("柠檬"));
        click(lemon, R.id.txtBuy);
        Dialog sheet = buySheet();
        TextView count = sheet.findViewById(R.id.ed_goods_num);
        // Minus at a count of 1 leaves it at 1.
        tap(sheet.findViewById(R.id.tv_goods_minus));
        assertEquals("1", count.getText().toString());
        // Six taps from 1 would reach 7; stock of 5 caps the count and shows the limit toast.
        for (int i = 0; i < 6; i++) {
            tap(sheet.findViewById(R.id.tv_goods_plus));
        }
        assertEquals("5", count.getText().toString());
        assertEquals("已达最大购买数量", ShadowToast.getTextOfLatestToast());
        // 5 × 39.90 = 199.50.
        waitFor("5 pieces priced", () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().equals("共5件商品  总金额￥199.50"));
    }

    /** The sheet's count opens the number dialog: its - and + step the count, 确定 hands it to the sheet. */
    @Test
    public void numberDialogStepsTheCountByItsMinusAndPlus() {
        GoodsDetailActivity detail = openGoods(enterApp(), 107);
        waitFor("goods", () -> text(detail, R.id.txtTitle).contains("柔云抽纸"));
        click(detail, R.id.txtBuy);
        Dialog sheet = buySheet();
        waitFor("sheet price", () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().contains("49.90"));
        // Tapping the count opens the number dialog.
        tap(sheet.findViewById(R.id.ed_goods_num));
        View number = dialogView();
        // 1 + 1 + 1 - 1 = 2 in the dialog's field.
        tap(findViewWithExactText(number, "+"));
        tap(findViewWithExactText(number, "+"));
        tap(findViewWithExactText(number, "-"));
        assertEquals("2", ((TextView) number.findViewById(R.id.editText)).getText().toString());
        tap(findViewWithExactText(number, "确定"));
        assertEquals("2", ((TextView) sheet.findViewById(R.id.ed_goods_num)).getText().toString());
        // 2 × 49.90 = 99.80.
        waitFor("2 pieces priced", () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().endsWith("￥99.80"));
        // 关闭 leaves the count as it was
        tap(sheet.findViewById(R.id.ed_goods_num));
        // Keeps hold of this dialog to check that 关闭 dismissed it.
        Dialog again = ShadowDialog.getLatestDialog();
        tap(findViewWithExactText(dialogView(), "+"));
        // 关闭 discards the + just tapped, so the sheet keeps 2.
        tap(findViewWithExactText(dialogView(), "关闭"));
        assertFalse(again.isShowing());
        assertEquals("2", ((TextView) sheet.findViewById(R.id.ed_goods_num)).getText().toString());
    }

    // ---- the shop's goods rows under the goods ----

    @Test
    public void aGoodsOfTheShopOpensFromItsRow() {
        MainActivity main = enterApp();
        GoodsDetailActivity detail = openGoods(main, 101);
        RecyclerView shopGoods = detail.findViewById(R.id.recyclerViewShopGoods);
        // Waits until the shop's goods list shows 102's row (1.5L*12瓶).
        waitFor("the shop's goods", () -> CategoryTest.rowShowing(shopGoods, "1.5L*12瓶") != null);
        tap(CategoryTest.rowShowing(shopGoods, "1.5L*12瓶").findViewById(R.id.layoutRoot));
        // The row opens a new GoodsDetailActivity, this time for 102.
        Activity other = follow(detail);
        assertEquals(GoodsDetailActivity.class, other.getClass());
        waitFor("the goods of the row", () -> text(other, R.id.txtTitle).contains("清泉天然矿泉水 1.5L*12瓶"));
    }

    // ---- the allowance price of the buy sheet ----

    @Test
    public void allowancePriceShowsOnceACouponIsReachedAndOpensItsDetail() {
        MainActivity main = enterApp();
        GoodsDetailActivity detail = openGoods(main, 103);
        waitFor("goods", () -> text(detail, R.id.txtTitle).contains("茗香乌龙茶"));
        click(detail, R.id.txtBuy);
        Dialog sheet = buySheet();
        waitFor("sheet price", () -> ((TextView) sheet.findViewById(R.id.txtAllPrice)).getText().toString().contains("45.00"));
        // At one piece the total of 45.00 is below the 50 threshold, so no allowance row is shown.
        assertEquals(View.GONE, sheet.findViewById(R.id.layoutCheckDiscounts).getVisibility());

        // 2 x 45.00 = 90.00 reaches 鲜达满50减5: 85.00 to pay
        tap(sheet.findViewById(R.id.tv_goods_plus));
        waitFor("allowance", () -> sheet.findViewById(R.id.layoutCheckDiscounts).getVisibility() == View.VISIBLE);
        // 90.00 minus 5 leaves 85 to pay.
        assertTrue(shown(sheet.getWindow().getDecorView()), shows(sheet.getWindow().getDecorView(), "85"));
        tap(sheet.findViewById(R.id.layoutCheckDiscounts));
        try {
            // The detail is a different dialog from the sheet; its 42.5 matches 85.00 spread over
            // the 2 pieces.
            waitFor("allowance detail", () -> ShadowDialog.getLatestDialog() != sheet && dialogView() != null
                    && shows(dialogView(), "42.5") && shows(dialogView(), "满50元可用"));
        } catch (AssertionError e) {
            // On failure, the message is the dialog's texts, or "no dialog" when none is shown.
            throw new AssertionError(dialogView() == null ? "no dialog" : shown(dialogView()), e);
        }
    }
}
