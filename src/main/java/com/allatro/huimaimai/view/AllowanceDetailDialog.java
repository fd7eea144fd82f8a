/*
 * Bottom sheet showing the price after allowance. init stores the request data, hides the
 * OptimalDiscountView and sends an asynchronous request with the user's area code. The dialog
 * shows itself only when the response code is "1" and the parsed data reports an allowance price;
 * otherwise the discount view is hidden and the dialog stays as it was. Parse failures are only
 * logged, and network errors are ignored.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.AllowancePriceInfoData;
import com.allatro.huimaimai.model.OptimalDiscountData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class AllowanceDetailDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private AllowancePriceInfoData allowancePriceInfoData;

    public AllowanceDetailDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public AllowanceDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_allowance_detail);

        // The close icon is the only click this dialog handles.
        findViewById(R.id.imgClose).setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 显示在底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度 全屏
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度 自适应
        dialogWindow.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        if (view == null)
            return;
        switch (view.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
        }
    }

    /**
     * init does not show the dialog itself; showing waits for a successful response.
     */
    public void init(AllowancePriceInfoData allowancePriceInfoData){
        this.allowancePriceInfoData = allowancePriceInfoData;
        OptimalDiscountView optimalDiscountView=findViewById(R.id.optimalDiscountView);
        if(optimalDiscountView!=null){
            optimalDiscountView.setVisibility(View.GONE);
            // Push coupon type 2 is set here before the request and set again when data arrives.
            optimalDiscountView.setPushCouponType(2);
        }
        requestAllowancePriceInfo();
    }
    /**
     * 补贴后价格详情
     */
    private void requestAllowancePriceInfo() {
        // Without request data, no request is sent and the dialog never appears.
        if (allowancePriceInfoData == null)
            return;
        HashMap<String, Object> params = new HashMap<>();
        // The body carries the area code from UserUtil and the whole data object under "data".
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        params.put("data", allowancePriceInfoData);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetAllowancePriceInfo, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    // Any code other than "1" is ignored, so the dialog keeps its current
                    // visibility.
                    if (jo.optString("code", "").equals("1")) {//请求成功情况
                        Gson gson = new Gson();
                        OptimalDiscountData optimalDiscountData = gson.fromJson(jo.getString("data"), new TypeToken<OptimalDiscountData>() {
                        }.getType());

                        // The view is looked up again because this callback runs after init has
                        // returned.
                        OptimalDiscountView optimalDiscountView=findViewById(R.id.optimalDiscountView);
                        if(optimalDiscountView==null)return;
                        // If parsing yields null or there is no allowance price, only the view is
                        // hidden; a dialog that was never shown stays unshown.
                        if (optimalDiscountData != null && optimalDiscountData.isAllowancePrice()) {
                            optimalDiscountView.setPushCouponType(2);
                            optimalDiscountView.setVisibility(View.VISIBLE);
                            optimalDiscountView.setData(optimalDiscountData);
                            optimalDiscountView.setShowRealPayLabel(true);
                            // This check keeps repeated init calls from showing the dialog twice.
                            if (!isShowing()) {
                                show();
                            }
                        }else {
                            optimalDiscountView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing "data" key or a Gson failure ends up here and is
                    // swallowed after logging.
                    LogUtils.show(e.toString());
                }
            }

            // A failed request does nothing, so the dialog never appears in that case.
            public void getError() {
            }
        });
        httpUtils.enqueueJson(params, 2);
    }
}
