/*
 * Runs a withdrawal screen. On create, loadMoneyData fetches the withdrawable amounts and shows
 * either the eligible form (layout02, the message-code row and an active submit button) or the
 * ineligible notice (layout01); each onResume refreshes the name and phone through checkAuth.
 * Every edit of the amount field asks for a tax estimate through loadTaxData, which stores
 * hxdTaxData and strPreTaxAmount only when the reply still matches the field. The submit button
 * checks the code, the amount and that the estimate belongs to the current amount, then shows a
 * confirm dialog whose callback calls submitData. An invoice file picked in SelectPDFDialog
 * reaches the activity as an event, is uploaded, and only then becomes fileData, which submitData
 * attaches with its uploaded URL.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.FileData;
import com.allatro.huimaimai.model.HxdCashAuthData;
import com.allatro.huimaimai.model.HxdMoneyData;
import com.allatro.huimaimai.model.HxdTaxData;
import com.allatro.huimaimai.model.TicketAttachmentFileListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.shopping.view.BigFinishImageDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.KeyboardUtil;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utilcode.UploadUtils;
import com.allatro.huimaimai.utils.TimeCountDownUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.SelectPDFDialog;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HxdGetCashWXActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Holds the activity itself so the anonymous callbacks below can hand it to helpers without
     * qualifying this.
     */
    Context context = this;

    EditText editText, editTextCode;

    /**
     * Null until loadMoneyData succeeds; the submit path returns early while it is null, and
     * getMoney3 is the upper bound for the entered amount.
     */
    HxdMoneyData hxdMoneyData;

    /**
     * Last estimate whose request amount matched the field when its reply arrived; it is never
     * cleared, so submit compares strPreTaxAmount with the field before trusting it.
     */
    HxdTaxData hxdTaxData;

    SelectPDFDialog selectPDFDialog;

    /**
     * Set only inside the upload callback, so a file that is picked but not yet uploaded leaves
     * this null; the close button clears it, and updateTaxFileUi renders from it.
     */
    FileData fileData;
    /**
     * Server path returned by the last finished upload; submitData attaches a file only when both
     * this and fileData are set.
     */
    String strUploadSuccessUrl = "";

    /**
     * Filled by checkAuth; sendMsgCode sends nothing while it is empty, and submitData sends it
     * alongside the code.
     */
    String strUserPhone = "";

    /**
     * Starts empty, so no amount matches it before the first estimate; it is compared as text, so
     * "10" and "10.0" count as different amounts and the second triggers a fresh estimate.
     */
    String strPreTaxAmount = "";

    /**
     * Hides every state-dependent section and both submit buttons, so nothing shows before
     * loadMoneyData decides which set to reveal.
     */
    void goneLayout() {
        findViewById(R.id.layout01).setVisibility(View.GONE);
        findViewById(R.id.layout02).setVisibility(View.GONE);
        findViewById(R.id.layoutTaxInfo).setVisibility(View.GONE);
        findViewById(R.id.layoutUploadTax).setVisibility(View.GONE);
        findViewById(R.id.layoutMsg).setVisibility(View.GONE);

        findViewById(R.id.txtSubmitNo).setVisibility(View.GONE);
        findViewById(R.id.txtSubmitYes).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the name and phone refresh after returning
        // from HxdGetCashAuthWXActivity, which txtEdit opens.
        checkAuth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_get_cash_wx);
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        goneLayout();

        editText = findViewById(R.id.editText);
        editTextCode = findViewById(R.id.editTextCode);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or text that parseAmount turns into 0 (including unparseable text),
                // only blanks the tax figures. Any other text sends one request per change, and
                // loadTaxData drops replies for older text. Blanking does not reset hxdTaxData,
                // but submit refuses a zero amount before it looks at the estimate.
                if (TextUtils.isEmpty(s) || parseAmount(s.toString()) == 0) {
                    ((TextView) findViewById(R.id.txtTax)).setText("");
                } else {
                    loadTaxData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ((TextView) findViewById(R.id.txtCopyContent01)).setText("样例贸易集团");
        ((TextView) findViewById(R.id.txtCopyContent02)).setText("000000000000000000");

        // fileData is still null here, so this shows the upload hint and hides the file row.
        updateTaxFileUi();

        // SelectPDFDialog's choice arrives here as a FileData event; any other event object is
        // ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof FileData) {
                    // The upload runs first and the selection is committed in its callback, so the
                    // file row and strUploadSuccessUrl change only once the callback returns a
                    // path.
                    new UploadUtils(context, ((FileData) object).getPath(), new UploadUtils.Callback() {
                        @Override
                        public void callback(String path) {
                            fileData = (FileData) object;
                            updateTaxFileUi();
                            strUploadSuccessUrl = path;
                        }
                    });
                }
            }
        });

        // Loaded once per creation, unlike checkAuth, so the amounts shown do not refresh on
        // resume.
        loadMoneyData();

        // When the keyboard hides, both fields drop focus; the two log lines only record the
        // events.
        KeyboardUtil.setOnKeyboardListener(new KeyboardUtil.OnKeyboardListener() {
            @Override
            public void onKeyboardShown() {
                LogUtils.show("键盘显示");
            }

            @Override
            public void onKeyboardHidden() {
                LogUtils.show("键盘隐藏");
                editText.clearFocus();
                editTextCode.clearFocus();
            }
        }, findViewById(android.R.id.content));

        // A missing extra counts as false, so callers that do not pass isAvailable as true get the
        // notice dialog, and its click closes the activity.
        if (!getIntent().getBooleanExtra("isAvailable", false)) {
            BigFinishImageDialog dialog = new BigFinishImageDialog(context);
            dialog.setImg(Constants.SOCKET_PIC + "/staticResources/images/myWallet/huidou_notice_wechat.png");
            dialog.setOnClickListenerWithDialog(() -> finish());
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgTips01:
            case R.id.imgTips02:
                // Both tip icons show the same reserved-amount explanation.
                new AppUtils().showDialogTitleAndContent(context, null, "预留金额", "1、低于预留金额，则不能进行提现\n2、最大提现金额=可提现金额-预留金额", "");
                break;
            case R.id.imgPDFUpload:
                // On Android 11 and later the all-files access setting takes the place of the
                // runtime storage permission. Without it, the user is sent to the system settings
                // page for this package instead of the picker, and must tap the upload button
                // again after granting, since nothing reopens the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //判断是否有管理所有文件的权限
                    boolean isHave = Environment.isExternalStorageManager();
                    if (isHave) {
                        //具有了管理所有文件的权限
                        if (selectPDFDialog == null) {
                            selectPDFDialog = new SelectPDFDialog(context);
                        }
                        selectPDFDialog.init();
                    } else {
                        //没有存储权限，则跳转到设置界面授权
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                        startActivity(intent);
                    }
                } else {
                    // Below Android 11, read and write storage permissions are requested with a
                    // rationale, and the picker opens only from the granted callback.
                    MethodUtils.requestPermission(context,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "上传发票文件，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                                @Override
                                public void getCallBack() {
                                    if (selectPDFDialog == null) {
                                        selectPDFDialog = new SelectPDFDialog(context);
                                    }
                                    selectPDFDialog.init();
                                }
                            });
                }
                break;
            case R.id.layoutPDFClose:
                // Only the local selection is dropped; strUploadSuccessUrl keeps its value, but
                // submitData ignores it while fileData is null.
                fileData = null;
                updateTaxFileUi();
                break;
            //复制信息
            case R.id.txtCopy01:
                // Copies the shown text, trimmed, so the clipboard matches what the row displays.
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent01)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy02:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent02)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy03:
                // The combined copy uses fixed text rather than reading the two rows, so a change
                // to the rows' values needs a matching change to this string.
                MethodUtils.addTextToClipboard(context, "公司名称：样例贸易集团\n" +
                        "纳税人识别号：000000000000000000\n" +
                        "开户银行名称：广东顺德农村商业银行股份有限公司北滘支行\n" +
                        "开户银行账号：000000000000000000");
                UiUtils.toast(context, "复制成功");
                break;

            case R.id.txtEdit:
                startActivity(new Intent(context, HxdGetCashAuthWXActivity.class));
                break;
            case R.id.txtPhoneCode:
                // The countdown starts before the request is sent, so the button is disabled at
                // once for the 60-second period.
                TextView txtPhoneCode = (TextView) v;
                countDownMsg(txtPhoneCode);
                sendMsgCode();
                break;
            case R.id.txtH5FP:
            case R.id.txtGetCashTips:
            case R.id.txtGetCashTips2:
            case R.id.txtTopRight:
                // The page gets the user's token and area code in the URL; the part after #
                // carries the page path and its query.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/myWallet/explanation?type=1&areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.txtSubmitYes:
                // Checks run in order and stop at the first failure: money data loaded, code
                // present, amount present, amount nonzero, amount not above getMoney3. With
                // getMoney3 = 100, an amount of 150 is refused and 100 passes.
                if (hxdMoneyData == null) return;
                if (TextUtils.isEmpty(editTextCode.getText().toString())) {
                    UiUtils.toast(context, "验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    UiUtils.toast(context, "提现金额不能为空，请重新输入");
                    return;
                }
                if (parseAmount(editText.getText().toString()) == 0) {
                    UiUtils.toast(context, "提现金额不可为0，请重新输入");
                    return;
                }
                if (parseAmount(editText.getText().toString()) > hxdMoneyData.getMoney3()) {
                    UiUtils.toast(context, "提现金额超过可提现金额，请重新输入");
                    return;
                }

                // A missing estimate, or one for different text, sends a new query instead of
                // submitting; the user taps again once the reply has stored a matching
                // strPreTaxAmount. A field holding "50" with strPreTaxAmount "5" left from an
                // earlier reply fails here.
                if (hxdTaxData == null || !strPreTaxAmount.equals(editText.getText().toString())) {
                    UiUtils.toast(context, "税费计算中，请稍后再试");
                    loadTaxData(editText.getText().toString());
                    return;
                }
                // Submission happens only from the confirm dialog's callback; the dialog shows the
                // amount with the current deduction and current funds-account figures from
                // hxdTaxData.
                new AppUtils().showDialogGetCashShowTax(context, new AppUtils.DialogCallBack() {
                    @Override
                    public void callBack() {
                        submitData();
                    }
                },
                        MethodUtils.formatNumber(strPreTaxAmount),
                        MethodUtils.formatNumber(hxdTaxData.getCurrentDeductionMoney()),
                        MethodUtils.formatNumber(hxdTaxData.getCurrentFundsAccountMoney()));

                break;
        }
    }

    /*判断我的钱包里面的币从后台查看比较*/
    private void loadMoneyData() {
        // Sends only userSN_R; the reply's data becomes hxdMoneyData, and getMoney3 > 0 decides
        // which layout shows.
        Map<String, Object> datas = new HashMap<>();
        datas.put("userSN_R", UserUtil.getUserSN_R(context));

        new HttpUtils(context, PersonalAccessor.GetCanApplyMoneyByUserSN, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    // Any code other than "1" leaves the all-hidden layout from goneLayout, so
                    // neither form appears; parse errors are only logged.
                    if (object.optString("code", "").equals("1")) {
                        hxdMoneyData = new Gson().fromJson(object.getString("data"), new TypeToken<HxdMoneyData>() {
                        }.getType());
                        //有资格
                        if (hxdMoneyData.getMoney3() > 0) {
                            findViewById(R.id.layout01).setVisibility(View.GONE);
                            findViewById(R.id.layout02).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutMsg).setVisibility(View.VISIBLE);

                            findViewById(R.id.txtSubmitNo).setVisibility(View.GONE);
                            findViewById(R.id.txtSubmitYes).setVisibility(View.VISIBLE);

                            // A zero reserved amount is left out of the hint.
                            if (hxdMoneyData.getMoney2() == 0) {
                                ((TextView) findViewById(R.id.txt04)).setText(String.format("最大可提 %s元", MethodUtils.formatNumber(hxdMoneyData.getMoney3())));
                            } else {
                                ((TextView) findViewById(R.id.txt04)).setText(String.format("最大可提 %s元，预留金额 %s元",
                                        MethodUtils.formatNumber(hxdMoneyData.getMoney3()),
                                        MethodUtils.formatNumber(hxdMoneyData.getMoney2())));
                            }

                            // When the server sends no single-withdrawal cap, the label keeps its
                            // layout text.
                            if (!TextUtils.isEmpty(hxdMoneyData.getHxdWithdrawMoneyMax())) {
                                ((TextView) findViewById(R.id.txtMaxOneCash)).setText("(单笔最高" + hxdMoneyData.getHxdWithdrawMoneyMax() + "元)");
                            }
                        }
                        //无资格
                        else {
                            // Ineligible: shows the balance from getMoney1 with the not-reached
                            // text, and the reserved amount only when getMoney2 is nonzero.
                            findViewById(R.id.layout01).setVisibility(View.VISIBLE);
                            findViewById(R.id.layout02).setVisibility(View.GONE);
                            findViewById(R.id.layoutMsg).setVisibility(View.GONE);

                            findViewById(R.id.txtSubmitNo).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtSubmitYes).setVisibility(View.GONE);

                            ((TextView) findViewById(R.id.txt02)).setText(String.format("可提现余额 %s元，未达到提现要求",
                                    MethodUtils.formatNumber(hxdMoneyData.getMoney1())));
                            if (hxdMoneyData.getMoney2() == 0) {
                                ((TextView) findViewById(R.id.txt03)).setText("");
                            } else {
                                ((TextView) findViewById(R.id.txt03)).setText(String.format("预留金额 %s元",
                                        MethodUtils.formatNumber(hxdMoneyData.getMoney2())));
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // Network errors leave the screen as it is.
            @Override
            public void getError() {

            }
        }).enqueueJson(datas, 2);
    }

    //提交数据
    private void submitData() {
        // The key here is userSN while loadMoneyData uses userSN_R; both carry
        // UserUtil.getUserSN_R. The amount and code go out as the raw field text, the same text
        // submit already matched against strPreTaxAmount.
        Map<String, Object> datas = new HashMap<>();
        datas.put("userSN", UserUtil.getUserSN_R(context));
        datas.put("money", editText.getText().toString());
        datas.put("phone", strUserPhone);
        datas.put("code", editTextCode.getText().toString());
        datas.put("requestType", 1);

        //上传票据PDF
        if (fileData != null && !TextUtils.isEmpty(strUploadSuccessUrl)) {
            TicketAttachmentFileListData dataFile = new TicketAttachmentFileListData(fileData.getName(), strUploadSuccessUrl);
            List<TicketAttachmentFileListData> lists = new ArrayList<>();
            lists.add(dataFile);
            datas.put("ticketAttachmentFileList", lists);
        }

        new HttpUtils(context, PersonalAccessor.ApplyMoney, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    // Success closes the screen; otherwise the server's showMsg is shown and the
                    // form stays filled for another try.
                    if (object.optString("code", "").equals("1")) {
                        UiUtils.toast(context, "提现成功");
                        finish();
                    } else {
                        UiUtils.toast(context, object.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(datas, 2);
    }

    /**
     * Asks for the tax estimate for strTxt. While the user types, several requests may be in
     * flight, and their replies can arrive in any order.
     */
    private void loadTaxData(String strTxt) {
        Map<String, Object> datas = new HashMap<>();
        datas.put("userSN", UserUtil.getUserSN_R(context));
        datas.put("withdrawMoney", strTxt);

        new HttpUtils(context, PersonalAccessor.BalanceChangeCashTax, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    // A reply applies only if the field still holds exactly strTxt, so a late
                    // reply for "1" after the user typed "12" is dropped and cannot overwrite the
                    // newer figures.
                    if (object.optString("code", "").equals("1") && strTxt.equals(editText.getText().toString())) {
                        // This is set only when a tax query succeeds, so it holds the amount the
                        // shown tax figures belong to. The confirm dialog shows this value once
                        // submit has checked that the field still holds it.
                        strPreTaxAmount = strTxt;
                        hxdTaxData = new Gson().fromJson(object.getString("data"), new TypeToken<HxdTaxData>() {
                        }.getType());

                        ((TextView) findViewById(R.id.txtTax)).setText(String.format("￥%s\n￥%s\n￥%s\n￥%s",
                                MethodUtils.formatNumberKeepZero(hxdTaxData.getTotalSuccessWithdrawMoney()),
                                MethodUtils.formatNumberKeepZero(hxdTaxData.getTotalSuccessDeductionMoney()),
                                MethodUtils.formatNumberKeepZero(hxdTaxData.getCurrentDeductionMoney()),
                                MethodUtils.formatNumberKeepZero(hxdTaxData.getCurrentFundsAccountMoney())));

                        ((TextView) findViewById(R.id.txtTaxMoney)).setText("￥" + MethodUtils.formatNumberKeepZero(strTxt));
                    }

                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(datas, 2);
    }

    //查询用户状态
    private void checkAuth() {
        // Queries by area code. The header line joins the real name with getHxD_Phone, while the
        // phone row and strUserPhone come from getUserPhone; sendMsgCode and submitData both read
        // strUserPhone.
        Map<String, Object> datas = new HashMap<>();
        datas.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    if (object.optString("code", "").equals("1")) {
                        HxdCashAuthData hxdCashAuthData = new Gson().fromJson(object.optString("data"), new TypeToken<HxdCashAuthData>() {
                        }.getType());

                        ((TextView) findViewById(R.id.txtName)).setText(hxdCashAuthData.getHxD_RealName() + "   " + hxdCashAuthData.getHxD_Phone());
                        strUserPhone = hxdCashAuthData.getUserPhone();
                        ((TextView) findViewById(R.id.txtPhone)).setText(strUserPhone);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(datas, 2);
    }

    //发送验证码
    private void sendMsgCode() {
        // Without a phone from checkAuth, no request is made and only a toast appears.
        if (TextUtils.isEmpty(strUserPhone)) {
            UiUtils.toast(context, "手机号为空");
            return;
        }

        Map<String, Object> datas = new HashMap<>();
        datas.put("Phone", strUserPhone);
        datas.put("SystemType", 1);
        // Version is "and" followed by the app's version code, so a versionCode of 25 gives
        // "and25".
        datas.put("Version", "and" + MApplication.versionCode);
        datas.put("Platform", 1);
        new HttpUtils(context, PersonalAccessor.SendSmsCode,
                null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    if (object.optString("code", "").equals("1"))
                        UiUtils.toast(context, getString(R.string.personal_reset_please_receive_msg_code));
                    else
                        UiUtils.toast(context, object.optString("showMsg", ""));
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(datas, 2);
    }

    private void countDownMsg(TextView txtPhoneCode) {

        txtPhoneCode.setEnabled(false);
        // 60000 ms in total with 1000 ms ticks, so about sixty countChange calls come before
        // finish re-enables the button and restores its text.
        TimeCountDownUtils.start(60000L, 1000L,
                new TimeCountDownUtils.CountCallBack() {

                    @Override
                    public void countChange(long millisUntilFinished) {
                        txtPhoneCode.setText(millisUntilFinished + "s");
                    }

                    @Override
                    public void finish() {
                        txtPhoneCode.setEnabled(true);
                        txtPhoneCode.setText(getString(R.string.personal_reset_get_msg_code_again));
                    }
                });

    }

    /**
     * Returns 0 for text that Double.parseDouble rejects, such as "." or "1.2.3", so callers treat
     * unparseable input the same as zero. Double.parseDouble also accepts surrounding whitespace
     * and forms like "1e3".
     */
    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Shows either the file row or the upload hint. The icon is chosen by the lowercased name's
     * ending (.pdf, .xml, or anything else), so "INVOICE.PDF" gets the first icon.
     */
    void updateTaxFileUi() {
        if (fileData != null) {
            findViewById(R.id.layoutTaxFile).setVisibility(View.VISIBLE);
            findViewById(R.id.txtPDFTips).setVisibility(View.GONE);
            if (fileData.getName().toLowerCase().endsWith(".pdf")) {
                ((ImageView) findViewById(R.id.imgFileIcon)).setImageResource(R.drawable.icon_jdiahjd_01);
            } else if (fileData.getName().toLowerCase().endsWith(".xml")) {
                ((ImageView) findViewById(R.id.imgFileIcon)).setImageResource(R.drawable.icon_jdiahjd_02);
            } else {
                ((ImageView) findViewById(R.id.imgFileIcon)).setImageResource(R.drawable.icon_jdiahjd_03);
            }
            ((TextView) findViewById(R.id.txtPDFName)).setText(fileData.getName());
            ((TextView) findViewById(R.id.txtPDFTime)).setText(fileData.getTime());
        } else {
            findViewById(R.id.layoutTaxFile).setVisibility(View.GONE);
            findViewById(R.id.txtPDFTips).setVisibility(View.VISIBLE);
        }
    }
}
