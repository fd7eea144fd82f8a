/*
 * Shows one item_demo row per DemoData entry. Binding reads the item but writes nothing to the
 * row, and the holder keeps only the root and layoutRoot views.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.DemoData;

import java.util.ArrayList;

public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<DemoData> datas;
    /**
     * Page counter kept for callers; this adapter never reads it.
     */
    private int page=1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<DemoData> getDatas() {
        return datas;
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the view.
     */
    public void setDatas(ArrayList<DemoData> datas) {
        this.datas = datas;
    }

    public DemoAdapter(Context context, ArrayList<DemoData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup paParent, int viewType) {
        View view;
        MyViewHolder holder = null;
        view = LayoutInflater.from(context).inflate(R.layout.item_demo, paParent,false);
        holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int paPosition) {
        // The item is fetched but no field is bound to the row.
        DemoData data = datas.get(paPosition);
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list, since size() is called directly.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
        }
    }
}
