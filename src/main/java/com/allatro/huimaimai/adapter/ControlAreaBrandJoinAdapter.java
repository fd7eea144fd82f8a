/*
 * Adapter for the list of brands the user has joined. Each row shows a logo and a name. Tapping a
 * row opens ControlAreaApplyDetailsActivity with the brand id as a string extra named "id", the
 * same screen and extra that ControlAreaBrandAdapter uses.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ControlAreaApplyDetailsActivity;
import com.allatro.huimaimai.model.ControlAreaBrandJoinData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class ControlAreaBrandJoinAdapter extends RecyclerView.Adapter<ControlAreaBrandJoinAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ControlAreaBrandJoinData> datas;
    /**
     * Starts at 1 and is only read or changed through its accessors.
     */
    private int page = 1;

    /**
     * The list is kept by reference, and getItemCount calls size() on it, so a null list fails on
     * the first layout pass.
     */
    public ControlAreaBrandJoinAdapter(Context context, ArrayList<ControlAreaBrandJoinData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ControlAreaBrandJoinData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ControlAreaBrandJoinData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_control_area_brand_join, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ControlAreaBrandJoinData data = datas.get(position);
        ImageUtils.showRound(context, data.getLogoUrl(), holder.img, 2);
        holder.txt01.setText(data.getName());

        // The listener is replaced on every bind so that a recycled holder opens the brand now at
        // its position.
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so context has to be an Activity for
                // startActivity to succeed. The id goes in as a String, so the receiver must read
                // a string extra.
                context.startActivity(new Intent(context, ControlAreaApplyDetailsActivity.class).putExtra("id", String.valueOf(data.getId())));
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img;
        TextView txt01;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            img = itemView.findViewById(R.id.img);
            txt01 = itemView.findViewById(R.id.txt01);
        }
    }
}
