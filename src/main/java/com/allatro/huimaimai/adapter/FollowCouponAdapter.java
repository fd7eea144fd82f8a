/*
 * Displays a read-only list of shop follow coupons, with each row showing the coupon type name,
 * the use amount, the description and the condition text. The amount is formatted and then styled
 * through AppUtils.setPriceTxt. Rows have no click handling, and setDatas only swaps the list, so
 * the caller must notify the adapter after changing it.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ShopFollowCouponData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.ArrayList;

public class FollowCouponAdapter extends RecyclerView.Adapter<FollowCouponAdapter.MyViewHolder> {
    private Context context;
    /**
     * Only stored and returned for the caller; binding never reads it.
     */
    private int page = 1;
    private ArrayList<ShopFollowCouponData> datas;

    public FollowCouponAdapter(Context context, ArrayList<ShopFollowCouponData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ShopFollowCouponData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ShopFollowCouponData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShopFollowCouponData data = datas.get(position);

        holder.txtTop.setText(data.getCouponTypeName());
        // The use amount is formatted by MethodUtils.formatNumber and then passed to setPriceTxt
        // with 14 and 30, the same helper the goods lists use for prices.
        AppUtils.setPriceTxt(holder.txt01, MethodUtils.formatNumber(data.getUseAmount()), 14, 30);
        holder.txt02.setText(data.getCouponTypeDesc());
        holder.txt03.setText(data.getCondition());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the four text views a row fills; root is kept but not read in binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txtTop, txt01, txt02, txt03;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            txtTop = (TextView) itemView.findViewById(R.id.txtTop);
            txt01 = (TextView) itemView.findViewById(R.id.txt01);
            txt02 = (TextView) itemView.findViewById(R.id.txt02);
            txt03 = (TextView) itemView.findViewById(R.id.txt03);
        }
    }
}
