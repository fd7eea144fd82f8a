/*
 * Binds invitation-reward records to rows. Each row shows an avatar loaded by Glide with a
 * placeholder head icon, the phone, a label derived from the invite type, the reward value as a
 * "+N优惠券" coupon string, the shop name and the date added. The rows are display only and no row
 * sets a click listener.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CallNewListData;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.view.CircleImageView;

import java.util.ArrayList;

public class CallNewList02Adapter extends RecyclerView.Adapter<CallNewList02Adapter.MyViewHolder> {

    private Context context;
    private ArrayList<CallNewListData> datas;
    private int page = 1;

    public CallNewList02Adapter(Context context, ArrayList<CallNewListData> list) {
        this.context = context;
        this.datas = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CallNewListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CallNewListData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_new_list_02, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        CallNewListData data = datas.get(position);

        // Any exception thrown while starting the image load is printed and swallowed, so the text
        // fields below still bind.
        try {
            Glide.with(context).load(data.getUserImage()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.icon_head_new)).into(holder.img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.txt01.setText(data.getPhone());
        // The label starts empty so invite types other than 1 or 2 show nothing instead of a
        // recycled row's old label.
        String status = "";
        // Type 1 maps to the register-invitation label and type 2 to the upgrade-invitation label,
        // as two independent checks on the same value.
        if (data.getInviteType() == 1) {
            status = "邀请好友注册";
        }
        if (data.getInviteType() == 2) {
            status = "邀请好友升级";
        }

        holder.txt02.setText(status);

        // The reward value goes through Double.valueOf and MethodUtils.formatNumber and is then
        // wrapped. For example, if the formatter returns "5", the row shows "+5优惠券".
        String money = MethodUtils.formatNumber(Double.valueOf(data.getRedEnvelopeValue()));
        money = "+" + money + "优惠券";
        holder.txt03.setText(money);

        holder.txt04.setText(data.getShopName());
        // The date is shown as the record supplies it, with no formatting.
        holder.txt05.setText(data.getDateAdded());

    }

    @Override
    public int getItemCount() {
        // The row count follows the current datas list, which setDatas can replace without
        // notifying.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt01, txt02, txt03, txt04, txt05;
        CircleImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            img = itemView.findViewById(R.id.img);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt03 = itemView.findViewById(R.id.txt03);
            txt04 = itemView.findViewById(R.id.txt04);
            txt05 = itemView.findViewById(R.id.txt05);
        }
    }
}
