/*
 * Binds invitation records to rows, each showing an avatar loaded by Glide with a placeholder head
 * icon, the phone, the shop name, a status text and the date added. Unlike the 02 list, the status
 * comes ready-made from getStatusDesc rather than being derived from the invite type, and no
 * reward value is shown. The rows are display only and no row sets a click listener.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CallNewListData;
import com.allatro.huimaimai.view.CircleImageView;

import java.util.ArrayList;

public class CallNewListAdapter extends RecyclerView.Adapter<CallNewListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<CallNewListData> datas;
    private int page = 1;

    public CallNewListAdapter(Context context, ArrayList<CallNewListData> list) {
        this.context = context;
        this.datas = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CallNewListData> getDatas() {
        return datas;
    }

    /**
     * Only swaps the list reference; callers must notify the adapter before new rows appear.
     */
    public void setDatas(ArrayList<CallNewListData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_new_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        CallNewListData data = datas.get(position);

        // Image-load exceptions are printed and ignored so a failed avatar never stops the row's
        // text from binding.
        try {
            Glide.with(context).load(data.getUserImage()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.icon_head_new)).into(holder.img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each text field is set on every bind, which overwrites any value left in a recycled
        // holder.
        holder.txt01.setText(data.getPhone());
        holder.txt02.setText(data.getShopName());
        holder.txt03.setText(data.getStatusDesc());
        holder.txt04.setText(data.getDateAdded());

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the avatar and the four text views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt01, txt02, txt03, txt04;
        CircleImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            img = itemView.findViewById(R.id.img);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt03 = itemView.findViewById(R.id.txt03);
            txt04 = itemView.findViewById(R.id.txt04);
        }
    }
}
