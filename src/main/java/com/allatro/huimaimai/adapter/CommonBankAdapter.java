/*
 * Adapter that shows a list of bank names, each row inflated from item_common_bank_popup. Tapping
 * a row's text posts that row's CommonBankData object through EventBusUtils, so code subscribed to
 * that type receives the chosen bank without any direct link to this adapter.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CommonBankData;
import com.allatro.huimaimai.utilcode.EventBusUtils;

import java.util.ArrayList;

public class CommonBankAdapter extends RecyclerView.Adapter<CommonBankAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<CommonBankData> datas;
    private int page = 1;

    /**
     * The list is kept by reference, and getItemCount calls size() on it, so it must not be null.
     */
    public CommonBankAdapter(Context context, ArrayList<CommonBankData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CommonBankData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CommonBankData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_bank_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CommonBankData data = datas.get(position);
        holder.txt.setText(data.getBankName());
        // A new listener is set on every bind so that a recycled holder posts the record for its
        // current position, not for the one it was first bound to; data is final so the anonymous
        // class can capture it.
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(data);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        TextView txt;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            // Only this TextView gets the click listener in onBindViewHolder.
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
