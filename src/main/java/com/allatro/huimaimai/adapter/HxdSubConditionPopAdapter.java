/*
 * Shows filter options as text chips whose color and background follow each
 * HxdSubConditionPopData's select flag. A tap flips that one item's flag and refreshes the whole
 * list, so several options can be selected at once. The caller shares the list by reference and
 * can read the choices back through getDatas.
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
import com.allatro.huimaimai.model.HxdSubConditionPopData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class HxdSubConditionPopAdapter extends RecyclerView.Adapter<HxdSubConditionPopAdapter.MyViewHolder> {

    private Context context;
    /**
     * page is only stored and returned here.
     */
    private int page = 1;
    private ArrayList<HxdSubConditionPopData> datas;

    public HxdSubConditionPopAdapter(Context context, ArrayList<HxdSubConditionPopData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdSubConditionPopData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdSubConditionPopData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_filter_panel_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdSubConditionPopData data = datas.get(position);
        holder.txt.setText(data.getName());

        // Both branches set color and background, because a recycled holder still shows the state
        // of the row it held before.
        if (data.isSelect()) {
            holder.txt.setTextColor(Color.parseColor("#342800"));
            holder.txt.setBackgroundResource(R.drawable.bg_cbp_on);
        } else {
            holder.txt.setTextColor(Color.parseColor("#666666"));
            holder.txt.setBackgroundResource(R.drawable.bg_cbp_off);
        }

        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the tapped item changes and the others keep their flags, so this is
                // multiple choice; tapping the same chip twice returns it to its first state.
                data.setSelect(!data.isSelect());

                // A full refresh rebinds every row, which redraws the tapped chip in its new
                // colors.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView txt;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
