/*
 * Inflates a member-centre coupon section into itself and, once init is called with a coupon type
 * code and a coupon list, fills two header labels and shows the coupons in a two-column grid. The
 * constructors must run before init, because init looks up the children that setLayout inflated
 * and uses the context stored there. Each init call builds a fresh layout manager and adapter,
 * replacing whatever the grid showed before.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.MemberCenterCouponAdapter;
import com.allatro.huimaimai.model.MemberLevelData;

import java.util.ArrayList;

public class MemberCenterCouponView extends LinearLayout implements View.OnClickListener {
    /**
     * Stored by setLayout so that init can build the grid's layout manager and adapter with it.
     */
    Context context;
    ArrayList<MemberLevelData.CouponDTO.CouponsDTO> arrayCoupons;

    public MemberCenterCouponView(Context context) {
        super(context);
        setLayout(context);
    }
    public MemberCenterCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    /**
     * The two-argument inflate with this as root attaches the inflated children directly to this
     * view, which is why init can find them with findViewById.
     */
    void setLayout(Context context){
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_member_center_coupon, this);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Type codes 1 to 5 each choose a title and description pair. Any other code leaves both
     * labels as empty strings. The list is handed to the adapter as the same object held in
     * arrayCoupons.
     */
    public void init(int couponType,ArrayList<MemberLevelData.CouponDTO.CouponsDTO> arrayCoupons){
        this.arrayCoupons = arrayCoupons;

        String strCouponType = "";
        String strCouponDesc = "";
        switch (couponType){
            case 1:
                strCouponType = "平台通用券";
                strCouponDesc = "平台自营店铺通用";
                break;
            case 2:
                strCouponType = "平台品类券";
                strCouponDesc = "指定品类可用";
                break;
            case 3:
                strCouponType = "平台商品券";
                strCouponDesc = "指定商品可用";
                break;
            case 4:
                strCouponType = "平台品牌券";
                strCouponDesc = "指定品牌可用";
                break;
            case 5:
                strCouponType = "平台店铺券";
                strCouponDesc = "指定店铺可用";
                break;
            default:break;
        }

        ((TextView)findViewById(R.id.txt01)).setText(strCouponType);
        ((TextView)findViewById(R.id.txt02)).setText(strCouponDesc);

        RecyclerView rv = findViewById(R.id.recyclerView );
        // Span count 2, so five coupons take three rows and the last row holds one.
        GridLayoutManager gm  = new GridLayoutManager(context,2);
        rv.setLayoutManager(gm);
        MemberCenterCouponAdapter couponAdapter = new MemberCenterCouponAdapter(context, arrayCoupons);
        rv.setAdapter(couponAdapter);
    }
}
