/*
 * Shows coupons grouped by issuer as an outer RecyclerView, where each row holds a nested
 * CouponListAdapter for that group's coupons. Groups whose platform is "2" also get a supplier
 * header with a logo, a shop name and a button that opens that shop. Groups with more than three
 * coupons start folded to three; two toggle views expand or collapse the group. The open or closed
 * state is kept on the group's data object, so it outlives view recycling, and initList applies it
 * to the row after each change.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.model.CouponGroupListData;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class CouponGroupListAdapter extends RecyclerView.Adapter<CouponGroupListAdapter.MyViewHolder> {

    private int page = 1;

    private Context context;

    private ArrayList<CouponGroupListData> datas;

    /**
     * Stays 0 until setPushCouponType is called. Each bind pushes it into the row's nested
     * adapter, so a change reaches rows only when they are bound again.
     */
    int pushCouponType;

    public CouponGroupListAdapter(Context context, ArrayList<CouponGroupListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setPushCouponType(int pushCouponType) {
        this.pushCouponType = pushCouponType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CouponGroupListData> getDatas() {
        return datas;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the change to show.
     */
    public void setDatas(ArrayList<CouponGroupListData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_group_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.adapter.setPushCouponType(pushCouponType);
        final CouponGroupListData data = datas.get(position);

        // The platform value must not be null, because equals is called on it.
        if(data.getLssuingPlatform().equals("2")){
            holder.layoutTop.setVisibility(View.VISIBLE);
            holder.layout01.setVisibility(View.VISIBLE);
            holder.layout02.setVisibility(View.VISIBLE);

            ImageUtils.show(context, data.getCompanyLogo(), holder.img);
            holder.txt.setText(data.getSupperShopName());
            holder.txtGo.setOnClickListener(v-> {
                context.startActivity(new Intent(context, ShopTabHostActivity.class)
                        .putExtra("shopID", data.getSupperUserSN()));
            });
        } else {
            // Hiding both toggles here is not final: initList runs next and shows one of them
            // again when the group has more than three coupons.
            holder.layoutTop.setVisibility(View.GONE);
            holder.layout01.setVisibility(View.GONE);
            holder.layout02.setVisibility(View.GONE);
        }

        initList(holder, data);

        // Storing the flag on the data object, not the holder, keeps the expanded state when this
        // holder is reused for another row.
        holder.layout01.setOnClickListener(v->{
            data.setOpen(true);
            initList(holder, data);
        });

        holder.layout02.setOnClickListener(v->{
            data.setOpen(false);
            initList(holder, data);
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Decides which toggle to show and which coupons the nested list gets, then reattaches the
     * adapter so the nested RecyclerView binds the new list. Example: with 5 coupons while closed,
     * the first three are shown and the text reads 展开剩余2张, which is 5 minus 3. With exactly 3,
     * both toggles hide and all three are shown.
     */
    void initList(MyViewHolder holder, CouponGroupListData data) {
        if(data.getSupplierCouponList().size() > 3) {
            if(data.isOpen()) {
                holder.layout01.setVisibility(View.GONE);
                holder.layout02.setVisibility(View.VISIBLE);
                holder.adapter.setDatas(data.getSupplierCouponList());
            } else {
                holder.layout01.setVisibility(View.VISIBLE);
                holder.layout02.setVisibility(View.GONE);
                holder.txtBottom.setText("展开剩余" + (data.getSupplierCouponList().size() - 3) +"张");
                // A new three-item list is built so the group's full coupon list stays unchanged
                // for when the group is expanded.
                ArrayList<CouponListData> list = new ArrayList<>();
                list.add(data.getSupplierCouponList().get(0));
                list.add(data.getSupplierCouponList().get(1));
                list.add(data.getSupplierCouponList().get(2));
                holder.adapter.setDatas(list);
            }
        } else {
            holder.layout01.setVisibility(View.GONE);
            holder.layout02.setVisibility(View.GONE);
            holder.adapter.setDatas(data.getSupplierCouponList());
        }
        // Setting the adapter again makes RecyclerView drop its old item views and bind again from
        // the adapter's current data.
        holder.recyclerView.setAdapter(holder.adapter);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        View root;

        View layoutTop;
        ImageView img;
        TextView txt;
        TextView txtGo;
        RecyclerView recyclerView;
        View layout01;
        View layout02;
        TextView txtBottom;

        CouponListAdapter adapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            layoutTop = itemView.findViewById(R.id.layoutTop);
            img = itemView.findViewById(R.id.img);
            txt = itemView.findViewById(R.id.txt);
            txtGo = itemView.findViewById(R.id.txtGo);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            layout01 = itemView.findViewById(R.id.layout01);
            layout02 = itemView.findViewById(R.id.layout02);
            txtBottom = itemView.findViewById(R.id.txtBottom);

            //初始化列表
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Each holder creates its own nested adapter once and keeps it. Binds only swap that
            // adapter's list and never create a new adapter.
            adapter = new CouponListAdapter(context, new ArrayList<CouponListData>());
            adapter.setDataType(1);
            recyclerView.setAdapter(adapter);
        }
    }
}
