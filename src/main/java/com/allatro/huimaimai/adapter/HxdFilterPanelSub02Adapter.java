/*
 * Renders ResHXDBrandInfosDTO entries as selectable chips labelled with getBrandName, using the
 * same item_hxd_filter_panel_sub layout and two-style scheme as the other filter panels. Each
 * chip's on or off state is read from and written to its item's select flag. A tap inverts that
 * flag and refreshes every row. Selections therefore survive scrolling and can be collected from
 * getDatas.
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

public class HxdFilterPanelSub02Adapter extends RecyclerView.Adapter<HxdFilterPanelSub02Adapter.MyViewHolder> {
    private Context context;
    private ArrayList<HxdFilterPanelData.ResHXDBrandInfosDTO> datas;
    /**
     * Kept for callers only; onBindViewHolder does not use it.
     */
    private int page = 1;

    public HxdFilterPanelSub02Adapter(Context context, ArrayList<HxdFilterPanelData.ResHXDBrandInfosDTO> datas) {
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

    public ArrayList<HxdFilterPanelData.ResHXDBrandInfosDTO> getDatas() {
        return datas;
    }

    /**
     * No notify call here; rows reflect the new list only after the caller asks for a refresh.
     */
    public void setDatas(ArrayList<HxdFilterPanelData.ResHXDBrandInfosDTO> datas) {
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdFilterPanelData.ResHXDBrandInfosDTO data = datas.get(position);

        holder.txt.setText(data.getBrandName());
        // Setting colour and background in both branches resets recycled views, so a chip never
        // shows a stale selected style.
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
                // Only the tapped brand changes, so several brands can be selected together, and a
                // second tap deselects the same one.
                data.setSelect(!data.isSelect());
                // A full refresh rebinds all rows, which re-runs the style choice for the toggled
                // item.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // datas must be non-null; zero items means zero chips.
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
