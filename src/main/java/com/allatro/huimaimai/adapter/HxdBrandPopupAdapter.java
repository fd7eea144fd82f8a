/*
 * Lists brands as chips that the user switches on and off independently of each other. The on/off
 * state lives in each HxdBrandData, so the owner reads the selection back from the list it passed
 * in or through getDatas.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdBrandData;

import java.util.ArrayList;

public class HxdBrandPopupAdapter extends RecyclerView.Adapter<HxdBrandPopupAdapter.MyViewHolder> {

    /**
     * Page number kept only for the owner; nothing here reads it.
     */
    private int page = 1;
    private Context context;
    private ArrayList<HxdBrandData> datas;

    public HxdBrandPopupAdapter(Context context, ArrayList<HxdBrandData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdBrandData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdBrandData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_brand_popup, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewholder, int i) {

        final HxdBrandData data = datas.get(i);
        viewholder.txt.setText(data.getBrandName());
        // The background follows the stored flag on every bind, so a recycled holder always shows
        // the state of the brand it now holds.
        viewholder.txt.setBackgroundResource(data.isSelected() ? R.drawable.bg_sg_p_i_on : R.drawable.bg_sg_p_i_off);

        viewholder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only this brand, so several can be on at once; notifyDataSetChanged then
                // rebinds every row to redraw its background, and no listener is told about the
                // change.
                data.setSelected(!data.isSelected());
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

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView;
            txt = itemView.findViewById(R.id.txt);
        }
    }

    public interface SelectItemListener {
        void selectItem(int i);
    }
}
