/*
 * Shows one row per balance change with its message, its date and a signed amount: red with a plus
 * for income and dark with a minus otherwise. Tapping a row opens the detail screen with that
 * record's detail code and freeze flag.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdAllDealDetailActivity;
import com.allatro.huimaimai.model.HuiBiListData;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.ArrayList;

public class HxdAllDealAdapter extends RecyclerView.Adapter<HxdAllDealAdapter.MyViewHolder> {

    /**
     * Page number kept only for the owner's paging; this adapter never reads it.
     */
    private int page = 1;
    private Context context;
    private ArrayList<HuiBiListData> datas;

    public HxdAllDealAdapter(Context context, ArrayList<HuiBiListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HuiBiListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HuiBiListData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_all_deal_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewholder, int i) {

        final HuiBiListData data = datas.get(i);
        viewholder.txt01.setText(data.getOperationMessage());
        viewholder.txt02.setText(data.getDateAdded());
        String money = MethodUtils.formatNumberKeepZero(data.getMoney());
        // The sign comes from the income flag, not from the amount: an income record that formats
        // to 8.00 shows +8.00 in red, and any other record shows -8.00 in dark grey.
        if (data.isIsInCome()){
            viewholder.txt03.setText("+"+money);
            viewholder.txt03.setTextColor(Color.parseColor("#EC2F2F"));
        }else {
            viewholder.txt03.setText("-"+money);
            viewholder.txt03.setTextColor(Color.parseColor("#222222"));
        }
        // The listener is rebound on every bind with values from this row, so a recycled holder
        // opens the record it currently shows.
        viewholder.layoutRoot.setOnClickListener(view ->
                context.startActivity(new Intent(context, HxdAllDealDetailActivity.class)
                        .putExtra("detailCode",data.getDetailCode())
                        .putExtra("isfreeze",data.isIsfreeze())));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the three text views and the clickable layout once per inflated item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        View layoutRoot;
        TextView txt01;
        TextView txt02;
        TextView txt03;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt03 = itemView.findViewById(R.id.txt03);
        }
    }
}
