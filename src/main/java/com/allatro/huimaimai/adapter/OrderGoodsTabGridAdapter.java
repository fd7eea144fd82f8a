/*
 * Shows order-goods tabs as a grid of text chips and marks the one whose id equals the static
 * OrderGoodsListActivity.TAB_ID_SELECTED. That static field is the only selection state: the
 * adapter reads it on every bind, and a chip click writes to it. The click then posts the tapped
 * tab's data through EventBusUtils. The click itself does not call any notify method, so the
 * highlight moves only when the list is rebound, for example after an event subscriber calls a
 * notify method.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.OrderGoodsListActivity;
import com.allatro.huimaimai.model.OrderGoodsTabData;
import com.allatro.huimaimai.utilcode.EventBusUtils;

import java.util.ArrayList;

public class OrderGoodsTabGridAdapter extends RecyclerView.Adapter<OrderGoodsTabGridAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<OrderGoodsTabData> datas;
    public ArrayList<OrderGoodsTabData> getDatas() {
        return datas;
    }
    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must call a
     * notify method afterwards for the change to show.
     */
    public void setDatas(ArrayList<OrderGoodsTabData> datas) {
        this.datas = datas;
    }
    public OrderGoodsTabGridAdapter(Context context, ArrayList<OrderGoodsTabData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_goods_tab_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OrderGoodsTabData data=datas.get(position);
        holder.txt.setText(data.getName());
        // The chip is styled as selected only when its id matches the shared static id, so at most
        // the chips carrying that id appear highlighted.
        if(OrderGoodsListActivity.TAB_ID_SELECTED.equals(data.getId())){
            holder.txt.setTextColor(Color.parseColor("#EC2F2F"));
            holder.txt.setBackgroundResource(R.drawable.shape_bg_light_red_round);
        }else{
            holder.txt.setTextColor(Color.parseColor("#666666"));
            holder.txt.setBackgroundResource(R.drawable.shape_bg_gray_round);
        }
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // The selected id is stored before the event is posted, so any subscriber that
                // rebinds this grid already sees the new selection.
                OrderGoodsListActivity.TAB_ID_SELECTED= data.getId();
                EventBusUtils.post(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here. An empty list simply shows no chips.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root=itemView;
            txt = root.findViewById(R.id.txt);
        }
    }
}
