/*
 * Shows sale-type filter options as toggleable text chips. Binding reads each item's text and
 * selected flag to choose the text colour and the on or off background. A click flips the flag
 * directly on the model object in the caller's list and redraws all rows. The selection is
 * therefore kept in the shared list, and the owner reads it back through getDatas.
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

public class HxdFilterPanelSubProSaleAdapter extends RecyclerView.Adapter<HxdFilterPanelSubProSaleAdapter.MyViewHolder> {


    private int page = 1;
    private Context context;
    private ArrayList<HxdFilterPanelData.ResHXDProSaleTypeInfosDTO> datas;

    public HxdFilterPanelSubProSaleAdapter(Context context, ArrayList<HxdFilterPanelData.ResHXDProSaleTypeInfosDTO> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdFilterPanelData.ResHXDProSaleTypeInfosDTO> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdFilterPanelData.ResHXDProSaleTypeInfosDTO> mdatas) {
        // Replaces the reference only, so a notify call from the caller is still needed before the
        // new items appear.
        this.datas = mdatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder mView = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_filter_panel_sub, parent, false));
        return mView;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The list holds a single known type, so no type checks are needed and the text is read
        // directly.
        HxdFilterPanelData.ResHXDProSaleTypeInfosDTO data = datas.get(position);
        String txt = data.getText();
        holder.txt.setText(txt);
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
                // Toggles from the model's current flag rather than a view tag, so the flag is
                // read at click time. Each item toggles on its own, and any number can be selected
                // at once.
                data.setSelect(!data.isSelect());

                // A full refresh rebinds every chip so the changed item repaints with its new
                // colour and background.
                notifyDataSetChanged();
            }
        });

    }

    @Override

    public int getItemCount() {
        return datas.size();
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps an implicit reference to the
     * adapter that created it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        View root;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            txt = (TextView) itemView.findViewById(R.id.txt);
        }
    }
}
