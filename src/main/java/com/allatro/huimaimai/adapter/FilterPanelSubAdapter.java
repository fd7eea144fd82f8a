/*
 * One generic adapter renders filter-panel options of three model types: FilterSaleTypesData,
 * FilterBrandData and FilterCategorysData. onBindViewHolder uses instanceof checks to read a label
 * and a selected flag from whichever of those types the item is. A tap writes the inverted flag
 * back to that same model and redraws every row. Items of any other type render with an empty
 * label and unselected, and a tap on them changes nothing but still redraws.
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
import com.allatro.huimaimai.model.FilterBrandData;
import com.allatro.huimaimai.model.FilterCategorysData;
import com.allatro.huimaimai.model.FilterSaleTypesData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class FilterPanelSubAdapter<T> extends RecyclerView.Adapter<FilterPanelSubAdapter.MyViewHolder> {
    private Context context;
    private int page = 1;
    private ArrayList<T> datas;

    public FilterPanelSubAdapter(Context context, ArrayList<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<T> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<T> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_f_p_s, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final T data = datas.get(position);
        // These defaults stay in place when the item matches none of the three model types.
        String label = "";
        boolean select = false;
        if (data instanceof FilterSaleTypesData) {
            FilterSaleTypesData filterSaleTypesData = (FilterSaleTypesData) data;
            label = filterSaleTypesData.getText();
            select = filterSaleTypesData.isSelected();
        }
        if (data instanceof FilterBrandData) {
            FilterBrandData filterBrandData = (FilterBrandData) data;
            label = filterBrandData.getBrandName();
            select = filterBrandData.isSelected();
        }

        if (data instanceof FilterCategorysData) {
            FilterCategorysData filterCategorysData = (FilterCategorysData) data;
            label = filterCategorysData.getName();
            select = filterCategorysData.isSelected();
        }

        // The label and selection read above decide both the text and the on/off style, and both
        // branches are always set so recycled rows are restyled.
        holder.txt.setText(label);
        if (select) {
            holder.txt.setTextColor(Color.parseColor("#342800"));
            holder.txt.setBackgroundResource(R.drawable.bg_sg_p_i_on);
        } else {
            holder.txt.setTextColor(Color.parseColor("#666666"));
            holder.txt.setBackgroundResource(R.drawable.bg_sg_p_i_off_v2);
        }

        // The drawn selection state is stored on the view as a Boolean tag, so the click handler
        // reads the state as it was shown; the cast in the handler depends on this tag being set
        // on every bind.
        holder.txt.setTag(select);
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An item drawn selected carries the tag true, so this tap sets its model to
                // false, and the reverse holds for an unselected one.
                boolean select = (boolean) v.getTag();
                if(data instanceof FilterSaleTypesData) {
                    ((FilterSaleTypesData) data).setSelected(!select);
                }
                if(data instanceof FilterBrandData) {
                    ((FilterBrandData) data).setSelected(!select);
                }

                if(data instanceof FilterCategorysData) {
                    ((FilterCategorysData) data).setSelected(!select);
                }
                // Rebinds all rows so the new flag and its style show, and so each view tag is
                // refreshed before the next tap.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter or its context.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt;

        public MyViewHolder(View itemView) {
            super(itemView);

            root = itemView;
            txt = (TextView) itemView.findViewById(R.id.txt);

        }
    }
}
