/*
 * Shows member red-bag coupons in a RecyclerView, one item_member_red_bag row per CouponListBean.
 * The adapter reads the caller's list by position on each bind and reports its size as the item
 * count. After setDatas or any change to that list, the caller must notify the adapter. Each bind
 * fills four text views from the coupon: type and count, discount, spending threshold and expiry.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.MemberRedBagGroupData;

import java.util.ArrayList;

public class MemberRedBagAdapter extends RecyclerView.Adapter<MemberRedBagAdapter.MyViewHolder> {
    private int page = 1;
    private Context context;
    /**
     * Must not be null, because getItemCount and onBindViewHolder read it without a check.
     */
    private ArrayList<MemberRedBagGroupData.CouponListBean> datas;

    public MemberRedBagAdapter(Context context, ArrayList<MemberRedBagGroupData.CouponListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<MemberRedBagGroupData.CouponListBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<MemberRedBagGroupData.CouponListBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(context).inflate(R.layout.item_member_red_bag, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MemberRedBagGroupData.CouponListBean data = datas.get(position);
        // Joins the type description and the count with a space and appends 张, the measure word
        // for coupons; a count of 3 ends in "3张".
        holder.txt01.setText(data.getCouponTypeDesc() + " " + data.getHyflCouponNum() + "张");
        holder.txt02.setText(data.getDiscountMoney());
        // Only the exact string "0" shows 无门槛 (no threshold); any other amount, e.g. 100, shows
        // 满100元使用 (usable from 100 yuan). The amount must not be null, since equals is called on
        // it.
        String temp = data.getUseAmount().equals("0") ? "无门槛" : "满" + data.getUseAmount() + "元使用";
        holder.txt03.setText(temp);
        // Keeps only the text before the first space of the end time, so a date-plus-time value
        // shows just its date before 前可用 (usable before). With no space, the whole value is kept.
        holder.txt04.setText(data.getUseTimeEnd().split(" ")[0] + "前可用");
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
        TextView txt04;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt03 = itemView.findViewById(R.id.txt03);
            txt04 = itemView.findViewById(R.id.txt04);
        }
    }
}
