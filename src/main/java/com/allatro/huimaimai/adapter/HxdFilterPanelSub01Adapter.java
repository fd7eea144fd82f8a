/*
 * Shows ResHXDChangePriceInfosDTO options as toggle chips inflated from item_hxd_filter_panel_sub
 * and labelled with getText. Selection is stored in each item's select flag rather than in the
 * adapter. A tap flips the flag of the tapped item and rebinds the whole list, so any number of
 * chips can be on at once. The caller reads the choices back through getDatas.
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
import com.allatro.huimaimai.model.HxdFilterPanelData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class HxdFilterPanelSub01Adapter extends RecyclerView.Adapter<HxdFilterPanelSub01Adapter.MyViewHolder> {
    private Context context;
    private ArrayList<HxdFilterPanelData.ResHXDChangePriceInfosDTO> datas;
    /**
     * Only stored and returned; no binding step reads it.
     */
    private int page = 1;

    public HxdFilterPanelSub01Adapter(Context context, ArrayList<HxdFilterPanelData.ResHXDChangePriceInfosDTO> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_filter_panel_sub, parent, false));
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdFilterPanelData.ResHXDChangePriceInfosDTO> getDatas() {
        return datas;
    }

    /**
     * Replaces the list without notifying, so the caller must trigger a rebind for the new items
     * to appear.
     */
    public void setDatas(ArrayList<HxdFilterPanelData.ResHXDChangePriceInfosDTO> datas) {
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdFilterPanelData.ResHXDChangePriceInfosDTO data = datas.get(position);

        holder.txt.setText(data.getText());
        // Each branch sets both the text colour and the background, so a recycled view never keeps
        // the look of its previous item.
        if (data.isSelect()) {
            holder.txt.setTextColor(Color.parseColor("#342800"));
            holder.txt.setBackgroundResource(R.drawable.bg_fnhhuah_on);
        } else {
            holder.txt.setTextColor(Color.parseColor("#666666"));
            holder.txt.setBackgroundResource(R.drawable.bg_fnhhuah);
        }

        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Flips only this item, e.g. tapping A then B leaves both selected, and tapping A
                // again clears A alone.
                data.setSelect(!data.isSelect());
                // Rebinds every row so the styling above follows the new flag.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // datas must be non-null; an empty list shows nothing.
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
