/*
 * Collects an enterprise's withdrawal bank details (company name, bank, branch, account number),
 * prefills them from the server, offers a dropdown of common banks for the bank field, and submits
 * them. onCreate starts two requests. loadAuth fills any fields the server returns, and
 * loadCommonBankData stores the bank list and sets isHasInputData only when that list is
 * non-empty. The bank field's text, focus and click listeners open showTipsPop only once that flag
 * is true. A CommonBankData handed to the event listener from onCreate writes the bank name and
 * closes the popup. Submit requires all four fields to be non-empty, and a "1" response moves on
 * to the next enterprise withdrawal screen.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.CommonBankAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CommonBankData;
import com.allatro.huimaimai.model.HxdCashAuthData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.KeyboardUtil;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

public class HxdGetCashAuthEnterpriseActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Self reference used for toasts, Intents, popups and every HttpUtils request in this screen.
     */
    Context context = this;
    EditText editText01,editText02,editText03,editText04;
    /**
     * Stays null until loadCommonBankData gets a "1" response; showTipsPop is reached only after a
     * non-empty list has been stored here, so its adapter never receives null.
     */
    ArrayList<CommonBankData> commonBankDatas;// 常用银行
    /**
     * Set to true only when the bank list arrives non-empty; it gates every path that opens the
     * common bank popup, so an empty or failed list means no popup.
     */
    boolean isHasInputData = false;//有没有用户已输入过的数据，如果没有不弹出

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_get_cash_auth_enterprise);
        // 状态栏
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        // 顶部留出状态栏高度
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        editText01 = findViewById(R.id.editText01);
        editText02 = findViewById(R.id.editText02);
        editText03 = findViewById(R.id.editText03);
        editText04 = findViewById(R.id.editText04);

        // Receives a CommonBankData, puts its bank name in the bank field and moves the cursor to
        // the end so typing continues after the name. The non-empty setText also fires the text
        // watcher, which shows the clear button.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof CommonBankData) {
                    ((EditText) findViewById(R.id.editText02)).setText(((CommonBankData) object).getBankName());
                    MethodUtils.setEditTextSelectionToEnd((EditText) findViewById(R.id.editText02));
                    if (popupWindowName != null && popupWindowName.isShowing()) {
                        popupWindowName.dismiss();
                    }
                }
            }
        });
        initNameInputListener();

        // Both requests run asynchronously and may answer in either order; the popup listeners
        // stay inert until the bank list response sets isHasInputData.
        loadAuth();
        loadCommonBankData();



        // Hides the layoutPicTips block while the soft keyboard is up and restores it when the
        // keyboard goes away, judged on the root content view.
        KeyboardUtil.setOnKeyboardListener(new KeyboardUtil.OnKeyboardListener() {
            @Override
            public void onKeyboardShown() {
                LogUtils.show("键盘显示");
                findViewById(R.id.layoutPicTips).setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden() {
                LogUtils.show("键盘隐藏");
                findViewById(R.id.layoutPicTips).setVisibility(View.VISIBLE);
            }
        }, findViewById(android.R.id.content));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtTopRight:
                // Opens the explanation page in the web activity; the URL carries the user token,
                // type=2 and the user's area code as query parameters.
                context.startActivity(new Intent(context,MyWebActivity.class)
                        .putExtra("url",Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/myWallet/explanation?type=2"+"&areaCode="+UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                break;
            case R.id.txtSubmit:
                // Fields are checked in screen order, so only the first empty one is toasted.
                // isEmpty tests length only, so text made of spaces passes.
                if (TextUtils.isEmpty(editText01.getText().toString())) {
                    UiUtils.toast(context,"公司名称不能为空，请重新输入");
                }else if (TextUtils.isEmpty(editText02.getText().toString())) {
                    UiUtils.toast(context,"开户银行不能为空，请重新输入");
                }else if (TextUtils.isEmpty(editText03.getText().toString())) {
                    UiUtils.toast(context,"开户支行名称不能为空，请重新输入");
                }else if (TextUtils.isEmpty(editText04.getText().toString())) {
                    UiUtils.toast(context,"开户账号不能为空，请重新输入");
                }else {
                    submitData();
                }
                break;
            // Clear button for the bank field: emptying the text also triggers the watcher, which
            // hides this button and reopens the popup when bank data exists.
            case R.id.layoutCloseName:
                ((EditText) findViewById(R.id.editText02)).setText("");
                v.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the four field values as typed (untrimmed) together with the user SN and requestType
     * 2.
     */
    private void submitData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        map.put("requestType", 2);
        map.put("withDrawCompanyName", editText01.getText().toString());
        map.put("withDrawOpenAccountBankName", editText02.getText().toString());
        map.put("withDrawOpenAccountBranchBankName", editText03.getText().toString());
        map.put("withDrawOpenAccount", editText04.getText().toString());


        HttpUtils hu = new HttpUtils(context,PersonalAccessor.UploadImformation,
                null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {

                try {
                    org.json.JSONObject obj1 = new org.json.JSONObject(jsonStr);
                    String code = obj1.optString("code","");
                    // On code "1" the next screen is started and this one finished; showMsg is
                    // toasted either way, and as an empty string when the response lacks it.
                    if (code.equals("1")) {

                        startActivity(new Intent(context, HxdGetCashEnterpriseV2Activity.class));
                        finish();
                    }
                    UiUtils.toast(context,obj1.optString("showMsg",""));
                }catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });

        hu.enqueueJson(map, 2);
    }
    
    /**
     * Prefills the form: each field is overwritten only when the server value is non-empty, so a
     * blank server value keeps whatever is already shown.
     */
    private void loadAuth() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        HttpUtils hu = new HttpUtils(context,PersonalAccessor.HmmAppRetailerGet,
                HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    org.json.JSONObject obj1 = new org.json.JSONObject(jsonStr);
                    String code = obj1.optString("code","");
                    if (code.equals("1")) {
                        // A missing "data" yields an empty string here; any parse failure or null
                        // result throws, the catch logs it, and the fields keep their current
                        // text.
                        HxdCashAuthData hxdCashAuthData = new Gson().fromJson(obj1.optString("data"), new TypeToken<HxdCashAuthData>(){}.getType());
                        if (!TextUtils.isEmpty(hxdCashAuthData.getCompanyName())) {//公司名称
                            editText01.setText(hxdCashAuthData.getCompanyName());
                        }
                        if (!TextUtils.isEmpty(hxdCashAuthData.getWithDrawOpenAccountBankName())) {//开户银行
                            editText02.setText(hxdCashAuthData.getWithDrawOpenAccountBankName());
                        }
                        if (!TextUtils.isEmpty(hxdCashAuthData.getWithDrawOpenAccountBranchBankName())) {//开户支行名称
                            editText03.setText(hxdCashAuthData.getWithDrawOpenAccountBranchBankName());
                        }
                        if (!TextUtils.isEmpty(hxdCashAuthData.getWithDrawOpenAccount())) {//开户账号
                            editText04.setText(hxdCashAuthData.getWithDrawOpenAccount());
                        }
                        
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });

        hu.enqueueJson(map, 2);
    }



    /**
     * Expects "data" to be a JSON array of bank names. Each name is wrapped in a CommonBankData;
     * getString throws when "data" is absent, and the catch only logs.
     */
    private void loadCommonBankData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        HttpUtils hu = new HttpUtils(context,PersonalAccessor.GetWithdrawalBankList,
                null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    org.json.JSONObject obj1 = new org.json.JSONObject(jsonStr);
                    String code = obj1.optString("code","");
                    if (code.equals("1")) {
                        ArrayList<String> list = new Gson().fromJson(obj1.getString("data"), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        // Example: ["Bank A","Bank B"] gives two entries and enables the popup. []
                        // stores an empty list and leaves isHasInputData false, so the popup never
                        // opens.
                        if (list!=null && list.size()>0) {
                            ArrayList<CommonBankData> datas = new ArrayList<>();
                            for (String item:list) {
                                datas.add(new CommonBankData(item));
                            }
                            commonBankDatas = datas;
                            isHasInputData = true;
                        }else {
                            commonBankDatas = new ArrayList<>();//为空
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });

        hu.enqueueJson(map, 2);
    }

    /**
     * Wires the bank field so the common bank popup appears whenever the field is empty and in
     * use, and gets out of the way once the user types.
     */
    void initNameInputListener() {
        ((EditText) findViewById(R.id.editText02)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {        }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing the first character closes the popup and shows the clear button. Deleting
                // back to empty hides the button and opens the popup again, when bank data exists.
                if (s.length() > 0) {
                    findViewById(R.id.layoutCloseName).setVisibility(View.VISIBLE);
                    //搜索内容显示，收起常用银行弹窗
                    if (isHasInputData && popupWindowName != null && popupWindowName.isShowing()) {
                        popupWindowName.dismiss();
                    }
                }else {
                    findViewById(R.id.layoutCloseName).setVisibility(View.GONE);
                    //没有输入内容，显示常用银行弹窗
                    if (isHasInputData) {
                        showTipsPop();
                    }
                }
            }
        });

        // Gaining focus on an empty field opens the popup, and on a filled field shows the clear
        // button. Losing focus always hides the clear button.
        findViewById(R.id.editText02).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//获取焦点等于true,失去焦点等于false
                if (hasFocus){
                    if (TextUtils.isEmpty(((EditText) v).getText())) {
                        if (isHasInputData) {
                            showTipsPop();
                        }
                    }else {
                        findViewById(R.id.layoutCloseName).setVisibility(View.VISIBLE);
                    }
                }else {
                    findViewById(R.id.layoutCloseName).setVisibility(View.GONE);
                }
            }
        });


        // Covers taps on a field that already has focus, where no focus change fires, so an empty
        // field still gets the popup.
        findViewById(R.id.editText02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHasInputData && TextUtils.isEmpty(((EditText) v).getText())) {
                    showTipsPop();
                }
            }
        });
    }

    PopupWindow popupWindowName;
    /**
     * Each call builds a new PopupWindow and stores it in popupWindowName, the field the dismiss
     * paths in the listeners read.
     */
    void showTipsPop() {
        popupWindowName = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_common_bank_tips,null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CommonBankAdapter(context,commonBankDatas));
        popupWindowName.setContentView(view);
        // Outside-touchable combined with a background drawable lets a touch outside the popup
        // dismiss it.
        popupWindowName.setOutsideTouchable(true);
        popupWindowName.setBackgroundDrawable(new ColorDrawable());
        popupWindowName.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowName.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width and wrap-content height, anchored just below the bank field.
        popupWindowName.showAsDropDown(findViewById(R.id.editText02));
    }

}
