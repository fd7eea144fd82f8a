/*
 * A coupon card that shows a coupon's type, discount and spending threshold. It lets the user
 * claim the coupon or, once claimed, open a goods list for the claimed record. init stores the
 * coupon bean that onClick and receiveCoupon both read, and the null checks in onClick ignore taps
 * made before init. A claim posts a request. On a response code of "1" it marks the bean received,
 * saves the returned crrId, and swaps the claim button for the use button, the same swap init
 * makes for a coupon that is already received.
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
import com.allatro.huimaimai.model.ModuleIndexInfoData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;

import java.util.HashMap;

import org.json.JSONObject;

public class ModuleCouponView extends LinearLayout implements View.OnClickListener {

    Context context;

    /**
     * Shared by init, onClick and the claim callback. The callback changes this bean, so anyone
     * else holding it sees the claim.
     */
    ModuleIndexInfoData.ResSpecialActivityDecorationSellerBean.CouponsBean data;

    public ModuleCouponView(Context context) {
        super(context);
        setLayout(context);
    }
    public ModuleCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context){
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate returns that root, so view here is this layout itself.
        View view =inflater.inflate(R.layout.view_module_coupon, this);

        // Both buttons are wired once here. init and the claim callback only toggle which one is
        // visible.
        view.findViewById(R.id.txtLQ).setOnClickListener(this);
        view.findViewById(R.id.txtSY).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if(vId==R.id.txtLQ){
            if(data!=null){
                receiveCoupon();
            }
        }else if(vId==R.id.txtSY){
            if(data!=null){
                Intent intent = new Intent(context, FilterGoodsListActivity.class);
                // crrId is sent as a string. If the claim response had no crrId, it was stored as
                // 0 and is sent as "0".
                intent.putExtra("CrrID", String.valueOf(data.getCrrId()) );
                context.startActivity(intent);
            }
        }
    }

    /**
     * A use amount of 0 shows the no-threshold label. Otherwise the formatted amount is wrapped
     * between the full and yuan-usable phrases.
     */
    public void init(ModuleIndexInfoData.ResSpecialActivityDecorationSellerBean.CouponsBean data ){
        this.data = data;

        String strCouponType = "";
        // Type codes 1 to 6 each pick a label. Any other code leaves the label empty.
        switch (data.getCouponType()){
            case 1:
                strCouponType = "平台通用券";
                break;
            case 2:
                strCouponType = "平台分类券";
                break;
            case 3:
                strCouponType = "平台商品券";
                break;
            case 4:
                strCouponType = "平台品牌券";
                break;
            case 5:
                strCouponType = "平台店铺券";
                break;
            case 6:
                strCouponType = "平台品牌品类券";
                break;
            default:break;
        }
        ((TextView)findViewById(R.id.txtTopLeft)).setText(strCouponType);

        AppUtils.setPriceTxt(((TextView)findViewById(R.id.txt01))
                , MethodUtils.formatNumber(data.getDiscountMoney())  , 10, 22);



        ((TextView)findViewById(R.id.txt02)).setText(data.getUseAmount()==0?"无门槛":"满" +
                MethodUtils.formatNumber(data.getUseAmount() ) + "元可用" );


        // Exactly one of the two buttons is visible after this: use if received, claim if not.
        if(data.isReceived()){
            findViewById(R.id.txtLQ).setVisibility(View.GONE);
            findViewById(R.id.txtSY).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.txtLQ).setVisibility(View.VISIBLE);
            findViewById(R.id.txtSY).setVisibility(View.GONE);
        }



    }


    /**
     * Sends couponId with a fixed pushCouponType of 12 through HttpUtils, created with
     * CANCELABLE_FALSE. Only the callback updates the view.
     */
    public void receiveCoupon() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("couponId", data.getCouponId());
        params.put("pushCouponType", 12);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.ReceiveCoupon,HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    String code = object.optString("code", "");
                    // A missing code reads as "", which is not "1", so it falls to the message
                    // branch. That toast is empty if showMsg is absent too.
                    if (code.equals("1")) {
                        data.setReceived(true);

                        // getJSONObject throws if "data" is missing. In that case received is
                        // already true, but the toast and the button swap are skipped, and the
                        // exception is only logged.
                        data.setCrrId(object.getJSONObject("data").optInt("crrId", 0));

                        UiUtils.toast(context,"领券成功");
                        findViewById(R.id.txtLQ).setVisibility(View.GONE);
                        findViewById(R.id.txtSY).setVisibility(View.VISIBLE);
                    } else {
                        UiUtils.toast(context,object.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    // Parse failures are logged only. The view keeps its previous button state.
                    LogUtils.show(e.toString());
                }
            }

            // A request error changes nothing, so the claim button stays visible and can be tapped
            // again.
            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params,2);

    }

}
