/*
 * Lists the coupons offered in a member level-up dialog, one item_member_up_coupon row per
 * CouponsDTO. Rows are bound straight from the list the caller passes in, so replacing it through
 * setDatas also needs a notify call from the caller. Each row shows the use amount as a formatted
 * price, the condition and time text as given, and the coupon count.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.MemberUpLevelDialogData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.ArrayList;

public class MemberUpCouponAdapter extends RecyclerView.Adapter<MemberUpCouponAdapter.MyViewHolder> {
    private int page = 1;
    private Context context;
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    private ArrayList<MemberUpLevelDialogData.CouponsDTO> datas;

    public MemberUpCouponAdapter(Context context, ArrayList<MemberUpLevelDialogData.CouponsDTO> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<MemberUpLevelDialogData.CouponsDTO> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<MemberUpLevelDialogData.CouponsDTO> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(context).inflate(R.layout.item_member_up_coupon, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MemberUpLevelDialogData.CouponsDTO data = datas.get(position);
        // MethodUtils.formatNumber formats the use amount first, and AppUtils.setPriceTxt then
        // styles it. The numbers 14 and 30 are passed to setPriceTxt unchanged.
        AppUtils.setPriceTxt(holder.txt01, MethodUtils.formatNumber(data.getUseAmount()), 14, 30);
        holder.txt02.setText(data.getCondition());
        holder.txt03.setText(data.getTime());
        // Appends 张, the measure word for coupons, so a number of 2 shows as "2张".
        holder.txtCount.setText(data.getNumber() + "张");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView txt01;
        TextView txt02;
        TextView txt03;
        TextView txtCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt03 = itemView.findViewById(R.id.txt03);
            txtCount = itemView.findViewById(R.id.txtCount);
        }
    }
}
