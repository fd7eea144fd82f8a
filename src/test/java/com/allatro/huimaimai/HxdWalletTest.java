package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.activity.HxdCommissionListActivity;
import com.allatro.huimaimai.activity.HxdGetCashAuthEnterpriseActivity;
import com.allatro.huimaimai.activity.HxdGetCashAuthWXActivity;
import com.allatro.huimaimai.activity.HxdGetCashEnterpriseV2Activity;
import com.allatro.huimaimai.activity.HxdGetCashWXV2Activity;
import com.allatro.huimaimai.activity.HxdGetHdActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.activity.HxdWalletActivity;
import com.allatro.huimaimai.activity.HxdWalletExplainActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The HXD wallet of the seeded owner (13800000001): commissions from five customers' orders, three
 * settled (29.90 + 19.96 + 15.48 = 65.34, the balance) and two pending (4.45 + 7.98 = 12.43);
 * a reserve of 10.00 stays in the balance, so 55.34 can be taken out.
 */
@RunWith(RobolectricTestRunner.class)
public class HxdWalletTest extends AppTestSupport {

    /** Each test starts from the seeded state: conversions and withdrawals change the balance. */
    @Before
    public void freshBackend() throws Exception {
        server.stop();
        server = BackendServer.start(0);
        System.setProperty("huimaimai.backend", server.baseUrl());
        useBackend();
    }

    private Activity index;

    /**
     * The owner chooses the workbench as the first page (the app's own SetHmmOrHxdSort), logs in
     * (MainActivity then opens the workbench) and taps the balance there.
     */
    private HxdWalletActivity openWallet() {
        JsonObject set = postToBackend(signIn(PHONE, PASSWORD), PersonalAccessor.SetHmmOrHxdSort,
                "{\"hmmOrHxdSort\":2}");
        assertEquals("1", set.get("code").getAsString());
        MainActivity main = enterApp();
        Intent[] next = new Intent[1];
        waitFor("the workbench", () -> (next[0] = nextStarted(main, HxdIndexActivity.class)) != null);
        index = start(HxdIndexActivity.class, next[0]);
        HxdTest.closeOpeningNotices((HxdIndexActivity) index);
        return walletFromWorkbench();
    }

    private HxdWalletActivity walletFromWorkbench() {
        click(index, R.id.layoutBottomTab03);
        click(index, R.id.layoutMoneyTop);
        Intent wallet = nextStarted(index, HxdWalletActivity.class);
        assertNotNull("the balance did not open the wallet", wallet);
        HxdWalletActivity w = start(HxdWalletActivity.class, wallet);
        waitFor("the wallet's figures", () -> !text(w, R.id.txt01).isEmpty());
        return w;
    }

