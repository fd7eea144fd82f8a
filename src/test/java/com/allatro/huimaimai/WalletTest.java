/*
 * Drives the HuiBi wallet screens under Robolectric and checks both what the app shows and what
 * the server keeps. The screens covered are the balances and both ledgers, pending HuiBi and its
 * detail, the payment- and login-password lockouts, the served pictures, the questionnaire gate
 * before buying and the prestore access status. Six tests reach the wallet through
 * WithdrawTest.openWallet. Each step clicks a view, follows the started intent and waits on
 * asynchronous loads with waitFor or waitWithTime. The server side is checked through
 * server.store() or through direct postToBackend calls that use the token the app stored.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.GetCashActivity;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.HuiBiExplainActivity;
import com.allatro.huimaimai.activity.HuiBiListActivity;
import com.allatro.huimaimai.activity.HuiBiListWaitDetailActivity;
import com.allatro.huimaimai.activity.HuiBiWalletActivity;
import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GoodsDetailBuyDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests share the seeded users PHONE and SMS_PHONE. One test freezes SMS_PHONE's password
 * login, so the last test signs that user in by SMS code instead.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {

    /** The ledger's title shows the text in a colour its header bar is not. */
    static void titleReads(Activity ledger, String title) {
        // Only the end of txtTitle is compared, so any text placed before the title does not
        // matter.
        android.widget.TextView txt = ledger.findViewById(R.id.txtTitle);
        assertTrue(txt.isShown() && txt.getText().toString().endsWith(title));
        // The bar's background is taken to be a ColorDrawable; any other drawable fails the test
        // at the cast. Comparing the two colours catches a title drawn invisibly on its bar, and
        // the bar colour in hex is the failure message.
        int bar = ((android.graphics.drawable.ColorDrawable) ((View) txt.getParent()).getBackground()).getColor();
        assertTrue(Integer.toHexString(bar), bar != txt.getCurrentTextColor());
    }

    /** The web page the screen opened next (waits for it). */
    static String nextWebUrl(Activity from) {
        // A lambda cannot assign a local variable, so the intent found is handed back through this
        // one-slot array.
        Intent[] next = new Intent[1];
        waitFor("web page", () -> (next[0] = nextStarted(from, MyWebActivity.class)) != null);
        // The page address travels in the url extra; the callers check its fragment and query.
        return next[0].getStringExtra("url");
    }

    /**
     * Wallet home: the prestore balance is its own figure (the same in the prestore ledger); 预存
     * and 修改支付密码 pass the access status (white-listed: a designated card) and open their pages.
     */
    @Test
    public void walletPrestoreActionsPassTheAccessStatus() {
        // openWallet returns once the HuiBi figure reads 1500, so the prestore figure still has to
        // be waited for on its own.
        HuiBiWalletActivity wallet = WithdrawTest.openWallet();
        waitFor("prestore balance", () -> text(wallet, R.id.txtYC).contains("200.00"));
        // no prestore activity: its section hides with its picture
        waitFor("no prestore activity", () -> wallet.findViewById(R.id.layoutAd02).getVisibility() == View.GONE);
        assertTrue(!wallet.findViewById(R.id.img02).isShown());

        click(wallet, R.id.btnYC);
        // R1001 is the userSN the page gets for the signed-in PHONE user.
        assertTrue(nextWebUrl(wallet).contains("#/prepaidDeposit/prestore?userSN=R1001"));
        click(wallet, R.id.layout04);
        String password = nextWebUrl(wallet);
        // Both query parts are checked in one assertion, with the full address as its message, so
        // a failure shows what was actually sent.
        assertTrue(password, password.contains("#/prepaidDeposit/changePassWord?userSN=R1001") && password.contains("&type=2&status=1"));

        click(wallet, R.id.txtYC);
        // Tapping the prestore figure opens the ledger, and follow returns the activity that the
        // wallet started.
        Activity ledger = follow(wallet);
        assertTrue(ledger instanceof HuiBiListActivity);
        // The ledger's own prestore figure must match the wallet's 200.00.
        waitFor("prestore ledger balance", () -> "200.00".equals(text(ledger, R.id.txtYCK)));
        // The same HuiBiListActivity serves both ledgers; the title tells which one is open.
        titleReads(ledger, "预存款明细");
        // the HuiBi tabs and pending figures (loaded here too) are not shown on the prestore ledger
        waitFor("pending HuiBi", () -> "448".equals(text(ledger, R.id.txtWaitCount)));
        View page = ledger.findViewById(android.R.id.content);
        assertTrue(!shows(page, "待收入") && !shows(page, "待结算合计") && !shows(page, "448"));
        // findViewWithExactText has to find the 明细 view, and that view must be hidden on this
        // ledger.
        assertTrue(!findViewWithExactText(page, "明细").isShown());
    }

    /**
     * HuiBi ledger: it opens on this month (the seeded lines are of 2026-11, so none); 全部时间 shows
     * both; 支出 has none of them, 收入 both.
     */
    @Test
    public void huiBiLedgerFiltersByMonthAndKind() {
        HuiBiWalletActivity wallet = WithdrawTest.openWallet();
        click(wallet, R.id.layout02);
        Activity list = follow(wallet);
        assertTrue(list instanceof HuiBiListActivity);
        RecyclerView records = list.findViewById(R.id.recyclerView);
        titleReads(list, "明细");
        // The balance stays 1500 while this month's list is empty. The income count starting with
        // 收入 0 and the visible no-data layout together show that the month filter applies.
        waitFor("this month", () -> "1500".equals(text(list, R.id.txtHuibi)) && text(list, R.id.txtCount01).startsWith("收入 0")
                && list.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, records.getAdapter().getItemCount());
        // recyclerView is the records page; recyclerViewPage02, the pending page, stays hidden
        // until 待收入 is picked.
        assertTrue(records.isShown() && !list.findViewById(R.id.recyclerViewPage02).isShown());

        click(list, R.id.layoutSelectDate);
        // The month picker is the latest dialog, and its choices are found by their text inside
        // its decor view.
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(findViewWithExactText(picker.getWindow().getDecorView(), "全部时间"));
        tap(findViewWithExactText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("全部时间", text(list, R.id.txtDate));
        // With all time chosen, both seeded lines return and the income count reaches 1500.
        waitWithTime("all time", () -> records.getAdapter().getItemCount() == 2 && text(list, R.id.txtCount01).startsWith("收入 1500"));
        assertTrue(shows(records, "订单返慧币") && shows(records, "+500"));

        click(list, R.id.layoutSx);
        click(list, R.id.txtTab03); // 支出
        // Both seeded lines are income, so the spending tab (txtTab03) leaves the list empty and
        // shows the no-data layout.
        waitFor("spending", () -> records.getAdapter().getItemCount() == 0
                && list.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        click(list, R.id.txtTab02); // 收入
        waitFor("income", () -> records.getAdapter().getItemCount() == 2);
    }

    /** 待收入: the HuiBi the shipped order 902 (89.70) will give back, and its detail. */
    @Test
    public void pendingHuiBiComesFromUnfinishedOrders() {
        HuiBiWalletActivity wallet = WithdrawTest.openWallet();
        click(wallet, R.id.layout02);
        Activity list = follow(wallet);
        tap(clickableAbove(findViewWithExactText(list.findViewById(android.R.id.content), "待收入")));
        RecyclerView rows = list.findViewById(R.id.recyclerViewPage02);
        // After the 待收入 tap, the pending page replaces the records page.
        assertTrue(rows.isShown() && !list.findViewById(R.id.recyclerView).isShown());
        // One pending row, for the shipped order, makes the total of 448.
        waitFor("pending HuiBi", () -> "448".equals(text(list, R.id.txtWaitCount)) && rows.getAdapter().getItemCount() == 1);
        assertTrue(shows(list.findViewById(android.R.id.content), "待结算合计 448"));
        // The row's text is awaited separately, because the adapter count can be ready before its
        // row views are bound.
        waitWithTime("row shown", () -> shows(rows, "+448"));
        tap(clickableAbove(findViewShowing(rows, "+448")));
        Activity detail = follow(list);
        assertTrue(detail instanceof HuiBiListWaitDetailActivity);
        assertEquals("+448", text(detail, R.id.txt01));
        assertEquals("待结算", text(detail, R.id.txtLine01));
        // The order number in txtLine03 ties the detail to order 902.
        assertTrue(text(detail, R.id.txtLine03).contains("M20261210090000902"));
    }

    /**
     * Three wrong payment passwords in a row lock withdrawals: GetCashErrManyDialog shows, and
     * even the right password is then refused; nothing is held from the balance.
     */
    @Test
    public void repeatedWrongPayPasswordsLockWithdrawals() {
        HuiBiWalletActivity wallet = WithdrawTest.openWallet();
        click(wallet, R.id.btnTX);
        Activity cash = follow(wallet);
        assertTrue(cash instanceof GetCashActivity);
        waitFor("balance and card", () -> text(cash, R.id.txtTotal).contains("200.00") && !text(cash, R.id.txtCard01).isEmpty());
        // 20 is within the 200.00 balance, so only the password can cause a refusal.
        type(cash, R.id.editText, "20");
        tap(findViewWithExactText(cash.findViewById(android.R.id.content), "提现"));
        WithdrawTest.enterPayPassword("000001");
        // Each wrong password lowers the remaining tries the dialog shows, from 2 to 1, and the
        // third wrong one locks.
        waitFor("first refusal", () -> dialogView() != null && shows(dialogView(), "还可输入2次"));
        // 重新输入 brings back the password sheet that enterPayPassword fills next.
        tap(findViewWithExactText(dialogView(), "重新输入"));
        WithdrawTest.enterPayPassword("000002");
        waitFor("second refusal", () -> dialogView() != null && shows(dialogView(), "还可输入1次"));
        tap(findViewWithExactText(dialogView(), "重新输入"));
        WithdrawTest.enterPayPassword("000003");
        waitFor("locked", () -> dialogView() != null && shows(dialogView(), "支付密码错误次数过多"));
        tap(findViewWithExactText(dialogView(), "我知道了"));

        // After the lock, even the correct PAY_PASSWORD draws the same lock dialog.
        click(cash, R.id.txtBottom);
        WithdrawTest.enterPayPassword(WithdrawTest.PAY_PASSWORD);
        waitFor("still locked", () -> dialogView() != null && shows(dialogView(), "支付密码错误次数过多"));
        // The store shows that nothing was held: advance is still 200.00, and the withdrawals list
        // is either absent or empty.
        JsonObject user = server.store().user(PHONE);
        assertEquals("200.00", user.get("advance").getAsString());
        assertTrue(!user.has("withdrawals") || user.getAsJsonArray("withdrawals").size() == 0);
    }

    /**
     * Five wrong login passwords freeze the account: the login screen shows the notice with the
     * freezing time; then the right password is refused the same way.
     */
    @Test
    public void repeatedWrongLoginPasswordsFreezeTheAccount() {
        // Clearing the preferences drops the stored token, so loginScreen reaches the login
        // screen.
        UserUtil.clearAllSharedPreferences(RuntimeEnvironment.getApplication());
        Activity login = loginScreen();
        assertTrue(login instanceof PersonalLoginActivity);
        type(login, R.id.et_personal_id, SMS_PHONE);
        click(login, R.id.imgRead);
        for (int i = 1; i <= 4; i++) {
            // The toast count is read before each attempt so that each wait ends only on a new
            // toast.
            int toasts = ShadowToast.shownToastCount();
            type(login, R.id.et_personal_psw, "00000" + i);
            click(login, R.id.bt_personal_login);
            waitFor("refusal " + i, () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        }
        // The fifth wrong password freezes the account, and the refusal switches from a toast to a
        // dialog.
        type(login, R.id.et_personal_psw, "000005");
        click(login, R.id.bt_personal_login);
        waitFor("frozen notice", () -> dialogView() != null && shows(dialogView(), "账号已被冻结"));
        // The notice must quote the freezing time the server stored, so that time is read from the
        // store rather than written into the test.
        String frozenAt = server.store().user(SMS_PHONE).get("loginFrozenTime").getAsString();
        assertTrue(shows(dialogView(), "您账号于：" + frozenAt) && shows(dialogView(), "联系客服"));
        // The notice is dismissed before the retry, so the dialog awaited next belongs to the
        // retry.
        ShadowDialog.getLatestDialog().dismiss();

        // 654321 is this user's working password in ZoneTest, yet the frozen account still refuses
        // it.
        type(login, R.id.et_personal_psw, "654321");
        click(login, R.id.bt_personal_login);
        waitFor("still frozen", () -> dialogView() != null && shows(dialogView(), "账号已被冻结"));
        // No screen was started and no token was kept, so the login really failed.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(SharedPreferencesUtils.getString(login, "token", "").isEmpty());
    }

    /** The wallet's bank picture (/hmmmp/images/, in the app's own case) is served. */
    @Test
    public void walletBankPictureIsServed() {
        ImageView picture = WithdrawTest.openWallet().findViewById(R.id.imgDai);
        // The wait ends once the image holds a drawable that was not created from the placeholder
        // resource, meaning the served picture arrived.
        waitWithTime("bank picture", () -> picture.getDrawable() != null
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.image_placeholder);
    }

    /**
     * 慧币说明: the two rule pictures the screen asks for (the HuiBi rule setting, PreStoreRuleImageUrl)
     * are addresses the backend serves as pictures.
     */
    @Test
    public void explanationRulePicturesAreServed() throws Exception {
        HuiBiWalletActivity wallet = WithdrawTest.openWallet();
        click(wallet, R.id.layoutGZ);
        Activity explain = follow(wallet);
        assertTrue(explain instanceof HuiBiExplainActivity);
        assertTrue(shows(explain.findViewById(android.R.id.content), "慧币说明"));
        tap(clickableAbove(findViewWithExactText(explain.findViewById(android.R.id.content), "预存款说明")));
        // The 预存款说明 tab switches the visible picture from img01 to img02.
        assertTrue(explain.findViewById(R.id.img02).isShown() && !explain.findViewById(R.id.img01).isShown());

        // With the app's stored token, the test asks the backend the same two questions the screen
        // asks.
        String token = SharedPreferencesUtils.getString(explain, "token", "");
        JsonObject rule = postToBackend(token, PersonalAccessor.GetNormalSetting, "{\"ClassName\":\"HuiBiRuleModel\"}");
        // settingAttribute is itself a JSON string, so it is parsed a second time to reach
        // UseRuleImage.
        String useRuleImage = JsonParser.parseString(rule.getAsJsonObject("data").get("settingAttribute").getAsString())
                .getAsJsonObject().get("UseRuleImage").getAsString();
        JsonObject prestore = postToBackend(token, PersonalAccessor.GetValueByKey, "{\"sName\":\"PreStoreRuleImageUrl\",\"siteType\":1}");
        String prestoreImage = prestore.getAsJsonObject("data").get("tValue").getAsString();
        for (String url : new String[]{useRuleImage, prestoreImage}) {
            // Each address must lie under the server's /static/ path and answer 200 with a PNG
            // content type; the address is the failure message.
            assertTrue(url, url.startsWith(server.baseUrl() + "/static/"));
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, c.getResponseCode());
            assertEquals("image/png", c.getContentType());
            c.disconnect();
        }
    }

    /**
     * 立即购买 on goods with a questionnaire (108) opens the questionnaire page first; once the page
     * sent the answers, the buy sheet opens instead.
     */
    @Test
    public void questionnaireIsAskedForUntilAnswered() {
        MainActivity main = enterApp();
        // Drains the intents MainActivity has already started, so follow and nextStarted below see
        // only what the link starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before (the open-screen ad)
        }
        // The goods-card link, with ProId 108, leads to the goods that carries a questionnaire.
        LinkUtils.getLinkTool(main, "LinkTool://type=1&ProId=108&GoodsType=0&HspId=0&CrowdId=0&SpecialAreaId=0"
                + "&IsImpower=0&IsSample=0&source=0&remarks=0", "商品卡片");
        Activity detail = follow(main);
        assertTrue(detail instanceof GoodsDetailActivity);
        waitFor("goods", () -> text(detail, R.id.txtTitle).contains("暖居电水壶"));

        click(detail, R.id.txtBuy);
        Intent[] page = new Intent[1];
        waitFor("questionnaire page", () -> (page[0] = nextStarted(detail, MyWebDialogActivity.class)) != null);
        // The questionnaire opens in a MyWebDialogActivity, and its address ends with the
        // questionnaire id 7.
        assertTrue(page[0].getStringExtra("url").endsWith("#/questionnaire?questionnaireId=7"));

        // what the questionnaire page sends with the answers
        String token = SharedPreferencesUtils.getString(detail, "token", "");
        JsonObject sent = postToBackend(token, "/newapi/Questionnaire/SubmitQuestionnaire", "{\"questionnaireId\":7}");
        // A code of 1 marks the answers as accepted.
        assertEquals("1", sent.get("code").getAsString());

        look(); // the button's click interval (2 s)
        look();
        click(detail, R.id.txtBuy);
        waitFor("buy sheet", () -> ShadowDialog.getLatestDialog() instanceof GoodsDetailBuyDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Once the answers are in, the second buy tap starts no questionnaire page.
        assertNull(nextStarted(detail, MyWebDialogActivity.class));
    }

    /** The access status from the user's state: a user without a paid order is not eligible (1). */
    @Test
    public void prestoreAccessNeedsAPaidOrder() {
        // by SMS code: another test here freezes this user's password login
        postToBackend(null, PersonalAccessor.SendSmsCode, "{\"Phone\":\"" + SMS_PHONE + "\"}");
        // The SMS code the server issued is read from its store and exchanged for a token.
        String token = postToBackend(null, PersonalAccessor.SmsAppRequestToken, "{\"phone\":\"" + SMS_PHONE
                + "\",\"smsCode\":\"" + server.store().smsCodeFor(SMS_PHONE) + "\"}").getAsJsonObject("data").get("token").getAsString();
        JsonObject answer = postToBackend(token, PersonalAccessor.CmbPaymentGrantAccessStatus, "{\"userSN_R\":\"R1002\"}");
        assertEquals(1, answer.get("data").getAsInt());
        // A pageSize of 999 asks for every card on one page, and this user has none.
        JsonObject cards = postToBackend(token, PersonalAccessor.GetBankList, "{\"pageIndex\":1,\"pageSize\":999,\"data\":{\"userSN\":\"R1002\",\"status\":1}}");
        assertEquals(0, cards.getAsJsonObject("pagedData").getAsJsonArray("data").size());
        JsonObject refused = postToBackend(token, PersonalAccessor.WithdrawalByApp, "{\"payPassWord\":\"x\",\"money\":\"1\"}");
        // The refusal names the missing payment password, whatever password and amount are sent.
        assertEquals("请先设置支付密码", refused.get("showMsg").getAsString());
    }
}
