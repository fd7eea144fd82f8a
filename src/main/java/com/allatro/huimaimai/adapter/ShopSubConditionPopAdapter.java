/*
 * Adapter for the sub-condition list in the shop filter panel; each tap flips only that item's
 * select flag, so several items can be selected at once. The selection is stored in the
 * HxdSubConditionPopData objects themselves, so callers read it back through getDatas rather than
 * through a callback.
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

/**
 * 店铺筛选面板：子条件列表adapter，点击切换选中状态
 *
 */

public class ShopSubConditionPopAdapter
        extends RecyclerView.Adapter<ShopSubConditionPopAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts at 1 and is only stored and returned through getPage/setPage; the adapter itself
     * never reads it.
     */
    private int page = 1;
    private ArrayList<HxdSubConditionPopData> datas;
    public ShopSubConditionPopAdapter(Context context, ArrayList<HxdSubConditionPopData> datas) {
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
        // Replaces the list by reference without notifying, so the caller must refresh the
        // adapter.
        this.datas = datas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_shop_filter_panel_sub, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final HxdSubConditionPopData data = datas.get(position);
        holder.txt.setText(data.getName());
        // Selected items get dark text on the "on" background; unselected items get grey text on
        // the plain background.
        if (data.isSelect()) {
            holder.txt.setTextColor(Color.parseColor("#342800"));
            holder.txt.setBackgroundResource(R.drawable.bg_djiajdj_on);
        } else {
            holder.txt.setTextColor(Color.parseColor("#666666"));
            holder.txt.setBackgroundResource(R.drawable.bg_djiajdj);
        }
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Toggles only this item and leaves the others unchanged, then redraws every row
                // so the new state shows.
                data.setSelect(!data.isSelect());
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

        public MyViewHolder(View view) {
            super(view);
            root = view;
            txt = view.findViewById(R.id.txt);
        }
    }
}
