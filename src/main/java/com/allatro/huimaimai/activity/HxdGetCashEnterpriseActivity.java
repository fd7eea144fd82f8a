/*
 * Runs the enterprise withdrawal screen. It loads the withdrawable amounts, shows either a
 * withdrawal form or a not-eligible notice, and submits a withdrawal with an amount, an SMS code
 * and an uploaded invoice file. onCreate hides every section, wires the amount watcher and the
 * file listener, then calls loadMoneyData, whose response decides which sections become visible;
 * onResume calls checkAuth each time to refill the payout account details. hxdMoneyData, fileData
 * and strUploadSuccessUrl are written by network and upload callbacks and read by onClick, where
 * the submit case checks all three before submitData sends the request.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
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
import com.allatro.huimaimai.model.TicketAttachmentFileListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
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

import org.json.JSONObject;

/**
 * onClick dispatches on the view id, so each tappable view's behaviour is one case of its switch.
 */
public class HxdGetCashEnterpriseActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;

    EditText editText;
    EditText editTextCode;
    /**
     * Null until loadMoneyData parses a response with code "1". The submit case returns silently
     * while it is null, and its getMoney3() is the upper bound for the typed amount.
     */
    HxdMoneyData hxdMoneyData;
    /**
     * URL returned by the last finished upload; while it is empty, the submit case refuses with
     * the upload-invoice toast.
     */
    String strUploadSuccessUrl = "";
    /**
     * Set only inside the upload callback and cleared by layoutPDFClose. It drives updateTaxFileUi
     * and, together with strUploadSuccessUrl, gates submit.
     */
    FileData fileData;
    /**
     * Built on the first tap of the upload icon and reused afterwards; init() is called on every
     * tap.
     */
    SelectPDFDialog selectPDFDialog;

    /**
     * Runs after onCreate on first start and again whenever the screen returns, for example from
     * HxdGetCashAuthEnterpriseActivity opened by txtEdit, so edited account details show up; the
     * amounts are not reloaded here.
     */
    @Override
    protected void onResume() { // 重新进入本页面，重新加载数据
        super.onResume();
        checkAuth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_get_cash_enterprise);

        // Content is drawn under the status bar, so layoutTop gets top padding equal to the bar
        // height to keep it uncovered.
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        // If loadMoneyData gets an error or a code other than "1", these sections stay hidden.
        goneLayout(); // 先隐藏起来，加载完数据才操作

        editText = findViewById(R.id.editText);
        editTextCode = findViewById(R.id.editTextCode);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or text that parseAmount reads as 0 such as "0" or "abc", leaves
                // txtTaxMoney as it was, so it keeps the last non-zero value; "12.5" is shown with
                // a ￥ prefix after formatNumberKeepZero.
                if (!TextUtils.isEmpty(s) && parseAmount(s.toString()) != 0) {
                    ((TextView) findViewById(R.id.txtTaxMoney)).setText("￥" + MethodUtils.formatNumberKeepZero(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ((TextView) findViewById(R.id.txtCopyContent01)).setText("示例信息技术有限公司");
        ((TextView) findViewById(R.id.txtCopyContent02)).setText("91000000MA00000000");
        ((TextView) findViewById(R.id.txtCopyContent03)).setText("示例省示例市示例区示例路1号示例大厦101室");
        ((TextView) findViewById(R.id.txtCopyContent04)).setText("000-00000000");
        ((TextView) findViewById(R.id.txtCopyContent05)).setText("示例银行股份有限公司示例支行");
        ((TextView) findViewById(R.id.txtCopyContent06)).setText("000000000000000000");

        // fileData is still null here, so this shows the no-file tip and hides the file row.
        updateTaxFileUi();
        // The listener accepts only FileData objects; any other callback object is ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                // 申请发票文件选择完成回调
                if (object instanceof FileData) {
                    // Uploads from the local path. fileData and the URL are stored only when the
                    // callback runs, so until then the previous invoice state stays in place.
                    new UploadUtils(context, ((FileData) object).getPath(), new UploadUtils.Callback() {
                        @Override
                        public void callback(String str) {
                            fileData = (FileData) object;
                            updateTaxFileUi();
                            strUploadSuccessUrl = str;

                        }
                    });
                }
            }
        });

        // Called once per creation; its response picks between the form and the not-eligible
        // layout.
        loadMoneyData();

        KeyboardUtil.setOnKeyboardListener(new KeyboardUtil.OnKeyboardListener() {
            @Override
            public void onKeyboardShown() {
                LogUtils.show("键盘显示");
            }

            @Override
            public void onKeyboardHidden() {
                LogUtils.show("键盘隐藏");
                // Clearing focus from both inputs when the keyboard closes stops either field from
                // keeping a cursor.
                editText.clearFocus();
                editTextCode.clearFocus();
            }
        }, findViewById(android.R.id.content));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgTips01:
            case R.id.imgTips02:
                // Both tip icons show the same dialog explaining the reserved amount and the
                // maximum withdrawal rule.
                new AppUtils().showDialogTitleAndContent(context, null, "预留金额", "1、低于预留金额，则不能进行提现\n2、最大提现金额=可提现金额-预留金额", "");
                break;
            case R.id.txtEdit:
                startActivity(new Intent(context, HxdGetCashAuthEnterpriseActivity.class));
                break;
            case R.id.imgPDFUpload:
                // On Android 11 and above, file access depends on all-files access rather than
                // runtime storage permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11及以上
                    if (!Environment.isExternalStorageManager()) {
                        // Without all-files access, the user is sent to the settings page for this
                        // package and no dialog opens; a second tap after granting shows it.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                        startActivity(intent);
                    } else {
                        if (selectPDFDialog == null) {
                            selectPDFDialog = new SelectPDFDialog(context);
                        }
                        selectPDFDialog.init();
                    }
                } else {
                    // Android 10及以下
                    String[] permissions = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    // On older versions, the dialog opens only from the callback passed to
                    // requestPermission, with the given text as the reason for the read/write
                    // request.
                    MethodUtils.requestPermission(context, permissions, "上传发票文件，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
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
                // Only fileData is cleared. strUploadSuccessUrl keeps the old URL, but submit
                // still refuses because it needs fileData as well.
                fileData = null;
                updateTaxFileUi();
                break;
            case R.id.txtPhoneCode:
                // The countdown starts before the request is sent, whatever its outcome, so the
                // button stays disabled for the full countdown even if sending fails.
                countDownMsg((TextView) v);
                sendMsgCode();
                break;
            case R.id.txtSubmitYes:
                // Guards against a tap before the amounts have loaded, since the later checks read
                // hxdMoneyData.
                if (hxdMoneyData == null) {
                    return;
                }
                // Checks run in order and the first failure shows its toast and stops: code, empty
                // amount, zero amount, amount over the limit, then invoice.
                if (TextUtils.isEmpty(editTextCode.getText().toString())) {
                    UiUtils.toast(context, "验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    UiUtils.toast(context, "提现金额不能为空，请重新输入");
                    return;
                }
                // parseAmount returns 0 for unparseable text, so "abc" or "." also gets the
                // cannot-be-zero toast.
                if (parseAmount(editText.getText().toString()) == 0) {
                    UiUtils.toast(context, "提现金额不可为0，请重新输入");
                    return;
                }
                // Example: getMoney3() is 100 and the user types "150"; 150 > 100, so the
                // over-limit toast shows and nothing is sent.
                if (parseAmount(editText.getText().toString()) > hxdMoneyData.getMoney3()) {
                    UiUtils.toast(context, "提现金额超过可提现金额，请重新输入");
                    return;
                }
                // Both must be set: a file picked but not yet uploaded has no URL, and a closed
                // file has no fileData.
                if (fileData == null || TextUtils.isEmpty(strUploadSuccessUrl)) {
                    UiUtils.toast(context, "请上传发票");
                    return;
                }

                submitData();
                break;


            case R.id.txtH5FP:
            case R.id.txtTopRight:
                // Opens the H5 explanation page with the user token and area code added to the
                // URL; both view ids open the same page.
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                        Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/myWallet/explanation?type=2&areaCode=" + UserUtil.getUserAreaCode(context)
                ).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.txtCopyAll:
                // These literals repeat the texts set on txtCopyContent01 to 06 in onCreate, so a
                // change to one must be made to the other by hand.
                MethodUtils.addTextToClipboard(context, "公司名称：示例信息技术有限公司" +
                        "\n公司税号：91000000MA00000000" +
                        "\n注册地址：示例省示例市示例区示例路1号示例大厦101室" +
                        "\n注册电话：000-00000000" +
                        "\n开户银行名称：示例银行股份有限公司示例支行" +
                        "\n开户银行账号：000000000000000000");
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy01:
                // Each single-copy case copies the trimmed text currently shown in the matching
                // content view, not a literal.
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent01)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy02:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent02)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy03:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent03)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy04:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent04)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy05:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent05)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
            case R.id.txtCopy06:
                MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtCopyContent06)).getText().toString().trim());
                UiUtils.toast(context, "复制成功");
                break;
        }
    }

    /**
     * Hides every section and both submit buttons so nothing shows before the amount response
     * decides the layout.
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


    /**
     * 1、获取金额信息
     */
    private void loadMoneyData() {
        HashMap<String, Object> params = new HashMap<>();
        // The amount query is keyed by the user's userSN_R value.
        params.put("userSN_R", UserUtil.getUserSN_R(context));

        HttpUtils utils = new HttpUtils(context, PersonalAccessor.GetCanApplyMoneyByUserSN, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    // Only code "1" counts as success; any other code, or no code (optString then
                    // gives ""), leaves the layout hidden.
                    if (jo.optString("code", "").equals("1")) {
                        hxdMoneyData = new Gson().fromJson(jo.getString("data"), new TypeToken<HxdMoneyData>() {
                        }.getType());
                        ((TextView) findViewById(R.id.txtPhone)).setText(UserUtil.getUserName(context));


                        // getMoney3() decides eligibility and is shown as the maximum amount. Any
                        // value above 0 shows the form, the tax info, the upload row, the SMS row
                        // and the active submit button.
                        if (hxdMoneyData.getMoney3() > 0) { // 可提现
                            findViewById(R.id.layout01).setVisibility(View.GONE);
                            findViewById(R.id.layout02).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutTaxInfo).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutUploadTax).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutMsg).setVisibility(View.VISIBLE);

                            findViewById(R.id.txtSubmitNo).setVisibility(View.GONE);
                            findViewById(R.id.txtSubmitYes).setVisibility(View.VISIBLE);

                            // A zero getMoney2() drops the reserved-amount part; otherwise both
                            // amounts appear, e.g. getMoney3() 80 and getMoney2() 20 give both
                            // figures in one line.
                            if (hxdMoneyData.getMoney2() == 0) { // 预留金额为0
                                ((TextView) findViewById(R.id.txt04)).setText(String.format("最大可提 %s元", MethodUtils.formatNumber(hxdMoneyData.getMoney3())));
                            } else {
                                ((TextView) findViewById(R.id.txt04)).setText(String.format("最大可提 %s元，预留金额 %s元", MethodUtils.formatNumber(hxdMoneyData.getMoney3()), MethodUtils.formatNumber(hxdMoneyData.getMoney2())));
                            }
                        } else { // 未达到提现要求
                            // The not-eligible branch shows layout01 and the inactive submit
                            // button, and reports getMoney1() as the balance.
                            findViewById(R.id.layout01).setVisibility(View.VISIBLE);
                            findViewById(R.id.layout02).setVisibility(View.GONE);
                            findViewById(R.id.layoutTaxInfo).setVisibility(View.GONE);
                            findViewById(R.id.layoutUploadTax).setVisibility(View.GONE);
                            findViewById(R.id.layoutMsg).setVisibility(View.GONE);

                            findViewById(R.id.txtSubmitNo).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtSubmitYes).setVisibility(View.GONE);

                            ((TextView) findViewById(R.id.txt02)).setText(String.format("可提现余额 %s元，未达到提现要求", MethodUtils.formatNumber(hxdMoneyData.getMoney1())));
                            // txt03 is cleared when getMoney2() is zero, so no reserved-amount
                            // line shows.
                            if (hxdMoneyData.getMoney2() == 0) { // 预留金额为0
                                ((TextView) findViewById(R.id.txt03)).setText("");
                            } else {
                                ((TextView) findViewById(R.id.txt03)).setText(String.format("预留金额 %s元", MethodUtils.formatNumber(hxdMoneyData.getMoney2())));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse and view errors are only logged; the screen keeps whatever it showed
                    // before.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        // Sends the params as a JSON request; the response arrives in getJsonCallBack above.
        utils.enqueueJson(params, 2);
    }

    /**
     * 2、提现
     */
    private void submitData() {
        HashMap<String, Object> params = new HashMap<>();
        // The key is userSN while the value comes from getUserSN_R.
        params.put("userSN", UserUtil.getUserSN_R(context));
        // The amount is sent exactly as typed, not as the parsed double used in the checks.
        params.put("money", editText.getText().toString());
        params.put("phone", UserUtil.getUserName(context));
        params.put("code", editTextCode.getText().toString());
        params.put("requestType", 2);

        ArrayList<TicketAttachmentFileListData> ticketAttachmentFileList = new ArrayList<>();
        // The checks in onClick already require both values, so at submit this branch always adds
        // the one-element attachment list.
        if (fileData != null && !TextUtils.isEmpty(strUploadSuccessUrl)) {
            TicketAttachmentFileListData c = new TicketAttachmentFileListData(fileData.getName(), strUploadSuccessUrl);
            ticketAttachmentFileList.add(c);
            params.put("ticketAttachmentFileList", ticketAttachmentFileList);
        }

        HttpUtils utils = new HttpUtils(context, PersonalAccessor.ApplyOutLineMoney, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    // On success the screen closes; other codes show the server's showMsg text and
                    // leave the form as it is.
                    if (jo.optString("code", "").equals("1")) {
                        UiUtils.toast(context, "提现成功");
                        finish();
                    } else {
                        UiUtils.toast(context, jo.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }

            }

            @Override
            public void getError() {

            }
        });
        utils.enqueueJson(params, 2);
    }

    /**
     * 3、获取提现账户认证信息并显示
     */
    private void checkAuth() {
        HashMap<String, Object> params = new HashMap<>();
        // Account details are fetched by the user's area code.
        params.put("areaCode", UserUtil.getUserAreaCode(context));

        HttpUtils utils = new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    if (jo.optString("code", "").equals("1")) {
                        // The company name, bank plus branch joined with "-", and account number
                        // fill txtInfo01 to 03; any exception while reading them is caught below
                        // and only logged.
                        HxdCashAuthData hxdCashAuthData = new Gson().fromJson(jo.optString("data"), new TypeToken<HxdCashAuthData>() {
                        }.getType());

                        ((TextView) findViewById(R.id.txtInfo01)).setText(hxdCashAuthData.getWithDrawCompanyName());
                        ((TextView) findViewById(R.id.txtInfo02)).setText(hxdCashAuthData.getWithDrawOpenAccountBankName() + "-" + hxdCashAuthData.getWithDrawOpenAccountBranchBankName());
                        ((TextView) findViewById(R.id.txtInfo03)).setText(hxdCashAuthData.getWithDrawOpenAccount());
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }

            }

            @Override
            public void getError() {

            }
        });
        utils.enqueueJson(params, 2);
    }


    /**
     * 1.2、发送验证码
     */
    private void sendMsgCode() {
        HashMap<String, Object> params = new HashMap<>();
        // The user name is sent as the phone number, as it is in submitData and shown in txtPhone.
        params.put("Phone", UserUtil.getUserName(context));
        params.put("SystemType", 1);
        // Version is "and" followed by the version code, e.g. code 25 gives "and25".
        params.put("Version", "and" + MApplication.versionCode);
        params.put("Platform", 1);

        HttpUtils utils = new HttpUtils(context, PersonalAccessor.SendSmsCode, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    if (jo.optString("code", "").equals("1")) {
                        // On success, a string resource asks the user to wait for the code; on
                        // failure, the server's showMsg is shown.
                        UiUtils.toast(context, getString(R.string.personal_reset_please_receive_msg_code));
                    } else {
                        UiUtils.toast(context, jo.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        utils.enqueueJson(params, 2);
    }

    /**
     * Disables the given code button for the countdown so it cannot be tapped again until finish
     * re-enables it.
     */
    private void countDownMsg(TextView textView) {
        textView.setEnabled(false);
        // Total length is 60 * 1000 ms with one tick every 1000 ms; each tick writes the remaining
        // value followed by "s".
        TimeCountDownUtils.start(60 * 1000, 1000, new TimeCountDownUtils.CountCallBack() {
            @Override
            public void countChange(long millisUntilFinished) {
                textView.setText(millisUntilFinished + "s");
            }

            @Override
            public void finish() {
                // Re-enables the button and shows the get-again text from resources.
                textView.setEnabled(true);
                textView.setText(getString(R.string.personal_reset_get_msg_code_again));
            }
        });
    }

    /**
     * Any text Double.parseDouble rejects becomes 0, which callers treat the same as an entered
     * zero.
     */
    private double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Shows either the chosen file row or the upload tip, depending on whether fileData is set.
     */
    void updateTaxFileUi() {
        if (fileData != null) {
            findViewById(R.id.layoutTaxFile).setVisibility(View.VISIBLE);
            findViewById(R.id.txtPDFTips).setVisibility(View.GONE);

            // The icon is chosen by lowercase extension, so "Invoice.PDF" gets the PDF icon,
            // "a.XML" the XML icon, and any other name the generic icon.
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
