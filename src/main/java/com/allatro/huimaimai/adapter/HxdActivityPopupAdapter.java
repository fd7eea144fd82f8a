/*
 * Shows HxdActivityData entries as selectable labels in item_hxd_activity_popup rows. Each item
 * keeps its own selected flag, which chooses the on or off background, so the state survives view
 * recycling. A tap flips that item's flag, reports the position to the SelectItemListener given at
 * construction, and then redraws every row.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdActivityData;

import java.util.ArrayList;

public class HxdActivityPopupAdapter extends RecyclerView.Adapter<HxdActivityPopupAdapter.MyViewHolder> {
    private int page = 1;

    private Context context;
    private ArrayList<HxdActivityData> datas;
    /**
     * Must not be null, because every tap calls it without a check.
     */
    SelectItemListener selectItemListener;

    public HxdActivityPopupAdapter(Context context, ArrayList<HxdActivityData> datas, SelectItemListener selectItemListener) {
        this.context = context;
        this.datas = datas;
        this.selectItemListener = selectItemListener;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdActivityData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdActivityData> datas) {
        this.datas = datas;
    }

    @Override
    public HxdActivityPopupAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HxdActivityPopupAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_activity_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(HxdActivityPopupAdapter.MyViewHolder holder, final int position) {
        final HxdActivityData data = datas.get(position);

        holder.txt.setText(data.getName());
        // The background follows the item's own flag, so a recycled view always matches the data
        // it is bound to.
        holder.txt.setBackgroundResource(data.isSelected() ? R.drawable.bg_sg_p_i_on : R.drawable.bg_sg_p_i_off);

        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so the listener sees the new
                // state. The adapter does not clear other items itself, and the full redraw
                // afterwards shows any changes the listener made to other items.
                data.setSelected(!data.isSelected());
                selectItemListener.selectItem(position);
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


        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            txt = (TextView) root.findViewById(R.id.txt);
        }
    }

    /**
     * Receives the position the row was bound with, called after that item's selected flag has
     * been flipped.
     */
    public interface SelectItemListener {
        void selectItem(int position);
    }
}
