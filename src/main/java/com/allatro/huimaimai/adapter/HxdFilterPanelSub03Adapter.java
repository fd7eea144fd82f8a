/*
 * Presents ResHXDCategoryInfosDTO entries as toggle chips labelled with getName, inflated from the
 * shared item_hxd_filter_panel_sub layout. Whether a chip looks selected depends only on its
 * item's select flag. Tapping a chip inverts that flag and redraws the whole list. Several
 * categories may be on at once, and the caller collects them through getDatas.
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

public class HxdFilterPanelSub03Adapter extends RecyclerView.Adapter<HxdFilterPanelSub03Adapter.MyViewHolder> {
    private Context context;
    private ArrayList<HxdFilterPanelData.ResHXDCategoryInfosDTO> datas;
    /**
     * Stored for callers only; never consulted while binding.
     */
    private int page = 1;

    public HxdFilterPanelSub03Adapter(Context context, ArrayList<HxdFilterPanelData.ResHXDCategoryInfosDTO> datas) {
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

    public ArrayList<HxdFilterPanelData.ResHXDCategoryInfosDTO> getDatas() {
        return datas;
    }

    /**
     * Swaps the reference without a refresh; call a notify method afterwards.
     */
    public void setDatas(ArrayList<HxdFilterPanelData.ResHXDCategoryInfosDTO> datas) {
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdFilterPanelData.ResHXDCategoryInfosDTO data = datas.get(position);

        holder.txt.setText(data.getName());
        // Both branches set colour and background so recycled rows always match their own item's
        // flag.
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
                // Toggles just this category; the others keep their state, e.g. two taps on the
                // same chip leave it unselected.
                data.setSelect(!data.isSelect());
                // Rebinds all rows so the new flag is drawn.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // datas must be non-null; an empty list produces no chips.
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
