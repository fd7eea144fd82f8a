/*
 * Shows text chips that the user toggles on and off, keeping the chosen strings in selectedDatas.
 * Each tap adds or removes the string and rebinds every row. Callers read the result through
 * getSelectedDatas, or seed it with setSelectedDatas before display.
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
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class BoughtGoodsDialogAdapter extends RecyclerView.Adapter<BoughtGoodsDialogAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<String> datas;
    private int page = 1;//当前页
    /**
     * Selection is tracked by string value, not by position, so duplicate strings in datas are
     * selected and deselected together.
     */
    private ArrayList<String> selectedDatas = new ArrayList<>();//已选

    public BoughtGoodsDialogAdapter(Context context, ArrayList<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public ArrayList<String> getSelectedDatas() {
        return selectedDatas;
    }

    /**
     * Replacing the list changes which chips look selected only at the next bind, because no
     * notify is issued here.
     */
    public void setSelectedDatas(ArrayList<String> selectedDatas) {
        this.selectedDatas = selectedDatas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<String> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public BoughtGoodsDialogAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_bought_goods_dialog, parent, false);
        return new BoughtGoodsDialogAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BoughtGoodsDialogAdapter.MyViewHolder holder, int position) {
        final String data = datas.get(position);

        holder.txt.setText(data);
        // Selected chips get the _on background and a darker text colour. Both are set on every
        // bind so that recycled views reflect the current state.
        holder.txt.setBackgroundResource(selectedDatas.contains(data) ? R.drawable.bg_nxiahjd3_on : R.drawable.bg_nxiahjd3);
        holder.txt.setTextColor(Color.parseColor(selectedDatas.contains(data) ? "#675001" : "#666666"));
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Toggles the string: remove drops one matching entry and add appends, so the list
                // keeps the order in which chips were chosen.
                if (selectedDatas.contains(data)) {
                    selectedDatas.remove(data);
                } else {
                    selectedDatas.add(data);
                }
                // The full rebind only refreshes the chip styles; the change is not reported
                // anywhere else, so callers must read getSelectedDatas.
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

        public MyViewHolder(View v) {
            super(v);
            root = v;
            txt = (TextView) root.findViewById(R.id.txt);
        }
    }

}
