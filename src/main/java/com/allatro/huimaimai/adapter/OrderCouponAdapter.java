/*
 * Binds the coupons offered on an order to a RecyclerView. Each row shows the formatted discount
 * amount, the coupon type name, the remark as its usage scope, the use condition and the last day
 * it is valid. The list given to the constructor is used directly by onBindViewHolder and
 * getItemCount.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.OrderCouponData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.ArrayList;

public class OrderCouponAdapter extends RecyclerView.Adapter<OrderCouponAdapter.MyViewHolder>  {
    private Context context;
    private ArrayList<OrderCouponData> datas;
    private int page=1;

    public OrderCouponAdapter(Context context,ArrayList<OrderCouponData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<OrderCouponData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<OrderCouponData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_coupon, viewGroup, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderCouponData data = datas.get(position);
        // The discount is formatted before AppUtils.setPriceTxt lays it out with the sizes 14 and
        // 30.
        AppUtils.setPriceTxt(holder.txtAmount,MethodUtils.formatNumber(data.getDiscount()),14,30);
        holder.txtCouponTypeName.setText(data.getCouponTypeName());
        holder.txtUsageScope.setText(data.getRemark());
        holder.txtUsageCondition.setText(data.getDiscountUseCondition());
        // Takes the text before the first space of the end time and appends "前可用". For example,
        // "YYYY-MM-DD hh:mm:ss" shows as "YYYY-MM-DD前可用". An end value with no space is used
        // whole.
        holder.txtExpireDate.setText(data.getEnd().split(" ")[0]+"前可用");
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txtAmount;
        TextView txtCouponTypeName;
        TextView txtUsageScope;
        TextView txtUsageCondition;
        TextView txtExpireDate;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.txtAmount = itemView.findViewById(R.id.txtAmount);
            this.txtCouponTypeName = itemView.findViewById(R.id.txtCouponTypeName);
            this.txtUsageScope = itemView.findViewById(R.id.txtUsageScope);
            this.txtUsageCondition = itemView.findViewById(R.id.txtUsageCondition);
            this.txtExpireDate = itemView.findViewById(R.id.txtExpireDate);
        }
    }
}
