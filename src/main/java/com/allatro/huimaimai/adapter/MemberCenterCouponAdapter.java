/*
 * Lists member-center coupons with their discount amount and use type, and lets the user claim the
 * coupons the server marks as receivable. A claimable row shows an active button; its tap, guarded
 * against double clicks, calls loadData with the coupon id. Other rows show the server's grey text
 * on a disabled button. loadData posts the claim. On code "1" it shows a success toast and posts
 * the "update_MemberCenterCouponAdapter_data" event on EventBus so a listener can reload. Any
 * other code shows the server's showMsg, parse exceptions are logged, and request errors are
 * ignored.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.MemberLevelData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MemberCenterCouponAdapter extends RecyclerView.Adapter<MemberCenterCouponAdapter.MyViewHolder> {

    private Context context;
    private int page = 1;
    private ArrayList<MemberLevelData.CouponDTO.CouponsDTO> datas;

    public MemberCenterCouponAdapter(Context context, ArrayList<MemberLevelData.CouponDTO.CouponsDTO> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<MemberLevelData.CouponDTO.CouponsDTO> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<MemberLevelData.CouponDTO.CouponsDTO> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_member_center_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MemberLevelData.CouponDTO.CouponsDTO data = datas.get(position);
        AppUtils.setPriceTxt(holder.txt01, MethodUtils.formatNumber(data.getDiscountMoney()), 12, 32);
        holder.txt02.setText(data.getUseTypeName());
        // setOnClickListener makes the view clickable again in this branch. In the grey branch,
        // setClickable(false) is what stops taps, because a recycled holder may still carry the
        // claim listener from an earlier row.
        if (data.isIsCanReceive() == true) {
            holder.txtGet.setText("立即领取");
            holder.txtGet.setBackgroundResource(R.drawable.bg_cabudh);
            holder.txtGet.setClickable(true);
            holder.txtGet.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    loadData(data.getCouponId());
                }
            });
        } else {
            holder.txtGet.setText(data.getGrayDesc());
            holder.txtGet.setBackgroundResource(R.drawable.bg_cabudh_off);
            holder.txtGet.setClickable(false);
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The request body holds the coupon id under "id" and a fixed pushCouponType of 3.
     */
    private void loadData(int CouponId) {
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("id", CouponId);
        postParams.put("pushCouponType", 3);
        HttpUtils h = new HttpUtils(context, PersonalAccessor.MemberlevelReceiveCoupon, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String Api_Result) {
                try {
                    final JSONObject obj = new JSONObject(Api_Result);
                    // optString returns "" when "code" is missing, so a response without a code
                    // falls into the else branch and shows showMsg, or an empty toast if showMsg
                    // is missing too.
                    String statue = obj.optString("code", "");
                    if (statue.equals("1")) {
                        UiUtils.toast(context, "领取成功");
                        // The adapter does not change its own rows here. The button stays
                        // claimable until whoever receives this event reloads the data.
                        EventBusUtils.post("update_MemberCenterCouponAdapter_data");
                    } else {
                        UiUtils.toast(context, obj.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });
        h.enqueueJson(postParams, 2);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt01;
        TextView txt02;
        TextView txtGet;


        public MyViewHolder(View view) {
            super(view);
            root = view;
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txtGet = root.findViewById(R.id.txtGet);
        }
    }
}
