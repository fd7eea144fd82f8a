/*
 * Shows the details of one ledger entry that is fetched from the server by the "detailCode" intent
 * extra. The "isYCK" extra picks both the endpoint and how the amount is shown: a formatted money
 * value with its last two characters enlarged, or a plain count. onCreate reads that flag before
 * loadData runs, and loadData's callback fills the text views. The callback also stores the parsed
 * entry in the data field, which onClick later reads to copy the code to the clipboard.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HuiBiListDetailData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HuiBiListDetailActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    HuiBiListDetailData data;
    boolean isYCK = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huibi_list_detail);
        // This must be read before loadData is called, because loadData chooses the endpoint and
        // the formatting from this flag.
        isYCK = getIntent().getBooleanExtra("isYCK",false);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutLS:
                // The data field stays null until the request succeeds with code "1", so a tap
                // that comes earlier, or after a failed request, does nothing.
                if (data == null) return;
                MethodUtils.addTextToClipboard(context, data.getDetailCode());
                UiUtils.toast(context, "复制成功");
                break;
        }
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("detailCode", getIntent().getStringExtra("detailCode"));
        // A missing "isfreeze" extra is sent as false.
        map.put("isfreeze", getIntent().getBooleanExtra("isfreeze", false));
        new HttpUtils(context, isYCK ? PersonalAccessor.GetMobileAdvanceDetail : PersonalAccessor.GetHuiBiDetail, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String returnData) {
                try {
                    JSONObject jsonObject = new JSONObject(returnData);
                    // Any other code, or a missing one (which defaults to ""), leaves every view
                    // as the layout defined it.
                    if (jsonObject.optString("code", "").equals("1")) {

                        data = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<HuiBiListDetailData>() {
                        }.getType());
                        String strMoney = "";
                        // Prestore entries show money formatted by formatNumberKeepZero, while
                        // other entries show the raw integer count.
                        if (isYCK)
                            strMoney = MethodUtils.formatNumberKeepZero(data.getMoney());
                        else
                            strMoney = String.valueOf(data.getHbCount());
                        // Income gets a "+" prefix and red text, and anything else gets "-" and
                        // dark grey, so the sign comes from the flag and not from the value.
                        if (data.isIsInCome()) {
                            strMoney = "+" + strMoney;
                            ((TextView) findViewById(R.id.txt01)).setTextColor(Color.parseColor("#EC2F2F"));
                        } else {
                            strMoney = "-" + strMoney;
                            ((TextView) findViewById(R.id.txt01)).setTextColor(Color.parseColor("#222222"));
                        }

                        if (isYCK) {
                            SpannableStringBuilder builder = new SpannableStringBuilder(strMoney);
                            AbsoluteSizeSpan span = new AbsoluteSizeSpan(24, true);//dp
                            // Only the last two characters are enlarged to 24dp. For example,
                            // "+12.50" has length 6, so the span covers indices 4 to 6, which is
                            // "50". A string shorter than two characters would make the start
                            // negative and throw, and the catch below would then leave the later
                            // views unfilled.
                            builder.setSpan(span, strMoney.length() - 2, strMoney.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ((TextView) findViewById(R.id.txt01)).setText(builder);
                        } else
                            ((TextView) findViewById(R.id.txt01)).setText(strMoney);
                        ((TextView) findViewById(R.id.txt02)).setText(data.getOperationTypeName());
                        ((TextView) findViewById(R.id.txt03)).setText(data.getDetailCode());
                        // The divider and the account-id row appear only for prestore entries, and
                        // they are hidden explicitly otherwise.
                        if (isYCK) {
                            findViewById(R.id.view01).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutAccountId).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtAccountId)).setText(data.getAccountId());
                        } else {
                            findViewById(R.id.view01).setVisibility(View.GONE);
                            findViewById(R.id.layoutAccountId).setVisibility(View.GONE);
                        }

                        ((TextView) findViewById(R.id.txt04)).setText(data.getDateAdded());
                        ((TextView) findViewById(R.id.txt05)).setText(data.getOperationMessage());
                    }
                } catch (Exception e) {
                    // JSON, Gson and view errors are only logged, so the views filled before the
                    // failure keep their new values.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }
}
