/*
 * Runs a withdrawal screen: it loads the withdrawable balance and the merchant's bank cards from
 * the server, checks the typed amount against that balance, lets the user choose a card, asks for
 * the payment password and then submits the withdrawal request. Two fields carry the shared state:
 * data, which holds the balance, and bankCardData, which holds the chosen card. The submit button
 * styling and the submit click both depend on them. onCreate starts both loads independently, so
 * either response may arrive first. A submit goes through the password dialog, whose callback
 * calls loadGetCash with the entered password.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.BankCardData;
import com.allatro.huimaimai.model.HBAndBankData;
import com.allatro.huimaimai.model.Put07Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.BankCardDialog;
import com.allatro.huimaimai.view.GetCashErrManyDialog;
import com.allatro.huimaimai.view.GetCashErrNoRightDialog;
import com.allatro.huimaimai.view.InputPasswordDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//提现
public class GetCashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Refers to the activity itself and is reused for requests, dialogs and intents.
     */
    Context context = this;
    EditText editText;
    InputPasswordDialog inputPasswordDialog;
    BankCardDialog bankCardDialog;
    /**
     * Null until loadData gets a code "1" response, and every amount check or handler that reads
     * it returns early while it is null.
     */
    HBAndBankData data;
    /**
     * Null until the card list loads, so the card picker is inert until then.
     */
    ArrayList<BankCardData> bankCardDatas;
    /**
     * Set only through setBankCard, and a withdrawal cannot be submitted while it is null.
     */
    BankCardData bankCardData;//选中的银行卡

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        editText = (EditText) findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without the account info there is no balance to compare against.
                if (data == null) {
                    return;
                }
                double dbInput;
                try {
                    // Blank input counts as 0, and unparseable text such as "1.2.3" also falls to
                    // 0 in the catch. With a balance of 100, "150" shows the over-limit tip and
                    // "100" hides it.
                    dbInput = TextUtils.isEmpty(s.toString().trim()) ? 0 : Double.parseDouble(s.toString().trim());
                } catch (NumberFormatException e) {
                    dbInput = 0;
                }
                findViewById(R.id.txtMaxTips).setVisibility(dbInput > data.getMoney() ? View.VISIBLE : View.GONE);
                // Restyles the submit button on every keystroke, because validity may have
                // changed.
                setBottomBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Gives the amount field focus and opens the keyboard half a second after creation rather
        // than at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                UiUtils.KeyboardShow(editText);
            }
        }, 500);

        // Any event object that is a BankCardData becomes the selected card, and other event
        // objects are ignored.
        setEventListener(o -> {
            if (o instanceof BankCardData) {
                setBankCard((BankCardData) o);
            }
        });

        // The two requests run independently, and each callback fills its own field.
        loadData();
        loadCardList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtTopRight:
                // Opens the withdrawal list web page and passes the user token and userSN in the
                // URL. A successful withdrawal reuses this branch.
                startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/prepaidDeposit/withdrawList?userSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                );
                break;
            case R.id.layoutSelectCard:
                if (bankCardDatas == null) {
                    return;
                }
                // The dialog is built once and reused, and it gets the current card list on each
                // open.
                if (bankCardDialog == null) bankCardDialog = new BankCardDialog(context);
                bankCardDialog.init(bankCardDatas);
                break;
            case R.id.txtGetAll:
                if (data == null) {
                    return;
                }
                // Fills in the full balance and moves the cursor to the end. The text change also
                // fires the watcher, which repeats the button update.
                editText.setText(MethodUtils.formatNumber(data.getMoney()));
                MethodUtils.setEditTextSelectionToEnd(editText);
                setBottomBtn();
                break;
            case R.id.txtBottom:
                // Applies the same two conditions that turn the button orange, and a tap that
                // fails either one does nothing.
                if (!isEditTextMoneyOK()) {
                    return;
                }

                if (bankCardData == null) {
                    return;
                }

                if (inputPasswordDialog == null)
                    inputPasswordDialog = new InputPasswordDialog(context);
                // The dialog hands the entered password string to loadGetCash.
                inputPasswordDialog.init(data, sPay -> loadGetCash(sPay));
                break;
        }
    }

    // 获取商家银行账户信息
    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetMerchantBankAccountInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String status) {
                try {
                    JSONObject json = new JSONObject(status);
                    // Only code "1" counts as success. Any other code, or getError, leaves data
                    // null, so amount checks stay false.
                    if (json.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        data = gson.fromJson(json.optString("data", ""),
                                new TypeToken<HBAndBankData>() {
                                }.getType());
                        // Clearing the field now that data is set makes the watcher hide the
                        // over-limit tip and refresh the button.
                        editText.setText("");
                        ((TextView) findViewById(R.id.txtTotal)).setText("可提现余额 " + MethodUtils.formatNumberKeepZero(data.getMoney()) + " 元");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    // 读取商家银行卡列表
    private void loadCardList() {
        HashMap<String, Object> map = new HashMap<>();
        // Page 1 with size 999 is meant to fetch the whole list in one page, filtered by status 1.
        map.put("pageIndex", 1);
        map.put("pageSize", 999);
        map.put("status", 1);
        map.put("data", new Put07Data(UserUtil.getUserSN_R(context), 1));
        new HttpUtils(context, PersonalAccessor.GetBankList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String status) {
                try {
                    JSONObject json = new JSONObject(status);
                    if (json.optString("code", "").equals("1")) {
                        // If the data entry is absent or empty, bankCardDatas stays null.
                        if (!TextUtils.isEmpty(json.getJSONObject("pagedData").optString("data", ""))) {
                            Gson gson = new Gson();
                            bankCardDatas = gson.fromJson(json.getJSONObject("pagedData").getString("data"),
                                    new TypeToken<ArrayList<BankCardData>>() {
                                    }.getType());
                            // 默认选中第一张卡
                            if (bankCardDatas != null && bankCardDatas.size() > 0) {
                                // The first card is marked and shown as selected. If the list
                                // parses as empty, no card is chosen and the no-card state is left
                                // unchanged.
                                bankCardDatas.get(0).setSelect(true);
                                setBankCard(bankCardDatas.get(0));
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Returns true only when the balance is loaded and the amount lies in (0, balance]. With a
     * balance of 50, "50" passes, while "0", "50.01" and "abc" (parsed as 0) fail.
     */
    boolean isEditTextMoneyOK() {
        if (data == null) {
            return false;
        }
        double dbInput;
        try {
            dbInput = TextUtils.isEmpty(editText.getText()) ? 0 : Double.parseDouble(editText.getText().toString());
        } catch (NumberFormatException e) {
            dbInput = 0;
        }
        return dbInput > 0 && dbInput <= data.getMoney();
    }

    /**
     * White text on orange means the submit conditions hold, and grey means they do not. onClick
     * re-checks these conditions anyway.
     */
    void setBottomBtn() {
        if (isEditTextMoneyOK() && bankCardData != null) {
            ((TextView) findViewById(R.id.txtBottom)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.txtBottom)).setBackgroundResource(R.drawable.bg_btn_orange);
        } else {
            ((TextView) findViewById(R.id.txtBottom)).setTextColor(Color.parseColor("#999999"));
            ((TextView) findViewById(R.id.txtBottom)).setBackgroundResource(R.drawable.bg_gc_b);
        }
    }

    void setBankCard(BankCardData data) {
        this.bankCardData = data;
        // Null shows the no-card tip in place of the card block.
        if (data == null) {
            findViewById(R.id.txtNoCardTips).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCard).setVisibility(View.GONE);
            return;
        }
        // The first line shows the bank name plus the last four characters of the account code, so
        // a code ending in 1234 shows "(1234)". The second line shows the account name.
        findViewById(R.id.txtNoCardTips).setVisibility(View.GONE);
        findViewById(R.id.layoutCard).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtCard01)).setText(data.getTransactionBank() + "(" + data.getTransactionAccountCode().substring(data.getTransactionAccountCode().length() - 4) + ")");
        ((TextView) findViewById(R.id.txtCard02)).setText(data.getTransactionAccountName());
    }

    /**
     * 商家提现申请
     */
    private void loadGetCash(String pswString) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        // The payment password is sent as its MD5 hash.
        map.put("payPassWord", MethodUtils.getMD5(pswString));
        // The amount is sent as the field's raw text, not as the parsed double.
        map.put("money", editText.getText().toString());
        // The submit click already ensured a card is selected before the password dialog could
        // call this.
        map.put("transactionAccountCode", bankCardData.getTransactionAccountCode());
        map.put("transactionAccountName", bankCardData.getTransactionAccountName());
        map.put("transactionBank", bankCardData.getTransactionBank());
        new HttpUtils(context, PersonalAccessor.WithdrawalByApp, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String status) {
                try {
                    JSONObject json = new JSONObject(status);
                    if (json.optString("code", "").equals("1")) {
                        UiUtils.toast(context, "提现申请成功");
                        // On success it opens the withdrawal list, the same action as the
                        // top-right button, and then closes this screen.
                        onClick(findViewById(R.id.txtTopRight));
                        finish();
                    } else {
                        // The dialog is chosen by substrings of showMsg. "Too many wrong payment
                        // password attempts" and any unrecognised message go to
                        // GetCashErrManyDialog. "Payment password incorrect" goes to a dialog
                        // whose callback replays the submit click, which re-validates and reopens
                        // the password dialog.
                        String showMsg = json.optString("showMsg", "");
                        if (showMsg.indexOf("支付密码错误次数过多") != -1) {
                            new GetCashErrManyDialog(context).init(showMsg);
                        } else if (showMsg.indexOf("支付密码不正确") != -1) {
                            new GetCashErrNoRightDialog(context).init(showMsg, data, () -> onClick(findViewById(R.id.txtBottom)));
                        } else {
                            new GetCashErrManyDialog(context).init(showMsg);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON is only logged, and the screen stays as it was.
                    LogUtils.show(e.toString());
                }
            }

            // A network failure has no visible effect here.
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

}
