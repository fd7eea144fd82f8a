/*
 * Shows module tabs as a grid of text cells and highlights the one whose id equals tabId. The
 * adapter never changes tabId itself: a tap only posts that tab's ModuleTabData through
 * EventBusUtils. The highlight moves only after some receiver calls setTabId and refreshes the
 * adapter. Rows are read directly from the caller's list.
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
import com.allatro.huimaimai.model.ModuleTabData;
import com.allatro.huimaimai.utilcode.EventBusUtils;

import java.util.ArrayList;

public class ModuleTabGridAdapter extends RecyclerView.Adapter<ModuleTabGridAdapter.MyViewHolder> {
    /**
     * Compared with each tab id on bind. It must not be null, since equals is called on it rather
     * than on the tab id.
     */
    private String tabId = "";
    private Context context;
    private ArrayList<ModuleTabData> datas;

    public ModuleTabGridAdapter(Context context, ArrayList<ModuleTabData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public ArrayList<ModuleTabData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ModuleTabData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(context).inflate(R.layout.item_module_tab_grid, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ModuleTabData data = datas.get(position);
        holder.txt.setText(data.getName());
        // Each branch sets both the text color and the background, so a recycled cell never keeps
        // the previous tab's look.
        if (tabId.equals(data.getId())) {
            holder.txt.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txt.setBackgroundResource(R.drawable.bg_djhaidh98);
        } else {
            holder.txt.setTextColor(Color.parseColor("#222222"));
            holder.txt.setBackgroundResource(R.drawable.bg_djhaidh98_off);
        }
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the tab object captured at bind time, so a receiver can compare its id
                // with tabId and call setTabId.
                EventBusUtils.post(data);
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
