/*
 * Shows the details of one transaction, identified by the detailCode intent extra. onCreate sets
 * the layout and status bar, then requests the detail once. The response is stored in the data
 * field and written into five text views. Tapping layoutLS copies the detail code to the
 * clipboard, but only after that response has arrived.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdAllDealDetailData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.HashMap;

import org.json.JSONObject;

//交易明细
public class HxdAllDealDetailActivity extends BaseActivity implements View.OnClickListener {
    Context context = HxdAllDealDetailActivity.this;
    /**
     * Stays null until a successful response is parsed; onClick checks it before copying.
     */
    HxdAllDealDetailData data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_all_deal_detail);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutLS:
                // Ignores taps on the copy row before the detail has loaded.
                if (data == null) {
                    return;
                }

                MethodUtils.addTextToClipboard(context, data.getDetailCode());
                UiUtils.toast(context, "复制成功");
                break;
        }
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("detailCode", getIntent().getStringExtra("detailCode"));
        // A missing isfreeze extra is sent as false.
        params.put("isfreeze", getIntent().getBooleanExtra("isfreeze", false));
        new HttpUtils(context, PersonalAccessor.HxdGetMobileAdvanceDetail, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        data = gson.fromJson(obj.optString("data"), new TypeToken<HxdAllDealDetailData>() {
                        }.getType());

                        String cashStr = MethodUtils.formatNumberKeepZero(data.getMoney());
                        // Income is shown in red with a leading "+"; anything else is shown in
                        // dark grey with a leading "-".
                        if (data.isIsInCome()) {
                            cashStr = "+" + cashStr;
                            ((TextView) findViewById(R.id.txt01)).setTextColor(Color.parseColor("#EC2F2F"));
                        } else {
                            cashStr = "-" + cashStr;
                            ((TextView) findViewById(R.id.txt01)).setTextColor(Color.parseColor("#222222"));
                        }
                        SpannableStringBuilder builder = new SpannableStringBuilder(cashStr);
                        // The last two characters of the amount are drawn at 24dp. For example,
                        // "+12.50" renders "50" at that size and "+12." at the view's own size.
                        builder.setSpan(new AbsoluteSizeSpan(24, true), cashStr.length() - 2, cashStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView) findViewById(R.id.txt01)).setText(builder);

                        ((TextView) findViewById(R.id.txt02)).setText(data.getOperationTypeName());
                        ((TextView) findViewById(R.id.txt03)).setText(data.getDetailCode());
                        ((TextView) findViewById(R.id.txt04)).setText(data.getDateAdded());
                        ((TextView) findViewById(R.id.txt05)).setText(data.getOperationMessage());
                    }
                } catch (Exception e) {
                    // Any parse or view error ends up here; the text views keep whatever the
                    // layout gave them.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }
}
