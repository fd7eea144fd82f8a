package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.allatro.huimaimai.activity.GetCashActivity;
import com.allatro.huimaimai.activity.HuiBiWalletActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppTestSupport {

    /** The user's payment password (seed). */
    static final String PAY_PASSWORD = "135790";

    /** Me tab -> 慧币 entry: the wallet home, once its balances came. */
    static HuiBiWalletActivity openWallet() {
        MainActivity main = enterApp();
        click(main, R.id.layoutTab05);
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("PersonalFragment");
        assertNotNull("me tab not shown", me);
        tap(me.getView().findViewById(R.id.layoutHB));
        Activity wallet = follow(main);
        assertTrue(wallet instanceof HuiBiWalletActivity);
        waitFor("wallet balances", () -> text(wallet, R.id.txtHuibi).startsWith("1500"));
        return (HuiBiWalletActivity) wallet;
    }

    /** Types the six characters into the password sheet the app shows. */
    static void enterPayPassword(String password) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no password sheet", sheet.isShowing());
        EditText edit = sheet.findViewById(R.id.editText);
        assertNotNull("the last dialog is not the password sheet", edit);
        edit.setText(password);
    }

    /**
     * Wallet -> 提现: the prestore balance and the first card show; another card is picked in the
     * card sheet; a wrong payment password gives the "wrong password" dialog, 重新输入 and the right
     * one make the application: the amount is held from the balance, a pending line is in the
     * prestore ledger and the application names the chosen card.
     */
    @Test
    public void withdrawToChosenCardAfterOneWrongPassword() {
        HuiBiWalletActivity wallet = openWallet();
        waitFor("prestore balance", () -> text(wallet, R.id.txtYC).contains("200.00"));
        click(wallet, R.id.btnTX);
        Activity cash = follow(wallet);
        assertTrue(cash instanceof GetCashActivity);
        waitFor("balance and first card", () -> "可提现余额 200.00 元".equals(text(cash, R.id.txtTotal))
                && "招商银行(2222)".equals(text(cash, R.id.txtCard01)));
        assertEquals("张三", text(cash, R.id.txtCard02));

        // the card sheet: a tap on the other card's row, then 确定
        click(cash, R.id.layoutSelectCard);
        View sheet = dialogView();
        assertNotNull("no card sheet", sheet);
        waitWithTime("card rows", () -> shows(sheet, "建设银行 621 **** **** 4444"));
        tap(clickableAbove(findViewShowing(sheet, "建设银行")));
        tap(sheet.findViewById(R.id.txtBottom));
        waitFor("chosen card", () -> "建设银行(4444)".equals(text(cash, R.id.txtCard01)));

        // an amount begun with its decimal point is no amount yet: 提现 asks for no password
        type(cash, R.id.editText, ".");
        click(cash, R.id.txtBottom);
        assertNull("password sheet for no amount", dialogView());

        type(cash, R.id.editText, "50");
        click(cash, R.id.txtBottom);
        enterPayPassword("111111");
        waitFor("wrong password dialog", () -> dialogView() != null && shows(dialogView(), "支付密码不正确")
                && shows(dialogView(), "还可输入2次"));
        assertEquals("200.00", server.store().user(PHONE).get("advance").getAsString());

        tap(dialogView().findViewById(R.id.txt02)); // 重新输入
        enterPayPassword(PAY_PASSWORD);
        waitFor("application made", () -> "提现申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cash.isFinishing());

        JsonObject user = server.store().user(PHONE);
        assertEquals("150.00", user.get("advance").getAsString());
        JsonArray applications = user.getAsJsonArray("withdrawals");
        assertEquals(1, applications.size());
        JsonObject application = applications.get(0).getAsJsonObject();
        assertEquals("6217000033334444", application.get("transactionAccountCode").getAsString());
        assertEquals("50.00", application.get("money").getAsString());
        assertEquals("待审核", application.get("status").getAsString());
        JsonArray ledger = user.getAsJsonArray("advanceLog");
        JsonObject pending = ledger.get(ledger.size() - 1).getAsJsonObject();
        assertTrue(pending.get("isfreeze").getAsBoolean());
        assertEquals(50.0, pending.get("money").getAsDouble(), 0.001);
        assertEquals(application.get("reflectCode"), pending.get("reflectCode"));
    }
}
