/*
 * Lists wallet transactions, one row per WalletDealData, showing order number, commission, order
 * total and times. The status label, status background and card background are chosen from
 * orderStatus. Each bind first writes defaults: the creation-time line, empty txt15 and txt16, a
 * hidden fee row, 未知 labels, a transparent status background and a white card background. The
 * matching status branch then overrides them, so a recycled row never keeps another status's look.
 * Statuses other than 6, 2 to 5 and -4 keep the defaults.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.WalletDealData;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.ArrayList;

public class WalletDealAdapter extends RecyclerView.Adapter<WalletDealAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<WalletDealData> datas;
    private int page = 1;

    public WalletDealAdapter(Context context, ArrayList<WalletDealData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<WalletDealData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<WalletDealData> s) {
        datas = s;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet_deal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WalletDealData data = datas.get(position);

        holder.txt01.setText("订单号 " + data.getOrderCode());
        // The commission goes through MethodUtils.formatNumber. The order total and transaction
        // fee below are joined raw after ￥.
        holder.txt12.setText("￥" + MethodUtils.formatNumber(data.getClubCommision()));
        holder.txt14.setText("下单时间：" + data.getCreateTime() + "    订单来源：" + data.getOrderSourceDesc());
        holder.txt15.setText("");
        holder.txt16.setText("");
        holder.layoutTransactionFee.setVisibility(View.GONE);
        // These are the values for any status not matched below: both the label and the amount
        // title read 未知.
        String txt02 = "未知", txt13 = "未知";
        int layoutStatusBg = R.drawable.shape_bg_transparent;
        int layoutBgBg = R.drawable.selector_bg_white_with_round_2_press_grey;

        // Status 6 switches the time line to the completion time and shows the fee row filled from
        // transactionFee. txt17 is written only here, and its row is hidden in every other case.
        if (data.getOrderStatus() == 6) { // 已经结算成功
            layoutStatusBg = R.drawable.selector_bg_green_with_half;
            txt13 = "收益";
            txt02 = "已结算";
            holder.txt14.setText("结算时间：" + data.getCompleteTime() + "    订单来源：" + data.getOrderSourceDesc());
            holder.txt17.setText("￥" + data.getTransactionFee());
            holder.layoutTransactionFee.setVisibility(View.VISIBLE);
        } else if (data.getOrderStatus() == 2 || data.getOrderStatus() == 3 || data.getOrderStatus() == 4 || data.getOrderStatus() == 5) {// 待结算
            layoutStatusBg = R.drawable.selector_bg_red_with_half;
            txt13 = "待结算金额";
            txt02 = "待结算";
        } else if (data.getOrderStatus() == -4) { // 已失效
            layoutStatusBg = R.drawable.selector_bg_grey_with_half;
            txt02 = "已失效";
            layoutBgBg = R.drawable.selector_bg_grey_with_round_2_press_black;
            txt13 = "预估收益";
        }

        // The chosen values are applied once after the branches, so each branch only has to pick
        // them.
        holder.txt02.setText(txt02);
        holder.layoutStatus.setBackgroundResource(layoutStatusBg);
        holder.layoutBg.setBackgroundResource(layoutBgBg);

        holder.txt11.setText("￥" + data.getOrderTotalMoney());
        holder.txt13.setText(txt13);

        holder.layoutBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Views are looked up once per inflated row. layoutStatus and layoutBg take their types from
     * these fields, so the views with those ids in the item layout must be a RelativeLayout and a
     * LinearLayout, or the assignment throws ClassCastException.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutTransactionFee;
        RelativeLayout layoutStatus;
        LinearLayout layoutBg;
        TextView txt01, txt02, txt05, txt06, txt11, txt12, txt13, txt14, txt15, txt16, txt17;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt05 = itemView.findViewById(R.id.txt05);
            txt06 = itemView.findViewById(R.id.txt06);
            txt11 = itemView.findViewById(R.id.txt11);
            txt12 = itemView.findViewById(R.id.txt12);
            txt13 = itemView.findViewById(R.id.txt13);
            txt14 = itemView.findViewById(R.id.txt14);
            txt15 = itemView.findViewById(R.id.txt15);
            txt16 = itemView.findViewById(R.id.txt16);
            txt17 = itemView.findViewById(R.id.txt17);
            layoutTransactionFee = itemView.findViewById(R.id.layoutTransactionFee);
            layoutStatus = itemView.findViewById(R.id.layoutStatus);
            layoutBg = itemView.findViewById(R.id.layoutBg);
        }
    }

}