    /** Opens the wallet's withdrawal sheet, taps a type there and returns the screen it opens. */
    private static <T extends Activity> T withdrawBy(Activity wallet, String type, Class<T> screen) {
        click(wallet, R.id.txtGetCash);
        View sheet = wallet.findViewById(R.id.layoutBottomDialog);
        waitFor("the withdrawal types", () -> sheet.getVisibility() == View.VISIBLE && shows(sheet, type));
        tap(clickableAbove(findViewShowing(sheet, type)));
        assertEquals("the sheet stays open", View.GONE, sheet.getVisibility());
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (next[0] = nextStarted(wallet, screen)) != null);
        return start(screen, next[0]);
    }

    private static String token() {
        return SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
    }

    /**
     * True once the tax quote for the amount has come back (the screen keeps it until submit,
     * where its confirm dialog needs it; nothing on the screen shows it before).
     */
    private static boolean quotedFor(HxdGetCashWXV2Activity wx, String amount) {
        try {
            Field f = HxdGetCashWXV2Activity.class.getDeclaredField("strPreTaxAmount");
            f.setAccessible(true);
            return amount.equals(f.get(wx));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void enterSmsCode(Activity screen) {
        click(screen, R.id.txtPhoneCode);
        waitFor("the SMS code", () -> server.store().smsCodeFor(PHONE) != null);
        type(screen, R.id.editTextCode, server.store().smsCodeFor(PHONE));
    }

    /** Wallet: balance, pending and all commissions; the withdrawal types; the explanation picture. */
    @Test
    public void walletShowsBalanceWithdrawalTypesAndExplanation() throws Exception {
        HxdWalletActivity wallet = openWallet();
        assertEquals("65.34", text(wallet, R.id.txt01));
        assertEquals("12.43", text(wallet, R.id.txt02));
        assertEquals("77.77", text(wallet, R.id.txt03));

        click(wallet, R.id.txtGetCash);
        View sheet = wallet.findViewById(R.id.layoutBottomDialog);
        waitFor("the withdrawal types", () -> sheet.getVisibility() == View.VISIBLE);
        RecyclerView types = wallet.findViewById(R.id.recyclerView);
        assertEquals(4, types.getAdapter().getItemCount());
        assertTrue(shows(sheet, "转入慧币") && shows(sheet, "提现到微信") && shows(sheet, "提现到对公账户")
                && shows(sheet, "提现到银行卡"));
        click(wallet, R.id.txtBottomCancel);
        assertEquals(View.GONE, sheet.getVisibility());

        click(wallet, R.id.txtBottom);
        assertTrue(follow(wallet) instanceof HxdWalletExplainActivity);
        // the picture the explanation screen asks for is one the backend serves
        JsonObject setting = postToBackend(token(), PersonalAccessor.GetValueByKey,
                "{\"siteType\":1,\"sName\":\"HXDWalletImageUrl\"}");
        String url = setting.getAsJsonObject("data").get("tValue").getAsString();
        assertTrue(url, url.startsWith(server.baseUrl() + "/static/"));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
    }

    /** Taps a withdrawal type in the wallet's sheet and returns the notice it shows. */
    private static View noticeOf(Activity wallet, String type, String notice) {
        click(wallet, R.id.txtGetCash);
        View sheet = wallet.findViewById(R.id.layoutBottomDialog);
        waitFor("the withdrawal types", () -> sheet.getVisibility() == View.VISIBLE && shows(sheet, type));
        tap(clickableAbove(findViewShowing(sheet, type)));
        waitFor("the notice", () -> dialogView() != null && shows(dialogView(), notice));
        return dialogView();
    }

    /**
     * The withdrawal notices say what their buttons do: an owner without a verified WeChat payee
     * (13800000005) gets the authorisation notice, whose 取消 closes it and 去认证 opens the
     * authentication; the bank card, which needs signing, gets its notice, whose 去签约 opens the
     * signing page.
     */
    @Test
    public void withdrawalNoticesButtonsDoWhatTheySay() {
        Activity main = logIn("13800000005", "246810");
        Intent[] next = new Intent[1];
        waitFor("the workbench", () -> (next[0] = nextStarted(main, HxdIndexActivity.class)) != null);
        index = start(HxdIndexActivity.class, next[0]);
        // the subsidy qualification card this owner gets first is closed
        Dialog[] card = new Dialog[1];
        waitFor("the subsidy card", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && shows(d.getWindow().getDecorView(), "购买补贴资格卡")) card[0] = d;
            }
            return card[0] != null;
        });
        tap(card[0].findViewById(R.id.imgClose));
        HxdWalletActivity wallet = walletFromWorkbench();

        View wx = noticeOf(wallet, "提现到微信", "《提现及佣金办税说明》");
        tap(findViewWithExactText(wx, "取消"));
        assertFalse(wx.isShown());
        assertNull(nextStarted(wallet, HxdGetCashAuthWXActivity.class));
        HxdTest.pause(); // the row ignores a second tap within 800 ms
        wx = noticeOf(wallet, "提现到微信", "《提现及佣金办税说明》");
        tap(findViewWithExactText(wx, "去认证"));
        assertFalse(wx.isShown());
        assertNotNull("去认证 opened no authentication", nextStarted(wallet, HxdGetCashAuthWXActivity.class));

        View bank = noticeOf(wallet, "提现到银行卡", "《佣金提现操作指引》");
        tap(findViewWithExactText(bank, "去签约"));
        assertFalse(bank.isShown());
        Intent web = nextStarted(wallet, MyWebActivity.class);
        assertNotNull("去签约 opened no page", web);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("#/hxdWork/withdrawSigned"));
    }

    /** Commission list from the wallet's pending figure: pending rows, settled tab, search. */
    @Test
    public void commissionListShowsTheOwnersCommissionsByStatus() {
        HxdWalletActivity wallet = openWallet();
        click(wallet, R.id.txt02);
        Intent next = nextStarted(wallet, HxdCommissionListActivity.class);
        assertEquals(2, next.getIntExtra("selectTab", 0));
        Activity list = start(HxdCommissionListActivity.class, next);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("pending commissions", () -> rows.getAdapter().getItemCount() == 2
                && shows(rows, "订单号 X20261214160000005"));
        waitFor("the totals", () -> "￥77.77".equals(text(list, R.id.txtTotal01))
                && "￥12.43".equals(text(list, R.id.txtTotal02)));
        // newest first: 2 x 39.90 at 10%
        assertTrue(shows(rows, "预估结算佣金(元)") && shows(rows, "7.98"));

        click(list, R.id.layoutTab03);
        waitFor("settled commissions", () -> rows.getAdapter().getItemCount() == 3
                && shows(rows, "订单号 X20261120090000003"));
        assertTrue(shows(rows, "实际结算佣金(元)") && shows(rows, "15.48"));

        type(list, R.id.editText, "柔云");
        click(list, R.id.layoutSearch);
        waitFor("the search", () -> rows.getAdapter().getItemCount() == 1
                && shows(rows, "订单号 X20261108150000002") && shows(rows, "19.96"));
    }

    /**
     * Balance to HuiBi: the screen shows its notice over the form each time it opens, and closing
     * the notice closes the screen (HxdGetHdActivity's own rule, left as it is), so no user gets to
     * the form and nothing is converted.
     */
    @Test
    public void balanceToHuiBiNoticeClosesTheScreen() {
        HxdWalletActivity wallet = openWallet();
        HxdGetHdActivity hd = withdrawBy(wallet, "转入慧币", HxdGetHdActivity.class);
        waitFor("the amounts", () -> "最大可提 55.34元，预留金额 10元".equals(text(hd, R.id.txt04)));
        View notice = dialogView();
        assertNotNull("no notice", notice);
        tap(notice.findViewById(R.id.iv_close));
        assertTrue(hd.isFinishing());
        assertEquals(1500, server.store().user(PHONE).get("huiBi").getAsInt());
    }

    /** Withdraw to WeChat: amounts, tax quote, SMS code; the application is recorded pending. */
    @Test
    public void withdrawToWeChatRecordsAPendingApplication() {
        HxdWalletActivity wallet = openWallet();
        HxdGetCashWXV2Activity wx = withdrawBy(wallet, "提现到微信", HxdGetCashWXV2Activity.class);
        waitFor("the amounts", () -> "可提现金额55.34(元)".equals(text(wx, R.id.txt04))
                && wx.findViewById(R.id.txtSubmitYes).getVisibility() == View.VISIBLE);
        assertEquals("预留金额10元", text(wx, R.id.txt03));
        waitFor("the payee", () -> "张三   13800000001".equals(text(wx, R.id.txtName)));
        click(wx, R.id.txtGZ);
        assertTrue(shows(dialogView(), "提现规则") && shows(dialogView(), "代扣税费"));
        tap(dialogView().findViewById(R.id.txtBottom));

        type(wx, R.id.editText, "20");
        enterSmsCode(wx);
        // the quote asked for when the amount was typed: 6% tax withheld
        waitFor("the tax quote", () -> quotedFor(wx, "20"));
        click(wx, R.id.txtSubmitYes);
        View quote = dialogView();
        assertTrue(shows(quote, "20元") && shows(quote, "1.2元") && shows(quote, "18.8元"));
        tap(quote.findViewById(R.id.txt02));
        waitFor("the application", () -> wx.isFinishing());
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());

        JsonArray out = server.store().user(PHONE).getAsJsonArray("hxdWithdrawals");
        assertEquals(1, out.size());
        JsonObject w = out.get(0).getAsJsonObject();
        assertEquals("20.00", w.get("money").getAsString());
        assertEquals(0, w.get("status").getAsInt());
        assertEquals("1.20", w.get("tax").getAsString());
        assertEquals("张三", w.get("payee").getAsString());

        HxdWalletActivity again = walletFromWorkbench();
        assertEquals("45.34", text(again, R.id.txt01));
    }

    /**
     * Withdrawal authentication: the company account (first use opens the form), then the WeChat
     * payee's name from the WeChat withdrawal's "编辑"; each is stored and read back.
     */
    @Test
    public void withdrawalAuthenticationIsStoredAndReadBack() {
        HxdWalletActivity wallet = openWallet();
        HxdGetCashAuthEnterpriseActivity company =
                withdrawBy(wallet, "提现到对公账户", HxdGetCashAuthEnterpriseActivity.class);
        click(company, R.id.txtSubmit);
        assertEquals("公司名称不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
        type(company, R.id.editText01, "张三便利店有限公司");
        type(company, R.id.editText02, "中国银行");
        type(company, R.id.editText03, "望京支行");
        type(company, R.id.editText04, "6222000011112222");
        click(company, R.id.txtSubmit);
        Intent[] next = new Intent[1];
        waitFor("the company withdrawal", () -> (next[0] = nextStarted(company, HxdGetCashEnterpriseV2Activity.class)) != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject auth = server.store().user(PHONE).getAsJsonObject("hxdAuth");
        assertEquals("6222000011112222", auth.get("withDrawOpenAccount").getAsString());
        Activity v2 = start(HxdGetCashEnterpriseV2Activity.class, next[0]);
        waitFor("the account", () -> "张三便利店有限公司".equals(text(v2, R.id.txtInfo01)));
        assertEquals("中国银行-望京支行", text(v2, R.id.txtInfo02));
        assertEquals("6222000011112222", text(v2, R.id.txtInfo03));
        waitFor("the amounts", () -> "可提现金额55.34(元)".equals(text(v2, R.id.txt04)));
        click(v2, R.id.txtGZ);
        assertTrue(shows(dialogView(), "提现规则") && shows(dialogView(), "发票"));
        tap(dialogView().findViewById(R.id.txtBottom));

        // the next time the company type goes straight to the withdrawal
        withdrawBy(wallet, "提现到对公账户", HxdGetCashEnterpriseV2Activity.class);

        HxdGetCashWXV2Activity wx = withdrawBy(wallet, "提现到微信", HxdGetCashWXV2Activity.class);
        waitFor("the payee", () -> "张三   13800000001".equals(text(wx, R.id.txtName)));
        click(wx, R.id.txtEdit);
        Activity payee = follow(wx);
        assertTrue(payee instanceof HxdGetCashAuthWXActivity);
        waitFor("the stored payee", () -> "张三".equals(text(payee, R.id.editText01))
                && "110105199001011234".equals(text(payee, R.id.editText02)));
        assertEquals("已授权 13800000001", text(payee, R.id.txtWxName));
        assertEquals("13800000001", text(payee, R.id.editTextPhone));
        type(payee, R.id.editText01, "张小三");
        click(payee, R.id.txtSubmit);
        tap(dialogView().findViewById(R.id.txt02));
        waitFor("the WeChat withdrawal", () -> (next[0] = nextStarted(payee, HxdGetCashWXV2Activity.class)) != null);
        assertEquals("张小三", server.store().user(PHONE).getAsJsonObject("hxdAuth").get("hxD_RealName").getAsString());
        Activity wx2 = start(HxdGetCashWXV2Activity.class, next[0]);
        waitFor("the new payee", () -> "张小三   13800000001".equals(text(wx2, R.id.txtName)));
    }

    /**
     * The rules the withdrawals rest on: a wrong SMS code and an amount above what can be taken
     * are refused; an account number must be digits; a company withdrawal needs its invoice (the
     * invoice is picked from the device's files, which this host has none of, so that
     * application is sent as the company screen sends it).
     */
    @Test
    public void withdrawalsAreRefusedOutsideTheirRules() {
        HxdWalletActivity wallet = openWallet();
        HxdGetCashWXV2Activity wx = withdrawBy(wallet, "提现到微信", HxdGetCashWXV2Activity.class);
        waitFor("the amounts", () -> wx.findViewById(R.id.txtSubmitYes).getVisibility() == View.VISIBLE);
        // an amount begun with its decimal point is no amount yet
        type(wx, R.id.editText, ".");
        type(wx, R.id.editTextCode, "000000");
        click(wx, R.id.txtSubmitYes);
        assertEquals("提现金额不可为0，请重新输入", ShadowToast.getTextOfLatestToast());
        type(wx, R.id.editText, "60");
        // its quote comes back before the next amount is typed (the screen keeps the last reply to arrive)
        waitFor("the tax quote", () -> quotedFor(wx, "60"));
        type(wx, R.id.editTextCode, "000000");
        click(wx, R.id.txtSubmitYes);
        assertEquals("提现金额超过可提现金额，请重新输入", ShadowToast.getTextOfLatestToast());

        type(wx, R.id.editText, "5");
        waitFor("the tax quote", () -> quotedFor(wx, "5"));
        click(wx, R.id.txtSubmitYes);
        assertTrue(shows(dialogView(), "4.7元"));
        tap(dialogView().findViewById(R.id.txt02));
        waitFor("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wx.isFinishing());

        HxdGetCashAuthEnterpriseActivity company =
                withdrawBy(wallet, "提现到对公账户", HxdGetCashAuthEnterpriseActivity.class);
        type(company, R.id.editText01, "张三便利店有限公司");
        type(company, R.id.editText02, "中国银行");
        type(company, R.id.editText03, "望京支行");
        type(company, R.id.editText04, "62220000-ABC");
        click(company, R.id.txtSubmit);
        waitFor("the answer", () -> "开户账号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().user(PHONE).getAsJsonObject("hxdAuth").get("withDrawOpenAccount") == null);
        assertEquals(0, server.store().user(PHONE).getAsJsonArray("hxdWithdrawals").size());

        type(company, R.id.editText04, "6222000011112222");
        click(company, R.id.txtSubmit);
        waitFor("stored", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        String token = token();
        postToBackend(token, PersonalAccessor.SendSmsCode, "{\"Phone\":\"" + PHONE + "\"}");
        String apply = "{\"userSN\":\"R1001\",\"money\":\"30\",\"phone\":\"" + PHONE + "\",\"code\":\""
                + server.store().smsCodeFor(PHONE) + "\",\"requestType\":2";
        JsonObject noInvoice = postToBackend(token, PersonalAccessor.ApplyOutLineMoney, apply + "}");
        assertEquals("请上传发票", noInvoice.get("showMsg").getAsString());
        JsonObject ok = postToBackend(token, PersonalAccessor.ApplyOutLineMoney, apply
                + ",\"ticketAttachmentFileList\":[{\"fileName\":\"发票.pdf\",\"fileUrl\":\"" + server.baseUrl() + "/files/1.pdf\"}]}");
        assertEquals(ok.toString(), "1", ok.get("code").getAsString());
        JsonObject money = postToBackend(token, PersonalAccessor.GetCanApplyMoneyByUserSN, "{\"userSN_R\":\"R1001\"}");
        assertEquals(25.34, money.getAsJsonObject("data").get("money3").getAsDouble(), 0.001);
        assertEquals("35.34", text(walletFromWorkbench(), R.id.txt01));
    }
}
