/*
 * Lists devices, one item_device row per DeviceData, showing the device info in txt01 and the
 * device code in txt02. The list is the caller's own object, kept by reference and swapped through
 * setDatas; the caller must notify after any change.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.DeviceData;

import java.util.ArrayList;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<DeviceData> datas;
    /**
     * Page counter held only for callers' paging; nothing here reads or changes it.
     */
    private int page=1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<DeviceData> getDatas() {
        return datas;
    }

    /**
     * Replaces the list reference without notifying the adapter.
     */
    public void setDatas(ArrayList<DeviceData> datas) {
        this.datas = datas;
    }

    public DeviceAdapter(Context context, ArrayList<DeviceData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup paParent, int viewType) {
        View view;
        MyViewHolder holder = null;
        view = LayoutInflater.from(context).inflate(R.layout.item_device, paParent,false);
        holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int paPosition) {
        final MyViewHolder mHolder = holder;
        DeviceData data = datas.get(paPosition);
        // Each bind writes both text fields, so a recycled row never keeps the previous device's
        // values.
        mHolder.txt01.setText(data.getDeviceInfo());
        mHolder.txt02.setText(data.getDeviceCode());

    }

    @Override
    public int getItemCount() {
        // Calls size() directly, so the list must not be null.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        TextView txt01,txt02;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
        }
    }
}
