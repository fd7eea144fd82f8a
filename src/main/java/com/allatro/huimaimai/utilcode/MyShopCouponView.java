/*
 * Coupon card that shows a coupon's discount and usage threshold, claims it from the server and
 * then offers a button that opens FilterGoodsListActivity for the claimed coupon's crrId. init
 * always shows the unclaimed look, with the use button and the claimed mark hidden. A successful
 * claim in receiveCoupon writes the receive flag and crrId back into the bean and swaps the claim
 * button for the use button and the claimed mark.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.model.ShopSpecialData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyShopCouponView extends LinearLayout implements View.OnClickListener {
    Context context;
    ShopSpecialData.ComponentCouponsModelsBean data;
    public MyShopCouponView(Context context) {
        super(context);
        setLayout(context);
    }

    public MyShopCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_my_shop_coupon, this);

        findViewById(R.id.imgLQ).setOnClickListener(this);
        findViewById(R.id.imgSY).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons do nothing until init has supplied a bean.
            case R.id.imgLQ:
                if (data != null) {
                    receiveCoupon();
                }
                break;
            case R.id.imgSY:
                if (data != null) {
                    Intent intent = new Intent(context, FilterGoodsListActivity.class);
                    // The crrId is sent as a string; it comes from the claim response written back
                    // into the bean.
                    intent.putExtra("CrrID",String.valueOf(data.getCrrId()));
                    context.startActivity(intent);
                }
                break;
        }
    }

    public void init(ShopSpecialData.ComponentCouponsModelsBean bean) {
        this.data = bean;

        // Hidden whatever the bean's receive flag says; only a successful claim in this view shows
        // it.
        findViewById(R.id.imgSY).setVisibility(GONE);

        findViewById(R.id.imgYLQ).setVisibility(GONE);

        ((TextView) findViewById(R.id.txt01)).setText(MethodUtils.formatNumber(Double.valueOf(bean.getDiscountMoney())));
        ((TextView) findViewById(R.id.txt02)).setText(bean.getUseAmount() == 0 ? "无门槛" :
                "满" + MethodUtils.formatNumber(Double.valueOf(bean.getUseAmount())) + "元可用");
    }

    /**
     * Needs data to be set; onClick checks it before calling.
     */
    public void receiveCoupon() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("couponId", data.getCouponId());
        parmas.put("pushCouponType", 9);
        new HttpUtils(context, PersonalAccessor.ReceiveCoupon, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    // Any code other than "1" shows the server's showMsg text as a toast and
                    // leaves the views unchanged.
                    if (code.equals("1")) {
                        data.setReceive(true);
                        // If the response has no "data" object, getJSONObject throws into the
                        // catch below after receive is already true, so no toast is shown and the
                        // views do not change.
                        data.setCrrId(jsonObject.getJSONObject("data").optInt("crrId",0));

                        UiUtils.toast(context, "领券成功");

                        // Swaps the claim button for the use button and the claimed mark so the
                        // coupon cannot be claimed again from this card.
                        findViewById(R.id.imgLQ).setVisibility(GONE);
                        findViewById(R.id.imgSY).setVisibility(VISIBLE);
                        findViewById(R.id.imgYLQ).setVisibility(VISIBLE);
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parmas, 2);
    }
}
