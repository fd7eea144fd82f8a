/*
 * Shows shop services as compact icon-and-title rows from a ShopServiceData list. Tapping any
 * title opens a ShopServiceDialog filled with the whole list, not just the tapped entry. The list
 * is held by reference and swapped by setDatas without a refresh, and page is only stored.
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
import com.allatro.huimaimai.view.ShopServiceDialog;

import java.util.ArrayList;

public class ShopServicePopupAdapter extends RecyclerView.Adapter<ShopServicePopupAdapter.MyViewHolder> {
    private int page = 1;
    private Context context;
    private ArrayList<ShopServiceData> datas;

    public ShopServicePopupAdapter(Context context, ArrayList<ShopServiceData> datas) {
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
        View root = LayoutInflater.from(context).inflate(R.layout.item_shop_service_popup, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShopServiceData data = datas.get(position);
        ImageUtils.show(context, data.getIcon(), holder.img);
        holder.txt.setText(data.getTitle());
        // Every title gets the same action, regardless of position.
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog, and datas is read at tap time, so the list after
                // any setDatas call is what the dialog receives.
                ShopServiceDialog dialog = new ShopServiceDialog(context);
                dialog.init(datas);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so datas must not be null.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView img;
        TextView txt;

        public MyViewHolder(@NonNull View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);

            img = root.findViewById(R.id.img);
            txt = root.findViewById(R.id.txt);
        }
    }
}
