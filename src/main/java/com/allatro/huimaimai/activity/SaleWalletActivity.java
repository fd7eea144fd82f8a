/*
 * Shows the distributor wallet. On create it fires three independent requests: one for the WeChat
 * avatar and name, and two for commission totals with Status "1" and "2". Each response writes
 * only its own views, so the replies may arrive in any order, and a failed request leaves its
 * views as laid out. The click handler opens the explanation screen, the deal-list screen or the
 * estimate dialog.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.WalletProfitData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SaleWalletActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    ImageView imgHead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_wallet);

        MethodUtils.setStatusBarStyle(this, "#FDC400", false);

        imgHead = findViewById(R.id.imgHead);

        GetRetailerWxUserIcon();
        // The two status values are requested separately: status "1" fills txt01 and status "2"
        // fills txt02.
        ClubGetDistributionOrderCommision("1");
        ClubGetDistributionOrderCommision("2");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgTips:
                AppUtils appUtil = new AppUtils();
                appUtil.showDialogEstimate(context, null, true);
                break;
            case R.id.txtExplain:
                startActivity(new Intent(context, SaleWalletExplainActivity.class));
                break;
            // Both entries open the same deal-list screen.
            case R.id.txtGoToCheck:
            case R.id.txtList02:
                startActivity(new Intent(context, SaleWalletDealListActivity.class));
                break;
        }
    }

    /**
     * Reads the avatar URL and display name from the data object of a code "1" response. The
     * avatar is loaded only when it is non-empty, with the default head drawable as placeholder
     * and no animation. The name is set even when the icon is missing, and becomes empty if wxname
     * is absent.
     */
    private void GetRetailerWxUserIcon() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", "已在头部");
        new HttpUtils(context, PersonalAccessor.GetRetailerWxUserIcon,
                null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String wxusericon = jsonObject.getJSONObject("data").optString("wxusericon", "");
                        if (!TextUtils.isEmpty(wxusericon)) {
                            try {
                                RequestOptions options = new RequestOptions()
                                        .dontAnimate()
                                        .placeholder(R.drawable.icon_head_new);
                                // Glide failures are caught and logged here, so the name below is
                                // still set.
                                Glide.with(context).load(wxusericon).apply(options).into(imgHead);
                            } catch (Exception e) {
                                LogUtils.show(e);
                            }
                        }
                        TextView txtName = findViewById(R.id.txtName);
                        txtName.setText(jsonObject.getJSONObject("data").optString("wxname", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(hashMap, 2);
    }

    /**
     * Fetches the commission records for this club and status, sums their SumClubCommision values
     * and shows the total in the text view for that status. A status other than "1" or "2" updates
     * nothing.
     */
    private void ClubGetDistributionOrderCommision(final String status) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ClubSN", UserUtil.getUserSN_R(context));
        hashMap.put("Status", status);
        new HttpUtils(context, PersonalAccessor.ClubGetDistributionOrderCommision, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String data = jsonObject.getJSONObject("data").optString("data", "");
                        ArrayList<WalletProfitData> dataList = new Gson().fromJson(data,
                                new TypeToken<ArrayList<WalletProfitData>>() {
                                }.getType());
                        // Totals are summed as BigDecimal and shown as a double with String.valueOf.
                        // For example, 10.5 + 2.25 shows "12.75", and an empty list shows "0.0".
                        BigDecimal sum = BigDecimal.ZERO;
                        for (WalletProfitData model : dataList) {
                            // BigDecimal.valueOf goes through each double's shortest decimal
                            // string, so 0.1 and 0.2 add to exactly 0.3 rather than the
                            // 0.30000000000000004 that a double sum gives.
                            sum = sum.add(BigDecimal.valueOf(model.getSumClubCommision()));
                        }
                        if (status.equals("1")) {
                            TextView txt01 = findViewById(R.id.txt01);
                            txt01.setText(String.valueOf(sum.doubleValue()));
                        }
                        if (status.equals("2")) {
                            TextView txt02 = findViewById(R.id.txt02);
                            txt02.setText(String.valueOf(sum.doubleValue()));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // Failed requests are ignored, leaving the shown totals unchanged.
            @Override
            public void getError() {

            }
        }).enqueueJson(hashMap, 2);
    }
}
