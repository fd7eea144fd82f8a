/*
 * Lists shop service entries, and each item_goods_detail_dialog_sxc row shows an icon, a title and
 * a remark from a ShopServiceData. The list is held by reference. setDatas swaps it without
 * notifying the RecyclerView, and the page counter is only stored and returned.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ShopServiceData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class ShopServiceAdapter extends RecyclerView.Adapter<ShopServiceAdapter.MyViewHolder> {
    private int page = 1;
    private Context context;
    private ArrayList<ShopServiceData> datas;

    public ShopServiceAdapter(Context context, ArrayList<ShopServiceData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ShopServiceData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ShopServiceData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_dialog_sxc, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShopServiceData data = datas.get(position);
        // The icon is loaded through ImageUtils.show, txt01 takes the title and txt02 takes the
        // remark.
        ImageUtils.show(context, data.getIcon(), holder.img);
        holder.txt01.setText(data.getTitle());
        holder.txt02.setText(data.getRemark());
    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so the list must not be null here, unlike the null-checked
        // count in the search adapter.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;
        TextView txt01;
        TextView txt02;

        /**
         * Looks up the three child views once per inflated row so binding does not search the
         * layout again.
         */
        public MyViewHolder(@NonNull View root) {
            super(root);
            this.root = root;
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
        }
    }
}
