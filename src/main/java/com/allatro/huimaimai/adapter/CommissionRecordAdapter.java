/*
 * Adapter that lists commission records in a RecyclerView, with one row inflated from
 * item_commission_record for each entry of the list it is given. Each bind shows three text values
 * from the record. The row at position 0 is styled apart from all later rows: a different
 * separator line, darker text and a larger first line. The list and page counter are held as
 * shared references that callers read and replace through the accessors.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CommissionRecordData;

import java.util.ArrayList;

public class CommissionRecordAdapter extends RecyclerView.Adapter<CommissionRecordAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<CommissionRecordData> datas;
    /**
     * Starts at 1 and is only read or changed through getPage and setPage.
     */
    private int page = 1;

    public CommissionRecordAdapter(Context context, ArrayList<CommissionRecordData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CommissionRecordData> getDatas() {
        return datas;
    }

    /**
     * Swaps only the reference; RecyclerView does not redraw until the caller issues a notify call
     * on this adapter.
     */
    public void setDatas(ArrayList<CommissionRecordData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commission_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so datas must be non-null and unchanged in
        // size between notify calls.
        final CommissionRecordData data = datas.get(position);
        holder.txt01.setText(data.getBusinessJson());
        holder.txt02.setText(data.getRemark());
        holder.txt03.setText(data.getDateAdded());

        // Both branches set every styled property because holders are recycled: a holder first
        // bound at position 0 and reused at position 5 must lose the dark colour and the size 16.
        if (position == 0) {
            holder.layoutLine01.setVisibility(View.VISIBLE);
            holder.layoutLine02.setVisibility(View.GONE);
            holder.txt01.setTextColor(Color.parseColor("#222222"));
            holder.txt02.setTextColor(Color.parseColor("#222222"));
            // setTextSize(float) takes sp, so the first row's title is 16sp against 14sp for the
            // other rows.
            holder.txt01.setTextSize(16);
        } else {
            holder.layoutLine01.setVisibility(View.GONE);
            holder.layoutLine02.setVisibility(View.VISIBLE);
            holder.txt01.setTextColor(Color.parseColor("#777777"));
            holder.txt02.setTextColor(Color.parseColor("#777777"));
            holder.txt01.setTextSize(14);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        TextView txt01, txt02, txt03;
        View layoutLine01, layoutLine02;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt03 = itemView.findViewById(R.id.txt03);
            layoutLine01 = itemView.findViewById(R.id.layoutLine01);
            layoutLine02 = itemView.findViewById(R.id.layoutLine02);
        }
    }
}
