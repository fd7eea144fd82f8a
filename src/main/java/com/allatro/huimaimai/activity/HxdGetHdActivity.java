/*
 * Runs a withdrawal screen: it loads the user's withdrawable amounts, then shows either a
 * withdrawal form or a notice that the user does not qualify. The typed amount is previewed times
 * 100 on every keystroke. Submitting checks the amount against the loaded data and asks for
 * confirmation before posting it. hxdMoneyData is the shared state: loadMoneyData fills it from
 * the response callback, and the submit checks read it. On create, a notice image dialog is also
 * shown, and its callback finishes the activity.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdMoneyData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.shopping.view.BigFinishImageDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.HashMap;

import org.json.JSONObject;

public class HxdGetHdActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * The context field is the activity itself, kept so the anonymous callbacks and lambdas below
     * can pass it without qualifying this.
     */
    Context context = this;
    SmartRefreshLayout smartRefreshLayout;
    EditText editText;
    /**
     * Stays null until the first response with code "1" is parsed, and is replaced on every
     * refresh; the submit branch silently ignores taps while it is null.
     */
    HxdMoneyData hxdMoneyData;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_get_hd);
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        editText = findViewById(R.id.editText);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);

        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // finishRefresh runs right after the request is started, not from the response callback,
        // so the refresh indicator does not wait for the amounts to come back.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadMoneyData();
            refreshLayout.finishRefresh();
        });
        // There is nothing to page on this screen, so load-more only closes the footer again.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> smartRefreshLayout.finishLoadMore());


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The lookup runs on every keystroke. The preview is the typed amount times 100,
                // so "1.5" shows 150 after formatNumber; an incomplete amount such as "." shows
                // nothing.
                TextView txtHd = findViewById(R.id.txtHd);
                try {
                    txtHd.setText(MethodUtils.formatNumber(MethodUtils.math(charSequence, "*", 100)));
                } catch (NumberFormatException e) {
                    txtHd.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The first load of the amounts starts before the notice dialog is built, and the dialog
        // is shown on every create. Because its callback calls finish(), triggering it leaves this
        // screen.
        loadMoneyData();
        final BigFinishImageDialog dialog = new BigFinishImageDialog(context);
        // The image address is Constants.SOCKET_PIC joined with a fixed relative path.
        dialog.setImg(Constants.SOCKET_PIC +"/staticResources/images/myWallet/huidou_notice.png");
        dialog.setOnClickListenerWithDialog(() -> finish());
        dialog.show();

    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            // Both tip icons open the same dialog explaining the reserved amount.
            case R.id.imgTips01:
            case R.id.imgTips02:
                AppUtils appUtils = new AppUtils();
                appUtils.showDialogTitleAndContent(context, null, "预留金额", "1、低于预留金额，则不能进行提现\n2、最大提现金额=可提现金额-预留金额", "");
                break;

            case R.id.txtSubmit:{
                // Nothing has loaded yet, so the tap is dropped without a toast.
                if(hxdMoneyData == null){
                    return;
                }
                if(TextUtils.isEmpty(editText.getText().toString())){
                    UiUtils.toast(context, "提现金额不能为空，请重新输入");
                    return;
                }
                // Checks run in order: empty text, then unparsable text, then zero, then above the
                // limit. For example, "abc" gets the format toast, and "0" or "0.00" parses to 0
                // and gets the zero toast.
                double money;
                try{
                    money = Double.parseDouble(editText.getText().toString());
                }catch (NumberFormatException e){
                    UiUtils.toast(context, "提现金额格式不正确，请重新输入");
                    return;
                }
                if(money == 0){
                    UiUtils.toast(context, "提现金额不可为0，请重新输入");
                    return;
                }
                // The limit is getMoney3, the same value shown as the maximum. If getMoney3 is 50,
                // then 50 passes and 50.01 is rejected.
                if(money > hxdMoneyData.getMoney3()){
                    UiUtils.toast(context, "提现金额超过可提现金额，请重新输入");
                    return;
                }
                AppUtils appUtils2 = new AppUtils();
                // submitData runs only from the confirmation callback, so the request is sent only
                // after the user agrees.
                appUtils2.showDialogYesAndNo(context, "说明\n\n是否确认提现到慧币账户", new AppUtils.DialogCallBack() {
                    @Override
                    public void callBack() {
                        submitData();
                    }
                });
                break;
            }
        }
    }

    /**
     * Posts userSN_R and, only when code is "1", parses data into hxdMoneyData and updates the
     * views. Any other code changes nothing on screen, parse errors are only logged, and getError
     * does nothing, so earlier values stay visible after a failed refresh.
     */
    private void loadMoneyData(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetCanApplyMoneyByUserSN, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try{
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.optString("code", "").equals("1")){
                        Gson gson = new Gson();
                        hxdMoneyData = gson.fromJson(jsonObject.getString("data"), new TypeToken<HxdMoneyData>() {}.getType());
                        ((TextView)findViewById(R.id.txt01)).setText(UserUtil.getRealname() + " " + UserUtil.getUserName(context));
                        // A positive getMoney3 shows the form (layout02, layoutOk); zero or below
                        // shows the not-eligible views (layout01, txtNo). Each branch sets all
                        // four views, so switching between states on refresh leaves no stale
                        // layout visible.
                        if(hxdMoneyData.getMoney3() > 0){
                            findViewById(R.id.layout01).setVisibility(View.GONE);
                            findViewById(R.id.layout02).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtNo).setVisibility(View.GONE);
                            findViewById(R.id.layoutOk).setVisibility(View.VISIBLE);


                            // The reserve part of the label is dropped when getMoney2 is exactly
                            // 0. Otherwise both getMoney3 and getMoney2 go through formatNumber
                            // into one line.
                            if(hxdMoneyData.getMoney2() == 0){
                                ((TextView)findViewById(R.id.txt04)).setText(String.format("最大可提 %s元", MethodUtils.formatNumber(hxdMoneyData.getMoney3())));
                            }else{
                                ((TextView)findViewById(R.id.txt04)).setText(String.format("最大可提 %s元，预留金额 %s元",
                                        MethodUtils.formatNumber(hxdMoneyData.getMoney3()),
                                        MethodUtils.formatNumber(hxdMoneyData.getMoney2())
                                ));
                            }

                        }else{
                            findViewById(R.id.layout01).setVisibility(View.VISIBLE);
                            findViewById(R.id.layout02).setVisibility(View.GONE);
                            findViewById(R.id.txtNo).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutOk).setVisibility(View.GONE);

                            ((TextView)findViewById(R.id.txt02)).setText(String.format("可提现余额 %s元，未达到提现要求", MethodUtils.formatNumber(hxdMoneyData.getMoney1())));

                            // txt03 is cleared rather than left alone, so a reserve text from an
                            // earlier load does not stay once the reserve becomes 0.
                            if(hxdMoneyData.getMoney2() == 0){
                                ((TextView)findViewById(R.id.txt03)).setText("");
                            }else{
                                ((TextView)findViewById(R.id.txt03)).setText(String.format("预留金额 %s元", MethodUtils.formatNumber(hxdMoneyData.getMoney2())));
                            }


                        }
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }

            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params, 2);
    }

    /**
     * Sends the same user serial as loadMoneyData, but under the key "userSN". On code "1" it
     * toasts success and closes the screen; any other code toasts the server's showMsg, and parse
     * errors are only logged.
     */
    private void submitData(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN", UserUtil.getUserSN_R(context));
        // The raw edit text is sent as typed, not the parsed double. It is read when the
        // confirmation callback runs, so it reflects the text at that moment.
        params.put("money", editText.getText().toString());
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.ApplyHuiBi, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try{
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.optString("code", "").equals("1")){
                        UiUtils.toast(context, "提现成功");
                        finish();
                    }else{
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }

            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params, 2);
    }

}
